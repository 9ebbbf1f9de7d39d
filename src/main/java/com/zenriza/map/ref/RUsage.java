/*
 * Declares a usage reference with source items, an internal expression string, real source
 * references and contextual product codes.
 */
package com.zenriza.map.ref;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;

public interface RUsage extends RItem {
	EList<RSourceItem> getSourceRef();

	String getInternalExpression();

	void setInternalExpression(String value);

	Collection<RSourceItem> getRealSourceRef();

	Collection<String> getContextualProductCode();
}
