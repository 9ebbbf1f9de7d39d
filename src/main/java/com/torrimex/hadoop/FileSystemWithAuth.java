/*
 * Opens a Hadoop FileSystem. When the auth properties name a Kerberos user, it logs in through
 * Kerberos first; otherwise it opens the FileSystem as the given user name. The Kerberos path runs
 * the open inside KerberosAuthentication.doWithAuthentication, with this class's class loader set
 * as the thread context loader.
 */
package com.torrimex.hadoop;

import com.torrimex.hadoop.kerberos.KerberosAuthentication;

import java.net.URI;
import java.security.PrivilegedExceptionAction;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;

public class FileSystemWithAuth {
    public FileSystem get(final URI uri, final Configuration conf, final String user, final Properties authProperties) throws Exception {
        // authProperties must be non-null; an empty set skips Kerberos entirely.
        if (authProperties.size() > 0) {
            if (authProperties.get("KERBEROS_USER") != null) {
                PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
                    @Override
                    public Object run() throws Exception {
                        return FileSystem.get(uri, conf);
                    }
                };
                ClassLoader clOrigin = Thread.currentThread().getContextClassLoader();
                FileSystem fs;
                try {
                    // The login and open run with this class's loader as context loader, and the
                    // finally block restores the caller's loader even when either fails.
                    ClassLoader cl = this.getClass().getClassLoader();
                    Thread.currentThread().setContextClassLoader(cl);
                    fs = (FileSystem) KerberosAuthentication.doWithAuthentication(action, conf, authProperties);
                } finally {
                    Thread.currentThread().setContextClassLoader(clOrigin);
                }
                return fs;
            }
        }
        // The user argument is used only here; the Kerberos path ignores it.
        return FileSystem.get(uri, conf, user);
    }
}
