/*
 * Builds, once at construction, a flat list of descriptors for technology file levels. Each tech
 * known to the cache service is loaded into a private resource set. Root file levels are described
 * from the tech as merged by TechMerger, while file levels that have parents lead to the md models
 * that use the tech, each of which may yield one descriptor. All loaded resources are then
 * unloaded, leaving descriptors that hold only strings, URLs, URIs and flags.
 */
package com.zenriza.model.navigation.ui.view;

import com.drarara.xdi.designer.core.indexation.IMdTechRegistry;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.TechMerger;
import com.torrimex.tech.FileType;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Tech;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class TechRegistry {

    /**
     * Classe décrivant une technologie, qui sera une combinaison entre un niveau particulier d'une technologie et un modèle technologique
     */
    class TechDescriptor {

        /**
         * Id of the tech for a root level, or of the product node for a level found through an md
         * model.
         */
        String UUID;

        String levelCode;

        String label;

        URL iconURL;

        /**
         * Last segment of the tech URI without its extension; for example a tech named sales.ext
         * gives sales.
         */
        String categorie;

        /**
         * True when the level's file type is ADVANCED.
         */
        boolean isAdvanced;

        /**
         * True when any level of the same tech has one of the nine mapping types checked in
         * createDescriptor.
         */
        boolean isMapping;

        /**
         * Found by id through the cache service for a root level; the md model's own URI for a
         * level reached through a product node.
         */
        URI modelURI;

        public String getUUID() {
            return this.UUID;
        }

        public String getLevelCode() {
            return this.levelCode;
        }

        public String getLabel() {
            return this.label;
        }

        public URL getIconURL() {
            return this.iconURL;
        }

        public String getCategorie() {
            return this.categorie;
        }

        @Override
        public String toString() {
            return this.getCategorie() + " " + this.getUUID() + " " + this.getLabel() + " " + this.getLevelCode() + " " + this.iconURL;
        }
    }

    /**
     * Filled only by init during construction; nothing rebuilds it later.
     */
    private List<TechDescriptor> descriptors = new ArrayList<>();

    /**
     * Used only while init runs and emptied at its end.
     */
    private ResourceSet rs = new ResourceSetImpl();

    public TechRegistry() {
        this.rs.setURIConverter(new InternalResourceURIConverter());
        this.rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", true);
        init();
    }

    private void init() {
        IMdTechRegistry reg = E4InjectorHelper.getService(ICacheService.class).getMdTechRegistry();
        for (URI techURI : reg.getTechUris()) { // parcours toutes les technologies
            Resource resource = this.rs.getResource(techURI, true);
            Tech tech = (Tech) EMFResourceUtil.getRootElement(resource);
            TechMerger merger = null;
            List<String> additionalLevelCodes = new ArrayList<>();
            // Iterates over a copy of the level list, so changes to the tech's levels while the
            // loop runs do not disturb it.
            for (Level lvl : new ArrayList<>(tech.getLevel())) { // parcours tout les niveau d'une technologie
                if (lvl.isIsFile()) {
                    // A file level with no parent is a root level and is described directly; one
                    // with parents is only noted here and described later through the md models
                    // that use the tech.
                    if (lvl.getParent().isEmpty()) {
                        // Technology Model
                        if (merger == null) {
                            // Note do not remove this object can be initalized only once
                            merger = new TechMerger((IndyXMLResource) resource);
                            merger.refreshTech();
                        }
                        // The descriptor comes from the merged tech's level with the same code,
                        // not from the level of the raw tech.
                        this.descriptors.add(createDescriptor(merger.getTech().getLevel(lvl.getCode()), techURI.trimFileExtension().lastSegment()));
                    }
                    else
                        additionalLevelCodes.add(lvl.getCode());
                }
            }
            // Md models are looked up only when the tech has at least one file level with parents.
            if (!additionalLevelCodes.isEmpty()) {
                // Md Product Model
                List<URI> usages = E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(techURI);
                for (URI u : usages)
                    if (u.fileExtension().equals("md")) {
                        String id = E4InjectorHelper.getService(ICacheService.class).getSourceId(u);
                        // Only sources whose id starts with UUID_ are described; a null from
                        // createDescriptor, meaning no child level matched, is skipped.
                        if (id.startsWith("UUID_")) {
                            TechDescriptor d = createDescriptor(u, techURI.trimFileExtension().lastSegment());
                            if (d != null)
                                this.descriptors.add(d);
                        }
                    }
            }
        }
        // After this the registry holds no loaded model, and the descriptors stay usable because
        // they keep only plain values.
        for (Resource r : this.rs.getResources())
            r.unload();
        this.rs.getResources().clear();
    }

    /**
     * Describes one root file level; the id is that of the tech containing the level, and the
     * model URI is found from that id through the cache service.
     */
    private TechDescriptor createDescriptor(Level lvl, String categorie) {
        TechDescriptor r = new TechDescriptor();
        r.iconURL = lvl.getIconURL();
        r.label = lvl.getDisplayName();
        r.levelCode = lvl.getCode();
        r.UUID = ((Tech) lvl.eContainer()).getId();
        r.categorie = categorie;
        r.isAdvanced = (lvl.getIsFile() == FileType.ADVANCED);
        r.modelURI = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(r.UUID);
        // isMapping is set when any level of the tech, not only this one, has at least one of the
        // nine mapping types; the scan stops at the first such level.
        for (Level l : ((Tech) lvl.eContainer()).getLevel())
            if (l.getMappingType().contains(MappingType.FILTER) || l.getMappingType().contains(MappingType.JOIN) || l.getMappingType().contains(MappingType.MAPPING)
                    || l.getMappingType().contains(MappingType.SOURCE) || l.getMappingType().contains(MappingType.SOURCE_MAPPING) || l.getMappingType().contains(MappingType.STAGING)
                    || l.getMappingType().contains(MappingType.VARIABLE) || l.getMappingType().contains(MappingType.TARGET)
                    || l.getMappingType().contains(MappingType.TARGET_MAPPING)) {
                r.isMapping = true;
                break;
            }
        return r;
    }

    /**
     * Describes the file level whose parents contain the product node's level code. If several
     * match, the last one wins; if none matches, the result is null. The label falls back to the
     * level display name when the node has no name.
     */
    private TechDescriptor createDescriptor(URI mdModelURI, String categorie) {
        // Loaded into the private resource set, so init unloads it along with the techs.
        Resource r = this.rs.getResource(mdModelURI, true);
        MdNode productNode = (MdNode) EMFResourceUtil.getRootElement(r);
        TechDescriptor res = null;

        // Example: if the node's level has code P, a file level B whose parents include P is
        // described with B's code and icon, the node's id and name, and the md model URI; the
        // node's own level is skipped.
        for (Level lvl : ((Tech) productNode.getLevel().eContainer()).getLevel())
            if (lvl != productNode.getLevel() && lvl.isIsFile()) {
                if (lvl.getParent().contains(productNode.getLevel().getCode())) {
                    res = new TechDescriptor();
                    res.iconURL = lvl.getIconURL();
                    res.label = productNode.getName();
                    if (res.label == null)
                        res.label = lvl.getDisplayName();
                    res.isAdvanced = (lvl.getIsFile() == FileType.ADVANCED);
                    res.levelCode = lvl.getCode();
                    res.UUID = productNode.getId();
                    res.categorie = categorie;
                    res.modelURI = mdModelURI;
                }
            }
        if (res == null)
            return null;
        // Same mapping scan as the other overload, over all levels of the product node's tech.
        for (Level l : ((Tech) productNode.getLevel().eContainer()).getLevel()) {
            if (l.getMappingType().contains(MappingType.FILTER) || l.getMappingType().contains(MappingType.JOIN) || l.getMappingType().contains(MappingType.MAPPING)
                    || l.getMappingType().contains(MappingType.SOURCE) || l.getMappingType().contains(MappingType.SOURCE_MAPPING) || l.getMappingType().contains(MappingType.STAGING)
                    || l.getMappingType().contains(MappingType.VARIABLE) || l.getMappingType().contains(MappingType.TARGET)
                    || l.getMappingType().contains(MappingType.TARGET_MAPPING)) {
                res.isMapping = true;
                break;
            }
        }
        return res;
    }

    /**
     * Returns the internal list itself, so a caller's changes to it alter the registry.
     */
    public List<TechDescriptor> getDescriptors() {
        return this.descriptors;
    }

}
