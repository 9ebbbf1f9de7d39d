/*
 * Builds the Ecore metadata for the reference model at run time. This covers one EClass per model
 * type with its attributes, references, operations and supertypes, an enum with a companion object
 * data type, and the annotations that decide how each item is written to XML. The static init
 * method drives the sequence: it obtains or creates the package instance, loads the dependency
 * packages, and runs createPackageContents on this package and the map package. It then runs
 * initializePackageContents on both, freezes this package and registers it under its namespace
 * URI. Creation only allocates classes and features in a fixed order, while initialization gives
 * them names, types, bounds and supertypes, so creation must come first. Every feature getter
 * reads a feature by its position, and that position comes from the order of the create calls.
 */
package com.zenriza.map.ref.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.impl.MapPackageImpl;
import com.zenriza.map.ref.DocumentRoot;
import com.zenriza.map.ref.RAlim;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RExpressionStatus;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RInstance;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.RefPackage;
import com.torrimex.md.MdPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class RefPackageImpl extends EPackageImpl implements RefPackage {
    /**
     * Each EClass field below stays null until createPackageContents assigns it. Before that,
     * every class getter returns null, and every feature getter throws a NullPointerException when
     * it asks the null class for its feature list.
     */
    private EClass dataSetEClass = null;

    /**
     * initializePackageContents marks this class abstract and an interface bound to a hand-written
     * Java type, so this package's factory does not create it. It serves as the type of the
     * container reference on RLoadSet and the targetRef reference on RTemplate.
     */
    private EClass iContainerEClass = null;

    /**
     * Typed target of the required dataModel reference that every RItem carries; like the other
     * two interface classes, it gets no features of its own here.
     */
    private EClass mapModelItemEClass = null;

    /**
     * Wrapper class for the XML document root. It is created after all other classes, and its four
     * features (mixed content, prefix map, schema location and the mapRef element) back the first
     * four feature getters below.
     */
    private EClass documentRootEClass = null;

    private EClass rAlimEClass = null;

    private EClass rClauseEClass = null;

    private EClass rComputedFieldEClass = null;

    private EClass rConstraintEClass = null;

    private EClass rContainerEClass = null;

    private EClass rDatastoreEClass = null;

    private EClass rExpressionEClass = null;

    private EClass rFieldEClass = null;

    private EClass rInstanceEClass = null;

    /**
     * Abstract base of the package. After initializePackageContents wires supertypes, every other
     * R class descends from it directly or through RUsage, RSourceItem, RLogicalField or
     * RContainer, so each of them inherits dataModel, problem and id.
     */
    private EClass rItemEClass = null;

    private EClass rLoadSetEClass = null;

    private EClass rLogicalFieldEClass = null;

    /**
     * Class of the map itself; its eleven references are all containment lists, so an RMap owns
     * the alims, instances, containers, clauses, variables, sets, templates, load sets, parameters
     * and UDF references inside it.
     */
    private EClass rMapEClass = null;

    private EClass rParameterEClass = null;

    private EClass rProblemEClass = null;

    /**
     * Abstract class for anything a usage can point at. Its usage list is the opposite end of
     * RUsage.sourceRef, so the two lists are kept in step by EMF.
     */
    private EClass rSourceItemEClass = null;

    private EClass rSourceSetEClass = null;

    private EClass rTargetSetEClass = null;

    private EClass rTemplateEClass = null;

    private EClass rudfRefEClass = null;

    private EClass rUsageEClass = null;

    private EClass rVariableEClass = null;

    /**
     * Enum classifier whose literals, in the order they are added, are VALID, WARNING and ERROR;
     * both status attributes are typed by it.
     */
    private EEnum rExpressionStatusEEnum = null;

    /**
     * Second data type over the same Java enum class; its annotation names it the object form of
     * RExpressionStatus, with that enum as its base type.
     */
    private EDataType rExpressionStatusObjectEDataType = null;

    /**
     * Creates an instance of the model <b>Package</b> for the package namespace URI.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * @see #init()
     */
    private RefPackageImpl() {
        // The namespace URI passed here must match the string used by init and
        // initializePackageContents, because every registry lookup in this class uses it as the
        // key.
        super("http://www.zenriza.com/v2/ref", RefFactory.eINSTANCE);
    }

    /**
     * Static, so one flag is shared by all callers of init in this class loader, unlike the
     * per-instance isCreated and isInitialized flags further down.
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for any others upon which it depends.
     * <p>Invocation of this method will not affect any packages that have
     * already been initialized.
     * @return the created and initialized package.
     * @see #createPackageContents()
     * @see #initializePackageContents()
     */
    public static RefPackage init() {
        // Fast path for every call after the first. It returns whatever the global registry holds
        // for the namespace URI and does no further creation or initialization.
        if (isInited) return (RefPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.zenriza.com/v2/ref");

        // Create and register the package.
        Object registeredRefPackage = EPackage.Registry.INSTANCE.get("http://www.zenriza.com/v2/ref");
        // Uses the raw map get rather than getEPackage, so a registry entry that is only a package
        // descriptor is not resolved here. Only an existing RefPackageImpl is reused; any other
        // value leads to a fresh instance.
        RefPackageImpl theRefPackage = (registeredRefPackage instanceof RefPackageImpl ? (RefPackageImpl) registeredRefPackage
                : new RefPackageImpl());

        // Set before the dependency packages load below. That is where a nested call to init could
        // occur, and the nested call then takes the fast path instead of building a second
        // package.
        isInited = true;

        // Initialize simple dependencies for the local package
        MdPackage.eINSTANCE.eClass();
        // Touching each dependency's eINSTANCE forces that package to load first. XMLTypePackage
        // must be ready because initializePackageContents fetches it from the registry for its
        // String, Boolean, Int, Integer, ID, QName and AnyURI types.
        XMLTypePackage.eINSTANCE.eClass();

        // Obtain or create and register interdependencies.
        Object registeredPackage = EPackage.Registry.INSTANCE.getEPackage("http://www.zenriza.com/v2/map");
        // Reuses an already registered MapPackageImpl. Otherwise it takes MapPackage.eINSTANCE,
        // whose first access loads that package, and the cast throws ClassCastException if that
        // instance is some other implementation.
        MapPackageImpl theMapPackage = (MapPackageImpl) (registeredPackage instanceof MapPackageImpl ? registeredPackage
                : MapPackage.eINSTANCE);

        // Create package meta-data objects
        theRefPackage.createPackageContents();
        // Both packages allocate their classes before either one initializes. Any type that one
        // package's initialization takes from the other therefore already exists as an object.
        theMapPackage.createPackageContents();

        // Initialize created meta-data
        theRefPackage.initializePackageContents();
        // Initialization must follow creation. Run the other way round, initializePackageContents
        // here would call feature getters on EClass fields that are still null.
        theMapPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theRefPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://www.zenriza.com/v2/ref", theRefPackage);
        // The registry put just before this return maps the URI to the finished package. Later
        // calls, through the fast path at the top, get this same instance.
        return theRefPackage;
    }

    /**
     * Class getters return the field exactly as createPackageContents left it, with no lazy
     * creation, so they depend on init having run.
     */
    public EClass getDataSet() {
        return dataSetEClass;
    }

    public EClass getIContainer() {
        return iContainerEClass;
    }

    public EClass getMapModelItem() {
        return mapModelItemEClass;
    }

    public EClass getDocumentRoot() {
        return documentRootEClass;
    }

    /**
     * Feature getters index the class's own feature list, which holds only the features added to
     * that class directly. They are in the order createPackageContents added them: mixed 0,
     * xMLNSPrefixMap 1, xSISchemaLocation 2, mapRef 3. Inherited features live in the separate
     * all-features list, so adding supertypes does not shift these indexes.
     */
    public EAttribute getDocumentRoot_Mixed() {
        return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
    }

    public EReference getDocumentRoot_XMLNSPrefixMap() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
    }

    public EReference getDocumentRoot_XSISchemaLocation() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
    }

    /**
     * Index 3 holds the mapRef element feature, the fourth one createPackageContents adds to
     * DocumentRoot. Its value is derived rather than stored, as its initialization below declares.
     */
    public EReference getDocumentRoot_MapRef() {
        return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
    }

    public EClass getRAlim() {
        return rAlimEClass;
    }

    /**
     * RAlim's feature list has sourceSet at 0 and targetSet at 1; both are required single
     * references set up in initializePackageContents.
     */
    public EReference getRAlim_SourceSet() {
        return (EReference) rAlimEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRAlim_TargetSet() {
        return (EReference) rAlimEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRClause() {
        return rClauseEClass;
    }

    /**
     * RClause declares a single feature of its own, the enum-typed status at index 0; its other
     * features come from RUsage and RItem.
     */
    public EAttribute getRClause_Status() {
        return (EAttribute) rClauseEClass.getEStructuralFeatures().get(0);
    }

    public EClass getRComputedField() {
        return rComputedFieldEClass;
    }

    public EClass getRConstraint() {
        return rConstraintEClass;
    }

    public EAttribute getRConstraint_Type() {
        return (EAttribute) rConstraintEClass.getEStructuralFeatures().get(0);
    }

    public EClass getRContainer() {
        return rContainerEClass;
    }

    /**
     * RContainer declares fieldRef at 0 and targetFilterRef at 1. RDatastore inherits both without
     * them appearing in its own list, which is why its own indexes start again at 0.
     */
    public EReference getRContainer_FieldRef() {
        return (EReference) rContainerEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRContainer_TargetFilterRef() {
        return (EReference) rContainerEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRDatastore() {
        return rDatastoreEClass;
    }

    public EReference getRDatastore_ConstraintRef() {
        return (EReference) rDatastoreEClass.getEStructuralFeatures().get(0);
    }

    /**
     * Indexes count references and attributes together. For RDatastore, constraintRef is reference
     * 0, then countShownFields is 1 and hierarchical is 2, regardless of kind.
     */
    public EAttribute getRDatastore_CountShownFields() {
        return (EAttribute) rDatastoreEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRDatastore_Hierarchical() {
        return (EAttribute) rDatastoreEClass.getEStructuralFeatures().get(2);
    }

    public EClass getRExpression() {
        return rExpressionEClass;
    }

    public EClass getRField() {
        return rFieldEClass;
    }

    /**
     * RField declares mandatory at 0 and position at 1. The logical-field features it inherits are
     * read through the RLogicalField getters, not through these indexes.
     */
    public EAttribute getRField_Mandatory() {
        return (EAttribute) rFieldEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRField_Position() {
        return (EAttribute) rFieldEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRInstance() {
        return rInstanceEClass;
    }

    /**
     * RInstance's list holds its two references first (ref 0, targetRef 1), then its four
     * attributes name, nodeCode, templateCriteria and visibility at 2 to 5.
     */
    public EReference getRInstance_Ref() {
        return (EReference) rInstanceEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRInstance_TargetRef() {
        return (EReference) rInstanceEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRInstance_Name() {
        return (EAttribute) rInstanceEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getRInstance_NodeCode() {
        return (EAttribute) rInstanceEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getRInstance_TemplateCriteria() {
        return (EAttribute) rInstanceEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getRInstance_Visibility() {
        return (EAttribute) rInstanceEClass.getEStructuralFeatures().get(5);
    }

    public EClass getRItem() {
        return rItemEClass;
    }

    /**
     * RItem declares dataModel at 0, problem at 1 and id at 2. These three are the features every
     * subclass inherits.
     */
    public EReference getRItem_DataModel() {
        return (EReference) rItemEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRItem_Problem() {
        return (EReference) rItemEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRItem_Id() {
        return (EAttribute) rItemEClass.getEStructuralFeatures().get(2);
    }

    public EClass getRLoadSet() {
        return rLoadSetEClass;
    }

    public EReference getRLoadSet_Container() {
        return (EReference) rLoadSetEClass.getEStructuralFeatures().get(0);
    }

    public EClass getRLogicalField() {
        return rLogicalFieldEClass;
    }

    /**
     * RLogicalField declares expressionRef at 0, then precision, size, status and type at 1 to 4,
     * matching the five create calls for this class.
     */
    public EReference getRLogicalField_ExpressionRef() {
        return (EReference) rLogicalFieldEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRLogicalField_Precision() {
        return (EAttribute) rLogicalFieldEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRLogicalField_Size() {
        return (EAttribute) rLogicalFieldEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getRLogicalField_Status() {
        return (EAttribute) rLogicalFieldEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getRLogicalField_Type() {
        return (EAttribute) rLogicalFieldEClass.getEStructuralFeatures().get(4);
    }

    public EClass getRMap() {
        return rMapEClass;
    }

    /**
     * RMap's eleven references sit at indexes 0 to 10 in the exact order of its create calls: alim
     * at 0, through instanceRef, containerRef, clauseRef, variableRef, targetSetRef, sourceSetRef,
     * templateRef, loadSet and inputParameterRef, to udfRef at 10.
     */
    public EReference getRMap_Alim() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRMap_InstanceRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(1);
    }

    public EReference getRMap_ContainerRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(2);
    }

    public EReference getRMap_ClauseRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(3);
    }

    public EReference getRMap_VariableRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(4);
    }

    public EReference getRMap_TargetSetRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(5);
    }

    public EReference getRMap_SourceSetRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(6);
    }

    public EReference getRMap_TemplateRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(7);
    }

    public EReference getRMap_LoadSet() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(8);
    }

    public EReference getRMap_InputParameterRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(9);
    }

    /**
     * Last of RMap's own features, at index 10. Adding a new RMap feature before udfRef in
     * createPackageContents would move it and break this getter.
     */
    public EReference getRMap_UdfRef() {
        return (EReference) rMapEClass.getEStructuralFeatures().get(10);
    }

    public EClass getRParameter() {
        return rParameterEClass;
    }

    public EClass getRProblem() {
        return rProblemEClass;
    }

    /**
     * RProblem declares code at 0 and message at 1; it also inherits a problem list from RItem.
     */
    public EAttribute getRProblem_Code() {
        return (EAttribute) rProblemEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRProblem_Message() {
        return (EAttribute) rProblemEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRSourceItem() {
        return rSourceItemEClass;
    }

    public EReference getRSourceItem_Usage() {
        return (EReference) rSourceItemEClass.getEStructuralFeatures().get(0);
    }

    public EClass getRSourceSet() {
        return rSourceSetEClass;
    }

    public EReference getRSourceSet_DataSet() {
        return (EReference) rSourceSetEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRSourceSet_TargetSet() {
        return (EReference) rSourceSetEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRTargetSet() {
        return rTargetSetEClass;
    }

    public EReference getRTargetSet_Container() {
        return (EReference) rTargetSetEClass.getEStructuralFeatures().get(0);
    }

    /**
     * RTargetSet mixes kinds: container reference at 0, connection attribute at 1, sourceSet
     * reference at 2. This mirrors the create order rather than grouping attributes apart.
     */
    public EAttribute getRTargetSet_Connection() {
        return (EAttribute) rTargetSetEClass.getEStructuralFeatures().get(1);
    }

    public EReference getRTargetSet_SourceSet() {
        return (EReference) rTargetSetEClass.getEStructuralFeatures().get(2);
    }

    public EClass getRTemplate() {
        return rTemplateEClass;
    }

    /**
     * RTemplate's two references, load at 0 and targetRef at 1, come before its four attributes at
     * 2 to 5.
     */
    public EReference getRTemplate_Load() {
        return (EReference) rTemplateEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRTemplate_TargetRef() {
        return (EReference) rTemplateEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRTemplate_Description() {
        return (EAttribute) rTemplateEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getRTemplate_NodeCode() {
        return (EAttribute) rTemplateEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getRTemplate_TemplateCriteria() {
        return (EAttribute) rTemplateEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getRTemplate_Visibility() {
        return (EAttribute) rTemplateEClass.getEStructuralFeatures().get(5);
    }

    public EClass getRUDFRef() {
        return rudfRefEClass;
    }

    public EClass getRUsage() {
        return rUsageEClass;
    }

    public EReference getRUsage_SourceRef() {
        return (EReference) rUsageEClass.getEStructuralFeatures().get(0);
    }

    /**
     * RUsage declares sourceRef at 0 and internalExpression at 1. RClause, RExpression and
     * RComputedField inherit both.
     */
    public EAttribute getRUsage_InternalExpression() {
        return (EAttribute) rUsageEClass.getEStructuralFeatures().get(1);
    }

    public EClass getRVariable() {
        return rVariableEClass;
    }

    /**
     * The enum and the object data type share one Java class, but they are distinct classifiers.
     * Attributes typed by the enum do not accept the data type as a substitute in the metadata.
     */
    public EEnum getRExpressionStatus() {
        return rExpressionStatusEEnum;
    }

    public EDataType getRExpressionStatusObject() {
        return rExpressionStatusObjectEDataType;
    }

    /**
     * Casts whatever factory the constructor installed. It throws ClassCastException if a factory
     * of another type has been set on this package since.
     */
    public RefFactory getRefFactory() {
        return (RefFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard, so repeated createPackageContents calls on the same package, such as one
     * from init and one from elsewhere, allocate the metadata only once.
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     */
    public void createPackageContents() {
        // The flag is set before any class is created. A call that arrives while creation is in
        // progress also returns at once, and sees the fields filled so far.
        if (isCreated) return;
        isCreated = true;

        // Create classes and their features
        this.dataSetEClass = this.createEClass(DATA_SET);

        // The three interface classes get no features here; they exist only as types for features
        // of other classes.
        this.iContainerEClass = this.createEClass(ICONTAINER);

        this.mapModelItemEClass = this.createEClass(MAP_MODEL_ITEM);

        // Each create call for a feature appends it to the class just created, using the feature
        // ID constant from the package interface. The append order fixes the index each getter
        // reads, so moving or inserting a line here needs the matching getter indexes changed too.
        this.rAlimEClass = this.createEClass(RALIM);
        this.createEReference(this.rAlimEClass, RALIM__SOURCE_SET);
        this.createEReference(this.rAlimEClass, RALIM__TARGET_SET);

        this.rClauseEClass = this.createEClass(RCLAUSE);
        this.createEAttribute(this.rClauseEClass, RCLAUSE__STATUS);

        this.rComputedFieldEClass = this.createEClass(RCOMPUTED_FIELD);

        this.rConstraintEClass = this.createEClass(RCONSTRAINT);
        this.createEAttribute(this.rConstraintEClass, RCONSTRAINT__TYPE);

        this.rContainerEClass = this.createEClass(RCONTAINER);
        this.createEReference(this.rContainerEClass, RCONTAINER__FIELD_REF);
        this.createEReference(this.rContainerEClass, RCONTAINER__TARGET_FILTER_REF);

        // RDatastore adds only its own three features. It receives fieldRef and targetFilterRef
        // through its RContainer supertype later, during initialization.
        this.rDatastoreEClass = this.createEClass(RDATASTORE);
        this.createEReference(this.rDatastoreEClass, RDATASTORE__CONSTRAINT_REF);
        this.createEAttribute(this.rDatastoreEClass, RDATASTORE__COUNT_SHOWN_FIELDS);
        this.createEAttribute(this.rDatastoreEClass, RDATASTORE__HIERARCHICAL);

        this.rExpressionEClass = this.createEClass(REXPRESSION);

        this.rFieldEClass = this.createEClass(RFIELD);
        this.createEAttribute(this.rFieldEClass, RFIELD__MANDATORY);
        this.createEAttribute(this.rFieldEClass, RFIELD__POSITION);

        // RInstance adds its references before its attributes. That gives ref index 0 and
        // visibility index 5, as the getters expect.
        this.rInstanceEClass = this.createEClass(RINSTANCE);
        this.createEReference(this.rInstanceEClass, RINSTANCE__REF);
        this.createEReference(this.rInstanceEClass, RINSTANCE__TARGET_REF);
        this.createEAttribute(this.rInstanceEClass, RINSTANCE__NAME);
        this.createEAttribute(this.rInstanceEClass, RINSTANCE__NODE_CODE);
        this.createEAttribute(this.rInstanceEClass, RINSTANCE__TEMPLATE_CRITERIA);
        this.createEAttribute(this.rInstanceEClass, RINSTANCE__VISIBILITY);

        this.rItemEClass = this.createEClass(RITEM);
        this.createEReference(this.rItemEClass, RITEM__DATA_MODEL);
        this.createEReference(this.rItemEClass, RITEM__PROBLEM);
        this.createEAttribute(this.rItemEClass, RITEM__ID);

        this.rLoadSetEClass = this.createEClass(RLOAD_SET);
        this.createEReference(this.rLoadSetEClass, RLOAD_SET__CONTAINER);

        this.rLogicalFieldEClass = this.createEClass(RLOGICAL_FIELD);
        this.createEReference(this.rLogicalFieldEClass, RLOGICAL_FIELD__EXPRESSION_REF);
        this.createEAttribute(this.rLogicalFieldEClass, RLOGICAL_FIELD__PRECISION);
        this.createEAttribute(this.rLogicalFieldEClass, RLOGICAL_FIELD__SIZE);
        this.createEAttribute(this.rLogicalFieldEClass, RLOGICAL_FIELD__STATUS);
        this.createEAttribute(this.rLogicalFieldEClass, RLOGICAL_FIELD__TYPE);

        // Eleven references in a row, each becoming the next index of RMap's list; this order also
        // decides the index each RMap getter reads.
        this.rMapEClass = this.createEClass(RMAP);
        this.createEReference(this.rMapEClass, RMAP__ALIM);
        this.createEReference(this.rMapEClass, RMAP__INSTANCE_REF);
        this.createEReference(this.rMapEClass, RMAP__CONTAINER_REF);
        this.createEReference(this.rMapEClass, RMAP__CLAUSE_REF);
        this.createEReference(this.rMapEClass, RMAP__VARIABLE_REF);
        this.createEReference(this.rMapEClass, RMAP__TARGET_SET_REF);
        this.createEReference(this.rMapEClass, RMAP__SOURCE_SET_REF);
        this.createEReference(this.rMapEClass, RMAP__TEMPLATE_REF);
        this.createEReference(this.rMapEClass, RMAP__LOAD_SET);
        this.createEReference(this.rMapEClass, RMAP__INPUT_PARAMETER_REF);
        this.createEReference(this.rMapEClass, RMAP__UDF_REF);

        this.rParameterEClass = this.createEClass(RPARAMETER);

        this.rProblemEClass = this.createEClass(RPROBLEM);
        this.createEAttribute(this.rProblemEClass, RPROBLEM__CODE);
        this.createEAttribute(this.rProblemEClass, RPROBLEM__MESSAGE);

        this.rSourceItemEClass = this.createEClass(RSOURCE_ITEM);
        this.createEReference(this.rSourceItemEClass, RSOURCE_ITEM__USAGE);

        this.rSourceSetEClass = this.createEClass(RSOURCE_SET);
        this.createEReference(this.rSourceSetEClass, RSOURCE_SET__DATA_SET);
        this.createEReference(this.rSourceSetEClass, RSOURCE_SET__TARGET_SET);

        // The connection attribute is created between the two references, which is why the getter
        // for connection reads index 1 and the one for sourceSet reads 2.
        this.rTargetSetEClass = this.createEClass(RTARGET_SET);
        this.createEReference(this.rTargetSetEClass, RTARGET_SET__CONTAINER);
        this.createEAttribute(this.rTargetSetEClass, RTARGET_SET__CONNECTION);
        this.createEReference(this.rTargetSetEClass, RTARGET_SET__SOURCE_SET);

        this.rTemplateEClass = this.createEClass(RTEMPLATE);
        this.createEReference(this.rTemplateEClass, RTEMPLATE__LOAD);
        this.createEReference(this.rTemplateEClass, RTEMPLATE__TARGET_REF);
        this.createEAttribute(this.rTemplateEClass, RTEMPLATE__DESCRIPTION);
        this.createEAttribute(this.rTemplateEClass, RTEMPLATE__NODE_CODE);
        this.createEAttribute(this.rTemplateEClass, RTEMPLATE__TEMPLATE_CRITERIA);
        this.createEAttribute(this.rTemplateEClass, RTEMPLATE__VISIBILITY);

        this.rudfRefEClass = this.createEClass(RUDF_REF);

        this.rUsageEClass = this.createEClass(RUSAGE);
        this.createEReference(this.rUsageEClass, RUSAGE__SOURCE_REF);

        // internalExpression becomes RUsage's second feature, after sourceRef, matching the getter
        // that reads index 1.
        this.createEAttribute(this.rUsageEClass, RUSAGE__INTERNAL_EXPRESSION);

        this.rVariableEClass = this.createEClass(RVARIABLE);

        // DocumentRoot is created after every R class; its four features, in this order, supply
        // indexes 0 to 3 for the document root getters.
        this.documentRootEClass = this.createEClass(DOCUMENT_ROOT);
        this.createEAttribute(this.documentRootEClass, DOCUMENT_ROOT__MIXED);
        this.createEReference(this.documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
        this.createEReference(this.documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
        this.createEReference(this.documentRootEClass, DOCUMENT_ROOT__MAP_REF);

        // Create enums
        this.rExpressionStatusEEnum = this.createEEnum(REXPRESSION_STATUS);

        // Create data types
        this.rExpressionStatusObjectEDataType = this.createEDataType(REXPRESSION_STATUS_OBJECT);
    }

    /**
     * Per-instance guard for the second phase, independent of isCreated. init relies on the create
     * phase having run first, since nothing here checks isCreated.
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     */
    public void initializePackageContents() {
        // The flag is set first, so a nested call during initialization returns immediately
        // instead of adding supertypes and features twice.
        if (isInitialized) return;
        isInitialized = true;

        // Initialize package
        this.setName("ref");
        // Name and prefix are both "ref"; the namespace URI set here repeats the constructor's,
        // which keeps the registry key and the package's own URI the same.
        this.setNsPrefix("ref");
        this.setNsURI("http://www.zenriza.com/v2/ref");

        // Obtain other dependent packages
        XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE
                .getEPackage(XMLTypePackage.eNS_URI);

        // Add supertypes to classes
        this.rAlimEClass.getESuperTypes().add(this.getRItem());
        this.rClauseEClass.getESuperTypes().add(this.getRUsage());
        // RComputedField gets two supertypes, RLogicalField then RUsage. It therefore carries the
        // field features (expressionRef, precision, size, status, type, plus usage from
        // RSourceItem) and also RUsage's sourceRef and internalExpression; both paths lead back to
        // RItem.
        this.rComputedFieldEClass.getESuperTypes().add(this.getRLogicalField());
        this.rComputedFieldEClass.getESuperTypes().add(this.getRUsage());
        this.rConstraintEClass.getESuperTypes().add(this.getRItem());
        this.rContainerEClass.getESuperTypes().add(this.getRItem());
        // RDatastore extends RContainer, so it inherits fieldRef, targetFilterRef and the
        // isCaseSensitive operation on top of its own constraint and display features.
        this.rDatastoreEClass.getESuperTypes().add(this.getRContainer());
        this.rExpressionEClass.getESuperTypes().add(this.getRUsage());
        this.rFieldEClass.getESuperTypes().add(this.getRLogicalField());
        this.rInstanceEClass.getESuperTypes().add(this.getRItem());
        this.rLoadSetEClass.getESuperTypes().add(this.getRItem());
        // RLogicalField sits under RSourceItem, so RField and RComputedField can be named in a
        // usage's sourceRef list. RParameter, RUDFRef and RVariable are source items for the same
        // reason.
        this.rLogicalFieldEClass.getESuperTypes().add(this.getRSourceItem());
        this.rMapEClass.getESuperTypes().add(this.getRItem());
        this.rParameterEClass.getESuperTypes().add(this.getRSourceItem());
        this.rProblemEClass.getESuperTypes().add(this.getRItem());
        this.rSourceItemEClass.getESuperTypes().add(this.getRItem());
        this.rSourceSetEClass.getESuperTypes().add(this.getRItem());
        this.rTargetSetEClass.getESuperTypes().add(this.getRItem());
        this.rTemplateEClass.getESuperTypes().add(this.getRItem());
        this.rudfRefEClass.getESuperTypes().add(this.getRSourceItem());
        this.rUsageEClass.getESuperTypes().add(this.getRItem());
        // After these supertype calls, every R class except RItem reaches RItem by some path;
        // DataSet, IContainer and MapModelItem get no supertypes here.
        this.rVariableEClass.getESuperTypes().add(this.getRSourceItem());

        // Initialize classes and features; add operations and parameters
        this.initEClass(this.dataSetEClass, DataSet.class, "DataSet", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // DataSet, IContainer and MapModelItem are marked abstract and interface, bound to the
        // imported hand-written Java types rather than generated ones. This package's factory
        // therefore does not create them.
        this.initEClass(this.iContainerEClass, IContainer.class, "IContainer", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.mapModelItemEClass, MapModelItem.class, "MapModelItem", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // For each reference, the arguments after the feature are: type, opposite (null here means
        // one-way), name, default value, lower and upper bound, owning Java class, then the
        // transient, volatile, changeable, containment, resolve-proxies, unsettable, unique,
        // derived and ordered flags.
        this.initEClass(this.rAlimEClass, RAlim.class, "RAlim", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Bounds 1 to 1 make sourceSet and targetSet required single values. Both are
        // non-containment, so the sets themselves belong to the RMap lists, and proxy resolution
        // is off, so a stored proxy is returned as is.
        this.initEReference(this.getRAlim_SourceSet(), this.getRSourceSet(), null, "sourceSet", null, 1, 1, RAlim.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRAlim_TargetSet(), this.getRTargetSet(), null, "targetSet", null, 1, 1, RAlim.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rClauseEClass, RClause.class, "RClause", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // For attributes, the flags after the owning class are transient, volatile, changeable,
        // unsettable, ID, unique, derived and ordered. With no default literal, the enum's first
        // literal, VALID, serves as the default, and being unsettable lets isSet tell an explicit
        // VALID from no value.
        this.initEAttribute(this.getRClause_Status(), this.getRExpressionStatus(), "status", null, 0, 1, RClause.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rComputedFieldEClass, RComputedField.class, "RComputedField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.rConstraintEClass, RConstraint.class, "RConstraint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // A plain optional string with no default; it is not unsettable, so null is its only
        // "absent" state.
        this.initEAttribute(this.getRConstraint_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, RConstraint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rContainerEClass, RContainer.class, "RContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Upper bound -1 means unbounded. As containment, each logical field belongs to one
        // container, and adding it to another container's fieldRef list removes it from the first.
        this.initEReference(this.getRContainer_FieldRef(), this.getRLogicalField(), null, "fieldRef", null, 0, -1, RContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRContainer_TargetFilterRef(), this.getRClause(), null, "targetFilterRef", null, 0, -1, RContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Only the operation's signature is declared here: isCaseSensitive, returning an optional
        // Boolean. Its behaviour is not defined by this metadata.
        this.addEOperation(this.rContainerEClass, theXMLTypePackage.getBoolean(), "isCaseSensitive", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rDatastoreEClass, RDatastore.class, "RDatastore", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Constraints are owned by the datastore through this containment list, in addition to the
        // fields and filter clauses inherited from RContainer.
        this.initEReference(this.getRDatastore_ConstraintRef(), this.getRConstraint(), null, "constraintRef", null, 0, -1, RDatastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // countShownFields is a primitive int with no default, so it reads as 0 when unset. Being
        // unsettable, isSet is false in that case and true after an explicit set to 0.
        this.initEAttribute(this.getRDatastore_CountShownFields(), theXMLTypePackage.getInt(), "countShownFields", null, 0, 1, RDatastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRDatastore_Hierarchical(), theXMLTypePackage.getBoolean(), "hierarchical", null, 0, 1, RDatastore.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rExpressionEClass, RExpression.class, "RExpression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.rFieldEClass, RField.class, "RField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The default literal "false" is converted through the XML boolean type. Being unsettable,
        // a field that was never given mandatory reads as false but reports isSet as false.
        this.initEAttribute(this.getRField_Mandatory(), theXMLTypePackage.getBoolean(), "mandatory", "false", 0, 1, RField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // position uses the XML integer type, which maps to an arbitrary-size integer rather than
        // int. It is not unsettable, so null marks it absent.
        this.initEAttribute(this.getRField_Position(), theXMLTypePackage.getInteger(), "position", null, 0, 1, RField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rInstanceEClass, RInstance.class, "RInstance", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // ref and targetRef accept any EObject, from this package or others. With proxy resolution
        // on, a cross-document reference is loaded when accessed.
        this.initEReference(this.getRInstance_Ref(), ecorePackage.getEObject(), null, "ref", null, 0, -1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRInstance_TargetRef(), ecorePackage.getEObject(), null, "targetRef", null, 0, -1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRInstance_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRInstance_NodeCode(), theXMLTypePackage.getString(), "nodeCode", null, 0, 1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRInstance_TemplateCriteria(), theXMLTypePackage.getString(), "templateCriteria", null, 0, 1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // visibility defaults to true via the "true" literal; being unsettable, the default and an
        // explicit true can be told apart.
        this.initEAttribute(this.getRInstance_Visibility(), theXMLTypePackage.getBoolean(), "visibility", "true", 0, 1, RInstance.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // RItem is abstract but not an interface, with a generated Java class, so subclasses
        // inherit its implementation while the factory does not create plain RItem objects.
        this.initEClass(this.rItemEClass, RItem.class, "RItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // dataModel is required (1 to 1) on every RItem subclass and is a plain reference, so the
        // MapModelItem it names is owned elsewhere.
        this.initEReference(this.getRItem_DataModel(), this.getMapModelItem(), null, "dataModel", null, 1, 1, RItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Problems are contained by the item that reports them. Since RProblem itself extends
        // RItem, a problem can in turn hold its own problem list.
        this.initEReference(this.getRItem_Problem(), this.getRProblem(), null, "problem", null, 0, -1, RItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Typed by the XML ID type and flagged as ID, this becomes the ID attribute of every RItem
        // subclass. EMF can then use its value to identify the object within its resource.
        this.initEAttribute(this.getRItem_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, RItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rLoadSetEClass, RLoadSet.class, "RLoadSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Load sets list containers by plain reference; the containers stay owned by the RMap's
        // containerRef list or wherever else they were created.
        this.initEReference(this.getRLoadSet_Container(), this.getIContainer(), null, "container", null, 0, -1, RLoadSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Declares a getConnection operation returning an optional EObject; as with
        // isCaseSensitive, only the signature is recorded.
        this.addEOperation(this.rLoadSetEClass, ecorePackage.getEObject(), "getConnection", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rLogicalFieldEClass, RLogicalField.class, "RLogicalField", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Each logical field owns its expressions. Because RExpression extends RUsage, every
        // contained expression can link to source items through sourceRef.
        this.initEReference(this.getRLogicalField_ExpressionRef(), this.getRExpression(), null, "expressionRef", null, 0, -1, RLogicalField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRLogicalField_Precision(), theXMLTypePackage.getString(), "precision", null, 0, 1, RLogicalField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRLogicalField_Size(), theXMLTypePackage.getString(), "size", null, 0, 1, RLogicalField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Same enum type and unsettable flag as RClause status, so VALID is again the implicit
        // default.
        this.initEAttribute(this.getRLogicalField_Status(), this.getRExpressionStatus(), "status", null, 0, 1, RLogicalField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRLogicalField_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, RLogicalField.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rMapEClass, RMap.class, "RMap", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // All eleven RMap lists are containment and unbounded. References elsewhere, such as an
        // RAlim's sourceSet, must point at objects already owned by one of these lists.
        this.initEReference(this.getRMap_Alim(), this.getRAlim(), null, "alim", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_InstanceRef(), this.getRInstance(), null, "instanceRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_ContainerRef(), this.getRContainer(), null, "containerRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_ClauseRef(), this.getRClause(), null, "clauseRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_VariableRef(), this.getRVariable(), null, "variableRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_TargetSetRef(), this.getRTargetSet(), null, "targetSetRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_SourceSetRef(), this.getRSourceSet(), null, "sourceSetRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_TemplateRef(), this.getRTemplate(), null, "templateRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_LoadSet(), this.getRLoadSet(), null, "loadSet", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_InputParameterRef(), this.getRParameter(), null, "inputParameterRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRMap_UdfRef(), this.getRUDFRef(), null, "udfRef", null, 0, -1, RMap.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // The operation is kept in a local variable so the dataSet parameter can be attached to
        // it. The return bounds 1 to -1 declare a list of at least one source set.
        EOperation op = this.addEOperation(this.rMapEClass, this.getRSourceSet(), "getSourceSetRef", 1, -1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
        this.addEParameter(op, this.getDataSet(), "dataSet", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rParameterEClass, RParameter.class, "RParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.rProblemEClass, RProblem.class, "RProblem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // code uses the XML QName type, so it holds a namespace-qualified name rather than a plain
        // string.
        this.initEAttribute(this.getRProblem_Code(), theXMLTypePackage.getQName(), "code", null, 0, 1, RProblem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRProblem_Message(), theXMLTypePackage.getString(), "message", null, 0, 1, RProblem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rSourceItemEClass, RSourceItem.class, "RSourceItem", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // The opposite argument makes usage and RUsage.sourceRef two ends of one many-to-many
        // link. Adding a usage to an item's list also adds the item to that usage's sourceRef
        // list, and removing works the same way. The opposite only has to exist, not be
        // initialized yet, which is why creation runs as a separate earlier phase.
        this.initEReference(this.getRSourceItem_Usage(), this.getRUsage(), this.getRUsage_SourceRef(), "usage", null, 0, -1, RSourceItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rSourceSetEClass, RSourceSet.class, "RSourceSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // dataSet is a list of non-owned DataSet references with proxy resolution on, so data sets
        // stored in other documents load on access.
        this.initEReference(this.getRSourceSet_DataSet(), this.getDataSet(), null, "dataSet", null, 0, -1, RSourceSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // targetSet and RTargetSet.sourceSet form a one-to-one pair. With S1 paired to T1, setting
        // S2's targetSet to T1 also sets T1's sourceSet to S2 and clears S1's targetSet.
        this.initEReference(this.getRSourceSet_TargetSet(), this.getRTargetSet(), this.getRTargetSet_SourceSet(), "targetSet", null, 0, 1, RSourceSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rTargetSetEClass, RTargetSet.class, "RTargetSet", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        this.initEReference(this.getRTargetSet_Container(), this.getRContainer(), null, "container", null, 0, -1, RTargetSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // connection is typed as an XML anyURI, held as a string.
        this.initEAttribute(this.getRTargetSet_Connection(), theXMLTypePackage.getAnyURI(), "connection", null, 0, 1, RTargetSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRTargetSet_SourceSet(), this.getRSourceSet(), this.getRSourceSet_TargetSet(), "sourceSet", null, 0, 1, RTargetSet.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rTemplateEClass, RTemplate.class, "RTemplate", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // A template names at most one load set, by plain reference; the load set itself is owned
        // by an RMap's loadSet list.
        this.initEReference(this.getRTemplate_Load(), this.getRLoadSet(), null, "load", null, 0, 1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getRTemplate_TargetRef(), this.getIContainer(), null, "targetRef", null, 0, -1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRTemplate_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRTemplate_NodeCode(), theXMLTypePackage.getString(), "nodeCode", null, 0, 1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEAttribute(this.getRTemplate_TemplateCriteria(), theXMLTypePackage.getString(), "templateCriteria", null, 0, 1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // Same default and unsettable behaviour as RInstance visibility.
        this.initEAttribute(this.getRTemplate_Visibility(), theXMLTypePackage.getBoolean(), "visibility", "true", 0, 1, RTemplate.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rudfRefEClass, RUDFRef.class, "RUDFRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.rUsageEClass, RUsage.class, "RUsage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Other end of the usage link declared above. Its opposite argument points back at
        // RSourceItem.usage, so both ends name each other.
        this.initEReference(this.getRUsage_SourceRef(), this.getRSourceItem(), this.getRSourceItem_Usage(), "sourceRef", null, 0, -1, RUsage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // internalExpression is a plain optional string on every usage, including clauses,
        // expressions and computed fields.
        this.initEAttribute(this.getRUsage_InternalExpression(), theXMLTypePackage.getString(), "internalExpression", null, 0, 1, RUsage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        this.initEClass(this.rVariableEClass, RVariable.class, "RVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        this.initEClass(this.documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        // Document root features pass null where other classes pass their owning Java interface.
        // mixed holds feature map entries in document order and is not unique, so equal entries
        // may repeat.
        this.initEAttribute(this.getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // The prefix map and schema location are transient, so they are not saved as ordinary
        // features; they hold namespace and schema information for the root element.
        this.initEReference(this.getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        this.initEReference(this.getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
        // mapRef is transient, volatile and derived with upper bound -2, the unspecified
        // multiplicity. It keeps no storage of its own, and its value is presented through the
        // mixed feature map.
        this.initEReference(this.getDocumentRoot_MapRef(), this.getRMap(), null, "mapRef", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

        // Initialize enums and add enum literals
        this.initEEnum(this.rExpressionStatusEEnum, RExpressionStatus.class, "RExpressionStatus"); //$NON-NLS-1$
        // Literals are added in this order, so VALID is the first literal and therefore the
        // default of both status attributes.
        this.addEEnumLiteral(this.rExpressionStatusEEnum, RExpressionStatus.VALID);
        this.addEEnumLiteral(this.rExpressionStatusEEnum, RExpressionStatus.WARNING);
        // ERROR is the last literal; appending a new one after it keeps the existing literal
        // positions unchanged.
        this.addEEnumLiteral(this.rExpressionStatusEEnum, RExpressionStatus.ERROR);

        // Initialize data types
        this.initEDataType(this.rExpressionStatusObjectEDataType, RExpressionStatus.class, "RExpressionStatusObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

        // Create resource
        this.createResource("http://www.zenriza.com/v2/ref");

        // Create annotations
        // http:///org/eclipse/emf/ecore/util/ExtendedMetaData
        this.createExtendedMetaDataAnnotations();
    }

    /**
     * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
     */
    protected void createExtendedMetaDataAnnotations() {
        // Each annotation array alternates keys and values. The name entry gives the XML element
        // or attribute name, and the kind entry says how a class's content or a feature is
        // written. Changing any value changes the XML read and written, so existing documents
        // would stop matching.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
        // Kind "empty" marks the three interface classes as having no XML content of their own.
        this.addAnnotation(this.dataSetEClass, source,
                new String[] { "name", "DataSet", "kind", "empty" }); //$NON-NLS-1$
        this.addAnnotation(this.iContainerEClass, source,
                new String[] { "name", "IContainer", "kind", "empty" }); //$NON-NLS-1$
        this.addAnnotation(this.mapModelItemEClass, source,
                new String[] { "name", "MapModelItem", "kind", "empty" }); //$NON-NLS-1$
        this.addAnnotation(this.rAlimEClass, source, new String[] { "name", "RAlim", "kind", "elementOnly" }); //$NON-NLS-1$
        // The non-containment sourceSet and targetSet references are written as child elements of
        // RAlim.
        this.addAnnotation(this.getRAlim_SourceSet(), source,
                new String[] { "kind", "element", "name", "sourceSet" }); //$NON-NLS-1$
        this.addAnnotation(this.getRAlim_TargetSet(), source,
                new String[] { "kind", "element", "name", "targetSet" }); //$NON-NLS-1$
        this.addAnnotation(this.rClauseEClass, source, new String[] { "name", "RClause", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRClause_Status(), source,
                new String[] { "kind", "attribute", "name", "status" }); //$NON-NLS-1$
        this.addAnnotation(this.rComputedFieldEClass, source,
                new String[] { "name", "RComputedField", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.rConstraintEClass, source,
                new String[] { "name", "RConstraint", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRConstraint_Type(), source,
                new String[] { "kind", "attribute", "name", "type" }); //$NON-NLS-1$
        this.addAnnotation(this.rContainerEClass, source,
                new String[] { "name", "RContainer", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRContainer_FieldRef(), source,
                new String[] { "kind", "element", "name", "fieldRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRContainer_TargetFilterRef(), source,
                new String[] { "kind", "element", "name", "targetFilterRef" }); //$NON-NLS-1$
        this.addAnnotation(this.rDatastoreEClass, source,
                new String[] { "name", "RDatastore", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRDatastore_ConstraintRef(), source,
                new String[] { "kind", "element", "name", "constraintRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRDatastore_CountShownFields(), source,
                new String[] { "kind", "attribute", "name", "countShownFields" }); //$NON-NLS-1$
        this.addAnnotation(this.getRDatastore_Hierarchical(), source,
                new String[] { "kind", "attribute", "name", "hierarchical" }); //$NON-NLS-1$
        this.addAnnotation(this.rExpressionEClass, source,
                new String[] { "name", "RExpression", "kind", "elementOnly" }); //$NON-NLS-1$
        // The enum gets only a name entry, since an enum has no content kind.
        this.addAnnotation(this.rExpressionStatusEEnum, source, new String[] { "name", "RExpressionStatus" }); //$NON-NLS-1$
        // The object data type is named with an ":Object" suffix and points back to
        // RExpressionStatus as its base type.
        this.addAnnotation(this.rExpressionStatusObjectEDataType, source, new String[] { "name",
                "RExpressionStatus:Object", "baseType", "RExpressionStatus" }); //$NON-NLS-1$
        this.addAnnotation(this.rFieldEClass, source, new String[] { "name", "RField", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRField_Mandatory(), source,
                new String[] { "kind", "attribute", "name", "mandatory" }); //$NON-NLS-1$
        this.addAnnotation(this.getRField_Position(), source,
                new String[] { "kind", "attribute", "name", "position" }); //$NON-NLS-1$
        this.addAnnotation(this.rInstanceEClass, source,
                new String[] { "name", "RInstance", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_Ref(), source,
                new String[] { "kind", "element", "name", "ref" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_TargetRef(), source,
                new String[] { "kind", "element", "name", "targetRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_Name(), source,
                new String[] { "kind", "attribute", "name", "name" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_NodeCode(), source,
                new String[] { "kind", "attribute", "name", "nodeCode" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_TemplateCriteria(), source,
                new String[] { "kind", "attribute", "name", "templateCriteria" }); //$NON-NLS-1$
        this.addAnnotation(this.getRInstance_Visibility(), source,
                new String[] { "kind", "attribute", "name", "visibility" }); //$NON-NLS-1$
        this.addAnnotation(this.rItemEClass, source, new String[] { "name", "RItem", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRItem_DataModel(), source,
                new String[] { "kind", "element", "name", "dataModel" }); //$NON-NLS-1$
        this.addAnnotation(this.getRItem_Problem(), source,
                new String[] { "kind", "element", "name", "problem" }); //$NON-NLS-1$
        // id is written as an XML attribute on every RItem subclass element.
        this.addAnnotation(this.getRItem_Id(), source, new String[] { "kind", "attribute", "name", "id" }); //$NON-NLS-1$
        this.addAnnotation(this.rLoadSetEClass, source,
                new String[] { "name", "RLoadSet", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLoadSet_Container(), source,
                new String[] { "kind", "element", "name", "container" }); //$NON-NLS-1$
        this.addAnnotation(this.rLogicalFieldEClass, source,
                new String[] { "name", "RLogicalField", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLogicalField_ExpressionRef(), source,
                new String[] { "kind", "element", "name", "expressionRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLogicalField_Precision(), source,
                new String[] { "kind", "attribute", "name", "precision" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLogicalField_Size(), source,
                new String[] { "kind", "attribute", "name", "size" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLogicalField_Status(), source,
                new String[] { "kind", "attribute", "name", "status" }); //$NON-NLS-1$
        this.addAnnotation(this.getRLogicalField_Type(), source,
                new String[] { "kind", "attribute", "name", "type" }); //$NON-NLS-1$
        this.addAnnotation(this.rMapEClass, source, new String[] { "name", "RMap", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_Alim(), source, new String[] { "kind", "element", "name", "alim" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_InstanceRef(), source,
                new String[] { "kind", "element", "name", "instanceRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_ContainerRef(), source,
                new String[] { "kind", "element", "name", "containerRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_ClauseRef(), source,
                new String[] { "kind", "element", "name", "clauseRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_VariableRef(), source,
                new String[] { "kind", "element", "name", "variableRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_TargetSetRef(), source,
                new String[] { "kind", "element", "name", "targetSetRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_SourceSetRef(), source,
                new String[] { "kind", "element", "name", "sourceSetRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_TemplateRef(), source,
                new String[] { "kind", "element", "name", "templateRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_LoadSet(), source,
                new String[] { "kind", "element", "name", "loadSet" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_InputParameterRef(), source,
                new String[] { "kind", "element", "name", "inputParameterRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRMap_UdfRef(), source,
                new String[] { "kind", "element", "name", "udfRef" }); //$NON-NLS-1$
        this.addAnnotation(this.rParameterEClass, source,
                new String[] { "name", "RParameter", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.rProblemEClass, source,
                new String[] { "name", "RProblem", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRProblem_Code(), source,
                new String[] { "kind", "attribute", "name", "code" }); //$NON-NLS-1$
        this.addAnnotation(this.getRProblem_Message(), source,
                new String[] { "kind", "attribute", "name", "message" }); //$NON-NLS-1$
        this.addAnnotation(this.rSourceItemEClass, source,
                new String[] { "name", "RSourceItem", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRSourceItem_Usage(), source,
                new String[] { "kind", "element", "name", "usage" }); //$NON-NLS-1$
        this.addAnnotation(this.rSourceSetEClass, source,
                new String[] { "name", "RSourceSet", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRSourceSet_DataSet(), source,
                new String[] { "kind", "element", "name", "dataSet" }); //$NON-NLS-1$
        // Unlike RAlim's references, targetSet is written as an attribute of the RSourceSet
        // element; its opposite, RTargetSet.sourceSet, is annotated the same way below.
        this.addAnnotation(this.getRSourceSet_TargetSet(), source,
                new String[] { "kind", "attribute", "name", "targetSet" }); //$NON-NLS-1$
        this.addAnnotation(this.rTargetSetEClass, source,
                new String[] { "name", "RTargetSet", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTargetSet_Container(), source,
                new String[] { "kind", "element", "name", "container" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTargetSet_Connection(), source,
                new String[] { "kind", "attribute", "name", "connection" }); //$NON-NLS-1$
        // sourceSet is written as an attribute, matching its opposite on RSourceSet, so both ends
        // of the pair appear as attributes.
        this.addAnnotation(this.getRTargetSet_SourceSet(), source,
                new String[] { "kind", "attribute", "name", "sourceSet" }); //$NON-NLS-1$
        this.addAnnotation(this.rTemplateEClass, source,
                new String[] { "name", "RTemplate", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_Load(), source,
                new String[] { "kind", "element", "name", "load" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_TargetRef(), source,
                new String[] { "kind", "element", "name", "targetRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_Description(), source,
                new String[] { "kind", "attribute", "name", "description" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_NodeCode(), source,
                new String[] { "kind", "attribute", "name", "nodeCode" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_TemplateCriteria(), source,
                new String[] { "kind", "attribute", "name", "templateCriteria" }); //$NON-NLS-1$
        this.addAnnotation(this.getRTemplate_Visibility(), source,
                new String[] { "kind", "attribute", "name", "visibility" }); //$NON-NLS-1$
        this.addAnnotation(this.rudfRefEClass, source,
                new String[] { "name", "RUDFRef", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.rUsageEClass, source, new String[] { "name", "RUsage", "kind", "elementOnly" }); //$NON-NLS-1$
        this.addAnnotation(this.getRUsage_SourceRef(), source,
                new String[] { "kind", "element", "name", "sourceRef" }); //$NON-NLS-1$
        this.addAnnotation(this.getRUsage_InternalExpression(), source,
                new String[] { "kind", "attribute", "name", "internalExpression" }); //$NON-NLS-1$
        this.addAnnotation(this.rVariableEClass, source,
                new String[] { "name", "RVariable", "kind", "elementOnly" }); //$NON-NLS-1$
        // Kind "mixed" lets text and elements interleave under the document root, held through the
        // mixed feature annotated next.
        this.addAnnotation(this.documentRootEClass, source,
                new String[] { "name", "", "kind", "mixed" }); //$NON-NLS-1$
        // The mixed feature is the element wildcard that captures the root's content in order.
        this.addAnnotation(this.getDocumentRoot_Mixed(), source,
                new String[] { "kind", "elementWildcard", "name", ":mixed" }); //$NON-NLS-1$
        // xMLNSPrefixMap and xSISchemaLocation map to the namespace declarations and the schema
        // location attribute of the root element.
        this.addAnnotation(this.getDocumentRoot_XMLNSPrefixMap(), source,
                new String[] { "kind", "attribute", "name", "xmlns:prefix" }); //$NON-NLS-1$
        this.addAnnotation(this.getDocumentRoot_XSISchemaLocation(), source,
                new String[] { "kind", "attribute", "name", "xsi:schemaLocation" }); //$NON-NLS-1$
        // mapRef is an element in the package's own target namespace, so a document's root element
        // is mapRef in the ref namespace and holds an RMap.
        this.addAnnotation(this.getDocumentRoot_MapRef(), source,
                new String[] { "kind", "element", "name", "mapRef", "namespace", "##targetNamespace" }); //$NON-NLS-1$
    }

} //RefPackageImpl
