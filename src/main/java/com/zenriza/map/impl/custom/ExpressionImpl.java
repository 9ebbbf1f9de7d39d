/*
 * Expression implementation that derives how an expression maps its sources. getMappingMode
 * classifies it from the source items the API reports, getLocation supplies a default for
 * expressions inside query fields, and isMapped checks for non-blank text. Property and API access
 * forward to a MapModelItemHelper.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IExpression;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapLocation;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.QueryField;
import com.zenriza.map.Variable;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ExpressionImpl extends com.zenriza.map.impl.ExpressionImpl {
	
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
	public MapLocation getLocation() {
		// An unset location on an expression held by a QueryField defaults to WRK. In any other
		// case the stored value, possibly the attribute default, is returned.
		if(!isSetLocation() && eContainer() instanceof QueryField) {
			return MapLocation.WRK;
		}
		return location;
	}

	@Override
	public RExpression getMapReference() {
		if (eResource() == null) {
			return null; 
		}
		
		IMapReferencesSynchronizer synchronizer = ((IMapResource)eResource()).getReferenceSynchronizer();
		return synchronizer.getReference(this);
		
	}

	@Override
	public IExpression.MappingMode getMappingMode() {
		try {
			Collection<RSourceItem> l = getAPI().getSourceItems(this);
			// More than one source item gives MULTI_FIELDS and none gives UNDEFINED. A single item
			// is BIJECTIVE only when the text is just that item, and FUNCTION otherwise.
			if(l.size() > 1) return IExpression.MappingMode.MULTI_FIELDS; 
			if(l.size() == 0) return IExpression.MappingMode.UNDEFINED; 
			if(l.size() == 1) {
				RSourceItem first = l.iterator().next();
				// For a variable aliased v1, the text " %{v1}% " trims to "%{v1}%" and counts as
				// BIJECTIVE, while "%{v1}%+1" gives FUNCTION. A logical field matches when
				// FullPathComparator.equals accepts its path against the text.
				if(first.getDataModel() instanceof ILogicalField 
						&& ILogicalField.FullPathComparator.equals(((ILogicalField)first.getDataModel()), getExpression())) {
					return IExpression.MappingMode.BIJECTIVE;
				} else if(first.getDataModel() instanceof Variable 
						&& getExpression().trim().equals("%{"+((Variable)first.getDataModel()).getAlias()+"}%")) {
					return IExpression.MappingMode.BIJECTIVE;					
				}					
			}
			return IExpression.MappingMode.FUNCTION;
		}catch(NullPointerException ex) {
			return IExpression.MappingMode.UNDEFINED;
		}
	}

	@Override
	public boolean isMapped() {
		// Null text and whitespace-only text such as "  " both count as unmapped.
		if(getExpression() != null && !getExpression().trim().isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
    public String getMetaTypeName() {
    	return MapModelItem.class.getName();
    }

}
