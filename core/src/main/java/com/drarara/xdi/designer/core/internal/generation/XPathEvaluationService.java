/*
 * Evaluates an expression against a model by loading the model into a new resource set, taking its
 * root object and calling that object's public evaluate(String) method through reflection. When
 * the bound synchronizer is a TaskSynchronizer, the evaluation runs through runIfFree, so it fails
 * with SynchronizerBusyException while a task holds the lock. With no synchronizer, or with
 * another implementation, it runs directly. Other failures come back as an error text instead of
 * an exception.
 */
package com.drarara.xdi.designer.core.internal.generation;

import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.services.IXPathEvaluationService;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;

/**
 * Evaluates an XPath expression on the document of a metadata model, through the evaluation of
 * its root node (its method <code>evaluate(String)</code>). An evaluation is refused while a task
 * of the synchronizer runs.
 */
@Component(service = IXPathEvaluationService.class)
public class XPathEvaluationService implements IXPathEvaluationService {

	/**
	 * Volatile because the dynamic reference is bound and unbound on other threads than the ones
	 * that evaluate.
	 */
	private volatile IGenerationService.ITaskSynchronizer synchronizer;

	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bindSynchronizer(IGenerationService.ITaskSynchronizer synchronizer) {
		this.synchronizer = synchronizer;
	}

	public void unbindSynchronizer(IGenerationService.ITaskSynchronizer synchronizer) {
		// Cleared only when the service being unbound is the current one, so an unbind that
		// arrives after a replacement bind keeps the newer service.
		if (this.synchronizer == synchronizer) {
			this.synchronizer = null;
		}
	}

	@Override
	public String evaluate(final URI modelURI, final String expression, final Map<Option, String> options)
			throws IGenerationService.SynchronizerBusyException {
		// Read once into a local, so an unbind between the type check and the call cannot change
		// the service used.
		IGenerationService.ITaskSynchronizer s = synchronizer;
		try {
			if (s instanceof TaskSynchronizer) {
				return ((TaskSynchronizer) s).runIfFree(() -> doEvaluate(modelURI, expression, options));
			}
			return doEvaluate(modelURI, expression, options);
		} catch (IGenerationService.SynchronizerBusyException ex) {
			// Caught before the generic handler, so the caller sees the busy state instead of an
			// error text.
			throw ex;
		} catch (Exception ex) {
			// The text names the EXPRESSION_SOURCE option when it is given, else the expression
			// itself; an exception without a message shows its toString.
			String source = options == null ? null : options.get(Option.EXPRESSION_SOURCE);
			return String.format("Error evaluating %s: %s", source == null ? expression : source, //$NON-NLS-1$
					ex.getMessage() == null ? ex.toString() : ex.getMessage());
		}
	}

	private String doEvaluate(URI modelURI, String expression, Map<Option, String> options) throws Exception {
		ResourceSet rs = new ResourceSetImpl();
		rs.setURIConverter(new InternalResourceURIConverter());
		try {
			// The fragment is dropped so the whole document is loaded; the object evaluated is the
			// resource root, not the object the fragment names.
			Resource r = rs.getResource(modelURI.trimFragment(), true);
			EObject root = EMFResourceUtil.getRootElement(r);
			if (root == null) {
				throw new IllegalArgumentException("Empty model " + modelURI); //$NON-NLS-1$
			}
			// getMethod finds public methods only; a root without a public evaluate(String) throws
			// NoSuchMethodException, which reaches the caller as error text.
			Method m = root.getClass().getMethod("evaluate", String.class); //$NON-NLS-1$
			try {
				Object res = m.invoke(root, expression);
				return res == null ? null : res.toString();
			} catch (InvocationTargetException ex) {
				// Unwraps the exception thrown inside evaluate so that its own message appears in
				// the error text; an Error cause stays wrapped.
				throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
			}
		} finally {
			// Every resource loaded during the evaluation, referenced ones included, is unloaded,
			// so the resource set holds no model content after the call.
			for (Resource r : rs.getResources().toArray(new Resource[0])) {
				r.unload();
			}
		}
	}
}
