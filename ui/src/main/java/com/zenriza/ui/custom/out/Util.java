package com.zenriza.ui.custom.out;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.osgi.framework.Bundle;

/**
 * Helpers of the designer's UI: conversions between EMF URIs and workspace files, the state of the
 * keyboard, consoles, the build folder and names of new children.
 */
public final class Util {

	/** Folder of a project that holds the files the builds write. */
	public static final String BUILD_FOLDER = "indy.build"; //$NON-NLS-1$

	/** Extension added to a model's extension to name its lineage file, e.g. "map.cross". */
	public static final String LINEAGE_EXTENSION = "cross"; //$NON-NLS-1$

	/**
	 * The key last pressed and still held in the workbench, SWT.NONE when none. Drag and drop reads
	 * it to tell a plain drop from one with SWT.CTRL or SWT.ALT held.
	 */
	public static int currentKeyPressed = SWT.NONE;

	/**
	 * Set while the expression text editor is locked: drags from the diagram then carry text.
	 */
	public static boolean isTextEditorLocked = false;

	private static final Listener KEY_TRACKER = event -> currentKeyPressed = event.type == SWT.KeyDown ? event.keyCode : SWT.NONE;

	static {
		// The key state is tracked from the first use of this class on, in the workbench's display.
		if (PlatformUI.isWorkbenchRunning()) {
			final Display display = PlatformUI.getWorkbench().getDisplay();
			display.asyncExec(() -> {
				display.addFilter(SWT.KeyDown, KEY_TRACKER);
				display.addFilter(SWT.KeyUp, KEY_TRACKER);
			});
		}
	}

	private Util() {
	}

	/**
	 * Returns the workspace file of a URI: a platform resource URI, or a file URI inside the
	 * workspace. Other URIs give null. The file may not exist.
	 */
	public static IFile convertEMFURIToFile(URI uri) {
		if (uri == null) {
			return null;
		}
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (uri.isPlatformResource()) {
			IPath path = new Path(uri.trimFragment().toPlatformString(true));
			return path.segmentCount() < 2 ? null : root.getFile(path);
		}
		if (uri.isFile()) {
			return root.getFileForLocation(new Path(uri.trimFragment().toFileString()));
		}
		return null;
	}

	/**
	 * @return the platform resource URI of a workspace file
	 */
	public static URI convertIFileToEMFURI(IFile file) {
		return convertIPathToEMFURI2(file.getFullPath());
	}

	/**
	 * @return the platform resource URI of a workspace path, e.g. /P/dir/x.map gives
	 *         platform:/resource/P/dir/x.map
	 */
	public static URI convertIPathToEMFURI2(IPath path) {
		return URI.createPlatformResourceURI(path.toString(), true);
	}

	/**
	 * Returns the lineage file of a workspace model, in the build folder of its project:
	 * platform:/resource/P/dir/x.map gives platform:/resource/P/indy.build/dir/x.map.cross. Other
	 * URIs give null.
	 */
	public static URI getResourceLineageURI(URI uri) {
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 3) {
			return null;
		}
		URI u = uri.trimFragment();
		URI res = u.trimSegments(u.segmentCount() - 2).appendSegment(BUILD_FOLDER);
		for (int i = 2; i < u.segmentCount(); i++) {
			res = res.appendSegment(u.segment(i));
		}
		return res.appendFileExtension(LINEAGE_EXTENSION);
	}

	/**
	 * Makes the build folder of a project usable: created when missing, and when it is a plain
	 * folder rather than a link, replaced by a folder linked to a folder of this plug-in's state
	 * location (build/PROJECT/FOLDER). The builds write a lot there, which a linked folder keeps out
	 * of the projects' trees and local history.
	 */
	public static void checkLinkedBuildFolder(IFolder folder, IProgressMonitor monitor) throws CoreException {
		if (folder.exists() && folder.isLinked()) {
			return;
		}
		IPath target = Activator.getDefault().getStateLocation().append("build").append(folder.getProject().getName()).append(folder.getName()); //$NON-NLS-1$
		target.toFile().mkdirs();
		if (folder.exists()) {
			folder.delete(true, monitor);
		}
		folder.createLink(target, IResource.ALLOW_MISSING_LOCAL | IResource.REPLACE, monitor);
	}

	/**
	 * Creates a workspace project from the files a bundle holds for it: every entry under the
	 * folder named like the project in the bundle, whose name matches <code>filePattern</code>
	 * ("*" for all), is copied at the same place in the project.
	 * 
	 * @param createProject
	 *            create the project when it does not exist
	 * @param openProject
	 *            open the project when it is closed
	 * @param overwrite
	 *            replace the files that already exist
	 */
	public static void initEnv(Bundle bundle, String projectName, String filePattern, boolean createProject, boolean openProject, boolean overwrite,
			IProgressMonitor monitor) {
		try {
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if (!project.exists() && createProject) {
				project.create(monitor);
			}
			if (project.exists() && !project.isOpen() && openProject) {
				project.open(monitor);
			}
			if (!project.isOpen()) {
				return;
			}
			String base = "/" + projectName; //$NON-NLS-1$
			Enumeration<URL> entries = bundle.findEntries(base, filePattern, true);
			while (entries != null && entries.hasMoreElements()) {
				URL entry = entries.nextElement();
				String path = entry.getPath();
				if (path.endsWith("/")) { //$NON-NLS-1$
					continue;
				}
				IFile file = project.getFile(new Path(path.substring(path.indexOf(base) + base.length())));
				createParents(file.getParent(), monitor);
				try (InputStream in = entry.openStream()) {
					if (!file.exists()) {
						file.create(in, true, monitor);
					} else if (overwrite) {
						file.setContents(in, true, false, monitor);
					}
				}
			}
			project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		} catch (Exception e) {
			Activator.getDefault().getLog().log(new Status(Status.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	private static void createParents(IContainer container, IProgressMonitor monitor) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			createParents(container.getParent(), monitor);
			((IFolder) container).create(true, true, monitor);
		}
	}

	/**
	 * Returns a name for a new child of <code>owner</code> in <code>childFeature</code> that no
	 * other child has in <code>nameAttribute</code>: number 1 gives the name itself, the next ones
	 * name_2, name_3...
	 */
	public static String getNewChildAlias(EObject owner, EReference childFeature, EAttribute nameAttribute, String name, int number) {
		String res = number == 1 ? name : name + "_" + number; //$NON-NLS-1$
		for (Object child : (List<?>) owner.eGet(childFeature)) {
			if (child instanceof EObject && ((EObject) child).eClass().getEAllAttributes().contains(nameAttribute)
					&& res.equals(((EObject) child).eGet(nameAttribute))) {
				return getNewChildAlias(owner, childFeature, nameAttribute, name, number + 1);
			}
		}
		return res;
	}

	/**
	 * Returns the type of an action contributed once per type: the last segment of its id, e.g.
	 * "com.zenriza.gmf.map.diagram.trgField.enable" gives "enable". An action without id gives null.
	 */
	public static String extractActionType(IAction action) {
		String id = action.getId();
		return id == null ? null : id.substring(id.lastIndexOf('.') + 1);
	}

	/**
	 * Returns the first object of the list that has the same id as <code>object</code> (the
	 * fragment of its proxy URI when it is not resolved), or null.
	 */
	public static EObject getMatchingEObjectById(List<Object> objects, EObject object) {
		String id = object.eIsProxy() ? ((InternalEObject) object).eProxyURI().fragment() : EcoreUtil.getID(object);
		if (id == null) {
			return null;
		}
		for (Object o : objects) {
			if (o instanceof EObject && id.equals(EcoreUtil.getID((EObject) o))) {
				return (EObject) o;
			}
		}
		return null;
	}

	/**
	 * Returns the message console of this name, created and added to the console view the first
	 * time.
	 */
	public static MessageConsole findConsole(String name) {
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		for (IConsole console : manager.getConsoles()) {
			if (name.equals(console.getName()) && console instanceof MessageConsole) {
				return (MessageConsole) console;
			}
		}
		MessageConsole console = new MessageConsole(name, null);
		manager.addConsoles(new IConsole[] { console });
		return console;
	}

	/**
	 * Executes a command in a transaction of the domain that is not recorded for undo: the change
	 * (for example the layout or sorting state kept in a view's annotation) cannot be undone and does
	 * not appear in the command stack.
	 */
	public static void executeCommandWithoutUndo(InternalTransactionalEditingDomain domain, Command command) {
		try {
			Transaction transaction = domain.startTransaction(false, Collections.singletonMap(Transaction.OPTION_NO_UNDO, Boolean.TRUE));
			try {
				if (command.canExecute()) {
					command.execute();
				}
				transaction.commit();
			} catch (RuntimeException e) {
				transaction.rollback();
				throw e;
			}
		} catch (InterruptedException | RollbackException e) {
			Activator.getDefault().getLog().log(new Status(Status.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Removes the cross reference adapters of a resource set, and so of its resources and objects,
	 * before it is unloaded.
	 */
	public static void removeCrossCrossReferenceAdapter(ResourceSet resourceSet) {
		resourceSet.eAdapters().removeIf(a -> a instanceof ECrossReferenceAdapter);
	}

	/**
	 * Gives a resource set a cross reference adapter when it has none, so that the inverse
	 * references of its objects can be found.
	 */
	public static void updateCrossReferenceAdapter(ResourceSet resourceSet) {
		if (ECrossReferenceAdapter.getCrossReferenceAdapter(resourceSet) == null) {
			resourceSet.eAdapters().add(new ECrossReferenceAdapter());
		}
	}
}
