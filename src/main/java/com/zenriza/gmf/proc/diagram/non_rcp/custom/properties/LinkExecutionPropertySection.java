/*
 * Execution settings tab for a Link, with two read-only combos and a multi-line condition text.
 * One combo sets the execution type from all LinkType literals and writes it through setValue to
 * Link_ExecutionType. The other sets the mandatory flag from all MandatoryType literals and writes
 * it to Link_Mandatory. The text is bound to Link_ExecutionCondition through connectText. refresh
 * pushes the Link's current values into the three widgets while the combo listeners are detached,
 * then enables them only when the section is not read-only; initializeControls must come first.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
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

public class LinkExecutionPropertySection extends GlobalPropertySection {
	
	private Text conditionExe;
	private ComboViewer typeExe;
	private ComboViewer triggerExe;
	private ISelectionChangedListener typeListenerGen;
	/**
	 * These listeners are attached only by refresh, so until the first refresh of a Link, changing
	 * a combo writes nothing.
	 */
	private ISelectionChangedListener typeListenerExe;
	private ISelectionChangedListener triggerListenerExe;

	@Override
	protected void initializeControls(final Composite parent) {

		parent.setLayout(new GridLayout(1,false));
		final GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		parent.setLayoutData(gridData);

		MacOsTextHelper.handle(parent, parent.getParent());
		
		initExecution(parent);
	}
	
	private void initExecution(final Composite parent2) {

		final Group executionSettings = getWidgetFactory().createGroup(parent2, Messages.LinkExecutionPropertySection_0);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.minimumHeight = 100;
		gd.horizontalSpan = 2;
		executionSettings.setLayoutData(gd);
		executionSettings.setLayout(new GridLayout(2, false));
		
		getWidgetFactory().createLabel(executionSettings, Messages.LinkExecutionPropertySection_1).setLayoutData(new GridData());
		typeExe = new ComboViewer(getWidgetFactory().createCCombo(executionSettings, SWT.READ_ONLY | SWT.BORDER));
		typeExe.setLabelProvider( new LabelProvider() {

			public String getText(final Object element) {

				// The label is a localized string looked up in the edit plugin under the key
				// "_UI_" + EEnum name + "_" + literal name + "_literal", so a LinkType literal
				// named FOO is looked up as _UI_, the LinkType enum's name, then _FOO_literal.
				final String text = ProcEditPlugin.INSTANCE.getString(
						"_UI_" + ProcPackage.eINSTANCE.getLinkType().getName() + "_" + ((LinkType) element).getName() + "_literal");
				return text;
			}
		});
		typeExe.setContentProvider(new ArrayContentProvider());
		typeExe.setInput(LinkType.VALUES);
		typeExe.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		typeListenerExe = new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				// Reads the viewer's current selection and stores its first element, a LinkType,
				// or null when the selection is empty.
				setValue(((IStructuredSelection) typeExe.getSelection()).getFirstElement(),
						ProcPackage.eINSTANCE	.getLink_ExecutionType());
			}
		};

		getWidgetFactory().createLabel(executionSettings, Messages.LinkExecutionPropertySection_5).setLayoutData(new GridData());
		triggerExe = new ComboViewer(getWidgetFactory().createCCombo(executionSettings, SWT.READ_ONLY | SWT.BORDER));
		triggerExe.setLabelProvider( new LabelProvider() {

			public String getText(final Object element) {

				// Uses the same key scheme as the type combo, built from the MandatoryType enum
				// and its literals.
				final String text = ProcEditPlugin.INSTANCE.getString(
						"_UI_" + ProcPackage.eINSTANCE.getMandatoryType().getName() + "_" + ((MandatoryType) element).getName()+ "_literal");
				return text;
			}
		});
		triggerExe.setContentProvider(new ArrayContentProvider());
		triggerExe.setInput(MandatoryType.VALUES);
		triggerExe.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		triggerListenerExe = new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				setValue(((IStructuredSelection) triggerExe.getSelection()).getFirstElement(),
						ProcPackage.eINSTANCE.getLink_Mandatory());
			}
		};

		// The condition label spans both grid columns, so the text below it starts on a fresh row.
		getWidgetFactory().createLabel(executionSettings, "Condition").setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 2, 1));
		
		conditionExe = getWidgetFactory().createText(executionSettings, "", SWT.V_SCROLL | SWT.MULTI | SWT.WRAP | SWT.BORDER); //$NON-NLS-1$
		connectText(conditionExe, false, ProcPackage.eINSTANCE.getLink_ExecutionCondition());
		gd = new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1);
		// A zero width hint lets the wrapped condition text follow the group's width instead of
		// growing with its longest line.
		gd.widthHint = 0;
		conditionExe.setLayoutData(gd);
		// A click anywhere in the group's empty area focuses the condition text.
		executionSettings.addListener(SWT.MouseDown, new Listener() {

			@Override
			public void handleEvent(final Event event) {
				conditionExe.setFocus();
			}
		});
	}

	@Override
	public void refresh() {
		
		getEObject();
		super.refresh();
		if(!isDisposed()){

			executeAsReadAction(new Runnable() {

				@Override
				public void run() {

					final EObject eO = getEObject();
					if(eO instanceof Link){
						final Link expression = (Link) eO;
						// A null condition is shown as empty text, because SWT's setText rejects
						// null.
						conditionExe.setText(expression.getExecutionCondition() != null ? expression.getExecutionCondition(): ""); //$NON-NLS-1$
						// Each combo's listener is removed while its selection is set from the
						// model, so refresh does not call setValue and write the same value back;
						// a null type or mandatory value clears that combo.
						typeExe.removeSelectionChangedListener(typeListenerExe);
						typeExe.setSelection(expression.getExecutionType() != null ? new StructuredSelection(expression.getExecutionType()) : StructuredSelection.EMPTY);
						typeExe.addSelectionChangedListener(typeListenerExe);
						triggerExe.removeSelectionChangedListener(triggerListenerExe);
						triggerExe.setSelection(expression.getMandatory() != null? new StructuredSelection(expression.getMandatory()): StructuredSelection.EMPTY);
						triggerExe.addSelectionChangedListener(triggerListenerExe);
						final boolean editable = !isReadOnly();
						conditionExe.setEnabled(editable);
						typeExe.getControl().setEnabled(editable);
						triggerExe.getControl().setEnabled(editable);
					}
				}
			});
		}

	}

}
