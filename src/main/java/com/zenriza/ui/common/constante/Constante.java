package com.zenriza.ui.common.constante;

/**
 * Ids shared by the navigators and their editors.
 */
public class Constante {

	/** Key of the root of the runtimes in the navigator. */
	public static final String OWN_RUNTIMES = "ownRuntimes"; //$NON-NLS-1$

	/** Key of the root of the repositories in the navigator. */
	public static final String OWN_EE_REPOSITORIES = "ownEERepositories"; //$NON-NLS-1$

	/** The form editor of a delivery of a runtime (delivery and connection pages). */
	public static final String DELIVERY_FORM_EDITOR = "com.torrimex.ui.navigator.editor.DeliveryFormEditor"; //$NON-NLS-1$

	/** The schedule editor of a delivery of a runtime. */
	public static final String DELIVERY_EDITOR_ID = "com.zenriza.quartz.cron.editor.page.DeliveryScheduleEditor"; //$NON-NLS-1$

	/** The editor of a runtime. */
	public static final String RUNTIME_EDITOR_ID = "com.zenriza.ui.engine.editor.RuntimeEditor"; //$NON-NLS-1$

	private Constante() {
	}
}
