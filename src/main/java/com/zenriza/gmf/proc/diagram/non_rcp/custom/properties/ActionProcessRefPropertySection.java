/*
 * Supplies the ActionProcessRef hooks for the shared parameter-reference section: parameters live
 * in the Action's Parameter list and the target is ActionProcessRef's TargetName. Overrides are
 * looked up by name on the Action, values are read and written through Parameter's Value feature,
 * and candidate targets are all ActionProcess objects reachable from the container.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.ProcFactory;
import com.zenriza.gmf.proc.ProcPackage;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.swt.widgets.Control;

/**
 * Action process reference parameter section
 * 
 * 
 */
public class ActionProcessRefPropertySection extends AbstractActionParametersRefPropertySection
{

    @Override
    public boolean hasChoice()
    {
        // Returning false turns off the choice option offered by the base section.
        return false;
    }

    @Override
    public EObject createNewParameter(String name, String value, Object parameterDataType)
    {
        Parameter parameter = ProcFactory.eINSTANCE.createParameter();
        parameter.setName(name);
        parameter.setValue(value);
        // A type that is not a ParameterType is ignored, leaving the Parameter's type unset.
        if (parameterDataType instanceof ParameterType)
        {
            parameter.setType((ParameterType) parameterDataType);
        }
        return parameter;
    }

    @Override
    public EStructuralFeature getContainerFeature()
    {
        return ProcPackage.eINSTANCE.getAction_Parameter();
    }

    @Override
    public EStructuralFeature getTargetFeature()
    {
        return ProcPackage.eINSTANCE.getActionProcessRef_TargetName();
    }

    @Override
    public EObject getOverrideParameter(String name)
    {
        // Finds a parameter by name on the Action; the container must be an Action, as
        // testContainer requires.
        return ((Action) container).getParameter(name);
    }

    @Override
    public String getParameterValue(EObject object)
    {
        return ((Parameter) object).getValue();
    }

    @Override
    public EStructuralFeature getValueFeature()
    {
        return ProcPackage.eINSTANCE.getParameter_Value();
    }

    @Override
    public boolean testContainer(EObject object)
    {
        return object instanceof Action;
    }

    @Override
    protected void createParametersTooltips(HashMap<Parameter, Control> param2Label)
    {
        // no tooltips for action process reference
    }

    @Override
    public Object[] getElements()
    {
        // Collects every ActionProcess reachable from the container through EMF references as the
        // candidate targets.
        final Collection<?> col = ItemPropertyDescriptor.getReachableObjectsOfType(container,
                ProcPackage.eINSTANCE.getActionProcess());
        return col.toArray();
    }
}
