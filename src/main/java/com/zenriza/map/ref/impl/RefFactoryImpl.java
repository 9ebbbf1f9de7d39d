package com.zenriza.map.ref.impl;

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
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.RefPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class RefFactoryImpl extends EFactoryImpl implements RefFactory
{
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static RefFactory init()
	{
		try
		{
			RefFactory theRefFactory = (RefFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.zenriza.com/v2/ref");
			if (theRefFactory != null)
			{
				return theRefFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new RefFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RefFactoryImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case RefPackage.RALIM: return createRAlim();
			case RefPackage.RCLAUSE: return createRClause();
			case RefPackage.RCOMPUTED_FIELD: return createRComputedField();
			case RefPackage.RCONSTRAINT: return createRConstraint();
			case RefPackage.RCONTAINER: return createRContainer();
			case RefPackage.RDATASTORE: return createRDatastore();
			case RefPackage.REXPRESSION: return createRExpression();
			case RefPackage.RFIELD: return createRField();
			case RefPackage.RINSTANCE: return createRInstance();
			case RefPackage.RLOAD_SET: return createRLoadSet();
			case RefPackage.RLOGICAL_FIELD: return createRLogicalField();
			case RefPackage.RMAP: return createRMap();
			case RefPackage.RPARAMETER: return createRParameter();
			case RefPackage.RPROBLEM: return createRProblem();
			case RefPackage.RSOURCE_SET: return createRSourceSet();
			case RefPackage.RTARGET_SET: return createRTargetSet();
			case RefPackage.RTEMPLATE: return createRTemplate();
			case RefPackage.RUDF_REF: return createRUDFRef();
			case RefPackage.RUSAGE: return createRUsage();
			case RefPackage.RVARIABLE: return createRVariable();
			case RefPackage.DOCUMENT_ROOT: return createDocumentRoot();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
			case RefPackage.REXPRESSION_STATUS:
				return createRExpressionStatusFromString(eDataType, initialValue);
			case RefPackage.REXPRESSION_STATUS_OBJECT:
				return createRExpressionStatusObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			case RefPackage.REXPRESSION_STATUS:
				return convertRExpressionStatusToString(eDataType, instanceValue);
			case RefPackage.REXPRESSION_STATUS_OBJECT:
				return convertRExpressionStatusObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DocumentRoot createDocumentRoot()
	{
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RAlim createRAlim()
	{
		RAlimImpl rAlim = new RAlimImpl();
		((RItem) rAlim).setId(EcoreUtil.generateUUID());
		return rAlim;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RClause createRClause()
	{
		RClauseImpl rClause = new RClauseImpl();
		((RItem) rClause).setId(EcoreUtil.generateUUID());
		return rClause;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RComputedField createRComputedField()
	{
		RComputedFieldImpl rComputedField = new RComputedFieldImpl();
		((RItem) rComputedField).setId(EcoreUtil.generateUUID());
		return rComputedField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RConstraint createRConstraint()
	{
		RConstraintImpl rConstraint = new RConstraintImpl();
		((RItem) rConstraint).setId(EcoreUtil.generateUUID());
		return rConstraint;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RContainer createRContainer()
	{
		RContainerImpl rContainer = new RContainerImpl();
		((RItem) rContainer).setId(EcoreUtil.generateUUID());
		return rContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RDatastore createRDatastore()
	{
		RDatastoreImpl rDatastore = new RDatastoreImpl();
		((RItem) rDatastore).setId(EcoreUtil.generateUUID());
		return rDatastore;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RExpression createRExpression()
	{
		RExpressionImpl rExpression = new RExpressionImpl();
		((RItem) rExpression).setId(EcoreUtil.generateUUID());
		return rExpression;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RField createRField()
	{
		RFieldImpl rField = new RFieldImpl();
		((RItem) rField).setId(EcoreUtil.generateUUID());
		return rField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RInstance createRInstance()
	{
		RInstanceImpl rInstance = new RInstanceImpl();
		((RItem) rInstance).setId(EcoreUtil.generateUUID());
		return rInstance;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RLoadSet createRLoadSet()
	{
		RLoadSetImpl rLoadSet = new RLoadSetImpl();
		((RItem) rLoadSet).setId(EcoreUtil.generateUUID());
		return rLoadSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RLogicalField createRLogicalField()
	{
		RLogicalFieldImpl rLogicalField = new RLogicalFieldImpl();
		((RItem) rLogicalField).setId(EcoreUtil.generateUUID());
		return rLogicalField;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RMap createRMap()
	{
		RMapImpl rMap = new RMapImpl();
		((RItem) rMap).setId(EcoreUtil.generateUUID());
		return rMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RParameter createRParameter()
	{
		RParameterImpl rParameter = new RParameterImpl();
		return rParameter;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RProblem createRProblem()
	{
		RProblemImpl rProblem = new RProblemImpl();
		((RItem) rProblem).setId(EcoreUtil.generateUUID());
		return rProblem;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RSourceSet createRSourceSet()
	{
		RSourceSetImpl rSourceSet = new RSourceSetImpl();
		((RItem) rSourceSet).setId(EcoreUtil.generateUUID());
		return rSourceSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RTargetSet createRTargetSet()
	{
		RTargetSetImpl rTargetSet = new RTargetSetImpl();
		((RItem) rTargetSet).setId(EcoreUtil.generateUUID());
		return rTargetSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RTemplate createRTemplate()
	{
		RTemplateImpl rTemplate = new RTemplateImpl();
		((RItem) rTemplate).setId(EcoreUtil.generateUUID());
		return rTemplate;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RUDFRef createRUDFRef()
	{
		RUDFRefImpl rudfRef = new RUDFRefImpl();
		((RItem) rudfRef).setId(EcoreUtil.generateUUID());
		return rudfRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RUsage createRUsage()
	{
		RUsageImpl rUsage = new RUsageImpl();
		return rUsage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RVariable createRVariable()
	{
		RVariableImpl rVariable = new RVariableImpl();
		((RItem) rVariable).setId(EcoreUtil.generateUUID());
		return rVariable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RExpressionStatus createRExpressionStatusFromString(EDataType eDataType, String initialValue)
	{
		RExpressionStatus result = RExpressionStatus.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertRExpressionStatusToString(EDataType eDataType, Object instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RExpressionStatus createRExpressionStatusObjectFromString(EDataType eDataType, String initialValue)
	{
		return createRExpressionStatusFromString(RefPackage.Literals.REXPRESSION_STATUS, initialValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertRExpressionStatusObjectToString(EDataType eDataType, Object instanceValue)
	{
		return convertRExpressionStatusToString(RefPackage.Literals.REXPRESSION_STATUS, instanceValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RefPackage getRefPackage()
	{
		return (RefPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static RefPackage getPackage()
	{
		return RefPackage.eINSTANCE;
	}

} //RefFactoryImpl
