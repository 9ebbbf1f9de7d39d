// Stand-in for the EMF Transaction library class org.eclipse.emf.transaction.TransactionalEditingDomain (called members only).
package org.eclipse.emf.transaction;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

/**
 * An editing domain whose changes run in transactions: one thread at a time, read-write
 * transactions that can roll back, listeners told before and after commit.
 */
public interface TransactionalEditingDomain extends EditingDomain {

	String getID();

	void setID(String id);

	void addResourceSetListener(ResourceSetListener l);

	void removeResourceSetListener(ResourceSetListener l);

	/** Runs the runnable in a read-only transaction; returns its result when it is a {@link RunnableWithResult}. */
	Object runExclusive(Runnable read) throws InterruptedException;

	void dispose();

	/** Creates editing domains. */
	interface Factory {
		Factory INSTANCE = new TransactionalEditingDomainImpl.FactoryImpl();

		TransactionalEditingDomain createEditingDomain();

		TransactionalEditingDomain createEditingDomain(ResourceSet rset);

		TransactionalEditingDomain getEditingDomain(ResourceSet rset);
	}

	/** Editing domains shared under an ID. */
	interface Registry {
		Registry INSTANCE = new TransactionalEditingDomainImpl.RegistryImpl();

		TransactionalEditingDomain getEditingDomain(String id);

		void add(String id, TransactionalEditingDomain domain);

		TransactionalEditingDomain remove(String id);
	}
}
