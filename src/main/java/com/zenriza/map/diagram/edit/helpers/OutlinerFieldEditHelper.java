/*
 * Configures a serde field added to an Outliner or Inliner. It makes sure a set descriptor exists,
 * then sets or appends the field's expression for that descriptor, names the field if no name is
 * set, and gives every sibling field an expression for each of the container's set descriptors.
 * The descriptor comes from the "request.setDescriptor" parameter, otherwise from the container's
 * first one, otherwise from a SetDescriptorCreateCommand queued ahead of the configure step. That
 * order matters, because execution reads the created element from the create request.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.commands.SetDescriptorCreateCommand;
import com.zenriza.map.diagram.providers.MapElementTypes;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class OutlinerFieldEditHelper extends MapBaseEditHelper {

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		CompositeCommand cc = new CompositeCommand("Configure Outliner Field");

		CreateElementRequest r = null;

		// A descriptor supplied by the caller skips both lookup and creation.
		if (req.getParameter("request.setDescriptor") == null) {
			IContainer c = ((IContainer) req.getElementToConfigure().eContainer());
			if (c.getSetDescriptor().isEmpty()) {
				r = new CreateElementRequest(req.getEditingDomain(), req.getElementToConfigure().eContainer(), MapElementTypes.SetDescriptor_3007);
				cc.add(new SetDescriptorCreateCommand(r));
			} else {
				// Storing the existing descriptor in the same request lets the configure command
				// read it during execution.
				req.setParameter("request.setDescriptor", c.getSetDescriptor().get(0));
			}
		}

		// r stays null when a descriptor was supplied or already existed; the final copy lets the
		// anonymous command reach it.
		final CreateElementRequest setDescriptorReg = r;

		cc.add(new ConfigureElementCommand(req) {
            // Any owner other than an Outliner or an Inliner throws IllegalArgumentException,
            // which aborts execution.
            private List<SerdeField> getSerdeFields(EObject o) {
				if (o instanceof Outliner) {
					Outliner owner = (Outliner) o;
					return owner.getField();
				} else if (o instanceof Inliner) {
					Inliner inliner = (Inliner) o;
					return inliner.getField();
				} else {
					throw new IllegalArgumentException("The owner of the SetDescriptor is not an Outliner or Inliner");
				}
			}

			@Override
            protected CommandResult doExecuteWithResult(final IProgressMonitor monitor, final IAdaptable info) throws ExecutionException {
				final SerdeField trgObject = (SerdeField) ((ConfigureRequest) getRequest()).getElementToConfigure();

				final String expression = (String) getRequest().getParameter("request.expression");
				final String name = (String) getRequest().getParameter("request.queryFieldName");

				SetDescriptor desc = (SetDescriptor) getRequest().getParameter("request.setDescriptor");

				// With no descriptor parameter, the one built by the queued create command is
				// used, which requires that command to have run first.
				if (desc == null) {
					desc = (SetDescriptor) setDescriptorReg.getNewElement();
				}
				Expression expr;
				expr = trgObject.getExpression(desc);
				// When the field has no expression for desc, each sibling lacking one gets an
				// empty WRK expression for it; the second lookup relies on trgObject being among
				// those siblings.
				if (expr == null && desc != null) {
					for (SerdeField f : getSerdeFields(trgObject.eContainer())) {
						if (f.getExpression(desc) == null) {
							Expression e = MapFactory.eINSTANCE.createExpression();
							e.setLocation(MapLocation.WRK);
							e.setSetDescriptorRef(desc);
							f.getExpression().add(e);
						}
					}

				}

				if (expr == null) {
					expr = trgObject.getExpression(desc);
				}
				// A null or blank expression is replaced, and otherwise the new text is appended
				// with "+": "a" plus "b" gives "a+b".
				if (expr.getExpression() == null || expr.getExpression().trim().isEmpty()) {
					expr.setExpression(expression);
				} else {
					expr.setExpression(expr.getExpression() + "+" + expression);
				}
				// A name is generated only when none is set: the prefix is the
				// "request.queryFieldName" value or "field", and the container builds the alias,
				// passing trgObject.
				if (! trgObject.eIsSet(MapPackage.eINSTANCE.getQueryField_Name())) {
				    String prefix = (name == null) ? "field" : name;
				    trgObject.setName(new QName(((IContainer) trgObject.eContainer()).createNewFieldAlias(prefix, 1, trgObject)));
				}

					// Make sure every field has an expression for each set descriptor of the container
					for (SerdeField f : getSerdeFields(trgObject.eContainer())) {
						// Unlike the earlier loop, this covers every set descriptor of the
						// container, so with two descriptors each field ends up with an expression
						// for both.
						for (SetDescriptor sd : (((IContainer) trgObject.eContainer()).getSetDescriptor())) {
							if (f.getExpression(sd) == null) {
								Expression e = MapFactory.eINSTANCE.createExpression();
								e.setLocation(MapLocation.WRK);
								e.setSetDescriptorRef(sd);
								f.getExpression().add(e);
							}
						}
					}

				return CommandResult.newOKCommandResult();
			};

		});

		return cc;
	}
}
