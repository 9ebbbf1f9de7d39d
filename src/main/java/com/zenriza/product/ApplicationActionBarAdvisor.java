/*
 * Builds the menu bar of each workbench window. makeActions creates the standard import, quit and
 * preferences actions and registers them, and the workbench calls it before fillMenuBar, so the
 * fields are set when the menus use them. fillMenuBar places the actions in File, Window and Help
 * menus, whose standard ids and additions markers let plugin.xml contributions land in them.
 */
package com.zenriza.product;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/**
 * The menus of the designer's window, which the contributions of plugin.xml fill: File (with the
 * import wizards), Window (with the preferences) and Help.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	private IWorkbenchAction importAction;

	private IWorkbenchAction quitAction;

	private IWorkbenchAction preferencesAction;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(IWorkbenchWindow window) {
		importAction = ActionFactory.IMPORT.create(window);
		// Registering binds the action to the window's key bindings and has the advisor dispose of
		// it with the window.
		register(importAction);
		quitAction = ActionFactory.QUIT.create(window);
		register(quitAction);
		preferencesAction = ActionFactory.PREFERENCES.create(window);
		register(preferencesAction);
	}

	@Override
	protected void fillMenuBar(IMenuManager menuBar) {
		MenuManager fileMenu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE); //$NON-NLS-1$
		// Contributions to File go to this marker, above the separator, so import and quit stay at
		// the end of the menu.
		fileMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		fileMenu.add(new Separator());
		fileMenu.add(importAction);
		fileMenu.add(quitAction);
		MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW); //$NON-NLS-1$
		windowMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		windowMenu.add(new Separator());
		windowMenu.add(preferencesAction);
		MenuManager helpMenu = new MenuManager("&Help", IWorkbenchActionConstants.M_HELP); //$NON-NLS-1$
		// Help holds only the marker, so all of its items come from contributions.
		helpMenu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(fileMenu);
		menuBar.add(windowMenu);
		// This additions marker sits between Window and Help, so contributed top-level menus
		// appear before Help.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(helpMenu);
	}
}
