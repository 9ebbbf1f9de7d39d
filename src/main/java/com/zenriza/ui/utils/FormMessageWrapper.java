/*
 * Wraps a form message manager and also remembers, for each named provider, every message key and
 * text added while that provider was current. Switching providers with setCurrentMessageProvider
 * clears what the form shows and replays the new provider's stored messages, so several pages can
 * share one form header. Calls that are not about a single key pass straight to the wrapped
 * manager.
 */
package com.zenriza.ui.utils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.IMessage;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.IMessagePrefixProvider;

public class FormMessageWrapper implements IMessageManager {

	private IMessageManager mmng;
	private Map<String, Map<String, String>> messages;
	/**
	 * Messages added before any provider is chosen are filed under the name set in the
	 * constructor.
	 */
	private String currentMessageProvider;

	public boolean containsKey(String key) {
		if (this.messages.containsKey(this.currentMessageProvider)) {
			Map<String, String> message = this.messages
					.get(this.currentMessageProvider);
			if (message.containsKey(key)) {
				return true;
			}
		}
		return false;
	}

	public FormMessageWrapper(IMessageManager mmng) {
		this.mmng = mmng;
		this.messages = new HashMap<String, Map<String, String>>();
		this.currentMessageProvider = "";
	}

	public void setCurrentMessageProvider(String providerName) {
		this.currentMessageProvider = providerName;
		mmng.removeAllMessages();
		Map<String, String> currentMessages = this.messages
				.get(this.currentMessageProvider);
		if (currentMessages != null) {
			for (String key : currentMessages.keySet()) {
				// Messages are replayed as errors with no data or control, because the original
				// type, data and control are not stored. For example, a warning on key k comes
				// back as an error.
				mmng.addMessage(key, currentMessages.get(key), null,
						IMessageProvider.ERROR);
			}
		}
	}

	public void addMessage(Object key, String messageText, Object data, int type) {
		Map<String, String> message = this.messages.containsKey(this.currentMessageProvider)
				? this.messages.get(this.currentMessageProvider) : new HashMap<String, String>();
		// Keys must be Strings; any other key fails this cast before anything is shown.
		message.put((String) key, messageText);
		this.messages.put(this.currentMessageProvider, message);
		mmng.addMessage(key, messageText, data, type);
	}

	public void addMessage(Object key, String messageText, Object data,
			int type, Control control) {
		Map<String, String> message = this.messages.containsKey(this.currentMessageProvider)
				? this.messages.get(this.currentMessageProvider) : new HashMap<String, String>();
		message.put((String) key, messageText);
		this.messages.put(this.currentMessageProvider, message);
		mmng.addMessage(key, messageText, data, type, control);
	}

	public void removeMessage(Object key) {
		if (this.messages.containsKey(this.currentMessageProvider)) {
			Map<String, String> message = this.messages
					.get(this.currentMessageProvider);
			if (message.containsKey(key)) {
				message.remove(key);
			}
		}
		mmng.removeMessage(key);
	}

	/**
	 * Clears only the display. The stored messages stay and come back on the next provider switch,
	 * unlike with removeAllMessages.
	 */
	public void removeMessages() {
		mmng.removeAllMessages();
	}

	/**
	 * Only the display changes here as well; a stored entry for the key is kept.
	 */
	public void removeMessage(Object key, Control control) {
		mmng.removeMessage(key, control);
	}

	public void removeMessages(Control control) {
		mmng.removeMessages(control);
	}

	public void removeAllMessages() {
		mmng.removeAllMessages();
		// Forgets the stored messages for every provider, not only the current one.
		this.messages.clear();
	}

	public void update() {
		mmng.update();
	}

	public void setAutoUpdate(boolean enabled) {
		mmng.setAutoUpdate(enabled);
	}

	public boolean isAutoUpdate() {
		return mmng.isAutoUpdate();
	}

	public void setMessagePrefixProvider(IMessagePrefixProvider provider) {
		mmng.setMessagePrefixProvider(provider);
	}

	public IMessagePrefixProvider getMessagePrefixProvider() {
		return mmng.getMessagePrefixProvider();
	}

	public void setDecorationPosition(int position) {
		mmng.setDecorationPosition(position);
	}

	public int getDecorationPosition() {
		return mmng.getDecorationPosition();
	}

	public String createSummary(IMessage[] messages) {
		return mmng.createSummary(messages);
	}

}
