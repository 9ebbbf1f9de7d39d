/*
 * Draws a wrapping label with a light blue outline while the mouse is over it. The label listens
 * to its own mouse motion: entering and leaving set a flag and repaint, and paintFigure adds the
 * outline after the normal label painting.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class HightlightLabelFigure extends WrappingLabel implements MouseMotionListener
{

	private boolean hightlighten = false;
	/**
	 * One color shared by every instance.
	 */
	private final static Color color = new Color(null,new RGB(232,242,254));

	public HightlightLabelFigure()
	{
		super();
		hightlighten = false;
		addMouseMotionListener(this);
	}

	public void mouseDragged(MouseEvent me)
	{}

	public void mouseEntered(MouseEvent me)
	{
		hightlighten = true;
		repaint();
	}

	public void mouseExited(MouseEvent me)
	{
		hightlighten = false;
		repaint();
	}

	public void mouseHover(MouseEvent me)
	{}

	public void mouseMoved(MouseEvent me)
	{}

	public void paintFigure(Graphics graphics)
	{
		super.paintFigure(graphics);
		if(hightlighten){
	        graphics.pushState();
	        graphics.setForegroundColor(color);
	        // Shrinking the bounds by one pixel keeps the right and bottom edges of the outline
	        // inside the figure.
	        graphics.drawRectangle(getBounds().getResized(-1, -1));
	        graphics.popState();
		}

	}

}
