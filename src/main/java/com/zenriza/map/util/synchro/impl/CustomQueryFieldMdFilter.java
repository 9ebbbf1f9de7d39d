/*
 * Accepts a notification only when its notifier is an MdNode held directly by a QueryField, an
 * Attribute whose container is held by a QueryField, or when its feature is the QueryField MdNode
 * reference.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.transaction.NotificationFilter;

/**
 * Filter CustomQueryFieldMdNodes notifications and their attributes
 *
 */
public class CustomQueryFieldMdFilter extends NotificationFilter.Custom {

	/**
	 * Constructor
	 * 
	 */
	CustomQueryFieldMdFilter() {
		super();
	}

	/**
	 * {@inheritedDoc}
	 */
	@Override
	public boolean matches(Notification notification) {
		if (notification.getNotifier() instanceof MdNode) {
			MdNode node = (MdNode) notification.getNotifier();
			return node.eContainer() instanceof QueryField;
		}
		else if (notification.getNotifier() instanceof Attribute) {
			Attribute att = (Attribute) notification.getNotifier();
			// The null check keeps a detached attribute from failing the two-level container
			// lookup.
			return att.eContainer() != null && att.eContainer().eContainer() instanceof QueryField;
		}
		// Reached only for notifiers that are neither MdNode nor Attribute, so a change of the
		// node reference itself still matches.
		if (notification.getFeature() == MapPackage.eINSTANCE.getQueryField_MdNode()) {
			return true;
		}
		return false;
	}

	

}
