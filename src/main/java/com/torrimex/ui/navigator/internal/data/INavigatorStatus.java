/*
 * Contract for navigator resources carrying warning and error flags: it supplies decorator and
 * status images, recomputes status, optionally forced and passed up to the parent, and reports
 * children's status.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.ui.common.resource.IResource;

import java.util.Map;
import java.util.Set;

import org.eclipse.swt.graphics.Image;

public interface INavigatorStatus extends IResource {

	public Image getDecorator(Image existingImage);

	public Image getErrorImg();

	public Image getWarningImg();

	public void updateStatus(boolean force, boolean updateParent);

	public void setWarning(boolean warning);

	public void setError(boolean warning);

	public boolean isWarning();

	public boolean isError();

	public Map<String, Set<String>> getChildrensStatus();

}
