/*
 * EMF interface wrapping one unsettable TriggerType, with isSetTriggerType to tell an explicit
 * type from the default.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

public interface Trigger extends EObject {

    TriggerType getTriggerType();

    void setTriggerType(TriggerType value);

    void unsetTriggerType();

    boolean isSetTriggerType();

}
