/*
 * Keeps the item properties of a Map in step with the process attached to each of its Templates.
 * Before commit, the aggregate pre-commit hook turns notifications into a trigger command. A
 * Template process change makes capability injectors produce withdraw descriptions for the old
 * process and injection descriptions for the new one, which are wrapped in a
 * PropertyInjectionCommand. Template-level custom events instead ask for a full property rebuild
 * of the Map. After commit, RESOLVE notifications on the Template process go through the same
 * command building again. The resulting command runs with undo, validation and triggers switched
 * off.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.IMap;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.PropertyInjectionCommand;
import com.zenriza.map.extension.AbstractTemplateInjector;
import com.zenriza.map.extension.IExtensionInjector;
import com.zenriza.map.extension.ModelExtensionHelper;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class TemplateModelExtensionCapabilityListener implements ResourceSetListener {

    public NotificationFilter getFilter() {
        // The filter is built fresh on each call. It matches the Template process feature both by
        // feature object and by class and feature id, plus the two custom event types from IMap.
        return NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getTemplate_Process()).or(
                NotificationFilter.createEventTypeFilter(IMap.NOTIFICATION_TEMPLATE)).or(
                NotificationFilter.createFeatureFilter(Template.class, MapPackage.TEMPLATE__PROCESS)).or(
                        NotificationFilter.createEventTypeFilter(IMap.NOTIFICATION_TEMPLATE_CONTAINER_REF));
    }

    private Command getCommand(ResourceSetChangeEvent event) {
        // mapModel keeps the first Map met in any branch, and that Map supplies the editing domain
        // or the rebuild target for the returned command.
        Map mapModel = null;
        List<IExtensionInjector.IInjectionDescription> propertyInjectionDescriptions = new ArrayList<IExtensionInjector.IInjectionDescription>();
        boolean checkAllModel = false;
        for (Notification n : event.getNotifications()) {
            if(n.getFeature() == MapPackage.eINSTANCE.getTemplate_Process()) {
                Template tpl = ((Template) n.getNotifier());
                // The cast requires a Template's direct container to be a Map.
                Map tplMap = (Map) tpl.eContainer();
                if (mapModel == null) {
                    // Assumes a Template is contained directly in a Map. The first Map found is
                    // used for the resulting command.
                    mapModel = tplMap;
                }
                Object oldProc = n.getOldValue();
                EObject newProc = (EObject) n.getNewValue();
                // The old value is kept as Object because it may be null, and instanceof is false
                // for null, so a Template with no previous process withdraws nothing.
                if (oldProc instanceof ICapabilityProvider) {
                    // withdraw
                    AbstractTemplateInjector injector = ModelExtensionHelper.INSTANCE
                            .getRegistry().getOrCreatePropertyInjector((ActionProcess) oldProc,
                                    event.getEditingDomain());
                    if (injector != null) {
                        try {
                            // Ensure this won't create memory leaks by surrounding the call with try / finally
                            injector.setContext(tplMap);
                            // Descriptions are computed with tplMap as the injector's context. The
                            // finally block clears it so the shared injector holds no reference to
                            // this Map afterwards.
                            Collection<? extends IExtensionInjector.IInjectionDescription> withdrawDescriptions = injector.createWithdrawDescription(tpl);
                            propertyInjectionDescriptions.addAll(withdrawDescriptions);
                        } finally {
                            injector.setContext(null);
                        }
                        // The proxy's injector is destroyed only after its withdraw descriptions
                        // have been collected.
                        if (n.getEventType() == Notification.RESOLVE && ((EObject) oldProc).eIsProxy()) {
                            // The old process was a proxy being resolved, its injector is no longer needed
                            ModelExtensionHelper.INSTANCE.getRegistry().destroyPropertyInjector((EObject) oldProc);
                        }
                    }
                }
                // Injection descriptions for the new process are appended after the withdrawals
                // from the same notification, so the list holds removals before additions.
                if (newProc instanceof ICapabilityProvider) {
                    AbstractTemplateInjector injector = ModelExtensionHelper.INSTANCE
                            .getRegistry().getOrCreatePropertyInjector((ActionProcess) newProc,
                                    event.getEditingDomain());
                    if (injector != null) {
                        try {
                            // Ensure this won't create memory leaks by surrounding the call with try / finally
                            injector.setContext(tplMap);
                            Collection<? extends IExtensionInjector.IInjectionDescription> injectionDescriptions = injector.createInjectionDescription(tpl);
                            propertyInjectionDescriptions.addAll(injectionDescriptions);
                        } finally {
                            injector.setContext(null);
                        }
                    }
                }
            } else if (n.getEventType() == IMap.NOTIFICATION_TEMPLATE) {
                if (mapModel == null) {
                    // For this custom event the notifier is the Map itself.
                    mapModel = (Map) n.getNotifier();
                }
                checkAllModel= true;
            } else if (n.getEventType() == IMap.NOTIFICATION_TEMPLATE_CONTAINER_REF) {
                // For this custom event the notifier is a Template, and its Map is taken from the
                // container.
                Template tpl = ((Template) n.getNotifier());
                if (mapModel == null) {
                    mapModel = (Map) tpl.eContainer();
                }
                checkAllModel = true;
            }
        }
        // A full rebuild takes precedence, so any collected injection descriptions are dropped.
        // For example, a process change plus a NOTIFICATION_TEMPLATE in one commit returns only
        // the rebuild command.
        if (checkAllModel) {
            return ModelExtensionHelper.INSTANCE.createRebuildItemPropertiesFromTemplateProcessCommand(mapModel);
        } else if (!propertyInjectionDescriptions.isEmpty()) {
            // mapModel is never null here, because the branch that fills the list sets it first.
            return new PropertyInjectionCommand(TransactionUtil.getEditingDomain(mapModel), propertyInjectionDescriptions, Collections.EMPTY_MAP);
        }
        // Null means no trigger command is added to the transaction.
        return null;
    }
    
    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
        return getCommand(event);
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
        // Check if we should rebuild too.
        boolean needToRecomputeProperties = false;
        // Only RESOLVE notifications for the Template process are collected here for replay after
        // commit.
        List<Notification> resolved = new ArrayList<Notification>();
        for (Notification n : event.getNotifications()) {
            if (n.getEventType() == Notification.RESOLVE && n.getFeature() == MapPackage.eINSTANCE.getTemplate_Process()) {
                needToRecomputeProperties = true;
                resolved.add(n);
            }          
        }
        if (needToRecomputeProperties) {
            Command cmd = null;
            try {
                // Builds the command from the RESOLVE notifications only.
                cmd = transactionAboutToCommit(new ResourceSetChangeEvent(event.getEditingDomain(), event.getTransaction(), resolved));
                // With no undo, the property update is not recorded as an undoable step. With no
                // triggers, pre-commit listeners, including this one, are not run again for this
                // command.
                HashMap<Object, Object> options = new HashMap<Object, Object>();
                options.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
                options.put(Transaction.OPTION_NO_VALIDATION, Boolean.TRUE);
                options.put(Transaction.OPTION_NO_TRIGGERS, Boolean.TRUE);
                options.put(Transaction.OPTION_UNPROTECTED, Boolean.TRUE);

                try {
                    ((TransactionalCommandStack) event.getEditingDomain().getCommandStack()).execute(cmd, options);
                } catch (InterruptedException e) {
                    // Failures are only printed and then ignored, so the committed changes stay in
                    // place without the property update.
                    e.printStackTrace();
                } catch (RollbackException e) {
                    e.printStackTrace();
                }
            } catch (RollbackException e1) {
                e1.printStackTrace();
            }
        }
        
    }

    @Override
    public boolean isAggregatePrecommitListener() {
        // As an aggregate listener it is called once with the notifications of the whole root
        // transaction, so getCommand sees every change together.
        return true;
    }

    @Override
    public boolean isPrecommitOnly() {
        // Neither pre-commit only nor post-commit only, so both transactionAboutToCommit and
        // resourceSetChanged are called.
        return false;
    }

    @Override
    public boolean isPostcommitOnly() {
        return false;
    }

}
