/*
 * Declares a reference to a user-defined function whose identifier is a registry matcher that
 * selects a UDF key by full name and parameter count.
 */
package com.zenriza.map.ref;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.UDF;

public interface RUDFRef extends RSourceItem {
	UDFKeyMatcher getIdentifier();

	class UDFKeyMatcher implements IRegistryService.IRegistryMatcher {
		private String fullName;
		private int paramCount;

		public UDFKeyMatcher(final String domain, final String shortName, final int paramCount) {
			// For domain core and short name trim, fullName becomes core::trim.
			this.fullName = domain + "::" + shortName;
			this.paramCount = paramCount;
		}

		public String getFullName() {
			return this.fullName;
		}

		@Override
		public boolean match(final Object key) {
			// Any key that is not a UDFKey, null included, never matches.
			if (key instanceof UDF.UDFKey) {
				if (((UDF.UDFKey) key).getFunctionFullName().equals(this.fullName) && ((UDF.UDFKey) key).getParameterCount() == this.paramCount) {
					return true;
				}
				return false;
			}
			return false;
		}
	}
}
