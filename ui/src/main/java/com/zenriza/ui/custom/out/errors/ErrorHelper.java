package com.zenriza.ui.custom.out.errors;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

import com.drarara.xdi.designer.core.models.ErrorDetectionCapability;
import com.zenriza.ui.custom.out.Messages;

/**
 * Shows the errors of model elements in their figures.
 */
public final class ErrorHelper {

	private ErrorHelper() {
	}

	/**
	 * Sets as tool tip of the figure the errors the element reports, one a line, or removes the tool
	 * tip when it reports none.
	 */
	public static void refreshFigureTooltip(IFigure figure, EObject element) {
		if (element instanceof ErrorDetectionCapability && ((ErrorDetectionCapability) element).hasError()) {
			StringBuilder text = new StringBuilder();
			for (int code : ((ErrorDetectionCapability) element).getErrorsCode()) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(getMessage(code));
			}
			figure.setToolTip(new Label(text.toString()));
		} else {
			figure.setToolTip(null);
		}
	}

	/**
	 * @return the message of an error code
	 */
	public static String getMessage(int code) {
		switch (code) {
		case 17:
			return Messages.ErrorHelper_17;
		case 18:
			return Messages.ErrorHelper_18;
		case 33:
			return Messages.ErrorHelper_33;
		case 34:
			return Messages.ErrorHelper_34;
		default:
			return NLS.bind(Messages.ErrorHelper_unknown, Integer.valueOf(code));
		}
	}
}
