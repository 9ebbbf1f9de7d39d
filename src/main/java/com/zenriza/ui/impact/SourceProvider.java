/*
 * Exposes one workbench source variable, IMPACT_STATE, whose value is the string ENABLED or
 * DISABLED depending on a boolean flag. getCurrentState reports the flag on request, and
 * enableImpact changes it and fires a source change so expressions that test the variable are
 * re-evaluated.
 */
package com.zenriza.ui.impact;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ui.AbstractSourceProvider;
import org.eclipse.ui.ISources;

public class SourceProvider extends AbstractSourceProvider {

	public static final String IMPACT_STATE = "com.zenriza.ui.impact.variables.impactAllowed"; //$NON-NLS-1$
	public static final String ENABLED = "ENABLED"; //$NON-NLS-1$
	public static final String DISENABLED = "DISABLED"; //$NON-NLS-1$

	/**
	 * Starts true, so the variable reads ENABLED until enableImpact(false) is called.
	 */
	private boolean impactAllowed = true;

	@Override
	public void dispose() {

	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map getCurrentState() {
		Map map = new HashMap(1);
		String value = impactAllowed ? ENABLED: DISENABLED;
		map.put(IMPACT_STATE, value);
		return map;
	}

	@Override
	public String[] getProvidedSourceNames() {
		return new String[] { IMPACT_STATE };
	}
	
	public void enableImpact(boolean state){
		impactAllowed = state;
		String value = impactAllowed ? ENABLED: DISENABLED;
		// Notifies listeners with the string value rather than the boolean, matching what
		// getCurrentState returns.
		fireSourceChanged(ISources.WORKBENCH, IMPACT_STATE,value); 
	}

}
