// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.properties.sections.AbstractModelerPropertySection (called members only).
package org.eclipse.gmf.runtime.diagram.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A property section of the selected model elements (edit parts and adaptables are taken as their
 * semantic elements). While shown, it listens to the editing domain of its element: each change
 * (getFilter()) of a selected element (isCurrentSelection) goes to update, which refreshes it.
 */
public abstract class AbstractModelerPropertySection extends AbstractPropertySection {

	private final List<EObject> eObjectList = new ArrayList<EObject>();
	private final List<Object> input = new ArrayList<Object>();
	private EObject eObject;
	private TabbedPropertySheetPage tabbedPropertySheetPage;
	private boolean disposed;
	private TransactionalEditingDomain listenedDomain;

	private final ResourceSetListener listener = new ResourceSetListener() {
		public NotificationFilter getFilter() {
			return AbstractModelerPropertySection.this.getFilter();
		}

		public Command transactionAboutToCommit(ResourceSetChangeEvent event) {
			return null;
		}

		public void resourceSetChanged(ResourceSetChangeEvent event) {
			for (Notification notification : event.getNotifications()) {
				if (notification.getNotifier() instanceof EObject) {
					EObject element = (EObject) notification.getNotifier();
					if (isCurrentSelection(notification, element)) {
						update(notification, element);
					}
				}
			}
		}

		public boolean isAggregatePrecommitListener() {
			return false;
		}

		public boolean isPrecommitOnly() {
			return false;
		}

		public boolean isPostcommitOnly() {
			return true;
		}
	};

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
				EObject adapted = adapt(o);
				if (adapted != null) {
					eObjectList.add(adapted);
				}
			}
		}
		setEObject(eObjectList.isEmpty() ? null : eObjectList.get(0));
	}

	/** The semantic element of a selected object (an edit part, an EObject or an adaptable). */
	protected EObject adapt(Object object) {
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

	/** The selected objects, as selected. */
	@SuppressWarnings("rawtypes")
	protected List getInput() {
		return input;
	}

	protected Object getPrimarySelection() {
		return input.isEmpty() ? null : input.get(0);
	}

	protected void setEObject(EObject object) {
		this.eObject = object;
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

	/** The changes the section is told of while shown. */
	public NotificationFilter getFilter() {
		return NotificationFilter.NOT_TOUCH;
	}

	/** Whether a change of the element concerns the selection. */
	protected boolean isCurrentSelection(Notification notification, EObject element) {
		return element != null && (element == getEObject() || getEObjectList().contains(element));
	}

	/** A change of a selected element: the section is refreshed on the UI thread. */
	public void update(Notification notification, EObject element) {
		// This stub schedules a refresh on any call and checks only disposal, whereas GMF's update
		// first checks that the element is still in the selection and that the notifier has not
		// been deleted.
		Display display = Display.getDefault();
		display.asyncExec(new Runnable() {
			public void run() {
				if (!isDisposed()) {
					refresh();
				}
			}
		});
	}

	@Override
	public void aboutToBeShown() {
		super.aboutToBeShown();
		TransactionalEditingDomain domain = getEditingDomain();
		if (domain != listenedDomain) {
			stopListening();
			if (domain != null) {
				domain.addResourceSetListener(listener);
			}
			listenedDomain = domain;
		}
	}

	@Override
	public void aboutToBeHidden() {
		stopListening();
		super.aboutToBeHidden();
	}

	private void stopListening() {
		if (listenedDomain != null) {
			listenedDomain.removeResourceSetListener(listener);
			listenedDomain = null;
		}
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
		stopListening();
		disposed = true;
		super.dispose();
	}
}
