package com.zenriza.ui.engine;

import com.drarara.xdi.designer.core.MonitorCapability;
import com.zenriza.engine.core.common.objects2.IVariable;

import java.util.Collections;
import java.util.List;

/**
 * The session followed by the monitoring, and what the runtime reported for its actions.
 */
public class WatchEngine {

	/**
	 * @return the core stack traces the session reported for the action; none while no session is
	 *         followed, which is always the case in this designer: the views that follow a session
	 *         are not part of it
	 */
	public List<IVariable> getCoreStacktraceVariables(MonitorCapability monitor) {
		return Collections.emptyList();
	}
}
