/*
 * Keeps one process-wide IResourceCompatibility in a static field, which the tracker customizer
 * sets or clears and plugin init reads.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

/**
 * Holds the current resourceCompatibility service.
 */
public class Resource {

	private static IResourceCompatibility PROVIDER;

	public static void setCompatibility(IResourceCompatibility newCompatibility) {
		PROVIDER = newCompatibility;
	}

	public static IResourceCompatibility getCompatibility() {
		return PROVIDER;
	}

}
