/*
 * Defines a request type and an undoable command that restyle the title label of a datastore,
 * query or outliner container: background, foreground, bold font and opacity. A caller sends a
 * ColorHeaderRequest to a host that has this policy; getCommand turns it into a
 * ColorHeaderCommand. That command finds the title child by the alias part's semantic hint, saves
 * the current style, and applies the requested one. Undo reapplies the saved style to the same
 * title child. Other request types fall through to the base policy.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.edit.parts.DatastoreAliasEditPart;
import com.zenriza.map.diagram.edit.parts.DatastoreEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerAliasEditPart;
import com.zenriza.map.diagram.edit.parts.OutlinerEditPart;
import com.zenriza.map.diagram.edit.parts.QueryAliasEditPart;
import com.zenriza.map.diagram.edit.parts.QueryEditPart;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.ui.custom.out.Activator;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.graphics.RGB;

public class ColorContainerHeaderEditPolicy extends AbstractEditPolicy
{
	public static final String ROLE_COLORING_HEADER = "role.colorContainer"; //$NON-NLS-1$
	public static final String REQ_COLOR_HEADER = "request.colorContainerHeader"; //$NON-NLS-1$

	/**
	 * Carries the target style. Null colors are passed through unchanged to the plugin's color
	 * lookup.
	 */
	public static class ColorHeaderRequest extends Request
	{
		private RGB backgroundColor;
		private RGB foregroundColor;
		private boolean useBoldFont;
		private boolean isOpaque;

		public ColorHeaderRequest( RGB backgroundColor, RGB foregroundColor, boolean useBoldFont, boolean isOpaque)
		{
			setType(REQ_COLOR_HEADER);
			this.backgroundColor = backgroundColor;
			this.foregroundColor = foregroundColor;
			this.isOpaque = isOpaque;
			this.useBoldFont = useBoldFont;
		}
	}

	/**
	 * Looks up the title child on each execute and undo instead of caching it, so it acts on
	 * whatever title part exists at that moment; hosts of other types, or missing title children,
	 * leave the command doing nothing.
	 */
	private class ColorHeaderCommand extends Command
	{
		ColorHeaderRequest request;

		private RGB oldForeground;
		private RGB oldBackground;
		private boolean wasBold;
		private boolean wasOpaque;
		private boolean backedup = false;

		ColorHeaderCommand( ColorHeaderRequest request)
		{
			super(Messages.ColorContainerHeaderEditPolicy_2);
			this.request = request;
		}

		@Override
		public void undo()
		{
			IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
			IGraphicalEditPart titleGep = null;
			if (gep instanceof DatastoreEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));
			}
			else if (gep instanceof QueryEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
			}
			else if (gep instanceof OutlinerEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID));
			}
			if (titleGep != null)
			{
				performChanges(titleGep, oldForeground, oldBackground, wasBold, wasOpaque);
			}
		}

		private void backup(IGraphicalEditPart titleGep)
		{
			// Stores RGB values rather than Color objects, so the saved style can be turned back
			// into colors through the same lookup used when applying.
			oldBackground = titleGep.getFigure().getBackgroundColor() == null ? null : titleGep.getFigure().getBackgroundColor().getRGB();
			oldForeground = titleGep.getFigure().getForegroundColor() == null ? null : titleGep.getFigure().getForegroundColor().getRGB();
			wasOpaque = titleGep.getFigure().isOpaque();
			// Boldness is detected by identity with the shared bold font, so any other font,
			// including an equivalent one, counts as not bold and is restored as the regular font.
			wasBold = titleGep.getFigure().getFont() == ContainerSelectionEditPolicy.BOLD_FONT;

		}

		private void performChanges(IGraphicalEditPart titleGep, RGB foreGround, RGB background, boolean bold, boolean opaque)
		{
			titleGep.getFigure().setBackgroundColor(Activator.getDefault().getColor(background));
			titleGep.getFigure().setForegroundColor(Activator.getDefault().getColor(foreGround));
			titleGep.getFigure().setOpaque(opaque);

			if (bold)
			{
				titleGep.getFigure().setFont(ContainerSelectionEditPolicy.BOLD_FONT);
			}
			else
			{
				titleGep.getFigure().setFont(ContainerSelectionEditPolicy.REGULAR_FONT);
			}
		}

		@Override
		public void execute()
		{

			IGraphicalEditPart gep = (IGraphicalEditPart) getHost();
			IGraphicalEditPart titleGep = null;
			if (gep instanceof DatastoreEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(DatastoreAliasEditPart.VISUAL_ID));

			}
			else if (gep instanceof QueryEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(QueryAliasEditPart.VISUAL_ID));
			}
			else if (gep instanceof OutlinerEditPart)
			{
				titleGep = gep.getChildBySemanticHint(MapVisualIDRegistry.getType(OutlinerAliasEditPart.VISUAL_ID));
			}
			if (titleGep != null)
			{
				// The current style is captured before the requested style is applied, so that
				// undo has something to restore.
				if (!backedup)
				{
					backup(titleGep);
				}
				performChanges(titleGep, request.foregroundColor, request.backgroundColor, request.useBoldFont, request.isOpaque);
			}

		}
	}

	@Override
	public Command getCommand(Request request)
	{
		// Only a ColorHeaderRequest instance yields a command here; any other request, including
		// another request that merely uses REQ_COLOR_HEADER as its type, goes to the base
		// implementation.
		if (request instanceof ColorHeaderRequest)
		{
			return new ColorHeaderCommand((ColorHeaderRequest) request);
		}
		return super.getCommand(request);
	}

}
