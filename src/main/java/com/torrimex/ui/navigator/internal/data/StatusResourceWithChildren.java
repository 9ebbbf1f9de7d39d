/*
 * Container version of the status resource, with the same error and warning flags and decoration.
 * It adds a map whose "error" and "warning" keys each start with an empty set of strings, exposed
 * through getChildrensStatus for subclasses to fill.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.navigator.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * <p>Add status to a {@link ResourceWithChildren}</p>
 * <p/>
 * <li> Add a map representing references, regarding states of his children
 *
 */

public abstract class StatusResourceWithChildren extends ResourceWithChildren implements INavigatorStatus {

	private boolean isWarning;
	private boolean isError;
	private Map<String,Set<String>> childrensStatus = new HashMap<>();


	public StatusResourceWithChildren(String name, IResource parent, String resourceId) {
		super(name, parent, resourceId);
		// Both keys exist from construction, so get("error") and get("warning") never return null
		// unless a caller removes them.
		childrensStatus.put("error", new HashSet<String>());
		childrensStatus.put("warning", new HashSet<String>());
	}


	public Map<String,Set<String>> getChildrensStatus(){
		// Returns the live map, not a copy, so changes made by callers show up in this node.
		return this.childrensStatus;
	}

	@Override
	public Image getDecorator(Image baseImage) {
		return CommonUtils.getImageWithStatusDecoration(baseImage, this.isError, this.isWarning,this);
	}

	public abstract void updateStatus(boolean cascading, boolean load) ;

	@Override
	public void setWarning(boolean warning) {
		this.isWarning = warning;
	}

	@Override
	public void setError(boolean error) {
		this.isError = error;
	}

	@Override
	public boolean isWarning() {
		return isWarning;
	}

	@Override
	public boolean isError() {
		return isError;
	}

}
