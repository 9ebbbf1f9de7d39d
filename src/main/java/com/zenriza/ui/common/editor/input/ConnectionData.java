package com.zenriza.ui.common.editor.input;

import java.util.HashMap;
import java.util.Map;

/**
 * A connection of a delivery, with the result of its last test on each runtime.
 */
public class ConnectionData {

	private final String connectionName;
	private final int transaction;
	private final Map<String, String> parameter;
	private final Map<String, Integer> runtimeStatut = new HashMap<String, Integer>();
	private final Map<String, String> runtimeError = new HashMap<String, String>();

	/**
	 * @param connectionName
	 *            the connection
	 * @param transaction
	 *            the number of its transactions
	 * @param parameter
	 *            its parameters (JDBC.URL, JDBC.DRIVER, JDBC.USER, JDBC.PASSWORD, JDBC.MODULE), or
	 *            null
	 */
	public ConnectionData(String connectionName, int transaction, Map<String, String> parameter) {
		this.connectionName = connectionName;
		this.transaction = transaction;
		this.parameter = parameter;
	}

	public String getConnectionLabel() {
		return connectionName;
	}

	public String getText() {
		return connectionName;
	}

	public int getTransaction() {
		return transaction;
	}

	public Map<String, String> getParameter() {
		return parameter;
	}

	/**
	 * @return 1 when the last test on that runtime worked, 0 when it failed, null when not tested
	 */
	public Integer getRuntimeStatut(String runtimeName) {
		return runtimeStatut.get(runtimeName);
	}

	public void addRuntimeStatut(String runtimeName, int statut) {
		runtimeStatut.put(runtimeName, statut);
		if (statut == 1) {
			runtimeError.remove(runtimeName);
		}
	}

	/**
	 * @return the error of the last test on that runtime, or null
	 */
	public String getRuntimeErrorMsg(String runtimeName) {
		return runtimeError.get(runtimeName);
	}

	public void addRuntimeError(String runtimeName, String error) {
		runtimeError.put(runtimeName, error);
	}
}
