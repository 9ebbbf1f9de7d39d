/*
 * Data set implementation whose relations are computed from the surrounding model instead of
 * stored lists. Joins come from the map API, filters from the usages of its containers' fields,
 * and operators from the enclosing Map. The IMapModelItem methods, including getAPI, forward to a
 * MapModelItemHelper built on this object, so the other queries reach the API through that helper.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.DataSet;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Operator;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

public class DataSetImpl extends com.zenriza.map.impl.DataSetImpl {
	/**
	 * Created along with this object and bound to it. getAPI and the property lookups all go
	 * through it.
	 */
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

	/*
	 *  Get the join linking a data set as its parent.
	 */
	@Override
	public Join getJoin4Parent(DataSet parent) {
		// Returns null unless the given data set is one of this set's parents. Otherwise it
		// returns the first join, in API order, that has an involved container whose data set is
		// that very object, compared by identity rather than equals.
		if(parent != null && getParent().contains(parent)) {
			for(Join j : getJoin()) {
				for(IContainer c: j.getInvolvedContainers()) {
					if(c.getDataset() == parent) {
						return j;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Join getJoin4Child(DataSet child) {
		// Same search as getJoin4Parent, but gated on the child list.
		if(child != null && getChild().contains(child)) {
			for(Join j : getJoin()) {
				for(IContainer c: j.getInvolvedContainers()) {
					if(c.getDataset() == child) {
						return j;
					}
				}
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		// Joins container aliases with commas and no spaces: containers aliased A and B give
		// "A,B", and no containers give an empty string.
		StringBuffer buf = new StringBuffer();
		for(IContainer c : getContainer()) {
			if(buf.length() > 0) {
				buf.append(",");
			}
			buf.append(c.getAlias());
		}
		return buf.toString();
	}


	@Override
	public List<Filter> getFilter() {
		// Rebuilt on each call. It walks every logical field of every container, keeps each usage
		// whose data model is a Filter, and skips duplicates with contains, so first-seen order is
		// kept.
		List<Filter> clauses = new ArrayList<Filter>();
		for(IContainer c : getContainer()) {
			for(ILogicalField f : c.getAllLogicalField()) {
				for(RUsage usage : getAPI().getUsage(f)) {
					if(usage.getDataModel() instanceof Filter && !clauses.contains(usage.getDataModel())) {
						clauses.add((Filter) usage.getDataModel());
					}
				}
			}
		}
		return clauses;
	}
	

	@Override
	public List<Operator> getOperator() {
		// Outside a Map an immutable empty list is returned. Inside one, the list holds the
		// operators whose filtered data set is this object.
		if(eContainer() instanceof Map ) {
			List<Operator> l = new ArrayList<Operator>();
			for(Operator op : ((Map)eContainer()).getOperator()) {
				if(op.getFilteredDataSet() == this) {
					l.add(op);
				}
			}
			return l;
		}
		return Collections.emptyList();
	}
	
	@Override
	public List<Operator> getTargetingOperator() {
		if(eContainer() instanceof Map ) {
			List<Operator> l = new ArrayList<Operator>();
			for(Operator op : ((Map)eContainer()).getOperator()) {
				if(op.getFilteringDataSet() == this) {
					l.add(op);
				}
			}
			return l;
		}
		return Collections.emptyList();
	}
	
	@Override
	public Collection<DataSet> getFilteringOperatorRequirement() {
		Set<DataSet> l = new HashSet<DataSet>();
		// Collects requirements transitively. Each filtering data set of this set's operators is
		// expanded with its inheritance hierarchy, and recursion happens only for a data set newly
		// added to this call's set.
		for(Operator op : getOperator()) {
			if(op.getFilteringDataSet() != null) {
				for(DataSet ds : InheritanceHelper.getDataSetHierarchy(op.getFilteringDataSet())) {
					if(l.add(ds)) {
						l.addAll(ds.getFilteringOperatorRequirement());
					}
				}
			}
		}
		return l;
	}	

	@Override
	public List<Join> getJoin() {
		return getAPI().getJoins(this);
	}

	@Override
    public String getMetaTypeName() {
    	return MapModelItem.class.getName();
    }	
}
