package com.drarara.xdi.designer.core.utils;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * Location of the runtime engine installed with the designer.
 */
public final class RuntimeLocationHelper {

	/** System property giving the runtime location. */
	public static final String RUNTIME_LOCATION_PROPERTY = "xdi.designer.runtime.location"; //$NON-NLS-1$

	private RuntimeLocationHelper() {
	}

	/**
	 * @return the folder given by the system property {@value #RUNTIME_LOCATION_PROPERTY}, else the
	 *         "runtime" folder of the designer installation (of the working directory out of the
	 *         platform)
	 */
	public static File getRuntimeLocation() {
		String s = System.getProperty(RUNTIME_LOCATION_PROPERTY);
		if (s != null && !s.trim().isEmpty()) {
			return new File(s.trim());
		}
		File base = null;
		try {
			if (Platform.isRunning()) {
				Location install = Platform.getInstallLocation();
				URL url = install == null ? null : install.getURL();
				if (url != null && "file".equals(url.getProtocol())) { //$NON-NLS-1$
					base = new File(url.getPath());
				}
			}
		} catch (RuntimeException ex) {
			base = null;
		}
		if (base == null) {
			base = new File(System.getProperty("user.dir")); //$NON-NLS-1$
		}
		return new File(base, "runtime"); //$NON-NLS-1$
	}
}
