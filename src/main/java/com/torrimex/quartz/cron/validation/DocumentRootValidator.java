/*
 * Declares boolean checks for a document root: validate covers the whole object, with one check
 * per feature.
 */
package com.torrimex.quartz.cron.validation;

import com.torrimex.quartz.cron.DeliveryType;
import com.torrimex.quartz.cron.PurgeType;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for {@link com.torrimex.quartz.cron.DocumentRoot}.
 */
public interface DocumentRootValidator {
	boolean validate();

	/**
	 * Mixed content arrives as a FeatureMap, and prefixes and schema locations as string maps.
	 */
	boolean validateMixed(FeatureMap value);
	boolean validateXMLNSPrefixMap(EMap<String, String> value);
	boolean validateXSISchemaLocation(EMap<String, String> value);
	/**
	 * Delivery and purge elements are checked as their typed objects.
	 */
	boolean validateDeliveryElement(DeliveryType value);
	boolean validatePurgeElement(PurgeType value);
}
