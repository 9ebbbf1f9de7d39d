/*
 * Supplies the navigator tree's icons and labels. Icons come from the element itself for navigator
 * items, from the connection status for runtimes, or from a status decorator. Labels are runtime
 * full names, delivery and schedule names, or resource names with the extension removed. Anything
 * unmatched falls back to the base JFace provider.
 */
package com.torrimex.ui.navigator.cnf;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.common.resource.IRuntime;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.navigator.data.IDeliveries;
import com.torrimex.ui.navigator.data.INavigatorItem;
import com.torrimex.ui.navigator.data.ISchedule;
import com.torrimex.ui.navigator.internal.data.INavigatorStatus;
import com.torrimex.ui.tools.Utils;

import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.navigator.IDescriptionProvider;

public class DataModelLabelProvider extends LabelProvider implements
        ILabelProvider, IDescriptionProvider {

    /**
     * Label provider over the global EMF adapter factory registry. The methods shown here do not
     * consult it.
     */
    ILabelProvider labelProvider =
            new AdapterFactoryLabelProvider(new ComposedAdapterFactory(
                    ComposedAdapterFactory.Descriptor.Registry.INSTANCE));

    @Override
    public String getDescription(Object anElement) {
        // Returning null leaves the navigator without a description for any element.
        return null;
    }

    @Override
    public Image getImage(Object element) {
        // Stays null unless a branch picks an image, in which case the fallback at the end
        // applies.
        Image img = null;
        // The branch order decides the image when an element matches more than one type. A
        // navigator item always uses its own image, even if it is also a runtime.
        if (element instanceof INavigatorItem) {
            img = ((INavigatorItem) element).getImage();
        } else if (element instanceof IRuntime) {
            // runtime status: -1 error, 0 not connected, 1 connected, 2 refreshing
            switch (((IRuntime) element).getStatus()) {
            case -1:
                img = NavigatorActivator.getDefault().getImage("RuntimeError16x16.png"); //$NON-NLS-1$
                break;
            case 2:
                img = NavigatorActivator.getDefault().getImage("RuntimeRefresh16x16.png"); //$NON-NLS-1$
                break;
            case 1:
                img = NavigatorActivator.getDefault().getImage("RuntimeConnected16x16_2.png"); //$NON-NLS-1$
                break;
            case 0:
                img = NavigatorActivator.getDefault().getImage("RuntimeNotConnected16x16.png"); //$NON-NLS-1$
                break;
            // Statuses outside -1..2 leave img null, so the base provider's image, which is null
            // for a plain LabelProvider, is used.
            default:
                break;
            }

        } else if (element instanceof INavigatorStatus) {
            // img is still null here, so the decorator receives null as its base image.
            img = ((INavigatorStatus) element).getDecorator(img);
        }
        return img != null ? img : super.getImage(element);
    }

    /**
     * Public bridge to the protected fireLabelProviderChanged, so code holding this provider can
     * make viewers re-query labels and images.
     */
    public void _fireLabelProviderChanged(LabelProviderChangedEvent event) {
        fireLabelProviderChanged(event);
    }

    @Override
    public String getText(Object element) {
        if (element instanceof IRuntime) {
            return ((IRuntime) element).getFullName();
        }
        // Deliveries are checked before the generic IResource case so that a delivery (also an
        // IResource) keeps its full name with no extension removed.
        if (element instanceof IDeliveries) {
            return ((IDeliveries) element).getName();
        }
        if (element instanceof ISchedule) {
            return ((ISchedule) element).getName();
        }
        if (element instanceof IResource) {
            // For example, a resource named "flow.xml" would be shown without its extension
            // through Utils.removeExtension.
            return Utils.removeExtension(((IResource) element).getName());
        }
        return super.getText(element);
    }

}
