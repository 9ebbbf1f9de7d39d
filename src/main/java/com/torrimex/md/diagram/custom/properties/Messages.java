/*
 * Holds the localized strings of this package. At class initialization, NLS.initializeMessages
 * fills each public static String field with the bundle entry whose key matches the field name, so
 * a field name must stay in step with its key in the bundle named by BUNDLE_NAME.
 */
package com.torrimex.md.diagram.custom.properties;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.torrimex.md.diagram.custom.properties.messages"; //$NON-NLS-1$

	public static String customizedPropertySource;
	public static String mdSectionControlFactoryTooltipSelectMd;
	public static String mdSectionControlFactoryTooltipSelectProc;
	public static String propertySectionWarningTootipAttributeForbiden;
	public static String selectMdPopupTitleMdSelector;
	public static String selectProcRefPopupTitleProcSelector;
	public static String tooltipModuleMgt;
	public static String externalizePropertySection;
	public static String tooltipOpenMdReference;
	public static String errorOpenMdEditor;
	public static String errorOpenProcEditor;
	public static String tooltipOpenProcReference;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {}
}
