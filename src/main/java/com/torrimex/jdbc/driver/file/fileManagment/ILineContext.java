/*
 * Describes one read line: its text held in a Pointer, a local position, an identifier string and
 * a time-stamp position.
 */
package com.torrimex.jdbc.driver.file.fileManagment;

import com.torrimex.jdbc.driver.file.tools.Pointer;

import java.io.IOException;

public interface ILineContext {
	public Pointer<String> getLine();
	public int getLocalPosition();
	public String getUUID();
	public String getTimeStampPosition() throws IOException;

}
