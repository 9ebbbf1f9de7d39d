package com.zenriza.engine.log.engine;

import com.zenriza.engine.core.common.FunctionType;
import com.zenriza.engine.core.common.ParameterType;
import com.zenriza.engine.log.exchange.DeliveryMapWrapper;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The runtime engines the designer talks to, one {@link AnalyticsEngineWrapper} per host and port,
 * and the operations on their deliveries and schedules.
 * <p>
 * Methods that return a value fall back to an empty one (false, null, an empty map) when the engine
 * cannot answer; the failure is logged.
 */
public class EngineRegistry {

	/** The group of the triggers of the delivery schedules. */
	public static final String DELIVERIES_GROUP = "Deliveries"; //$NON-NLS-1$

	private static final Logger LOGGER = LogManager.getLogger(EngineRegistry.class);

	/** Keys of the engine's version information. */
	private static final String VERSION = "branding.engine"; //$NON-NLS-1$
	private static final String QUARTZ_VERSION = "quartz.version"; //$NON-NLS-1$

	private static final EngineRegistry DEFAULT = new EngineRegistry();

	private final Map<String, AnalyticsEngineWrapper> engines = new ConcurrentHashMap<String, AnalyticsEngineWrapper>();

	public static EngineRegistry getDefault() {
		return DEFAULT;
	}

	/**
	 * Connects to the engine of that host and port.
	 * 
	 * @return the connected engine
	 * @throws RemoteException
	 *             when the engine cannot be reached or refuses the connection
	 */
	public AnalyticsEngineWrapper getEngine(String host, int port, String user, String password) throws RemoteException {
		String key = host + ":" + port; //$NON-NLS-1$
		AnalyticsEngineWrapper engine = engines.get(key);
		if (engine == null || !engine.isSameAccount(user, password)) {
			engine = new AnalyticsEngineWrapper(host, port, user, password);
		}
		engine.connect();
		engines.put(key, engine);
		return engine;
	}

	/**
	 * @return whether the engine has several delivery repositories (17.4.2 and later)
	 */
	public boolean isRuntimes17_4_2(AnalyticsEngineWrapper engine) {
		return engine.isVersionAtLeast(VERSION, 17, 4, 2);
	}

	public boolean isRuntimes17_4_2(String host, int port, String user, String password) {
		AnalyticsEngineWrapper engine = connected(host, port, user, password);
		return engine != null && isRuntimes17_4_2(engine);
	}

	/**
	 * @return whether the engine lists the schedules of all its deliveries at once (17.4.3 and
	 *         later)
	 */
	public boolean isRuntimes17_4_3(AnalyticsEngineWrapper engine) {
		return engine.isVersionAtLeast(VERSION, 17, 4, 3);
	}

	/**
	 * @return whether the engine names the delivery of each schedule (17.3.0 and later)
	 */
	public boolean isRuntimes17_3_0(AnalyticsEngineWrapper engine) {
		return engine.isVersionAtLeast(VERSION, 17, 3, 0);
	}

	/**
	 * @return whether the engine pauses and resumes triggers (17.1.14 and later)
	 */
	public boolean isRuntimes17_1_14(String host, int port, String user, String password) {
		AnalyticsEngineWrapper engine = connected(host, port, user, password);
		return engine != null && engine.isVersionAtLeast(VERSION, 17, 1, 14);
	}

	/**
	 * @return whether the engine last connected on that host and port has daily interval triggers
	 *         (17.1.16 and later)
	 */
	public boolean isRuntimes17_1_16(String host, int port) {
		AnalyticsEngineWrapper engine = engines.get(host + ":" + port); //$NON-NLS-1$
		return engine != null && engine.isVersionAtLeast(VERSION, 17, 1, 16);
	}

	/**
	 * @return whether the engine's scheduler is Quartz 2 or later
	 */
	public boolean isQuartz2(String host, int port, String user, String password) {
		AnalyticsEngineWrapper engine = connected(host, port, user, password);
		return engine != null && engine.isVersionAtLeast(QUARTZ_VERSION, 2, 0, 0);
	}

	/**
	 * @return the details of a trigger, or null when the engine has none or cannot answer
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getTriggerDetails(String host, int port, String user, String password, String triggerName, String group) {
		try {
			Map<String, Object> details = (Map<String, Object>) getEngine(host, port, user, password).ask(FunctionType.getTriggerDetail, trigger(triggerName, group));
			return details == null || details.isEmpty() ? null : details;
		} catch (RemoteException e) {
			LOGGER.warn(e.getMessage(), e);
			return null;
		}
	}

	public boolean isSchedulePaused(String host, int port, String user, String password, String triggerName, String group) {
		Map<String, Object> details = getTriggerDetails(host, port, user, password, triggerName, group);
		return details != null && "PAUSED".equalsIgnoreCase(String.valueOf(details.get("triggerState"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @throws IllegalStateException
	 *             when the engine cannot pause the trigger
	 */
	public void pauseTrigger(String host, int port, String user, String password, String triggerName, String group) {
		onTrigger(FunctionType.pauseTrigger, host, port, user, password, triggerName, group);
	}

	/**
	 * @throws IllegalStateException
	 *             when the engine cannot resume the trigger
	 */
	public void resumeTrigger(String host, int port, String user, String password, String triggerName, String group) {
		onTrigger(FunctionType.resumeTrigger, host, port, user, password, triggerName, group);
	}

	/**
	 * Removes a trigger, and the schedule it fires.
	 * 
	 * @throws IllegalStateException
	 *             when the engine cannot remove the trigger
	 */
	public void removeJobTrigger(String host, int port, String user, String password, String triggerName, String group) {
		onTrigger(FunctionType.removeTrigger, host, port, user, password, triggerName, group);
	}

	/**
	 * @return the schedules of a delivery, or null when the engine cannot answer
	 */
	public List<Map<String, Object>> getLstSchedules(String host, int port, String user, String password, String deliveryName) {
		try {
			return getEngine(host, port, user, password).getLstSchedules(deliveryName);
		} catch (RemoteException e) {
			LOGGER.warn(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * @return the parameters of a delivery as its schedule runs it: name to a map with "value" and
	 *         "override" (whether the schedule sets the value); empty when the engine cannot answer
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getDeliveryParameters(String host, int port, String deliveryName, String triggerName, String user, String password) {
		Map<String, Object> argument = new HashMap<String, Object>();
		argument.put(ParameterType.name.name(), deliveryName);
		argument.put(ParameterType.trigger.name(), triggerName);
		try {
			Map<String, Object> answer = (Map<String, Object>) getEngine(host, port, user, password).ask(FunctionType.getDeliveryParams, argument);
			if (answer != null && answer.get("parameters") != null) { //$NON-NLS-1$
				return (Map<String, Object>) answer.get("parameters"); //$NON-NLS-1$
			}
		} catch (RemoteException e) {
			LOGGER.warn(e.getMessage(), e);
		}
		return new HashMap<String, Object>();
	}

	public DeliveryMapWrapper getDelivery(String host, int port, String user, String password, String deliveryName, String repoDir) throws RemoteException {
		return getDelivery(host, port, user, password, deliveryName, repoDir, null);
	}

	/**
	 * @param configuration
	 *            the configuration whose connections are given, null for the delivery's own
	 */
	@SuppressWarnings("unchecked")
	public DeliveryMapWrapper getDelivery(String host, int port, String user, String password, String deliveryName, String repoDir, String configuration)
			throws RemoteException {
		Map<String, Object> argument = delivery(deliveryName, repoDir);
		argument.put(ParameterType.configuration.name(), configuration);
		return new DeliveryMapWrapper((Map<String, Object>) getEngine(host, port, user, password).ask(FunctionType.getDelivery, argument));
	}

	/**
	 * @return the configurations an externalized delivery runs with; none for another delivery
	 */
	public String[] getDeliveryConfiguration(String host, int port, String user, String password, String deliveryName, String repoDir, String logLevel)
			throws RemoteException {
		String code = getDelivery(host, port, user, password, deliveryName, repoDir).getConfigurationCode();
		return code == null || code.isEmpty() ? new String[0] : code.split(" "); //$NON-NLS-1$
	}

	/**
	 * @return whether the delivery runs with one of its configurations
	 */
	public boolean isExternalizedDelivery(String host, int port, String user, String password, String deliveryName, String repoDir, String logLevel)
			throws RemoteException {
		return getDeliveryConfiguration(host, port, user, password, deliveryName, repoDir, logLevel).length > 0;
	}

	/**
	 * Runs a delivery on the engine.
	 * 
	 * @param variables
	 *            the parameters' values ("/*&#47;NAME" to the value), or null
	 * @param configuration
	 *            the configuration of an externalized delivery, or null
	 * @return the id of the session
	 */
	public String executeDelivery(String host, int port, String user, String password, String deliveryName, String sessionName,
			Map<String, Object> variables, String configuration, String repoDir, String logLevel) throws RemoteException {
		Map<String, Object> argument = delivery(deliveryName, repoDir);
		argument.put(ParameterType.sessionName.name(), sessionName);
		argument.put(ParameterType.variables.name(), variables == null ? null : new HashMap<String, Object>(variables));
		argument.put(ParameterType.configuration.name(), configuration);
		argument.put(ParameterType.logLevel.name(), logLevel);
		return (String) getEngine(host, port, user, password).ask(FunctionType.executeDelivery, argument);
	}

	/**
	 * Removes a delivery from its repository.
	 */
	public void deleteDelivery(String host, int port, String user, String password, String deliveryName, String repoName) throws RemoteException {
		getEngine(host, port, user, password).ask(FunctionType.deleteDelivery, delivery(deliveryName, repoName));
	}

	/**
	 * Schedules a delivery, or changes its schedule of the same trigger name.
	 * 
	 * @param schedule
	 *            the schedule, with the entries of the trigger details
	 * @return the name of the trigger
	 */
	public String scheduleDelivery(String host, int port, String user, String password, Map<String, Object> schedule) throws RemoteException {
		return (String) getEngine(host, port, user, password).ask(FunctionType.scheduleDelivery, new HashMap<String, Object>(schedule));
	}

	private void onTrigger(FunctionType function, String host, int port, String user, String password, String triggerName, String group) {
		try {
			getEngine(host, port, user, password).ask(function, trigger(triggerName, group));
		} catch (RemoteException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	private AnalyticsEngineWrapper connected(String host, int port, String user, String password) {
		try {
			return getEngine(host, port, user, password);
		} catch (RemoteException e) {
			LOGGER.warn(e.getMessage(), e);
			return null;
		}
	}

	private static Map<String, Object> trigger(String triggerName, String group) {
		Map<String, Object> argument = new HashMap<String, Object>();
		argument.put(ParameterType.name.name(), triggerName);
		argument.put(ParameterType.group.name(), group);
		return argument;
	}

	private static Map<String, Object> delivery(String deliveryName, String repoDir) {
		Map<String, Object> argument = new HashMap<String, Object>();
		argument.put(ParameterType.name.name(), deliveryName);
		argument.put(ParameterType.dir.name(), repoDir);
		return argument;
	}
}
