// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.preferences.AppearancePreferencePage (called members only).
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.gmf.runtime.common.ui.preferences.AbstractPreferencePage;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

/** The appearance preferences of new views: default font, font, line and fill colors. */
public class AppearancePreferencePage extends AbstractPreferencePage {

	public static final String DEFAULT_FONT = "Appearance.defaultFont"; //$NON-NLS-1$
	public static final String FONT_COLOR = "Appearance.fontColor"; //$NON-NLS-1$
	public static final String LINE_COLOR = "Appearance.lineColor"; //$NON-NLS-1$
	public static final String FILL_COLOR = "Appearance.fillColor"; //$NON-NLS-1$

	@Override
	protected void addFields(Composite parent) {
		addFontAndColorFields(parent);
	}

	protected void addFontAndColorFields(Composite parent) {
		addField(new FontFieldEditor(DEFAULT_FONT, "Default font:", parent)); //$NON-NLS-1$
		addField(new ColorFieldEditor(FONT_COLOR, "Font color:", parent)); //$NON-NLS-1$
		addField(new ColorFieldEditor(LINE_COLOR, "Line color:", parent)); //$NON-NLS-1$
		addField(new ColorFieldEditor(FILL_COLOR, "Fill color:", parent)); //$NON-NLS-1$
	}

	@Override
	protected void initHelp() {
	}

	public static void initDefaults(IPreferenceStore store) {
		PreferenceConverter.setDefault(store, DEFAULT_FONT, new FontData("Sans", 9, 0)); //$NON-NLS-1$
		PreferenceConverter.setDefault(store, FONT_COLOR, new RGB(0, 0, 0));
		PreferenceConverter.setDefault(store, LINE_COLOR, new RGB(128, 128, 128));
		PreferenceConverter.setDefault(store, FILL_COLOR, new RGB(255, 255, 255));
	}
}
