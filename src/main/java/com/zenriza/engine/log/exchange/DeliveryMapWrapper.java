package com.zenriza.engine.log.exchange;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/**
 * A delivery as the engine describes it (function getDelivery): its ids, build information,
 * configurations, parameters and connections.
 */
public class DeliveryMapWrapper {

	private final Map<String, Object> map;

	public DeliveryMapWrapper(Map<String, Object> map) {
		this.map = map;
	}

	public String getName() {
		return (String) map.get("name"); //$NON-NLS-1$
	}

	public String getDeliveryId() {
		return (String) map.get("deliveryId"); //$NON-NLS-1$
	}

	public String getProcessId() {
		return (String) map.get("processId"); //$NON-NLS-1$
	}

	public String getBuildUser() {
		return (String) map.get("buildUser"); //$NON-NLS-1$
	}

	public Date getDeliveryDate() {
		return (Date) map.get("deliveryDate"); //$NON-NLS-1$
	}

	public String getVersion() {
		return (String) map.get("version"); //$NON-NLS-1$
	}

	public String getDescription() {
		return (String) map.get("description"); //$NON-NLS-1$
	}

	/**
	 * @return the names of the configurations of an externalized delivery, separated by a space;
	 *         empty for a delivery that is not externalized
	 */
	public String getConfigurationCode() {
		return (String) map.get("configurationCode"); //$NON-NLS-1$
	}

	/**
	 * @return the parameters: name to a map holding the "value"
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getParameters() {
		Map<String, Object> parameters = (Map<String, Object>) map.get("parameters"); //$NON-NLS-1$
		return parameters != null ? parameters : Collections.<String, Object> emptyMap();
	}

	/**
	 * @return the connections: name to a map holding the "type", the "transaction" list and the
	 *         "parameter" map (JDBC.URL, JDBC.DRIVER, JDBC.USER, JDBC.PASSWORD, JDBC.MODULE)
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getConnections() {
		Map<String, Map<String, Object>> connections = (Map<String, Map<String, Object>>) map.get("connections"); //$NON-NLS-1$
		return connections != null ? connections : Collections.<String, Map<String, Object>> emptyMap();
	}
}
