/*
 * Instance holder for one IResourceCompatibility; unlike Resource, nothing here is static, so each
 * object keeps its own value, initially null.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

/**
 * Simple holder of a resourceCompatibility service.
 */
public class ResourceCompatibility {
	IResourceCompatibility compatibility;

	public IResourceCompatibility getCompatibility() {
		return compatibility;
	}

	public void setCompatibility(IResourceCompatibility compatibility) {
		this.compatibility = compatibility;
	}
}
