package com.zenriza.osgihook.utils;

import org.eclipse.osgi.service.environment.EnvironmentInfo;

public class TorrimexEnvironmentPropertyReader {

    private TorrimexEnvironmentPropertyReader() {
    }

    /**
     * @return the launch property (from the framework's environment when there is one, else the
     *         system property), or null
     */
    public static String readProperty(String key, EnvironmentInfo info) {
        return info != null ? info.getProperty(key) : System.getProperty(key);
    }
}
