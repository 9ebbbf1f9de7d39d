// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand (called members only).
package org.eclipse.gmf.runtime.emf.type.core.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Removes an element from its container and every reference to it (or its contents) in its
 * resource set; the notation views of these elements are destroyed.
 */
public class DestroyElementCommand extends EditElementCommand {

	public DestroyElementCommand(DestroyElementRequest request) {
		super(request.getLabel(), request.getElementToDestroy(), request);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		destroy(getElementToEdit());
		return CommandResult.newOKCommandResult();
	}

	/** Removes the object and the references that other objects hold to it or to its contents. */
	@SuppressWarnings("unchecked")
	public static void destroy(EObject destructee) {
		if (destructee == null) {
			return;
		}
		Resource resource = destructee.eResource();
		if (resource != null) {
			List<EObject> gone = new ArrayList<EObject>();
			gone.add(destructee);
			for (Iterator<EObject> it = destructee.eAllContents(); it.hasNext();) {
				gone.add(it.next());
			}
			Collection<EStructuralFeature.Setting> settings = new ArrayList<EStructuralFeature.Setting>();
			Map<EObject, Collection<EStructuralFeature.Setting>> usages = resource.getResourceSet() != null
					? EcoreUtil.UsageCrossReferencer.findAll(gone, resource.getResourceSet())
					: EcoreUtil.UsageCrossReferencer.findAll(gone, resource);
			for (Collection<EStructuralFeature.Setting> l : usages.values()) {
				settings.addAll(l);
			}
			for (EStructuralFeature.Setting setting : settings) {
				EStructuralFeature feature = setting.getEStructuralFeature();
				if (!feature.isChangeable() || feature.isDerived() || gone.contains(setting.getEObject())) {
					continue;
				}
				if (feature == NotationPackage.Literals.VIEW__ELEMENT) {
					// the views of a destroyed element go with it
					ViewUtil.destroy((View) setting.getEObject());
					continue;
				}
				if (feature.isMany()) {
					((Collection<EObject>) setting.get(false)).removeAll(gone);
				} else {
					setting.unset();
				}
			}
		}
		EcoreUtil.remove(destructee);
	}
}
