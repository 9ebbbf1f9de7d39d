/*
 * Answers whether a template supports a capability named by category and name, falling back to the
 * caller's default when the template, its provider or the capability is missing, or when the check
 * throws. A throwing check is logged only at debug level.
 */
package com.zenriza.map.util;

import com.zenriza.map.Template;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TemplateCapabilityHelper {

	private TemplateCapabilityHelper() {
	}

	private static final Logger logger = LogManager.getLogger(TemplateCapabilityHelper.class);

	/**
	 * Returns whether the specified capability is supported for the specified template with the specified default value.
	 */
	public static boolean supportCapability(final Template template, final String category, final String capabilityName, final boolean defaultValue) {
		if (template == null) {
			return defaultValue;
		}
		final ICapabilityProvider provider = template.getCapacityProvider(category, capabilityName);
		if (provider == null) {
			return defaultValue;
		}
		final ICapability capability = provider.getCapability(category, capabilityName);
		if (capability == null) {
			return defaultValue;
		}
		// Any exception from isSupported is swallowed here, and control falls through to return
		// the default.
		try {
			return template.isSupported(capability);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to evaluate capability ({}, {}) from template {} on {}", 
						category, capabilityName, template.getName(), template.eResource().getURI(), e);
			}
		}
		return defaultValue;
	}

}
