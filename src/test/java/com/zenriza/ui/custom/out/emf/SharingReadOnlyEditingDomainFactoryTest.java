/*
 * Exercises the factory's lock on one process URI that is opened by two editing domains, a and b,
 * each through its own resource. Once a takes the lock, b's resource becomes read-only, b's own
 * lock attempt throws, and the listener hears of it. Releasing a's dependencies through the
 * disposer frees the lock for b. The factory is a singleton, so the cleanup removes the listener
 * and releases both domain ids, leaving no lock or listener behind for later tests.
 */
package com.zenriza.ui.custom.out.emf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.After;
import org.junit.Test;

/**
 * Two process editors on the same process: the one holding the lock edits it, the other shows it
 * read-only until the lock is released.
 */
public class SharingReadOnlyEditingDomainFactoryTest {

	private final SharingReadOnlyEditingDomainFactory factory = SharingReadOnlyEditingDomainFactory.getInstance();
	private final URI proc = URI.createPlatformResourceURI("/P/p.proc", true);
	/**
	 * Records lock notifications in the order they arrive. The last assertion compares the whole
	 * sequence.
	 */
	private final List<String> events = new ArrayList<String>();
	private final IResourceLocker.IResourceLockerListener listener = new IResourceLocker.IResourceLockerListener() {
		@Override
		public void handleLockAcquired(URI resourceURI, String editingDomainId) {
			events.add("acquired " + editingDomainId);
		}

		@Override
		public void handleLockReleased(URI resourceURI, String editingDomainId) {
			events.add("released " + editingDomainId);
		}
	};

	@After
	public void release() {
		factory.removeListener(listener);
		factory.releaseEditingDomain("a");
		factory.releaseEditingDomain("b");
	}

	@Test
	public void theLockHolderEditsAndTheOtherReads() throws Exception {
		factory.addListener(listener);
		TransactionalEditingDomain a = factory.createProcessEditingDomain();
		a.setID("a");
		TransactionalEditingDomain b = factory.createProcessEditingDomain();
		b.setID("b");
		Resource inA = new XMIResourceImpl(proc);
		a.getResourceSet().getResources().add(inA);
		Resource inB = new XMIResourceImpl(proc);
		b.getResourceSet().getResources().add(inB);

		// The lock is taken with a fragment URI, but the checks below use the bare URI, so the
		// fragment is expected not to matter.
		factory.aquireLock(proc.appendFragment("action"), "a");
		assertTrue(factory.hasLock(proc, "a"));
		assertTrue(factory.isLockedByAnotherEditingDomain(proc, "b"));
		assertFalse(factory.canLock(proc, "b"));
		assertEquals("a", factory.getLockOwnerEditingDomainId(proc));
		assertFalse(a.isReadOnly(inA));
		assertTrue(b.isReadOnly(inB));
		try {
			factory.aquireLock(proc, "b");
			fail();
		} catch (IResourceLocker.AlreadyLockedException e) {
			// expected
		}

		// A release by a domain that does not own the lock leaves a's lock in place.
		factory.releaseLock(proc, "b"); // not its lock: nothing happens
		assertTrue(factory.hasLock(proc, "a"));
		// Disposing a's shared resources, with a null second argument, is expected to drop a's
		// lock and send the released event before b locks.
		new SharedResourceDisposer().releaseDependancies(a, null);
		assertNull(factory.getLockOwnerEditingDomainId(proc));
		assertFalse(b.isReadOnly(inB));
		factory.aquireLock(proc, "b");
		assertEquals(List.of("acquired a", "released a", "acquired b"), events);
	}
}
