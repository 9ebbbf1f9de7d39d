/*
 * Lets the user edit the list of page descriptors held by a WizardDescriptor. The left table shows
 * the pages. Selecting one makes fillDetails copy its fields into the detail texts and its options
 * map into the options table. Modify listeners write edits straight back to the first selected
 * page. The filling flag mutes those listeners while fillDetails sets the texts itself, so every
 * write-back depends on the current selection in pagesViewer.
 */
package com.torrimex.tech.provider.internal;

import com.zenriza.ui.custom.out.Activator;
import com.torrimex.tech.provider.wizard.WizardDescriptor;
import com.torrimex.tech.provider.wizard.WizardDescriptor.WizardPageDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class WizardPageDescriptorDialog extends Dialog {

	/**
	 * Created once when the class loads, from icons in the org.eclipse.ui plug-in, and shared by
	 * the add and delete items of both tool bars.
	 */
	public static Image delIcon = Activator.imageDescriptorFromPlugin(
			"org.eclipse.ui", "/icons/full/obj16/delete_obj.png").createImage();
	public static Image addIcon = Activator.imageDescriptorFromPlugin(
			"org.eclipse.ui", "/icons/full/obj16/add_obj.png").createImage();
	/**
	 * The page list of this descriptor is the pagesViewer input and is changed in place by the add
	 * and delete buttons.
	 */
	private WizardDescriptor data;
	private Text classPage;
	private Text lvlName;
	private Text xPathInput;
	private Text trgAttributeDefType;
	private TableViewer optionsViewer;
	private TableViewer pagesViewer;
	/**
	 * True only while fillDetails is running, so the modify listeners skip setText calls made by
	 * code and react only to typing.
	 */
	private boolean filling = false;

	public WizardPageDescriptorDialog(Shell parentShell, WizardDescriptor data) {
		super(parentShell);
		this.data = data;
		// Adds SWT.RESIZE to the default dialog style so the shell can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	@Override
	protected Control createDialogArea(Composite parent) {

		Composite main = new Composite(parent, SWT.NONE);
		// Two equal columns: the pages table on the left and the details on the right, with the
		// tool bar spanning both.
		main.setLayout(new GridLayout(2, true));
		main.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		ToolBar tb = new ToolBar(main, SWT.HORIZONTAL);
		tb.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false, 2, 1));

		ToolItem it = new ToolItem(tb, SWT.PUSH);
		it.setToolTipText(Messages.WizardPageDescriptorDialog_0);
		it.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Appends an empty descriptor, then selects and reveals it; the selection listener
				// then shows its blank fields in the details.
				WizardPageDescriptor s = null;
				data.getPages().add(
						s = new WizardPageDescriptor());
				pagesViewer.refresh();
				pagesViewer.setSelection(new StructuredSelection(s), true);
			};
		});
		it.setImage(addIcon);

		it = new ToolItem(tb, SWT.PUSH);
		it.setToolTipText(Messages.WizardPageDescriptorDialog_1);
		it.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Removes only the first selected page from the shared list, then clears and
				// disables the details.
				data.getPages().remove(
						((IStructuredSelection) pagesViewer.getSelection())
								.getFirstElement());
				pagesViewer.refresh();
				fillDetails(null);
			};
		});
		it.setImage(delIcon);

		pagesViewer = new TableViewer(main, SWT.BORDER | SWT.V_SCROLL
				| SWT.H_SCROLL);
		pagesViewer.getControl().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true));
		pagesViewer.setContentProvider(new ArrayContentProvider());
		pagesViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Concatenating with "" shows a page without a class as the text "null".
				return "" + ((WizardPageDescriptor) element).getPageClass();
			}
		});
		pagesViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// With an empty selection the details are cleared and disabled; otherwise only the
				// first selected page is shown.
				if (event.getSelection().isEmpty()) {
					fillDetails(null);
				} else {
					fillDetails((WizardPageDescriptor) ((IStructuredSelection) event
							.getSelection()).getFirstElement());
				}
			}
		});
		// ArrayContentProvider reads this same list, so refresh() picks up the adds and removes
		// made above.
		pagesViewer.setInput(data.getPages());

		Composite details = new Composite(main, SWT.NONE);
		// Label and text pairs, with the options label, tool bar and table spanning both columns.
		details.setLayout(new GridLayout(2, false));
		details.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		Label l = new Label(details, SWT.NONE);
		l.setLayoutData(new GridData());
		l.setText(Messages.WizardPageDescriptorDialog_3);
		classPage = new Text(details, SWT.BORDER);
		classPage.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		l = new Label(details, SWT.NONE);
		l.setLayoutData(new GridData());
		l.setText(Messages.WizardPageDescriptorDialog_4);
		lvlName = new Text(details, SWT.BORDER);
		lvlName.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		
		l = new Label(details, SWT.NONE);
		l.setLayoutData(new GridData());
		l.setText("xPathInput");
		xPathInput = new Text(details, SWT.BORDER);
		xPathInput.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		
		l = new Label(details, SWT.NONE);
		l.setLayoutData(new GridData());
		l.setText("target Attribute Deftype");
		trgAttributeDefType = new Text(details, SWT.BORDER);
		trgAttributeDefType.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		l = new Label(details, SWT.NONE);
		l.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false, 2, 1));
		l.setText(Messages.WizardPageDescriptorDialog_7);

		tb = new ToolBar(details, SWT.HORIZONTAL);
		tb.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, true, false, 2, 1));

		it = new ToolItem(tb, SWT.PUSH);
		it.setToolTipText(Messages.WizardPageDescriptorDialog_8);
		it.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Always uses the fixed key "newOption" with value "value". The options map is a
				// HashMap, so pressing twice resets that entry instead of adding a second one. The
				// rows are rebuilt on refresh, so the new row is found by comparing keys rather
				// than by identity.
				String s = null;
				HashMap<String, String> options = ((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).getOptions();
				options.put(
						s = "newOption",
						"value");
				optionsViewer.refresh();
				for (int i = 0; i < optionsViewer.getTable().getItemCount(); i++) {
					Object row = optionsViewer.getElementAt(i);
					if (s.equals(((String[]) row)[0])) {
						optionsViewer.setSelection(new StructuredSelection(row), true);
					}
				}
			};
		});
		it.setImage(addIcon);

		it = new ToolItem(tb, SWT.PUSH);
		it.setToolTipText(Messages.WizardPageDescriptorDialog_11);
		it.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Nothing to remove if no option row is selected.
				if (optionsViewer.getSelection().isEmpty()) {
					return;
				}
				// Element 0 of the row array is the map key, which identifies the entry to remove.
				String[] selectedOption = ((String[]) ((IStructuredSelection) optionsViewer
						.getSelection()).getFirstElement());
				((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).getOptions().remove(
						selectedOption[0]);
				optionsViewer.refresh();
			};
		});
		it.setImage(delIcon);

		optionsViewer = new TableViewer(details, SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL);
		// Turns the options map into rows of the form {key, value}; for example {a=1, b=2} gives
		// [["a","1"], ["b","2"]]. New arrays are built on every call, so rows are copies and edits
		// must go to the map.
		optionsViewer.setContentProvider(new ArrayContentProvider() {
			@SuppressWarnings("unchecked")
			@Override
			public Object[] getElements(Object inputElement) {
				Map<String, String> map = (Map<String, String>) inputElement;
				List<String[]> res = new ArrayList<String[]>();
				for (@SuppressWarnings("rawtypes") Object k : map.keySet()) {
					res.add(new String[] { (String) k, (String) ((Map) map)
							.get(k) });
				}
				return res.toArray(new Object[res.size()]);
			}
		});
		optionsViewer.getControl().setLayoutData(
				new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		((GridData) optionsViewer.getControl().getLayoutData()).minimumHeight = 150;
		optionsViewer.getTable().setHeaderVisible(true);
		// Sorts rows by key, since HashMap iteration order is arbitrary. compareTo is
		// case-sensitive, so "B" sorts before "a".
		optionsViewer.setComparator(new ViewerComparator() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				String s1 = ((String[]) e1)[0];
				String s2 = ((String[]) e2)[0];
				return s1.compareTo(s2);
			}
		});
		TableViewerColumn col1 = new TableViewerColumn(optionsViewer, SWT.NONE);
		col1.getColumn().setText(Messages.WizardPageDescriptorDialog_12);
		col1.getColumn().setWidth(150);
		col1.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((String[]) element)[0];
			}
		});
		// Renaming a key moves its value: the old key is removed and the value is put under the
		// new one. Editing "newOption" to "size" turns {newOption=value} into {size=value}. If the
		// new key already exists, its old value is replaced.
		col1.setEditingSupport(new EditingSupport(optionsViewer) {
			@Override
			protected void setValue(Object element, Object value) {
				String[] e = (String[]) element;
				String val = (String) ((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).getOptions()
						.get(e[0]);
				((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).getOptions().remove(
						e[0]);
				((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).getOptions().put(
						(String) value, val);
				// Keeps the edited row in line with the map until refresh rebuilds the rows.
				e[0] = (String) value;
				optionsViewer.refresh();
			}

			@Override
			protected Object getValue(Object element) {
				return ((String[]) element)[0];
			}

			@Override
			protected CellEditor getCellEditor(Object element) {
				// A new text editor is created for each edit, on the options table.
				return new TextCellEditor(optionsViewer.getTable());
			}

			@Override
			protected boolean canEdit(Object element) {
				return true;
			}
		});

		// The value column has no editing support, so values can only be read here.
		col1 = new TableViewerColumn(optionsViewer, SWT.NONE);
		col1.getColumn().setText(Messages.WizardPageDescriptorDialog_13);
		col1.getColumn().setWidth(150);
		col1.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((String[]) element)[1];
			}
		});

		// Writes the class name to the selected page and refreshes the pages table, whose label
		// shows that class.
		classPage.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (filling) {
					return;
				}
				((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement()).
						setPageClass(classPage.getText());		
				pagesViewer.refresh();
			}
		});

		// The field labelled by message 4 feeds the page's result def type.
		lvlName.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (filling) {
					return;
				}
				((WizardPageDescriptor) ((IStructuredSelection) pagesViewer
						.getSelection()).getFirstElement())
						.setResultDefType(lvlName.getText());
			}
		});
		
		// Both this field and the xPath field write to the selected page's ref injector, not to
		// the page itself.
		trgAttributeDefType.addModifyListener(new  ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (filling)
					return;
				((WizardPageDescriptor)((IStructuredSelection)pagesViewer.getSelection()).getFirstElement())
					.getRefInjector().setTargetAttributeDefType(trgAttributeDefType.getText());
			}
		});

		xPathInput.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				if (filling)
					return;
				((WizardPageDescriptor)((IStructuredSelection)pagesViewer.getSelection()).getFirstElement())
					.getRefInjector().setNativeXPath4PageInput(xPathInput.getText());
			}
		});

		// Starts with no selection: the details are blank and disabled.
		fillDetails(null);
		return main;
	}

	@Override
	public int open() {
		return super.open();
	}

	/**
	 * Disables the whole details composite when d is null, so no listener runs without a selected
	 * page. Null properties show as "". The options input is the page's own map, so add, remove
	 * and rename act on it directly.
	 */
	private void fillDetails(WizardPageDescriptor d) {
		filling = true;
		if (d == null) {
			classPage.setText("");
			lvlName.setText("");
			xPathInput.setText("");
			trgAttributeDefType.setText("");
			optionsViewer.setInput(Collections.emptyMap());
			classPage.getParent().setEnabled(false);
		} else {
			classPage.setText(d.getPageClass() == null ? ""
					: d.getPageClass());
			lvlName.setText(d.getResultDefType() == null ? ""
					: d.getResultDefType());
			xPathInput.setText(d.getRefInjector().getNativeXPath4PageInput() == null?"":
								d.getRefInjector().getNativeXPath4PageInput());
			trgAttributeDefType.setText(d.getRefInjector().getTargetAttributeDefType() == null?"":
									d.getRefInjector().getTargetAttributeDefType());
			optionsViewer.setInput(d.getOptions());
			classPage.getParent().setEnabled(true);
		}
		// Cleared last, so the listeners ignore every setText above and only later typing is
		// written back.
		filling = false;
	}

}
