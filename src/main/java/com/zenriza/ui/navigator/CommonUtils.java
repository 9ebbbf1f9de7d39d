package com.zenriza.ui.navigator;

import com.torrimex.ui.navigator.internal.data.INavigatorStatus;

import org.eclipse.swt.graphics.Image;

/**
 * This class give utilities method needed by the navigator 
 */
public class CommonUtils {

	/**
	 * Return the decorated version of the baseImage
	 * @param baseImage
	 * @param withErrorDecoration
	 * @param withWarningDecoration
	 * @param resource
	 * @return
	 */
	public static Image getImageWithStatusDecoration(Image baseImage,boolean withErrorDecoration,boolean withWarningDecoration,INavigatorStatus resource) {
		// Error wins over warning: with both flags set only the error image is returned, and
		// resource is read only when a flag is set.
		if (withErrorDecoration) {
			return resource.getErrorImg();
		} else if (withWarningDecoration) {
			return resource.getWarningImg();
		}
		return baseImage;
	}

}
