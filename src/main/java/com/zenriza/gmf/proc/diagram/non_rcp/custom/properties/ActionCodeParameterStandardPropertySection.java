package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Parameter;

import org.eclipse.swt.widgets.Composite;

/**
 * ActionCode parameter section, we only want value edition
 * 
 * 
 */
public class ActionCodeParameterStandardPropertySection extends ParameterStandardPropertySection
{

    /**
     * No Label
     */
    @Override
    protected void createLabelField(Composite c)
    {
        // do nothing
    }

    /**
     * No label
     */
    @Override
    protected void updateLabelField(Parameter expression)
    {
        // do nothing
    }

}
