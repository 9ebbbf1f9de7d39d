package com.zenriza.map.ref.util;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.DocumentRoot;
import com.zenriza.map.ref.RAlim;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RExpression;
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
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call
 * {@link #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * @see com.zenriza.map.ref.RefPackage
 * @generated
 */
public class RefSwitch<T> extends Switch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static RefPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public RefSwitch() {
		if (modelPackage == null) {
			modelPackage = RefPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param ePackage
	 *            the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a
	 * non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case RefPackage.DATA_SET: {
			DataSet dataSet = (DataSet) theEObject;
			T result = caseDataSet(dataSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.ICONTAINER: {
			IContainer iContainer = (IContainer) theEObject;
			T result = caseIContainer(iContainer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.MAP_MODEL_ITEM: {
			MapModelItem mapModelItem = (MapModelItem) theEObject;
			T result = caseMapModelItem(mapModelItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RALIM: {
			RAlim rAlim = (RAlim) theEObject;
			T result = caseRAlim(rAlim);
			if (result == null)
				result = caseRItem(rAlim);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RCLAUSE: {
			RClause rClause = (RClause) theEObject;
			T result = caseRClause(rClause);
			if (result == null)
				result = caseRUsage(rClause);
			if (result == null)
				result = caseRItem(rClause);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RCOMPUTED_FIELD: {
			RComputedField rComputedField = (RComputedField) theEObject;
			T result = caseRComputedField(rComputedField);
			if (result == null)
				result = caseRLogicalField(rComputedField);
			if (result == null)
				result = caseRUsage(rComputedField);
			if (result == null)
				result = caseRSourceItem(rComputedField);
			if (result == null)
				result = caseRItem(rComputedField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RCONSTRAINT: {
			RConstraint rConstraint = (RConstraint) theEObject;
			T result = caseRConstraint(rConstraint);
			if (result == null)
				result = caseRItem(rConstraint);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RCONTAINER: {
			RContainer rContainer = (RContainer) theEObject;
			T result = caseRContainer(rContainer);
			if (result == null)
				result = caseRItem(rContainer);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RDATASTORE: {
			RDatastore rDatastore = (RDatastore) theEObject;
			T result = caseRDatastore(rDatastore);
			if (result == null)
				result = caseRContainer(rDatastore);
			if (result == null)
				result = caseRItem(rDatastore);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.REXPRESSION: {
			RExpression rExpression = (RExpression) theEObject;
			T result = caseRExpression(rExpression);
			if (result == null)
				result = caseRUsage(rExpression);
			if (result == null)
				result = caseRItem(rExpression);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RFIELD: {
			RField rField = (RField) theEObject;
			T result = caseRField(rField);
			if (result == null)
				result = caseRLogicalField(rField);
			if (result == null)
				result = caseRSourceItem(rField);
			if (result == null)
				result = caseRItem(rField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RINSTANCE: {
			RInstance rInstance = (RInstance) theEObject;
			T result = caseRInstance(rInstance);
			if (result == null)
				result = caseRItem(rInstance);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RITEM: {
			RItem rItem = (RItem) theEObject;
			T result = caseRItem(rItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RLOAD_SET: {
			RLoadSet rLoadSet = (RLoadSet) theEObject;
			T result = caseRLoadSet(rLoadSet);
			if (result == null)
				result = caseRItem(rLoadSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RLOGICAL_FIELD: {
			RLogicalField rLogicalField = (RLogicalField) theEObject;
			T result = caseRLogicalField(rLogicalField);
			if (result == null)
				result = caseRSourceItem(rLogicalField);
			if (result == null)
				result = caseRItem(rLogicalField);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RMAP: {
			RMap rMap = (RMap) theEObject;
			T result = caseRMap(rMap);
			if (result == null)
				result = caseRItem(rMap);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RPARAMETER: {
			RParameter rParameter = (RParameter) theEObject;
			T result = caseRParameter(rParameter);
			if (result == null)
				result = caseRSourceItem(rParameter);
			if (result == null)
				result = caseRItem(rParameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RPROBLEM: {
			RProblem rProblem = (RProblem) theEObject;
			T result = caseRProblem(rProblem);
			if (result == null)
				result = caseRItem(rProblem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RSOURCE_ITEM: {
			RSourceItem rSourceItem = (RSourceItem) theEObject;
			T result = caseRSourceItem(rSourceItem);
			if (result == null)
				result = caseRItem(rSourceItem);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RSOURCE_SET: {
			RSourceSet rSourceSet = (RSourceSet) theEObject;
			T result = caseRSourceSet(rSourceSet);
			if (result == null)
				result = caseRItem(rSourceSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RTARGET_SET: {
			RTargetSet rTargetSet = (RTargetSet) theEObject;
			T result = caseRTargetSet(rTargetSet);
			if (result == null)
				result = caseRItem(rTargetSet);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RTEMPLATE: {
			RTemplate rTemplate = (RTemplate) theEObject;
			T result = caseRTemplate(rTemplate);
			if (result == null)
				result = caseRItem(rTemplate);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RUDF_REF: {
			RUDFRef rudfRef = (RUDFRef) theEObject;
			T result = caseRUDFRef(rudfRef);
			if (result == null)
				result = caseRSourceItem(rudfRef);
			if (result == null)
				result = caseRItem(rudfRef);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RUSAGE: {
			RUsage rUsage = (RUsage) theEObject;
			T result = caseRUsage(rUsage);
			if (result == null)
				result = caseRItem(rUsage);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.RVARIABLE: {
			RVariable rVariable = (RVariable) theEObject;
			T result = caseRVariable(rVariable);
			if (result == null)
				result = caseRSourceItem(rVariable);
			if (result == null)
				result = caseRItem(rVariable);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case RefPackage.DOCUMENT_ROOT: {
			DocumentRoot documentRoot = (DocumentRoot) theEObject;
			T result = caseDocumentRoot(documentRoot);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data
	 * Set</em>'. <!-- begin-user-doc --> This implementation returns null; returning
	 * a non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data
	 *         Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDataSet(DataSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IContainer</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IContainer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIContainer(IContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Map Model Item</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Map
	 *         Model Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMapModelItem(MapModelItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RAlim</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RAlim</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRAlim(RAlim object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RClause</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RClause</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRClause(RClause object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RComputed Field</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RComputed
	 *         Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRComputedField(RComputedField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RConstraint</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RConstraint</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRConstraint(RConstraint object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RContainer</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RContainer</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRContainer(RContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RDatastore</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RDatastore</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRDatastore(RDatastore object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RExpression</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RExpression</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRExpression(RExpression object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RField</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RField</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRField(RField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RInstance</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RInstance</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRInstance(RInstance object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RItem</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RItem</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRItem(RItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RLoad Set</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RLoad
	 *         Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRLoadSet(RLoadSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RLogical Field</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RLogical
	 *         Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRLogicalField(RLogicalField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RMap</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RMap</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRMap(RMap object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RParameter</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RParameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRParameter(RParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RProblem</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RProblem</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRProblem(RProblem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RSource Item</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RSource
	 *         Item</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRSourceItem(RSourceItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RSource Set</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RSource
	 *         Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRSourceSet(RSourceSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RTarget Set</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RTarget
	 *         Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRTargetSet(RTargetSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RTemplate</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RTemplate</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRTemplate(RTemplate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RUDF Ref</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RUDF
	 *         Ref</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRUDFRef(RUDFRef object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RUsage</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RUsage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRUsage(RUsage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RVariable</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RVariable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRVariable(RVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch, but this is the last case anyway. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} // RefSwitch
