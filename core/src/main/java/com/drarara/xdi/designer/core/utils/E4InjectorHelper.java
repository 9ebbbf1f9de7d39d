package com.drarara.xdi.designer.core.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Access of the designer classes to the services: the OSGi service registry, and E4 injection of
 * annotated fields. Out of an OSGi framework (plain Java runs), the services given to
 * {@link #registerStandaloneService(Class, Object)} answer instead.
 */
public final class E4InjectorHelper {

	private static final Map<Class<?>, Object> STANDALONE_SERVICES = new ConcurrentHashMap<Class<?>, Object>();

	private static IEclipseContext serviceContext;

	private E4InjectorHelper() {
	}

	private static BundleContext getBundleContext() {
		Bundle bundle = FrameworkUtil.getBundle(E4InjectorHelper.class);
		if (bundle == null) {
			return null;
		}
		return bundle.getBundleContext();
	}

	/**
	 * @return the service of that type with the highest ranking, or null
	 */
	public static <T> T getService(Class<T> clazz) {
		return getService(clazz, null);
	}

	/**
	 * @param filter an LDAP filter on the service properties, or null
	 * @return the matching service of that type with the highest ranking, or null
	 */
	public static <T> T getService(Class<T> clazz, String filter) {
		BundleContext ctx = getBundleContext();
		if (ctx != null) {
			try {
				Collection<ServiceReference<T>> refs = ctx.getServiceReferences(clazz, filter);
				if (!refs.isEmpty()) {
					List<ServiceReference<T>> sorted = new ArrayList<ServiceReference<T>>(refs);
					Collections.sort(sorted, Collections.reverseOrder());
					for (ServiceReference<T> ref : sorted) {
						T service = ctx.getService(ref);
						if (service != null) {
							return service;
						}
					}
				}
			} catch (InvalidSyntaxException ex) {
				throw new IllegalArgumentException(ex);
			}
		} else if (filter == null) {
			Object service = STANDALONE_SERVICES.get(clazz);
			if (service != null) {
				return clazz.cast(service);
			}
		}
		if (clazz == IWorkspace.class && EcorePlugin.IS_ECLIPSE_RUNNING) {
			return clazz.cast(ResourcesPlugin.getWorkspace());
		}
		return null;
	}

	/**
	 * Injects the annotated fields and methods of an object from the OSGi service context. Does
	 * nothing out of an OSGi framework.
	 */
	public static void inject(Object object) {
		IEclipseContext ctx = getServiceContext();
		if (ctx != null) {
			ContextInjectionFactory.inject(object, ctx);
		}
	}

	private static synchronized IEclipseContext getServiceContext() {
		if (serviceContext == null) {
			BundleContext ctx = getBundleContext();
			if (ctx != null) {
				serviceContext = EclipseContextFactory.getServiceContext(ctx);
			}
		}
		return serviceContext;
	}

	/**
	 * Gives the service of a type for the runs out of an OSGi framework.
	 *
	 * @param service the service, or null to remove it
	 */
	public static <T> void registerStandaloneService(Class<T> clazz, T service) {
		if (service == null) {
			STANDALONE_SERVICES.remove(clazz);
		} else {
			STANDALONE_SERVICES.put(clazz, service);
		}
	}
}
