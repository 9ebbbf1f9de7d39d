/*
 * Builds the Ecore metamodel of the proc package and registers it: its classes, features,
 * enumerations, data types and XML mapping. init() makes one package instance and runs
 * createPackageContents() to allocate each classifier and feature with its numeric ID. It then
 * runs initializePackageContents() to wire supertypes, types, bounds and defaults, freezes the
 * package and puts it in the global EPackage registry under the namespace URI. The getters read
 * the allocated objects back, each feature by its position in its owning class's own feature list,
 * so they depend on the creation order. The last step attaches ExtendedMetaData annotations that
 * tell EMF's XML loader and saver how each class and feature maps to elements and attributes.
 */
package com.zenriza.gmf.proc.impl;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
import com.zenriza.gmf.proc.BindType;
import com.zenriza.gmf.proc.Common;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Element;
import com.zenriza.gmf.proc.IAction;
import com.zenriza.gmf.proc.IActionCode;
import com.zenriza.gmf.proc.IActionProcess;
import com.zenriza.gmf.proc.IActionProcessRef;
import com.zenriza.gmf.proc.ICommon;
import com.zenriza.gmf.proc.IMetaData;
import com.zenriza.gmf.proc.IMetaDataLink;
import com.zenriza.gmf.proc.IOCommon;
import com.zenriza.gmf.proc.IParameter;
import com.zenriza.gmf.proc.Link;
import com.zenriza.gmf.proc.LinkType;
import com.zenriza.gmf.proc.MandatoryType;
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.RepetitionType;
import com.zenriza.gmf.proc.RestartPointType;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.VisibilityType;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.XslVariableType;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ErrorDetectionCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Holds one field per classifier and hands each out through a ProcPackage getter. The fields stay
 * null until createPackageContents runs. Features get their types, bounds and names only in
 * initializePackageContents. Each of those two steps is guarded by its own instance flag, so
 * running a step a second time does nothing.
 */
public class ProcPackageImpl extends EPackageImpl implements ProcPackage {

	/**
	 * Each classifier field starts null and is assigned once by createPackageContents. Before
	 * that, a class getter returns null and any feature getter on that class throws a
	 * NullPointerException.
	 */
	private EClass actionEClass = null;

	private EClass actionCodeEClass = null;

	private EClass actionProcessEClass = null;

	private EClass actionProcessRefEClass = null;

	private EClass actionProcessRefCapabilityEClass = null;

	private EClass altIdEClass = null;

	private EClass bindLinkEClass = null;

	private EClass commonEClass = null;

	private EClass documentRootEClass = null;

	private EClass elementEClass = null;

	private EClass errorDetectionCapabilityEClass = null;

	private EClass iActionEClass = null;

	private EClass iActionCodeEClass = null;

	private EClass iActionProcessEClass = null;

	private EClass iActionProcessRefEClass = null;

	private EClass iCacheWithMetaTypeNameEClass = null;

	private EClass iCapabilityProviderEClass = null;

	private EClass iCommonEClass = null;

	private EClass iMetaDataEClass = null;

	private EClass iMetaDataLinkEClass = null;

	private EClass ioCommonEClass = null;

	private EClass iParameterEClass = null;

	private EClass linkEClass = null;

	private EClass metaDataEClass = null;

	private EClass metaDataLinkEClass = null;

	private EClass parameterEClass = null;

	private EClass subActionProcessEClass = null;

	private EClass xslVariableEClass = null;

	/**
	 * Enumeration classifiers. Their literals are added only in initializePackageContents, so
	 * after creation alone they are empty EEnums.
	 */
	private EEnum bindTypeEEnum = null;

	private EEnum linkTypeEEnum = null;

	private EEnum mandatoryTypeEEnum = null;

	private EEnum parameterTypeEEnum = null;

	private EEnum repetitionTypeEEnum = null;

	private EEnum restartPointTypeEEnum = null;

	private EEnum visibilityTypeEEnum = null;

	private EEnum xslVariableTypeEEnum = null;

	/**
	 * Data types wrapping the enums, plus int and Integer. Each is bound to its Java class in
	 * initializePackageContents and tied to its base type by the XML annotations.
	 */
	private EDataType bindTypeObjectEDataType = null;

	private EDataType eIntEDataType = null;

	private EDataType eIntObjectEDataType = null;

	private EDataType linkTypeObjectEDataType = null;

	private EDataType mandatoryTypeObjectEDataType = null;

	private EDataType parameterTypeObjectEDataType = null;

	private EDataType repetitionTypeObjectEDataType = null;

	private EDataType restartPointTypeObjectEDataType = null;

	private EDataType visibilityTypeObjectEDataType = null;

	private EDataType xslVariableTypeObjectEDataType = null;

	/**
	 * Private, so instances normally come from init(). It fixes the namespace URI and uses
	 * ProcFactory.eINSTANCE as the factory that getProcFactory later casts back.
	 */
	private ProcPackageImpl() {
		super("http://www.example.org/proc", ProcFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Static, so it covers every caller of this class in the class loader. Once it is true, init()
	 * skips the whole build and only looks the package up in the registry.
	 */
	private static boolean isInited = false;

	// Creates, initializes and registers the package on first call; later calls return the registered one.
	public static ProcPackage init() {
		// After the first init the registry decides the result: this returns whatever is
		// registered under the URI, and getEPackage resolves a descriptor if one is stored there.
		if (isInited)
			return (ProcPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.example.org/proc"); //$NON-NLS-1$

		// The raw registry entry may be a package instance or a descriptor that resolves later.
		// Only an existing ProcPackageImpl is reused; anything else, including null, leads to a
		// new instance.
		Object registeredProcPackage = EPackage.Registry.INSTANCE.get("http://www.example.org/proc"); //$NON-NLS-1$
		ProcPackageImpl theProcPackage = registeredProcPackage instanceof ProcPackageImpl ? (ProcPackageImpl) registeredProcPackage : new ProcPackageImpl();

		// Set before the build, so a call to init() that arrives while the steps below are running
		// returns the registry entry instead of starting a second build.
		isInited = true;

		// Touching XMLTypePackage makes sure it exists and is registered.
		// initializePackageContents fetches it from the global registry to type most attributes,
		// and would get null otherwise.
		XMLTypePackage.eINSTANCE.eClass();

		// Creation must come first because it allocates the classes and features that
		// initializePackageContents then fetches by index. If the two steps were swapped, the
		// first feature getter call there would fail.
		theProcPackage.createPackageContents();

		theProcPackage.initializePackageContents();

		// After freeze the package is treated as finished and EMF may cache data derived from it,
		// so the metamodel is not expected to change after this point.
		theProcPackage.freeze();

		// Registration comes last, so code that finds the package in the registry sees it fully
		// built. The returned instance is the one later calls will find there.
		EPackage.Registry.INSTANCE.put("http://www.example.org/proc", theProcPackage); //$NON-NLS-1$
		return theProcPackage;
	}

	@Override
	public EClass getAction() {
		return actionEClass;
	}

	/**
	 * Features are found by their position in this class's own feature list, not by feature ID.
	 * bindLink has feature ID 5, after the five features inherited from Common and Element, but
	 * local index 0, because it was the first feature createPackageContents added to actionEClass.
	 */
	@Override
	public EReference getAction_BindLink() {
		return (EReference) actionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAction_MetaDataLink() {
		return (EReference) actionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAction_Parameter() {
		return (EReference) actionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getAction_AltId() {
		return (EReference) actionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Each cast matches what was created at that slot. Slots 0 to 3 of actionEClass hold
	 * references and slots 4 to 16 hold attributes, so moving a create call would make these casts
	 * fail at runtime.
	 */
	@Override
	public EAttribute getAction_DynamicName() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getAction_Enable() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getAction_GenerationOrder() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getAction_IsBeginAction() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getAction_Name() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getAction_NbCycles() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getAction_RepetitionMode() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getAction_RepetitionPublishParameters() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getAction_RepetitionQuery() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getAction_RepetitionVariableName() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getAction_RestartPoint() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getAction_StopBindOnError() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * The last local slot, 16, is feature ID 21 (16 plus the 5 inherited features), the
	 * toleratedError attribute.
	 */
	@Override
	public EAttribute getAction_ToleratedError() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EClass getActionCode() {
		return actionCodeEClass;
	}

	/**
	 * ActionCode inherits all 22 features of Action: 5 from Element and Common plus Action's 17.
	 * Its own code attribute is therefore feature ID 22 but local index 0.
	 */
	@Override
	public EAttribute getActionCode_Code() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getActionCode_ResultCode() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getActionCode_Encrypted() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getActionCode_ModuleName() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getActionCode_SemaphoreName() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getActionCode_Technology() {
		return (EAttribute) actionCodeEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getActionProcess() {
		return actionProcessEClass;
	}

	/**
	 * ActionProcess also starts its own features at ID 22. References and attributes are mixed
	 * here, so each getter's cast follows the exact kind created at that slot.
	 */
	@Override
	public EReference getActionProcess_ActionCode() {
		return (EReference) actionProcessEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getActionProcess_ActionProcessRef() {
		return (EReference) actionProcessEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getActionProcess_SubProcess() {
		return (EReference) actionProcessEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getActionProcess_Process() {
		return (EReference) actionProcessEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Slot 4 is an attribute placed between references, matching the createEAttribute call for
	 * feature ID 26.
	 */
	@Override
	public EAttribute getActionProcess_TemplateType() {
		return (EAttribute) actionProcessEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getActionProcess_XslVariable() {
		return (EReference) actionProcessEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getActionProcess_Diagram() {
		return (EAttribute) actionProcessEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getActionProcessRef() {
		return actionProcessRefEClass;
	}

	/**
	 * processMap is feature ID 22, after the inherited Action features, and sits at local index 0.
	 */
	@Override
	public EAttribute getActionProcessRef_ProcessMap() {
		return (EAttribute) actionProcessRefEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getActionProcessRef_TargetName() {
		return (EReference) actionProcessRefEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Capability and interface classifiers carry no features of their own, so only a class getter
	 * exists for them.
	 */
	@Override
	public EClass getActionProcessRefCapability() {
		return actionProcessRefCapabilityEClass;
	}

	@Override
	public EClass getAltId() {
		return altIdEClass;
	}

	/**
	 * AltId extends only Common, so its origin attribute is feature ID 3 (after description, id
	 * and metaInf) at local index 0.
	 */
	@Override
	public EAttribute getAltId_Origin() {
		return (EAttribute) altIdEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAltId_Value() {
		return (EAttribute) altIdEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBindLink() {
		return bindLinkEClass;
	}

	@Override
	public EAttribute getBindLink_BindType() {
		return (EAttribute) bindLinkEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBindLink_ExecutionCondition() {
		return (EAttribute) bindLinkEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getBindLink_ExecutionType() {
		return (EAttribute) bindLinkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Fourth BindLink feature, feature ID 6, and the class's only reference; it points at an
	 * Action.
	 */
	@Override
	public EReference getBindLink_TargetId() {
		return (EReference) bindLinkEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getCommon() {
		return commonEClass;
	}

	/**
	 * Common's three features are IDs 0 to 2. AltId, BindLink, Element, IOCommon and XslVariable
	 * inherit them first, which is why their own feature IDs start at 3.
	 */
	@Override
	public EAttribute getCommon_Description() {
		return (EAttribute) commonEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCommon_Id() {
		return (EAttribute) commonEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCommon_MetaInf() {
		return (EAttribute) commonEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * DocumentRoot has no supertypes, so local index and feature ID are the same, from mixed at 0
	 * to process at 3.
	 */
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_Process() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getElement() {
		return elementEClass;
	}

	/**
	 * Element adds link and generationCondition as IDs 3 and 4 on top of Common. Classes extending
	 * Element, namely Action and Link, therefore start their own IDs at 5.
	 */
	@Override
	public EReference getElement_Link() {
		return (EReference) elementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getElement_GenerationCondition() {
		return (EAttribute) elementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getErrorDetectionCapability() {
		return errorDetectionCapabilityEClass;
	}

	@Override
	public EClass getIAction() {
		return iActionEClass;
	}

	@Override
	public EClass getIActionCode() {
		return iActionCodeEClass;
	}

	@Override
	public EClass getIActionProcess() {
		return iActionProcessEClass;
	}

	@Override
	public EClass getIActionProcessRef() {
		return iActionProcessRefEClass;
	}

	@Override
	public EClass getICacheWithMetaTypeName() {
		return iCacheWithMetaTypeNameEClass;
	}

	@Override
	public EClass getICapabilityProvider() {
		return iCapabilityProviderEClass;
	}

	@Override
	public EClass getICommon() {
		return iCommonEClass;
	}

	@Override
	public EClass getIMetaData() {
		return iMetaDataEClass;
	}

	@Override
	public EClass getIMetaDataLink() {
		return iMetaDataLinkEClass;
	}

	@Override
	public EClass getIOCommon() {
		return ioCommonEClass;
	}

	/**
	 * IOCommon's fault, input and output are IDs 3 to 5. MetaDataLink and Parameter extend it, so
	 * their own features start at 6.
	 */
	@Override
	public EAttribute getIOCommon_Fault() {
		return (EAttribute) ioCommonEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIOCommon_Input() {
		return (EAttribute) ioCommonEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIOCommon_Output() {
		return (EAttribute) ioCommonEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getIParameter() {
		return iParameterEClass;
	}

	@Override
	public EClass getLink() {
		return linkEClass;
	}

	/**
	 * Link extends Element, so executionCondition is feature ID 5 at local index 0, and targetId
	 * at local index 4 is ID 9.
	 */
	@Override
	public EAttribute getLink_ExecutionCondition() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getLink_ExecutionType() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getLink_GenerationType() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getLink_Mandatory() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getLink_TargetId() {
		return (EReference) linkEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getMetaData() {
		return metaDataEClass;
	}

	/**
	 * MetaData's only supertype, IMetaData, has no features, so value is both local index 0 and
	 * feature ID 0.
	 */
	@Override
	public EAttribute getMetaData_Value() {
		return (EAttribute) metaDataEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMetaData_Id() {
		return (EAttribute) metaDataEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMetaData_Name() {
		return (EAttribute) metaDataEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMetaData_Resource() {
		return (EAttribute) metaDataEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMetaData_Type() {
		return (EAttribute) metaDataEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getMetaDataLink() {
		return metaDataLinkEClass;
	}

	/**
	 * MetaDataLink's metaData reference is feature ID 6, the first one after the six inherited
	 * from IOCommon.
	 */
	@Override
	public EReference getMetaDataLink_MetaData() {
		return (EReference) metaDataLinkEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMetaDataLink_Name() {
		return (EAttribute) metaDataLinkEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMetaDataLink_PublishParameters() {
		return (EAttribute) metaDataLinkEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getMetaDataLink_Target() {
		return (EReference) metaDataLinkEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getMetaDataLink_Visibility() {
		return (EAttribute) metaDataLinkEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * Parameter's encrypted attribute is feature ID 6 for the same reason, and its ref reference
	 * at local index 3 is ID 9.
	 */
	@Override
	public EAttribute getParameter_Encrypted() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getParameter_Label() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getParameter_Ref() {
		return (EReference) parameterEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getParameter_Type() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getParameter_Value() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getSubActionProcess() {
		return subActionProcessEClass;
	}

	@Override
	public EClass getXslVariable() {
		return xslVariableEClass;
	}

	/**
	 * XslVariable extends Common, so code is feature ID 3 at local index 0, and visibility at
	 * local index 4 is ID 7.
	 */
	@Override
	public EAttribute getXslVariable_Code() {
		return (EAttribute) xslVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getXslVariable_Name() {
		return (EAttribute) xslVariableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getXslVariable_Order() {
		return (EAttribute) xslVariableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getXslVariable_Type() {
		return (EAttribute) xslVariableEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getXslVariable_Visibility() {
		return (EAttribute) xslVariableEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * These return the EEnum objects that initializePackageContents fills with literals. Before
	 * creation they are null, and before initialization they have no literals.
	 */
	@Override
	public EEnum getBindType() {
		return bindTypeEEnum;
	}

	@Override
	public EEnum getLinkType() {
		return linkTypeEEnum;
	}

	@Override
	public EEnum getMandatoryType() {
		return mandatoryTypeEEnum;
	}

	@Override
	public EEnum getParameterType() {
		return parameterTypeEEnum;
	}

	@Override
	public EEnum getRepetitionType() {
		return repetitionTypeEEnum;
	}

	@Override
	public EEnum getRestartPointType() {
		return restartPointTypeEEnum;
	}

	@Override
	public EEnum getVisibilityType() {
		return visibilityTypeEEnum;
	}

	@Override
	public EEnum getXslVariableType() {
		return xslVariableTypeEEnum;
	}

	@Override
	public EDataType getBindTypeObject() {
		return bindTypeObjectEDataType;
	}

	/**
	 * This EInt is the package's own int data type, used by nbCycles. It is a different classifier
	 * from the XMLType int that types XslVariable's order.
	 */
	@Override
	public EDataType getEInt() {
		return eIntEDataType;
	}

	@Override
	public EDataType getEIntObject() {
		return eIntObjectEDataType;
	}

	@Override
	public EDataType getLinkTypeObject() {
		return linkTypeObjectEDataType;
	}

	@Override
	public EDataType getMandatoryTypeObject() {
		return mandatoryTypeObjectEDataType;
	}

	@Override
	public EDataType getParameterTypeObject() {
		return parameterTypeObjectEDataType;
	}

	@Override
	public EDataType getRepetitionTypeObject() {
		return repetitionTypeObjectEDataType;
	}

	@Override
	public EDataType getRestartPointTypeObject() {
		return restartPointTypeObjectEDataType;
	}

	@Override
	public EDataType getVisibilityTypeObject() {
		return visibilityTypeObjectEDataType;
	}

	@Override
	public EDataType getXslVariableTypeObject() {
		return xslVariableTypeObjectEDataType;
	}

	/**
	 * The factory is whatever the constructor received. With the private constructor that is
	 * ProcFactory.eINSTANCE; a factory passed to the protected constructor must implement
	 * ProcFactory, or this cast throws ClassCastException.
	 */
	@Override
	public ProcFactory getProcFactory() {
		return (ProcFactory) getEFactoryInstance();
	}

	/**
	 * Instance flag, unlike the static isInited, so a second call on the same object returns at
	 * once.
	 */
	private boolean isCreated = false;

	/**
	 * Allocates each classifier and feature with only its number set. For a feature, the number is
	 * its feature ID across the whole class, inherited features included. The order of the calls
	 * fixes each feature's local index, which the getters use, so calls within a class must stay
	 * in getter order. For a classifier, the number is the classifier ID, counted on from the
	 * classes through the enums to the data types.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Action's own features are IDs 5 to 21 because Element and Common give it five inherited
		// ones: four references (5 to 8), then thirteen attributes (9 to 21).
		actionEClass = createEClass(0);
		createEReference(actionEClass, 5);
		createEReference(actionEClass, 6);
		createEReference(actionEClass, 7);
		createEReference(actionEClass, 8);
		createEAttribute(actionEClass, 9);
		createEAttribute(actionEClass, 10);
		createEAttribute(actionEClass, 11);
		createEAttribute(actionEClass, 12);
		createEAttribute(actionEClass, 13);
		createEAttribute(actionEClass, 14);
		createEAttribute(actionEClass, 15);
		createEAttribute(actionEClass, 16);
		createEAttribute(actionEClass, 17);
		createEAttribute(actionEClass, 18);
		createEAttribute(actionEClass, 19);
		createEAttribute(actionEClass, 20);
		createEAttribute(actionEClass, 21);

		// ActionCode inherits Action's 22 features, so its six attributes take IDs 22 to 27.
		actionCodeEClass = createEClass(1);
		createEAttribute(actionCodeEClass, 22);
		createEAttribute(actionCodeEClass, 23);
		createEAttribute(actionCodeEClass, 24);
		createEAttribute(actionCodeEClass, 25);
		createEAttribute(actionCodeEClass, 26);
		createEAttribute(actionCodeEClass, 27);

		// ActionProcess's other supertypes add no features, so its offset after Action stays 22
		// and its seven features run to ID 28.
		actionProcessEClass = createEClass(2);
		createEReference(actionProcessEClass, 22);
		createEReference(actionProcessEClass, 23);
		createEReference(actionProcessEClass, 24);
		createEReference(actionProcessEClass, 25);
		createEAttribute(actionProcessEClass, 26);
		createEReference(actionProcessEClass, 27);
		createEAttribute(actionProcessEClass, 28);

		// Also an Action subtype, so its two features start at 22.
		actionProcessRefEClass = createEClass(3);
		createEAttribute(actionProcessRefEClass, 22);
		createEReference(actionProcessRefEClass, 23);

		actionProcessRefCapabilityEClass = createEClass(4);

		// AltId begins at feature ID 3, after Common's three features.
		altIdEClass = createEClass(5);
		createEAttribute(altIdEClass, 3);
		createEAttribute(altIdEClass, 4);

		// BindLink also extends Common, so its four features are IDs 3 to 6.
		bindLinkEClass = createEClass(6);
		createEAttribute(bindLinkEClass, 3);
		createEAttribute(bindLinkEClass, 4);
		createEAttribute(bindLinkEClass, 5);
		createEReference(bindLinkEClass, 6);

		// Common is the base of this hierarchy: its IDs 0 to 2 match its local indexes.
		commonEClass = createEClass(7);
		createEAttribute(commonEClass, 0);
		createEAttribute(commonEClass, 1);
		createEAttribute(commonEClass, 2);

		// Without supertypes, DocumentRoot numbers its four features from 0.
		documentRootEClass = createEClass(8);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		// Element adds IDs 3 and 4 on top of Common.
		elementEClass = createEClass(9);
		createEReference(elementEClass, 3);
		createEAttribute(elementEClass, 4);

		// Of classifier IDs 10 to 21, only IOCommon (20) defines features; the rest are created
		// empty.
		errorDetectionCapabilityEClass = createEClass(10);

		iActionEClass = createEClass(11);

		iActionCodeEClass = createEClass(12);

		iActionProcessEClass = createEClass(13);

		iActionProcessRefEClass = createEClass(14);

		iCacheWithMetaTypeNameEClass = createEClass(15);

		iCapabilityProviderEClass = createEClass(16);

		iCommonEClass = createEClass(17);

		iMetaDataEClass = createEClass(18);

		iMetaDataLinkEClass = createEClass(19);

		// IOCommon adds IDs 3 to 5 on top of Common.
		ioCommonEClass = createEClass(20);
		createEAttribute(ioCommonEClass, 3);
		createEAttribute(ioCommonEClass, 4);
		createEAttribute(ioCommonEClass, 5);

		iParameterEClass = createEClass(21);

		// Link extends Element, whose five features push Link's own to IDs 5 to 9.
		linkEClass = createEClass(22);
		createEAttribute(linkEClass, 5);
		createEAttribute(linkEClass, 6);
		createEAttribute(linkEClass, 7);
		createEAttribute(linkEClass, 8);
		createEReference(linkEClass, 9);

		// MetaData's supertype carries no features, so its five attributes are IDs 0 to 4.
		metaDataEClass = createEClass(23);
		createEAttribute(metaDataEClass, 0);
		createEAttribute(metaDataEClass, 1);
		createEAttribute(metaDataEClass, 2);
		createEAttribute(metaDataEClass, 3);
		createEAttribute(metaDataEClass, 4);

		// MetaDataLink sits on IOCommon's six features, which gives it IDs 6 to 10.
		metaDataLinkEClass = createEClass(24);
		createEReference(metaDataLinkEClass, 6);
		createEAttribute(metaDataLinkEClass, 7);
		createEAttribute(metaDataLinkEClass, 8);
		createEReference(metaDataLinkEClass, 9);
		createEAttribute(metaDataLinkEClass, 10);

		// Parameter likewise starts at 6 and runs to 11.
		parameterEClass = createEClass(25);
		createEAttribute(parameterEClass, 6);
		createEAttribute(parameterEClass, 7);
		createEAttribute(parameterEClass, 8);
		createEReference(parameterEClass, 9);
		createEAttribute(parameterEClass, 10);
		createEAttribute(parameterEClass, 11);

		subActionProcessEClass = createEClass(26);

		// XslVariable on Common: IDs 3 to 7.
		xslVariableEClass = createEClass(27);
		createEAttribute(xslVariableEClass, 3);
		createEAttribute(xslVariableEClass, 4);
		createEAttribute(xslVariableEClass, 5);
		createEAttribute(xslVariableEClass, 6);
		createEAttribute(xslVariableEClass, 7);

		// Enum classifier IDs continue from the last class ID, 27, so the eight enums take 28 to
		// 35.
		bindTypeEEnum = createEEnum(28);
		linkTypeEEnum = createEEnum(29);
		mandatoryTypeEEnum = createEEnum(30);
		parameterTypeEEnum = createEEnum(31);
		repetitionTypeEEnum = createEEnum(32);
		restartPointTypeEEnum = createEEnum(33);
		visibilityTypeEEnum = createEEnum(34);
		xslVariableTypeEEnum = createEEnum(35);

		// Data types follow at 36 to 45, making 46 classifiers in all.
		bindTypeObjectEDataType = createEDataType(36);
		eIntEDataType = createEDataType(37);
		eIntObjectEDataType = createEDataType(38);
		linkTypeObjectEDataType = createEDataType(39);
		mandatoryTypeObjectEDataType = createEDataType(40);
		parameterTypeObjectEDataType = createEDataType(41);
		repetitionTypeObjectEDataType = createEDataType(42);
		restartPointTypeObjectEDataType = createEDataType(43);
		visibilityTypeObjectEDataType = createEDataType(44);
		xslVariableTypeObjectEDataType = createEDataType(45);
	}

	/**
	 * Guards initializePackageContents the same way isCreated guards creation. It is set before
	 * the work starts, so a repeat call returns even if the first call threw part way through.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in everything creation left blank: supertypes first; then each class's Java type and
	 * flags; then each feature's type, bounds, default and flags; then enum literals and data
	 * types; then the resource and the XML annotations. It reads features back through the
	 * getters, so createPackageContents must already have run.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// XML documents of this model find the package through this name, prefix and namespace
		// URI. The URI must be the same one init() registers under.
		setName("proc"); //$NON-NLS-1$
		setNsPrefix("proc"); //$NON-NLS-1$
		setNsURI("http://www.example.org/proc"); //$NON-NLS-1$

		// Most attribute types (string, boolean, integer, ID, QName, int) come from this XMLType
		// package, which init() made sure was registered.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Supertype order matters. The first supertype's features come first in a subclass's
		// feature ID numbering. The offsets used in createPackageContents, such as 22 for
		// ActionCode, assume Action is listed first and that the later supertypes add no features.
		actionEClass.getESuperTypes().add(getElement());
		actionEClass.getESuperTypes().add(getIAction());
		actionCodeEClass.getESuperTypes().add(getAction());
		actionCodeEClass.getESuperTypes().add(getIActionCode());
		actionProcessEClass.getESuperTypes().add(getAction());
		actionProcessEClass.getESuperTypes().add(getIActionProcess());
		actionProcessEClass.getESuperTypes().add(getICapabilityProvider());
		// These supertypes are types from the designer core library. Listing them as EClass
		// supertypes means EClass-based checks such as isSuperTypeOf count ActionProcess as one of
		// them.
		actionProcessEClass.getESuperTypes().add(getActionProcessRefCapability());
		actionProcessEClass.getESuperTypes().add(getICacheWithMetaTypeName());
		actionProcessRefEClass.getESuperTypes().add(getAction());
		actionProcessRefEClass.getESuperTypes().add(getIActionProcessRef());
		actionProcessRefEClass.getESuperTypes().add(getErrorDetectionCapability());
		actionProcessRefEClass.getESuperTypes().add(getICacheWithMetaTypeName());
		altIdEClass.getESuperTypes().add(getCommon());
		bindLinkEClass.getESuperTypes().add(getCommon());
		commonEClass.getESuperTypes().add(getICommon());
		elementEClass.getESuperTypes().add(getCommon());
		ioCommonEClass.getESuperTypes().add(getCommon());
		linkEClass.getESuperTypes().add(getElement());
		metaDataEClass.getESuperTypes().add(getIMetaData());
		metaDataLinkEClass.getESuperTypes().add(getIOCommon());
		metaDataLinkEClass.getESuperTypes().add(getIMetaDataLink());
		metaDataLinkEClass.getESuperTypes().add(getErrorDetectionCapability());
		metaDataLinkEClass.getESuperTypes().add(getICacheWithMetaTypeName());
		parameterEClass.getESuperTypes().add(getIOCommon());
		parameterEClass.getESuperTypes().add(getIParameter());
		// SubActionProcess adds no features to ActionProcess, so it has all 29 of them. The
		// subProcess reference holds this type, while process holds plain ActionProcess.
		subActionProcessEClass.getESuperTypes().add(getActionProcess());
		xslVariableEClass.getESuperTypes().add(getCommon());

		// Action is abstract and marked as an interface, so it cannot be instantiated; ActionCode,
		// ActionProcess and ActionProcessRef are its concrete kinds.
		initEClass(actionEClass, Action.class, "Action", //$NON-NLS-1$
				IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite with upper bound -1 (unbounded): the Action owns its bind links, and adding a
		// BindLink here removes it from any other containment list it was in. Proxies are not
		// resolved on these lists.
		initEReference(getAction_BindLink(), getBindLink(), null, "bindLink", null, 0, -1, Action.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAction_MetaDataLink(), getMetaDataLink(), null, "metaDataLink", null, 0, -1, Action.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAction_Parameter(), getParameter(), null, "parameter", null, 0, -1, Action.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAction_AltId(), getAltId(), null, "altId", null, 0, -1, Action.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Not unsettable and with a null default, so the feature counts as set only while it holds
		// a non-null value.
		initEAttribute(getAction_DynamicName(), theXMLTypePackage.getString(), "dynamicName", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unsettable with default true. Reading an unset enable gives true, but the value is not
		// counted as set, so it can be left out when saving; unsetting it restores true.
		initEAttribute(getAction_Enable(), theXMLTypePackage.getBoolean(), "enable", "true", 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed as XMLType integer, which maps to java.math.BigInteger, unlike nbCycles, which
		// uses the int data type EInt.
		initEAttribute(getAction_GenerationOrder(), theXMLTypePackage.getInteger(), "generationOrder", null, 0, 1, Action.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAction_IsBeginAction(), theXMLTypePackage.getBoolean(), "isBeginAction", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 marks name as required for validation; the default is null.
		initEAttribute(getAction_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Uses this package's EInt and is unsettable, so an unset nbCycles can be told apart from
		// an explicit 0.
		initEAttribute(getAction_NbCycles(), getEInt(), "nbCycles", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unsettable enum with no default literal. For such an attribute EMF's default is the
		// enum's first literal, SEQUENTIAL as added below.
		initEAttribute(getAction_RepetitionMode(), getRepetitionType(), "repetitionMode", null, 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Defaults to false but is unsettable, so an explicit false and an absent value are
		// recorded differently.
		initEAttribute(getAction_RepetitionPublishParameters(), theXMLTypePackage.getBoolean(), "repetitionPublishParameters", "false", 0, 1, Action.class, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAction_RepetitionQuery(), theXMLTypePackage.getString(), "repetitionQuery", null, 0, 1, Action.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAction_RepetitionVariableName(), theXMLTypePackage.getString(), "repetitionVariableName", null, 0, 1, Action.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is given as a literal string that is converted to a RestartPointType value
		// when the default is read.
		initEAttribute(getAction_RestartPoint(), getRestartPointType(), "restartPoint", "default", 0, 1, Action.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default true: unless it is set, stopBindOnError reads as true.
		initEAttribute(getAction_StopBindOnError(), theXMLTypePackage.getBoolean(), "stopBindOnError", "true", 0, 1, Action.class, !IS_TRANSIENT, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAction_ToleratedError(), theXMLTypePackage.getBoolean(), "toleratedError", null, 0, 1, Action.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete class whose instances carry Action's 22 features plus the six below.
		initEClass(actionCodeEClass, ActionCode.class, "ActionCode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getActionCode_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionCode_ResultCode(), theXMLTypePackage.getString(), "resultCode", null, 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Default false and unsettable, the same pattern as Parameter's encrypted flag.
		initEAttribute(getActionCode_Encrypted(), theXMLTypePackage.getBoolean(), "encrypted", "false", 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionCode_ModuleName(), theXMLTypePackage.getString(), "moduleName", null, 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionCode_SemaphoreName(), theXMLTypePackage.getString(), "semaphoreName", null, 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionCode_Technology(), theXMLTypePackage.getString(), "technology", null, 0, 1, ActionCode.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionProcessEClass, ActionProcess.class, "ActionProcess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Containment lists for child objects; with the inherited Action lists they make each
		// ActionProcess the owner of a tree of objects.
		initEReference(getActionProcess_ActionCode(), getActionCode(), null, "actionCode", null, 0, -1, ActionProcess.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionProcess_ActionProcessRef(), getActionProcessRef(), null, "actionProcessRef", null, 0, -1, ActionProcess.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionProcess_SubProcess(), getSubActionProcess(), null, "subProcess", null, 0, -1, ActionProcess.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Refers to its own class as a composite list, so processes can nest to any depth, and
		// each nested process has exactly one container.
		initEReference(getActionProcess_Process(), getActionProcess(), null, "process", null, 0, -1, ActionProcess.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A many-valued string attribute with IS_UNIQUE off, so the same template type may appear
		// more than once, kept in order.
		initEAttribute(getActionProcess_TemplateType(), theXMLTypePackage.getString(), "templateType", null, 0, -1, ActionProcess.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getActionProcess_XslVariable(), getXslVariable(), null, "xslVariable", null, 0, -1, ActionProcess.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getActionProcess_Diagram(), theXMLTypePackage.getString(), "diagram", null, 0, 1, ActionProcess.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(actionProcessRefEClass, ActionProcessRef.class, "ActionProcessRef", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getActionProcessRef_ProcessMap(), theXMLTypePackage.getBoolean(), "processMap", null, 0, 1, ActionProcessRef.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1, non-containment, typed as plain EObject, with proxy resolution on. The
		// target may live in another resource and is resolved when first read through the getter.
		initEReference(getActionProcessRef_TargetName(), ecorePackage.getEObject(), null, "targetName", null, 1, 1, ActionProcessRef.class, //$NON-NLS-1$
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract and without features; it is in the model as a supertype of ActionProcess, bound
		// to the designer library's Java type.
		initEClass(actionProcessRefCapabilityEClass, ActionProcessRefCapability.class, "ActionProcessRefCapability", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(altIdEClass, AltId.class, "AltId", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Both AltId attributes are required (lower bound 1) and have no default.
		initEAttribute(getAltId_Origin(), theXMLTypePackage.getString(), "origin", null, 1, 1, AltId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAltId_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, AltId.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bindLinkEClass, BindLink.class, "BindLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getBindLink_BindType(), getBindType(), "bindType", null, 0, 1, BindLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBindLink_ExecutionCondition(), theXMLTypePackage.getString(), "executionCondition", null, 0, 1, BindLink.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBindLink_ExecutionType(), getLinkType(), "executionType", null, 0, 1, BindLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment reference to an Action with proxy resolution off. If the target is a
		// proxy, it is returned unresolved.
		initEReference(getBindLink_TargetId(), getAction(), null, "targetId", null, 1, 1, BindLink.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(commonEClass, Common.class, "Common", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getCommon_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, Common.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The IS_ID attribute, typed as XML ID. Each Common subtype's EClass reports it as its ID
		// attribute, so EcoreUtil.getID and ID-based lookups in an XML resource use it. MetaData's
		// own id attribute is not marked as an ID.
		initEAttribute(getCommon_Id(), theXMLTypePackage.getID(), "id", null, 0, 1, Common.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCommon_MetaInf(), theXMLTypePackage.getString(), "metaInf", null, 0, 1, Common.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Document root features have no container class. mixed is a non-unique feature map that
		// holds the root element and the content around it in document order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so it is not saved as model data; per its annotation, the XML loader fills it
		// with the document's xmlns prefix declarations.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile and derived, with upper bound -2 (unspecified). It stores nothing
		// itself and is computed from the mixed feature map, giving access to the root process
		// element.
		initEReference(getDocumentRoot_Process(), getActionProcess(), null, "process", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(elementEClass, Element.class, "Element", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Every Element owns a list of Links, and since Link is itself an Element, a link can own
		// further links.
		initEReference(getElement_Link(), getLink(), null, "link", null, 0, -1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getElement_GenerationCondition(), theXMLTypePackage.getString(), "generationCondition", null, 0, 1, Element.class, !IS_TRANSIENT, //$NON-NLS-1$
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(errorDetectionCapabilityEClass, ErrorDetectionCapability.class, "ErrorDetectionCapability", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iActionEClass, IAction.class, "IAction", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iActionCodeEClass, IActionCode.class, "IActionCode", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iActionProcessEClass, IActionProcess.class, "IActionProcess", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iActionProcessRefEClass, IActionProcessRef.class, "IActionProcessRef", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iCacheWithMetaTypeNameEClass, ICacheWithMetaTypeName.class, "ICacheWithMetaTypeName", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iCapabilityProviderEClass, ICapabilityProvider.class, "ICapabilityProvider", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iCommonEClass, ICommon.class, "ICommon", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMetaDataEClass, IMetaData.class, "IMetaData", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(iMetaDataLinkEClass, IMetaDataLink.class, "IMetaDataLink", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(ioCommonEClass, IOCommon.class, "IOCommon", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// fault, input and output all default to false and are unsettable, so each can stay out of
		// the saved XML.
		initEAttribute(getIOCommon_Fault(), theXMLTypePackage.getBoolean(), "fault", "false", 0, 1, IOCommon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIOCommon_Input(), theXMLTypePackage.getBoolean(), "input", "false", 0, 1, IOCommon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIOCommon_Output(), theXMLTypePackage.getBoolean(), "output", "false", 0, 1, IOCommon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(iParameterEClass, IParameter.class, "IParameter", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(linkEClass, Link.class, "Link", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLink_ExecutionCondition(), theXMLTypePackage.getString(), "executionCondition", null, 0, 1, Link.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLink_ExecutionType(), getLinkType(), "executionType", null, 0, 1, Link.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLink_GenerationType(), getLinkType(), "generationType", null, 0, 1, Link.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default is the literal string 1, converted to a MandatoryType value when read; an
		// unset mandatory reads as that value.
		initEAttribute(getLink_Mandatory(), getMandatoryType(), "mandatory", "1", 0, 1, Link.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like BindLink's targetId: a required, non-owning Action reference whose proxies are not
		// resolved.
		initEReference(getLink_TargetId(), getAction(), null, "targetId", null, 1, 1, Link.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(metaDataEClass, MetaData.class, "MetaData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getMetaData_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, MetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Id(), theXMLTypePackage.getString(), "id", null, 0, 1, MetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, MetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Resource(), theXMLTypePackage.getString(), "resource", null, 0, 1, MetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaData_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, MetaData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(metaDataLinkEClass, MetaDataLink.class, "MetaDataLink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Single-valued containment: a MetaDataLink owns at most one MetaData, and setting a new
		// one detaches the previous child.
		initEReference(getMetaDataLink_MetaData(), getMetaData(), null, "metaData", null, 0, 1, MetaDataLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed as XML QName, so the value carries a namespace and a local part rather than a
		// plain string; XslVariable's name uses the same type.
		initEAttribute(getMetaDataLink_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, MetaDataLink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Defaults to true and is unsettable, so an unset publishParameters reads as true.
		initEAttribute(getMetaDataLink_PublishParameters(), theXMLTypePackage.getBoolean(), "publishParameters", "true", 0, 1, MetaDataLink.class, !IS_TRANSIENT, //$NON-NLS-1$ //$NON-NLS-2$
				!IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Untyped target (EObject) with proxy resolution on, so it may point into another
		// resource.
		initEReference(getMetaDataLink_Target(), ecorePackage.getEObject(), null, "target", null, 0, 1, MetaDataLink.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMetaDataLink_Visibility(), getVisibilityType(), "visibility", null, 0, 1, MetaDataLink.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(parameterEClass, Parameter.class, "Parameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getParameter_Encrypted(), theXMLTypePackage.getBoolean(), "encrypted", "false", 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameter_Label(), theXMLTypePackage.getString(), "label", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getParameter_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A Parameter can refer to another Parameter without owning it; proxies are resolved on
		// access.
		initEReference(getParameter_Ref(), getParameter(), null, "ref", null, 0, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, //$NON-NLS-1$
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required and unsettable. With no default literal, an unset type reads as the first
		// ParameterType literal, INTEGER.
		initEAttribute(getParameter_Type(), getParameterType(), "type", null, 1, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// value is required as well (lower bound 1), with a null default.
		initEAttribute(getParameter_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, Parameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(subActionProcessEClass, SubActionProcess.class, "SubActionProcess", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(xslVariableEClass, XslVariable.class, "XslVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getXslVariable_Code(), theXMLTypePackage.getString(), "code", null, 0, 1, XslVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXslVariable_Name(), theXMLTypePackage.getQName(), "name", null, 0, 1, XslVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// XMLType int, a primitive int, and unsettable, so 0 and unset differ.
		initEAttribute(getXslVariable_Order(), theXMLTypePackage.getInt(), "order", null, 0, 1, XslVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The defaults are enum literal strings, xpath for type and current for visibility;
		// MetaDataLink's visibility has no default.
		initEAttribute(getXslVariable_Type(), getXslVariableType(), "type", "xpath", 0, 1, XslVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getXslVariable_Visibility(), getVisibilityType(), "visibility", "current", 0, 1, XslVariable.class, !IS_TRANSIENT, !IS_VOLATILE, //$NON-NLS-1$ //$NON-NLS-2$
				IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Literals are added in the order given. That is the order EEnum.getELiterals reports, and
		// the first literal is the default for enum attributes that set none.
		initEEnum(bindTypeEEnum, BindType.class, "BindType"); //$NON-NLS-1$
		addEEnumLiteral(bindTypeEEnum, BindType.DIRECT_BIND);
		addEEnumLiteral(bindTypeEEnum, BindType.MEMORY_BIND);

		// LinkType types executionType on Link and BindLink and generationType on Link.
		initEEnum(linkTypeEEnum, LinkType.class, "LinkType"); //$NON-NLS-1$
		addEEnumLiteral(linkTypeEEnum, LinkType.OK);
		addEEnumLiteral(linkTypeEEnum, LinkType.KO);
		addEEnumLiteral(linkTypeEEnum, LinkType.OKKO);

		initEEnum(mandatoryTypeEEnum, MandatoryType.class, "MandatoryType"); //$NON-NLS-1$
		addEEnumLiteral(mandatoryTypeEEnum, MandatoryType.INHIBITORY);
		addEEnumLiteral(mandatoryTypeEEnum, MandatoryType.NOT_MANDATORY);
		addEEnumLiteral(mandatoryTypeEEnum, MandatoryType.MANDATORY);

		initEEnum(parameterTypeEEnum, ParameterType.class, "ParameterType"); //$NON-NLS-1$
		addEEnumLiteral(parameterTypeEEnum, ParameterType.INTEGER);
		addEEnumLiteral(parameterTypeEEnum, ParameterType.STRING);
		addEEnumLiteral(parameterTypeEEnum, ParameterType.BOOLEAN);

		// RepetitionType types Action's repetitionMode, whose default falls to SEQUENTIAL because
		// it is added first.
		initEEnum(repetitionTypeEEnum, RepetitionType.class, "RepetitionType"); //$NON-NLS-1$
		addEEnumLiteral(repetitionTypeEEnum, RepetitionType.SEQUENTIAL);
		addEEnumLiteral(repetitionTypeEEnum, RepetitionType.PARALLELIZE);

		initEEnum(restartPointTypeEEnum, RestartPointType.class, "RestartPointType"); //$NON-NLS-1$
		addEEnumLiteral(restartPointTypeEEnum, RestartPointType.DEFAULT);
		addEEnumLiteral(restartPointTypeEEnum, RestartPointType.OPEN);
		addEEnumLiteral(restartPointTypeEEnum, RestartPointType.CLOSE);

		initEEnum(visibilityTypeEEnum, VisibilityType.class, "VisibilityType"); //$NON-NLS-1$
		addEEnumLiteral(visibilityTypeEEnum, VisibilityType.CURRENT);
		addEEnumLiteral(visibilityTypeEEnum, VisibilityType.PARENT);

		initEEnum(xslVariableTypeEEnum, XslVariableType.class, "XslVariableType"); //$NON-NLS-1$
		addEEnumLiteral(xslVariableTypeEEnum, XslVariableType.XSL);
		addEEnumLiteral(xslVariableTypeEEnum, XslVariableType.XPATH);

		// Each Object data type binds to the same Java enum as its EEnum. All are serializable, so
		// their values can be converted to and from strings in XML.
		initEDataType(bindTypeObjectEDataType, BindType.class, "BindTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// EInt binds to the primitive int and EIntObject to Integer; both are serializable.
		initEDataType(eIntEDataType, int.class, "EInt", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(eIntObjectEDataType, Integer.class, "EIntObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(linkTypeObjectEDataType, LinkType.class, "LinkTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(mandatoryTypeObjectEDataType, MandatoryType.class, "MandatoryTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(parameterTypeObjectEDataType, ParameterType.class, "ParameterTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(repetitionTypeObjectEDataType, RepetitionType.class, "RepetitionTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(restartPointTypeObjectEDataType, RestartPointType.class, "RestartPointTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(visibilityTypeObjectEDataType, VisibilityType.class, "VisibilityTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(xslVariableTypeObjectEDataType, XslVariableType.class, "XslVariableTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Places the package in a resource under its namespace URI, so its classifiers get URIs
		// that other models can reference.
		createResource("http://www.example.org/proc"); //$NON-NLS-1$

		// Annotations come last because they are attached to the classifiers and features built
		// above.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Attaches ExtendedMetaData annotations, which are key/value pairs read by EMF's XML support.
	 * name gives the XML name. kind says whether a class holds elements, text, both or nothing,
	 * and whether a feature is an element or an attribute. baseType ties a data type to the one it
	 * is based on.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source that EMF's ExtendedMetaData looks for; with any other source, none
		// of the entries below would affect the XML mapping.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// elementOnly: Action's content is child elements only, namely the bindLink, metaDataLink,
		// parameter and altId lists plus the inherited links.
		addAnnotation(actionEClass, source, new String[] { "name", "Action", "kind", "elementOnly" });
		addAnnotation(getAction_BindLink(), source, new String[] { "kind", "element", "name", "bindLink" });
		addAnnotation(getAction_MetaDataLink(), source, new String[] { "kind", "element", "name", "metaDataLink" });
		addAnnotation(getAction_Parameter(), source, new String[] { "kind", "element", "name", "parameter" });
		addAnnotation(getAction_AltId(), source, new String[] { "kind", "element", "name", "altId" });
		addAnnotation(getAction_DynamicName(), source, new String[] { "kind", "attribute", "name", "dynamicName" });
		addAnnotation(getAction_Enable(), source, new String[] { "kind", "attribute", "name", "enable" });
		addAnnotation(getAction_GenerationOrder(), source, new String[] { "kind", "attribute", "name", "generationOrder" });
		addAnnotation(getAction_IsBeginAction(), source, new String[] { "kind", "attribute", "name", "isBeginAction" });
		addAnnotation(getAction_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getAction_NbCycles(), source, new String[] { "kind", "attribute", "name", "nbCycles" });
		addAnnotation(getAction_RepetitionMode(), source, new String[] { "kind", "attribute", "name", "repetitionMode" });
		addAnnotation(getAction_RepetitionPublishParameters(), source, new String[] { "kind", "attribute", "name", "repetitionPublishParameters" });
		addAnnotation(getAction_RepetitionQuery(), source, new String[] { "kind", "attribute", "name", "repetitionQuery" });
		addAnnotation(getAction_RepetitionVariableName(), source, new String[] { "kind", "attribute", "name", "repetitionVariableName" });
		addAnnotation(getAction_RestartPoint(), source, new String[] { "kind", "attribute", "name", "restartPoint" });
		addAnnotation(getAction_StopBindOnError(), source, new String[] { "kind", "attribute", "name", "stopBindOnError" });
		addAnnotation(getAction_ToleratedError(), source, new String[] { "kind", "attribute", "name", "toleratedError" });
		addAnnotation(actionCodeEClass, source, new String[] { "name", "ActionCode", "kind", "elementOnly" });
		// code and resultCode are written as child elements, not attributes, unlike the rest of
		// ActionCode.
		addAnnotation(getActionCode_Code(), source, new String[] { "kind", "element", "name", "code" });
		addAnnotation(getActionCode_ResultCode(), source, new String[] { "kind", "element", "name", "resultCode" });
		addAnnotation(getActionCode_Encrypted(), source, new String[] { "kind", "attribute", "name", "encrypted" });
		addAnnotation(getActionCode_ModuleName(), source, new String[] { "kind", "attribute", "name", "moduleName" });
		addAnnotation(getActionCode_SemaphoreName(), source, new String[] { "kind", "attribute", "name", "semaphoreName" });
		addAnnotation(getActionCode_Technology(), source, new String[] { "kind", "attribute", "name", "technology" });
		addAnnotation(actionProcessEClass, source, new String[] { "name", "ActionProcess", "kind", "elementOnly" });
		addAnnotation(getActionProcess_ActionCode(), source, new String[] { "kind", "element", "name", "actionCode" });
		addAnnotation(getActionProcess_ActionProcessRef(), source, new String[] { "kind", "element", "name", "actionProcessRef" });
		addAnnotation(getActionProcess_SubProcess(), source, new String[] { "kind", "element", "name", "subProcess" });
		addAnnotation(getActionProcess_Process(), source, new String[] { "kind", "element", "name", "process" });
		addAnnotation(getActionProcess_TemplateType(), source, new String[] { "kind", "element", "name", "templateType" });
		addAnnotation(getActionProcess_XslVariable(), source, new String[] { "kind", "element", "name", "xslVariable" });
		addAnnotation(getActionProcess_Diagram(), source, new String[] { "kind", "element", "name", "diagram" });
		addAnnotation(actionProcessRefEClass, source, new String[] { "name", "ActionProcessRef", "kind", "elementOnly" });
		addAnnotation(getActionProcessRef_ProcessMap(), source, new String[] { "kind", "attribute", "name", "processMap" });
		addAnnotation(getActionProcessRef_TargetName(), source, new String[] { "kind", "attribute", "name", "targetName" });
		// empty: the class has no content, only attributes.
		addAnnotation(actionProcessRefCapabilityEClass, source, new String[] { "name", "ActionProcessRefCapability", "kind", "empty" });
		addAnnotation(altIdEClass, source, new String[] { "name", "AltId", "kind", "empty" });
		addAnnotation(getAltId_Origin(), source, new String[] { "kind", "attribute", "name", "origin" });
		addAnnotation(getAltId_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(bindLinkEClass, source, new String[] { "name", "BindLink", "kind", "empty" });
		addAnnotation(getBindLink_BindType(), source, new String[] { "kind", "attribute", "name", "bindType" });
		addAnnotation(getBindLink_ExecutionCondition(), source, new String[] { "kind", "attribute", "name", "executionCondition" });
		addAnnotation(getBindLink_ExecutionType(), source, new String[] { "kind", "attribute", "name", "executionType" });
		// A reference marked as an attribute is saved as an attribute that refers to the Action,
		// not as a nested copy of it.
		addAnnotation(getBindLink_TargetId(), source, new String[] { "kind", "attribute", "name", "targetId" });
		addAnnotation(bindTypeEEnum, source, new String[] { "name", "BindType" });
		// The Object variant's XML name is the enum name with :Object appended, and its baseType
		// points back at the enum.
		addAnnotation(bindTypeObjectEDataType, source, new String[] { "name", "BindType:Object", "baseType", "BindType" });
		addAnnotation(commonEClass, source, new String[] { "name", "Common", "kind", "empty" });
		addAnnotation(getCommon_Description(), source, new String[] { "kind", "attribute", "name", "description" });
		addAnnotation(getCommon_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getCommon_MetaInf(), source, new String[] { "kind", "attribute", "name", "metaInf" });
		// An empty name and mixed kind mark this class as the document root that wraps the
		// top-level element.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// process is the top-level element, in this package's own target namespace.
		addAnnotation(getDocumentRoot_Process(), source, new String[] { "kind", "element", "name", "process", "namespace", "##targetNamespace" });
		// EInt's baseType is the XMLType int, so its values are parsed and written like xsd:int.
		addAnnotation(eIntEDataType, source, new String[] { "name", "EInt", "baseType", "http://www.eclipse.org/emf/2003/XMLType#int" });
		addAnnotation(eIntObjectEDataType, source, new String[] { "name", "EInt:Object", "baseType", "EInt" });
		addAnnotation(elementEClass, source, new String[] { "name", "Element", "kind", "elementOnly" });
		addAnnotation(getElement_Link(), source, new String[] { "kind", "element", "name", "link" });
		addAnnotation(getElement_GenerationCondition(), source, new String[] { "kind", "attribute", "name", "generationCondition" });
		addAnnotation(errorDetectionCapabilityEClass, source, new String[] { "name", "ErrorDetectionCapability", "kind", "empty" });
		addAnnotation(iActionEClass, source, new String[] { "name", "IAction", "kind", "empty" });
		addAnnotation(iActionCodeEClass, source, new String[] { "name", "IActionCode", "kind", "empty" });
		addAnnotation(iActionProcessEClass, source, new String[] { "name", "IActionProcess", "kind", "empty" });
		addAnnotation(iActionProcessRefEClass, source, new String[] { "name", "IActionProcessRef", "kind", "empty" });
		addAnnotation(iCacheWithMetaTypeNameEClass, source, new String[] { "name", "ICacheWithMetaTypeName", "kind", "empty" });
		addAnnotation(iCapabilityProviderEClass, source, new String[] { "name", "ICapabilityProvider", "kind", "empty" });
		addAnnotation(iCommonEClass, source, new String[] { "name", "ICommon", "kind", "empty" });
		addAnnotation(iMetaDataEClass, source, new String[] { "name", "IMetaData", "kind", "empty" });
		addAnnotation(iMetaDataLinkEClass, source, new String[] { "name", "IMetaDataLink", "kind", "empty" });
		addAnnotation(ioCommonEClass, source, new String[] { "name", "IOCommon", "kind", "empty" });
		addAnnotation(getIOCommon_Fault(), source, new String[] { "kind", "attribute", "name", "fault" });
		addAnnotation(getIOCommon_Input(), source, new String[] { "kind", "attribute", "name", "input" });
		addAnnotation(getIOCommon_Output(), source, new String[] { "kind", "attribute", "name", "output" });
		addAnnotation(iParameterEClass, source, new String[] { "name", "IParameter", "kind", "empty" });
		addAnnotation(linkEClass, source, new String[] { "name", "Link", "kind", "elementOnly" });
		addAnnotation(getLink_ExecutionCondition(), source, new String[] { "kind", "attribute", "name", "executionCondition" });
		addAnnotation(getLink_ExecutionType(), source, new String[] { "kind", "attribute", "name", "executionType" });
		addAnnotation(getLink_GenerationType(), source, new String[] { "kind", "attribute", "name", "generationType" });
		addAnnotation(getLink_Mandatory(), source, new String[] { "kind", "attribute", "name", "mandatory" });
		addAnnotation(getLink_TargetId(), source, new String[] { "kind", "attribute", "name", "targetId" });
		addAnnotation(linkTypeEEnum, source, new String[] { "name", "LinkType" });
		addAnnotation(linkTypeObjectEDataType, source, new String[] { "name", "LinkType:Object", "baseType", "LinkType" });
		addAnnotation(mandatoryTypeEEnum, source, new String[] { "name", "MandatoryType" });
		addAnnotation(mandatoryTypeObjectEDataType, source, new String[] { "name", "MandatoryType:Object", "baseType", "MandatoryType" });
		// simple: MetaData has text content and no child elements.
		addAnnotation(metaDataEClass, source, new String[] { "name", "MetaData", "kind", "simple" });
		// The name :0 binds value to the element's text content, while the other MetaData features
		// are attributes.
		addAnnotation(getMetaData_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(getMetaData_Id(), source, new String[] { "kind", "attribute", "name", "id" });
		addAnnotation(getMetaData_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getMetaData_Resource(), source, new String[] { "kind", "attribute", "name", "resource" });
		addAnnotation(getMetaData_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(metaDataLinkEClass, source, new String[] { "name", "MetaDataLink", "kind", "elementOnly" });
		addAnnotation(getMetaDataLink_MetaData(), source, new String[] { "kind", "element", "name", "metaData" });
		addAnnotation(getMetaDataLink_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getMetaDataLink_PublishParameters(), source, new String[] { "kind", "attribute", "name", "publishParameters" });
		addAnnotation(getMetaDataLink_Target(), source, new String[] { "kind", "attribute", "name", "target" });
		addAnnotation(getMetaDataLink_Visibility(), source, new String[] { "kind", "attribute", "name", "visibility" });
		addAnnotation(parameterEClass, source, new String[] { "name", "Parameter", "kind", "empty" });
		addAnnotation(getParameter_Encrypted(), source, new String[] { "kind", "attribute", "name", "encrypted" });
		addAnnotation(getParameter_Label(), source, new String[] { "kind", "attribute", "name", "label" });
		addAnnotation(getParameter_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getParameter_Ref(), source, new String[] { "kind", "attribute", "name", "ref" });
		addAnnotation(getParameter_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(getParameter_Value(), source, new String[] { "kind", "attribute", "name", "value" });
		addAnnotation(parameterTypeEEnum, source, new String[] { "name", "ParameterType" });
		addAnnotation(parameterTypeObjectEDataType, source, new String[] { "name", "ParameterType:Object", "baseType", "ParameterType" });
		addAnnotation(repetitionTypeEEnum, source, new String[] { "name", "RepetitionType" });
		addAnnotation(repetitionTypeObjectEDataType, source, new String[] { "name", "RepetitionType:Object", "baseType", "RepetitionType" });
		// The XML type name differs from the Java name RestartPointType, so lookups by XML type
		// name must use this one.
		addAnnotation(restartPointTypeEEnum, source, new String[] { "name", "restartPoint_._type" });
		addAnnotation(restartPointTypeObjectEDataType, source, new String[] { "name", "restartPoint_._type:Object", "baseType", "restartPoint_._type" });
		addAnnotation(subActionProcessEClass, source, new String[] { "name", "SubActionProcess", "kind", "elementOnly" });
		addAnnotation(visibilityTypeEEnum, source, new String[] { "name", "VisibilityType" });
		addAnnotation(visibilityTypeObjectEDataType, source, new String[] { "name", "VisibilityType:Object", "baseType", "VisibilityType" });
		addAnnotation(xslVariableEClass, source, new String[] { "name", "XslVariable", "kind", "empty" });
		addAnnotation(getXslVariable_Code(), source, new String[] { "kind", "attribute", "name", "code" });
		addAnnotation(getXslVariable_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getXslVariable_Order(), source, new String[] { "kind", "attribute", "name", "order" });
		addAnnotation(getXslVariable_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(getXslVariable_Visibility(), source, new String[] { "kind", "attribute", "name", "visibility" });
		addAnnotation(xslVariableTypeEEnum, source, new String[] { "name", "XslVariableType" });
		addAnnotation(xslVariableTypeObjectEDataType, source, new String[] { "name", "XslVariableType:Object", "baseType", "XslVariableType" });
	}

	/**
	 * Lets a subclass supply its own URI and factory. It bypasses init(), so the caller must run
	 * createPackageContents and then initializePackageContents, and the factory must implement
	 * ProcFactory for getProcFactory to work.
	 */
	protected ProcPackageImpl(String packageURI, EFactory factory) {
		super(packageURI, factory);
	}
}
