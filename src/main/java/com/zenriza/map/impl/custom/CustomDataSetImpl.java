package com.zenriza.map.impl.custom;

import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;

public class CustomDataSetImpl extends DataSetImpl {

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		// The child feature always reports as unset, so EMF treats it as default whatever its value.
		case MapPackage.DATA_SET__CHILD:
			return false;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
