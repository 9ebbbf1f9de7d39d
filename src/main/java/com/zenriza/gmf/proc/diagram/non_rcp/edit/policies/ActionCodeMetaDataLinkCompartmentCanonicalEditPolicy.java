/*
 * Keeps the metadata link compartment of an action code node in step with its model, and adds
 * placeholder nodes for missing links. The semantic children come from ProcDiagramUpdater, and
 * isOrphaned flags MetaDataLink2 views whose element is no longer among them. Only the Action
 * metadata link feature triggers a sync. refreshSemantic first runs the normal sync. It then finds
 * the extension definition that the "extension" metadata link points to. For each metadata link
 * the definition declares that has no link for any of its allowed levels, it adds a transient node
 * of type "3667".
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.policies;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.CompartmentCanonicalEditPolicy;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.MetaDataLink2EditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramUpdater;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcNodeDescriptor;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcVisualIDRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

public class ActionCodeMetaDataLinkCompartmentCanonicalEditPolicy extends CompartmentCanonicalEditPolicy {

	/**
	 * Created on the first call to getFeaturesToSynchronize and reused after that.
	 */
	Set myFeaturesToSynchronize;

	protected List getSemanticChildrenList() {
		View viewObject = (View) getHost().getModel();
		List result = new LinkedList();
		for (Iterator it = ProcDiagramUpdater.getActionCodeMetaDataLinkCompartment_7002SemanticChildren(viewObject).iterator(); it.hasNext();) {
			result.add(((ProcNodeDescriptor) it.next()).getModelElement());
		}
		return result;
	}

	protected boolean isOrphaned(Collection semanticChildren, final View view) {
		int visualID = ProcVisualIDRegistry.getVisualID(view);
		switch (visualID) {
		case MetaDataLink2EditPart.VISUAL_ID:
			// Only MetaDataLink2 views can be orphaned; if the element is still present, the case
			// falls through to false, and views with any other visual ID are always kept.
			if (!semanticChildren.contains(view.getElement())) {
				return true;
			}
		}
		return false;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	protected Set getFeaturesToSynchronize() {
		if (myFeaturesToSynchronize == null) {
			myFeaturesToSynchronize = new HashSet();
			myFeaturesToSynchronize.add(ProcPackage.eINSTANCE.getAction_MetaDataLink());
		}
		return myFeaturesToSynchronize;
	}

	/**
	 * Adds transient placeholder views (type "3667") for metadata links declared
	 * by the action extension that have no matching link yet.
	 */
	@Override
	protected void refreshSemantic() {
		// Runs the normal view sync before the placeholder pass, so the real link views are
		// current when placeholders are rebuilt.
		super.refreshSemantic();
		final List<View> placeHolderView = new ArrayList<>();
		View viewObject = (View) getHost().getModel();
		ActionCode ref = (ActionCode) viewObject.getElement();
		MetaDataLink mdlExtension = null;

		for (MetaDataLink mdl : ref.getMetaDataLink()) {
			// Only the first link whose qualified name has the local part "extension" is used, and
			// a link with a null name is skipped.
			if (mdl.getName() != null && "extension".equals(mdl.getName().getLocalPart())) {
				mdlExtension = mdl;
				break;
			}
		}

		if (null != mdlExtension) {
			// The element ID in the extension link's target URI fragment is matched below against
			// each extension definition's node ID.
			String mdlNodeId = CacheHelper.extractEltID(mdlExtension.getTargetAsURI().fragment());

			IRegistryService.IRegistry<ProcessToolDescriptor> d = E4InjectorHelper.getService(IRegistryService.class)
					.getRegistry(ProcessToolDescriptor.class);

			if (null != d) {
				
				final MetaDataLink _m = mdlExtension;
				
				// The matcher keeps only registry entries whose key has the same provider file ID
				// as the file ID in the extension link's target fragment.
				List<ProcessToolDescriptor> l = d.find(new IRegistryService.IRegistryMatcher() {
					@Override
					public boolean match(Object o) {
						if (o instanceof IRegistryService.IRegistryKey) {
							String fileId = CacheHelper.extractFileID(_m.getTargetAsURI().fragment());
							return ((IRegistryService.IRegistryKey) o).getProviderFileID().equals(fileId);
						}
						return false;
					}
				});

				if (null != l && !l.isEmpty()) {
					ProcessToolDescriptor.ActionDefinitionExtension extDef = null;
					for (ProcessToolDescriptor desc : l) {
						// Only ActionDefinitionExtension descriptors are considered, and the first
						// whose definition node ID equals mdlNodeId is used.
						if (!((Object) desc instanceof ProcessToolDescriptor.ActionDefinitionExtension)) {
							continue;
						}
						ProcessToolDescriptor.ActionDefinitionExtension extensionDef = (ProcessToolDescriptor.ActionDefinitionExtension) (Object) desc;
						String extensionDefinitionNodeId = CacheHelper
								.extractEltID(extensionDef.getDefinitionMdNodeURI().fragment());
						if (mdlNodeId.equals(extensionDefinitionNodeId)) {
							extDef = extensionDef;
							break;
						}
					}
					if (null != extDef) {
						
						for (ProcessToolDescriptor.MetadataLinkDescriptor mdDesc : extDef.getMetaDatalinks()) {
							
							boolean match = false;
							List<String> lvlName = new ArrayList<>();
							
							// For each allowed level code, the loop looks for a model link that
							// has its target set, whose name string equals the descriptor name,
							// and whose target MdNode has that level code; finding one for any
							// level sets match.
							for (String s : mdDesc.getAllowedLevels().keySet()) {
								
								boolean found = false;
								
								for (MetaDataLink mdL : ref.getMetaDataLink()) {
									if (mdL.eIsSet(ProcPackage.eINSTANCE.getMetaDataLink_Target())
											&& mdL.getName() != null
											&& mdL.getName().toString().equals(mdDesc.getName())
											&& mdL.getTarget() != null
											&& ((MdNode) mdL.getTarget()).getLevel() != null
											&& ((MdNode) mdL.getTarget()).getLevel().getCode()
											.equals(s)) {
										found = true;
										break;
									}
								}
								
								if (!found) {
									lvlName.add(s);
								}
								else {
									match = true;
								}
							}

							// Example: with allowed levels A and B and a link only for B, match is
							// true and no placeholder is made; only when neither level has a link
							// is a placeholder added.
							if (!match) {
								// The placeholder MetaData is never added to the model: it is
								// named after the descriptor, typed with the registration key's
								// full code, and held only by a transient node of type "3667".
								MetaData mdl = ProcFactory.eINSTANCE.createMetaData();
								mdl.setName(mdDesc.getName());
								mdl.setType(((ProcessToolDescriptor.ProcessToolDescriptorKey) extDef.getRegistrationKey()).getFullCode());
								Node v = NotationFactory.eINSTANCE.createNode();
								v.setType("3667");
								v.setElement(mdl);

								placeHolderView.add(v);
							}
						}
					}
				}
			}
		}

		// EMF delivery is switched off so the child-list edits below send no notifications; the
		// previous delivery setting is restored afterwards.
		boolean deliver = viewObject.eDeliver();
		viewObject.eSetDeliver(false);
		List toRemove = new ArrayList();
		List toRemove2 = new ArrayList();
		
		// Old "3667" nodes are removed from both the persisted and the transient lists before the
		// new ones are added, so repeated refreshes do not pile up placeholders.
		for (Object o : viewObject.getPersistedChildren()) {
			if (o instanceof View && ((View) o).getType().equals("3667")) {
				toRemove.add(o);
			}
		}
		for (Object o : viewObject.getTransientChildren()) {
			if (o instanceof View && ((View) o).getType().equals("3667")) {
				toRemove2.add(o);
			}
		}

		viewObject.getPersistedChildren().removeAll(toRemove);
		viewObject.getTransientChildren().removeAll(toRemove2);
		viewObject.getTransientChildren().addAll(placeHolderView);
		viewObject.eSetDeliver(deliver);
		// Because no notifications were sent while the children changed, the host is refreshed
		// explicitly so its edit parts reflect the new children.
		getHost().refresh();
	}
}
