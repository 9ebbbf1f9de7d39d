package com.drarara.xdi.designer.core.services.registry;

import com.drarara.xdi.designer.core.services.IRegistryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a technology declares its metadata files contribute: the item classes of the registries.
 */
public class RegistrationDescriptor implements IRegistryService.IRegistryItem {

	private final RegistryKey key;
	private final List<Class<?>> itemClasses = new ArrayList<Class<?>>();

	public RegistrationDescriptor(String providerFileId) {
		this.key = new RegistryKey(providerFileId, RegistrationDescriptor.class.getName());
	}

	/**
	 * @throws ClassNotFoundException when no such item class exists
	 */
	public void addItemClassName(String className) throws ClassNotFoundException {
		itemClasses.add(Class.forName(className, false, IRegistryService.class.getClassLoader()));
	}

	public List<Class<?>> getItemClasses() {
		return Collections.unmodifiableList(itemClasses);
	}

	@Override
	public IRegistryService.IRegistryKey getRegistrationKey() {
		return key;
	}
}
