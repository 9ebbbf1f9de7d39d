package com.drarara.xdi.designer.core.services;

import com.zenriza.engine.core.module.IModuleService.IModule;

import java.util.List;

/**
 * Detects the problems of the installed libraries modules.
 */
public interface IModuleProblemProvider {

	/**
	 * Status of a module.
	 */
	enum Status {
		VALID, WARNING, ERROR
	}

	/**
	 * A problem of a module.
	 */
	final class Problem {

		private final Status status;
		private final String message;

		private Problem(Status status, String message) {
			this.status = status;
			this.message = message;
		}

		public static Problem of(Status status, String message) {
			return new Problem(status, message);
		}

		public Status getStatus() {
			return status;
		}

		public String getMessage() {
			return message;
		}
	}

	List<Problem> getProblems(IModule module);

	Status getStatus(IModule module);
}
