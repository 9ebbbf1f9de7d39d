package com.zenriza.engine.core.module;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

/**
 * Modules are named sets of libraries installed in the modules folder of a runtime: one folder per
 * module holding its files and a module_descriptor.properties that records the base module (and
 * extension) it was built from.
 */
public interface IModuleService {

    /**
     * Name of the descriptor file kept in each module folder.
     */
    String MODULE_DESCRIPTOR_FILE_NAME = "module_descriptor.properties"; //$NON-NLS-1$

    IModule getModule(String name);

    Collection<IModule> getModules();

    /**
     * Installs the files of the installer into a new module folder and writes its descriptor.
     */
    IModule createModule(String name, IModuleInstallationInfo installer) throws Exception;

    void removeModule(String name) throws Exception;

    /**
     * Copies the given files into the module folder and deletes the named ones. With replace set,
     * a file of the same name is overwritten; otherwise it is an error.
     */
    void updateUserFiles(Set<URL> toInstall, Set<String> toDelete, String moduleName, boolean replace) throws Exception;

    interface IModule {
        String getName();

        IModuleDescriptor getDescriptor();

        File getInstallationFolder();

        /**
         * Every file of the module (base, extension and user files), the descriptor excepted.
         */
        Collection<URL> getURLs();
    }

    interface IModuleDescriptor {
        String getModuleName();

        IBaseModuleInfo getBaseModuleInfo();

        /**
         * null when the module uses no extension.
         */
        IBaseModuleInfo getBaseModuleExtensionInfo();

        /**
         * The files brought by the base module and its extension.
         */
        List<String> getFileNames();
    }

    interface IBaseModuleInfo {
        String getId();

        String getVersion();

        String getBundleProviderId();

        String getBundleProviderVersion();

        String getComponentBundle();
    }

    interface IBaseModuleContent {
        IBaseModuleInfo getInfo();

        String getLabel();

        Collection<String> getFilePatterns();

        Collection<String> getExtractedBundles();

        List<IJDBCDriverDescriptor> getJDBCProviders();

        Integer getDefaultJDBCDriverDescriptorIndex();

        /**
         * true when the user must add libraries of his own.
         */
        boolean expectAdditionalFiles();
    }

    interface IBaseModule extends IBaseModuleContent {
        String getDescription();

        boolean isFull();
    }

    interface IBaseModuleExtension extends IBaseModuleContent {
        String getExtendedBaseModuleId();
    }

    interface IJDBCDriverDescriptor {
        int getDriverIndex();

        String getDriverClassName();

        List<String> getSamplesURLs();
    }

    interface IModuleInstallationInfo {
        IBaseModule getBaseModule();

        IBaseModuleExtension getBaseModuleExtension();

        List<String> getBaseModuleFileNames();

        List<String> getBaseModuleExtensionFileNames();

        /**
         * Extra entries written into the module descriptor.
         */
        Properties getModuleDescriptorProperties();

        /**
         * One stream per file to install, keyed by file name; the caller closes them.
         */
        Map<String, InputStream> getFilesInputStreams() throws IOException;
    }

    interface ClassLoaderValidator {
        /**
         * Throws when the class loader cannot serve the caller (a driver class missing...).
         */
        void checkClassLoader(ClassLoader cl) throws Exception;
    }

    class ModuleServiceException extends Exception {
        private static final long serialVersionUID = 1L;

        public ModuleServiceException(String message) {
            super(message);
        }

        public ModuleServiceException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    class BaseModuleInfo implements IBaseModuleInfo {
        private final String bundleProviderId;
        private final String bundleProviderVersion;
        private final String version;
        private final String id;
        private final String componentBundle;

        public BaseModuleInfo(String bundleProviderId, String bundleProviderVersion, String version, String id, String componentBundle) {
            this.bundleProviderId = bundleProviderId;
            this.bundleProviderVersion = bundleProviderVersion;
            this.version = version;
            this.id = id;
            this.componentBundle = componentBundle;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getVersion() {
            return version;
        }

        @Override
        public String getBundleProviderId() {
            return bundleProviderId;
        }

        @Override
        public String getBundleProviderVersion() {
            return bundleProviderVersion;
        }

        @Override
        public String getComponentBundle() {
            return componentBundle;
        }
    }

    /**
     * Reads the JDBC drivers of a descriptor: "jdbc.driver.&lt;index&gt;.class" names the driver
     * class and "jdbc.driver.&lt;index&gt;.url.&lt;n&gt;" its sample URLs.
     */
    class JDBCDriverDescriptorParser {
        public static final JDBCDriverDescriptorParser INSTANCE = new JDBCDriverDescriptorParser();

        private static final String PREFIX = "jdbc.driver."; //$NON-NLS-1$

        private JDBCDriverDescriptorParser() {
        }

        public List<IJDBCDriverDescriptor> parseProperties(Properties p) {
            TreeMap<Integer, com.zenriza.engine.core.module.impl.ModuleServiceImpl.JDBCDriverDescriptor> drivers = new TreeMap<>();
            for (String key : p.stringPropertyNames()) {
                if (key.startsWith(PREFIX) && key.endsWith(".class")) { //$NON-NLS-1$
                    int index = Integer.parseInt(key.substring(PREFIX.length(), key.length() - ".class".length())); //$NON-NLS-1$
                    drivers.put(index, new com.zenriza.engine.core.module.impl.ModuleServiceImpl.JDBCDriverDescriptor(p.getProperty(key), index));
                }
            }
            for (Map.Entry<Integer, com.zenriza.engine.core.module.impl.ModuleServiceImpl.JDBCDriverDescriptor> e : drivers.entrySet()) {
                // URLs keep their position: an empty entry of an extension clears the base URL at
                // that position, and the gaps left as null are dropped by the readers.
                List<String> urls = e.getValue().getSamplesURLs();
                String urlPrefix = PREFIX + e.getKey() + ".url."; //$NON-NLS-1$
                for (String key : p.stringPropertyNames()) {
                    if (key.startsWith(urlPrefix)) {
                        int n = Integer.parseInt(key.substring(urlPrefix.length()));
                        while (urls.size() <= n) {
                            urls.add(null);
                        }
                        urls.set(n, p.getProperty(key));
                    }
                }
            }
            return new ArrayList<>(drivers.values());
        }
    }
}
