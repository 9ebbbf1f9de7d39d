/*
 * Checks two behaviours of a transactional editing domain on a one-package model. First, a
 * pre-commit listener's trigger command runs inside the transaction of the command that set it
 * off, and it is undone and redone together with that command. Second, a RollbackException thrown
 * before commit leaves the model as it was. setUp builds a fresh domain for each test and puts an
 * EPackage named p into a resource of its resource set. Each test registers one listener, runs a
 * RecordingCommand through the command stack, then checks the model, the stack and that no
 * transaction stays active.
 */
package org.eclipse.emf.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the transactional editing domain that the model synchronizers rest on: a
 * pre-commit listener's trigger runs in the same transaction and is undone with the command;
 * a rollback restores the model.
 */
public class TransactionRulesTest {

	private TransactionalEditingDomain domain;
	private EPackage pkg;

	@Before
	public void setUp() {
		domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		// The mem: URI only names the resource; nothing is loaded or saved.
		Resource resource = new ResourceImpl(URI.createURI("mem:/model.ecore"));
		domain.getResourceSet().getResources().add(resource);
		pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("p");
		// Putting pkg in a resource of the domain's set is what ties it to the domain, as checked
		// later by TransactionUtil.getEditingDomain(pkg).
		resource.getContents().add(pkg);
	}

	private Command rename(final String name) {
		return new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				pkg.setName(name);
			}
		};
	}

	@Test
	public void triggerRunsInTheSameTransactionAndUndoesWithTheCommand() throws Exception {
		final List<Transaction> seen = new ArrayList<Transaction>();
		final List<Integer> postCommitCounts = new ArrayList<Integer>();
		// The trigger's own changes match neither half of this filter. Naming the new EClass has
		// an EClass as notifier, and adding it changes eClassifiers rather than name. So they
		// cannot set the listener off again, and seen ends with one entry.
		domain.addResourceSetListener(new ResourceSetListener() {
			public NotificationFilter getFilter() {
				return NotificationFilter.createFeatureFilter(EcorePackage.Literals.ENAMED_ELEMENT__NAME)
						.and(NotificationFilter.createNotifierTypeFilter(EcorePackage.Literals.EPACKAGE));
			}

			public Command transactionAboutToCommit(ResourceSetChangeEvent event) {
				seen.add(event.getTransaction());
				// The trigger reads pkg's name at pre-commit time, when the command has already
				// set it to q, so the class is named qClass.
				return new RecordingCommand(event.getEditingDomain()) {
					@Override
					protected void doExecute() {
						EClass c = EcoreFactory.eINSTANCE.createEClass();
						c.setName(pkg.getName() + "Class");
						pkg.getEClassifiers().add(c);
					}
				};
			}

			public void resourceSetChanged(ResourceSetChangeEvent event) {
				postCommitCounts.add(event.getNotifications().size());
			}

			public boolean isAggregatePrecommitListener() {
				return false;
			}

			public boolean isPrecommitOnly() {
				return false;
			}

			public boolean isPostcommitOnly() {
				return false;
			}
		});
		// A one-element array lets the anonymous command hand back the transaction it ran in,
		// since captured locals must be effectively final.
		final Transaction[] executing = new Transaction[1];
		Command cmd = new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				executing[0] = ((InternalTransactionalEditingDomain) domain).getActiveTransaction();
				pkg.setName("q");
			}
		};
		domain.getCommandStack().execute(cmd);

		assertEquals(1, seen.size());
		// Same object means the listener was told inside the command's own transaction, before its
		// commit.
		assertSame(executing[0], seen.get(0));
		assertEquals("qClass", pkg.getEClassifiers().get(0).getName());
		assertEquals(1, postCommitCounts.size());
		assertSame(domain, TransactionUtil.getEditingDomain(pkg));

		// Undo must revert both the rename and the trigger's added class. Redo must bring both
		// back.
		domain.getCommandStack().undo();
		assertEquals("p", pkg.getName());
		assertTrue(pkg.getEClassifiers().isEmpty());
		domain.getCommandStack().redo();
		assertEquals("q", pkg.getName());
		assertEquals("qClass", pkg.getEClassifiers().get(0).getName());
		assertNull(((InternalTransactionalEditingDomain) domain).getActiveTransaction());
	}

	@Test
	public void rollbackRestoresTheModel() throws Exception {
		// This listener is aggregate and pre-commit only. Its post-commit method fails the test,
		// because a rolled back transaction must never reach it.
		domain.addResourceSetListener(new ResourceSetListener() {
			public NotificationFilter getFilter() {
				return NotificationFilter.ANY;
			}

			public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
				if ("bad".equals(pkg.getName())) {
					throw new RollbackException("name refused");
				}
				// Null means no trigger command for other names.
				return null;
			}

			public void resourceSetChanged(ResourceSetChangeEvent event) {
				fail("a rolled back transaction is not told after commit");
			}

			public boolean isAggregatePrecommitListener() {
				return true;
			}

			public boolean isPrecommitOnly() {
				return true;
			}

			public boolean isPostcommitOnly() {
				return false;
			}
		});
		// c is added before the command, which clears it. Rollback must restore this very object,
		// not a copy.
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		pkg.getEClassifiers().add(c);
		try {
			((TransactionalCommandStack) domain.getCommandStack()).execute(new RecordingCommand(domain) {
				@Override
				protected void doExecute() {
					pkg.setName("bad");
					pkg.getEClassifiers().clear();
				}
			}, null);
			fail("rollback expected");
		} catch (RollbackException e) {
			// The message travels through the Status that the String constructor builds.
			assertEquals("name refused", e.getMessage());
		}
		assertEquals("p", pkg.getName());
		assertSame(c, pkg.getEClassifiers().get(0));
		// A rolled back command is not put on the stack, so nothing can be undone.
		assertFalse(domain.getCommandStack().canUndo());
		assertNull(((InternalTransactionalEditingDomain) domain).getActiveTransaction());
	}
}
