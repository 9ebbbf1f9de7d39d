/*
 * Collects the `.map` files met while the workspace tree is walked, and its return value tells the
 * walker whether to descend into a resource's children. Files are kept in visit order in a list
 * that `getMappings` returns as is.
 */
package com.zenriza.shell.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Will fetch all the mapping files within the user workspace
 */
class MappingWorkspaceVisitor implements IResourceVisitor {

  /**
   * Folders with these exact names are skipped at any depth, as are derived folders.
   */
  private static final Collection<String> IGNORED_FOLDERS = Arrays.asList("indy.build", "indy.diagram");//$NON-NLS-1$//$NON-NLS-2$

  private List<IFile> mappingFiles = new ArrayList<>();

  @Override
  public boolean visit(IResource resource) throws CoreException {
    boolean visit = false;
    switch (resource.getType()) {
    case IResource.FILE:
      // The comparison is case-sensitive, so `.MAP` files are not collected; a file with no
      // extension gives null, which `equals` treats as no match.
      if ("map".equals(resource.getFileExtension())) //$NON-NLS-1$
        mappingFiles.add((IFile) resource);
    break;
    case IResource.FOLDER:
      visit = !resource.isDerived() && !IGNORED_FOLDERS.contains(resource.getName());
    break;
    case IResource.PROJECT:
      visit = resource.getProject().isOpen();
    break;
    default:
      // Covers the workspace root, so the walk goes on into projects.
      visit = true;
    break;
    }

    return visit;
  }

  List<IFile> getMappings() {
    return mappingFiles;
  }
}
