/*
 * Drives RegistryService with hand-made contributions that all claim to come from lib.md and feed
 * only the UDF registry. contribution() returns its items as the registry's contents, or throws
 * when its only item is an Exception, which lets one test take the failure path. The first test
 * records the registry's item events while the file is registered, registered again with fewer
 * functions, and deleted through a cache DELETE event. The second checks what a failed
 * re-registration leaves behind.
 */
package com.drarara.xdi.designer.core.internal.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheDuplicateException;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.cache.CacheSourceEvent;
import com.drarara.xdi.designer.core.services.registry.UDF;
import com.drarara.xdi.designer.core.services.registry.UDFImplementation;
import com.drarara.xdi.designer.core.services.registry.UDFParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

/**
 * The registries hold what the model files contribute, replaced when a file is registered again
 * and removed when it is deleted.
 */
public class RegistryServiceTest {

	/**
	 * The one file every contribution names; udf() also builds each function's URI on it.
	 */
	private static final URI LIB = URI.createPlatformResourceURI("/P/lib.md", true); //$NON-NLS-1$

	/**
	 * Builds a function with prefix str in library lib, parameters named p0, p1, … up to the given
	 * count and one ORACLE implementation; for udf("concat", 2) the tests expect the signature
	 * str::concat(p0, p1).
	 */
	private static UDF udf(String name, int parameters) {
		List<UDFParameter> params = new ArrayList<UDFParameter>();
		for (int i = 0; i < parameters; i++) {
			params.add(new UDFParameter("p" + i, null)); //$NON-NLS-1$
		}
		return new UDF(name, "lib", "str", null, //$NON-NLS-1$ //$NON-NLS-2$
				Collections.singletonList(new UDFImplementation(name, "ORACLE", "UPPER(%{X}%)", "I" + name, null)), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				params, LIB.appendFragment(CacheHelper.createFragment("N" + name, "L1", "md", name)), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static IRegistryService.IRegistrationContribution contribution(final Object... items) {
		return new IRegistryService.IRegistrationContribution() {
			@Override
			public URI getURI() {
				return LIB;
			}

			@SuppressWarnings("rawtypes")
			@Override
			public List<Class> getContributedRegistries() {
				return Collections.<Class> singletonList(UDF.class);
			}

			@SuppressWarnings("rawtypes")
			@Override
			public List<Object> createRegistryItemsFor(Class registryClass) throws Exception {
				// A lone Exception item stands for a contribution that fails while building its
				// items; any other items are returned unchanged.
				if (items.length == 1 && items[0] instanceof Exception) {
					throw (Exception) items[0];
				}
				return Arrays.asList(items);
			}
		};
	}

	/** Matches a function by full name and number of parameters, as the mappings look them up. */
	private static IRegistryService.IRegistryMatcher function(final String fullName, final int count) {
		// Keys that are not UDFKey, such as those of other registries, never match.
		return key -> key instanceof UDF.UDFKey && ((UDF.UDFKey) key).getFunctionFullName().equals(fullName)
				&& ((UDF.UDFKey) key).getParameterCount() == count;
	}

	@Test
	public void registersReplacesAndRemovesTheContributionsOfAFile() {
		RegistryService service = new RegistryService();
		IRegistryService.IRegistry<UDF> reg = service.getRegistry(UDF.class);
		final List<String> itemEvents = new ArrayList<String>();
		// Each event is recorded as its kind followed by the item's text, which for a UDF is its
		// signature, as the later asserts show.
		reg.addRegistryItemEventListener(new IRegistryService.IRegistryItemEventListener() {
			@Override
			public void handleItemAdded(IRegistryService.IRegistryKey key, Object item) {
				itemEvents.add("added " + item); //$NON-NLS-1$
			}

			@Override
			public void handleItemRemoved(IRegistryService.IRegistryKey key, Object item) {
				itemEvents.add("removed " + item); //$NON-NLS-1$
			}

			@Override
			public void handleItemUpdated(IRegistryService.IRegistryKey key, Object item) {
				itemEvents.add("updated " + item); //$NON-NLS-1$
			}
		});

		// An empty list of failures means both functions were taken in.
		assertTrue(service.register("L1", contribution(udf("upper", 1), udf("concat", 2))).isEmpty()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		List<UDF> found = reg.find(function("str::concat", 2)); //$NON-NLS-1$
		assertEquals(1, found.size());
		assertEquals("str::concat(p0, p1)", found.get(0).getFunctionSignature()); //$NON-NLS-1$
		// The function keeps the provider file id it was registered under.
		assertEquals("L1", found.get(0).getRegistrationKey().getProviderFileID()); //$NON-NLS-1$
		// The stored URI names the function by prefix, name and parameter count joined by '!'.
		assertEquals("str!concat!2", found.get(0).getURI().fragment()); //$NON-NLS-1$
		assertTrue(service.isContributingToRegistry("L1", UDF.class)); //$NON-NLS-1$

		// Registering L1 again is compared with what it contributed before: concat, now missing,
		// is reported removed first, and upper, present both times, is reported updated rather
		// than added.
		itemEvents.clear();
		service.register("L1", contribution(udf("upper", 1))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(Arrays.asList("removed str::concat(p0, p1)", "updated str::upper(p0)"), itemEvents); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(reg.find(function("str::concat", 2)).isEmpty()); //$NON-NLS-1$

		// A DELETE event from the cache for file id L1 drops everything that file contributed and
		// its contributor entry.
		service.handle(Collections.singletonList(new CacheSourceEvent(CacheSourceEvent.Event.DELETE, "L1", LIB, null))); //$NON-NLS-1$
		assertTrue(reg.getAll().isEmpty());
		assertFalse(service.isContributingToRegistry("L1", UDF.class)); //$NON-NLS-1$
	}

	@Test
	public void aFailingContributionRemovesWhatTheFileContributed() {
		RegistryService service = new RegistryService();
		service.register("L1", contribution(udf("upper", 1))); //$NON-NLS-1$ //$NON-NLS-2$
		// The failure thrown by createRegistryItemsFor comes back in the returned list instead of
		// propagating, and the upper function from the first registration is gone as well.
		List<Exception> failures = service.register("L1", //$NON-NLS-1$
				contribution(new CacheDuplicateException("prefix str already used", LIB))); //$NON-NLS-1$
		assertEquals(1, failures.size());
		assertTrue(failures.get(0) instanceof CacheDuplicateException);
		assertTrue(service.getRegistry(UDF.class).getAll().isEmpty());
	}
}
