/*
 * Discovers base module and extension descriptors stored under /modules in the installed OSGi
 * bundles, caches them, and uses them to build module installers, per-module class loaders and
 * module file sets. On activation it registers a bundle listener, initialises the class loader
 * registry, the parent module service and the utility class loaders. It then rebuilds the
 * installers of existing modules, creates the "default" module when missing, optionally creates
 * modules for full base modules, and finally starts watching the module folder. The base module
 * caches are filled lazily from every bundle and appended to by the listener under the component's
 * monitor; the per-base-module extension index is dropped whenever the listener adds something.
 * Bundle contents needed as plain files are extracted into a temporary folder and reused per
 * bundle name until a newer revision is requested.
 */
package com.zenriza.libraries.management;

import com.zenriza.administration.AdministrationHelper;
import com.zenriza.engine.core.IDecryptService;
import com.zenriza.engine.core.IJsonUtils;
import com.zenriza.engine.core.IXmlUtils;
import com.zenriza.engine.core.UtilsService;
import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.classloader.TorrimexClassLoaderRegistry;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;
import com.zenriza.engine.core.module.impl.ModuleServiceImpl;
import com.zenriza.osgihook.utils.HookHelper;
import com.zenriza.osgihook.utils.JavaProps;
import com.zenriza.osgihook.utils.TorrimexEnvironmentPropertyReader;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.IComponentService;
import com.drarara.xdi.designer.core.services.IModuleClassLoaderProvider;
import com.drarara.xdi.designer.core.utils.RuntimeLocationHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.container.ModuleRevision;
import org.eclipse.osgi.service.environment.EnvironmentInfo;
import org.eclipse.osgi.storage.BundleInfo;
import org.eclipse.osgi.storage.bundlefile.BundleFile;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.Version;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferencePolicy;
import org.osgi.service.component.annotations.ServiceScope;

/**
 * Export the extension point for the studio
 */
@Component(service = { IModuleService.class, IModuleClassLoaderProvider.class, IBaseModuleProvider.class },
        scope = ServiceScope.SINGLETON, immediate = true)
public class ModuleServiceComponent extends ModuleServiceImpl implements IModuleClassLoaderProvider, IBaseModuleProvider {

    // Descriptor file name searched for recursively under /modules in each bundle; each match
    // becomes one base module.
    private static final String BASE_MODULE_FILE_NAME = "module_descriptor.properties";

    // Descriptor file name searched for the same way; each match becomes one base module
    // extension.
    private static final String EXTENSION_FILE_NAME = "extension_descriptor.properties";

    // Mandatory label property; when it is absent the AbstractBase constructor throws and the
    // descriptor is skipped with a warning.
    private static final String P_BASE_MODULE_LABEL = "baseModule.label";

    // Semicolon-separated bundle names, each either "host" or "host/fragment", whose contents are
    // extracted to the temporary folder and added to the module files.
    private static final String P_BASE_MODULE_BUNDLE_EXTRACT = "baseModule.bundleExtract";

    // Same format as the base module key, read from extension descriptors.
    private static final String P_EXTENSION_BUNDLE_EXTRACT = "baseModule.extension.bundleExtract";

    // Mandatory label of an extension; a missing value rejects the descriptor.
    private static final String P_EXTENSION_LABEL = "baseModule.extension.label";

    // Id of the base module an extension applies to; it is mandatory and is the grouping key used
    // by getAvailableExtensions.
    private static final String P_EXTENSION_EXTENDED_BASEMODULE_ID = "baseModule.extension.baseModule.id";

    // Parsed with Boolean.valueOf, so only a case-insensitive "true" means full; absent or any
    // other text means the extension expects user files.
    private static final String P_EXTENSION_IS_FULL = "baseModule.extension.full";

    // Parsed like the extension flag; its negation is stored as expectUserFiles and isFull negates
    // it back.
    private static final String P_BASE_MODULE_IS_FULL = "baseModule.full";

    // Bound statically through bind/unbind and passed to the property reader for the module path
    // and automatic creation; null after unbind.
    EnvironmentInfo info;

    // State shared by base modules and extensions: file patterns, bundles to extract, JDBC driver
    // descriptors, identity info and a mandatory label.
    private abstract static class AbstractBase {
        private Collection<String> filePatterns;
        private Collection<String> extractedBundles;
        private List<IJDBCDriverDescriptor> jdbcDriverDesc;
        private IBaseModuleInfo info;
        private String label;
        private boolean expectUserFiles;

        /**
         * The three collections are wrapped read-only, not copied, so the wrappers reflect the
         * arguments; a null collection fails in the wrapper with a NullPointerException. A null
         * label throws only after every field is assigned, with the id and version in the message.
         */
        private AbstractBase(IBaseModuleInfo info, String label, boolean expectUserFiles,
                Collection<String> filePatterns, Collection<String> extractedBundles,
                List<IJDBCDriverDescriptor> jdbcDriverDesc) throws Exception {
            this.info = info;
            this.filePatterns = Collections.unmodifiableCollection(filePatterns);
            this.extractedBundles = Collections.unmodifiableCollection(extractedBundles);
            this.jdbcDriverDesc = Collections.unmodifiableList(jdbcDriverDesc);
            this.label = label;
            this.expectUserFiles = expectUserFiles;
            if (this.label == null) {
                throw new Exception(Messages.ModuleServiceComponent_10 + info.getId() + "_" + info.getVersion());
            }
        }

        public String getLabel() {
            return this.label;
        }

        public Collection<String> getFilePatterns() {
            return this.filePatterns;
        }

        public List<IJDBCDriverDescriptor> getJDBCProviders() {
            return this.jdbcDriverDesc;
        }

        public Collection<String> getExtractedBundles() {
            return this.extractedBundles;
        }

        public IBaseModuleInfo getInfo() {
            return this.info;
        }

        /**
         * True when the module needs user-supplied files; it is the negated "full" flag of the
         * descriptor.
         */
        public boolean expectAdditionalFiles() {
            return this.expectUserFiles;
        }
    }

    // Extension descriptor: adds the id of the extended base module and an optional default JDBC
    // driver index to the shared state.
    private static class BaseModuleExtension extends AbstractBase implements IBaseModuleExtension {
        String extendedBaseModuleId;
        private Integer defaultJDBCIndex;

        private BaseModuleExtension(String extendedBaseModuleId, IBaseModuleInfo info, String label,
                boolean expectUserFiles, Collection<String> filePatterns, Collection<String> extractedBundles,
                List<IJDBCDriverDescriptor> jdbcDriverDesc, Integer defaultJDBCIndex) throws Exception {
            super(info, label, expectUserFiles, filePatterns, extractedBundles, jdbcDriverDesc);
            this.extendedBaseModuleId = extendedBaseModuleId;
            // An extension that names no base module is rejected, so its descriptor is logged and
            // skipped by the caller.
            if (this.extendedBaseModuleId == null) {
                throw new Exception(Messages.ModuleServiceComponent_12 + info.getId() + "_" + info.getVersion());
            }
            // Null when jdbc.defaultDriver is absent or is not an integer.
            this.defaultJDBCIndex = defaultJDBCIndex;

        }

        @Override
        public String getExtendedBaseModuleId() {
            return this.extendedBaseModuleId;
        }

        @Override
        public Integer getDefaultJDBCDriverDescriptorIndex() {
            return this.defaultJDBCIndex;
        }

    }

    // Base module descriptor with a description that falls back to generated text.
    private static class BaseModule extends AbstractBase implements IBaseModule {

        private String description;
        private Integer defaultJDBCIndex;

        private BaseModule(IBaseModuleInfo info, String label, boolean expectUserFiles, String description,
                Collection<String> filePatterns, Collection<String> extractedBundles,
                List<IJDBCDriverDescriptor> jdbcDriverDesc, Integer defaultJDBCIndex) throws Exception {
            super(info, label, expectUserFiles, filePatterns, extractedBundles, jdbcDriverDesc);
            // A null, empty or whitespace-only description is replaced; a label "X" gives "Handle
            // communication with X".
            if (description != null && !description.trim().isEmpty()) {
                this.description = description;
            } else {
                this.description = "Handle communication with " + this.getLabel();
            }
            this.defaultJDBCIndex = defaultJDBCIndex;
        }

        public String getDescription() {
            return this.description;
        }

        @Override
        public Integer getDefaultJDBCDriverDescriptorIndex() {
            return this.defaultJDBCIndex;
        }

        @Override
        public boolean isFull() {
            // A descriptor with baseModule.full=true stores expectUserFiles=false, so this returns
            // true.
            return !super.expectAdditionalFiles();
        }
    }

    // Adds the descriptors of each newly resolved bundle to the shared caches without a full
    // rescan.
    private class ResolvedBundleListener implements BundleListener {

        @Override
        public void bundleChanged(BundleEvent event) {
        	if (event.getType() == BundleEvent.RESOLVED) {
        		// Locks the component instance, the same monitor used by the synchronized cache
        		// getters, so no getter reads a list while it is being appended to.
        		synchronized (ModuleServiceComponent.this) {
        		getLogger().info("Bundle " + event.getBundle().getSymbolicName() + " resolved");
        		// Appends straight into the shared caches; the new handled-URL set filters
        		// duplicate descriptor URLs only within this bundle.
        		boolean b = extractBaseModuleInformation(event.getBundle(), new HashSet<>(), cachedModulesBaseMap, cachedModulesBase, cachedModulesextensions);
        		// Any addition, base module or extension, makes the extension index stale, so it
        		// is dropped and rebuilt on the next getAvailableExtensions call.
        		if (b) {
        			cachedModuleExtensionPerMap = null;
        		}
        		}
        	}
        }
    }

    // Single instance, so deactivate removes exactly the listener that activate registered.
    private ResolvedBundleListener bundleListener = new ResolvedBundleListener();

    // Set in activate and cleared in deactivate; descriptor scanning and file gathering enumerate
    // bundles through it.
    private BundleContext ctx;
    // Cache of extracted bundle URLs keyed by "symbolicName_version", filled and read by
    // extractBundle.
    private HashMap<String, URL> _tmpGeneratedBundles = new HashMap<>();
    // Created lazily by the first extraction and reused afterwards.
    private File tmpBundleExtractionFolder = null;
    // Class loaders cached first by parent loader, then by module name; requests without a module
    // name use the key "default".
    private Map<ClassLoader, Map<String, ClassLoader>> classLoaders = new HashMap<>();

    // Null until the first gather; the getters fill it, and the listener appends to it.
    private List<IBaseModule> cachedModulesBase = null;
    // Base modules by id; a later descriptor with the same id replaces the earlier entry.
    private Map<String, IBaseModule> cachedModulesBaseMap = null;
    // Null until the first gather; only the list holds extensions, they are not indexed by id.
    private List<IBaseModuleExtension> cachedModulesextensions = null;
    // Extensions grouped by extended base module id; null means it must be rebuilt.
    private Map<String, List<IBaseModuleExtension>> cachedModuleExtensionPerMap = null;

    // Looked up by the role filter to find the component owning a provider bundle.
    @Reference
    private IComponentService componentService;

    @Reference
    private IWorkspace workspace;

    // Collect bundle version when deploying their entries into the temporary folder
    private Map<String, Version> versionByBundleNameToDeploy = new HashMap<>();

    // Declares Exception to match the parent constructor contract; it has no logic of its own.
    public ModuleServiceComponent() throws Exception {

    }

    // With a static policy, a change of the bound EnvironmentInfo deactivates and reactivates the
    // component instead of rebinding it.
    @Reference(service = EnvironmentInfo.class, policy = ReferencePolicy.STATIC, unbind = "unbind")
    public void bind(EnvironmentInfo info) {
        this.info = info;
    }

    public void unbind(EnvironmentInfo info) {
        this.info = null;
    }

    @Override
    protected File getRuntimeLocation() {
        return RuntimeLocationHelper.getRuntimeLocation();
    }

    @Override
    protected String getModuleFolderPath() {
        // An explicit module path property wins; a null or empty value falls back to the runtime
        // location.
        String s = TorrimexEnvironmentPropertyReader.readProperty("xdi.designer.module.path.v1", this.info);
        if (s == null || s.isEmpty()) {
            s = RuntimeLocationHelper.getRuntimeLocation().getAbsolutePath();
            // Appends a separator only when missing, so "/opt/rt" and "/opt/rt/" both give
            // "/opt/rt/modules".
            if (!s.endsWith(File.separator)) {
                s = s + File.separator;
            }
            s = s + "modules";
        }
        return s;
    }

    @Override
    protected boolean startModuleWatcherOnInit() {
        // Returning false keeps the watcher off here; activate starts it itself with watchModules
        // as its last step.
        return false;
    }

    @Activate
    public void activate(BundleContext context) throws Exception {
        this.getLogger().info("activating component " + getClass().getSimpleName());
        // The listener is registered before any cache is built, so bundles that resolve during
        // activation still reach the caches.
        context.addBundleListener(bundleListener);
        ctx = context;
        // handle studio environment
        try {
            // Registry failures are only logged so the module service can still start.
            TorrimexClassLoaderRegistry.INSTANCE.init(null);
        } catch (Exception e) {
            getLogger().log(Level.WARNING, "fail to call TorrimexClassLoaderRegistry.init", e);
        }
        // Must run before the module lookups below, which read the modules it loads.
        init(RuntimeConfiguration.ModuleRefreshMode.dynamic);

        Map<Class, ClassLoader> clPerServiceClass = new HashMap<>();

        // Platform.getBundle returns null for a missing bundle, so activation fails here if either
        // engine bundle is absent.
        ClassLoader engineCommonCl = Platform.getBundle("com.zenriza.engine.common").adapt(BundleWiring.class)
                .getClassLoader();
        ClassLoader engineCl = Platform.getBundle("com.zenriza.engine").adapt(BundleWiring.class).getClassLoader();

        // XML and JSON utilities load from the engine common bundle, decryption from the engine
        // bundle.
        clPerServiceClass.put(IXmlUtils.class, engineCommonCl);
        clPerServiceClass.put(IJsonUtils.class, engineCommonCl);
        clPerServiceClass.put(IDecryptService.class, engineCl);

        UtilsService.initUtils(clPerServiceClass);

        // update installers to latest information
        Map<IModule, IModuleInstallationInfo> updateInfo = new HashMap<>();
        // Maps keyed by id; with duplicate ids the last listed entry wins.
        HashMap<String, IBaseModule> baseModuleMap = new HashMap<>();
        HashMap<String, IBaseModuleExtension> extensionModuleMap = new HashMap<>();
        // Uses the unfiltered list so that modules whose components the roles hide are still
        // upgraded.
        for (IBaseModule b : internalGetBaseModules()) {
            baseModuleMap.put(b.getInfo().getId(), b);
        }
        for (IBaseModuleExtension b : getBaseModuleExtensions()) {
            extensionModuleMap.put(b.getInfo().getId(), b);
        }
        for (IModule m : internalGetModules()) {
            // Case-insensitive, so "Core" and "INTERNAL" are skipped too.
            if (m.getName().equalsIgnoreCase("internal") || m.getName().equalsIgnoreCase("core")) {
                // we do not update internal module
                // we do not want to change the core one either
                continue;
            }
            if (isDevModule(m)) {
            	// we do not want to change dev module
            	continue;
            }
            try {
                IModuleDescriptor desc = m.getDescriptor();
                // A module without a descriptor has no base module to rebuild from.
                if (desc == null) {
                    continue;
                }
                // A module whose base module id is no longer provided is left unchanged.
                IBaseModuleInfo currentBaseModuleInfo = desc.getBaseModuleInfo();
                // find latest compatible base module
                IBaseModule baseModule = baseModuleMap.get(currentBaseModuleInfo.getId());
                // base module is available
                if (baseModule != null) {
                    // is the extension if any still present
                    IBaseModuleExtension extension = desc.getBaseModuleExtensionInfo() == null ? null : extensionModuleMap.get(desc.getBaseModuleExtensionInfo().getId());
                    // True only when the module was built with an extension that no bundle
                    // provides anymore; a module without an extension is always updatable.
                    boolean extensionRemoved = desc.getBaseModuleExtensionInfo() != null && extension == null;
                    // we can update only if no extension is required or there are
                    // compatible
                    boolean needUpdate = !extensionRemoved;
                    if (needUpdate) {
                        // let's update the module
                        try {
                            // A failing installer is logged and the module stays out of
                            // updateInfo, so it is not recreated.
                            updateInfo.put(m, createIntaller(baseModule, extension, null));
                        } catch (Exception ex) {
                            getLogger().log(Level.WARNING, Messages.ModuleServiceComponent_21 + m.getName(), ex);
                        }

                    } else {
                        // The module keeps its current files because its extension is gone.
                        String warningMessage = String.format(Messages.ModuleServiceComponent_22, m.getName());
                        getLogger().log(Level.WARNING, warningMessage);
                    }
                } else {
                    // nothing to be done, we leave it untouched
                }
            } catch (Throwable t) {
                // Catching Throwable keeps one broken module from stopping the scan of the others.
                this.getLogger().log(Level.WARNING, "Unexpected error", t);
            }
        }
        // installing default module
        try {
            // Creates "default" from base module "com.zenriza.baseModule.default" when it is missing.
            // If that base module is absent, the resulting error is only logged.
            if (this.getModule("default") == null) {
                IModuleInstallationInfo defaultInstaller = createIntaller(baseModuleMap.get("com.zenriza.baseModule.default"), null, null);
                createModule("default", defaultInstaller);
            }
        } catch (Throwable e) {
            this.getLogger().log(Level.WARNING, "Unexpected error", e);
        }
        // Upgrades run after the scan: each module is removed and recreated under the same name,
        // and a failure is logged per module without stopping the rest.
        for (IModule m : updateInfo.keySet()) {
            try {
                removeModule(m.getName());
                createModule(m.getName(), updateInfo.get(m));
            }
            catch (Throwable ex) {
            	ex.printStackTrace();
                getLogger().log(Level.WARNING, String.format("Failed to upgrade the module %s", m.getName()), ex);
            }
        }

        // Automatically create module for full base modules if property is set to true
        if (Boolean.valueOf(TorrimexEnvironmentPropertyReader.readProperty(JavaProps.MODULES_AUTOMATIC_CREATION, info))) {
            // Creates a module named after the label of each full base module that has no module
            // with that label yet.
            baseModuleMap.values()
                         .stream()
                         .filter(b -> b.isFull() && this.getModule(b.getLabel()) == null)
                         .forEach(b -> installDefaultModule(b));
        }

        // Starts watching only after every upgrade and creation above is done.
        watchModules(new File(getModuleFolderPath()).toPath());
    }

    // Builds an installer with no user files and creates the module; failures are logged at INFO
    // and activation goes on.
    private void installDefaultModule(IBaseModule baseModule) {
        try {
            getLogger().info(String.format("Installing module %s", baseModule.getLabel()));
            IModuleInstallationInfo installer = createIntaller(baseModule, null, Collections.EMPTY_LIST);
            createModule(baseModule.getLabel(), installer);
        } catch (Exception ex) {
            getLogger().log(Level.INFO, String.format("Failed to install module %s", baseModule.getLabel()), ex);
        }
    }

    @Deactivate
    public void deactivate(BundleContext context) {
        // Removes the same listener instance registered in activate.
        context.removeBundleListener(bundleListener);
        TorrimexClassLoaderRegistry.INSTANCE.release();
        ctx = null;
        // Closes every cached URLClassLoader under every parent; other loader types are only
        // dropped by the clear below.
        for (Map<String, ClassLoader> m : classLoaders.values()) {
            for (ClassLoader cl : m.values()) {
                if (cl instanceof URLClassLoader) {
                    try {
                        ((URLClassLoader) cl).close();
                    } catch (IOException e) {
                        getLogger().log(Level.WARNING, "Unexpected", e);
                    }
                }
            }
        }
        classLoaders.clear();
    }

    // Returns the cached or new loader for a module under the given parent, checks the module's
    // base module against the role filter, then lets the validator reject it.
    @Override
    public ClassLoader getClassLoader(ClassLoader parent, String moduleName, ClassLoaderValidator validator)
            throws Exception, ModuleServiceException {
        // A per-parent map is created on first use, so loaders for the same module differ per
        // parent.
        Map<String, ClassLoader> cls = classLoaders.get(parent);
        if (cls == null) {
            classLoaders.put(parent, cls = new HashMap<>());
        }
        boolean hasModuleName = true;
        ClassLoader cl = null;
        // A missing name means the "default" module, for which a missing module or a failed build
        // is tolerated instead of thrown.
        if (moduleName == null || moduleName.isEmpty()) {
            hasModuleName = false;
            moduleName = "default";
            cl = cls.get("default");
        } else {
            cl = cls.get(moduleName);
        }
        if (cl == null) {
            IModule lib = getModule(moduleName);
            // Only a named module that does not exist is an error.
            if (lib == null && hasModuleName) {
                throw new ModuleServiceException(String.format(Messages.ModuleServiceComponent_24, moduleName));
            } else {
                if (lib != null) {
                    try {
                        Collection<URL> c = lib.getURLs();
                        // Cached immediately, so later calls with the same parent and name reuse
                        // it.
                        cls.put(moduleName, cl = new TorrimexClassLoaderRegistry.NamedURLClassLoader(
                                moduleName, c.toArray(new URL[c.size()]), parent));
                    } catch (Exception ex) {
                        // For the default module the failure is swallowed and cl stays null.
                        ex.printStackTrace();
                        if (hasModuleName) {
                            throw ex;
                        }
                    }
                }
            }
        }
        // The role check runs on every call, cached loader or not, so a loader created earlier is
        // refused once its component is no longer authorized.
        if (cl != null) {
            // if there are roles used we should ensure the classloader does not provides any module with a component with authorization
            IModule lib = getModule(moduleName);
            if (lib != null) {
                // The module's base module must be known to this service, otherwise the loader is
                // refused.
                String baseModuleId = lib.getDescriptor().getBaseModuleInfo().getId();
                IBaseModule bm = findBaseModule(baseModuleId);
                if (bm == null) {
                    throw new ModuleServiceException(String.format(Messages.ModuleServiceComponent_26, moduleName));
                }
                if (!filterFromRoles().test(bm)) {
                    throw new ModuleServiceException(String.format(Messages.ModuleServiceComponent_27, moduleName));
                }

            }
        }
        // A rejected loader leaves the cache; a named module then fails, while the default falls
        // back to a loader over the "internal" module's URLs.
        if (validator != null) {
            try {
                validator.checkClassLoader(cl);
            } catch (Exception e) {
                cls.remove(moduleName);
                if (hasModuleName) {
                    throw new ModuleServiceException(Messages.ModuleServiceComponent_25 + e.getMessage(), e);
                } else {
                    Collection<URL> c = getModule("internal").getURLs();
                    cl = new TorrimexClassLoaderRegistry.NamedURLClassLoader(moduleName,
                            c.toArray(new URL[c.size()]), parent);
                    // A failure of the fallback loader propagates, and it is cached only after it
                    // passes.
                    validator.checkClassLoader(cl);
                    cls.put(moduleName, cl);
                }
            }
        }
        // Null when the default module is missing and no validator is given.
        return cl;
    }

    @Override
    public void closeClassLoader(String moduleName) {
        // The internal module's loaders are never closed here; a null name is ignored.
        if (moduleName == null || moduleName.equals("internal")) {
            return;
        }

        // Closes the module's loader under every parent.
        for (Map<String, ClassLoader> m : classLoaders.values()) {
            ClassLoader cl = m.get(moduleName);
            if (cl instanceof URLClassLoader) {
                try {
                    ((URLClassLoader) cl).close();
                    // The entry is removed only after a successful close, so a loader that failed
                    // to close stays cached and blocks removeModule.
                    m.remove(moduleName);
                } catch (IOException e) {
                    getLogger().log(Level.WARNING, "Unexpected", e);
                }
            }
        }
    }

    private static List<String> splitPropertyValue(String p) {
        // Null or empty input returns the immutable empty list.
        List<String> files = Collections.EMPTY_LIST;
        if (p != null && !p.isEmpty()) {
            // "a.jar;b.jar" gives [a.jar, b.jar]; String.split drops trailing empty parts, so
            // "a.jar;" gives [a.jar]. The result is fixed-size.
            files = Arrays.asList(p.split(";"));
        }
        return files;
    }

    // Returns {symbolicName, version} of the bundle that really holds entryPath: the first
    // attached fragment that contains it, otherwise the host itself.
    private String[] findBundleProvider4Entry(Bundle bundle, String entryPath) {
        BundleWiring wiring = bundle.adapt(BundleWiring.class);
        if (wiring != null) {
            // Fragments attach to the host through the host namespace, so the provided wires list
            // the attached fragments.
            for (BundleWire wire : wiring.getProvidedWires(BundleRevision.HOST_NAMESPACE)) {
                BundleWiring w = wire.getRequirerWiring();
                BundleRevision rev = w.getRevision();
                // Reads the fragment's own content through Equinox storage types, so only that
                // fragment's entries are checked, not the merged host view.
                URL u = ((BundleInfo.Generation) ((ModuleRevision) rev).getRevisionInfo()).getEntry(entryPath);
                if (u != null) {
                    return new String[] { rev.getSymbolicName(), rev.getVersion().toString() };
                }
            }
            // no fragment bundle was found containing our module's files
            return new String[] { bundle.getSymbolicName(), bundle.getVersion().toString() };
        } else {
            this.getLogger()
                    .warning(String.format("Could not find wiring for %s", bundle.getSymbolicName()));
            return new String[] { bundle.getSymbolicName(), bundle.getVersion().toString() };
        }
    }

    // Parses every base module and extension descriptor of one bundle into the given collections;
    // returns true when at least one new descriptor was added.
    private boolean extractBaseModuleInformation(Bundle b, Set<URL> handledURL, Map<String, IBaseModule> modulesMap, List<IBaseModule> modules, List<IBaseModuleExtension> extensions) {
    	getLogger().info("Analyzing bundle " + b.getSymbolicName() + "...");
        // Recursive search; null when the bundle has no matching entry.
        Enumeration<URL> entries = b.findEntries("/modules", BASE_MODULE_FILE_NAME, true);
        boolean res = false;
        if (entries != null) {
            while (entries.hasMoreElements()) {
                URL descriptorURL = entries.nextElement();

                Properties p = new Properties();
                // create an instance of base module
                getLogger().info("Found baseModule " + descriptorURL);

                String entryPath = descriptorURL.toString();
                // Keeps the path from "/modules/" on; ".../modules/x/module_descriptor.properties"
                // becomes "/modules/x/module_descriptor.properties" for the fragment lookup.
                entryPath = entryPath.substring(entryPath.indexOf("/modules/"));
                String[] bundleProviderId = findBundleProvider4Entry(b, entryPath);
                try (InputStream is = new BufferedInputStream(descriptorURL.openStream())) {
                    p.load(is);
                    List<IJDBCDriverDescriptor> drivers = JDBCDriverDescriptorParser.INSTANCE.parseProperties(p);
                    Integer defaultIndex = null;
                    // An absent or non-numeric default driver leaves the index null.
                    try {
                        defaultIndex = Integer.parseInt(p.getProperty("jdbc.defaultDriver"));
                    } catch (Exception ex) {
                    }

                    // The recorded provider is the bundle or fragment holding the descriptor,
                    // which gatherFileURL later looks up by name and version.
                    BaseModule baseModule = new BaseModule(
                            new BaseModuleInfo(bundleProviderId[0], bundleProviderId[1],
                                    p.getProperty("baseModule.version"), p.getProperty("baseModule.id"),
                                    p.getProperty("baseModule.component.bundle")),
                            p.getProperty(P_BASE_MODULE_LABEL), !Boolean.valueOf(p.getProperty(P_BASE_MODULE_IS_FULL)),
                            p.getProperty("baseModule.description"),
                            splitPropertyValue(p.getProperty("baseModule.files.pattern")),
                            splitPropertyValue(p.getProperty(P_BASE_MODULE_BUNDLE_EXTRACT)),
                            drivers,
                            defaultIndex);

                    // The URL is marked handled only after construction succeeds, so a rejected
                    // descriptor never counts as handled.
                    if (handledURL.add(descriptorURL)) {
                        modules.add(baseModule);
                        // A later base module with the same id replaces this one in the map, while
                        // both stay in the list.
                        modulesMap.put(baseModule.getInfo().getId(), baseModule);
                        res = true;
                    }
                } catch (Exception ex) {
                    // Any read or parse failure skips just this descriptor.
                    this.getLogger()
                            .log(Level.WARNING, "Could not create BaseModule from Bundle " + b.getSymbolicName() + "/"
                                    + descriptorURL.getPath(), ex);
                }
            }
        } else {
            getLogger().info("No baseModule found");
        }
        // Extension descriptors are processed the same way but use their own property keys.
        entries = b.findEntries("/modules", EXTENSION_FILE_NAME, true);
        if (entries != null) {
            while (entries.hasMoreElements()) {
                URL descriptorURL = entries.nextElement();
                // create an instance of base module extension
                getLogger().info("Found baseModuleExtension " + descriptorURL);

                String entryPath = descriptorURL.toString();
                entryPath = entryPath.substring(entryPath.indexOf("/modules/"));
                String[] bundleProviderId = findBundleProvider4Entry(b, entryPath);

                Properties p = new Properties();
                try (InputStream is = new BufferedInputStream(descriptorURL.openStream())) {
                    p.load(is);
                    List<IJDBCDriverDescriptor> drivers = JDBCDriverDescriptorParser.INSTANCE.parseProperties(p);
                    Integer defaultIndex = null;
                    try {
                        defaultIndex = Integer.parseInt(p.getProperty("jdbc.defaultDriver"));
                    } catch (Exception ex) {
                    }

                    BaseModuleExtension baseModule = new BaseModuleExtension(
                            p.getProperty(P_EXTENSION_EXTENDED_BASEMODULE_ID),
                            new BaseModuleInfo(bundleProviderId[0], bundleProviderId[1],
                                    p.getProperty("baseModule.extension.version"),
                                    p.getProperty("baseModule.extension.id"), p.getProperty("baseModule.component.bundle")),
                            p.getProperty(P_EXTENSION_LABEL), !Boolean.valueOf(p.getProperty(P_EXTENSION_IS_FULL)),
                            splitPropertyValue(p.getProperty("baseModule.extension.files")),
                            splitPropertyValue(p.getProperty(P_EXTENSION_BUNDLE_EXTRACT)),
                            drivers,
                            defaultIndex);
                    // Extensions go only into the list; getAvailableExtensions indexes them later.
                    if (handledURL.add(descriptorURL)) {
                        extensions.add(baseModule);
                        res = true;
                    }
                } catch (Exception ex) {
                    this.getLogger()
                            .log(Level.WARNING, "Could not create BaseModule from Bundle " + b.getSymbolicName() + "/"
                                    + descriptorURL.getPath(), ex);
                }

            }
        } else {
            getLogger().info("No baseModuleExtension found");
        }
        return res;
    }

    // Rescans every installed bundle with a shared handled-URL set and replaces all three caches
    // together; ctx must already be set by activate.
    private void gatherBaseModuleInformations() {
        List<IBaseModule> modules = new ArrayList<>();
        List<IBaseModuleExtension> extensions = new ArrayList<>();
        HashMap<String, IBaseModule> modulesMap = new HashMap<>();
        Set<URL> handledURL = new HashSet<>();
        for (Bundle b : this.ctx.getBundles()) {
            extractBaseModuleInformation(b, handledURL, modulesMap, modules, extensions);
        }
        this.cachedModulesBase = modules;
        this.cachedModulesextensions = extensions;
        this.cachedModulesBaseMap = modulesMap;
    }

    // Returns a new list with the base modules whose component the roles do not allow filtered
    // out.
    public synchronized List<IBaseModule> getBaseModules() {
        if (cachedModulesBase == null) {
            gatherBaseModuleInformations();
        }
        return cachedModulesBase
                .stream()
                .filter(filterFromRoles()).collect(Collectors.toList());
    }

    // Same as getBaseModules but without the role filter, for internal upgrades.
    private synchronized List<IBaseModule> internalGetBaseModules() {
        if (cachedModulesBase == null) {
            gatherBaseModuleInformations();
        }
        return cachedModulesBase
                .stream()
                .collect(Collectors.toList());
    }

    private synchronized List<IBaseModuleExtension> getBaseModuleExtensions() {
        if (cachedModulesextensions == null) {
            gatherBaseModuleInformations();
        }
        // Returns a copy of the cached list, which the bundle listener appends to.
        return new ArrayList<>(cachedModulesextensions);
    }

    // Maps file name to URL for a base module or extension: it resolves each file pattern in the
    // provider bundle or in a named plugin, then extracts the listed bundles. The key is the last
    // URL segment, so a later file with the same name replaces an earlier one.
    protected Map<String, URL> gatherFileURL(IBaseModuleInfo info, IBaseModuleContent content) throws Exception {
        Bundle providerBundler = null;
        // The provider is matched by symbolic name and exact version text, as recorded from the
        // descriptor.
        for (Bundle b : ctx.getBundles()) {
            if (b.getSymbolicName().equals(info.getBundleProviderId())
                    && b.getVersion().toString().equals(info.getBundleProviderVersion())) {
                providerBundler = b;
                break;
            }
        }
        Map<String, URL> filesURL = new HashMap<>();
        Bundle baseProvider = providerBundler;
        for (String fName : content.getFilePatterns()) {

            try {
                String path = null;
                String pattern = null;
                if (fName.startsWith("platform:plugin")) {
                    if (fName.contains("*")) {
                        String p = null;
                        String bundleName = null;
                        if (fName.startsWith("platform:plugin")) {
                            p = fName.replace("platform:plugin/", "");
                            bundleName = p.substring(0, p.indexOf("/"));
                            for (Bundle b : ctx.getBundles()) {
                                if (b.getSymbolicName().equals(bundleName)) {
                                    providerBundler = b;
                                    p = p.substring(bundleName.length());
                                    path = p.substring(0, p.lastIndexOf("/"));
                                    pattern = p.substring(p.lastIndexOf("/") + 1);
                                    break;
                                }
                            }
                        }
                    } else {
                        // A platform:plugin entry without a wildcard is taken as one direct URL.
                        URL u = new URL(fName);
                        URL previous = filesURL.put(u.toString().substring(u.toString().lastIndexOf("/") + 1), u);
                    }
                } else {
                    path = fName.substring(0, fName.lastIndexOf("/"));
                    pattern = fName.substring(fName.lastIndexOf("/") + 1);
                }
                if (path != null && pattern != null) {
                    Enumeration<URL> e2 = providerBundler.findEntries(path, pattern, true);
                    if (e2 != null) {
                        while (e2.hasMoreElements()) {
                            URL u = e2.nextElement();
                            URL previous = filesURL.put(u.toString().substring(u.toString().lastIndexOf("/") + 1), u);
                        }
                    } else {
                        getLogger().log(Level.WARNING, "Unable to find any entries from bundle "
                                + baseProvider.getSymbolicName() + " matching the pattern " + path + ":" + pattern);
                    }
                }
            } finally {
                // Restores the provider so a plugin-specific pattern does not affect the next
                // pattern.
                providerBundler = baseProvider;
            }
        }

        for (String bundleName : content.getExtractedBundles()) {
            String fragmentId = null;
            // "host/frag" is split at the first slash: host "host", fragment "frag".
            if (bundleName.contains("/")) {
                int i = -1;
                String s = bundleName.substring(0, i = bundleName.indexOf("/"));
                fragmentId = bundleName.substring(i + 1);
                bundleName = s;
            }
            for (Bundle b : ctx.getBundles()) {
                if (b.getSymbolicName().equals(bundleName)) {
                    BundleWiring wiring = b.adapt(BundleWiring.class);
                    BundleRevision rev;
                    BundleInfo.Generation gen;
                    BundleFile bundleFile;
                    if (fragmentId != null) {
                        // Only the first attached fragment with the requested name is extracted.
                        for (BundleWire wire : wiring.getProvidedWires(BundleRevision.HOST_NAMESPACE)) {
                            BundleWiring w = wire.getRequirerWiring();
                            rev = w.getRevision();
                            if (rev.getSymbolicName().equals(fragmentId)) {
                                gen = (BundleInfo.Generation) ((ModuleRevision) rev).getRevisionInfo();
                                bundleFile = gen.getBundleFile();
                                // The extraction name is "symbolicName_version" of the fragment,
                                // but the version is tracked under the host name.
                                URL u = extractBundle(rev.getSymbolicName() + "_" + rev.getVersion().toString(),
                                        bundleFile, rev.getVersion(), bundleName);
                                filesURL.put(u.toString().substring(u.toString().lastIndexOf("/") + 1), u);
                                break;
                            }
                        }
                    } else {
                        rev = wiring.getRevision();
                        gen = (BundleInfo.Generation) ((ModuleRevision) rev).getRevisionInfo();
                        bundleFile = gen.getBundleFile();
                        URL u = extractBundle(rev.getSymbolicName() + "_" + rev.getVersion().toString(), bundleFile,
                                rev.getVersion(), bundleName);
                        filesURL.put(u.toString().substring(u.toString().lastIndexOf("/") + 1), u);
                        // The host case stops at the first installed bundle with that name.
                        break;
                    }
                }
            }
        }
        return filesURL;
    }

    @Override
    public Collection<String> getProvidedFiles(IBaseModule baseModule, IBaseModuleExtension extension) throws Exception {
        if (extension != null && !extension.getExtendedBaseModuleId().equals(baseModule.getInfo().getId())) {
            throw new Exception(String.format(Messages.ModuleServiceComponent_extensionIncompatibility, extension.getInfo().getId(), baseModule.getInfo().getId()));
        }
        Map<String, URL> filesURL = gatherFileURL(baseModule.getInfo(), baseModule);
        Map<String, URL> extensionFilesURL = null;
        try {
            if (extension != null) {
                extensionFilesURL = gatherFileURL(extension.getInfo(), extension);
            }
        } catch (Exception ex) {
            throw new Exception(Messages.ModuleServiceComponent_0 + extension.getInfo().getId());
        }
        Set<String> res = new HashSet<>();
        res.addAll(filesURL.keySet());
        if (extensionFilesURL != null) {
            res.addAll(extensionFilesURL.keySet());
        }
        return res;
    }

    @Override
    public IModuleInstallationInfo createIntaller(IBaseModule baseModule, IBaseModuleExtension extension,
            Collection<URL> userFiles) throws Exception {
        if (extension != null && !extension.getExtendedBaseModuleId().equals(baseModule.getInfo().getId())) {
            throw new Exception(String.format(Messages.ModuleServiceComponent_extensionIncompatibility, extension.getInfo().getId(), baseModule.getInfo().getId()));
        }
        Map<String, URL> filesURL = gatherFileURL(baseModule.getInfo(), baseModule);
        Map<String, URL> extensionFilesURL = null;
        try {
            if (extension != null) {
                extensionFilesURL = gatherFileURL(extension.getInfo(), extension);
            }
        } catch (Exception ex) {
            throw new Exception(String.format(Messages.ModuleServiceComponent_5, extension.getInfo().getId()));
        }
        Map<String, URL> userFilesMap = new HashMap<>();

        if (userFiles != null) {
            for (URL u : userFiles) {
                // need to check for platform protocol
                String fName = null;
                // For platform URLs the name is the last URI segment; other URLs go through File,
                // which accepts only file: URIs.
                if ("platform".equals(u.toURI().getScheme())) {
                    fName = u.toURI().toString();
                    fName = fName.substring(fName.lastIndexOf("/") + 1);
                } else {
                    File f = new File(u.toURI());
                    fName = f.getName();
                }

                // A user file may not share its name with a file from the base module or the
                // extension; "driver.jar" in both is rejected.
                if (filesURL.get(fName) != null) {
                    throw new Exception(String.format(Messages.ModuleServiceComponent_6, fName));
                } else if (extensionFilesURL != null && extensionFilesURL.get(fName) != null) {
                    throw new Exception(String.format(Messages.ModuleServiceComponent_7, fName, extension.getLabel()));
                }
                // Two user files with the same name are rejected too.
                URL old = userFilesMap.put(fName, u);
                if (old != null) {
                    throw new Exception(String.format(Messages.ModuleServiceComponent_8, fName));
                }
            }
        }
        return new ModuleInstallationInfo(baseModule, filesURL, extension, extensionFilesURL, userFilesMap);
    }

    // Synchronized so the version map, the URL cache and the lazily created folder change
    // together. A bundle name is extracted again only when the requested revision is newer than
    // the last one recorded for that name; otherwise the URL cached under fileName is returned,
    // when there is one (a second fragment of the same host has none yet).
    private synchronized URL extractBundle(String fileName, BundleFile bundleFile, Version revisionVersion,
            String bundleName) throws Exception {
        Version curVersion = this.versionByBundleNameToDeploy.get(bundleName);
        // If 1.0.0 is recorded for "org.x" and 1.0.0 is requested again with a cached URL, the
        // cached URL is returned; a 1.1.0 request extracts again.
        if (curVersion != null && curVersion.compareTo(revisionVersion) >= 0 && _tmpGeneratedBundles.containsKey(fileName)) {
            return _tmpGeneratedBundles.get(fileName);
        } else {
            versionByBundleNameToDeploy.put(bundleName, revisionVersion);
            // createTempFile creates a plain file; walking and deleting it frees the path so
            // mkdirs can make a folder there.
            if (tmpBundleExtractionFolder == null) {
                // Emptying temp bundle deploy folder
                tmpBundleExtractionFolder = File.createTempFile("torrimex.module.bundle.extract.folder",
                        Long.toString(System.nanoTime()));
                try (Stream<Path> s = Files.walk(tmpBundleExtractionFolder.toPath())) {
                    s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
                }
                tmpBundleExtractionFolder.mkdirs();

                // deleteOnExit removes entries in reverse registration order, so extracted files
                // registered later go before the folder.
                tmpBundleExtractionFolder.deleteOnExit();
            }
            URL u = HookHelper.extractBundle(fileName, bundleFile, tmpBundleExtractionFolder).toURL();
            File ff = new File(u.toURI());
            ff.deleteOnExit();
            // Stored under fileName, which the next request for the same revision name reuses.
            _tmpGeneratedBundles.put(fileName, u);
            return u;
        }

    }

    @Override
    public synchronized List<IBaseModuleExtension> getAvailableExtensions(String baseModuleId) {
        if (cachedModuleExtensionPerMap == null) {
            cachedModuleExtensionPerMap = new HashMap<>();
            for (IBaseModuleExtension ext : this.getBaseModuleExtensions()) {
                List<IBaseModuleExtension> l = cachedModuleExtensionPerMap.get(ext.getExtendedBaseModuleId());
                if (l == null) {
                    cachedModuleExtensionPerMap.put(ext.getExtendedBaseModuleId(), l = new ArrayList<>());
                }
                l.add(ext);
            }
        }
        List<IBaseModuleExtension> res = this.cachedModuleExtensionPerMap.get(baseModuleId);
        if (res == null) {
            return Collections.EMPTY_LIST;
        } else {
            return res;
        }
    }

    @Override
    public synchronized IBaseModule findBaseModule(String baseModuleId) {
        // getBaseModules is called only to fill the caches; the lookup uses the unfiltered map, so
        // role-hidden base modules are still found.
        if (this.cachedModulesBaseMap == null) {
            this.getBaseModules();
        }
        return cachedModulesBaseMap.get(baseModuleId);
    }

    @Override
    public void removeModule(String moduleName) throws Exception {
        if (moduleName.equals("internal")) {
            throw new Exception(String.format(Messages.ModuleServiceComponent_1, "internal"));
        }
        closeClassLoader(moduleName);
        // a class loader still open prevents the removal
        for (Map<String, ClassLoader> m : classLoaders.values()) {
            // A loader left open after closing, such as a non-URL loader or one whose close
            // failed, stops the removal with only a warning.
            if (m.get(moduleName) != null) {
                getLogger().warning(String.format(Messages.ModuleServiceComponent_13, moduleName));
                return;
            }
        }
        // Closes the registry loader only once this component holds none for the module, then lets
        // the parent remove it.
        TorrimexClassLoaderRegistry.INSTANCE.closeClassLoader(moduleName);
        super.removeModule(moduleName);
    }

    // Read-only snapshot without the internal module and without modules whose component the roles
    // do not allow.
    public Collection<IModule> getModules() {
        return Collections.unmodifiableCollection(super.getModules()
                .stream()
                .filter(filterFromRoles())
                .filter(m -> !"internal".equals(m.getName()))
                .collect(Collectors.toList()));
    }

    // Same snapshot without the role filter, used for upgrades on activation.
    public Collection<IModule> internalGetModules() {
        return Collections.unmodifiableCollection(super.getModules()
                .stream()
                .filter(m -> !"internal".equals(m.getName()))
                .collect(Collectors.toList()));
    }

    // Predicate over base modules and modules that allows an object unless its owning component is
    // found and the administration check refuses it.
    private <T extends Object> Predicate<T> filterFromRoles() {
        return new Predicate<T>() {
            // Provider bundle id from a base module's info or from a module's descriptor; other
            // types and failures give null.
            String getBundleName(Object o) {
                try {
                    if (o instanceof IBaseModule) {
                        return ((IBaseModule) o).getInfo().getBundleProviderId();
                    } else if (o instanceof IModule) {
                        return ((IModule) o).getDescriptor().getBaseModuleInfo().getBundleProviderId();
                    } else {
                        return null;
                    }
                } catch (Exception ex) {
                    getLogger().log(Level.WARNING, "Unexpected", ex);
                    return null;
                }
            }

            // Component bundle named in the descriptor, used when the provider bundle maps to no
            // component.
            String getComponentBundleName(Object o) {
                try {
                    if (o instanceof IBaseModule) {
                        return ((IBaseModule) o).getInfo().getComponentBundle();
                    } else if (o instanceof IModule) {
                        return ((IModule) o).getDescriptor().getBaseModuleInfo().getComponentBundle();
                    } else {
                        return null;
                    }
                } catch (Exception ex) {
                    getLogger().log(Level.WARNING, "Unexpected", ex);
                    return null;
                }
            }

            public boolean test(T obj) {
                String bundleProvider = getBundleName(obj);
                // Without a provider bundle nothing links the object to a component, so it is
                // allowed.
                if (bundleProvider == null || bundleProvider.isEmpty()) {
                    return true;
                } else {
                    Optional<IComponentService.IComponent> component = componentService.getComponentByBundleProvider(bundleProvider);
                    if (!component.isPresent()) {
                        String componentBundleName = getComponentBundleName(obj);
                        if (componentBundleName != null) {
                            component = componentService.getComponentByBundleProvider(componentBundleName);
                        }
                    }
                    // Only a known component is checked; when none is found the object is allowed.
                    if (component.isPresent()) {
                        return AdministrationHelper.componentAuthorized(component.get());
                    }
                }
                return true;
            }
        };
    }
}
