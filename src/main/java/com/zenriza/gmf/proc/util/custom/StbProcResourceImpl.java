/*
 * Implements the EMF XML resource for action process models, adding steps around the base load and
 * save. Loading parses the file, applies externalized messages to the process and its parameters,
 * then, when an editing domain is attached, reconciles each action code's parameter list with its
 * definition. Saving can first stamp checksum parameters on scripting action codes, then refreshes
 * the cross-reference file and embeds the serialized diagram into the process before the base save
 * runs. The same resource also contributes cross-reference registry items, using the same segment
 * 2 indy.build test as save to decide which resources take part. Custom XML load and save handlers
 * keep the embedded diagram in a CDATA section and convert a legacy moduleXPathExpression
 * attribute.
 */
package com.zenriza.gmf.proc.util.custom;

import com.zenriza.engine.shared.certification.IDeliveryChecksumCertifier;
import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.AltId;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.SubActionProcess;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.externalization.ProcMessageProvider;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.EmbeddedDiagramUpdater;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.UpdateListCommand;
import com.drarara.xdi.designer.core.services.IOverrideService;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIException;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Contributes only the cross-reference registry, and only for resources that are not inside an
 * indy.build folder.
 */
public class StbProcResourceImpl extends IndyXMLResource implements IRegistryService.IRegistrationContribution {

	/**
	 * Trigers processing at save level to certify data.
	 */
	public static final String SAVE_OPTS_CERTIFY = "com.zenriza.gmf.proc.certify";

	/**
	 * List of technology supporting certification
	 */
	private static final List<String> SCRIPTING_TECHNOLOGIES = Arrays.asList("com.zenriza.engine.actionCodes.ScriptingActionCodeI",
			"com.zenriza.engine.actionCodes.BeanScriptingActionCodeI");

	private Logger logger = LogManager.getLogger(StbProcResourceImpl.class);

	public StbProcResourceImpl(URI uri) {
		super(uri);
	}

	@Override
	protected boolean useUUIDs() {
		// We use alternate UUID. So it is not needed here.
		return false;
	}

	@Override
	protected void setID(EObject o, String id, Map<String, String> alreadyDoneIds) {
		super.setID(o, id, alreadyDoneIds);
		// After the base id update, an AltId whose value is a key in the old-to-new map takes the
		// mapped value, e.g. value a1 with map {a1 to b7} becomes b7; values absent from the map
		// are left unchanged.
		if (alreadyDoneIds != null && o instanceof AltId) {
			String oldValue = ((AltId) o).getValue();
			String newValue = alreadyDoneIds.get(oldValue);
			if (newValue != null) {
				// Notifications are turned off while rewriting so listeners see no change event,
				// and the previous delivery flag is restored even if setValue throws.
				boolean d = o.eDeliver();
				try {
					o.eSetDeliver(false);
					((AltId) o).setValue(newValue);
				} finally {
					o.eSetDeliver(d);
				}
			}
		}
	}

	/**
	 * Generates a certifiedChecksum for the action code sent. The generated checksum is added as a parameter (CERTIFICATION_CHECKSUM)
	 * 
	 * @param actionCode the action code to examine
	 */
	private void doCertify(ActionCode actionCode) throws IOException {
		// Line breaks are stripped before hashing, so text that differs only in CR or LF
		// characters yields the same checksum.
		String trimmedCode = actionCode.getCode().replace("\r", "").replace("\n", "");
		try {
			// Any exception from the service lookup, the certifier or the parameter update is
			// rethrown below as an IOException naming the action code's full path, which stops the
			// save.
			String certifiedCheckSum = E4InjectorHelper.getService(IDeliveryChecksumCertifier.class).generateCertifiedCheckSum(trimmedCode, true);
			// An existing CERTIFICATION_CHECKSUM parameter is updated in place so repeated saves
			// reuse it; otherwise a new STRING parameter is appended.
			Parameter cur = actionCode.getParameter("CERTIFICATION_CHECKSUM");
			if (cur == null) {
				// Delivery is disabled on the owning action code before the add so the list change
				// raises no notification; the old flag is restored in the finally block.
				boolean d = actionCode.eDeliver();
				actionCode.eSetDeliver(false);
				Parameter p = ProcFactory.eINSTANCE.createParameter();
				p.setName("CERTIFICATION_CHECKSUM");
				p.setType(ParameterType.STRING);
				p.setValue(certifiedCheckSum);
				try {
					actionCode.getParameter().add(p);
				} finally {
					actionCode.eSetDeliver(d);
				}
			} else {
				boolean d = cur.eDeliver();
				try {
					cur.eSetDeliver(false);
					cur.setValue(certifiedCheckSum);
				} finally {
					cur.eSetDeliver(d);
				}
			}
			return;
		} catch (Exception e) {
			throw new IOException(Messages.StbProcResourceImpl_10 + actionCode.getFullPath(), e);
		}
	}

	/**
	 * Certification runs before serialization so that the checksum parameters it adds or updates
	 * are part of the same output.
	 */
	@Override
	public void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		// If certification is enabled, proceed with security checksums
		if (options != null && Boolean.TRUE.equals(Boolean.valueOf(options.get(SAVE_OPTS_CERTIFY) + ""))) {
			// Reached when the option's string form parses as true, e.g. Boolean.TRUE or the
			// string TRUE; a missing key becomes the text null and skips certification.
			ActionProcess proc = ((DocumentRoot) getContents().get(0)).getProcess();
			// We browse all action code.
			TreeIterator<EObject> it = proc.eAllContents();
			while (it.hasNext()) {
				EObject o = it.next();
				if (o instanceof ActionCode) {
					ActionCode actionCode = (ActionCode) o;
					// The technology must be one of the two names in SCRIPTING_TECHNOLOGIES and
					// the code must be non-empty; otherwise the action code is skipped and its
					// children pruned.
					String tech = actionCode.getTechnology();
					// Only applicable to scripting technologies.
					if (actionCode.getCode() != null && !actionCode.getCode().isEmpty() && SCRIPTING_TECHNOLOGIES.contains(tech)) {
						doCertify(actionCode);
					} else {
						// Otherwise, we don't process this object and its childs
						it.prune();
					}
				} else if (o instanceof ActionProcessRef) {
					// We don't look for process reference inside an action process
					it.prune();
				} else if (o instanceof Action) {
					// No change needed here.
				} else {
					// We don't look for other child
					it.prune();
				}
			}
		}

		// An IOException from doCertify propagates before this call, so nothing is written when
		// certification fails.
		super.doSave(outputStream, options);
	}

	private void loadExternalizationFile() {
		// For a platform URI segment 1 is the project name; a resource already in the environment
		// project uses its own URI, any other asks the override service which URI supplies its
		// messages.
		URI internalResourceURI = null;
		// In case of the resource being located in com.zenriza.environment we don't do any overriding role
		if (getURI().segment(1).equals("com.zenriza.environment")) {
			internalResourceURI = getURI();
		} else {
			// The resource might be overriden by a file under com.zenriza.environment. In that case we want to load
			// the external definition from the overriden resource.
			IOverrideService overrideService = E4InjectorHelper.getService(IOverrideService.class);
			// A null result from the service ends the method below with no messages applied.
			internalResourceURI = overrideService.getOverridenURI(super.uri);
		}
		// Fail safe
		if (internalResourceURI == null) {
			return;
		}
		// This runs before load checks for empty contents; an exception from get(0) on an empty
		// resource is caught in load.
		EObject o = getContents().get(0);
		if (o instanceof DocumentRoot) {
			ActionProcess proc = ((DocumentRoot) o).getProcess();
			ProcMessageProvider messageProvider = new ProcMessageProvider(internalResourceURI);
			// We load the "shared" messages
			try {
				// Notifications are off so applying messages is not seen as a model change.
				proc.eSetDeliver(false);
				messageProvider.setMessages(proc);
			} finally {
				proc.eSetDeliver(true);
			}
			// The walk is not pruned, so parameters at any depth, including those inside
			// sub-processes and action codes, get their messages.
			TreeIterator<EObject> it = proc.eAllContents();
			while (it.hasNext()) {
				EObject eo = it.next();
				// We load all parameter messages.
				if (eo instanceof Parameter) {
					Parameter p = ((Parameter) eo);
					try {
						p.eSetDeliver(false);
						try {
							// A failure for one parameter is printed and skipped so the remaining
							// parameters still receive theirs.
							messageProvider.setMessages(p);
						} catch (Exception e) {
							// If the externalization file doesn't exist or contains invalid xml, just forget
							// about it
							e.printStackTrace();
						}
					} finally {
						p.eSetDeliver(true);
					}
				}
			}
		}
	}

	@Override
	public void load(Map<?, ?> options) throws IOException {
		// Order matters: the base parse fills the contents, externalized messages are applied
		// next, and parameter reconciliation runs last on the loaded model.
		super.load(options);
		// We load externalization files if we have to
		if (options == null || options.get(EMFResourceOptions.LOAD_OPTION_NO_EXTERNAIZATION_LOADING) != Boolean.TRUE) {
			// Reached unless the no-externalization option holds the Boolean.TRUE instance; any
			// failure is swallowed so the model still loads.
			try {
				loadExternalizationFile();
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.error("Failed to load externalization file for {}", this.getURI(), ex);
				}
			}
		}
		// Parameter reconciliation runs only for resources attached to a transactional editing
		// domain, because the update command is built on that domain.
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(this);
		if (domain != null) {
			if (getContents().isEmpty()) {
				// File is probably empty for use case sudh as a new child not
				// yet saved.
				return;
			}
			// As with externalization, only the Boolean.TRUE instance under this key skips the
			// parameter update.
			if (options != null && options.get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE") == Boolean.TRUE) {
				//Leave the file alone
				return;
			}
			EObject o = getContents().get(0);
			if (o instanceof DocumentRoot) {
				ActionProcess proc = ((DocumentRoot) o).getProcess();
				try {
					// Covers the action codes of the process and of every nested sub-process, as
					// gathered by extractAllActionCode.
					for (ActionCode code : extractAllActionCode(proc)) {
						// Builds the parameters the action code's definition requires;
						// UpdateListCommand then reconciles the current list against them, keyed
						// by the parameter name feature.
						List<EObject> newParam = ActionDefinitionHelper.INSTANCE.createAllRequiredParameter(code);
						boolean deliver = code.eDeliver();
						try {
							code.eSetDeliver(false);
							UpdateListCommand ucl = new UpdateListCommand(domain, code, code.getParameter(), newParam,
									ProcPackage.eINSTANCE.getParameter_Name(), null);
							// Executed directly rather than through the command stack, with
							// notifications off for the action code.
							ucl.executeWithoutTransaction();
						} finally {
							code.eSetDeliver(deliver);
						}
					}
				} catch (Exception t) {
					// A failure becomes a load error on the resource instead of an exception, so
					// the parsed contents remain available to the caller.
					getErrors().add(new XMIException(Messages.StbProcResourceImpl_11, t));
				}
			}
		}
	}

	/**
	 * Before delegating, save refreshes the cross-reference file and embeds the diagram; both
	 * steps catch their own exceptions so the model itself is still saved.
	 */
	@Override
	public void save(Map<?, ?> options) throws IOException {
		// Check whether cross reference support is enabled.
		Boolean skipCrossRef = options == null ? null
				: (Boolean) options.get("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel");
		// Cross references are maintained unless the option is Boolean true, segment 2 of the URI
		// is indy.build, or the URI is a platform plugin URI.
		if ((skipCrossRef == null || !skipCrossRef.booleanValue()) && uri.segment(2).equals("indy.build") == false
				&& !uri.isPlatformPlugin()) {
			// The resource doesn't live under indy.build nor in a plugin and the cross reference support has not been explicity disabled.
			try {
				// A non-empty item list is persisted to the .proc.cross file; an empty list asks
				// the model resolver to delete that file.
				List l = createRegistryItemsFor(ICrossReference.class);
				URI crossRefURI = getCrossRefResourceURI();
				// It was there before = update the cross reference model
				if (l != null && l.isEmpty() == false) {
					ICrossReference item = (ICrossReference) l.get(0);
					if (item != null) {
						// The helper is found by an OSGi filter on cross-item type and proc
						// extension; if several match, only the first is used, and it is released
						// after persisting.
						BundleContext ctx = Platform.getBundle("com.zenriza.gmf.process").getBundleContext();
						Collection<ServiceReference<IRegistryHelper>> sr = ctx
								.getServiceReferences(IRegistryHelper.class, "(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=proc))");
						Optional<ServiceReference<IRegistryHelper>> opt = sr.stream().findFirst();
						if (opt.isPresent()) {
							IRegistryHelper helper = ctx.getService(opt.get());
							try {
								helper.persist(crossRefURI, item);
							} finally {
								ctx.ungetService(opt.get());
							}
						}
					}
				} else {
					// It might have been there before = delete it
					XDIModelURIResolver service = E4InjectorHelper.getService(XDIModelURIResolver.class);
					service.deleteResource(crossRefURI);
				}
			} catch (Exception ex) {
				logger.error(Messages.StbProcResourceImpl_crossItemFailure, this.getURI(), ex);
			}
		}
		// Serializes the sibling diagram resource into a UTF-8 string stored on the process so the
		// model file carries its diagram; a diagram that is not already in the resource set is
		// left out, not loaded.
		if (!this.getContents().isEmpty()) {
			ActionProcess process = null;
			if ((process = ((DocumentRoot) this.getContents().get(0)).getProcess()) != null) {

				try {
					URI diagramResourceURI = URIUtils.getDiagramURI(this.getURI());
					if (diagramResourceURI != null) {
						Resource r = this.getResourceSet().getResource(diagramResourceURI, false);
						if (r != null) {
							ByteArrayOutputStream bos = new ByteArrayOutputStream();

							// Closing the buffered stream flushes it into bos; read before the
							// close, the bytes could be incomplete.
							OutputStream os = new BufferedOutputStream(bos);
							r.save(os, options);
							os.close();

							// Notifications are off so this save-time copy of the diagram raises
							// no change event.
							process.eSetDeliver(false);
							process.setDiagram(new String(bos.toByteArray(), StandardCharsets.UTF_8));
							process.eSetDeliver(true);

						}
					}
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.error("Failed to inject diagram {}", this.getURI(), ex);
					}
				}
			}
		}
		super.save(options);
	}

	/**
	 * Returns the URI of the corss reference file.
	 * 
	 * @return
	 */
	private URI getCrossRefResourceURI() {
		// Rebuilds the folder path from segment 1, inserting indy.build right after the project,
		// and names the file after the model with the proc.cross extension; e.g. segments
		// resource, P, f, m.proc give path /P/indy.build/f and file m.proc.cross.
		String lastSegment = this.getURI().trimFileExtension().lastSegment();
		StringBuilder b = new StringBuilder();
		// Segments are decoded because createPlatformResourceURI encodes the path again, so an
		// escaped character is not encoded twice.
		for (int i = 1; i < this.getURI().segmentCount() - 1; i++) {
			b.append("/");
			b.append(URI.decode(this.getURI().segment(i)));
			if (i == 1) {
				b.append("/indy.build");
			}
		}
		return URI.createPlatformResourceURI(b.toString(), true).appendSegment(lastSegment).appendFileExtension("proc.cross");
	}

	/**
	 * Returns all action code associated with the action process descendant tree.
	 * 
	 * @param proc
	 * @return
	 */
	private List<ActionCode> extractAllActionCode(ActionProcess proc) {
		// Depth first: the process's own action codes come first, then each sub-process's in list
		// order; only codes returned by getActionCode at each level are gathered.
		List<ActionCode> res = new ArrayList<>();
		res.addAll(proc.getActionCode());
		for (SubActionProcess o : proc.getSubProcess()) {
			res.addAll(extractAllActionCode(o));
		}
		return res;
	}

	@Override
	public List<Class> getContributedRegistries() {
		// If the resource is hosted in indy.build, nothing is done it is just used temporarily.
		if (this.getURI().segment(2).equals("indy.build")) {
			// Uses the same segment 2 test as save and createRegistryItemsFor, so all three agree
			// on which resources carry cross references.
			return Collections.emptyList();
		} else {
			return Collections.singletonList(ICrossReference.class);
		}
	}

	@Override
	public List<Object> createRegistryItemsFor(Class c) throws Exception {
		// Only the cross-reference registry is served; any other class gets an empty list.
		if (c != ICrossReference.class) {
			return Collections.emptyList();
		}
		// If the resource is hosted in indy.build, nothing is done it is just used temporarily.
		if (this.getURI().segment(2).equals("indy.build") == false) {
			try {

				BundleContext ctx = Platform.getBundle("com.zenriza.gmf.process").getBundleContext();
				Collection<ServiceReference<IRegistryHelper>> sr = ctx.getServiceReferences(IRegistryHelper.class,
						"(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=proc))");
				// Returns from the first helper found, so only one helper's objects are used even
				// if several match; the service is released in finally before the result is
				// returned.
				for (Iterator iterator = sr.iterator(); iterator.hasNext();) {
					ServiceReference<IRegistryHelper> ref = (ServiceReference) iterator.next();
					IRegistryHelper helper = ctx.getService(ref);
					try {
						return helper.getRegistryObjects(this);
					} finally {
						ctx.ungetService(ref);
					}
				}
			} catch (Exception ex) {
				// After logging, the method returns an empty list, which save handles the same way
				// as having no references.
				logger.error(Messages.StbProcResourceImpl_crossItemFailure, this.getURI(), ex);
			}
			return Collections.emptyList();
		} else {
			return Collections.emptyList();
		}
	}

	@Override
	public Map<String, String> reinitAllId(String rootMainId, Map<String, String> oldIdtoNewId) {
		// After the base id reset, the embedded diagram string is rewritten with the returned
		// old-to-new map so its references follow the new ids; if rewriting throws, newDiad stays
		// null and the diagram is cleared.
		Map<String, String> res = super.reinitAllId(rootMainId, oldIdtoNewId);
		ActionProcess proc = ((DocumentRoot) this.getContents().get(0)).getProcess();
		if (proc.eIsSet(ProcPackage.eINSTANCE.getActionProcess_Diagram())) {
			String newDiad = null;
			try {
				newDiad = EmbeddedDiagramUpdater.getRawDiagram(proc.getDiagram(), res);
			} catch (Exception ex) {
				logger.error("Failed to propagate ids reset to the diagram on {}. We unset the diagram to avoid issues", this.getURI(), ex);
			}
			proc.eSetDeliver(false);
			proc.setDiagram(newDiad);
			proc.eSetDeliver(true);
		}
		return res;
	}

	@Override
	protected XMLSave createXMLSave() {
		return new XMLSaveImpl(createXMLHelper()) {

			@Override
			protected String getDatatypeValue(Object value, EStructuralFeature f, boolean isAttribute) {
				// Diagram text saved as element content is wrapped in a CDATA section, so its XML
				// is written as is rather than escaped; attributes and all other features use the
				// default formatting.
				if (!isAttribute && f == ProcPackage.eINSTANCE.getActionProcess_Diagram() && value != null) {
					return "<![CDATA[" + value + "]]>";
				}
				return super.getDatatypeValue(value, f, isAttribute);
			}
		};
	}

	@Override
	protected XMLLoad createXMLLoad(Map<?, ?> options) {
		// The custom handler is used only when unknown features are being recorded; otherwise the
		// base loader is returned.
		if (Boolean.TRUE.equals(options.get(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE))) {
			return new XMLLoadImpl(createXMLHelper()) {
				@Override
				protected DefaultHandler makeDefaultHandler() {
					return new IndyXMLHandler(resource, helper, this.options) {
						@Override
						protected void validateCreateObjectFromFactory(EFactory factory, String typeName, EObject newObject) {
							// A type the factory cannot create is reported as a warning instead of
							// an error, so loading continues past unknown element types.
							if (newObject == null) {
								warning(new org.eclipse.emf.ecore.xmi.ClassNotFoundException(typeName, factory, getLocation(),
										getLineNumber(), getColumnNumber()));
							}
						}

						// A legacy moduleXPathExpression with non-blank text on an action code
						// becomes a module name wrapped in markers, e.g. a/b becomes %x{a/b}x%;
						// anything else goes to the base handler.
						@Override
						protected void handleUnknownFeature(String prefix, String name, boolean isElement, EObject peekObject, String value) {
							// Compatibility : we still support moduleXPathExpression properly
							if (name.equals("moduleXPathExpression") && peekObject instanceof ActionCode && !value.trim().isEmpty()) {
								((ActionCode) peekObject).setModuleName("%x{" + value + "}x%");
							} else {
								super.handleUnknownFeature(prefix, name, isElement, peekObject, value);
							}
						}
					};
				}
			};
		} else {
			return super.createXMLLoad(options);
		}
	}

	public List<ActionProcess> extractAllProc() {
		// Walks breadth first from the root process through sub-processes; the set skips any
		// process already seen, so one reached twice is listed once and the walk ends even on
		// cycles, and an empty resource gives an empty list.
		Set<ActionProcess> p = new HashSet<>();
		if (!this.getContents().isEmpty() && ((DocumentRoot) this.getContents().get(0)).getProcess() != null) {
			Queue<ActionProcess> l = new LinkedList<>();
			ActionProcess current = ((DocumentRoot) this.getContents().get(0)).getProcess();
			while (current != null) {
				if (p.add(current)) {
					l.addAll(current.getSubProcess());
				}
				current = l.isEmpty() ? null : l.poll();
			}
		}
		// The returned order follows the HashSet, not the order of the walk.
		return new ArrayList<>(p);
	}

}
