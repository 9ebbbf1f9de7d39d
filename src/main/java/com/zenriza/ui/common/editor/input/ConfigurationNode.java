package com.zenriza.ui.common.editor.input;

import java.util.ArrayList;
import java.util.List;

/**
 * A configuration of a delivery and the connections it gives.
 */
public class ConfigurationNode implements Comparable<ConfigurationNode> {

	private final String name;
	private final List<ConnectionData> connections;

	public ConfigurationNode(String name, List<ConnectionData> connections) {
		this.name = name;
		this.connections = connections != null ? connections : new ArrayList<ConnectionData>();
	}

	public String getText() {
		return name;
	}

	public List<ConnectionData> getConnections() {
		return connections;
	}

	/**
	 * @return the children shown under the configuration: its connections
	 */
	public List<ConnectionData> getChildren() {
		return connections;
	}

	@Override
	public int compareTo(ConfigurationNode other) {
		return String.valueOf(name).compareTo(String.valueOf(other.name));
	}
}
