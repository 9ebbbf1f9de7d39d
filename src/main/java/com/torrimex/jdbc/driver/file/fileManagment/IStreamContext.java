package com.torrimex.jdbc.driver.file.fileManagment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Management of a input stream.
 * Manage set for all reading scenarios (once, for a lot of files,...)
 *
 */
public interface IStreamContext {
	public File getFile() throws IOException;
	public int getStreamPosition() throws IOException;
	/**
	 * IInputStreamSet redeclares this method with the same signature.
	 */
	public IReadContext getContext() throws IOException;
	public InputStream getInputStream() throws IOException;

}
