/*
 * Immutable holder of one capability read from a template's meta information: the constructor
 * fixes all four values and the getters only return them, and toString joins category and name, so
 * category "C" and name "N" print as "C/N".
 */
package com.drarara.xdi.designer.core.capabilities;

/**
 * Plain capability parsed from meta information.
 */
public class Capability implements ICapability {

	private final String name;
	private final String category;
	private final String enablementScript;
	private final EvaluationMode evaluationMode;

	public Capability(String name, String category, String enablementScript, EvaluationMode evaluationMode) {
		this.name = name;
		this.category = category;
		this.enablementScript = enablementScript;
		// A null mode becomes NATIVE, so getEvaluationMode never returns null.
		this.evaluationMode = evaluationMode == null ? EvaluationMode.NATIVE : evaluationMode;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getCategory() {
		return category;
	}

	@Override
	public String getEnablementScript() {
		return enablementScript;
	}

	@Override
	public EvaluationMode getEvaluationMode() {
		return evaluationMode;
	}

	@Override
	public String toString() {
		return category + "/" + name; //$NON-NLS-1$
	}
}
