/*
 * Tracks which process files the Project Explorer selection stands for and runs a build-menu
 * operation on them. A resource visitor walks each selected resource, skipping closed projects and
 * folders named indy.build or indy.diagram. It collects .proc files directly and, for each
 * unmarked .map file, its built .proc under indy.build. The list is computed once in the
 * constructor and again by a selection listener on each Project Explorer selection change;
 * isEnabled and execute both read it. The listener is registered on construction and removed in
 * dispose.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.commands;

import com.zenriza.ui.custom.out.BuildMenuOperationDispatcher;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.menus.UIElement;

public class BuildPackageAndDocumentationHandler extends AbstractHandler implements IElementUpdater {

	Logger logger = LogManager.getLogger(BuildPackageAndDocumentationHandler.class);

	/**
	 * Collects files for one walk; a new instance is created per walk, so its list starts empty.
	 */
	private class ResourceVisitor implements IResourceVisitor {

		List<IFile> files = new ArrayList<>();

		/**
		 * Returning true here makes visit prune the whole subtree. The folder test matches those
		 * names at any depth.
		 */
		private boolean discardContainer(IResource resource) {
			boolean discardProject = resource.getType() == IResource.PROJECT
					&& !resource.getProject().isOpen();
			boolean discardFolder = resource.getType() == IResource.FOLDER
					&& ("indy.build".equals(resource.getName())
					|| "indy.diagram".equals(resource.getName()));

			return discardProject || discardFolder;
		}

		public boolean visit(IResource resource) throws CoreException {
			if (discardContainer(resource))
				return false;
			if (resource.getType() != IResource.FILE)
				return true;
			// The built proc mirrors the map's location under indy.build: a map at src/a/x.map in
			// its project is looked up as indy.build/src/a/x.proc in the same project.
			if ("map".equals(resource.getFileExtension())) {
				try {
					IPath procPath = new Path("indy.build")
							.append(resource.getParent().getProjectRelativePath())
							.append(resource.getFullPath().removeFileExtension().lastSegment() + ".proc");
					IResource mappingProc = resource.getProject().findMember(procPath);
					if (mappingProc != null && mappingProc.exists()) {
						// Only markers on the map itself count (depth zero, subtypes included);
						// any one of them keeps the proc out of the list.
						IMarker[] markers = resource.findMarkers("com.torrimex.resource.marker", true,
								IResource.DEPTH_ZERO);
						if (markers == null || markers.length == 0)
							files.add((IFile) mappingProc);
					}
				} catch (Exception ex) {
					// Any failure here, such as a failing marker lookup or cast, is logged, and
					// that map is skipped while the walk goes on.
					logger.warn("unexpected", ex);
				}
			} else if ("proc".equals(resource.getFileExtension())) {
				files.add((IFile) resource);
			}
			return true;
		}

	};

	/**
	 * Assumes a structured selection; elements that are not resources are dropped.
	 */
	private Stream<IResource> getStream(ISelection selection) {
		return ((IStructuredSelection) selection).toList().stream().filter(IResource.class::isInstance)
				.map(object -> (IResource) object);
	}

	/**
	 * Seeds the list from the current Project Explorer selection, so isEnabled is right before the
	 * first selection event.
	 */
	public BuildPackageAndDocumentationHandler() {

		ISelection s = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService()
				.getSelection("org.eclipse.ui.navigator.ProjectExplorer");
		if (s != null) {
			process.clear();
			ResourceVisitor visitor = new ResourceVisitor();
			getStream(s).forEach(resource -> {
				// SafeRunner logs a failure in one resource's walk without stopping the others.
				SafeRunner.run(() -> {
					resource.accept(visitor);
				});
			});
			process.addAll(visitor.files);
		}

		selectionService = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService();
		// Rebuilds the list only for Project Explorer selections and only when a command service
		// is available. It then refreshes the UI elements of the action-execution command.
		selectionListener = (part, selection) -> {
					if (!"org.eclipse.ui.navigator.ProjectExplorer"
							.equals(part.getSite().getId()))
						return;
					ICommandService commandService = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getService(ICommandService.class);
					if (commandService == null)
						return;

					process.clear();
					ResourceVisitor visitor = new ResourceVisitor();
					getStream(selection).forEach(resource -> {
						SafeRunner.run(() -> {
							resource.accept(visitor);
						});
					});
					process.addAll(visitor.files);
					commandService
					.refreshElements("com.zenriza.ui.custom.out.command.actionExecution", null);
				};
		selectionService.addSelectionListener(selectionListener);

	}

	/**
	 * Shared by the constructor, the listener, isEnabled and execute. Entries keep visit order and
	 * are not deduplicated.
	 */
	private List<IFile> process = new ArrayList<>();

	private ISelectionService selectionService;

	private ISelectionListener selectionListener;

	@Override
	public void dispose() {
		if (selectionService != null && selectionListener != null)
			selectionService.removeSelectionListener(selectionListener);
		super.dispose();
	}

	/**
	 * We enable the command if the current selection contains "proc" files, or
	 * unlocked "map" files having a built "proc" file.
	 *
	 * @see org.eclipse.core.commands.AbstractHandler#isEnabled()
	 */
	@Override
	public boolean isEnabled() {
		return !process.isEmpty();
	}

	@Override
	public Object execute(ExecutionEvent event) throws ExecutionException {

		// The parameter picks the operation, and each collected file's workspace path becomes an
		// EMF URI, in list order.
		String paramValue = event.getParameter("com.zenriza.ui.custom.out.commandParameter6");
		BuildMenuOperationDispatcher.OperationKey operation = BuildMenuOperationDispatcher.OperationKey.of(paramValue);

		BuildMenuOperationDispatcher.performOperation(operation, process.stream()
				.map(file -> URIUtils.convertIPathToEMFURI2(file.getFullPath())).collect(Collectors.toList()));

		return null;
	}

	@Override
	public void updateElement(UIElement element, @SuppressWarnings("rawtypes") Map parameters) {
	}

}
