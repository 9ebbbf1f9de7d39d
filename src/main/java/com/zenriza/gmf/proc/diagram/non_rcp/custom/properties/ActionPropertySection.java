/*
 * Edits the parameters of a selected Action by supplying the Action-specific pieces that
 * AbstractActionParametersPropertySection asks for: how a Parameter is created, which features
 * hold the parameter list, the target and the value, and how an existing parameter is looked up by
 * name. refresh rebuilds the parameter area only when the selection becomes a different Action,
 * and it resets propertyParameters first. getOverrideParameter casts container to Action, so it
 * relies on container having been set by refresh, which accepts only Action instances through
 * testContainer.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.ui.custom.out.fixes.MacOsTextHelper;

import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ActionPropertySection extends AbstractActionParametersPropertySection{
	
	/**
	 * Holds the ActionCode built by the most recent getActionRef call on an ActionCode container;
	 * each such call replaces it.
	 */
	ActionCode actionCodeTemp;
	
	@Override
	protected void initializeControls(final Composite parent) {
		
		parent.setLayout(new GridLayout(1,false));
		// The outer parent grabs and fills in both directions, while bottomComposite below fills
		// only horizontally, so its height follows its content.
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL | GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
		
		parent.setLayoutData(gridData);
		
		MacOsTextHelper.handle(parent, parent.getParent());
	
		bottomComposite = getWidgetFactory().createComposite(parent);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL);
		bottomComposite.setLayoutData(gridData);
				
		bottomComposite.setLayout(new GridLayout(1,false));

	}
	

	@Override
	public void refresh() {
		
		super.refresh();
				
		if(!isDisposed()){
			
			executeAsReadAction(new Runnable() {
				
				@Override
				public void run() {

					EObject eO = getEObject();
					if(testContainer(eO)){
						// Identity check: reselecting the same Action leaves the existing
						// parameter controls and propertyParameters untouched; only a different
						// Action clears the map and rebuilds.
						if(container != eO){
							propertyParameters = new HashMap<>();
							container = eO;	
							refreshBottomComposite();
						}
					}
				}
			});
		}
	}

	@Override
	public EObject createNewParameter(final String parameterName, final String parameterValue, final Object type) {
		final Parameter para = ProcFactory.eINSTANCE.createParameter();
		para.setName(parameterName);
		para.setValue(parameterValue);
		// A type that is not a ParameterType, including null, leaves the new parameter's type
		// unset instead of failing.
		if(type instanceof ParameterType){
			para.setType((ParameterType) type);
		}
		return para;
	}
	
	@Override
	public EStructuralFeature getContainerFeature() {
		return ProcPackage.eINSTANCE.getAction_Parameter();
	}

	@Override
	public EStructuralFeature getTargetFeature() {
		return ProcPackage.eINSTANCE.getActionProcessRef_TargetName();
	}

	@Override
	public EObject getOverrideParameter(final String parameterName) {
		return ((Action)container).getParameter(parameterName);
	}
	
	@Override
	public String getParameterValue(final EObject eObject) {
		return ((Parameter) eObject).getValue();
	}

	@Override
	public EStructuralFeature getValueFeature() {
		return ProcPackage.eINSTANCE.getParameter_Value();
	}

	@Override
	public boolean testContainer(final EObject eO) {
		return eO instanceof Action;
	}

	@Override
	protected void createParametersTooltips(final HashMap<Parameter, Control> pLabels) {	
	}

	@Override
	public Action getActionRef() {
		// For an ActionCode this returns a new ActionCode, not the container, carrying the
		// container's technology and the full parameter set from its action definition; with no
		// definition the copy gets no parameters.
		if(container instanceof ActionCode){
			actionCodeTemp = ProcFactory.eINSTANCE.createActionCode();
			actionCodeTemp.setTechnology(((ActionCode)container).getTechnology());
			final ActionDefinitionHelper.ActionDefinition actionDefinition = ((ActionCode)container).getActionDefinition();
			if(actionDefinition != null){
				actionCodeTemp.getParameter().addAll(actionDefinition.createAllParameter());
			}		
			return actionCodeTemp;
		}else{
			return (Action) container;
		}
	}
}
