/*
 * Base for recording commands that work on a collection of injection descriptions. It keeps that
 * collection for subclasses, drops it on dispose, and can shrink it by resolving conflicts between
 * pairs.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.extension.IExtensionInjector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public abstract class AbstractInjectionCommand extends RecordingCommand {
	/**
	 * The caller's collection itself: factoriseDescriptions removes entries from it, and after
	 * dispose getDescriptors returns null.
	 */
	private Collection<IExtensionInjector.IInjectionDescription> descriptions;

	public AbstractInjectionCommand(TransactionalEditingDomain domain, Collection<IExtensionInjector.IInjectionDescription> descriptions) {
		super(domain);
		this.descriptions = descriptions;
	}

	@Override
	public void dispose() {
		descriptions = null;
		super.dispose();
	}

	protected Collection<IExtensionInjector.IInjectionDescription> getDescriptors() {
		return descriptions;
	}

	/**
	 * Compares each description with every other one. When two conflict, mergeConflict picks the
	 * one to keep and the other is marked removed. A result that is neither argument leaves both
	 * in place. Example: if A conflicts with B and A is kept, B leaves the working copy and is
	 * skipped when the outer loop reaches it. The collection must support iterator removal.
	 */
	protected void factoriseDescriptions() {
		List<IExtensionInjector.IInjectionDescription> remmoved = new ArrayList<IExtensionInjector.IInjectionDescription>();
		List<IExtensionInjector.IInjectionDescription> l = new ArrayList<>(descriptions);
		Iterator<IExtensionInjector.IInjectionDescription> it1 = descriptions.iterator();
		while (it1.hasNext()) {
			IExtensionInjector.IInjectionDescription d1 = it1.next();
			if (remmoved.contains(d1)) {
				continue;
			}
			Iterator<IExtensionInjector.IInjectionDescription> it2 = l.iterator();
			while (it2.hasNext()) {
				IExtensionInjector.IInjectionDescription d2 = it2.next();
				if (!remmoved.contains(d2) && d1 != d2 && d1.conflict(d2)) {
					IExtensionInjector.IInjectionDescription retained = d1.mergeConflict(d2);
					if (retained == d1) {
						remmoved.add(d2);
						it2.remove();
					} else if (retained == d2) {
						remmoved.add(d1);
						it1.remove();
						break;
					}
				}
			}
		}
		descriptions.removeAll(remmoved);
	}

}
