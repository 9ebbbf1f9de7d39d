package com.torrimex.ui.navigator;

import java.util.Map;

/**
 * Object stockant les infos nécessaire à la syncronisation
 */
class SyncInfo {
	/**
	 * Holds the deep-synchronization flag and the request map together.
	 */
	boolean deeply;
	Map requestInfo;

	SyncInfo(boolean deeply, Map requestInfo) {
		this.deeply = deeply;
		this.requestInfo = requestInfo;
	}

}
