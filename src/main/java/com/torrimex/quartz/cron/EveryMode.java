/*
 * EMF interface for one unsettable int, every, where isSetEvery separates an explicit value from
 * the default.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

public interface EveryMode extends EObject {

    int getEvery();

    void setEvery(int value);

    void unsetEvery();

    boolean isSetEvery();

}
