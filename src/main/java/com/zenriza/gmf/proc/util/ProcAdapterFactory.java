/*
 * Builds EMF adapters for objects of the proc model by dispatching on each target's type.
 * createAdapter hands the target to a ProcSwitch instance. Each of its case methods forwards to a
 * matching createXxxAdapter method, and defaultCase forwards to createEObjectAdapter. Every one of
 * those methods returns null here, so this class yields no adapters by itself; a subclass
 * overrides the methods for the types it wants to adapt. isFactoryForType decides which objects
 * the factory claims, using the package held in the shared static field.
 */
package com.zenriza.gmf.proc.util;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.BindLink;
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
import com.zenriza.gmf.proc.MetaData;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.XslVariable;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.models.ActionProcessRefCapability;
import com.drarara.xdi.designer.core.models.ErrorDetectionCapability;
import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ProcAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Shared by every instance. The first constructor call fills it, and isFactoryForType compares
	 * against it by identity.
	 */
	protected static ProcPackage modelPackage;

	/**
	 * The null check sets the package singleton only once, so later instances reuse the same
	 * reference.
	 */
	public ProcAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ProcPackage.eINSTANCE;
		}
	}

	/**
	 * Returns true for the package object itself or for an EObject whose class is declared in that
	 * package. Anything else gives false, including null and plain Java objects. For example, an
	 * Action instance answers true through its eClass, while an EObject whose class belongs to
	 * another package answers false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Maps each model type to its factory method. Overriding a createXxxAdapter method in a
	 * subclass changes what this switch returns for that type without touching the switch.
	 */
	protected ProcSwitch<Adapter> modelSwitch = new ProcSwitch<Adapter>() {
		// Each case ignores its argument and returns whatever the matching factory method gives.
		// The result therefore depends only on the object's type, not on its state.
		@Override
		public Adapter caseAction(Action object) {
			return createActionAdapter();
		}

		@Override
		public Adapter caseActionCode(ActionCode object) {
			return createActionCodeAdapter();
		}

		@Override
		public Adapter caseActionProcess(ActionProcess object) {
			return createActionProcessAdapter();
		}

		@Override
		public Adapter caseActionProcessRef(ActionProcessRef object) {
			return createActionProcessRefAdapter();
		}

		// Like the ErrorDetectionCapability, ICacheWithMetaTypeName and ICapabilityProvider cases,
		// this one handles a type imported from the designer core packages rather than from the
		// proc package.
		@Override
		public Adapter caseActionProcessRefCapability(ActionProcessRefCapability object) {
			return createActionProcessRefCapabilityAdapter();
		}

		@Override
		public Adapter caseAltId(AltId object) {
			return createAltIdAdapter();
		}

		@Override
		public Adapter caseBindLink(BindLink object) {
			return createBindLinkAdapter();
		}

		@Override
		public Adapter caseCommon(Common object) {
			return createCommonAdapter();
		}

		@Override
		public Adapter caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
		public Adapter caseElement(Element object) {
			return createElementAdapter();
		}

		@Override
		public Adapter caseErrorDetectionCapability(ErrorDetectionCapability object) {
			return createErrorDetectionCapabilityAdapter();
		}

		@Override
		public Adapter caseIAction(IAction object) {
			return createIActionAdapter();
		}

		@Override
		public Adapter caseIActionCode(IActionCode object) {
			return createIActionCodeAdapter();
		}

		@Override
		public Adapter caseIActionProcess(IActionProcess object) {
			return createIActionProcessAdapter();
		}

		@Override
		public Adapter caseIActionProcessRef(IActionProcessRef object) {
			return createIActionProcessRefAdapter();
		}

		@Override
		public Adapter caseICacheWithMetaTypeName(ICacheWithMetaTypeName object) {
			return createICacheWithMetaTypeNameAdapter();
		}

		@Override
		public Adapter caseICapabilityProvider(ICapabilityProvider object) {
			return createICapabilityProviderAdapter();
		}

		@Override
		public Adapter caseICommon(ICommon object) {
			return createICommonAdapter();
		}

		@Override
		public Adapter caseIMetaData(IMetaData object) {
			return createIMetaDataAdapter();
		}

		@Override
		public Adapter caseIMetaDataLink(IMetaDataLink object) {
			return createIMetaDataLinkAdapter();
		}

		@Override
		public Adapter caseIOCommon(IOCommon object) {
			return createIOCommonAdapter();
		}

		@Override
		public Adapter caseIParameter(IParameter object) {
			return createIParameterAdapter();
		}

		@Override
		public Adapter caseLink(Link object) {
			return createLinkAdapter();
		}

		@Override
		public Adapter caseMetaData(MetaData object) {
			return createMetaDataAdapter();
		}

		@Override
		public Adapter caseMetaDataLink(MetaDataLink object) {
			return createMetaDataLinkAdapter();
		}

		@Override
		public Adapter caseParameter(Parameter object) {
			return createParameterAdapter();
		}

		@Override
		public Adapter caseSubActionProcess(SubActionProcess object) {
			return createSubActionProcessAdapter();
		}

		@Override
		public Adapter caseXslVariable(XslVariable object) {
			return createXslVariableAdapter();
		}

		// Reached when no type-specific case produced an adapter for the object; it forwards to
		// createEObjectAdapter.
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target must be an EObject, because it is cast before dispatch and any other Notifier
	 * throws ClassCastException. Trace: an Action target goes to caseAction and then to
	 * createActionAdapter. That method returns null here, so no adapter results unless a subclass
	 * overrides it.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}


	/**
	 * Returns null, meaning no adapter for Action; a subclass overrides this to supply one, and
	 * the other factory methods below follow the same pattern.
	 */
	public Adapter createActionAdapter() {
		return null;
	}

	public Adapter createActionCodeAdapter() {
		return null;
	}

	public Adapter createActionProcessAdapter() {
		return null;
	}

	public Adapter createActionProcessRefAdapter() {
		return null;
	}

	public Adapter createActionProcessRefCapabilityAdapter() {
		return null;
	}

	public Adapter createAltIdAdapter() {
		return null;
	}

	public Adapter createBindLinkAdapter() {
		return null;
	}

	public Adapter createCommonAdapter() {
		return null;
	}

	public Adapter createDocumentRootAdapter() {
		return null;
	}

	public Adapter createElementAdapter() {
		return null;
	}

	public Adapter createErrorDetectionCapabilityAdapter() {
		return null;
	}

	public Adapter createIActionAdapter() {
		return null;
	}

	public Adapter createIActionCodeAdapter() {
		return null;
	}

	public Adapter createIActionProcessAdapter() {
		return null;
	}

	public Adapter createIActionProcessRefAdapter() {
		return null;
	}

	public Adapter createICacheWithMetaTypeNameAdapter() {
		return null;
	}

	public Adapter createICapabilityProviderAdapter() {
		return null;
	}

	public Adapter createICommonAdapter() {
		return null;
	}

	public Adapter createIMetaDataAdapter() {
		return null;
	}

	public Adapter createIMetaDataLinkAdapter() {
		return null;
	}

	public Adapter createIOCommonAdapter() {
		return null;
	}

	public Adapter createIParameterAdapter() {
		return null;
	}

	public Adapter createLinkAdapter() {
		return null;
	}

	public Adapter createMetaDataAdapter() {
		return null;
	}

	public Adapter createMetaDataLinkAdapter() {
		return null;
	}

	public Adapter createParameterAdapter() {
		return null;
	}

	public Adapter createSubActionProcessAdapter() {
		return null;
	}

	public Adapter createXslVariableAdapter() {
		return null;
	}


	/**
	 * Fallback for objects that no other case matched; it also returns null here.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
