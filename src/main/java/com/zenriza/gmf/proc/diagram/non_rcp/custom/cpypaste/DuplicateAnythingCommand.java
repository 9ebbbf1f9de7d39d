/*
 * Copies every object in the copy/paste buffer with EMF's copier, then places each copy according
 * to the ItemOrigin it was buffered with. Views go into the diagram, note attachment edges are set
 * aside for the paste to recreate, and everything else goes into the diagram's semantic element. A
 * copy whose class has an ID attribute gets a new random ID when it would otherwise share the
 * original's. Copied Actions and Parameters are renamed against the names already in the target
 * container. The paste command reads getDuplicated and noteAttachmentDuplicate after execution,
 * and only doExecuteWithResult fills them.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste.CustomClipboardSupportGlobalActionHandler.ItemOrigin;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.clipboard.core.ClipboardSupportUtil;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Duplicate command for the contents of the copy/paste buffer, which keeps track
 * of each duplicate by the origin it was buffered with.
 * 
 * Duplicated views are added to the diagram, other elements to the diagram's
 * element; duplicated note attachments are kept aside so they can be recreated
 * later.
 */
@SuppressWarnings("restriction")
public class DuplicateAnythingCommand extends DuplicateEObjectsCommand {

	/**
	 * The diagram's semantic element; copies that are not views are appended here, and new names
	 * are checked against its direct contents.
	 */
	private EObject targetContainer;
	/**
	 * Receives the copied views.
	 */
	private Diagram diagram;
	// map of each {container + feature} to the duplicate created
	private Map<ItemOrigin, EObject> duplicatedObjects;
	
	// stores note attachments for later regeneration:
	// the duplicated edge mapped to the copy of its target element
	HashMap<Edge, EObject> noteAttachmentDuplicate;

	/**
	 * Tags passed to rename and generateCopyName to select which type's names are compared.
	 */
	private static final int EOBJECT_ACTION = 1;
	private static final int EOBJECT_PARAMETER = 2;
	
	public DuplicateAnythingCommand(TransactionalEditingDomain editingDomain,
			Diagram diagram) {
	    // The buffered objects become the objects to duplicate, with the diagram's element as the
	    // target.
	    super(editingDomain, Messages.CustomClipboardSupportGlobalActionHandler_7,
				CopyPasteBuffer.INSTANCE.getBuffered(), new HashMap(), diagram.getElement());
		duplicatedObjects = new HashMap<ItemOrigin, EObject>();
		noteAttachmentDuplicate =  new HashMap<Edge, EObject>();
		this.diagram = diagram;
		this.targetContainer = diagram.getElement();
	}


    public Map<ItemOrigin, EObject> getDuplicated() {
		return duplicatedObjects;
	}

	@Override
	public boolean canExecute() {
	    // every buffered element's containment feature must be many-valued
	    // on the target container
		for (Iterator iter = getObjectsToBeDuplicated().iterator(); iter
				.hasNext();) {
			EObject original = (EObject) iter.next();
			// The feature is the one the object was contained by when it was buffered; it is
			// checked against targetContainer, so a single-valued feature blocks the whole paste.
			EReference reference = CopyPasteBuffer.INSTANCE.buffer
					.get(original).containmentFeature;

			if (!FeatureMapUtil.isMany(targetContainer, reference)) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void doUpdate(EObject original, EObject duplicate) {
		// Only Actions and Parameters are renamed; other copies keep their copied names.
		if (duplicate instanceof Action) {
			rename(duplicate, EOBJECT_ACTION);
		} else if (duplicate instanceof Parameter){
			rename(duplicate, EOBJECT_PARAMETER);
		}
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        try {
            // copyAll copies each object with its whole containment tree, and copyReferences then
            // points references among the copied objects at their copies.
            EcoreUtil.Copier copier = new EcoreUtil.Copier();
            copier.copyAll(getObjectsToBeDuplicated());
            copier.copyReferences();
            // Records every copy, nested contents included, in the map returned as the result.
            getAllDuplicatedObjectsMap().putAll(copier);
             
            // go through the list of all objects to be duplicated
            // add them to the duplicates list as well as appending
            for (Iterator i = getObjectsToBeDuplicated().iterator(); i.hasNext();) {
                EObject original = (EObject) i.next();
                EObject duplicate = copier.get(original);
                // Every top-level copy is recorded under its origin, even one that the checks
                // below keep from being appended anywhere.
                duplicatedObjects.put(CopyPasteBuffer.INSTANCE.buffer.get(original), duplicate);
                EReference reference = CopyPasteBuffer.INSTANCE.buffer.get(original).containmentFeature;
                if (reference != null) {
                    // The many-valued and append checks use the origin's container, while the copy
                    // itself is appended to diagram or targetContainer.
                    if (FeatureMapUtil.isMany(CopyPasteBuffer.INSTANCE.buffer.get(original).container, reference)) {
                        if (ClipboardSupportUtil
                                .isOkToAppendEObjectAt(
                                        CopyPasteBuffer.INSTANCE.buffer.get(
                                                original).container,
                                        reference, duplicate)) {
                            if (duplicate instanceof Edge) {
                                // The edge is not appended here; the value is null when the edge's
                                // target element was not among the copied objects, and the paste
                                // then skips that attachment.
                                noteAttachmentDuplicate.put((Edge) duplicate, copier.get(
                                        ((Edge) original).getTarget().getElement()));
                            } else if (duplicate instanceof View) {
                                // Copy views to the diagram
                                ClipboardSupportUtil.appendEObjectAt(diagram, reference,
                                        duplicate);
                            } else {
                                ClipboardSupportUtil.appendEObjectAt(targetContainer, reference,
                                        duplicate);
                            }
                        }
                    }
                }
            }
            // give duplicates fresh ids and update their names so they are not duplicated
            for (Map.Entry<EObject, EObject> entry : copier.entrySet()) {
                EObject duplicate = entry.getValue();
                // Nested copies are covered too, since the copier maps every copied object; a copy
                // gets a new UUID string when the original's ID was null or the copy still holds
                // the same value, as it does right after copying.
                EAttribute idFeature = duplicate.eClass().getEIDAttribute();
                if (idFeature != null) {
                    Object duplicateId = duplicate.eGet(idFeature);
                    Object originalId = entry.getKey().eGet(idFeature);
                    if (originalId == null || originalId.equals(duplicateId)) {
                        duplicate.eSet(duplicate.eClass().getEIDAttribute(), UUID.randomUUID().toString());
                    }
                }
               // Renaming runs after all copies were appended, so a copy placed in targetContainer
               // finds its own name among the existing ones and gets a numbered name; a later copy
               // with the same name also sees the earlier copy's new name.
               doUpdate(entry.getKey(), duplicate);                
            }
            // Runs only when every step above succeeded; an exception anywhere becomes an error
            // result and skips this hook.
            doPostCopy();
            return CommandResult.newOKCommandResult(getAllDuplicatedObjectsMap());
        } catch (Exception ex) {
            return CommandResult.newErrorCommandResult(ex);
        }
    }
	
	// hook for subclasses
	protected void doPostCopy() {
		// do nothing by default
	}

	private void rename(EObject object, int eObjectType) {

		switch (eObjectType) {
		case EOBJECT_ACTION:
			((Action) object)
					.setName(generateCopyName(((Action) object).getName(),
							eObjectType));
			break;
		case EOBJECT_PARAMETER:
			((Parameter) object)
					.setName(generateCopyName(((Parameter) object).getName(),
							eObjectType));
			break;
		}
	}

	/**
	 * Only direct contents of targetContainer with the same type are compared; nested objects are
	 * not looked at.
	 */
	private String generateCopyName(String name, int eObjectType) {
		NameGenerator gen = new NameGenerator(name);

		for (EObject o : targetContainer.eContents()) {
			String currentName = null;
			if (eObjectType == EOBJECT_ACTION && o instanceof Action) {
				currentName = ((Action) o).getName();
			} else if (eObjectType == EOBJECT_PARAMETER && o instanceof Parameter) {
				currentName = ((Parameter) o).getName();
			}
			if (currentName != null) {
				gen.addName(currentName);
			}
		}
		return gen.generate();
	}
}
