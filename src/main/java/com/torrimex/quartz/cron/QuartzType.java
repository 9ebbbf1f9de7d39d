/*
 * Base EMF interface that PurgeType extends: it holds a Trigger, job, schedule and trigger names,
 * start and end times plus last and next execution times as XMLGregorianCalendar values, and a
 * TriggerState.
 */
package com.torrimex.quartz.cron;

import javax.xml.datatype.XMLGregorianCalendar;

import org.eclipse.emf.ecore.EObject;

public interface QuartzType extends EObject {

    Trigger getTrigger();

    void setTrigger(Trigger value);

    XMLGregorianCalendar getEnd();

    void setEnd(XMLGregorianCalendar value);

    String getJobName();

    void setJobName(String value);

    XMLGregorianCalendar getLastExecution();

    void setLastExecution(XMLGregorianCalendar value);

    XMLGregorianCalendar getNextExecution();

    void setNextExecution(XMLGregorianCalendar value);

    String getScheduleName();

    void setScheduleName(String value);

    XMLGregorianCalendar getStart();

    void setStart(XMLGregorianCalendar value);

    /**
     * State is unsettable: unsetState reverts it to its default and isSetState reports whether a
     * value was given explicitly.
     */
    TriggerState getState();

    void setState(TriggerState value);

    void unsetState();

    boolean isSetState();

    String getTriggerName();

    void setTriggerName(String value);

}
