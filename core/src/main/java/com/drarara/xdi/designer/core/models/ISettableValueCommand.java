package com.drarara.xdi.designer.core.models;

import org.eclipse.emf.common.command.Command;

/**
 * A command whose value is given before it is executed.
 */
public interface ISettableValueCommand extends Command {

	void setFeatureNewValue(Object newValue);
}
