package com.zenriza.map.diagram.navigator;

import java.lang.ref.WeakReference;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;

/**
 * @generated
 */
public class MapDomainNavigatorItem extends PlatformObject {

  static {
    final Class[] supportedTypes = new Class[] { EObject.class, IPropertySource.class };
    Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {
      @Override
      public Object getAdapter(Object adaptableObject, Class adapterType) {
        if (adaptableObject instanceof MapDomainNavigatorItem) {
          MapDomainNavigatorItem domainNavigatorItem = (MapDomainNavigatorItem) adaptableObject;
          EObject eObject = domainNavigatorItem.getEObject();
          if (adapterType == EObject.class) {
            return eObject;
          }
          if (adapterType == IPropertySource.class) {
            return domainNavigatorItem.getPropertySourceProvider().getPropertySource(eObject);
          }
        }
        return null;
      }

      @Override
      public Class[] getAdapterList() {
        return supportedTypes;
      }
    }, MapDomainNavigatorItem.class);
  }

  /**
   * @generated
   */
  private Object myParent;

  /**
   * @generated
   */
  private WeakReference<EObject> myEObject;

  /**
   * @generated
   */
  private IPropertySourceProvider myPropertySourceProvider;

  /**
   * @generated
   */
  public MapDomainNavigatorItem(EObject eObject, Object parent, IPropertySourceProvider propertySourceProvider) {
    myParent = parent;
    myEObject = new WeakReference<>(eObject);
    myPropertySourceProvider = propertySourceProvider;
  }

  /**
   * @generated
   */
  public Object getParent() {
    return myParent;
  }

  /**
   * @generated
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
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof MapDomainNavigatorItem) {
      EObject o1 = getEObject();
      EObject o2 = ((MapDomainNavigatorItem) obj).getEObject();
      if (o1 != null && o2 != null) {
        return EcoreUtil.getURI(o1).equals(EcoreUtil.getURI(o2));
      } else if (o1 == o2) { // i.e. both null
        return true;
      }
      return false;
    }
    return super.equals(obj);
  }

  /**
   * @generated
   */
  @Override
  public int hashCode() {
    EObject obj = getEObject();
    if (obj == null) {
      return super.hashCode();
    }
    return EcoreUtil.getURI(obj).hashCode();
  }

}
