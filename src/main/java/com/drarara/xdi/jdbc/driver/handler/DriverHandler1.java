package com.drarara.xdi.jdbc.driver.handler;

import com.torrimex.jdbc.driver.handler.Messages;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Standard (default) driver handler.
 * 
 * A url for handler 1 is in the form :
 * <code>jdbc:drarara:handler1:original_url:tail</code> where : <ul>
 * <li><code>original_url</code> is the JDBC driver and url for the original
 * file.</li>
 * </li> <code>tail</code> is any string for convenience.</li> </ul> Example :
 * <code>jdbc:drarara:handler1:com.simba.hive.jdbc4.HS2Driver:jdbc:hive2://host:10000/default;AuthMech=3;UID=login;PWD=password:Products</code>
 */
public class DriverHandler1 extends com.torrimex.jdbc.driver.handler.DriverHandler1 {

    /**
     * Only urls starting with this prefix are claimed by this handler; the rest of the url carries
     * the wrapped driver and url.
     */
    private static final String URL_PREFIX = "jdbc:drarara:handler1:";

    private static final Logger LOGGER = LogManager.getLogger(DriverHandler1.class);
    
    static {
        try {
            // Registering in the static initializer makes the handler known to DriverManager as
            // soon as the class is loaded.
            DriverManager.registerDriver(new DriverHandler1());
        } catch (SQLException e) {
            LOGGER.warn("Unexpected", e);
        }
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        // Other urls return false, so DriverManager offers them to other registered drivers.
        return url.startsWith(URL_PREFIX);
    }

    @Override
    protected String getOriginalDriver(String paramUrl) throws SQLException {
        String url = paramUrl.substring(URL_PREFIX.length());
        // The first colon after the prefix ends the driver class name.
        final int index = url.indexOf(":");
        if (index == -1) {
            throw new SQLException(Messages.getString("DriverHandler1.0"));
        }
        return url.substring(0, index);
    }

    @Override
    protected String getOriginalUrl(String paramUrl) throws SQLException {
        String url = paramUrl.substring(URL_PREFIX.length());
        final int index = url.indexOf(":");
        if (index == -1) {
            throw new SQLException(Messages.getString("DriverHandler1.1"));
        }
        return url.substring(index + 1);
    }
}
