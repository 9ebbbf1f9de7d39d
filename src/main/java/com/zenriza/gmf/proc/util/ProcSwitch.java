/*
 * Routes an object from the process model to a typed handler method and returns that handler's
 * answer, using the EMF Switch base class. A caller invokes the inherited doSwitch(EObject). The
 * base asks isSwitchFor whether the object's package is this one and, if so, passes the classifier
 * ID to doSwitch(int, EObject). That method casts the object and tries the matching case methods
 * in a fixed order until one returns non-null. Every case method here returns null, so a subclass
 * overrides only the cases it needs and the rest fall through to defaultCase; the static package
 * field is the only shared state.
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

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * T is the result type of every handler, and the subclass chooses it; doSwitch hands back whatever
 * the first answering case or defaultCase returns, with no conversion.
 */
public class ProcSwitch<T> extends Switch<T>
{
    /**
     * Holds the package that isSwitchFor compares against. Because it is static, the first
     * constructor sets it and every instance and subclass then reads the same value.
     */
    protected static ProcPackage modelPackage;

    /**
     * An instance has to be constructed before any dispatch, since isSwitchFor compares against
     * modelPackage and a null field would match no real package.
     */
    public ProcSwitch()
    {
        // The field is static and shared by all instances. Every constructor stores the same
        // singleton, so an extra assignment from concurrent construction changes nothing.
        if (modelPackage == null)
        {
            modelPackage = ProcPackage.eINSTANCE;
        }
    }

    /**
     * The inherited doSwitch calls this with the package of the object's class. A true answer
     * sends the object to the classifier-ID switch below. For a foreign package, the base class
     * instead retries with the first supertype of that class, and it calls defaultCase once no
     * supertypes are left.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage)
    {
        // The test uses reference identity, not equals, so any other EPackage instance fails it
        // even if it describes the same model.
        if (ePackage == modelPackage)
        {
            return true;
        }
        return false;
    }

    /**
     * Receives the classifier ID already resolved by the base class and returns the first non-null
     * result from the block for that ID. Each block names its own fallback list; the lists are not
     * derived from one another, so adding a supertype means editing every block that should reach
     * it.
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        // The case labels must equal the classifier IDs that ProcPackage assigns. If a classifier
        // is added or the IDs shift, a label here would cast an object to the wrong type and throw
        // ClassCastException instead of dispatching.
        switch (classifierID)
        {
            // Action's chain has no process, code or capability interface cases; only its subtypes
            // reach those handlers.
            case ProcPackage.ACTION:
            {
                Action action = (Action)theEObject;
                // Each block tries the object's own case first, then its supertypes from most to
                // least specific. The first non-null result wins, so overriding caseAction also
                // covers ActionCode, ActionProcess, ActionProcessRef and SubActionProcess unless
                // their own case returns a value.
                T result = caseAction(action);
                if (result == null) result = caseElement(action);
                if (result == null) result = caseIAction(action);
                if (result == null) result = caseCommon(action);
                if (result == null) result = caseICommon(action);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // ActionCode tries caseAction before caseIActionCode, so a handler for Action answers
            // for code actions before the interface handler is asked.
            case ProcPackage.ACTION_CODE:
            {
                ActionCode actionCode = (ActionCode)theEObject;
                T result = caseActionCode(actionCode);
                if (result == null) result = caseAction(actionCode);
                if (result == null) result = caseIActionCode(actionCode);
                if (result == null) result = caseElement(actionCode);
                if (result == null) result = caseIAction(actionCode);
                if (result == null) result = caseCommon(actionCode);
                if (result == null) result = caseICommon(actionCode);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.ACTION_PROCESS:
            {
                ActionProcess actionProcess = (ActionProcess)theEObject;
                T result = caseActionProcess(actionProcess);
                // caseAction precedes caseIActionProcess, so an Action handler outranks the
                // process interface handler for every ActionProcess.
                if (result == null) result = caseAction(actionProcess);
                if (result == null) result = caseIActionProcess(actionProcess);
                // ActionProcess reaches the capability and cache interfaces before caseElement. A
                // non-null value from any of those cases hides the Element, IAction and Common
                // handlers.
                if (result == null) result = caseICapabilityProvider(actionProcess);
                if (result == null) result = caseActionProcessRefCapability(actionProcess);
                if (result == null) result = caseICacheWithMetaTypeName(actionProcess);
                if (result == null) result = caseElement(actionProcess);
                if (result == null) result = caseIAction(actionProcess);
                if (result == null) result = caseCommon(actionProcess);
                if (result == null) result = caseICommon(actionProcess);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.ACTION_PROCESS_REF:
            {
                ActionProcessRef actionProcessRef = (ActionProcessRef)theEObject;
                T result = caseActionProcessRef(actionProcessRef);
                if (result == null) result = caseAction(actionProcessRef);
                // An ActionProcessRef never reaches caseICapabilityProvider or
                // caseActionProcessRefCapability; of the class blocks, only ActionProcess and
                // SubActionProcess call those two handlers.
                if (result == null) result = caseIActionProcessRef(actionProcessRef);
                // ActionProcessRef also reaches caseErrorDetectionCapability and
                // caseICacheWithMetaTypeName before the Element chain.
                if (result == null) result = caseErrorDetectionCapability(actionProcessRef);
                if (result == null) result = caseICacheWithMetaTypeName(actionProcessRef);
                if (result == null) result = caseElement(actionProcessRef);
                if (result == null) result = caseIAction(actionProcessRef);
                if (result == null) result = caseCommon(actionProcessRef);
                if (result == null) result = caseICommon(actionProcessRef);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.ACTION_PROCESS_REF_CAPABILITY:
            {
                // This type comes from the designer core model but has a classifier ID in this
                // package. Dispatch for it goes only to its own case and then to defaultCase.
                ActionProcessRefCapability actionProcessRefCapability = (ActionProcessRefCapability)theEObject;
                T result = caseActionProcessRefCapability(actionProcessRefCapability);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // AltId, BindLink and XslVariable share the same short chain: their own case, then
            // Common, then ICommon.
            case ProcPackage.ALT_ID:
            {
                AltId altId = (AltId)theEObject;
                T result = caseAltId(altId);
                if (result == null) result = caseCommon(altId);
                if (result == null) result = caseICommon(altId);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.BIND_LINK:
            {
                BindLink bindLink = (BindLink)theEObject;
                T result = caseBindLink(bindLink);
                if (result == null) result = caseCommon(bindLink);
                if (result == null) result = caseICommon(bindLink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // caseCommon is the broadest handler here. When their more specific cases return null,
            // it reaches every block except DocumentRoot, MetaData and the blocks that call only
            // their own case.
            case ProcPackage.COMMON:
            {
                Common common = (Common)theEObject;
                T result = caseCommon(common);
                // In every chain that names both handlers, ICommon comes right after Common and is
                // the last specific case before defaultCase.
                if (result == null) result = caseICommon(common);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.DOCUMENT_ROOT:
            {
                DocumentRoot documentRoot = (DocumentRoot)theEObject;
                // DocumentRoot has no supertypes in this switch; only its own case and defaultCase
                // apply.
                T result = caseDocumentRoot(documentRoot);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Element is reached by Action, its four subtypes and Link, but not by MetaDataLink,
            // Parameter, AltId, BindLink or XslVariable.
            case ProcPackage.ELEMENT:
            {
                Element element = (Element)theEObject;
                T result = caseElement(element);
                if (result == null) result = caseCommon(element);
                if (result == null) result = caseICommon(element);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.ERROR_DETECTION_CAPABILITY:
            {
                // An ErrorDetectionCapability instance gets only this case and defaultCase.
                // ActionProcessRef and MetaDataLink also reach caseErrorDetectionCapability, but
                // only after their own more specific cases return null.
                ErrorDetectionCapability errorDetectionCapability = (ErrorDetectionCapability)theEObject;
                T result = caseErrorDetectionCapability(errorDetectionCapability);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IACTION:
            {
                // Interface classifiers such as IAction dispatch here only when the object's exact
                // class is the interface classifier. Concrete classes reach caseIAction through
                // their own chains above.
                IAction iAction = (IAction)theEObject;
                T result = caseIAction(iAction);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IACTION_CODE:
            {
                IActionCode iActionCode = (IActionCode)theEObject;
                T result = caseIActionCode(iActionCode);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IACTION_PROCESS:
            {
                IActionProcess iActionProcess = (IActionProcess)theEObject;
                T result = caseIActionProcess(iActionProcess);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IACTION_PROCESS_REF:
            {
                IActionProcessRef iActionProcessRef = (IActionProcessRef)theEObject;
                T result = caseIActionProcessRef(iActionProcessRef);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // caseICacheWithMetaTypeName is also reached from ActionProcess, ActionProcessRef,
            // MetaDataLink and SubActionProcess, in each of them after the capability cases.
            case ProcPackage.ICACHE_WITH_META_TYPE_NAME:
            {
                ICacheWithMetaTypeName iCacheWithMetaTypeName = (ICacheWithMetaTypeName)theEObject;
                T result = caseICacheWithMetaTypeName(iCacheWithMetaTypeName);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An object whose exact classifier is this interface stops at its own case; the wider
            // capability handling only appears in the ActionProcess and SubActionProcess blocks.
            case ProcPackage.ICAPABILITY_PROVIDER:
            {
                ICapabilityProvider iCapabilityProvider = (ICapabilityProvider)theEObject;
                T result = caseICapabilityProvider(iCapabilityProvider);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.ICOMMON:
            {
                ICommon iCommon = (ICommon)theEObject;
                T result = caseICommon(iCommon);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IMETA_DATA:
            {
                IMetaData iMetaData = (IMetaData)theEObject;
                T result = caseIMetaData(iMetaData);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IMETA_DATA_LINK:
            {
                IMetaDataLink iMetaDataLink = (IMetaDataLink)theEObject;
                T result = caseIMetaDataLink(iMetaDataLink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // IOCommon sits between Common and the Parameter and MetaDataLink classes, so
            // overriding caseIOCommon handles both of those unless their own case answers first.
            case ProcPackage.IO_COMMON:
            {
                IOCommon ioCommon = (IOCommon)theEObject;
                T result = caseIOCommon(ioCommon);
                if (result == null) result = caseCommon(ioCommon);
                if (result == null) result = caseICommon(ioCommon);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.IPARAMETER:
            {
                IParameter iParameter = (IParameter)theEObject;
                T result = caseIParameter(iParameter);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Apart from Element itself, Link is the only class outside the Action family whose
            // chain includes caseElement.
            case ProcPackage.LINK:
            {
                Link link = (Link)theEObject;
                T result = caseLink(link);
                if (result == null) result = caseElement(link);
                if (result == null) result = caseCommon(link);
                if (result == null) result = caseICommon(link);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.META_DATA:
            {
                MetaData metaData = (MetaData)theEObject;
                // MetaData falls back only to caseIMetaData and never to caseCommon, unlike most
                // classes in this package.
                T result = caseMetaData(metaData);
                if (result == null) result = caseIMetaData(metaData);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.META_DATA_LINK:
            {
                MetaDataLink metaDataLink = (MetaDataLink)theEObject;
                // MetaDataLink tries the IOCommon branch before its capability types and never
                // reaches caseElement or caseIAction. Logic written for Element does not see these
                // objects.
                T result = caseMetaDataLink(metaDataLink);
                if (result == null) result = caseIOCommon(metaDataLink);
                // caseIMetaDataLink comes after caseIOCommon, so an IOCommon handler shadows the
                // interface handler for MetaDataLink objects.
                if (result == null) result = caseIMetaDataLink(metaDataLink);
                if (result == null) result = caseErrorDetectionCapability(metaDataLink);
                if (result == null) result = caseICacheWithMetaTypeName(metaDataLink);
                if (result == null) result = caseCommon(metaDataLink);
                if (result == null) result = caseICommon(metaDataLink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.PARAMETER:
            {
                Parameter parameter = (Parameter)theEObject;
                T result = caseParameter(parameter);
                // Parameter reaches caseIOCommon before caseIParameter, so a handler for IOCommon
                // takes precedence for parameters.
                if (result == null) result = caseIOCommon(parameter);
                if (result == null) result = caseIParameter(parameter);
                if (result == null) result = caseCommon(parameter);
                if (result == null) result = caseICommon(parameter);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.SUB_ACTION_PROCESS:
            {
                SubActionProcess subActionProcess = (SubActionProcess)theEObject;
                // The SubActionProcess chain tries caseActionProcess before caseAction. Handling
                // ActionProcess therefore also handles sub processes unless caseSubActionProcess
                // is overridden.
                T result = caseSubActionProcess(subActionProcess);
                if (result == null) result = caseActionProcess(subActionProcess);
                if (result == null) result = caseAction(subActionProcess);
                if (result == null) result = caseIActionProcess(subActionProcess);
                if (result == null) result = caseICapabilityProvider(subActionProcess);
                if (result == null) result = caseActionProcessRefCapability(subActionProcess);
                if (result == null) result = caseICacheWithMetaTypeName(subActionProcess);
                // Worked case: if a subclass overrides only caseElement, a SubActionProcess gets
                // there after seven cases return null, while a plain Element reaches caseElement
                // first.
                if (result == null) result = caseElement(subActionProcess);
                if (result == null) result = caseIAction(subActionProcess);
                if (result == null) result = caseCommon(subActionProcess);
                if (result == null) result = caseICommon(subActionProcess);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case ProcPackage.XSL_VARIABLE:
            {
                XslVariable xslVariable = (XslVariable)theEObject;
                T result = caseXslVariable(xslVariable);
                if (result == null) result = caseCommon(xslVariable);
                if (result == null) result = caseICommon(xslVariable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Any classifier ID outside 0 to 27 goes straight to defaultCase without a cast.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returning null means "not handled" and lets dispatch go on to the next supertype case. A
     * subclass therefore cannot hand back null as a real result; it ends up reaching defaultCase.
     */
    public T caseAction(Action object)
    {
        // Reached for Action, ActionCode, ActionProcess, ActionProcessRef and SubActionProcess
        // objects, in each case after their own case if they have one.
        return null;
    }

    public T caseActionCode(ActionCode object)
    {
        // Reached only for ActionCode objects; no other block calls it.
        return null;
    }

    public T caseActionProcess(ActionProcess object)
    {
        // Reached for ActionProcess objects and, second in line, for SubActionProcess objects.
        return null;
    }

    public T caseActionProcessRef(ActionProcessRef object)
    {
        // Reached only for ActionProcessRef objects.
        return null;
    }

    public T caseActionProcessRefCapability(ActionProcessRefCapability object)
    {
        // Reached for ActionProcessRefCapability, ActionProcess and SubActionProcess objects; an
        // ActionProcessRef does not get here despite the similar name.
        return null;
    }

    public T caseAltId(AltId object)
    {
        return null;
    }

    public T caseBindLink(BindLink object)
    {
        return null;
    }

    public T caseCommon(Common object)
    {
        return null;
    }

    public T caseDocumentRoot(DocumentRoot object)
    {
        return null;
    }

    public T caseElement(Element object)
    {
        // Reached for Element, Link and every Action-family class, but always after the Action and
        // capability cases of those classes.
        return null;
    }

    public T caseErrorDetectionCapability(ErrorDetectionCapability object)
    {
        return null;
    }

    public T caseIAction(IAction object)
    {
        // Reached for objects of the exact IAction classifier and, right after caseElement, for
        // every Action-family class.
        return null;
    }

    public T caseIActionCode(IActionCode object)
    {
        return null;
    }

    public T caseIActionProcess(IActionProcess object)
    {
        // Reached for IActionProcess objects and from the ActionProcess and SubActionProcess
        // chains.
        return null;
    }

    public T caseIActionProcessRef(IActionProcessRef object)
    {
        return null;
    }

    public T caseICacheWithMetaTypeName(ICacheWithMetaTypeName object)
    {
        return null;
    }

    public T caseICapabilityProvider(ICapabilityProvider object)
    {
        // Reached for ICapabilityProvider, ActionProcess and SubActionProcess objects only.
        return null;
    }

    public T caseICommon(ICommon object)
    {
        return null;
    }

    public T caseIMetaData(IMetaData object)
    {
        // Reached for IMetaData and MetaData objects; a MetaDataLink never gets here, though it
        // does reach caseIMetaDataLink.
        return null;
    }

    public T caseIMetaDataLink(IMetaDataLink object)
    {
        return null;
    }

    public T caseIOCommon(IOCommon object)
    {
        // Reached for IOCommon, Parameter and MetaDataLink objects, each time right after the
        // concrete class's own case.
        return null;
    }

    public T caseIParameter(IParameter object)
    {
        // Reached for IParameter objects and, after caseIOCommon, for Parameter objects.
        return null;
    }

    public T caseLink(Link object)
    {
        return null;
    }

    public T caseMetaData(MetaData object)
    {
        return null;
    }

    public T caseMetaDataLink(MetaDataLink object)
    {
        return null;
    }

    public T caseParameter(Parameter object)
    {
        // First in the Parameter chain; returning non-null here keeps the IOCommon handler from
        // seeing parameters.
        return null;
    }

    public T caseSubActionProcess(SubActionProcess object)
    {
        // This is the one case that a plain ActionProcess never reaches, so it is where sub
        // processes can be told apart from other ActionProcess objects.
        return null;
    }

    public T caseXslVariable(XslVariable object)
    {
        // Reached only for XslVariable objects before their chain falls back to Common.
        return null;
    }

    /**
     * This is the last fallback, reached when every more specific case returned null or the
     * classifier ID is unknown. Whatever it returns, null included, is the final result.
     */
    public T defaultCase(EObject object)
    {
        // With this default, doSwitch returns null for any object no case handled. Callers must
        // allow a null result unless a subclass overrides this method.
        return null;
    }

}
