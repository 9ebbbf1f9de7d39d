package com.zenriza.gmf.map.diagram.custom.tooltip;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PopUpHelper;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Displays the properties tooltip associated with the
 * table, Example videw of table structure bellow
 * 
 * <ul>   Properties Compartment
 * <li>Property1
 * <li>Property2
 * <li>Property3
 * </ul>
 * Hovering over any one of these elements will display the
 * {@code TooltipFigure} containing problems and tooltip associated with the
 * property.
 * 
 * Based on the {@link org.eclipse.draw2d.PopUpHelper} class.
 * 
 */
public abstract class TooltipHelper extends PopUpHelper{

	/**
	 * Figure whose tooltip was last shown, or null when none. It stops repeated hover events over
	 * the same figure from reopening the shell.
	 */
	private IFigure lastSourceFigure; 
	
	/** The default constructor for the helper. 
	 * 
	 * <p>This listens to the Control specified as a parameter
	 * for changes in mouse state and discovers hovering over 
	 * figures that are tooltipable.  */
	public TooltipHelper(Control c) {
		// A TOOL, ON_TOP shell keeps the popup above the diagram window.
		super(c,SWT.TOOL | SWT.ON_TOP);
		
		// Set the graphics colours to the same as tool tips used 
		// in the rest of the system
		getShell().setBackground(ColorConstants.tooltipBackground);
		getShell().setForeground(ColorConstants.tooltipForeground);

		// Add the listener for when the property is hovered over
		c.addListener(SWT.MouseMove,controlListener);
		// All five event types go to one listener; dispose removes exactly these five.
		c.addListener(SWT.MouseExit,controlListener);
		c.addListener(SWT.MouseHover,controlListener);
		c.addListener(SWT.MouseEnter,controlListener);
		c.addListener(SWT.MouseDown,controlListener);
	}
	
	
	
	/**
	 * Listens to the control passed into the constructor 
	 * for any movements, state changes etc. This will allow the user
	 * to determine if they are interacting with the Figure and what element.
	 */
	private Listener controlListener = new Listener() {
		
		public void handleEvent(Event e) {
			switch (e.type) {
			case SWT.MouseEnter:
			case SWT.MouseHover:
				// Show the tooltip of the figure under the mouse
				handleMouseHover(e);
				break;
			case SWT.MouseMove:
				hideWhenOutside(e); // Hide when the mouse leaves the figure and the tooltip
				break;
			case SWT.MouseExit:
				hideWhenOutside(e); // Hide when the user exits the table
				break;
			case SWT.MouseDown:
				// Clear the last figure so that it can be reactivated
				lastSourceFigure = null;
				// lastSourceFigure is cleared first so the same figure can show its tooltip again
				// on the next hover.
				hide();
				break;
				
			default:
				break;
			}
		}

		/**
		 * Based on whether or not the last hovered figure is visible, return true if
		 * it is within the delta box
		 * */
		private boolean isWithinHoverArea(Event e) {
			// With no source figure there is no hover area, so the mouse is always treated as
			// outside.
			if(lastSourceFigure==null){
				return false;
			}
			
			// Check if the mouse is over the last visible figure
			// or if it is over the tooltip
			Rectangle b = lastSourceFigure.getBounds().getCopy();
			// Figure bounds are made absolute and then turned into display coordinates so they can
			// be compared with the shell location and the cursor position. The union is a bounding
			// box, so it also covers any gap between the figure and the tooltip. For example, a
			// figure at (100,200) sized 50x20 and a shell at (100,226) sized 210x170 give an area
			// of (100,200) to (310,396).
			lastSourceFigure.translateToAbsolute(b);
			Point p = control.toDisplay(b.x, b.y);
			b = new Rectangle(p.x, p.y, b.width, b.height);
			// Include the tooltip shell in the hover area
			Point location = getShell().getLocation();
			b = b.union(new Rectangle(location.x, location.y, getShell().getSize().x, getShell().getSize().y));
			org.eclipse.swt.graphics.Point pos = control.toDisplay(e.x,e.y);
			if(b.contains(new org.eclipse.draw2d.geometry.Point(pos.x,pos.y))){
				return true;
			}
			return false;
		}

		private void handleMouseHover(Event e) {
			// See what figures the mouse is hovering over
			IFigure f = getFigureAt(e.x,e.y);
			
			// Hovering the same figure again, including null over null, changes nothing.
			if(f == lastSourceFigure){
				return;
			}

			// When the cursor has left the hover area, this event only hides the tooltip; a
			// tooltip for the new figure appears on a later hover event.
			if(isShowing()){
				// Test that we aren't hovering over the last source figure
				if(isWithinHoverArea(e)){
					return;
				}
				// If Not Then hide the figure
				hide();
				lastSourceFigure = null;
			}else if(f!=null && f instanceof ITooltipable){
				// Otherwise display the new figure
				// We only care about tooltippable figures
				org.eclipse.swt.graphics.Point p = control.toDisplay(e.x,e.y);
				// The instanceof test also excludes null. lastSourceFigure is set even when the
				// figure has no tooltip, so hovering it again does nothing until a mouse down or a
				// move to another figure.
				displayFigure(((ITooltipable) f).getImprovedTooltip(),p.x,p.y);
				
				lastSourceFigure = f; // Keep hold of this 
			}
		}

		private void hideWhenOutside(Event event) {
			// Keep the tooltip while we are hovering over it
			if (isShowing() && !isWithinHoverArea(event)) {
				// If Not Then hide the figure
				lastSourceFigure = null;
				hide();
			}

		}
	};
	
	@Override
	public void dispose() {
		// The control may already be disposed, and then its listeners cannot be removed.
		if(control!=null && !control.isDisposed()){
			control.removeListener(SWT.MouseMove,controlListener);
			control.removeListener(SWT.MouseExit,controlListener);
			control.removeListener(SWT.MouseHover,controlListener);
			control.removeListener(SWT.MouseEnter,controlListener);
			control.removeListener(SWT.MouseDown,controlListener);
		}
		super.dispose();
	}
	
	/**
	 * Displays the figure associated with the property
	 * that has been hovered over
	 * */
	protected void displayFigure(IFigure tip, int eventX, int eventY) {

		// A null tooltip shows nothing.
		if(tip==null){
			return;
		}
		
		getLightweightSystem().setContents(tip); // Replace this figure if there is an old one
		
		// The base dimension of the container
		final Dimension BaseDIM = new Dimension(210,160);

		// Get the preferred size
		Dimension prefSz = tip.getPreferredSize(-1, -1).getCopy();
		
		// The size is capped at 210x160, then 10 is added to each side as padding. For example, a
		// preferred size of 300x80 becomes 220x90.
		tip.setPreferredSize(new Dimension(Math.min(BaseDIM.width,prefSz.width)+10,
				Math.min(BaseDIM.height,prefSz.height)+10)); // Add a bit of padding
		
		// This must come after setContents and setPreferredSize, because the location is computed
		// from the root figure's preferred size.
		org.eclipse.draw2d.geometry.Point displayPoint = 
			computeWindowLocation(tip, eventX, eventY);
		
		// Shell size is the content's preferred size plus the shell trim.
		final Dimension size = getLightweightSystem().getRootFigure().getPreferredSize().getExpanded(getShellTrimSize());
		setShellBounds(displayPoint.x, displayPoint.y, size.width, size.height);

		show();
	}

	/**
	 * Computes and returns the x,y location on which the window should appear.
	 * 
	 * @param tip
	 *            the {@link IFigure} that is being displayed
	 * @param absXpos
	 *            the current x position of the cursor
	 * @param absYpos
	 *            the current y position of the cursor
	 * @return point the basis for the location of the window shell
	 */
	private org.eclipse.draw2d.geometry.Point computeWindowLocation(IFigure tip, int absXpos, int absYpos) {
		final org.eclipse.swt.graphics.Rectangle clientArea = control.getDisplay().getClientArea();
		org.eclipse.draw2d.geometry.Point preferredLocation = 
			new org.eclipse.draw2d.geometry.Point(absXpos, absYpos + 26);
		final Dimension tipSize = getLightweightSystem().getRootFigure().getPreferredSize()
				.getExpanded(getShellTrimSize());
		
		// If that would run past the bottom of the display client area, the tooltip is placed
		// above the cursor instead.
		if(preferredLocation.y+tipSize.height > clientArea.height){
			preferredLocation.y = absYpos - tipSize.height;
		}
		// Check if it is going off the side
		
		if(preferredLocation.x+tipSize.width > clientArea.width){
			// Shift to the left so it fits on the display
			preferredLocation.x -= (preferredLocation.x + tipSize.width) - clientArea.width;
		}
		// x has been shifted left by any overflow. For example, x 1800 with width 230 on a
		// 1920-wide area moves to 1690.
		return preferredLocation;
	}
	
	/**
	* Retrieves the figure at the specified (x, y) coordinates on a Canvas.
	* @param x a <code>int</code> value
	* @param y a <code>int</code> value
	* @return a <code>IFigure</code> value
	*/
	public IFigure getFigureAt(int x, int y) {
		// control must be a FigureCanvas, and x and y are relative to the control.
		IFigure f = ((FigureCanvas)control)
			.getLightweightSystem().getRootFigure()
			.findMouseEventTargetAt(x, y);
		return f;
	}
	

	/**
	 * Hiding is driven only by the control listener, not by events on the tooltip shell.
	 */
	@Override
	protected void hookShellListeners() {
		// No listeners are needed on the tooltip shell
	}
	
	/**
	 * Interface for tooltip items. 
	 */
	public interface ITooltipable {
		
		/**
		 * Returns instance of the improved tool tip.
		 */
		public IFigure getImprovedTooltip();
		
		/**
		 * Sets the improved tooltip for this object
		 * @param tooltip new tooltip
		 */
		public void setImprovedTooltip(IFigure tooltip);
	}
}
