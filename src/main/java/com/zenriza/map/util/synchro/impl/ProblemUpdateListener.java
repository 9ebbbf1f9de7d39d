/*
 * Revalidates a whole map after any committed transaction that changes an object in a map
 * resource. Annotation changes, RESOLVE events and event type -8888 are ignored. One shared EMF
 * batch validator checks the map, walked by a custom traversal strategy. During each run the map's
 * UDF variable conflict state is registered as an OSGi service. The resulting statuses are grouped
 * into RProblem entries on the reference items. The map's error counter is then adjusted, a
 * problem-changed notification is sent on the map reference, and the map file's problem markers
 * are replaced.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.Clause;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.impl.RMapImpl;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.validation.ProblemValidationStatus;
import com.zenriza.map.validation.UDFVariableConflictState;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.ResourceMarkers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ITraversalStrategy;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.osgi.framework.ServiceRegistration;

/**
 * Listen to mapping model change to validate problems
 *
 */
@SuppressWarnings("restriction")
public class ProblemUpdateListener implements ResourceSetListener {

    /**
     * Feeds the validator every object under a set of disjoint roots, reports progress, and says
     * when the client context changes. Its state lives only from startTraversal until clear.
     */
    private class CustomTraversalStrategy implements ITraversalStrategy {

        private Set<EObject> roots;
        private boolean contextChanged = true;
        /**
         * Scaling rules for the progress bar: the tick count is divided by 8 until it is at most
         * 2048.
         */
        private static final int PROGRESS_EXPANSION_COEFFICIENT = 8;
        private static final int MAX_PROGRESS_TICKS = 2048;

        public CustomTraversalStrategy() {
            
        }

        /** Iterator on the content of the target objects. */
        private Iterator<? extends EObject> iterator;

        /** The progress monitor to update when elements are read. */
        private IProgressMonitor monitor;

        /**
         * Called after each validation run, so roots, iterator and monitor do not outlive it;
         * hasNext then answers false until the next startTraversal.
         */
        public void clear() {
            monitor = null;
            iterator = null;
            if (roots != null) {
                roots.clear();
            }
            roots = Collections.emptySet();
        }

        @Override
        @SuppressWarnings("unchecked")
        public void startTraversal(Collection traversalRoots, IProgressMonitor progressMonitor) {

            // Weak keys, so the roots set does not keep validated objects alive.
            roots = Collections.newSetFromMap(new WeakHashMap<>());
            roots.addAll(makeTargetsDisjoint(traversalRoots));
            int taskSize = countElements();

            // Whittle down the number of ticks based on the expected unit count for the
            // task
            //
            int scaledSize;
            // Worked example: 20000 elements gives 20000/8 = 2500, still above 2048, then 2500/8 =
            // 312, so the task shows 312 ticks.
            for (scaledSize = taskSize; scaledSize > MAX_PROGRESS_TICKS;
                    scaledSize /= PROGRESS_EXPANSION_COEFFICIENT) {

            }

            progressMonitor.beginTask(getTaskLabel(), scaledSize);

            // When scaling happened, a sub-monitor spreads the full element count over the scaled
            // ticks, so each element still calls worked(1).
            if (scaledSize == taskSize) {
                // This monitor has a tick for every element to be validated
                monitor = progressMonitor;
            } else {
                // This monitor is only a sub-monitor (with scaled ticks) of a monitor in which
                // the element ticks
                //
                monitor = SubMonitor.convert(progressMonitor, scaledSize);
                monitor.beginTask("", taskSize); //$NON-NLS-1$
            }

            iterator = createIterator();
        }

        private Collection<EObject> getRoots() {
            return roots;
        }

        /** The count of elements (objects and features + objects). */
        protected int countElements() {
            int result = 0;

            result = countRecursive(getRoots());
            return result;
        }

        /**
         * Counts the number of elements (objects and features + objects) in the
         * specified collection of objects.
         *
         * @param elements
         *            a collection of EObjects.
         */
        private int countRecursive(Collection<? extends EObject> elements) {
            // Counts each object plus all its descendants. For a root with children a and b, where
            // a has one child: 1 + (2 + 1 + 0) = 4.
            int result = 0;
            result = elements.size();
            for (EObject next : elements) {
                result += countRecursive(next.eContents());
            }

            return result;
        }

        /** Creates a tree iterator to use to perform validation. */
        protected Iterator<EObject> createIterator() {
            // The roots collection itself is the top of the tree, which is why getChildren
            // compares against it; its wrapper iterator flags a context change at each new root.
            return new EcoreUtil.ContentTreeIterator<EObject>(getRoots()) {

                // weak reference to a previously read element, compared by class
                transient WeakReference<EObject> lastRead = null;

                @Override
                public Iterator<EObject> getChildren(Object obj) {

                    if (obj == getRoots()) {
                        return new Iterator<EObject>() {

                            private final Iterator<EObject> delegate = getRoots().iterator();

                            @Override
                            public boolean hasNext() {
                                return delegate.hasNext();
                            }

                            @Override
                            public EObject next() {
                                contextChanged = true;
                                return delegate.next();
                            }

                            @Override
                            public void remove() {
                                delegate.remove();
                            }
                        };
                    } else {
                        return super.getChildren(obj);
                    }
                }

                /**
                 * If the 'next' element has the same class as lastRead, the validation
                 * context is not changed.
                 */
                @Override
                public EObject next() {
                    EObject res = super.next();

                    if (lastRead != null && lastRead.get() != null && lastRead.get().getClass() == res.getClass()) {
                        contextChanged = false;
                        lastRead = new WeakReference<EObject>(res);
                    }
                    return res;
                }
            };
        }

        /**
         * @see org.eclipse.emf.validation.service.ITraversalStrategy#isClientContextChanged()
         */
        @Override
        public boolean isClientContextChanged() {
            // Read by the validator to decide whether constraint contexts must be re-evaluated for
            // the next element.
            return contextChanged;
        }

        /**
         * Take the roots of the object to validate (usually resources) and ensure that
         * they are disjoint.
         *
         * @param objects
         *            a collection of objects to be validated
         * @return A set of disjoint root objects
         */
        private Set<EObject> makeTargetsDisjoint(Collection<? extends EObject> objects) {
            Set<EObject> result = new HashSet<EObject>();
            for (EObject target : objects) {
                // A target is kept only when no other target is an ancestor of it. For a map and a
                // clause inside that map, only the map stays, so no object is visited twice.
                if (!EcoreUtil.isAncestor(objects, ((InternalEObject) target).eInternalContainer())) {
                    result.add(target);
                }
            }

            return result;
        }

        /** Label of the validation task. */
        protected String getTaskLabel() {
            return Messages.ProblemUpdateListener_jobNameValidation;
        }

        @Override
        public boolean hasNext() {
            // False before startTraversal and after clear, because the iterator is null then.
            if (iterator != null && iterator.hasNext()) {
                return true;
            }
            return false;
        }

        /**
         * Returns the next element of the content iterator.
         */
        @Override
        public EObject next() {
            return iterator.next();
        }

        /**
         * Called after an object has been validated. This method simply sends progress
         * to the monitor.
         *
         * @param eObject
         *            the object which was validated
         * @param status
         *            the status of the validation
         */
        @Override
        public void elementValidated(EObject eObject, IStatus status) {
            // No-op once clear has dropped the monitor.
            if (monitor != null) {
                monitor.worked(1);
            }
        }
    }

    /**
     * Eager singleton; the constructor looks up the registry service and sets up the validator
     * once.
     */
    public static final ProblemUpdateListener INSTANCE = new ProblemUpdateListener();

    private IRegistryService registryService;
    /**
     * Shared by every caller of batchValidate; access to it is serialized by locking on the
     * validator itself.
     */
    IBatchValidator batchValidator;
    private Logger logger = LogManager.getLogger(ProblemUpdateListener.class);

    private ProblemUpdateListener() {
        registryService = E4InjectorHelper.getService(IRegistryService.class);
        batchValidator = (IBatchValidator) ModelValidationService.getInstance()
                .newValidator(EvaluationMode.BATCH);
        // Passing constraints also appear in the status tree, and live constraints are evaluated
        // alongside batch ones.
        batchValidator.setReportSuccesses(true);
        batchValidator.setIncludeLiveConstraints(true);
        batchValidator.setTraversalStrategy(new CustomTraversalStrategy());
    }

    @Override
    public NotificationFilter getFilter() {
        // Accepts every notification; the real selection happens in resourceSetChanged.
        return NotificationFilter.ANY;
    }

    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
        return null;
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
        // Only the first qualifying notification is used, so one event triggers at most one map
        // validation, for the map of that notifier's resource.
        Optional<Notification> opt = event.getNotifications().stream()
                .filter(n -> n.getNotifier() instanceof EObject)
                .filter(n -> ((EObject) n.getNotifier()).eResource() instanceof IMapResource)
                .filter(n -> n.getFeature() != MapPackage.eINSTANCE.getMapModelItem_Annotation())
                .filter(n -> n.getEventType() != Notification.RESOLVE)
                .filter(n -> n.getEventType() != -8888).findFirst();
        if (opt.isPresent()) {
            batchValidate(findMap((EObject) opt.get().getNotifier()));
        }
    }

    private Map findMap(EObject o) {
        // The map is the DocumentRoot at the head of the resource contents; any other layout
        // yields null, which batchValidate ignores.
        if (o.eResource() instanceof IMapResource && !o.eResource().getContents().isEmpty()) {
            EObject object = o.eResource().getContents().get(0);
            if (object instanceof DocumentRoot) {
                DocumentRoot root = (DocumentRoot) object;
                return root.getMap();
            }
        }
        return null;
    }

    public void batchValidate(Map map) {
        if (map == null) {
            return;
        }
        List<EObject> targets = new ArrayList<>();
        // Built from the map's API, the registered UDFs and the map's UDF reference, then
        // published for the duration of this run only.
        UDFVariableConflictState state = new UDFVariableConflictState(map.getAPI(),
                registryService.getRegistry(UDF.class), map.getUdfRef());
        Dictionary<String, Object> properties = new Hashtable<>();
        // The pid combines the map id and hashCode, so runs on different maps register separately.
        properties.put("service.pid", map.getId() + "_" + map.hashCode());

        ServiceRegistration<UDFVariableConflictState> registration = null;
        try {
            // A missing bundle or context throws here; the catch below logs it and the finally
            // block still runs.
            registration = Platform.getBundle("com.zenriza.gmf.map").getBundleContext()
                    .registerService(UDFVariableConflictState.class, state, properties);
            targets.add(map);
            IStatus status;
            // The shared validator runs one validation at a time: the builder validates its
            // mappings beside the editors.
            synchronized (batchValidator) {
                status = batchValidator.validate(targets);
            }
            // Problems must be written before markers, because updateMarkers reads the problems
            // just stored.
            updateProblems(status);
            updateMarkers(map);

        } catch (Exception ex) {
            logger.error("Mapping validation failure {}", map.eResource().getURI(), ex);
        } finally {
            if (registration != null) {
                registration.unregister();
                registration = null;
            }
            // The strategy is cleared even when validation failed, so the next run starts with no
            // leftover roots or iterator.
            if (batchValidator != null) {
                synchronized (batchValidator) {
                    ITraversalStrategy s = batchValidator.getTraversalStrategy();
                    if (s instanceof CustomTraversalStrategy) {
                        ((CustomTraversalStrategy) s).clear();
                    }
                }
            }
        }
    }

    /**
     * The problems of the map become the problem markers of its file.
     */
    private void updateMarkers(Map map) {
        // ERROR and WARNING map to the same marker severities, and every other type maps to INFO.
        // Newlines become spaces so each message stays on one marker line.
        List<java.util.Map<String, Object>> markers = new ArrayList<>();
        for (RItem item : map.getMapReference().getProblematicItems()) {
            for (RProblem p : item.getProblem()) {
                markers.addAll(ResourceMarkers.marker(p.getProblemType() == RProblem.Type.ERROR ? IMarker.SEVERITY_ERROR
                        : p.getProblemType() == RProblem.Type.WARNING ? IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO,
                        p.getErrorMessage().replace('\n', ' ')));
            }
        }
        ResourceMarkers.set(map.eResource().getURI(), ResourceMarkers.PROBLEM, markers);
    }

    /**
     * Flattens the status tree depth-first into its ProblemValidationStatus nodes. A multi-status
     * holding A and a nested multi-status holding B yields [A, B]; a multi-status that is itself a
     * ProblemValidationStatus comes before its children.
     */
    private List<ProblemValidationStatus> handleStatus(IStatus status) {
        List<ProblemValidationStatus> l = new ArrayList<>();
        if (status instanceof ProblemValidationStatus) {
            l.add((ProblemValidationStatus) status);
        }
        if (status.isMultiStatus()) {
            for (IStatus s : status.getChildren()) {
                l.addAll(handleStatus(s));
            }
        } else {
            return l;
        }
        return l;

    }

    /**
     * Decides whether an item's errors count toward the map counter. Clauses and logical fields
     * use their own flag. An expression inside a logical field follows that field, except that an
     * enabled field whose container has an empty set descriptor counts as disabled. Everything
     * else counts as enabled.
     */
    private boolean isEnabled(RItem item) {
        if (item instanceof RClause) {
            return ((Clause) item.getDataModel()).isEnable();
        } else if (item instanceof RLogicalField) {
            return ((ILogicalField) item.getDataModel()).isEnable();
        } else if (item instanceof RExpression) {
            EObject obj = item.getDataModel().eContainer();
            if (obj instanceof ILogicalField) {
                ILogicalField logicalField = (ILogicalField) obj;
                if (logicalField.isEnable() && ((IContainer) logicalField.eContainer()).getSetDescriptor().isEmpty()) {
                    return false;
                } else {
                    return ((ILogicalField) item.getDataModel().eContainer()).isEnable();
                }
            }
        }

        return true;
    }

    /**
     * Reconciles each reported item's problems with the new results, keyed by problem code. Items
     * absent from the status keep their problems unchanged.
     */
    public void updateProblems(IStatus status) {
        List<ProblemValidationStatus> l = handleStatus(status);

        HashMap<RItem, HashMap<QName, Set<String>>> problemsByItem = new HashMap<>();

        for (ProblemValidationStatus s : l) {
            RItem it = (RItem) s.getTarget();
            // Groups messages by item, then by code; the sets drop duplicates. Entries with code X
            // and messages "a", "a", "b" become one X problem whose message joins "a" and "b" with
            // ", " in set order, with null messages left out.
            HashMap<QName, Set<String>> problemsByCode = problemsByItem
                    .computeIfAbsent(it, item -> new HashMap<>());
            for (Object o : s.getResultLocus()) {
                Set<String> set = problemsByCode
                        .get(((ProblemValidationStatus.ProblemEntry) o).problemCode());
                if (set == null) {
                    set = new HashSet<>();
                    problemsByCode.put(((ProblemValidationStatus.ProblemEntry) o).problemCode(), set);
                }
                set.add(((ProblemValidationStatus.ProblemEntry) o).message());
            }
        }

        // Resolved once from the first item's model and reused for every item in this status.
        Map map = null;
        for (java.util.Map.Entry<RItem, HashMap<QName, Set<String>>> entry : problemsByItem.entrySet()) {

            if (entry != null) {

                boolean hasRemoved = false;
                boolean hasAdded = false;

                int countRemoved = 0;
                int countAdded = 0;

                if (map == null) {
                    map = findMap(entry.getKey().getDataModel());
                }

                // Drops stored problems whose code was not reported this time; only removed codes
                // starting with "ERROR" on enabled items lower the counter.
                for (Iterator<RProblem> it = entry.getKey().getProblem().iterator(); it.hasNext();) {
                    RProblem p = it.next();
                    if (!entry.getValue().keySet().contains(p.getCode())) {
                        it.remove();
                        hasRemoved = true;
                        // update problemCount
                        if (p.getCode().toString().startsWith("ERROR") && isEnabled(entry.getKey())) { //$NON-NLS-1$
                            countRemoved++;
                        }
                    }
                }

                HashMap<QName, Set<String>> problemMap = entry.getValue();

                for (java.util.Map.Entry<QName, Set<String>> q : problemMap.entrySet()) {

                    RProblem problem = RefFactory.eINSTANCE.createRProblem();
                    problem.setCode(q.getKey());
                    problem.setMessage(
                            q.getValue().stream().filter(s -> s != null).collect(Collectors.joining(", "))); //$NON-NLS-1$
                    // Only a problem the item accepts marks a change and may count as an added
                    // error.
                    if (entry.getKey().addProblem(problem)) {
                        hasAdded = true;
                        // update problemCount
                        if (q.toString().startsWith("ERROR") && isEnabled(entry.getKey())) {
                            countAdded++;
                        }
                    }

                }

                // Counters and notification are touched only for items whose problems changed.
                if (hasRemoved || hasAdded) {
                    updateErrorCounter(map, countAdded, countRemoved, entry.getKey());
                }
            }
        }
    }

    /**
     * Applies the counts one step at a time. With two added and one removed, the counter gets two
     * increments and one decrement, a net +1. A failing decrement is logged and the loop goes on.
     * The ProblemChangedNotification then tells listeners on the map reference which item changed.
     */
    private void updateErrorCounter(Map map, int countAdded, int countRemoved, RItem updatedRefItem) {
        if (map == null) {
            return;
        }
        for (int i = 0; i < countAdded; i++) {
            map.incrementErrorCounter();
        }
        for (int i = 0; i < countRemoved; i++) {
            try {
                map.decrementErrorCounter();
            } catch (Exception e) {
                logger.error("unexpected", e);
            }
        }

        RMap rMap = map.getMapReference();
        rMap.eNotify(new RMapImpl.ProblemChangedNotification((InternalEObject) rMap, updatedRefItem));

    }
    
    @Override
    public boolean isAggregatePrecommitListener() {
        return false;
    }

    @Override
    public boolean isPrecommitOnly() {
        return false;
    }

    @Override
    public boolean isPostcommitOnly() {
        // Post-commit only, so validation sees committed state and transactionAboutToCommit does
        // no work.
        return true;
    }

}
