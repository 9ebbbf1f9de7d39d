/*
 * Turns objects dropped on the map diagram into creation commands. Metadata nodes that are sources
 * or targets each become one datastore. A mapped field becomes a datastore for its nearest source
 * or target ancestor, with the field in a selector list. Variables become variable nodes. Staging
 * nodes and logical fields may instead open a popup command. Other logical-field drops become a
 * filter. Requests are keyed per drop in a map, so fields sharing an ancestor reuse one datastore
 * request instead of adding a second.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.ui.custom.out.Activator;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.ui.util.StatusLineUtil;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.ui.PlatformUI;

/**
 * 
 *         Allow dragging logical fields on map view
 * 
 * 
 */

public class MapDragDropEditPolicy extends DiagramDragDropEditPolicy {

	/**
	 * Plugin property read by supportDatastoreView; the four constants below are keys placed in a
	 * creation request's extended data.
	 */
	public static final String P_SUPPORT_DATASTOREVIEW = "supportDatastoreViews"; //$NON-NLS-1$

	public static final String EXT_MDNODE_REF = "ref"; //$NON-NLS-1$
	public static final String EXT_FIELD_REF = "srcField"; //$NON-NLS-1$
	public static final String EXT_FIELD_SELECTOR = "fieldSelector"; //$NON-NLS-1$
	public static final String EXT_SYNCHRONIZED_DATATSORE = "synchronizedDatastore"; //$NON-NLS-1$

	/**
	 * Any failure while reading the property, or a missing value, falls back to the default
	 * "false", so the feature is off unless set to true.
	 */
	public static boolean supportDatastoreView() {
		try {
			return Boolean.TRUE.equals(Boolean.parseBoolean(Activator.getDefault().readProperty(P_SUPPORT_DATASTOREVIEW,
					"false"))); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}

	public MapDragDropEditPolicy() {
		super();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Command getDropObjectsCommand(DropObjectsRequest dropRequest) {
		// Clears any earlier error message on the active editor's status line before a new drop is
		// evaluated.
		StatusLineUtil.outputErrorMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
				.getActiveEditor(), ""); //$NON-NLS-1$

		// Removes the drag feedback that every connection of the map may still show.
		for (Object cp : ((MapEditPart) getHost()).getConnections()) {
			((ConnectionEditPart) cp).eraseSourceFeedback(dropRequest);
		} // for

		CompoundCommand cmd = new CompoundCommand();
		// Offsets added to the drop point for each successive object; they grow by 25 per dropped
		// metadata node or logical field.
		int xdecal = 0;
		int ydecal = 0;

		Map map = (Map) ((IGraphicalEditPart) getHost()).resolveSemanticElement();

		// One datastore creation request per source or target node for this drop only, so a table
		// dropped with several of its fields gives a single datastore.
		final HashMap<MdNode, CreateViewAndElementRequest> datastoreCreationCommandMap = new HashMap<MdNode, CreateViewAndElementRequest>();

		Command createCommand;
		CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor;
		for (Object obj : dropRequest.getObjects()) {

			// case 1 : dragging source or mapping on design
			if (obj instanceof MdNode) {
				MdNode mdNode = (MdNode) obj;

				// Re-resolves the dragged node by its URI in the map's resource set, loading it if
				// needed, so the node referenced by the new element belongs to the same resource
				// set as the map.
				mdNode = (MdNode) map.eResource().getResourceSet().getEObject(EcoreUtil.getURI(mdNode), true);
				// Accepted here: a source node that has a level, or any target node.
				if ((mdNode.getLevel() != null && mdNode.getMappingType().contains(MappingType.SOURCE))
						|| mdNode.getMappingType().contains(MappingType.TARGET)) {

					if (datastoreCreationCommandMap.get(mdNode) == null) {
						viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
								new CreateElementRequestAdapter(new CreateElementRequest(
										MapElementTypes.Datastore_2004)), Node.class,
								((IHintedType) MapElementTypes.Datastore_2004).getSemanticHint(),
								getDiagramPreferencesHint());
						CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
						createRequest.setLocation(dropRequest.getLocation());
						createRequest.getExtendedData().put(EXT_MDNODE_REF, mdNode);
						createCommand = getHost().getCommand(createRequest);
						cmd.add(createCommand);
						datastoreCreationCommandMap.put(mdNode, createRequest);
					}

				}

				else if (mdNode.getMappingType().contains(MappingType.STAGING)) {
					// A staging node ends the drop at once: the popup command is returned alone,
					// and nothing gathered in cmd is part of the result.
					return new ICommandProxy(new DropStageAreaOnMapPopupCommand(this, dropRequest.getLocation(), mdNode));
				}

				else if (mdNode.getMappingType().contains(MappingType.VARIABLE)) {
					viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
							new CreateElementRequestAdapter(new CreateElementRequest(
									MapElementTypes.Variable_2003)), Node.class,
							((IHintedType) MapElementTypes.Variable_2003).getSemanticHint(),
							getDiagramPreferencesHint());
					CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
					createRequest.setLocation(dropRequest.getLocation());
					createRequest.getExtendedData().put(EXT_MDNODE_REF, mdNode);
					createCommand = getHost().getCommand(createRequest);
					cmd.add(createCommand);
				}

				else if (mdNode.getMappingType().contains(MappingType.MAPPING)) {
					// discover parent which is a source or a target
					MdNode cur = mdNode;

					// Climbs the containment chain to the nearest node typed source or target.
					// Example: a column inside a table marked SOURCE stops at the table. If the
					// chain leaves the metadata tree first, cur is null and nothing is created.
					while (true) {
						if (cur == null) {
							break;
						}
						if (cur.getMappingType().contains(MappingType.SOURCE)
								|| cur.getMappingType().contains(MappingType.TARGET)) {
							break;
						}

						EObject o = cur.eContainer();
						if (o instanceof MdNode) {
							cur = (MdNode) o;
						} else {
							cur = null;
						}
					}

					if (cur != null) {

						if (datastoreCreationCommandMap.get(cur) == null) {
							viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
									new CreateElementRequestAdapter(new CreateElementRequest(
											MapElementTypes.Datastore_2004)), Node.class,
									((IHintedType) MapElementTypes.Datastore_2004).getSemanticHint(),
									getDiagramPreferencesHint());
							CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
							createRequest.setLocation(dropRequest.getLocation());
							createRequest.getExtendedData().put(EXT_MDNODE_REF, cur);
							createRequest
									.getExtendedData()
									.put("com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.draggedField", //$NON-NLS-1$
											mdNode);

							createRequest
									.getExtendedData()
									.put("com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.filedToMap", //$NON-NLS-1$
											dropRequest
													.getExtendedData()
													.get("com.zenriza.gmf.map.diagram.custom.edit.policies.FieldMetaDataDndEditPolicy.filedToMap")); //$NON-NLS-1$

							// The selector list holds the dragged fields whose ancestor is cur;
							// later fields with the same ancestor are appended to it below.
							createRequest.getExtendedData().put(EXT_FIELD_SELECTOR, new ArrayList<MdNode>());
							((List) createRequest.getExtendedData().get(EXT_FIELD_SELECTOR)).add(mdNode);
							// Field-driven datastores are flagged as not synchronized, while
							// source or target drops above leave the flag unset.
							createRequest.getExtendedData().put(EXT_SYNCHRONIZED_DATATSORE, Boolean.FALSE);

							createCommand = getHost().getCommand(createRequest);
							datastoreCreationCommandMap.put(cur, createRequest);
							cmd.add(createCommand);

						}

						else {
							// The ancestor already has a request in this drop, so the field joins
							// its selector list instead of creating a second datastore.
							CreateViewAndElementRequest createRequest = datastoreCreationCommandMap.get(cur);
							if (createRequest.getExtendedData().get(EXT_FIELD_SELECTOR) == null) {
								createRequest.getExtendedData().put(EXT_FIELD_SELECTOR, new ArrayList<MdNode>());
							}
							((List) createRequest.getExtendedData().get(EXT_FIELD_SELECTOR)).add(mdNode);
						}
					}
				}

				xdecal += 25;
				ydecal += 25;

			} // if MdNode

			// case 2 : dragging logical field -> draw a filter
			else if (obj instanceof ILogicalField) {

				// Example: with two objects dropped earlier at (100, 100), this field gets (150,
				// 150).
				Point location = new Point(dropRequest.getLocation().x + xdecal, dropRequest.getLocation().y + ydecal);

				xdecal += 25;
				ydecal += 25;

				// When staging areas are registered, a popup command gets every logical field of
				// the drop, not just this one, and is returned at once.
				if (!AbstractFieldDndEditPolicy.isAutomatedTest()) {
					IRegistryService.IRegistry<StagingAreaDescriptor> reg = ((IRegistryService) E4InjectorHelper
							.getService(IRegistryService.class)).getRegistry(StagingAreaDescriptor.class);
					if (reg != null) {
						List<StagingAreaDescriptor> l = reg.getAll();
						if (l != null && !l.isEmpty()) {

							TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(obj);

							if (!l.isEmpty()) {
								List<ILogicalField> fields = new ArrayList<ILogicalField>();
								for (Object field : dropRequest.getObjects()) {
									if (field instanceof ILogicalField) {
										fields.add((ILogicalField) field);
									}
								}
								return new ICommandProxy(
										new DropFieldOnMapPopupCommand(this, domain, location, fields));
							}
						}
					}
				}

				ILogicalField field = (ILogicalField) obj;
				IContainer c = (IContainer) field.eContainer();

				// check if there are filter set on the dataset
				if (!c.getDataset().getFiltering().isEmpty()) {
					return null;
				}

				viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
						new CreateElementRequestAdapter(new CreateElementRequest(MapElementTypes.Filter_2002)),
						Node.class, ((IHintedType) MapElementTypes.Filter_2002).getSemanticHint(),
						getDiagramPreferencesHint());
				CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
				// The filter uses the raw drop location; the offset location is passed only to the
				// popup command.
				createRequest.setLocation(dropRequest.getLocation());
				createRequest.getExtendedData().put(
						EXT_FIELD_REF,
						obj);
				// Returns the filter command for the first logical field met; no later object of
				// the drop is looked at.
				return getHost().getCommand(createRequest);

			} // if ILogicalField

		} // for

		// An empty compound command becomes null, so the drop is refused when nothing was created.
		if (cmd.size() > 0) {
			return cmd;
		}

		return null;

	} // getDropObjectsCommand

	/**
	 * True only for a Field whose reference is a resolved metadata node with a non-empty children
	 * level.
	 */
	@SuppressWarnings("unused")
	boolean canHaveChildren(ILogicalField obj) {
		if (obj instanceof Field) {
			Field f = (Field) obj;
			if (f.getRef() instanceof MdNode && !((MdNode) f.getRef()).eIsProxy()) {
				MdNode node = (MdNode) f.getRef();
				if (node.getChildrenLevel().isEmpty() == false) {

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Hint passed to each view descriptor built in getDropObjectsCommand.
	 */
	PreferencesHint getDiagramPreferencesHint() {
		return ((GraphicalEditPart) getHost()).getDiagramPreferencesHint();
	}

}
