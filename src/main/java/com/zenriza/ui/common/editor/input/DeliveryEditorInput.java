package com.zenriza.ui.common.editor.input;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.engine.log.exchange.DeliveryMapWrapper;
import com.zenriza.engine.log.object.impl.EngineRuntimeHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Input of the delivery form editor: a delivery of a repository of a runtime engine.
 */
public class DeliveryEditorInput implements IEditorInput {

	private final String name;
	private final String resourceId;
	private final String repoDir;
	private final Boolean noSessionAccess;
	private final List<EngineRuntimeHeader> runtimes = new ArrayList<EngineRuntimeHeader>();
	private Map<String, DeliveryMapWrapper> deliveryWrapper;

	/**
	 * @param name
	 *            the delivery
	 * @param resourceId
	 *            the id of the delivery's navigator resource
	 */
	public DeliveryEditorInput(String name, String resourceId, String runtimeUUID, String runtimeName, int port, String host, String user,
			String password, String repoDir, Boolean noSessionAccess) {
		this.name = name;
		this.resourceId = resourceId;
		this.repoDir = repoDir;
		this.noSessionAccess = noSessionAccess;
		this.runtimes.add(new EngineRuntimeHeader(runtimeName, host, port, user, password));
	}

	/**
	 * @return the runtimes the delivery is shown for; the first is the delivery's own
	 */
	public List<EngineRuntimeHeader> getRuntimes() {
		return runtimes;
	}

	/**
	 * The delivery as the first runtime describes it, once for each of its configurations (keyed by
	 * the configuration), or once keyed by its name when it is not externalized. Read from the
	 * engine the first time.
	 */
	public synchronized Map<String, DeliveryMapWrapper> getDeliveryWrapper() throws Exception {
		if (deliveryWrapper == null) {
			EngineRuntimeHeader runtime = runtimes.get(0);
			EngineRegistry registry = EngineRegistry.getDefault();
			Map<String, DeliveryMapWrapper> wrappers = new LinkedHashMap<String, DeliveryMapWrapper>();
			for (String configuration : registry.getDeliveryConfiguration(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword(), name,
					repoDir, null)) {
				wrappers.put(configuration, registry.getDelivery(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword(), name, repoDir,
						configuration));
			}
			if (wrappers.isEmpty()) {
				wrappers.put(name, registry.getDelivery(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword(), name, repoDir));
			}
			deliveryWrapper = wrappers;
		}
		return deliveryWrapper;
	}

	/**
	 * @return configurations given with the input instead of the delivery's; none for a delivery of
	 *         a runtime
	 */
	public List<ConfigurationNode> getConfigurations() {
		return null;
	}

	/**
	 * @return connections given with the input instead of the delivery's; none for a delivery of a
	 *         runtime
	 */
	public List<ConnectionData> getConnections() {
		return null;
	}

	/**
	 * @return whether only the connections are shown; false for a delivery of a runtime
	 */
	public boolean isShowOnlyConnectionTab() {
		return false;
	}

	/**
	 * @return the id of the delivery's navigator resource
	 */
	public String getDeliveryEditorId() {
		return resourceId;
	}

	public String getRepoDir() {
		return repoDir;
	}

	public Boolean isNoSessionAccess() {
		return noSessionAccess;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		EngineRuntimeHeader runtime = runtimes.get(0);
		return name + " (" + runtime.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DeliveryEditorInput && resourceId.equals(((DeliveryEditorInput) obj).resourceId);
	}

	@Override
	public int hashCode() {
		return resourceId.hashCode();
	}
}
