package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.ui.engine.EngineGlobal;
import com.drarara.xdi.designer.core.MonitorCapability;
import com.zenriza.engine.core.common.objects2.IVariable;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.PlatformUI;

/**
 * The handle of an action that failed in the running session: pressing it shows the stack trace
 * of the engine's core (the variables of the failed steps) in a popup beside the action.
 */
public class PopupStackTraceHandle extends AbstractPopupHandle {

	/**
	 * The error icon of the handle.
	 */
	public static final Image STACK_TRACE_IMAGE = ExtendedImageRegistry.getInstance().getImage(
			ProcEditPlugin.INSTANCE.getImage("full/obj16/Error16x16.png")); //$NON-NLS-1$

	/**
	 * The monitored execution of the action.
	 */
	private MonitorCapability monitor;

	public PopupStackTraceHandle(IGraphicalEditPart owner_, Locator loc_, Cursor c_) {
		super(owner_, loc_, c_, null, null);
		this.setLayoutManager(new StackLayout());
		((ImageFigure) getChildren().get(0)).setImage(STACK_TRACE_IMAGE);
		((ImageFigure) getChildren().get(0)).addMouseListener(new MouseListener.Stub() {
			@Override
			public void mousePressed(MouseEvent me) {
				showControl();
			}
		});
	}

	public void setMonitorCapability(MonitorCapability monitor) {
		this.monitor = monitor;
	}

	@Override
	protected DragTracker createDragTracker() {
		return null;
	}

	@Override
	public IFigure findFigureAt(int x_, int y_, TreeSearch arg2) {
		if (getBounds().contains(x_, y_))
			return this;
		return super.findFigureAt(x_, y_, arg2);
	}

	/**
	 * Opens the popup of the stack trace, placed beside the action where there is room.
	 */
	public void showControl() {
		List<IVariable> stackTrace = EngineGlobal.watchEngine.getCoreStacktraceVariables(monitor);
		Action action = (Action) ((IGraphicalEditPart) getOwner()).resolveSemanticElement();
		CoreStcakTracePopup popup = new CoreStcakTracePopup(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getShell(), SWT.TOOL | SWT.RESIZE | SWT.CLOSE, STACK_TRACE_IMAGE, action.getName(), stackTrace);
		popup.getShell().setText(Messages.PopupStackTraceHandle_1 + action.getName());
		org.eclipse.draw2d.geometry.Rectangle r = computeSize(new Point(500, 300));
		popup.getShell().setLocation(r.x, r.y);
		popup.getShell().setSize(r.width, r.height);
		popup.getShell().open();
	}
}
