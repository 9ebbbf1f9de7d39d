package com.zenriza.engine.core.common;

/**
 * The names of the arguments of the engine's functions ({@link FunctionType}) and of the entries of
 * its answers.
 */
public enum ParameterType {
	name, dir, group, trigger, sessionName, variables, configuration, logLevel, url, driver, user, password, moduleName
}
