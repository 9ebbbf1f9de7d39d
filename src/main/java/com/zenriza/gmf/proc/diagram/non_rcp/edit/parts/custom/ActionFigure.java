/*
 * Draws an action node as a rounded rectangle holding one wrapping label, and restyles that label
 * whenever the background colour changes. setBackgroundColor calls refreshChildColors, which picks
 * the label's font and text colour from the background. updateTextDescendant then copies the
 * label's text colour to every WrappingLabel nested below the figure. The constructor sets the
 * background before createContents, so that first refresh runs with the label still null and the
 * plain action colour, which takes the null-checked branch.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.custom;

import com.zenriza.ui.custom.out.tools.FigureColoringHelper;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class ActionFigure extends RoundedRectangle {

	protected WrappingLabel fFigureActionCodeNameFigure;
	
	private boolean myUseLocalCoordinates = false;

	/**
	 * Created once on the default display and shared by every instance; the bold variant marks
	 * backgrounds that are neither the plain nor the selected action colour.
	 */
	static final Font FFIGUREACTIONCODENAMEFIGURE_FONT = new Font(Display
			.getDefault(), "Arial", 9, SWT.NORMAL);

	static final Font FFIGUREACTIONCODENAMEFIGURE_BOLD_FONT = new Font(Display
			.getDefault(), "Arial", 9, SWT.BOLD);

	/**
	 * Light gray used as the outline colour while the background is the plain or selected action
	 * colour.
	 */
	final static Color defaultBGColor = new Color(null, 235, 235, 235);

	public ActionFigure(Dimension arcDimension) {
		setCornerDimensions(arcDimension);
		setBackgroundColor(FigureColoringHelper.getColorAction());
		updateFace();
		createContents();
	}

	@Override
	public void add(IFigure figure, Object constraint, int index) {
		super.add(figure, constraint, index);
	}

	protected void refreshChildColors() {
		Color bg = getBackgroundColor();
		if (FigureColoringHelper.getColorAction().equals(bg) || FigureColoringHelper.getColorAction_Selected().equals(bg)) {
			setForegroundColor(defaultBGColor);
			if(fFigureActionCodeNameFigure!=null){
				fFigureActionCodeNameFigure.setFont(FFIGUREACTIONCODENAMEFIGURE_FONT);
				fFigureActionCodeNameFigure.setForegroundColor(ColorConstants.black);
			}
		} else {
			// state color: bold label, black text on the tolerated-errors color, white otherwise
			if(FigureColoringHelper.getActionColorStateWithToleratedErrors().equals(bg)){
				fFigureActionCodeNameFigure.setFont(FFIGUREACTIONCODENAMEFIGURE_BOLD_FONT);
				fFigureActionCodeNameFigure.setForegroundColor(ColorConstants.black);
			}else{
				fFigureActionCodeNameFigure.setFont(FFIGUREACTIONCODENAMEFIGURE_BOLD_FONT);
				fFigureActionCodeNameFigure.setForegroundColor(ColorConstants.white);
			}
			// The outline takes the fill colour, so a state-coloured node shows no separate
			// border.
			setForegroundColor(bg);
		}
		updateTextDescendant(this);
	}

	/**
	 * Depth-first over the whole subtree, including the label itself, so labels nested below the
	 * figure by subclasses get the same text colour.
	 */
	private void updateTextDescendant(IFigure f) {
		for (Object o : f.getChildren()) {
			if (o instanceof WrappingLabel) {
				((WrappingLabel) o).setForegroundColor(fFigureActionCodeNameFigure.getForegroundColor());
			}
			updateTextDescendant((IFigure) o);
		}
	}

	/**
	 * update the shape(s)
	 */
	protected void updateFace() {

	}

	protected void paintBorder(Graphics graphics) {
		// Saving and restoring the graphics state keeps colour or line settings made while
		// painting the border from reaching later painting.
		graphics.pushState();
		super.paintBorder(graphics);
		graphics.popState();

	}

	/**
	 * update the colors of the children.
	 */
	public void setBackgroundColor(Color bg) {
		// Super comes first because refreshChildColors reads the new value back through
		// getBackgroundColor.
		super.setBackgroundColor(bg);
		refreshChildColors();
	}

	private void createContents() {
		fFigureActionCodeNameFigure = new WrappingLabel();
		// Placeholder text with a 3-pixel margin on each side; font and colour match the plain
		// action style.
		fFigureActionCodeNameFigure.setText("<...>"); //$NON-NLS-1$
		fFigureActionCodeNameFigure.setBorder(new MarginBorder(3, 3, 3, 3));
		fFigureActionCodeNameFigure.setFont(FFIGUREACTIONCODENAMEFIGURE_FONT);
		fFigureActionCodeNameFigure.setForegroundColor(ColorConstants.black);
		add(fFigureActionCodeNameFigure);
	}

	public WrappingLabel getFigureActionCodeNameFigure() {
		return fFigureActionCodeNameFigure;
	}
	

	protected boolean useLocalCoordinates() {
		return myUseLocalCoordinates;
	}

	protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
		this.myUseLocalCoordinates = useLocalCoordinates;
	}

}
