package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.map.TargetFilter;
import com.zenriza.map.diagram.edit.policies.MapBaseItemSemanticEditPolicy;
import com.zenriza.map.diagram.providers.MapElementTypes;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated NOT dependent edges remove
 */
public class TargetFilterItemSemanticEditPolicy extends MapBaseItemSemanticEditPolicy {
    /**
     * @generated
     */
    public TargetFilterItemSemanticEditPolicy() {
        super(MapElementTypes.Filter_2002);
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command getDestroyReferenceCommand(DestroyReferenceRequest req) {
        View view = (View) getHost().getModel();
        CompositeTransactionalCommand cmd = new CompositeTransactionalCommand(getEditingDomain(), null);
        
        for (Object o : view.getDiagram().getEdges()) {
            Edge e = (Edge) o;
            if (((e.getSource() == view) || (e.getTarget() == view))
                    && ((e.getSource().getElement() instanceof TargetFilter) || (e.getTarget().getElement() instanceof TargetFilter))) {
                cmd.add(new DeleteCommand(e) {
                    @Override
                    protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                        return super.doUndo(monitor, info);
                    }
                });
            }

        }

        if (!cmd.isEmpty()) {
            return getGEFWrapper(cmd.reduce());
        }
        return super.getDestroyReferenceCommand(req);
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command getDestroyElementCommand(DestroyElementRequest req) {
        View view = (View) getHost().getModel();
        CompositeTransactionalCommand cmd = new CompositeTransactionalCommand(getEditingDomain(), null);
        cmd.setTransactionNestingEnabled(false);

        EAnnotation annotation = view.getEAnnotation("Shortcut");
        if (annotation == null) {

            addDestroyShortcutsCommand(cmd, view);
            cmd.add(new DestroyElementCommand(req) {
                @Override
                protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    return super.doUndo(monitor, info);
                }
            });

        } else {
            // shortcut

            cmd.add(new DeleteCommand(getEditingDomain(), view) {
                @Override
                protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    return super.doUndo(monitor, info);
                }
            });

        }

        return getGEFWrapper(cmd.reduce());
    }

}
