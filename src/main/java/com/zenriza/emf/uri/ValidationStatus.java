package com.zenriza.emf.uri;

/**
 * The states of the licence, as the licence check gives them to the status listeners.
 */
public enum ValidationStatus {

	/** The licence is valid. */
	VALID,

	/** The first tolerance period of the licence starts. */
	TOLERANCE_1_START,

	/** The licence is in its first tolerance period. */
	TOLERANCE_1,

	/** The licence ends soon. */
	EXPIRATION,

	/** The licence has ended. */
	EXPIRED_START,

	/** The licence is refused: no licence, a refusal of the licence server, or an answer that does not prove a licence. */
	INVALID
}
