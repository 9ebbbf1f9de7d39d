package com.zenriza.gmf.map.diagram.custom.tooltip;

import com.zenriza.gmf.map.diagram.custom.MapDiagramUtil;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ref.RProblem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.GroupBoxBorder;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IdentityMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * The figure containing the diagram element properties to be rendered
 * in the tooltip helper class.
 * 
 * The contents of this figure is laid out as follows:
 * <list>
 * <li>Scroll Pane:</li>
 * <ul>
 * <li>Tooltip Container:</li>
 *   <ul>
 *      <li>Problem Pane: Hidden when there are no problems</li>
 *      <li>Label Pane: Contains the tooltip from property elements</li>
 *   </ul>
 *   </list>
 */
@SuppressWarnings("nls")
public abstract class TooltipFigure extends Figure implements IMapMode {

	
	/**
	 * The master scroll pane containing the tooltip 
	 * and possible problem pane
	 * */
	private ScrollPane scrollPane;
	/**
	 * Contains the list of all problems associated with
	 * the property
	 * */
	private IFigure problemsPane;
	/**
	 * Contains the standard tooltip assigned to the
	 * property diagram label
	 * */
	private WrappingLabel contentPane;
	
	/**
	 * Specifies the font to be used 
	 * on the text of the form label
	 */
	final static Font FFIGUREACTIONCODENAMEFIGURE_FONT = new Font(Display.getCurrent(), "Arial", 9, SWT.NORMAL);
	
	/**
	 * One shared identity map mode serves every tooltip figure, so logical and device units are
	 * the same and the conversions below return their input.
	 */
	private static IdentityMapMode mapMode = new IdentityMapMode();

	/** The default constructor for the Tooltip for the property
	 * menu element
	 * */
	public TooltipFigure(){
		// StackLayout makes the single scroll pane fill the whole figure.
		setLayoutManager(new StackLayout());
		createScrollContent();
	}
	
	/** Sets the validator problems associated with this element
	 * @param p list of zero or more problems */
	public void setProblems(List<RProblem> p){
		// Remove any existing problems
		Iterator<?> it = new ArrayList<Object>(problemsPane.getChildren()).iterator();
		// Old labels are cleared first so each call replaces the list rather than appending to it.
		while(it.hasNext()){
			IFigure child = (IFigure) it.next();
			problemsPane.remove(child);
		}
		// Add the new problems and assign their icons
		for(RProblem prob : p){
			// Each problem becomes its own wrapping label; a problem type other than INFO, WARNING
			// or ERROR gets a label with no icon.
			WrappingLabel l = new WrappingLabel(prob.getErrorMessage());
			l.setFont(FFIGUREACTIONCODENAMEFIGURE_FONT);
			l.setTextWrap(true);
			l.setIconAlignment(PositionConstants.TOP);
			problemsPane.add(l);
			switch(prob.getProblemType()){
			case INFO:
				l.setIcon(MapDiagramUtil.infoIcon, PositionConstants.NONE);
				break;
			case WARNING:
				l.setIcon(MapDiagramUtil.warningIcon, PositionConstants.NONE);
				break;
			case ERROR:
				l.setIcon(MapDiagramUtil.errorIcon, PositionConstants.NONE);
				break;
			}
		}
		// An empty list hides the pane and drops its titled border, so only the tooltip text
		// shows.
		if(p.isEmpty()){
			problemsPane.setVisible(false);
			problemsPane.setBorder(null);
		}else{
			problemsPane.setBorder(new GroupBoxBorder(Messages.TooltipFigure_3));
			problemsPane.setVisible(true);
		}
	}
	
	/**
	 * Sets the standard tooltip text for this property
	 * */
	public void setText(String text){
		contentPane.setText(text);
	}
	
	
	/**
	 * Constructs all the elements and adds them to the Figure
	 * 
	 * <p>The code here is an approximation of the nodes displayed in the class documentation
	 * */
	private void createScrollContent(){
		Figure content = new Figure();
		// Configure a non-stretching toolbar layout; the root element itself uses a flow layout
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setIgnoreInvisibleChildren(true);
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		content.setLayoutManager(new FlowLayout(true));
		
		
		// Constrain the dimensions of this tooltip
		setMaximumSize(new Dimension(200,150));
		
		// Construct the problems pane with a non-stretching vertical layout
		problemsPane = new Figure();
		// The problems pane gets its own vertical toolbar layout; the variable is reused and the
		// earlier layout object is not attached to anything.
		layout = new ConstrainedToolbarLayout(false);
		problemsPane.setLayoutManager(layout);
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		
		// Added before the text label so problems appear ahead of the tooltip text.
		content.add(problemsPane);
		
		// Create the label pane for tips etc.
		contentPane = new WrappingLabel();
		contentPane.setTextWrap(true);
				
		content.add(contentPane);
		
		// Create the scrollpane
		scrollPane = new ScrollPane();
		// Keep contents same size as the pane
		scrollPane.getViewport().setContentsTracksHeight(true);
		// Tracking the viewport width makes the wrapping labels wrap to the pane width instead of
		// scrolling sideways.
		scrollPane.getViewport().setContentsTracksWidth(true);
		scrollPane.setContents(content);
		add(scrollPane);
	}	
	
	
	/**
	 * The IMapMode methods all delegate to the shared identity map mode.
	 */
	@Override
	public int LPtoDP(int logicalUnit) {
		return mapMode.LPtoDP(logicalUnit);
		}

	@Override
	public int DPtoLP(int deviceUnit) {
		return mapMode.DPtoLP(deviceUnit);
		}

	@Override
	public Translatable LPtoDP(Translatable t) {
		return mapMode.LPtoDP(t);
		}

	@Override
	public Translatable DPtoLP(Translatable t) {
		return mapMode.DPtoLP(t);
		}
}
