/*
 * Builds the configure command that runs when a filter is created: it decides where the filter
 * runs and seeds its expression from the logical field passed in the "srcField" request parameter.
 * For a Field, the location comes from the cached XPath "DEFAULT_FILTER_LOCATION_GUI" on the
 * field's metadata node. If that yields nothing, the location falls back to SRC, switching to WRK
 * when the capability check returns false. Any other kind of logical field gets SRC directly.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.JoinLocation;
import com.torrimex.md.MdNode;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;

public class FilterEditHelper extends MapBaseEditHelper {
	private Logger	logger	= LogManager.getLogger(FilterEditHelper.class);

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		// The configure step is wrapped in a labelled composite, which is what the caller receives
		// and executes.
		CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.FilterEditHelper_0);

		ConfigureElementCommand c = new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				Filter filter = (Filter) req.getElementToConfigure();
				ILogicalField srcField = (ILogicalField) req.getParameter("srcField"); //$NON-NLS-1$

				JoinLocation location = null;
				if (srcField instanceof Field) {
					try {
						// A null result or an XPath failure leaves location null, so the fallback
						// below is used; the failure is only logged.
						String defaultLocation = ((MdNode) ((Field) srcField).getRef()).evaluateXpathExpressionCached("DEFAULT_FILTER_LOCATION_GUI", null); //$NON-NLS-1$
						if (defaultLocation != null) {
							location = JoinLocation.get(defaultLocation);
						}
					} catch (XPathExpressionException e) {
						if (logger.isErrorEnabled()) {
							logger.error("Failed to evaluate xPathExpression {}", "DEFAULT_FILTER_LOCATION_GUI", e);
						}
					}
				} else {
					location = JoinLocation.SRC;
				}

				// Location is still null only for a Field whose default-location lookup gave
				// nothing or failed.
				if (location != null) {
					filter.setLocation(location);
				} else {
					// SRC is the starting default here; it becomes WRK only when the combined
					// capability evaluation returns false, and an exception during it leaves SRC
					// in place.
					filter.setLocation(JoinLocation.SRC);
					if (srcField instanceof Field) {
						try {
							if (!((MdNode) ((Field) srcField).getRef()).evaluateXpathExpressionBooleanCached(new String[] { "HAS_FILTER_CAPABILITY_GUI", "HAS_WORKSPACE_CAPABILITY_GUI" })) { //$NON-NLS-1$  //$NON-NLS-2$
								filter.setLocation(JoinLocation.WRK);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// srcField is dereferenced unconditionally, so the request must carry it; a field
				// path "T.flag" gives the expression "T.flag = 1".
				filter.setExpression(srcField.getFullPath() + " = 1"); //$NON-NLS-1$

				return CommandResult.newOKCommandResult();
			};
		};
		cc.add(c);

		return cc;
	}
}
