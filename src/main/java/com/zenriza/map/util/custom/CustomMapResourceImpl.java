/*
 * Loads and saves a mapping model as an XML resource and keeps several companion artifacts in step
 * with it: a separate reference model (`map_ref`), an embedded diagram text, a hint listing used
 * fields, and a cross-reference registry file. Loading goes through `load`, then the superclass
 * load, then `postLoad`. `load` picks the map API, `doLoad` parses the file, checks the version
 * and reinitialises the synchronizer, and `postLoad` recomputes datasets, refreshes references,
 * repairs migrated expressions, applies semantic properties, validates and prefixes reserved
 * aliases. Saving writes the reference model first, then stamps the internal version, embeds the
 * diagram, rebuilds the hint and persists cross-references before the superclass writes the map.
 * The synchronizer, the API, the field-usage cache and the cached upgrade decision are shared
 * across these paths, and `doUnload` resets most of them.
 */
package com.zenriza.map.util.custom;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Datastore;
import com.zenriza.map.DocumentRoot;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.Hint;
import com.zenriza.map.IContainer;
import com.zenriza.map.Join;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.api.internal.BuildMapAPI;
import com.zenriza.map.api.internal.DesignMapAPI;
import com.zenriza.map.api.internal.DesignMetaDataInformationsProvider;
import com.zenriza.map.custom.commands.ComputeDatasetsCommand;
import com.zenriza.map.helpers.AdditionalPropertyHelperHandler;
import com.zenriza.map.impl.FieldImpl;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefFactory;
import com.zenriza.map.ref.util.RefResourceImpl;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.zenriza.map.util.synchro.impl.MapReferencesSynchronizerImpl;
import com.zenriza.map.util.synchro.impl.ProblemUpdateListener;
import com.drarara.xdi.designer.core.models.EMFResourceOptions;
import com.drarara.xdi.designer.core.models.EmbeddedDiagramUpdater;
import com.drarara.xdi.designer.core.models.IMapWithReference;
import com.drarara.xdi.designer.core.models.IWithDisposable;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.services.IRegistryHelper;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.XDIModelURIResolver;
import com.drarara.xdi.designer.core.services.registry.ICrossReference;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.URIUtils;
import com.torrimex.md.util.StbMdResourceImpl;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

public class CustomMapResourceImpl extends IndyXMLResource implements IMapWithReference, IRegistryService.IRegistrationContribution, IMapResource, IWithDisposable {

    /**
     * Objects handed to `addDisposable`; `releaseDisposable` disposes each one and empties the
     * list, and `doUnload` calls it before anything else.
     */
    private List<IDisposable> disposables = new ArrayList<>();

    private Logger logger = LogManager.getLogger(CustomMapResourceImpl.class);

    @Override
    public void setModified(boolean isModified) {
        // After `setDirtyOnLoad`, the first request to clear the flag is swallowed and only
        // consumes the marker. For example, `setDirtyOnLoad()` then `setModified(false)` leaves
        // the resource modified, and a second `setModified(false)` clears it. Calls with true
        // always reach the superclass.
        if (!isModified && dirtyOnLoad) {
            dirtyOnLoad = false;
            return;
        }
        super.setModified(isModified);
    }

    public CustomMapResourceImpl(URI uri) {
        super(uri);
        // The synchronizer is created here so it is non-null for `doLoad`, `loadFieldUsages` and
        // `doUnload`, which all call it without checks.
        synchronizer = new MapReferencesSynchronizerImpl();
    }

    /**
     * When set, the next reset of the modified flag is skipped
     */
    private boolean dirtyOnLoad = false;

    /**
     * Set through `setS17VersionFlag` and reset after every `doSave`. While it is true, a
     * not-yet-cached `autoUpgradeModel` decision comes out true whatever the internal version.
     */
    private boolean isS17Model = false;

    @Override
    public IMapAPI getMapAPI() {
        // Null until the first `load` creates it; `doUnload` does not reset it, so a reload keeps
        // the first choice of API.
        return api;
    }

    protected void setS17VersionFlag(boolean flag) {
        isS17Model = flag;
    }

    /**
     * Synchronizer keeping the reference model in line with the map
     */
    @Override
    public IMapReferencesSynchronizer getReferenceSynchronizer() {
        return synchronizer;
    }

    @Override
    protected void doUnload() {
        // Order matters: disposables go first, then the cached upgrade decision and usage cache
        // are dropped so the next load recomputes them. The synchronizer is cleared against this
        // resource's editing domain while contents still exist. The intrinsic ID map, when
        // present, is emptied only after the superclass unload.
        releaseDisposable();
        autoUpgradeMode = null;
        fieldUsage = null;
        synchronizer.clear(TransactionUtil.getEditingDomain(this));
        super.doUnload();
        if (getIntrinsicIDToEObjectMap() != null) {
            getIntrinsicIDToEObjectMap().clear();
        }
    }

    private IMapReferencesSynchronizer synchronizer;

    /**
     * Obtain the associated metadata resource
     */
    @Override
    public StbMdResourceImpl getMdResource() {
        // Demand-loads the built metadata resource whose URI `URIUtils` derives from this map's
        // URI; the cast requires that resource to be a `StbMdResourceImpl`.
        return (StbMdResourceImpl) getResourceSet().getResource(URIUtils.getMappingBuiltMdFile(getURI()), true);
    }

    @Override
    public URI getProcURI() {
        return URIUtils.getMappingBuiltProcFile(getURI());
    }

    @Override
    public URI getMdURI() {
        return URIUtils.getMappingBuiltMdFile(getURI());
    }

    /**
     * Holds the value last passed to `setAvoidDefferated`, false until then; it is read back
     * through `avoidDefferated()`.
     */
    private boolean avoidDefferated = false;

    public void setAvoidDefferated(boolean value) {
        avoidDefferated = value;
    }

    public boolean avoidDefferated() {
        return avoidDefferated;
    }

    /**
     * Save the map reference model to its own resource
     */
    public void saveReferenceResource(Map<?, ?> options) throws IOException {
        // Reuses the resource that already contains the map's `RMap` when there is one. Otherwise
        // a new `RefResourceImpl` is built at `getMapReferenceResourceURI` with a fresh document
        // root. For an empty map resource, `map` stays null and only an empty root is saved.
        Resource refResource = null;
        com.zenriza.map.Map map = null;
        if (!getContents().isEmpty()) {
            map = ((DocumentRoot) getContents().get(0)).getMap();
            RMap refMap = map.getMapReference();
            refResource = refMap.eResource();
        }
        if (refResource == null) {
            URI refResourceUri = getMapReferenceResourceURI();
            refResource = new RefResourceImpl(refResourceUri);
            com.zenriza.map.ref.DocumentRoot root = RefFactory.eINSTANCE.createDocumentRoot();
            refResource.getContents().add(root);
            if (map != null) {
                // Attaches the map's existing reference object to the new root so the saved file
                // carries it.
                root.setMapRef(map.getMapReference());
            }
        }
        // The copy constructor needs non-null options; `save` only calls this method when its
        // options are non-null. Extended metadata is forced, and save-only-if-changed with a
        // memory buffer means an unchanged reference file is not rewritten.
        Map<Object, Object> opts = new HashMap<>(options);
        opts.put(XMIResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
        opts.put(XMIResource.OPTION_SAVE_ONLY_IF_CHANGED, XMIResource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
        refResource.save(opts);
    }

    @Override
    public void save(Map<?, ?> options) throws IOException {
        // Null only for an empty resource; the hint block further down runs only when contents are
        // non-empty, so `map` is set there.
        com.zenriza.map.Map map = getContents().isEmpty() ? null : ((DocumentRoot) getContents().get(0)).getMap();
        // The reference model is written before the map unless the no-ref-save option is
        // `Boolean.TRUE`. Null options also skip it, because the condition requires a non-null
        // map.
        if (options != null && options.get("com.zenriza.gmf.map.SAVE_OPTION_NO_REF_SAVE") != Boolean.TRUE) {
            saveReferenceResource(options);
        }
        if (!getContents().isEmpty()) {
            String version = ((DocumentRoot) getContents().get(0)).getMap().getInternalVersion();
            // The internal version is stamped "8" before writing. Without an editing domain the
            // attribute is set directly. With one, a `SetCommand` runs on the transactional stack
            // with `OPTION_NO_UNDO`, so the change enters no undo history. Interruption restores
            // the thread's interrupt flag; every failure surfaces as `IOException` and aborts the
            // save.
            if (!"8".equals(version)) {
                EditingDomain domain = TransactionUtil.getEditingDomain(((DocumentRoot) getContents().get(0)).getMap());
                if (domain == null) {
                    ((DocumentRoot) getContents().get(0)).getMap().setInternalVersion("8");
                } else {
                    Map<Object, Object> curOpts = new HashMap<>();
                    curOpts.put(Transaction.OPTION_NO_UNDO, Boolean.TRUE);
                    try {
                        ((TransactionalCommandStack) domain.getCommandStack()).execute(
                                new SetCommand(domain, ((DocumentRoot) getContents().get(0)).getMap(), MapPackage.Literals.MAP__INTERNAL_VERSION, "8"),
                                curOpts);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        throw new IOException(ex);
                    } catch (Exception t) {
                        throw new IOException(t);
                    }
                }
            }
            try {
                URI diagramResourceURI = URIUtils.getDiagramURI(getURI());
                // Only a diagram resource already present in the resource set is used (no demand
                // load); if it is absent, the map's diagram attribute is left as it was.
                Resource r = getResourceSet().getResource(diagramResourceURI, false);
                if (r != null) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    OutputStream os = new BufferedOutputStream(bos);
                    r.save(os, options);
                    // Closing the buffered stream flushes it, which must happen before
                    // `bos.toByteArray()` or the captured diagram text could be truncated.
                    os.close();
                    ((DocumentRoot) getContents().get(0)).getMap().eSetDeliver(false);
                    ((DocumentRoot) getContents().get(0)).getMap().setDiagram(new String(bos.toByteArray(), StandardCharsets.UTF_8));
                    ((DocumentRoot) getContents().get(0)).getMap().eSetDeliver(true);
                }
            } catch (Exception e) {
                // A failure to embed the diagram is only logged; the map save continues.
                logger.warn(String.format("failed to embed diagram on %s", getURI()), e);
            }
            try {
                // A fresh `Hint` replaces the old one on every save. It lists each field of each
                // datastore whose reference reports a non-empty usage, and `hasUsage` reads it
                // after the next load.
                Hint hint = MapFactory.eINSTANCE.createHint();
                for (Datastore s : map.getDatastore()) {
                    for (Field f : s.getField()) {
                        if (!f.getMapReference().getUsage().isEmpty()) {
                            hint.getUsedField().add(f);
                        }
                    }
                }
                // Notifications are switched off only around `setHint` and then restored to their
                // previous state, so rebuilding the hint does not notify listeners.
                boolean deliver = map.eDeliver();
                map.eSetDeliver(false);
                map.setHint(hint);
                map.eSetDeliver(deliver);
            } catch (Exception ex) {
                logger.error(String.format("Failed to create Hint on %s", getURI()), ex);
            }
        }
        // Unless the `noCrossRefModel` option is `Boolean.TRUE`, cross-reference items are
        // computed and written next to the reference file. For example,
        // `.../indy.build/p/x.map_ref` gives `.../indy.build/p/x.map.cross`. A null or empty item
        // list deletes that file instead; null options skip this block entirely.
        if (options != null && options.get("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel") != Boolean.TRUE) {
            try {
                List l = createRegistryItemsFor(ICrossReference.class);
                URI crossRefURI = getMapReferenceResourceURI().trimFileExtension().appendFileExtension("map.cross");
                if (l != null && !l.isEmpty()) {
                    ICrossReference item = (ICrossReference) l.get(0);
                    if (item != null) {
                        try {
                            // Only the first `IRegistryHelper` service matching the cross-item
                            // filter is used; the service is released in `finally` even when
                            // `persist` throws, and failures are logged as warnings.
                            BundleContext ctx = Platform.getBundle("com.zenriza.gmf.map").getBundleContext();
                            Optional<ServiceReference<IRegistryHelper>> sr = ctx
                                    .getServiceReferences(IRegistryHelper.class,
                                            "(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=map))")
                                    .stream().findFirst();
                            if (sr.isPresent()) {
                                IRegistryHelper helper = ctx.getService(sr.get());
                                try {
                                    helper.persist(crossRefURI, item);
                                } finally {
                                    ctx.ungetService(sr.get());
                                }
                            }
                        } catch (Exception ex) {
                            logger.warn(Messages.CustomMapResourceImpl_9, getURI(), ex);
                        }
                    }
                } else {
                    E4InjectorHelper.getService(XDIModelURIResolver.class).deleteResource(crossRefURI);
                }
            } catch (Exception ex) {
                logger.error(String.format("Failed to create registries items %s", getURI()), ex);
            }
        }
        // The map itself is written last, so the stored file includes the version stamp, embedded
        // diagram and hint set above.
        super.save(options);
    }

    @Override
    public void doSave(OutputStream outputStream, Map<?, ?> options) throws IOException {
        super.doSave(outputStream, options);
        // Clearing the S17 flag after writing does not change an upgrade decision that
        // `autoUpgradeModel` has already cached.
        setS17VersionFlag(false);
    }

    protected void postLoad(Map o) {
        com.zenriza.map.Map map = ((DocumentRoot) getContents().get(0)).getMap();
        // The flag comes from `doLoad`, where `synchronizer.reInit` reports changes. The resource
        // is then marked modified, and postponed synchronizer work runs only if `autoUpgradeModel`
        // allows it. `doLoad` resets the flag at its start, so `forceSemanticModelModified` counts
        // only if called after that reset and before this point.
        if (synchronizeModifiedSemanticModel) {
            setModified(true);
            if (autoUpgradeModel()) {
                synchronizer.executePostponed(map);
            }
        }

        // The whole update block runs only with non-null options lacking the no-map-update flag.
        // Null options skip it here, whereas in `doLoad` null options let the synchronizer
        // reinitialise.
        if (o != null && o.get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE") != Boolean.TRUE) {
            // semantic annotation handling
            List<MapModelItem> l = new ArrayList<>();
            boolean recompteDataSets = false;
            // A single container without a dataset triggers a full recompute; containers with
            // annotations are gathered for semantic handling later.
            for (IContainer c : map.getContainer()) {
                if (c.getDataset() == null) {
                    recompteDataSets = true;
                }
                if (!c.getAnnotation().isEmpty()) {
                    l.add(c);
                }
            }
            if (recompteDataSets) {
                // The recompute runs as a command on the map's editing domain. Each datastore
                // reference is refreshed first, then the base computation runs, and the map
                // reference is refreshed in `finally` so it happens even if the computation
                // throws. Each refresh failure is only logged.
                TransactionUtil.getEditingDomain(map).getCommandStack()
                        .execute(new ComputeDatasetsCommand(TransactionUtil.getEditingDomain(map), map) {
                            @Override
                            protected void doExecute() {
                                for (Datastore d : map.get().getDatastore()) {
                                    try {
                                        IRefUpdaterProvider.INSTANCE.getUpdater(d.getMapReference())
                                                .updateAll(d.getMapReference());
                                    } catch (Exception ex) {
                                        logger.warn(String.format("failed to update model ref %s", getURI()), ex);
                                    }
                                }
                                try {
                                    super.doExecute();
                                } finally {
                                    try {
                                        IRefUpdaterProvider.INSTANCE.getUpdater(map.get().getMapReference())
                                                .updateAll(map.get().getMapReference());
                                    } catch (Exception ex) {
                                        logger.warn(String.format("failed to update model ref %s", getURI()), ex);
                                    }
                                }
                            }

                        });
            }
            AdditionalProperty p = map.getAdditionalProperty("com.zenriza.map.helpers.semantic", "migration.tool");
            // The map counts as migrated when the semantic `migration.tool` property has a
            // non-empty value.
            boolean comingFromMigrationTool = (p != null && p.getValue() != null && !p.getValue().isEmpty());
            if (!comingFromMigrationTool) {
                // a datastore with an unresolved reference and no fields is treated as migrated
                for (Datastore ds : map.getDatastore()) {
                    // `eGet` with `resolve` false reads the raw reference without loading its
                    // target. One datastore with an unresolved proxy and no fields is enough to
                    // treat the map as migrated.
                    Object o1 = ds.eGet(MapPackage.eINSTANCE.getDatastore_Ref(), false);
                    if (o1 != null && ((EObject) o1).eIsProxy() && ds.getField().isEmpty()) {
                        comingFromMigrationTool = true;
                        break;
                    }
                }
            }
            // update map ref
            try {
                // The map reference is refreshed first; the `finally` block makes the migration
                // repairs run even when this refresh throws.
                IRefUpdaterProvider.INSTANCE.getUpdater(map.getMapReference()).updateAll(map.getMapReference());
            } catch (Exception ex) {
                logger.warn(String.format("failed to update model ref %s", getURI()), ex);
            } finally {
                if (comingFromMigrationTool) {
                    // We have to update expressions
                    CompoundCommand cc = new CompoundCommand();
                    // For a migrated map, each logical field expression of each container
                    // reference is re-derived. Each non-null command returned by
                    // `updateAndDomainCommand` is appended, and all of them execute together as
                    // one compound command on the map's stack. A failing expression is logged and
                    // skipped.
                    for (RContainer c : map.getMapReference().getContainerRef()) {
                        for (RLogicalField f : c.getFieldRef()) {
                            for (RExpression exprss : f.getExpressionRef()) {
                                IRefItemUpdater<RExpression> updater = IRefUpdaterProvider.INSTANCE.getUpdater(exprss);
                                if (updater != null) {
                                    try {
                                        Command command = updater.updateAndDomainCommand(exprss, MapPackage.eINSTANCE.getExpression_Expression());
                                        if (command != null) {
                                            cc.append(command);
                                        }
                                    } catch (Exception e) {
                                        logger.warn(String.format("failed to update expression from migrated mapping %s", exprss.getInternalExpression()), e);
                                    }
                                }
                            }
                        }
                    }
                    TransactionUtil.getEditingDomain(map).getCommandStack().execute(cc);
                }
                // Join and filter clauses are updated directly through their updaters, not through
                // commands. This happens only for migrated maps whose datasets were not recomputed
                // in this load.
                if (!recompteDataSets && comingFromMigrationTool) {
                    for (Join t : map.getJoin()) {
                        RClause ref = t.getMapReference();
                        IRefItemUpdater<RClause> updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
                        if (updater != null) {
                            try {
                                updater.update(ref, MapPackage.eINSTANCE.getClause_Expression());
                            } catch (Exception e) {
                                logger.warn(String.format("failed to update model clause %s", t.getExpression()));
                            }
                        }
                    }
                    for (Filter t : map.getFilter()) {
                        RClause ref = t.getMapReference();
                        IRefItemUpdater<RClause> updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
                        if (updater != null) {
                            try {
                                updater.update(ref, MapPackage.eINSTANCE.getClause_Expression());
                            } catch (Exception e) {
                                logger.warn(String.format("failed to update model clause %s", t.getExpression()));
                            }
                        }
                    }
                }
            }
            // Semantic additional properties are applied only after all reference updates above
            // have run.
            handleSemanticAdditionalProperties(l, map);
        }
        // The API cache is cleared before validation so the validation step does not reuse results
        // computed before the updates.
        api.clearCache();
        validate(map);

        // Containers flagged by validation with `WARNING_ALIAS_MATCHES_RESERVED_WORD` get a
        // prefixed alias. When any were renamed, the cache is cleared and validation repeated so
        // the problem list reflects the new aliases.
        if (prefixContainerAlias(TransactionUtil.getEditingDomain(map),
                map.getMapReference().getProblematicItems().stream().filter(i -> i.getDataModel() instanceof IContainer)
                        .filter(i -> i.getProblem(RProblem.WARNING_ALIAS_MATCHES_RESERVED_WORD) != null)
                        .map(i -> (IContainer) i.getDataModel()))) {
            api.clearCache();
            validate(map);
        }
    }

    /**
     * Prefix Alias matching a reserved word
     *
     * @return true if some containers were renamed
     */
    private boolean prefixContainerAlias(TransactionalEditingDomain domain, Stream<IContainer> containers) {
        // Maps a container's class to its own alias attribute; any other class yields null and
        // that container is left unchanged.
        Function<IContainer, EStructuralFeature> featureProvider = container -> {
            EAttribute feature;
            // classifier ids of Datastore, Inliner, Outliner and Query
            switch (container.eClass().getClassifierID()) {
            case MapPackage.DATASTORE:
                feature = MapPackage.eINSTANCE.getDatastore_Alias();
                break;
            case MapPackage.OUTLINER:
                feature = MapPackage.eINSTANCE.getOutliner_Alias();
                break;
            case MapPackage.INLINER:
                feature = MapPackage.eINSTANCE.getInliner_Alias();
                break;
            case MapPackage.QUERY:
                feature = MapPackage.eINSTANCE.getQuery_Alias();
                break;
            default:
                feature = null;
            }
            return feature;
        };
        // Builds the new alias as a namespace-less `QName`; for example, alias `ORDER` becomes
        // `A_ORDER`.
        Function<IContainer, QName> aliasProvider = c -> new QName("A_" + c.getAlias().toString());
        // All renames go into one compound command executed once on the given domain. The method
        // returns true only if at least one `SetCommand` was appended.
        CompoundCommand cc = new CompoundCommand();
        containers.forEach(c -> {
            EStructuralFeature feature = featureProvider.apply(c);
            if (feature != null) {
                cc.append(new SetCommand(domain, c, feature, aliasProvider.apply(c)));
            }
        });
        if (!cc.isEmpty()) {
            domain.getCommandStack().execute(cc);
        }
        return !cc.isEmpty();
    }

    protected void validate(com.zenriza.map.Map map) {
        // Batch validation is skipped only when the resource set's load options hold
        // `Boolean.TRUE` for the no-batch-validation key. The map must belong to a resource inside
        // a resource set, since both are dereferenced here.
        if (Boolean.TRUE != map.eResource().getResourceSet().getLoadOptions().get(EMFResourceOptions.LOAD_OPTION_NO_BATCH_VALIDATION)) {
            ProblemUpdateListener.INSTANCE.batchValidate(map);
        }
    }

    private IMapAPI api = null;

    /**
     * Load operation
     */
    @Override
    public void load(Map<?, ?> options) throws IOException {
        // An `IMetaDataInformationsProvider` in the load options gives a `BuildMapAPI` around it;
        // anything else, including null options, gives a `DesignMapAPI` with a new design
        // provider. The API is chosen only once per instance.
        if (api == null) {
            Object mdEvaluator = options == null ? null : options.get(EMFResourceOptions.LOAD_OPTION_METADATA_INFORMATION_PROVIDER);
            if (mdEvaluator instanceof IMetaDataInformationsProvider) {
                api = new BuildMapAPI((IMetaDataInformationsProvider) mdEvaluator);
            } else {
                api = new DesignMapAPI(new DesignMetaDataInformationsProvider());
            }
        }
        super.load(options);
        // `postLoad` runs after the superclass load with the same options and reads the first
        // content as a `DocumentRoot`, so loading must have produced one.
        postLoad(options);
    }

    private boolean synchronizeModifiedSemanticModel = false;

    /**
     * Force updating synchronizer at the end of load
     */
    protected void forceSemanticModelModified() {
        synchronizeModifiedSemanticModel = true;
    }

    /**
     * Operation invoked during load
     */
    @Override
    public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
        // Reset first so a change reported by a previous load cannot leak into this one.
        synchronizeModifiedSemanticModel = false;
        try {
            super.doLoad(inputStream, options);
        } catch (IOException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IOException(Messages.CustomMapResourceImpl_10 + ex.getMessage(), ex);
        }
        com.zenriza.map.Map map = ((DocumentRoot) getContents().get(0)).getMap();
        if (options != null) {
            if (Boolean.TRUE.equals(options.get("com.zenriza.gmf.map.LOAD_OPTION_FAIL_ON_CURRENT_INTERNAL_VERSION"))) {
                String v = map.getInternalVersion();
                // With the fail-on-current-version option set, a version of 8 or more aborts with
                // `NoUpgradeNecessaryException`. For example, "8" or "9" throws, while "7" or a
                // null version continues.
                if (v != null && Integer.valueOf("8") <= Integer.valueOf(v)) {
                    throw new NoUpgradeNecessaryException();
                }
            }
        }
        // The synchronizer is cleared, then reinitialised unless the no-map-update option is
        // `Boolean.TRUE`; its boolean result drives the first step of `postLoad`.
        synchronizer.clear(TransactionUtil.getEditingDomain(this));
        if (options == null || options.get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE") != Boolean.TRUE) {
            synchronizeModifiedSemanticModel = synchronizer.reInit(map);
        }
    }

    /**
     * Cache for field usage
     */
    private HashMap<String, Boolean> fieldUsage = null;

    /**
     * API for field usage
     */
    public boolean hasUsage(Field field) {
        // While the cache is unbuilt, a field listed in the saved hint answers true at once
        // without building anything. Otherwise the cache is built and consulted, and ids absent
        // from it count as unused. The field's grandparent must be the map.
        if (fieldUsage == null) {
            Hint hint = ((com.zenriza.map.Map) field.eContainer().eContainer()).getHint();
            if (hint != null && hint.getUsedField().contains(field)) {
                return true;
            }
            loadFieldUsages();
        }
        Boolean b = fieldUsage.get(field.getId());
        if (b == null) {
            return false;
        }
        return b;
    }

    private void loadFieldUsages() {
        fieldUsage = new HashMap<>();

        // try to determine usage from reference model
        String fname = getURI().trimFragment().trimFileExtension().lastSegment();

        // For `platform:/resource/proj/folder/sub/name.map` (5 segments), trimming 3 segments
        // leaves `platform:/resource/proj`. Adding `indy.build`, then segments 2 and 3 (`folder`,
        // `sub`), then `name.map_ref` gives
        // `platform:/resource/proj/indy.build/folder/sub/name.map_ref`.
        URI refUri = this.getURI().trimFileExtension().trimFragment().trimSegments(this.getURI().segmentCount() - 2);
        refUri = refUri.appendSegment("indy.build");
        for (int i = 2; i < this.getURI().segmentCount() - 1; ++i) {
            refUri = refUri.appendSegment(this.getURI().segment(i));
        }
        refUri = refUri.appendSegment(fname).appendFileExtension("map_ref");
        Resource refResource = null;
        try {
            // Reads usages straight from the stored reference file. The `finally` block unloads
            // and removes that resource and clears the synchronizer on every path, including the
            // early `return`. Any failure is ignored and falls through to the computation below.
            refResource = this.getResourceSet().getResource(refUri, true);
            if (refResource != null) {
                RMap map = ((com.zenriza.map.ref.DocumentRoot) refResource.getContents().get(0)).getMapRef();
                for (RContainer c : map.getContainerRef()) {
                    for (RItem item : c.getFieldRef()) {
                        RLogicalField f = ((RLogicalField) item);
                        fieldUsage.put(f.getDataModel().getId(), !f.getUsage().isEmpty());
                    }
                }
                for (RVariable v : map.getVariableRef()) {
                    fieldUsage.put(v.getDataModel().getId(), !v.getUsage().isEmpty());
                }
                return;
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (refResource != null) {
                refResource.unload();
                this.getResourceSet().getResources().remove(refResource);
            }
            synchronizer.clear(TransactionUtil.getEditingDomain(this));
        }
        // Fall back on computing usages from the loaded map
        com.zenriza.map.Map map = ((DocumentRoot) getContents().get(0)).getMap();
        List<MapModelItem> l = new ArrayList<>();
        boolean recompteDataSets = false;
        for (IContainer c : map.getContainer()) {
            if (c.getDataset() == null) {
                recompteDataSets = true;
            }
            if (!c.getAnnotation().isEmpty()) {
                l.add(c);
            }
        }
        synchronizer.reInit(map);
        if (recompteDataSets) {
            TransactionUtil.getEditingDomain(map).getCommandStack()
                    .execute(new ComputeDatasetsCommand(TransactionUtil.getEditingDomain(map), map) {
                        @Override
                        protected void doExecute() {
                            try {
                                super.doExecute();
                            } finally {
                                try {
                                    IRefUpdaterProvider.INSTANCE.getUpdater(map.get().getMapReference())
                                            .updateAll(map.get().getMapReference());
                                } catch (Exception ex) {
                                    logger.warn(String.format("failed to update model ref %s", getURI()), ex);
                                }
                            }
                        }

                    });
        }
        try {
            IRefUpdaterProvider.INSTANCE.getUpdater(map.getMapReference()).updateAll(map.getMapReference());
        } catch (Exception ex) {
            logger.warn(String.format("failed to update model ref %s", getURI()), ex);
        }

        handleSemanticAdditionalProperties(l, map);
        for (RContainer c : map.getMapReference().getContainerRef()) {
            for (RItem item : c.getFieldRef()) {
                RLogicalField f = ((RLogicalField) item);
                fieldUsage.put(f.getDataModel().getId(), !f.getUsage().isEmpty());
            }
        }
        for (RVariable v : map.getMapReference().getVariableRef()) {
            fieldUsage.put(v.getDataModel().getId(), !v.getUsage().isEmpty());
        }
        TransactionalEditingDomain ed = TransactionUtil.getEditingDomain(this);
        // The synchronizer is cleared and the command stack flushed, so the commands run while
        // computing usages leave no undo history.
        synchronizer.clear(ed);
        ed.getCommandStack().flush();
    }

    private void handleSemanticAdditionalProperties(List<MapModelItem> l, com.zenriza.map.Map map) {
        // Each helper call below is wrapped separately, so one failure is logged and the next call
        // still runs.
        Consumer<Exception> excetionHandler = e1 -> logger.warn(String.format("failed to handle semantic properties on %s", getURI()), e1);
        if (!l.isEmpty()) {
            try {
                // Annotated containers are handled only under the semantic helper id.
                AdditionalPropertyHelperHandler.INSTANCE.handleProperties(l, "com.zenriza.map.helpers.semantic");
            } catch (Exception e) {
                excetionHandler.accept(e);
            }
        }
        // An annotated map is handled under the `.v1` helper id first and then under the base
        // semantic id.
        if (!map.getAnnotation().isEmpty()) {
            try {
                AdditionalPropertyHelperHandler.INSTANCE.handleProperties(Collections.singletonList(map),
                        "com.zenriza.map.helpers.semantic.v1");
            } catch (Exception e) {
                excetionHandler.accept(e);
            }
            try {
                AdditionalPropertyHelperHandler.INSTANCE.handleProperties(Collections.singletonList(map),
                        "com.zenriza.map.helpers.semantic");
            } catch (Exception e) {
                excetionHandler.accept(e);
            }
        }
    }

    /**
     * Indicates that we are working on an S17 model
     */
    @Override
    public boolean isS17Version() {
        return isS17Model;
    }

    /**
     * Get the associated model reference resource file URI
     */
    public URI getMapReferenceResourceURI() {
        // Mirrors the path built in `loadFieldUsages`. Segment 0 (`resource`) is skipped,
        // `indy.build` goes right after the project segment, and the last segment is dropped. For
        // `/resource/proj/folder/sub/name.map` this gives
        // `platform:/resource/proj/indy.build/folder/sub/name.map_ref`. Segments are decoded here
        // and re-encoded by `createPlatformResourceURI`.
        String lastSegment = getURI().trimFileExtension().lastSegment();
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < getURI().segmentCount() - 1; ++i) {
            b.append("/");
            b.append(URI.decode(getURI().segment(i)));
            if (i == 1) {
                b.append("/indy.build");
            }
        }
        return URI.createPlatformResourceURI(b.toString(), true).appendSegment(lastSegment).appendFileExtension("map_ref");
    }

    public List<Class> getContributedRegistries() {
        return Collections.singletonList(ICrossReference.class);
    }

    public List<Object> createRegistryItemsFor(Class c) {
        // Only `ICrossReference` is served. The objects come from the first matching helper
        // service, released in `finally` before returning. Other classes, no matching service or a
        // failure (logged at info level) give null.
        if (c == ICrossReference.class) {
            try {
                BundleContext ctx = Platform.getBundle("com.zenriza.gmf.map").getBundleContext();
                Collection<ServiceReference<IRegistryHelper>> sr = ctx.getServiceReferences(IRegistryHelper.class,
                        "(&(registryItemType=com.zenriza.cross.CrossItem)(model.file.extension=map))");
                for (ServiceReference<IRegistryHelper> ref : sr) {
                    IRegistryHelper helper = ctx.getService(ref);
                    try {
                        return helper.getRegistryObjects(this);
                    } finally {
                        ctx.ungetService(ref);
                    }
                }
            } catch (Exception ex) {
                E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.gmf.map").info(Messages.CustomMapResourceImpl_19 + getURI(), ex);
            }
        }
        return null;
    }

    @Override
    protected XMLSave createXMLSave() {
        return new XMLSaveImpl(createXMLHelper()) {

            /**
             * the full alias of a field is only saved when explicitly set
             */
            @Override
            protected boolean shouldSaveFeature(EObject o, EStructuralFeature f) {
                // The full alias of a field is written only when `_isFullAliasSet` is true and the
                // superclass would also save it; an alias that is merely derived is omitted.
                if (o instanceof Field && f == MapPackage.Literals.FIELD__FULL_ALIAS) {
                    if (((FieldImpl) o)._isFullAliasSet() && super.shouldSaveFeature(o, f)) {
                        return true;
                    }
                    return false;
                }
                return super.shouldSaveFeature(o, f);
            }

            /**
             * the diagram is written into a cdata
             */
            @Override
            protected String getDatatypeValue(Object value, EStructuralFeature f, boolean isAttribute) {
                // Only element content of the map's diagram attribute is wrapped; attribute values
                // and null diagrams go through the superclass.
                if (!isAttribute && f == MapPackage.eINSTANCE.getMap_Diagram() && value != null) {
                    return "<![CDATA[" + value + "]]>";
                }
                return super.getDatatypeValue(value, f, isAttribute);
            }

        };
    }

    /**
     * Cached upgrade decision: null means not yet computed. `doUnload` resets it so the next load
     * decides again.
     */
    private Boolean autoUpgradeMode = null;

    @Override
    public boolean autoUpgradeModel() {
        if (autoUpgradeMode == null) {
            // Reads the no-update flag from the resource set's load options, not from the options
            // passed to `load`.
            boolean noUpdate = getResourceSet().getLoadOptions().get("com.zenriza.gmf.map.LOAD_OPTION_NO_MAP_UPDATE") == Boolean.TRUE;
            boolean needUpgrade = false;
            com.zenriza.map.Map map = ((DocumentRoot) getContents().get(0)).getMap();
            try {
                // An upgrade is needed when the version is missing or below 8; for "7", comparing
                // 8 with 7 gives a positive result. A version that does not parse as an integer
                // leaves `needUpgrade` false.
                if (map.getInternalVersion() == null
                        || Integer.valueOf("8").compareTo(Integer.valueOf(map.getInternalVersion())) > 0) {
                    needUpgrade = true;
                }
            } catch (Exception e) {
            }
            if (needUpgrade || isS17Model) {
                autoUpgradeMode = true;
                return autoUpgradeMode;
            }
            // Without a needed upgrade or the S17 flag, auto-upgrade is on unless the no-update
            // option is `Boolean.TRUE`.
            autoUpgradeMode = !noUpdate;
        }
        return autoUpgradeMode;
    }

    @Override
    public Map<String, String> reinitAllId(String rootMainId, Map<String, String> oldIdtoNewId) {
        // The superclass reassigns ids and returns the old-to-new id map that the diagram update
        // below relies on.
        Map<String, String> res = super.reinitAllId(rootMainId, oldIdtoNewId);
        com.zenriza.map.Map map = ((DocumentRoot) getContents().get(0)).getMap();
        String currentDiagram = null;
        // When no diagram is embedded, the separate diagram file is read instead, provided the
        // resolver exists and reports the file present; its lines are rejoined with `\n`. A read
        // failure leaves `currentDiagram` null, so the map is left as it is.
        if (!map.eIsSet(MapPackage.eINSTANCE.getMap_Diagram())) {
            URI diagramURI = URIUtils.getDiagramURI(uri);
            XDIModelURIResolver uriResolver = E4InjectorHelper.getService(XDIModelURIResolver.class);
            if (uriResolver == null || !uriResolver.exists(diagramURI)) {
                return res;
            }
            try {
                try (InputStream is = getResourceSet().getURIConverter().createInputStream(diagramURI, getResourceSet().getLoadOptions());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));) {
                    currentDiagram = reader.lines().collect(Collectors.joining("\n"));
                }
            } catch (Exception e) {
                logger.warn(String.format("failed to read diagram %s", diagramURI), e);
            }
        } else {
            currentDiagram = map.getDiagram();
        }
        if (currentDiagram != null) {
            String newDiad = null;
            try {
                // If rewriting the diagram with the id map fails, `newDiad` stays null and the
                // embedded diagram is set to null. Notifications are off during the set.
                newDiad = EmbeddedDiagramUpdater.getRawDiagram(currentDiagram, res);
            } catch (Exception ex) {
                logger.error("Failed to propagate ids reset to the diagram on {}. We unset the diagram to avoid issues", getURI(), ex);
            }
            map.eSetDeliver(false);
            map.setDiagram(newDiad);
            map.eSetDeliver(true);
        }
        return res;
    }

    @Override
    public void setDirtyOnLoad() {
        dirtyOnLoad = true;
    }

    public void releaseDisposable() {
        // Disposes every registered object, then empties the list so a second call does nothing.
        disposables.forEach(d -> d.dispose());
        disposables.clear();
    }

    public void addDisposable(IDisposable disposable) {
        // Null disposables are ignored rather than stored.
        if (disposable != null) {
            disposables.add(disposable);
        }
    }
}
