/*
 * Checks three Util helpers against a small dynamic EMF model: a Node class with a string name and
 * a many-valued containment list of Node children. Child alias generation is tested against
 * sibling names, action type extraction against action ids, and command execution against the undo
 * stack of a transactional editing domain.
 */
package com.zenriza.ui.custom.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.junit.Test;

public class UtilTest {

	private final EClass node = EcoreFactory.eINSTANCE.createEClass();
	private final EAttribute name = EcoreFactory.eINSTANCE.createEAttribute();
	private final EReference children = EcoreFactory.eINSTANCE.createEReference();

	/**
	 * Builds the model for each test instance. The class is added to a new package because
	 * EcoreUtil.create gets its factory through the class's package.
	 */
	public UtilTest() {
		node.setName("Node");
		name.setName("name");
		name.setEType(EcorePackage.Literals.ESTRING);
		children.setName("children");
		children.setEType(node);
		children.setContainment(true);
		// An upper bound of -1 makes children many-valued, so eGet returns the list that child
		// casts and appends to.
		children.setUpperBound(-1);
		node.getEStructuralFeatures().add(name);
		node.getEStructuralFeatures().add(children);
		EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(node);
	}

	@SuppressWarnings("unchecked")
	private EObject child(EObject owner, String n) {
		EObject c = EcoreUtil.create(node);
		c.eSet(name, n);
		((java.util.List<EObject>) owner.eGet(children)).add(c);
		return c;
	}

	@Test
	public void newChildNamesAreUniqueAmongTheSiblings() {
		EObject owner = EcoreUtil.create(node);
		// With no siblings the base name comes back unchanged. Once orders and orders_2 exist, the
		// expected result is orders_3, so the suffix has to count past names that are already
		// taken.
		assertEquals("orders", Util.getNewChildAlias(owner, children, name, "orders", 1));
		child(owner, "orders");
		child(owner, "orders_2");
		assertEquals("orders_3", Util.getNewChildAlias(owner, children, name, "orders", 1));
	}

	@Test
	public void actionTypeIsTheLastSegmentOfItsId() {
		Action action = new Action() {
		};
		// The expected type is the text after the last dot of the id. A null id is expected to
		// give null.
		action.setId("com.zenriza.gmf.map.diagram.trgField.enable");
		assertEquals("enable", Util.extractActionType(action));
		action.setId(null);
		assertEquals(null, Util.extractActionType(action));
	}

	@Test
	public void commandWithoutUndoIsNotOnTheStack() {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		// The mem: URI is never loaded or saved. The resource only places n inside the domain's
		// resource set, so the set command works on a model the domain holds.
		Resource resource = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createURI("mem:/n.xmi"));
		domain.getResourceSet().getResources().add(resource);
		EObject n = EcoreUtil.create(node);
		resource.getContents().add(n);
		Util.executeCommandWithoutUndo((InternalTransactionalEditingDomain) domain, SetCommand.create(domain, n, name, "sorted"));
		assertEquals("sorted", n.eGet(name));
		// The value has changed, but the command stack offers no undo, which shows the command ran
		// outside the stack.
		assertFalse(domain.getCommandStack().canUndo());
	}
}
