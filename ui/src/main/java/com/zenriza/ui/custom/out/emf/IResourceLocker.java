package com.zenriza.ui.custom.out.emf;

import org.eclipse.emf.common.util.URI;

/**
 * Locks of the models opened in several editors at once: the editing domain holding the lock on a
 * resource edits it, the others show it read-only. Domains are named by their id.
 */
public interface IResourceLocker {

	/**
	 * Thrown when a domain asks for a resource another domain has locked.
	 */
	class AlreadyLockedException extends Exception {

		private static final long serialVersionUID = 1L;

		public AlreadyLockedException(String message) {
			super(message);
		}
	}

	/**
	 * Told when a lock is taken or released.
	 */
	interface IResourceLockerListener {

		void handleLockAcquired(URI resourceURI, String editingDomainId);

		void handleLockReleased(URI resourceURI, String editingDomainId);
	}

	/** @return whether the domain may take the lock: nobody holds it, or the domain does */
	boolean canLock(URI resourceURI, String editingDomainId);

	/** Takes the lock of the resource for the domain. */
	void aquireLock(URI resourceURI, String editingDomainId) throws AlreadyLockedException;

	/** Releases the lock the domain holds on the resource; nothing when it does not hold it. */
	void releaseLock(URI resourceURI, String editingDomainId);

	/** @return whether the domain holds the lock of the resource */
	boolean hasLock(URI resourceURI, String editingDomainId);

	/** @return whether another domain than this one holds the lock of the resource */
	boolean isLockedByAnotherEditingDomain(URI resourceURI, String editingDomainId);

	/** @return the id of the domain holding the lock of the resource, or null */
	String getLockOwnerEditingDomainId(URI resourceURI);

	void addListener(IResourceLockerListener listener);

	void removeListener(IResourceLockerListener listener);
}
