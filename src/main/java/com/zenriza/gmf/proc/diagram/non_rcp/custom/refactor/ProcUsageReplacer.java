/*
 * Rewrites references in a set of files so that those pointing at one element point at another.
 * The old element is identified by file and element IDs taken from its URI fragment. replace loads
 * every file into one fresh resource set, and convert picks a Mode from each file's extension.
 * CustomCrossReferencer then records only references of the kind that Mode handles whose target
 * IDs match. Each recorded reference is swapped for a proxy carrying the replacement URI, and the
 * resource is saved into a byte buffer returned per file.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.refactor;

import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdPackage;
import com.torrimex.tpc.TpcPackage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;

public class ProcUsageReplacer {

  /**
   * The Mode selects which owner type and reference crossReference accepts, one per file kind.
   */
  enum Mode {
    PROC, MAP, MD, TPC
  };

  /**
   * It is an inner, non-static class, so crossReference reads replacedFileID and replacedEltID of
   * the enclosing replacer.
   */
  class CustomCrossReferencer extends EcoreUtil.CrossReferencer {
    Mode mode;

    protected CustomCrossReferencer(Mode mode, Resource resource) {
      super(resource);
      this.mode = mode;
    }

    /**
     * crossReference walks the resource and records matches into this map; done then drops the
     * traversal input, and convert still reads the results.
     */
    public void perform() {
      crossReference();
      done();
    }

    /**
     * Returning false keeps proxies unresolved, so referenced files are not loaded and the IDs
     * come from the proxy itself.
     */
    protected boolean resolve() {
      return false;
  }

    /**
     * Process the proxy setting, check if it is of interest or not.
     */
    protected boolean crossReference(EObject eObject, EReference eReference, EObject crossReferencedEObject) {

      String eltID = CacheHelper.extractEltID(crossReferencedEObject);
      String fileID = CacheHelper.extractFileID(crossReferencedEObject);

      // A target without either ID cannot match the replaced element and is not recorded.
      if (eltID == null || fileID == null) {
        return false;
      }

      // not our candidate . Move on
    if (!fileID.equals(replacedFileID) ||  !eltID.equals(replacedEltID)) {
       return false;
    }

      // Returning true records the setting under crossReferencedEObject as key, and convert later
      // iterates those keys.
      switch (mode) {
      case PROC:
        if (eObject instanceof ActionProcessRef &&
            eReference == ProcPackage.eINSTANCE.getActionProcessRef_TargetName()) {
          return true;
        }
        return false;

      case MAP:
        if (eObject instanceof Template &&
            eReference == MapPackage.eINSTANCE.getTemplate_Process()) {
          return true;
        }
        return false;

      // MD accepts both the single Ref and the multi-valued Refs; convert handles these two cases
      // differently.
      case MD:
        if (eObject instanceof Attribute &&
            (eReference == MdPackage.eINSTANCE.getAttribute_Ref()
            || eReference == MdPackage.eINSTANCE.getAttribute_Refs())
        ) {
          return true;
        }
        return false;

      case TPC:
        if (eObject instanceof com.torrimex.tpc.Template &&
            eReference == TpcPackage.eINSTANCE.getTemplate_Ref()) {
          return true;
        }
        return false;

      default:
        return false;

    }
  }
  }

  private Collection<IFile> usageFiles;
  private URI replacementURI;
  private String replacedFileID;
  private String replacedEltID;
  /**
   * A new set is created in each replace call and shared by every convert call within it.
   */
  ResourceSet rs;

  public ProcUsageReplacer(Collection<IFile> toUpdate, URI replacedObjectURI, URI replacementObjectURI) {
    this.usageFiles = toUpdate;

    // Both IDs come from the fragment alone and are compared against the IDs CacheHelper extracts
    // from each referenced object.
    this.replacedEltID = CacheHelper.extractEltID(replacedObjectURI.fragment());
    this.replacedFileID = CacheHelper.extractFileID(replacedObjectURI.fragment());
    // Only the replacement's fragment is kept, placed after a fixed base, and that URI is used for
    // every proxy convert creates.
    this.replacementURI = URI.createURI("foo#" + replacementObjectURI.fragment());
  }

  /**
   * @return a map containing the byte arrays of the files to modify. Those byte arrays hold the new content of the
   *         files
   */

  public Map<IFile, ByteArrayOutputStream> replace() throws Exception {
    Map<IFile, ByteArrayOutputStream> cachedResults = new HashMap<IFile, ByteArrayOutputStream>();

    // A fresh set per call means resources loaded by an earlier replace are not reused.
    this.rs = new ResourceSetImpl();
    rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE", Boolean.TRUE);
    rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING, Boolean.TRUE);
    rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
    rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_REF_SYNC", Boolean.TRUE);

    for (IFile usageFile : usageFiles) {
      try {
        // The first failing file aborts the whole call; its path is added to the message and
        // results gathered so far are dropped.
        cachedResults.put(usageFile, convert(usageFile));
      } catch (Exception ex) {
        throw new Exception("Failed to refactor the file " + usageFile.getFullPath(), ex);
      }
    }

    return cachedResults;

  }

  /**
   * @throws IOException
   */
  private ByteArrayOutputStream convert(IFile usageFile) throws IOException {
    // The file is loaded on demand through its EMF URI in the shared set.
    Resource resource = rs.getResource(Util.convertIFileToEMFURI(usageFile), true);

    Mode mode = null;

    // proxy pointing at the replacement element
    EObject replacementProxy = XMLTypeFactory.eINSTANCE.createAnyType();
    ((InternalEObject)replacementProxy).eSetProxyURI(replacementURI);

    // The extension decides the Mode: proc, map, tpc or md.
    if (usageFile.getFileExtension().equals("proc")) {
      mode = Mode.PROC;
    } else if (usageFile.getFileExtension().equals("map")) {
      mode = Mode.MAP;
    } else if (usageFile.getFileExtension().equals("tpc")) {
      mode = Mode.TPC;
    } else if (usageFile.getFileExtension().equals("md")) {
      mode = Mode.MD;
    }


    CustomCrossReferencer referencer = new CustomCrossReferencer(mode, resource);
    referencer.perform();

    // Each key is a referenced object that matched, and its settings are every recorded reference
    // to it in this file.
    for (EObject key : referencer.keySet()) {
      for (EStructuralFeature.Setting setting : referencer.get(key)) {
        // Every recorded single reference in this file is pointed at the same proxy object. A new
        // proxy is made for each file.
        EStructuralFeature feature = setting.getEStructuralFeature();
        if (feature.isMany()) {
          // A list only takes objects of its type (Refs holds MdNodes), so its entry is replaced
          // by a proxy of the replaced entry's class.
          EObject entryProxy = EcoreUtil.create(key.eClass());
          ((InternalEObject) entryProxy).eSetProxyURI(replacementURI);
          @SuppressWarnings("unchecked")
          List<Object> values = (List<Object>) setting.getEObject().eGet(feature);
          // The entry is replaced in place, keeping list order: Refs [a, key, b] becomes [a,
          // proxy, b].
          values.set(values.indexOf(key), entryProxy);
        } else {
          // A single-valued reference is set directly to the file's shared AnyType proxy.
          setting.getEObject().eSet(feature, replacementProxy);
        }
      }
    }
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // The resource is saved to memory with no options, and the buffer becomes this file's new
    // content.
    resource.save(bos, Collections.emptyMap());

    return bos;

  }

}
