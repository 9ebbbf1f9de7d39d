package com.zenriza.ui.engine;

/**
 * State of the session monitoring shared with the process diagrams.
 */
public class EngineGlobal {

	/**
	 * Whether the monitoring is stopped: the diagrams are then not colored from a session.
	 */
	public static volatile boolean stop = true;

	/**
	 * The session the monitoring follows.
	 */
	public static final WatchEngine watchEngine = new WatchEngine();

	private EngineGlobal() {
	}
}
