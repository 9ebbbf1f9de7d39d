package com.drarara.xdi.designer.core.services;

/**
 * Holds the current configuration under which metadata values are evaluated.
 */
public interface IEvaluationConfigurationService {

	/**
	 * Told when the current configuration changes.
	 */
	interface IConfigurationChangeListener {
		void configurationChanged(String oldConfiguration, String newConfiguration);
	}

	String getCurrentConfigurationName();

	/**
	 * @param notify whether the listeners are told
	 */
	void setCurrentConfigurationName(String configuration, boolean notify);

	void addListener(IConfigurationChangeListener listener);

	void removeListener(IConfigurationChangeListener listener);
}
