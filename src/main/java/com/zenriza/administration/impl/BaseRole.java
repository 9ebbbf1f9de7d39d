/*
 * A named set of permissions that memoizes the answer for each requested name. allow grants when
 * any matching permission is allowed; a permission that matches but is disallowed does not deny.
 */
package com.zenriza.administration.impl;

import com.zenriza.administration.Permission;
import com.zenriza.administration.Role;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

public class BaseRole implements Role {

	private String name;

	private Collection<Permission> permissions = new HashSet<Permission>();
	private HashMap<String, Boolean> _cachedResult= new HashMap<String, Boolean>();
	public BaseRole(String name) {
		this.name= name;
	}

	public void addPermission(Permission p) {
		this.permissions.add(p);
		// Cached answers, false ones included, may change once a permission is added, so the memo
		// is cleared.
		this._cachedResult.clear();
	}
	@Override
	public String getName() {
		return name;
	}
	@Override
	public boolean allow(String permissionName) {
		Boolean  res = _cachedResult.get(permissionName);
		if(res!=null) {
			return res.booleanValue();
		}
		res = false;
		for (Permission p : permissions) {
			if(p.matches(permissionName)) {
				if(p.isAllowed()) {
					_cachedResult.put(permissionName, Boolean.TRUE);
					return true;
				}
			}
		}
		_cachedResult.put(permissionName, res);
		return false;
	}

}
