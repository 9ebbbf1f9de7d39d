/*
 * Moves a set of model nodes, given by URI, under a target node and rewrites the places that refer
 * to them. The constructor loads the nodes into a private resource set and deep-copies each one.
 * It then calls init, which collects the resources and in-memory references that use the moved
 * nodes and builds a recording command without running it. execute runs that command. The command
 * detaches the originals, attaches the copies to the target, repoints the references, saves the
 * affected resources and rewrites the usage files as XML, restoring already written files from
 * local history when a later step fails.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.util.IDefferatedLoad;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MdNodeRefactorer {
    
    /**
     * Originals loaded from the constructor's URIs. Several URIs that resolve to the same object
     * count once.
     */
    protected Collection<EObject> toMove = new HashSet<>();
    /**
     * Maps each original in toMove to its copy made by copier. The copy, not the original, ends up
     * under the target node.
     */
    protected HashMap<EObject, EObject> replacer = new HashMap<>();
    /**
     * Resource set owned by this refactorer. The nodes, usage resources and target are all loaded
     * into it, and the editing domain built in init wraps it.
     */
    protected ResourceSet rs;
    
    /**
     * One pending reference rewrite: feature ref of objectToApply currently holds replacee and is
     * to hold replacement instead. Entries are filled by look4Usages and applied inside the
     * command.
     */
    protected class ReplacementInfo {
        protected EStructuralFeature ref;
        protected EObject replacement;
        protected EObject objectToApply;
        protected EObject replacee;
        protected ReplacementInfo(EObject objectToApply, EStructuralFeature ref, EObject replacement, EObject replacee) {
            this.ref = ref;
            this.replacement = replacement;
            this.objectToApply = objectToApply;
            this.replacee = replacee;
        }
    }
    
    protected List<ReplacementInfo> refChildReplacements = new ArrayList<>();
    protected RecordingCommand command;
    protected TransactionalEditingDomain editingDomain;
    /**
     * URIs of each resource saved and each usage file rewritten by the command. execute returns
     * this set.
     */
    protected Collection<URI> resultURI = new HashSet<>();
    /**
     * Resources that the cache service reports as using a moved node. Each one is reparsed and
     * rewritten as XML after the model saves.
     */
    protected Set<URI> usageResourceURI = new HashSet<>();
    
    
    /**
     * Deep copier with proxy resolution and original references both turned on. A reference whose
     * target was also copied points at that copy; otherwise it keeps pointing at the original
     * object. The bidirectional MdNode usage reference is never filled on a copy.
     */
    EcoreUtil.Copier copier = new EcoreUtil.Copier(true, true) {
        @Override
        protected void copyReference(final EReference eReference, final EObject eObject,
            final EObject copyEObject) {
            // The attribute ref reference is copied even when unset, but only if it has no
            // opposite. It points at the copy of its target when this copier made one, and at the
            // original target otherwise.
            if (eReference == MdPackage.eINSTANCE.getAttribute_Ref()) {
                final Object referencedEObject = eObject.eGet(eReference, resolveProxies);
                if (eReference.getEOpposite() == null) {
                    final Object copyReferencedEObject = get(referencedEObject);
                    copyEObject.eSet(getTarget(eReference), copyReferencedEObject != null ? copyReferencedEObject : referencedEObject);
                }
            } else {
            try {
            if (eObject.eIsSet(eReference)) {
                if (eReference.isMany()) {
                    final InternalEList<EObject> source = (InternalEList<EObject>)eObject.eGet(eReference);
                    final InternalEList<EObject> target = (InternalEList<EObject>)copyEObject.eGet(getTarget(eReference));
                    if (!source.isEmpty()) {
                        final boolean isBidirectional = eReference.getEOpposite() != null;
                        int index = 0;
                        // index is the next slot in the target list, so the copied entries follow
                        // the source order even when the target list already holds some of them.
                        final Iterator<EObject> k = resolveProxies ? source.iterator() : source.basicIterator();
                        while (k.hasNext()) {
                        
                            final EObject referencedEObject = k.next();
                            final EObject copyReferencedEObject = get(referencedEObject);
                            if (copyReferencedEObject == null) {
                                if (useOriginalReferences && !isBidirectional) {
                                    if (!target.contains(referencedEObject)) {
                                        target.addUnique(index, referencedEObject);
                                        ++index;
                                    }
                                } else if (useOriginalReferences && isBidirectional) {
                                    if(eReference == MdPackage.eINSTANCE.getMdNode_Usage()) {
                                        //ignore
                                    } else {
	                                    final int position = target.indexOf(referencedEObject);
	                                    if (position == -1) {
	                                        target.addUnique(index, referencedEObject);
	                                    } else if (index != position) {
	                                        target.move(index, referencedEObject);
	                                    }
                                    }
                                }
                                continue;
                            } else if (isBidirectional) {
                                 if(eReference == MdPackage.eINSTANCE.getMdNode_Usage()) {
                                       //ignore
                                 } else {
	                                 final int position = target.indexOf(copyReferencedEObject);
	                                 if (position == -1) {
	                                     target.addUnique(index, copyReferencedEObject);
	                                 } else if (index != position) {
	                                     target.move(index, copyReferencedEObject);
	                                 }
                                 }
                            } else if (!target.contains(copyReferencedEObject)) {
                                target.addUnique(index, copyReferencedEObject);
                            } else {
                                // This decrement cancels the increment below, so the slot is
                                // reused. Example: for source [a, b] with copies a2 and b2, and a
                                // target already holding a2, a2 is skipped with index staying 0,
                                // and b2 is inserted at 0, giving [b2, a2].
                                --index;
                            }
                            ++index;
                        }
                    } else {
                        target.clear();
                    }
                } else {
                    final Object referencedEObject = eObject.eGet(eReference, resolveProxies);
                    if (referencedEObject == null) {
                        copyEObject.eSet(getTarget(eReference), null);
                    } else {
                        final Object copyReferencedEObject = get(referencedEObject);
                        if (copyReferencedEObject == null) {
                            if (useOriginalReferences && eReference.getEOpposite() == null) {
                                copyEObject.eSet(getTarget(eReference), referencedEObject);
                            }
                        } else {
                            copyEObject.eSet(getTarget(eReference), copyReferencedEObject);
                        }
                    }
                }
            }
        }catch(Exception ex) {
            // A failure while copying a reference is rethrown unchecked. The constructor catches
            // it from copyReferences and retries once.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
        }
        }
    };
    
    /**
     * Builds all copies and collects all usages up front, so a constructed refactorer already
     * holds every planned change. It throws if copying references fails on both tries, or if
     * look4Usages meets an unresolved usage.
     */
    public MdNodeRefactorer(Collection<URI> mdNodeUriToMove, URI targetURI) throws Exception {
        rs = new ResourceSetImpl();
        rs.setURIConverter(new InternalResourceURIConverter());
        // These load options apply to every resource loaded into rs later, including usage and
        // target resources.
        rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
        rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC", Boolean.TRUE);
        rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", Boolean.TRUE);
        rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING, Boolean.TRUE);
        rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);

        // Every node is copied before copyReferences runs, so references between nodes in the set
        // map to their copies.
        for(URI u : mdNodeUriToMove) {
            EObject object = rs.getEObject(u, true);
            toMove.add(object);
            EObject replacer = copier.copy(object);
            this.replacer.put(object, replacer);
        }
        try {
            copier.copyReferences();
        }catch(Exception ex) {
          ex.printStackTrace();
          // Resolving every proxy inside the nodes gives the second copyReferences call loaded
          // objects. If this second call also fails, the constructor throws that exception.
          for (final EObject eObject : toMove) {
            EcoreUtil.resolveAll(eObject);
          }
         try {
             copier.copyReferences();
          }catch(Exception ex2) {
              throw ex2;
          }
        } 
        
        init(targetURI);
    }
    
    /**
     * Collects usages for one node and then, recursively, for each contained child. Usages come
     * from the cache service's dependency helper, and each usage's resource is loaded into rs and
     * remembered in usageResourceURI. References found by the usage cross referencer become
     * ReplacementInfo entries aimed at the node's copy.
     */
    protected void look4Usages(final EObject objectToMove) throws Exception {
        List<EObject> usages = E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(rs, objectToMove);
        for(EObject usage : usages) {
            if (usage == null) {
                // A null entry means the dependency helper could not resolve a usage. The message
                // is formatted with the node and its URI.
                throw new Exception(String.format(Messages.MdNodeRefactorer_0, objectToMove, EcoreUtil.getURI(objectToMove)));
            }
            
            URI sourceURI = EcoreUtil.getURI(usage).trimFragment();
            // Loading the usage resource into rs makes its objects visible to the cross referencer
            // below.
            rs.getResource(sourceURI, true);            
            copier.copy(rs.getEObject(EcoreUtil.getURI(usage), true));            
            boolean exists = false;
            for(URI uri : usageResourceURI) {
                if(uri.equals(sourceURI)) {
                    exists = true;
                    break;
                }
            }            
            if(!exists) {
                usageResourceURI.add(sourceURI);
            }
        }
        // Any resource still unloaded in rs is loaded so the cross referencer sees its content. A
        // resource failing with an IOException is printed and the loop goes on.
        for( Resource r : rs.getResources()) {
            if(!r.isLoaded()) {
                try {
                r.load(new HashMap<>());
                }catch(IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        Collection<EStructuralFeature.Setting> refs = EcoreUtil.UsageCrossReferencer.find(objectToMove, rs);
        for (EStructuralFeature.Setting s : refs) {
            EObject referencingObject = s.getEObject();
            EStructuralFeature feature = s.getEStructuralFeature();
            // References made through the usage feature are skipped. References held by anything
            // inside the moved set are also skipped, because copier already set those on the
            // copies.
            if(feature != MdPackage.eINSTANCE.getMdNode_Usage() && !EcoreUtil.isAncestor(toMove, referencingObject)){
                refChildReplacements.add(new ReplacementInfo(referencingObject, feature, findReplacer(objectToMove), objectToMove));
            }
        }
        for (EObject objectChild : objectToMove.eContents()) {
            look4Usages(objectChild);
        }
    }
    
    /**
     * Finds the object that stands in for a node. That is the node's own entry in replacer when
     * the IDs match; otherwise it is the object with the same ID inside the copy of the nearest
     * copied MdNode ancestor. Example: if only parent P was copied to P2, child C is answered by
     * the object in P2's contents that has C's ID. The search yields null when a direct entry's ID
     * differs, when a copied ancestor holds no match, or when it reaches a container that is not
     * an MdNode.
     */
    protected EObject findReplacer(EObject objectToMove){
        EObject replacer = this.replacer.get(objectToMove);
        if( replacer != null) {
            String replacerId = EcoreUtil.getID(replacer);
            String objectId = EcoreUtil.getID(objectToMove);
            if(objectId.equals(replacerId)) {
                return replacer;
            }
        }
        EObject ctx = objectToMove.eContainer();
        while(replacer == null && ctx instanceof MdNode) {
            replacer = this.replacer.get(ctx);
            if(replacer != null) {
                for (Iterator<EObject> it = replacer.eAllContents(); it.hasNext();) {
                    EObject eObject = it.next();
                    String replacerId = EcoreUtil.getID(eObject);
                    String objectId = EcoreUtil.getID(objectToMove);
                    if(objectId.equals(replacerId)) {
                        return eObject;
                    }
                }
            }
            ctx = ctx.eContainer();
        }
        return null;
    }
    
    /**
     * Runs look4Usages for every node first, so refChildReplacements and usageResourceURI are
     * complete before the command exists. Nothing is changed or saved until execute runs the
     * command.
     */
    protected void init(final URI targetURI) throws Exception {
        for(EObject object : toMove) {
            look4Usages(object);
        }
        editingDomain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(rs);
        command = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {
                
                Set<Resource> toSave = new HashSet<Resource>();
                Set<Resource> sourcesR = new HashSet<Resource>();
                Set<String> connectionRefToReplace = new HashSet<>();
                // The target is looked up in rs when the command runs. Each copy is attached to it
                // under the same feature that held the original.
                EObject target = rs.getEObject(targetURI, true);
                //move EObject in sourceR to targetR
                for (EObject node : toMove) {
                    try {
                        // Fragments of the moved nodes' connection configuration URIs are gathered
                        // for the XML rewrite. A node whose lookup fails is printed and skipped.
                        Configuration cf = ((MdNode)node).evaluateMdNode(ReplaceTorrimexModelsContentHandler.XPATH_GET_CONNECTION_REF);
                        String connectionRef = EcoreUtil.getURI(cf).fragment();
                        if(connectionRef != null) {
                            connectionRefToReplace.add(connectionRef);
                        }
                    }catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    
                    
                    // The original is detached before its copy is attached: removed from a list
                    // feature, or cleared from a single feature. The target's list is copied,
                    // extended and set back, which appends the copy at the end.
                    EStructuralFeature feature = node.eContainingFeature();
                    Resource sourceR = node.eResource();
                    sourcesR.add(sourceR);
                    Object value = node.eContainer().eGet(feature);
                    if (feature.isMany()) {
                        ((List)value).remove(node);
                    }else {
                        node.eContainer().eSet(feature, null);
                    }
                    
                    if (feature.isMany()) {
                        List list = new ArrayList(((List)target.eGet(feature)));
                        list.add(replacer.get(node));
                        target.eSet(feature, list);
                    }else {
                        target.eSet(feature, replacer.get(node));
                    }
                      
                }
                // Each recorded reference is pointed at the copy. A list gets the copy appended
                // and the original removed, so the copy sits at the end rather than in the
                // original's slot.
                for(ReplacementInfo info : refChildReplacements) {
                    if(info.ref.isMany()){
                        List list = new ArrayList(((List)info.objectToApply.eGet(info.ref)));
                        list.add(info.replacement);
                        list.remove(info.replacee);
                        info.objectToApply.eSet(info.ref, list);
                    }else {
                        info.objectToApply.eSet(info.ref, info.replacement);
                    }
                    // Source resources and the target resource are saved in their own steps, so
                    // only other referencing resources go into toSave. Objects without a resource
                    // are not saved.
                    if(info.objectToApply.eResource() != null && !sourcesR.contains(info.objectToApply.eResource()) && info.objectToApply.eResource() != target.eResource()) {
                        toSave.add(info.objectToApply.eResource());
                    }
                }
                // Workspace files written so far. Sources are saved first, then other referencing
                // resources, then the target, then the rewritten usage files, and a failing step
                // restores every file in this set before rethrowing.
                Set<IFile> previouslyChangedResources = new HashSet<>();
                //save sourceR and the other changed resources
                for (Resource sourceR : sourcesR) {
                    try {
                        sourceR.save(new HashMap<>());
                        resultURI.add(sourceR.getURI());
                        // Only platform resource URIs map to workspace files. Other resources are
                        // saved and reported but not added to the restore set.
                        if (sourceR.getURI().isPlatformResource()) {
                            String platformString = sourceR.getURI().toPlatformString(true);
                            IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(platformString);
                            if (member instanceof IFile) {
                                previouslyChangedResources.add((IFile) member);
                            }
                        }
                    }catch(Exception ex) {
                        ex.printStackTrace();
                        // A failed source save restores the files written so far and ends the
                        // command. Later saves and usage rewriting are skipped.
                        restoreFromHistory(previouslyChangedResources);
                        throw new RuntimeException(ex);
                    }
                }
                
                for(Resource r : toSave) {
                    try {
                        r.save(new HashMap<>());
                        resultURI.add(r.getURI());
                        if (r.getURI().isPlatformResource()) {
                            String platformString = r.getURI().toPlatformString(true);
                            IResource member = ResourcesPlugin.getWorkspace().getRoot().findMember(platformString);
                            if (member instanceof IFile) {
                                previouslyChangedResources.add((IFile) member);
                            }
                        }
                   }catch(Exception ex) {
                       // A failed save here restores the files written so far and ends the command.
                       ex.printStackTrace();
                       restoreFromHistory(previouslyChangedResources);
                       throw new RuntimeException(ex);
                   }
                }
                
                //replace URI in usages
               try {
                   Resource targetR = target.eResource();
                   targetR.save(new HashMap<>());
                   resultURI.add(targetR.getURI());
                   if (targetR.getURI().isPlatformResource()) {
                       IResource targetMember = ResourcesPlugin.getWorkspace().getRoot().findMember(targetR.getURI().toPlatformString(true));
                       if (targetMember instanceof IFile) {
                           previouslyChangedResources.add((IFile) targetMember);
                       }
                   }
                   // The parser for the rewrite is namespace aware and non-validating, and it
                   // loads no external entities or external DTDs.
                   SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                   parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                   parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                   parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                   parserFactory.setFeature("http://xml.org/sax/features/validation", false);
                   parserFactory.setNamespaceAware(true);
                   SAXParser parser = parserFactory.newSAXParser();
                   XMLReader saxReader = parser.getXMLReader();
                   
                   String connectionRefReplacement = null;
                   
                   try {
                       // The target's connection configuration fragment replaces the collected
                       // ones in the usage files. If it cannot be evaluated, it stays null.
                       Configuration cf = ((MdNode)target).evaluateMdNode(ReplaceTorrimexModelsContentHandler.XPATH_GET_CONNECTION_REF);
                       connectionRefReplacement = EcoreUtil.getURI(cf).fragment();
                   }catch(Exception ex) {
                   }
                                     
                 //Generate new relative path from target to usage
                   for( URI uri : usageResourceURI) {
                       String fileId = E4InjectorHelper.getService(ICacheService.class).getSourceId(targetR.getURI());
                       IFile usageFile = Util.convertEMFURIToFile(uri);
                       IFile targetFile = Util.convertEMFURIToFile(targetR.getURI());
                       // The target's location is deresolved against the usage file's location,
                       // giving a path from the usage to the target. Files in the same folder give
                       // just the target's name. When the usage file is the target itself, the
                       // handler gets an empty path.
                       URI relativeUri = URI.createPlatformResourceURI(targetFile.getLocationURI().toString(), true);
                       relativeUri = relativeUri.deresolve(URI.createPlatformResourceURI(usageFile.getLocationURI().toString(), true));
                       MoveTorrimexModelsContentHandler handler = new MoveTorrimexModelsContentHandler(toMove, connectionRefToReplace, connectionRefReplacement, fileId, (targetR.getURI().equals(uri) ? "" : relativeUri.toString()), "UTF-8");
                       saxReader.setContentHandler(handler);
                       // A depth zero refresh makes the parser read what is on disk for this one
                       // file.
                       usageFile.refreshLocal(0, null);
                       InputStream is = usageFile.getContents();
                       try {
                           InputSource source = new InputSource(is);
                           saxReader.parse(source);
                       } finally {
                           is.close();
                       }
                       // The write is forced with keepHistory false, and the file joins the
                       // restore set only after the write succeeds.
                       usageFile.setContents(handler.getNewContent(), true, false, null);    
                       resultURI.add(Util.convertIFileToEMFURI(usageFile));
                       usageFile.refreshLocal(2, null);
                       previouslyChangedResources.add(usageFile);
                   }
               }catch(Exception ex) {
                   // A failure in the target save or in any usage rewrite restores every file
                   // written so far and ends the command.
                   restoreFromHistory(previouslyChangedResources);
                   throw new RuntimeException(ex);
               }
               
                
                
            }
            
        };
        
       
    }
    
    /**
     * Runs the prepared command through the editing domain's command stack and returns resultURI.
     * Resources of moved nodes that implement IDefferatedLoad have setAvoidDefferated set to true
     * for the run and back to false afterwards.
     */
    public Collection<URI> execute() {
        HashSet<Resource> rs = new HashSet<Resource>();
        for(EObject object : toMove) {
            try {
                if(object.eResource() instanceof IDefferatedLoad) {
                    ((IDefferatedLoad)object.eResource()).setAvoidDefferated(true);
                    rs.add(object.eResource());
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        editingDomain.getCommandStack().execute(command);
        // A command that threw is only handled by the command stack, which then records no most
        // recent command; the caller is told by an exception.
        boolean failed = editingDomain.getCommandStack().getMostRecentCommand() == null;
        for(Resource r : rs) {
            try {
                ((IDefferatedLoad)r).setAvoidDefferated(false);
            } catch (Exception e) {
                e.printStackTrace();
                // If resetting the flag fails, the executed command is undone on the stack.
                editingDomain.getCommandStack().undo();
            }
        }
        if (failed) {
            throw new IllegalStateException("The nodes could not be moved; the files written were restored");
        }

        return resultURI;
    }

    /**
     * Puts each file back to the first state returned by its local history. A CoreException on one
     * file is printed, and the remaining files are still restored.
     */
    private void restoreFromHistory(Set<IFile> files) {
        for(IFile f : files) {
            try {
                IFileState[] states = f.getHistory(new NullProgressMonitor());
                f.setContents(states[0], true, false, null);
            } catch (CoreException e) {
                e.printStackTrace();
            }
        }
    }
        
}
