package com.gmf.proc.diagram.custom;

import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.drarara.xdi.engine.common.exceptions.OtherExceptionI;
import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;

/**
 * Encrypts the code of an action, as the secret values of the metadata are protected: the code is
 * then run by the engine, and the designer no longer shows it.
 */
public class CodeEncrypter {

	private CodeEncrypter() {
	}

	/**
	 * @return the encrypted form of the code
	 * @throws Exception when the code cannot be encrypted
	 */
	public static String encrypt(String code) throws Exception {
		try {
			SemaphoreManagerI manager = new SemaphoreManagerI();
			manager.getIsSemaphore(Messages.CodeEncrypter_4);
			return manager.setSemaphore(true, code);
		} catch (OtherExceptionI e) {
			throw new Exception(Messages.CodeEncrypter_4, e);
		}
	}

	/**
	 * @return whether the designer may turn an encrypted code back into clear code: it may not, the
	 *         clear code of an encrypted action is only read by the engine
	 */
	public static boolean canDecrypt() {
		return false;
	}
}
