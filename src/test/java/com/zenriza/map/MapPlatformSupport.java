package com.zenriza.map;

import com.drarara.xdi.designer.core.services.ITemplateProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

/**
 * Workspace set-up of the mapping tests that run inside the designer's runtime: a project "P"
 * holding the technology and metadata of {@link MapTestSupport}.
 */
public final class MapPlatformSupport {

	/** The process templates the test's template provider answers, whatever the criteria. */
	public static final List<EObject> TEMPLATES = new ArrayList<>();

	private MapPlatformSupport() {
	}

	private static ServiceRegistration<ITemplateProvider> templateProvider;

	/**
	 * Registers a process template provider answering {@link #TEMPLATES}, ranked above the
	 * product's (which reads the template conditions of the projects).
	 */
	public static void templateProvider() {
		BundleContext ctx = FrameworkUtil.getBundle(MapPlatformSupport.class).getBundleContext();
		if (templateProvider == null) {
			templateProvider = ctx.registerService(ITemplateProvider.class, (criteria, context) -> new ArrayList<>(TEMPLATES),
					new Hashtable<>(Collections.singletonMap(Constants.SERVICE_RANKING, 100)));
		}
	}

	/**
	 * Removes the provider of {@link #templateProvider()}: the product's answers again.
	 */
	public static void removeTemplateProvider() {
		if (templateProvider != null) {
			templateProvider.unregister();
			templateProvider = null;
		}
	}

	public static IProject project(String name) throws Exception {
		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!p.exists()) {
			p.create(null);
		}
		p.open(null);
		write(p, "demo.tech", MapTestSupport.TECH); //$NON-NLS-1$
		write(p, "demo.md", MapTestSupport.MD); //$NON-NLS-1$
		return p;
	}

	public static IFile write(IProject p, String path, String content) throws Exception {
		IFile f = p.getFile(path);
		ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
		if (f.exists()) {
			f.setContents(in, true, false, null);
		} else {
			f.create(in, true, null);
		}
		return f;
	}

	/**
	 * @return the mapping, loaded in a new transactional editing domain (with its batch
	 *         validation)
	 */
	public static Map load(IFile file) {
		ResourceSet rs = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain().getResourceSet();
		return ((DocumentRoot) rs.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true).getContents().get(0)).getMap();
	}
}
