/*
 * Upgrades mapping models and their diagrams by loading each one into a shared transactional
 * resource set and saving it back. upgradeModels sets the resource set's URI converter and load
 * options once. It then calls forceSave for each mapping URI and gathers every failure into one
 * exception, thrown after the loop. forceSave skips models whose cached internal version is 8 or
 * more, loads the mapping, lets upgradeDiagram expand collapsed compartments in the diagram, and
 * saves the mapping. It then empties the resource set so the next model starts from nothing
 * loaded.
 */
package com.zenriza.map.util.upgrade;

import com.zenriza.map.util.IMapResource;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IModelUpgrader;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.DrawerStyle;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferencePolicy;

@Component(service = { IModelUpgrader.class }, property = { "type=map" })
public class MappingUpgrader implements IModelUpgrader {

	// Diagram view types hidden when their collapsed container gets expanded
	private static final List<String> HIDDEN_DIAGRAM_VIEW = Collections
			.unmodifiableList(Arrays.asList(new String[] { "7002", "5008", "7007", "7004", "5009" }));

	// Save options shared by mapping and diagram saves; they are filled once in the static block
	// below.
	private static final HashMap<String, Object> saveOptions = new HashMap<String, Object>();
	static {
		saveOptions.put("ENCODING", "UTF-8");
		saveOptions.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, null);
	}

	@Override
	public void upgradeModels(Collection<URI> mappingModels, Map<Object, Object> upgradeInformations, PrintWriter out,
			boolean trace) throws Exception {

		// One editing domain serves every model in the batch; forceSave unloads and clears its
		// resources after each model, so models do not pile up in memory across iterations.
		TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE
				.createEditingDomain();

		ResourceSet rs = editingDomain.getResourceSet();

		rs.setURIConverter(new InternalResourceURIConverter());
		
		// Load options are set on the shared resource set, so they apply to every mapping and
		// diagram loaded during this call.
		rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);
		rs.getLoadOptions().put(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION, Boolean.TRUE);
		rs.getLoadOptions().put("com.zenriza.gmf.map.LOAD_OPTION_FAIL_ON_CURRENT_INTERNAL_VERSION", Boolean.TRUE);
		StringBuilder b = new StringBuilder();
		// A failing model does not stop the batch: its message is appended and the loop goes on.
		// For example, two failures out of five models give one exception listing both, after the
		// other three were processed.
		for (URI r : mappingModels) {
			try {
				forceSave(r, editingDomain, out, trace);
			} catch (Exception ex) {
				// The reported location is the model URI with its last segment removed.
				b.append("Failed to upgrade " + r.trimSegments(1) + "because of : " + ex.getMessage() + "\n");
			}
		}
		if (b.length() > 0) {
			throw new Exception("Some mapping could not be upgraded:\n" + b.toString());
		}

	}

	// Dynamic reference: the cache service can be replaced or withdrawn at runtime, and unbind
	// sets the field back to null.
	@Reference(policy = ReferencePolicy.DYNAMIC)
	public void bind(ICacheService s) {
		this.cacheService = s;
	}

	public void unbind(ICacheService s) {
		this.cacheService = null;
	}

	private ICacheService cacheService;

	private Logger logger = LogManager.getLogger(MappingUpgrader.class);
	@Reference
	private XDIModelURIResolver uriResolver;
	/**
	 * Expands the collapsed compartments of the mapping diagram and hides the
	 * views whose type is listed in HIDDEN_DIAGRAM_VIEW.
	 *
	 * @param mappingURI
	 * @param editingDomain
	 */
	private void upgradeDiagram(URI mappingURI, TransactionalEditingDomain editingDomain) {
		
		// Declared outside the try so the error log can name the diagram once it is known, and
		// fall back to the mapping URI when getDiagramURI itself failed.
		URI diagramURI=null;
		try {
			diagramURI = URIUtils.getDiagramURI(mappingURI);
			// A mapping without a diagram file is left as it is.
			if (!uriResolver.exists(diagramURI)) {
				return;
			}
			Resource diagram = editingDomain.getResourceSet().getResource(diagramURI, true);

			// expand all collapsed drawerStyles

			final TreeIterator<EObject> it = diagram.getAllContents();
			// Collected into a set, so a container holding several collapsed drawer styles is
			// visited only once.
			Set<EObject> collapsed = StreamSupport.stream(((Iterable<EObject>) () -> it).spliterator(), false)
					.filter(o -> (o instanceof DrawerStyle) && ((DrawerStyle) o).isCollapsed())
					.map(EObject::eContainer).collect(Collectors.toSet());

			CompoundCommand cc = new CompoundCommand();
			for (EObject o : collapsed) {

				// Only direct children of each container are changed: collapsed drawer styles are
				// expanded, and sibling views whose type is listed are hidden.
				o.eContents().forEach(v -> {
					if ((v instanceof DrawerStyle) && ((DrawerStyle) v).isCollapsed()) {
						cc.append(new SetCommand(editingDomain, (DrawerStyle) v,
								NotationPackage.eINSTANCE.getDrawerStyle_Collapsed(), false));
					}

					if ((v instanceof View) && HIDDEN_DIAGRAM_VIEW.contains((((View) v).getType()))) {

						cc.append(new SetCommand(editingDomain, v, NotationPackage.eINSTANCE.getView_Visible(),
								false));
					}

				});

			}
			// Running through the command stack keeps the changes inside the editing domain; the
			// diagram is saved only when at least one command was appended.
			editingDomain.getCommandStack().execute(cc);
			if (!cc.isEmpty()) {
				diagram.save(saveOptions);
			}

		} catch (Exception ex) {
			// Diagram failures are logged and swallowed, so forceSave still saves the mapping
			// itself.
			logger.error("Failed to upgrade MappingDiagram {}",
					diagramURI == null ? mappingURI.toPlatformString(true) : diagramURI.toPlatformString(true), ex);
			return;
		}

	}

	private void forceSave(URI uri, TransactionalEditingDomain editingDomain, PrintWriter out, boolean trace)
			throws Exception {
		if (uri == null) {
			return;
		}

		// Models whose cached internal version is 8 or above are skipped without loading; a null
		// state or null version means the model is loaded. A non-numeric version makes
		// Integer.valueOf throw, which upgradeModels records as a failure.
		ICacheService.SourceState st = cacheService.getSourceState(uri);

		if ((st != null) && (st.getInternalVersion() != null)
				&& (Integer.valueOf("8").intValue() <= Integer.valueOf(st.getInternalVersion()).intValue())) {
			trace(trace, out, String.format("Skip %s because version is already %s", uri.toPlatformString(true),
					st.getInternalVersion()));
			return;
		}

		Resource r = null;
		try {
			// The mapping is loaded before upgradeDiagram so both share the resource set; the
			// diagram is saved inside upgradeDiagram, the mapping right after.
			r = editingDomain.getResourceSet().getResource(uri, true);
			upgradeDiagram(uri, editingDomain);
			trace(trace, out, String.format("Upgrading Mapping %s", uri.toPlatformString(true)));

			r.save(saveOptions);
			trace(trace, out, String.format("Upgraded Mapping %s", uri.toPlatformString(true)));

		} catch (IMapResource.NoUpgradeNecessaryException e) {
			// Skipped
		} catch (WrappedException ex) {
			// getResource reports load failures wrapped, so the cause is inspected: an up-to-date
			// model is only traced, anything else is rethrown.
			if (ex.exception() instanceof IMapResource.NoUpgradeNecessaryException) {
				trace(trace, out, "skipped because uptodate" + uri.toPlatformString(true));

			} else {
				trace(trace, out,
						String.format("Failed to upgrade Mapping %s:%s", uri.toPlatformString(true), ex.exception()));
				throw ex;
			}
		} catch (Exception ex) {
			trace(trace, out,
					String.format("Failed to upgrade Mapping %s:%s", uri.toPlatformString(true), ex.getMessage()));
			throw ex;
		} finally {
			// Runs on success, skip and failure alike: flushing drops the executed diagram
			// commands, and unloading plus clearing empties the resource set for the next model.
			editingDomain.getCommandStack().flush();

			for (Resource u : editingDomain.getResourceSet().getResources()) {
				if (u.isLoaded()) {
					u.unload();
				}
			}
			editingDomain.getResourceSet().getResources().clear();
		}

	}

	// Writes only when tracing is on and a writer was given; otherwise the message is dropped.
	private void trace(boolean trace, PrintWriter out, String string) {
		if (trace) {
			if (out != null) {
				out.println(string);
			}
		}

	}

}
