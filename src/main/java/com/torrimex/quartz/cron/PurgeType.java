/*
 * Purge schedule interface that adds to the QuartzType fields a name, an unsettable number-to-keep
 * and purge unit, lists of RuntimeStatus values and session strings, and a RuntimeParameter.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.common.util.EList;

public interface PurgeType extends QuartzType {

    String getName();

    void setName(String value);

    int getNumberToKeep();

    void setNumberToKeep(int value);

    void unsetNumberToKeep();

    boolean isSetNumberToKeep();

    PurgeUnit getPurgeUnit();

    void setPurgeUnit(PurgeUnit value);

    void unsetPurgeUnit();

    boolean isSetPurgeUnit();

    EList<RuntimeStatus> getStatus();

    EList<String> getSessions();

    RuntimeParameter getRuntimeParameter();

    void setRuntimeParameter(RuntimeParameter value);

}
