/*
 * Holds message strings as public String fields on an object that get() obtains from
 * NLSHelperFacade.messagesGet, passing this class; the private constructor leaves get() as the
 * only way for other classes to reach an instance.
 */
package com.torrimex.ui.tools.message;

public class Messages {

	public String ProgressBarPopUp_12;
	public String ProgressBarPopUp_14;
	public String ProgressBarPopUp_15;
	public String ProgressBarPopUp_18;
	public String ProgressBarPopUp_20;
	public String ProgressBarPopUp_22;
	public String ProgressBarPopUp_4;
	public String ProgressBarPopUp_5;
	public String ProgressBarPopUp_7;
	public String ProgressBarPopUp_8;

	public static Messages get() {
		return NLSHelperFacade.messagesGet(Messages.class);
	}

	private Messages() {

	}

	public String FILE_UPLOAD_INVALID_FORMAT_EXCEPTION;
	public String FILE_UPLOAD_INVALID_EXTENSION_EXCEPTION;
	public String FILE_UPLOAD_DIALOG_PACKAGE_TITLE;
	public String FILE_UPLOAD_DIALOG_MD_TITLE;
	public String FILE_UPLOAD_DIALOG_KEY_TITLE;
}
