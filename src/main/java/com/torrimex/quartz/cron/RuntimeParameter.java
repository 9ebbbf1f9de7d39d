/*
 * EMF interface for a host string and an unsettable int port; isSetPort tells an explicit port
 * from the default.
 */
package com.torrimex.quartz.cron;

import org.eclipse.emf.ecore.EObject;

public interface RuntimeParameter extends EObject {

    String getHost();

    void setHost(String value);

    int getPort();

    void setPort(int value);

    void unsetPort();

    boolean isSetPort();

}
