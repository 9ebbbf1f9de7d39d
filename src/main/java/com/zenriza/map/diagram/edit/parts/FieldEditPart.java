/*
 * Shows one Field as a label row of icon slots followed by text, and keeps that row, its
 * visibility and its font in step with the model. The icons are laid out in setLabelIconHelper as
 * indentation slots, an expand or collapse slot, and then status icons. The mouse listener tests a
 * click against the same 12 by 16 pixel slot grid and toggles the field's Expand attribute through
 * a command. handleNotificationEvent reacts to the resulting notifications by refreshing the
 * label, showing or hiding child figures, and restyling ancestor fields when an expression
 * changes. lastCountIcons carries the slot count from one label refresh to the next and into
 * getCopy.
 */
package com.zenriza.map.diagram.edit.parts;

import com.zenriza.gmf.map.diagram.custom.actions.FilterAction;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.util.ActiveSetDescriptorHelper;
import com.zenriza.gmf.map.diagram.custom.edit.policies.MapDragDropEditPolicy;
import com.zenriza.gmf.map.diagram.custom.edit.policies.UsageConnectionEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.DatastoreFieldFigure;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.policies.CollapsableFieldCompartmentCanonicalEditPolicy;
import com.zenriza.map.diagram.edit.policies.FieldItemSemanticEditPolicy;
import com.zenriza.map.diagram.edit.policies.MapTextNonResizableEditPolicy;
import com.zenriza.map.diagram.notation.mappingNotation.NodeView;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.diagram.providers.MapParserProvider;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RField;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserEditStatus;
import org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.LabelDirectEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ListItemComponentEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.l10n.DiagramColorRegistry;
import org.eclipse.gmf.runtime.diagram.ui.label.ILabelDelegate;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager;
import org.eclipse.gmf.runtime.draw2d.ui.figures.FigureUtilities;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.ui.services.parser.ISemanticParser;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.gmf.tooling.runtime.directedit.TextDirectEditManager2;
import org.eclipse.gmf.tooling.runtime.edit.policies.labels.IRefreshableFeedbackEditPolicy;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class FieldEditPart extends LogicalFieldEditPart implements ITextAwareEditPart {

	/**
	 * Loaded once when the class is initialised and shared by every instance; transparent fills
	 * indentation and placeholder slots, and its width is the slot width passed to the figure in
	 * createFigurePrim.
	 */
	public static Image transparent = (Image) ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/transparent12x16.png"));
	public static Image collapse = (Image) ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/collapse12x16.png"));
	public static Image expand = (Image) ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/other/expand12x16.png"));

	/**
	 * Handles clicks only for parent fields whose element is still in a resource and that are not
	 * the root of a separate datastore view; any other press is ignored and not consumed.
	 */
	private MouseListener mouseListener = new MouseListener.Stub() {

		public void mousePressed(MouseEvent me) {

			EObject o = resolveSemanticElement();
			if (!(o instanceof Field))
				return;
			if (o.eResource() == null)
				return;

			Field field = (Field) o;

			if (!field.isParent()) {
				return;
			}

			if (isInView()) {
				return;
			}

			// Click coordinates are made relative to the figure's top-left corner, so they can be
			// compared against slot offsets inside the label.
			int x = me.x - getFigure().getBounds().x;
			int y = me.y - getFigure().getBounds().y;

			int depth = field.getDepth();

			EditPart ep = FieldEditPart.this;

			// Walks up to the nearest ContainerEditPart, whose model decides whether depth has to
			// be made relative.
			do {
				ep = ep.getParent();
			} while (ep != null && !(ep instanceof ContainerEditPart));

			// When the container draws a NodeView rooted at a sub-field, depth becomes relative to
			// that sub-field. For example, field depth 3 and sub-element depth 1 give relative
			// depth 2, so the toggle slot is the third one and spans x from 24 to 36.
			if (ep.getModel() instanceof NodeView) {
				int adjustment = ((Field) ((NodeView) ep.getModel()).getSubElement()).getDepth();
				depth -= adjustment;
			}

			// toggle the expand state when the expand/collapse icon is clicked
			if (x > 12 * (depth) && x < 12 * (depth + 1) && y < 16) {
				// The old Expand value is read before building the command so the command sets its
				// negation; running it on the command stack keeps the toggle undoable.
				boolean precValue = field.isExpand();
				SetCommand set = new SetCommand(getEditingDomain(), field, MapPackage.eINSTANCE.getField_Expand(), !precValue);

				getEditingDomain().getCommandStack().execute(set);
				// Reselects this part after the toggle, so the clicked row stays selected while
				// its children are shown or hidden.
				getViewer().setSelection(new StructuredSelection(FieldEditPart.this));

				// Looks up the edit part of the field's container's container, starting from the
				// root, and asks its usage policy to refresh; the cast assumes that the policy is
				// installed under this key.
				EditPart mapEP = ((IGraphicalEditPart) ep).findEditPart(ep.getRoot(), field.eContainer().eContainer());

				if (mapEP != null) {
					UsageConnectionEditPolicy policy = (UsageConnectionEditPolicy) mapEP.getEditPolicy("com.zenriza.gmf.map.diagram.custom.edit.policies.USAGE_DATA_ROLE");
					policy.refresh();
				}

				// Marks the press as handled once the toggle has run.
				me.consume();
			}
		}
	};

	/**
	 * Used in getParser to look up this part's view type in the registry.
	 */
	public final static int VISUAL_ID = 3008;

	/**
	 * Created lazily by getManager and reused for every direct edit.
	 */
	private DirectEditManager manager;

	/**
	 * Cached on the first getParser call; the element current at that moment is passed to the
	 * provider.
	 */
	private IParser parser;

	/**
	 * Elements registered by addSemanticListeners; removeSemanticListeners rebuilds the same
	 * listener keys from its size.
	 */
	private List<?> parserElements;

	public FieldEditPart(View view) {
		super(view);
	}

	public DragTracker getDragTracker(Request request) {
		return super.getDragTracker(request);
	}

	/**
	 * The superclass policies are installed first, so these four replace any policy it put under
	 * the same roles.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new FieldItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new MapTextNonResizableEditPolicy());

		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ListItemComponentEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
	}

	/**
	 * Reads text straight from WrappingLabel and draw2d Label figures; any other figure kind is
	 * read through the label delegate.
	 */
	protected String getLabelTextHelper(IFigure figure) {
		if (figure instanceof WrappingLabel) {
			return ((WrappingLabel) figure).getText();
		} else if (figure instanceof org.eclipse.draw2d.Label) {
			return ((org.eclipse.draw2d.Label) figure).getText();
		} else {
			return ((ILabelDelegate) getLabelDelegate()).getText();
		}
	}

	protected void setLabelTextHelper(IFigure figure, String text) {
		if (figure instanceof WrappingLabel) {
			((WrappingLabel) figure).setText(text);
		} else if (figure instanceof org.eclipse.draw2d.Label) {
			((org.eclipse.draw2d.Label) figure).setText(text);
		} else {
			((ILabelDelegate) getLabelDelegate()).setText(text);
		}
	}

	/**
	 * For delegate-backed figures only slot 0 is returned, which is the first indentation or
	 * toggle slot rather than a status icon.
	 */
	protected org.eclipse.swt.graphics.Image getLabelIconHelper(IFigure figure) {
		if (figure instanceof WrappingLabel) {
			return ((WrappingLabel) figure).getIcon();
		} else if (figure instanceof org.eclipse.draw2d.Label) {
			return ((org.eclipse.draw2d.Label) figure).getIcon();
		} else {
			return ((ILabelDelegate) getLabelDelegate()).getIcon(0);
		}
	}

	/**
	 * Index of the last icon slot filled by the previous setLabelIconHelper call. It is 0 before
	 * the first call and after any call that skips the slot layout.
	 */
	private int lastCountIcons = 0;

	/**
	 * Ignores the icon argument and builds the row from the Field itself. It first collects status
	 * icons, then writes indentation, a toggle or placeholder slot and those icons into the label
	 * delegate. Slots left over from a longer previous row are cleared.
	 */
	protected void setLabelIconHelper(IFigure figure, org.eclipse.swt.graphics.Image icon) {
		List<Image> images = new ArrayList<Image>();

		EObject o = null;
		if (!(getNotationView().getElement() instanceof Field))
			return;
		o = getNotationView().getElement();

		Field field = (Field) o;

		EObject ref = field.getRef();

		boolean errorAdded = false;

		// For a missing or unresolved reference the error icon is put first in the list.
		// errorAdded keeps the same error from being appended again at the end.
		if (field.getRef() == null || field.getRef().eIsProxy()) {
			Image error = MapIconAPI.getFieldError(field, ref);
			if (error != null) {
				images.add(error);
			}
			errorAdded = true;
		}

		// The mapped, md, one-pixel spacer and type icons always follow in this order, so their
		// slot positions differ only by the optional leading error icon.
		images.add(MapIconAPI.getFieldMappedIcon(field));

		images.add(MapIconAPI.getFieldMdIcon(field, ref));

		images.add(MapIconAPI.getOnePixelTranspartentImage());

		images.add(MapIconAPI.getFieldTypeIcon(field));

		// With expressions, the location and info icons depend on which expression applies. When
		// no ContainerEditPart is above this part, neither icon is added.
		if (!(field.getExpression().isEmpty())) {

			IGraphicalEditPart container = this;
			while (container != null && (!(container instanceof ContainerEditPart))) {
				container = (IGraphicalEditPart) container.getParent();
			}
			if (container != null) {
				// The active set descriptor's expression is tried first. If none is found and the
				// owning container has exactly one set descriptor, that descriptor's expression is
				// used instead.
				SetDescriptor setDesc = ActiveSetDescriptorHelper.getActiveSetDescriptor(this);
				Expression curExp = null;
				if (setDesc != null) {
					curExp = field.getExpression(setDesc);
				}
				if (curExp == null && ((IContainer) field.eContainer()).getSetDescriptor().size() == 1) {
					curExp = field.getExpression((SetDescriptor) ((IContainer) field.eContainer()).getSetDescriptor().get(0));
				}
				// The location icon is added even when no expression was found; the info icon
				// needs one.
				images.add(MapIconAPI.getTrgFieldLocationIcon(field, curExp));
				if (curExp != null) {
					images.add(MapIconAPI.getTrgFieldInfoIcon(curExp));
				}
			}

		} else {
			// Fields without expressions show a tag icon in the place the expression icons would
			// take.
			images.add(MapIconAPI.getFieldTagIcon(field));
		}

		if (!field.getProperty().isEmpty()) {
			images.add(MapIconAPI.getPropertyIcon());
		}

		// For a resolved reference any error icon goes last, after the property icon.
		Image error = MapIconAPI.getFieldError(field, ref);
		if (error != null && !errorAdded) {
			images.add(error);
		}

		int i = 0;

		int result = 0;

		// Slots are written only for md-node, missing or unresolved references. For other
		// references the delegate keeps its icons and lastCountIcons drops to 0.
		if (ref instanceof MdNode || ref == null || ref.eIsProxy()) {
			int depth = field.getDepth();

			EditPart ep = FieldEditPart.this;

			do {
				ep = ep.getParent();
			} while (ep != null && !(ep instanceof ContainerEditPart));

			// Applies the same relative-depth adjustment as mousePressed, so the toggle drawn here
			// sits exactly where the click test looks for it.
			if (ep != null && ep instanceof ContainerEditPart && ep.getModel() instanceof NodeView) {
				int adjustment = ((Field) ((NodeView) ((ContainerEditPart) ep).getModel()).getSubElement()).getDepth();
				depth -= adjustment;
			}
			// indent the label according to the field depth
			if (depth > 0) {
				// One transparent slot per relative depth level indents the label, whether or not
				// the reference resolves, so the toggle slot matches the hit test in mousePressed.
				for (i = 0; i < depth; i++) {
					getLabelDelegate().setIcon(transparent, i);
				}
			}

			((DatastoreFieldFigure) figure).setTransparentPixelWidth(i);
			// i now counts the indentation slots, and that count is also handed to the figure as
			// its transparent width. Parent fields get an expand or collapse image in the next
			// slot. If the datastore has its field selector enabled, the toggle image is shown
			// only when some child is in the selector. Otherwise, and for non-parents, a
			// transparent placeholder keeps the text aligned.
			if (field.isParent() && !isInView()) {
				if (field.eContainer() instanceof Datastore && ((Datastore) field.eContainer()).isFieldSelectorEnabled()) {
					boolean hasChildrenInFieldSelector = false;
					for (Field f : field.getChildren()) {
						if (f.isInView()) {
							hasChildrenInFieldSelector = true;
							break;
						}
					}
					if (hasChildrenInFieldSelector) {
						if (field.isExpand()) {
							getLabelDelegate().setIcon(expand, i++);
						} else {
							getLabelDelegate().setIcon(collapse, i++);
						}
					} else {
						getLabelDelegate().setIcon(transparent, i++);
					}
				} else {
					if (field.isExpand()) {
						getLabelDelegate().setIcon(expand, i++);
					} else {
						getLabelDelegate().setIcon(collapse, i++);
					}
				}

			} else {
				Image trans = transparent;
				getLabelDelegate().setIcon(trans, i++);
			}

			// Status icons fill the slots right after the toggle slot, in the order they were
			// collected.
			for (Image imageIcon : images) {
				getLabelDelegate().setIcon(imageIcon, i++);
			}

			//reset previous icons
			result = i - 1;
			// Clears slots that only the previous, longer row used. For example, if the last row
			// ended at slot 8 and this one fills slots 0 to 6, then i is 7 and slots 7 and 8 are
			// set to null, leaving result at 6.
			while (i <= lastCountIcons) {
				getLabelDelegate().setIcon(null, i++);
			}

		}

		// Stored for the next call's cleanup and for getCopy.
		lastCountIcons = result;

	}

	public void setLabel(IFigure figure) {
		super.setLabel(figure);
	}

	protected List getModelChildren() {
		return super.getModelChildren();
	}

	/**
	 * This part never hands out a child by semantic hint.
	 */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		return null;
	}

	protected EObject getParserElement() {
		return resolveSemanticElement();
	}

	/**
	 * Returns null on every path; the row's icons come from setLabelIconHelper, which does not use
	 * this value.
	 */
	protected Image getLabelIcon() {
		EObject parserElement = getParserElement();
		if (parserElement == null) {
			return null;
		}
		return null;
	}

	public void setLabelText(String text) {
		// Selection feedback is refreshed after the text changes, since the feedback is drawn
		// around the label's new size.
		setLabelTextHelper(getFigure(), text);
		refreshSelectionFeedback();
	}

	/**
	 * Validation runs in a read-exclusive transaction on the editing domain. A null result means
	 * the value is accepted, and that is also what non-String values and an interrupted run
	 * return.
	 */
	public ICellEditorValidator getEditTextValidator() {
		return new ICellEditorValidator() {

			public String isValid(final Object value) {
				if (value instanceof String) {
					final EObject element = getParserElement();
					final IParser parser = getParser();
					try {
						IParserEditStatus valid = (IParserEditStatus) getEditingDomain().runExclusive(new RunnableWithResult.Impl<IParserEditStatus>() {

							public void run() {
								setResult(parser.isValidEditString(new EObjectAdapter(element), (String) value));
							}
						});
						// Only an EDITABLE status accepts the text; any other status turns its
						// message into the error shown by the cell editor.
						return valid.getCode() == ParserEditStatus.EDITABLE ? null : valid.getMessage();
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

				return null;
			}
		};
	}

	/**
	 * No completion is offered when either the semantic element or the parser is missing.
	 */
	public IContentAssistProcessor getCompletionProcessor() {
		if (getParserElement() == null || getParser() == null) {
			return null;
		}
		return getParser().getCompletionProcessor(new EObjectAdapter(getParserElement()));
	}

	public ParserOptions getParserOptions() {
		return ParserOptions.NONE;
	}

	public IParser getParser() {
		if (parser == null) {
			// The provider is keyed by the Field element type and the view type for VISUAL_ID.
			parser = MapParserProvider.getParser(MapElementTypes.Field_3008, getParserElement(), MapVisualIDRegistry.getType(FieldEditPart.VISUAL_ID));
		}
		return parser;
	}

	protected DirectEditManager getManager() {
		if (manager == null) {
			// Created with no cell editor class, and with the locator supplied by the edit part
			// factory.
			setManager(new TextDirectEditManager2(this, null, MapEditPartFactory.getTextCellEditorLocator(this)));
		}
		return manager;
	}

	protected void setManager(DirectEditManager manager) {
		this.manager = manager;
	}

	protected void performDirectEdit() {
		getManager().show();
	}

	protected void performDirectEdit(Point eventLocation) {
		// Checks the exact class, so a subclass of TextDirectEditManager2 does not open at the
		// location and the call does nothing.
		if (getManager().getClass() == TextDirectEditManager2.class) {
			((TextDirectEditManager2) getManager()).show(eventLocation.getSWTPoint());
		}
	}

	/**
	 * Chooses the show overload that accepts a typed first character. A manager of any other kind
	 * opens with no initial text.
	 */
	private void performDirectEdit(char initialCharacter) {
		if (getManager() instanceof TextDirectEditManager) {
			((TextDirectEditManager) getManager()).show(initialCharacter);
		} else if (getManager() instanceof TextDirectEditManager2) {
			((TextDirectEditManager2) getManager()).show(initialCharacter);
		} else {
			performDirectEdit();
		}
	}

	/**
	 * Runs inside an exclusive transaction, and only for an active, editable part. A typed initial
	 * character wins. Next, a DirectEditRequest opens at its location when the edit text equals
	 * the shown label. Every other request opens plainly. If the run is interrupted, no editor
	 * opens.
	 */
	protected void performDirectEditRequest(Request request) {
		final Request theRequest = request;
		try {
			getEditingDomain().runExclusive(new Runnable() {

				public void run() {
					if (isActive() && isEditable()) {
						if (theRequest.getExtendedData().get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR) instanceof Character) {
							Character initialChar = (Character) theRequest.getExtendedData().get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR);
							performDirectEdit(initialChar.charValue());
						} else if (theRequest instanceof DirectEditRequest && getEditText().equals(getLabelText())) {
							DirectEditRequest editRequest = (DirectEditRequest) theRequest;
							performDirectEdit(editRequest.getLocation());
						} else {
							performDirectEdit();
						}
					}
				}
			});
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected void refreshVisuals() {
		// The label is refreshed before the font and style calls, and refreshLabel is also where
		// visibility and the disablement colour are set.
		super.refreshVisuals();
		refreshLabel();
		refreshFont();
		refreshFontColor();
		refreshUnderline();
		refreshStrikeThrough();
	}

	/**
	 * After text, icons and feedback, visibility is worked out from the filter mode held by the
	 * grandparent edit part. It returns early, without touching visibility or the disablement
	 * colour, when there is no parent or grandparent, or when the element is not a Field in a
	 * resource.
	 */
	protected void refreshLabel() {
		setLabelTextHelper(getFigure(), getLabelText());
		setLabelIconHelper(getFigure(), getLabelIcon());
		getFigure().repaint();
		refreshSelectionFeedback();

		if (getParent() == null)
			return;
		if (getParent().getParent() == null)
			return;

		String filterMode = FilterAction.getFilterMode((GraphicalEditPart) getParent().getParent());

		EObject obj = getParserElement();

		if (!(obj instanceof Field))
			return;
		if (obj.eResource() == null)
			return;

		Field f = (Field) obj;

		// A collapsed ancestor hides the field whatever the filter mode is.
		if (f.hasParentCollapse()) {
			setVisibility(false);
		} else {
			boolean vis = true;
			// The mapped mode hides mapped fields and the unmapped mode hides unmapped ones. The
			// used mode hides fields with usages and the unused mode hides those without. The
			// disable mode, and any other value, leaves the field visible.
			if (filterMode.equals("com.zenriza.gmf.map.diagram.filter.disable")) {
				vis = true;
			} else {
				boolean isMapped = f.isMapped();

				// Usage is taken from the field's map reference, which is cast to RField; this
				// runs for every mode except disable.
				boolean isUsed = !(((RField) f.getMapReference()).getUsage().isEmpty());

				if (filterMode.equals("com.zenriza.gmf.map.diagram.filter.mapped")) {
					if (!isMapped) {
						vis = true;
					} else {
						vis = false;
					}
				} else if (filterMode.equals("com.zenriza.gmf.map.diagram.filter.unmapped")) {
					if (!isMapped) {
						vis = false;
					} else {
						vis = true;
					}
				} else if (filterMode.equals("com.zenriza.gmf.map.diagram.filter.used")) {
					if (isUsed) {
						vis = false;
					} else {
						vis = true;
					}
				} else if (filterMode.equals("com.zenriza.gmf.map.diagram.filter.unused")) {
					if (isUsed) {
						vis = true;
					} else {
						vis = false;
					}
				}
			}
			setVisibility(vis);
		}
		((DatastoreFieldFigure) getFigure()).setDisablementColor(!f.isEnable(), f.isMapped());
	}

	/**
	 * Applies visibility only to Fields held directly by a Datastore; all other elements keep
	 * their current visibility. Fields of a hierarchical datastore ignore the filter, while a
	 * datastore without a map reference applies it.
	 */
	protected void setVisibility(boolean vis) {
		EObject obj = resolveSemanticElement();
		if (obj instanceof Field && obj.eContainer() instanceof Datastore) {
			Field f = (Field) obj;
			RDatastore ref = (RDatastore) (((Datastore) f.eContainer()).getMapReference());

			if (ref != null) {
				boolean hierarchical = ref.isHierarchical();
				// hierarchical datastores keep their visibility
				if (!hierarchical) {
					super.setVisibility(vis);
				}
			} else {
				super.setVisibility(vis);
			}
		}

	}

	protected void refreshUnderline() {
		// Reads the FontStyle of the primary view; when there is none, the delegate keeps its
		// current underline.
		org.eclipse.gmf.runtime.notation.FontStyle style = (org.eclipse.gmf.runtime.notation.FontStyle) getFontStyleOwnerView().getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			((ILabelDelegate) getLabelDelegate()).setTextUnderline(style.isUnderline());
		}
	}

	protected void refreshStrikeThrough() {
		org.eclipse.gmf.runtime.notation.FontStyle style = (org.eclipse.gmf.runtime.notation.FontStyle) getFontStyleOwnerView().getStyle(org.eclipse.gmf.runtime.notation.NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			((ILabelDelegate) getLabelDelegate()).setTextStrikeThrough(style.isStrikeThrough());
		}
	}

	private void refreshSelectionFeedback() {
		// Both drag and selection feedback are refreshed, as either policy may size its handles to
		// the label.
		requestEditPolicyFeedbackRefresh(EditPolicy.PRIMARY_DRAG_ROLE);
		requestEditPolicyFeedbackRefresh(EditPolicy.SELECTION_FEEDBACK_ROLE);
	}

	private void requestEditPolicyFeedbackRefresh(String editPolicyKey) {
		Object editPolicy = getEditPolicy(editPolicyKey);
		if (editPolicy instanceof IRefreshableFeedbackEditPolicy) {
			((IRefreshableFeedbackEditPolicy) editPolicy).refreshFeedback();
		}
	}

	protected void setFontColor(Color color) {
		// Colours the whole figure's foreground, not only the text.
		getFigure().setForegroundColor(color);
	}

	protected void addSemanticListeners() {
		// With a semantic parser, one listener is registered per parsed element under the keys
		// SemanticModel0 to SemanticModel(n-1). Otherwise the superclass registers its default
		// listeners.
		if (getParser() instanceof ISemanticParser) {
			EObject element = resolveSemanticElement();
			parserElements = ((ISemanticParser) getParser()).getSemanticElementsBeingParsed(element);
			for (int i = 0; i < parserElements.size(); i++) {
				addListenerFilter("SemanticModel" + i, this, (EObject) parserElements.get(i));
			}
		} else {
			super.addSemanticListeners();
		}
	}

	protected void removeSemanticListeners() {
		// Once a semantic parser has filled parserElements, listeners are removed by the same
		// numbered keys; before that, the superclass removes its own.
		if (parserElements != null) {
			for (int i = 0; i < parserElements.size(); i++) {
				removeListenerFilter("SemanticModel" + i);
			}
		} else {
			super.removeSemanticListeners();
		}
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		// Created on first use and cached. Its accessible name is always the current label text,
		// read through getLabelTextHelper.
		if (accessibleEP == null) {
			accessibleEP = new AccessibleGraphicalEditPart() {

				public void getName(AccessibleEvent e) {
					e.result = getLabelTextHelper(getFigure());
				}
			};
		}
		return accessibleEP;
	}

	private View getFontStyleOwnerView() {
		// Font, underline and strike-through are all read from the primary view.
		return getPrimaryView();
	}

	public ILabelDelegate getLabelDelegate() {
		return super.getLabelDelegate();
	}

	public Object getAdapter(Class key) {
		return super.getAdapter(key);
	}

	protected void addNotationalListeners() {
		super.addNotationalListeners();
		// Also listens to the primary view, so changes to its font style arrive at
		// handleNotificationEvent.
		addListenerFilter("PrimaryView", this, getPrimaryView());
	}

	protected void removeNotationalListeners() {
		super.removeNotationalListeners();
		removeListenerFilter("PrimaryView");
	}

	/**
	 * Events are ignored once the part has no parent. Font-style features are applied directly.
	 * Other events may mark the label for refresh through the parser, and may re-register semantic
	 * listeners when the parsed elements change. Field attribute changes then decide whether the
	 * label is refreshed once, whether child figures are shown or hidden, and whether ancestors
	 * are restyled.
	 */
	protected void handleNotificationEvent(Notification event) {
		boolean refreshLabel = false;

		if (getParent() == null)
			return;

		Object feature = event.getFeature();
		if (NotationPackage.eINSTANCE.getFontStyle_FontColor().equals(feature)) {
			Integer c = (Integer) event.getNewValue();
			setFontColor(DiagramColorRegistry.getInstance().getColor(c));
		} else if (NotationPackage.eINSTANCE.getFontStyle_Underline().equals(feature)) {
			refreshUnderline();
		} else if (NotationPackage.eINSTANCE.getFontStyle_StrikeThrough().equals(feature)) {
			refreshStrikeThrough();
		} else if (NotationPackage.eINSTANCE.getFontStyle_FontHeight().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_FontName().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Bold().equals(feature) || NotationPackage.eINSTANCE.getFontStyle_Italic().equals(feature)) {
			refreshFont();
		} else {
			if (getParser() != null && getParser().isAffectingEvent(event, getParserOptions().intValue())) {
				refreshLabel = true;
			}
			if (getParser() instanceof ISemanticParser) {
				ISemanticParser modelParser = (ISemanticParser) getParser();
				if (modelParser.areSemanticElementsAffected(null, event)) {
					removeSemanticListeners();
					// Listeners are re-added only while the element still resolves, so a deleted
					// element is left with none.
					if (resolveSemanticElement() != null) {
						addSemanticListeners();
					}
					refreshLabel = true;
				}
			}
		}
		super.handleNotificationEvent(event);

		// These attributes change icons, colours or the toggle image, so any change to one forces
		// a label refresh.
		if (event.getFeature() == MapPackage.eINSTANCE.getField_Enable() ||
				event.getFeature() == MapPackage.eINSTANCE.getField_Expand() ||
				event.getFeature() == MapPackage.eINSTANCE.getField_Insert() || event.getFeature() == MapPackage.eINSTANCE.getField_Update() || event.getFeature() == MapPackage.eINSTANCE.getField_UpdateKey() || event.getFeature() == MapPackage.eINSTANCE.getField_RejectNullValue() || event.getFeature() == MapPackage.eINSTANCE.getField_Ref()) {
			refreshLabel = true;
		}

		if (event.getFeature() == MapPackage.eINSTANCE.getField_Expand()) {
			// Expand changes show or hide the descendants' figures found under the parent edit
			// part, keeping collapsed sub-branches hidden.
			showHideChildFigure(event.getNewBooleanValue(), (Field) event.getNotifier(), (IGraphicalEditPart) getParent());
		}

		if (event.getFeature() == MapPackage.eINSTANCE.getExpression_Expression()) {
			// A changed expression can change which ancestors have mapped children, so their font
			// styles are rebuilt.
			refreshParentLabel();
		}

		Object test = event.getFeature();

		Object test2 = MapPackage.eINSTANCE.getField_Expression();

		// A resolved reference proxy changes the error icon and whether slots are laid out, so the
		// label is rebuilt.
		if (event.getEventType() == Notification.RESOLVE && event.getFeature() == MapPackage.eINSTANCE.getField_Ref()) {
			refreshLabel = true;
		}

		if (event.getFeature() == MapPackage.eINSTANCE.getField_Enable()) {
			refreshLabel = true;
		}

		// All the checks above are gathered into a single refresh, so one event never triggers
		// more than one label rebuild here.
		if( refreshLabel ) {
			refreshLabel();
		}

		// When a field with children is expanded, this field is passed to the parent's Canonical
		// policy refresh if that policy is the collapsible compartment kind. Failures are printed
		// and do not stop the event.
		if (event.getFeature() == MapPackage.eINSTANCE.getField_Expand() && event.getEventType() == Notification.SET && event.getNewBooleanValue() == true) {
			try {
				EObject obj = resolveSemanticElement();

				if (obj instanceof Field) {
					if (((Field) obj).getChildren().isEmpty())
						return;

				} else {
					return;
				}
				
				EditPart parent = getParent();

				EditPolicy policy = parent.getEditPolicy("Canonical");

				if (policy instanceof CollapsableFieldCompartmentCanonicalEditPolicy) {
					((CollapsableFieldCompartmentCanonicalEditPolicy) policy).refresh((Field) obj);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Runs only for fields with a parent. The compound holds one style command for this field and
	 * for each ancestor that has an edit part. It is executed without triggers, validation or
	 * undo, so the restyling is kept out of the undo history.
	 */
	private void refreshParentLabel() {
		EObject sem = resolveSemanticElement();
		if ((sem instanceof Field) && (((Field) sem).getParent() != null)) {
			CompoundCommand cc = new CompoundCommand();

			buildRefreshMappingCommand(cc, ((Field) resolveSemanticElement()));

			if (!cc.isEmpty()) {
				try {
					Map options = new HashMap();
					options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
					options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
					options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
					TransactionalEditingDomain editDomain = TransactionUtil.getEditingDomain(getModel());
					((TransactionalCommandStack) editDomain.getCommandStack()).execute(cc, options);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	protected IFigure createFigure() {
		IFigure label = createFigurePrim();
		return label;
	}

	protected IFigure createFigurePrim() {
		// The slot width comes from the transparent image. The gray supplier marks fields shown as
		// the root of a separate view, and the colour supplier reads the view's font style. The
		// click listener is attached to every figure created here.
		IFigure f = new DatastoreFieldFigure(transparent.getBounds().width, () -> isInView() ? ColorConstants.gray : null, () -> getFontStyleColor());

		f.addMouseListener(mouseListener);

		return f;
	}

	/**
	 * Returns null when the view has no FontStyle, leaving the colour choice to the figure.
	 */
	private Color getFontStyleColor() {
		FontStyle style = (FontStyle) this.getNotationView().getStyle(NotationPackage.Literals.FONT_STYLE);

		if (style == null)
			return null;

		return DiagramColorRegistry.getInstance().getColor(style.getFontColor());
	}

	/**
	 * After the superclass activates, the figure is hidden if the field's direct parent is
	 * collapsed, and the disablement colour is set from the Enable and mapped state. Exceptions
	 * are printed, so activation still completes.
	 */
	public void activate() {
		super.activate();
		try {
			EObject obj = resolveSemanticElement();
			if (obj instanceof Field && obj.eContainer() != null) {
				// hide the field when its parent is collapsed
				if (((Field) obj).getParent() != null)
					if (!((Field) obj).getParent().isExpand()) {
						getFigure().setVisible(false);
					}
			}
			if (obj instanceof Field) {
				((DatastoreFieldFigure) getFigure()).setDisablementColor(!((Field) obj).isEnable(), ((Field) obj).isMapped());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Recurses from the given field up through its parents. For a field C under B under A it
	 * appends commands for C, B and A in that order, each only when an edit part is found under
	 * this part's parent. Each command creates a FontStyle if it is missing, and then makes a
	 * field with a mapped child italic blue and any other field plain black.
	 */
	private void buildRefreshMappingCommand(CompoundCommand cc, Field f) {

		if (f == null)
			return;

		FieldEditPart fep = (FieldEditPart) findEditPart(getParent(), f);

		if (fep != null) {

			final View v = fep.getNotationView();

			RecordingCommand rc = new RecordingCommand(getEditingDomain()) {

				protected void doExecute() {

					FontStyle s = (FontStyle) v.getStyle(NotationPackage.eINSTANCE.getFontStyle());

					if (s == null) {
						s = NotationFactory.eINSTANCE.createFontStyle();
						v.getStyles().add(s);
					}

					// hasMappedChild is read when the command executes, not when it is built.
					if (((Field) v.getElement()).hasMappedChild()) {
						s.setItalic(true);

						s.setFontColor(FigureUtilities.colorToInteger(ColorConstants.blue));
					} else {
						s.setFontColor(FigureUtilities.colorToInteger(ColorConstants.black));
						s.setItalic(false);
					}
				}
			};

			cc.append(rc);
		}

		if (f.getParent() != null)
			buildRefreshMappingCommand(cc, f.getParent());
	}

	/**
	 * Selected labels are always drawn white. Unselected labels use the FontStyle colour, or black
	 * when the view has no style.
	 */
	protected void refreshFontColor() {
		FontStyle style = (FontStyle) this.getNotationView().getStyle(NotationPackage.Literals.FONT_STYLE);

		if (style != null) {
			if (getSelected() == EditPart.SELECTED_NONE)
				setFontColor(DiagramColorRegistry.getInstance().getColor(style.getFontColor()));
			else
				setFontColor(ColorConstants.white);
		} else {
			if (getSelected() == EditPart.SELECTED_NONE)
				setFontColor(ColorConstants.black);
			else
				setFontColor(ColorConstants.white);
		}

	}

	protected void refreshFont() {
		FontStyle style = (FontStyle) getNotationView().getStyle(NotationPackage.eINSTANCE.getFontStyle());
		if (style != null) {
			// Bold and italic flags are combined into one SWT style value; with neither set the
			// value is SWT.NORMAL.
			FontData fontData = new FontData(style.getFontName(), style.getFontHeight(), (style.isBold() ? SWT.BOLD : SWT.NORMAL) | (style.isItalic() ? SWT.ITALIC : SWT.NORMAL));
			setFont(fontData);
		}
	}

	/**
	 * Hiding hides the owner's whole subtree. Showing shows direct children and then descends with
	 * show only into expanded children; a collapsed child is shown, but its descendants are
	 * hidden. Children without an edit part or figure are skipped together with their subtrees.
	 */
	private static void showHideChildFigure(boolean show, Field owner, IGraphicalEditPart parentEp) {
		for (Field f : owner.getChildren()) {
			IGraphicalEditPart fep = (IGraphicalEditPart) parentEp.findEditPart(parentEp, f);
			if (fep != null && fep.getFigure() != null) {
				fep.getFigure().setVisible(show);
				if (!show) {
					showHideChildFigure(show, f, parentEp);
				} else {
					if (f.isExpand()) {
						showHideChildFigure(show, f, parentEp);
					} else {
						showHideChildFigure(false, f, parentEp);
					}
				}
			}
		}
	}

	/**
	 * True only when datastore views are supported and another top-level view in the diagram
	 * points to the same element as the enclosing container's view. That view must also be a
	 * NodeView whose sub-element is this field, meaning the field is the root of a separate view.
	 */
	private boolean isInView() {
		if (MapDragDropEditPolicy.supportDatastoreView()) {
			EditPart ep = getParent();
			while (ep != null && !(ep instanceof ContainerEditPart))
				ep = ep.getParent();

			View view = ((View) ep.getModel());

			if (view == null || view.getDiagram() == null)
				return false;

			for (Object child : view.getDiagram().getChildren()) {
				if (child instanceof View && ((View) child).getElement() == view.getElement() && child != view) {
					if (child instanceof NodeView && ((NodeView) child).getSubElement() == ((View) getModel()).getElement())
						return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Allows to search an <code>EditPart</code> that represents a given
	 * <code>EObject</code>
	 *
	 * @return An <code>EditPart</code> that represent the <code>EObject</code>
	 * @param epBegin
	 *            The first <code>EditPart</code> to analyze when we're searching
	 * @param theElement
	 *            The element to search
	 */
	@Override
	public EditPart findEditPart(EditPart epBegin, EObject theElement) {
		if (theElement == null)
			return null;
		// Find the EditPart to analyze
		EditPart epStart = null;
		if (epBegin == null)
			epStart = this;
		else
			epStart = epBegin;

		// Analyze the current EditPart ?
		View view = (View) ((IAdaptable) epStart).getAdapter(View.class);
		if (view != null) {
			EObject el = ViewUtil.resolveSemanticElement(view);
			if (el != null && el.equals(theElement)) {
				return epStart;
			}
		}

		// Else analyze the children ?
		ListIterator childIterator = epStart.getChildren().listIterator();
		while (childIterator.hasNext()) {
			EditPart epChild = (EditPart) childIterator.next();
			EditPart elementEP = findEditPart(epChild, theElement);
			if (elementEP != null) {
				if (elementEP instanceof FieldEditPart) {
					if (!((FieldEditPart) elementEP).isInView()) {
						return elementEP;
					}
				} else {
					return elementEP;
				}
			}
		}

		// We didn't find
		return null;
	}

	/**
	 * Collects the icons from slot 0 up to and including lastCountIcons, followed by the
	 * label.
	 */
	public List<Object> getCopy() {
		List<Object> res = new ArrayList<Object>();

		// Uses the count from the latest icon layout; when that layout was skipped the count is 0,
		// so only slot 0 is copied.
		for (int i = 0; i <= lastCountIcons; i++) {

			Image icon = ((DatastoreFieldFigure) getFigure()).getFieldLabelFigure().getIcon(i);

			res.add(icon);
		}
		res.add(getFieldLabel());
		return res;
	}
}
