package com.zenriza.test;

import java.util.function.Supplier;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Registers models for plain JUnit (no OSGi) the way the generated_package, factory_override and
 * extension_parser extensions of plugin.xml register them in the product.
 */
public final class EmfRegistration {

	private EmfRegistration() {
	}

	/**
	 * Registers the package under its namespace URI, created on first use, and the factory that
	 * overrides its generated one. Must run before the package's eINSTANCE is first read.
	 */
	public static void register(String nsURI, Supplier<EPackage> ePackage, Supplier<EFactory> factoryOverride) {
		if (EPackage.Registry.INSTANCE.get(nsURI) instanceof EPackage) {
			return;
		}
		EPackage.Registry.INSTANCE.put(nsURI, new EPackage.Descriptor() {
			@Override
			public EPackage getEPackage() {
				return ePackage.get();
			}

			@Override
			public EFactory getEFactory() {
				return factoryOverride.get();
			}
		});
	}

	/**
	 * Registers a resource factory for a file extension.
	 */
	public static void parser(String extension, Resource.Factory factory) {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent(extension, factory);
	}
}
