/*
 * Supplies property tabs for the map diagram: the descriptors registered under the diagram's
 * contributor id, with an extra model tab inserted after the standard one when a tab id can be
 * computed for the selection. Selections are turned into Configuration objects by resolving edit
 * parts to their semantic elements and following IMetaData references.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IMetaData;
import com.zenriza.ui.custom.out.TabDescriptorProvider;
import com.torrimex.md.Configuration;
import com.torrimex.md.diagram.custom.properties.MdTabDescriptor;
import com.torrimex.md.diagram.custom.properties.MdTabDescriptorProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;

/**
 * The Class MapTabDescriptorProvider customize {@link ITabDescriptorProvider}.
 * 
 */
public class MapTabDescriptorProvider extends MdTabDescriptorProvider {

    TabDescriptorProvider tdp = new TabDescriptorProvider("com.zenriza.gmf.map.diagram"); //$NON-NLS-1$

    protected MdTabDescriptor createTabDescriptor(String tabName, String id, String categoryFilter) {
        // Every descriptor gets the fixed "domain" argument, the same message label and the given
        // category filter, and its adapter resolves the selected object through adaptToMdModel.
        MdTabDescriptor desc = new MdTabDescriptor("domain", id, Messages.MapTabDescriptorProvider_2, categoryFilter); //$NON-NLS-1$
        desc.setAdapter(v -> {
            return (Configuration) adaptToMdModel(v);
        });
        return desc;
    }

    @Override
    public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
        // Without a tab id the registered descriptors are returned unchanged.
        String tabId = computeTabId(selection);
        MdTabDescriptor standard = null;
        if (tabId != null) {
            standard = createTabDescriptor(null, tabId, "Standard"); //$NON-NLS-1$

            // insert the model tab right after the standard tab
            List<ITabDescriptor> list = new ArrayList<ITabDescriptor>();
            ITabDescriptor[] allDescriptors = tdp.getAllTabDescriptors();
            // Example: registered [A, property.tab.standard, B] yields [A, property.tab.standard,
            // new tab, B]; if no descriptor has the standard id, the new tab is left out.
            for (int i = 0; i < allDescriptors.length; i++) {
                ITabDescriptor desc = allDescriptors[i];
                list.add(allDescriptors[i]);
                if (desc.getId().equals("property.tab.standard")) { //$NON-NLS-1$
                    list.add(standard);
                }
            }
            return list.toArray(new ITabDescriptor[list.size()]);
        }
        return tdp.getAllTabDescriptors();
    }

    /**
     * Adapt an {@link EObject} to an {@link Configuration} adapter.
     * 
     * @param object object to adapt
     * @return {@link Configuration} adapted
     */
    private EObject adaptToMdModel(Object object) {
        Object res = object;
        // An edit part is replaced by its semantic element; an IMetaData then yields its reference
        // as is, a Configuration yields itself, and anything else yields null.
        if (res instanceof GraphicalEditPart)
            res = ((GraphicalEditPart) object).resolveSemanticElement();
        if (res instanceof IMetaData)
            return ((IMetaData) res).getRef();
        if (res instanceof Configuration)
            return (Configuration) res;
        return null;
    }

    /**
     * Adapt an {@link EObject} to an {@link Configuration} adapter.
     * 
     * @param object object to adapt
     * @return {@link Configuration} adapted
     */
    @Override
    protected Configuration adapt(Object object) {
        // The superclass adapter is tried first; only when it yields null is the local resolution
        // used, with one more reference hop if that result is itself IMetaData, and anything that
        // is not a Configuration ends as null.
        EObject res = super.adapt(object);
        if (res == null) {
            res = adaptToMdModel(object);
            if (res instanceof IMetaData) {
                res = ((IMetaData) res).getRef();
            }
        }
        if (res instanceof Configuration)
            return (Configuration) res;
        return null;
    }

    Map<String, List<ITabDescriptor>> propertySectionRegistry = new HashMap<>();

}
