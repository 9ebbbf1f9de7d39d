/*
 * Builds the list of components contributed through an extension point and registers a license
 * role for each component that declares one. For each contribution, activate derives a label and
 * skips any label already seen. It then reads an optional properties file from the contributing
 * bundle for the permission name and the comma-separated transitive permissions. Components
 * without a permission name stay in the list but get no role, and
 * AdministrationHelper.componentAuthorized then treats them as authorized.
 */
package com.zenriza.administration.impl;

import com.zenriza.administration.AdministrationService;
import com.drarara.xdi.designer.core.services.IComponentService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Reference;

@org.osgi.service.component.annotations.Component(service=IComponentService.class)
public class ComponentService implements IComponentService {

	public static final String EXTENTION_POINT_ID = "com.zenriza.ui.custom.out.internalResources";

	private static final String EXTENSION_LICENSE_KEY = "permission.name";
	private static final String EXTENSION_TRANSITIVE_LICENSE_KEYS = "transitive.permissions";
	private static final String DEFINITION_PATH= "/internalResources/component.permission";


	/**
	 * getLicensePermission exposes the record's key under the interface's name; the key is null
	 * when the bundle declares no permission.
	 */
	public record Component(String licenseKey, String bundleName, String label, Collection<String> additionalPermissionsGranted) implements IComponent {

		@Override
		public String getLicensePermission() {
			return licenseKey();
		}

		public String getLabel() {
			return label();
		}

	}
	private Logger logger = LogManager.getLogger(ComponentService.class);
	private List<IComponent> components = new ArrayList<IComponent>();

	@Reference
	private AdministrationService adminService;

	@Activate
	public void activate(BundleContext ctx) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENTION_POINT_ID);
		Set<String> createdComponents= new HashSet<String>();
		for (IConfigurationElement el : extensionPoint.getConfigurationElements()) {
			String componentLabel= el.getDeclaringExtension().getLabel();
			if(componentLabel==null) {
				// When the extension has no label, a localized pattern is filled with the
				// contributing bundle's name.
				componentLabel = String.format(Messages.ComponentService_component_default_label, el.getContributor().getName());
			}
			// Labels decide identity here: a second contribution with a label already seen is
			// ignored, even when it comes from another bundle.
			if(!createdComponents.add(componentLabel)) {
				continue;
			}
			Bundle bundle= Platform.getBundle(el.getContributor().getName());
			URL url = bundle.getEntry(DEFINITION_PATH);
			String licenseKey= null;
			Collection<String> transitivePermissions= Collections.<String>emptySet();
			if(url!=null) {
				Properties prop =new Properties();
				try(Reader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))){
					prop.load(reader);
					licenseKey = prop.getProperty(EXTENSION_LICENSE_KEY);
					// Splitting 'a,,b' gives a, an empty piece and b, and the empty piece is
					// dropped; a missing key yields an empty list. Pieces are not trimmed, so 'a,
					// b' keeps ' b'.
					transitivePermissions = Arrays.stream(prop.getProperty(EXTENSION_TRANSITIVE_LICENSE_KEYS,"").split(",")).filter(p->!p.isEmpty()).toList();
				}catch(Exception ex) {
					logger.error("Failed to load permission file {}" ,url, ex);
				}
			}
			Component component = new Component(licenseKey,
					el.getContributor().getName(),
					componentLabel,
					transitivePermissions);
			components.add(component);
			if(licenseKey!=null) {
				adminService.createRole4Component(component);
			}

		}
	}

	public Optional<IComponent> getComponentByBundleProvider(String bundleName) {
		// Returns the first component whose bundle name equals the argument; a null name gives an
		// empty result.
		return components.stream().filter(c -> c instanceof Component && (bundleName != null && bundleName.equals(((Component)c).bundleName))).findFirst();
	}

	public Collection<IComponent> getComponents() {
		return Collections.unmodifiableCollection(components);
	}


}
