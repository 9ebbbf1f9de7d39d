/*
 * Piped input stream that can carry a failure from the writing side to the reader. Once
 * scriptingException is set, each available, receive and read call throws an IOException wrapping
 * it instead of touching the pipe.
 */
package com.torrimex.jdbc.driver.file.fileManagment;

import java.io.IOException;
import java.io.PipedInputStream;

class ScriptingPipedInputStream  extends PipedInputStream {

	/**
	 * Null while no failure is recorded; it is package-visible so code in the same package can set
	 * it.
	 */
	Exception scriptingException=null;

	@Override
	public synchronized int available() throws IOException {
		if (scriptingException!=null) {
			throw new IOException(scriptingException);
		}
		return super.available();
	}

	@Override
	protected synchronized void receive(int b) throws IOException {
		if (scriptingException!=null) {
			throw new IOException(scriptingException);
		}
		super.receive(b);
	}

	@Override
	public synchronized int read() throws IOException {
		if (scriptingException!=null) {
			throw new IOException(scriptingException);
		}
		return super.read();
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		if (scriptingException!=null) {
			throw new IOException(scriptingException);
		}
		return super.read(b, off, len);
	}
	
}
