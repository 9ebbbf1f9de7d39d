package com.torrimex.tpc.internal;

import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.torrimex.tpc.Case;
import com.torrimex.tpc.DocumentRoot;
import com.torrimex.tpc.ILevel;
import com.torrimex.tpc.Not;
import com.torrimex.tpc.Or;
import com.torrimex.tpc.PropertyState;
import com.torrimex.tpc.Template;
import com.torrimex.tpc.TestMode;
import com.torrimex.tpc.TpcPackage;
import com.torrimex.tpc.XpathEvaluation;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.osgi.service.component.annotations.Component;

/**
 * Finds the process templates answering a template criteria (<code>type=I-TP;trgProduct=…</code>,
 * one <code>name=value</code> a pair) in the template conditions (.tpc files) of the mapping's
 * project and of the global project, read afresh at each call. A case holds when all its
 * conditions hold and its enclosing cases hold: a property state compares the criteria value of
 * its name with its value, an and holds when all its children hold, an or when one does, a not when
 * they do not all hold. The templates of the cases that hold answer, those of the deepest cases
 * (the highest proof) first.
 */
@Component(service = ITemplateProvider.class)
public class TemplateProvider implements ITemplateProvider {

	/** The project whose template conditions serve every mapping. */
	private static final String GLOBAL_PROJECT = "global"; //$NON-NLS-1$

	private static final Logger logger = LogManager.getLogger(TemplateProvider.class);

	@Override
	public List<EObject> getTemplate(String criteria, EObject context) {
		Properties properties = new Properties();
		try {
			properties.load(new StringReader(criteria == null ? "" : criteria.replace(';', '\n'))); //$NON-NLS-1$
		} catch (IOException e) {
			logger.warn("Unreadable template criteria {}", criteria, e); //$NON-NLS-1$
		}
		List<Template> found = new ArrayList<Template>();
		ResourceSet resourceSet = new ResourceSetImpl();
		for (IFile file : getConditionFiles(context)) {
			try {
				Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
				for (EObject o : resource.getContents()) {
					if (o instanceof DocumentRoot && ((DocumentRoot) o).getConf() != null) {
						collect(((DocumentRoot) o).getConf().getCase(), properties, found);
					}
				}
			} catch (RuntimeException e) {
				logger.warn("Template conditions {} not read", file.getFullPath(), e); //$NON-NLS-1$
			}
		}
		// a stable sort: the templates of one proof keep the order of the files
		found.sort(Comparator.comparingInt(Template::getProof).reversed());
		List<EObject> templates = new ArrayList<EObject>();
		for (Template t : found) {
			EObject ref = (EObject) t.eGet(TpcPackage.Literals.TEMPLATE__REF, false);
			if (ref != null) {
				ref = EcoreUtil.resolve(ref, context == null ? t : context);
				if (!templates.contains(ref)) {
					templates.add(ref);
				}
			}
		}
		return templates;
	}

	/**
	 * @return the .tpc files of the project of the context's resource and of the global project,
	 *         out of the build and diagram folders
	 */
	private static List<IFile> getConditionFiles(EObject context) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Set<IProject> projects = new LinkedHashSet<IProject>();
		Resource resource = context == null ? null : context.eResource();
		if (resource != null && resource.getURI() != null && resource.getURI().isPlatformResource()) {
			projects.add(root.getProject(URI.decode(resource.getURI().segment(1))));
		}
		projects.add(root.getProject(GLOBAL_PROJECT));
		List<IFile> files = new ArrayList<IFile>();
		for (IProject p : projects) {
			if (p.isOpen()) {
				try {
					p.accept(r -> {
						if (r.getType() == IResource.FOLDER) {
							return !("indy.build".equals(r.getName()) || "indy.diagram".equals(r.getName())); //$NON-NLS-1$ //$NON-NLS-2$
						}
						if (r.getType() == IResource.FILE && "tpc".equals(r.getFileExtension())) { //$NON-NLS-1$
							files.add((IFile) r);
						}
						return true;
					});
				} catch (CoreException e) {
					logger.warn("Template conditions of {} not listed", p.getName(), e); //$NON-NLS-1$
				}
			}
		}
		return files;
	}

	/**
	 * Adds the templates of the cases that hold, and of the cases they hold that hold.
	 */
	private static void collect(List<? extends Case> cases, Properties criteria, List<Template> found) {
		for (Case c : cases) {
			if (all(c.getChildren(), criteria)) {
				found.addAll(c.getTemplate());
				collect(c.getCase(), criteria, found);
			}
		}
	}

	private static boolean all(Iterator<ILevel> conditions, Properties criteria) {
		while (conditions.hasNext()) {
			if (!holds(conditions.next(), criteria)) {
				return false;
			}
		}
		return true;
	}

	private static boolean holds(ILevel condition, Properties criteria) {
		if (condition instanceof PropertyState) {
			PropertyState state = (PropertyState) condition;
			boolean equals = Objects.equals(state.getValue(), criteria.getProperty(state.getName()));
			return state.getMode() == TestMode.NOT_EQUALS ? !equals : equals;
		}
		if (condition instanceof XpathEvaluation) {
			// what an xpath evaluation is evaluated on is not known here: it never holds
			logger.warn("The xpath evaluation {} of a template condition is not evaluated", ((XpathEvaluation) condition).getName()); //$NON-NLS-1$
			return false;
		}
		if (condition instanceof Or) {
			for (Iterator<ILevel> it = condition.getChildren(); it.hasNext();) {
				if (holds(it.next(), criteria)) {
					return true;
				}
			}
			return false;
		}
		if (condition instanceof Not) {
			return !all(condition.getChildren(), criteria);
		}
		return all(condition.getChildren(), criteria);
	}
}
