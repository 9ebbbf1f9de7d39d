/*
 * Exposes the start time stamp and position of a read.
 */
package com.torrimex.jdbc.driver.file.fileManagment;

import java.io.IOException;

public interface IReadContext {
	public long startTimeStamp() throws IOException;
	public int position() throws IOException;
	
}
