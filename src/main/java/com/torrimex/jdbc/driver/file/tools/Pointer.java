package com.torrimex.jdbc.driver.file.tools;

/**
 * Holds a value that the callee may read and replace, e.g. a line handed to a parser.
 */
public class Pointer<T> {

	public T value;

	public Pointer(T value) {
		this.value = value;
	}

}
