package com.zenriza.gmf.proc.diagram.non_rcp.providers;

import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.provider.custom.Util;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/** * * @generated */
public class ProcElementTypes extends ElementInitializers{

    /** * @generated */
    private ProcElementTypes() {
        super();
    }

    /** * @generated */
    private static Map elements;

    /** * @generated */
    private static ImageRegistry imageRegistry;

    /** * @generated */
    private static Set KNOWN_ELEMENT_TYPES;

    /** * @generated */
    public static final IElementType ActionProcess_1000 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.ActionProcess_1000"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType ActionCode_2001 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.ActionCode_2001"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType ActionProcessRef_2003 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.ActionProcessRef_2003"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType SubActionProcess_2004 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.SubActionProcess_2004"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType Parameter_2005 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.Parameter_2005"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType MetaDataLink_2006 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.MetaDataLink_2006"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType XslVariable_2007 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.XslVariable_2007"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType Parameter_3001 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.Parameter_3001"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType MetaDataLink_3002 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.MetaDataLink_3002"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType Parameter_3003 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.Parameter_3003"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType MetaDataLink_3004 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.MetaDataLink_3004"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType Parameter_3005 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.Parameter_3005"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType MetaDataLink_3006 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.MetaDataLink_3006"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType Link_4001 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.Link_4001"); //$NON-NLS-1$
    
    /** * @generated */
    public static final IElementType BindLink_4002 = getElementType("com.zenriza.gmf.process.diagram.non_rcp.BindLink_4002"); //$NON-NLS-1$
    


    /** * @generated */
    private static ImageRegistry getImageRegistry() {
        if (imageRegistry == null) {
            imageRegistry = new ImageRegistry();
        }
        return imageRegistry;
    }

    /** * @generated NOT */
    private static String getImageRegistryKey(ENamedElement element) {
        return element.getName();
    }

    /** * @generated NOT */
    private static ImageDescriptor getProvidedImageDescriptor(ENamedElement element) {
        if (element instanceof EStructuralFeature) {
            EStructuralFeature feature = ((EStructuralFeature) element);
            EClass eContainingClass = feature.getEContainingClass();
            EClassifier eType = feature.getEType();
            if (eContainingClass != null && !eContainingClass.isAbstract()) {
                element = eContainingClass;
            } else if (eType instanceof EClass && !((EClass) eType).isAbstract()) {
                element = eType;
            }
        }
        if (element instanceof EClass) {
            EClass eClass = (EClass) element;
            if (!eClass.isAbstract()) {
                return ProcDiagramEditorPlugin.getInstance().getItemImageDescriptor(
                        eClass.getEPackage().getEFactoryInstance().create(eClass));
            }
        }
        return null;
    }

    /** * @generated */
    public static ImageDescriptor getImageDescriptor(ENamedElement element) {
        String key = getImageRegistryKey(element);
        ImageDescriptor imageDescriptor = getImageRegistry().getDescriptor(key);
        if (imageDescriptor == null) {
            imageDescriptor = getProvidedImageDescriptor(element);
            if (imageDescriptor == null) {
                imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
            }
            getImageRegistry().put(key, imageDescriptor);
        }
        return imageDescriptor;
    }

    /** * @generated */
    public static Image getImage(ENamedElement element) {
        String key = getImageRegistryKey(element);
        Image image = getImageRegistry().get(key);
        if (image == null) {
            ImageDescriptor imageDescriptor = getProvidedImageDescriptor(element);
            if (imageDescriptor == null) {
                imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
            }
            getImageRegistry().put(key, imageDescriptor);
            image = getImageRegistry().get(key);
        }
        return image;
    }
    
    /** * @generated NOT */
    public static Image getLargeImage(ENamedElement element) {
        String key = element.getName();
        Image image = getLargeImageRegistry().get(key);
        if (image == null) {
            ImageDescriptor imageDescriptor = ExtendedImageRegistry.getInstance()
                    .getImageDescriptor(Util.iconProvider(element));
            if (imageDescriptor == null) {
                imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
            }
            getLargeImageRegistry().put(key, imageDescriptor);
            image = getLargeImageRegistry().get(key);
        }
        return image;
    }

    /** * @generated NOT */
    private static ImageRegistry largeImageRegistry;
    
    /** * @generated NOT */
    private static ImageRegistry getLargeImageRegistry() {
        if (largeImageRegistry == null) {
            largeImageRegistry = new ImageRegistry();
        }
        return largeImageRegistry;
    }

    /** * @generated */
    public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
        ENamedElement element = getElement(hint);
        if (element == null) {
            return null;
        }
        return getImageDescriptor(element);
    }

    /** * @generated */
    public static Image getImage(IAdaptable hint) {
        ENamedElement element = getElement(hint);
        if (element == null) {
            return null;
        }
        return getImage(element);
    }

    /**
     * Returns 'type' of the ecore object associated with the hint.
     * 
     * @generated
     */
    public static ENamedElement getElement(IAdaptable hint) {
        Object type = hint.getAdapter(IElementType.class);
        if (elements == null) {
            elements = new IdentityHashMap();

            elements.put(ActionProcess_1000, ProcPackage.eINSTANCE.getActionProcess());

            elements.put(ActionCode_2001, ProcPackage.eINSTANCE.getActionCode());

            elements.put(ActionProcessRef_2003, ProcPackage.eINSTANCE.getActionProcessRef());

            elements.put(SubActionProcess_2004, ProcPackage.eINSTANCE.getSubActionProcess());

            elements.put(Parameter_2005, ProcPackage.eINSTANCE.getParameter());

            elements.put(MetaDataLink_2006, ProcPackage.eINSTANCE.getMetaDataLink());

            elements.put(XslVariable_2007, ProcPackage.eINSTANCE.getXslVariable());

            elements.put(Parameter_3001, ProcPackage.eINSTANCE.getParameter());

            elements.put(MetaDataLink_3002, ProcPackage.eINSTANCE.getMetaDataLink());

            elements.put(Parameter_3003, ProcPackage.eINSTANCE.getParameter());

            elements.put(MetaDataLink_3004, ProcPackage.eINSTANCE.getMetaDataLink());

            elements.put(Parameter_3005, ProcPackage.eINSTANCE.getParameter());

            elements.put(MetaDataLink_3006, ProcPackage.eINSTANCE.getMetaDataLink());

            elements.put(Link_4001, ProcPackage.eINSTANCE.getLink());

            elements.put(BindLink_4002, ProcPackage.eINSTANCE.getBindLink());

        }
        return (ENamedElement) elements.get(type);
    }

    /** * @generated */
    private static IElementType getElementType(String id) {
        return ElementTypeRegistry.getInstance().getType(id);
    }

    /**
     * @generated NOT
     */
    public static boolean isKnownElementType(IElementType elementType) {
        if (KNOWN_ELEMENT_TYPES == null) {
            KNOWN_ELEMENT_TYPES = new HashSet();
            KNOWN_ELEMENT_TYPES.add(ActionProcess_1000);
            KNOWN_ELEMENT_TYPES.add(ActionCode_2001);
            KNOWN_ELEMENT_TYPES.add(ActionProcessRef_2003);
            KNOWN_ELEMENT_TYPES.add(SubActionProcess_2004);
            KNOWN_ELEMENT_TYPES.add(Parameter_2005);
            KNOWN_ELEMENT_TYPES.add(MetaDataLink_2006);
            KNOWN_ELEMENT_TYPES.add(XslVariable_2007);
            KNOWN_ELEMENT_TYPES.add(Parameter_3001);
            KNOWN_ELEMENT_TYPES.add(MetaDataLink_3002);
            KNOWN_ELEMENT_TYPES.add(Parameter_3003);
            KNOWN_ELEMENT_TYPES.add(MetaDataLink_3004);
            KNOWN_ELEMENT_TYPES.add(Parameter_3005);
            KNOWN_ELEMENT_TYPES.add(MetaDataLink_3006);
            KNOWN_ELEMENT_TYPES.add(Link_4001);
            KNOWN_ELEMENT_TYPES.add(BindLink_4002);
            KNOWN_ELEMENT_TYPES.add(getElementType("com.zenriza.gmf.process.diagram.non_rcp.Link_unsuccessfull")); //$NON-NLS-1$
            KNOWN_ELEMENT_TYPES.add(getElementType("com.zenriza.gmf.process.diagram.non_rcp.Link_anyway")); //$NON-NLS-1$
        }
        return KNOWN_ELEMENT_TYPES.contains(elementType);
    }
}
