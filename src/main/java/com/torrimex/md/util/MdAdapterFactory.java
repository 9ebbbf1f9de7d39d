/*
 * Adapter factory for the md model package in the usual EMF shape: createAdapter hands the target
 * to an MdSwitch, whose case for the object's type calls the matching create method. Every create
 * method here returns null, so this class produces no adapters itself; subclasses override the
 * create methods for the types they want to adapt. isFactoryForType decides which objects the
 * factory claims, using a package reference shared by all instances.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.models.ICacheWithMetaTypeName;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.md.AltId;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Element;
import com.torrimex.md.Externalize;
import com.torrimex.md.IAttribute;
import com.torrimex.md.IConfiguration;
import com.torrimex.md.IElement;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Parameter;
import com.torrimex.md.Template;

import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MdAdapterFactory extends AdapterFactoryImpl {
    /**
     * Shared by every instance and set by the first constructor call, so later constructions keep
     * the same package object.
     */
    protected static MdPackage modelPackage;

    public MdAdapterFactory() {
        // Only the first construction assigns it; the identity check in isFactoryForType relies on
        // it being MdPackage.eINSTANCE.
        if (modelPackage == null) {
            modelPackage = MdPackage.eINSTANCE;
        }
    }

    @Override
    public boolean isFactoryForType(Object object) {
        // Identity, not equals: the package object itself counts as a supported type.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // An EObject qualifies only when its own EClass belongs to this package; an object
            // whose class comes from another package returns false even if that class extends md
            // classes.
            if (((EObject) object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        // Non-EObject values other than the package, and null, are never claimed.
        return false;
    }

    /**
     * Dispatch table from model type to create method; its cases include the interface types the
     * model classes implement, such as IAdaptable and MetaDataLinkCapability, and the string map
     * entry type.
     */
    protected MdSwitch<Adapter> modelSwitch =
            new MdSwitch<Adapter>() {
                @Override
                public Adapter caseAltId(AltId object) {
                    return createAltIdAdapter();
                }

                @Override
                public Adapter caseAttribute(Attribute object) {
                    return createAttributeAdapter();
                }

                @Override
                public Adapter caseConfiguration(Configuration object) {
                    return createConfigurationAdapter();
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
                public Adapter caseExternalize(Externalize object) {
                    return createExternalizeAdapter();
                }

                @Override
                public Adapter caseIAdaptable(IAdaptable object) {
                    return createIAdaptableAdapter();
                }

                @Override
                public Adapter caseIAttribute(IAttribute object) {
                    return createIAttributeAdapter();
                }

                @Override
                public Adapter caseICacheWithMetaTypeName(ICacheWithMetaTypeName object) {
                    return createICacheWithMetaTypeNameAdapter();
                }

                @Override
                public Adapter caseIConfiguration(IConfiguration object) {
                    return createIConfigurationAdapter();
                }

                @Override
                public Adapter caseIElement(IElement object) {
                    return createIElementAdapter();
                }

                @Override
                public Adapter caseIMdNode(IMdNode object) {
                    return createIMdNodeAdapter();
                }

                @Override
                public Adapter caseMdLink(MdLink object) {
                    return createMdLinkAdapter();
                }

                @Override
                public Adapter caseMdNode(MdNode object) {
                    return createMdNodeAdapter();
                }

                @Override
                public Adapter caseMdRootNode(MdRootNode object) {
                    return createMdRootNodeAdapter();
                }

                @Override
                public Adapter caseMetaDataLinkCapability(MetaDataLinkCapability object) {
                    return createMetaDataLinkCapabilityAdapter();
                }

                @Override
                public Adapter caseParameter(Parameter object) {
                    return createParameterAdapter();
                }

                // This case receives string-to-string map entries, which are typed as Map.Entry
                // rather than as an md class.
                @Override
                public Adapter caseStringToStringMapEntry(Map.Entry<String, String> object) {
                    return createStringToStringMapEntryAdapter();
                }

                @Override
                public Adapter caseTemplate(Template object) {
                    return createTemplateAdapter();
                }

                // Reached for objects no other case answers; returns createEObjectAdapter's
                // result, null here.
                @Override
                public Adapter defaultCase(EObject object) {
                    return createEObjectAdapter();
                }
            };

    @Override
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject, since it is cast before dispatch; a null from the switch
        // means no adapter for that object.
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Like every create method below, returns null until a subclass overrides it to supply an
     * adapter for that type.
     */
    public Adapter createAltIdAdapter() {
        return null;
    }

    public Adapter createAttributeAdapter() {
        return null;
    }

    public Adapter createConfigurationAdapter() {
        return null;
    }

    public Adapter createDocumentRootAdapter() {
        return null;
    }

    public Adapter createElementAdapter() {
        return null;
    }

    public Adapter createExternalizeAdapter() {
        return null;
    }

    /**
     * IAdaptable here is the Eclipse runtime interface, so a subclass can adapt any model object
     * that implements it.
     */
    public Adapter createIAdaptableAdapter() {
        return null;
    }

    public Adapter createIAttributeAdapter() {
        return null;
    }

    public Adapter createICacheWithMetaTypeNameAdapter() {
        return null;
    }

    public Adapter createIConfigurationAdapter() {
        return null;
    }

    public Adapter createIElementAdapter() {
        return null;
    }

    public Adapter createIMdNodeAdapter() {
        return null;
    }

    public Adapter createMdLinkAdapter() {
        return null;
    }

    public Adapter createMdNodeAdapter() {
        return null;
    }

    public Adapter createMdRootNodeAdapter() {
        return null;
    }

    public Adapter createMetaDataLinkCapabilityAdapter() {
        return null;
    }

    public Adapter createParameterAdapter() {
        return null;
    }

    public Adapter createStringToStringMapEntryAdapter() {
        return null;
    }

    public Adapter createTemplateAdapter() {
        return null;
    }

    /**
     * Fallback used by defaultCase for objects with no type-specific adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }
}
