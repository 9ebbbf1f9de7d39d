/*
 * Base for the property handlers here: it finds the item that owns a property and the
 * transactional editing domain that holds it. It also builds the default cleaning command, which
 * removes the property from that item's annotation. Subclasses use both lookups when they build
 * their own commands.
 */
package com.zenriza.map.helpers.internal;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.helpers.IMapModelPropertyHandler;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Abstract handler offering helpers to get the owning item and editing domain, and to remove the property.
 *
 */
public abstract class AbstractPropertyHandler implements IMapModelPropertyHandler {

	protected MapModelItem getMapModelItem(AdditionalProperty prop) {
		// The cast is unchecked: a container that is not a MapModelItem throws ClassCastException,
		// and a property with no container yields null.
		return (MapModelItem) prop.eContainer();
	}

	protected TransactionalEditingDomain getEditingDomain(AdditionalProperty prop) {
		return TransactionUtil.getEditingDomain(prop);
	}
	
	@Override
	public Command getCleaningCommand(AdditionalProperty prop) {
		// The property must sit in the owning item's annotation; the RemoveCommand is only built
		// here, so the caller executes it.
		return new RemoveCommand(getEditingDomain(prop), getMapModelItem(prop).getAnnotation(), prop);
	}
}
