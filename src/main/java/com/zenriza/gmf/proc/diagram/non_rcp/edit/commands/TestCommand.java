/*
 * GEF command holding an action-code edit part; running it changes neither the part nor the model,
 * so the inherited empty undo has nothing to revert.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.edit.commands;

import com.zenriza.gmf.proc.diagram.non_rcp.edit.parts.ActionCodeEditPart;

import org.eclipse.gef.commands.Command;

/**
 * just a basic command that writes "test" to the standard output
 */
public class TestCommand extends Command{

	private ActionCodeEditPart selectedElement;
	
	public TestCommand(ActionCodeEditPart selectedElement) {
		this.selectedElement=selectedElement;
	}
	public TestCommand(String label, ActionCodeEditPart selectedElement) {
		// The base GEF class keeps this label as the command's display name.
		super(label);
		this.selectedElement=selectedElement;
	}
	
	public void execute(){
		System.out.println("test");
	}	
}
