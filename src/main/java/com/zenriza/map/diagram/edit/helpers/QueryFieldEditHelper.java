/*
 * Sets up a newly created query field by appending a requested expression to the field for one set
 * descriptor of its query. The descriptor is either passed in the request, taken as the query's
 * first, or created by a command queued ahead of the configure step. After that the step names the
 * field if it has no name yet. It then gives every field of the query a work-side expression for
 * every set descriptor, so no field lacks an expression for any set.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.providers.MapElementTypes;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class QueryFieldEditHelper extends MapBaseEditHelper {
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		final CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.QueryFieldEditHelper_0);
		CreateElementRequest r = null;
		if (req.getParameter("request.setDescriptor") == null) {
			IContainer c = (IContainer) req.getElementToConfigure().eContainer();
			if (c.getSetDescriptor().isEmpty()) {
				// When the query has no set descriptor, a creation command is queued before the
				// configure step, so its new element exists by the time the configure step reads
				// it.
				r = new CreateElementRequest(req.getEditingDomain(), req.getElementToConfigure().eContainer(), MapElementTypes.SetDescriptor_3007);
				cc.add(new SetDescriptorCreateCommand(r));
			} else {
				// When set descriptors exist, the first one is stored in the request so the
				// configure step reads it as if it had been passed in.
				req.setParameter("request.setDescriptor", c.getSetDescriptor().get(0));
			}
		}
		final CreateElementRequest setDescriptorReg = r;
		cc.add(new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				final QueryField trgObject = (QueryField) ((ConfigureRequest) getRequest()).getElementToConfigure();
				final String expression = (String) getRequest().getParameter("request.expression");
				String name = (String) getRequest().getParameter("request.queryFieldName");
				com.zenriza.map.SetDescriptor desc = (com.zenriza.map.SetDescriptor) getRequest()
						.getParameter("request.setDescriptor");
				// desc is null here only when the descriptor came from the queued creation
				// command.
				if (desc == null)
					desc = (com.zenriza.map.SetDescriptor) setDescriptorReg.getNewElement();
				Expression expr = trgObject.getExpression(desc);
				// When the field has no expression for this descriptor, every field missing one
				// gets an empty work-side expression. That includes this field, whose expression
				// is read again just below.
				if (expr == null && desc != null) {
					for (QueryField f : ((Query) trgObject.eContainer()).getField()) {
						if (f.getExpression(desc) == null) {
							com.zenriza.map.Expression e = MapFactory.eINSTANCE.createExpression();
							e.setLocation(MapLocation.WRK);
							e.setSetDescriptorRef(desc);
							f.getExpression().add(e);
						}
					}
				}
				if (expr == null)
					expr = trgObject.getExpression(desc);
				// New text is appended with "+": an existing "A.X" plus "B.Y" becomes "A.X+B.Y". A
				// blank expression is replaced outright.
				if (expr.getExpression() != null && !expr.getExpression().trim().isEmpty()) {
					expr.setExpression(expr.getExpression() + "+" + expression);
				} else {
					expr.setExpression(expression);
				}
				// A name already set is kept. An unnamed field gets a unique alias from the query,
				// based on the requested name or "field".
				if (!trgObject.eIsSet(MapPackage.eINSTANCE.getQueryField_Name())) {
					if (name == null) {
						name = "field";
					}
					trgObject.setName(new QName(((Query) trgObject.eContainer()).createNewFieldAlias(name, 1, trgObject)));
				}
				// Gives every field an expression for every set descriptor of the query, not only
				// the one used above.
				for (QueryField f : ((Query) trgObject.eContainer()).getField()) {
					for (com.zenriza.map.SetDescriptor sd : ((Query) trgObject.eContainer()).getSetDescriptor()) {
						if (f.getExpression(sd) == null) {
							com.zenriza.map.Expression e = MapFactory.eINSTANCE.createExpression();
							e.setLocation(MapLocation.WRK);
							e.setSetDescriptorRef(sd);
							f.getExpression().add(e);
						}
					}
				}

				return CommandResult.newOKCommandResult();
			}
		});
		return cc;
	}
}
