/*
 * Shows the child nodes of one MdNode that have a given type as an editable table. The columns are
 * built from that type's Level: name, position, then one column per attribute, each with a cell
 * editor picked by property type. Edits, deletions, moves and additions all go through the node's
 * transactional editing domain command stack. After each change the viewer resets or refreshes its
 * input and calls one of the abstract handle methods, so subclasses can react. Subclasses may also
 * override getElements to supply rows other than the node's children.
 */
package com.zenriza.md.ui.edit.custom;

import com.zenriza.ui.custom.out.CustomComboBoxCellEditor;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.provider.MdEditPlugin;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public abstract class MdTableViewer extends TableViewer {
	/**
	 * Parent whose children are the table rows, and the type code that selects them and their
	 * Level.
	 */
	MdNode	node;
	String	defTypeChildren;

	private Logger	logger = LogManager.getLogger(MdTableViewer.class);

	public MdTableViewer(Composite parent, int style, final MdNode node, String defTypeChildren) {
		super(parent, style);
		this.node = node;
		this.defTypeChildren = defTypeChildren;

		TableColumn objectColumn;
		TableLayout tableLayout = new TableLayout();
		getTable().setLayout(tableLayout);
		getTable().setHeaderVisible(true);
		getTable().setLinesVisible(true);
		getTable().addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				handleSelection(e);
			}
		});

		// The Level is looked up from the node's resource by the children's type, so every row is
		// expected to share these attribute columns.
		Level level = ((StbMdResourceImpl) node.eResource()).getLevel(defTypeChildren);

		objectColumn = new TableColumn(getTable(), SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(3, 100, true));
		objectColumn.setText(Messages.MdTableViewer_0);
		objectColumn.setResizable(true);

		// Two fixed columns (name, position) come before the attributes. editors, columnNames and
		// the label provider's index minus 2 must all keep this order.
		CellEditor[] editors = new CellEditor[level.getAttribute().size() + 2];

		TextCellEditor textEditor = new TextCellEditor(getTable());

		((Text) textEditor.getControl()).setTextLimit(60);
		// Listener with no behaviour, attached to every editor.
		ICellEditorListener cel = new ICellEditorListener() {

			public void applyEditorValue() {
			}

			public void cancelEditor() {
			}

			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		};

		textEditor.addListener(cel);
		editors[0] = textEditor;

		String[] columnNames = new String[level.getAttribute().size() + 2];
		columnNames[0] = "md:name";

		objectColumn = new TableColumn(getTable(), SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(3, 100, true));
		objectColumn.setText(Messages.MdTableViewer_2);
		objectColumn.setResizable(true);

		editors[1] = createIntegerEditor(SWT.NONE);
		columnNames[1] = "md:position";

		int i = 2;
		for (Property prop : level.getAttribute()) {

			boolean eval = true;

			if (eval) {
				columnNames[i] = prop.getCode();

				objectColumn = new TableColumn(getTable(), SWT.NONE);
				tableLayout.addColumnData(new ColumnWeightData(3, 100, true));

				objectColumn.setText(prop.getDisplayName());
				if (prop.getToolTip() != null && !prop.getToolTip().isEmpty()) {
					objectColumn.setToolTipText(prop.getToolTip());
				}

				objectColumn.setResizable(true);

				// Non-editable properties get read-only editors; canModify only blocks BOOLEAN and
				// LIST ones.
				int _style = SWT.NONE;

				if (!prop.isEditable()) {
					_style = SWT.READ_ONLY;
				}

				if (prop.getType().equals(PropertyType.BOOLEAN)) {
					editors[i] = new CheckboxCellEditor(getTable(), _style);
				} else if (prop.getType().equals(PropertyType.LIST)) {
					editors[i] = createChoiceEditor(prop, _style);
				} else if (prop.getType().equals(PropertyType.INTEGER)) {
					editors[i] = createIntegerEditor(_style);
				} else {
					editors[i] = createTextEditor(_style);
				}

				editors[i].addListener(cel);
			}

			i++;
		}

		setColumnProperties(columnNames);
		setCellEditors(editors);
		this.setCellModifier(new ICellModifier() {

			// Returns false only for non-editable BOOLEAN or LIST properties. Non-editable text
			// and integer cells pass this check and rely on their read-only editor style instead.
			public boolean canModify(Object element, String property) {
				Property p = ((MdNode) element).getPropertyByShortCode(property);
				if (p != null && !p.isEditable()
						&& (p.getType().equals(PropertyType.BOOLEAN) || p.getType().equals(PropertyType.LIST))) {
					return false;
				}
				return true;
			}

			public Object getValue(Object element, String property) {
				Property p = ((MdNode) element).getPropertyByShortCode(property);
				Object value;
				if (property.equals("md:name")) {
					value = ((MdNode) element).getName();
				} else if (property.equals("md:position")) {
					value = ((MdNode) element).getPosition() == null ? null : ((MdNode) element).getPosition().toString();
				} else {
					value = ((MdNode) element).getAttributeValueByShortCode(property);
				}

				// Checkbox editors need a Boolean. "1" becomes true; "0", null and "false" become
				// false; any other string, e.g. "yes", becomes true.
				if (p != null && p.getType().equals(PropertyType.BOOLEAN)) {
					if (value != null && value.equals("1")) {
						value = true;
					} else if (value != null && value.equals("0")) {
						value = false;
					} else if (value != null && !value.equals("false")) {
						value = true;
					} else {
						value = false;
					}
				}
				// Non-boolean nulls become "" so text editors never receive null.
				return value == null ? "" : value;
			}

			public void modify(Object element, String property, Object value) {
				// JFace passes the TableItem here, not the model object, so the MdNode is taken
				// from its data.
				MdNode node = (MdNode) ((TableItem) element).getData();

				boolean modification = false;
				Object oldValue;
				if (property.equals("md:name")) {
					oldValue = node.getName();
					// A SetCommand runs when the name changed or either value is null. It goes on
					// the command stack so the change can be undone.
					if (value == null || oldValue == null || !value.equals(oldValue)) {
						TransactionalEditingDomain ted = TransactionUtil.getEditingDomain((MdNode) ((TableItem) element).getData());
						ted.getCommandStack()
								.execute(
										new SetCommand(ted, (MdNode) ((TableItem) element).getData(), MdPackage.eINSTANCE.getElement_Name(), value));
						modification = true;
					}
				} else if (property.equals("md:position")) {
					oldValue = node.getPosition() == null ? null : ((MdNode) ((TableItem) element).getData()).getPosition().toString();
					// An empty position is ignored. The integer editor allows only digits, so the
					// text parses as a BigInteger, e.g. "12" becomes 12.
					if (value != null && !value.toString().isEmpty() && (oldValue == null || !value.equals(oldValue))) {
						TransactionalEditingDomain ted = TransactionUtil.getEditingDomain((MdNode) ((TableItem) element).getData());
						ted.getCommandStack().execute(
								new SetCommand(ted, (MdNode) ((TableItem) element).getData(), MdPackage.eINSTANCE.getElement_Position(),
										new BigInteger(value.toString())));
						modification = true;
					}
				} else {
					oldValue = node.getAttributeValueByShortCode(property);
					// The checkbox gives a Boolean, stored as "1"/"0". Other attributes are stored
					// as text, and setAttribute's result tells whether anything changed.
					if (property.equals("nullable") && value != null) {
						String val = ((Boolean) value).booleanValue() == true ? "1" : "0";
						modification = node.setAttribute(property, val.toString(), true);
					} else {
						modification = node.setAttribute(property, value.toString(), true);
					}
				}

				// The callback and refresh happen only for a real change, and the callback
				// receives the value from before the edit.
				if (modification) {
					handleModification(node, property, value, oldValue);
					refresh();
				}
			}
		});

		setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				// A non-null result from the overridable hook wins. Otherwise the rows are the
				// input node's children whose code is defTypeChildren.
				Object[] result = MdTableViewer.this.getElements();
				if (result != null) {
					return result;
				} else {
					result = new Object[((MdNode) inputElement).getNodeByCode(MdTableViewer.this.defTypeChildren).size()];
					((MdNode) inputElement).getNodeByCode(MdTableViewer.this.defTypeChildren).toArray(result);
					return result;
				}
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

			}
		});
	}
	
	/**
	 * Hook for subclasses to supply rows; the default of null selects the input's typed children.
	 */
	public Object[] getElements() {
		return null;
	}

	
	public CellEditor createIntegerEditor(int style) {
		TextCellEditor textEditor = new TextCellEditor(getTable(), style);
		((Text) textEditor.getControl()).setTextLimit(60);
		((Text) textEditor.getControl()).addVerifyListener(new VerifyListener() {

			public void verifyText(VerifyEvent e) {

				// e.text is the inserted text, so "" (a deletion) and "42" are accepted, while
				// "-3" or "4.5" are rejected.
				if (e.text.matches("[0-9]*")) {
					e.doit = true;
				} else {
					e.doit = false;
				}
			}
		});

		return textEditor;
	}

	
	/**
	 * The combo choices come from evaluating the property's XPath on the viewer's parent node, not
	 * on the edited row. If there is no XPath, the result is not a List, or evaluation fails,
	 * values stays null.
	 */
	public CellEditor createChoiceEditor(Property prop, int style) {
		List listValues = new ArrayList();

		String[] values = null;

		if (prop.getMdXpathAccess() != null) {
			try {

				Object obj = node.evaluateMdStringList(prop.getMdXpathAccess());

				if (obj instanceof List) {
					values = (String[]) ((List) obj).toArray(new String[((List) obj).size()]);
				}

			} catch (XPathExpressionException e) {
				// The failure is logged at error level.
				logger.error("Failed to createChoiceEditor", e);
			}
		}

		return new CustomComboBoxCellEditor(getTable(), values, style);
	}

	
	public CellEditor createTextEditor(int style) {
		TextCellEditor textEditor = new TextCellEditor(getTable(), style);
		((Text) textEditor.getControl()).setTextLimit(60);
		return textEditor;
	}

	public void addDeletetButton(Button button) {
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/remove.row16x16.png"));
		button.setImage(image);

		button.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {

			}

			// For each selected node, its neighbours are captured before removal, because after
			// removal they can no longer be reached through it.
			public void mouseUp(MouseEvent e) {
				ISelection selection = MdTableViewer.this.getSelection();
				if (selection instanceof IStructuredSelection) {
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode) {

							MdNode previous = ((MdNode) ob).getPreviousNode();
							MdNode following = ((MdNode) ob).getFollowingNode();

							TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
							// The node is removed from the parent's children through a command, so
							// the removal can be undone.
							ted.getCommandStack().execute(
									new RemoveCommand(ted, node, MdPackage.eINSTANCE.getMdNode_Node(), ob));
							MdTableViewer.this.setInput(node);

							handleRemoveNode((MdNode) ob);

							// The selection moves to the next row, or to the previous one when the
							// last row was deleted.
							if (following != null) {
								setSelection(new StructuredSelection(following));
							} else if (previous != null) {
								setSelection(new StructuredSelection(previous));
							}

						}
					}
				}
			}
		});
	}

	public void addUpButton(Button button) {
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/up.arrow16x16.png"));
		button.setImage(image);

		button.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {

			}

			// Swaps positions with the previous sibling. For example, a child at 3 below a sibling
			// at 2 ends at 2 and the sibling at 3.
			public void mouseUp(MouseEvent e) {
				ISelection selection = MdTableViewer.this.getSelection();
				if (selection instanceof IStructuredSelection) {
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode) {

							MdNode child = (MdNode) ob;
							MdNode previous = child.getPreviousNode();
							;
							MdNode following = child.getFollowingNode();
							if (previous != null) {
								// Both positions are read before either is written, so the swap
								// does not overwrite one with the other.
								Object previousPosition = previous.<BigInteger> getPosition();
								Object actualPosition = child.<BigInteger> getPosition();

								TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);

								// The swap is run as two separate commands on the stack.
								ted.getCommandStack().execute(
										new SetCommand(ted, previous, MdPackage.eINSTANCE.getElement_Position(), actualPosition));
								ted.getCommandStack().execute(
										new SetCommand(ted, child, MdPackage.eINSTANCE.getElement_Position(), previousPosition));

								// Resetting the input re-reads the rows, and the moved child is
								// selected again so repeated clicks keep moving it.
								MdTableViewer.this.setInput(node);
								MdTableViewer.this.setSelection(new StructuredSelection(child));

								handleMoveNode(child, previous);

							}

						}
					}
				}
			}
		});
	}

	public void addDownButton(Button button) {
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/down.arrow16x16.png"));
		button.setImage(image);

		button.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {

			}

			// Mirror of the up button: the child swaps positions with the following sibling, e.g.
			// positions 2 and 3 become 3 and 2.
			public void mouseUp(MouseEvent e) {
				ISelection selection = MdTableViewer.this.getSelection();
				if (selection instanceof IStructuredSelection) {
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode) {

							MdNode child = (MdNode) ob;
							MdNode following = child.getFollowingNode();
							if (following != null) {
								Object followingPosition = following.<BigInteger> getPosition();
								Object actualPosition = child.<BigInteger> getPosition();

								TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);

								ted.getCommandStack().execute(
										new SetCommand(ted, following, MdPackage.eINSTANCE.getElement_Position(), actualPosition));
								ted.getCommandStack().execute(
										new SetCommand(ted, child, MdPackage.eINSTANCE.getElement_Position(), followingPosition));

								MdTableViewer.this.setInput(node);
								MdTableViewer.this.setSelection(new StructuredSelection(child));

								handleMoveNode(child, following);

							}

						}
					}
				}
			}
		});
	}

	public void addNewButton(Button button) {
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/add.row16x16.png"));
		button.setImage(image);

		button.addMouseListener(new MouseListener() {

			public void mouseDoubleClick(MouseEvent e) {
			}

			public void mouseDown(MouseEvent e) {

			}

			public void mouseUp(MouseEvent e) {
				final MdNode child = MdFactoryHelper.createMdNode(defTypeChildren);

				TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
				// All steps run inside one RecordingCommand, so the addition, position, name and
				// defaults form a single undoable change in the transaction.
				RecordingCommand rc = new RecordingCommand(ted) {

					@Override
					protected void doExecute() {
						String lastPosition = "";
						// The child is added before the XPath is evaluated, while it still has no
						// position attribute.
						node.getNode().add(child);
						try {
							// next position after the highest one among siblings of the same type
							lastPosition = node.evaluate("max(*[@defType='" + defTypeChildren + "']/@position)+1");
						} catch (XPathExpressionException e1) {
							if (logger.isDebugEnabled()) {
								logger.error(e1);
							}
						}
						// With no result, for example when evaluation failed, the first position
						// is 1. With siblings at 1 and 4 the result is "5", giving name and
						// physicalName "C5".
						lastPosition = (lastPosition == null || lastPosition.isEmpty()) ? "1" : lastPosition;
						child.setPosition(new BigInteger(lastPosition));
						child.setName("C" + lastPosition);
						child.setAttribute("physicalName", "C" + lastPosition, false);
						child.setAttributeWithDefaultValue("type", false);
						child.setAttributeWithDefaultValue("size", false);
					}
				};

				// The input reset and selection happen after the command has committed, so the new
				// row is visible and selected before handleAddNode runs.
				ted.getCommandStack().execute(rc);
				MdTableViewer.this.setInput(node);
				MdTableViewer.this.setSelection(new StructuredSelection(child));
				handleAddNode(child);
			}
		});
	}

	/**
	 * Called after a cell edit actually changed the model, with the edited node, column property,
	 * new value and prior value.
	 */
	public abstract void handleModification(MdNode node, String property, Object value, Object oldValue);

	public abstract void handleRemoveNode(MdNode node);

	/**
	 * Receives the moved node and the sibling it swapped positions with.
	 */
	public abstract void handleMoveNode(MdNode node, MdNode otherNode);

	public abstract void handleAddNode(MdNode node);

	public abstract void handleSelection(SelectionEvent event);

	/**
	 * With code "position", rows are ordered by numeric position, and a missing position on either
	 * side counts as equal. Any other code uses the default ViewerSorter comparison.
	 */
	public class MdSorter extends ViewerSorter {
		private String	code;

		public MdSorter(String code) {
			this.code = code;
		}

		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			MdNode node1 = (MdNode) e1;
			MdNode node2 = (MdNode) e2;
			if (code.equals("position")) {
				return node1.getPosition() == null || node2.getPosition() == null ? 0 : (node1.getPosition()).compareTo(node2.getPosition());
			}

			return super.compare(viewer, e1, e2);
		}
	}

	public void setDefaultLabelProvider() {
		this.setLabelProvider(new ViewLabelProvider());
	}

	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		/**
		 * Index 0 shows the name and index 1 the position, both as "" when unset. Higher indexes
		 * map to the row's own Level attributes at index minus 2, matching the constructor's
		 * column order.
		 */
		public String getColumnText(Object obj, int index) {

			String res = null;
			if (index == 0) {
				res = ((MdNode) obj).getName();
				if (res == null) {
					res = "";
				}
				return res;
			}

			if (index == 1) {
				res = ((MdNode) obj).getPosition() == null ? null : ((MdNode) obj).getPosition().toString();
				if (res == null) {
					res = "";
				}
				return res;
			}

			int _index = index - 2;

			Level level = ((MdNode) obj).getLevel();

			int i = 0;
			Property p = level.getAttribute().get(_index);
			try {

				// The value is read as the XML attribute named by the property.
				String value = ((MdNode) obj).evaluateMdString("@" + p.getXmlName());

				// nullable shows "true" only for "1"; any other value or none shows "false".
				if (p.getCode().equals("nullable")) {
					value = value != null ? (value.equals("1") ? "true" : "false") : "false";
				}
				if (value == null) {
					value = "";
				}
				return value;

			} catch (XPathExpressionException e) {
				if (logger.isDebugEnabled()) {
					logger.error(e);
				}
			}

			// Reached only when XPath evaluation fails; the cell then shows empty.
			return "";
		}

		/**
		 * Puts a warning icon on the name cell when another child of the same container has the
		 * same name. Both duplicates get the icon, e.g. two rows named "C1".
		 */
		public Image getColumnImage(Object obj, int index) {
			if (index == 0 && obj instanceof MdNode) {
				EObject container = ((MdNode) obj).eContainer();

				if (container instanceof MdNode) {

					for (MdNode n : ((MdNode) container).getNode()) {

						if (n != obj) {
							try {
								if (n.getName() != null && n.getName().equals(((MdNode) obj).getName())) {
									return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			}
			return null;
		}

		public Image getImage(Object obj) {
			// Looked up in the workbench's shared images by this key.
			return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_ELEMENTS");
		}
	}
}
