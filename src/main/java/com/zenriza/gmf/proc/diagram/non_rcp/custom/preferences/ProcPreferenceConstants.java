package com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences;

/**
 * Keys into the plugin preference store. ProcPreferencesInitializer sets their defaults. Changing
 * a key string leaves values already saved under the old key unread.
 */
public class ProcPreferenceConstants {

	/**
	 * should the action code contain a comment for all MD part of parameter name to display
	 */
	public static final String P_SHOW_ACTIONCODE_4_MD = "com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.showAction4Md"; //$NON-NLS-1$

	/**
	 * should the action code contain a comment for all MD part of parameter name to set
	 */
	public static final String P_SHOW_ACTIONCODE_PARAMETER_SET_BY_MD = "com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.showParameterDefinedByMd"; //$NON-NLS-1$
	
	/**
	 * width of the popup that display the callstack of code error 
	 */
	public static final String P_STACKTRACE_POPUP_WIDTH = "com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.corestactracePopup.width"; //$NON-NLS-1$

	/**
	 * height of the popup that display the callstack of code error 
	 */
	public static final String P_STACKTRACE_POPUP_HEIGHT = "com.zenriza.gmf.proc.diagram.non_rcp.custom.preferences.corestactracePopup.height"; //$NON-NLS-1$
	
}
