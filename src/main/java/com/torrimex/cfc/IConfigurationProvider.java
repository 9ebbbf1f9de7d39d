package com.torrimex.cfc;

import java.util.List;

/**
 * Gives the names of the evaluation configurations defined in the configuration model, for the
 * editors that let the user pick one.
 */
public interface IConfigurationProvider {

	/**
	 * @return the names of all configurations, in the order of the configuration model.
	 */
	List<String> getAllConfiguration();
}
