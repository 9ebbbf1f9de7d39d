package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Holds the role and shared images for compartment collapse support
 */
public class CompartmentControllerEditPolicy {
	
	/** Role for installing by EditParts */
	public static final String ROLE = "CompartmentCollapsePolicy";	
	
	/**
	 * These are created once when the class loads and shared by every user, so no single user
	 * should dispose them.
	 */
	public static Image parameters = AbstractUIPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp", "icons/obj16/parameters16x16.png").createImage();
	public static Image mdLinks = AbstractUIPlugin.imageDescriptorFromPlugin("com.zenriza.gmf.process.diagram.non_rcp", "icons/obj16/mdLinks16x16.png").createImage();

}
