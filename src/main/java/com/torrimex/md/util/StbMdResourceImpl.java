/*
 * Backs an md model file as an XML resource whose levels, actions and templates are looked up in a
 * technology model supplied by a TechMerger and cached per defType string. Each lookup calls
 * refreshTech first and then fills a cache, which releaseDisposable nulls and doUnload empties.
 * Saving raises the root node's internal version to V200, drops attributes that hold no value, and
 * writes or deletes a companion md.cross file through a registry helper service. Loading an older
 * version cleans empty attributes and records a warning. The class also reports which registry
 * classes the technology contributes and builds their items on request.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.models.IWithDisposable;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.OutdatedModelDiagnostic;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;
import com.drarara.xdi.designer.core.services.registry.LevelCodeInfo;
import com.drarara.xdi.designer.core.services.registry.ReferencableObject;
import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Version;
import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Tech;
import com.torrimex.tech.Tpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.DOMHandler;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;
import org.w3c.dom.Document;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Implements the registration contribution through getContributedRegistries and
 * createRegistryItemsFor, and the disposable contract through addDisposable and releaseDisposable.
 */
public class StbMdResourceImpl extends IndyXMLResource implements IRegistryService.IRegistrationContribution, IWithDisposable {

	
	/**
	 * Format string taking the registry type name and the resource URI, used for each extraction
	 * failure logged below.
	 */
	private static final String REGISTRY_EXTRACTION_FAILURE_MESSAGE = Messages.StbMdResourceImpl_0;

	/**
	 * Cache from defType code to its resolved Level; an entry that has become a proxy is replaced
	 * on the next getLevel call.
	 */
	Map<String, Level> levelMap = new TreeMap<>();

	/**
	 * These per-defType caches are filled on first lookup and emptied by releaseDisposable and on unload.
	 */
	private Map<String, List<Level>> childrenLevelMap = new TreeMap<>();
	private Map<String, List<Action>> childrenActionMap = new TreeMap<>();
	private  Map<String, List<Tpl>> childrenSettableTemplateMap = new TreeMap<>();
	private  Map<String, List<Tpl>> childrenExecutableTemplateMap = new TreeMap<>();
	
	/**
	 * Disposes each registered IDisposable and empties the list, then, only while isLoaded is
	 * true, clears the intrinsic ID map and every cache and sets them to null; doUnload tests
	 * levelMap for null for this reason.
	 */
	public void releaseDisposable() {
		List<IDisposable> list = getDisposable();
		if (list != null) {
			for (IDisposable disposable : list) {
				disposable.dispose();
			}
			list.clear();
			list = null;
		}

		if (isLoaded()) {

			getIntrinsicIDToEObjectMap().clear();
			// From here on getEObjectByID returns null, because the map is absent.
			setIntrinsicIDToEObjectMap((Map<String, EObject>) null);

			levelMap.clear();
			levelMap = null;

			childrenLevelMap.clear();
			childrenLevelMap = null;

			childrenActionMap.clear();
			childrenActionMap = null;

			childrenSettableTemplateMap.clear();
			childrenSettableTemplateMap = null;

			childrenExecutableTemplateMap.clear();
			childrenExecutableTemplateMap = null;

			merger.clear();

		}
	}

	@Override
	protected void doUnload() {
		// releaseDisposable nulls the caches only while isLoaded is true; when the caches survive
		// it, they are emptied here instead, so the fields stay usable after a reload.
		releaseDisposable();
		if (levelMap != null) {
			levelMap.clear();
			childrenLevelMap.clear();
			childrenActionMap.clear();
			childrenSettableTemplateMap.clear();
			childrenExecutableTemplateMap.clear();
			merger.clear();
		}
		super.doUnload();
	}

	public StbMdResourceImpl(URI uri) {
		super(uri);
	}

	/**
	 * Builds the companion cross-reference URI under the project's indy.build folder: for segments
	 * resource, Proj, sub, model.md the loop yields /Proj/indy.build/sub, which gives
	 * Proj/indy.build/sub/model.md.cross as a platform resource URI. Segment 0 and the file
	 * segment are skipped, and each folder segment is decoded because createPlatformResourceURI
	 * encodes it again.
	 */
	private URI getCrossRefResourceURI() {
		String lastSegment = getURI().trimFileExtension().lastSegment();
		StringBuffer b = new StringBuffer();

		for (int i = 1; i < getURI().segmentCount() - 1; i++) {
			b.append("/");
			b.append(URI.decode(getURI().segment(i)));
			if (i == 1) {
				b.append("/indy.build");
			}
		}
		return URI.createPlatformResourceURI(b.toString(), true).appendSegment(lastSegment)
				.appendFileExtension("md.cross"); //$NON-NLS-1$
	}

	@Override
	public Document save(Document doc, Map<?, ?> options, DOMHandler handler) {
		// do not persist cross/technologies on indy.build folders
		if (!uri.segment(2).equals("indy.build")) {
			// Only the first item and the first matching helper service are used, and the helper
			// is released in finally. When there are no items, any earlier md.cross file is
			// deleted so that no outdated file remains.
			try {
				List items = createRegistryItemsFor(ICrossReference.class);
				URI crossRefURI = getCrossRefResourceURI();
				if (items != null && !items.isEmpty()) {
					ICrossReference item = (ICrossReference) items.get(0);
					if (item != null) {
						try {
							BundleContext ctx = Platform.getBundle("com.zenriza.gmf.process").getBundleContext(); //$NON-NLS-1$
							Collection<ServiceReference<IRegistryHelper>> sr = ctx.getServiceReferences(
									IRegistryHelper.class,
									"(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=md))");
							for (Iterator iterator = sr.iterator(); iterator.hasNext();) {
								ServiceReference<IRegistryHelper> ref = (ServiceReference<IRegistryHelper>) iterator
										.next();
								IRegistryHelper helper = ctx.getService(ref);
								try {
									helper.persist(crossRefURI, item);
								} finally {
									ctx.ungetService(ref);
								}
								break;
							}
						} catch (Exception ex) {
							E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(
									String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "CrossItem", getURI()),
									ex); //$NON-NLS-1$
						}
					}
				} else {
					E4InjectorHelper.getService(XDIModelURIResolver.class)
							.deleteResource(crossRefURI);
				}
			} catch (Exception ex) {
				// Any failure, including one raised while logging, is only printed, so the model
				// document is still saved below.
				ex.printStackTrace();
			}
		}
		return super.save(doc, options, handler);
	}



	@Override
	public void save(Map<?, ?> options) throws IOException {
		//clean deletable attributes
		EObject o = getContents().isEmpty() ? null : (EObject) getContents().get(0);
		if (o instanceof DocumentRoot) {
			MdRootNode node = ((DocumentRoot) o).getNode();
			// The upgrade runs with notifications off, so the version and subMd changes reach no
			// listeners; the previous delivery flag is restored even if a setter throws. A sub
			// metadata child file is also marked subMd.
			if(node.getInternalVersion() != Version.V200) {
				boolean deliver = node.eDeliver();
				try {
					node.eSetDeliver(false);
					if (node.isSubMetaDataChildFile() && !node.isSubMd()) {
						node.setSubMd(true);
					}
					node.setInternalVersion(Version.V200);
				} finally {
					node.eSetDeliver(deliver);
				}
			}

			// Attributes are collected first and removed afterwards, so the tree is not changed
			// while eAllContents walks it.
			TreeIterator<EObject> it = node.eAllContents();
			final List<Attribute> toDelete = new ArrayList<>();
			while (it.hasNext()) {
				o = it.next();
				if (o instanceof Attribute) {
					Attribute att = (Attribute) o;
					// An attribute is empty when it has no values, ref, refs or value entries; it
					// is removed only if its Value feature is also unset, so one with empty lists
					// but an explicitly set Value is kept.
					boolean hasValue = (att.getValues() != null && !att.getValues().isEmpty()) ||	
							att.getRef() != null
							|| (att.getRefs() != null && !att.getRefs().isEmpty())
							|| (att.getValueEntry() != null && !att.getValueEntry().isEmpty());
					if (!hasValue) {
						// value is really empty
						// we should delete it if not set
						if (!att.eIsSet(MdPackage.eINSTANCE.getAttribute_Value())) {
							toDelete.add(att);
						}
					}
				}
			}
			// Each parent is cast to Configuration, so only attributes held by a Configuration can
			// be removed; notifications are suppressed again for each parent.
			toDelete.forEach(attribute -> {
				EObject parent = attribute.eContainer();
				boolean deliver = parent.eDeliver();
				try {
					parent.eSetDeliver(false);
					((Configuration) parent).getAttribute().remove(attribute);
				}finally {
					parent.eSetDeliver(deliver);
				}
			});
		}
		super.save(options);
	}
	
	
	@Override
	public void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
		super.doSave(outputStream, options);
	}
	
	@Override
	public void doSave(Writer writer, Map<?, ?> options) throws IOException {
		super.doSave(writer, options);
	}

	
	/**
	 * Uses the node's own defType, or for any other Configuration its container's defType, in
	 * which case the container must be an MdNode or the cast fails.
	 */
	public Level getLevel(Configuration conf) {
		String defType = ""; //$NON-NLS-1$
		if( conf instanceof MdNode) {
			defType = conf.getDefType();
		}else {
			defType = ((MdNode)conf.eContainer()).getDefType();
		}
		return getLevel(defType);
	}
	
	/**
	 * Supplies the merged technology and the parent-to-children defType map; the lookups below
	 * refresh it before reading either.
	 */
	private TechMerger merger = new TechMerger(this);

	private static final String REGISTRY_FILTER_REGEX = "\\[([^\\]]+)\\]"; //$NON-NLS-1$

	private void refreshTech() {
		merger.refreshTech();
	}

	
	/**
	 * Returns the cached Level for the code unless it has become a proxy; otherwise it asks the
	 * merged technology and caches a non-null answer. A null code or a missing technology gives
	 * null, and misses are not cached, so each repeated miss queries the technology again.
	 */
	public Level getLevel(String code) {
		refreshTech();
		String defType = code;
		if (defType != null) {
			Level level = levelMap.get(defType);
			if (level != null && !level.eIsProxy()) {
				return level;
			}
			level = null;

			if (merger.getTech() != null) {
				level = (Level) merger.getTech().getLevel(defType);
			}
			if (level != null) {
				levelMap.put(defType, level);
			}

			return level;
		}
		return null;
	}

	/**
	 * Child codes come from the merger's parent-children map, and the cached list is reused unless
	 * one of its levels is a proxy. A rebuilt list holds the technology's levels whose code is in
	 * that set, in the technology's order. A null defType, or one with no children entry, returns
	 * the shared immutable empty list, which is not cached.
	 */
	public List<Level> getChildrenLevel(String defType) {
		if (defType != null) {
			List<Level> result = null;
			refreshTech();
			Set<String> children = merger.getParentChildren().get(defType);

			result = childrenLevelMap.get(defType);
			boolean hasProxy = false;
			if (result != null) {
				for (Level level : result) {
					if (level.eIsProxy()) {
						hasProxy = true;
						break;
					}
				}
				if (hasProxy)
					result = null;
			}
			if (result != null)
				return result;
			if (children != null) {
				result = new ArrayList<Level>();
				for (Level level : merger.getTech().getLevel()) {
					if (level.getCode() != null && children.contains(level.getCode()))
						result.add(level);
				}

				if (result != null) {
					childrenLevelMap.put(defType, result); // update map
				}

				return result;
			}

		}
		return Collections.EMPTY_LIST;
	}

	public List<Level> getChildrenLevel(MdNode node) {
		String defType = node.getDefType();
		return getChildrenLevel(defType);
	}

	/**
	 * Collects the actions whose executable levels share the code of the node's level and caches
	 * them per defType; an action is added once for each matching level. A null defType returns
	 * null rather than an empty list, and a missing technology caches an empty list.
	 */
	public List<Action> getChildrenAction(MdNode node) {
		refreshTech();
		String defType = node.getDefType();
		List<Action> result = null;
		if (defType != null) {
			result = childrenActionMap.get(defType);
			if (result != null) {
				return result;
			}
			result = new ArrayList<Action>();
			Level base = node.getLevel();
			Tech tech = merger.getTech();
			if (tech != null) {
				for (Action action : tech.getAction()) {
					for (Level level : action.getExecutableLevel()) {
						if (level.getCode() != null && level.getCode().equals(base.getCode())) {
							result.add(action);
						}
					}
				}
			}
			if (result != null) {
				childrenActionMap.put(defType, result);
			}
		}
		return result;
	}

	/**
	 * Same scheme as getChildrenAction, matching each template's executable levels and caching in
	 * childrenExecutableTemplateMap; here the technology must be present.
	 */
	public List<Tpl> getChildrenExecutableTemplate(MdNode node) {
		refreshTech();
		String defType = node.getDefType();
		List<Tpl> result = null;
		if (defType != null) {
			result = childrenExecutableTemplateMap.get(defType);
			if (result != null) {
				return result;
			}
			result = new ArrayList<Tpl>();
			Level base = node.getLevel();
			Tech tech = merger.getTech();
			for (Tpl tpl : tech.getTemplate()) {
				for (Level level : tpl.getExecutableLevel()) {
					if (level.getCode() != null && level.getCode().equals(base.getCode())) {
						result.add(tpl);
					}
				}
			}
			if (result != null) {
				childrenExecutableTemplateMap.put(defType, result);
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Like getChildrenExecutableTemplate, but matches each template's settable levels and caches
	 * in childrenSettableTemplateMap.
	 */
	public List<Tpl> getChildrenSettableTemplate(MdNode node) {
		refreshTech();
		String defType = node.getDefType();
		List<Tpl> result = null;
		if (defType != null) {
			result = childrenSettableTemplateMap.get(defType);
			if (result != null) {
				return result;
			}
			result = new ArrayList<Tpl>();
			Level base = node.getLevel();
			Tech tech = merger.getTech();
			
			for (Tpl tpl : tech.getTemplate()) {
				for (Level level : tpl.getSettableLevel()) {
					if (level.getCode() != null && level.getCode().equals(base.getCode())) {
						result.add(tpl);
					}
				}
			}
			if (result != null) {
				childrenSettableTemplateMap.put(defType, result);
			}
			return result;
		}
		return result;
	}

	

	/**
	 * Resolves the child's level against the parent's resource, or against its substitute resource
	 * when the parent is not held by this resource type, then checks that level against the
	 * parent's child levels. The child must be a Configuration, and an unresolved level gives
	 * false.
	 */
	public static boolean isParentLevel(MdNode parent, Element child) {
		Resource parentResource = null;
		if (!(parent.eResource() instanceof StbMdResourceImpl)) {
			parentResource = parent.getSubstituteResource();
		}

		if (parentResource == null) {
			parentResource = parent.eResource();
		}
		Level level = ((Configuration)child).getLevel(parentResource);

		if (level != null) {
			return isParentLevel(parent, level);
		}
		return false;
	}

	/**
	 * A child matches a level among the parent's children by identity or by equal code, so a
	 * separate Level instance with the same code still counts.
	 */
	public static boolean isParentLevel(MdNode parent, Level child) {
		for (Iterator iterator = parent.getChildrenLevel().iterator(); iterator.hasNext();) {
			Level test = (Level) iterator.next();
			if (test == child || test.getCode().equals(child.getCode())) {
				return true;

			}
		}
		return false;
	}

	/**
	 * Created lazily by addDisposable and emptied by releaseDisposable.
	 */
	List<IDisposable> disposables;


	@Override
	public void addDisposable(IDisposable disposable) {
		if (disposables == null) {
			disposables = new ArrayList<IDisposable>();
		}
		disposables.add(disposable);
	}

	private List<IDisposable> getDisposable() {
		return disposables;
	}
	/**
	 * Looks the id up in the intrinsic ID map; returns null when the map is absent or has no entry
	 * for the id.
	 */
	public EObject getEObjectByID(String id) {
		Map<String, EObject> map = getIntrinsicIDToEObjectMap();
		if (map != null) {
			EObject eObject = map.get(id);
			if (eObject != null) {
				return eObject;
			}
		}
		return null;
	}

	private String getContributedRegistryIDWithoutFilter(String s) {
		return s.replaceAll("\\[([^\\]]+)\\]", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns an empty list when contents are empty or no technology is loaded. Otherwise it
	 * returns the technology's contributed IDs, minus LevelCodeInfo and minus those whose filter
	 * rejects the root defType. Classes load without initialisation through IRegistryService's
	 * class loader, and each load failure is logged and skipped, so one bad ID does not hide the
	 * others.
	 */
	public List<Class> getContributedRegistries() {
		List<Class> res = new ArrayList<>();
		if (!getContents().isEmpty()) {
			merger.refreshTech();
			Tech tech = merger.getTech();
			if(tech == null) {
				//technology is not loaded , then return empty list.
				return res;	
			}
			LogService logger = E4InjectorHelper.getService(LogService.class);
			for (String s : tech.getContributedRegistryID()) {
				String id = IRegistryService.extractRegistryIdFromContribution(s); 
				if (!id.equals(LevelCodeInfo.class.getName())) {

					if (checkRegistryIdFilters(s)) {
						try {
							res.add( Class.forName(id, false, IRegistryService.class.getClassLoader()));
						} catch (ClassNotFoundException e) {
							if (id.startsWith("com.zenriza.ui.custom.out.services.registry")) { //$NON-NLS-1$
								// For example, com.zenriza.ui.custom.out.services.registry.UDF is
								// retried as com.drarara.xdi.designer.core.services.registry.UDF.
								String fallbackClassName=id.replace("com.zenriza.ui.custom.out.services.registry.", "com.drarara.xdi.designer.core.services.registry."); //$NON-NLS-1$ //$NON-NLS-2$
								try {
									res.add(Class.forName(fallbackClassName, false, IRegistryService.class.getClassLoader()));
									// continue skips the general error log below, so each failed
									// ID is logged once.
									continue;
								} catch (ClassNotFoundException ex) {
									logger.getLogger(StbMdResourceImpl.class).error(String.format("Failed to load fallback registry class %s", fallbackClassName), ex);
									continue;
								}
							}
							logger.getLogger(StbMdResourceImpl.class).error(String.format("Failed to load registry class %s", id), e);
						}
					}
				}

			}
			//check if the resource is in indy.build folder
			if (!getURI().segment(2).equals("indy.build")) { //$NON-NLS-1$

				// force support cross readable registries
				res.add(ICrossReference.class);

				// Like ICrossReference above, ReferencableObject is added whatever the technology
				// contributes; StagingAreaDescriptor is added once, as soon as one level's mapping
				// types contain STAGING.
				res.add(ReferencableObject.class);


				// check staging areas
				for (Iterator iterator = tech.getLevel().iterator(); iterator.hasNext();) {
					Level l = (Level) iterator.next();
					if (l.getMappingType().contains(MappingType.STAGING)) {
						res.add(StagingAreaDescriptor.class);
						break;
					}

				}
			}

		}
		return res;
	}

	private static final Pattern REGISTRY_FILTER_PATTERN = Pattern.compile("\\[([^\\]]+)\\]"); //$NON-NLS-1$


	private boolean checkRegistryIdFilters(String registryIdExpression) {
		Matcher m = REGISTRY_FILTER_PATTERN.matcher(registryIdExpression);
		if (m.find()) {
			String filter = m.group(1);
			try {
				MdNode o = ((DocumentRoot) getContents().get(0)).getNode();
				if (!filter.startsWith("@defType=")) { //$NON-NLS-1$
					return false;
				}

				String defType = filter.substring(filter.indexOf("=") + 1); //$NON-NLS-1$
				return defType.equals(o.getDefType());
			} catch (Exception ex) {				
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds the items for one registry class, chosen by identity. UDF, ProcessToolDescriptor,
	 * RuntimeEngine and ModuleRequirment must also be contributed, which runs
	 * getContributedRegistries again. The cross-reference, referencable and staging classes are
	 * skipped in indy.build. Factory failures are logged and end in the empty list, except for
	 * UDF, whose exceptions propagate to the caller.
	 */
	public List<Object> createRegistryItemsFor(Class registryClass) throws Exception {
		if (registryClass==com.drarara.xdi.designer.core.services.registry.UDF.class && getContributedRegistries().contains(registryClass)) {
			UDFFactory factory = new UDFFactory();
			return (List)factory.createUDF(this);
		}
		if (registryClass==com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor.class && getContributedRegistries().contains(registryClass)) {
			ProcessToolFactory f = new ProcessToolFactory();
			try {
				return (List)f.createDescriptors(this);				
			}catch(Exception e) {
				E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "ProcessToolDescriptor", getURI()),
						e);	
			}
		}

		if (registryClass==com.drarara.xdi.designer.core.services.registry.RuntimeEngine.class && getContributedRegistries().contains(registryClass)) {
			RuntimeEngineFactory f = new RuntimeEngineFactory();
			try {
				return (List)f.createEngines(this);				
			}catch(Exception e) {
				E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "RuntimeEngine", getURI()),
						e);	
			}
		}
		if (registryClass==com.drarara.xdi.designer.core.services.registry.ICrossReference.class) {
			//check if the resource is in indy.build folder
			if (!getURI().segment(2).equals("indy.build")) { //$NON-NLS-1$
				try {
					// The first matching helper service answers and is released in finally; with
					// no such service the method falls through to the shared empty list.
					BundleContext ctx = Platform.getBundle("com.zenriza.md.ui").getBundleContext(); //$NON-NLS-1$
					Collection<ServiceReference<IRegistryHelper>> sr = ctx.getServiceReferences(IRegistryHelper.class,
							"(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=md))");
					for (Iterator iterator = sr.iterator(); iterator.hasNext();) {
						ServiceReference<IRegistryHelper> ref = (ServiceReference<IRegistryHelper>) iterator.next();
						IRegistryHelper helper = ctx.getService(ref);
						try {
							return helper.getRegistryObjects(this);
						} finally {
							ctx.ungetService(ref);
						}

					}
				}catch(Exception ex) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "CrossItem", getURI()),
							ex);	
				}
			}
		}
		if (registryClass==com.drarara.xdi.designer.core.services.registry.ReferencableObject.class) {
			//check if the resource is in indy.build folder
			if (!getURI().segment(2).equals("indy.build")) { //$NON-NLS-1$
				ReferencableObjectFactory f = new ReferencableObjectFactory();
				try {
					return (List)f.createReferencableObject(this);				
				}catch(Exception e) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "ReferencableObject", getURI()),
							e);	
				}
			}
		}

		if (registryClass==com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor.class) {
			//check if the resource is in indy.build folder
			if (!getURI().segment(2).equals("indy.build")) { //$NON-NLS-1$
				StageAreaDescriptorFactory f = new StageAreaDescriptorFactory();
				try {
					return (List)f.createReferencableObject(this);				
				}catch(Exception e) {
					E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "StagingAreaDescriptor", getURI()),
							e);	
				}
			}
		}
		
		if (registryClass==com.drarara.xdi.designer.core.services.registry.ModuleRequirment.class && getContributedRegistries().contains(registryClass)) {
			ModuleRequirmentFactory f = new ModuleRequirmentFactory();
			try {
				return (List)f.createModuleRequirment(this);				
			}catch(Exception e) {
				E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(REGISTRY_EXTRACTION_FAILURE_MESSAGE, "ModuleRequirment", getURI())); //$NON-NLS-1$
			}
		}

		return Collections.EMPTY_LIST;
	}
	
	@Override
	protected XMLLoad createXMLLoad(Map<?, ?> options) {
	    // The validating handler is used only when the option's value is the Boolean.TRUE
	    // instance, compared by identity; any other value loads with the default handler.
	    if (options!=null  && options.get("com.zenriza.md.ui.validateMdXML")==Boolean.TRUE) {
	    	// validate the XML file
	    	return new XMLLoadImpl(createXMLHelper()) {
		    	protected DefaultHandler makeDefaultHandler() {
		            return new MdXMLHandler(resource, helper, options);
		          };
		    };
	    }
	    else {
	    	return super.createXMLLoad(options);
	    }
	  }
	
	
	@Override
	public void doLoad(final InputStream inputStream, final Map<?, ?> options) throws IOException {
		// After parsing, a null version or one declared before V200 counts as outdated, which
		// relies on the declaration order of Version. Empty attributes are then cleaned and a
		// warning naming the version is added, and save later sets V200.
		super.doLoad(inputStream, options);
		if(!getContents().isEmpty()) {
			MdRootNode node =  ((DocumentRoot)getContents().get(0)).getNode();	
			//check version
			final Version version = node.getInternalVersion();
			if(version==null || version.ordinal() < Version.V200.ordinal()) {
				//toplevel upgrade
				final AutomaticEmptyAttributeUpgrader upgrader = new AutomaticEmptyAttributeUpgrader();
				upgrader.cleanupEmptyAttributes(node);				
				getWarnings().add(new OutdatedModelDiagnostic(String.format(Messages.StbMdResourceImpl_8, node.getInternalVersion())));
			}
		}
	}

	/**
	 * Acts only while the merged technology is loaded; the notification below is sent even when
	 * contents are empty and no proxy URI was set.
	 */
	public void unloadTech() {
		Tech t = merger.getTech();
		if( t!=null && !t.eIsProxy()){
		if (!getContents().isEmpty()) {
			// turn the loaded technology back into a proxy of the node's reference
			URI proxyURI = EcoreUtil.getURI(((DocumentRoot)getContents().get(0)).getNode().getRef());
			((InternalEObject)merger.getTech()).eSetProxyURI(proxyURI);
		}
			eNotify(new NotificationImpl(-9999, true, false));
		}
		
	}


}
