package com.zenriza.gmf.proc.diagram.non_rcp.navigator;

import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorPlugin;
import com.zenriza.gmf.proc.provider.ProcEditPlugin;
import com.zenriza.map.edit.provider.MapItemProviderAdapterFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.internal.IWorkbenchGraphicConstants;
import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonLabelProvider;

public class ProcDomainNavigatorLabelProvider implements ICommonLabelProvider {


    /**
     * @generated
     */
    private AdapterFactoryLabelProvider myAdapterFactoryLabelProvider;

    protected AdapterFactoryLabelProvider getAdapterFactoryLabelProvider() {
        return myAdapterFactoryLabelProvider;
    }

    /**
     * @generated NOT
     */
    private AdapterFactoryLabelProvider mapAdapterFactoryLabelProvider;

    /**
     * @generated NOT
     */
    public ProcDomainNavigatorLabelProvider() {
        myAdapterFactoryLabelProvider = new AdapterFactoryLabelProvider(ProcDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
        mapAdapterFactoryLabelProvider = new AdapterFactoryLabelProvider(new MapItemProviderAdapterFactory());
    }

    /**
     * @generated
     */
    public void init(ICommonContentExtensionSite aConfig) {
    }

    /**
     * @generated NOT
     */
    public Image getImage(Object element) {
        if (element instanceof ProcDomainNavigatorItem) {

            IItemLabelProvider itemProvider = (IItemLabelProvider) ProcDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory().adapt(((ProcDomainNavigatorItem) element).getEObject(), IItemLabelProvider.class);
            if (itemProvider instanceof ReflectiveItemProvider) {
                return mapAdapterFactoryLabelProvider.getImage(((ProcDomainNavigatorItem) element).getEObject());
            } else {
                return myAdapterFactoryLabelProvider.getImage(((ProcDomainNavigatorItem) element).getEObject());
            }

        }

        if (element instanceof URI) {
            return ExtendedImageRegistry.INSTANCE.getImage(WorkbenchImages.getImageDescriptor(IWorkbenchGraphicConstants.IMG_ETOOL_HELP_CONTENTS));
        }

        return null;
    }

    /**
     * @generated NOT
     */
    public String getText(Object element) {
        if (element instanceof ProcDomainNavigatorItem) {
            if (((ProcDomainNavigatorItem) element).getEObject() instanceof Parameter) {

                return ((Parameter) ((ProcDomainNavigatorItem) element).getEObject()).getName();

            } else {
                String shortClassName = ((ProcDomainNavigatorItem) element).getEObject().getClass().getSimpleName();
                if (shortClassName.endsWith("Impl")) {
                    shortClassName = shortClassName.substring(0, shortClassName.lastIndexOf("Impl"));
                }
                String toRemove = null;
                if ("Map".equals(shortClassName)) {
                    toRemove = "Action Process Ref";
                } else {
                    try {
                        toRemove = ProcEditPlugin.INSTANCE.getString("_UI_" + shortClassName + "_type", false) + " ";
                    } catch (Exception ex) {
                        toRemove = "";
                    }
                }

                String s = myAdapterFactoryLabelProvider.getText(((ProcDomainNavigatorItem) element).getEObject());
                return s.replace(toRemove, "");
            }
        }

        if (element instanceof URI) {
            return Messages.ProcDomainNavigatorLabelProvider_8;
        }

        return null;
    }

    /**
     * @generated
     */
    public void addListener(ILabelProviderListener listener) {
        myAdapterFactoryLabelProvider.addListener(listener);
    }

    /**
     * @generated NOT
     */
    public void dispose() {
        if (mapAdapterFactoryLabelProvider != null) {
            myAdapterFactoryLabelProvider.dispose();
            MapItemProviderAdapterFactory mapFactory = (MapItemProviderAdapterFactory) mapAdapterFactoryLabelProvider.getAdapterFactory();
            mapAdapterFactoryLabelProvider.dispose();
            mapFactory.dispose();
            mapAdapterFactoryLabelProvider = null;
        }
    }

    /**
     * @generated
     */
    public boolean isLabelProperty(Object element, String property) {
        return myAdapterFactoryLabelProvider.isLabelProperty(element, property);
    }

    /**
     * @generated
     */
    public void removeListener(ILabelProviderListener listener) {
        myAdapterFactoryLabelProvider.removeListener(listener);
    }

    /**
     * @generated
     */
    public void restoreState(IMemento aMemento) {
    }

    /**
     * @generated
     */
    public void saveState(IMemento aMemento) {
    }

    /**
     * @generated
     */
    public String getDescription(Object anElement) {
        return null;
    }
}
