/*
 * Stand-in for the runtime engine's side of the Build operations (running processes and generating
 * their deliveries and documentation is the work of the runtime engine and its generator, which this
 * project does not hold): the IOperationPerformer of the operations Run, Build package and Build
 * documentation of com.zenriza.ui.custom.out.BuildMenuOperationDispatcher. Run asks the first
 * runtime engine the metadata declare (as the Runtimes view lists them) to run the delivery named
 * after the process, through the designer's engine client (EngineRegistry); Build package writes a
 * zip of the process file and of the files built from it; Build documentation writes a plain text
 * document of the process's actions and their links. Packages and documentation go where
 * ResourcePluginTorrimex puts them. The user is told what was done, or why not.
 */
package stubs.engine;

import com.torrimex.ui.navigator.NavigatorFacade;
import com.torrimex.ui.resource.ResourcePluginTorrimex;
import com.drarara.xdi.designer.core.utils.URIUtils;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Link;
import com.zenriza.ui.common.resource.ITorrimexRuntime;
import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher.IOperationPerformer;
import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher.OperationKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;
import org.osgi.service.component.annotations.Component;

@Component(property = { "operation=RUN", "operation=BUILD_PACKAGE", "operation=BUILD_DOCUMENTATION" })
public class BuildOperationPerformer implements IOperationPerformer {

	@Override
	public boolean perform(OperationKey operation, List<URI> processURIs) {
		StringBuilder report = new StringBuilder();
		boolean done = !processURIs.isEmpty();
		for (URI uri : processURIs) {
			try {
				report.append(operation == OperationKey.RUN ? run(uri)
						: operation == OperationKey.BUILD_PACKAGE ? buildPackage(uri) : buildDocumentation(uri));
			} catch (Exception e) {
				done = false;
				report.append(name(uri)).append(": ").append(e); //$NON-NLS-1$
			}
			report.append('\n');
		}
		String title = operation == OperationKey.RUN ? "Run" : operation == OperationKey.BUILD_PACKAGE ? "Build package" : "Build documentation"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (done) {
			MessageDialog.openInformation(PlatformUI.getWorkbench().getDisplay().getActiveShell(), title, report.toString());
		} else {
			MessageDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(), title, report.toString());
		}
		return done;
	}

	/** Has the first declared runtime engine run the delivery named after the process. */
	private static String run(URI uri) throws Exception {
		Collection<ITorrimexRuntime> runtimes = NavigatorFacade.getRuntimes();
		if (runtimes.isEmpty()) {
			throw new IllegalStateException("not sent: no runtime engine is declared (a node of type com.torrimex.runtime.engine in a metadata file)"); //$NON-NLS-1$
		}
		ITorrimexRuntime engine = runtimes.iterator().next();
		String session = EngineRegistry.getDefault().executeDelivery(engine.getHost(), engine.getPort(), engine.getUser(), engine.getPassword(),
				name(uri), name(uri), null, null, null, null);
		return name(uri) + ": sent to the runtime engine " + engine.getName() + " (" + engine.getHost() + ":" + engine.getPort() + "), session " + session; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	/** Writes the package of the process: the process file and the files built from it. */
	private static String buildPackage(URI uri) throws Exception {
		IFile process = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		IPath zip = ResourcePluginTorrimex.getDefault().getTorrimexRepositoriesPackageZipPath(process.getProject().getName(), name(uri),
				new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date())); //$NON-NLS-1$
		zip.toFile().getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
			for (IFile f : builtFiles(process)) {
				out.putNextEntry(new ZipEntry(f.getProjectRelativePath().toString()));
				Files.copy(f.getLocation().toFile().toPath(), out);
			}
		}
		return name(uri) + ": package " + zip.toOSString(); //$NON-NLS-1$
	}

	/**
	 * @return the process file and the files of its build folder ("indy.build") named as it is,
	 *         with other extensions (for the process of a mapping, its metadata)
	 */
	private static List<IFile> builtFiles(IFile process) throws CoreException {
		URI uri = URIUtils.convertIPathToEMFURI2(process.getFullPath());
		URI built = URIUtils.getMappingOfBuiltFile(uri) != null ? uri : URIUtils.getBuiltFile(uri, "proc"); //$NON-NLS-1$
		IContainer folder = ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(built.trimSegments(1).toPlatformString(true)));
		List<IFile> files = new ArrayList<IFile>();
		files.add(process);
		if (folder.exists()) {
			for (IResource member : folder.members()) {
				if (member instanceof IFile && !member.equals(process) && member.getName().startsWith(name(uri) + ".")) { //$NON-NLS-1$
					files.add((IFile) member);
				}
			}
		}
		return files;
	}

	/** Writes the documentation of the process: its actions, each with its links. */
	private static String buildDocumentation(URI uri) throws IOException {
		ActionProcess process = ((DocumentRoot) new ResourceSetImpl().getResource(uri, true).getContents().get(0)).getProcess();
		StringBuilder doc = new StringBuilder("Process " + process.getName() + " (" + uri.toPlatformString(true) + ")\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (Iterator<EObject> it = process.eAllContents(); it.hasNext();) {
			EObject o = it.next();
			if (o instanceof Action) {
				Action action = (Action) o;
				doc.append('\n').append(action.getName()).append(" (").append(action.eClass().getName()).append(")\n"); //$NON-NLS-1$ //$NON-NLS-2$
				for (Link link : action.getLink()) {
					doc.append("  ").append(link.getExecutionType()).append(" link to ").append(link.getTargetId() == null ? null : link.getTargetId().getName()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				}
				for (BindLink link : action.getBindLink()) {
					doc.append("  ").append(link.getBindType()).append(" bind link to ").append(link.getTargetId() == null ? null : link.getTargetId().getName()).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		File zip = ResourcePluginTorrimex.getDefault().getTorrimexPackageDocumentationPath(name(uri), name(uri)).toFile();
		zip.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry(name(uri) + ".txt")); //$NON-NLS-1$
			out.write(doc.toString().getBytes(StandardCharsets.UTF_8));
		}
		return name(uri) + ": documentation " + zip.getPath(); //$NON-NLS-1$
	}

	/** The name of the process file, without its extension. */
	private static String name(URI uri) {
		return URI.decode(uri.trimFragment().trimFileExtension().lastSegment());
	}
}
