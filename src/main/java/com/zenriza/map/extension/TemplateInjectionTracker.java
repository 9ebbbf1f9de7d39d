/*
 * Watches committed EMF transactions for model items being added under a map, and injects template
 * properties into the affected containers. resourceSetChanged ignores undo/redo transactions. For
 * any other transaction it calls getCommand, which reads the event's ADD and ADD_MANY
 * notifications, gathers the affected containers and the owning Map, and asks the injector for
 * descriptions from each related template. The resulting command runs on the domain's
 * transactional command stack with undo recording, validation and triggers turned off. The
 * listener receives events only after register adds it to a domain, and stops after unregister
 * removes it and clears the stored domain.
 */
package com.zenriza.map.extension;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.PropertyInjectionCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class TemplateInjectionTracker implements ResourceSetListener {
	/**
	 * Returned by getFilter, which the transactional editing domain consults to choose which
	 * notifications reach this listener.
	 */
	private NotificationFilter structureEventFilter;
	private IExtensionInjector<Template, Map> injector;
	private TransactionalEditingDomain editingDomain;

	public TemplateInjectionTracker(IExtensionInjector<Template, Map> injector, NotificationFilter structureEventFilter) {
		this.structureEventFilter = structureEventFilter;
		this.injector = injector;
	}

	public NotificationFilter getFilter() {
		return structureEventFilter;
	}

	/**
	 * Returns null when nothing needs injecting. Only the first notifier found with a Map ancestor
	 * sets the map, and every gathered container is matched against that map's templates.
	 */
	private Command getCommand(ResourceSetChangeEvent event) {
		List<IExtensionInjector.IInjectionDescription> propertyInjectionDescriptions = new ArrayList<IExtensionInjector.IInjectionDescription>();

		Map map = null;

		// A set, so a container touched by several notifications, such as two fields added to one
		// table, is processed once.
		Set<IContainer> changedContainers = new HashSet<IContainer>();
		for (Notification n : event.getNotifications()) {
			Object o = n.getNotifier();
			if (o instanceof MapModelItem) {
				// Find the owning map by walking up the containment hierarchy
				if (map == null) {
					EObject current = (EObject) o;
					// The walk starts at the notifier's parent, so the notifier itself is never
					// taken as the map. It stops at the first Map ancestor or at the root.
					do {
						if (map != null)
							break;
						if ((current = current.eContainer()) == null)
							break;
						if (current instanceof Map)
							map = (Map) current;
					} while (true);
				}

				switch (n.getEventType()) {
				case Notification.ADD:
					// An added field stands for its parent container, and an added container
					// stands for itself. Any other new value is ignored.
					if (n.getNewValue() instanceof ILogicalField)
						changedContainers.add((IContainer) ((MapModelItem) n.getNewValue()).eContainer());
					else if (n.getNewValue() instanceof IContainer)
						changedContainers.add((IContainer) (MapModelItem) n.getNewValue());
					break;
				// For ADD_MANY the new value is a collection, and each item follows the same rule.
				// Other event types, such as removals or sets, contribute nothing.
				case Notification.ADD_MANY:
					for (Object item : (Collection<?>) n.getNewValue()) {
						if (item instanceof ILogicalField)
							changedContainers.add((IContainer) ((MapModelItem) item).eContainer());
						else if (item instanceof IContainer)
							changedContainers.add((IContainer) (MapModelItem) item);
					}
					break;
				}
			}
		}

		// Runs once, over all the containers gathered from the notifications.
		if (map != null) {
			// If no map ancestor was found, no descriptions are built and the method returns null.
			for (IContainer c : changedContainers)
				for (Template tpl : findRelatedTpl(c, map))
					propertyInjectionDescriptions.addAll(injector.createInjectionDescription(tpl, c));
		}

		if (!propertyInjectionDescriptions.isEmpty())
			return new PropertyInjectionCommand(TransactionUtil.getEditingDomain(map), propertyInjectionDescriptions, Collections.EMPTY_MAP);

		return null;
	}

	/**
	 * Builds descriptions for the objects added by one ADD or ADD_MANY notification, using the
	 * related templates of each object. Any other event type yields an empty list.
	 */
	private List<IExtensionInjector.IInjectionDescription> createStructureChanged(Notification n, Map map) {
		List<IExtensionInjector.IInjectionDescription> propertyInjectionDescriptions = new ArrayList<IExtensionInjector.IInjectionDescription>();
		List<EObject> added = new ArrayList<EObject>();
		CompoundCommand cmd = new CompoundCommand();
		switch (n.getEventType()) {
		case Notification.ADD:
			added.add((EObject) n.getNewValue());
			break;
		case Notification.ADD_MANY:
			added.addAll((Collection<? extends EObject>) n.getNewValue());
			break;
		}
		for (EObject t : added) {
			for (Template tpl : findRelatedTpl(t, map))
				propertyInjectionDescriptions.addAll(injector.createInjectionDescription(tpl, t));
		}
		return propertyInjectionDescriptions;
	}

	/**
	 * A field is resolved to its parent container and a container to itself. Any other object
	 * gives an empty list. A template counts as related when the objects it modifies in this map
	 * include that container.
	 */
	private List<Template> findRelatedTpl(EObject t, Map map) {
		IContainer container = null;
		if (t instanceof ILogicalField) {
			container = (IContainer) t.eContainer();
		} else if (t instanceof IContainer) {
			container = (IContainer) t;
		}

		if (container == null)
			return Collections.EMPTY_LIST;

		List<Template> related = new ArrayList<Template>();
		for (Template tpl : map.getTemplate()) {
			if (injector.getModelObjectToModify(tpl, map).contains(container))
				related.add(tpl);
		}
		return related;
	}

	/**
	 * Never adds work before commit; all injection happens after commit, in resourceSetChanged.
	 */
	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		return null;
	}

	@Override
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		// Undo/redo transactions replay recorded changes, so they are skipped rather than
		// injecting again on top of them.
		if (Boolean.TRUE.equals(event.getTransaction().getOptions().get("is_undo_redo_transaction")))
			return;
		Command cmd = getCommand(event);
		if (cmd != null) {
			// These keys are the EMF Transaction option names. The injection is not recorded for
			// undo, not validated, fires no triggers and runs unprotected.
			HashMap<String, Object> options = new HashMap<String, Object>();
			options.put("no_undo", Boolean.TRUE);
			options.put("no_validation", Boolean.TRUE);
			options.put("no_triggers", Boolean.TRUE);
			options.put("unprotected", Boolean.TRUE);
			// Failures are only printed, so the committed change stays in place and later events
			// are still handled.
			try {
				((TransactionalCommandStack) event.getEditingDomain().getCommandStack()).execute(cmd, options);
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (RollbackException e) {
				e.printStackTrace();
			}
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

	/**
	 * Being post-commit only, this listener is called through resourceSetChanged once a
	 * transaction has committed.
	 */
	@Override
	public boolean isPostcommitOnly() {
		return true;
	}

	/**
	 * A null domain is stored as given, and no listener is added.
	 */
	public void register(TransactionalEditingDomain editingDomain) {
		this.editingDomain = editingDomain;
		if (editingDomain != null) {
			editingDomain.addResourceSetListener(this);
		}
	}

	/**
	 * Calling this when no domain is registered does nothing, so repeated calls are harmless.
	 */
	public void unregister() {
		if (editingDomain != null) {
			editingDomain.removeResourceSetListener(this);
			editingDomain = null;
		}
	}
}
