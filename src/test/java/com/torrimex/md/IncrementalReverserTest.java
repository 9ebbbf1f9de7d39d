/*
 * Each test loads the demo metadata into a new temporary folder: server srv, schema SALES, table
 * ORDERS with alias O, and table LEGACY. It then runs IncrementalReverser with a hand-built
 * reversed schema mapped onto the loaded SALES node. The tests check four things: the merge
 * updates, adds and keeps nodes; it is undone as a single command on the stack of the editing
 * domain built over the same resource set; a pre-commit veto surfaces as ReverseException and
 * leaves the model unchanged; and unmatched nodes are deleted only for levels flagged true in the
 * incremental delete map.
 */
package com.torrimex.md;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.torrimex.md.custom.IncrementalReverser;
import com.torrimex.md.custom.exception.ReverseException;
import com.torrimex.md.util.MdFactoryHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Merging a reversed node tree into the metadata it was reversed from.
 */
public class IncrementalReverserTest {

	/**
	 * Each test gets a new directory, so the demo files one test writes never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private MdRootNode root;
	private MdNode schema;
	private TransactionalEditingDomain domain;

	@Before
	public void setUp() throws Exception {
		MdTestSupport.setUpStandalone();
		root = MdTestSupport.loadDemo(tmp.getRoot());
		// The first child of root is the SALES schema from DEMO_MD.
		schema = root.getNode().get(0);
		// the designer's editing domain knows the md item providers; the reflective ones give the
		// same parents for the delete command here
		domain = new TransactionalEditingDomainImpl(new ReflectiveItemProviderAdapterFactory(), root.eResource().getResourceSet());
	}

	/** The schema as a reverse reads it from the database: ORDERS renamed alias, CUSTOMERS new. */
	private MdNode reversedSchema() {
		// The reversed schema is never added to root's children; only setSubstituteContainer is
		// given root.
		MdNode reversed = MdFactoryHelper.createMdNode("SCHEMA");
		reversed.setName("SALES");
		reversed.setSubstituteContainer(root);
		// ORDERS carries alias ORD against the stored O, and CUSTOMERS has no stored counterpart.
		// LEGACY is left out, so it stays unmatched.
		reversed.getNode().add(table(reversed, "ORDERS", "ORD"));
		reversed.getNode().add(table(reversed, "CUSTOMERS", "C"));
		return reversed;
	}

	/**
	 * Builds a detached TABLE node holding one TABLE.ALIAS attribute with the given value.
	 */
	private static MdNode table(MdNode parent, String name, String alias) {
		MdNode t = MdFactoryHelper.createMdNode("TABLE");
		t.setName(name);
		t.setSubstituteContainer(parent);
		Attribute a = MdFactoryHelper.createAttribute("TABLE.ALIAS");
		a.setValue(alias);
		t.getAttribute().add(a);
		return t;
	}

	private void reverse(Map<String, Boolean> incrementalDelete) throws Exception {
		// Each key is a reversed node and its value is the model node it is merged into.
		Map<MdNode, MdNode> replacement = new HashMap<MdNode, MdNode>();
		replacement.put(reversedSchema(), schema);
		// ByName pairs tables by name: ORDERS matches the stored ORDERS, CUSTOMERS is new, and
		// LEGACY has no reversed partner.
		new IncrementalReverser(root, replacement, Collections.<String> emptyList(), false, null, incrementalDelete,
				IncrementalReverser.DefaulteverseMatchingStrategy.ByName, null, false).reverse();
	}

	@Test
	public void mergesAReversedTreeIntoTheModel() throws Exception {
		// The reference is kept so the test can check that the merge updates this very object
		// rather than replacing it.
		MdNode orders = schema.getNodeByName("TABLE", "ORDERS");
		reverse(null);
		// the matched node is updated in place, the new one is added, the unmatched one kept
		assertSame(orders, schema.getNodeByName("TABLE", "ORDERS"));
		// The stored alias changed from O to ORD on the same node.
		assertEquals("ORD", orders.getAttributeValueByShortCode("ALIAS"));
		MdNode customers = schema.getNodeByName("TABLE", "CUSTOMERS");
		assertNotNull(customers);
		assertSame(schema, customers.eContainer());
		assertEquals("C", customers.getAttributeValueByShortCode("ALIAS"));
		// LEGACY survives because incrementalDelete is null.
		assertNotNull(schema.getNodeByName("TABLE", "LEGACY"));

		// one command: undone as a whole
		domain.getCommandStack().undo();
		// After one undo the alias is back to O and CUSTOMERS is gone, so both changes were made
		// by a single command.
		assertEquals("O", orders.getAttributeValueByShortCode("ALIAS"));
		assertNull(schema.getNodeByName("TABLE", "CUSTOMERS"));
	}

	@Test
	public void aMergeRolledBackByTheDomainIsReported() throws Exception {
		// a pre-commit listener vetoes the change, as a validation would
		domain.addResourceSetListener(new ResourceSetListener() {
			@Override
			public NotificationFilter getFilter() {
				return null;
			}

			@Override
			public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
				// Throwing from transactionAboutToCommit rolls the whole transaction back.
				throw new RollbackException("vetoed");
			}

			@Override
			public void resourceSetChanged(ResourceSetChangeEvent event) {
			}

			@Override
			public boolean isAggregatePrecommitListener() {
				return false;
			}

			@Override
			public boolean isPrecommitOnly() {
				// Being pre-commit only, just transactionAboutToCommit takes part;
				// resourceSetChanged is left empty.
				return true;
			}

			@Override
			public boolean isPostcommitOnly() {
				return false;
			}
		});
		try {
			reverse(null);
			// Reaching fail means reverse returned normally despite the veto.
			fail("the merge was rolled back");
		} catch (ReverseException expected) {
		}
		// The rollback left no CUSTOMERS node behind.
		assertNull(schema.getNodeByName("TABLE", "CUSTOMERS"));
	}

	@Test
	public void deletesUnmatchedNodesOnlyOfTheLevelsAskedFor() throws Exception {
		// Only TABLE is flagged, so the unmatched LEGACY table is deleted while the new CUSTOMERS
		// is still added.
		reverse(Collections.singletonMap("TABLE", Boolean.TRUE));
		assertNull(schema.getNodeByName("TABLE", "LEGACY"));
		assertNotNull(schema.getNodeByName("TABLE", "CUSTOMERS"));
	}
}
