package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.CompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramUpdater;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcNodeDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryBatchEventListener;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.MetadataLinkDescriptor;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.ToolDefinition;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ActionProcessRefMetaDataLinkCompartmentCanonicalEditPolicy extends CompartmentCanonicalEditPolicy {

	/**
	 * @generated
	 */
	Set myFeaturesToSynchronize;
	
	static Collection<ToolDefinition> toolDesc = null;
	WeakReference<ToolDefinition> cachedTool = null;

	static {
		IRegistryService registryService = E4InjectorHelper.getService(IRegistryService.class);
		IRegistry<ProcessToolDescriptor> d = registryService.getRegistry(ProcessToolDescriptor.class);
		d.addRegistryBatchEventListener(new IRegistryBatchEventListener() {
			@Override
			public void handleBatchedEvent() {
				toolDesc.clear();
				IRegistryService registryService = E4InjectorHelper.getService(IRegistryService.class);
				IRegistry<ProcessToolDescriptor> d = registryService.getRegistry(ProcessToolDescriptor.class);
				toolDesc = new HashSet<ToolDefinition>();
				for (ProcessToolDescriptor pd : d.getAll()) {
					if (pd instanceof ToolDefinition) {
						toolDesc.add((ToolDefinition) pd);
					}
				}
			}
		});
		toolDesc = new HashSet<ToolDefinition>();
		for (ProcessToolDescriptor pd : d.getAll()) {
			if (pd instanceof ToolDefinition) {
				toolDesc.add((ToolDefinition) pd);
			}
		}
	}
	
	/**
	 * @generated
	 */
	protected CreateViewRequest.ViewDescriptor getViewDescriptor(EObject element) {
		if (element instanceof MetaData) {
			return new CreateViewRequest.ViewDescriptor(new CanonicalElementAdapter(element, null), Node.class, "3667", host().getDiagramPreferencesHint()); //$NON-NLS-1$
		}
		return super.getViewDescriptor(element);
	}


	private String extractIdentifier(URI uri) {
		return CacheHelper.extractEltID(uri.fragment()) + "|" + CacheHelper.extractFileID(uri.fragment());
	}

	private ToolDefinition findDescriptor(ActionProcessRef processRef) {
		if(processRef == null || processRef.getTargetAsProxy() == null ) {
			return null;
		}
		
		ToolDefinition res = null;
		
		//Optimize processing by actually caching descriptor
		if (this.cachedTool != null) {
			res = this.cachedTool.get();
		} 
		EObject o = processRef.getTargetAsProxy();
		URI processURI  = null;
		if (o != null) {
			if (o.eIsProxy()) {
				processURI = ((InternalEObject) processRef.getTargetAsProxy()).eProxyURI();
			} else {
				processURI = EcoreUtil.getURI(processRef.getTargetAsProxy());
			}
		}
		
		if(processURI != null) {
			final String id = extractIdentifier(processURI);
			if (res != null && toolDesc.contains(res) && extractIdentifier(res.getProcessRefURI()).equals(id)) {
				return res;
			}
			for(ToolDefinition d : toolDesc) {
				if (extractIdentifier(d.getProcessRefURI()).equals(id)) {
					this.cachedTool = new WeakReference<ToolDefinition>(d);
					return d;
				}
			}
		}
		
		// No descriptor found, cache an empty reference
		this.cachedTool = new WeakReference<ToolDefinition>(null);
		return null;
	}
	

	/**
	 * @generated 
	 */
	protected void refreshSemantic() {
		super.refreshSemantic();
		List<View> placeHolderView = new ArrayList<View>();
		View viewObject = (View) getHost().getModel();
		ActionProcessRef ref = (ActionProcessRef) viewObject.getElement(); 
		ToolDefinition extDef = findDescriptor(ref); 
		if (extDef != null) {

			for (MetadataLinkDescriptor mdDesc : extDef.getMetaDatalinks()) {
				boolean match = false;
				List<String> lvlName = new ArrayList<String>();
				for (String s : mdDesc.getAllowedLevels().keySet()) {
					boolean found = false;
					for (MetaDataLink mdL : ref.getMetaDataLink()) {
						if (mdL.eIsSet(ProcPackage.eINSTANCE.getMetaDataLink_Target())) {
							if (mdL.getName() != null && mdL.getName().toString().equals(mdDesc.getName()) && mdL.getTarget() != null && ((MdNode) mdL.getTarget()).getLevel() != null && ((MdNode) mdL.getTarget()).getLevel().getCode().equals(s)) {
								found = true;
								break;
							}
						}
					}
					if (!found) {
						lvlName.add(s);
					} else {
						match = true;
					}
				}
				if (!match) {
					// Make a temporary placeholder MetaData for the unmatched link descriptor
					MetaData mdl = ProcFactory.eINSTANCE.createMetaData(); 
					mdl.setName(mdDesc.getName());
					mdl.setType(((ProcessToolDescriptor.ProcessToolDescriptorKey) extDef.getRegistrationKey()).getFullCode());
					
					// Add to view 
					Node v = NotationFactory.eINSTANCE.createNode();
					v.setType("3667");
					v.setElement(mdl);
					// Add alternative Node
					placeHolderView.add(v);
				}
			}
		}

		boolean deliver = viewObject.eDeliver();
		viewObject.eSetDeliver(false);
		List toRemove = new ArrayList();
		List toRemove2 = new ArrayList();
		for(Object o : viewObject.getPersistedChildren()) {
			if (o instanceof View) 	
				if (((View) o).getType().equals("3667")) toRemove.add(o);
		}
		for(Object o : viewObject.getTransientChildren()) {
			if (o instanceof View) 	
				if ((((View) o).getType() == null) || ((View) o).getType().equals("3667")) toRemove2.add(o);
		}

		viewObject.getPersistedChildren().removeAll(toRemove);
		viewObject.getTransientChildren().removeAll(toRemove2);
		viewObject.getTransientChildren().addAll(placeHolderView);
		viewObject.eSetDeliver(deliver);
		
		getHost().refresh();

	}

	/**
	 * @generated
	 */
	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = ProcDiagramUpdater.getActionProcessRefMetaDataLinkCompartment_7004SemanticChildren(viewObject).iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	/**
	 * @generated
	 */
	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
			case 3004 :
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
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_MetaDataLink());
		}
		return myFeaturesToSynchronize;
	}

}
