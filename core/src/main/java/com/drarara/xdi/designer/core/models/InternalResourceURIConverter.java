package com.drarara.xdi.designer.core.models;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * URI converter of the resource sets reading designer models. The internal resources are the
 * models shipped in the bundle {@value #INTERNAL_RESOURCES_BUNDLE}; a workspace file having the
 * same file id overrides one of them. With overriding followed (the default), a URI of an
 * overridden internal resource is normalized to the URI of its overrider, so that the resource
 * set reads the overrider.
 */
public class InternalResourceURIConverter extends ExtensibleURIConverterImpl {

	/** The bundle holding the internal resources. */
	public static final String INTERNAL_RESOURCES_BUNDLE = "com.zenriza.environment"; //$NON-NLS-1$

	private final boolean followOverride;

	public InternalResourceURIConverter() {
		this(true);
	}

	/**
	 * @param followOverride false to read the internal resources themselves, even when they are
	 *            overridden
	 */
	public InternalResourceURIConverter(boolean followOverride) {
		this.followOverride = followOverride;
	}

	/**
	 * @return whether the URI is one of an internal resource
	 */
	public static boolean isInternalResource(URI uri) {
		return uri != null && uri.isPlatformPlugin() && uri.segmentCount() > 1
				&& INTERNAL_RESOURCES_BUNDLE.equals(uri.segment(1));
	}

	@Override
	public URI normalize(URI uri) {
		URI res = super.normalize(uri);
		if (followOverride && isInternalResource(res)) {
			ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
			String fileId = cache == null ? null : cache.getSourceId(res.trimFragment());
			if (fileId != null) {
				URI overrider = cache.findResourceURIByFileId(fileId);
				if (overrider != null && !overrider.equals(res.trimFragment())) {
					return res.hasFragment() ? overrider.appendFragment(res.fragment()) : overrider;
				}
			}
		}
		return res;
	}
}
