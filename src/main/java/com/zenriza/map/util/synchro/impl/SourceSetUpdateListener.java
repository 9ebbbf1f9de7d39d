/*
 * Recomputes a Map whenever one of a fixed set of its structural features changes, such as
 * datasets, joins, operators, filters, set descriptors and the dataset parent and child links. The
 * listener runs only after a commit. It looks through the commit's notifications for one owning
 * Map, then calls Computer.INSTANCE.compute once for that Map.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.compute.Computer;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;

public class SourceSetUpdateListener implements ResourceSetListener {

    /**
     * A notification passes if its feature matches any of the features joined by these or() calls,
     * so adding a feature here makes changes to it trigger a recompute.
     */
    private NotificationFilter filter = NotificationFilter.createFeatureFilter(
            MapPackage.eINSTANCE.getDatastore_Dataset()).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Dataset())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Join())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Operator())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Filter())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Child())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_DataSet())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_SetDescriptor())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_SetDescriptor())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_SetDescriptor())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_SetDescriptor())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Datastore())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Query())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Outliner())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Inliner())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Variable())).or(
            NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDataSet_Parent()));

    @Override
    public NotificationFilter getFilter() {
        return filter;
    }

    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
        // Returning null adds no trigger command; with isPostcommitOnly true the transaction
        // framework does not call this before commit anyway.
        return null;
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
        // The map variable is shared across all notifications, so the loop picks one Map. A later
        // notifier that is itself a Map replaces it, but once map is set the container walk is
        // skipped. For example, a change on a dataset inside Map A, then a change on Map B,
        // computes B.
        Map map = null;
        for (Notification n : event.getNotifications()) {
            // The cast requires every notifier that passes the filter to be an EObject.
            EObject obj = (EObject) n.getNotifier();
            if (obj instanceof Map) {
                map = (Map) obj;
            }
            // This walks up the containment chain until a Map is found or the root's eContainer()
            // returns null.
            while (map == null && obj != null) {
                obj = obj.eContainer();
                if (obj instanceof Map) {
                    map = (Map) obj;
                    break;
                }
            }
        }

        // If no changed object sits inside a Map, for example because it was detached, nothing is
        // computed.
        if (map != null) {
            Computer.INSTANCE.compute(map);
        }

    }

    @Override
    public boolean isAggregatePrecommitListener() {
        return false;
    }

    @Override
    public boolean isPrecommitOnly() {
        return false;
    }

    @Override
    public boolean isPostcommitOnly() {
        // Being post-commit only, resourceSetChanged sees the changes after they are committed,
        // and compute runs outside the transaction that made them.
        return true;
    }

}
