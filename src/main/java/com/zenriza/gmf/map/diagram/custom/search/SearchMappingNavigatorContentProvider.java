/*
 * Supplies flat content for a search navigator over a Map. When the input becomes a Map,
 * inputChanged creates a user job that walks the map's direct contents. The job collects
 * variables, clauses, templates and containers, placing each container's logical fields and target
 * filters right after it. It stores the result in the shared data array and then refreshes the
 * viewer on the UI thread. A post-commit listener on the map's editing domain reschedules the job
 * when a filtered feature changes, and is removed when the input changes. getElements returns the
 * last finished result or an empty array; elements have no children and no parents.
 */
package com.zenriza.gmf.map.diagram.custom.search;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;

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

/**
 * Flat search content for a Map: containers with their logical fields and
 * target filters, plus variables, clauses and templates. The content is
 * computed in a background job and recomputed when fields, containers or
 * their names/aliases change.
 *
 */
public class SearchMappingNavigatorContentProvider implements ICommonContentProvider {

	/**
	 * Returned by getElements while no result has been computed yet.
	 */
	public static final Object[] EMPTY_ARRAY = new Object[0];
	/**
	 * The current job. A run compares itself with this field so that results from a replaced job
	 * are dropped.
	 */
	private Job job = null;
	/**
	 * Written on the job's thread and read by getElements; null means no finished result.
	 */
	private Object [] data = null;
	private Viewer myViewer;
	
	public void restoreState(IMemento aMemento) {
	}

	public void saveState(IMemento aMemento) {
	}
	
	private ResourceSetListener rsListener = new ResourceSetListener() {
		// Changes to container fields, the map's top-level lists, names, aliases and field parents
		// trigger a recompute; other model changes are ignored.
		private NotificationFilter filter = 
			NotificationFilter.createFeatureFilter(IContainer.class, MapPackage.eINSTANCE.getDatastore_ComputedField().getFeatureID())
			.or(NotificationFilter.createFeatureFilter(IContainer.class, MapPackage.eINSTANCE.getDatastore_Field().getFeatureID())
					.or(NotificationFilter.createFeatureFilter(IContainer.class, MapPackage.eINSTANCE.getQuery_Field().getFeatureID()))
					.or(NotificationFilter.createFeatureFilter(IContainer.class, MapPackage.eINSTANCE.getQuery_ComputedField().getFeatureID()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Template()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Datastore()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Query()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Filter()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Join()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Variable())))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getField_Name()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Alias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_Alias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_Alias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getField_Parent()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQueryField_Name()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Alias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_ComputedAlias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_ComputedAlias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getVariable_Alias()))
					.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getTemplate_Name()));
			
		
		public NotificationFilter getFilter() {
			return filter;
		}
		
		public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
			return null;
		}

		public void resourceSetChanged(ResourceSetChangeEvent event) {
			// Interrupts a running walk and schedules the job again, so the content is rebuilt
			// from the committed state.
			if (job != null) {
				Thread t = job.getThread();
				if (t!=null) t.interrupt();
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
			// Post-commit only, so the rebuild sees changes after they are committed.
			return true;
		}
	};
	
	public void inputChanged(final Viewer viewer, Object oldInput, final Object newInput) {
		// Setting the same input again keeps the current job, data and listener.
		if (oldInput == newInput) return;
		myViewer = viewer;
		if (oldInput instanceof Map) {
			// Detaches the listener from the old map's editing domain so that its changes no
			// longer trigger rebuilds.
			TransactionalEditingDomain ed = TransactionUtil.getEditingDomain((Map)oldInput);
			if (ed != null) ed.removeResourceSetListener(rsListener);
		}
		// Cancels the old job and clears data, so getElements returns the empty array until the
		// new run finishes.
		if (job != null) job.cancel();
		job = null;
		data = null;
		if (newInput instanceof Map) {
				job = new Job(Messages.SearchMappingNavigatorContentProvider_0) {

					@Override
					protected IStatus run(IProgressMonitor monitor) {
						// Captures the job because this inside the ISafeRunnable refers to the
						// runnable, not the job.
						final Job self = this;
						monitor.beginTask(Messages.SearchMappingNavigatorContentProvider_1, IProgressMonitor.UNKNOWN);
						SafeRunner.run(new ISafeRunnable() {
							
							public void run() throws Exception {
								List <EObject> l = new ArrayList<EObject>();
								// Only direct children of the map are visited.
								for (EObject o:((Map)newInput).eContents()){
									if (o instanceof Variable || o instanceof Clause || o instanceof Template) {
										l.add(o);
									} else if (o instanceof IContainer) {
										l.add(o);
										// A container is followed by its fields and then its
										// filters; container C with fields f1, f2 and filter t
										// yields C, f1, f2, t.
										l.addAll(((IContainer) o).getAllLogicalField());
										l.addAll(((IContainer) o).getTargetFilter());
									
									}
								}
								
								// A run whose job has since been replaced does not publish its
								// list.
								if (job == self) data = l.toArray(new Object[l.size()]);
								// Viewer refreshes must run on the UI thread, so the refresh is
								// posted there asynchronously.
								Display.getDefault().asyncExec(new Runnable() {
									public void run() {
										if (myViewer != null) myViewer.refresh();
									}
								});
								
							}
							
							// Exceptions from the walk are dropped here, leaving data as it was
							// before this run.
							public void handleException(Throwable exception) {
							}
						});
						// A cancelled run that is still current clears data, so getElements
						// returns the empty array until the next run finishes.
						if (monitor.isCanceled()) {
							 if (job == this) data = null;
							return Status.CANCEL_STATUS;
						} else return Status.OK_STATUS;
					}
				};
				// Marks the job as user-initiated, so its progress is shown to the user.
				job.setUser(true);
				job.schedule();
				TransactionalEditingDomain ed = TransactionUtil.getEditingDomain((Map)newInput);
				// The listener is registered only if the new map has a transactional editing
				// domain.
				if (ed != null) ed.addResourceSetListener(rsListener);
		}
	}

	public Object[] getElements(Object inputElement) {
		// data stays null until the first run finishes or after a cancellation, and getElements
		// then returns EMPTY_ARRAY.
		if (data != null) return data;
		return EMPTY_ARRAY;
	}

	public void dispose() {
		// Cancelling on dispose, together with clearing myViewer, stops a finishing run from
		// refreshing a disposed viewer.
		if (job != null) {
			job.cancel();
			job = null;
		}
		data = null;
		myViewer = null;
	}

	
	public boolean hasChildren(Object element) {
		return false;
	}

	
	public Object[] getChildren(Object parentElement) {
		// For a Map this returns the current data array, which is null before any run has
		// finished.
		if (parentElement instanceof Map) return data;
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public void init(ICommonContentExtensionSite aConfig) {
	}

}
