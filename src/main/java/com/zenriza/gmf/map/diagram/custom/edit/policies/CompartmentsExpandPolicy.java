/*
 * Shows a "..." label on a container when none of its compact-mode compartments is visible, and on
 * open makes the compartments visible again. When the policy is activated, it attaches an EMF
 * content adapter to the host's notation view. Every change to a BasicCompartment's visible
 * feature makes the policy recheck the host's compartment children. It then adds the label to, or
 * removes it from, the label panel of the host figure's first child, which is cast to
 * ContainerFigure. Deactivation detaches both the adapter and the label.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.CompartmentEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.internal.properties.Properties;
import org.eclipse.gmf.runtime.diagram.ui.requests.ChangePropertyValueRequest;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.BasicCompartment;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * This policy displays a "..." label in the container if none of its compartments is visible,
 * and shows the compartments again on open.
 *
 */
public class CompartmentsExpandPolicy extends OpenEditPolicy
{

    /**
     * Role under which this policy is installed.
     */
    public static final String ROLE_EXPAND_COMPARTMENTS = "com.zenriza.gmf.map.diagram.custom.edit.policies.collapseRole";

    /**
     * One label instance is reused; having a parent means it is currently shown.
     */
    private IFigure collapsedFigure = new WrappingLabel("...");

    private EContentAdapter adapter = new EContentAdapter()
    {
        public void notifyChanged(Notification notification)
        {
            // The super call lets the content adapter follow contained views, so visibility
            // changes on child compartment views reach this method.
            super.notifyChanged(notification);
            if (notification.getNotifier() instanceof BasicCompartment
                    && notification.getFeature() == NotationPackage.eINSTANCE.getView_Visible())
            {
                updateFigure();
            }

        }
    };

    private void updateFigure()
    {
        // Only compartments that support compact mode count: a visible compartment without compact
        // mode still leaves the label shown.
        boolean hasVisibleCompartment = false;
        for (Object o : ((IGraphicalEditPart) getHost()).getChildren())
        {
            if (o instanceof CompartmentEditPart
                    && ((CompartmentEditPart) o).supportCompactMode() && ((CompartmentEditPart) o).getFigure().isVisible()) {
                hasVisibleCompartment = true;
                break;
            }
        }
        // Removal is guarded by the parent check because Draw2D throws when removing a figure that
        // is not a child.
        if (!hasVisibleCompartment)
        {
            ((ContainerFigure) ((IGraphicalEditPart) getHost()).getFigure().getChildren().get(0))
                    .getLabelPanel().add(collapsedFigure);
        }
        else if (collapsedFigure.getParent() != null)
        {
            ((ContainerFigure) ((IGraphicalEditPart) getHost()).getFigure().getChildren().get(0))
                    .getLabelPanel().remove(collapsedFigure);
        }
    }

    public void activate()
    {
        super.activate();
        ((IGraphicalEditPart) getHost()).getNotationView().eAdapters().add(adapter);
        // The initial state is set here because the adapter only reacts to later changes.
        updateFigure();
    }

    public void deactivate()
    {
        ((IGraphicalEditPart) getHost()).getNotationView().eAdapters().remove(adapter);
        // The label is removed from whatever parent holds it, which avoids assuming the label
        // panel is still reachable.
        if (collapsedFigure.getParent() != null)
            collapsedFigure.getParent().remove(collapsedFigure);
        super.deactivate();
    }

    /**
     * @see OpenEditPolicy#getOpenCommand(Request)
     */
    protected Command getOpenCommand(Request request)
    {
        // A request carrying "actionProcess" data gets no command, so the open is handled only
        // once.
        if (request.getExtendedData().get("actionProcess") != null)
            return null; // the action was already processed, skip this command

        boolean hasVisibleCompartment = false;
        CompoundCommand cc = new CompoundCommand();
        for (Object o : ((IGraphicalEditPart) getHost()).getChildren())
        {
            if (o instanceof CompartmentEditPart)
            {
                if (((CompartmentEditPart) o).supportCompactMode()
                        && ((CompartmentEditPart) o).getFigure().isVisible())
                    hasVisibleCompartment = true;

                // A compartment counts as collapsed when its notation view is a DrawerStyle marked
                // collapsed; each such compartment gets its own uncollapse command.
                if (((CompartmentEditPart) o).getNotationView() instanceof DrawerStyle
                        && ((DrawerStyle) ((CompartmentEditPart) o).getNotationView())
                        .isCollapsed())
                {
                    ChangePropertyValueRequest rq = new ChangePropertyValueRequest("Collapse",
                            Properties.ID_COLLAPSED);
                    rq.setValue(false);
                    cc.add(((CompartmentEditPart) o).getCommand(rq));
                }
            }
        }
        ChangePropertyValueRequest rq = new ChangePropertyValueRequest("Visibility",
                Properties.ID_ISVISIBLE);
        rq.setType("show_all_compartments");
        // The value is true when nothing is visible or something is being uncollapsed. Example:
        // one visible compact compartment and none collapsed gives false; no visible compartment
        // gives true.
        rq.setValue(!hasVisibleCompartment
                || !cc.isEmpty());
        Command cmd = getHost().getCommand(rq);
        // The visibility command is appended last so it runs after the uncollapse commands;
        // without them, the host's command is returned alone and may be null.
        if (!cc.isEmpty())
        {
            cc.add(cmd);
            return cc;
        }
        return cmd;
    }
}
