package com.torrimex.jdbc.driver.file.fileMetadata;

import com.torrimex.jdbc.driver.file.fileManagment.IReadContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node of a tree of record definitions, with children keyed by logical name, each holding columns,
 * filters, occurrence settings and an ancestor level. setFilterSet copies the whole tree into a
 * matching tree of MetadataFilterSet objects for one read context. Column lookups go by array
 * index, by name, or by rank of position; rank lookups and getLastColumn cache their result on
 * first use. close tears the tree down recursively.
 */
public class MetadataEnreg {

	/**
	 * Operates on the enreg argument, not on this. Each filter's last and first line positions are
	 * negated, and a result wins only if it is positive and above compare, so only negative
	 * positions count. The running maximum is passed into each child. Example: filters at -3 and 2
	 * with compare 0 give 3.
	 */
	public int searchMaxLastRowPosition(MetadataEnreg enreg, int compare) {
		if (enreg.getFilters() != null && enreg.getFilters().size() > 0) {
			for (MetadataFilter filter : enreg.getFilters()) {
				int i=filter.getLastLinePosition();
				i*=-1;
				if ((i>0 && i>compare)) {
					compare = i;
				}
				i=filter.getFirstLinePosition();
				i*=-1;
				if (i>0 && i>compare) {
					compare = i;
				}
			}
		}
		//Search in children
		for (MetadataEnreg child : enreg.children.values()) {
			int i = searchMaxLastRowPosition(child, compare);
			if (i>0 && i>compare) {
				compare = i;
			}
		}
		return compare;
	}
	
	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String fileName) {
		this.logicalName = fileName;
	}

	// Alias
	String logicalName;
	IMetadataColumn[] lstColumns;
	/**
	 * Keyed by logical name; a child added under an existing name replaces the earlier one.
	 */
	Map<String, MetadataEnreg> children;
	int position;
	public IMetadataColumn[] getLstColumns() {
		return lstColumns;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Maps rank (0 for the lowest position) to column; built on the first lookup and kept
	 * afterwards.
	 */
	Map<Integer, IMetadataColumn> mapCol;
	
	public IMetadataColumn getColumnByPosition(int pos){
		if (mapCol==null){
			mapCol=new HashMap<Integer, IMetadataColumn>();
			// The cast needs the array's runtime type to be MetadataColumn[]; sorting the
			// Arrays.asList view reorders lstColumns itself, so getColumn(int) sees position order
			// after this runs.
			MetadataColumn[] list=(MetadataColumn[]) getLstColumns();
			List<MetadataColumn> _list=Arrays.asList(list);
			Collections.sort(_list,new Comparator<MetadataColumn>() {

				@Override
				public int compare(MetadataColumn o1, MetadataColumn o2) {
					return new Integer(o1.getPosition()).compareTo(new Integer(o2.getPosition()));
				}
	        });
			for (int i=0;i<list.length;i++) {
				MetadataColumn mc=_list.get(i);
				// Keys are ranks, not position values: positions 10, 3, 7 give key 0 to the column
				// at 3.
				mapCol.put(i, mc);
			}
		}
		return mapCol.get(pos);
	}
	
	public IMetadataColumn getColumn(int index) {
		// An out-of-range index yields null rather than an exception.
		if (index >= 0 && index < lstColumns.length) {
			return lstColumns[index];
		} else {
			return null;
		}
	}

	public IMetadataColumn getColumn(String name) {

		IMetadataColumn col = null;
		for (int i = 0; i < lstColumns.length; i++) {
			// Exact, case-sensitive match; the first column with that name wins.
			if (lstColumns[i].getName().equals(name)) {
				return lstColumns[i];
			}

		}
		return col;
	}

	public MetadataEnreg() {
		children = new HashMap<String, MetadataEnreg>();
	}

	public void setLstColumns(IMetadataColumn[] lstColumns) {
		this.lstColumns = lstColumns;
	}

	public MetadataEnreg findEnregByLogicalName(String name) {
		// logicalName must be set here. The search is depth-first and returns this first, then the
		// first match found among children in map iteration order.
		if (logicalName.equals(name)) {
			return this;
		}
		for (MetadataEnreg enreg : children.values()) {
			enreg = enreg.findEnregByLogicalName(name);
			if (enreg != null) {
				return enreg;
			}
		}
		return null;
	}

	public void setId(String nodeValue) {
		id = nodeValue;
	}


	private String id;

	public String getId() {
		return id;
	}


	public void add(MetadataEnreg enregChild) {
		children.put(enregChild.getLogicalName(), enregChild);
	}

	List<MetadataFilter> filters = new ArrayList<MetadataFilter>();

	public void addFilter(MetadataFilter filter) {
		filters.add(filter);
	}

	public List<MetadataFilter> getFilters() {
		return filters;
	}


	/**
	 * Each call builds new filter sets for the given context; position becomes the order and
	 * children are registered under their logical names.
	 */
	public MetadataFilterSet setFilterSet(IReadContext context) {
		MetadataFilterSet filterSet = new MetadataFilterSet(context);
		// Filters on enreg
		filterSet.setAncestorLevel(ancestorLevel);
		filterSet.setOccurenceNumber(occurenceNumber);
		filterSet.setOccurenceSize(occurenceSize);
		filterSet.setOccurenceStart(occurenceStart);
		filterSet.setOrder(position);
		// Add all filters
		filterSet.addFilter(getFilters());
		filterSet.name = getLogicalName();
		// traitement des enfants.
		for (MetadataEnreg enreg : children.values()) {
			MetadataFilterSet child = enreg.setFilterSet(context);
			filterSet.addChildren(child.name, child);
		}
		return filterSet;
	}

	int ancestorLevel = 0;

	public void setAncestorLevel(Integer intLevel) {
		// Unboxing means a null level throws NullPointerException.
		ancestorLevel = intLevel;
	}

	/**
	 * All three default to -1 and are passed unchanged to the filter set.
	 */
	int occurenceStart = -1;
	int occurenceSize = -1;
	int occurenceNumber = -1;
	IMetadataColumn lastColumn;

	public void setOccurenceStart(int occurenceStart) {
		this.occurenceStart = occurenceStart;
	}

	public void setOccurenceSize(int occurenceSize) {
		this.occurenceSize = occurenceSize;
	}

	public void setOccurenceNumber(int occurenceNumber) {
		this.occurenceNumber = occurenceNumber;
	}
	/**
	 * Children are closed depth-first before the map is cleared and set to null, so methods that
	 * walk children must not run after close.
	 */
	public void close(){
		// remove recurcively children
		if(children!=null) {
			for (MetadataEnreg enreg : children.values()) {
				enreg.close();
			}
			children.clear();
			children=null;
		}
if (lstColumns!=null) {
	for (IMetadataColumn col:lstColumns) {
		col.close();
	}
}
	}
	
	
	public IMetadataColumn getLastColumn() {
		// Picks the column with the highest position, keeping the first on ties. With no columns,
		// or with every position at -1 or below, it yields null and recomputes on each call.
		// setLastColumn replaces the cached column, and setting null forces the next call to
		// recompute.
		if (lastColumn==null) {
			int maxPosition=-1;
			IMetadataColumn _lastColumn=null;
			for (IMetadataColumn col:lstColumns) {
				if (col.getPosition()>maxPosition) {
					maxPosition=col.getPosition();
					_lastColumn=col;
				}
			}
			lastColumn=_lastColumn;
		}
		return lastColumn;
	}

	public void setLastColumn(IMetadataColumn lastColumn) {
		this.lastColumn = lastColumn;
	}

}
