/*
 * Keeps the problem markers on reference items in step with model edits, as an EMF content adapter
 * that receives the notifications from the tree it is attached to. Each notification goes through
 * a live validator, whose filter decides which features are checked. The resulting status tree is
 * flattened, grouped by target reference item, and used to replace each item's problem codes. For
 * a narrower set of features, additions under a Map also re-run the registered updaters on the
 * map's problematic items. Both validators are created together on the first notification and kept
 * in instance fields, and batchValidate reuses the batch one for a whole map.
 */
package com.zenriza.map.validation;

import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.validation.model.EvaluationMode;
import org.eclipse.emf.validation.service.IBatchValidator;
import org.eclipse.emf.validation.service.ILiveValidator;
import org.eclipse.emf.validation.service.ModelValidationService;
import org.eclipse.emf.validation.util.FilteredCollection.Filter;

/**
 * The only constructor is private, so subclasses can only be declared inside this class, as the
 * anonymous one held by INSTANCE is.
 */
public abstract class LiveValidationContentAdapter extends EContentAdapter
{
    //prevent creation of this class outside of this class
    private LiveValidationContentAdapter()
    {
    }

    /**
     * Created lazily by the first notifyChanged call, then reused for every later notification on
     * this adapter.
     */
    private ILiveValidator validator          = null;
    /**
     * Set up in the same first notifyChanged call as validator, with successes reported and live
     * constraints included in batch runs.
     */
    private IBatchValidator batchValidator     = null;
    
    private static LiveValidationContentAdapter INSTANCE = new LiveValidationContentAdapter(){};

    /**
     * Decides which notifications, after live validation, also re-run the updaters. Features are
     * compared by identity against the package singletons, so only those exact structural features
     * pass.
     */
    private Filter updateFilter = new Filter()
                                              {
        // the validation framework hands in the notification as an Object
        public boolean accept(Object element) { return accept((Notification) element); }

        public boolean accept(Notification element)
        {
            // This list covers set-descriptor and label changes that the live filter below does
            // not list. It leaves out the reference, join and expression features that only the
            // live filter checks.
            if(element.getFeature()==MapPackage.eINSTANCE.getQuery_SetDescriptor() ||
               element.getFeature()==MapPackage.eINSTANCE.getDatastore_SetDescriptor() ||
               element.getFeature()==MapPackage.eINSTANCE.getMap_Datastore() ||  //added a datastore
               element.getFeature()==MapPackage.eINSTANCE.getMap_Query() ||  //added a query
               element.getFeature()==MapPackage.eINSTANCE.getMap_Outliner() ||  //added an outliner
               element.getFeature()==MapPackage.eINSTANCE.getDatastore_ComputedField() ||
               element.getFeature()==MapPackage.eINSTANCE.getDatastore_Field() ||
               element.getFeature()==MapPackage.eINSTANCE.getQuery_Field() ||
               element.getFeature()==MapPackage.eINSTANCE.getQuery_ComputedField() ||
               element.getFeature()==MapPackage.eINSTANCE.getOutliner_Field() ||
               element.getFeature()==MapPackage.eINSTANCE.getOutliner_OutputField() ||
               element.getFeature()==MapPackage.eINSTANCE.getSetDescriptor_Label() ||
               element.getFeature()==MapPackage.eINSTANCE.getClause_Location() ||
               element.getFeature()==MapPackage.eINSTANCE.getMap_Variable())        //added/removed a variable from map  
                return true;
            return false;
        }
                                              };

    /**
     * {@inheritDoc}
     */
    public void notifyChanged(Notification notification)
    {
        // Lets EContentAdapter attach this adapter to added children and detach it from removed
        // ones, so edits deeper in the tree keep arriving here.
        super.notifyChanged(notification);
        if (validator == null)
        {
            // The cast relies on the service returning a live validator when asked for
            // EvaluationMode.LIVE.
            validator = (ILiveValidator) ModelValidationService.getInstance().newValidator(EvaluationMode.LIVE);
            validator.setNotificationFilter(new Filter()
                                            {
                                                // the validation framework hands in the notification as an Object
                                                public boolean accept(Object element) { return accept((Notification) element); }

                                                public boolean accept(Notification element)
                                                {
                                                    // Only notifications on these features reach the
                                                    // live constraints. Besides the structural features
                                                    // that updateFilter also tracks, this list adds
                                                    // usage, join, reference, staging-area and
                                                    // sub-expression features.
                                                    if(element.getFeature()==RefPackage.eINSTANCE.getRUsage_SourceRef() || 
                                                       element.getFeature()==RefPackage.eINSTANCE .getRSourceItem_Usage() ||
                                                       element.getFeature()==RefPackage.eINSTANCE.getRUsage_InternalExpression() ||
                                                       element.getFeature()==MapPackage.eINSTANCE.getClause_Location() ||
                                                       element.getFeature()==MapPackage.eINSTANCE.getJoin_Left()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getJoin_Right()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getDatastore_Ref()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getQuery_StagingArea()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getField_Ref()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getExpression_Location()||
                                                       element.getFeature()==MapPackage.eINSTANCE.getMap_Datastore() || //added a datastore
                                                       element.getFeature()==MapPackage.eINSTANCE.getMap_Query() || //added a query
                                                       element.getFeature()==MapPackage.eINSTANCE.getMap_Outliner() || //added an outliner
                                                       element.getFeature() == MapPackage.eINSTANCE.getDatastore_Field() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedField() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedField() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getQuery_Field() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getQuery_SubExpression() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getOutliner_Field()      ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getOutliner_OutputField()  ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getDatastore_SubExpression() ||
                                                       element.getFeature() == MapPackage.eINSTANCE.getMap_Variable())        //added/removed a variable from map 
                                                        return true;
                                                    return false;

                                                }
                                            }

            );
            // Passing constraints are reported as well as failing ones, so they also produce
            // statuses for updateProblems.
            validator.setReportSuccesses(true);
            
            batchValidator = (IBatchValidator)ModelValidationService.getInstance().newValidator(EvaluationMode.BATCH);
            batchValidator.setReportSuccesses(true);
            batchValidator.setIncludeLiveConstraints(true);
        }

        // Problems are first reconciled from this single change, and only after that does the
        // updater pass run.
        IStatus status = validator.validate(notification);

        updateProblems(status);

        if (updateFilter.accept(notification))
        {
            // The updater pass returns OK_STATUS, which holds no ProblemValidationStatus, so the
            // following updateProblems call finds nothing to apply.
            status = updateProblematicObjects(notification);
            updateProblems(status);
        }

    }

    public void updateProblems(IStatus status)
    {
        List<ProblemValidationStatus> values = handleStatus(status);

        // Groups problem codes by target item. Several statuses for the same item merge into one
        // list, so an item flagged by two constraints keeps both codes.
        HashMap<RItem, List<QName>> statuses = new HashMap<RItem, List<QName>>();

        for (ProblemValidationStatus problemStatus : values)
        {
            // Every ProblemValidationStatus target is cast to RItem. A null target becomes a
            // HashMap key too, and the loop below skips it.
            RItem it = (RItem) problemStatus.getTarget();

            List<QName> problems = statuses.get(it);
            if (problems == null)
            {
                problems = new ArrayList<QName>();
                statuses.put(it, problems);
            }

            // Each locus entry is cast to RProblem, and only its code is kept.
            for (Object obj : problemStatus.getResultLocus())
            {
                RProblem p = (RProblem) obj;
                problems.add(p.getCode());

            }
        }

        // Items that appear in no status keep their problems untouched. An item whose statuses
        // carry no loci ends up with an empty list, so all of its problems are removed.
        for (RItem item : statuses.keySet())
        {
            if (item != null)
            {
                // For example, the item holds codes A and B and the statuses report B and C: A is
                // removed, B stays, and addProblem is then called for B and C.
                Iterator<RProblem> it = item.getProblem().iterator();
                while (it.hasNext())
                {
                    RProblem problem = it.next();
                    if (!statuses.get(item).contains(problem.getCode()))
                    {
                        it.remove();
                    }
                }
                // addProblem runs for every reported code, including codes the item already holds,
                // such as B in the example above.
                for (QName code : statuses.get(item))
                {
                    item.addProblem(code);
                }
            }
        }

    }

    /**
     * Looks at the notifier itself and then at its containers. With no Map found, nothing is
     * updated.
     */
    private IStatus updateProblematicObjects(Notification notification)
    {
        Map map = null;
        EObject obj = (EObject) notification.getNotifier();
        // Climbs the containment chain from the notifier until a Map is found or the root is
        // passed. The notifier must be an EObject for the cast above to hold.
        while (obj != null && map == null)
        {
            if (obj instanceof Map)
                map = (Map) obj;
            else
                obj = obj.eContainer();
        }
        if (map == null)
            return Status.OK_STATUS;

        // Only additions re-run the updaters. Removals, sets and other event types change nothing
        // here, even when updateFilter accepted them.
        if (notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.ADD_MANY)
        {
            for (RItem it : map.getMapReference().getProblematicItems())
            {
                IRefItemUpdater<RItem> updater = IRefUpdaterProvider.INSTANCE.getUpdater(it);
                // Items with no registered updater are skipped.
                if (updater != null)
                {
                    try
                    {
                        updater.updateAll(it);
                    }
                    catch (Exception ex)
                    {
                        // A failure in one updater is printed and the loop moves on, so the
                        // remaining problematic items are still updated.
                        ex.printStackTrace();
                    }
                }
            }
        }
        return Status.OK_STATUS;

    }

    /**
     * Flattens a status tree depth first. A node is kept when it is a ProblemValidationStatus, and
     * a multi-status also contributes all its descendants, so a multi-status that is itself a
     * problem status comes before its children.
     */
    private List<ProblemValidationStatus> handleStatus(IStatus status)
    {
        List<ProblemValidationStatus> values = new ArrayList<ProblemValidationStatus>();
        if (status instanceof ProblemValidationStatus)
        {
            values.add(((ProblemValidationStatus) status));
        }

        if (status.isMultiStatus())
        {
            for (IStatus s : status.getChildren())
            {
                values.addAll(handleStatus(s));
            }
            return values;
        }
        return values;
    }

    /**
     * Validates every object contained in the map but not the map itself, since eAllContents
     * excludes the root. The results go through the same updateProblems path as live validation.
     */
    public void batchValidate(Map mapModel)
    {
        TreeIterator<EObject> it = mapModel.eAllContents();
        List<EObject> itemList = new ArrayList<EObject>();
        while(it.hasNext()){
            EObject item = it.next();
            RItem ref = null;
            if(item instanceof IReferencable)
                ref = (RItem) ((IReferencable)item).getMapReference();
            if(item!=null)
                itemList.add(item);
        }
        IStatus status = batchValidator.validate(itemList);
        updateProblems(status);
        
    }
    
    
    
   
}
