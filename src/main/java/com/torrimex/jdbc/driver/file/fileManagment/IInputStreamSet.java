/*
 * Declares stepping through a set of input streams with next and hasNext, a reader for the current
 * stream, and close; getContext is redeclared from IStreamContext.
 */
package com.torrimex.jdbc.driver.file.fileManagment;

import java.io.IOException;

public interface IInputStreamSet extends IStreamContext{
	public boolean next() throws IOException;
	public boolean hasNext() throws IOException;
	public boolean isNotStart() throws IOException;
	public ITorrimexReader getReader() throws IOException;
	@Override
	public IReadContext getContext() throws IOException;
	public void close() throws IOException;
	
}
