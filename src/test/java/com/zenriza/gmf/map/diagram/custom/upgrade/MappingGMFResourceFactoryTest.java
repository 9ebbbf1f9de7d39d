package com.zenriza.gmf.map.diagram.custom.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenriza.map.MapPackage;
import com.zenriza.map.impl.custom.CustomMapFactoryImpl;
import com.zenriza.test.EmfRegistration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Mapping diagrams (.map_diagram) loaded through their resource factory: a version 1 diagram is
 * converted to version 2 on load, a version 2 diagram is read as it is.
 */
public class MappingGMFResourceFactoryTest {

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<notation:Diagram xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:map=\"%s\""
			+ " xmlns:notation=\"http://www.eclipse.org/gmf/runtime/1.0.1/notation\" xmi:id=\"_d\" type=\"Map\""
			+ " name=\"a.map_diagram\" measurementUnit=\"Pixel\">\n";

	/** A source and a target datastore, a filter, a note, a field node and an unknown node. */
	private static final String V1_BODY = ""
			+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_s\" type=\"2002\">\n"
			+ "    <children xmi:type=\"notation:Node\" xmi:id=\"_sf\" type=\"3001\"/>\n"
			+ "    <element xmi:type=\"map:Source\" href=\"a.map#_src\"/>\n"
			+ "    <layoutConstraint xmi:type=\"notation:Bounds\" xmi:id=\"_sb\" x=\"10\" y=\"20\"/>\n"
			+ "  </children>\n"
			+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_t\" type=\"2001\">\n"
			+ "    <element xmi:type=\"map:Target\" href=\"a.map#_trg\"/>\n"
			+ "  </children>\n"
			+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_f\" type=\"2007\"/>\n"
			+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_x\" type=\"2999\"/>\n"
			+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_n\" type=\"Note\"/>\n"
			+ "  <element xmi:type=\"map:Map\" href=\"a.map#/\"/>\n"
			+ "  <edges xmi:type=\"notation:Edge\" xmi:id=\"_e1\" type=\"4001\" source=\"_s\" target=\"_t\"/>\n"
			+ "  <edges xmi:type=\"notation:Edge\" xmi:id=\"_e2\" type=\"NoteAttachment\" source=\"_n\" target=\"_s\"/>\n"
			+ "</notation:Diagram>\n";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void register() {
		// the map package with its custom factory, as the factory_override extension does
		EmfRegistration.register(MapPackage.eNS_URI, () -> MapPackage.eINSTANCE, CustomMapFactoryImpl::new);
	}

	private Diagram load(String mapNamespace, String body) throws Exception {
		File f = tmp.newFile("a.map_diagram");
		Files.write(f.toPath(), (String.format(HEAD, mapNamespace) + body).getBytes(StandardCharsets.UTF_8));
		ResourceSet rs = new ResourceSetImpl();
		rs.getPackageRegistry().put(MapPackage.eNS_URI, MapPackage.eINSTANCE);
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("map_diagram", new MappingGMFResourceFactory()); //$NON-NLS-1$
		Resource r = rs.getResource(URI.createFileURI(f.getAbsolutePath()), true);
		assertTrue(r.getErrors().toString(), r.getErrors().isEmpty());
		return (Diagram) r.getContents().get(0);
	}

	private static List<String> types(List<?> views) {
		List<String> res = new ArrayList<String>();
		for (Object v : views) {
			res.add(((View) v).getType());
		}
		return res;
	}

	@Test
	public void version1DiagramIsConvertedOnLoad() throws Exception {
		Diagram d = load("http://www.example.org/map", V1_BODY); //$NON-NLS-1$

		// sources and targets are datastores, filters get their new hint, unknown nodes go
		assertEquals(List.of("2004", "2004", "2002", "Note"), types(d.getChildren()));
		View source = (View) d.getChildren().get(0);
		// the alias and the three compartments of a datastore come first; the old field node is dropped
		assertEquals(List.of("5005", "7003", "7004", "7005"), types(source.getChildren()));
		assertEquals("_s_alias", source.eResource().getURIFragment((View) source.getChildren().get(0)));
		assertEquals(MapPackage.Literals.DATASTORE, source.getElement().eClass());
		assertEquals("a.map#_src", ((InternalEObject) source.getElement()).eProxyURI().lastSegment() + "#" //$NON-NLS-1$
				+ ((InternalEObject) source.getElement()).eProxyURI().fragment());
		assertEquals(MapPackage.Literals.DATASTORE, ((View) d.getChildren().get(1)).getElement().eClass());
		assertEquals(MapPackage.Literals.MAP, d.getElement().eClass());
		// the diagram points at the map, held by the document root of the converted mapping
		assertEquals("//@map", ((InternalEObject) d.getElement()).eProxyURI().fragment()); //$NON-NLS-1$
		// only the note attachments stay among the edges
		assertEquals(1, d.getEdges().size());
		Edge e = (Edge) d.getEdges().get(0);
		assertEquals("NoteAttachment", e.getType());
		assertEquals("Note", e.getSource().getType());
	}

	@Test
	public void version2DiagramIsReadAsItIs() throws Exception {
		// in version 2, 2002 is a filter and 2007 an input parameter: nothing is renumbered
		Diagram d = load(MapPackage.eNS_URI, ""
				+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_f\" type=\"2002\"/>\n"
				+ "  <children xmi:type=\"notation:Node\" xmi:id=\"_p\" type=\"2007\"/>\n"
				+ "  <element xmi:type=\"map:Map\" href=\"a.map#/\"/>\n"
				+ "</notation:Diagram>\n");
		assertEquals(List.of("2002", "2007"), types(d.getChildren()));
		assertTrue(d.getEdges().isEmpty());
	}
}
