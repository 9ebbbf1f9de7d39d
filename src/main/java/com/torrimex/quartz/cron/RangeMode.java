/*
 * Adds an unsettable int end to the fields inherited from AccurateMode.
 */
package com.torrimex.quartz.cron;

public interface RangeMode extends AccurateMode {

    int getEnd();

    void setEnd(int value);

    void unsetEnd();

    boolean isSetEnd();

}
