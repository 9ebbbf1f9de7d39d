package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.ActionProcess;

import java.lang.ref.WeakReference;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

public class ProcDomainNavigatorItem extends PlatformObject {

    /**
     * @generated
     */
    private Object myParent;

    /**
     * @generated NOT
     */
    private WeakReference<EObject> myEObject;

    /**
     * @generated
     */
    private IPropertySourceProvider myPropertySourceProvider;

    /**
     * @generated
     */
    static {
        final Class[] supportedTypes = new Class[]{EObject.class, IPropertySource.class, ActionProcess.class};
        Platform.getAdapterManager().registerAdapters(
                new IAdapterFactory() {

                    public Object getAdapter(Object adaptableObject, Class adapterType) {
                        if (adaptableObject instanceof ProcDomainNavigatorItem) {
                            ProcDomainNavigatorItem domainNavigatorItem = (ProcDomainNavigatorItem) adaptableObject;
                            EObject eObject = domainNavigatorItem.getEObject();
                            if (adapterType == EObject.class) {
                                return eObject;
                            } else if (adapterType == IPropertySource.class) {
                                return domainNavigatorItem.getPropertySourceProvider().getPropertySource(eObject);
                            } else if (adapterType == ActionProcess.class && eObject instanceof ActionProcess) {
                                return eObject;
                            }
                        }
                        return null;
                    }

                    public Class[] getAdapterList() {
                        return supportedTypes;
                    }
                },
                ProcDomainNavigatorItem.class);
    }

    /**
     * @generated NOT
     */
    public ProcDomainNavigatorItem(EObject eObject, Object parent, IPropertySourceProvider propertySourceProvider) {
        myParent = parent;
        myEObject = new WeakReference<EObject>(eObject);
        myPropertySourceProvider = propertySourceProvider;
    }

    /**
     * @generated
     */
    public Object getParent() {
        return myParent;
    }

    /**
     * @generated NOT
     */
    public EObject getEObject() {
        return myEObject == null ? null : myEObject.get();
    }

    /**
     * @generated
     */
    public IPropertySourceProvider getPropertySourceProvider() {
        return myPropertySourceProvider;
    }


    /**
     * @generated
     */
    public boolean equals(Object obj) {
        if (obj instanceof ProcDomainNavigatorItem) {
            EObject o1 = getEObject();
            EObject o2 = ((ProcDomainNavigatorItem) obj).getEObject();
            if (o1 == null || o2 == null) {
                return (o1 == o2) ? true : false;
            }
            return EcoreUtil.getURI(o1).equals(EcoreUtil.getURI(o2));
        }
        return super.equals(obj);
    }

    /**
     * @generated
     */
    public int hashCode() {
        EObject obj = getEObject();
        if (obj == null) {
            return super.hashCode();
        }
        return EcoreUtil.getURI(obj).hashCode();
    }


}
