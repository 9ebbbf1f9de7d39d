/*
 * EMF interface for a named parameter with a string value and an unsettable enabled flag, so an
 * unset flag differs from false.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

public interface ScheduleParameter extends EObject {

    boolean isIsEnabled();

    void setIsEnabled(boolean value);

    void unsetIsEnabled();

    boolean isSetIsEnabled();

    String getName();

    void setName(String value);

    String getValue();

    void setValue(String value);

}
