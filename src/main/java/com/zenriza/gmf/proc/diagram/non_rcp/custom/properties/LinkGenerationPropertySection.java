/*
 * Builds a property section for a Link that edits its generation type through a read-only combo of
 * LinkType literals and its generation condition through a multi-line text. initializeControls
 * lays out the parent and calls initGeneration, which creates the widgets, binds the text to the
 * generation-condition feature and prepares a selection listener for the combo. refresh copies the
 * Link's current values into the widgets inside executeAsReadAction and enables them only when the
 * section is not read-only. refresh is also the only place the combo listener is attached, so
 * combo changes reach the model only after the first refresh.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

public class LinkGenerationPropertySection extends GlobalPropertySection {
	/** used Text widget for the generation condition */
	private Text conditionGen;
	/**
	 * Combo listing the LinkType literals; its selection is the Link's generation type.
	 */
	private ComboViewer typeGen;
	/**
	 * the selectionChangedListeners we'll use for the listened widgets
	 */
	private ISelectionChangedListener typeListenerGen;

	private ISelectionChangedListener typeListenerExe;
	private ISelectionChangedListener triggerListenerExe;
	/**
	 * Fills the parent with one two-column group: a label and the combo share the first row, then
	 * a label and the condition text each span both columns. It builds the widgets and the
	 * listener but leaves typeGen without a listener.
	 */
	private void initGeneration(Composite parent) {
		// create the widgets to edit the generation attributes
		Group g = getWidgetFactory().createGroup(parent, Messages.LinkGenerationPropertySection_0);
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The minimum height keeps the group tall enough for the multi-line condition text even
		// when little space is offered.
		gridData.minimumHeight = 100;
		gridData.horizontalSpan = 2;
		g.setLayoutData(gridData);
		g.setLayout(new GridLayout(2, false));
		
		getWidgetFactory().createLabel(g, Messages.LinkGenerationPropertySection_1).setLayoutData(new GridData());
		typeGen = new ComboViewer(getWidgetFactory().createCCombo(g, SWT.BORDER
						| SWT.READ_ONLY));
		
		typeGen.setContentProvider(new ArrayContentProvider());
		typeGen.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Builds the resource key from the enum name and the literal name: for a literal
				// named X of an enum named Y, the key is _UI_Y_X_literal.
				return ProcEditPlugin.INSTANCE
						.getString("_UI_"
								+ ProcPackage.eINSTANCE.getLinkType().getName()
								+ "_" + ((LinkType)element).getName() + "_literal");
			}
		});

		// The literal list is the input, so the combo shows one entry per literal, in the list's
		// order.
		typeGen.setInput(LinkType.VALUES);
		typeGen.getControl().setLayoutData(
				new GridData(SWT.FILL, GridData.CENTER, true, false));

		// Writes the first selected literal to the Link's generation type through setValue.
		typeListenerGen = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				setValue(((IStructuredSelection) event.getSelection())
						.getFirstElement(), ProcPackage.eINSTANCE
						.getLink_GenerationType());
			}
		};

		
		getWidgetFactory().createLabel(
						g, Messages.LinkGenerationPropertySection_5).setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false, 2, 1));
		conditionGen = getWidgetFactory().createText(
				g, "",  //$NON-NLS-1$
				SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		// Binds the text to the generation-condition feature declared on Element, so typed edits
		// reach the model through connectText rather than through refresh.
		connectText(conditionGen, false, ProcPackage.eINSTANCE.getElement_GenerationCondition());
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		// A zero width hint stops the wrapping text from asking for the width of its content. Its
		// width then comes only from the FILL grab.
		gridData.widthHint = 0;
		conditionGen.setLayoutData(gridData);
		// clicking in the group gives the focus to the condition text
		g.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event event) {
				conditionGen.setFocus();
			}
		});

	}


	/**
	 * initializes the set of displayed controls
	 */
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData(gridData);
		MacOsTextHelper.handle(parent, parent.getParent());
		initGeneration(parent);
	}

	/**
	 * refreshes the widgets with the input object's data
	 */
	@Override
	public void refresh() {
		// Runs the base refresh first, then skips all widget work once the section is disposed, so
		// no disposed control is touched.
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					// Input that is not a Link leaves the widgets as they were.
					if (eObject instanceof Link) {
						Link expression = (Link) eObject;
						boolean readOnly = isReadOnly();

						// A null condition is shown as empty text.
						conditionGen
								.setText(expression.getGenerationCondition() != null ? expression
										.getGenerationCondition()
										: ""); //$NON-NLS-1$
						// The listener is removed while the selection is set from code, so
						// setSelection does not call setValue and write the same type back. A null
						// type clears the selection, and the listener is added again right after.
						typeGen.removeSelectionChangedListener(typeListenerGen);
						typeGen.setSelection((expression.getGenerationType() != null) ? new StructuredSelection(
								expression.getGenerationType())
								: StructuredSelection.EMPTY);
						typeGen.addSelectionChangedListener(typeListenerGen);
						// Both widgets follow the section's read-only flag.
						conditionGen.setEnabled(!readOnly);
						typeGen.getControl().setEnabled(!readOnly);
					}
				}
			});
		}

	}
}
