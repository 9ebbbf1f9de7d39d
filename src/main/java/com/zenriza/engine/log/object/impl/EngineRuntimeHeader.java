/*
 * Holds the name, host, port, user and password of a runtime engine, set once in the constructor
 * and read back through getters.
 */
package com.zenriza.engine.log.object.impl;

/**
 * The address and credentials of a runtime engine.
 */
public class EngineRuntimeHeader {

	private final String name;
	/**
	 * No value is checked: null strings and any int port are stored as given.
	 */
	private final String host;
	private final int port;
	private final String user;
	private final String password;

	public EngineRuntimeHeader(String name, String host, int port, String user, String password) {
		this.name = name;
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
