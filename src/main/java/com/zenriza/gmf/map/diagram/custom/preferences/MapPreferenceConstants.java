/*
 * Names the keys this plug-in keeps in its preference store and gives static shortcuts that read
 * or write them there. The getters go through JFace's IPreferenceStore, so a key that was never
 * set returns its registered default, or an empty string or false when no default is registered.
 */
package com.zenriza.gmf.map.diagram.custom.preferences;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

/**
 * Constant definitions for plug-in preferences
 */
public class MapPreferenceConstants {
	/**
	 * Key for an identifier read as a string; the preference initializer registers a default value
	 * for it.
	 */
	public static final String P_TECH_MAP_ID = "techMapId";
	public static final String P_ACTIVE_TARGET_CONTROL = "automaticActiveTargetControl";
	public static final String P_SHOW_TEMPLATE = "mapShowTemplate";
	public static final String P_SHOW_DEPENDENCIES = "mapShowDependencies";
	public static final String P_SHOW_SOURCE_SET = "mapShowSourceSet";
	public static final String P_SHOW_USAGE_CONNECTION = "mapShowUsageConnection";
	public static final String P_MAP_JOIN_PROMPT = "mapOrJoinPrompt";
	public static final String P_REPLACE_STAGE_USAGE_ENABLE = "replaceUsageByStageExpressions";
	public static final String P_TARGET_FILTER_LOCATION = "targetFilterLocation";
	public static final String P_MAP_OR_JOIN_POPUP = "mapOrJoinPopup";

	public static String getString(String name){
		return MapDiagramEditorPlugin.getInstance().getPreferenceStore().getString(name);
	}
	
	public static boolean getBoolean(String name){
		return MapDiagramEditorPlugin.getInstance().getPreferenceStore().getBoolean(name);
	}

	public static void setBoolean(String name, boolean v){
		MapDiagramEditorPlugin.getInstance().getPreferenceStore().setValue(name, v);
	}

}
