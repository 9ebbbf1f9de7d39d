/*
 * Decides whether a link may be created from one container to another in a map. It returns an
 * error status with a localized message for the first rule that fails, or an OK status if none
 * fails. canCreateLink runs its checks in a fixed order: both containers must have a dataset, then
 * join membership (isJoined), joins reaching the source's dataset ancestors (linkedByAncestors),
 * and a cycle test on the map's target-set and join graph (mappingLoop). After those come rules
 * that compare the target sets, source sets and filtering-operator requirements the map reference
 * holds for each container. The singleton holds no state, so each call reads the current model.
 */
package com.zenriza.map.compute.validator;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.compute.graph.Graph;
import com.zenriza.map.compute.graph.GraphBuilderFactory;
import com.zenriza.map.compute.graph.Vertice;
import com.zenriza.map.compute.graph.tools.LoopDetector;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

public class MappingValidator {

	/**
	 * Shared instance; the private constructor keeps callers on it.
	 */
	public static final MappingValidator INSTANCE = new MappingValidator();

	private MappingValidator() {
	}

    /**
     * Both arguments must be IContainer instances held directly by a Map: the asserts reject
     * anything else, and later steps cast eContainer() to Map. Checks return at the first failure,
     * so a link breaking several rules reports only the earliest one in the order below.
     */
    public ILinkValidator.ValidationStatus canCreateLink(EObject source, EObject target) {
        Assert.isTrue(source instanceof IContainer);
        Assert.isTrue(target instanceof IContainer);

        IContainer cSource = (IContainer) source;
        IContainer cTarget = (IContainer) target;

        if (cSource.getDataset() == null || cTarget.getDataset() == null) {
            // One line is appended per missing dataset, source first, each preceded by a newline,
            // and the text becomes the last argument of the message.
            StringBuilder b = new StringBuilder();
            if (cSource.getDataset() == null) {
                b.append("\n" + NLS.bind(Messages.MappingValidator_2, cSource.getAlias()));
            }
            if (cTarget.getDataset() == null) {
                b.append("\n" + NLS.bind(Messages.MappingValidator_4, cTarget.getAlias()));
            }
            return ILinkValidator.ValidationStatus.createErrorStatus(
                    NLS.bind(Messages.MappingValidator_5, new Object[] { cTarget.getAlias(), cSource.getAlias(), b.toString() }));
        }

        //No link must have been created for source and target containers from join 
        if (isJoined(cSource, cTarget)) {
            return ILinkValidator.ValidationStatus.createErrorStatus(
                    NLS.bind(Messages.MappingValidator_8, cSource.getAlias(), cTarget.getAlias()));
        }

        //No link must have been created for the target from source or its dataset ancestors
        if (linkedByAncestors(cSource, cTarget)) {
            return ILinkValidator.ValidationStatus.createErrorStatus(
                    NLS.bind(Messages.MappingValidator_11, cTarget.getAlias(), cSource.getAlias()));
        }

        //Linked containers must not lead to loops directly
        if (mappingLoop(cSource, cTarget)) {
            return ILinkValidator.ValidationStatus.createErrorStatus(
                    NLS.bind(Messages.MappingValidator_14, cTarget.getAlias(), cSource.getAlias()));
        }

        Map map = (Map) cSource.eContainer();
        // A null target-set reference means the source is not yet a target, and the rule below is
        // skipped.
        RTargetSet srcTrgSet = map.getMapReference().getTargetSetRef(cSource);
        //If source is already a target, it must not target a container from a different dataset
        if (srcTrgSet != null) {
            for (DataSet ds : srcTrgSet.getSourceSet().getDataSet()) {
                // Refused when a dataset feeding the source's target set also holds the target but
                // is not the target's own dataset.
                if (ds.getContainer().contains(cTarget) && (ds != cTarget.getDataset())) {
                    return ILinkValidator.ValidationStatus.createErrorStatus(
                            NLS.bind(Messages.MappingValidator_17, cSource.getAlias(), cTarget.getAlias()));
                }
            }
        }

        //If target is already a target, it must only accept sources from containers of the same dataset
        RTargetSet trgTrgSet = map.getMapReference().getTargetSetRef(cTarget);
        if (trgTrgSet != null) {
            for (DataSet incomingDs : trgTrgSet.getSourceSet().getDataSet()) {
                if (incomingDs != cTarget.getDataset()) {
                    // Inside an incoming dataset other than the target's own, a container blocks
                    // the link if it is itself a target fed by the source and sits in a different
                    // dataset than the source.
                    for (IContainer incomindContainer : incomingDs.getContainer()) {
                        RTargetSet ts = map.getMapReference().getTargetSetRef(incomindContainer);
                        if (ts != null && incomindContainer.getDataset() != cSource.getDataset()
                                && ts.getSourceSet().contains(cSource)) {
                            return ILinkValidator.ValidationStatus.createErrorStatus(
                                    NLS.bind(Messages.MappingValidator_20, incomindContainer.getAlias(), cSource.getAlias()));
                        }
                    }
                }
            }

            //If target is already a target and the source or the source downward hierarchy is already a target is from a 
            //required dataset then refuse
            if (!Collections.disjoint(trgTrgSet.getSourceSet().getRequiredDataSet(),
                    InheritanceHelper.getDataSetHierarchy(((IContainer) source).getDataset()))) {
                // Collections.disjoint is false as soon as any required dataset of the target's
                // source set appears in the hierarchy InheritanceHelper returns for the source
                // dataset.
                return ILinkValidator.ValidationStatus
                        .createErrorStatus(NLS.bind(Messages.MappingValidator_23, ((IContainer) source).getAlias()));
            }
        }

        //If target is within an incoming dataset required dataset to the source then refuse
        for (DataSet d : ((IContainer) source).getDataset().getFilteringOperatorRequirement()) {
            // Refused when the target lies in a dataset that the source dataset's filtering
            // operators require.
            if (d.getContainer().contains(target)) {
                return ILinkValidator.ValidationStatus.createErrorStatus(
                        NLS.bind(Messages.MappingValidator_25, cSource.getAlias(), cTarget.getAlias()));
            }
        }

        //If source is already a target and the target is a target, then both target must be within the same incoming dataset
        srcTrgSet = map.getMapReference().getTargetSetRef(cSource);
        // Both containers must already be targets. An incoming dataset of the source's target set,
        // other than the source's own dataset, that also feeds the target's target set causes
        // refusal. Linking a container to itself skips this rule.
        if (srcTrgSet != null && trgTrgSet != null) {
            for (DataSet incomingDs : srcTrgSet.getSourceSet().getDataSet()) {
                if (cSource != cTarget && (incomingDs != cSource.getDataset())) {
                    if(trgTrgSet.getSourceSet().getDataSet().contains(incomingDs)) {
                        return ILinkValidator.ValidationStatus.createErrorStatus(
                                NLS.bind(Messages.MappingValidator_28, cSource.getAlias(), cTarget.getAlias()));
                    }
                }
            }
        } 
        // If target is itself within an incoming dataset required dataset to the source then refuse
        for (DataSet d : ((IContainer) target).getDataset().getFilteringOperatorRequirement()) {
            // Mirror of the earlier requirement rule with the roles swapped: the source must not
            // lie in a dataset required by the target dataset's filtering operators.
            if (d.getContainer().contains(source)) {
                return ILinkValidator.ValidationStatus.createErrorStatus(
                        NLS.bind(Messages.MappingValidator_31, cSource.getAlias(), cTarget.getAlias()));
            }
        }

        return ILinkValidator.ValidationStatus.createOkStatus();
    }

    /**
     * Gets the TARGETSET_JOIN graph for the map, adds the proposed edge from source to target, and
     * asks LoopDetector for a cycle using Tarjan's algorithm. The result is false whenever either
     * container has no vertex in the graph.
     */
    private boolean mappingLoop(IContainer cSource, IContainer cTarget) {
        Graph graph = GraphBuilderFactory.INSTANCE.getGraphBuilder(GraphBuilderFactory.GraphType.TARGETSET_JOIN, cSource.eContainer());
        Vertice vS = graph.getVertice(cSource);
        Vertice vT = graph.getVertice(cTarget);
        graph.createEdge(vS, vT);
        LoopDetector l = new LoopDetector(graph);
        if (vS != null && vT != null && l.hasLoop_Tarjan()) 
            return true;
        return false;
    }

    /**
     * True when one join of the map involves both containers. It is also true when a join involves
     * one of them together with a container whose dataset hierarchy contains the other's dataset.
     * Example: a join over source S and container C, where the hierarchy of C's dataset includes
     * the target's dataset, returns true.
     */
    private boolean isJoined(IContainer cSource, IContainer cTarget) {
        Map map = (Map) cSource.eContainer();
        for (Join j : map.getJoin()) {
            List<IContainer> l = j.getInvolvedContainers();
            if (l.contains(cSource) && l.contains(cTarget)) {
                return true;
            }
            if (l.contains(cSource)) {
                for (IContainer c : l) {
                    if (InheritanceHelper.getDataSetHierarchy(c.getDataset()).contains(cTarget.getDataset())) {
                        return true;
                    }
                }
            }
            if (l.contains(cTarget)) {
                for (IContainer c : l) {
                    if (InheritanceHelper.getDataSetHierarchy(c.getDataset()).contains(cSource.getDataset())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean linkedByAncestors(IContainer cSource, IContainer cTarget) {
        // Gathers, without duplicates, the datasets of every container that feeds any container in
        // the target's dataset.
        List<DataSet> incomingDataSet = new ArrayList<>();
        for (IContainer _c : cTarget.getDataset().getContainer()) {
            for (IContainer c : _c.getSrcContainers()) {
                if (!incomingDataSet.contains(c.getDataset())) {
                    incomingDataSet.add(c.getDataset());
                }
            }
        }
        // True when any join the map returns for the target involves a container whose dataset is
        // in the source dataset's hierarchy.
        List<DataSet> ancestors = InheritanceHelper.getDataSetHierarchy(cSource.getDataset());
        Map map = (Map) cSource.eContainer();
        for (Join j : map.getJoin(cTarget)) {
            for (IContainer c : j.getInvolvedContainers()) {
                if (ancestors.contains(c.getDataset())) {
                    return true;
                }
            }
        }
        return false;
    }
}
