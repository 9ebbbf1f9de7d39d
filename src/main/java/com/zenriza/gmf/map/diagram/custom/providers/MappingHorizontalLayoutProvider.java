/*
 * Answers GMF layout requests for the map diagram that carry the left-to-right hint. provides
 * accepts an operation only when it has a container view and its layout hint adapts both to the
 * LAYOUT_LEFT_RIGHT string and to a MapEditPart. For a container, layoutEditParts then returns the
 * command that Layout builds for that MapEditPart. The selection-based variant always returns an
 * unexecutable command. Coordinates between diagram and graph pass through as unchanged copies.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.map.diagram.edit.parts.MapEditPart;

import java.security.InvalidParameterException;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.util.Trace;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.layout.LayoutNodesOperation;
import org.eclipse.gmf.runtime.diagram.ui.providers.internal.DefaultProvider;
import org.eclipse.gmf.runtime.diagram.ui.providers.internal.DiagramProvidersDebugOptions;
import org.eclipse.gmf.runtime.diagram.ui.providers.internal.DiagramProvidersPlugin;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Left-to-right layout provider for the map diagram, delegating
 * the layout to a custom Layout command.
 */
public class MappingHorizontalLayoutProvider extends DefaultProvider {
	/**
	 * The hint id a caller must supply as the layout hint's String adapter for this provider to be
	 * chosen.
	 */
	public static final String LAYOUT_LEFT_RIGHT = "com.zenriza.gmf.map.diagram.custom.providers.layout.left2right";

	/**
	 * returns a Command to run the Layout
	 * @param containerEditPart
	 * @param layoutHint
	 */
	public Command layoutEditParts(GraphicalEditPart containerEditPart, IAdaptable layoutHint) {
		// A null container is traced as a thrown InvalidParameterException and then rethrown.
		if (containerEditPart == null) {
			InvalidParameterException ipe = new InvalidParameterException();
			Trace.throwing(
				DiagramProvidersPlugin.getInstance(),
				DiagramProvidersDebugOptions.EXCEPTIONS_THROWING,
				getClass(),
				"layout()", //$NON-NLS-1$
				ipe);
			throw ipe;
		}
		Layout l = new Layout();
		// The cast assumes the container is a MapEditPart; any other GraphicalEditPart causes a
		// ClassCastException.
		return l.layout((MapEditPart)containerEditPart);
	}

	/**
	 * returns a Command to run the Layout
	 * @param selectedObjects (unsupported)
	 * @param layoutHint
	 */
	public Command layoutEditParts(List selectedObjects, IAdaptable layoutHint) {
		// Laying out an arbitrary selection is not supported, so the returned command can never
		// execute.
		return UnexecutableCommand.INSTANCE;
	}
	
	
	
	protected Rectangle translateToGraph(Rectangle r) {
		// Returns a copy, so callers can change the result without altering the input rectangle.
		return r.getCopy();
	}

	protected Rectangle translateFromGraph(Rectangle rect) {
		return rect.getCopy();
	}

	public boolean canLayoutNodes(List layoutNodes, boolean shouldOffsetFromBoundingBox, IAdaptable layoutHint) {
		// Defers to the default provider's check.
		return super.canLayoutNodes(layoutNodes, shouldOffsetFromBoundingBox, layoutHint);
	
	}

	@SuppressWarnings("unchecked")
	public boolean provides(IOperation operation) {
		// A null operation fails the assertion here, before any cast.
		Assert.isNotNull(operation);

		View cview = getContainer(operation);
		
		if (cview == null) return false;
		// The cast assumes the operation is a LayoutNodesOperation once getContainer has found a
		// view.
		IAdaptable layoutHint = ((LayoutNodesOperation)operation).getLayoutHint();
		String layoutType = (String)layoutHint.getAdapter(String.class);
		MapEditPart rootEditPart = (MapEditPart)layoutHint.getAdapter(MapEditPart.class);
		// Both conditions are required: the hint must name this layout and must also adapt to the
		// map's root edit part.
		if (rootEditPart != null && LAYOUT_LEFT_RIGHT.equals(layoutType)){
			return true;
		}else{
			return false;
		}
	}

}
