/*
 * Builds a property section for a MetaDataLink with a name text and a visibility combo of
 * VisibilityType literals. initializeControls nests the widgets in a two-column composite inside a
 * top composite, binds the name text to the name feature, and creates the visibility listener
 * without attaching it. refresh copies the name and visibility into the widgets inside
 * executeAsReadAction and attaches the listener around the selection it sets from code. It
 * disables both widgets when the section is read-only or when the link sits in an ActionCode whose
 * definition comes from a tool extension.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.custom.out.GlobalPropertySection;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;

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
import org.eclipse.swt.widgets.Text;

public class MetaDataLinkPropertySection extends GlobalPropertySection {
	/**
	 * Combo of the VisibilityType literals; its selection is the link's visibility.
	 */
	private ComboViewer visibility;
	private Text name;
	/**
	 * the selectionChangedListener we'll use for the listened widgets
	 */
	private ISelectionChangedListener visibilityListener;

	/**
	 * initializes the set of displayed controls
	 */
	protected void initializeControls(Composite parent) {
		parent.setLayout(new GridLayout(1, false));

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		topComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		topComposite.setLayout(new GridLayout(2, false));

		MacOsTextHelper.handle(topComposite, parent.getParent());

		// The inner two-column composite holds the label and widget pairs, name on the first row
		// and visibility on the second. It does not grab vertical space, so it stays at the top.
		Composite c = getWidgetFactory().createComposite(topComposite);
		c.setLayout(new GridLayout(2, false));
		c.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

		getWidgetFactory().createLabel(c, Messages.MetaDataLinkPropertySection_0);
		name = getWidgetFactory().createText(c, ""); //$NON-NLS-1$
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(gridData);
		connectText(name, true, ProcPackage.eINSTANCE.getMetaDataLink_Name());
		getWidgetFactory().createLabel(c, Messages.MetaDataLinkPropertySection_2);
		visibility = new ComboViewer(getWidgetFactory().createCCombo(c,
				SWT.READ_ONLY));

		visibility.setContentProvider(new ArrayContentProvider());
		visibility.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				// Builds the resource key from the enum name and the literal name: for a literal
				// named X of an enum named Y, the key is _UI_Y_X_literal.
				return ProcEditPlugin.INSTANCE
						.getString("_UI_"
								+ ProcPackage.eINSTANCE.getVisibilityType()
										.getName()
								+ "_"
								+ ((VisibilityType) element).getName()
								+ "_literal");
			}
		});

		visibility.setInput(VisibilityType.VALUES);
		visibility.getControl().setLayoutData(
				new GridData(SWT.FILL, GridData.CENTER, true, false));

		// Writes the first selected literal to the link's visibility; only refresh attaches this
		// listener.
		visibilityListener = new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				setValue(((IStructuredSelection) event.getSelection())
						.getFirstElement(), ProcPackage.eINSTANCE
						.getMetaDataLink_Visibility());
			}
		};
	}

	/**
	 * refreshes the widgets with the input object's data
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed()) {
			executeAsReadAction(new Runnable() {
				@Override
				public void run() {
					EObject eObject = getEObject();
					if (eObject instanceof MetaDataLink) {

						MetaDataLink expression = (MetaDataLink) eObject;
						// The listener is detached while the stored visibility is shown, so the
						// selection set from code is not written back through setValue. A null
						// visibility clears the selection.
						visibility
								.removeSelectionChangedListener(visibilityListener);
						visibility
								.setSelection((expression.getVisibility() != null) ? new StructuredSelection(
										expression.getVisibility())
										: StructuredSelection.EMPTY);
						visibility
								.addSelectionChangedListener(visibilityListener);

						// A null name is shown as empty text.
						name.setText((expression.getName() != null) ? ""
								+ expression.getName() : ""); //$NON-NLS-1$


						// Starts from the section's flag and can only make it stricter. When the
						// section is already read-only, the container is not examined. An
						// ActionCode with no action definition, or any other container, keeps the
						// section's flag.
						boolean readOnly = isReadOnly();
						// links of actions defined by a tool extension cannot be renamed nor change visibility
						if (!readOnly && expression.eContainer() instanceof ActionCode) {
							ActionCode actionCode = (ActionCode) expression.eContainer();
							if (actionCode.getActionDefinition() != null
									&& actionCode.getActionDefinition().getToolDescriptor() instanceof ProcessToolDescriptor.ActionDefinitionExtension) {
								readOnly = true;
							}
						}
						name.setEnabled(!readOnly);
						visibility.getControl().setEnabled(!readOnly);
					}
				}
			});
		}
	}
}
