/*
 * Eclipse UI plugin activator that lays out the on-disk folder tree for the web app and hands out
 * paths into it. start registers the shared instance and opens a tracker that feeds the
 * compatibility service into Resource. getDefault then runs init, which picks the home folder from
 * that service's root environment path or else the plugin state location, and creates the jdbc
 * folder. Nearly every path getter derives from getTorrimexIPath, so they depend on init having
 * set the home first. Path state lives in static fields shared by all instances.
 */
package com.torrimex.ui.resource;

import com.zenriza.ui.common.resource.IResourceCompatibility;

import java.io.File;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

public class ResourcePluginTorrimex extends AbstractUIPlugin {

	/**
	 * Hidden subfolder appended under the home; it is not final, and init sets it to null to make
	 * the home itself the base folder.
	 */
	private static String XDI_ANALYTICS_RESSOURCES_FOLDER_NAME = ".torrimexWebApp";
	public static String USERS_FOLDER_NAME = "users";

	public static String XDI_ANALYTICS_LOGS_FILE_NAME = "torrimex.logs";
	public static String XDI_ANALYTICS_LOG_DIRECTORY = "internal/log";
	private static String XDI_ANALYTICS_NAVIGATOR_FOLDER_NAME = "navigator";
	private static String XDI_ANALYTICS_JDBC_DRIVER_FOLDER_NAME = "jdbc";
	private static String XDI_ANALYTICS_REPOSITORIES_FOLDER_NAME = "repositories";
	private static String XDI_ANALYTICS_DOCUMENTATION_FOLDER_NAME = "documentation";
	/**
	 * Filled on every init call, from the torrimex.enableRoleCode system property when set, else
	 * the built-in default.
	 */
	private static String ENABLE_ROLE_CODE;
	private static IPath XDI_ANALYTICS_WEBAPP_HOME;
	private static IPath XDI_ANALYTICS_WEBAPP_TEMP;
	private static Map<String, ImageDescriptor> repoMetadataImg = new HashMap<String, ImageDescriptor>();

	// The plug-in ID
	public static final String PLUGIN_ID = "com.zenriza.ui.resource";
	// The shared instance
	private static ResourcePluginTorrimex plugin;

	/**
	 * Becomes true only once init has run with a compatibility service present; until then each
	 * getDefault call repeats the folder setup.
	 */
	boolean isInit = false;

	private void init() {
		if (!isInit) {
			try {
				// Falls back to the state location while no compatibility service is tracked
				// yet, and retries on the next call.
				IResourceCompatibility compatibility = Resource.getCompatibility();
				IPath rootEnvironnementPath = compatibility != null ? compatibility.getRootEnvironmentPath() : null;
				if (rootEnvironnementPath != null) {
					XDI_ANALYTICS_WEBAPP_HOME = rootEnvironnementPath;
					// Static and never restored: from now on getTorrimexIPath returns the root
					// itself, with no hidden subfolder.
					XDI_ANALYTICS_RESSOURCES_FOLDER_NAME = null;
				} else {
					XDI_ANALYTICS_WEBAPP_HOME = getStateLocation();
				}
				// mkdirs also creates the missing parent folders.
				if (!getTorrimexJdbcDriverPath().toFile().exists()) {
					getTorrimexJdbcDriverPath().toFile().mkdirs();
				}
				System.out.println("Analytics Webapp Home: " + ResourcePluginTorrimex.XDI_ANALYTICS_WEBAPP_HOME);
				// An exception anywhere above skips this assignment, so isInit stays false and
				// setup runs again on the next call.
				isInit = compatibility != null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs outside the isInit guard, so the property is re-read on every getDefault call.
		ENABLE_ROLE_CODE = (System.getProperty("torrimex.enableRoleCode") != null) ? System
				.getProperty("torrimex.enableRoleCode") : "l4z52fpma12c";
	}

	public ImageDescriptor getRepoMetadataImage(String metadatatype) {
		return null;
	}

	public void registerNewRepoMetadataImage(File file) {
		String key = file.getName();
		// Example: "flow.png" gives key "flow", "a.b.png" gives "a.b", and a name with no dot is
		// used whole.
		int idx = key.lastIndexOf(".");
		if (idx != -1) {
			key = key.substring(0, idx);
		}
		try {
			// A later file with the same base name replaces the earlier descriptor.
			repoMetadataImg.put(key, ImageDescriptor.createFromURL(file.toURI().toURL()));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The constructor
	 */
	public ResourcePluginTorrimex() {
		super();
	}

	private ServiceTracker serviceTracker;

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext
	 * )
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		Activator.forceStart();
		// The tracker follows services registered under IResourceCompatibility; open fires
		// addingService for ones already present.
		serviceTracker = new ServiceTracker(context, IResourceCompatibility.class,
				new ResourceCompatibilityTrackerCustomizer(context));
		serviceTracker.open();
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext
	 * )
	 */
	public void stop(BundleContext context) throws Exception {
		// Closing the tracker calls removedService for each tracked service, which clears Resource
		// and ungets the reference before plugin is dropped.
		serviceTracker.close();
		serviceTracker = null;
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static ResourcePluginTorrimex getDefault() {
		// Throws NullPointerException if called before start or after stop, since plugin is then
		// null; each call also runs init.
		plugin.init();
		return plugin;
	}

	public IPath getTorrimexWebAppHome() {
		return XDI_ANALYTICS_WEBAPP_HOME;
	}

	boolean XDI_ANALYTICS_WEBAPP_TEMP_IsSet = false;

	public IPath getTorrimexWebAppTemp() {
		// Cached after the first call, so the temp path keeps whatever base folder was current
		// then, even if init later changes the home.
		if (!XDI_ANALYTICS_WEBAPP_TEMP_IsSet) {
			XDI_ANALYTICS_WEBAPP_TEMP = getTorrimexIPath().append("temp");
			XDI_ANALYTICS_WEBAPP_TEMP_IsSet = true;
		}
		return XDI_ANALYTICS_WEBAPP_TEMP;
	}

	public String getENABLE_ROLE_CODE() {
		return ENABLE_ROLE_CODE;
	}

	public String getTorrimexPath(String relativePath) {
		// Example: base /h/.torrimexWebApp and "internal/log" give /h/.torrimexWebApp/internal/log
		// in OS separator form.
		return getTorrimexIPath().append(relativePath).toOSString();
	}

	public String getTorrimexPath() {
		return getTorrimexIPath().toOSString();
	}

	public IPath getTorrimexUserNavigatorPath(String userId) {
		return getTorrimexUserPath(userId).append(XDI_ANALYTICS_NAVIGATOR_FOLDER_NAME);
	}

	public IPath getTorrimexNavigatorPath() {
		return getTorrimexIPath().append(XDI_ANALYTICS_NAVIGATOR_FOLDER_NAME);
	}

	public IPath getTorrimexJdbcDriverPath() {
		return getTorrimexIPath().append(XDI_ANALYTICS_JDBC_DRIVER_FOLDER_NAME);
	}

	private IPath getTorrimexRepositoriesPath() {
		return getTorrimexIPath().append(XDI_ANALYTICS_REPOSITORIES_FOLDER_NAME);
	}

	public IPath getTorrimexDocumentationPath() {
		// Lives under the temp folder, not the base folder.
		return getTorrimexWebAppTemp().append(XDI_ANALYTICS_DOCUMENTATION_FOLDER_NAME);
	}

	public IPath getTorrimexRepositoriesFilesPath() {
		return getTorrimexRepositoriesPath().append("files");
	}

	public IPath getTorrimexRepositoriesDataPath(String repositoryId) {
		// Example: repository r1 gives <base>/repositories/data/r1.
		return getTorrimexRepositoriesPath().append("data").append(repositoryId);
	}

	public IPath getTorrimexRepositoriesResourcesImagesPath() {
		return getTorrimexRepositoriesPath().append("resources").append("images");
	}

	public IPath getTorrimexRepositoriesProcessPath(String repositoryId, String processId) {
		return getTorrimexRepositoriesDataPath(repositoryId).append("processes").append(processId);
	}

	public IPath getTorrimexRepositoriesDeliveriesPath(String repositoryId, String processId) {
		return getTorrimexRepositoriesProcessPath(repositoryId, processId).append("deliveries");
	}

	public IPath getTorrimexRepositoriesDeliveryPath(String repositoryId, String processId, String deliveryId) {
		// Example: repository r1, process p1 and delivery d1 give
		// .../data/r1/processes/p1/deliveries/d1.deliv.
		return getTorrimexRepositoriesProcessPath(repositoryId, processId).append("deliveries").append(
				deliveryId + ".deliv");
	}

	public IPath getTorrimexRepositoriesPackageDirectoryPath(String repositoryId, String processId, String packageId) {
		return getTorrimexRepositoriesProcessPath(repositoryId, processId).append("packages").append(packageId);
	}

	/**
	 * Temporary directory of a repository.
	 * @param repositoryId
	 * @return
	 */
	public IPath getTorrimexRepositoriesPackageDirectoryPath(String repositoryId) {
		return getTorrimexRepositoriesDataPath(repositoryId).append("tmp");
	}

	public ResourceListenerManager getResourceListenerManager() {
		return resourceListenerManager;
	}

	public IPath getTorrimexRepositoriesPackageZipPath(String repositoryId, String processId, String packageId) {
		return getTorrimexRepositoriesPackageDirectoryPath(repositoryId, processId, packageId)
				.append("package.zip");
	}

	public IPath getTorrimexRepositoriesPackageZipPath(String packageId) {
		File repPath = getTorrimexRepositoriesPath().append("data").toFile();
		if (repPath.exists()) {
			for (File repos : repPath.listFiles()) {
				File process = new File(repos, "processes");
				if (process.exists()) {
					for (File processes : process.listFiles()) {
						File packages = new File(processes, "packages");
						if (packages.exists()) {
							for (File pck : packages.listFiles()) {
								if (pck.getName().equals(packageId)) {
									return new org.eclipse.core.runtime.Path(pck.getPath()).append("package.zip");
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public IPath getTorrimexPackageDocumentationPath(String packageId, String scenario) {
		return getTorrimexDocumentationPath().append(packageId).append(scenario + ".zip");
	}

	public IPath getTorrimexUserPath(String userId) {
		// A null userId gives null rather than the users folder.
		if (userId != null) {
			return getTorrimexUsersPath().append(userId);
		}

		return null;
	}

	/**
	 * Example: home /h gives /h/.torrimexWebApp by default, or /h itself once init has adopted a
	 * root environment path.
	 */
	public IPath getTorrimexIPath() {
		if (XDI_ANALYTICS_RESSOURCES_FOLDER_NAME != null) {
			return getTorrimexWebAppHome().append(XDI_ANALYTICS_RESSOURCES_FOLDER_NAME);
		} else {
			return getTorrimexWebAppHome();
		}
	}

	public IPath getTorrimexUsersPath() {
		return getTorrimexIPath().append(USERS_FOLDER_NAME);
	}

	public IPath getTorrimexLogDirectoryIPath() {
		// Unlike the other getters, this goes through an OS-specific string and back to a Path.
		return new org.eclipse.core.runtime.Path(getTorrimexPath(XDI_ANALYTICS_LOG_DIRECTORY));
	}

	/**
	 * Per-instance manager; getResourceListenerManager returns this same object each time.
	 */
	ResourceListenerManager resourceListenerManager = new ResourceListenerManager();
}
