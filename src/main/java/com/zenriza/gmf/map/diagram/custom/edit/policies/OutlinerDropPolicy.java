/*
 * Handles drops onto an outliner element. An MdNode whose mapping types include STAGING becomes
 * the outliner's staging area, other MdNodes are refused, and any other element gets null. The EMF
 * set command is wrapped in a transactional GMF command, which is itself wrapped in an
 * ICommandProxy for GEF.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.DropObjectsRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class OutlinerDropPolicy extends DragDropEditPolicy {

  /**
   * Runs the EMF command on the editing domain's command stack inside a GMF transaction and
   * reports the EMF command's result as the outcome.
   */
  protected ICommand createGMFCommand(TransactionalEditingDomain editingDomain, final Command emfCommand) {
    AbstractTransactionalCommand trans = new AbstractTransactionalCommand(editingDomain,
        emfCommand.getLabel(), null) {
      @Override
      protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        getEditingDomain().getCommandStack().execute(emfCommand);
        return CommandResult.newOKCommandResult(emfCommand.getResult());
      }
    };
    return trans;
  }


  @Override
  protected org.eclipse.gef.commands.Command getDropElementCommand(
      EObject element, DropObjectsRequest request) {
    // The host must resolve to an Outliner whose container is a Map; otherwise a cast fails.
    Outliner outliner = (Outliner) ((IGraphicalEditPart) getHost())
        .resolveSemanticElement();

    Map map = (Map) outliner.eContainer();
    if(element instanceof MdNode){
      MdNode mdNode = (MdNode) element;
      if (!mdNode.getMappingType().contains(MappingType.STAGING)) {
        return UnexecutableCommand.INSTANCE;
      }

      CompoundCommand cc = new CompoundCommand();
      // Resolves the dropped node by URI in the map's resource set, loading it if needed, so the
      // reference targets the instance in that set.
      mdNode = (MdNode) map.eResource().getResourceSet()
          .getEObject(EcoreUtil.getURI(mdNode), true);
      TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(outliner);

      cc.append(new SetCommand(domain, outliner, MapPackage.eINSTANCE.getOutliner_StagingArea(), mdNode));

      return new ICommandProxy(createGMFCommand(domain, cc));
    }
    // Elements that are not MdNodes yield null, so this policy gives no command for them.
    return null;
  }
}
