/*
 * Supplies the search viewer with a flat list of an ActionProcess's searchable elements, built on
 * a background job and cached in data. inputChanged stores the viewer, detaches the listener from
 * the old input's editing domain, cancels the old job, then schedules a new job and attaches the
 * listener to the new input's domain. The post-commit listener reschedules the job whenever a
 * watched feature changes, and each run posts a viewer refresh to the UI thread. Until the first
 * run completes, getElements returns an empty array.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi.search;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;

public class SearchProcessNavigatorContentProvider implements ICommonContentProvider {
	private static final Object[] EMPTY_ARRAY = new Object[0];
	/**
	 * Result of the last completed build; null before the first build, after the current job is
	 * canceled, and after dispose.
	 */
	private Object[] data = null;
	/**
	 * Job for the current input; replacing it on an input change is what lets an older run see
	 * that it is stale.
	 */
	private Job job = null;
	private Viewer myViewer;

	private TransactionalEditingDomain editingDomain;

	private ResourceSetListener rsListener = new ResourceSetListener() {
		// Only changes to these action and process features trigger a rebuild; other edits leave
		// the cached list as it is.
		private NotificationFilter filter = NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getAction_Name())
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getAction_Parameter()))
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getAction_MetaDataLink()))
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getActionProcess_ActionCode()))
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getActionProcess_ActionProcessRef()))
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getActionProcess_SubProcess()))
				.or(NotificationFilter.createFeatureFilter(ProcPackage.eINSTANCE.getActionProcess_XslVariable()));

		public NotificationFilter getFilter() {
			return filter;
		}

		public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
			return null;
		}

		// Interrupts a running build and schedules the job again so the list reflects the
		// committed change; does nothing while no job exists.
		public void resourceSetChanged(ResourceSetChangeEvent event) {
			if (job != null) {
				Thread t = job.getThread();
				if (t != null) {
					t.interrupt();
				}
				job.schedule();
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
	public Object[] getElements(Object inputElement) {
		// Before the first job finishes the viewer sees an empty list; it fills on the refresh the
		// job posts.
		if (data != null) {
			return data;
		}
		return EMPTY_ARRAY;
	}

	/**
	 * Flattens one level: the process's parameters, metadata links and XSL variables, then each
	 * direct child action followed by its own parameters and links. Example: a process with one
	 * parameter and actions A (two parameters) and B yields [param, A, A.p1, A.p2, B]; deeper
	 * actions and the children's XSL variables are left out.
	 */
	private List<EObject> getChildrenList(final Action a) {
		List<EObject> l = new ArrayList<EObject>();
		l.addAll(a.getParameter());
		l.addAll(a.getMetaDataLink());
		if (a instanceof ActionProcess) {
			l.addAll(((ActionProcess) a).getXslVariable());
			for (Action c : ((ActionProcess) a).getAction()) {
				l.add(c);
				l.addAll(c.getParameter());
				l.addAll(c.getMetaDataLink());
			}
			return l;
		} else
			return l;
	}

	private TransactionalEditingDomain getEditingDomain() {
		if (editingDomain != null)
			return editingDomain;
		return null;
	}

	/**
	 * Any ActionProcess parent gets the whole cached list, which is null before the first build;
	 * hasChildren always returns false, so the viewer shows the list flat.
	 */
	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ActionProcess) {
			return data;
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		return false;
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public void dispose() {
		// Detaches the listener and cancels the job; clearing myViewer makes any refresh posted
		// afterwards do nothing.
		if (editingDomain != null) {
			editingDomain.removeResourceSetListener(rsListener);
		}
		if (job != null) {
			job.cancel();
			job = null;
		}
		data = null;
		myViewer = null;
		editingDomain = null;
	}

	@Override
	public void restoreState(IMemento aMemento) {
	}

	@Override
	public void saveState(IMemento aMemento) {
	}

	@Override
	public void init(ICommonContentExtensionSite aConfig) {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, final Object newInput) {
		// Same input: the current list, job and listener stay as they are.
		if (oldInput == newInput) {
			return;
		}
		myViewer = viewer;
		// editingDomain still holds the old input's domain here, since it is reassigned only
		// further down.
		if (oldInput instanceof ActionProcess) {
			TransactionalEditingDomain ed = getEditingDomain();
			if (ed != null)
				ed.removeResourceSetListener(rsListener);
		}
		if (job != null) {
			job.cancel();
		}
		if (newInput instanceof ActionProcess) {

			editingDomain = TransactionUtil.getEditingDomain((EObject) newInput);
			job = new Job(Messages.SearchProcessNavigatorContentProvider_0) {

				@Override
				protected IStatus run(IProgressMonitor monitor) {
					// A job replaced by a later input writes nothing, so it cannot overwrite the list of
					// the new input.
					final Job thisJob = this;
					// The amount of work is unknown, so progress is shown as indeterminate.
					monitor.beginTask(Messages.SearchProcessNavigatorContentProvider_1, IProgressMonitor.UNKNOWN);
					SafeRunner.run(new ISafeRunnable() {
						@Override
						public void handleException(Throwable exception) {
						}

						@Override
						public void run() throws Exception {
							List<EObject> l = new ArrayList<EObject>();
							l.addAll(getChildrenList((ActionProcess) newInput));
							if (job == thisJob) {
								data = l.toArray(new Object[l.size()]);
							}
							// The refresh must run on the UI thread; the null check covers a
							// dispose that happened before this runnable ran.
							Display.getDefault().asyncExec(new Runnable() {

								@Override
								public void run() {
									if (myViewer != null) {
										myViewer.refresh();
									}
								}
							});
						}
					});
					// On cancellation the current job clears the list; a job already replaced
					// leaves the new input's data alone.
					if (monitor.isCanceled()) {
						if (job == this) {
							data = null;
						}
						return Status.CANCEL_STATUS;
					}
					return Status.OK_STATUS;
				}
			};
			// Marked as a user job, so the platform shows its progress to the user.
			job.setUser(true);
			job.schedule();

			// Looks the domain up again rather than reading editingDomain; when it is null no
			// listener is attached and the list is built only once for this input.
			TransactionalEditingDomain ed = TransactionUtil.getEditingDomain((EObject) newInput);
			if (ed != null)
				ed.addResourceSetListener(rsListener);
		}

	}

}
