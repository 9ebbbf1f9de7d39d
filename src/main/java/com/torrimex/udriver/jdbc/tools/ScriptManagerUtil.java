/*
 * Builds a ScriptEngineManager by reflection, so the manager class is resolved by name only at
 * runtime.
 */
package com.torrimex.udriver.jdbc.tools;

import java.lang.reflect.InvocationTargetException;

import javax.script.ScriptEngineManager;

public class ScriptManagerUtil {

    /**
     * Private so the class is never instantiated.
     */
    private ScriptManagerUtil() {

    }

    public static ScriptEngineManager getScriptEngineManager(final ClassLoader parent) throws InstantiationException,
            IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException,
            SecurityException, ClassNotFoundException {
        // The engine's script manager is loaded by name and built with the given class loader
        final Class<?> scriptengineMngr = Class.forName("com.zenriza.engine.common.scripting.StbScriptEngineManager");
        // Needs a constructor taking exactly one ClassLoader; any exception that constructor
        // throws arrives wrapped in InvocationTargetException.
        return (ScriptEngineManager) scriptengineMngr.getDeclaredConstructor(ClassLoader.class).newInstance(parent);
    }
}
