package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A runtime engine declared in a metadata file, with its connection per configuration.
 */
public class RuntimeEngine implements IRegistryService.IRegistryItem {

	/**
	 * The connection of an engine in one configuration.
	 */
	public static class EngineConfiguration {

		private final String host;
		private final String port;
		private final String user;
		private final String password;

		EngineConfiguration(String host, String port, String user, String password) {
			this.host = host;
			this.port = port;
			this.user = user;
			this.password = password;
		}

		public String getHost() {
			return host;
		}

		public String getPort() {
			return port;
		}

		public String getUser() {
			return user;
		}

		public String getPassword() {
			return password;
		}
	}

	private final RegistryKey key;
	private final String name;
	private final String description;
	private final EngineConfiguration defaultConfiguration;
	private final Map<String, EngineConfiguration> configurations = new LinkedHashMap<String, EngineConfiguration>();

	public RuntimeEngine(String providerFileId, String name, String host, String port, String description, String user,
			String password) {
		this.key = new RegistryKey(providerFileId, name);
		this.name = name;
		this.description = description;
		this.defaultConfiguration = new EngineConfiguration(host, port, user, password);
	}

	/**
	 * Adds the connection of the engine in a configuration.
	 */
	public void addConfiguration(String configurationName, String host, String port, String user, String password) {
		configurations.put(configurationName, new EngineConfiguration(host, port, user, password));
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return the connection in the configuration, or the default one when the configuration is
	 *         null or unknown
	 */
	public EngineConfiguration getConfiguration(String configurationName) {
		EngineConfiguration c = configurationName == null ? null : configurations.get(configurationName);
		return c == null ? defaultConfiguration : c;
	}
}
