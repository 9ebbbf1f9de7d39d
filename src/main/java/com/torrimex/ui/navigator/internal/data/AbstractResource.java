/*
 * Base for navigator resources: holds a name, id, parent link and optional sort key, behaves as a
 * leaf with no children, and refuses rename and move unless a subclass overrides them.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.tools.Utils;

import java.util.Collection;
import java.util.Collections;

public abstract class AbstractResource implements IResource {

	protected String name;
	protected String resourceId;
	protected IResource parent;
	protected String order;

	protected AbstractResource(final String name, final IResource parent, final String resourceId) {
		this.name = name;
		this.parent = parent;
		this.resourceId = resourceId;
	}

	@Override
	public IResource getParent() {
		return this.parent;
	}

	@Override
	public String getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(final String id) {
		this.resourceId = id;
	}

	/**
	 * @return name without extension.
	 */
	public String getNameWithoutExtension() {
		return Utils.removeExtension(this.name);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(final String name) {
		this.name = name;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOrder() {
		// Sorting falls back to the display name when no explicit order was set, so unordered
		// items sort by name.
		return this.order != null ? this.order : this.getName();
	}

	@Override
	public Collection<IResource> getResources() {
		return Collections.<IResource> emptyList();
	}

	@Override
	public void dispose() {
		// Dropping the parent link is all disposal does here; getParent returns null afterwards.
		this.parent = null;
	}

	@Override
	public boolean rename(final String name) {
		// Throws on every call; subclasses that support renaming must override.
		throw new UnsupportedOperationException();
	}

	public boolean move(final String newParentResourceId) {
		throw new UnsupportedOperationException();
	}

}
