/*
 * Exposes an outliner's output field delimiter mask and rule and its output fields reference.
 */
package com.zenriza.map;

import org.eclipse.emf.ecore.EObject;

public interface IOutliner
{
	public String getOutputFieldDelimiterMask();

	public String getOutputFieldDelimiterRule();

	public EObject basicGetOutputFieldsReference();

	public EObject getOutputFieldsReference();
}
