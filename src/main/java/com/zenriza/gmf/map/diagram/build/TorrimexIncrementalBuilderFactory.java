package com.zenriza.gmf.map.diagram.build;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExecutableExtensionFactory;

/**
 * Factory for a {@link TorrimexIncrementalBuilder}.
 * 
 * 
 */
public class TorrimexIncrementalBuilderFactory implements
		IExecutableExtensionFactory {

	/**
	 * Kept across create calls, so all projects share one builder object.
	 */
	TorrimexIncrementalBuilder instance = null;

	/**
	 * Creates a single instance of a {@link TorrimexIncrementalBuilder} for the
	 * workspace
	 * 
	 */
	public synchronized Object create() throws CoreException {
		// synchronized makes the lazy creation happen once under concurrent calls.
		if (instance == null) {
			instance = new TorrimexIncrementalBuilder();
		}

		return instance;
	}

}
