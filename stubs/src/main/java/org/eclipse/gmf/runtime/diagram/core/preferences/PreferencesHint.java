// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint (called members only).
package org.eclipse.gmf.runtime.diagram.core.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/** Names the preference store that new views take their appearance from. */
public class PreferencesHint {

	private static final Map<String, IPreferenceStore> STORES = new HashMap<String, IPreferenceStore>();
	private static final IPreferenceStore DEFAULTS = new PreferenceStore();

	public static final PreferencesHint USE_DEFAULTS = new PreferencesHint(""); //$NON-NLS-1$

	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public static synchronized void registerPreferenceStore(PreferencesHint hint, IPreferenceStore store) {
		STORES.put(hint.getId(), store);
	}

	/** The store registered under this hint, or one holding the defaults. */
	public synchronized IPreferenceStore getPreferenceStore() {
		IPreferenceStore store = STORES.get(id);
		return store != null ? store : DEFAULTS;
	}
}
