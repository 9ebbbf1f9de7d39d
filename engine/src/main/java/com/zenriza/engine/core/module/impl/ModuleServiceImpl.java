/*
 * Keeps a snapshot map of the modules found under the modules folder and rebuilds it by walking
 * the folder for descriptor files. Creating, removing and updating a module all change the folder
 * first and then reread it. The map is replaced whole through a volatile field, so the
 * unsynchronized getters see either the old snapshot or the new one. In dynamic mode, init starts
 * a daemon watcher thread that rereads the folder on file-system events. Each Module answers both
 * as the module and as its descriptor, reading from the properties loaded from its descriptor
 * file.
 */
package com.zenriza.engine.core.module.impl;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.engine.core.module.classloader.DevModuleClassLoaderProvider;
import com.zenriza.engine.core.module.configuration.RuntimeConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Reads the modules of the modules folder: every folder holding a module_descriptor.properties
 * (at any depth) is a module, named by its "module.name" entry or else by its folder. A module
 * whose descriptor has a "dev.classpath" entry (folders separated by ";") is a development module:
 * its URLs are those folders and their archives instead of its own files.
 */
public class ModuleServiceImpl implements IModuleService {

    public static final String P_MODULE_NAME = "module.name"; //$NON-NLS-1$
    public static final String P_DEV_CLASSPATH = "dev.classpath"; //$NON-NLS-1$
    /**
     * P_BASE and P_EXTENSION are key prefixes: readInfo, writeInfo and getFileNames append ".id",
     * ".version", ".files" and so on. Because every lookup uses an exact key,
     * "baseModule.extension.id" never collides with "baseModule.id".
     */
    private static final String P_BASE = "baseModule"; //$NON-NLS-1$
    private static final String P_EXTENSION = "baseModule.extension"; //$NON-NLS-1$

    /**
     * samplesURLs is a mutable list handed out as is; JDBCDriverDescriptorParser fills it by
     * position after construction, padding gaps with null.
     */
    public static class JDBCDriverDescriptor implements IJDBCDriverDescriptor {
        private final String driverClassName;
        private final int driverIndex;
        private final List<String> samplesURLs = new ArrayList<>();

        public JDBCDriverDescriptor(String driverClassName, int driverIndex) {
            this.driverClassName = driverClassName;
            this.driverIndex = driverIndex;
        }

        @Override
        public int getDriverIndex() {
            return driverIndex;
        }

        @Override
        public String getDriverClassName() {
            return driverClassName;
        }

        @Override
        public List<String> getSamplesURLs() {
            return samplesURLs;
        }
    }

    /**
     * One object serves as both IModule and IModuleDescriptor (getDescriptor returns this), backed
     * by the descriptor properties read at load time.
     */
    private class Module implements IModule, IModuleDescriptor {
        private final String name;
        private final File folder;
        private final Properties descriptor;

        private Module(String name, File folder, Properties descriptor) {
            this.name = name;
            this.folder = folder;
            this.descriptor = descriptor;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getModuleName() {
            return name;
        }

        @Override
        public IModuleDescriptor getDescriptor() {
            return this;
        }

        @Override
        public File getInstallationFolder() {
            return folder;
        }

        @Override
        public Collection<URL> getURLs() {
            List<URL> urls = new ArrayList<>();
            try {
                // A development module returns early with the folders of its dev.classpath,
                // resolved against the module folder; "classes;lib" gives two paths plus any
                // archives under them.
                if (descriptor.getProperty(P_DEV_CLASSPATH) != null) {
                    return DevModuleClassLoaderProvider.getURL(folder, descriptor.getProperty(P_DEV_CLASSPATH).split(";")); //$NON-NLS-1$
                }
                File[] files = folder.listFiles();
                if (files != null) {
                    // Only regular top-level files are taken, and they are sorted.
                    // TorrimexClassLoaderRegistry compares a kept loader's URLs with this list
                    // using equals, so an unstable order would make it replace the loader
                    // needlessly.
                    Arrays.sort(files);
                    for (File f : files) {
                        if (f.isFile() && !f.getName().equals(MODULE_DESCRIPTOR_FILE_NAME)) {
                            urls.add(f.toURI().toURL());
                        }
                    }
                }
            } catch (IOException e) {
                // MalformedURLException is an IOException; it is logged and the URLs gathered so
                // far are returned.
                getLogger().log(Level.WARNING, "Could not list the files of module " + name, e); //$NON-NLS-1$
            }
            return urls;
        }

        @Override
        public IBaseModuleInfo getBaseModuleInfo() {
            return readInfo(descriptor, P_BASE);
        }

        @Override
        public IBaseModuleInfo getBaseModuleExtensionInfo() {
            return readInfo(descriptor, P_EXTENSION);
        }

        @Override
        public List<String> getFileNames() {
            // Base files come first, then extension files, e.g. "a.jar;b.jar" and "c.jar" give
            // [a.jar, b.jar, c.jar]. The copy into an ArrayList is needed because split may return
            // a fixed-size list.
            List<String> names = new ArrayList<>(split(descriptor.getProperty(P_BASE + ".files"))); //$NON-NLS-1$
            names.addAll(split(descriptor.getProperty(P_EXTENSION + ".files"))); //$NON-NLS-1$
            return names;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Logger logger = Logger.getLogger(getClass().getName());
    /**
     * Built as a local TreeMap and only assigned once complete, so it is never mutated after
     * publication.
     */
    private volatile Map<String, Module> modules = Collections.emptyMap();
    /**
     * The current watch, closed when watchModules starts another one.
     */
    private WatchService watchService;

    public ModuleServiceImpl() {
    }

    protected Logger getLogger() {
        return logger;
    }

    /**
     * The runtime folder: that of the runtime configuration, else the working directory.
     */
    protected File getRuntimeLocation() {
        RuntimeConfiguration conf = RuntimeConfiguration.getInstance();
        // Without a RuntimeConfiguration (init never ran), the working directory is used.
        return conf != null ? conf.getRuntimeLocation() : new File(System.getProperty("user.dir")); //$NON-NLS-1$
    }

    protected String getModuleFolderPath() {
        RuntimeConfiguration conf = RuntimeConfiguration.getInstance();
        return conf != null ? conf.getModulesFolder().getAbsolutePath() : new File(getRuntimeLocation(), "modules").getAbsolutePath(); //$NON-NLS-1$
    }

    /**
     * Subclasses can return false to load modules without starting the watcher.
     */
    protected boolean startModuleWatcherOnInit() {
        return true;
    }

    public void init(RuntimeConfiguration.ModuleRefreshMode mode) throws IOException {
        // Modules are loaded before any watch starts, so getModule works as soon as init returns.
        loadModules();
        if (mode == RuntimeConfiguration.ModuleRefreshMode.dynamic && startModuleWatcherOnInit()) {
            watchModules(new File(getModuleFolderPath()).toPath());
        }
    }

    /**
     * Rereads the modules whenever an entry of the folder or of one of its subfolders is added,
     * removed or changed, from a daemon thread; a folder added is watched too, so a module copied
     * in is seen once its descriptor is there. A former watch is stopped.
     */
    protected synchronized void watchModules(Path folder) throws IOException {
        if (watchService != null) {
            // Closing the former service makes its thread's take() throw
            // ClosedWatchServiceException; the outer catch absorbs it and that thread ends.
            watchService.close();
        }
        if (!Files.isDirectory(folder)) {
            getLogger().warning("No modules folder to watch: " + folder); //$NON-NLS-1$
            return;
        }
        final WatchService ws = FileSystems.getDefault().newWatchService();
        // Registration happens before the thread starts, so a failure to register throws here and
        // no watcher is left running.
        register(folder, ws);
        watchService = ws;
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    WatchKey key = ws.take();
                    try {
                        for (WatchEvent<?> e : key.pollEvents()) {
                            // A WatchService is not recursive, so a newly created folder and all
                            // its subfolders are registered for the watch to keep covering the
                            // whole tree.
                            if (e.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                                Path created = ((Path) key.watchable()).resolve((Path) e.context());
                                if (Files.isDirectory(created)) {
                                    register(created, ws);
                                }
                            }
                        }
                        // Every key triggers a full reread, whatever kinds of events it carries.
                        loadModules();
                    } catch (IOException | UncheckedIOException ex) {
                        getLogger().log(Level.WARNING, "Could not reread the modules", ex); //$NON-NLS-1$
                    }
                    // reset() fails once a key's directory is gone. Only losing the root folder
                    // stops the thread; a deleted subfolder's key is simply dropped.
                    if (!key.reset() && key.watchable().equals(folder)) {
                        break;
                    }
                }
            } catch (Exception e) {
                // closed
            }
        }, "Module watcher"); //$NON-NLS-1$
        // A daemon thread does not keep the JVM alive.
        t.setDaemon(true);
        t.start();
    }

    private static void register(Path folder, WatchService ws) throws IOException {
        try (Stream<Path> s = Files.walk(folder)) {
            for (Path p : s.filter(Files::isDirectory).collect(Collectors.toList())) {
                p.register(ws, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY);
            }
        }
    }

    protected synchronized void loadModules() throws IOException {
        // A TreeMap makes getModules list modules in name order.
        Map<String, Module> res = new TreeMap<>();
        Path root = Paths.get(getModuleFolderPath());
        if (Files.isDirectory(root)) {
            List<Path> descriptors;
            try (Stream<Path> s = Files.walk(root)) {
                // Sorting makes the duplicate check deterministic: if modules/a and modules/b both
                // declare module.name=x, the descriptor under a wins and b is ignored.
                descriptors = s.filter(p -> p.getFileName().toString().equals(MODULE_DESCRIPTOR_FILE_NAME)).sorted().collect(Collectors.toList());
            }
            for (Path d : descriptors) {
                Properties p = new Properties();
                try (InputStream in = new FileInputStream(d.toFile())) {
                    // Descriptors are plain properties files, unlike the XML runtime
                    // configuration.
                    p.load(in);
                } catch (IOException e) {
                    getLogger().log(Level.WARNING, "Could not read module descriptor " + d, e); //$NON-NLS-1$
                    // An unreadable descriptor skips only that module; the rest still load.
                    continue;
                }
                File folder = d.getParent().toFile();
                String name = p.getProperty(P_MODULE_NAME, folder.getName());
                if (res.containsKey(name)) {
                    getLogger().warning("Module " + name + " found twice, " + folder + " is ignored"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    continue;
                }
                res.put(name, new Module(name, folder, p));
            }
        }
        // If the walk throws, this line is not reached and the previous map stays in place.
        modules = res;
    }

    @Override
    public IModule getModule(String name) {
        return modules.get(name);
    }

    @Override
    public Collection<IModule> getModules() {
        return Collections.unmodifiableCollection(new ArrayList<IModule>(modules.values()));
    }

    protected boolean isDevModule(IModule module) {
        // Only modules built by this class can be detected as development modules.
        return module instanceof Module && ((Module) module).descriptor.getProperty(P_DEV_CLASSPATH) != null;
    }

    @Override
    public synchronized IModule createModule(String name, IModuleInstallationInfo installer) throws Exception {
        if (getModule(name) != null) {
            throw new ModuleServiceException(String.format("The module %s already exists", name)); //$NON-NLS-1$
        }
        // The folder is named after the module, and the name is also written to module.name so the
        // reread finds it under the same key.
        File folder = new File(getModuleFolderPath(), name);
        Files.createDirectories(folder.toPath());
        for (Map.Entry<String, InputStream> e : installer.getFilesInputStreams().entrySet()) {
            // Each stream is closed after its copy; existing files of the same name are
            // overwritten.
            try (InputStream in = e.getValue()) {
                Files.copy(in, new File(folder, e.getKey()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Properties p = new Properties();
        p.putAll(installer.getModuleDescriptorProperties());
        // Entries set here override any key of the same name among the installer's properties.
        p.setProperty(P_MODULE_NAME, name);
        writeInfo(p, P_BASE, installer.getBaseModule().getInfo());
        // Names are joined with ";" to match the split used by getFileNames.
        p.setProperty(P_BASE + ".files", String.join(";", installer.getBaseModuleFileNames())); //$NON-NLS-1$ //$NON-NLS-2$
        if (installer.getBaseModuleExtension() != null) {
            writeInfo(p, P_EXTENSION, installer.getBaseModuleExtension().getInfo());
            p.setProperty(P_EXTENSION + ".files", String.join(";", installer.getBaseModuleExtensionFileNames())); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try (OutputStream out = new FileOutputStream(new File(folder, MODULE_DESCRIPTOR_FILE_NAME))) {
            p.store(out, null);
        }
        // The reread makes the new folder visible before the module is looked up by name.
        loadModules();
        return getModule(name);
    }

    @Override
    public synchronized void removeModule(String name) throws Exception {
        IModule m = getModule(name);
        if (m == null) {
            throw new ModuleServiceException(String.format("The module %s does not exist", name)); //$NON-NLS-1$
        }
        try (Stream<Path> s = Files.walk(m.getInstallationFolder().toPath())) {
            // Reverse path order deletes children before their parents, e.g. m/lib/x.jar, then
            // m/lib, then m, so each directory is already empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
        loadModules();
    }

    @Override
    public synchronized void updateUserFiles(Set<URL> toInstall, Set<String> toDelete, String moduleName, boolean replace) throws Exception {
        IModule m = getModule(moduleName);
        if (m == null) {
            throw new ModuleServiceException(String.format("The module %s does not exist", moduleName)); //$NON-NLS-1$
        }
        File folder = m.getInstallationFolder();
        // Deletions run first, so a name present in both sets is replaced without needing replace,
        // e.g. deleting x.jar and then installing .../x.jar with replace false succeeds.
        for (String name : toDelete) {
            Files.deleteIfExists(new File(folder, name).toPath());
        }
        for (URL u : toInstall) {
            File target = new File(folder, fileName(u));
            if (target.exists() && !replace) {
                // Deletions and copies done before the clash stay on disk, and the reread below is
                // skipped.
                throw new ModuleServiceException(String.format("The file %s already exists in module %s", target.getName(), moduleName)); //$NON-NLS-1$
            }
            try (InputStream in = u.openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        loadModules();
    }

    private static String fileName(URL u) {
        String path = null;
        try {
            // The URI path decodes escapes, so "file:/m/my%20lib.jar" gives "my lib.jar"; an
            // invalid URI falls back to the raw path.
            path = u.toURI().getPath();
        } catch (URISyntaxException e) {
            // not a valid URI, the raw path is used
        }
        if (path == null) {
            path = u.getPath();
        }
        // The last '/' segment is kept; a path with no '/' is kept whole, since lastIndexOf
        // returns -1.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static List<String> split(String value) {
        // A null or empty value gives no names; "a;b" gives [a, b].
        return value == null || value.isEmpty() ? Collections.emptyList() : Arrays.asList(value.split(";")); //$NON-NLS-1$
    }

    private static IBaseModuleInfo readInfo(Properties p, String prefix) {
        // The ".id" key alone decides whether the info exists; the other fields may still come
        // back null.
        if (p.getProperty(prefix + ".id") == null) { //$NON-NLS-1$
            return null;
        }
        return new BaseModuleInfo(p.getProperty(prefix + ".bundleProvider.id"), p.getProperty(prefix + ".bundleProvider.version"), //$NON-NLS-1$ //$NON-NLS-2$
                p.getProperty(prefix + ".version"), p.getProperty(prefix + ".id"), p.getProperty(prefix + ".component.bundle")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    private static void writeInfo(Properties p, String prefix, IBaseModuleInfo info) {
        setIfNotNull(p, prefix + ".id", info.getId()); //$NON-NLS-1$
        setIfNotNull(p, prefix + ".version", info.getVersion()); //$NON-NLS-1$
        setIfNotNull(p, prefix + ".bundleProvider.id", info.getBundleProviderId()); //$NON-NLS-1$
        setIfNotNull(p, prefix + ".bundleProvider.version", info.getBundleProviderVersion()); //$NON-NLS-1$
        // Null fields are left out, so they read back as null through readInfo.
        setIfNotNull(p, prefix + ".component.bundle", info.getComponentBundle()); //$NON-NLS-1$
    }

    private static void setIfNotNull(Properties p, String key, String value) {
        if (value != null) {
            p.setProperty(key, value);
        }
    }
}
