package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Inliner;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Query;
import com.zenriza.map.SetDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * @generated
 */
public class SetDescriptorEditHelper extends MapBaseEditHelper {

	/**
	 * @generated
	 */
	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		return new ConfigureElementCommand(req) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				SetDescriptor trgObject = (SetDescriptor) ((ConfigureRequest) getRequest()).getElementToConfigure();
				trgObject.setLabel(new QName(((IContainer) trgObject.eContainer()).createNewSetAlias()));

				int index = ((IContainer) trgObject.eContainer()).getSetDescriptor().indexOf(trgObject);
				SetDescriptor previousDesc = null;
				if (index > 0) {
					previousDesc = (SetDescriptor) ((IContainer) trgObject.eContainer()).getSetDescriptor().get(index - 1);
				}
				IContainer container = (IContainer) trgObject.eContainer();
				for (ILogicalField field : container.getLogicalField()) {
					if (field.eContainingFeature() != MapPackage.eINSTANCE.getInliner_OutputField() && field.eContainingFeature() != MapPackage.eINSTANCE.getOutliner_OutputField()) {
						Expression expr = MapFactory.eINSTANCE.createExpression();
						if (container instanceof Inliner) {
							expr.setLocation(MapLocation.WRK);
						}
						if (container instanceof Query) {
							MapLocation location = MapLocation.WRK;
							if (previousDesc != null) {
								Expression e = field.getExpression(previousDesc);
								if (e != null) {
									location = e.getLocation();
								}
							}
							expr.setLocation(location);
						}
						expr.setExpression("");
						expr.setSetDescriptorRef(trgObject);
						field.getExpression().add(expr);
					}
				}

				if (((IContainer) trgObject.eContainer()).getSetDescriptor().size() == 1 && ((IContainer) trgObject.eContainer()).getSubExpression() == null
						|| ((IContainer) trgObject.eContainer()).getSubExpression() != null
								&& ((IContainer) trgObject.eContainer()).getSubExpression().trim().isEmpty()) {
					((IContainer) trgObject.eContainer()).setSubExpression("[" + trgObject.getLabel().toString() + "]");
				}
				return CommandResult.newOKCommandResult();
			}
		};
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		final SetDescriptor set = (SetDescriptor) req.getElementToDestroy();
		final IContainer container = (IContainer) set.eContainer();

		final List<Expression> toDestroy = new ArrayList<Expression>();
		for (ILogicalField f : container.getLogicalField()) {
			Expression exp = f.getExpression(set);
			if (exp != null) {
				toDestroy.add(exp);
			}
		}

		return new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(set), com.zenriza.gmf.map.diagram.messages.Messages.SetDescriptorEditHelper_3, null) {

			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				for (Expression exp : toDestroy) {
					((ILogicalField) exp.eContainer()).getExpression().remove(exp);
				}
				return CommandResult.newOKCommandResult();
			}
		};
	}
}
