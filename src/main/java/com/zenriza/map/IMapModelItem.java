/*
 * Common item accessors: additional properties by category or by category and name, a named
 * ItemProperty for a model, and the item's API object.
 */
package com.zenriza.map;

import com.zenriza.map.api.IMapAPI;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface IMapModelItem {
	List<AdditionalProperty> getAdditionalProperty(String category);

	AdditionalProperty getAdditionalProperty(String category, String name);

	ItemProperty getProperty(String name, EObject model);

	IMapAPI getAPI();
}
