/*
 * EMF interface for the root object of an XML document: it exposes mixed content, the namespace
 * prefix and schema-location maps, and get/set pairs for the delivery and purge schedule elements.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface DocumentRoot extends EObject {

    FeatureMap getMixed();

    EMap<String, String> getXMLNSPrefixMap();

    EMap<String, String> getXSISchemaLocation();

    DeliveryType getDeliverySchedule();

    void setDeliverySchedule(DeliveryType value);

    PurgeType getPurgeSchedule();

    void setPurgeSchedule(PurgeType value);

}
