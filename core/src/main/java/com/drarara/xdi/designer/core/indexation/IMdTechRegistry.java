package com.drarara.xdi.designer.core.indexation;

import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * Index of the technology files and of the metadata files by the type of their root node.
 */
public interface IMdTechRegistry {

	/**
	 * @return the technology files
	 */
	List<URI> getTechUris();

	/**
	 * @return the metadata files
	 */
	List<URI> getAllMdURI();

	/**
	 * @param defType the type (level code) of a metadata root node
	 * @return the metadata files whose root node is of that type
	 */
	List<URI> getMdUriFor(String defType);
}
