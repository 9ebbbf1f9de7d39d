/*
 * Builds the tool handles shown beside a selected field in the map diagram, extending the
 * inherited logical-field tools with insert, update and update-key toggles, a location chooser, a
 * layer creator and an extra-field creator. getDescriptors fills the inherited descriptors field
 * on its first call and returns that cached list afterwards. Each descriptor's isEnabled reads the
 * viewer's current selection, and its createTracker makes the drag tracker that produces the
 * command. A semantic adapter keeps the location handle's icon in step with location changes and
 * calls updateDescriptors when set descriptors or field expressions change. The tool figure is
 * created on the first showSelection rather than when the policy is installed.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.XpathExpression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class FieldToolEditPolicy extends LogicalFieldToolEditPolicy {

	/**
	 * Read once when the class loads, from the "Appearance.targetColor" preference of the diagram
	 * plug-in; StringConverter.asRGB returns PreferenceConverter.COLOR_DEFAULT_DEFAULT when the
	 * stored string cannot be parsed. The color is passed to the location tool.
	 */
	public static final Color locationColor = new Color(null, StringConverter.asRGB(Platform.getPreferencesService()
					.getString("com.zenriza.gmf.map.diagram", "Appearance.targetColor", "",
							null),PreferenceConverter.COLOR_DEFAULT_DEFAULT));

	/**
	 * Makes a toggle tool for one boolean Field attribute; its MultipleBooleanFeatureDragTracker
	 * is stored in the inherited tracker field.
	 */
	private IFeatureToolDescriptor.FeatureToolDescriptor createDescriptor(EStructuralFeature attribute, String imagePath,
			String tooltip) {
		return new IFeatureToolDescriptor.FeatureToolDescriptor(attribute, MapDiagramEditorPlugin
				.getInstance().getBundledImage(imagePath), tooltip) {
			@Override
			public DragTracker createTracker(IGraphicalEditPart gep,
					IFigure triggerFigure) {
				tracker = new MultipleBooleanFeatureDragTracker(gep, this);
				return tracker;
			}
			@Override
			public boolean isEnabled() {
				// A single non-field in the selection disables the tool; when every selected part
				// is a field, or nothing is selected, the inherited rule decides.
				for (Object obj : getHost().getViewer().getSelectedEditParts()) {
					//Only enable for fields
					if(!(obj instanceof FieldEditPart)){
						return false;
					}
				}
				return super.isEnabled();
			}
		};
	}

	@Override
	public List<IToolDescriptor> getDescriptors() {
		// The list is built only on the first call; later calls return the cached field, so a
		// change of selection affects these tools only through their isEnabled methods.
		if (descriptors == null) {
			List<IToolDescriptor> descriptors = super.getDescriptors();
			descriptors.add(createDescriptor(
					MapPackage.eINSTANCE.getField_Insert(),
					"/icons/obj16x16/EnableInsert16x16.png", Messages.FieldToolEditPolicy_7));
			descriptors.add(createDescriptor(
					MapPackage.eINSTANCE.getField_Update(),
					"/icons/obj16x16/EnableUpdate16x16.png", Messages.FieldToolEditPolicy_9));
			descriptors.add(createDescriptor(
					MapPackage.eINSTANCE.getField_UpdateKey(),
					"/icons/obj16x16/KeyLittle16x16.png", Messages.FieldToolEditPolicy_11));

			// Walks up the parents to the nearest ContainerEditPart; ep ends as null when there is
			// none.
			EditPart ep = getHost();
			while(ep != null && !(ep instanceof ContainerEditPart)) {
				ep = ep.getParent();
			}
			// The location tool is added only when a current set descriptor is found and a
			// container ancestor exists.
			SetDescriptor setdesc = findCurrentSetDescripor((IGraphicalEditPart) ep);
			if (setdesc != null) {
				if (ep != null) {
					// The handle's first icon shows the current location; a null location leaves
					// the icon null until the adapter sets one.
					MapLocation location = findCurrentLocation();
					
					Image locationImage = null;
					if (location != null) {
						switch (location) {
							case SRC:
								locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png"));
								break;
							case WRK:
								locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png"));
								break;
							case TRG:
								locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png"));
								break;
						}
					}
					
					// The location tool's tracker offers three valued choices, SRC, WRK and TRG,
					// each with its own icon, drawn on the handle and primary layers.
					IFeatureToolDescriptor.FeatureToolDescriptor desc = new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(), locationImage, Messages.FieldToolEditPolicy_16, FieldToolEditPolicy.locationColor) {
						public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
							List<IFeatureToolDescriptor.ValuatedFeatureToolDescriptor> l;

							l = Arrays.asList(new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(),
									ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png")),
									Messages.FieldToolEditPolicy_18, MapLocation.SRC),
									new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(),
											ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png")),
											Messages.FieldToolEditPolicy_20, MapLocation.WRK),
									new IFeatureToolDescriptor.ValuatedFeatureToolDescriptor(MapPackage.eINSTANCE.getExpression_Location(),
											ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png")),
											Messages.FieldToolEditPolicy_22, MapLocation.TRG));

							tracker = new MultiValuatedToolDragTracker(gep,
									(Layer) getLayer("Handle Layer"),
									(Layer) getLayer("Primary Layer"),
									triggerFigure,l);
							return tracker;
						}
						@Override
						public boolean isEnabled() {
							// The first selected field whose ref is an MdNode with a level decides
							// the result, and later fields are not checked: for a selection of
							// field A with a MAPPING level and field B with neither type, the
							// result is true. Fields without such a ref or level are passed over;
							// if none decides, the inherited rule applies.
							for (Object obj : getHost().getViewer().getSelectedEditParts()) {
								if (!(obj instanceof FieldEditPart)) {
									//Not a field
									return false;
								}
								Field f = (Field) ((FieldEditPart)obj).resolveSemanticElement();
								if (f != null && f.getRef() instanceof MdNode) {
									Level lvl = ((MdNode)f.getRef()).getLevel();
									if (lvl != null) {
										if (lvl.getMappingType().contains(MappingType.TARGET_MAPPING) || lvl.getMappingType().contains(MappingType.MAPPING)) {
											return true;
										} else {
											return false;
										}
									}
								}
							}
							return super.isEnabled();
						}
					};
					descriptors.add(desc);
				}
			}
			// The layer tool is enabled only for a non-empty selection in which every part is a
			// field that has children and is not yet in its Datastore's layer list.
			descriptors.add(new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE
					.getDatastore_Layer(), MapIconAPI
					.getImage("full/obj16x16/layer_16x16.png"), Messages.FieldToolEditPolicy_24) {
				@Override
				public boolean isEnabled() {
					if (!getHost().getViewer().getSelectedEditParts().isEmpty()) {
						for (Object obj : getHost().getViewer().getSelectedEditParts()) {
							if (!(obj instanceof FieldEditPart)) {
								return false;
							}
							// If the check throws, for example when the container is not a
							// Datastore, that field is not eligible and the tool is disabled.
							try {
								FieldEditPart part = (FieldEditPart) obj;
								Field f = (Field) part.resolveSemanticElement();
								// A container that is not a Datastore throws ClassCastException
								// here, which the catch below turns into a disabled tool.
								if (((Datastore) f.eContainer()).getLayer()
										.contains(f)
										|| f.getChildren().isEmpty()) {
									return false;
								}
							} catch (Exception e) {
								return false;
							}
						}
						return true;
					}
					return false;
				}

				public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
					tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this) {
						@Override
						protected Command getCurrentCommand() {
							// The editing domain is taken from the first field reached and reused
							// for every command in the compound.
							TransactionalEditingDomain domain = null;
							CompoundCommand cc = new CompoundCommand();
							for (Object obj : getHost().getViewer()
									.getSelectedEditParts()) {
								if (obj instanceof FieldEditPart) {
									FieldEditPart fep = (FieldEditPart) obj;
									final Field field = (Field) fep
											.resolveSemanticElement();
	
									// A single selected field without children makes the whole
									// drag unexecutable, dropping commands already collected for
									// earlier fields.
									if (field.getChildren().isEmpty()) {
										return UnexecutableCommand.INSTANCE;
									}
	
									if (domain == null) {
										domain = TransactionUtil
												.getEditingDomain(field);
									}
	
									// For each field the transactional step that adds it to its
									// Datastore's layer list comes first, followed by the source
									// edit part's command for the createLayer request, which
									// carries the field under "layer.origin".
									cc.add(new ICommandProxy(
											new AbstractTransactionalCommand(
													domain, Messages.FieldToolEditPolicy_25,null) {
	
												protected CommandResult doExecuteWithResult(
														IProgressMonitor monitor,
														IAdaptable info)
														throws ExecutionException {
													((Datastore) field
															.eContainer())
															.getLayer()
															.add(field);
													return CommandResult
															.newOKCommandResult();
												}
											}));
	
									Request req = new Request(
											"com.zenriza.gmf.map.diagram.custom.edit.policies.layer.request.createLayer");
									req.getExtendedData()
											.put("layer.origin",
													field);
									cc.add(getSourceEditPart().getCommand(req));
								}
							}
							return cc;
						}
					};
					return tracker;
				}
			});
			// The extra-field tool is enabled only when exactly one part is selected and it
			// resolves to a Field whose MdNode ref has a level and a non-empty
			// "INTERNAL_EXTRA_FIELDS" XPath expression.
			descriptors.add(new DatastoreToolEditPolicy.CreateExtraFieldToolDescriptor() {
				@Override
				public boolean isEnabled() {
					if (getHost().getViewer().getSelectedEditParts().size() == 1) {
						IGraphicalEditPart gep = (IGraphicalEditPart) getHost().getViewer().getSelectedEditParts().get(0);
						EObject o = gep.resolveSemanticElement();
						if (o instanceof Field && ((Field)o).getRef() instanceof MdNode) {
							Level lvl = ((MdNode)((Field)o).getRef()).getLevel();
							if (lvl != null) {
								XpathExpression exp = ((MdNode)((Field)o).getRef()).getXPathExpression("INTERNAL_EXTRA_FIELDS"); //$NON-NLS-1$
								if (exp != null && exp.getExpression() != null && !exp.getExpression().isEmpty()) {
									return true;
								}
							}
						}
					}
					return false;
				}
			});
		}
		return descriptors;
	}
	
	@Override
	protected Adapter createSemanticAdapter() {
		return new EContentAdapter() {
			// Calling super first keeps the content adapter attached to objects added to or
			// removed from the observed tree.
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				for (ToolHandle h : getHandles()) {
					if (h.getDescriptor() instanceof IFeatureToolDescriptor && ((IFeatureToolDescriptor)h.getDescriptor()).getFeature() == MapPackage.eINSTANCE.getExpression_Location()) {
						Image locationImage = null;
						// Any notification whose new value is a MapLocation updates the location
						// handle's icon; other notifications leave the icon as it was.
						if (notification.getNewValue() instanceof MapLocation) {
							switch ((MapLocation)notification.getNewValue()) {
								case SRC:
									locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png"));
									break;
								case WRK:
									locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png"));
									break;
								case TRG:
									locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png"));
									break;
							}
						}
						if (locationImage != null) {
							h.setImage(locationImage);
						}
					}
				}
				// Descriptors are rebuilt only while the host is active, and only for set
				// descriptor or field expression changes, since those decide whether the location
				// tool appears.
				if (getHost().isActive() &&
					(notification.getFeature() == MapPackage.eINSTANCE
						.getDatastore_SetDescriptor() || notification
						.getFeature() == MapPackage.eINSTANCE
						.getField_Expression())) {
					updateDescriptors();
				}
			};
		};
	}
	
	/**
	 * Left empty so no figure is made at install time; showSelection creates it when first needed.
	 */
	@Override
	protected void createFigure() {

	}
	
	@Override
	protected void showSelection() {
		if(getToolContainerFigure() == null){
			super.createFigure();
		}
		super.showSelection();
	}
	
	/**
	 * Toggles a boolean feature on the Expressions that the selected fields hold for the chosen
	 * set descriptor, rather than on the fields themselves.
	 */
	static class ExpressionDelegatedDragTracker extends IFeatureToolDescriptor.BooleanFeatureDragTracker {
		
		public ExpressionDelegatedDragTracker(EditPart sourceEditPart,
				IFeatureToolDescriptor descriptor) {
			super(sourceEditPart, descriptor);
		}

		/**
		 * Each expression's value is negated on its own, so a mix of true and false becomes false
		 * and true. Any non-Expression makes the whole command unexecutable, and an empty list
		 * yields an empty composite. The cast assumes the feature holds a Boolean.
		 */
		protected org.eclipse.gef.commands.Command getCurrentCommand() {
			CompositeCommand cc = new CompositeCommand(""); //$NON-NLS-1$
			for (EObject obj : getObjectToSet()) {
				if (obj instanceof Expression) {
					SetRequest req = new SetRequest(obj,
							getDescriptor().getFeature(), !((Boolean) obj
									.eGet(getDescriptor().getFeature()))
									.booleanValue());
					SetValueCommand cmd = new SetValueCommand(req);
					cc.add(cmd);
				} else {
					return UnexecutableCommand.INSTANCE;
				}
			}
			return new ICommandProxy(cc);
		}
		
		/**
		 * The set descriptor is fixed from the first selected part: the helper's active set
		 * descriptor, or else the container's first one. The result is empty when there is no
		 * container ancestor or the container has no set descriptors, and fields with no
		 * expression for that set are skipped.
		 */
		public List<EObject> getObjectToSet() {
			List<EObject> res = new ArrayList<EObject>();
			SetDescriptor set = null;
	
			EditPart ep = getSourceEditPart();
			while(ep != null && !(ep instanceof ContainerEditPart)) {
				ep = ep.getParent();
			}
			if (ep == null) {
				return Collections.emptyList();
			}
			LogicalFieldEditPart fieldEP = null;
			for (Object obj : ((IGraphicalEditPart)getSourceEditPart()).getViewer().getSelectedEditParts()) {
				// Only parts whose selection state is not SELECTED_NONE count, and each must be a
				// LogicalFieldEditPart or the cast fails.
				if (((EditPart)obj).getSelected() != EditPart.SELECTED_NONE) {
					fieldEP = (LogicalFieldEditPart)obj;
					if (set == null) {
						set = ActiveSetDescriptorHelper.getActiveSetDescriptor(fieldEP);
						
					}
					if (set == null) {
						IContainer container = (IContainer) ((IGraphicalEditPart) ep)
								.resolveSemanticElement();
						if (container.getSetDescriptor().isEmpty()) {
							return Collections.emptyList();
						}
						set = container.getSetDescriptor().get(0);
					}
					ILogicalField field = (ILogicalField) fieldEP.resolveSemanticElement();
					Expression expression = field.getExpression(set);
					if (expression != null) {
						res.add(expression);
					}
				}
			}
			return res;
		}
		
	}
	
}
