package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.CompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.Parameter2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom.TechParamEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramUpdater;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcNodeDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionCodeParameterCompartmentCanonicalEditPolicy extends CompartmentCanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;

    /**
     * Add listener for propagate real parameter definition changes
     */
	EContentAdapter listener = new EContentAdapter() {
		@Override
		public void notifyChanged(Notification notification) {
			super.notifyChanged(notification);
			if (isActive()
					&& ((notification.getFeature() == ProcPackage.eINSTANCE.getAction_MetaDataLink()
							&& (notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.REMOVE
									|| notification.getEventType() == Notification.ADD_MANY || notification.getEventType() == Notification.REMOVE_MANY)) ||
						(notification.getFeature() == ProcPackage.eINSTANCE.getMetaDataLink_Target() &&
							(notification.getEventType() == Notification.SET || notification.getEventType() == Notification.RESOLVE)))) {
				try {
					refresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * @generated NOT
	 */
	@Override
	public void activate() {
		EObject host = getSemanticHost();	
		if( host instanceof ActionCode) {
			host.eAdapters().add(listener);
		}
		super.activate();
	}
	
	/**
	 * @generated NOT
	 */
	@Override
	public void deactivate() {
		EObject host = getSemanticHost();
		if(  host != null ) {
			host.eAdapters().remove(listener);
		}
		super.deactivate();
	}
	
	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		
		Boolean b = ProcDiagramEditorPlugin.getInstance().getPreferenceStore().getBoolean("com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.showParameterDefinedByMd");
		if( b != null && b ) {
			List<ActionDefinitionHelper.ParameterDefinition> definedDef = new ArrayList<ActionDefinitionHelper.ParameterDefinition>();
			for (Iterator it = ProcDiagramUpdater.getActionCodeParameterCompartment_7001SemanticChildren(viewObject).iterator(); it.hasNext();) {
				result.add(((ProcNodeDescriptor) it.next()).getModelElement());
				ActionDefinitionHelper.ParameterDefinition def = ((Parameter) result.get(result.size()-1)).getParameterDefinition() ;
				if( def != null ) {
					definedDef.add(def);
				}
			}
			
			if( viewObject.getElement() instanceof ActionCode ) {
				ActionCode ac = (ActionCode)viewObject.getElement();
				if( !ac.getMetaDataLink().isEmpty() && ac.getActionDefinition() != null ) {
					for(ActionDefinitionHelper.ParameterDefinition def : ac.getActionDefinition().getParameters()) {
						if( !definedDef.contains(def) ) {
							// try to find the real parameter definition
							MetaDataLink mdLink = null;
							com.torrimex.tech.Parameter techParam = null;
							
							for( MetaDataLink m : ac.getMetaDataLink()) {
								if( ( m.isPublishParameters() || !m.isSetPublishParameters() ) && 
								    m.getTarget() instanceof MetaDataLinkCapability ) {
									Level level = (Level)((MetaDataLinkCapability)m.getTarget()).getLevelTech() ;
									if( level != null ) {
										for( MetaDataLinkType mdlt : level.getMetaDataLinkType(ac.getTechnology())) {
											for( com.torrimex.tech.Parameter _p : mdlt.getParameter()) {
												if( _p.getName().equals(def.getName()) ) {
													mdLink = m ;
													techParam = _p ;
													break ;
												}
											}
										}
									}
								}
								if( mdLink != null ) {
									break ;
								}
							}
							if( mdLink != null ) {
								result.add(techParam) ;
							}
						}
					}
					return result;
				}
			}
			
		} else {
			for (Iterator it = ProcDiagramUpdater.getActionCodeParameterCompartment_7001SemanticChildren(viewObject).iterator(); it.hasNext();) {
				result.add(((ProcNodeDescriptor) it.next()).getModelElement());
			}
		}
		return result;
	}

	@Override
	protected void handleNotificationEvent(Notification event) {
		super.handleNotificationEvent(event);
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case Parameter2EditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		case TechParamEditPart.VISUAL_ID:
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected String getDefaultFactoryHint() {
		return null;
	}

	/**
	 * @generated
	 */
	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_Parameter());
		}
		return myFeaturesToSynchronize;
	}
}
