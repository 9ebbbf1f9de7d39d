package com.zenriza.ui.conf.custom.tool;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

/**
 * Access to the configurations of the workspace and to the process templates.
 */
public final class ConfUtil {

	/** Workspace path of the configuration model (.cfc), in the global project. */
	public static final String CFC_PATH = "/global/configurations.cfc"; //$NON-NLS-1$

	private ConfUtil() {
	}

	/**
	 * @return the workspace path of the configuration model, as a relative URI (its string is the
	 *         path)
	 */
	public static URI getCfcURI() {
		return URI.createURI(CFC_PATH);
	}

	/**
	 * @return the process templates answering a criteria for a template instance of a mapping,
	 *         best first; empty when no template provider is running
	 */
	public static List<EObject> getTemplate(String criteria, EObject template) {
		ITemplateProvider provider = E4InjectorHelper.getService(ITemplateProvider.class);
		return provider == null ? Collections.<EObject> emptyList() : provider.getTemplate(criteria, template);
	}
}
