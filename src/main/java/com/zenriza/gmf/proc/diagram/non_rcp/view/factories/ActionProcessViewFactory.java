package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.DiagramViewFactory;

/**
 * The diagram of a process.
 * 
 * @generated
 */
public class ActionProcessViewFactory extends DiagramViewFactory {
}
