package com.drarara.xdi.designer.core.services;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;

/**
 * Generation services of the designer: the tasks run one at a time on the models, and the images
 * of the diagrams.
 */
public interface IGenerationService {

	/**
	 * Raised when a task is asked while the synchronizer cannot take it.
	 */
	class SynchronizerBusyException extends Exception {

		private static final long serialVersionUID = 1L;

		public SynchronizerBusyException(String message) {
			super(message);
		}
	}

	/**
	 * The environment of a task: its properties ("xsl.name", "import.id"...) and variables.
	 */
	final class EnvironmentInitializer {

		private final Map<String, String> properties;
		private final Map<String, Object> variables;

		private EnvironmentInitializer(Map<String, String> properties, Map<String, Object> variables) {
			this.properties = properties == null ? Collections.<String, String> emptyMap()
					: new HashMap<String, String>(properties);
			this.variables = variables == null ? Collections.<String, Object> emptyMap()
					: new HashMap<String, Object>(variables);
		}

		public static EnvironmentInitializer of(Map<String, String> properties, Map<String, Object> variables) {
			return new EnvironmentInitializer(properties, variables);
		}

		public Map<String, String> getProperties() {
			return properties;
		}

		public Map<String, Object> getVariables() {
			return variables;
		}
	}

	/**
	 * Runs the tasks on the models one after the other, in jobs of the family
	 * <code>ITaskSynchronizer.class</code>.
	 */
	interface ITaskSynchronizer {

		/**
		 * Runs a task and waits for its end.
		 *
		 * @param taskName the task ("workspace.importMd"...)
		 * @param target the model the task works on
		 * @param environment the environment of the task
		 * @param monitor a progress monitor, may be null
		 * @return the result of the task
		 */
		IStatus executeTask(String taskName, URI target, EnvironmentInitializer environment, IProgressMonitor monitor);
	}

	/**
	 * Generates the images of the diagrams of the models.
	 */
	interface IGenerationImageService {

		void clearImages();

		/**
		 * Generates the images of the models of these file ids in a folder.
		 */
		void generateById(List<String> fileIDs, String outputDirAbsolute);

		/**
		 * Saves the icon of a model object as a PNG file.
		 */
		void saveImageAsPNG(File output, URI uri);
	}
}
