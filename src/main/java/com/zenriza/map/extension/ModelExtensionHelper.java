/*
 * Keeps one process-keyed registry of property injectors, reached through INSTANCE. It also builds
 * a single command that brings a map's injected item properties in line with its templates. The
 * rebuild computes the containers each template should reach, and the templates each container
 * already carries properties from, while collecting stale properties. Differences in either
 * direction become withdraw or injection descriptions from the template's process injector. Stale
 * properties are paired with a same-named template, and everything is handed to
 * PropertyInjectionCommand.
 */
package com.zenriza.map.extension;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.PropertyInjectionCommand;
import com.zenriza.map.extension.IExtensionInjector.IInjectionDescription;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class ModelExtensionHelper {

	/**
	 * Equality uses only fileID and eltID, never the capability. hashCode is not overridden, so
	 * the registry scans keys with equals rather than using get with a fresh key.
	 */
	private class RegistryKey {

		String fileID;
		String eltID;
		ICapability c;

		public RegistryKey(ActionProcess process) {
			this.eltID = CacheHelper.extractEltID(process);
			this.fileID = CacheHelper.extractFileID(process);
			this.c = process.getCapability("template-mapping-extension",
					"createProperty");

		}

		/**
		 * Leaves the capability null; keys built this way serve only to match existing entries.
		 */
		public RegistryKey(EObject process) {
			this.eltID = CacheHelper.extractEltID(process);
			this.fileID = CacheHelper.extractFileID(process);
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof RegistryKey) {
				if (this.fileID.equals(((RegistryKey) obj).fileID)
						&& this.eltID.equals(((RegistryKey) obj).eltID)) {
					return true;
				}
				return false;
			}
			return false;
		}

	}

	public class Registry {
		private java.util.Map<RegistryKey, AbstractTemplateInjector> propertyInjectors = Collections
				.synchronizedMap(new HashMap<RegistryKey, AbstractTemplateInjector>());

		public AbstractTemplateInjector getPropertyInjector(
				ActionProcess process) {

			RegistryKey wanted = new RegistryKey(process);
			// A synchronizedMap still needs manual locking while iterating its key set. The first
			// key that matches wins, and null means none matched.
			synchronized (propertyInjectors) {
				for (RegistryKey candidate : propertyInjectors.keySet()) {

					if (candidate.equals(wanted))
						return propertyInjectors.get(candidate);
				}
			}
			return null;
		}

		public AbstractTemplateInjector getOrCreatePropertyInjector(
				ActionProcess process, TransactionalEditingDomain contextEditingDomain) {
			// Proxy processes never get a new injector; they only return one already registered
			// under the same ids.
			if (!process.eIsProxy()) {
				AbstractTemplateInjector injector = getPropertyInjector(process);
				if (injector == null) {
					RegistryKey key = new RegistryKey(process);
					// With eltID "e1" and fileID "f1", this gives "#e1?fileId=f1?".
					String triggerInfo = "#" + key.eltID + "?fileId="
							+ key.fileID + "?";

					injector = CapabilityInjectorFactory.createInjector(
							triggerInfo, key.c);
					// When the factory returns null nothing is stored, so a later call tries to
					// create the injector again.
					if (injector != null) {
						propertyInjectors.put(key, injector);
						injector.getTracker().register(contextEditingDomain);
					}
				}

				return injector;
			}

			return getPropertyInjector(process);
		}

		public void destroyPropertyInjector(EObject oldProc) {
			RegistryKey target = new RegistryKey(oldProc);
			synchronized (propertyInjectors) {
				for (RegistryKey key : propertyInjectors.keySet()) {
					if (key.equals(target)) {
						AbstractTemplateInjector injector = propertyInjectors
								.remove(key);
						injector.getTracker().unregister();
						// Stops right after the removal so iteration does not continue over a
						// modified key set. If no key matches, nothing happens.
						break;
					}
				}
			}
		}

	}

	private Registry registry = new Registry();

	/**
	 * Shared instance; all callers use its single registry.
	 */
	public static final ModelExtensionHelper INSTANCE = new ModelExtensionHelper();

	public Registry getRegistry() {
		return registry;
	}

	public Command createRebuildItemPropertiesFromTemplateProcessCommand(
			com.zenriza.map.Map mapModel) {

		HashMap<ItemProperty, MapModelItem> orhpansReplacement = new HashMap<ItemProperty, MapModelItem>();
		// first pass to verify template/template-->owner
		HashMap<Template, Collection<IContainer>> tplTargets = new HashMap<Template, Collection<IContainer>>();
		// First pass: each template maps to the containers it references through source or target
		// ids, listed without duplicates.
		for (Template t : mapModel.getTemplate()) {
			List<IContainer> l = new ArrayList<IContainer>();
			for (String s : t.getSourceId()) {
				IContainer c = mapModel.getContainer(s);
				if (!l.contains(c))
					l.add(c);
			}
			for (String s : t.getTargetId()) {
				IContainer c = mapModel.getContainer(s);
				if (!l.contains(c))
					l.add(c);
			}

			// A template whose name does not start with "L" also reaches every source container of
			// every other template whose name does start with "L".
			if (!t.getName().startsWith("L")) {
				for (Template other : mapModel.getTemplate()) {
					if (other != t && other.getName().startsWith("L")) {
						for (String s : other.getSourceId()) {
							IContainer c = mapModel.getContainer(s);
							if (!l.contains(c))
								l.add(c);
						}
					}
				}
			}

			tplTargets.put(t, l);
		}

		HashMap<IContainer, Collection<Template>> existingOwner = new HashMap<IContainer, Collection<Template>>();
		List<ItemProperty> toDelete = new ArrayList<ItemProperty>();

		// Second pass: for each container, record the templates that already produced properties
		// on it or on its logical fields. A property with no trigger is deleted. One whose trigger
		// is still contained and whose descriptor is present records that trigger. Otherwise it is
		// deleted, and any same-named template in the map is recorded. Old properties are deleted
		// only when their trigger is missing or detached.
		for (IContainer c : mapModel.getContainer()) {

			List<Template> l = new ArrayList<Template>();

			for (ItemProperty p : c.getOldProperty())
				if (p.getTriggerRef() == null || p.getTriggerRef().eContainer() == null)
					toDelete.add(p);

			for (ItemProperty p : c.getProperty()) {
				if (p.getTriggerRef() == null)
					toDelete.add(p);
				else if (p.getTriggerRef().eContainer() != null
						&& p.getDescriptor() != null) {

					if (!l.contains(p.getTriggerRef()))
						l.add((Template) p.getTriggerRef());
				} else {

					toDelete.add(p);
					Template t = mapModel
							.getTemplate(((Template) p.getTriggerRef())
									.getName());
					if (t != null && !l.contains(t))
						l.add(t);
				}
			}

			for (ILogicalField f : c.getLogicalField()) {
				for (ItemProperty p : ((MapModelItem) f).getOldProperty())
					if (p.getTriggerRef() == null || p.getTriggerRef().eContainer() == null)
						toDelete.add(p);

				for (ItemProperty p : ((MapModelItem) f).getProperty()) {
					if (p.getTriggerRef() == null)
						toDelete.add(p);
					else {
						if (p.getTriggerRef().eContainer() != null
								&& p.getDescriptor() != null) {

							if (!l.contains(p.getTriggerRef()))
								l.add((Template) p.getTriggerRef());
						} else {

							toDelete.add(p);
							Template t = mapModel
									.getTemplate(((Template) p.getTriggerRef())
											.getName());
							if (t != null && !l.contains(t))
								l.add(t);
						}
					}
				}

			}
			existingOwner.put(c, l);
		}

		List<IInjectionDescription> propertyInjectionDescriptions = new ArrayList<IInjectionDescription>();

		// Withdraw where a container carries a template's properties but that template no longer
		// reaches it. For example, C holds properties from T while tplTargets[T] lacks C. A
		// recorded template not in tplTargets also gets a withdrawal.
		for (IContainer c : existingOwner.keySet()) {
			for (Template t : existingOwner.get(c)) {
				Collection<IContainer> l = tplTargets.get(t);
				if (l == null || !l.contains(c)) {
					AbstractTemplateInjector injector = findPropertyInjector(t);
					if (injector != null){
						try{
							// The map is set as context only for the call, and the finally block
							// clears it even if description building throws.
							injector.setContext(mapModel);
							propertyInjectionDescriptions.addAll(injector
									.createWithdrawDescription(t, c));
						}finally{
							injector.setContext(null);
						}
					}
				}

			}
		}

		// Inject where a template reaches a container without its properties. If T reaches C and D
		// and C already carries T, only D gets descriptions.
		for (Template t : tplTargets.keySet()) {

			for (IContainer c : tplTargets.get(t)) {

				Collection<Template> l = existingOwner.get(c);
				if (l == null || !l.contains(t)) {
					AbstractTemplateInjector injector = findPropertyInjector(t);
					if (injector != null){
						try{
							injector.setContext(mapModel);
							propertyInjectionDescriptions.addAll(injector
									.createInjectionDescription(t, c));
						} finally{
							injector.setContext(null);
						}						
					}
				}

			}
		}

		// already obsolete orphan
		for (ItemProperty p : toDelete) {
			// If no template has the same name, the replacement is null; HashMap accepts a null
			// value.
			if (p.getTriggerRef() instanceof Template)
				orhpansReplacement.put(p,
						mapModel.getTemplate(((Template) p.getTriggerRef())
								.getName()));
		}

		// Returns null when there is nothing to withdraw, inject or replace.
		if (!propertyInjectionDescriptions.isEmpty()
				|| !orhpansReplacement.isEmpty())
			return new PropertyInjectionCommand(TransactionUtil
					.getEditingDomain(mapModel), propertyInjectionDescriptions,
					orhpansReplacement);
		return null;
	}

	private AbstractTemplateInjector findPropertyInjector(Template tpl) {
		EObject process = tpl.getProcess();
		// Only a process offering the createProperty capability gets an injector. Such a provider
		// is then cast to ActionProcess, and the template's editing domain is the one its tracker
		// registers with.
		if (process instanceof ICapabilityProvider) {
			ICapability c = ((ICapabilityProvider) process).getCapability(
					"template-mapping-extension",
					"createProperty");
			if (c != null)
				return registry.getOrCreatePropertyInjector(
						(ActionProcess) process, TransactionUtil.getEditingDomain(tpl));
		}
		return null;
	}

}
