package com.zenriza.engine.shared.certification;

/**
 * Service that certifies the code of scripting actions: it computes the checksum that a process
 * saved with certification stores in the CERTIFICATION_CHECKSUM parameter of each scripting
 * action code, and that the runtime checks before running that code.
 */
public interface IDeliveryChecksumCertifier {

	/**
	 * Computes the certified checksum of the given content.
	 *
	 * @param content the code to certify, line breaks removed
	 * @param certify <code>true</code> to get a certified checksum rather than a plain one
	 * @return the checksum, as text
	 * @throws Exception when the checksum can't be computed
	 */
	String generateCertifiedCheckSum(String content, boolean certify) throws Exception;
}
