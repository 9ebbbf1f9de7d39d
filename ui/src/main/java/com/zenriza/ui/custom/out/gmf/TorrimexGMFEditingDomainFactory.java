package com.zenriza.ui.custom.out.gmf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ContentHandler;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.URIHandler;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.zenriza.ui.custom.out.Util;

/**
 * Creates the editing domains of the diagrams outside the editors (image generation, diagram
 * creation, navigators): their resource sets read the designer's models, following the workspace
 * files that override the internal resources, and keep the cross references of their objects.
 */
public class TorrimexGMFEditingDomainFactory {

	public static final TorrimexGMFEditingDomainFactory instanceGMF = new TorrimexGMFEditingDomainFactory();

	/**
	 * @return a new editing domain on a new resource set
	 */
	public TransactionalEditingDomain createEditingDomain() {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setURIConverter(new URIConverterProxy(resourceSet.getURIConverter()));
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain(resourceSet);
		Util.updateCrossReferenceAdapter(resourceSet);
		return domain;
	}

	/**
	 * URI converter of a resource set that also follows the workspace files overriding internal
	 * resources ({@link InternalResourceURIConverter}); everything else is left to the converter
	 * it wraps.
	 */
	public static class URIConverterProxy implements URIConverter {

		private static final InternalResourceURIConverter INTERNAL = new InternalResourceURIConverter();

		private final URIConverter wrapped;

		public URIConverterProxy(URIConverter wrapped) {
			this.wrapped = wrapped;
		}

		@Override
		public URI normalize(URI uri) {
			return INTERNAL.normalize(wrapped.normalize(uri));
		}

		@Override
		public Map<URI, URI> getURIMap() {
			return wrapped.getURIMap();
		}

		@Override
		public EList<URIHandler> getURIHandlers() {
			return wrapped.getURIHandlers();
		}

		@Override
		public URIHandler getURIHandler(URI uri) {
			return wrapped.getURIHandler(uri);
		}

		@Override
		public EList<ContentHandler> getContentHandlers() {
			return wrapped.getContentHandlers();
		}

		@Override
		public InputStream createInputStream(URI uri) throws IOException {
			return wrapped.createInputStream(normalize(uri));
		}

		@Override
		public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
			return wrapped.createInputStream(normalize(uri), options);
		}

		@Override
		public OutputStream createOutputStream(URI uri) throws IOException {
			return wrapped.createOutputStream(normalize(uri));
		}

		@Override
		public OutputStream createOutputStream(URI uri, Map<?, ?> options) throws IOException {
			return wrapped.createOutputStream(normalize(uri), options);
		}

		@Override
		public void delete(URI uri, Map<?, ?> options) throws IOException {
			wrapped.delete(normalize(uri), options);
		}

		@Override
		public Map<String, ?> contentDescription(URI uri, Map<?, ?> options) throws IOException {
			return wrapped.contentDescription(normalize(uri), options);
		}

		@Override
		public boolean exists(URI uri, Map<?, ?> options) {
			return wrapped.exists(normalize(uri), options);
		}

		@Override
		public Map<String, ?> getAttributes(URI uri, Map<?, ?> options) {
			return wrapped.getAttributes(normalize(uri), options);
		}

		@Override
		public void setAttributes(URI uri, Map<String, ?> attributes, Map<?, ?> options) throws IOException {
			wrapped.setAttributes(normalize(uri), attributes, options);
		}
	}
}
