/*
 * Fills mapping expressions automatically from a "targetDataSetLink" connection. Each logical
 * field of the source container is matched with the first target field whose label is equal
 * ignoring case, and that target field gets an expression equal to the source field's full path.
 * selectionChanged keeps a weak reference to the selected link. run takes the data set's single
 * container as src and the link's source element as trg, then runs an AutomappingCommand through
 * the viewer's command stack. That command settles on one set descriptor, collects EMF add and set
 * commands in a compound, and runs them in a transactional command that it keeps for undo and
 * redo.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.LinkEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.DataSet;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateOrSelectElementCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class AutomaticMap implements IObjectActionDelegate {

	/**
	 * Set by selectionChanged when the link qualifies and null otherwise; the weak reference does
	 * not keep the edit part alive.
	 */
	private WeakReference<IGraphicalEditPart> selectedRef;

	public static class AutomappingCommand extends CreateOrSelectElementCommand {

		private IContainer src;
		private IContainer trg;
		private EditDomain domain;
		private AbstractTransactionalCommand mappingCommand;
		/**
		 * Preset when the constructor list holds exactly one descriptor; otherwise it is resolved
		 * during execution.
		 */
		private Object firstItem;
		/**
		 * This source field is skipped during matching, compared by identity; run passes null.
		 */
		private ILogicalField ignoredSrcField;

		public AutomappingCommand(List list, EditDomain domain, IContainer src,
				IContainer trg, ILogicalField ignoredSrcField) {
			// Display.getCurrent() returns null off the UI thread, so this command has to be built
			// on the UI thread to get a parent shell.
			super(Messages.AutomaticMap_0,
					Display.getCurrent().getActiveShell(), list, 1);
			if (list.size() == 1) {
				this.firstItem = list.get(0);
			}
			this.domain = domain;
			this.src = src;
			this.trg = trg;
			this.ignoredSrcField = ignoredSrcField;
		}

		@Override
		public void dispose() {
			ignoredSrcField = null;
			firstItem = null;
			if (mappingCommand != null) {
				mappingCommand.dispose();
			}
			mappingCommand = null;
			domain = null;
			super.dispose();
		}

		@Override
		protected ILabelProvider getLabelProvider() {
			return new LabelProvider() {
				@Override
				public String getText(Object object) {
					// A null item or a null label shows as an empty string; every item gets the
					// same set-descriptor icon.
					if (object == null
							|| ((SetDescriptor) object).getLabel() == null) {
						return ""; //$NON-NLS-1$
					}
					return ((SetDescriptor) object).getLabel().toString();
				}

				public Image getImage(Object object) {
					return MapIconAPI.getEnableSetDescriptor();
				}
			};
		}

		@Override
		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			// demande à l'utilisateur le choix du set de description
			// lorsque la cible en propose plusieurs
			if (firstItem == null) {
				// A target with exactly one descriptor is used without asking; with none, no popup
				// is installed.
				if (trg.getSetDescriptor().size() == 1) {
					firstItem = trg.getSetDescriptor().get(0);
				} else if (!trg.getSetDescriptor().isEmpty()) {
					// With several descriptors, a custom popup is installed. Its show method runs
					// the event loop until the menu closes and returns true only when a result was
					// picked.
					setPopupMenu(new PopupMenu(trg.getSetDescriptor(),
							getLabelProvider()) {
						@Override
						public boolean show(Control parent) {
							Menu menu = new Menu(parent);
							createMenuItems(menu, this,
									new ArrayList<Object>());
							menu.setVisible(true);
							Display display = menu.getDisplay();
							while (!menu.isDisposed() && menu.isVisible()) {
								if (!display.readAndDispatch())
									display.sleep();
							}
							// Drains events still queued after the menu hides, so a pending
							// selection is handled before getResult is read.
							while (display.readAndDispatch())
								;
							menu.dispose();
							if (getResult() != null) {
								return true;
							}
							return false;
						}
					});
				}
			}
			// With no preset item, the superclass asks the user; a null, cancelled or failed
			// choice is returned as is and no mapping is made.
			if (firstItem == null) {
				CommandResult choice = super.doExecuteWithResult(progressMonitor, info);
				if (choice == null || !choice.getStatus().isOK()) {
					return choice;
				}
			}
			// Exactly one descriptor is mapped: the preset item, or the one adapted from the
			// popup's result.
			List<SetDescriptor> sets = Collections
					.singletonList((SetDescriptor) (firstItem != null ? firstItem
							: this.getResultAdapter().getAdapter(
									SetDescriptor.class)));
			final CompoundCommand cc = new CompoundCommand();
			final EditingDomain localdomain = TransactionUtil
					.getEditingDomain(trg);
			// Example: a source field labelled "Name" and a target field labelled "NAME" match, so
			// the target expression for the descriptor becomes that source field's getFullPath().
			for (ILogicalField field : src.getLogicalField()) {
				if(field == ignoredSrcField)
				{
					continue;
				}
				for (ILogicalField f : trg.getLogicalField()) {
					// Since && binds tighter than ||, Field targets are skipped for an Outliner
					// target and QueryField targets are skipped for an Inliner target.
					if (f instanceof Field && trg instanceof Outliner
							|| f instanceof QueryField
							&& trg instanceof Inliner) {
						continue;
					}
					if (field.getLabel().equalsIgnoreCase(f.getLabel())) {
						for (SetDescriptor d : sets) {
							Expression expr = f.getExpression(d);
							// With no expression for this descriptor, a new one is created and
							// added under the Field or QueryField expression feature, and then its
							// text is set; both steps are queued in cc.
							if (expr == null) {
								expr = MapFactory.eINSTANCE
										.createExpression();
								expr.setSetDescriptorRef(d);
								cc.append(new AddCommand(localdomain, f,
										(f instanceof Field) ? MapPackage.eINSTANCE
												.getField_Expression()
												: MapPackage.eINSTANCE
														.getQueryField_Expression(),
										expr));
								cc
										.append(new SetCommand(
												localdomain,
												expr,
												MapPackage.eINSTANCE
														.getExpression_Expression(),
												field.getFullPath()));
							} else if (expr.getExpression() == null || expr.getExpression().trim()
									.isEmpty()) {
								cc
										.append(new SetCommand(
												localdomain,
												expr,
												MapPackage.eINSTANCE
														.getExpression_Expression(),
												field.getFullPath()));
							} else {
								break;
							}
						}
						// Only the first target field with a matching label is handled for each
						// source field.
						break;
					}
				}
			}
			// Runs cc on the domain's command stack; it is kept in mappingCommand so that undo,
			// redo and dispose can reach it.
			mappingCommand = new AbstractTransactionalCommand(
					(TransactionalEditingDomain) localdomain, "", null) {
				@Override
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info)
						throws ExecutionException {
					getEditingDomain().getCommandStack().execute(cc);
					return CommandResult.newOKCommandResult();
				}
			};
			// When nothing matched, no model change is made, but the result is still OK.
			if (!cc.isEmpty()) {
				mappingCommand.execute(progressMonitor, info);
			}
			return CommandResult.newOKCommandResult();
		}

		@Override
		protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			// The mappings are undone before the superclass undo, the reverse of the order in
			// which they were executed.
			if (mappingCommand != null) {
				mappingCommand.undo(progressMonitor, info);
			}
			return super.doUndoWithResult(progressMonitor, info);
		}

		@Override
		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			if (mappingCommand != null) {
				mappingCommand.redo(progressMonitor, info);
			}
			return super.doRedoWithResult(progressMonitor, info);
		}

	}

	public void run(IAction action) {
		// Assumes the stored part is a LinkEditPart and that selectedRef was set by a qualifying
		// selection.
		LinkEditPart ep = (LinkEditPart) selectedRef.get();
		if (ep != null) {
			EObject obj = ((View) ep.getModel()).getElement();
			// Proceeds only when the element is a DataSet with exactly one container, a narrower
			// test than the one in selectionChanged.
			if (obj instanceof DataSet && ((DataSet) obj).getContainer().size() == 1) {
				IContainer src = ((DataSet) obj).getContainer().get(0);
				IGraphicalEditPart trgEp = ((IGraphicalEditPart) ep.getSource());
				IContainer trg = (IContainer) trgEp.resolveSemanticElement();
				AutomappingCommand cmd = new AutomappingCommand(
						((IContainer) trgEp.resolveSemanticElement()).getSetDescriptor(),
						selectedRef.get().getRoot().getViewer().getEditDomain(),
						src, trg, null);
				selectedRef.get().getRoot().getViewer().getEditDomain()
						.getCommandStack().execute(new ICommandProxy(cmd));
			}
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty()) {
			// Only the first selected element is examined.
			IGraphicalEditPart gep = (IGraphicalEditPart) ((StructuredSelection) selection)
					.getFirstElement();
			View view = gep.getNotationView();
			// Enables the action for a link view of this type whose element is either not a
			// DataSet or a DataSet with at most one container.
			if ("targetDataSetLink" //$NON-NLS-1$
					.equals(view.getType())
					&& (!(view.getElement() instanceof DataSet) || ((DataSet) view.getElement())
							.getContainer().size() <= 1)) {
				selectedRef = new WeakReference<IGraphicalEditPart>(gep);
				if (action != null) {
					action.setEnabled(true);
				}
				return;
			}
			selectedRef = null;
			if (action != null) {
				action.setEnabled(false);
			}
			return;
		}
		selectedRef = null;
		if (action != null) {
			action.setEnabled(false);
		}
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

}
