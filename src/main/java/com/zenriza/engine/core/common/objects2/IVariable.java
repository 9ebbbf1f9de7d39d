package com.zenriza.engine.core.common.objects2;

/**
 * A variable of a session of the runtime engine, e.g. the core stack trace of an action in error.
 */
public interface IVariable {

	/**
	 * @return the name of the action the variable belongs to
	 */
	public String getActionName();

	public String getValue();

}
