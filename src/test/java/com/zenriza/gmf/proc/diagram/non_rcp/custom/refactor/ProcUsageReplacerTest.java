/*
 * Checks that replacing a process rewrites a metadata file that refers to it. The test maps the
 * platform project P onto a temporary folder and writes a technology file plus an md file whose
 * attribute lists two process refs. It hands that md file to ProcUsageReplacer as a proxy IFile
 * and decodes the bytes the replacer returns for it. It then writes the text back to disk and
 * loads it, so the result must also still parse as a node holding both refs.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrimex.md.MdTestSupport;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Replace Process: the files that use the replaced process are rewritten to use the replacement.
 */
public class ProcUsageReplacerTest {

	/**
	 * Platform URI of project P; setUp maps it to the temporary folder, so
	 * platform:/resource/P/... URIs in the test resolve to files written there.
	 */
	private static final URI PROJECT = URI.createPlatformResourceURI("/P/", true); //$NON-NLS-1$

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void setUp() {
		MdTestSupport.setUpStandalone();
		// The trailing slashes make this a prefix mapping, so every file below /P/ resolves under
		// the folder. tearDown removes it because URI_MAP is a static map shared by the whole JVM.
		URIConverter.URI_MAP.put(PROJECT, URI.createFileURI(tmp.getRoot().getAbsolutePath() + "/")); //$NON-NLS-1$
	}

	@After
	public void tearDown() {
		URIConverter.URI_MAP.remove(PROJECT);
	}

	/** The workspace file /P/name, as the wizard hands it over. */
	private static IFile file(String name) {
		// Answers five methods; every other IFile call throws UnsupportedOperationException with
		// the method's name.
		return (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class<?>[] { IFile.class }, (proxy, m, args) -> {
			switch (m.getName()) {
			case "getFullPath": //$NON-NLS-1$
				return new Path("/P/" + name); //$NON-NLS-1$
			case "getFileExtension": //$NON-NLS-1$
				// For "uses.md" this gives "md", taken from the bare name.
				return new Path(name).getFileExtension();
			case "hashCode": //$NON-NLS-1$
				// Identity hash and equality make each proxy its own map key, so
				// contents.get(uses) finds the entry only through the same proxy instance.
				return System.identityHashCode(proxy);
			case "equals": //$NON-NLS-1$
				return proxy == args[0];
			case "toString": //$NON-NLS-1$
				return "/P/" + name; //$NON-NLS-1$
			default:
				throw new UnsupportedOperationException(m.getName());
			}
		});
	}

	@Test
	public void anMdFileListingTheProcessAmongItsRefsIsRewritten() throws Exception {
		MdTestSupport.write(tmp.getRoot(), "demo.tech", MdTestSupport.DEMO_TECH); //$NON-NLS-1$
		MdTestSupport.write(tmp.getRoot(), "uses.md", """
				<?xml version="1.0" encoding="UTF-8"?>
				<md:node xmlns:md="http://www.torrimex.com/md" id="n0" name="srv" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
				  <attribute id="a1" defType="SERVER.TAGS">
				    <refs>Other.proc#OTHER?fileId=OTHER;type=proc;name=Other?</refs>
				    <refs>Old.proc#OLD?fileId=OLD;type=proc;name=Old?</refs>
				  </attribute>
				</md:node>
				"""); //$NON-NLS-1$
		IFile uses = file("uses.md"); //$NON-NLS-1$

		Map<IFile, ?> contents = new ProcUsageReplacer(List.of(uses),
				URI.createURI("platform:/resource/P/Old.proc#OLD?fileId=OLD;type=proc;name=Old?"), //$NON-NLS-1$
				URI.createURI("platform:/resource/P/New.proc#NEW?fileId=NEW;type=proc;name=New?")).replace(); //$NON-NLS-1$

		// The value for the file is its new content in a ByteArrayOutputStream; it is decoded as
		// UTF-8, the encoding the XML declares.
		String text = new String(((java.io.ByteArrayOutputStream) contents.get(uses)).toByteArray(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("fileId=NEW")); //$NON-NLS-1$
		assertFalse(text, text.contains("fileId=OLD")); //$NON-NLS-1$
		// the other entry of the list stays, before the replaced one
		assertTrue(text, text.indexOf("fileId=OTHER") >= 0 && text.indexOf("fileId=OTHER") < text.indexOf("fileId=NEW")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Writing the text back under another name and loading it checks that the result is still
		// a valid md document whose attribute keeps exactly two refs, OTHER and the replacement.
		File written = new File(tmp.getRoot(), "uses.out.md"); //$NON-NLS-1$
		MdTestSupport.write(tmp.getRoot(), written.getName(), text);
		assertEquals(2, MdTestSupport.load(written).getAttribute().get(0).getRefs().size());
	}
}
