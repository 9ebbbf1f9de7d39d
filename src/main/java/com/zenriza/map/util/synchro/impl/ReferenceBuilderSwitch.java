/*
 * Picks, for an EMF object of MapPackage, the IReferenceBuilder that builds its reference item,
 * using EMF's Switch dispatch on classifier IDs. A caller goes through the inherited
 * doSwitch(EObject). Switch asks isSwitchFor about the object's package and, on a match, passes
 * the classifier ID to doSwitch(int, EObject), which routes it to one private case method. Each
 * case method creates its builder on the first call and keeps it in a field, so later calls on the
 * same switch share that instance and any state it holds. Objects of other packages, and
 * MapPackage classifiers with no case here, yield null.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Inliner;
import com.zenriza.map.InputParameter;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.util.synchro.IReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.ClauseReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.ComputedFieldReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.ConstraintReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.DatastoreReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.ExpressionReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.FieldReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.InlinerReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.InputParameterReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.MapReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.OutlinerReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.QueryFieldReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.QueryReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.SerdeFieldReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.TargetFilterReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.TemplateReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.UDFRefReferenceBuilder;
import com.zenriza.map.util.synchro.impl.builders.VariableReferenceBuilder;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * Returns the reference builder for a MapPackage model object, chosen only by its classifier. Each
 * builder is created on first use and then reused for every later object of that kind handled by
 * this switch instance.
 */
public class ReferenceBuilderSwitch extends Switch<IReferenceBuilder<? extends RItem, ? extends IReferencable<?>>> {

    /**
     * Each builder field stays null until its case method first runs.
     */
    private MapReferenceBuilder mapBuilder;
    /**
     * Each builder field is written only by its own case method and never reset, so it lives as
     * long as this switch instance.
     */
    private DatastoreReferenceBuilder datastoreBuilder;
    private FieldReferenceBuilder fieldBuilder;
    private ConstraintReferenceBuilder constraintBuilder;
    private ExpressionReferenceBuilder expressionBuilder;
    private ClauseReferenceBuilder clauseBuilder;
    private TemplateReferenceBuilder templateBuilder;
    /**
     * Target filters get their own builder, separate from the clause builder that serves Filter
     * objects.
     */
    private TargetFilterReferenceBuilder targetFilterBuilder;
    private ComputedFieldReferenceBuilder computedFieldBuilder;
    private QueryReferenceBuilder queryBuilder;
    private QueryFieldReferenceBuilder queryFieldBuilder;
    private VariableReferenceBuilder variableBuilder;
    private InputParameterReferenceBuilder parameterBuilder;
    private UDFRefReferenceBuilder udfBuilder;
    private SerdeFieldReferenceBuilder serdeFieldBuilder;
    private OutlinerReferenceBuilder outlinerBuilder;
    private InlinerReferenceBuilder inlinerBuilder;

    /**
     * Switch calls this for the package of each class it tries, so a foreign object is checked
     * once per level of its first-supertype chain before defaultCase is reached.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // Only MapPackage's own singleton matches. For objects of other packages, EMF's Switch
        // walks their supertypes and ends in defaultCase, which returns null.
        if (ePackage == MapPackage.eINSTANCE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The eObject argument never affects the choice.
     */
    @Override
    protected IReferenceBuilder<? extends RItem, ? extends IReferencable<?>> doSwitch(int classifierID,
            EObject eObject) {
        // classifier IDs of the MapPackage classes
        switch (classifierID) {
        // Each case returns a builder at once. Only the four clause IDs grouped below share a case
        // method.
        case MapPackage.COMPUTED_FIELD:
            return caseComputedField(eObject);
        case MapPackage.CONSTRAINT:
            return caseConstraint(eObject);
        case MapPackage.FIELD:
            return caseField(eObject);
        case MapPackage.EXPRESSION:
            return caseExpression(eObject);
        // Four distinct classifiers share one clause builder, so ClauseReferenceBuilder has to
        // accept each of them.
        case MapPackage.CLAUSE:
        case MapPackage.FILTER:
        case MapPackage.JOIN:
        case MapPackage.OPERATOR:
            return caseClause(eObject);
        case MapPackage.TEMPLATE:
            return caseTemplate(eObject);
        case MapPackage.DATASTORE:
            return caseDatastore(eObject);
        case MapPackage.MAP:
            return caseMap(eObject);
        case MapPackage.TARGET_FILTER:
            return caseTargetFilter(eObject);
        // Example: for a Query object Switch passes MapPackage.QUERY. The first such call finds
        // queryBuilder null, creates a QueryReferenceBuilder and returns it, and a second Query
        // then gets that same instance without a new one being built.
        case MapPackage.QUERY:
            return caseQuery(eObject);
        case MapPackage.QUERY_FIELD:
            return caseQueryField(eObject);
        case MapPackage.VARIABLE:
            return caseVariable(eObject);
        case MapPackage.INPUT_PARAMETER:
            return caseParameter(eObject);
        case MapPackage.UDF_REF:
            return caseUDFRef(eObject);
        case MapPackage.SERDE_FIELD:
            return caseSerdeField(eObject);
        case MapPackage.OUTLINER:
            return caseOutliner(eObject);
        case MapPackage.INLINER:
            return caseInliner(eObject);
        // Unlisted MapPackage IDs go to Switch's default handling, which returns null. Because the
        // ID is already inside MapPackage, no supertype walk happens. A subclass of a listed type
        // therefore gets no builder unless its own ID is listed here.
        default:
            return super.doSwitch(classifierID, eObject);
        }
    }

    /**
     * Unlike the other case methods, this one is declared with the wide wildcard return type, so
     * callers get the TargetFilterReferenceBuilder only as a general IReferenceBuilder.
     */
    private IReferenceBuilder<? extends RItem, ? extends IReferencable<?>> caseTargetFilter(EObject eObject) {
        if (targetFilterBuilder == null) {
            targetFilterBuilder = new TargetFilterReferenceBuilder();
        }
        return targetFilterBuilder;
    }

    /**
     * Query, Outliner and Inliner all produce RContainer references.
     */
    private IReferenceBuilder<RContainer, Query> caseQuery(EObject eObject) {
        if (queryBuilder == null) {
            queryBuilder = new QueryReferenceBuilder();
        }
        return queryBuilder;
    }

    /**
     * QueryField and SerdeField both produce RLogicalField references.
     */
    private IReferenceBuilder<RLogicalField, QueryField> caseQueryField(EObject eObject) {
        if (queryFieldBuilder == null) {
            queryFieldBuilder = new QueryFieldReferenceBuilder();
        }
        return queryFieldBuilder;
    }

    /**
     * Reached only for VARIABLE; the returned builder is typed to turn a Variable into an
     * RVariable.
     */
    private IReferenceBuilder<RVariable, Variable> caseVariable(EObject eObject) {
        if (variableBuilder == null) {
            variableBuilder = new VariableReferenceBuilder();
        }
        return variableBuilder;
    }

    /**
     * Filter, Join and Operator objects land here as well as plain Clause ones, and all four get
     * the one clauseBuilder instance typed against Clause, so any state it keeps is shared across
     * those kinds.
     */
    private IReferenceBuilder<RClause, Clause> caseClause(final EObject eObject) {
        if (clauseBuilder == null) {
            clauseBuilder = new ClauseReferenceBuilder();
        }
        return clauseBuilder;
    }

    private IReferenceBuilder<RTemplate, Template> caseTemplate(final EObject eObject) {
        if (templateBuilder == null) {
            templateBuilder = new TemplateReferenceBuilder();
        }
        return templateBuilder;
    }

    private IReferenceBuilder<RExpression, Expression> caseExpression(final EObject eObject) {
        if (expressionBuilder == null) {
            expressionBuilder = new ExpressionReferenceBuilder();
        }
        return expressionBuilder;
    }

    private IReferenceBuilder<RField, Field> caseField(final EObject eObject) {
        if (fieldBuilder == null) {
            fieldBuilder = new FieldReferenceBuilder();
        }
        return fieldBuilder;
    }

    /**
     * ComputedField has its own classifier ID and builder, so a ComputedField object never reaches
     * caseField through this switch, whatever its model supertypes are.
     */
    private IReferenceBuilder<RComputedField, ComputedField> caseComputedField(final EObject eObject) {
        if (computedFieldBuilder == null) {
            computedFieldBuilder = new ComputedFieldReferenceBuilder();
        }
        return computedFieldBuilder;
    }

    private IReferenceBuilder<RConstraint, Constraint> caseConstraint(EObject eObject) {
        if (constraintBuilder == null) {
            constraintBuilder = new ConstraintReferenceBuilder();
        }
        return constraintBuilder;
    }

    /**
     * Reached only for DATASTORE; the builder is typed to produce RDatastore items and is created
     * by the first Datastore object seen.
     */
    private IReferenceBuilder<RDatastore, Datastore> caseDatastore(EObject eObject) {
        if (datastoreBuilder == null) {
            datastoreBuilder = new DatastoreReferenceBuilder();
        }
        return datastoreBuilder;
    }

    /**
     * Reached only for MAP; the builder is typed to produce RMap items from Map objects.
     */
    private IReferenceBuilder<RMap, Map> caseMap(EObject eObject) {
        if (mapBuilder == null) {
            mapBuilder = new MapReferenceBuilder();
        }
        return mapBuilder;
    }

    /**
     * INPUT_PARAMETER objects are served here; the builder is typed against InputParameter and
     * produces RParameter items.
     */
    private IReferenceBuilder<RParameter, InputParameter> caseParameter(EObject eObject) {
        if (parameterBuilder == null) {
            parameterBuilder = new InputParameterReferenceBuilder();
        }
        return parameterBuilder;
    }

    /**
     * Reached only for UDF_REF; the builder is typed to produce RUDFRef items from UDFRef objects.
     */
    private IReferenceBuilder<RUDFRef, UDFRef> caseUDFRef(EObject eObject) {
        if (udfBuilder == null) {
            udfBuilder = new UDFRefReferenceBuilder();
        }
        return udfBuilder;
    }

    /**
     * The shared RLogicalField result type does not merge this with queryFieldBuilder: SerdeField
     * objects always get this separate instance.
     */
    private IReferenceBuilder<RLogicalField, SerdeField> caseSerdeField(EObject eObject) {
        if (serdeFieldBuilder == null) {
            serdeFieldBuilder = new SerdeFieldReferenceBuilder();
        }
        return serdeFieldBuilder;
    }

    /**
     * Outliner objects get a builder separate from queryBuilder and inlinerBuilder; the common
     * RContainer result type never makes them share an instance.
     */
    private IReferenceBuilder<RContainer, Outliner> caseOutliner(EObject eObject) {
        if (outlinerBuilder == null) {
            outlinerBuilder = new OutlinerReferenceBuilder();
        }
        return outlinerBuilder;
    }

    /**
     * Reached only for the INLINER classifier ID; the builder is typed against Inliner and yields
     * RContainer items.
     */
    private IReferenceBuilder<RContainer, Inliner> caseInliner(EObject eObject) {
        if (inlinerBuilder == null) {
            inlinerBuilder = new InlinerReferenceBuilder();
        }
        return inlinerBuilder;
    }

}
