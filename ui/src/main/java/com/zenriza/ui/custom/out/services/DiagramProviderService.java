package com.zenriza.ui.custom.out.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.emf.common.util.URI;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;

/**
 * The diagram provider service: the initializers are the {@link IDiagramResourceInitializer}
 * services, each registered with the file extension of its models (property "fileExtension").
 */
@Component(service = IDiagramProviderService.class)
public class DiagramProviderService implements IDiagramProviderService {

	/** Service property naming the file extension of the models of an initializer. */
	public static final String FILE_EXTENSION = "fileExtension"; //$NON-NLS-1$

	private final Map<String, IDiagramResourceInitializer> initializers = new ConcurrentHashMap<String, IDiagramResourceInitializer>();

	@Reference(cardinality = ReferenceCardinality.MULTIPLE, policy = ReferencePolicy.DYNAMIC)
	public void addInitializer(IDiagramResourceInitializer initializer, Map<String, Object> properties) {
		Object extension = properties.get(FILE_EXTENSION);
		if (extension != null) {
			initializers.put(extension.toString(), initializer);
		}
	}

	public void removeInitializer(IDiagramResourceInitializer initializer, Map<String, Object> properties) {
		Object extension = properties.get(FILE_EXTENSION);
		if (extension != null) {
			initializers.remove(extension.toString(), initializer);
		}
	}

	@Override
	public IDiagramResourceInitializer getInitializer(URI modelURI) {
		String extension = modelURI.trimFragment().fileExtension();
		return extension == null ? null : initializers.get(extension);
	}
}
