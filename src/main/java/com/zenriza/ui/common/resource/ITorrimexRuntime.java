package com.zenriza.ui.common.resource;

/**
 * A runtime engine the designer connects to.
 */
public interface ITorrimexRuntime {

	public String getName();

	/**
	 * @return the id of the runtime, which stays the same when it is renamed or moved
	 */
	public String getUUID();

	public String getHost();

	public int getPort();

	public String getUser();

	public String getPassword();

	/**
	 * @return the log level the runtime's deliveries run with
	 */
	public String getLogLevel();

	public Boolean isNoSessionAccess();

}
