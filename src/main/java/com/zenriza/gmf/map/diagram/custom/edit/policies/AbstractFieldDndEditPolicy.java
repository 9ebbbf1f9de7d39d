/*
 * Abstract drag-and-drop policy for field edit parts that turns a dropped logical field into a
 * mapping, join, operator or choice prompt. getDropObjectsCommand hands the dragged field and the
 * host's field to createCommand. createCommand asks the workbench drop validation service to
 * classify the pair and stores the result and an inheritance flag in the request's extended data,
 * where the feedback and prompt methods read them back. Target feedback tints the host figure and
 * restores its saved colour and opacity on erase. For the map-or-join case, two decoration figures
 * appear on either side of the host unless the "mapOrJoinPrompt" preference is set, and the
 * pointer's half of the host rewrites the stored drop type.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Inliner;
import com.zenriza.map.Join;
import com.zenriza.map.Outliner;
import com.zenriza.map.compute.validator.DataSetOperatorValidator;
import com.zenriza.map.diagram.part.MapDiagramActionBarContributor;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.services.IDropValidationService;
import com.zenriza.ui.custom.out.services.IDropValidationService.DropResult;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;

import java.util.Arrays;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DiagramDragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public abstract class AbstractFieldDndEditPolicy extends DiagramDragDropEditPolicy {
	/**
	 * environment property flagging an automated test run
	 */
	protected static final String AUTO_TEST = "com.zenriza.gmf.map.automatedTest";

	/**
	 * Loaded once when the class is initialised; used as the shown and greyed images of the map
	 * decoration.
	 */
	private static final Image enabledMapImg = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj64x64/targetLink64x64.png");

	private static final Image disabledMapImg = MapDiagramEditorPlugin.getInstance().getBundledImage("/icons/obj64x64/targetsetLink64x64.png");

	/**
	 * Extended-data key holding the DropResult. createCommand writes it, updateFeedbackDecoration
	 * may overwrite it with the pointer's side, and showTargetFeedback and
	 * createChooseMapOrJoinCommand read it.
	 */
	public static final String REQ_DROP_TYPE = "request.dropType";

	protected static final String DROP_REQUEST_PARAM_CMDKIND = "dropRequest.commandKind";

	/**
	 * Generic decorator figure for join/operator and map
	 * 
	 * 
	 */
	private class DecorationFigure extends Figure {

		/**
		 * Always adds exactly two children, the enabled one at index 0 and the disabled one at
		 * index 1, with a hidden rectangle standing in for a missing image so the indexes used by
		 * setEnablement stay valid; StackLayout places both on top of each other.
		 */
		public DecorationFigure(Image enable, Image disable) {
			setLayoutManager(new StackLayout());
			setOpaque(true);
			setBorder(new LineBorder(ColorConstants.lightGray));
			if (enable != null) {
				add(new ImageFigure(enable));
			} else {
				RectangleFigure f = new RectangleFigure();
				f.setSize(50, 50);
				f.setForegroundColor(ColorConstants.red);
				add(f);
				f.setVisible(false);
			}
			if (disable != null) {
				add(new ImageFigure(disable));
			} else {
				RectangleFigure f = new RectangleFigure();
				f.setSize(50, 50);
				f.setForegroundColor(ColorConstants.lightGray);
				add(f);
				f.setVisible(false);

			}

		}

		/**
		 * Shows one of the two stacked children and hides the other.
		 */
		public void setEnablement(boolean isEnable) {
			if (isEnable) {
				((IFigure) getChildren().get(0)).setVisible(true);
				((IFigure) getChildren().get(1)).setVisible(false);

			} else {
				((IFigure) getChildren().get(0)).setVisible(false);
				((IFigure) getChildren().get(1)).setVisible(true);
			}

		}

	}

	/**
	 * Enum for commands
	 * 
	 * 
	 */
	protected enum CmdKind {
		/**
		 * command Name for map
		 */
		MAP(Messages.AbstractFieldDndEditPolicy_5),
		/**
		 * command Name for automatic map
		 */
		MAP_AUTO(Messages.AbstractFieldDndEditPolicy_8),
		/**
		 * command Name for join
		 */
		JOIN(Messages.AbstractFieldDndEditPolicy_4),
		/**
		 * command Name for operator
		 */
		OPERATOR(Messages.AbstractFieldDndEditPolicy_6);

		String label = null;

		private CmdKind(String _label) {
			label = _label;
		}

		/**
		 * returns translated label
		 *
		 * @return label
		 */
		public String getLabel() {
			return label;
		}

		/**
		 * MAP and MAP_AUTO share the target link image.
		 */
		Image getImage() {
			switch (this) {
			case MAP:
			case MAP_AUTO:
				return MapDiagramActionBarContributor.targetLink;
			case JOIN:
				return MapIconAPI.getImage("full/obj16x22/JoinFondNormal16x22.gif"); //$NON-NLS-1$
			case OPERATOR:
				return MapIconAPI.getImage("full/obj16x16/Filtre22x22Exists6.png"); //$NON-NLS-1$
			default:
				return null;
			}

		}

	}

	/**
	 * Both decorations stay null until createDecorationFigures runs, which it does not while the
	 * prompt preference is set.
	 */
	private DecorationFigure joinDecorationFigure;

	private DecorationFigure mapDecorationFigure;

	/**
	 * A field inside an Outliner is never a target. A mapping-level field is a target only when
	 * its container's levelled MdNode is TARGET, or is STAGING inside an Inliner; every other case
	 * returns true. The field's container is cast to IMetaData, so it must be one.
	 */
	protected boolean fieldCanBeTarget(Field f) {
		if (f.eContainer() instanceof Outliner) {
			return false;
		}
		EObject ref = f.getRef();
		if (ref instanceof MdNode) {
			MdNode mdNode = (MdNode) ref;
			// a mapping-level field only accepts mappings inside a target
			// container, or inside a staging inliner
			if ((mdNode.getLevel() != null) && (mdNode.getMappingType().contains(MappingType.MAPPING) || mdNode.getMappingType().contains(MappingType.TARGET_MAPPING))) {
				ref = ((IMetaData) f.eContainer()).getRef();
				if (ref instanceof MdNode) {
					Level l = ((MdNode) ref).getLevel();
					if (l != null) {
						if (((MdNode) ref).getMappingType().contains(MappingType.TARGET) || (f.eContainer() instanceof Inliner && ((MdNode) ref).getMappingType().contains(MappingType.STAGING))) {

							return true;
						} else {
							return false;
						}

					}

				}
			}
		}

		return true;
	}

	/**
	 * check for Automated Test Flag
	 * 
	 * @return true in case of test mode; otherwise false.
	 */
	public static boolean isAutomatedTest() {
		// True only when the workbench has an EnvironmentInfo service and its AUTO_TEST property
		// parses as true; a missing service or property gives false.
		boolean automatdTestContext = false;
		EnvironmentInfo service = (EnvironmentInfo) PlatformUI.getWorkbench().getService(EnvironmentInfo.class);
		if (service != null) {
			String property = service.getProperty(AUTO_TEST);
			if (property != null && Boolean.parseBoolean(property)) {
				automatdTestContext = true;
			}
		}
		return automatdTestContext;
	}

	/**
	 * Mirrors fieldCanBeTarget: a mapping-level field (MAPPING or SOURCE_MAPPING) can be a source
	 * only if its container's levelled MdNode includes SOURCE; all other fields can.
	 */
	protected boolean fieldCanBeSource(Field f) {
		boolean res = true;
		EObject ref = f.getRef();
		if (ref instanceof MdNode) {
			Level level = ((MdNode) ref).getLevel();
			if (level != null && (((MdNode) ref).getMappingType().contains(MappingType.MAPPING) || ((MdNode) ref).getMappingType().contains(MappingType.SOURCE_MAPPING))) {
				ref = ((IMetaData) f.eContainer()).getRef();
				if (ref instanceof MdNode) {
					level = ((MdNode) ref).getLevel();
					if (level != null) {
						return ((MdNode) ref).getMappingType().contains(MappingType.SOURCE);
					}
				}
			}

		}
		return res;
	}

	/**
	 * Returns the command to drop the source field on the target field
	 * (mapping, join, operator or a prompt to choose)
	 * 
	 * @param request
	 *            internal request
	 * 
	 * @return command for the drop
	 */
	protected Command createCommand(ILogicalField srcObject, ILogicalField trgObject, final DropObjectsRequest request) {

		IDropValidationService service = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);
		DropResult drop = service.validate(srcObject, trgObject, true);
		// The inheritance flag is read from the key code last recorded in Util.currentKeyPressed.
		boolean isInheritance = Util.currentKeyPressed == 65536;
		// Stored before the switch because showTargetFeedback, called from the cases, reads both
		// values from the request.
		request.getExtendedData().put(REQ_DROP_TYPE, drop);
		request.getExtendedData().put("inherit", isInheritance); //$NON-NLS-1$
		switch (drop) {
		case MAP_ALLOWED: {
			// A plain mapping cannot be combined with the inheritance key, so the drop is refused.
			if(isInheritance){
				return UnexecutableCommand.INSTANCE;
			}
			// Erasing first restores the host colour and clears the saved one, so the following
			// showTargetFeedback captures the untinted colour instead of a tint already applied.
			eraseTargetFeedback(request);
			showTargetFeedback(request);
			return createMappingCommand(request);
		}
		case JOIN_ALLOWED: {
			eraseTargetFeedback(request);
			showTargetFeedback(request);

			// We need to check if a filter operator is possible
			DataSet filterDataSet = ((IContainer) trgObject.eContainer()).getDataset();
			DataSet filteredDataSet = ((IContainer) srcObject.eContainer()).getDataset();
			// An operator is offered only when the validator reports no error for linking the
			// target's dataset (the filter) to the source's dataset (the filtered one).
			boolean canCreateOperation = !DataSetOperatorValidator.INSTANCE.canCreateLink(filterDataSet, filteredDataSet).isError();
			if (canCreateOperation) {
				return createJoinOrOperatorCommand(request);
			} else {
				return createJoinCommand((ILogicalField) request.getObjects().get(0));
			}

		}
		case MAP_JOIN_ALLOWED:
			// mapping if source and target containers are already mapped,
			// join if they are already joined
			boolean isMapped, isJoined;
			// Mapped means the source container is already among the target container's source
			// containers; this check is made first, so mapping wins when both apply.
			isMapped = ((IContainer) trgObject.eContainer()).getSrcContainers().contains(srcObject.eContainer());
			isJoined = false;
			// Joined means some join in the target container's dataset already involves the source
			// container.
			for (Join j : ((IContainer) trgObject.eContainer()).getDataset().getJoin()) {
				if (j.getInvolvedContainers().contains(srcObject.eContainer())) {
					isJoined = true;
					break;
				}
			}
			if (isMapped) {
				if(isInheritance){
					return UnexecutableCommand.INSTANCE;
				}
				eraseTargetFeedback(request);
				showTargetFeedback(request);
				return createMappingCommand(request);
			} else if (isJoined) {
				eraseTargetFeedback(request);
				showTargetFeedback(request);
				return createJoinCommand((ILogicalField) request.getObjects().get(0));
			} else {
				eraseTargetFeedback(request);
				showTargetFeedback(request);
				// With neither link present, the inheritance key forces a join; without it,
				// createChooseMapOrJoinCommand lets the pointer side or a prompt decide.
				if (isInheritance){
					return createJoinCommand((ILogicalField) request.getObjects().get(0));
				}
				return createChooseMapOrJoinCommand(request);
			}
		case NONE:
			// A null command means the drop is not handled.
			return null;

		}

		return null;
	}

	/**
	 * forbids dragging fields whose level does not allow source mapping
	 */
	@Override
	protected Command getDragCommand(ChangeBoundsRequest request) {
		EObject o = getHostObject();
		if (o instanceof Field) {
			EObject ref = ((Field) o).getRef();

			if (ref instanceof MdNode) {
				Level l = ((MdNode) ref).getLevel();
				// A levelled field whose mapping types include neither SOURCE_MAPPING nor MAPPING
				// cannot be dragged; every other host goes to the default drag handling.
				if (l != null && (!((MdNode) ref).getMappingType().contains(MappingType.SOURCE_MAPPING)) && (!((MdNode) ref).getMappingType().contains(MappingType.MAPPING))) {
					return UnexecutableCommand.INSTANCE;
				}
			}

		}
		return super.getDragCommand(request);
	}

	@Override
	public Command getDropObjectsCommand(DropObjectsRequest request) {
		// Only the first dropped object is used, and it must be an ILogicalField; the host's
		// semantic element is cast to ILogicalField as the target.
		if (request.getObjects() != null && !request.getObjects().isEmpty() && request.getObjects().get(0) instanceof ILogicalField) {

			ILogicalField srcObject = (ILogicalField) request.getObjects().get(0);
			ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
			return createCommand(srcObject, trgObject, request);
		} else {
			return null;
		}
	}

	@Override
	public void deactivate() {
		super.deactivate();
		// Removes any decoration still attached to the layer when the policy is deactivated.
		clearFeedbackDecoration();
	}

	@Override
	public void activate() {
		// The decoration figures are built before the superclass activation runs.
		createDecorationFigures();
		super.activate();

	}

	protected abstract Command createMappingCommand(final DropObjectsRequest request);

	protected abstract Command createJoinCommand(final ILogicalField dropedFieldHostEP);

	protected abstract Command createInheritanceCommand(final DropObjectsRequest request);

	protected abstract Command createOperatorCommand(final DropObjectsRequest request);

	protected abstract Command createJoinOrOperatorCommand(final DropObjectsRequest request);

	/**
	 * Reads the drop type that updateFeedbackDecoration may already have rewritten. For example,
	 * with decorations on and the pointer in the left half, the stored type becomes JOIN_ALLOWED,
	 * so the drop gives a join or join-or-operator command without a prompt. A missing or
	 * MAP_JOIN_ALLOWED value falls through to the prompt.
	 */
	protected Command createChooseMapOrJoinCommand(final DropObjectsRequest request) {
		DropResult rs = (DropResult) request.getExtendedData().get(REQ_DROP_TYPE);
		if (rs == null) {
			rs = DropResult.MAP_JOIN_ALLOWED;
		}
		if (rs instanceof DropResult) {
			switch (rs) {
			case MAP_ALLOWED:
				return createMappingCommand(request);
			case MAP_JOIN_ALLOWED:
				break;
			case JOIN_ALLOWED:
				// We need to check if a filter operator is possible
				ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
				ILogicalField srcObject = (ILogicalField) request.getObjects().get(0);
				DataSet filterDataSet = ((IContainer) trgObject.eContainer()).getDataset();
				DataSet filteredDataSet = ((IContainer) srcObject.eContainer()).getDataset();
				boolean canCreateOperation = !DataSetOperatorValidator.INSTANCE.canCreateLink(filterDataSet, filteredDataSet).isError();
				if (canCreateOperation) {
					return createJoinOrOperatorCommand(request);
				} else {
					return createJoinCommand((ILogicalField) request.getObjects().get(0));
				}

			default:
				break;
			}
		}
		// The GEF-side prompt is wrapped in an ICommandProxy and offers join, map, automatic map
		// and operator.
		return new ICommandProxy(new PromptFieldDropCommand(this, request, Arrays.asList(CmdKind.JOIN, CmdKind.MAP, CmdKind.MAP_AUTO, CmdKind.OPERATOR)));
	}

	public void showTargetFeedback(Request request) {
		DropResult dropType = (DropResult) request.getExtendedData().get(AbstractFieldDndEditPolicy.REQ_DROP_TYPE);
		Boolean inehrit = (Boolean) request.getExtendedData().get("inherit");//$NON-NLS-1$
		if (dropType != null) {
			// The original colour and opacity are saved only on the first call, so later calls do
			// not save a tinted colour as the one to restore.
			if (revertColor == null) {
				revertColor = getHostFigure().getBackgroundColor();
				opacity = getHostFigure().isOpaque();
			}
			// The inheritance tint takes precedence over every drop type; only the
			// MAP_JOIN_ALLOWED branch shows decorations, and it needs the request to be a
			// DropObjectsRequest.
			if (inehrit !=null && inehrit){
				getHostFigure().setBackgroundColor(MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.blue, revertColor));
			} else if (dropType == DropResult.MAP_JOIN_ALLOWED) {
				getHostFigure().setBackgroundColor(FigureColoringHelper.getActionParamRefSetColor());
				getHostFigure().setBackgroundColor(MapDiagramEditorPlugin.getInstance().mixColors(FigureColoringHelper.getActionParamRefSetColor(), revertColor));
				updateFeedbackDecoration((DropObjectsRequest) request);
			} else if (dropType == DropResult.JOIN_ALLOWED) {
				getHostFigure().setBackgroundColor(MapDiagramEditorPlugin.getInstance().mixColors(ColorConstants.blue, revertColor));
				clearFeedbackDecoration();
			} else if (dropType == DropResult.MAP_ALLOWED) {

				getHostFigure().setBackgroundColor(FigureColoringHelper.getActionColorStateKilled());
				clearFeedbackDecoration();
			}
			// Made opaque so the tint is painted; eraseTargetFeedback restores the saved opacity.
			getHostFigure().setOpaque(true);
		}

	}

	public void eraseTargetFeedback(Request request) {
		// Does nothing unless feedback was shown, since revertColor is set only then.
		if (revertColor != null) {
			getHostFigure().setBackgroundColor(revertColor);
			getHostFigure().setOpaque(opacity);
			revertColor = null;
			clearFeedbackDecoration();
		}
	}

	private void clearFeedbackDecoration() {
		// Does nothing for figures that are null or already detached.
		if (this.joinDecorationFigure != null && this.joinDecorationFigure.getParent() != null) {
			this.joinDecorationFigure.getParent().remove(this.joinDecorationFigure);
		}
		if (this.mapDecorationFigure != null && this.mapDecorationFigure.getParent() != null) {
			this.mapDecorationFigure.getParent().remove(this.mapDecorationFigure);
		}
	}

	private void createDecorationFigures() {

		// When the prompt preference is set, no decorations are created and the choice is left to
		// the prompt.
		if (MapPreferenceConstants.getBoolean("mapOrJoinPrompt")) {
			return;
		}
		this.joinDecorationFigure = new DecorationFigure(MapIconAPI.getImage("full/obj16x22/JoinFondNormal64x47.png"), MapIconAPI.getImage("full/obj16x22/JoinFondGris64x47.png"));
		this.joinDecorationFigure.setSize(64, 47);
		this.mapDecorationFigure = new DecorationFigure(enabledMapImg, disabledMapImg);
		this.mapDecorationFigure.setSize(64, 47);
	}

	private void relocateDecorations() {

		if (MapPreferenceConstants.getBoolean("mapOrJoinPrompt")) {
			return;
		}
		// The figures are added to the decoration layer only once and reused after that.
		if (this.joinDecorationFigure.getParent() == null) {
			getLayer("Decoration Unprintable Layer").add(this.joinDecorationFigure);
		}
		if (this.mapDecorationFigure.getParent() == null) {
			getLayer("Decoration Unprintable Layer").add(this.mapDecorationFigure);
		}
		// Host bounds are converted to absolute and then to layer-relative coordinates. With host
		// x=100, width=200, centre y=80 and height 47, the join figure goes to (50, 57) and the
		// map figure to (300, 57).
		Rectangle r = getHostFigure().getBounds().getCopy();
		getHostFigure().translateToAbsolute(r);
		getLayer("Decoration Unprintable Layer").translateToRelative(r);
		this.joinDecorationFigure.setLocation(new Point(r.x - 50, r.getCenter().y - this.joinDecorationFigure.getBounds().height / 2));
		this.mapDecorationFigure.setLocation(new Point(r.x + r.width, r.getCenter().y - this.mapDecorationFigure.getBounds().height / 2));
	}

	private void updateFeedbackDecoration(DropObjectsRequest req) {

		if (MapPreferenceConstants.getBoolean("mapOrJoinPrompt")) {
			return;
		}
		// Builds the figures on first use when activate did not build them.
		if (this.joinDecorationFigure == null || this.mapDecorationFigure == null) {
			createDecorationFigures();
		}
		relocateDecorations();

		Rectangle bounds = getHostFigure().getBounds().getCopy();
		getHostFigure().translateToAbsolute(bounds);

		Point mouseLocation = req.getLocation();
		if (mouseLocation != null) {
			this.joinDecorationFigure.setVisible(true);
			this.mapDecorationFigure.setVisible(true);
			// left half of the host selects join, right half selects map
			if (mouseLocation.x <= bounds.getCenter().x) {
				this.joinDecorationFigure.setEnablement(true);
				this.mapDecorationFigure.setEnablement(false);
				req.getExtendedData().put(AbstractFieldDndEditPolicy.REQ_DROP_TYPE, DropResult.JOIN_ALLOWED);
			} else {
				this.joinDecorationFigure.setEnablement(false);
				this.mapDecorationFigure.setEnablement(true);
				req.getExtendedData().put(AbstractFieldDndEditPolicy.REQ_DROP_TYPE, DropResult.MAP_ALLOWED);
			}

		} else {
			// Without a pointer location both decorations are hidden and the stored drop type is
			// left unchanged.
			this.joinDecorationFigure.setVisible(false);
			this.mapDecorationFigure.setVisible(false);
		}
	}

}
