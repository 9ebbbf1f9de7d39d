/*
 * Rebuilds a map's datasets from its joins inside a recording transaction. recompute first groups
 * containers connected by ordinary joins, and for each side of an inheritance join records the
 * containers of its current parent datasets. It then deletes every existing DataSet and creates
 * one new DataSet per group and one per ungrouped container. Finally it links each new dataset to
 * the new datasets of the recorded parent containers. The map is held weakly, so executing after
 * it has been collected does nothing.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ComputeDatasetsCommand extends RecordingCommand {

    /**
     * Weak so the command does not keep the map alive; dispose clears it.
     */
    protected WeakReference<Map> map;

    public ComputeDatasetsCommand(TransactionalEditingDomain domain, Map map) {
        super(domain);
        this.map = new WeakReference<Map>(map);
    }

    /**
     * Returns the candidates followed by any containers already grouped with them, without
     * duplicates. Example: candidates [A] with A mapped to [A, B] gives [A, B].
     */
    private List<IContainer> extractFromSameDataset(List<IContainer> candidates, HashMap<IContainer, List<IContainer>> dataSets_containers) {
        List<IContainer> all = new ArrayList<>(candidates);
        for (IContainer c : candidates) {
            List<IContainer> l = dataSets_containers.get(c);
            if (l != null) {
                for (IContainer _c : l) {
                    if (!all.contains(_c)) {
                        all.add(_c);
                    }
                }
            }
        }
        return all;
    }

    private void recompute(Map map) {
        HashMap<IContainer , List<IContainer>> dataSets_containers = new HashMap<>();
        HashMap<IContainer , List<IContainer>> parents = new HashMap<>();
        for(Join j : map.getJoin()) {
            // Each side of an inheritance join keeps its own group instead of merging with the
            // other side, so the two stay in separate datasets and only the parent relation links
            // them.
            if (j.isInheritance()) {
                if (j.getLeft() != null) {
                    List<IContainer> candidates = new ArrayList<>();
                    candidates.add(j.getLeft());
                    List<IContainer> all = extractFromSameDataset(candidates, dataSets_containers);
                    for(IContainer c : all) {
                        dataSets_containers.put(c, all);
                    }
                    // Parent datasets are read before the old datasets are deleted; their
                    // containers are kept so the new datasets can be relinked later.
                    for(DataSet ds : j.getLeft().getDataset().getParent()) {
                        if (parents.get(j.getLeft()) == null) {
                            parents.put(j.getLeft(), new ArrayList<>());
                        }
                        for(IContainer c : ds.getContainer()) {
                            if (!parents.get(j.getLeft()).contains(c)) {
                                parents.get(j.getLeft()).add(c);
                            }
                        }
                    }
                }
                if (j.getRight() != null) {
                    List<IContainer> candidates = new ArrayList<>();
                    candidates.add(j.getRight());
                    List<IContainer> all = extractFromSameDataset(candidates, dataSets_containers);
                    for(IContainer c : all) {
                        dataSets_containers.put(c, all);
                    }
                    for(DataSet ds : j.getRight().getDataset().getParent()) {
                        if (parents.get(j.getRight()) == null) {
                            parents.put(j.getRight(), new ArrayList<>());
                        }
                        for(IContainer c : ds.getContainer()) {
                            if (!parents.get(j.getRight()).contains(c)) {
                                parents.get(j.getRight()).add(c);
                            }
                        }
                    }
                }
                if (j.getLeft()!=null) {
                    j.getRight();
                }
            } else {
                // Left, right and all involved containers of an ordinary join merge into one
                // group, absorbing groups they already belong to. Example: a join A–B gives [A,
                // B]; a later join B–C gives [B, C, A], and all three map to that list.
                List<IContainer> candidates = new ArrayList<>();
                if (j.getLeft() != null && !candidates.contains(j.getLeft())) {
                    candidates.add(j.getLeft()); 
                }
                if (j.getRight() != null && !candidates.contains(j.getRight())) {
                    candidates.add(j.getRight()); 
                }
                for(IContainer c : j.getInvolvedContainers()) {
                    if (!candidates.contains(c)) {
                        candidates.add(c);
                    }
                }
                List<IContainer> all = extractFromSameDataset(candidates, dataSets_containers);
                for(IContainer c : all) {
                    dataSets_containers.put(c, all);
                }
            }
        }
        // Distinct groups only; list equality means groups with the same members in the same order
        // count once.
        List<List<IContainer>> dataSets = new ArrayList<>();
        for(List<IContainer> l : dataSets_containers.values()) {
            if (!dataSets.contains(l)) {
                dataSets.add(l);
            }
        }

        // Containers that appear in no join become single-element groups.
        for(IContainer c : map.getContainer()) {
            if (dataSets_containers.get(c) == null || dataSets_containers.get(c).isEmpty()) {
                dataSets.add(Collections.singletonList(c)); 
            }
        }
        // Iterates a copy, since EcoreUtil.delete removes each DataSet from the map's live list
        // and from its references.
        List<DataSet> formerdataSets = new ArrayList<>(map.getDataSet());
        for(DataSet ds : formerdataSets) {
            EcoreUtil.delete(ds);
        }
        map.getDataSet().clear();
        List<IContainer> joinedContainers = new ArrayList<>();
        for(List<IContainer> l : dataSets) {
            DataSet ds = MapFactory.eINSTANCE.createDataSet();
            // Each grouped container gets exactly one new dataset and is recorded as placed.
            for(IContainer c : l) {
                ds.getContainer().add(c);
                c.setDataset(ds);
                joinedContainers.add(c);
            }
            map.getDataSet().add(ds);
        }
        for(IContainer c : map.getContainer()) {
            if (!joinedContainers.contains(c)) {
                DataSet ds = MapFactory.eINSTANCE.createDataSet();
                ds.getContainer().add(c);
                c.setDataset(ds);
                map.getDataSet().add(ds);
            }
        }
        // Runs only after every new dataset exists, so p.getDataset() yields the parent
        // container's new dataset; parents already present are skipped.
        for(List<IContainer> l : dataSets) {
            for(IContainer c : l) {
                if (parents.get(c) != null) {
                    for(IContainer p : parents.get(c)) {
                        if (!c.getDataset().getParent().contains(p.getDataset())) {
                            c.getDataset().getParent().add(p.getDataset());
                        }
                    }
                }
            }
        }
    }

    protected void doExecute() {
        // Null once the map has been collected, in which case nothing is recomputed.
        final Map map = this.map.get();
        if (map != null) {
            recompute(map);
        }
    }

    @Override
    public void dispose() {
        map = null;
        super.dispose();
    }
}
