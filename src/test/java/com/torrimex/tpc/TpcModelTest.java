/*
 * A plain JUnit test, run without the workbench, that registers the template-condition package and
 * the tpc parser once per class. It writes a fixed conditions document to a temporary file, loads
 * it through EMF and checks the tree of cases, operators and leaves. It then adds a factory-made
 * template, saves the whole document root to a second file and loads that copy again. The reload
 * checks that names, the added template's id and the unescaped XPath expression all survive the
 * round trip.
 */
package com.torrimex.tpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrimex.tpc.impl.custom.CustomTpcFactoryImpl;
import com.torrimex.tpc.impl.custom.CustomXpathEvaluation;
import com.torrimex.tpc.util.TpcResourceFactoryImpl;
import com.zenriza.test.EmfRegistration;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Template conditions (.tpc): load, walk, save and load again.
 */
public class TpcModelTest {

	/**
	 * TemporaryFolder makes a new directory for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void register() {
		// The package and the tpc extension parser must both be registered before any resource set
		// loads a .tpc file.
		EmfRegistration.register(TpcPackage.eNS_URI, () -> TpcPackage.eINSTANCE, CustomTpcFactoryImpl::new);
		EmfRegistration.parser("tpc", new TpcResourceFactoryImpl());
	}

	/**
	 * The &gt; entity is needed because the expression sits in an XML attribute; once loaded it
	 * reads count(//a) > 0, which the last assertion checks.
	 */
	private static final String TPC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<tpc:conf xmlns:tpc=\"http://www.torrimex.com/tpc\" id=\"c1\">\n"
			+ "  <case name=\"outer\">\n"
			+ "    <and>\n"
			+ "      <propertyState mode=\"notEquals\" name=\"p\" value=\"v\"/>\n"
			+ "      <xpathEvaluation name=\"x\" xpathExpression=\"count(//a) &gt; 0\"/>\n"
			+ "    </and>\n"
			+ "    <case name=\"inner\">\n"
			+ "      <template id=\"t1\"/>\n"
			+ "    </case>\n"
			+ "  </case>\n"
			+ "</tpc:conf>\n";

	/**
	 * A new resource set is used on each call, so the second load reads only what was saved and
	 * none of the objects from the first load; content 0 is the DocumentRoot that wraps conf.
	 */
	private Conf load(File f) throws Exception {
		Resource r = new ResourceSetImpl().getResource(URI.createFileURI(f.getAbsolutePath()), true);
		return ((DocumentRoot) r.getContents().get(0)).getConf();
	}

	/**
	 * Drains whatever the iterator still has into a list; an iterator that has already been
	 * advanced gives only its rest.
	 */
	private static List<ILevel> list(Iterator<ILevel> it) {
		List<ILevel> l = new ArrayList<>();
		it.forEachRemaining(l::add);
		return l;
	}

	@Test
	public void loadWalkSaveAndReload() throws Exception {
		File f = tmp.newFile("conditions.tpc");
		Files.write(f.toPath(), TPC.getBytes(StandardCharsets.UTF_8));

		Conf conf = load(f);
		assertEquals("c1", conf.getId());
		CaseType outer = conf.getCase().get(0);
		Case inner = outer.getCase().get(0);
		assertEquals(0, outer.getProof());
		assertEquals(1, inner.getProof());
		assertEquals(1, inner.getTemplate().get(0).getProof());

		// the outer case's children are its operators; the leaves have none
		List<ILevel> children = list(outer.getChildren());
		// The and element is outer's only child, so the nested inner case is not counted among its
		// children.
		assertEquals(1, children.size());
		List<ILevel> leaves = list(children.get(0).getChildren());
		// Its two leaves come in document order: propertyState first, then xpathEvaluation.
		assertEquals(2, leaves.size());
		PropertyState ps = (PropertyState) leaves.get(0);
		assertEquals(TestMode.NOT_EQUALS, ps.getMode());
		assertFalse(ps.getChildren().hasNext());
		// Loaded xpath leaves come from the registered custom factory, which is why they are
		// CustomXpathEvaluation.
		assertTrue(leaves.get(1) instanceof CustomXpathEvaluation);
		assertFalse(leaves.get(1).getChildren().hasNext());

		// a template made by the factory gets an id, and its order stays unset
		Template t = TpcFactory.eINSTANCE.createTemplate();
		assertNotNull(t.getId());
		t.setOrder(BigInteger.TEN);
		assertNull(t.getOrder());
		inner.getTemplate().add(t);

		File copy = new File(tmp.getRoot(), "copy.tpc");
		Resource out = new ResourceSetImpl().createResource(URI.createFileURI(copy.getAbsolutePath()));
		// The root is added rather than conf, so the saved file keeps the document-root wrapper
		// around tpc:conf; adding it to this resource takes it out of the first resource's
		// contents.
		out.getContents().add(conf.eContainer());
		out.save(null);

		Conf again = load(copy);
		Case inner2 = again.getCase().get(0).getCase().get(0);
		assertEquals("inner", inner2.getName());
		// The loaded t1 comes first and t, appended last, is at index 1.
		assertEquals(2, inner2.getTemplate().size());
		assertEquals(t.getId(), inner2.getTemplate().get(1).getId());
		assertEquals("count(//a) > 0", ((XpathEvaluation) list(again.getCase().get(0).getAnd().get(0).getChildren()).get(1)).getXpathExpression());
	}
}
