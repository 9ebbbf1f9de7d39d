package com.zenriza.model.navigation.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.torrimex.md.MdTestSupport;
import com.zenriza.ui.custom.out.IMetaDataModelProvider;
import com.zenriza.product.PlatformTestRunner;
import com.zenriza.product.PlatformWorkbench;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The model navigator lists the metadata and process files of a project, the nodes of a metadata
 * file that have a level, and the processes of a process file; the model search popup filters the
 * models by name. The workspace is shared with the other tests: the files here have ids no other
 * test uses, and the project is deleted and the view closed after the test.
 */
@RunWith(PlatformTestRunner.class)
public class NavigatorIT {

	/** A server with a schema SALES holding the tables ORDERS and LEGACY. */
	private static final String MD = """
			<?xml version="1.0" encoding="UTF-8"?>
			<md:node xmlns:md="http://www.torrimex.com/md" id="nav0" name="srv" defType="SERVER" internalVersion="V200" ref="demo.tech#TECH_DEMO">
			  <node id="nav1" name="SALES" defType="SCHEMA">
			    <node id="nav2" name="ORDERS" defType="TABLE" position="1"/>
			    <node id="nav3" name="LEGACY" defType="TABLE" position="2"/>
			  </node>
			</md:node>
			""";

	private static final String PROC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"navP1\" name=\"Load\">\n"
			+ "  <actionCode id=\"navA1\" name=\"Select\" technology=\"com.example.SqlActionCodeI\"/>\n"
			+ "  <process id=\"navP2\" name=\"Child\"/>\n"
			+ "</proc:process>\n";

	private IProject p;

	private CommonNavigator view;

	private static void write(IProject p, String name, String content) throws Exception {
		p.getFile(name).create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
	}

	private static void print(TreeItem[] items, String indent, StringBuilder b) {
		for (TreeItem i : items) {
			b.append(indent).append(i.getText()).append('\n');
			print(i.getItems(), indent + "  ", b);
		}
	}

	@Before
	public void setUp() throws Exception {
		p = ResourcesPlugin.getWorkspace().getRoot().getProject("nav" + System.nanoTime());
		p.create(null);
		p.open(null);
		write(p, "demo.tech", MdTestSupport.DEMO_TECH);
		write(p, "demo.md", MD);
		write(p, "load.proc", PROC);
	}

	@Test
	public void listsTheNodesAndTheProcessesOfTheModelFiles() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();

		String[] tree = new String[1];
		workbench.getDisplay().syncExec(() -> {
			try {
				view = (CommonNavigator) workbench.getActiveWorkbenchWindow().getActivePage()
						.showView(NavigationViewPart.ID);
				view.getCommonViewer().expandAll();
				StringBuilder b = new StringBuilder();
				// the files of the other tests' projects are listed too
				for (TreeItem i : view.getCommonViewer().getTree().getItems()) {
					if (i.getData() instanceof IFile && ((IFile) i.getData()).getProject().equals(p)) {
						print(new TreeItem[] { i }, "", b);
					}
				}
				tree[0] = b.toString();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
		});
		// the schema under the server (the root node is the file), its tables; the process and the
		// process it holds (the viewer sorts by label)
		assertEquals("demo.md\n  SALES\n    LEGACY\n    ORDERS\nload.proc\n  Process Load\n    Process Child\n", tree[0]);
	}

	@Test
	public void theSearchPopupFiltersTheModelsByName() throws Exception {
		IWorkbench workbench = PlatformWorkbench.get();
		SearchModelUI[] popup = new SearchModelUI[1];
		workbench.getDisplay().syncExec(() -> {
			popup[0] = new SearchModelUI(IMetaDataModelProvider.Mode.PROCESS);
			popup[0].openPopup();
			// the filter field of the popup, typed in as a user does
			for (Control c : popup[0].fileViewer.getControl().getParent().getChildren()) {
				if (c instanceof Text) {
					((Text) c).setText("Demo.MD");
				}
			}
		});
		Thread.sleep(1000);
		List<String> shown = new ArrayList<>();
		int[] icon = new int[1];
		workbench.getDisplay().syncExec(() -> {
			for (TreeItem i : popup[0].fileViewer.getTree().getItems()) {
				shown.add(((IFile) i.getData()).getName());
			}
			icon[0] = popup[0].fileViewer.getControl().getShell().getImage().getBounds().width;
			popup[0].fileViewer.getControl().getShell().close();
		});
		// its magnifier icon (not the small image of a missing one)
		assertEquals(16, icon[0]);
		// the demo.md of this test, and the models of the other tests' projects whose names match
		assertTrue(shown.toString(), shown.contains("demo.md"));
		for (String name : shown) {
			assertTrue(shown.toString(), name.toLowerCase().contains("demo.md"));
		}
	}

	@After
	public void tearDown() throws Exception {
		if (view != null) {
			PlatformWorkbench.get().getDisplay().syncExec(() -> view.getSite().getPage().hideView(view));
		}
		p.delete(true, null);
		Job.getJobManager().join(ICacheService.class, null);
	}
}
