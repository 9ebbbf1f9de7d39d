package com.torrimex.jdbc.driver.file.tools;

/**
 * The engine's script engine manager under the name the MD editor imports; engines are looked
 * up through the class loader of this class.
 */
public class StbScriptEngineManager extends com.zenriza.engine.common.scripting.StbScriptEngineManager {

	public StbScriptEngineManager() {
		super(StbScriptEngineManager.class.getClassLoader());
	}

}
