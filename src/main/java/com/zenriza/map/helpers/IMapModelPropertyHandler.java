/*
 * Turns an additional property into an edit command and a separate cleaning command;
 * AdditionalPropertyHelperHandler appends both, skipping any null.
 */
package com.zenriza.map.helpers;

import com.zenriza.map.AdditionalProperty;

import org.eclipse.emf.common.command.Command;

public interface IMapModelPropertyHandler {

	Command getCommand(AdditionalProperty property);
	
	Command getCleaningCommand(AdditionalProperty property);
}
