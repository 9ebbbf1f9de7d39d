package com.zenriza.engine.log;

/**
 * The connection state of a runtime engine, as logged for the runtime of that id.
 */
public interface ILog {

	/**
	 * @return the id of the runtime
	 */
	public String getLogId();

	/**
	 * @return the error of the last connection, or null
	 */
	public Exception getConnectionException();

	public boolean isConnected();

}
