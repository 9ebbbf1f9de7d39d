package com.zenriza.engine.core.module.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The runtime parameters read from the file given to the launcher with -conf (by default
 * properties/engineParameters.xml). The file is a Java XML properties file:
 *
 * <pre>
 * &lt;properties&gt;
 *   &lt;entry key="runtimeLocation"&gt;/opt/runtime&lt;/entry&gt;          (default: the working directory)
 *   &lt;entry key="modulesFolder"&gt;/opt/runtime/modules&lt;/entry&gt;     (default: &lt;runtimeLocation&gt;/modules)
 *   &lt;entry key="moduleRefreshMode"&gt;dynamic&lt;/entry&gt;             (dynamic or startup)
 * &lt;/properties&gt;
 * </pre>
 */
public class RuntimeConfiguration {

    public static final String RUNTIME_LOCATION = "runtimeLocation"; //$NON-NLS-1$
    public static final String MODULES_FOLDER = "modulesFolder"; //$NON-NLS-1$
    public static final String MODULE_REFRESH_MODE = "moduleRefreshMode"; //$NON-NLS-1$

    /**
     * dynamic: the modules folder is watched and modules added or removed while running are seen;
     * startup: the modules are read once.
     */
    public enum ModuleRefreshMode {
        dynamic, startup
    }

    private static RuntimeConfiguration instance;

    private final Properties properties;

    private RuntimeConfiguration(Properties properties) {
        this.properties = properties;
    }

    public static synchronized void init(String confPath) throws IOException {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(confPath)) {
            p.loadFromXML(in);
        }
        instance = new RuntimeConfiguration(p);
    }

    /**
     * null until init has run (as in the designer, which has no configuration file).
     */
    public static synchronized RuntimeConfiguration getInstance() {
        return instance;
    }

    public File getRuntimeLocation() {
        return new File(properties.getProperty(RUNTIME_LOCATION, System.getProperty("user.dir"))); //$NON-NLS-1$
    }

    public File getModulesFolder() {
        String folder = properties.getProperty(MODULES_FOLDER);
        return folder != null ? new File(folder) : new File(getRuntimeLocation(), "modules"); //$NON-NLS-1$
    }

    public ModuleRefreshMode getModuleRefreshMode() {
        return ModuleRefreshMode.valueOf(properties.getProperty(MODULE_REFRESH_MODE, ModuleRefreshMode.dynamic.name()));
    }
}
