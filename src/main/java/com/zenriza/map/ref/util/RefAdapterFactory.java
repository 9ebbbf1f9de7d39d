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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.zenriza.map.ref.RefPackage
 * @generated
 */
public class RefAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static RefPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public RefAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = RefPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected RefSwitch<Adapter> modelSwitch = new RefSwitch<Adapter>() {
		@Override
		public Adapter caseDataSet(DataSet object) {
			return createDataSetAdapter();
		}

		@Override
		public Adapter caseIContainer(IContainer object) {
			return createIContainerAdapter();
		}

		@Override
		public Adapter caseMapModelItem(MapModelItem object) {
			return createMapModelItemAdapter();
		}

		@Override
		public Adapter caseRAlim(RAlim object) {
			return createRAlimAdapter();
		}

		@Override
		public Adapter caseRClause(RClause object) {
			return createRClauseAdapter();
		}

		@Override
		public Adapter caseRComputedField(RComputedField object) {
			return createRComputedFieldAdapter();
		}

		@Override
		public Adapter caseRConstraint(RConstraint object) {
			return createRConstraintAdapter();
		}

		@Override
		public Adapter caseRContainer(RContainer object) {
			return createRContainerAdapter();
		}

		@Override
		public Adapter caseRDatastore(RDatastore object) {
			return createRDatastoreAdapter();
		}

		@Override
		public Adapter caseRExpression(RExpression object) {
			return createRExpressionAdapter();
		}

		@Override
		public Adapter caseRField(RField object) {
			return createRFieldAdapter();
		}

		@Override
		public Adapter caseRInstance(RInstance object) {
			return createRInstanceAdapter();
		}

		@Override
		public Adapter caseRItem(RItem object) {
			return createRItemAdapter();
		}

		@Override
		public Adapter caseRLoadSet(RLoadSet object) {
			return createRLoadSetAdapter();
		}

		@Override
		public Adapter caseRLogicalField(RLogicalField object) {
			return createRLogicalFieldAdapter();
		}

		@Override
		public Adapter caseRMap(RMap object) {
			return createRMapAdapter();
		}

		@Override
		public Adapter caseRParameter(RParameter object) {
			return createRParameterAdapter();
		}

		@Override
		public Adapter caseRProblem(RProblem object) {
			return createRProblemAdapter();
		}

		@Override
		public Adapter caseRSourceItem(RSourceItem object) {
			return createRSourceItemAdapter();
		}

		@Override
		public Adapter caseRSourceSet(RSourceSet object) {
			return createRSourceSetAdapter();
		}

		@Override
		public Adapter caseRTargetSet(RTargetSet object) {
			return createRTargetSetAdapter();
		}

		@Override
		public Adapter caseRTemplate(RTemplate object) {
			return createRTemplateAdapter();
		}

		@Override
		public Adapter caseRUDFRef(RUDFRef object) {
			return createRUDFRefAdapter();
		}

		@Override
		public Adapter caseRUsage(RUsage object) {
			return createRUsageAdapter();
		}

		@Override
		public Adapter caseRVariable(RVariable object) {
			return createRVariableAdapter();
		}

		@Override
		public Adapter caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link DataSet <em>Common Data Set</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see DataSet
	 * @generated
	 */
	public Adapter createDataSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link IContainer <em>IContainer</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see IContainer
	 * @generated
	 */
	public Adapter createIContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link MapModelItem <em>Model Item</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see MapModelItem
	 * @generated
	 */
	public Adapter createMapModelItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RAlim <em>RAlim</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RAlim
	 * @generated
	 */
	public Adapter createRAlimAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RClause <em>RClause</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RClause
	 * @generated
	 */
	public Adapter createRClauseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RComputedField <em>RComputed Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RComputedField
	 * @generated
	 */
	public Adapter createRComputedFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RConstraint <em>RConstraint</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RConstraint
	 * @generated
	 */
	public Adapter createRConstraintAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RContainer <em>RContainer</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RContainer
	 * @generated
	 */
	public Adapter createRContainerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RDatastore <em>RDatastore</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RDatastore
	 * @generated
	 */
	public Adapter createRDatastoreAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RExpression <em>RExpression</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RExpression
	 * @generated
	 */
	public Adapter createRExpressionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RField <em>RField</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RField
	 * @generated
	 */
	public Adapter createRFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RInstance <em>RInstance</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RInstance
	 * @generated
	 */
	public Adapter createRInstanceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RItem <em>RItem</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RItem
	 * @generated
	 */
	public Adapter createRItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RLoadSet <em>RLoad Set</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RLoadSet
	 * @generated
	 */
	public Adapter createRLoadSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RLogicalField <em>RLogical Field</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RLogicalField
	 * @generated
	 */
	public Adapter createRLogicalFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RMap <em>RMap</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RMap
	 * @generated
	 */
	public Adapter createRMapAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RParameter <em>RParameter</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RParameter
	 * @generated
	 */
	public Adapter createRParameterAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RProblem <em>RProblem</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RProblem
	 * @generated
	 */
	public Adapter createRProblemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RSourceItem <em>RSource Item</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RSourceItem
	 * @generated
	 */
	public Adapter createRSourceItemAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RSourceSet <em>RSource Set</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RSourceSet
	 * @generated
	 */
	public Adapter createRSourceSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RTargetSet <em>RTarget Set</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RTargetSet
	 * @generated
	 */
	public Adapter createRTargetSetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RTemplate <em>RTemplate</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RTemplate
	 * @generated
	 */
	public Adapter createRTemplateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RUDFRef <em>RUDF Ref</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RUDFRef
	 * @generated
	 */
	public Adapter createRUDFRefAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RUsage <em>RUsage</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RUsage
	 * @generated
	 */
	public Adapter createRUsageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link RVariable <em>RVariable</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see RVariable
	 * @generated
	 */
	public Adapter createRVariableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
