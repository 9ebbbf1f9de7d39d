/*
 * Execution settings tab for a BindLink, with one group holding a read-only combo and a multi-line
 * text. The combo chooses the execution type among all LinkType literals and writes it through
 * setValue to BindLink_ExecutionType. The text holds the execution condition and is bound to
 * BindLink_ExecutionCondition through connectText. refresh copies the model values into the
 * widgets and enables them only when the section is not read-only. initializeControls must run
 * before refresh, since refresh dereferences the widgets it creates.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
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

public class BindLinkExecutionPropertySection extends GlobalPropertySection {

	private Text conditionExe;
	private ComboViewer typeExe;
	/**
	 * Selection listener that writes the chosen type; it is attached only in refresh, so the combo
	 * writes nothing before the first refresh of a BindLink.
	 */
	private ISelectionChangedListener typeListenerGen;


	private void initExecution(final Composite parent2) {

		final Group executionSettings = getWidgetFactory().createGroup(parent2, Messages.BindLinkExecutionPropertySection_0);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.minimumHeight = 100;
		gd.horizontalSpan = 2;
		executionSettings.setLayoutData(gd);
		executionSettings.setLayout(new GridLayout(2, false));

		getWidgetFactory().createLabel(executionSettings, Messages.BindLinkExecutionPropertySection_1).setLayoutData(new GridData());
		typeExe = new ComboViewer(getWidgetFactory().createCCombo(executionSettings, SWT.READ_ONLY | SWT.BORDER));
		// The labels for the LinkType literals come from EMF's reflective item providers through
		// this adapter factory.
		final AdapterFactory adapterFactory = new ReflectiveItemProviderAdapterFactory();
		typeExe.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		typeExe.setContentProvider(new ArrayContentProvider());
		typeExe.setInput(LinkType.VALUES);
		typeExe.getControl().setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		typeListenerGen = new ISelectionChangedListener() {

			@Override
			public void selectionChanged(final SelectionChangedEvent event) {
				setValue(((IStructuredSelection) event.getSelection()).getFirstElement(), ProcPackage.eINSTANCE.getBindLink_ExecutionType());
			}
		};

		getWidgetFactory().createLabel(executionSettings, Messages.BindLinkExecutionPropertySection_2).setLayoutData(new GridData(GridData.FILL, GridData.BEGINNING, true, false, 2, 1));

		conditionExe = getWidgetFactory().createText(executionSettings, "", SWT.V_SCROLL | SWT.MULTI | SWT.WRAP); //$NON-NLS-1$
		connectText(conditionExe, false, ProcPackage.eINSTANCE.getBindLink_ExecutionCondition());
		gd = new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1);
		// A zero width hint keeps the wrapping text from requesting its whole content width, so
		// the group's width decides where lines wrap.
		gd.widthHint = 0;
		conditionExe.setLayoutData(gd);
		// Clicking empty space in the group moves focus into the condition text.
		executionSettings.addListener(SWT.MouseDown, new Listener() {

			@Override
			public void handleEvent(final Event event) {
				conditionExe.setFocus();
			}
		});
	}

	@Override
	protected void initializeControls(final Composite parent) {

		parent.setLayout(new GridLayout(1,false));
		final GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		parent.setLayoutData(gridData);

		MacOsTextHelper.handle(parent, parent.getParent());

		initExecution(parent);
	}

	@Override
	public void refresh() {

		super.refresh();

		if(!isDisposed()){
			executeAsReadAction(new Runnable() {

				@Override
				public void run() {
					final EObject eO = getEObject();
					if(eO instanceof BindLink){
						final BindLink expression = (BindLink) eO;

						final boolean editable = !isReadOnly();

						// A null condition is shown as an empty string, because SWT's setText
						// rejects null.
						conditionExe.setText(expression.getExecutionCondition() != null ? expression.getExecutionCondition(): ""); //$NON-NLS-1$
						// The listener is detached around setSelection, so showing the model's
						// value does not fire setValue and write that value straight back; a null
						// type clears the selection.
						typeExe.removeSelectionChangedListener(typeListenerGen);
						typeExe.setSelection(expression.getExecutionType() != null ? new StructuredSelection(expression.getExecutionType()) : StructuredSelection.EMPTY);
						typeExe.addSelectionChangedListener(typeListenerGen);

						conditionExe.setEnabled(editable);
						typeExe.getControl().setEnabled(editable);
					}
				}
			});
		}
	}
}
