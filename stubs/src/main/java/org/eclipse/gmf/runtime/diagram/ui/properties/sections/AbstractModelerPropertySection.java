// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection (called members only).
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/** A property section of the selected model elements (edit parts are taken as their semantic elements). */
public abstract class AbstractModelerPropertySection extends AbstractPropertySection {

	private final List<EObject> eObjectList = new ArrayList<EObject>();
	private final List<Object> input = new ArrayList<Object>();
	private EObject eObject;
	private TabbedPropertySheetPage tabbedPropertySheetPage;
	private boolean disposed;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		this.tabbedPropertySheetPage = aTabbedPropertySheetPage;
	}

	protected TabbedPropertySheetPage getTabbedPropertySheetPage() {
		return tabbedPropertySheetPage;
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		eObjectList.clear();
		input.clear();
		if (selection instanceof IStructuredSelection) {
			for (Object o : ((IStructuredSelection) selection).toList()) {
				input.add(o);
				EObject unwrapped = unwrap(o);
				if (unwrapped != null) {
					eObjectList.add(unwrapped);
				}
			}
		}
		setEObject(eObjectList.isEmpty() ? null : eObjectList.get(0));
	}

	/** The selected objects, as selected. */
	protected List<Object> getInput() {
		return input;
	}

	protected Object getPrimarySelection() {
		return input.isEmpty() ? null : input.get(0);
	}

	protected void setEObject(EObject object) {
		this.eObject = object;
	}

	/** The semantic element of a selected object (an edit part, an EObject or an adaptable). */
	protected EObject unwrap(Object object) {
		if (object instanceof IGraphicalEditPart) {
			return ((IGraphicalEditPart) object).resolveSemanticElement();
		}
		if (object instanceof EObject) {
			return (EObject) object;
		}
		if (object instanceof org.eclipse.core.runtime.IAdaptable) {
			return ((org.eclipse.core.runtime.IAdaptable) object).getAdapter(EObject.class);
		}
		return null;
	}

	protected EObject getEObject() {
		return eObject;
	}

	protected List<EObject> getEObjectList() {
		return eObjectList;
	}

	protected TransactionalEditingDomain getEditingDomain() {
		return getEObject() == null ? null : TransactionUtil.getEditingDomain(getEObject());
	}

	/** Runs the runnable in a read-only transaction of the element's domain. */
	protected void executeAsReadAction(Runnable runnable) {
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain == null) {
			runnable.run();
			return;
		}
		try {
			domain.runExclusive(runnable);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	protected boolean isReadOnly() {
		TransactionalEditingDomain domain = getEditingDomain();
		return domain != null && getEObject().eResource() != null && domain.isReadOnly(getEObject().eResource());
	}

	protected boolean isDisposed() {
		return disposed;
	}

	@Override
	public void dispose() {
		disposed = true;
		super.dispose();
	}
}
