package com.zenriza.map.compute.validator;

/**
 * Validators telling whether a link (join, inheritance, operator, mapping) may be drawn between
 * two map objects. They answer with a {@link ValidationStatus}.
 */
public interface ILinkValidator {

	/**
	 * Answer of a link validator: OK, or an error with its message. The OK status is one shared
	 * instance, so callers may compare it with ==.
	 */
	public static final class ValidationStatus {

		private static final ValidationStatus OK = new ValidationStatus(false, null);

		private final boolean error;

		private final String message;

		private ValidationStatus(boolean error, String message) {
			this.error = error;
			this.message = message;
		}

		public static ValidationStatus createOkStatus() {
			return OK;
		}

		public static ValidationStatus createErrorStatus(String message) {
			return new ValidationStatus(true, message);
		}

		public boolean isError() {
			return error;
		}

		public String getMessage() {
			return message;
		}
	}
}
