/*
 * Shows a link between diagram nodes as a dotted, 2-pixel connection with an arrowhead at the
 * target, coloured from the editor's preference store. Each visual refresh, including one
 * triggered when the edge's view type changes, reads the join behind the source node and the
 * container behind the target. For an outer join on that container's side it adds an external-join
 * decoration at the source, and for a cross join it greys the line. Refresh is skipped while the
 * view has no container.
 */
package com.zenriza.gmf.map.diagram.custom.edit.parts;

import com.zenriza.gmf.map.diagram.custom.figures.BlendableLinkFigure;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.JoinType;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Activator;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.figures.DiagramColorConstants;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class InheritanceLinkEditPart extends ConnectionNodeEditPart {

    public final static String HINT_INEHRITANCE_LINK = "inheritanceLink";

    private static final int LINK_WIDTH = 2;

    public InheritanceLinkEditPart(View view) {
        super(view);
    }

    /**
     * The figure built here is what getPrimaryShape casts back to LinkFigure.
     */
    protected Connection createConnectionFigure() {
        return new LinkFigure();
    }

    public LinkFigure getPrimaryShape() {
        return (LinkFigure) getFigure();
    }

    protected void refreshRoutingStyles() {
        super.refreshRoutingStyles();
    }

    public class LinkFigure extends BlendableLinkFigure {

        public LinkFigure() {

            // The link colour is read from the editor plugin's preference store under the key
            // Appearance.sourceColor, and the SWT colour for that RGB comes from the Activator.
            RGB rgb = PreferenceConverter
                    .getColor(
                            MapDiagramEditorPlugin.getInstance()
                                    .getPreferenceStore(),
                            "Appearance.sourceColor");

            this.setForegroundColor(Activator.getDefault().getColor(rgb));

            this.setLineWidth(LINK_WIDTH);

            // The target arrowhead gets the same 2-pixel width as the line so the two match.
            setTargetDecoration(new PolygonDecoration());
            ((PolygonDecoration) getTargetDecoration())
                    .setLineWidth(LINK_WIDTH);

            setRoutingStyles(true, false);

            setLineStyle(Graphics.LINE_DOT);
        }

        /**
         * Updates the source decoration and the foreground colour from the
         * type of the join this link starts at.
         */
        public void refreshTargetDecoration() {


            // The decoration is set again below only for outer joins
            setSourceDecoration(null);

            // The cast assumes the source edit part is a shape node; any other source type throws
            // ClassCastException here.
            EObject sf = ((ShapeNodeEditPart) getSource())
                    .resolveSemanticElement();

            if (sf instanceof Join) {

                Join join = (Join) sf;

                // Join sources start from the target-set colour, which the cross-join branch below
                // may replace with grey.
                setForegroundColor(LinkEditPart.getTargetSetColor());
                EObject obj = ((GraphicalEditPart) getTarget())
                        .resolveSemanticElement();

                if (obj instanceof IContainer) {

                    IContainer s = (IContainer) obj;

                    // The decoration is added when the target is the left side of a LEFT or FULL
                    // join, or the right side of a RIGHT or FULL join. E.g. a LEFT_JOIN whose
                    // target is its right container gets no decoration and keeps the target-set
                    // colour.
                    if ((join.getLeft() == s && (join.getJoinType() == JoinType.FULL_JOIN
                            || join.getJoinType() == JoinType.LEFT_JOIN))
                            ||
                            (join.getRight() == s && (join.getJoinType() == JoinType.FULL_JOIN
                                    || join.getJoinType() == JoinType.RIGHT_JOIN))) {

                        setSourceDecoration(new LinkEditPart.ExternalJoinDecoration(
                                getMapMode()));
                    } else if (join.getJoinType() == JoinType.CROSS_JOIN) {
                        setForegroundColor(DiagramColorConstants.diagramGray);
                    }
                }
            }


        }
    }

    public boolean isSemanticConnection() {
        return true;
    }


    @Override
    public void refresh() {

        // A view with no eContainer is no longer held by a diagram, so super.refresh is not called
        // for it.
        if (getModel() == null || ((View)getModel()).eContainer() == null) {

            // The view is not attached to a container; nothing to refresh

        } else {

            super.refresh();
        }
    }


    @Override
    protected void handleNotificationEvent(Notification notification) {
        super.handleNotificationEvent(notification);

        // A change to an edge's view type triggers a visual refresh, so the decoration and colour
        // follow the new type.
        if (notification.getFeature() == NotationPackage.eINSTANCE.getView_Type() && notification.getNotifier() instanceof Edge) {

                refreshVisuals();

        }

    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
                // Runs after super.refreshVisuals, so the decoration and colour chosen from the
                // join are applied last.
                getPrimaryShape().refreshTargetDecoration();


        }


    protected AccessibleEditPart getAccessibleEditPart() {
        return null;
    }

}
