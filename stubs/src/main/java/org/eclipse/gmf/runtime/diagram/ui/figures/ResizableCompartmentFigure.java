// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure (called members only).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.AnimatableScrollPane;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.OverlayScrollPaneLayout;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

/** A compartment: a title and a scroll pane holding the content pane (scrolling vertically, over it). */
public class ResizableCompartmentFigure extends NodeFigure {

	private final Label title;
	private final ScrollPane scrollPane;
	private final IFigure contentPane;
	private Double ratio;

	/**
	 * The map mode is ignored in this stub, unlike the GMF class, which uses it to convert the
	 * compartment's minimum client size into logical units.
	 */
	public ResizableCompartmentFigure(String compartmentTitle, IMapMode mapMode) {
		setLayoutManager(new org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout());
		title = new Label(compartmentTitle == null ? "" : compartmentTitle); //$NON-NLS-1$
		title.setVisible(false);
		add(title);
		scrollPane = new AnimatableScrollPane();
		scrollPane.getViewport().setContentsTracksWidth(true);
		scrollPane.setLayoutManager(new OverlayScrollPaneLayout());
		scrollPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
		contentPane = new Figure();
		scrollPane.setContents(contentPane);
		add(scrollPane);
	}

	public IFigure getContentPane() {
		return contentPane;
	}

	public ScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setTitleVisibility(boolean visible) {
		title.setVisible(visible);
	}

	public void setRatio(Double ratio) {
		this.ratio = ratio;
	}

	public Double getRatio() {
		return ratio;
	}
}
