/*
 * Extends Statement with a setter for an OutputStream, declared to throw any Exception.
 */
package com.torrimex.jdbc.driver;

import java.io.OutputStream;
import java.sql.Statement;

public interface OutputStreamStatement extends Statement {
	
	public void setOutputStream(OutputStream pOutputStream) throws Exception;

}
