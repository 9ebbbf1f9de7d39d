/*
 * Creates an optional additional control builder for a UI control descriptor from one of the
 * descriptor's hints. The hint is read as a platform plugin URI: segment 1 selects the bundle and
 * segment 2 names the class. That class is loaded through the bundle's own class loader and
 * instantiated with its no-argument constructor. A load or creation failure is logged and yields
 * null.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.service.log.LogService;

class AdditionalControlBuilderHelper{

	private AdditionalControlBuilderHelper(){}

	public static UIControlDescriptor.IAddtionalControlBuilder getBuilder(UIControlDescriptor desc){
		final String hint = desc.getHint("com.zenriza.ui.custom.out.common.properties.hint.additionalControlBuilder");
		UIControlDescriptor.IAddtionalControlBuilder res = null;
		if(hint != null){
			final URI uri = URI.createURI(hint);
			if(uri.isPlatformPlugin()){
				final String pluginId = uri.segment(1);
				final Bundle b = Platform.getBundle(pluginId);
				// A missing bundle, or a bundle that gives no wiring, leaves the result null
				// without logging anything.
				final BundleWiring w = b == null ? null : b.adapt(BundleWiring.class);
				if(w != null){
					try{
						final Class c = w.getClassLoader().loadClass(uri.segment(2));
						res = (UIControlDescriptor.IAddtionalControlBuilder) c.newInstance();
					}catch(final Exception ex){
						E4InjectorHelper
								.getService(LogService.class)
								.getLogger(
										FrameworkUtil.getBundle(AdditionalControlBuilderHelper.class).getSymbolicName())
								.error("Failed to handle IAddtionalControlBuilder hint=" + hint, ex);
					}
				}
			}
		}
		// Null when the hint is absent, is not a platform plugin URI, or the bundle or class
		// cannot be used.
		return res;
	}
}
