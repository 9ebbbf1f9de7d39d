package com.zenriza.gmf.map.diagram.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

/**
 * The mappings that the project builder's delta visitor queues for a change of the project.
 */
public class DeltaBuildVisitorTest {

	/** Project-relative paths of the files that exist in the project P. */
	private final Set<String> existing = new HashSet<String>(Arrays.asList("m.map")); //$NON-NLS-1$

	@Test
	public void aRemovedBuiltFileQueuesItsMappingAndAnAddedOneNothing() throws Exception {
		DeltaBuildVisitor removed = new DeltaBuildVisitor();
		delta(project(), IResourceDelta.CHANGED,
				delta(resource(IFolder.class, "indy.build"), IResourceDelta.CHANGED, //$NON-NLS-1$
						delta(resource(IFile.class, "indy.build/m.md"), IResourceDelta.REMOVED))).accept(removed); //$NON-NLS-1$
		assertEquals(Collections.singleton(resource(IFile.class, "m.map")), new HashSet<Object>(removed.getToBuild())); //$NON-NLS-1$

		// the build's own output queues no build again
		DeltaBuildVisitor added = new DeltaBuildVisitor();
		delta(project(), IResourceDelta.CHANGED,
				delta(resource(IFolder.class, "indy.build"), IResourceDelta.CHANGED, //$NON-NLS-1$
						delta(resource(IFile.class, "indy.build/m.md"), IResourceDelta.ADDED))).accept(added); //$NON-NLS-1$
		assertTrue(added.getToBuild().toString(), added.getToBuild().isEmpty());
	}

	private IProject project() {
		return resource(IProject.class, ""); //$NON-NLS-1$
	}

	/** A resource of the project P at that project-relative path. */
	private <T extends IResource> T resource(final Class<T> type, final String path) {
		final IPath p = new Path(path);
		InvocationHandler h = (proxy, method, args) -> {
			switch (method.getName()) {
			case "getType": //$NON-NLS-1$
				return type == IFile.class ? IResource.FILE : type == IFolder.class ? IResource.FOLDER : IResource.PROJECT;
			case "getName": //$NON-NLS-1$
				return type == IProject.class ? "P" : p.lastSegment(); //$NON-NLS-1$
			case "getProjectRelativePath": //$NON-NLS-1$
				return p;
			case "getFileExtension": //$NON-NLS-1$
				return type == IFile.class ? p.getFileExtension() : null;
			case "exists": //$NON-NLS-1$
				return type != IFile.class || existing.contains(p.toString());
			case "getProject": //$NON-NLS-1$
				return project();
			case "findMember": //$NON-NLS-1$
				String member = new Path(String.valueOf(args[0])).makeRelative().toString();
				return existing.contains(member) ? resource(IFile.class, member) : null;
			case "equals": //$NON-NLS-1$
				return args[0] != null && Proxy.isProxyClass(args[0].getClass()) && args[0].toString().equals(proxy.toString());
			case "hashCode": //$NON-NLS-1$
				return proxy.toString().hashCode();
			case "toString": //$NON-NLS-1$
				return type.getSimpleName() + " /P/" + p; //$NON-NLS-1$
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		};
		return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { type }, h));
	}

	/** A delta of that kind on the resource, its children visited when the visitor asks for them. */
	private static IResourceDelta delta(final IResource resource, final int kind, final IResourceDelta... children) {
		final List<IResourceDelta> kids = Arrays.asList(children);
		return (IResourceDelta) Proxy.newProxyInstance(DeltaBuildVisitorTest.class.getClassLoader(),
				new Class<?>[] { IResourceDelta.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getResource": //$NON-NLS-1$
						return resource;
					case "getKind": //$NON-NLS-1$
						return kind;
					case "accept": //$NON-NLS-1$
						if (((IResourceDeltaVisitor) args[0]).visit((IResourceDelta) proxy)) {
							for (IResourceDelta c : kids) {
								c.accept((IResourceDeltaVisitor) args[0]);
							}
						}
						return null;
					case "hashCode": //$NON-NLS-1$
						return System.identityHashCode(proxy);
					case "equals": //$NON-NLS-1$
						return proxy == args[0];
					case "toString": //$NON-NLS-1$
						return "delta " + resource; //$NON-NLS-1$
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
