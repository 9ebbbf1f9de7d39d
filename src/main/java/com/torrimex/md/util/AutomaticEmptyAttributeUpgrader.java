/*
 * Deletes empty attributes from a model tree. A walk of all the root's contents collects each
 * Attribute that sets none of ref, refs, values or valueEntry and has a null or empty value,
 * grouped by container. Only after the walk does it remove them, so the tree is not changed
 * mid-iteration. With an editing domain the removal runs as one compound command whose history is
 * then flushed; otherwise the lists are edited directly.
 */
package com.torrimex.md.util;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.NoCommandStackNotification;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

class AutomaticEmptyAttributeUpgrader {

    /**
     * Queued attributes per container, in sets so each is queued once; nothing here clears it.
     */
    Map<EObject, Collection<Attribute>> toRemove = new HashMap<>(); // config attribute to remove

    @NoCommandStackNotification
    class AutomaticalyRemoveEmptyAttributeCommand extends CompoundCommand implements AbstractCommand.NonDirtying {
        AutomaticalyRemoveEmptyAttributeCommand(final EditingDomain domain, final Map<EObject, Collection<Attribute>> toRemove) {
            super();
            for (final Map.Entry<EObject, Collection<Attribute>> e : toRemove.entrySet()) {
                append(new RemoveCommand(domain, e.getKey(), MdPackage.eINSTANCE.getConfiguration_Attribute(), e.getValue()));
                // Delivery is turned off at construction, before execution, so the removals raise
                // no notifications; the caller's finally turns it back on even if execution
                // throws.
                e.getKey().eSetDeliver(false);
            }
        }
    }

    public void cleanupEmptyAttributes(final MdRootNode root) {
        final TreeIterator<EObject> it = root.eAllContents();
        while (it.hasNext()) {
            final EObject o = it.next();
            if (o instanceof Attribute) {
                handleAttribute((Attribute) o);
            }
        }
        final EditingDomain domain = TransactionUtil.getEditingDomain(root);
        if (domain != null) {
            final CompoundCommand cc = new AutomaticalyRemoveEmptyAttributeCommand(domain, toRemove);
            try {
                domain.getCommandStack().execute(cc);
            } finally {
                for (final EObject k : toRemove.keySet()) {
                    k.eSetDeliver(true); // restore notification delivery
                }
            }
            // Flushing empties undo and redo, so the cleanup cannot be undone as a user edit.
            domain.getCommandStack().flush();
        } else {
            // Without an editing domain the containers must be Configuration instances, because
            // each is cast before its attribute list is edited directly.
            for (final Map.Entry<EObject, Collection<Attribute>> e : toRemove.entrySet()) {
                ((Configuration) e.getKey()).getAttribute().removeAll(e.getValue());
            }
        }
    }

    private void handleAttribute(final Attribute a) {
        if (a.eIsSet(MdPackage.eINSTANCE.getAttribute_Ref())
            || a.eIsSet(MdPackage.eINSTANCE.getAttribute_Refs())
            || a.eIsSet(MdPackage.eINSTANCE.getAttribute_Values())
            || a.eIsSet(MdPackage.eINSTANCE.getAttribute_ValueEntry())) {
            // attribute holds a reference or values: keep it
        } else {
            final String att = a.getValue();
            if (att == null || att.isEmpty()) {
                final Collection<Attribute> c = toRemove.computeIfAbsent(a.eContainer(), k -> new HashSet<>());
                c.add(a);
            }
        }
    }

}
