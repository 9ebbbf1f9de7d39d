package com.zenriza.emf.uri;

import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.license.server.model.Constant;
import com.zenriza.emf.uri.validation2.Validation;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * The licence of the designer and its state, and the reset of the model cache.
 * <p>
 * The licence server is named by the system property {@value #LICENSE_SERVER_URL} and the group of
 * the designer on it by {@value #LICENSE_GROUP} (default {@value Constant#DEFAULT_GROUP_CODE}).
 */
public class CacheUtil {

	public static final String LICENSE_SERVER_URL = "xdi.designer.licence.server.url"; //$NON-NLS-1$

	public static final String LICENSE_GROUP = "xdi.designer.licence.group"; //$NON-NLS-1$

	/**
	 * What the last licence check found. Before the first check only the MAC addresses are known.
	 */
	public static class LicenseInformations {

		private Date expirationDate;

		private String macAddressesToDisplay;

		private Validation.Mode licenseMode;

		private String licenseServerURL;

		private String group;

		private String status;

		public Date getExpirationDate() {
			return expirationDate;
		}

		/**
		 * @return the MAC addresses of this machine separated by ", ", or null when it has none
		 */
		public String getMacAddressesToDisplay() {
			return macAddressesToDisplay;
		}

		/**
		 * @return how the licence is held, or null before the first check
		 */
		public Validation.Mode getLicenseMode() {
			return licenseMode;
		}

		public String getLicenseServerURL() {
			return licenseServerURL;
		}

		public String getGroup() {
			return group;
		}

		/**
		 * @return the state of the licence followed by the reason of a refusal
		 */
		public String getStatus() {
			return status;
		}
	}

	private static final Collection<StatusListener> listeners = new CopyOnWriteArrayList<StatusListener>();

	private static volatile LicenseInformations informations = newInformations();

	private static volatile ValidationStatus status;

	private CacheUtil() {
	}

	private static LicenseInformations newInformations() {
		LicenseInformations info = new LicenseInformations();
		List<String> macAddresses = Validation.getMacAddresses();
		info.macAddressesToDisplay = macAddresses.isEmpty() ? null : String.join(", ", macAddresses); //$NON-NLS-1$
		return info;
	}

	public static LicenseInformations getLicenseInformations() {
		return informations;
	}

	/**
	 * @return the state found by the last check, or null before the first one
	 */
	public static ValidationStatus getStatus() {
		return status;
	}

	/**
	 * Checks the licence now, then tells every status listener the state found. The listeners are
	 * told out of the lock of the check, so a listener may wait for the UI thread while this one
	 * checks.
	 */
	public static void checkLicense() {
		ValidationStatus res;
		synchronized (CacheUtil.class) {
			Validation validation = new Validation(System.getProperty(LICENSE_SERVER_URL),
					System.getProperty(LICENSE_GROUP, Constant.DEFAULT_GROUP_CODE));
			res = validation.validate();
			LicenseInformations info = newInformations();
			info.expirationDate = validation.getExpirationDate();
			info.licenseMode = validation.getMode();
			info.licenseServerURL = validation.getServerURL() == null ? "" : validation.getServerURL(); //$NON-NLS-1$
			info.group = validation.getGroup();
			info.status = validation.getMessage() == null ? res.name() : res.name() + ": " + validation.getMessage(); //$NON-NLS-1$
			informations = info;
			status = res;
		}
		for (StatusListener listener : listeners) {
			listener.statusChanged(res);
		}
	}

	/**
	 * Registers a listener, and tells it the state of the licence in a job: the first listener
	 * starts the first check of the licence.
	 */
	public static void addStatusListener(final StatusListener listener) {
		listeners.add(listener);
		Job job = new Job("Licence check") { //$NON-NLS-1$
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				ValidationStatus current = status;
				if (current == null) {
					checkLicense();
				} else if (listeners.contains(listener)) {
					listener.statusChanged(current);
				}
				return Status.OK_STATUS;
			}
		};
		job.setSystem(true);
		job.schedule();
	}

	public static void removeStatusListener(StatusListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Rebuilds the model cache from the files of the workspace.
	 */
	public static void reInitCache() {
		E4InjectorHelper.getService(ICacheService.class).init(true);
	}
}
