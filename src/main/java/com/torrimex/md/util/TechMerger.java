/*
 * Builds a single merged Tech model from the tech file URIs that Util.getAllTechBasedFile returns
 * for an md or tech resource, and records which level codes name which parents. refreshTech loads
 * each tech file in turn, folds its registered extensions into it through appendExtensions, then
 * merges it into the accumulated copy with EObjectMerger and MergeRulesImpl. It then overwrites
 * externalized text attributes with strings from a TechMessageProvider and merges each level with
 * its super level. The merged tech and both relation maps stay in fields until clear is called; a
 * resolved tech makes refreshTech return at once.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.TechExtension;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.custom.Util;
import com.torrimex.tech.Level;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * 
 * This class has the responsibility to return a merge {@link Tech} from one technology file
 *
 */
public class TechMerger {

	
	/**
	 * Attributes whose values are replaced by translated text in refreshTech; any attribute not
	 * listed keeps the value from the merged model.
	 */
	private static List<EStructuralFeature> externalizedFeatures = Arrays.asList(
			TechPackage.eINSTANCE.getAction_DisplayName(), 
			TechPackage.eINSTANCE.getLevel_DisplayName(), 
			TechPackage.eINSTANCE.getMessageEntry_Value(), 
			TechPackage.eINSTANCE.getProperty_Category(), 
			TechPackage.eINSTANCE.getProperty_DisplayName(), 
			TechPackage.eINSTANCE.getProperty_ToolTip(), 
			TechPackage.eINSTANCE.getPropertyPage_PageName(), 
			TechPackage.eINSTANCE.getTech_Description(), 
			TechPackage.eINSTANCE.getTech_Name(), 
			TechPackage.eINSTANCE.getValue_Name());
	
	/**
	 * Level code to the sorted codes of its declared parents; rebuilt by refreshTech as a TreeMap,
	 * so keys are sorted as well.
	 */
	private Map<String, Set<String>> childParent;
	
	/**
	 * Inverse of childParent: parent code to the sorted codes of the levels that name it as a
	 * parent.
	 */
	private TreeMap<String, Set<String>> parentChildren;

	private Tech tech;
	
	private Resource mdResource;
	
	private IRegistryService registryService;
	
	/**
	 * 
	 * Constructor
	 * 
	 * @param mdResource the md or tech file that references the tech
	 */
	public TechMerger(Resource mdResource) {
		Assert.isNotNull(mdResource);
		// Only resources whose URI extension is exactly md or tech are accepted; Assert throws for
		// any other.
		Assert.isTrue("md".equals(mdResource.getURI().fileExtension()) || "tech".equals(mdResource.getURI().fileExtension()));
		this.mdResource = mdResource;
		registryService = E4InjectorHelper.getService(IRegistryService.class);
	}

	protected ResourceSet getResourceSet() {
		return mdResource.getResourceSet();
	}

	public Map<String, Set<String>> getChildParent() {
		return childParent;
	}
	public TreeMap<String, Set<String>> getParentChildren() {
		return parentChildren;
	}

	public Tech getTech() {
		return tech;
	}
	
	/**
	 * The maps are emptied in place rather than replaced, so maps a caller already got from the
	 * getters are emptied too; the null tech makes the next refreshTech rebuild.
	 */
	public void clear() {
		tech = null;
		if(childParent != null) {
			childParent.clear();
		}
		if(parentChildren != null) {
			parentChildren.clear();
		}
	}

	/**
	 * refresh md description of the tech (list of al tech file)
	 */
	public void refreshTech() {
		// A loaded, resolved tech is reused as is; a proxy (an unresolved reference) is discarded
		// and rebuilt.
		if(tech != null && !tech.eIsProxy()) {
			return;
		}
		tech = null;
		// New map instances are created here, so maps obtained from the getters before this call
		// no longer receive updates.
		childParent = new TreeMap<String, Set<String>>();
		parentChildren = new TreeMap<String, Set<String>>();

		// With no resource set nothing can be loaded; tech stays null and both maps stay empty.
		if(getResourceSet() == null) {
			return;
		}
		
		List<URI> techURIs = Util.getAllTechBasedFile(mdResource);
		// For each tech URI, the extension file URIs that appendExtensions merged into it, in
		// merge order; used later to order the translation files.
		Map<URI, List<URI>> appendedTechExtensions = new HashMap<>();
		for (URI uri : techURIs) {
			appendedTechExtensions.put(uri, new ArrayList<>());
			Resource r = getResourceSet().getResource(uri, true);
			EcoreUtil.resolveAll(r);
			// The Tech is expected as the first child of the resource's first root object; a file
			// with another layout throws here.
			Tech currentTech = (Tech) r.getContents().get(0).eContents().get(0);
			appendExtensions(currentTech, appendedTechExtensions.get(uri));
			// Each level records an edge in both maps; a level without parents still gets an empty
			// set in childParent, and a code seen in several files shares one set.
			for (Level child : currentTech.getLevel()) {
				Set<String> parents = childParent.get(child.getCode());
				if (parents == null) {
					parents = new TreeSet<>();
					childParent.put(child.getCode(), parents);
				}
				for (String parent : child.getParent()) {
					parents.add(parent);
					Set<String> children = parentChildren.get(parent);
					if (children == null) {
						children = new TreeSet<>();
						parentChildren.put(parent, children);
					}
					children.add(child.getCode());
				}
			}
			// The first tech is copied so the later merges start from a copy rather than from the
			// object in the loaded resource.
			if (tech == null) {
				tech = (Tech) EcoreUtil.copy(currentTech);
				tech.getAppendedExtensions().addAll(currentTech.getAppendedExtensions());
			} else {
				tech = (Tech) EObjectMerger.merge(tech, currentTech,
						MergeRulesImpl.INSTANCE);
				tech.getAppendedExtensions().addAll(currentTech.getAppendedExtensions());
			}
		}
		
		// Externalization
			try {
				// Translation runs unless the resource set's load options map the
				// no-externalization key to Boolean.TRUE.
				if (getResourceSet().getLoadOptions().get(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING) != Boolean.TRUE) {
					// Properties loaded later overwrite earlier keys, so reversing lets earlier
					// tech files win: URIs [A, B] become [B, A] and A's translations override B's.
					Collections.reverse(techURIs);  // override values of an inherited resource
					try {
						List<URI> curr = new ArrayList<URI>(techURIs);
						// Each tech's extension URIs are inserted right after that tech, so their
						// translations load later and win; iterating a copy keeps the insertions
						// out of the list being streamed. Example: [B, A] where A has extension X
						// becomes [B, A, X].
						curr.stream().filter(u -> !appendedTechExtensions.get(u).isEmpty()).forEach(techURI -> {
							List<URI> l = techURIs;
							List<URI> l1 = appendedTechExtensions.get(techURI);
							l.addAll(l.indexOf(techURI) + 1, l1);
						});
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					TechMessageProvider messageProvider = new TechMessageProvider(techURIs);
					for (TreeIterator<EObject> it = tech.eAllContents(); it
							.hasNext();) {
						EObject o = it.next();
						// Delivery is off while attributes are set so adapters get no change
						// events; the finally block turns it back on even if a lookup throws.
						o.eSetDeliver(false);
						try {
							for (EAttribute a : o.eClass().getEAllAttributes()) {
								if (externalizedFeatures.contains(a)) {
									try {
										// A null result means no key or no translation and is
										// reported; an empty string leaves the merged value
										// unchanged; any other string replaces it.
										String v = messageProvider.getMessage(o, a);
										if (v != null) {
											if(!v.isEmpty()) {
												o.eSet(a, v);
											}
										} else {
											System.err.println(String.format("Missing externalization key %s for tech %s", messageProvider.getMessageKey(o, a), tech.getId()));
										}
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}
						} finally {
							o.eSetDeliver(true);
						}
					}	
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// tech is still null when no tech URIs were found, so the level merge below is
			// skipped.
			if (tech == null) {
				return;
			}
		
		// Merge
		for (Level l : tech.getLevel()) {
			// Levels that name a super level are merged with it, and their parent edges are
			// recorded again from the merged level; the sets absorb repeated edges.
			if ((l.getSuperLevel() != null) && !l.getSuperLevel().isEmpty()) {
				Level superLvl = tech.getLevel(l.getSuperLevel());
				Level newLvl = (Level) EObjectMerger.merge(l, superLvl,
						MergeRulesImpl.INSTANCE);
				Set<String> parents = childParent.get(newLvl.getCode());
				if (parents == null) {
					parents = new TreeSet<>();
					childParent.put(newLvl.getCode(), parents);
				}
				for (String parent : newLvl.getParent()) {
					parents.add(parent);
					Set<String> children = parentChildren.get(parent);
					if (children == null) {
						children = new TreeSet<>();
						parentChildren.put(parent, children);
					}
					children.add(newLvl.getCode());
				}
			}
		}
	}
	/**
	 * Finds the registered TechExtensions for the tech's id, sorts them by ascending priority and
	 * merges each extension's tech file into the tech, recursing first so an extension's own
	 * extensions are merged into it. Each resolved URI is appended to the list depth-first, and
	 * the provider file id is added to appendedExtensions. Returns true when at least one
	 * extension file was found.
	 */
	private boolean appendExtensions(Tech tech, List<URI> appendedTechExtURI) {
		IRegistryService.IRegistry<TechExtension> reg = registryService.getRegistry(TechExtension.class);
		List<TechExtension> exts = reg.find(new TechExtension.TechExtensionMatcher(tech.getId()));
		Collections.sort(exts, new Comparator<TechExtension>() {
			@Override
			public int compare(TechExtension o1, TechExtension o2) {
				// Lower priority numbers come first: priorities 5 and 1 are merged in the order 1,
				// then 5.
				return Integer.valueOf(o1.getPriority()).compareTo(Integer.valueOf(o2.getPriority()));
			}
		});
		boolean appended = false;
		if (exts != null) {
			for (TechExtension ext : exts) {
				URI uri = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(ext.getRegistrationKey().getProviderFileID());
				// An extension whose provider file id maps to no URI in the cache service is
				// skipped and adds nothing to the list.
				if (uri != null) {
					appendedTechExtURI.add(uri);
					Resource r = getResourceSet().getResource(uri, true);
					EcoreUtil.resolveAll(r);
					Tech extensionTech = (Tech) r.getContents().get(0).eContents().get(0);
					if (appendExtensions(extensionTech, appendedTechExtURI)) {
						tech.getAppendedExtensions().addAll(extensionTech.getAppendedExtensions());
					}
					tech = (Tech) EObjectMerger.merge(tech, extensionTech,
							MergeRulesImpl.INSTANCE);
					tech.getAppendedExtensions().add(ext.getRegistrationKey().getProviderFileID());
					appended = true;
				}
			}
			return appended;
		}
		return appended;
	}
}
