package com.zenriza.map.impl.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.api.IMapAPI;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class ParameterImpl extends com.zenriza.map.impl.ParameterImpl {

	private IMapModelItem mapModelItemDelegate = new MapModelItemHelper(this);

	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}

	@Override
	public ItemProperty getProperty(String name, EObject searchScope) {
		return mapModelItemDelegate.getProperty(name, searchScope);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}

	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}


} //ParameterImpl
