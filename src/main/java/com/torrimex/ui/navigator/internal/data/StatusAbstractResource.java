/*
 * Leaf resource holding two independent flags, error and warning, both false at construction.
 * getDecorator passes them to CommonUtils to overlay status on the base image. Subclasses define
 * updateStatus, and getChildrensStatus returns null because a leaf tracks no children.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.resource.IResource;
import com.zenriza.ui.navigator.CommonUtils;

import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

/**
 * <p>Add status to an {@link AbstractResource}<p> 
 * <li>Implemented status : DEFAULT, WARNING, ERROR
 * 
 */

public abstract class StatusAbstractResource extends AbstractResource implements INavigatorStatus {

	private boolean isWarning;
	private boolean isError;
	

	public StatusAbstractResource(String name, IResource parent, String resourceId) {
		super(name, parent, resourceId);
		this.isWarning = false;
		this.isError = false;
	}

	
	@Override
	public Image getDecorator(Image baseImage) {
		return CommonUtils.getImageWithStatusDecoration(baseImage, this.isError, this.isWarning,this);
	}

	public abstract void updateStatus(boolean cascading, boolean load);
		

	public Map<String,Set<String>> getChildrensStatus(){
		return null;
	}
	
	public void setWarning(boolean warning) {
		this.isWarning = warning;
		
	}
	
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
