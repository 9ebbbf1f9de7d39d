package com.torrimex.md.diagram.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

/**
 * @generated
 */
public abstract class MdAbstractNavigatorItem extends PlatformObject {

	/**
	 * @generated
	 */
	private Object myParent;

	/**
	 * @generated
	 */
	protected MdAbstractNavigatorItem(Object parent) {
		myParent = parent;
	}
	/**
	 * @return Object
	 * @generated
	 */
	public Object getParent() {
		return myParent;
	}

	/**
	 * @generated
	 */
	static {
		final Class[] supportedTypes = new Class[] { ITabbedPropertySheetPageContributor.class };
		final ITabbedPropertySheetPageContributor propertySheetPageContributor = new ITabbedPropertySheetPageContributor() {
			/**
			 * @generated
			 */
			public String getContributorId() {
				return "com.zenriza.md.ui.diagram"; //$NON-NLS-1$
			}
		};
		Platform.getAdapterManager().registerAdapters(new IAdapterFactory() {
			/**
			 * @generated
			 */
			public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
				if (adaptableObject instanceof MdAbstractNavigatorItem && adapterType == ITabbedPropertySheetPageContributor.class) {
					return propertySheetPageContributor;
				}
				return null;
			}

			/**
			 * @generated
			 */
			public Class[] getAdapterList() {
				return supportedTypes;
			}
		}, MdAbstractNavigatorItem.class);
	}

}
