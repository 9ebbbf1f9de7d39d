package com.zenriza.ui.common.resource;

import java.util.Collection;
import java.util.Map;

import org.eclipse.ui.IWorkbenchPage;

/**
 * A node of the navigators: a named resource with an id, a parent and children, that can be
 * synchronized with its source and opened in an editor.
 */
public interface IResource {

	public String getName();

	public void setName(String name);

	/**
	 * @return the id of the resource, unique among the children of its parent
	 */
	public String getResourceId();

	/**
	 * @return the parent resource, or null for a root
	 */
	public IResource getParent();

	/**
	 * @return the children, or null for a leaf
	 */
	public Collection<IResource> getResources();

	/**
	 * Reads the resource again from its source.
	 * 
	 * @param deeply
	 *            true to synchronize the children too
	 */
	public void synchronize(boolean deeply);

	/**
	 * Reads the resource again from its source; the request information is not used by the
	 * resources that take none.
	 */
	public default void synchronize(boolean deeply, Map<?, ?> requestInfo) {
		synchronize(deeply);
	}

	/**
	 * Opens the resource in its editor.
	 * 
	 * @return whether an editor was opened
	 */
	public boolean openEditor(IWorkbenchPage activePage, String actionId);

	public boolean rename(String name);

	/**
	 * Releases the resource; it is no more used afterwards.
	 */
	public void dispose();

}
