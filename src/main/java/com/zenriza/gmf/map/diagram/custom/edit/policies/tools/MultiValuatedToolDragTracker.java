/*
 * Turns a click on a trigger figure into a popup menu with one entry per valued descriptor.
 * Pressing button 1 moves the tracker into its drag state, and releasing it toggles the menu,
 * adding or removing the menu figure and its handles on their layers. A figure listener keeps the
 * menu placed beside the trigger while it is shown. Choosing an entry runs the value-setting
 * command and then puts the matching location icon on the trigger. release must be called to
 * detach the listener and take everything off the layers.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.map.MapLocation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.swt.graphics.Image;

public class MultiValuatedToolDragTracker extends DragEditPartsTrackerEx {

  /**
   * A menu entry whose tracker sets the descriptor's value and then updates the trigger's image.
   */
  class CustomizedToolHandle extends ToolHandle {

    public CustomizedToolHandle(IGraphicalEditPart gep, IFeatureToolDescriptor descriptor, final Object value) {
      super(gep, descriptor);
    }

    protected DragTracker createDragTracker() {
      return new SetValueDelegateDragTracker(MultiValuatedToolDragTracker.this.getSourceEditPart(), (IFeatureToolDescriptor) getDescriptor(), ((IFeatureToolDescriptor.ValuatedFeatureToolDescriptor) getDescriptor()).getValue()) {
        protected void executeCurrentCommand() {
          super.executeCurrentCommand();
          Image locationImage = null;
          // value is the constructor argument. Null, or a location other than the three cases
          // below, leaves the image null and clears the trigger's icon. A non-null value must be a
          // MapLocation, and the trigger must still be reachable and be a ToolHandle for the cast
          // after the switch.
          if (value != null) {
            switch ((MapLocation) value) {
            case SRC:
              locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationSource16x16.png")); //$NON-NLS-1$
              break;
            case WRK:
              locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationWork16x16.png")); //$NON-NLS-1$
              break;
            case TRG:
              locationImage = ExtendedImageRegistry.getInstance().getImage(MapEditUtil.getImage("full/obj16x16/LocationTarget16x16.png")); //$NON-NLS-1$
              break;
            }
          }
          ((ToolHandle) MultiValuatedToolDragTracker.this.triggerFigure.get()).setImage(locationImage);
        }
      };
    }

    protected void updateImage(Object value) {
    }

  }

  /**
   * Flipped by each performDrag and reset to false by release, so the next click after a release
   * opens the menu.
   */
  private boolean menuExpanded = false;
  private List<IFeatureToolDescriptor.ValuatedFeatureToolDescriptor> descriptors;
  private IFigure menuFigure;
  /**
   * Layer and trigger references are weak so the tracker does not keep figures alive after they
   * leave the diagram.
   */
  protected WeakReference<IFigure> triggerFigure;
  private WeakReference<Layer> layer;
  private WeakReference<Layer> figureLayer;
  /**
   * One handle per descriptor, in descriptor order; they are added to the handle layer only while
   * the menu is open.
   */
  private List<ToolHandle> handles = new ArrayList<ToolHandle>();
  private FigureListener triggerListener;

  public MultiValuatedToolDragTracker(EditPart sourceEditPart, Layer handleLayer, Layer figureLayer, IFigure triggerFigure, List<IFeatureToolDescriptor.ValuatedFeatureToolDescriptor> descriptors) {
    super(sourceEditPart);
    this.descriptors = descriptors;
    triggerListener = new FigureListener() {
      @Override
      public void figureMoved(IFigure source) {
        relocate();
      }
    };
    triggerFigure.addFigureListener(triggerListener);
    this.triggerFigure = new WeakReference<IFigure>(triggerFigure);
    this.layer = new WeakReference<Layer>(handleLayer);
    this.figureLayer = new WeakReference<Layer>(figureLayer);
    // Must run after figureLayer is set, because createMenu reads it.
    createMenu();
  }

  protected ToolHandle createMenuHandle(IFeatureToolDescriptor.ValuatedFeatureToolDescriptor d) {
    return new CustomizedToolHandle((IGraphicalEditPart) getSourceEditPart(), d, d.getValue());
  }

  private void createMenu() {
    Figure f = new Figure();
    ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
    layout.setMinorAlignment(1);
    layout.setStretchMajorAxis(false);
    layout.setSpacing(1);
    layout.setStretchMinorAxis(false);
    f.setLayoutManager(layout);
    for (final IFeatureToolDescriptor.ValuatedFeatureToolDescriptor d : descriptors) {
      ToolHandle h = createMenuHandle(d);
      f.add(h.getFigure());
      handles.add(h);
    }
    menuFigure = f;
    // The menu starts hidden and is attached to the figure layer only if that layer still exists.
    f.setVisible(false);
    Layer layer = figureLayer.get();
    if (layer != null)
      layer.add(menuFigure);
  }

  /**
   * Places the menu's right edge at the trigger's left, raised by one entry's height. For example,
   * a 20x60 menu with three descriptors and the trigger at (100,50) gets its top-left corner at
   * (80,30), then is converted into figure-layer coordinates.
   */
  protected void relocate() {
    IFigure f = triggerFigure.get();
    if (f == null)
      return;
    Point pt = f.getBounds().getLocation().getCopy();
    f.translateToAbsolute(pt);
    Dimension d = menuFigure.getPreferredSize(-1, -1).getCopy();
    menuFigure.translateToAbsolute(d);
    pt.x -= d.width;
    pt.y -= d.height / descriptors.size();
    Rectangle r = new Rectangle(pt, d);
    IFigure root = (IFigure) figureLayer.get();
    root.translateToRelative(r);
    menuFigure.setBounds(r);
  }

  protected boolean handleButtonUp(int button) {
    // Releasing while in the drag state toggles the menu and ends the tracker, so no mouse
    // movement is needed.
    if (isInState(STATE_DRAG)) {
      performDrag();
      setState(STATE_TERMINAL);
      return true;
    }
    return super.handleButtonUp(button);
  }

  protected boolean handleButtonDown(int button) {
    // Only button 1 moves straight into the drag state; other buttons use the inherited handling.
    if (button == 1) {
      stateTransition(STATE_INITIAL, STATE_DRAG);
      return true;
    }
    return super.handleButtonDown(button);
  }

  protected void performDrag() {
    // On opening, the listener is removed and added again so exactly one registration remains,
    // whether or not release detached it earlier. On closing, only handles that still have a
    // parent are removed from the handle layer.
    menuExpanded = !menuExpanded;
    menuFigure.setVisible(menuExpanded);
    Layer layer = figureLayer.get();
    Layer layer2 = this.layer.get();
    if (menuExpanded) {
      IFigure trigger = triggerFigure.get();
      if (trigger != null) {
        trigger.removeFigureListener(triggerListener);
        trigger.addFigureListener(triggerListener);
      }
      layer.add(menuFigure);
      for (ToolHandle h : handles) {
        layer2.add(h);
      }
    } else {
      layer.remove(menuFigure);
      for (ToolHandle h : handles) {
        if (h.getParent() != null)
          layer2.remove(h);
      }
    }
    relocate();
  }

  /**
   * Returns no command: the tracker only opens and closes the menu, and entries run their own
   * commands.
   */
  protected Command getCurrentCommand() {

    return null;
  }

  public IFigure getMenuFigure() {
    return menuFigure;
  }

  // make sure to call this, otherwise menu figure is possible to stay visible
  public void release() {
    IFigure trigger = triggerFigure.get();
    if (trigger != null)
      trigger.removeFigureListener(triggerListener);
    Layer layer = (Layer) this.figureLayer.get();
    // The menu is removed only while its parent is the figure layer, so a second release or a
    // closed menu does nothing.
    if (menuFigure != null && layer != null && menuFigure.getParent() == layer) {
      layer.remove(menuFigure);
    }
    layer = this.layer.get();
    for (ToolHandle h : handles) {
      if (h.getParent() != null)
        layer.remove(h);
    }
    menuExpanded = false;
  }
}
