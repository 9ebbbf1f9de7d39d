/*
 * Holds the administration roles and answers permission checks against the roles currently active.
 * On activation it loads each built-in role's permissions from a bundle resource and files the
 * role under the MD5 hex of its name. Component roles are added later by createRole4Component,
 * under their raw license key. setCurrentRole turns names or aliases into keys, swaps the active
 * set and notifies listeners only on change, and isAllowed grants when any active role allows.
 */
package com.zenriza.administration.impl;

import com.zenriza.administration.AdministrationHelper;
import com.zenriza.administration.AdministrationListener;
import com.zenriza.administration.AdministrationService;
import com.zenriza.administration.Permission;
import com.zenriza.administration.Role;
import com.drarara.xdi.designer.core.services.IComponentService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Platform;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;

@Component(service = AdministrationService.class)
public class AdministrationServiceImpl implements AdministrationService {

	/**
	 * Unchecked wrapper, so the static digest setup and toMD5 can throw from any caller.
	 */
	static class AdminServiceException extends RuntimeException {
		public AdminServiceException(Exception ex) {
		}
	}

	// the role unlimited, global none restricted role
	private static final String ALIAS_UNLIMITED_ROLE = "unlimited";

	private static final String ALIAS_PUBLISH_WEBSERVICE = "feature_webservice_publication";

	private static final String ALIAS_SCHEDULER = "feature_scheduler";

	private static final String ALIAS_RUNTIME_SELECTION = "feature_select_runtime";

	private static final String ALIAS_CUSTOM_TECHNOLOGIES = "feature_workspace_technologies";

	/**
	 * Shared by every toMD5 call; MessageDigest keeps state between calls, hence the lock in
	 * toMD5.
	 */
	static final MessageDigest MD5Digest;

	static {
		try {
			MD5Digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new AdminServiceException(e);
		}
	}

	/**
	 * Built-in roles are keyed by MD5 hex and component roles by raw license key; setCurrentRole
	 * and getTransitiveRoles both look roles up here.
	 */
	private Map<String,Role> allRoles = new HashMap<String,Role>();

	private Map<String,BaseRole> componentRoles= new HashMap<String,BaseRole>();


	private Collection<Role> activeRole= Collections.synchronizedCollection(new HashSet<Role>());
	/** list all role in relation with an existing one */
	private Map<String,Collection<String>> componentTransitiveRoles= new HashMap<String, Collection<String>>();

	private Collection<AdministrationListener> listeners= Collections.synchronizedCollection(new HashSet<AdministrationListener>());


	private Logger logger = LogManager.getLogger(AdministrationServiceImpl.class);
	/**
	 * A role whose resource is missing or unreadable is still registered, only with no
	 * permissions, because initialize(BaseRole) logs the failure instead of throwing.
	 */
	@Activate
	public void initialize() {
		BaseRole r = new BaseRole(Role.ROLE_TRIAL);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_TRIAL), r);

		r = new BaseRole(Role.ROLE_ADMIN);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_ADMIN), r);

		r = new BaseRole(Role.ROLE_STANDARD);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_STANDARD), r);


		r = new BaseRole(Role.ROLE_WEBSERVICE_PUBLISHER);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_WEBSERVICE_PUBLISHER), r);


		r = new BaseRole(Role.ROLE_SCHEDULER);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_SCHEDULER), r);

		r = new BaseRole(Role.ROLE_RUNTIME_SELECTION);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_RUNTIME_SELECTION), r);

		r = new BaseRole(Role.ROLE_CUSTOM_TECHNOLOGIES);
		initialize(r);
		allRoles.put(toMD5(Role.ROLE_CUSTOM_TECHNOLOGIES), r);

	}

	@Deactivate
	public void deactivate() {
		AdministrationHelper.releaseService(this);
	}

	private void initialize(BaseRole r) {
		URL url = Platform.getBundle("com.zenriza.administration").getResource("/com/zenriza/administration/impl/"+r.getName());
		try (BufferedReader br=new BufferedReader(new InputStreamReader(url.openStream()) )){
			String buf = null;
			while((buf=br.readLine())!=null) {
				if(buf.startsWith("#")) {
					continue;
				}
				// A line such as 'x.y.*=true' splits into a name and a flag. A line without '='
				// leaves one element, and the index error is caught and logged in addPermission,
				// which skips only that line.
				String[] p = buf.split("=");
				addPermission(r,p);
			}
		} catch (Exception ex) {
			logger.error("Faile to read permissions for role {}",r.getName(),ex);
		}

	}

	private void addPermission(BaseRole r, String[] p) {
		try {
			// Boolean.valueOf yields true only for 'true' in any letter case; any other value adds
			// a permission that matches but does not grant.
			r.addPermission(new BasePermission(p[0], Boolean.valueOf(p[1])));
		}catch(Exception ex) {
			logger.error("Failed to add permission on role {}",r.getName(),ex);
		}
	}

	@Override
	public boolean isAllowed(String permission) {
		// Iterating under the collection's lock keeps setCurrentRole from swapping roles mid-loop;
		// with no active role the answer is false.
		synchronized(activeRole) {
			 for (Role role : activeRole) {
				if(role.allow(permission)) {
					return true;
				}
			}
		}
		return false;

	}

	@Override
	public void addListener(AdministrationListener adminListener) {
		listeners.add(adminListener);

	}

	@Override
	public void removeListener(AdministrationListener adminListener) {
		listeners.remove(adminListener);

	}

	/**
	 * Callbacks run while the listeners lock is held, so adding or removing listeners from another
	 * thread waits until every callback returns.
	 */
	private void notifyRoleChanged(){
		synchronized(listeners) {
			for (AdministrationListener adminListener : listeners) {
				adminListener.handleRoleChanged();
			}
		}

	}

	@Override
	public void setCurrentRole(String... roles) {
		// Aliases become full role names, e.g. 'feature_scheduler' becomes Role.ROLE_SCHEDULER.
		// Other names pass through unchanged and are hashed, and a hash with no entry in allRoles
		// is dropped without error.
		List<String> rolesHash= Arrays.stream(roles).map(role ->{
			if(ALIAS_UNLIMITED_ROLE.equals(role)) {
				return Role.ROLE_ADMIN;
			}else if(ALIAS_PUBLISH_WEBSERVICE.equals(role)) {
				return Role.ROLE_WEBSERVICE_PUBLISHER;
			}else if(ALIAS_SCHEDULER.equals(role)) {
				return Role.ROLE_SCHEDULER;
			}
			else if(ALIAS_RUNTIME_SELECTION.equals(role)) {
				return Role.ROLE_RUNTIME_SELECTION;
			}
			else if(ALIAS_CUSTOM_TECHNOLOGIES.equals(role)) {
				return Role.ROLE_CUSTOM_TECHNOLOGIES;
			}
			return role;
		}).map(AdministrationServiceImpl::toMD5)
				.filter(r -> allRoles.get(r)!=null).collect(Collectors.toList());

		Set<Role> newRoles = new HashSet<Role>();
		for (String key : rolesHash) {
			Role r = allRoles.get(key);
			newRoles.add(r);
			// Component roles sit under their raw license key, so this branch is taken only when a
			// hashed name equals a license key. It then also activates the roles named as that
			// component's transitive permissions.
			Role componentRole = componentRoles.get(key);
			if (componentRole == r) {
				// component license add transitive permissions
				newRoles.addAll(getTransitiveRoles(r));
			}
		}
		boolean notify = false;
		// Comparing against a snapshot avoids clearing and notifying when the same roles are set
		// again. A call with no names clears all roles, and notifies if any were active.
		Set<Role> current = new HashSet<Role>(activeRole);
		if (!newRoles.equals(current)) {
			synchronized(activeRole) {
				activeRole.clear();
				activeRole.addAll(newRoles);
			}
			notify = true;
		}
		if (notify) {
			notifyRoleChanged();
		}

	}

	/**
	 * Transitive names are looked up in allRoles as they stand, so each must be a role MD5 hex or
	 * a component license key. Unknown names are skipped, and a component with no entry yields an
	 * empty list.
	 */
	private Collection<Role> getTransitiveRoles(Role r) {
		Collection<Role> res = Collections.emptyList();
		Collection<String> transtivesRoleNames = componentTransitiveRoles.get(r.getName());
		if(transtivesRoleNames==null)
		{
			return res;
		}
		res = transtivesRoleNames.stream().map(key->allRoles.get(key)).filter(role -> role!=null).toList();
		return res;
	}

	public static String toMD5(final String str) {
		try {

			final byte[] array;
			synchronized (MD5Digest) {
				array = MD5Digest.digest(str.getBytes(StandardCharsets.UTF_8));
			}
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < array.length; ++i) {
				// OR-ing 0x100 forces three hex digits and the substring keeps the low two, so
				// byte 0x0A gives '10a' and then '0a'. The 16 digest bytes become 32 lowercase hex
				// characters.
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
			}
			return sb.toString();
		} catch (Exception ex) {
			throw new AdminServiceException(ex);
		}
	}





	@Override
	public void createRole4Component(IComponentService.IComponent c) {
		Assert.isNotNull(c);
		// A repeat call for the same license key reuses its role but still merges any new
		// transitive permissions into that key's set.
		BaseRole componentRole = componentRoles.get(c.getLicensePermission());
		if(componentRole==null) {
			componentRole = new BaseRole(c.getLicensePermission());
			componentRoles.put(c.getLicensePermission(), componentRole);
			// This is the exact name AdministrationHelper.componentAuthorized checks for a
			// component with this key.
			componentRole.addPermission(new BasePermission(Permission.PERMISSION_COMPONENT+"."+ c.getLicensePermission(), true));
			allRoles.put(c.getLicensePermission(), componentRole);
		}
		if(c instanceof ComponentService.Component) {
			ComponentService.Component impl = (ComponentService.Component)c;
			for (String transitivePermission : impl.additionalPermissionsGranted()) {

				componentTransitiveRoles.computeIfAbsent(impl.getLicensePermission(), k->new HashSet<String>()).add(transitivePermission);
			}
		}
	}



}
