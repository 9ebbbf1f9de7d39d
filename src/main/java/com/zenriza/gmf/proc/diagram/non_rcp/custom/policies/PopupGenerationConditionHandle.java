/*
 * Puts an image handle on a diagram element that, when pressed, opens a text dialog for editing
 * the element's generation condition. The handle sets the shared icon on its first child figure
 * and hooks a mouse listener to it. showControl resolves the owner's semantic Action and, when
 * that Action is an ActionProcessRef targeting another Action, shows that target's condition
 * read-only below the editable text. A confirmed dialog writes the new value back through the
 * editing domain's command stack.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.ui.custom.out.TextDialogEditor;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class PopupGenerationConditionHandle extends ActionToolEditPolicy.ToolHandle {

	public static final Image PROPERTIES_IMAGE;

	static {
		// Loaded once per class. If loading throws, the stack trace is printed and the icon stays
		// null, while the finally block still gives the final field exactly one value.
		Image i=null;
		try {
		i = ProcDiagramEditorPlugin.getBundledImageDescriptor("/icons/obj16/GeneCond16x16_1.png").createImage();
		} catch (Exception e){
			e.printStackTrace();
		} finally {
		PROPERTIES_IMAGE = i;
		}
	}
	
	public PopupGenerationConditionHandle(IGraphicalEditPart owner_, Locator loc_, Cursor c_) {
		super(owner_, loc_, c_, null, null);
		this.setLayoutManager(new StackLayout());
		createContent();
	}

	/**
	 * Assumes the superclass created an ImageFigure as the first child; any other first child
	 * fails the cast.
	 */
	private void createContent() {
		((ImageFigure)getChildren().get(0)).setImage(PROPERTIES_IMAGE);
		((ImageFigure)getChildren().get(0)).addMouseListener(new MouseListener.Stub() {
			@Override
			public void mousePressed(MouseEvent me) {
				showControl();
			}
		});
	}


	@Override
	protected DragTracker createDragTracker() {
		return null;
	}
	
	/**
	 * Any point inside the handle's own bounds hits the handle itself before the inherited search
	 * runs.
	 */
	@Override
	public IFigure findFigureAt(int x_, int y_, TreeSearch arg2) {
		if (getBounds().contains(x_, y_))
			return this;
		return super.findFigureAt(x_, y_, arg2);
	}

	public void showControl() {
		Rectangle ownerBounds = getOwnerFigure().getBounds().getCopy();
		Point p = new Point(ownerBounds.x+ownerBounds.width, ownerBounds.y);
		p.x+=20;
		p.y-=20;
		translateToAbsolute(p);
		getOwner().getViewer().getControl().toDisplay(p.x, p.y);
		// The owner's semantic element must be an Action, or this cast throws.
		Action action  = (Action)((IGraphicalEditPart)getOwner()).resolveSemanticElement();
		String refCondition=null;
		// Only an ActionProcessRef whose target is itself an Action yields a reference condition;
		// otherwise it stays null and the dialog shows no extra controls.
		if (action instanceof ActionProcessRef) {
			EObject process = ((ActionProcessRef) action).getTargetName();
			if (process instanceof Action)
				refCondition = ((Action)process).getGenerationCondition();
		}
		final String referenceCondition = refCondition; 
		// A null condition opens as an empty field, and the dialog title is the action's name.
		TextDialogEditor editor = new TextDialogEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), action.getName(), Messages.PopupGenerationConditionHandle_1, action.getGenerationCondition()==null?"":action.getGenerationCondition()) {
			protected void createAdditionalControls(Composite parent_) {
				if (referenceCondition!=null) {
					Label l = new Label(parent_, SWT.NONE);
					l.setText(Messages.PopupGenerationConditionHandle_0);
					l.setLayoutData(new GridData());
					Text t = new Text(parent_, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI | SWT.WRAP);
					GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
					// Leaves room for about twenty lines of the referenced text before it scrolls.
					gd.heightHint = 20 * t.getLineHeight();
					t.setLayoutData(gd);
					t.setEditable(false);
					t.setText(referenceCondition);
				}
			}
		};
		// Cancel leaves the model untouched. OK sets the condition through a SetCommand on the
		// domain's command stack.
		if (editor.open() == Window.OK) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(action);
			SetCommand cmd = new SetCommand(domain, action, ProcPackage.eINSTANCE.getElement_GenerationCondition(), (Object)editor.getValue());
			domain.getCommandStack().execute(cmd);
		}	}

	public void hideControl() {
	}

}
