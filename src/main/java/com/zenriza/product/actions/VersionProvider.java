/*
 * Resolves an internal build version string by trying sources in order until one yields a value.
 * First the platform's installed feature groups, then the p2 profile of the running application,
 * then a fixed bundle's version header, and finally the host plugin's own bundle version. The
 * first non-null result is cached in a field so later calls skip the lookups. The release version
 * is not queried at all; it is fixed text from the message bundle.
 */
package com.zenriza.product.actions;

import com.zenriza.product.CorePlugin;
import com.drarara.xdi.designer.core.services.IDesignerVersionProvider;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.IBundleGroup;
import org.eclipse.core.runtime.IBundleGroupProvider;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.core.IProvisioningAgentProvider;
import org.eclipse.equinox.p2.engine.IProfile;
import org.eclipse.equinox.p2.engine.IProfileRegistry;
import org.eclipse.equinox.p2.metadata.IInstallableUnit;
import org.eclipse.equinox.p2.query.IQueryResult;
import org.eclipse.equinox.p2.query.QueryUtil;
import org.osgi.framework.Bundle;
import org.osgi.framework.ServiceReference;
import org.osgi.service.component.annotations.Component;

/**
 * Registered as a declarative services component, so consumers obtain it through the version
 * provider interface.
 */
@Component(service = IDesignerVersionProvider.class)
public class VersionProvider implements IDesignerVersionProvider {

	/**
	 * Identifier of the feature whose bundle group version is preferred.
	 */
	final String featureName = "com.drarara.xdi.designer.core.product.version";
	/**
	 * Cache; null means not yet found, so if every source yields null the next call searches
	 * again.
	 */
	private String version = null;

	@Override
	public String getInternalBuildVersion() {
		if (version != null)
			return version;

		String _version = null;
		// Récupérer la version du bundle de la feature pour le services
		// disponibles
		// l'identifiant de la feature
		String productFeature = featureName;

		if (productFeature != null && productFeature.isEmpty() == false) {
			IBundleGroupProvider providers[] = Platform.getBundleGroupProviders();
			// The inner break leaves only the bundle group loop, so the check after it is what
			// stops the outer provider loop at the first match.
			for (IBundleGroupProvider provider : providers) {
				IBundleGroup bundleGroups[] = provider.getBundleGroups();
				for (IBundleGroup bundleGroup : bundleGroups) {
					String id = bundleGroup.getIdentifier();
					if (id.equals(productFeature)) {
						_version = bundleGroup.getVersion();
						break;
					}
				}
				if (_version != null) {
					break;
				}
			}
		}

		// The p2 query runs only when no bundle group matched the feature identifier.
		if (_version == null) {
			ServiceReference sr = null;
			IProvisioningAgent agent = null;
			try {
				// The reference is null when no provisioning agent provider service is registered,
				// and then the p2 step is skipped.
				sr = CorePlugin.getDefault().getBundle().getBundleContext()
						.getServiceReference(IProvisioningAgentProvider.SERVICE_NAME);
				if (sr != null) {
					IProvisioningAgentProvider agentProvider = (IProvisioningAgentProvider) CorePlugin.getDefault()
							.getBundle().getBundleContext().getService(sr);
					// Get the Provisioning Agent
					agent = agentProvider.createAgent(null);
					// Get the Profile Registry
					IProfileRegistry reg = (IProfileRegistry) agent.getService(IProfileRegistry.SERVICE_NAME);
					// Get the profile for the running application
					IProfile profile = reg.getProfile("_SELF_");
					IQueryResult<IInstallableUnit> result = profile.query(QueryUtil.createIUGroupQuery(),
							new NullProgressMonitor());
					IInstallableUnit ius[] = result.toArray(IInstallableUnit.class);
					// Units are ordered by their string form, and the loop below keeps
					// overwriting, so if several units match, the one sorting last wins.
					Arrays.sort(ius, new Comparator<IInstallableUnit>() {
						@Override
						public int compare(IInstallableUnit iu1, IInstallableUnit iu2) {
							return iu1.toString().compareTo(iu2.toString());
						}
					});
					for (IInstallableUnit u : ius) {
						String id = u.getId();
						if (id.equals("com.drarara.xdi.designer.core.product.version.feature.group")) {
							_version = u.getVersion().toString();
						}
					}
				}
			} catch (Throwable ex) {
				// Any failure, such as a null registry or profile, is logged at error level and
				// leaves the version null, so the bundle fallbacks still run.
				CorePlugin.getDefault().getLog()
						.log(new Status(Status.ERROR, "com.zenriza.product.core", Messages.versionProviderError, ex));
			} finally {
				// Release the agent and the service obtained above, whether or not the query succeeded.
				if (agent != null)
					agent.stop();
				// The agent is stopped before the service is released, and both run only when they
				// were actually obtained.
				if (sr != null)
					CorePlugin.getDefault().getBundle().getBundleContext().ungetService(sr);
			}
		}

		// Puis sinon si on a pas pu trouver on le bundle
		String bundleName = "com.zenriza.product";
		// Falls back to the version header of a fixed bundle.
		if (_version == null && bundleName != null)
			_version = getVersion(bundleName);

		// Version du produit
		if (_version == null)
			_version = getVersion(null);

		// Cached even when it came from a fallback.
		this.version = _version;

		return _version;
	}

	/**
	 * Scans all bundles three times, preferring an ACTIVE match, then a RESOLVED one, then one in
	 * any state. For example, with an INSTALLED copy at 1.0 and a RESOLVED copy at 2.0, it returns
	 * "2.0". With a null id or no match, it returns the host plugin's own version.
	 */
	private String getVersion(String bundleId) {
		if (bundleId != null) {

			for (Bundle b : CorePlugin.getDefault().getBundle().getBundleContext().getBundles()) {
				String str = b.getSymbolicName();
				if (str.equals(bundleId)) {
					if (b.getState() == Bundle.ACTIVE) {
						String version = b.getHeaders().get(org.osgi.framework.Constants.BUNDLE_VERSION);
						return version;
					}
				}
			}

			for (Bundle b : CorePlugin.getDefault().getBundle().getBundleContext().getBundles()) {
				String str = b.getSymbolicName();
				if (str.equals(bundleId)) {
					if (b.getState() == Bundle.RESOLVED) {
						String version = b.getHeaders().get(org.osgi.framework.Constants.BUNDLE_VERSION);
						return version;
					}
				}
			}

			for (Bundle b : CorePlugin.getDefault().getBundle().getBundleContext().getBundles()) {
				String str = b.getSymbolicName();
				if (str.equals(bundleId)) {
					String version = b.getHeaders().get(org.osgi.framework.Constants.BUNDLE_VERSION);
					return version;
				}
			}

		}
		// Version header of the bundle that holds CorePlugin.
		String version = CorePlugin.getDefault().getBundle().getHeaders()
				.get(org.osgi.framework.Constants.BUNDLE_VERSION);
		return version;
	}

	@Override
	public String getReleaseBuildVersion() {
		// Returns fixed text from the message bundle rather than anything read from the
		// installation.
		return Messages.VersionProvider_releaseVersion;
	}

}
