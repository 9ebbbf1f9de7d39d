/*
 * Creates an HBase client Connection. When the auth properties name a Kerberos user, it first
 * writes the HBase Kerberos settings into the caller's Configuration and then opens the connection
 * under a keytab login. Principals already present in conf are kept; missing ones come from
 * role-specific auth properties or fall back to the Kerberos user. Without a Kerberos user the
 * connection is opened directly and conf is left unchanged.
 */
package com.torrimex.hadoop;

import com.torrimex.hadoop.kerberos.KerberosAuthentication;

import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;

public class HBaseWithAuth {
    public Connection createConnection(final Configuration conf, final Properties authProperties) throws Exception {
        if (authProperties.size() > 0) {
            if (authProperties.get("KERBEROS_USER") != null) {
                String disabled = authProperties.getProperty("KERBEROS_DISABLE");
                // KERBEROS_DISABLE=true skips these conf changes, and doWithAuthentication then
                // also skips the login and runs the action directly.
                if (disabled == null || !disabled.equals("true")) {
                    conf.set("hbase.security.authentication", "kerberos");
                    // Example: with no master principal in conf, KERBEROS_USER=u and
                    // KERBEROS_HBASE_MASTER_PRINCIPAL=m, the master becomes m, while the region
                    // server, lacking its own property, becomes u.
                    if (conf.get("hbase.master.kerberos.principal") == null) {
                        String tmp = authProperties.getProperty("KERBEROS_HBASE_MASTER_PRINCIPAL");
                        if (tmp != null) {
                            conf.set("hbase.master.kerberos.principal", tmp);
                        } else {
                            tmp = authProperties.getProperty("KERBEROS_USER");
                            if (tmp != null)
                                conf.set("hbase.master.kerberos.principal", tmp);
                        }
                    }
                    if (conf.get("hbase.regionserver.kerberos.principal") == null) {
                        String tmp = authProperties.getProperty("KERBEROS_HBASE_REGIONSERVER_PRINCIPAL");
                        if (tmp != null) {
                            conf.set("hbase.regionserver.kerberos.principal", tmp);
                        } else {
                            tmp = authProperties.getProperty("KERBEROS_USER");
                            if (tmp != null)
                                conf.set("hbase.regionserver.kerberos.principal", tmp);
                        }
                    }
                }
                PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
                    @Override
                    public Object run() throws Exception {
                        return ConnectionFactory.createConnection(conf);
                    }
                };
                // The context loader is swapped to this class's loader for the login and open, and
                // restored in finally even on failure.
                ClassLoader clOrigin = Thread.currentThread().getContextClassLoader();
                Connection conn;
                try {
                    ClassLoader cl = this.getClass().getClassLoader();
                    Thread.currentThread().setContextClassLoader(cl);
                    conn = (Connection) KerberosAuthentication.doWithAuthentication(action, conf, authProperties);
                } finally {
                    Thread.currentThread().setContextClassLoader(clOrigin);
                }
                return conn;
            }
        }
        return ConnectionFactory.createConnection(conf);
    }
}
