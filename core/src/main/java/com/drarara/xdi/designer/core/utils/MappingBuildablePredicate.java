/*
 * Filters mapping URIs by the cache's source state for each: a URI is rejected, with a warning
 * logged, when the cache returns no state or the state says it may not be built. Instances are
 * made through of, and each test queries the cache anew.
 */
package com.drarara.xdi.designer.core.utils;

import com.drarara.xdi.designer.core.services.ICacheService;

import java.util.function.Predicate;

import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.util.URI;

/**
 * Tells which mappings can be built: those the cache knows, existing and without error. The
 * others are logged.
 */
public final class MappingBuildablePredicate implements Predicate<URI> {

	private final ICacheService cacheService;
	private final Logger logger;

	private MappingBuildablePredicate(ICacheService cacheService, Logger logger) {
		this.cacheService = cacheService;
		this.logger = logger;
	}

	public static MappingBuildablePredicate of(ICacheService cacheService, Logger logger) {
		return new MappingBuildablePredicate(cacheService, logger);
	}

	@Override
	public boolean test(URI mappingURI) {
		ICacheService.SourceState state = cacheService.getSourceState(mappingURI);
		// Checked first so mayBeBuilt is never called on a null state.
		if (state == null) {
			logger.warn(String.format("Skip %s: the cache does not know it", mappingURI)); //$NON-NLS-1$
			return false;
		}
		if (!state.mayBeBuilt()) {
			logger.warn(String.format("Skip %s: it has errors", mappingURI)); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
