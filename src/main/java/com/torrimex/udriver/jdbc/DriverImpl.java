package com.torrimex.udriver.jdbc;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Base of the drivers: the URLs it takes match a regular expression, and the query part of the URL
 * ("?name=value&name=value") carries connection properties.
 */
public abstract class DriverImpl implements Driver {

	private final Pattern urlPattern;
	private final int majorVersion;
	private final int minorVersion;

	public DriverImpl(final String urlRegex, final int majorVersion, final int minorVersion) {
		this.urlPattern = Pattern.compile(urlRegex);
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}

	@Override
	public boolean acceptsURL(final String url) throws SQLException {
		return url != null && this.urlPattern.matcher(url).matches();
	}

	/**
	 * Returns the parameters of the URL query, decoded with the given encoding, with the given
	 * properties on top of them: a property given to connect wins over the same name in the URL.
	 */
	public Properties getProperties(final String url, final String encoding, final Properties info) throws SQLException {
		final Properties ret = new Properties();
		final int index = url.indexOf('?');
		if (index > -1) {
			try {
				for (final String parameter : url.substring(index + 1).split("&")) { //$NON-NLS-1$
					final int equals = parameter.indexOf('=');
					if (equals > 0) {
						ret.setProperty(URLDecoder.decode(parameter.substring(0, equals), encoding),
								URLDecoder.decode(parameter.substring(equals + 1), encoding));
					}
				}
			} catch (final UnsupportedEncodingException e) {
				throw new SQLException(e);
			}
		}
		if (info != null) {
			ret.putAll(info);
		}
		return ret;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(final String url, final Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return this.majorVersion;
	}

	@Override
	public int getMinorVersion() {
		return this.minorVersion;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
