/*
 * Property section that edits a query field of the map diagram: its alias, enable flag, execution
 * location, aggregate flag, data-type MdNode, description, tags and item properties.
 * initializeControls builds the widgets and binds each one to a model feature. refresh runs
 * refreshUI inside a read action to copy the current model state back into the widgets. The
 * location radio buttons and the aggregate check box write to the field's Expression for the
 * active set descriptor, found through getExpression, and not to the field itself. Edits across
 * all selected edit parts are gathered into one CompoundCommand, so a single undo reverts them.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.impl.custom.Outliner;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.MdNodeInitializer;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class QueryFieldPropertySection extends GlobalPropertySection {

	/**
	 * Starts holding null, so get() returns null until createControls runs. Being weak, it does
	 * not keep the page reachable.
	 */
	private WeakReference<TabbedPropertySheetPage> propertySheetPageRef = new WeakReference<TabbedPropertySheetPage>(null);

	private Button enableButton;

	private Button dataTypeButton;

	private Button aggregateButton;

	private Text name;

	protected Group mappingGroup;
	
	private Composite props;
	
	private ItemPropertiesUI itemPropertiesUI;

	private Group locationGroup;

	private Button sourceB;

	private Button workB;

	

	@Override
	public void createControls(final Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		// The data-type listener reads this reference to fire the selection again and switch tabs.
		// If it is null, that step is skipped.
		propertySheetPageRef = new WeakReference<TabbedPropertySheetPage>(aTabbedPropertySheetPage);
	}


	private void createLocationGroup(final Composite composite) {

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		locationGroup = getWidgetFactory().createGroup(composite, executionLocationLabel);
		locationGroup.setLayoutData(gridData);
		RowLayout rl= new RowLayout();
		rl.wrap = true;
		locationGroup.setLayout(rl);

		sourceB = getWidgetFactory().createButton(locationGroup, sourceLabel, SWT.RADIO);
		workB = getWidgetFactory().createButton(locationGroup, stagingAreaLabel, SWT.RADIO);

		// Both buttons write the same Expression location feature, so the overridden
		// connectRadioButton sends their values to the expression.
		connectRadioButton(sourceB, MapPackage.eINSTANCE.getExpression_Location(), MapLocation.SRC);
		connectRadioButton(workB, MapPackage.eINSTANCE.getExpression_Location(), MapLocation.WRK);
	}

	@Override
	protected void initializeControls(final Composite parent) {
		parent.setLayout(new GridLayout(1, false));
		GridData gridData = new GridData(GridData.FILL_BOTH);
		parent.setLayoutData(gridData);

		Composite topComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.FILL_BOTH);
		topComposite.setLayoutData(gridData);
		// Three columns. The name row spans all three, and the enable box, location group, tag
		// group, mapping group and description group then fill the cells in that order.
		topComposite.setLayout(new GridLayout(3, false));
		MacOsTextHelper.handle(topComposite, parent.getParent());

		Composite nameComposite = getWidgetFactory().createComposite(topComposite);
		nameComposite.setLayout(new GridLayout(2, false));
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		nameComposite.setLayoutData(gridData);

		getWidgetFactory().createLabel(nameComposite, aliasLabel).setLayoutData(new GridData());

		name = getWidgetFactory().createText(nameComposite, ""); //$NON-NLS-1$
		// Edits to the name go through computeRealValue, which turns the typed text into an alias
		// made by the container.
		connectText(name, true, MapPackage.eINSTANCE
				.getQueryField_Name());
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		name.setLayoutData(gridData);

		enableButton = getWidgetFactory().createButton(topComposite, enableLabel, SWT.CHECK);
		enableButton.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1));
		
		connectCheckBox(enableButton, MapPackage.eINSTANCE.getQueryField_Enable());

		createLocationGroup(topComposite);
		createTagGroup(topComposite, tagLabel, MapPackage.eINSTANCE.getMapModelItem_Tag(), true, 3, 1);
		createMappingGroup(topComposite);
		createDescriptionGroup(topComposite, 2);
		// Placed directly in parent, below topComposite. refreshUI disposes and rebuilds its
		// contents on every refresh.
		props = getWidgetFactory().createComposite(parent,SWT.NONE);
		props.setLayout(new GridLayout(3, false));
		props.setLayoutData(new GridData(GridData.FILL_BOTH));
		itemPropertiesUI = new ItemPropertiesUI(getWidgetFactory());
	}


	/**
	 * The Expression location feature is written to each selected field's Expression, and any
	 * other feature goes to the semantic element through setValue. The listener reacts to mouseUp,
	 * not to selection events.
	 */
	@Override
	protected void connectRadioButton(Button button, final EStructuralFeature feature, final Object value) {
		button.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseUp(MouseEvent e) {
				if ( feature==MapPackage.eINSTANCE.getExpression_Location() ) {
					setExpressionValue(value, feature);
				}
				else {
					setValue(value, feature);
				}
			}

			// Adds one SetCommand per selected edit part whose expression resolves. Parts for
			// which getExpression returns null are skipped, and nothing runs when none resolve.
			private void setExpressionValue(Object value, EStructuralFeature feature) {
				CompoundCommand cc = new CompoundCommand();
				for (Iterator it = getInput().iterator() ; it.hasNext() ; ) {
					IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
					EObject eob = getExpression(ep);
					if ( eob!=null ) cc.append(new SetCommand(getEditingDomain(), eob, feature, value));
				}
				if ( !cc.isEmpty() ) getEditingDomain().getCommandStack().execute(cc);
			}
		});
	}

	protected void createMappingGroup(final Composite composite) {
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
		mappingGroup = getWidgetFactory().createGroup(composite, mappingLabel);
		mappingGroup.setLayoutData(gridData);
		RowLayout rl= new RowLayout();
		rl.wrap = true;
		mappingGroup.setLayout(rl);

		// gridData is the same object already set as the layout data, so this change still takes
		// effect: the group spans two of topComposite's three columns.
		gridData.horizontalSpan = 2;
		
		aggregateButton = getWidgetFactory().createButton(mappingGroup, aggregateLabel, SWT.CHECK);
		connectCheckBox(aggregateButton, MapPackage.eINSTANCE.getExpression_Aggregate());

		dataTypeButton = getWidgetFactory().createButton(mappingGroup, Messages.QueryFieldPropertySection_1, SWT.CHECK);
		dataTypeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unchecking clears the MdNode on every selected field. Checking gives each
				// selected field a new MdNode typed from the staging area's field-level
				// definition.
				boolean datatype = ((Button) e.widget).getSelection();
				if (!datatype) {
					CompoundCommand cc = new CompoundCommand();
					for (Iterator it = getInput().iterator() ; it.hasNext() ; ) {

						IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
						EObject eob = ep.resolveSemanticElement();
						if ( eob!=null ) cc.append(new SetCommand(getEditingDomain(), eob, MapPackage.eINSTANCE.getQueryField_MdNode(), null));
					}
					if ( !cc.isEmpty() ) getEditingDomain().getCommandStack().execute(cc);
				} else {
					// The container of the first selected object supplies the definition for all
					// selected fields. If its staging area is not an MdNode, checking builds no
					// commands.
					IContainer q = (IContainer) getEObject().eContainer();
					if ((q).getStagingArea() instanceof MdNode) {
						final MdNode schemaNode = (MdNode) q.getStagingArea();
						try {
							// A null result means there is no field-level definition, so nothing
							// is changed.
							String res = schemaNode.evaluateXpathExpressionCached("INTERNAL_STAGE_FIELD_LEVEL",null); //$NON-NLS-1$
							if (res!=null) {
								CompoundCommand cc = new CompoundCommand();
								for (Iterator it = getInput().iterator() ; it.hasNext() ; ) {

									// A new node is created inside the loop, so no two fields
									// share an MdNode instance.
									final MdNode node = MdFactory.eINSTANCE.createMdNode();
									node.setDefType(res);

									IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
									EObject eob = ep.resolveSemanticElement();
									if ( eob!=null ) {
										cc.append(new SetCommand(getEditingDomain(), eob, MapPackage.eINSTANCE.getQueryField_MdNode(), node));
										// Initialization comes after the SetCommand in the same
										// compound. It therefore runs once the node is attached to
										// the field and is undone together with the assignment.
										cc.append(new RecordingCommand(getEditingDomain()) {
											@Override
											protected void doExecute() {
												MdNodeInitializer.initialize(node, schemaNode);
											}
										});
									}
								}
								if ( !cc.isEmpty() ) getEditingDomain().getCommandStack().execute(cc);
							}
						} catch (Exception ex) {
							// Any exception from evaluating or executing is reported through
							// StatusManager instead of being propagated.
							StatusManager.getManager().handle(new Status(Status.ERROR, "com.zenriza.gmf.map.diagram", Messages.QueryFieldPropertySection_2, ex)); //$NON-NLS-1$
						}
					}
				}
				// In both branches the page is told the selection changed. The StructuredSelection
				// whose equals always returns false means an equality check against the current
				// selection cannot skip the update. Then every active tab whose id ends with
				// ":MdNodeStandard" is selected in turn, so the last match wins.
				TabbedPropertySheetPage page = propertySheetPageRef.get();
				if ( page!=null ) {
					page.selectionChanged(getPart(), new StructuredSelection(((IStructuredSelection) getSelection()).toList()) {
						@Override
						public boolean equals(Object o) {
							return false;
						}
					});
					for (ITabDescriptor d : page.getActiveTabs()) {
						if ( d.getId().endsWith(":MdNodeStandard") ) { //$NON-NLS-1$
							page.setSelectedTab(d.getId());
						}
					}
				}
			}
		});
	}

	/**
	 * Picks the expression to edit. It uses the edit part's active set descriptor if one exists.
	 * Otherwise, when the container has exactly one set descriptor, it uses that one, and in any
	 * other case it returns null. Example: a container with two set descriptors and none active
	 * gives null, so location and aggregate edits skip this field. The casts expect a
	 * LogicalFieldEditPart and an ILogicalField.
	 */
	private Expression getExpression(IGraphicalEditPart fieldEp) {
		Expression res = null;
		EObject eObject = fieldEp.resolveSemanticElement();
		SetDescriptor setDesc = ActiveSetDescriptorHelper.getActiveSetDescriptor((LogicalFieldEditPart) fieldEp);
		if ( setDesc!=null ) {
			res = ((ILogicalField) eObject).getExpression(setDesc);
		}
		else if ( eObject.eContainer()!=null && ((IContainer) eObject.eContainer()).getSetDescriptor().size()==1) {
			res = ((ILogicalField) eObject).getExpression(((IContainer) eObject.eContainer()).getSetDescriptor().get(0));
		}
		return res;
	}

	/**
	 * The aggregate flag is toggled on the expressions; any other check box, such as enable, uses
	 * the base inverseBooleanValue on the field.
	 */
	@Override
	protected void connectCheckBox(Button button, final EStructuralFeature feature) {
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if ( feature==MapPackage.eINSTANCE.getExpression_Aggregate() ) inverseExpressionBooleanValue(feature);
				else inverseBooleanValue(feature);
			}
		});
	}

	/**
	 * Reads the flag from the first expression that resolves, negates it once and applies that
	 * single value to all, so a mixed selection becomes uniform. Example: aggregate values true
	 * and false both become false.
	 */
	void inverseExpressionBooleanValue(EStructuralFeature feature) {
		CompoundCommand cc = new CompoundCommand();
		Boolean b = null;
		for (Iterator it = getInput().iterator() ; it.hasNext() ; ) {
			IGraphicalEditPart ep = (IGraphicalEditPart) it.next();
			EObject eob = getExpression(ep);
			if ( eob!=null ) {
				if ( b==null ) {
					b = (Boolean) eob.eGet(feature);
					b = !b;
				}
				cc.append(new SetCommand(getEditingDomain(), eob, feature, b));
			}
		}
		if ( !cc.isEmpty() ) getEditingDomain().getCommandStack().execute(cc);
	}


	/**
	 * Returns at once unless the first selected object is a QueryField. Enablement is decided in
	 * steps, and a later setEnabled call replaces an earlier one.
	 */
	protected void refreshUI() {
		EObject eObject = getEObject();
		boolean isReadOnly = isReadOnly();
		if (!(eObject instanceof QueryField))
			return;
		final QueryField trgField = (QueryField) eObject;
		
		// The item property widgets are rebuilt from scratch on every refresh.
		itemPropertiesUI.disposePropertiesUI(props);
		itemPropertiesUI.createPropertiesUI(props, trgField.getProperty(), isReadOnly);

		String text = trgField.getName() != null ? trgField.getName().toString() : null;
		if (text != null)
			name.setText(text);
		else
			name.setText(""); //$NON-NLS-1$

		try {
			IContainer parent = trgField.eContainer() instanceof IContainer ? (IContainer) trgField.eContainer() : null;
			// The data-type box is usable only when the section is editable and the container's
			// staging area is a resolved MdNode. The next step also requires a field-level
			// definition, and any exception disables the box.
			dataTypeButton.setEnabled(!isReadOnly && parent!=null && parent.getStagingArea() instanceof MdNode && !parent.getStagingArea().eIsProxy() );
			if ( dataTypeButton.getEnabled() ) {
				dataTypeButton.setEnabled( 
					((MdNode)parent.getStagingArea()).evaluateXpathExpressionCached("INTERNAL_STAGE_FIELD_LEVEL",null)!=null //$NON-NLS-1$
				);
			}
		}
		catch (Exception ex) {
			dataTypeButton.setEnabled(false);
		}
		// The check state shows whether the field has an MdNode, whether or not the box is
		// enabled.
		dataTypeButton.setSelection(trgField.getMdNode()!=null);

		aggregateButton.setEnabled(!isReadOnly);
		boolean expressionEnabled = false;
		// Only the first selected edit part drives the aggregate and location display. TRG clears
		// both radio buttons.
		IGraphicalEditPart ep = (IGraphicalEditPart) getInput().get(0);
		if ( ep!=null ) {
			Expression exp = getExpression(ep);
			if ( exp==null ) expressionEnabled = false;
			else {
				expressionEnabled = true;
				aggregateButton.setSelection(exp.isAggregate());
				if (exp.getLocation().equals(MapLocation.SRC)) {
					sourceB.setSelection(true);
					workB.setSelection(false);
				} else if (exp.getLocation() == MapLocation.WRK) {
					sourceB.setSelection(false);
					workB.setSelection(true);
				} else if (exp.getLocation() == MapLocation.TRG) {
					sourceB.setSelection(false);
					workB.setSelection(false);
				}		
			}
		}
		aggregateButton.setEnabled(expressionEnabled);
		
		enableButton.setSelection(trgField.isEnable());
		enableButton.setEnabled(!isReadOnly);
		
		descriptionText.setText(trgField.getDescription() != null ? trgField.getDescription() : ""); //$NON-NLS-1$

		tagsList.removeAll();
		for (QName qname : trgField.getTag())
			tagsList.add(qname.getLocalPart());

		// Location and aggregate are locked when read-only or when the field's container is an
		// Inliner. The aggregate assignment below replaces the expression-based one above.
		boolean locationEnabled = !isReadOnly && ! (eObject.eContainer() instanceof Inliner);

		sourceB.setEnabled(locationEnabled);
		workB.setEnabled(locationEnabled);
		aggregateButton.setEnabled(locationEnabled);

		// For the input field of an Outliner, the source button, enable box and aggregate box are
		// all disabled.
		if (trgField.eContainer() instanceof Outliner && ((Outliner) trgField.eContainer()).getInputField()==trgField) {
			sourceB.setEnabled(false);
			enableButton.setEnabled(false);
			aggregateButton.setEnabled(false);
		}
	}

	
	/**
	 * After the base refresh, refreshUI runs as a read action so its model reads happen under the
	 * editing domain's read access. Nothing runs once the section is disposed.
	 */
	@Override
	public void refresh() {
		super.refresh();
		if (!isDisposed())
			executeAsReadAction(new Runnable() {
				public void run() {
					refreshUI();
				}
			});
	}
	
	@Override
	protected void changeDescription(String text) {
		setValue(text, MapPackage.eINSTANCE.getMapModelItem_Description());
	}
	
	/**
	 * A query field's name is passed to container.createNewFieldAlias with the typed name, 1 and
	 * the field itself, and the returned string is wrapped in a QName, so the stored name can
	 * differ from the typed one. Other features use the base behaviour.
	 */
	@Override
	protected Object computeRealValue(Object value, EObject semanticObject, EStructuralFeature feature) {
		if ( semanticObject instanceof QueryField && feature==MapPackage.eINSTANCE.getQueryField_Name()) {
			IContainer container = (IContainer) semanticObject.eContainer();
			return new QName(container.createNewFieldAlias(((QName)value).toString(),1,(ILogicalField) semanticObject));
		}
		return super.computeRealValue(value, semanticObject, feature);
	}

	
}
