/*
 * Node view factory whose createStyles hands back a fresh empty list, so created views carry no
 * style objects from here.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.BasicNodeViewFactory;
import org.eclipse.gmf.runtime.notation.View;

public class ParameterValueViewFactory extends BasicNodeViewFactory {

	protected List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}

}
