/*
 * Lets the user pick what a field drop does (map, automatic map, join or operator) and then runs
 * the command built for that choice. The constructor installs either an SWT popup menu, with
 * entries disabled when the dataset validators or the drop validation service reject them, or a
 * borderless button dialog used in automated tests. When executed, the superclass shows that
 * prompt first. The chosen kind is then stored in the drop request and handed to the edit policy's
 * factory methods. The resulting command is executed and kept for undo and redo.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.policies.AbstractFieldDndEditPolicy.CmdKind;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.DataSet;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.compute.validator.DataSetInheritanceValidator;
import com.zenriza.map.compute.validator.DataSetOperatorValidator;
import com.zenriza.ui.custom.out.services.IDropValidationService;
import com.zenriza.ui.custom.out.services.IDropValidationService.DropResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.ui.dialogs.PopupDialog;
import org.eclipse.gmf.runtime.diagram.ui.commands.PopupMenuCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.menus.PopupMenu;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

class PromptFieldDropCommand extends PopupMenuCommand {
	/**
	 * The drop request. The anonymous menu and dialog read it for the dragged field and the drop
	 * location.
	 */
	DropObjectsRequest req;
	private final AbstractFieldDndEditPolicy policy;
	/**
	 * The command actually run for the chosen kind. It stays null when the prompt was cancelled,
	 * so undo and redo then only reach the superclass.
	 */
	private Command createCommand;

	/**
	 * The command choosing by a menu (a dialog in automated tests).
	 */
	public PromptFieldDropCommand(final AbstractFieldDndEditPolicy policy, DropObjectsRequest req,
			final List<CmdKind> cmdKind) {
		// Without the NUX filter, only the automated-test flag decides between the menu and the
		// dialog.
		this(false, policy, req, cmdKind);
	}

	public PromptFieldDropCommand(boolean filterNux,
			final AbstractFieldDndEditPolicy policy, DropObjectsRequest req,
			final List<CmdKind> cmdKind) {
		// Display.getCurrent() is null outside the UI thread, so construction must happen on it.
		super(Messages.AbstractFieldDndEditPolicy_7, Display.getCurrent()
				.getActiveShell());

		this.policy = policy;
		boolean AUTOMATED_TEST = AbstractFieldDndEditPolicy.isAutomatedTest();
		// With filterNux on a non-Windows OS, the flag is forced true, so the button dialog is
		// used instead of the native menu.
		if (!AUTOMATED_TEST)
			if (filterNux) {
				// always show NUX for Windows
				AUTOMATED_TEST = !Platform.getOS().equals(Platform.OS_WIN32);
			}

		this.req = req;

		if (!AUTOMATED_TEST) {
			setPopupMenu(new PopupMenu(cmdKind, new LabelProvider() {

				@Override
				public Image getImage(final Object element) {
					return ((CmdKind) element).getImage();
				}

				@Override
				public String getText(final Object element) {
					return ((CmdKind) element).getLabel();
				}
			}) {

				@Override
				public boolean show(final Control parent) {
					final Menu menu = new Menu(parent);
					// Items are built directly so the overridden createMenuItems below can disable
					// entries before the menu appears.
					createMenuItems(menu, this, new ArrayList<Object>());
					menu.setVisible(true);

					final Display display = menu.getDisplay();
					// setVisible does not block on GTK: the events run until the menu is hidden
					while (!menu.isDisposed() && menu.isVisible()) {
						if (!display.readAndDispatch())
							display.sleep();
					}
					// Drains events still queued after the menu hides, so a selection fired as it
					// closes sets the result before it is checked.
					while (display.readAndDispatch())
						;
					menu.dispose();

					// A null result means the menu was dismissed without a choice, which the
					// caller treats as cancelled.
					if (getResult() != null) {
						return true;
					}
					return false;
				}

				@Override
				protected void createMenuItems(final Menu parentMenu,
						final PopupMenu rootMenu, final List resultThusFar) {
					super.createMenuItems(parentMenu, rootMenu, resultThusFar);
					// Only the first dropped object is used; both it and the host's semantic
					// element are assumed to be logical fields inside containers with datasets.
					final ILogicalField srcObject = (ILogicalField) PromptFieldDropCommand.this.req
							.getObjects().get(0);
					final ILogicalField trgObject = (ILogicalField) ((IGraphicalEditPart) policy
							.getHost()).resolveSemanticElement();

					// When the source dataset may not inherit into the target dataset, the second
					// menu item is disabled.
					if (DataSetInheritanceValidator.INSTANCE
							.canCreateLink(
									((IContainer) srcObject.eContainer())
											.getDataset(),
									((IContainer) trgObject.eContainer())
											.getDataset(), true).isError()) {
						parentMenu.getItem(1).setEnabled(false);
					}
					if (trgObject instanceof Field
							&& !policy.fieldCanBeTarget((Field) trgObject)) {
						parentMenu.getItem(1).setEnabled(false);
					}
					final DataSet filterDataSet = ((IContainer) trgObject
							.eContainer()).getDataset();
					final DataSet filteredDataSet = ((IContainer) srcObject
							.eContainer()).getDataset();
					// The target's dataset acts as the filter and the source's as the filtered
					// one. The result also gates the OPERATOR entry matched by label below.
					final boolean canCreateOperation = !DataSetOperatorValidator.INSTANCE
							.canCreateLink(filterDataSet, filteredDataSet)
							.isError();
					if (!canCreateOperation) {
						parentMenu.getItem(2).setEnabled(false);
					}

					final IDropValidationService s = (IDropValidationService) PlatformUI
							.getWorkbench().getService(
									IDropValidationService.class);
					final DropResult res = s.validate(srcObject, trgObject,
							true);
					// Entries are matched by label as well as by position, so each validator
					// result reaches its kind wherever it sits in the list.
					for (final MenuItem it : parentMenu.getItems()) {
						// disable JOIN command
						if (it.getText().equals(CmdKind.JOIN.getLabel())
								&& !res.canDrop()) {
							it.setEnabled(false);
						}
						if ((it.getText().equals(CmdKind.MAP.getLabel()) || it
								.getText().equals(CmdKind.MAP_AUTO.getLabel()))
								&& !res.canMap()) {
							it.setEnabled(false);
						}
						if (it.getText().equals(CmdKind.OPERATOR.getLabel())
								&& !canCreateOperation) {
							it.setEnabled(false);
						}
					}
				}
			});
		} else {
			setPopupDialog(new PopupDialog(policy.getHost().getViewer()
					.getControl().getShell(), cmdKind, new LabelProvider()) {
				@Override
				protected void setShellStyle(int newShellStyle) {
					// Clearing the trim, maximize and resize bits leaves a bare shell that looks
					// like a popup.
					newShellStyle = newShellStyle & ~(SWT.DIALOG_TRIM);
					newShellStyle = newShellStyle & ~SWT.MAX;
					newShellStyle = newShellStyle & ~SWT.RESIZE;
					super.setShellStyle(newShellStyle);
				}

				@Override
				protected Rectangle getConstrainedShellBounds(
						final Rectangle preferredSize) {
					final Rectangle r = super
							.getConstrainedShellBounds(preferredSize);
					// we need top left corner at absolute mouse location
					final Point p = policy
							.getHost()
							.getViewer()
							.getControl()
							.toDisplay(
									PromptFieldDropCommand.this.req
											.getLocation().x,
									PromptFieldDropCommand.this.req
											.getLocation().y);
					// The request location is relative to the viewer control and is converted to
					// display coordinates. The superclass's width and height are kept.
					r.x = p.x;
					r.y = p.y;
					return r;
				}

				@Override
				protected void configureShell(Shell shell) {
					super.configureShell(shell);
					// Tags the shell so UI tests can locate this popup.
					shell.setData("qa", "dndPopup"); //$NON-NLS-1$
					shell.setLocation(PromptFieldDropCommand.this.req
							.getLocation().x,
							PromptFieldDropCommand.this.req.getLocation().y);
				}

				@Override
				protected Control createContents(Composite parent) {
					final Composite c = new Composite(parent, SWT.NONE);
					c.setLayout(new GridLayout());
					c.setLayoutData(new GridData(GridData.FILL_BOTH));
					// One full-width push button per kind, in list order. Pressing one makes that
					// kind the single result and closes the dialog.
					for (final CmdKind kind : cmdKind) {
						final Button b = new Button(c, SWT.PUSH);
						b.setText(kind.getLabel());
						b.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING,
								true, false));
						b.setImage(kind.getImage());
						b.addSelectionListener(new SelectionAdapter() {
							@Override
							public void widgetSelected(
									final SelectionEvent e) {
								setResult(Collections.singletonList(kind));
								close();
							}
						});
					}
					return c;
				}
			});
		}
	}

	@Override
	protected CommandResult doExecuteWithResult(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		final CommandResult cmdResult = super.doExecuteWithResult(
				progressMonitor, info);
		// A non-OK status, such as a cancelled prompt, is passed through, and nothing is built or
		// stored.
		if (!cmdResult.getStatus().isOK()) {
			return cmdResult;
		}

		Command cmd = null;
		final CmdKind kind = (CmdKind) cmdResult.getReturnValue();
		// The chosen kind is recorded on the request before the policy builds a command from that
		// same request.
		req.getExtendedData().put("dropRequest.commandKind", kind); //$NON-NLS-1$

		switch (kind) {
		case MAP:
		// Both mapping kinds share one factory; they differ only through the kind stored in the
		// request.
		case MAP_AUTO: {
			cmd = policy.createMappingCommand(req);
			break;
		}
		case JOIN: {
			cmd = policy.createJoinCommand((ILogicalField) req.getObjects()
					.get(0));
			break;
		}
		case OPERATOR: {
			cmd = policy.createOperatorCommand(req);
			break;
		}
		default:
			// Any other kind yields a command that cannot execute, so the assertion below fails
			// for it.
			cmd = UnexecutableCommand.INSTANCE;
		}
		// Assert.isTrue throws when the policy returns null or a non-executable command, so
		// nothing half-built is run or stored.
		Assert.isTrue(cmd != null && cmd.canExecute());
		cmd.execute();
		createCommand = cmd;

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		if (createCommand != null) {
			// The inner command is undone before the superclass's own undo.
			createCommand.undo();
		}
		return super.doUndoWithResult(progressMonitor, info);
	}

	@Override
	protected CommandResult doRedoWithResult(
			final IProgressMonitor progressMonitor, final IAdaptable info)
			throws ExecutionException {
		if (createCommand != null) {
			// Redo replays the same inner command rather than prompting again.
			createCommand.redo();
		}
		return super.doRedoWithResult(progressMonitor, info);
	}
}
