/*
 * Extends ResultSet with a way to supply an InputStream, which may throw IOException or
 * SQLException.
 */
package com.torrimex.jdbc.driver;

import java.io.IOException;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface InputStreamResultSet extends ResultSet {

	public void setInputStream( InputStream pInput ) throws IOException, SQLException;
}
