package com.drarara.xdi.designer.core.internal.generation;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.IInternalResourceRegistry;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;

/**
 * The internal resources are the models of the bundle
 * {@value InternalResourceURIConverter#INTERNAL_RESOURCES_BUNDLE}. The builds reference them by
 * file, so their files are extracted (when the bundle is a jar) before a build.
 */
@Component(service = IInternalResourceRegistry.class)
public class InternalResourceRegistry implements IInternalResourceRegistry {

	private static final List<String> EXTENSIONS = Arrays.asList("md", "tech", "tech_ext", "proc", "map"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	@Override
	public void generateInternalResourceFiles() {
		if (!Platform.isRunning()) {
			return;
		}
		Bundle b = Platform.getBundle(InternalResourceURIConverter.INTERNAL_RESOURCES_BUNDLE);
		if (b == null) {
			return;
		}
		for (String ext : EXTENSIONS) {
			Enumeration<URL> entries = b.findEntries("/", "*." + ext, true); //$NON-NLS-1$ //$NON-NLS-2$
			while (entries != null && entries.hasMoreElements()) {
				URL entry = entries.nextElement();
				try {
					FileLocator.toFileURL(entry);
				} catch (IOException ex) {
					Platform.getLog(InternalResourceRegistry.class).error("Cannot extract " + entry, ex); //$NON-NLS-1$
				}
			}
		}
	}
}
