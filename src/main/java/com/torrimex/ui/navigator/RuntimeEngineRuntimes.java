package com.torrimex.ui.navigator;

import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.RuntimeEngine;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.ITorrimexRuntime;

import java.util.ArrayList;
import java.util.List;

import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Deactivate;
import org.osgi.service.component.annotations.Reference;

/**
 * Gives the navigators the runtime engines declared in the metadata files (the registry of
 * {@link RuntimeEngine}), with their connection in the current configuration: at start, when the
 * declared engines change and when the configuration changes. The id of a runtime is the key of its
 * engine (file id and name).
 */
@Component(service = {}, immediate = true)
public class RuntimeEngineRuntimes
		implements IRegistryService.IRegistryBatchEventListener, IEvaluationConfigurationService.IConfigurationChangeListener {

	private IRegistryService registryService;
	private IEvaluationConfigurationService configurationService;
	private IRegistryService.IRegistry<RuntimeEngine> registry;

	@Reference
	public void setRegistryService(IRegistryService registryService) {
		this.registryService = registryService;
	}

	@Reference
	public void setConfigurationService(IEvaluationConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	@Activate
	public void activate() {
		registry = registryService.getRegistry(RuntimeEngine.class);
		registry.addRegistryBatchEventListener(this);
		configurationService.addListener(this);
		handleBatchedEvent();
	}

	@Deactivate
	public void deactivate() {
		registry.removeRegistryBatchEventListener(this);
		configurationService.removeListener(this);
	}

	@Override
	public void handleBatchedEvent() {
		List<ITorrimexRuntime> runtimes = new ArrayList<ITorrimexRuntime>();
		String configuration = configurationService.getCurrentConfigurationName();
		for (RuntimeEngine engine : registry.getAll()) {
			RuntimeEngine.EngineConfiguration c = engine.getConfiguration(configuration);
			try {
				runtimes.add(new NavigatorRuntime.RuntimeBuilder(engine.getName(), c.getHost(), Integer.parseInt(c.getPort()),
						engine.getRegistrationKey().toString()).user(c.getUser()).password(c.getPassword()).build());
			} catch (NumberFormatException e) {
				// an engine without a port number is no runtime to connect to
			}
		}
		NavigatorFacade.setRuntimes(runtimes);
		NotificationManager.getInstance().refreshRuntimes(runtimes);
	}

	@Override
	public void configurationChanged(String oldConfiguration, String newConfiguration) {
		handleBatchedEvent();
	}
}
