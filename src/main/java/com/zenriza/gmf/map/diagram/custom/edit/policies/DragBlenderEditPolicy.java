/*
 * Builds GEF commands that give drag feedback on a map diagram. One command sets or clears alpha
 * blending on the content panes of the edit parts found for a list of containers. The other adds a
 * translucent shadow figure around one container's edit part on the "borderLayer" layer.
 * getCommand picks the command by request type, and each command reads the private fields of its
 * nested request class directly. The border command keeps the figure it added so that undo can
 * remove it, and it takes its colors from the editor preference store according to the drop
 * result.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.figures.IBlendableFigure;
import com.zenriza.map.IContainer;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.custom.out.services.IDropValidationService;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * GraphicalEditPolicy that can "blend" an EditPart's content based on its {@link IContainer assigned container}, and
 * that can draw a colored shadow border around the edit part of a container.
 */
public class DragBlenderEditPolicy extends GraphicalEditPolicy {

	/**
	 * Pixels the shadow extends past the container's figure on each side. It is also the number of
	 * stacked rectangles painted per color, and it sets the per-rectangle alpha: 255 / 15 * 3 = 17
	 * * 3 = 51, with integer division first.
	 */
	private int shadowWidth = 15;

	public static final String ROLE_DRAG_BLEND = "com.zenriza.gmf.map.diagram.custom.edit.policies.blendDrag";

	public static class BorderRequest extends Request {
		private IContainer container;
		/**
		 * Chooses which of the source and target colors the shadow paints.
		 */
		private IDropValidationService.DropResult dropType;

		public BorderRequest(IContainer container, IDropValidationService.DropResult dropType) {
			this.container = container;
			this.dropType = dropType;
		}
	}
	public static class BlendRequest extends Request {

		private List<IContainer> container;
		/**
		 * Applied on execute; undo applies its inverse rather than a saved earlier state.
		 */
		private boolean blend;

		public BlendRequest(List<IContainer> container, boolean blend) {
			this.container = container;
			this.blend = blend;
		}
	}

	/**
	 * For a {@link BlendRequest} the command sets the content alpha blend flag of the
	 * {@link BlendRequest#container} edit parts to {@link BlendRequest#blend}. For a
	 * {@link BorderRequest} the command adds a shadow border around the container's edit part.
	 */
	@Override
	public Command getCommand(Request request) {
		if (request instanceof BlendRequest) {
			// Captured by the anonymous command so that execute and undo read the same request.
			final Request request2 = request;
			Command cmd = new Command() {

				@Override
				public boolean canExecute() {
					return true;
				}

				@Override
				public boolean canUndo() {
					return true;
				}

				private void blend(boolean blend) {
					IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
					for (IContainer c : ((BlendRequest) request2).container) {
						// Searches from the host edit part; containers with no edit part are
						// skipped.
						IGraphicalEditPart ep = (IGraphicalEditPart) gep.findEditPart(gep, c);
						if (ep != null) {
							IFigure f = ep.getContentPane();
							// Only content panes implementing IBlendableFigure are affected; other
							// figures are left unchanged.
							if (f instanceof IBlendableFigure) {
								((IBlendableFigure) f).setAlphaBlended(blend);
							}
						}
					}
				}

				@Override
				public void undo() {
					blend(!((BlendRequest) request2).blend);
					// re-apply the highlighting of the selected target container
					MappingHighlightingEditPolicy ep = (MappingHighlightingEditPolicy) getHost().getEditPolicy("hightlightMappingRole");
					// Highlighting is refreshed only when a target container is selected. The
					// policy is looked up under the role string exactly as written.
					if (ep != null && ep.getSelectedTargetContainer() != null) {
						ep.refresh();
					}
				}

				@Override
				public void execute() {
					blend(((BlendRequest) request2).blend);
				}
			};
			return cmd;
		} else if (request instanceof BorderRequest) {
			final Request request2 = request;
			Command cmd = new Command() {

				// Holds the shadow added by execute. It is null before execute and after undo,
				// which makes canUndo return false.
				private IFigure figure;

				@Override
				public boolean canUndo() {
					if (figure != null) {
						return true;
					} else {
						return false;
					}
				}

				@Override
				public boolean canExecute() {
					return true;
				}

				@Override
				public void undo() {
					LayerManager.Helper.find(getHost()).getLayer("borderLayer").remove(figure);
					figure = null;
				}

				@Override
				public void execute() {
					// set color
					RGB rgb1 = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor");
					RGB rgb2 = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor");
					Color color1 = null;
					Color color2 = null;
					boolean bothColor = false;
					// MAP_ALLOWED gives only the target color (color2) and JOIN_ALLOWED only the
					// source color (color1). Any other result leaves both colors null, so the
					// figure is still added but paints nothing.
					switch (((BorderRequest) request2).dropType) {
						case MAP_ALLOWED:
							color2 = Activator.getDefault().getColor(rgb2);
							break;
						case JOIN_ALLOWED:
							color1 = Activator.getDefault().getColor(rgb1);
							break;
						case MAP_JOIN_ALLOWED:
							color1 = Activator.getDefault().getColor(rgb1);
							color2 = Activator.getDefault().getColor(rgb2);
							break;
						default:
					}
					ShadowFigure f = new ShadowFigure(color1, color2);
					f.setOpaque(true);
					figure = f;
					IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
					IGraphicalEditPart ep = (IGraphicalEditPart) gep.findEditPart(gep, ((BorderRequest) request2).container);
					// The bounds are copied because translateToAbsolute changes its argument. They
					// are then converted to the border layer's coordinates so the shadow lines up
					// with the edit part whatever its nesting.
					Rectangle b = ep.getFigure().getBounds().getCopy();
					ep.getFigure().translateToAbsolute(b);
					LayerManager.Helper.find(getHost()).getLayer("borderLayer").translateToRelative(b);
					// ShadowFigure.setBounds widens these bounds by shadowWidth on each side.
					figure.setBounds(b);
					LayerManager.Helper.find(getHost()).getLayer("borderLayer").add(figure);
				}
			};
			return cmd;
		}
		return super.getCommand(request);
	}

	private class ShadowFigure extends RectangleFigure {

		Color color1;
		Color color2;

		ShadowFigure(Color color1, Color color2) {
			this.color1 = color1;
			this.color2 = color2;
		}

		@Override
		protected void fillShape(Graphics graphics) {
			Rectangle b = null;

			graphics.setAlpha(255);
			if (color1 != null) {
				b = getBounds().getCopy();
				// Shrinking undoes the expansion in setBounds and returns to the container's own
				// area. Each step i shifts it left and down by i, so with width 15 the shifts run
				// from 0 to 14, and the overlapping fills build up darker toward the original
				// area.
				b = b.shrink(shadowWidth, shadowWidth);
				graphics.setBackgroundColor(color1);
				graphics.setAlpha(255 / shadowWidth * 3);
				for (int i = 0; i < shadowWidth; i++) {
					Rectangle shadowBounds = b.getTranslated(-i, i);
					graphics.fillRectangle(shadowBounds);
				}
			}
			if (color2 != null) {
				b = getBounds().getCopy();
				b = b.shrink(shadowWidth, shadowWidth);
				graphics.setBackgroundColor(color2);
				graphics.setAlpha(255 / shadowWidth * 3);
				for (int i = 0; i < shadowWidth; i++) {
					// Shifts in the opposite diagonal, right and up, so that two colors appear on
					// opposite sides.
					Rectangle shadowBounds = b.getTranslated(i, -i);
					graphics.fillRectangle(shadowBounds);
				}
			}
		}

		@Override
		public void setBounds(Rectangle rect) {
			// For example, bounds (10,10,100,50) become (-5,-5,130,80) when shadowWidth is 15.
			rect = rect.expand(shadowWidth, shadowWidth);
			super.setBounds(rect);
		}

		/**
		 * Overridden so that only the translucent fill shows.
		 */
		@Override
		protected void outlineShape(Graphics graphics) {
			// no outline is drawn
		}
	}
}
