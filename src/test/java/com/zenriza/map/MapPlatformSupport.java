package com.zenriza.map;

import com.drarara.xdi.designer.core.services.ITemplateProvider;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * Workspace set-up of the mapping tests that run inside the designer's runtime: a project "P"
 * holding the technology and metadata of {@link MapTestSupport}.
 */
public final class MapPlatformSupport {

	/** The process templates the test's template provider answers, whatever the criteria. */
	public static final List<EObject> TEMPLATES = new ArrayList<>();

	private MapPlatformSupport() {
	}

	/**
	 * Registers the process template provider (the product leaves it to the template library):
	 * it answers {@link #TEMPLATES}.
	 */
	public static void templateProvider() {
		BundleContext ctx = FrameworkUtil.getBundle(MapPlatformSupport.class).getBundleContext();
		if (ctx.getServiceReference(ITemplateProvider.class) == null) {
			ctx.registerService(ITemplateProvider.class, (criteria, context) -> new ArrayList<>(TEMPLATES), null);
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
