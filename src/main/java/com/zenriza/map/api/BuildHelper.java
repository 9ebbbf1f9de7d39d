/*
 * Resolves the source items and internal expression text of an Expression or Clause by one of two
 * paths. When the wrapped IMapAPI is a BuildMapAPI, the object is passed straight to it. Otherwise
 * the object's map reference is handed to the RefRelationHelper. Both collaborators are set only
 * in the constructor.
 */
package com.zenriza.map.api;

import com.zenriza.map.Clause;
import com.zenriza.map.Expression;
import com.zenriza.map.api.internal.BuildMapAPI;
import com.zenriza.map.ref.RSourceItem;

import java.util.Collection;

public class BuildHelper {
	private IMapAPI api;
	private RefRelationHelper refHelper;

	public BuildHelper(IMapAPI api, RefRelationHelper refHelper) {
		super();
		this.api = api;
		this.refHelper = refHelper;
	}

	public IMapAPI getMapAPI() {
		return api;
	}

	public RefRelationHelper getRefRelationHelperfHelper() {
		return refHelper;
	}

	/**
	 * On the helper path, refHelper must be non-null. Repeated calls for the same map reference
	 * return the same cached set instance.
	 */
	public Collection<RSourceItem> getSourceRef(Expression expression) {
		Collection<RSourceItem> c = null;
		if (api instanceof BuildMapAPI) {
			c = api.getSourceItems(expression);
		} else {
			c = refHelper.getSourceItem(expression.getMapReference());
		}
		return c;
	}

	public Collection<RSourceItem> getSourceRef(Clause clause) {
		Collection<RSourceItem> c = null;
		if (api instanceof BuildMapAPI) {
			c = api.getSourceItems(clause);
		} else {
			c = refHelper.getSourceItem(clause.getMapReference());
		}
		return c;
	}

	/**
	 * On the helper path the result is never null: an unset expression comes back as an empty
	 * string.
	 */
	public String getInternalExpression(Expression exp) {
		if (api instanceof BuildMapAPI) {
			return api.getInternalExpression(exp);
		}
		return refHelper.getInternalExpression(exp.getMapReference());
	}

	public String getInternalExpression(Clause clause) {
		if (api instanceof BuildMapAPI) {
			return api.getInternalExpression(clause);
		}
		return refHelper.getInternalExpression(clause.getMapReference());
	}

}
