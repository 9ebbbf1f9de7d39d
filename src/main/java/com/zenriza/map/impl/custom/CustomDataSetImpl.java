package com.zenriza.map.impl.custom;

import com.zenriza.map.MapModelItem;

public class CustomDataSetImpl extends DataSetImpl {

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		// Feature 7 always reports as unset, so EMF treats it as default whatever its value.
		case 7:
			return false;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
