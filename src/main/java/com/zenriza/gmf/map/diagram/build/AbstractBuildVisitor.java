package com.zenriza.gmf.map.diagram.build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Abstract visitor implementation that supports visiting Model to retrieve
 * trigger an associated build
 *
 * 
 */
public class AbstractBuildVisitor{

	/**
	 * Filled by the visitors; being a HashSet, a file added twice is kept once.
	 */
	protected Collection<IFile> toBuild = new HashSet<IFile>();

	/**
	 * If the given IResource should be rebuild
	 * 
	 * @param file
	 *            The file
	 * @return {@code true} if the resource should be built, {@code false}
	 *         otherwise
	 */
	protected boolean requestBuild(IFile file) {
		// Files without an extension give null here, so they are never requested.
		if (file.getFileExtension() != null) {
			if(file.getFileExtension().equals("map") && file.exists()){
				return true;
			}
		}
		return false;
	}

	public Collection<IFile> getToBuild() {
		return toBuild;
	}
	
	/**
	 * Not supported: returns all related resource that needs to be built
	 * from this given resource that has been deleted
	 * 
	 * @param resource
	 *            Resource
	 * @return the list of resources to visit and, if requested, to build
	 */
	protected Collection<? extends IFile> getUsages(IFile resource) {
		List<IFile> l = new ArrayList<IFile>();
		// TODO If needed, model usages here


		return l;
	}

}
