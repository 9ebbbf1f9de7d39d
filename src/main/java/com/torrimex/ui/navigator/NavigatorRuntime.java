/*
 * Holds a runtime's connection details (host, port, user, password, name, UUID and log level) in
 * final fields filled from the nested builder. The builder's constructor takes name, host, port
 * and UUID. The logLevel, password and user setters are optional, and each field stays null when
 * its setter is not called. Calling build copies the builder's current values into a new instance.
 */
package com.torrimex.ui.navigator;

import com.zenriza.ui.common.resource.ITorrimexRuntime;

public class NavigatorRuntime implements ITorrimexRuntime {

	private final String host;
	private final String password;
	private final int port;
	private final String user;
	private final String name;
	private final String UUID;
	private final String logLevel;

	

	/**
	 * Public, so an instance can also be made straight from a builder; later changes to that
	 * builder do not reach this instance.
	 */
	public NavigatorRuntime(RuntimeBuilder builder) {
		this.UUID= builder.UUID;
		this.logLevel= builder.logLevel;
		this.name= builder.name;
		this.password= builder.password;
		this.port= builder.port;
		this.user= builder.user;
		this.host = builder.host;
	}

	public static class RuntimeBuilder {
		private final String name;
		private final String host;
		private final int    port;
		private final String UUID;
		private String logLevel;
		private String password;
		private String user;

		public RuntimeBuilder(String name, String host, int port, String UUID) {
			this.name = name;
			this.host = host;
			this.port = port;
			this.UUID = UUID;
		}

		/**
		 * Each setter returns the same builder so calls can be chained before build.
		 */
		public RuntimeBuilder logLevel(String logLevel) {
			this.logLevel = logLevel;
			return this;
		}

		public RuntimeBuilder password(String password) {
			this.password = password;
			return this;
		}

		public RuntimeBuilder user(String user) {
			this.user = user;
			return this;
		}

		public NavigatorRuntime build() {
			NavigatorRuntime runtime = new NavigatorRuntime(this);
			return runtime;
		}
	}

	
	
	@Override
	public String getHost() {
		return host;
	}

	@Override
	public String getPassword() {
		return password;
	}

	
	@Override
	public int getPort() {
		return port;
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUUID() {
		return UUID;
	}

	@Override
	public String getLogLevel() {
		return logLevel;
	}

	/**
	 * Always returns false, so this runtime never reports that it lacks session access.
	 */
	@Override
	public Boolean isNoSessionAccess() {
		return false;
	}

}
