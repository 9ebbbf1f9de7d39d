// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.commands.SetPropertyCommand.
package org.eclipse.gmf.runtime.diagram.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/** Sets a property of a view, named "package.Class.feature" (e.g. notation.DrawerStyle.collapsed). */
public class SetPropertyCommand extends AbstractTransactionalCommand {

	private final IAdaptable viewAdapter;
	private final String propertyId;
	private final Object value;

	public SetPropertyCommand(TransactionalEditingDomain editingDomain, String label, IAdaptable viewAdapter,
			String propertyId, Object value) {
		super(editingDomain, label, null);
		this.viewAdapter = viewAdapter;
		this.propertyId = propertyId;
		this.value = value;
	}

	/** The feature that a property ID names. */
	public static EStructuralFeature getFeature(String propertyId) {
		String[] parts = propertyId.split("\\."); //$NON-NLS-1$
		if (parts.length != 3) {
			return null;
		}
		// Only names in the notation package resolve in this stub, so any other package prefix
		// gives a null feature; GMF looks the package up among all registered packages.
		EPackage ePackage = NotationPackage.eINSTANCE.getName().equals(parts[0]) ? NotationPackage.eINSTANCE : null;
		EClassifier eClass = ePackage == null ? null : ePackage.getEClassifier(parts[1]);
		return eClass instanceof EClass ? ((EClass) eClass).getEStructuralFeature(parts[2]) : null;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		View view = viewAdapter.getAdapter(View.class);
		EStructuralFeature feature = getFeature(propertyId);
		if (view == null || feature == null) {
			return CommandResult.newErrorCommandResult("No property " + propertyId); //$NON-NLS-1$
		}
		ViewUtil.setStructuralFeatureValue(view, feature, value);
		return CommandResult.newOKCommandResult();
	}
}
