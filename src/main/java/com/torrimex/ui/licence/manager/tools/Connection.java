package com.torrimex.ui.licence.manager.tools;

import com.sun.jersey.api.client.Client;

/**
 * The HTTP client of the licence manager's calls to the licence server, created once.
 */
public class Connection {

	private static final int TIMEOUT = 10000;

	private static Client client;

	private Connection() {
	}

	/**
	 * @return the shared client, with connect and read timeouts of 10 seconds
	 */
	public static synchronized Client getClient() {
		if (client == null) {
			client = Client.create();
			client.setConnectTimeout(TIMEOUT);
			client.setReadTimeout(TIMEOUT);
		}
		return client;
	}
}
