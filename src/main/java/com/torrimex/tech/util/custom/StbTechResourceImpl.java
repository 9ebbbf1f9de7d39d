/*
 * Loads a document whose first root object is a DocumentRoot wrapping a Tech, and feeds registry
 * items built from that Tech to the registry service. getContributedRegistries names the registry
 * classes this resource supplies, and createRegistryItemsFor builds the items for one of those
 * classes. Both methods read the Tech from the first content object, so the resource must be
 * loaded before they return anything useful; with empty contents they fall back to the base list
 * or to null.
 */
package com.torrimex.tech.util.custom;

import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.RegistrationDescriptor;
import com.drarara.xdi.designer.core.services.registry.TechExtension;
import com.torrimex.tech.DocumentRoot;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class StbTechResourceImpl extends IndyXMLResource implements IRegistryService.IRegistrationContribution {

    public static String LOAD_TECH_MESSAGE_PROVIDER = "com.torrimex.tech.util.custom.StbTechResourceImpl.TechMessageProvider";

    /**
     * Arrays.asList gives a fixed-size list, so callers that add entries copy it first, and it is
     * returned as is only when nothing is loaded.
     */
    private static List<Class> contributedRegistries = Arrays.asList(
            LevelCodeInfo.class
    );

    public StbTechResourceImpl(org.eclipse.emf.common.util.URI uri) {
        super(uri);
    }

    @Override
    public List<Class> getContributedRegistries() {
        if (!getContents().isEmpty()) {
            // Any first root that is not a DocumentRoot makes this cast throw.
            Tech tech = ((DocumentRoot) getContents().get(0)).getTech(); 
            // RegistrationDescriptor is offered only when the Tech lists contributed registry IDs;
            // for a loaded "a.tech_ext" with IDs, the result is LevelCodeInfo,
            // RegistrationDescriptor and TechExtension.
            if (!tech.getContributedRegistryID().isEmpty()){
                List<Class> l = new ArrayList<Class>(contributedRegistries);
                l.add(RegistrationDescriptor.class); 
                if (getURI() != null && "tech_ext".equals(getURI().fileExtension())) {
                    l.add(TechExtension.class);
                }
                return l;
            } else{
                List<Class> l = new ArrayList<Class>(contributedRegistries);
                if (getURI() != null && "tech_ext".equals(getURI().fileExtension())) {
                    l.add(TechExtension.class);
                }
                return l;
            }
        }

        return contributedRegistries;
    }

    @Override
    public List<Object> createRegistryItemsFor(Class c) {
        // An unloaded resource yields null, not an empty list.
        if (getContents().isEmpty()) {
            return null;
        }

        Tech tech = ((DocumentRoot) getContents().get(0)).getTech(); 
        if (c == LevelCodeInfo.class) {
            List<LevelCodeInfo> res = new ArrayList<LevelCodeInfo>();
            for (Level l : tech.getLevel()) {
                // Levels without an icon are skipped; the icon URL is turned into a string and
                // then into an EMF URI.
                if (l.getIcon() != null && !l.getIcon().isEmpty()) {
                    res.add(new LevelCodeInfo(getId(), tech.getId(), l.getCode(), l.getDisplayName(),
                            org.eclipse.emf.common.util.URI.createURI(l.getIconURL().toString())));
                }
            }
            return (List<Object>) (List) res;
        } else if (c == RegistrationDescriptor.class) {
            List<RegistrationDescriptor> res = new ArrayList<RegistrationDescriptor>();
            // One descriptor, keyed by this resource's id, collects every contributed class name.
            RegistrationDescriptor desc = new RegistrationDescriptor(getId());
            if (!tech.getContributedRegistryID().isEmpty()){		
	            for (String itemName : tech.getContributedRegistryID()) {
	                
	                try {
	                    // If the name as given cannot be resolved, it is retried with the old
	                    // registry package prefix swapped for the current one; if that also fails,
	                    // the stack trace is printed and only that name is left out.
	                    desc.addItemClassName(IRegistryService.extractRegistryIdFromContribution(itemName));
	                } catch (ClassNotFoundException e) {
	                    // retry with the legacy registry package mapped to the current one
	                    try {
	                        desc.addItemClassName(IRegistryService.extractRegistryIdFromContribution(itemName.replace(
	                                "com.zenriza.ui.custom.out.services.registry.",
	                                "com.drarara.xdi.designer.core.services.registry.")));
	                    } catch (ClassNotFoundException e2) {
	                        e2.printStackTrace();
	                    }
	                }          
	            }
				
				res.add(desc);
	            return (List<Object>) (List) res;
            }
            // With no contributed IDs the list stays empty and the descriptor is dropped.
            return (List<Object>) (List) res;
        } else if (c == TechExtension.class) {
            List<TechExtension> res = new ArrayList<TechExtension>();

            for (EObject o : tech.getExtendedRefs()) {
                if (o != null) {

                    // Null references and references without a file id are skipped; each remaining
                    // reference gets the Tech's extension priority.
                    String refId = CacheHelper.extractFileID(o);
                    if (refId != null) {
                        res.add(new TechExtension(refId, getId(), tech.getExtensionPriority()));
                    }

                }
            }
            return (List<Object>) (List) res;
        }

        // Any other registry class yields null.
        return null;
    }
}
