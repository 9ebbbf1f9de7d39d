package com.zenriza.ui.custom.out.tools;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

import com.zenriza.ui.custom.out.Activator;

/**
 * Colours of the diagram figures. The appearance colours are the process diagram's preferences
 * (Appearance.*, set on its appearance preference page); the state colours mark the runtime state
 * of an action and the parameters set by a reference or a metadata link.
 */
public final class FigureColoringHelper {

	/** Preference node of the process diagram, which holds the appearance preferences. */
	public static final String PREFERENCES_QUALIFIER = "com.zenriza.gmf.process.diagram.non_rcp"; //$NON-NLS-1$

	private static final RGB STATE_WITH_ERRORS = new RGB(215, 40, 40);
	private static final RGB STATE_WITH_TOLERATED_ERRORS = new RGB(255, 190, 60);
	private static final RGB STATE_KILLED = new RGB(110, 110, 110);
	private static final RGB PARAM_REF_SET = new RGB(200, 220, 255);
	private static final RGB PARAM_MD_LINK_SET = new RGB(215, 240, 200);

	private FigureColoringHelper() {
	}

	private static Color preferenceColor(String key, RGB defaultValue) {
		String value = Platform.getPreferencesService().getString(PREFERENCES_QUALIFIER, key, null, null);
		return Activator.getDefault().getColor(value == null ? defaultValue : StringConverter.asRGB(value, defaultValue));
	}

	/** Background of the process diagram (Appearance.backGroundColor). */
	public static Color getBackgoundColor() {
		return preferenceColor("Appearance.backGroundColor", new RGB(250, 250, 250)); //$NON-NLS-1$
	}

	/** Background of an action (Appearance.actionColor). */
	public static Color getColorAction() {
		return preferenceColor("Appearance.actionColor", new RGB(255, 255, 255)); //$NON-NLS-1$
	}

	/** Background of a selected action (Appearance.actionSelectedColor). */
	public static Color getColorAction_Selected() {
		return preferenceColor("Appearance.actionSelectedColor", new RGB(255, 255, 255)); //$NON-NLS-1$
	}

	/** Colour of the tools drawn around an action (Appearance.actionToolsColor). */
	public static Color getColorActionTools() {
		return preferenceColor("Appearance.actionToolsColor", new RGB(192, 192, 192)); //$NON-NLS-1$
	}

	/** Alpha of the tools drawn around an action, 0 to 255 (Appearance.actionToolsAlpha). */
	public static int getColorActionAlpha() {
		return Platform.getPreferencesService().getInt(PREFERENCES_QUALIFIER, "Appearance.actionToolsAlpha", 50, null); //$NON-NLS-1$
	}

	/** Background of an action whose run ended in error. */
	public static Color getActionColorStateWithErrors() {
		return Activator.getDefault().getColor(STATE_WITH_ERRORS);
	}

	/** Background of an action whose run had errors it tolerates. */
	public static Color getActionColorStateWithToleratedErrors() {
		return Activator.getDefault().getColor(STATE_WITH_TOLERATED_ERRORS);
	}

	/** Background of an action whose run was killed. */
	public static Color getActionColorStateKilled() {
		return Activator.getDefault().getColor(STATE_KILLED);
	}

	/** Background of a parameter set by a reference. */
	public static Color getActionParamRefSetColor() {
		return Activator.getDefault().getColor(PARAM_REF_SET);
	}

	/** Background of a parameter set by a metadata link. */
	public static Color getActionParamMdLinkSetColor() {
		return Activator.getDefault().getColor(PARAM_MD_LINK_SET);
	}
}
