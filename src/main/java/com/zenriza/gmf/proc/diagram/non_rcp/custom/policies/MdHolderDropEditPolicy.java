/*
 * Handles drops on a MetaData holder and refuses drags of the host. A dropped MdNode with a Level
 * creates a metadata link when the first tool registered for one of the holder's type codes
 * declares a link with the holder's name. That declaration must also allow the node's level, and
 * the node must pass the level's XPath filter if one is set. The command creates the link in the
 * host's parent compartment, names it after the holder and points it at a proxy of the node. Every
 * other case falls through to the default drop handling.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefMetaDataLinkCompartmentEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.ui.custom.out.CreateAndUpdateCommand;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Creates a Md Link on the MetaData holder when an Md node is dropped on it
 *
 */
public class MdHolderDropEditPolicy extends DragDropEditPolicy {
	
	/**
	 * Key that carries the holder's name through the request's extended data to update(), which
	 * runs when the command executes.
	 */
	private static final String REQ_MDLINK_NAME = "com.zenriza.gmf.proc.diagram.non_rcp.custom.policies.mdLinkName"; //$NON-NLS-1$

	protected Command getDragCommand(ChangeBoundsRequest request) {
		return UnexecutableCommand.INSTANCE;
	}

	@Override
	protected Command getDropElementCommand(EObject element, DropObjectsRequest request) {
		if (element instanceof MdNode) {
			Level lvl = ((MdNode) element).getLevel();
			if (lvl != null) {
				MetaData md = (MetaData) getHostObject();
				
				// fixed name
				request.getExtendedData().put(REQ_MDLINK_NAME, md.getName());
				
				IRegistryService.IRegistry<ProcessToolDescriptor> toolRegistry = E4InjectorHelper.getService(IRegistryService.class)
						.getRegistry(ProcessToolDescriptor.class);
				
				for (String t : md.getTypes()) {
					// Matches registry keys whose full code equals the current type code t.
					List<ProcessToolDescriptor> tools = toolRegistry.find(new IRegistryService.IRegistryMatcher() {
						
						@Override
						public boolean match(Object o) {
							if (o instanceof ProcessToolDescriptor.ProcessToolDescriptorKey)
								return ((ProcessToolDescriptor.ProcessToolDescriptorKey) o).getFullCode().equals(t);
							return false;
						}
					});
					if (tools != null && !tools.isEmpty()) {
						// Only the first matching tool is examined.
						ProcessToolDescriptor.ToolDefinition def = (ProcessToolDescriptor.ToolDefinition) tools.get(0); 		
						// study who is the right targetType for
						for (ProcessToolDescriptor.MetadataLinkDescriptor d : def.getMetaDatalinks()) {
							if (d.getName().equals(md.getName())) {
								// check if exist for this Level
								for (String lvlCode : d.getAllowedLevels().keySet()) {
									// The allowed-levels map is keyed by level code, and its value
									// is an optional XPath filter.
									if (lvlCode.equals(lvl.getCode())) {
										
										// Checker if the md element id validated
										String xPathFilter = d.getAllowedLevels().get(lvlCode);
										boolean validated = true;
										// A null or empty filter accepts the node, and any
										// exception during evaluation rejects it.
										if (xPathFilter != null && !xPathFilter.isEmpty()) {
											try {
												validated = ((MdNode) element).evaluateMdBoolean(xPathFilter);
											} catch (Exception e) {
												// evaluation failure rejects the element
												validated = false;
											}
										}
										if (validated) {
											IElementType type = null;
											// The link type depends on which compartment holds the
											// host; under any other parent it stays null.
											if (getHost().getParent() instanceof ActionProcessRefMetaDataLinkCompartmentEditPart) 
												type = ProcElementTypes.MetaDataLink_3004;
											else if (getHost().getParent() instanceof ActionCodeMetaDataLinkCompartmentEditPart)
												type = ProcElementTypes.MetaDataLink_3002;
											// Returns on the first accepted declaration, so the
											// remaining type codes and declarations are not
											// examined.
											return new CreateAndUpdateCommand(element, request, (GraphicalEditPart) getHost().getParent(), type) {
												@Override
												public void update() {
													MetaDataLink ref = (MetaDataLink) getNewEObject();
													String name = (String) getRequest().getExtendedData().get(REQ_MDLINK_NAME);
													// Every character other than a letter, digit or
													// underscore becomes an underscore, so "my-md 1"
													// becomes "my_md_1"; the result becomes a QName
													// local part with no namespace.
													name = name.replaceAll("[^A-Za-z0-9_]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
													ref.setName(new QName(name));
													AnyType md = XMLTypeFactory.eINSTANCE.createAnyType();
													// The target is an AnyType proxy holding the node's
													// URI, not the node itself. A node that is already a
													// proxy passes on its own proxy URI.
													URI uri = element.eIsProxy()
															? ((InternalEObject) element).eProxyURI(): EcoreUtil.getURI(element);
													((InternalEObject) md).eSetProxyURI(uri);
													ref.setTarget(md);	
												}

											};
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when the element is not an MdNode, has no level, or matches no allowed
		// declaration.
		return super.getDropElementCommand(element, request);
	}

}
