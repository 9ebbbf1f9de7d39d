/*
 * EMF interface for a month-based cron part: a list of Month values, unsettable every and mode
 * fields, an id readable only with its is-set check, and a plain other string.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MonthCronType extends EObject {

    EList<Month> getMonth();

    int getEvery();

    void setEvery(int value);

    void unsetEvery();

    boolean isSetEvery();

    String getId();

    boolean isSetId();

    MonthCronTypeMode getMode();

    void setMode(MonthCronTypeMode value);

    void unsetMode();

    boolean isSetMode();

    String getOther();

    void setOther(String value);

}
