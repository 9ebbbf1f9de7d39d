/*
 * A named grant flag: dots in the name match literally and '*' matches any text, so 'a.b.*' covers
 * 'a.b.x'. isAllowed says whether a match grants.
 */
package com.zenriza.administration.impl;

import com.zenriza.administration.Permission;

public class BasePermission implements Permission {

	private String regexValidation;
	private String name;
	private boolean allowed;

	public BasePermission(final String name, boolean allowed) {
		this.name = name;
		this.regexValidation = name.replace(".", "\\.").replace("*",".*");
		this.allowed=allowed;
	}

	@Override
	public boolean matches(String permissionName) {
		if (name.equals(permissionName)
				|| permissionName.matches(regexValidation)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isAllowed() {
		return allowed;
	}

}
