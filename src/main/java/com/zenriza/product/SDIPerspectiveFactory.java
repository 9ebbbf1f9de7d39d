/*
 * Builds the default workbench perspective: createInitialLayout first registers Show View
 * shortcuts for the product's own views, then places the editor area with four view folders around
 * it. Folders are positioned against each other by string id, so the order of the createFolder
 * calls matters: a folder can only be placed against the editor area or against a folder that
 * already exists. defaultViewList is the only instance state, and it is rebuilt on every layout
 * call.
 */
package com.zenriza.product;

import java.util.ArrayList;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * This class is the default Perspective for Indy Product (SDI).
 */
public class SDIPerspectiveFactory implements IPerspectiveFactory {

	// ------------------------------------------------------------------------
	// ID
	// ------------------------------------------------------------------------

	private static final String ID_ENGINE_VIEW = "com.zenriza.ui.custom.engine.EngineView";

	private static final String ID_SESSIONS_VIEW = "com.zenriza.ui.custom.engine.table.session.ListSessionView";

	private static final String ID_SESSION_VIEW = "com.zenriza.ui.custom.engine.table.session.SessionDetail";

	private static final String ID_OBJECT_VIEW = "com.zenriza.ui.custom.engine.ActionView";

	private static final String ID_IMPACT_VIEW = "com.zenriza.ui.impact.views.ImpactView";

	private static final String ID_EDITOR_VIEW = "com.zenriza.ui.text.editor.views.TextView";

	// ------------------------------------------------------------------------
	// ECLIPSE ID
	// ------------------------------------------------------------------------

	private static final String ID_PROJECT_EXPLORER_VIEW = "org.eclipse.ui.navigator.ProjectExplorer";

	private static final String ID_PROPERTIES_VIEW = "org.eclipse.ui.views.PropertySheet";

	private static final String ID_CONSOLE_VIEW = "org.eclipse.ui.console.ConsoleView";

	private static final String ID_PROBLEM_VIEW = "org.eclipse.ui.views.ProblemView";

	private static final String ID_ERROR_LOG_VIEW = "org.eclipse.pde.runtime.LogView";

	private static final String ID_STATISTIC_VIEW = "com.zenriza.ui.engine.view.StatisticView";

	private static final String ID_VARIABLE_VIEW = "com.zenriza.ui.engine.view.VariableView";

	/**
	 * Only ever added as a placeholder in the left folder, so this view opens there when shown but
	 * is not open at start.
	 */
	private static final String ID_INTERNAL_RESOURCES_VIEW = "com.zenriza.environment.navigator.view";

	/**
	 * Filled by defineActions on each layout call with the eight view ids that get Show View
	 * shortcuts.
	 */
	private ArrayList<String> defaultViewList;

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui.IPageLayout)
	 */
	@Override
	public void createInitialLayout(IPageLayout layout) {
		// Shortcut registration does not depend on any folder, so it can run before defineLayout
		// builds them.
		defineActions(layout);
		defineLayout(layout);
	}

	/**
	 * Defines the initial Layout
	 * 
	 * @param layout
	 */
	private void defineLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(true);
		// The editor area id is the anchor against which the left and bottom folders are placed.
		final String editorArea = layout.getEditorArea();

		// Left for project explorer and navigators
		IFolderLayout topLeft = layout.createFolder("topLeft", IPageLayout.LEFT, 0.2f, editorArea);
		topLeft.addView(ID_PROJECT_EXPLORER_VIEW); // Eclipse view
		// The extra navigator view is added only when getBundle finds the named bundle; otherwise
		// the folder shows just the project explorer.
		if (Platform.getBundle("com.zenriza.ui.navigator") != null) {
			topLeft.addView("com.torrimex.ui.navigator.CommonNavigator");
		}
		// Placeholders reserve a spot in this folder for views opened later, without opening them
		// now.
		topLeft.addPlaceholder(ID_INTERNAL_RESOURCES_VIEW);
		topLeft.addPlaceholder("com.zenriza.model.navigation.ui.view.MdNavigationViewPart");

		// Bottom Left for Engine, Impact and Outline
		IFolderLayout bottomBottomLeft = layout.createFolder("bottomBottomLeft", IPageLayout.BOTTOM, 0.75f, "topLeft");
		// Splits the "topLeft" folder created above: for a vertical split the top part keeps the
		// ratio, so with 0.75 this folder gets the bottom 25 percent of the left column.
		bottomBottomLeft.addView(ID_ENGINE_VIEW); // Indy View
		bottomBottomLeft.addView(ID_IMPACT_VIEW); // Indy View
		bottomBottomLeft.addView(IPageLayout.ID_OUTLINE); // Eclipse View

		// Bottom for Sessions / Session / Editor
		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.65f, editorArea);
		// With ratio 0.65 the editor keeps the top 65 percent of its space and this folder gets
		// the remaining 35 percent below it.
		bottom.addView(ID_SESSIONS_VIEW); // Indy View
		bottom.addView(ID_SESSION_VIEW); // Indy View
		bottom.addView(ID_EDITOR_VIEW); // Indy View

		// Right for Action / Variable / Statistic / Properties / Console / Problem
		IFolderLayout bottomRightRight = layout.createFolder("rightRight", IPageLayout.RIGHT, 0.5f, "bottom");
		// Splits the "bottom" folder in half: the left part keeps 0.5 and this folder takes the
		// right half, so it must be created after "bottom".
		bottomRightRight.addView(ID_OBJECT_VIEW); // Indy View
		bottomRightRight.addView(ID_VARIABLE_VIEW); // Indy View
		bottomRightRight.addView(ID_STATISTIC_VIEW); // Indy View
		bottomRightRight.addView(ID_PROPERTIES_VIEW); // Eclipse View
		bottomRightRight.addView(ID_CONSOLE_VIEW); // Eclipse View
		bottomRightRight.addView(ID_PROBLEM_VIEW); // Eclipse View
	}

	/**
	 * Defines the Show View shortcuts
	 * 
	 * @param layout
	 */
	private void defineActions(IPageLayout layout) {
		// A fresh list on each call keeps repeated layouts from adding the same ids twice.
		defaultViewList = new ArrayList<String>(7);
		defaultViewList.add(ID_ENGINE_VIEW);
		defaultViewList.add(ID_SESSIONS_VIEW);
		defaultViewList.add(ID_SESSION_VIEW);
		defaultViewList.add(ID_OBJECT_VIEW);
		defaultViewList.add(ID_IMPACT_VIEW);
		defaultViewList.add(ID_EDITOR_VIEW);
		defaultViewList.add(ID_STATISTIC_VIEW);
		defaultViewList.add(ID_VARIABLE_VIEW);

		// Each id becomes an entry in this perspective's Show View menu; the Eclipse views placed
		// by defineLayout are not in the list.
		for (final String viewId : defaultViewList) {
			layout.addShowViewShortcut(viewId);
		}

	}

}
