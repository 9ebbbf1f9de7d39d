/*
 * Turns a process tool descriptor's large or small icon into a JFace image descriptor. Both
 * getters hand the icon and a default path to one resolver: raw icon bytes are decoded into a
 * shared registry, created lazily under a lock and keyed by the icon key, and other keys are read
 * as platform URLs. An exception on either branch falls back to the default path, read as
 * "/pluginId/path".
 */
package com.zenriza.gmf.proc.provider.custom;

import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/*
 * Provide a Large and SmallImage denoting an ActionProcessRef
 * 
 * This is used in ActionProcessRef when it references a tool
 * 
 * When not, it's a simple ActionProcessRef
 */
public enum ToolImageProvider {

	INSTANCE;

	public ImageDescriptor getLargeImageDescriptor(ProcessToolDescriptor desc) {
		return getImageDescriptor(desc.getLargeIcon(),
				desc.getDefaultLargeIconPath());
	}

	public ImageDescriptor getSmallImageDescriptor(ProcessToolDescriptor desc) {
		return getImageDescriptor(desc.getSmallIcon(),
				desc.getDefaultSmallIconPath());
	}

	/**
	 * Only "platform" URLs resolve; e.g. "platform:/plugin/org.x/icons/a.png" yields URI path
	 * "/plugin/org.x/icons/a.png", so segment 1 is the plug-in id "org.x" and "/icons/a.png" the
	 * image path; other protocols give null.
	 */
	private ImageDescriptor findImageDescriptor(java.net.URL url) {
		if (url.getProtocol().equals("platform")) { //$NON-NLS-1$
			URI uri = URI.createPlatformPluginURI(url.getPath().replace(
					"plugin/", ""), true); //$NON-NLS-1$ //$NON-NLS-2$
			IPath p = new Path(uri.path());
			return AbstractUIPlugin.imageDescriptorFromPlugin(p.segment(1),
					p.removeFirstSegments(2).makeAbsolute().toString());
		}
		return null;
	}

	private ImageDescriptor getImageDescriptor(ProcessToolDescriptor.IconDescriptor desc,
			String defaultIconPath) {
		synchronized (lock) {
			if (images == null) {
				images = new ImageRegistry();
			}
		}
		try {
			if (desc != null) {
				if (desc.isRaw()) {
					Image img = new Image(Display.getDefault(),
							new ByteArrayInputStream(desc.getIconData()));
					// ImageRegistry.put rejects a key that is already present, so the old entry is
					// removed first and a re-read icon replaces it.
					images.remove(desc.getKey());
					images.put(desc.getKey(), img);
					return images.getDescriptor(desc.getKey());
				} else {
					// A key that parses but is not a platform URL returns null here; only an
					// exception reaches the default path.
					return findImageDescriptor(new java.net.URL(desc.getKey()));
				}

			}
		} catch (Exception e) {
			// Use default
		}
		return findImageDescriptor(defaultIconPath);
	}

	private static ImageDescriptor findImageDescriptor(String path) {
		IPath p = new Path(path);
		if (p.isAbsolute() && p.segmentCount() > 1) {
			return AbstractUIPlugin.imageDescriptorFromPlugin(p.segment(0),
					p.removeFirstSegments(1).makeAbsolute().toString());
		}
		return null;
	}

	private static ImageRegistry images = null;
	private static Object lock = new Object();

}
