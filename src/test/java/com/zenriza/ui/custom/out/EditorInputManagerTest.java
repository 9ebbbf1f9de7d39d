package com.zenriza.ui.custom.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.junit.Test;

import com.zenriza.ui.custom.out.emf.TorrimexURIHelper;

/**
 * The names the diagram editors give to models, diagrams and lineage files.
 */
public class EditorInputManagerTest {

	private static final URI MAP = URI.createPlatformResourceURI("/P/dir/My Map.map", true);

	/**
	 * Runs without a platform. It checks the naming rules that link models to diagrams, matches
	 * editor inputs by model and kind, and places lineage files under indy.build, all derived from
	 * MAP, a platform resource URI whose name has a space.
	 */
	@Test
	public void diagramsLieBesideTheirModels() {
		// The diagram file is the model's name with a leading dot and the kind plus "_diagram"
		// appended, in the same folder; in the next line, the fragment is dropped and the kind
		// argument, not the model's extension, picks the suffix.
		assertEquals(URI.createPlatformResourceURI("/P/dir/.My Map.map_diagram", true), EditorInputManager.getDiagramURI(MAP, "map"));
		assertEquals(URI.createPlatformResourceURI("/P/dir/.My Map.proc_diagram", true), EditorInputManager.getDiagramURI(MAP.appendFragment("f1"), "proc"));
		assertEquals(MAP, EditorInputManager.getModelURI(EditorInputManager.getDiagramURI(MAP, "map"), null));
		// getModelURI reverses getDiagramURI, and a URI that is already a model's gives null.
		assertNull(EditorInputManager.getModelURI(MAP, null));
	}

	@Test
	public void helperTakesTheModelOrItsDiagram() throws Exception {
		// Built from an element URI, the helper's semantic resource is the URI without its
		// fragment.
		TorrimexURIHelper fromElement = new TorrimexURIHelper(MAP.appendFragment("f1"), null);
		assertEquals(MAP, fromElement.getSemanticResourceUri());
		assertEquals(EditorInputManager.getDiagramURI(MAP, "map"), fromElement.getDiagramResourceUri());
		// without a cache service, the source id is the model's URI
		assertEquals(MAP.toString(), fromElement.getSemanticSourceID());

		URI ref = URI.createPlatformResourceURI("/P/a.proc", true).appendFragment("r");
		// Built from a diagram URI, the helper maps back to the model and keeps the reference URI
		// as given.
		TorrimexURIHelper fromDiagram = new TorrimexURIHelper(EditorInputManager.getDiagramURI(MAP, "map"), ref);
		assertEquals(MAP, fromDiagram.getSemanticResourceUri());
		assertEquals(ref, fromDiagram.getSemanticRefURI());
	}

	@Test
	public void inputsOfTheSameModelMatch() throws Exception {
		URIEditorInput diagram = new URIEditorInput(EditorInputManager.getDiagramURI(MAP, "map"));
		assertTrue(EditorInputManager.compareEditorInput(new TorrimexURIHelper(MAP, null), diagram, "map"));
		// The match fails for a different model in the same folder, and it fails when the kind
		// does not match the diagram's suffix.
		assertFalse(EditorInputManager.compareEditorInput(new URIEditorInput(MAP.trimSegments(1).appendSegment("other.map")), diagram, "map"));
		assertFalse(EditorInputManager.compareEditorInput(new URIEditorInput(MAP), diagram, "proc"));
		// the process diagram of a mapping is named after a process of the same name
		assertTrue(EditorInputManager.compareEditorInput(new URIEditorInput(MAP), new URIEditorInput(EditorInputManager.getDiagramURI(MAP, "proc")), "proc"));
		// The tooltip is the model's workspace path, with the space decoded and no
		// platform:/resource prefix.
		assertEquals("/P/dir/My Map.map", EditorInputManager.getTooltip(diagram));
	}

	@Test
	public void lineageFilesAreInTheBuildFolder() {
		URI map = Util.convertIPathToEMFURI2(new Path("/P/dir/sub/x.map"));
		assertEquals("platform:/resource/P/dir/sub/x.map", map.toString());
		// A lineage URI keeps the project segment, inserts indy.build after it, keeps the rest of
		// the path and appends .cross, with the fragment dropped; for example, /P/dir/sub/x.map
		// becomes /P/indy.build/dir/sub/x.map.cross.
		assertEquals("platform:/resource/P/indy.build/dir/sub/x.map.cross", Util.getResourceLineageURI(map.appendFragment("e")).toString());
		assertEquals("platform:/resource/P/indy.build/x.proc.cross",
				Util.getResourceLineageURI(Util.convertIPathToEMFURI2(new Path("/P/x.proc"))).toString());
		// A file URI outside the workspace has no lineage URI.
		assertNull(Util.getResourceLineageURI(URI.createFileURI("/tmp/x.map")));
	}
}
