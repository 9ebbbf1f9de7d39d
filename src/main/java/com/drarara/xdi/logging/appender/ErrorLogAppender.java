/*
 * Forwards Log4j 2 events into the Eclipse platform log as a configurable "ErrorLog" appender. The
 * factory builds it from a configured name and optional filter. On each event, append fetches the
 * system bundle's ILog, caching it once found. It then builds a Status from the mapped severity, a
 * plugin id and the formatted message plus any throwable. While the system bundle cannot be found,
 * events are silently dropped.
 */
package com.drarara.xdi.logging.appender;

import java.text.MessageFormat;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.util.ReadOnlyStringMap;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

@Plugin(name = "ErrorLog", category = "Core", elementType = "appender")
public class ErrorLogAppender extends AbstractAppender {
	private static final String PROP_BUNDLE_NAME = "bundle.name";
	/**
	 * {0} is the logger name and {1} the formatted message, so logger "a.B" with message "x"
	 * yields "x (Message reported by logger a.B)".
	 */
	private static final String MESSAGE = "{1} (Message reported by logger {0})";
	private ILog log = null;

	private ErrorLogAppender(String name, Filter filter) {
		super(name, filter, null, true, Property.EMPTY_ARRAY);
	}

	private ILog getEclipseLog() {
		// The lookup is repeated on every call until it succeeds.
		if (log == null) {
			Bundle bundle = Platform.getBundle("system.bundle");
			if (bundle != null) {
				log = Platform.getLog(bundle);
			}
		}
		return log;
	}

	@Override
	public void append(LogEvent event) {
		ILog eclipseLog = getEclipseLog();

		if (eclipseLog != null) {
			final ReadOnlyStringMap properties = event.getContextData();
			// The "bundle.name" context entry becomes the Status plugin id, falling back to the
			// logger name.
			String bundleName = properties.getValue(PROP_BUNDLE_NAME);
			if (bundleName == null) {
				bundleName = event.getLoggerName();
			}
			String msg = MessageFormat.format(MESSAGE, event.getLoggerName(),
					event.getMessage().getFormattedMessage());
			Throwable thrown = event.getThrown();

			if (thrown == null) {
				eclipseLog.log(new Status(severity(event.getLevel()), bundleName, msg));
			} else {
				eclipseLog.log(new Status(severity(event.getLevel()), bundleName, msg, thrown));
			}

		}
	}

	/**
	 * The checks are inclusive, so FATAL and ERROR give ERROR, WARN gives WARNING, and INFO, DEBUG
	 * and TRACE give INFO.
	 */
	private int severity(Level level) {
		if (level.isMoreSpecificThan(Level.ERROR)) {
			return IStatus.ERROR;
		}

		if (level.isMoreSpecificThan(Level.WARN)) {
			return IStatus.WARNING;
		}

		return IStatus.INFO;
	}

	@PluginFactory
	public static ErrorLogAppender createAppender(@PluginAttribute("name") String name,
			@PluginElement("Filter") final Filter filter) {
		return new ErrorLogAppender(name, filter);
	}
}
