/*
 * Builds, for each module whose base module id is in a requested set, a list of JDBC driver
 * descriptors sorted by driver index, plus a default driver. refreshModules walks the module
 * service's modules and creates a ModuleDescription for each match. That inner-class constructor
 * reads the base module's drivers through the outer instance's provider, then overlays the drivers
 * of the module's chosen extension, matched by driver index. Results stay in the shared modules
 * list until the next refresh replaces them.
 */
package com.zenriza.libraries.management.util;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.IModuleService.IBaseModule;
import com.zenriza.engine.core.module.IModuleService.IBaseModuleExtension;
import com.zenriza.engine.core.module.IModuleService.IJDBCDriverDescriptor;
import com.zenriza.engine.core.module.IModuleService.IModule;
import com.zenriza.engine.core.module.IModuleService.IModuleDescriptor;
import com.zenriza.engine.core.module.impl.ModuleServiceImpl.JDBCDriverDescriptor;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class ModuleJDBCHelper {
	public class ModuleDescription {
		String name;
		IModuleDescriptor moduleDescriptor;
		List<IJDBCDriverDescriptor> jdbcDescriptors = new ArrayList<>();
		/**
		 * Stays -1 when neither the base module nor the extension names a matching default;
		 * getDefaultJDBCProvider then falls back to the first driver.
		 */
		int defaultDriverIndex = -1;

		private ModuleDescription(String name, IModuleDescriptor moduleDescriptor) {
			super();
			this.name = name;
			this.moduleDescriptor = moduleDescriptor;
			try {
				// Get drivers of base module and then update with extension driver if present.
				HashMap<Integer, IJDBCDriverDescriptor> drivers = new HashMap<>();
				// Uses the enclosing helper's provider, so a ModuleDescription can only be built
				// through a helper instance.
				IBaseModule bm = provider.findBaseModule(moduleDescriptor.getBaseModuleInfo().getId());
				if (bm != null) {
					bm.getJDBCProviders().forEach(d -> {
						drivers.put(d.getDriverIndex(), d);
						if (bm.getDefaultJDBCDriverDescriptorIndex() != null
								&& d.getDriverIndex() == bm.getDefaultJDBCDriverDescriptorIndex()) {
							defaultDriverIndex = d.getDriverIndex();
						}
					});
					if (moduleDescriptor.getBaseModuleExtensionInfo() != null) {
						// Get the extension
						for (IBaseModuleExtension e : provider.getAvailableExtensions(bm.getInfo().getId())) {
							if (e.getInfo().getId().equals(moduleDescriptor.getBaseModuleExtensionInfo().getId())) {
								e.getJDBCProviders().forEach(d -> {
									IJDBCDriverDescriptor cur = drivers.get(d.getDriverIndex());
									// An extension default replaces any default taken from the
									// base module.
									if (e.getDefaultJDBCDriverDescriptorIndex() != null
											&& d.getDriverIndex() == e.getDefaultJDBCDriverDescriptorIndex()) {
										defaultDriverIndex = e.getDefaultJDBCDriverDescriptorIndex();
									}
									// If It is a new Provider, just add.
									if (cur == null) {
										drivers.put(d.getDriverIndex(), d);
										// ELse merge the configuration.
									} else {
										// An extension driver with an empty class name removes the
										// base driver at that index. Otherwise a new descriptor
										// keeps the base index and sample URLs, and the
										// extension's URLs are overlaid by position.
										if (d.getDriverClassName() != null && !d.getDriverClassName().isEmpty()) {
											JDBCDriverDescriptor m = new JDBCDriverDescriptor(d.getDriverClassName(),
													cur.getDriverIndex());
											m.getSamplesURLs().addAll(cur.getSamplesURLs());
											// Example: base URLs [a, b] and extension URLs [null,
											// x] give [null, x] here, then [x] after the null pass
											// below. An empty extension entry clears the base URL
											// at its position, and a URL past the end is padded
											// with nulls to reach its slot.
											for (int i = 0; i < d.getSamplesURLs().size(); i++) {
												String urlP = d.getSamplesURLs().get(i);
												if (urlP != null && !urlP.isEmpty()) {
													if (i >= m.getSamplesURLs().size()) {
														for (int k = m.getSamplesURLs().size(); k < i; k++) {
															m.getSamplesURLs().add(null);
														}
														m.getSamplesURLs().add(urlP);
													} else {
														m.getSamplesURLs().set(i, urlP);
													}
												} else if (i < m.getSamplesURLs().size()) {
													m.getSamplesURLs().set(i, null);
												}
											}
											drivers.put(d.getDriverIndex(), m);
										} else {
											drivers.remove(d.getDriverIndex());
										}
									}

								});
							}
						}
					}
				}
				jdbcDescriptors.addAll(drivers.values());
				// Nulls only hold positions during merging and are dropped so callers see real
				// URLs only.
				jdbcDescriptors.forEach(d -> {
					Iterator<String> it = d.getSamplesURLs().iterator();
					while (it.hasNext()) {
						if (it.next() == null) {
							it.remove();
						}
					}
				});
				// HashMap values have no defined order, so drivers are sorted ascending by index.
				jdbcDescriptors.sort(new Comparator<IJDBCDriverDescriptor>() {
					@Override
					public int compare(IJDBCDriverDescriptor o1, IJDBCDriverDescriptor o2) {
						return Integer.valueOf(o1.getDriverIndex()).compareTo(Integer.valueOf(o2.getDriverIndex()));
					}
				});
			} catch (Exception ex) {
				// A failure leaves the description in place with whatever drivers were added; it
				// is empty if the failure came before the addAll.
				ex.printStackTrace();
			}
		}

		public String getName() {
			return name;
		}

		public List<IJDBCDriverDescriptor> getJDBCProviders() {
			return jdbcDescriptors;
		}

		/**
		 * Returns the driver at the default index, else the lowest-index driver, else null when
		 * there are none.
		 */
		public IJDBCDriverDescriptor getDefaultJDBCProvider() {
			Optional<IJDBCDriverDescriptor> res = jdbcDescriptors.stream()
					.filter(d -> d.getDriverIndex() == defaultDriverIndex).findFirst();
			if (res.isPresent()) {
				return res.get();
			}
			if (!jdbcDescriptors.isEmpty()) {
				return jdbcDescriptors.get(0);
			}
			return null;
		}

	}

	private List<ModuleDescription> modules = new ArrayList<>();
	private IBaseModuleProvider provider;
	private IModuleService moduleService;

	public ModuleJDBCHelper(IBaseModuleProvider provider, IModuleService moduleService) {
		this.provider = provider;
		this.moduleService = moduleService;
	}

	public void refreshModules(Collection<String> baseModuleId) {
		// Cleared first so repeated calls replace the previous results instead of adding to them.
		modules.clear();
		try {
			for (IModule l : moduleService.getModules()) {
				if (baseModuleId.contains(l.getDescriptor().getBaseModuleInfo().getId())) {
					modules.add(new ModuleDescription(l.getName(), l.getDescriptor()));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public List<ModuleDescription> getModules() {
		// Returns the live internal list, which the next refresh empties and refills.
		return modules;
	}

}
