package com.torrimex.hadoop;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

public class ConfigurationUtils {

	private ConfigurationUtils() {
	}

	/**
	 * Adds the Hadoop configuration files (core-site.xml, hbase-site.xml...) named in files,
	 * separated by ';', over conf; a later file wins over an earlier one. Null or blank leaves conf
	 * as it is.
	 */
	public static Configuration addConfigurationFromFiles(Configuration conf, String files) {
		if (files != null) {
			for (String file : files.split(";")) { //$NON-NLS-1$
				if (!file.trim().isEmpty()) {
					conf.addResource(new Path(file.trim()));
				}
			}
		}
		return conf;
	}
}
