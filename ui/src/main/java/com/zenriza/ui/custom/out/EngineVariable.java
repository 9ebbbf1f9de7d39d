package com.zenriza.ui.custom.out;

import org.eclipse.gef.EditPart;

/**
 * State shared with the runtime monitoring: the diagram whose session is followed, and whether its
 * figures are being refreshed from the session.
 */
public class EngineVariable {

	public static final EngineVariable INSTANCE = new EngineVariable();

	private volatile EditPart selectedDiagram;

	private volatile boolean refreshDiagram;

	private EngineVariable() {
	}

	/**
	 * @return the diagram edit part whose session is followed, or null
	 */
	public EditPart getSelectedDiagram() {
		return selectedDiagram;
	}

	public void setSelectedDiagram(EditPart selectedDiagram) {
		this.selectedDiagram = selectedDiagram;
	}

	/**
	 * @return whether the followed diagram's figures are refreshed from the session
	 */
	public boolean isRefreshDiagram() {
		return refreshDiagram;
	}

	public void setRefreshDiagram(boolean refreshDiagram) {
		this.refreshDiagram = refreshDiagram;
	}
}
