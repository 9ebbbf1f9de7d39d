/*
 * Opens an HttpURLConnection. When the auth properties name a Kerberos user, it goes through
 * Hadoop's AuthenticatedURL under a keytab login; otherwise it is a plain URL connection.
 */
package com.torrimex.hadoop;

import com.torrimex.hadoop.kerberos.KerberosAuthentication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.security.authentication.client.AuthenticatedURL;

public class HttpURLConnectionWithAuth {
    public static HttpURLConnection get(final URL url, final Configuration conf, final Properties authProperties) throws Exception {
        if (authProperties.size() > 0) {
            if (authProperties.get("KERBEROS_USER") != null) {
                PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
                    @Override
                    public Object run() throws Exception {
                        // A fresh token per call means no authentication state carries over
                        // between connections; unlike the other helpers, this path does not switch
                        // the context class loader.
                        AuthenticatedURL.Token token = new AuthenticatedURL.Token();
                        return new AuthenticatedURL().openConnection(url, token);
                    }
                };
                return (HttpURLConnection) KerberosAuthentication.doWithAuthentication(action, conf, authProperties);
            }
        }

        return (HttpURLConnection) url.openConnection();
    }
}
