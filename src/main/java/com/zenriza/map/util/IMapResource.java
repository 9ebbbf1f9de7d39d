package com.zenriza.map.util;

import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Map resource contract: model loading state, upgrade behaviour, and access to the map API and the
 * metadata resource stored in the map.
 */
public interface IMapResource {

	/**
	 * Key for a load option.
	 */
	public static final String LOAD_OPTION_FAIL_ON_CURRENT_INTERNAL_VERSION = "com.zenriza.gmf.map.LOAD_OPTION_FAIL_ON_CURRENT_INTERNAL_VERSION";
	@Deprecated
	public static final String INTERNAL_VERSION_1 = "1";
	@Deprecated
	public static final String INTERNAL_VERSION_2 = "2";
	@Deprecated
	public static final String INTERNAL_VERSION_3 = "3";
	@Deprecated 
	public static final String INTERNAL_VERSION_4 = "4";
	@Deprecated
	public static final String INTERNAL_VERSION_5 = "5";
	@Deprecated
	public static final String INTERNAL_VERSION_6 = "6";
	@Deprecated
	public static final String INTERNAL_VERSION_7 = "7";
	public static final String INTERNAL_VERSION_8 = "8";

	/**
	 * Always points at the newest internal version. Every older constant is deprecated.
	 */
	public static final String INTERNAL_VERSION = INTERNAL_VERSION_8;

	/**
	 * Because it extends IOException, it can be thrown through load methods that only declare
	 * IOException.
	 */
	class NoUpgradeNecessaryException extends IOException {
	}

	public boolean autoUpgradeModel();
	
	public IMapReferencesSynchronizer getReferenceSynchronizer();
	
	public boolean isS17Version();

	public void setDirtyOnLoad();
	
	/**
	 * Indicates whether MAP is loaded or not.
	 */
	public boolean isLoaded();
	
	/**
	 * Indicates whether MAP is loading or not.
	 */
	public boolean isLoading();

	public IMapAPI getMapAPI();
	
	/**
	 * Get the metadata eResource Stored in the map
	 * 
	 * @return the metadata resource
	 */
	public Resource getMdResource();

	/**
	 * @return the URI of the process file the build of this map writes
	 */
	public URI getProcURI();

	/**
	 * @return the URI of the metadata file the build of this map writes
	 */
	public URI getMdURI();

}
