/*
 * Identifies one element by the ID of the file that provides it and the element's own ID. Two keys
 * match only when both IDs are equal.
 */
package com.zenriza.cross.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

public class LineageObjectKey implements IRegistryService.IRegistryKey {

	private String fileID;
	private String eltID;

	public LineageObjectKey(String fileID, String eltID) {
		this.fileID = fileID;
		this.eltID = eltID;
	}

	@Override
	public boolean match(Object o) {
		if (o instanceof LineageObjectKey) {

			// Both IDs are dereferenced, so a key built with a null ID throws here instead of
			// failing the match.
			if (this.fileID.equals(((LineageObjectKey) o).fileID) && this.eltID.equals(((LineageObjectKey) o).eltID)) {

				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public String getEltID() {
		return eltID;
	}

	public String getProviderFileID() {
		return fileID;
	}

}
