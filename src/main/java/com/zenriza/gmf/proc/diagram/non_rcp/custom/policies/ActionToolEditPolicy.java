/*
 * Attaches a floating tool palette to a process action node in a GMF diagram. The palette is a
 * translucent rounded rectangle drawn behind and around the node, with clickable handles placed on
 * its sides. The handles create links and parameters, toggle boolean features of the action, pick
 * a restart point, open drawers and popups, and resize the node. Selection changes, and mouse
 * motion over the node, its children, its connections and the handles, drive showSelection and
 * hideSelection, which build the handle lists lazily and tear them down again. All locators
 * measure against the feedback figure, so relocate sizes that figure first and then revalidates
 * every handle. A second set of handles above the node is recomputed from the model on refresh and
 * on background color changes, and a static cache scales icons to each handle's on-screen size.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.engine.core.common.objects2.IVariable;
import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RestartPointType;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionProcessRefEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.SubActionProcessEditPart;
import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.figure.CustomSizedNodeFigure;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.diagram.non_rcp.providers.ProcElementTypes;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.custom.out.tools.FigureColoringHelper;
import com.zenriza.ui.engine.EngineGlobal;
import com.drarara.xdi.designer.core.MonitorCapability;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.AbstractBackground;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.NodeListener;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomListener;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.tools.ResizeTracker;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.commands.SetPropertyCommand;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.handles.ConnectionHandle;
import org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.RoundedRectangleBorder;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.gmf.runtime.gef.ui.internal.l10n.Cursors;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Edit policy for action nodes that also listens for zoom changes, so the palette can be
 * repositioned, and for background color changes of a CustomSizedNodeFigure host, so the error
 * handles can be re-evaluated.
 */
@SuppressWarnings("restriction")
public class ActionToolEditPolicy extends GraphicalEditPolicyEx implements ZoomListener, CustomSizedNodeFigure.IBackgroundColorChangeListener   {

	/**
	 * Smallest height, in pixels, given to the south-east resize handle, however little room the
	 * east handles leave below them.
	 */
	private static final int MINIMUM_HEIGHT = 15;

	/**
	 * Reserved extent used by BorderLocator: a side's handles are shifted by one extra slot only
	 * when their total length is below the side's length minus this value minus 4.
	 */
	private static final int ELEMENT_WIDTH = 40;

	/**
	 * Base margin in unzoomed pixels. The feedback figure grows by this much on each side of the
	 * host, it is the feedback corner size and the resize handle width, and refresh passes it as
	 * the starting offset for the permanent handles.
	 */
	public static final int DEFAULT_WIDTH = 20;

	public static final String ROLE = "proc.actionToolRole";

	/**
	 * Icon of the create-parameter handle, loaded in the static block; it stays null if loading
	 * fails.
	 */
	public static Image parameterImg;
	
	/**
	 * Icon of the begin-action toggle. This initializer runs before the static block below because
	 * static initializers run in source order.
	 */
	public static Image beginImg = ExtendedImageRegistry.getInstance().getImage(ProcEditPlugin.INSTANCE.getImage("full/obj16/31.png"));
	/**
	 * Icon of the enablement toggle. This field and the following images are assigned in the
	 * static block and stay null if an earlier step there throws.
	 */
	public static Image enabledImg;
	public static Image errorToleratedImg;
	public static Image IMG_RESTARTTYPE_DEFAULT;
	public static Image IMG_RESTARTTYPE_CLOSE;
	public static Image IMG_RESTARTTYPE_OPEN;
	

	/**
	 * Keeps the palette in step with selection. A selected host keeps its tools and border visible
	 * and sets selectionActivated, which makes the hover listeners stop hiding them. Deselection
	 * removes both.
	 */
	private EditPartListener selectionListener = new EditPartListener.Stub() {
		public void selectedStateChanged(EditPart part) {
			if (part.getSelected() == EditPart.SELECTED || part.getSelected() == EditPart.SELECTED_PRIMARY) {
				showSelection();
				selectionActivated = true;
				showBorder();
			} else {
				hideSelection();
				selectionActivated = false;
				hideBorder();
			}
		}

		// hideHandles empties the handles list, so the following showSelection rebuilds every
		// handle against the new child structure. The new child's subtree also gets the selection
		// and motion listeners.
		public void childAdded(EditPart child, int index) {
			registerSelectionListener(child);
			if (active) {
				hideHandles();
				showSelection();
			}
		}

		// Mirrors childAdded: listeners leave the removed subtree and the handles are rebuilt
		// without it.
		public void removingChild(EditPart child, int index) {
			unregisterSelectionListener(child);
			if (active) {
				hideHandles();
				showSelection();
			}
		}

	};

	/**
	 * Connections attached after activation get the hover listener too, so moving over a
	 * connection is included in the hide checks.
	 */
	private NodeListener nodeListener = new NodeListener() {

		public void targetConnectionAdded(ConnectionEditPart connection, int index) {
			connection.getFigure().addMouseMotionListener(motionListener);
		}

		public void sourceConnectionAdded(ConnectionEditPart connection, int index) {
			connection.getFigure().addMouseMotionListener(motionListener);
		}

		public void removingTargetConnection(ConnectionEditPart connection, int index) {
			connection.getFigure().removeMouseMotionListener(motionListener);
		}

		public void removingSourceConnection(ConnectionEditPart connection, int index) {
			connection.getFigure().removeMouseMotionListener(motionListener);
		}
	};

	/**
	 * Moving the host figure re-runs relocate, so the feedback rectangle and every handle follow
	 * the node.
	 */
	private FigureListener moveListener = new FigureListener() {

		public void figureMoved(IFigure source) {
			relocate();
		}
	};

	/**
	 * Every handle that hideHandles removes. The four directional lists hold the handles of one
	 * side each; BorderLocator reads a handle's index in its side list as its slot, so insertion
	 * order decides position.
	 */
	protected List<IFigure> handles = new ArrayList<IFigure>();
	protected List<IFigure> northHandles = new ArrayList<IFigure>();
	protected List<IFigure> southHandles = new ArrayList<IFigure>();
	protected List<IFigure> eastHandles = new ArrayList<IFigure>();
	protected List<IFigure> westHandles = new ArrayList<IFigure>();
	/**
	 * The permanent handles shown above the node are kept in these fields. Each is null while not
	 * shown, and they are managed by updatePermanentHandles rather than by the handles list.
	 */
	protected ToolHandle showParamHandle;
	protected ToolHandle showMdLinkHandle;
	protected AbstractHandle coreStacktraceHandle;
	protected AbstractHandle generationConditionHandle;

	/**
	 * Rounded rectangle drawn around the host. It is created lazily by createSelectionFeedback and
	 * is never reset to null afterwards.
	 */
	protected IFigure selectionFeedbackFigure;

	/**
	 * Border shown only while the host is selected; hover alone shows the fill without it.
	 */
	protected RoundedRectangleBorder selectionFeedbackFigureBorder;

	/**
	 * True while the host is selected; the hover and viewer-exit listeners return early in that
	 * state.
	 */
	protected boolean selectionActivated = false;

	/**
	 * Cache from a base image to a map of requested size to scaled image. It is created in the
	 * static block, after the image loading, so it exists even when loading fails.
	 */
	private static HashMap<Image, HashMap<Dimension, Image>> scaledImage;

	public static Image disableImage;

    /**
     * Returns the base image scaled to sz, building it only on the first request for that base and
     * size. A zero width or height is replaced by 16 in the passed Dimension itself. For example,
     * a 16x16 icon drawn into 24x24 bounds at zoom 1.5 is scaled once, and later paints at the
     * same size reuse it because Dimension keys compare by width and height.
     */
    static Image getScaledImage(Image base, Dimension sz) {
        if (sz.width == 0) sz.width = 16;
        if (sz.height == 0) sz.height = 16;
        if (scaledImage.get(base) == null) scaledImage.put(base, new HashMap<Dimension, Image>());
        Image ret = scaledImage.get(base).get(sz);
        if (ret == null) {
            ImageData dt = base.getImageData();
           	ImageData newDt = dt.scaledTo(sz.width, sz.height);
           	ret = new Image(base.getDevice(), newDt);
           	scaledImage.get(base).put(sz,ret);
        }
        return ret;
    }
    
	/**
	 * Icon-only handle: a stack layout holding a single ImageFigure child that fills the handle,
	 * painted in the action tool color and highlighted with a border while hovered.
	 */
	public static class ToolHandle extends AbstractHandle {

		private org.eclipse.draw2d.LineBorder border = new org.eclipse.draw2d.LineBorder(FigureColoringHelper.getColorActionTools(), 1);

		/**
		 * img may be null, in which case subclasses set the image later. handleListener may be
		 * null, in which case only hover behaviour is wired.
		 */
		public ToolHandle(IGraphicalEditPart owner, Locator loc, Cursor c, Image img, MouseListener handleListener) {
			super(owner, loc, c);
			setLayoutManager(new StackLayout());
			createContent(img, handleListener);
			setBackgroundColor(FigureColoringHelper.getColorActionTools());
		}

		protected void createContent(Image img, MouseListener handleListener) {
			ImageFigure f = new ImageFigure(img) {

				@Override
                protected void paintFigure(Graphics graphics) {
						if (isOpaque())
							graphics.fillRectangle( getBounds() );
		
						if ( getBorder() instanceof AbstractBackground ) 
							((AbstractBackground)getBorder()).paintBackground( this , graphics , NO_INSETS );
						
				        if (getImage() == null)
				            return;
		
				        Rectangle area = getBounds().getCropped(getInsets());
		
				        int y = area.y;
				        int x = area.x;
		
		
				        Dimension sz = getBounds().getSize();
				        graphics.drawImage(getScaledImage(getImage(), sz ), x, y );
				    }
				
			};
			add( f );

			// The click listener goes on the image child, because the child covers the handle and
			// receives the mouse presses.
			if (handleListener != null)
				f.addMouseListener(handleListener);

			// Hover highlight. The override of addMouseMotionListener forwards this listener to
			// the image child as well, since the child already exists at this point.
			addMouseMotionListener(new MouseMotionListener.Stub() {

				@Override
                public void mouseEntered(MouseEvent me) {
					setBorder(border);
					setOpaque(true);

				}

				@Override
                public void mouseExited(MouseEvent me) {
					setBorder(null);
					setOpaque(false);
				}
			});
		}

		/**
		 * While highlighted, the fill is painted with the helper's alpha raised by 100. Pushing
		 * and popping the graphics state keeps that alpha from leaking into later painting.
		 */
		protected void paintFigure(Graphics graphics) {

			if (isOpaque()) {
				graphics.pushState();
				graphics.setAlpha(FigureColoringHelper.getColorActionAlpha() + 100);
				super.paintFigure(graphics);
				graphics.popState();
			} else
				super.paintFigure(graphics);

		}

		/**
		 * The highlight border uses the helper's alpha raised by 150, so it is drawn more solid
		 * than the fill.
		 */
		protected void paintBorder(Graphics graphics) {
			if (isOpaque()) {
				graphics.pushState();
				graphics.setAlpha(FigureColoringHelper.getColorActionAlpha() + 150);
				super.paintBorder(graphics);
				graphics.popState();
			} else
				super.paintBorder(graphics);
		}

		/**
		 * Listeners are forwarded to the first child, the image, because motion events over the
		 * icon are delivered to it rather than to the handle.
		 */
		@Override
		public void addMouseMotionListener(MouseMotionListener listener) {
			super.addMouseMotionListener(listener);
			if (!getChildren().isEmpty())
				((IFigure) getChildren().get(0)).addMouseMotionListener(listener);

		}

		@Override
		public void removeMouseMotionListener(MouseMotionListener listener) {
			super.removeMouseMotionListener(listener);
			if (!getChildren().isEmpty())
				((IFigure) getChildren().get(0)).removeMouseMotionListener(listener);

		}

		/**
		 * No drag tracker, so the handle cannot be dragged; clicks are handled only by the mouse
		 * listeners on its image.
		 */
		@Override
		protected DragTracker createDragTracker() {
			return null;
		}

		/**
		 * Any point inside the bounds resolves to the handle itself, so findFigureAt lookups never
		 * descend into the image child.
		 */
		@Override
		public IFigure findFigureAt(int x, int y, TreeSearch search) {
			if (getBounds().contains(x, y))
				return this;
			else
				return super.findFigureAt(x, y, search);

		}
		/**
		 * No-op hooks. The policy's refresh calls refresh on every ToolHandle in handles, and
		 * hideHandle calls dispose; subclasses override them to sync with or detach from the
		 * model.
		 */
		public void refresh() {			
		}
		
		public void dispose() {
		}

		@Override
		public void setBounds(Rectangle rect) {
	        boolean resizeImage = false;
	        super.setBounds(rect);
		}
	}

	/**
	 * Toggle for a Boolean feature of the host's semantic element. A click sets the negated value
	 * through an undoable SetCommand, and a model adapter flips the icon whenever that feature is
	 * set. inverted starts equal to the feature value and changes on each flip.
	 */
	public class BooleanFeatureHandle extends ToolHandle {

		private boolean inverted = false;

		private Image baseImage;
		private Adapter adapter;
		private boolean swapWithDIsable;

		protected BooleanFeatureHandle(IGraphicalEditPart owner, Locator loc, Cursor c, Image img, final EStructuralFeature feature, boolean swapWithDisable) {
			super(owner, loc, c, img, null);
			this.swapWithDIsable = swapWithDisable;
			baseImage = img;

			EObject eo = owner.resolveSemanticElement();

			// Comparing against Boolean.TRUE by identity; a true value at creation flips the icon
			// once, so inverted matches the model from the start.
			if (Boolean.TRUE == eo.eGet(feature)) {
				invertIcon();
			}

			MouseListener l = new MouseListener.Stub() {

				@Override
				public void mousePressed(MouseEvent me) {
					EObject eo = owner.resolveSemanticElement();
					// The element is resolved again on each press rather than captured, and the
					// value read at press time is negated, so repeated clicks alternate the value.
					SetCommand c = new SetCommand(owner.getEditingDomain(), eo, feature, !((Boolean) eo.eGet(feature)));
					owner.getEditingDomain().getCommandStack().execute(c);
				}
			};
			((IFigure) getChildren().get(0)).addMouseListener(l);
			// Each SET notification for this feature flips the icon once; notifications for other
			// features of the element are ignored.
			Adapter adapter = new AdapterImpl() {

				@Override
				public void notifyChanged(Notification msg) {
					if (msg.getEventType() == Notification.SET && msg.getFeature() != null && msg.getFeature().equals(feature)) {
						invertIcon();
					}
				}
			};
			this.adapter = adapter;
			eo.eAdapters().add(adapter);
		}

		/**
		 * Switches between the base icon and a composed image. Without swapping, the composed
		 * image wraps the base icon alone. With swapping, used for enablement, it wraps the
		 * disable icon instead. The composed result is a different Image object from baseImage,
		 * which lets refresh tell the two states apart by identity.
		 */
		public void invertIcon() {
			ImageFigure f = (ImageFigure) getChildren().get(0);
			if (!swapWithDIsable) {
				if (inverted)
					f.setImage(baseImage);
				else {
					List l = new ArrayList();
					l.add(baseImage);
					f.setImage(ExtendedImageRegistry.getInstance().getImage(new ComposedImage(l)));
				}

			} else {
				if (inverted)
					f.setImage(baseImage);
				else {
					List l = new ArrayList();
					l.add(ActionToolEditPolicy.disableImage);
					f.setImage(ExtendedImageRegistry.getInstance().getImage(new ComposedImage(l)));

				}

			}
			inverted = !inverted;
		}
		
		/**
		 * Repairs the icon when it disagrees with inverted. An inverted handle still showing the
		 * exact base image gets the base icon with the disable overlay. A non-inverted handle
		 * showing anything else gets the base image back.
		 */
		@Override
		public void refresh() {
			ImageFigure f = (ImageFigure) getChildren().get(0);
			if (inverted && f.getImage() == baseImage) {
				List l = new ArrayList();
				l.add(baseImage);
				l.add(ActionToolEditPolicy.disableImage);
				f.setImage(ExtendedImageRegistry.getInstance().getImage(new ComposedImage(l)));
				}
			else {
				if (!inverted && f.getImage() != baseImage) {
					f.setImage(baseImage);
				}
			}
			
		}
		
		/**
		 * Detaches the adapter so a hidden handle no longer reacts to model changes. The null
		 * check covers an owner whose element no longer resolves.
		 */
		public void dispose() {
			EObject eo = ((IGraphicalEditPart) getOwner()).resolveSemanticElement();
			if (eo != null)
				eo.eAdapters().remove(adapter);
		}
	}
	
	/**
	 * Click action of one restart option: sets the host action's restart point to the fixed type
	 * through an undoable SetCommand on the host's editing domain.
	 */
	private class RestartPointMouseListener extends MouseListener.Stub {

		private RestartPointType type;

		public RestartPointMouseListener(RestartPointType type) {
		    this.type = type;
        }

		@Override
		public void mousePressed(MouseEvent me) {
			SetCommand c = new SetCommand(((IGraphicalEditPart)getHost()).getEditingDomain(), ((IGraphicalEditPart)getHost()).resolveSemanticElement(), ProcPackage.eINSTANCE.getAction_RestartPoint(),type);
			((IGraphicalEditPart)getHost()).getEditingDomain().getCommandStack().execute(c);
		}
	}

    
	/**
	 * Shows the action's current restart point as its icon. A click toggles a column of three
	 * option handles just to its right; picking one sets the restart point, and the adapter then
	 * updates this icon.
	 */
	@SuppressWarnings("unchecked")
    public class RestartPointHandle extends ToolHandle {

        /**
         * The three option handles, positioned relative to this handle with EastHandleLocator at
         * vertical offsets -16, 0 and 16 and a horizontal offset of 18.
         */
        private List<ToolHandle> typesHandles = new ArrayList<ToolHandle>();
        private boolean expanded = false;
        private Adapter adapter;

        /**
         * Passes a null image so the icon comes only from refresh, which runs at the end of the
         * constructor.
         */
        protected RestartPointHandle(IGraphicalEditPart owner, Locator loc, Cursor c) {
            super(owner, loc, c, null, null);
            EObject eo = owner.resolveSemanticElement();

            // Init each restart type
			typesHandles.add(new ToolHandle(owner, new EastHandleLocator(this, -16, 18), c, IMG_RESTARTTYPE_DEFAULT, new RestartPointMouseListener(RestartPointType.DEFAULT)));
			typesHandles.get(0).setToolTip(new Label(Messages.ActionToolEditPolicy_11));
			typesHandles.add(new ToolHandle(owner, new EastHandleLocator(this, 0, 18), c, IMG_RESTARTTYPE_OPEN, new RestartPointMouseListener(RestartPointType.OPEN)));
			typesHandles.get(1).setToolTip(new Label(Messages.ActionToolEditPolicy_12));
			typesHandles.add(new ToolHandle(owner, new EastHandleLocator(this, 16, 18), c, IMG_RESTARTTYPE_CLOSE, new RestartPointMouseListener(RestartPointType.CLOSE)));
			typesHandles.get(2).setToolTip(new Label(Messages.ActionToolEditPolicy_13));

			// Expand in types selection
            MouseListener l = new MouseListener.Stub() {

				@Override
				public void mousePressed(MouseEvent me) {
				    // Expanding adds the option handles to the handle layer together with the
				    // hover listeners, so hovering an option keeps the palette open. Collapsing
				    // removes them from the layer and detaches those listeners again.
				    expanded = !expanded;
					IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
					if (expanded) {
						for (IFigure o : typesHandles) {
						     o.addMouseMotionListener(motionListener);
						     ((IFigure) o.getChildren().get(0)).addMouseMotionListener(motionListener);
							if (additionalMotionListeners != null) {
								for (MouseMotionListener l : additionalMotionListeners) {
								     o.addMouseMotionListener(l);
								     ((IFigure) o.getChildren().get(0)).addMouseMotionListener(l);
								}
							}
							layer.add(o);
						}
					} else {
						for (IFigure o : typesHandles) {
						     o.removeMouseMotionListener(motionListener);
						     ((IFigure) o.getChildren().get(0)).removeMouseMotionListener(motionListener);
							if (additionalMotionListeners != null) {
								for (MouseMotionListener l : additionalMotionListeners) {
								     o.removeMouseMotionListener(l);
								     ((IFigure) o.getChildren().get(0)).removeMouseMotionListener(l);
								}
							}

							if (layer.getChildren().contains(o)) {
								layer.remove(o);
							}
							
						    if (o instanceof ToolHandle)
						        ((ToolHandle) o).dispose();
						}
					}

				}
			};
			((IFigure) getChildren().get(0)).addMouseListener(l);
            // Any SET of the restart point re-reads the model and updates the icon.
            Adapter adapter = new AdapterImpl() {

                @Override
                public void notifyChanged(Notification msg) {
                    if (msg.getEventType() == Notification.SET && msg.getFeature().equals(ProcPackage.eINSTANCE.getAction_RestartPoint())) {
                        refresh();
                    }
                }
            };
            this.adapter = adapter;
            eo.eAdapters().add(adapter);
            refresh();
		}

        /**
         * Besides detaching the adapter, this takes any still expanded option handles off the
         * handle layer, so hiding the palette while the options are open leaves none behind.
         */
        @Override
		public void dispose() {
			EObject eo = ((IGraphicalEditPart) getOwner()).resolveSemanticElement();
			if (eo != null)
				eo.eAdapters().remove(adapter);

			IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
			for (IFigure o : typesHandles) { 
			     o.removeMouseMotionListener(motionListener);
			     ((IFigure) o.getChildren().get(0)).removeMouseMotionListener(motionListener);
				if (additionalMotionListeners != null) {
					for (MouseMotionListener l : additionalMotionListeners) {
					     o.removeMouseMotionListener(l);
					     ((IFigure) o.getChildren().get(0)).removeMouseMotionListener(l);
					}
				}

				if (layer.getChildren().contains(o)) {
					layer.remove(o);
				}
				
			    if (o instanceof ToolHandle)
			        ((ToolHandle) o).dispose();
			}
		}

		/**
		 * Maps the action's RestartPointType to its icon; a value outside the three known cases
		 * leaves the current icon unchanged.
		 */
		@Override
		public void refresh() {
			Action eo = (Action) ((IGraphicalEditPart) getOwner()).resolveSemanticElement();
			ImageFigure f = (ImageFigure) getChildren().get(0);
			switch (eo.getRestartPoint()) {
            case DEFAULT:
                f.setImage(IMG_RESTARTTYPE_DEFAULT);
                break;
            case OPEN:
                f.setImage(IMG_RESTARTTYPE_OPEN);
                break;
            case CLOSE:
                f.setImage(IMG_RESTARTTYPE_CLOSE);
                break;
            default:
                break;
            }
		}
		
	}

	/**
	 * Hover logic. Entering a figure inside the host figure's subtree shows the palette.
	 * Connections and handles carry this listener too, but they are not descendants of the host,
	 * so they only take part in the hide checks.
	 */
	private MouseMotionListener motionListener = new MouseMotionListener.Stub() {

		@Override
		public void mouseEntered(MouseEvent me) {
			if (selectionActivated)
				return;
			IFigure f = (IFigure) me.getSource();
			while (f != null) {
				if (f == getHostFigure()) {
					showSelection();
					return;
				} else
					f = f.getParent();
			}
		}
		
		// Hides the palette when the pointer, converted to absolute coordinates, lies neither in
		// the feedback figure's absolute bounds nor in any handle's bounds. Nothing happens while
		// the host is selected or before the feedback figure exists.
		private void handleMouseLeavedArea(MouseEvent me) {
			if (selectionActivated)
				return;
			if (selectionFeedbackFigure == null)
				return;
			Point pt = new Point(me.x, me.y);
			Rectangle r = selectionFeedbackFigure.getBounds().getCopy();
			selectionFeedbackFigure.translateToAbsolute(r);
			((IFigure) me.getSource()).translateToAbsolute(pt);
			if (r.contains(pt))
				return;
			else {
				for (IFigure f : handles) {
					if (f.getBounds().contains(pt))
						return;
				}
				if (handles.isEmpty() || !handles.get(handles.size() - 1).getBounds().contains(pt))
					hideSelection();
			}
		}

		@Override
		public void mouseExited(MouseEvent me) {
			handleMouseLeavedArea(me);
		}

		// Movement counts only over a handle or its image child. This catches the pointer sliding
		// off a handle that sticks out beyond the feedback rectangle.
		public void mouseMoved(MouseEvent me) {
			if (handles.contains(me.getSource()) || handles.contains(((IFigure) me.getSource()).getParent())) {
				handleMouseLeavedArea(me);
			}

		}
	};

	/**
	 * SWT listener on the viewer control: leaving the canvas entirely hides an unselected host's
	 * palette, even if no draw2d exit event arrived.
	 */
	private MouseTrackListener viewerMouseListener = new MouseTrackAdapter() {
		@Override
        public void mouseExit(org.eclipse.swt.events.MouseEvent e) {
			if (selectionActivated)
				return;
			hideSelection();
		}
	};

	/**
	 * Collects the permanent handles that currently exist, in a fixed order, skipping those that
	 * are null.
	 */
	private List<IFigure> getPermanentHandles() {
		List<IFigure> l = new ArrayList<IFigure>();
		if (coreStacktraceHandle != null)
			l.add(coreStacktraceHandle);

		if (showMdLinkHandle != null)
			l.add(showMdLinkHandle);

		if (showParamHandle != null)
			l.add(showParamHandle);

		if (generationConditionHandle != null)
			l.add(generationConditionHandle);

		return l;
	}

	private void updatePermanentHandleBoundaries() {
	}

	/**
	 * Set between activate and deactivate; refresh does nothing outside that window.
	 */
	private boolean isActive = false;

	/**
	 * Registers the listeners and then shows the palette, hiding it again when the host is not
	 * selected. The show step creates the feedback figure, which hideSelection keeps, unless
	 * showSelection returned early because a lone connection was selected.
	 */
	@Override
    public void activate() {
		isActive = true;
		getHost().getViewer().getControl().addMouseTrackListener(viewerMouseListener);
		if (getHostFigure() instanceof CustomSizedNodeFigure)
			((CustomSizedNodeFigure) getHostFigure()).addBackGroundColorListener(this);
		super.activate();
		addSelectionListener();
		showSelection();
		if (!getHost().getViewer().getSelectedEditParts().contains(getHost()))
			hideSelection();
	}

	@Override
    public void deactivate() {
		// Each cleanup step runs inside the try, so an exception from a disposed viewer or figure
		// is printed and super.deactivate still runs. The permanent handles are hidden one by one
		// because hideHandles covers only the handles list.
		isActive = false;
		try {
			getHost().getViewer().getControl().removeMouseTrackListener(viewerMouseListener);
			if (getHostFigure() instanceof CustomSizedNodeFigure)
				((CustomSizedNodeFigure) getHostFigure()).removeBackGroundColorListener(this);
			hideHandles();
			hideHandle(showMdLinkHandle);
			hideHandle(showParamHandle);
			hideHandle(generationConditionHandle);
			hideHandle(coreStacktraceHandle);
			hideFeedback();

			removeSelectionListener();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		super.deactivate();
	}

	/**
	 * True from showSelection until hideSelection; tells the child listeners whether the handles
	 * must be rebuilt.
	 */
	private boolean active = false;

	@SuppressWarnings("unchecked")
    protected void showSelection() {
		// When the host is unselected and the only selected part is a connection, no palette is
		// shown, so hovering a node does not cover a connection being edited.
		if (getHost().getSelected() == EditPart.SELECTED_NONE && getHost().getViewer().getSelectedEditParts().size() == 1 && getHost().getViewer().getSelectedEditParts().get(0) instanceof ConnectionEditPart)
			return;
		// Passes true to the host figure's setTranslateAnchor and revalidates its connections
		// before the tools appear; hideSelection does the same with false.
		recomputeOwnerConnectionHandles(true);

		if (selectionFeedbackFigure == null)
			createSelectionFeedback();
		// Handles are built only when the list is empty, so repeated calls reuse them, while
		// hideHandles forces a full rebuild next time.
		if (handles.isEmpty())
			createHandles();

		showFeedback();
		showHandles();
		active = true;
		// Listeners registered through addListenerToBorder before the feedback figure existed are
		// attached here on each show; hideSelection detaches them again.
		if (additionalMotionListeners != null) {
			for (MouseMotionListener l : additionalMotionListeners) {
				selectionFeedbackFigure.addMouseMotionListener(l);
			}
		}

	}

	/**
	 * Wires the hover listener and any extra listeners onto the handle, then puts it on the handle
	 * layer so it paints above all nodes.
	 */
	private void showHandle(IFigure handle) {
		IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
		handle.addMouseMotionListener(motionListener);
		if (additionalMotionListeners != null) {
			for (MouseMotionListener l : additionalMotionListeners) {
				handle.addMouseMotionListener(l);
			}
		}
		layer.add(handle);
	}

	protected void showHandles() {
		for (IFigure o : handles)
			showHandle(o);

	}

	/**
	 * Sizes the feedback figure first, then inserts it at index 0 of the host's parent so it
	 * paints beneath the host and its siblings.
	 */
	protected void showFeedback() {
		relocate();
		getHostFigure().getParent().add(selectionFeedbackFigure, 0);

	}
	
	/**
	 * Connection-creation handle of the given link type with the same hover highlight and icon
	 * scaling as ToolHandle. The bind flag is passed through to the superclass.
	 */
	private class LinkHandle extends CustomLinkEditPolicy.CustomConnectionHandle {

		private org.eclipse.draw2d.LineBorder border = new org.eclipse.draw2d.LineBorder(FigureColoringHelper.getColorActionTools(), 1);

		public LinkHandle(IGraphicalEditPart ownerEditPart, ConnectionHandle.HandleDirection relationshipDirection, String tooltip, IElementType linkType, boolean bind) {
			super(ownerEditPart, relationshipDirection, tooltip, linkType, bind);
			setBackgroundColor(FigureColoringHelper.getColorActionTools());

			this.addMouseMotionListener(new MouseMotionListener.Stub() {

				@Override
				public void mouseEntered(MouseEvent me) {
					setBorder(border);
					setOpaque(true);

				}

				@Override
				public void mouseExited(MouseEvent me) {
					setBorder(null);
					setOpaque(false);
				}
			});

			
			// Adds an image child that draws the superclass icon scaled to the handle's bounds, so
			// the icon follows the zoom level like the ToolHandle icons.
			ImageFigure f = new ImageFigure(getImage(4)) {

				@Override
				protected void paintFigure(Graphics graphics) {
	    				if (isOpaque())
	    					graphics.fillRectangle( getBounds() );
	
	    				if ( getBorder() instanceof AbstractBackground ) 
	    					((AbstractBackground)getBorder()).paintBackground( this , graphics , NO_INSETS );
			
					        if (getImage() == null)
					            return;
			
					        Rectangle area = getBounds().getCropped(getInsets());
			
					        int y = area.y;
					        int x = area.x;
			
			
					        Dimension sz = getBounds().getSize();
					        graphics.drawImage(getScaledImage(getImage(), sz ), x, y );
        }
			};
			add(f);

		}

		@Override
		protected void paintFigure(Graphics graphics) {
			if (isOpaque()) {
				graphics.pushState();
				graphics.setAlpha(FigureColoringHelper.getColorActionAlpha() + 100);
				super.paintFigure(graphics);
				graphics.popState();
			} else
				super.paintFigure(graphics);

		}

		@Override
		protected void paintBorder(Graphics graphics) {
			if (isOpaque()) {
				graphics.pushState();
				graphics.setAlpha(FigureColoringHelper.getColorActionAlpha() + 150);
				super.paintBorder(graphics);
				graphics.popState();
			} else
				super.paintBorder(graphics);
		}
		
		/**
		 * Each validation pass first relocates the handle against its locator, so it tracks the
		 * current feedback position, before laying out and validating its children.
		 */
		@Override
		public void validate() {
			if (isValid())
				return;
			getLocator().relocate(this);
			if (isValid())
				return;
			setValid(true);
			layout();
			for (int i = 0; i < getChildren().size(); i++)
				((IFigure) getChildren().get(i)).validate();
		}

		@Override
		protected DragTracker createDragTracker() {
			return new CustomLinkEditPolicy.CustomConnectionHandleTool(this) {

				@SuppressWarnings("unchecked")
				@Override
                protected boolean updateTargetUnderMouse() {
					// Finds the edit part under the pointer while ignoring the handle layer. If
					// the pointer is still within this link handle, the host becomes the target
					// instead, so releasing over the handle targets the node itself.
					if (isTargetLocked())
						return false;
					EditPart editPart = null;
					if (getCurrentViewer() != null) {
						editPart = getCurrentViewer().findObjectAtExcluding(getLocation(), Collections.singleton(getLayer(LayerConstants.HANDLE_LAYER)), getTargetingConditional());
						Rectangle r = LinkHandle.this.getBounds().getCopy();
						LinkHandle.this.translateToAbsolute(r);
						if (r.contains(getLocation())) {
							editPart = getHost();
						}
					}
					if (editPart != null)
						editPart = editPart.getTargetEditPart(getTargetRequest());
					boolean changed = getTargetEditPart() != editPart;
					setTargetEditPart(editPart);
					return changed;
				}
			};
		}
	}

	/**
	 * Places the target at the reference's right edge, moved by dx horizontally and dy vertically.
	 * The constructor takes dy before dx. For a 16-wide reference at x=100 and a 16-wide target
	 * with dx=18, x = 100 + 16 - 16 - 2 + 18 = 116.
	 */
	@SuppressWarnings("unchecked")
    private class EastHandleLocator extends RelativeLocator {

		int dy;
		int dx;

		private EastHandleLocator(IFigure reference, int dy, int dx) {
			super(reference, -1);
			this.dy = dy;
			this.dx = dx;
		}

		@Override
		public void relocate(IFigure target) {
			IFigure reference = getReferenceFigure();
			// The reference box is shrunk by one pixel for the coordinate conversion and grown
			// back afterwards, matching how the other locators convert bounds.
			Rectangle targetBounds = new PrecisionRectangle(getReferenceBox().getResized(-1, -1));
			reference.translateToAbsolute(targetBounds);
			target.translateToRelative(targetBounds);
			targetBounds.resize(1, 1);
			Dimension targetSize = target.getPreferredSize();
			
			targetBounds.x += targetBounds.width - targetSize.width - 2 + dx;
			targetBounds.y += dy;

			targetBounds.setSize(targetSize);
			target.setBounds(targetBounds);
		}
	}

	/**
	 * Lays the handles of one side out in a row along the feedback figure. The target's index in
	 * figures is its slot, and every step is scaled by the zoom of the rendered root edit part.
	 */
	@SuppressWarnings("unchecked")
    private class BorderLocator extends RelativeLocator {

		boolean center;
		List<IFigure> figures;
		int location;

		private BorderLocator(IFigure reference, int position, boolean center, List<IFigure> figures) {
			super(reference, PositionConstants.NORTH);
			this.center = center;
			this.figures = figures;
			this.location = position;

		}

		@Override
		public void relocate(IFigure target) {
			IFigure reference = getReferenceFigure();
			Rectangle targetBounds = new PrecisionRectangle(getReferenceBox().getResized(-1, -1));
			reference.translateToAbsolute(targetBounds);
			target.translateToRelative(targetBounds);
			Dimension targetSize = target.getPreferredSize();
			int xFigure = figures.indexOf(target);
			double zoom = ((RenderedDiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().getZoom();
			targetBounds.resize((int) (1 * zoom), (int) (1 * zoom));
			// Handles start 2*zoom pixels in from the top-left corner of the feedback rectangle,
			// and the same gap separates handles in a column.
			int wdiff = (int) Math.floor(2 * zoom);
			int hdiff = (int) Math.floor(2 * zoom);
			int x = targetBounds.x + wdiff;
			int y = targetBounds.y + hdiff;
			int total = 0;
			// SOUTH first moves y to 20*zoom above the bottom and then falls through into NORTH,
			// which steps x for each earlier handle. EAST moves x to 20*zoom left of the right
			// edge and falls through into WEST, which steps y. total collects the length of the
			// whole row or column.
			for (int i = 0; i < figures.size(); i++) {
				switch (location) {
				case PositionConstants.SOUTH:
					y = (targetBounds.y + (int) Math.floor(targetBounds.height)) - (int) Math.floor(20 * zoom);
				case PositionConstants.NORTH:
					if (i < xFigure)
						x += (targetSize.width * zoom) + 2 * zoom;
					total += (targetSize.width * zoom) + 2 * zoom;
					break;
				case PositionConstants.EAST:
					x = (targetBounds.x + targetBounds.width) - (int) Math.floor(20 * zoom);
				case PositionConstants.WEST:
					if (i < xFigure)
						y = y + (int) Math.floor(targetSize.height * zoom) + (int) Math.floor(hdiff);
					total = total + (int) Math.floor(targetSize.height * zoom) + (int) Math.floor(hdiff);
					break;
				}
			}
			// A centered row shorter than its side is moved by half the free space. For example,
			// four east handles 16 high at zoom 1 step by 18, total 72; on a 100-high feedback
			// figure the offset is (100-72)/2 = 14, so the third handle sits at top + 2 + 36 + 14
			// = top + 52.
			if (center && total < ((location == PositionConstants.WEST || location == PositionConstants.EAST) ? targetBounds.height : targetBounds.width)) { 
				if (location == PositionConstants.NORTH || location == PositionConstants.SOUTH) {
					x = x + Math.abs((total - targetBounds.width) / 2);
				} else if (location == PositionConstants.WEST || location == PositionConstants.EAST) {
					y = y + Math.abs((total - targetBounds.height) / 2);
				}

			} else {
				// Otherwise the row moves along by one DEFAULT_WIDTH slot (22 pixels at zoom 1),
				// but only when it still leaves more than ELEMENT_WIDTH + 4 pixels of the side
				// free.
				if (location == PositionConstants.NORTH || location == PositionConstants.SOUTH) {
					if (total < targetBounds.width - ELEMENT_WIDTH - 4) {
						x = (int) (x + (DEFAULT_WIDTH * zoom + 2 * zoom));
					}
				} else if (location == PositionConstants.WEST || location == PositionConstants.EAST) {
					if (total < targetBounds.height - ELEMENT_WIDTH - 4) {
						y = (int) (y + (DEFAULT_WIDTH * zoom + 2 * zoom));
					}
				}

			}
			targetBounds.x = x;
			targetBounds.y = y;
			// The final size is the preferred size scaled by zoom, plus one pixel, which is the
			// size the ToolHandle paint code scales its icon to.
			targetBounds.setSize(targetSize.scale(zoom));
			targetBounds.resize(1, 1);
			
			target.setBounds(targetBounds);
		}
	}

	/**
	 * Places the target at a fixed offset from the reference's top-left corner, with the offset
	 * and the preferred size both scaled by zoom. For example, dy = -18 at zoom 1.5 puts the
	 * target 27 pixels above the reference.
	 */
	private class CustLocator implements Locator {

		private int dx;
		private int dy;
		private IFigure reference;

		public CustLocator(IFigure reference, int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
			this.reference = reference;

		}

		public void relocate(IFigure target) {

			Rectangle targetBounds = new PrecisionRectangle(reference.getBounds().getCopy().getResized(-1, -1));
			double zoom = 1;
			// Without a diagram root edit part the zoom cannot be read; the exception is printed
			// and the target keeps its old bounds.
			try {
				zoom = ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().getZoom();
			}
			catch(Exception ex) {
				ex.printStackTrace();
				return;
			}
			reference.translateToAbsolute(targetBounds);
			target.translateToRelative(targetBounds);
			// A target showing its hover border is grown by one zoomed pixel so the border does
			// not cut into the icon.
			if (target.getBorder() != null)
				targetBounds.resize((int) (1 * zoom), (int) (1 * zoom));
			Dimension targetSize = target.getPreferredSize();
			targetBounds.x += dx * zoom;
			targetBounds.y += dy * zoom;
			targetBounds.setSize(targetSize.scale(zoom));
			target.setBounds(targetBounds);
		}

	}

	/**
	 * Shows, hides or recreates the handles above the node, in the order parameters, metadata
	 * links, generation condition and stack trace, and returns xOffset advanced by 18 for each of
	 * the first three that remains. gap tracks the next free position. When an earlier handle
	 * appears, later ones are torn down so they are rebuilt at the new position.
	 */
	protected int updatePermanentHandles(int xOffset) {
		if (selectionFeedbackFigure == null)
			createSelectionFeedback();

		Object obj = null;
		try {
			obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// A host whose element cannot be resolved, or is not an Action, gets no permanent handles,
		// and the offset is returned unchanged.
		if (!(obj instanceof Action))
			return xOffset;
		Action action = (Action) obj;
		if (action == null)
			return xOffset;

		boolean hasParameters = !action.getParameter().isEmpty();

		DrawerStyle style = this.getHost().getChildren().size() < 2 ? null : (DrawerStyle) ((IGraphicalEditPart) getHost().getChildren().get(1)).getNotationView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());

		boolean hasMdLinks = !action.getMetaDataLink().isEmpty();
		
		style = getHost().getChildren().size() < 3 ? null : (DrawerStyle) ((IGraphicalEditPart) getHost().getChildren().get(2)).getNotationView().getStyle(NotationPackage.eINSTANCE.getDrawerStyle());

		int gap = 0;
		// A newly needed parameter handle takes the first slot, so every other permanent handle is
		// discarded to be rebuilt after it.
		if (hasParameters && showParamHandle == null) {
			if (showMdLinkHandle != null) {
				hideHandle(showMdLinkHandle);
				showMdLinkHandle = null;
			}
			if (showParamHandle != null) {
				hideHandle(showParamHandle);
				showParamHandle = null;
			}
			if (generationConditionHandle != null) {
				hideHandle(generationConditionHandle);
				generationConditionHandle = null;
			}
			if (coreStacktraceHandle != null) {
				hideHandle(coreStacktraceHandle);
				coreStacktraceHandle = null;
			}

			ToolHandle showParams = createShowParamHandle(gap);
			xOffset += 18;
			gap += 18;

			showParamHandle = showParams;
			showHandle(showParamHandle);
		}
		else if (!hasParameters) {
			hideHandle(showParamHandle);
			showParamHandle = null;
			if (hasMdLinks) {
				hideHandle(showMdLinkHandle);
				showMdLinkHandle = null;
			}
		}
		else {
			gap += 18;
			xOffset += 18;
			showParamHandle.refresh();
		}

		if (hasMdLinks && showMdLinkHandle == null) {
			if (generationConditionHandle != null) {
				hideHandle(generationConditionHandle);
				generationConditionHandle = null;
			}
			if (coreStacktraceHandle != null) {
				hideHandle(coreStacktraceHandle);
				coreStacktraceHandle = null;
			}
			
			ToolHandle showMdLink = createShowMdLinkHandle(gap);
			xOffset += 18;
			gap += 18;

			showMdLinkHandle = showMdLink;
			showHandle(showMdLinkHandle);

		} else if (!hasMdLinks) {
			hideHandle(showMdLinkHandle);
			if (generationConditionHandle != null) {
				hideHandle(generationConditionHandle);
				generationConditionHandle = null;
			}
			if (coreStacktraceHandle != null) {
				hideHandle(coreStacktraceHandle);
				coreStacktraceHandle = null;
			}
			
			showMdLinkHandle = null;
		} else {
			xOffset += 18;
			gap += 18;

			showMdLinkHandle.refresh();
		}
		
		// A generation condition counts only when it is non-blank after trimming. A process
		// reference without its own condition falls back to the condition of its target when the
		// target proxy is unresolved and its URI extension is not "map".
		boolean hasGenerationCondition = (action.getGenerationCondition()!= null && !action.getGenerationCondition().trim().isEmpty());
		if (!hasGenerationCondition && action instanceof ActionProcessRef) {
		    EObject proxyTarget = ((ActionProcessRef)action).getTargetAsProxy();
		    if (proxyTarget != null && proxyTarget != null && proxyTarget.eIsProxy()&& !"map".equals(((InternalEObject)proxyTarget).eProxyURI().fileExtension())) {
	            EObject target = ((ActionProcessRef)action).getTargetName();
	            if (target instanceof Action) {
	                hasGenerationCondition = (((Action)target).getGenerationCondition()!= null && !((Action)target).getGenerationCondition().trim().isEmpty());
	            }
		    }
		}
		if (hasGenerationCondition && generationConditionHandle == null) {
			if (coreStacktraceHandle != null) {
				hideHandle(coreStacktraceHandle);
				coreStacktraceHandle = null;
			}
			generationConditionHandle = createGenerationConditionHandle(gap);
			showHandle(generationConditionHandle);
			xOffset += 18;
			gap += 18;

		} else if (!hasGenerationCondition) {
			hideHandle(generationConditionHandle);
			if (coreStacktraceHandle != null) {
				hideHandle(coreStacktraceHandle);
				coreStacktraceHandle = null;
			}
			generationConditionHandle = null;
		} else {
			xOffset += 18;
			gap += 18;
		}

		EditPart hostEP = getHost();
		
		// The error state is read from the host figure's background color, so
		// backgroundColorChanged re-runs this method whenever that color changes.
		boolean isErrored = getHostFigure().getBackgroundColor().equals(FigureColoringHelper.getActionColorStateWithErrors()) || getHostFigure().getBackgroundColor().equals(FigureColoringHelper.getActionColorStateWithToleratedErrors());
		final boolean hasError = (hostEP instanceof ActionCodeEditPart) && isErrored;
		boolean createStakTraceHandle = hasError; 

		// Erroring process references and sub-processes get a stack trace handle only when the
		// watch engine reports core stack trace variables for the action's MonitorCapability.
		if (!createStakTraceHandle && isErrored &&
				(hostEP instanceof ActionProcessRefEditPart || hostEP instanceof SubActionProcessEditPart)
		) {
			final MonitorCapability monitor = Platform.getAdapterManager().getAdapter(action, MonitorCapability.class);
			List<IVariable> vars = EngineGlobal.watchEngine.getCoreStacktraceVariables(monitor);
			if (!vars.isEmpty())
				createStakTraceHandle = true;
		}
				
		if (createStakTraceHandle) {
			
			if (coreStacktraceHandle == null) {
			final MonitorCapability monitor = Platform.getAdapterManager().getAdapter(action, MonitorCapability.class);
			try {
			// The stack trace handle sits at DEFAULT_WIDTH * 2.7 = 54 pixels right of the host's
			// left edge and 18 above it. A failure during creation is printed and logged, and any
			// partly assigned handle is removed.
			PopupStackTraceHandle coreStacktraceHanle = new PopupStackTraceHandle((IGraphicalEditPart) getHost(), new CustLocator(getHostFigure(), ((int) (DEFAULT_WIDTH * 2.7)), -18), null);
			coreStacktraceHanle.setToolTip(new Label(Messages.ActionToolEditPolicy_14));
			coreStacktraceHanle.setMonitorCapability(monitor);
			coreStacktraceHandle = coreStacktraceHanle;

			northHandles.add(coreStacktraceHandle);
			showHandle(coreStacktraceHandle);
			}
			catch(Throwable t) {
			    t.printStackTrace();
				ProcDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, "com.zenriza.gmf.process.diagram.non_rcp", Messages.ActionToolEditPolicy_15, t));
				if(coreStacktraceHandle != null) {
				    hideHandle(coreStacktraceHandle);
				    coreStacktraceHandle = null;
				}
			}
		}
	} else {
			hideHandle(coreStacktraceHandle);
			coreStacktraceHandle = null;
		}

		updatePermanentHandleBoundaries();
		
		return xOffset;
	}

	/**
	 * Handle that toggles the collapsed state of the drawer style on the primary view's second
	 * child view. The edit runs as a recording command inside a transactional command, which is
	 * executed through an ICommandProxy on the diagram command stack, so it is undoable there. Its
	 * refresh relocates the whole palette.
	 */
	private ToolHandle createShowParamHandle(int xOffset) {
		ToolHandle showParams = new ToolHandle((IGraphicalEditPart) getHost(), new CustLocator(getHostFigure(), 0, -18), null, CompartmentControllerEditPolicy.parameters, new MouseListener.Stub() {

			@Override
			public void mousePressed(MouseEvent me) {
			    TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getEditingDomain();
                AbstractTransactionalCommand c = new AbstractTransactionalCommand(editingDomain, Messages.ActionToolEditPolicy_16, null) {

                    @Override
                    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                        CompoundCommand cc = new CompoundCommand();
                        View controlledView = (View) ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getPrimaryView().eContents().get(1);
                        final DrawerStyle st = (DrawerStyle) controlledView.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
                        cc.append(new RecordingCommand(getEditingDomain()) {
    
                            protected void doExecute() {
                                st.setCollapsed(!st.isCollapsed());
                                // change drawer display order
                                View view = ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getPrimaryView();
                                // Moving the node's view to the end of its container's children
                                // makes it draw after its siblings, so an opened drawer is not
                                // covered by them.
                                ViewUtil.repositionChildAt((View) view.eContainer(), view, ((View) view.eContainer()).getChildren().size() - 1);
                            }
                        });
    
                        getEditingDomain().getCommandStack().execute(cc);
                        return CommandResult.newOKCommandResult();
                    }
    
                };
                ICommandProxy ccc = new ICommandProxy(c);
    
                ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getDiagramEditDomain().getDiagramCommandStack().execute(ccc);
			}

		}) {

			@Override
			public void refresh() {
				ActionToolEditPolicy.this.relocate();
			}
		};
		showParams.setToolTip(new Label(Messages.ActionToolEditPolicy_17));
		showParams.refresh();
		northHandles.add(showParams);
		return showParams;
	}

	/**
	 * Same toggle as the parameter handle, for the primary view's third child view, placed xOffset
	 * pixels right and 18 above the host; its refresh does nothing.
	 */
	private ToolHandle createShowMdLinkHandle(int xOffset) {
		ToolHandle showMdLink = new ToolHandle((IGraphicalEditPart) getHost(), new CustLocator(getHostFigure(), xOffset, -18), null, CompartmentControllerEditPolicy.mdLinks, new MouseListener.Stub() {

			@Override
			public void mousePressed(MouseEvent me) {
				TransactionalEditingDomain editingDomain = ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getEditingDomain();
				AbstractTransactionalCommand c = new AbstractTransactionalCommand(editingDomain, Messages.ActionToolEditPolicy_18, null) {

					@Override
					protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
						CompoundCommand cc = new CompoundCommand();
						View controlledView = (View) ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getPrimaryView().eContents().get(2);
						final DrawerStyle st = (DrawerStyle) controlledView.getStyle(NotationPackage.eINSTANCE.getDrawerStyle());
						cc.append(new RecordingCommand(getEditingDomain()) {

							protected void doExecute() {
								st.setCollapsed(!st.isCollapsed());
								// change drawer display order
								View view = ((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getPrimaryView();
								ViewUtil.repositionChildAt((View) view.eContainer(), view, ((View) view.eContainer()).getChildren().size() - 1);
							}
						});

						getEditingDomain().getCommandStack().execute(cc);
						return CommandResult.newOKCommandResult();
					}

				};
				ICommandProxy ccc = new ICommandProxy(c);

				((IGraphicalEditPart) ActionToolEditPolicy.this.getHost()).getDiagramEditDomain().getDiagramCommandStack().execute(ccc);

			}

		}) {

			@Override
			public void refresh() {
			}
		};

		showMdLink.setToolTip(new Label(Messages.ActionToolEditPolicy_19));
		showMdLink.refresh();
		northHandles.add(showMdLink);
		return showMdLink;
	}

	/**
	 * Popup handle for the generation condition, placed xOffset pixels right and 18 above the host
	 * and recorded in northHandles.
	 */
	private PopupGenerationConditionHandle createGenerationConditionHandle(int xOffset) {
		PopupGenerationConditionHandle propHandle = new PopupGenerationConditionHandle((IGraphicalEditPart) getHost(), new CustLocator(getHostFigure(), xOffset, -18), null);
		propHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_20));
		northHandles.add(propHandle);
		return propHandle;
	}

	/**
	 * Builds the selection handles. A host whose element is not an Action gets only the resize
	 * handle. An Action gets link handles on the south side, parameter, mapping and property tools
	 * on the west, and the begin, tolerated error, restart point and enablement toggles on the
	 * east, in that slot order, then the permanent handles and finally the resize handle.
	 */
	@SuppressWarnings("unchecked")
    protected void createHandles() {

		if (selectionFeedbackFigure == null)
			createSelectionFeedback();

		EObject eo = ((IGraphicalEditPart) getHost()).resolveSemanticElement();

		boolean isAction = eo instanceof Action;

		if (!isAction) {
			createResizeHandle();
			return;
		}

		// Each south link handle shares the southHandles list with its BorderLocator, so the row
		// is centered under the node in creation order.
		ConnectionHandle linkH = new LinkHandle((IGraphicalEditPart) getHost(), ConnectionHandle.HandleDirection.OUTGOING, Messages.ActionToolEditPolicy_21, ProcElementTypes.Link_4001, false);
		handles.add(linkH);
		southHandles.add(linkH);
		linkH.setLocator(new BorderLocator(selectionFeedbackFigure, PositionConstants.SOUTH, true, southHandles));

		final ElementTypeRegistry registry = ElementTypeRegistry.getInstance();
		// The unsuccessful-link element type is looked up by its registered id rather than through
		// ProcElementTypes.
		final IElementType type = registry.getType("com.zenriza.gmf.process.diagram.non_rcp.Link_unsuccessfull");

		linkH = new LinkHandle((IGraphicalEditPart) getHost(), ConnectionHandle.HandleDirection.OUTGOING, Messages.ActionToolEditPolicy_23, type, false);
		handles.add(linkH);
		southHandles.add(linkH);
		linkH.setLocator(new BorderLocator(selectionFeedbackFigure, PositionConstants.SOUTH, true, southHandles));

		if (eo instanceof ActionCode) {
			ActionDefinitionHelper.ActionDefinition def = ((ActionCode) eo).getActionDefinition();
			// A bind-link handle is offered for code actions whose definition is absent or allows
			// binding as a source.
			if (def == null || def.isBindableAsSource()) {
				linkH = new LinkHandle((IGraphicalEditPart) getHost(), ConnectionHandle.HandleDirection.OUTGOING, Messages.ActionToolEditPolicy_24, ProcElementTypes.BindLink_4002, true);
				handles.add(linkH);
				southHandles.add(linkH);
				linkH.setLocator(new BorderLocator(selectionFeedbackFigure, PositionConstants.SOUTH, true, southHandles));
			}
		}

		Rectangle r = ((GraphicalEditPart) getHost().getChildren().get(0)).getFigure().getBounds().getCopy();
		((GraphicalEditPart) getHost().getChildren().get(0)).getFigure().translateToAbsolute(r);

		final Rectangle hostBounds = getHost().getFigure().getBounds().getCopy();
		getHost().getFigure().translateToAbsolute(hostBounds);

		ToolHandle createParamHandle = new ToolHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.WEST, true, westHandles), Cursors.CURSOR_SEG_ADD

				, parameterImg, new MouseListener.Stub() {

					@Override
					public void mousePressed(MouseEvent me) {
						// Parameter type and semantic hint depend on the host edit part class. The
						// compound command creates the parameter through the host's second child
						// part, expands that compartment, and then selects the new part.
						IElementType type = null;
						String semanticHint = null;
						if (getHost() instanceof ActionCodeEditPart) {
							type = ProcElementTypes.Parameter_3001;
							semanticHint = "3001";
						} else if (getHost() instanceof ActionProcessRefEditPart) {
							type = ProcElementTypes.Parameter_3003;
							semanticHint = "3003";
						}
						else if (getHost() instanceof SubActionProcessEditPart) {
							type = ProcElementTypes.Parameter_3005;
							semanticHint = "3005";
						}
						final CreateViewAndElementRequest.ViewAndElementDescriptor viewDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(new CreateElementRequestAdapter(new CreateElementRequest(type)), Node.class, semanticHint, PreferencesHint.USE_DEFAULTS);
						final CreateViewAndElementRequest createRequest = new CreateViewAndElementRequest(viewDescriptor);
						org.eclipse.gef.commands.CompoundCommand cc = new org.eclipse.gef.commands.CompoundCommand();
						cc.add(((EditPart) getHost().getChildren().get(1)).getCommand(createRequest));
						View containerView = (View) ((IGraphicalEditPart) getHost().getChildren().get(1)).getModel();
						cc.add(new ICommandProxy(new SetPropertyCommand(TransactionUtil.getEditingDomain(containerView), "Expand Parameters", new EObjectAdapter(containerView), Properties.ID_COLLAPSED, false)));

						cc.add(new Command() {
							public void execute() {
								// This step runs after creation, so the request now holds the new
								// element. Its edit part is refreshed when it is the action's only
								// parameter, then selected, and the originating mouse event is
								// consumed.
								Object vd = ((List) createRequest.getNewObject()).get(0);
								EObject eo = ((CreateViewAndElementRequest.ViewAndElementDescriptor) vd).getCreateElementRequestAdapter().getAdapter(CreateElementRequest.class).getNewElement();
								EditPart ep = ((IGraphicalEditPart) getHost()).findEditPart(getHost(), eo);
								if (ep != null && ((Action) eo.eContainer()).getParameter().size() == 1) {
									ep.refresh();
								}
								if (ep != null) {
									ep.getViewer().setSelection(new StructuredSelection(ep));
									me.consume();
								}
							}
						});

						getHost().getViewer().getEditDomain().getCommandStack().execute(cc);

					}

				});
		createParamHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_28));
		handles.add(createParamHandle);
		westHandles.add(createParamHandle);
		
		if (getHost() instanceof IGraphicalEditPart) {
			EObject obj = ((IGraphicalEditPart)getHost()).resolveSemanticElement();
			if (obj instanceof ActionProcessRef && ((ActionProcessRef)obj).isProcessMap()) {
				// Offered only for process references to a process map. It opens the referenced
				// resource, with the URI taken from the proxy or the resolved object and the
				// fragment trimmed, in the map diagram editor; any failure is printed and ignored.
				ToolHandle openMapping = new ToolHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.WEST, true, westHandles), null, ExtendedImageRegistry.getInstance().getImage(ProcEditPlugin.INSTANCE.getImage("full/obj16/Map.png")), new MouseListener.Stub() {
					@Override
					public void mousePressed(MouseEvent me) {
						ActionProcessRef apr = (ActionProcessRef)((IGraphicalEditPart)getHost()).resolveSemanticElement();
						EObject proxy = apr.getTargetAsProxy();
						if (proxy != null) {
							URI mappingURI = 
								proxy.eIsProxy() ? ((InternalEObject) proxy).eProxyURI() :
									EcoreUtil.getURI(proxy);
							
							mappingURI = mappingURI.trimFragment();
							try {
								IWorkbenchPage page = PlatformUI.getWorkbench()
										.getActiveWorkbenchWindow().getActivePage();
								
								IEditorInput input = new URIEditorInput(mappingURI);
								page.openEditor(input,
										"com.zenriza.map.diagram.part.MapDiagramEditorID"); 
							}
							catch(Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
				openMapping.setToolTip(new Label(Messages.ActionToolEditPolicy_31));
				westHandles.add(openMapping);
				handles.add( openMapping);
			}
		}
		
		// Parameters count as present when the action has its own, or, for a process reference
		// that is not a map, when its target action has some. Code actions whose definition
		// declares parameters also get the property popup.
		int xOffset = 0;
		Action action = (Action) ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		boolean hasParameters = !action.getParameter().isEmpty();
		if (!hasParameters && action instanceof ActionProcessRef && !((ActionProcessRef)action).isProcessMap()) {
			EObject obj = ((ActionProcessRef)action).getTargetName();
			if (obj instanceof Action) {
				hasParameters = !((Action)obj).getParameter().isEmpty();
			}
		}
		boolean hasMdLinks = !action.getMetaDataLink().isEmpty();
        final boolean editParams =  hasParameters || (action instanceof ActionCode && ((ActionCode)action).getActionDefinition() != null && !((ActionCode)action).getActionDefinition().getParameters().isEmpty());

        xOffset = updatePermanentHandles(xOffset);
            
        // When the action has no generation condition, updatePermanentHandles leaves this field
        // null. A generation condition handle is then still offered while the node is selected,
        // placed after the permanent ones and kept in handles so hideHandles removes it.
        if (generationConditionHandle == null) {
            PopupGenerationConditionHandle h = createGenerationConditionHandle(xOffset);
    		handles.add(h);
    		xOffset += 18;
        }

		if (editParams) {
			PopupPropertyHandle propHandle = new PopupPropertyHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.WEST, true, westHandles), null);
			propHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_32));
			handles.add(propHandle);
			westHandles.add(propHandle);

		}

		BooleanFeatureHandle beginHandle = new BooleanFeatureHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.EAST, true, eastHandles), null, beginImg, ProcPackage.eINSTANCE.getAction_IsBeginAction(), false);
		beginHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_33));

		handles.add(beginHandle);
		eastHandles.add(beginHandle);

		BooleanFeatureHandle errorHandle = new BooleanFeatureHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.EAST, true, eastHandles), null, errorToleratedImg, ProcPackage.eINSTANCE.getAction_ToleratedError(), false);
		errorHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_34));

		handles.add(errorHandle);
		eastHandles.add(errorHandle);

        RestartPointHandle restartPointHandle = new RestartPointHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.EAST, true, eastHandles), null);
        restartPointHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_35));
        
        handles.add(restartPointHandle);
        eastHandles.add(restartPointHandle);

		// Enablement swaps its icon for the disable icon instead of wrapping the base icon.
		BooleanFeatureHandle enablementHandle = new BooleanFeatureHandle((IGraphicalEditPart) getHost(), new BorderLocator(selectionFeedbackFigure, PositionConstants.EAST, true, eastHandles), null, enabledImg, ProcPackage.eINSTANCE.getAction_Enable(), true);

		enablementHandle.setToolTip(new Label(Messages.ActionToolEditPolicy_36));
		handles.add(enablementHandle);
		eastHandles.add(enablementHandle);
				
		// Created last, so it comes after the east handles in handles, the order in which relocate
		// revalidates them, and its locator reads their updated bounds.
		createResizeHandle();
	}
	
	/**
	 * The resize handle is DEFAULT_WIDTH wide and hugs the feedback figure's right edge; its top
	 * follows the lowest east handle, as worked in the comments below.
	 */
	private void createResizeHandle() {
		CustLocator l = new CustLocator(selectionFeedbackFigure, selectionFeedbackFigure.getBounds().width - 2, selectionFeedbackFigure.getBounds().height - 2) {
			public void relocate(IFigure target) {
				final Rectangle targetBounds = new PrecisionRectangle(selectionFeedbackFigure.getBounds().getCopy().getResized(-1, -1));
				selectionFeedbackFigure.translateToAbsolute(targetBounds);
				target.translateToRelative(targetBounds);
				targetBounds.resize(1, 1);

				// place the resize handle below the lowest east handle
				int iMax = -1;
				for (int i = 0; i < eastHandles.size(); i++) {
					if (iMax == -1 || eastHandles.get(i).getBounds().y > eastHandles.get(iMax).getBounds().y)
						iMax = i;
				}
				int x = targetBounds.x + targetBounds.width - DEFAULT_WIDTH;
				// With no east handles the top is DEFAULT_WIDTH below the feedback top. Otherwise it is 2 pixels above
				// the bottom of the lowest east handle. For feedback at y=0 with height 100 and a
				// lowest handle ending at 80, y=78 and height = 100 - 78 = 22. Anything below 15
				// is raised to MINIMUM_HEIGHT.
				int y = iMax == -1 ?
					targetBounds.y + DEFAULT_WIDTH :
					eastHandles.get(iMax).getBounds().y + eastHandles.get(iMax).getBounds().height - 2;
				targetBounds.setSize(
					DEFAULT_WIDTH,
					targetBounds.y + targetBounds.height -  y > MINIMUM_HEIGHT ?
						targetBounds.y + targetBounds.height -  y :
						MINIMUM_HEIGHT
				);
				targetBounds.setLocation(x, y);
				target.setBounds(targetBounds);
			}

		};

		// The drag tracker resizes only the host from its south-east corner, even when other parts
		// are selected.
		AbstractHandle handle = new AbstractHandle((IGraphicalEditPart) getHost(), l, org.eclipse.draw2d.Cursors.getDirectionalCursor(PositionConstants.SOUTH_EAST, false)) {
			protected DragTracker createDragTracker() {
				return new ResizeTracker(getHost(), PositionConstants.SOUTH_EAST) {
					protected List createOperationSet() {
						return Collections.singletonList(getHost());
					}

				};
			}

		};
		handles.add(handle);
	}

	/**
	 * Builds the translucent rounded rectangle in the action tool color. The fill alpha is
	 * captured once here, so later changes to the helper's alpha do not affect an existing figure.
	 * The 2-pixel border is painted at alpha 150 and is attached only while the host is selected.
	 */
	protected void createSelectionFeedback() {
		final int alpha = FigureColoringHelper.getColorActionAlpha();
		RoundedRectangle figure = new RoundedRectangle() { public void paintFigure(Graphics g) { g.setAlpha(alpha); super.paintFigure(g); } };
		figure.setForegroundColor(FigureColoringHelper.getColorActionTools());
		figure.setBackgroundColor(FigureColoringHelper.getColorActionTools());
		figure.setCornerDimensions(new Dimension(DEFAULT_WIDTH, DEFAULT_WIDTH));
		selectionFeedbackFigureBorder = new RoundedRectangleBorder(DEFAULT_WIDTH, DEFAULT_WIDTH) {

			@Override
            public void paint(IFigure figure, Graphics graphics, Insets insets) {
				graphics.pushState();
				graphics.setAlpha(150);
				super.paint(figure, graphics, insets);
				graphics.popState();
			}
		};

		selectionFeedbackFigureBorder.setWidth(2);

		
		figure.addMouseMotionListener(new MouseMotionListener.Stub() {

			@Override
			public void mouseExited(MouseEvent me) {

				// The event point is compared with the figure's own bounds; leaving them while the
				// host is unselected hides the palette.
				Point pt = new Point(me.x, me.y);
				Rectangle r = selectionFeedbackFigure.getBounds().getCopy();
				if (!r.contains(pt) && !selectionActivated)
					hideSelection();
				
				
				super.mouseExited(me);
			}

		});

		this.selectionFeedbackFigure = figure;
	}

	/**
	 * Grows the host's absolute bounds by DEFAULT_WIDTH * zoom on every side, converts them back
	 * to the parent's coordinates, and revalidates all handles so their locators run again. For a
	 * 100x50 host at zoom 2: 200x100 absolute, grown to 280x180, which becomes 140x90 relative, 20
	 * units up and left of the host.
	 */
	protected void relocate() {
		if (selectionFeedbackFigure == null) {
			return;
		}
		final Rectangle refBounds = getHostFigure().getBounds().getCopy();
		getHostFigure().translateToAbsolute(refBounds);

		double zoom = 1;
		try {
			// Without a diagram root edit part the zoom is unknown, so the error is logged and
			// nothing moves.
			zoom = ((DiagramRootEditPart) getHost().getViewer().getRootEditPart()).getZoomManager().getZoom();
		}
		catch(Exception ex) {
			ProcDiagramEditorPlugin.getInstance().logError(Messages.ActionToolEditPolicy_37, ex);
			return;
		}

		refBounds.x = (int)(refBounds.x - DEFAULT_WIDTH * zoom);
		refBounds.y = (int)(refBounds.y - DEFAULT_WIDTH * zoom );
		
		refBounds.width = (int)(refBounds.width + DEFAULT_WIDTH * zoom * 2);
		refBounds.height = (int)(refBounds.height + DEFAULT_WIDTH * zoom * 2);

		getHostFigure().getParent().translateToRelative(refBounds);

		selectionFeedbackFigure.setBounds(refBounds);

		for (IFigure f : handles) {
			f.revalidate();
		}

	}

	/**
	 * Removes the selection handles and the rectangle but not the permanent handles held in their
	 * own fields, which stay on the handle layer. The lists are cleared, so the next showSelection
	 * rebuilds them.
	 */
	protected void hideSelection() {
		if (additionalMotionListeners != null && selectionFeedbackFigure != null) {
			for (MouseMotionListener l : additionalMotionListeners) {
				selectionFeedbackFigure.removeMouseMotionListener(l);
			}
		}
		active = false;
		recomputeOwnerConnectionHandles(false);
		hideHandles();
		hideFeedback();
	}

    /**
     * Passes the flag to the host figure's setTranslateAnchor and revalidates every source and
     * target connection so they are routed again for the changed anchors.
     */
    private void recomputeOwnerConnectionHandles(boolean b) {
        updatePermanentHandleBoundaries();
        if (getHostFigure() instanceof CustomSizedNodeFigure) {
        	
        	((CustomSizedNodeFigure)getHostFigure()).setTranslateAnchor(b);
        	if (((IGraphicalEditPart)getHost()).getSourceConnections() != null) {
        		for (Object o : ((IGraphicalEditPart)getHost()).getSourceConnections()) {
        			((ConnectionEditPart)o).getFigure().revalidate();
        		}
        	}
        	if (((IGraphicalEditPart)getHost()).getTargetConnections() != null) {
        		for (Object o : ((IGraphicalEditPart)getHost()).getTargetConnections()) {
        			((IGraphicalEditPart)o).getFigure().revalidate();
        		}
        	}
 
        }
    }

	/**
	 * Removes the rectangle from the feedback layer if it is there, otherwise from the host's
	 * parent, where showFeedback adds it.
	 */
	protected void hideFeedback() {
		if (getHost() == null)
			return;
		IFigure layer = getLayer(LayerConstants.FEEDBACK_LAYER);
		if (layer.getChildren().contains(selectionFeedbackFigure))
			layer.remove(selectionFeedbackFigure);
		else {
			if (getHostFigure().getParent().getChildren().contains(selectionFeedbackFigure))
				getHostFigure().getParent().remove(selectionFeedbackFigure);
		}
	}

	protected void hideHandle(IFigure o) {
		if (o == null)
			return;
		o.removeMouseMotionListener(motionListener);
		if (additionalMotionListeners != null) {
			for (MouseMotionListener l : additionalMotionListeners) {
				o.removeMouseMotionListener(l);
			}
		}
		// When the host is inactive or has no viewer, the handle layer may not be reachable, so
		// the handle is removed from whatever parent it has.
		if ((getHost() == null) || !getHost().isActive() || (getHost().getViewer() == null)) {
			if ((o.getParent() != null))
				o.getParent().remove(o);
		} else {
			IFigure layer = getLayer(LayerConstants.HANDLE_LAYER);
			if (layer.getChildren().contains(o)) {
				layer.remove(o);
			}
		}
		// Disposing lets toggles and the restart point handle detach their model adapters, so
		// hidden handles stop reacting to changes.
		if (o instanceof ToolHandle) {
			((ToolHandle)o).dispose();
		}
	}

	/**
	 * Clears all five lists together, keeping the side lists consistent with handles so
	 * BorderLocator slots start from zero on the next build.
	 */
	protected void hideHandles() {

		for (IFigure o : handles) {
			hideHandle(o);
		}
		handles.clear();
		eastHandles.clear();
		westHandles.clear();
		southHandles.clear();
		northHandles.clear();

	}

	@SuppressWarnings("unchecked")
    protected void addSelectionListener() {
		// Hooks selection and hover listeners on the host subtree, node listeners for future
		// connections, the move listener on the host figure and the zoom listener on the root;
		// removeSelectionListener undoes each step.
		registerSelectionListener(getHost());
		((NodeEditPart) getHost()).addNodeListener(nodeListener);

		getHostFigure().addFigureListener(moveListener);
		((DiagramRootEditPart) getHost().getRoot()).getZoomManager().addZoomListener(this);
	}

	/**
	 * Walks the edit part tree recursively, adding the selection listener to every part and the
	 * hover listener to each graphical part's figure and to its connections' figures.
	 */
	private void registerSelectionListener(EditPart ep) {
		ep.addEditPartListener(selectionListener);
		if (ep instanceof IGraphicalEditPart) {
			((IGraphicalEditPart)ep).getFigure().addMouseMotionListener(motionListener);
			if (((IGraphicalEditPart)ep).getSourceConnections() != null)
				for (Object o : ((IGraphicalEditPart)ep).getSourceConnections()) {
					if (o instanceof IGraphicalEditPart) {
						((IGraphicalEditPart)o).getFigure().addMouseMotionListener(motionListener);
					}
				}
			if (((IGraphicalEditPart)ep).getTargetConnections() != null)
				for (Object o : ((IGraphicalEditPart)ep).getTargetConnections()) {
					if (o instanceof IGraphicalEditPart)
						((IGraphicalEditPart)o).getFigure().addMouseMotionListener(motionListener);
				}

		}
		for (Object o : ep.getChildren()) {
			registerSelectionListener((EditPart) o);
		}
	}

	/**
	 * Exact inverse of registerSelectionListener over the current subtree.
	 */
	private void unregisterSelectionListener(EditPart ep) {
		ep.removeEditPartListener(selectionListener);
		if (ep instanceof IGraphicalEditPart) {
			((IGraphicalEditPart)ep).getFigure().removeMouseMotionListener(motionListener);
			if (((IGraphicalEditPart)ep).getSourceConnections() != null)
				for (Object o : ((IGraphicalEditPart)ep).getSourceConnections()) {
					if (o instanceof IGraphicalEditPart) {
						((IGraphicalEditPart)o).getFigure().removeMouseMotionListener(motionListener);
					}
				}
			if (((IGraphicalEditPart)ep).getTargetConnections() != null)
				for (Object o : ((IGraphicalEditPart)ep).getTargetConnections()) {
					if (o instanceof IGraphicalEditPart)
						((IGraphicalEditPart)o).getFigure().removeMouseMotionListener(motionListener);
				}

		}
		for (Object o : ep.getChildren()) {
			unregisterSelectionListener((EditPart) o);
		}
	}

	protected void removeSelectionListener() {
		unregisterSelectionListener(getHost());
		((NodeEditPart) getHost()).removeNodeListener(nodeListener);

		getHostFigure().removeFigureListener(moveListener);
		getHostFigure().removeMouseMotionListener(motionListener);
		((DiagramRootEditPart) getHost().getRoot()).getZoomManager().removeZoomListener(this);

	}

	public void zoomChanged(double zoom) {
		relocate();
	}

	/**
	 * Recomputes the permanent handles starting from DEFAULT_WIDTH, ignoring the returned offset,
	 * and then lets every ToolHandle in handles resync with the model.
	 */
	@Override
	public void refresh() {
		if (!isActive)
			return;
		updatePermanentHandles(DEFAULT_WIDTH);
		for (IFigure f : handles) {
			if (f instanceof ToolHandle) {
				((ToolHandle) f).refresh();
			}
		}
	}

    private void hideBorder() {
    	selectionFeedbackFigure.setBorder(null);
    }

	

    private void showBorder() {
		selectionFeedbackFigure.setBorder(selectionFeedbackFigureBorder);		
	}

	static {
        try {
			parameterImg = ProcDiagramEditorPlugin.findImageDescriptor("/com.zenriza.gmf.process.edit/icons/full/obj16/ParamGeneAdd.png").createImage();
			disableImage = ProcDiagramEditorPlugin.findImageDescriptor("icons/obj16/DisableAction16x16.png").createImage();
			enabledImg = ProcDiagramEditorPlugin.findImageDescriptor("icons/obj16/OK1_16x16.png").createImage();
			String imagePath = "icons/Warning_16x16.png";
			Bundle bundle = Platform.getBundle("com.zenriza.ui.engine");
			URL fileURL = bundle.getEntry(imagePath);
			ImageRegistry reg = ProcDiagramEditorPlugin.getInstance().getImageRegistry();
			if (reg.get(imagePath) == null) { 
				try {
					InputStream in = fileURL.openStream();
					try {
						reg.put(imagePath, new Image(Display.getDefault(), in));
					}
					finally {
						in.close();
					}
				}
				catch(Exception ex) {
					ProcDiagramEditorPlugin.getInstance().logError(Messages.ActionToolEditPolicy_7, ex);
				}
			}
			errorToleratedImg = reg.get(imagePath);
			
			IMG_RESTARTTYPE_OPEN = ExtendedImageRegistry.getInstance().getImage(ProcEditPlugin.INSTANCE.getImage("full/obj16/control_repeat_blue.png"));
			IMG_RESTARTTYPE_CLOSE = ExtendedImageRegistry.getInstance().getImage(ProcEditPlugin.INSTANCE.getImage("full/obj16/control_stop_blue.png"));
			IMG_RESTARTTYPE_DEFAULT = ExtendedImageRegistry.getInstance().getImage(ProcEditPlugin.INSTANCE.getImage("full/obj16/control_default_blue.png"));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        scaledImage = new HashMap<Image, HashMap<Dimension, Image>>();        
	}

    /**
     * Listeners from addListenerToBorder that were queued before the feedback figure existed. Each
     * showSelection attaches them to the rectangle, and showHandle attaches them to each shown
     * handle.
     */
    private List<MouseMotionListener> additionalMotionListeners = new ArrayList<MouseMotionListener>();

	/**
	 * Once the feedback figure exists, the listener goes straight onto it and is not queued, so
	 * handles shown later do not receive it. Queued listeners skip null values and duplicates.
	 */
	public void addListenerToBorder(MouseMotionListener listener) {
		if (selectionFeedbackFigure != null) {
			selectionFeedbackFigure.addMouseMotionListener(listener);

		} else {
			if (additionalMotionListeners == null)
				additionalMotionListeners = new ArrayList<MouseMotionListener>();
			if (listener != null && !additionalMotionListeners.contains(listener))
				additionalMotionListeners.add(listener);
		}

	}

	/**
	 * Detaches the listener from the rectangle, or drops it from the queue before the rectangle
	 * exists, and in both cases also from every current handle.
	 */
	public void removeListenerToBorder(MouseMotionListener listener) {
		if (selectionFeedbackFigure != null) {
			selectionFeedbackFigure.removeMouseMotionListener(listener);
		} else {
			if (additionalMotionListeners != null)
				additionalMotionListeners.remove(listener);
		}
		for (IFigure f : handles) {
			f.removeMouseMotionListener(listener);
		}
	}

	/**
	 * A color change can mean the action entered or left an error state, so the permanent handles,
	 * including the stack trace handle, are re-evaluated.
	 */
	@Override
	public void backgroundColorChanged(Color oldColor, Color newColor) {
		updatePermanentHandles(DEFAULT_WIDTH);
	}

}
