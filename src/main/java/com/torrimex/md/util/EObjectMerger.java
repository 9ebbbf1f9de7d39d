package com.torrimex.md.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.FeatureMapUtil;

//CHECKSTYLE:OFF
public class EObjectMerger {

    /**
     * rules to choose the merge strategy
     *
     */
    public static interface MergeRules {

        /**
         * provide the merging mode
         * @param eObject1 first object to merge
         * @param eObject2 second object to merge
         * @return mode COPY_MODE, REPLACE_MODE, MERGE_MODE
         */
        int mode(EObject eObject1, EObject eObject2);

    }

    /**
     * merge the second object into the first based on the merge rules
     * @param eObject1 first object
     * @param eObject2 seconde object
     * @param mergeRules merge rules can be null
     * @return eObject1
     */
    public static EObject merge(final EObject eObject1, final EObject eObject2, final MergeRules mergeRules) {
        // A fresh merger per call, so rules never carry over between calls; with null rules every
        // contained child of the second object is copied.
        final EObjectMerger merger = new EObjectMerger();
        if (mergeRules != null) {
            merger.setMergeRules(mergeRules);
        }
        return merger.mergeD(eObject1, eObject2);
    }

    private MergeRules mergeRules;

    /**
     *
     * @param mergeRules merge rules
     */
    public void setMergeRules(final MergeRules mergeRules) {
        this.mergeRules = mergeRules;
    }

    // XXX: We could use an interface to take advantage of genmodel or stick to standard eobjects.
    private EClass getTarget(final EClass eClass) {
        return eClass;
    }

    /**
     * Returns the feature unchanged; subclasses can override it to map a feature to another one.
     */
    protected EStructuralFeature getTarget(final EStructuralFeature eStructuralFeature) {
        return eStructuralFeature;
    }

    /**
     * Merges the changeable features of the second object into the first.
     * @param eObject1 first object
     * @param eObject2 second object
     * @return eObject1
     */
    private EObject mergeD(final EObject eObject1, final EObject eObject2) {
        // Only changeable, non-derived features of eObject1's class are visited, so eObject2 must
        // have them too; non-containment references are never merged.
        EStructuralFeature eStructuralFeature;
        final EClass eClass = eObject1.eClass();
        for (int i = 0, size = eClass.getFeatureCount(); i < size; ++i) {
            eStructuralFeature = eClass.getEStructuralFeature(i);
            if (eStructuralFeature.isChangeable() && !eStructuralFeature.isDerived()) {
                if (eStructuralFeature instanceof EAttribute) {
                    mergeAttribute((EAttribute) eStructuralFeature, eObject1, eObject2);
                } else {
                    final EReference eReference = (EReference) eStructuralFeature;
                    if (eReference.isContainment()) {
                        mergeContainment(eReference, eObject1, eObject2);
                    }
                }
            }
        }

        return eObject1;
    }

    /**
     * merge containment of second object in the first object
     * @param eReference containment
     * @param eObject1 first object
     * @param eObject2 second object
     */
    protected void mergeContainment(final EReference eReference, final EObject eObject1, final EObject eObject2) {
        if (eObject2.eIsSet(eReference)) {
            if (eReference.isMany()) {
                @SuppressWarnings("unchecked")
                final List<EObject> target = (List<EObject>) eObject1.eGet(eReference);
                @SuppressWarnings("unchecked")
                final List<EObject> source = (List<EObject>) eObject2.eGet(getTarget(eReference));
                if (!source.isEmpty()) {
                    // Rules only see the children that existed before this merge, so copies added
                    // in this loop are never matched against later source children.
                    final List<EObject> tagetCopy = new ArrayList<>(target);
                    for (final EObject eo2 : source) {
                        // COPY when there are no rules or no existing children. A REPLACE or MERGE
                        // hit stops the search; otherwise the mode returned for the last existing
                        // child decides.
                        int mode = COPY_MODE;
                        EObject merge = null;
                        if (mergeRules != null) {
                            for (final EObject eo1 : tagetCopy) {
                                mode = mergeRules.mode(eo1, eo2);
                                if (mode == REPLACE_MODE) {
                                    break;
                                }
                                if (mode == MERGE_MODE) {
                                    merge = eo1;
                                    break;
                                }
                            }
                        }
                        // REPLACE matches neither branch, so that source child is skipped and
                        // eObject1 keeps its own.
                        if (mode == COPY_MODE) {

                            eObject1.eSetDeliver(false);
                            // Adds a copy because adding eo2 itself would move it out of
                            // eObject2's containment.
                            target.add(EcoreUtil.copy(eo2));
                            eObject1.eSetDeliver(true);

                        } else if (mode == MERGE_MODE) {
                            // Recursion goes through the static entry, so the same rules apply at
                            // every depth.
                            merge(merge, eo2, mergeRules);
                        }
                    }
                }
            } else {

                final EObject childEObject = (EObject) eObject1.eGet(eReference);
                final EObject childEObject2 = (EObject) eObject2.eGet(eReference);
                // A single child is only set when eObject1 has none; an existing child is kept as
                // is, not merged.
                if (childEObject == null && childEObject2 != null) {
                    eObject1.eSetDeliver(false);
                    eObject1.eSet(getTarget(eReference),
                            childEObject2 == null ? null : EcoreUtil.copy(childEObject2));
                    eObject1.eSetDeliver(true);
                }
            }
        }
    }

    //CHECKSTYLE:OFF
    public static int COPY_MODE = 0;

    /**
     * Values returned by MergeRules.mode: COPY appends a copy, REPLACE skips the source child,
     * MERGE merges it into the matched child.
     */
    public static int REPLACE_MODE = 1;

    public static int MERGE_MODE = 2;
    //CHECKSTYLE:ON

    public int mode(final EObject eObject1, final EObject eObject2) {
        return 0;
    }

    /**
     * Merge an attribute of the second object into the first.
     * @param eAttribute
     *          Attribute to merge.
     */
    protected void mergeAttribute(final EAttribute eAttribute, final EObject eObject1, final EObject eObject2) {
        // Attributes unset in eObject2 are ignored, and feature maps are never merged.
        if (eObject2.eIsSet(eAttribute)) {
            if (!FeatureMapUtil.isFeatureMap(eAttribute)) {
                if (eAttribute.isMany()) {
                    final Object source = eObject2.eGet(eAttribute);
                    @SuppressWarnings("unchecked")
                    final List<Object> target = (List<Object>) eObject1.eGet(getTarget(eAttribute));
                    // Source values go after the existing ones: target [a] and source [b, c] give
                    // [a, b, c].
                    if (!((List<?>) source).isEmpty()) {
                        eObject1.eSetDeliver(false);
                        target.addAll((List<?>) source);
                        eObject1.eSetDeliver(true);
                    }
                } else {
                    final Object obj = eObject1.eGet(getTarget(eAttribute));
                    // Overwritten only when unset in eObject1 or holding "": "" and "x" give "x",
                    // while "y" and "x" keep "y".
                    if (!eObject1.eIsSet(eAttribute) || (obj != null && obj instanceof String && obj.equals(""))) {
                        eObject1.eSetDeliver(false);
                        eObject1.eSet(getTarget(eAttribute), eObject2.eGet(eAttribute));
                        eObject1.eSetDeliver(true);
                    }
                }

            }
        }
    }
}
//CHECKUSTYLE:ON
