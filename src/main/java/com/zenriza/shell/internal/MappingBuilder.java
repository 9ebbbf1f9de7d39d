/*
 * Finds every `.map` file in the open workspace projects with a `MappingWorkspaceVisitor`, turns
 * each path into an EMF URI, keeps those the buildability predicate accepts, and builds them one
 * at a time through the mapping builder delegate. The constructor looks up the required services
 * and stops if any is missing. A single editing-domain wrapper is shared by every build, so each
 * build unloads and removes its resource, and memory is released after each build and once more
 * after the whole run.
 */
package com.zenriza.shell.internal;

import com.zenriza.shell.ShellApplicationException;
import com.drarara.xdi.designer.core.models.IMetaDataInformationsProviderFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IMappingBuilderDelegate;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.MappingBuildablePredicate;
import com.drarara.xdi.designer.core.utils.MemoryPreserverEditingDomainWrapper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.Resource;

public class MappingBuilder {

  /**
   * Non-static inner class, so it can only be created through an enclosing `MappingBuilder`
   * instance, as `buildMappings` does.
   */
  public class BuildException extends Exception {

    public BuildException(String msg, Exception e) {
      super(msg, e);
    }
  }

  private static final String MSG_SERVICE_NOT_FOUND = "Could not find the service %s";

  Logger logger = LogManager.getLogger(MappingBuilder.class);

  ICacheService cacheService;

  MemoryPreserverEditingDomainWrapper editingDomainWrapper;

  IMappingBuilderDelegate builderDelegate;

  /**
   * The services are checked in a fixed order, so the exception names the first one missing: cache
   * service, then delegate, then metadata provider factory.
   */
  public MappingBuilder() throws ShellApplicationException {
    cacheService = E4InjectorHelper.getService(ICacheService.class);
    builderDelegate = E4InjectorHelper.getService(IMappingBuilderDelegate.class);
    IMetaDataInformationsProviderFactory mdipf = E4InjectorHelper
        .getService(IMetaDataInformationsProviderFactory.class);

    if (cacheService == null)
      throw new ShellApplicationException(String.format(MSG_SERVICE_NOT_FOUND, ICacheService.class));
    if (builderDelegate == null)
      throw new ShellApplicationException(String.format(MSG_SERVICE_NOT_FOUND, IMappingBuilderDelegate.class));
    if (mdipf == null)
      throw new ShellApplicationException(String.format(MSG_SERVICE_NOT_FOUND, IMetaDataInformationsProviderFactory.class));

    // The wrapper holds the resource set that every `build` call loads into, so resources stay
    // there until removed or released.
    editingDomainWrapper = new MemoryPreserverEditingDomainWrapper(mdipf, 15);
  }

  public void buildMappings() throws BuildException {
    IWorkspace workspace = E4InjectorHelper.getService(IWorkspace.class);

    MappingWorkspaceVisitor visitor = new MappingWorkspaceVisitor();
    try {
      // The workspace root falls to the visitor's default case and returns true, so the walk
      // descends into the projects.
      workspace.getRoot().accept(visitor);
    } catch (CoreException e) {
      throw new BuildException("Failed to look for mappings within the workspace", e);
    }

    try {
      // Files are processed in visitor order, and `build` catches its own failures, so one bad
      // mapping does not stop the rest.
      visitor.getMappings()
          .stream()
          .map(f -> URIUtils.convertIPathToEMFURI2(f.getFullPath()))
          .filter(MappingBuildablePredicate.of(cacheService, logger))
          .forEach(this::build);
    } finally {
      // Runs even if an unchecked exception escapes the stream, so the shared domain is always
      // emptied at the end.
      editingDomainWrapper.releaseMemory();
    }
  }

  private void build(final URI modelURI) {
    Resource mappingResource = null;
    logger.info(() -> String.format("Building %s ...", modelURI));

    try {
      mappingResource = editingDomainWrapper.loadResource(modelURI);
      builderDelegate.buildMapping(mappingResource);
      // Unloading and removing the resource keeps the shared resource set from growing with each
      // mapping built.
      mappingResource.unload();
      editingDomainWrapper.getEditingDomain().getResourceSet().getResources().remove(mappingResource);

      logger.info(() -> String.format("Built %s", modelURI));
    } catch (WrappedException e) {
      logger.error(String.format("Failed to load mapping %s", modelURI), e);
    } catch (Exception e) {
      logger.error(String.format("Failed to build mapping %s", modelURI), e);
    } catch (OutOfMemoryError e) {
      editingDomainWrapper.releaseMemory();
      logger.error(String.format("Ran out of memory while building mapping %s", modelURI), e);
    } finally {
      // `releaseMemory` is called whenever `releaseWhenMemoryIsThin` returns false.
      if (!editingDomainWrapper.releaseWhenMemoryIsThin())
        editingDomainWrapper.releaseMemory();
    }
  }

}
