package com.zenriza.map.diagram.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * @generated
 */
public abstract class MapAbstractNavigatorItem extends PlatformObject {

  static {
    final Class[] supportedTypes = new Class[] { ITabbedPropertySheetPageContributor.class };
    final ITabbedPropertySheetPageContributor propertySheetPageContributor = new ITabbedPropertySheetPageContributor() {
      @Override
      public String getContributorId() {
        return "com.zenriza.gmf.map.diagram"; //$NON-NLS-1$
      }
    };
    Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {
      @Override
      public Object getAdapter(Object adaptableObject, Class adapterType) {
        if (adaptableObject instanceof MapAbstractNavigatorItem && adapterType == ITabbedPropertySheetPageContributor.class) {
          return propertySheetPageContributor;
        }
        return null;
      }

      @Override
      public Class[] getAdapterList() {
        return supportedTypes;
      }
    }, MapAbstractNavigatorItem.class);
  }

  /**
   * @generated
   */
  private Object myParent;

  /**
   * @generated
   */
  protected MapAbstractNavigatorItem(Object parent) {
    myParent = parent;
  }

  /**
   * @generated
   */
  public Object getParent() {
    return myParent;
  }

}
