package com.zenriza.engine.common.scripting;

import javax.script.ScriptEngineManager;

/**
 * Script engine manager of the runtime: the JSR-223 engines are those the given class loader
 * sees (its META-INF/services/javax.script.ScriptEngineFactory entries), so a driver or plug-in
 * finds the engines packaged beside it.
 */
public class StbScriptEngineManager extends ScriptEngineManager {

	public StbScriptEngineManager(ClassLoader loader) {
		super(loader);
	}

}
