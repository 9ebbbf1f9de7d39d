/*
 * Exposes localized UI strings, for an about dialog, version lookup and a license popup, as public
 * static fields that Eclipse NLS fills from a properties bundle when the class loads.
 */
package com.zenriza.product.actions;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties bundle; NLS resolves it to a messages.properties file in this
	 * package, plus locale-specific variants.
	 */
	private static final String BUNDLE_NAME = "com.zenriza.product.actions.messages"; //$NON-NLS-1$

	/**
	 * Only static fields are used, so instances are never needed.
	 */
	private Messages() {
		// Do not instantiate
	}

	/**
	 * Each field name must match a key in the bundle exactly; the static initializer below assigns
	 * every field its value.
	 */
	public static String AboutDialog_defaultProductName;
	public static String AboutDialog_shellTitle;
	public static String AboutDialog_DetailsButton;
	public static String AboutDlg_component_folder;
	public static String AboutDlg_featureRuntimeSelectionLabel;
	public static String AboutDlg_featureWebServicePublicationLabel;
	public static String AboutDlg_featureIndexTechInWkspLabel;
	public static String AboutDlg_featureSchedulerLabel;

	public static String AboutDlg_column_component_name;
	public static String AboutDlg_column_component_grant;
	public static String AboutDlg_ExpirationDate;
	public static String AboutDlg_LicenseMode;
	public static String AboutDlg_register;
	public static String AboutDlg_MacAddress;	
	public static String AboutDlg_status;
	public static String AboutDlg_license_folder;
	public static String AboutDlg_serverUrl;
	public static String AboutDlg_Group;
	public static String AboutDlg_NoMacAdress;
	public static String AboutDlg_NoExpirationDate;
	
	public static String versionProviderError;
	public static String VersionProvider_releaseVersion;
	
	public static String licensePopup_text;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
