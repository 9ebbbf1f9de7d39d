/*
 * Stores and reloads the user's preferred staging areas and resolves them to registry descriptors.
 * openStageCandidatePopup lets the user pick a descriptor and, when asked, puts its model URI at
 * the front of the stored list; savePreferred overwrites the whole list. getPreferredStageArea
 * reads the list back, turns each URI into a file ID and element ID pair, matches registry
 * descriptors against those pairs and orders the result by position in the stored list.
 */
package com.zenriza.gmf.map.diagram.custom.preferences.stage;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistry;
import com.drarara.xdi.designer.core.services.IRegistryService.IRegistryMatcher;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor.StagingAreaDescriptorKey;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Singleton that keeps preferred staging areas as a ';'-joined list of model URIs. The list lives
 * in the instance-scope node "com.zenriza.gmf.map.diagram", child node P_STAGE_AREAS.
 */
public class StagePreferenceManager {

	private static final String P_STAGE_AREAS = "com.zenriza.gmf.map.diagram.stageAreas";
	private static final String P_PREFERRED = "preferred";

	/**
	 * Matches registry keys by the file ID and element ID pair taken from each URI fragment; URIs
	 * that share a file ID are grouped under one set of element IDs.
	 */
	class StagingAreaMatcher implements IRegistryMatcher {

		HashMap<String, Collection<String>> eltidsPerFileID = new HashMap<String, Collection<String>>();
		
		StagingAreaMatcher(String[] nodeURIS) {
			for (String s : nodeURIS) {
				URI u = URI.createURI(s);
				String eltID = CacheHelper.extractEltID(u.fragment());
				String fileID = CacheHelper.extractFileID(u.fragment());
				
				Collection<String> eltIDs = eltidsPerFileID.get(fileID);
				if (eltIDs==null) {
					eltidsPerFileID.put(fileID, eltIDs = new HashSet<String>());
				}
				eltIDs.add(eltID);
			}
		}

		@Override
		public boolean match(Object o) {
			if (o instanceof StagingAreaDescriptorKey) {
				Collection<String> eltIDs = eltidsPerFileID.get(((StagingAreaDescriptorKey) o).getProviderFileID());
				// A key matches only when its provider file ID was seen and its element ID belongs
				// to that file's set; any object that is not a StagingAreaDescriptorKey is
				// rejected.
				if (eltIDs==null || !eltIDs.contains(((StagingAreaDescriptorKey) o).getEltID())) {
					return false;
				}
				return true;
			}
			return false;

		}

	}

	public static final StagePreferenceManager INSTANCE = new StagePreferenceManager();

	private StagePreferenceManager() {
		super();
		// The registry fetched here is not stored; getFromPreferences asks the service for it
		// again on each call.
		IRegistryService regService = E4InjectorHelper.getService(IRegistryService.class);
		regService.getRegistry(StagingAreaDescriptor.class);
	}

	public StagingAreaDescriptor openStageCandidatePopup(Shell parent, Point position, boolean allowPreferred) {
		StageAreaPopup popup = new StageAreaPopup();
		popup.open(parent, position, allowPreferred);

		StagingAreaDescriptor res = popup.getStagingAreaDescriptor();
		// Nothing is written when allowPreferred is false, when the popup returns no descriptor,
		// or when the user did not mark the choice as preferred.
		if (allowPreferred && res != null && popup.isPreferred()) {
			Preferences bundlePreferences = InstanceScope.INSTANCE.getNode("com.zenriza.gmf.map.diagram");
			Preferences p = bundlePreferences.node(StagePreferenceManager.P_STAGE_AREAS);
			addStageArea(p, P_PREFERRED, res.getStagingAreaModelURI());
		}

		return res;

	}

	private List<StagingAreaDescriptor> getFromPreferences(Preferences p, String propName) {
		final String lasts = p.get(propName, null);
		if (lasts == null) {
			return Collections.emptyList();
		}

		IRegistry<StagingAreaDescriptor> reg = E4InjectorHelper.getService(IRegistryService.class)
				.getRegistry(StagingAreaDescriptor.class);
		// The registry returns descriptors in its own order, so they are sorted afterwards to
		// follow the stored order.
		List<StagingAreaDescriptor> res = reg.find(new StagingAreaMatcher(lasts.split(";")));
		try {
			final String[] pList = lasts.split(";");
			// Orders descriptors by the position of their first matching stored URI. Example: the
			// stored list "a;b;c" with found descriptors for c and a gives indexes 2 and 0, so a
			// comes first. A descriptor with no match gets -1 and sorts ahead of all others.
			// Positions are cached per descriptor in the weak map. Any exception thrown while
			// sorting is discarded and res is returned as it stands.
			Collections.sort(res, new Comparator<StagingAreaDescriptor>() {

				WeakHashMap<StagingAreaDescriptor, Integer> index = new WeakHashMap<StagingAreaDescriptor, Integer>();

				Integer getIndex(StagingAreaDescriptor d) {
					Integer res = index.get(d);
					if (res == null) {
						for (int i = 0; i < pList.length; i++) {
							URI u = URI.createURI(pList[i]);
							String eltID = CacheHelper.extractEltID(u.fragment());
							String fileID = CacheHelper.extractFileID(u.fragment());

							String eltID2 = CacheHelper.extractEltID(d.getStagingAreaModelURI().fragment());
							String fileID2 = CacheHelper.extractFileID(d.getStagingAreaModelURI().fragment());

							if (eltID.equals(eltID2) && fileID.equals(fileID2)) {
								index.put(d, res = i);
								break;
							}
						}

					}
					if (res == null) {
						return -1;
					}
					return res;
				}

				@Override
				public int compare(StagingAreaDescriptor o1, StagingAreaDescriptor o2) {
					return getIndex(o1).compareTo(getIndex(o2));
				}

			});
		} catch (Exception e) {

		}
		return res;
	}

	public List<StagingAreaDescriptor> getPreferredStageArea() {
		Preferences bundlePreferences = InstanceScope.INSTANCE.getNode("com.zenriza.gmf.map.diagram");
		Preferences p = bundlePreferences.node(StagePreferenceManager.P_STAGE_AREAS);
		return getFromPreferences(p, P_PREFERRED);
	}

	/**
	 * Prepends the new URI to the stored list and keeps the first five. Example: the stored list
	 * "u1;u2;u3;u4;u5" plus u6 becomes "u6;u1;u2;u3;u4". A URI already in the list is prepended
	 * again and the older copy stays. A flush failure is only printed, so the call returns
	 * normally even if the value was not persisted.
	 */
	private void addStageArea(Preferences p, String propertyName, URI stageAreaURI) {
		List<String> l = new ArrayList<String>();
		l.add(stageAreaURI.toString());
		final String lasts = p.get(propertyName, null);
		if (lasts != null) {
			l.addAll(Arrays.asList(lasts.split(";")));
		}
		l = l.subList(0, Math.min(l.size(), 5));
		StringBuffer buf = new StringBuffer();
		for (String s : l) {
			if (buf.length() > 0) {
				buf.append(";");
			}
			buf.append(s);
		}
		p.put(propertyName, buf.toString());
		try {
			p.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}

	}

	public void savePreferred(List<StagingAreaDescriptor> preferredStagingArea) throws Exception {
		Preferences bundlePreferences = InstanceScope.INSTANCE.getNode("com.zenriza.gmf.map.diagram");

		Preferences p = bundlePreferences.node(StagePreferenceManager.P_STAGE_AREAS);
		// Replaces the list rather than merging into it: an empty input stores an empty string,
		// and a flush failure propagates to the caller, unlike in addStageArea.
		p.remove(P_PREFERRED);
		StringBuffer buf = new StringBuffer();
		for (StagingAreaDescriptor desc : preferredStagingArea) {
			if (buf.length() > 0) {
				buf.append(";");
			}
			buf.append(desc.getStagingAreaModelURI().toString());
		}
		p.put(P_PREFERRED, buf.toString());
		p.flush();

	}

}
