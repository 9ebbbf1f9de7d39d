/*
 * Supplies navigator children for map files: it loads the file's EMF resource into the editing
 * domain's resource set and then, unless a filter is active, lists build outputs found next to the
 * derived md file. It relies on getEditingDomain, myViewer, EMPTY_ARRAY and wrapEObjects from its
 * parent content provider. Files Eclipse does not yet know about are refreshed before each
 * existence check, so outputs written outside the workspace still appear. Any other element, a
 * viewer that is not a CommonViewer, or an active filter yields no children.
 */
package com.zenriza.map.diagram.navigator;

import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.navigator.INavigatorFilterService;

public class MapBuildDomainNavigatorContentProvider extends MapDomainNavigatorContentProvider {

  private Logger logger = LogManager.getLogger(MapBuildDomainNavigatorContentProvider.class);

  @Override
  public Object[] getChildren(Object parentElement) {
    if (parentElement instanceof IFile && "map".equals(((IFile) parentElement).getFileExtension())) { //$NON-NLS-1$
      IFile file = (IFile) parentElement;

      URI fileURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
      Resource resource = null;
      try {
        resource = getEditingDomain().getResourceSet().getResource(fileURI, true);
        // If the resource set hands back a resource under a different URI than the one requested,
        // that resource is unloaded and removed, so a fresh load under exactly fileURI replaces
        // it.
        if (!resource.getURI().equals(fileURI)) {
          resource.unload();
          getEditingDomain().getResourceSet().getResources().remove(resource);
          resource = getEditingDomain().getResourceSet().getResource(fileURI, true);
        }
      } catch (Exception ex) {
        // On a load failure, a resource already registered under fileURI is still used without
        // loading again; only when none exists is the error logged and no children returned.
        resource = getEditingDomain().getResourceSet().getResource(fileURI, false);
        if (resource == null) {
          logger.error("Unable to load resource {}", fileURI, ex); //$NON-NLS-1$
          return EMPTY_ARRAY;
        }
      }

      if (myViewer instanceof CommonViewer cnf) {
        INavigatorFilterService filterService = cnf.getNavigatorContentService().getFilterService();
        // Children are built only while this filter is inactive; when it is active the method
        // falls through to EMPTY_ARRAY.
        if (!filterService.isActive("com.zenriza.gmf.map.diagram.commonFilter.builtAsChildren")) { //$NON-NLS-1$

          URI mdUri = URIUtils.getMappingBuiltMdFile(resource.getURI());
          URI procUri = URIUtils.getMappingBuiltProcFile(resource.getURI());
          IFile mdFile = Util.convertEMFURIToFile(mdUri);
          IFile procFile = Util.convertEMFURIToFile(procUri);
          // mapRef takes procUri's path with the extension map_ref, and its base name becomes the
          // prefix for extra reference md files.
          IFile mapRef = Util.convertEMFURIToFile(procUri.trimFileExtension().appendFileExtension("map_ref")); //$NON-NLS-1$

          List<Object> childs = new ArrayList<>();

          if (!mdFile.exists()) {
            // Refresh as eclipse does not monitor these files
            try {
              mdFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
            } catch (CoreException e) {
              logger.error("failed to refresh {}", mdFile, e); //$NON-NLS-1$
            }
          }

          if (mdFile.exists()) {
            childs.add(mdFile);
          }
          if (!procFile.exists()) {
            // Refresh as eclipse does not monitor these files
            try {
              procFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
            } catch (CoreException e) {
              logger.error("failed to refresh {}", procFile, e); //$NON-NLS-1$
            }
          }
          if (procFile.exists()) {
            childs.add(procFile);
          }

          try {
            // Refreshing the md file's folder one level deep lets members() below see files that
            // were created outside the workspace.
            mdFile.getParent().refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
          } catch (CoreException e) {
            logger.error("failed to refresh {}", mdFile, e); //$NON-NLS-1$
          }
          try {
            for (IResource r : mdFile.getParent().members()) {
              // Accepts md files in that folder, other than the three named files, whose name
              // without extension starts with mapRef's base name plus "-ref-"; for example, base
              // "a" matches "a-ref-1.md".
              if (r.getType() == IResource.FILE && r != mdFile && r != procFile && r != mapRef && r.getProjectRelativePath().removeFileExtension().lastSegment().startsWith(mapRef.getProjectRelativePath().removeFileExtension().lastSegment() + "-ref-") && "md".equals(r.getFileExtension())) //$NON-NLS-1$ //$NON-NLS-2$
                childs.add(r);
            }
          } catch (Exception ex) {
            logger.error("Unexpected", ex); //$NON-NLS-1$
          }
          // The collected files, in the order md, proc, then reference files, are passed together
          // with the parent to wrapEObjects.
          return wrapEObjects(childs.toArray(new Object[childs.size()]), parentElement);
        }
      }
    }

    return EMPTY_ARRAY;
  }

}
