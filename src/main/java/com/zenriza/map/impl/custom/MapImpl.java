/*
 * Extends the generated map class with lookups over the map's own operators, joins, filters,
 * templates, containers and tags, plus helpers that build unique container aliases and variable or
 * parameter names by retrying with a numeric suffix. The name falls back to the file name, and
 * setName stores such a name as null. Property and API queries are passed to a MapModelItemHelper
 * built for this map. An error counter and a reference-updated flag are kept as plain in-memory
 * fields.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.DataSet;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.Operator;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The custom implementation of a map object.
 */
public class MapImpl extends com.zenriza.map.impl.MapImpl {
	/**
	 * Constructor
	 */
	public MapImpl() {
		super();
	}

	/**
	 * True if any operator links the two datasets in either direction, so the order of the
	 * arguments does not matter. Datasets are compared by identity.
	 */
	public boolean existOperator(DataSet dataset, DataSet dataset2) {
		for (Operator o : getOperator()) {
			if (o.getFilteredDataSet() == dataset && o.getFilteringDataSet() == dataset2
					|| o.getFilteredDataSet() == dataset2 && o.getFilteringDataSet() == dataset)
				return true;
		}
		return false;
	}

	/**
	 * Plain field, not a model feature, so changing it sends no notification.
	 */
	private int errorCounter = 0;
	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	@Override
	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		return mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}

	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	@Override
	public String getName() {
		// A null or blank stored name makes the displayed name the file name.
		if (name == null || name.trim().isEmpty()) {
			return getFileName();
		}
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		// A blank name, or one equal to the file name, is stored as null so getName keeps
		// following the file name. For example, with file Load.map, setName("Load") stores null.
		// The notification carries the stored old and new values, either of which may be null.
		if (newName != null && (newName.trim().isEmpty() || newName.equals(getFileName()))) {
			newName = null;
		}
		name = newName;
		if (eNotificationRequired())
			eNotify(
					new ENotificationImpl(this, Notification.SET, 21, oldName, name));
	}

	@Override
	public RMap getMapReference() {
		// A map not attached to a resource has no reference. Any attached resource is cast to
		// IMapResource.
		if (eResource() == null)
			return null;
		IMapReferencesSynchronizer synchronizer = ((IMapResource) eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}

	@Override
	public String createNewContainerAlias(String name, int number) {
		// Every non-word character becomes an underscore, and a leading underscore is added unless
		// the result starts with a letter or underscore. Number 1 adds no suffix. On a
		// case-insensitive clash with any container alias or computed alias, the method calls
		// itself with the next number. For example, "2 orders" gives "_2_orders", then
		// "_2_orders_2" if that is taken.
		String res = name.replaceAll("[\\W]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!res.matches("[A-Za-z_].*")) {
			res = "_" + res;
		}
		res = number == 1 ? res : res + "_" + number; //$NON-NLS-1$
		for (IContainer container : getContainer()) {
			if (container.getAlias() != null && container.getAlias().toString().equalsIgnoreCase(res)
					|| (container.getComputedAlias() != null
							&& container.getComputedAlias().toString().equalsIgnoreCase(res))) {
				return createNewContainerAlias(name, (number + 1));
			}
		}
		return res;
	}

	@Override
	public List<IContainer> getContainer() {
		// Builds a new list on each call, in the order queries, datastores, outliners, inliners.
		// Changing it does not change the map.
		List<IContainer> l = new ArrayList<IContainer>();
		l.addAll(getQuery());
		l.addAll(getDatastore());
		l.addAll(getOutliner());
		l.addAll(getInliner());
		return l;
	}

	@Override
	public List<Join> getJoin(IContainer cSource) {
		List<Join> l = new ArrayList<Join>();
		for (Join j : getJoin()) {
			if (j.getInvolvedContainers().contains(cSource)) {
				l.add(j);
			}
		}
		return l;
	}

	@Override
	public List<Filter> getFilter(IContainer cSource) {
		List<Filter> l = new ArrayList<Filter>();
		for (Filter j : getFilter()) {
			if (j.getInvolvedContainers().contains(cSource)) {
				l.add(j);
			}
		}
		return l;
	}

	@Override
	public Template getTemplate(String name) {
		// Returns the first template whose name equals the argument. Any exception raised while
		// iterating is printed, and null is returned.
		try {
			for (Template t : getTemplate()) {
				if (t.getName() != null && t.getName().equals(name)) {
					return t;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean hasCriteria(String string) {
		// Tags are compared through QName.toString, so a namespaced tag must be given in its
		// {namespace}local form.
		for (QName n : getTag()) {
			if (n.toString().equals(string)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasJoin(IContainer targetContainer, IContainer srcContainer) {
		for (Join j : getJoin()) {
			List<IContainer> l = j.getInvolvedContainers();
			// A join matches if it involves both containers, or if its left and right sides are
			// the two containers in either order.
			if (l.contains(targetContainer) && l.contains(srcContainer)
					|| j.getLeft() == targetContainer && j.getRight() == srcContainer
					|| j.getLeft() == srcContainer && j.getRight() == targetContainer) {
				return true;
			}
		}
		return false;
	}

	@Override
	public EObject getProcessRef() {
		// Needs an attached resource, because eResource() is dereferenced here. The built process
		// file URI is derived from the map's URI and resolved in the same resource set.
		URI uri = URIUtils.getMappingBuiltProcFile(eResource().getURI());
		return EMFResourceUtil.getRootElement(uri, eResource().getResourceSet());
	}

	@Override
	public String getProcessRefType() {
		return "map"; //$NON-NLS-1$
	}

	@Override
	public String getProcessRefName() {		
		// The resource's last segment, without its extension, is only used when getName returns
		// null.
		String res = getName();
		if (res == null) {
			if (eResource() != null) {
				res = URI
						.decode(eResource().getURI().trimFileExtension().lastSegment());
			}
		}
		return res;		
	}

	@Override
	public String getMetaTypeName() {
		return Map.class.getName();
	}

	@Override
	public String getFileName() {
		String tmp = null;
		// A detached proxy takes the last segment of its proxy URI, and a detached non-proxy uses
		// an empty string. The last four characters are then cut off, for example "Load.map" gives
		// "Load". Strings shorter than four characters are returned whole.
		if (eResource() == null) {
			if (eIsProxy()) {
				tmp = eProxyURI().trimFragment().lastSegment();
			} else {
				tmp = ""; //$NON-NLS-1$
			}
		} else {
			tmp = eResource().getURI().lastSegment();
		}
		tmp = URI.decode(tmp);
		if (tmp.length() >= 4) {
			return tmp.substring(0, tmp.length() - 4);
		} else {
			return tmp;
		}
	}

	@Override
	public Template getIntegrationTemplate(IContainer iContainer) {
		for (Template t : getTemplate()) {
			// Only templates whose name starts with "I" are checked. The first one whose target
			// refs contain the container wins.
			if (t.getName().startsWith("I")) { //$NON-NLS-1$
				if (getAPI().getTargetRef(t).contains(iContainer)) {
					return t;
				}
			}
		}
		return null;
	}

	@Override
	public void incrementErrorCounter() {
		errorCounter = errorCounter + 1;
	}

	@Override
	public void decrementErrorCounter() throws Exception {
		// The counter never goes below zero, so extra decrements are ignored.
		if (errorCounter > 0) {
			errorCounter = errorCounter - 1;
		}
	}

	@Override
	public int getErrorCounter() {
		return errorCounter;
	}

	@Override
	public String createNewVariableOrParameterName(String baseName, int number) {
		// Same retry scheme as the container alias, but with no fix for the first character.
		// Clashes are checked case-insensitively against variable aliases and input parameter
		// names. For example, "my var" gives "my_var", then "my_var_2" if "MY_VAR" exists.
		String res = baseName.replaceAll("[[\\W]]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		res = number == 1 ? res : res + "_" + number; //$NON-NLS-1$

		List<String> l = new ArrayList<String>();
		for (Variable v : getVariable()) {
			if (v.getAlias() != null) {
				l.add(v.getAlias().toString());
			}
		}
		for (InputParameter v : getInputParameter()) {
			if (v.getName() != null) {
				l.add(v.getName().toString());
			}
		}

		for (String s : l) {
			if (s.equalsIgnoreCase(res)) {
				return createNewVariableOrParameterName(baseName, (number + 1));
			}
		}

		return res;
	}

	/**
	 * Plain flag that callers set and read, with no notification.
	 */
	private boolean refMapUpdated = false;

	@Override
	public void setRefMapUpdated(boolean b) {
		refMapUpdated = b;
	}

	@Override
	public boolean hasRefMapUpdated() {
		return refMapUpdated;
	}

	@Override
	public IContainer getContainer(String containerID) {
		// Returns the first container across all four kinds whose id equals the argument, or null.
		for (IContainer c : getContainer()) {
			if (c.getId().equals(containerID)) {
				return c;
			}
		}
		return null;
	}

	@Override
	public List<Template> getTemplateForTarget(IContainer targetContainer) {
		List<Template> l = new ArrayList<Template>();
		for (Template t : getTemplate()) {
			// Collects templates whose target id list contains the container's id.
			if (t.getTargetId().contains(targetContainer.getId())) {
				l.add(t);
			}
		}
		return l;

	}
}
