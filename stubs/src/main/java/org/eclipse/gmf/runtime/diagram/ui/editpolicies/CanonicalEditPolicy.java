// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.editpolicies.CanonicalEditPolicy (called members only).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.core.listener.DiagramEventBroker;
import org.eclipse.gmf.runtime.diagram.core.listener.NotificationListener;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.CanonicalStyle;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Keeps the host's child views in step with the semantic children: views of elements no longer
 * there are deleted, views are created for new elements. It refreshes when activated and when
 * the host's element changes (in the features to synchronize, or any when none are named).
 */
public abstract class CanonicalEditPolicy extends AbstractEditPolicy implements NotificationListener {

	/** Adapts to an element and, for String, to the hint of the view to make for it. */
	public static class CanonicalElementAdapter extends EObjectAdapter {
		private final String hint;

		public CanonicalElementAdapter(EObject element, String hint) {
			super(element);
			this.hint = hint;
		}

		@Override
		public <T> T getAdapter(Class<T> adapter) {
			if (adapter == String.class) {
				return adapter.cast(hint);
			}
			return super.getAdapter(adapter);
		}
	}

	private static final java.util.Map<EObject, List<CanonicalEditPolicy>> REGISTRY = new java.util.WeakHashMap<EObject, List<CanonicalEditPolicy>>();

	private EObject listened;
	private boolean active;
	private TransactionalEditingDomain listenedDomain;

	@SuppressWarnings("rawtypes")

	protected abstract List getSemanticChildrenList();

	protected IGraphicalEditPart host() {
		return (IGraphicalEditPart) getHost();
	}

	public boolean isActive() {
		return active;
	}

	/** The semantic element of the host's view. */
	protected EObject getSemanticHost() {
		return resolveSemanticElement();
	}

	protected EObject resolveSemanticElement() {
		return host().resolveSemanticElement();
	}

	/** The features of the host's element whose changes trigger a refresh; null for any. */
	@SuppressWarnings("rawtypes")
	protected Set getFeaturesToSynchronize() {
		return null;
	}

	protected String getDefaultFactoryHint() {
		return null;
	}

	protected String getFactoryHint(org.eclipse.core.runtime.IAdaptable elementAdapter) {
		return getDefaultFactoryHint();
	}

	protected boolean shouldDeleteView(View view) {
		return true;
	}

	protected boolean isOrphaned(Collection<EObject> semanticChildren, View view) {
		return !semanticChildren.contains(view.getElement());
	}

	/** Whether the element may be dropped on the host. */
	protected boolean allowDropElement(Object dropElement) {
		return true;
	}

	protected CanonicalStyle getCanonicalStyle() {
		View view = host().getNotationView();
		return view == null ? null : (CanonicalStyle) view.getStyle(NotationPackage.eINSTANCE.getCanonicalStyle());
	}

	public boolean isEnabled() {
		CanonicalStyle style = getCanonicalStyle();
		return style == null || style.isCanonical();
	}

	@SuppressWarnings("unchecked")
	protected List<View> getViewChildren() {
		View view = host().getNotationView();
		return view == null ? new ArrayList<View>() : new ArrayList<View>(view.getChildren());
	}

	@Override
	public void activate() {
		super.activate();
		active = true;
		listened = resolveSemanticElement();
		listenedDomain = host().getEditingDomain();
		if (listened != null) {
			synchronized (REGISTRY) {
				List<CanonicalEditPolicy> list = REGISTRY.get(listened);
				if (list == null) {
					REGISTRY.put(listened, list = new ArrayList<CanonicalEditPolicy>());
				}
				list.add(this);
			}
		}
		if (listened != null && listenedDomain != null) {
			DiagramEventBroker.getInstance(listenedDomain).addNotificationListener(listened, this);
		}
		refreshOnActivate();
	}

	@Override
	public void deactivate() {
		if (listened != null) {
			synchronized (REGISTRY) {
				List<CanonicalEditPolicy> list = REGISTRY.get(listened);
				if (list != null && list.remove(this) && list.isEmpty()) {
					REGISTRY.remove(listened);
				}
			}
		}
		if (listened != null && listenedDomain != null) {
			DiagramEventBroker.getInstance(listenedDomain).removeNotificationListener(listened, this);
		}
		listened = null;
		active = false;
		super.deactivate();
	}

	/** The active canonical edit policies whose host shows the element. */
	public static List<CanonicalEditPolicy> getRegisteredEditPolicies(EObject element) {
		synchronized (REGISTRY) {
			List<CanonicalEditPolicy> list = REGISTRY.get(element);
			return list == null ? new ArrayList<CanonicalEditPolicy>() : new ArrayList<CanonicalEditPolicy>(list);
		}
	}

	protected void refreshOnActivate() {
		refresh();
	}

	public void notifyChanged(Notification notification) {
		if (active) {
			handleNotificationEvent(notification);
		}
	}

	protected void handleNotificationEvent(Notification event) {
		Set<?> features = getFeaturesToSynchronize();
		if (features == null || features.contains(event.getFeature())) {
			refresh();
		}
	}

	public void refresh() {
		if (isEnabled() && host().getNotationView() != null && resolveSemanticElement() != null) {
			refreshSemantic();
		}
	}

	/** Deletes the orphaned views, creates the missing ones; answers the adapters of the created views. */
	@SuppressWarnings("unchecked")
	protected void refreshSemantic() {
		List<EObject> semanticChildren = new ArrayList<EObject>((List<EObject>) getSemanticChildrenList());
		List<View> orphaned = new ArrayList<View>();
		for (View view : getViewChildren()) {
			if (view.isSetElement() && isOrphaned(semanticChildren, view)) {
				orphaned.add(view);
			}
			semanticChildren.remove(view.getElement());
		}
		boolean changed = deleteViews(orphaned.iterator());
		List<CreateViewRequest.ViewDescriptor> descriptors = new ArrayList<CreateViewRequest.ViewDescriptor>();
		for (EObject element : semanticChildren) {
			descriptors.add(getViewDescriptor(element));
		}
		List<Object> created = new ArrayList<Object>();
		if (!descriptors.isEmpty()) {
			CreateViewRequest request = getCreateViewRequest(descriptors);
			Command command = getCreateViewCommand(request);
			if (command != null && command.canExecute()) {
				executeCommand(command);
				created.addAll((List<Object>) request.getNewObject());
			}
		}
		if (changed || !created.isEmpty()) {
			postProcessRefreshSemantic(created);
		}
	}

	protected CreateViewRequest.ViewDescriptor getViewDescriptor(EObject element) {
		CanonicalElementAdapter adapter = new CanonicalElementAdapter(element, getDefaultFactoryHint());
		return new CreateViewRequest.ViewDescriptor(adapter, Node.class, getFactoryHint(adapter), ViewUtil.APPEND,
				false, host().getDiagramPreferencesHint());
	}

	protected CreateViewRequest getCreateViewRequest(List<? extends CreateViewRequest.ViewDescriptor> descriptors) {
		return new CreateViewRequest(descriptors);
	}

	/** The host's command for the request, or the views created directly in the host's view. */
	protected Command getCreateViewCommand(CreateViewRequest request) {
		Command command = getHost().getCommand(request);
		if (command != null) {
			return command;
		}
		CompositeCommand cc = new CompositeCommand("Create Views"); //$NON-NLS-1$
		for (Object o : request.getViewDescriptors()) {
			CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) o;
			cc.compose(new CreateCommand(host().getEditingDomain(), descriptor, host().getNotationView()));
		}
		return new ICommandProxy(cc.reduce());
	}

	protected void postProcessRefreshSemantic(List<?> createdViews) {
	}

	/** Makes the created views (adapters of views) immutable. */
	protected void makeViewsImmutable(List<?> createdViews) {
		if (createdViews == null) {
			return;
		}
		for (Object o : createdViews) {
			if (o instanceof org.eclipse.core.runtime.IAdaptable) {
				executeCommand(org.eclipse.gmf.runtime.diagram.ui.commands.SetViewMutabilityCommand
						.makeImmutable((org.eclipse.core.runtime.IAdaptable) o));
			}
		}
	}

	protected boolean deleteViews(Iterator<?> views) {
		CompositeCommand cc = new CompositeCommand("Delete Views"); //$NON-NLS-1$
		while (views.hasNext()) {
			View view = (View) views.next();
			if (shouldDeleteView(view)) {
				cc.compose(new DeleteCommand(host().getEditingDomain(), view));
			}
		}
		if (cc.isEmpty()) {
			return false;
		}
		executeCommand(new ICommandProxy(cc.reduce()));
		return true;
	}

	/** Runs a command outside the undo history (the views follow the model, they are not an edit). */
	protected void executeCommand(Command command) {
		// This stub runs the command directly and turns an ExecutionException into an
		// IllegalStateException; GMF instead wraps the command in an EMF operation on the host's
		// editing domain, often unprotected, and logs a failure rather than throwing.
		if (command instanceof ICommandProxy) {
			try {
				((ICommandProxy) command).getICommand().execute(new NullProgressMonitor(), null);
			} catch (ExecutionException e) {
				throw new IllegalStateException(e);
			}
		} else {
			command.execute();
		}
	}
}
