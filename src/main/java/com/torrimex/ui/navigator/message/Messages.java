/*
 * Holds user-facing message strings as public fields, and get() obtains a populated instance from
 * whichever NLSHelperFacade implementation is loaded.
 */
package com.torrimex.ui.navigator.message;

public class Messages {

	public String ExecuteDelivery_0;
	public String ExecuteDelivery_1;
	public String TorrimexResourceNavigator_3;
	public String RenameWizardTitle;
	public String RenameWizardNameLabel;
	public String RenameWizardNameExist;
	public String TorrimexResourceNavigator_4;
	public String DeleteDeliveryAction_0;
	public String DeleteDeliveryAction_1;

	public static Messages get() {
		// The facade casts the result to Messages, so the loaded implementation must return an
		// instance of this class.
		return NLSHelperFacade.messagesGet(Messages.class);
	}

	private Messages() {
	}

}
