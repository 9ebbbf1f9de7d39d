package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

public abstract class ProcAbstractNavigatorItem extends PlatformObject {

    /**
     * @generated
     */
    private Object myParent;

    /**
     * @generated
     */
    protected ProcAbstractNavigatorItem(Object parent) {
        myParent = parent;
    }

    /**
     * @generated
     */
    static {
        final Class[] supportedTypes = new Class[]{ITabbedPropertySheetPageContributor.class,};
        final ITabbedPropertySheetPageContributor propertySheetPageContributor = new ITabbedPropertySheetPageContributor() {

            public String getContributorId() {
                return "com.zenriza.gmf.process.diagram.non_rcp";
            }
        };
        Platform.getAdapterManager().registerAdapters(
                new IAdapterFactory() {

                    public Object getAdapter(Object adaptableObject,
                                             Class adapterType) {
                        if (adaptableObject instanceof ProcAbstractNavigatorItem
                                && adapterType == ITabbedPropertySheetPageContributor.class) {
                            return propertySheetPageContributor;
                        }
                        return null;
                    }

                    public Class[] getAdapterList() {
                        return supportedTypes;
                    }
                },
                ProcAbstractNavigatorItem.class);
    }

    /**
     * @generated
     */
    public Object getParent() {
        return myParent;
    }
}
