/*
 * Builds an Ecore model in memory and puts two objects in a resource of a transactional editing
 * domain. It then drives a minimal GlobalPropertySection to check that setValue changes every
 * selected object through the domain's command stack, skips objects that already hold the value,
 * and converts text to the attribute's type.
 */
package com.zenriza.ui.custom.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.junit.Test;

/**
 * A property section writes a value to all the selected objects through their editing domain, as
 * one command that a single undo reverts.
 */
public class GlobalPropertySectionTest {

	/**
	 * With empty controls, the section can be made without widgets, and set() exposes the
	 * protected setValue.
	 */
	static class Section extends GlobalPropertySection {
		@Override
		protected void initializeControls(Composite parent) {
		}

		void set(Object value, EAttribute feature) {
			setValue(value, feature);
		}
	}

	@Test
	public void setValueGoesThroughTheCommandStack() {
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		pkg.setName("test");
		pkg.setNsURI("http://test");
		EClass engine = EcoreFactory.eINSTANCE.createEClass();
		engine.setName("Engine");
		EAttribute name = EcoreFactory.eINSTANCE.createEAttribute();
		name.setName("name");
		name.setEType(EcorePackage.Literals.ESTRING);
		engine.getEStructuralFeatures().add(name);
		EAttribute port = EcoreFactory.eINSTANCE.createEAttribute();
		port.setName("port");
		port.setEType(EcorePackage.Literals.EBIG_INTEGER);
		engine.getEStructuralFeatures().add(port);
		pkg.getEClassifiers().add(engine);

		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		Resource resource = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createURI("mem:/engines.xmi"));
		// The resource joins the domain's resource set, and the assertions on that domain's
		// command stack show where the section's command went.
		domain.getResourceSet().getResources().add(resource);
		EObject e1 = EcoreUtil.create(engine);
		EObject e2 = EcoreUtil.create(engine);
		e1.eSet(name, "old");
		resource.getContents().add(e1);
		resource.getContents().add(e2);

		Section section = new Section();
		section.setInput(null, new StructuredSelection(new Object[] { e1, e2 }));
		section.set("new", name);
		assertEquals("new", e1.eGet(name));
		assertEquals("new", e2.eGet(name));

		// One undo reverts both objects and leaves nothing to undo, so the two changes were a
		// single command.
		domain.getCommandStack().undo();
		assertEquals("old", e1.eGet(name));
		assertEquals(null, e2.eGet(name));
		assertFalse(domain.getCommandStack().canUndo());

		// an object already holding the value gets no command: only e2 changes, and undo restores it
		section.set("old", name);
		assertEquals("old", e2.eGet(name));
		// The undo resets only e2 to null, because e1 was skipped when the command was built.
		domain.getCommandStack().undo();
		assertEquals("old", e1.eGet(name));
		assertEquals(null, e2.eGet(name));
		section.setInput(null, new StructuredSelection(e1));
		section.set("old", name);
		// With only e1 selected and e1 already "old", nothing is executed, so the stack stays
		// empty after the earlier undo.
		assertFalse(domain.getCommandStack().canUndo());

		// a control's text is turned into the attribute's type
		section.set("42000", port);
		// The text "42000" becomes the BigInteger 42000 for the EBigInteger attribute of e1.
		assertEquals(java.math.BigInteger.valueOf(42000), e1.eGet(port));
	}
}
