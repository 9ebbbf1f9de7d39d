/*
 * Tracks the cache source ids of resources reported as built. It keeps them in a synchronized
 * in-memory set and saves them as "id=1" lines in a file under the plugin state location.
 * Build-state events add or remove an id and then call handleEventsTriggered. The first such call
 * runs init, which finds every .map file in the workspace, reloads the file, and schedules
 * deletion of the .md and .proc outputs under indy.build for mappings whose id is not in the set.
 * Later calls schedule a delayed save job instead.
 */
package com.zenriza.gmf.map.diagram.build;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.services.cache.CacheEventResource;
import com.drarara.xdi.designer.core.services.cache.CacheEventURI;
import com.drarara.xdi.designer.core.services.cache.ICacheListener;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.emf.common.util.URI;
import org.osgi.service.component.annotations.Component;

/**
 * Handles listening to a {@link ICacheService} in order to know which resources have been correctly built.
 *
 * Stores the list in memory and in a file. It is an {@link ICacheListener} service, which the
 * cache service tells of its events.
 */
@Component(service = ICacheListener.class)
public class BuilderVersionManager implements ICacheListener {

  /** Data about built resources. */
  private Set<String> builtResourcesIds = Collections.synchronizedSet(new HashSet<String>());

  /**
   * File name appended to the bundle state location by both loadData and saveData, so they read
   * and write the same file.
   */
  private static final String dataFileName = "accurateVersionBuiltResourceIds"; //$NON-NLS-1$

  /** Whether this manager is inited. This happens on the first triggered events. */
  private boolean inited = false;

  /**
   * Resolver that handleEvent uses to check that an event's resource exists; it is looked up once,
   * in the constructor.
   */
  private XDIModelURIResolver modelProvider;

  public BuilderVersionManager(){
    modelProvider = E4InjectorHelper.getService(XDIModelURIResolver.class);
  }

  /**
   * Loads data from a file stored into memory.
   * @throws IOException
   */
  private void loadData() throws IOException {
    IPath bundleLocation= Platform.getStateLocation(Platform.getBundle("com.zenriza.gmf.map.diagram")); //$NON-NLS-1$
    IPath p = bundleLocation.append(dataFileName);
    File f = p.toFile();
    // A missing file, for example on first run, leaves the set unchanged.
    if (f.exists()){
      BufferedReader reader = null;
      try {
        reader = new BufferedReader(new FileReader(f));
        String line = null;
        while((line=reader.readLine())!=null){ //NOSONAR
          String entry = line.trim();
          if (!entry.isEmpty()){
            // A line is used only if it splits into exactly two parts: "a=1" is kept, while "a",
            // "a=" and "a=b=1" are skipped.
            String[] s = entry.split("="); //$NON-NLS-1$
            if (s.length==2){
              String id = s[0];
              String version = s[1];
              // Only version "1" is accepted, which is the only value saveData writes.
              if ("1".equals(version)){ //$NON-NLS-1$
                try{
                  // An id is restored only while the cache service still maps it to a resource
                  // URI; a null result or any exception drops it silently.
                  URI u = ((ICacheService)E4InjectorHelper.getService(ICacheService.class)).getResourceURIByFileId(id);
                  if (u!=null){
                    builtResourcesIds.add(id);
                  }
                } catch (Exception e) {
                  // NO OP
                }
              }
            }
          }
        }
      } finally {
        if (reader != null){
          reader.close();
        }
      }
    }
  }

  /**
   * Saves the data to a file
   * @throws IOException
   */
  public synchronized void saveData() throws IOException {
    IPath bundleLocation= Platform.getStateLocation(Platform.getBundle("com.zenriza.gmf.map.diagram")); //$NON-NLS-1$
    IPath p = bundleLocation.append(dataFileName);
    File f = p.toFile();
    PrintWriter writer = null;
    // readLine accepts any of the usual line endings, so the platform separator written here
    // parses back on load.
    final String separator = System.getProperty("line.separator"); //$NON-NLS-1$

    try {
      // Opening a PrintWriter on the file truncates or creates it, so each save rewrites the whole
      // set.
      writer = new PrintWriter(f);
      // Iterating a synchronized set needs a manual lock on it; without it, concurrent add or
      // remove calls from event handlers could break the loop.
      synchronized(builtResourcesIds){
        for(String id : builtResourcesIds){
          writer.write(id);
          writer.write("="); //$NON-NLS-1$
          writer.write("1"); //$NON-NLS-1$
          writer.write(separator);
        }
      }
      writer.flush();
    } finally {
      if (writer!=null){
        writer.close();
      }
    }
  }


  @Override
  public void resourceBuildStateChanged(CacheEventResource event) {
    // Only events of event type UNBUILT are handled; within those, type 1 removes the id and type
    // 2 adds it, and other values are ignored.
    if (event.getEventType()==CacheEventResource.EventType.UNBUILT){
      // type 1: resource unbuilt, type 2: resource built
      if (event.getType() == 1){
        handleResourceUnBuilt(event.getResourceInfo());
      } else if (event.getType() == 2){
        handleResourceBuilt(event.getResourceInfo());
      }
    }

  }

  @Override
  public void resourceErrorStateChanged(CacheEventResource event) {

  }

  /**
   * handles an resource having been built
   * @param uri
   */
  private void handleResourceBuilt(URI uri) {
    // A null id, from a failed or empty lookup, only logs a warning; no init or save is triggered.
    String sourceId = getCacheSourceId(uri);
    if (sourceId!=null){
      builtResourcesIds.add(sourceId);
      handleEventsTriggered();
    } else {
      MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.map.diagram", //$NON-NLS-1$
          Messages.BuilderVersionManager_0+uri));
    }

  }

  /**
   * handles an resource having been unbuilt
   * @param r
   */
  private void handleResourceUnBuilt(URI r) {
    String sourceId = getCacheSourceId(r);
    if (sourceId!=null){
      // Removing an id that is absent changes nothing, but a save or init is still triggered.
      builtResourcesIds.remove(sourceId);
      handleEventsTriggered();
    } else {
      MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.map.diagram", //$NON-NLS-1$
          Messages.BuilderVersionManager_8+r));
    }
  }

  @Override
  public boolean handleEvent(CacheEventResource event) {
    // Before init, every event is refused; after it, only UNBUILT events whose resource the
    // resolver reports as existing are accepted.
    if (inited && event.getEventType()==CacheEventResource.EventType.UNBUILT && modelProvider.exists(event.getResourceInfo())){
      return true;
    }
    return false;
  }

  @Override
  public void handleEventsTriggered() {
    // The first call runs init and does not save, so the set is first written when a later call
    // reaches doSave.
    if (!inited) {
      init();
    } else {
      doSave();
    }
  }

  /**
   * A single Job instance is reused for every save.
   */
  public Job saveJob = new Job(Messages.BuilderVersionManager_9) {
    @Override
    protected IStatus run(IProgressMonitor monitor) {
      try{
        // Any Throwable is printed and logged, and the job still returns OK.
        saveData();
      } catch (Throwable e){
        e.printStackTrace();
        MapDiagramEditorPlugin.getInstance().logError(Messages.BuilderVersionManager_10, e);
      }
      return Status.OK_STATUS;
    }
  };

  private void doSave() {
    // The 3000 ms delay means the job writes the set as it stands when it runs, so changes made
    // during the wait are included.
    saveJob.schedule(3_000);
  }

  /**
   * This first reads data from disk.
   * Then it schedules the deletion of built files of mappings not known as built.
   */
  private void init() {
    // Mapping files are collected before the data is loaded; a CoreException is only printed, and
    // whatever was gathered is still used.
    _WorkspaceVisitor v = new _WorkspaceVisitor();
    try {
      ResourcesPlugin.getWorkspace().getRoot().accept(v);
    } catch (CoreException e) {
      e.printStackTrace();
    }

    List<IResource> toDestroy = new ArrayList<>();

    try {
      // A read failure is ignored, and the cleanup in finally runs against whatever ids the set
      // then holds.
      loadData();
    } catch (Exception e) {
      // NO OP
    } finally {
      for(IResource r : v.mappings){
        // The id comes from the mapping's workspace path as an EMF URI; mappings without an id are
        // left alone.
        String id = getCacheSourceId(URIUtils.convertIPathToEMFURI2(r.getFullPath()));
        if (id!=null){
          if (!builtResourcesIds.contains(id)){
            // Example: project-relative "src/a%20b/x.map" becomes "src/a%20b/x", then each segment
            // is decoded to give "indy.build/src/a b/x", and finally ".md" or ".proc" is added.
            IPath relativeBasePath=r.getProjectRelativePath();
            relativeBasePath=relativeBasePath.removeFileExtension();

            IPath basePath=new Path("indy.build"); //$NON-NLS-1$
            for(int i=0;i<relativeBasePath.segmentCount();i++){
              basePath=basePath.append("/"+URI.decode(relativeBasePath.segment(i))); //$NON-NLS-1$
            }
            IResource md = r.getProject().findMember(basePath.addFileExtension("md")); //$NON-NLS-1$
            // Only outputs that exist are queued for deletion.
            if (md!=null && md.exists()){
              toDestroy.add(md);
            }

            IResource proc = r.getProject().findMember(basePath.addFileExtension("proc")); //$NON-NLS-1$
            if (proc!=null && proc.exists()){
              toDestroy.add(proc);
            }
          }
        }
      }
    }

    // When nothing is queued, no job is created, but inited is still set below.
    if (!toDestroy.isEmpty()){
      Logger.getLogger(BuilderVersionManager.class.getName()).fine("Deleting deprecated built files scheduled ..."); //$NON-NLS-1$
      Job destroyJob = new WorkspaceJob(Messages.BuilderVersionManager_17) {
        @Override
        public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
          // Collects one error child for each failed delete; it is returned only if at least one
          // child was added.
          MultiStatus ms = new MultiStatus("com.zenriza.gmf.map.diagram", IStatus.ERROR , Messages.BuilderVersionManager_18, null); //$NON-NLS-1$
          Logger.getLogger(BuilderVersionManager.class.getName()).fine("Deleting deprecated built files "); //$NON-NLS-1$
          for(IResource r : toDestroy){
            try{
              // With force set to true, the delete goes ahead even if the resource is out of sync
              // with the file system.
              r.delete(true, monitor);
            } catch (Exception ex) {
              ms.add(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram", Messages.BuilderVersionManager_20+r, ex)); //$NON-NLS-1$
            }
          }
          if (ms.getChildren().length>0){
            return ms;
          }
          return Status.OK_STATUS;
        }
      };
      // MultiRule.combine with a null rule returns the other rule, so starting from null builds
      // one rule covering every delete and keeps conflicting workspace jobs off those resources.
      ISchedulingRule combinedRule=null;
      IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
      for(IResource r : toDestroy){
        combinedRule = MultiRule.combine(ruleFactory.deleteRule(r), combinedRule);
      }

      destroyJob.setRule(combinedRule);
      destroyJob.schedule();
    }

    // Set after scheduling, even if the visit or the load failed, so later triggers go to doSave.
    inited=true;
  }

  /**
   * Visitor for all UI mappings
   */
  private class _WorkspaceVisitor implements IResourceVisitor {
    /**
     * Every .map file found during the visit.
     */
    List<IResource> mappings = new ArrayList<>();
    @Override
    public boolean visit(IResource resource) throws CoreException {
      // Returning false prunes closed projects, so their contents are never visited.
      if (resource.getType()== IResource.PROJECT && !((IProject)resource).isOpen()){
        return false;
      }
      // The indy.build and indy.diagram folders are skipped with everything under them.
      if (resource.getType()==IResource.FOLDER && ("indy.build".equals(resource.getName()) || "indy.diagram".equals(resource.getName()))) { //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      // The extension match is case-sensitive, so only ".map" is collected.
      if (resource.getType()==IResource.FILE && "map".equals(resource.getFileExtension())){ //$NON-NLS-1$
        mappings.add(resource);
      }
      return true;
    }
  }

  /**
   * Returns null on any exception; callers treat null as an unknown resource.
   */
  private String getCacheSourceId(URI uri) {
    try{
      return E4InjectorHelper.getService(ICacheService.class).getSourceId(uri);
    } catch (Exception ex){
      return null;
    }
  }

  /**
   * URI events are never accepted.
   */
  @Override
  public boolean handleEvent(CacheEventURI event) {
    return false;
  }

  @Override
  public void handleCacheSourceChanged(CacheEventURI event) {
    // NO OP
  }

}
