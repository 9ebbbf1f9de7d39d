/*
 * EMF factory that returns the custom subclasses for levels, properties, technologies, values and
 * value sets. Models it creates therefore get the extra lookup and caching behaviour.
 */
package com.torrimex.tech.impl.custom;

import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tech;
import com.torrimex.tech.Value;
import com.torrimex.tech.ValueSet;
import com.torrimex.tech.impl.TechFactoryImpl;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomTechFactory extends TechFactoryImpl {

    public CustomTechFactory() {
        super();
    }

    @Override
    public Level createLevel() {
        Level lvl = new CustomLevel();
        return lvl;
    }

    @Override
    public Property createProperty() {
        Property p = new CustomProperty();
        return p;
    }

    @Override
    public Tech createTech() {
        Tech tech = new CustomTech();
        // Each new technology gets a freshly generated UUID as its id.
        tech.setId(EcoreUtil.generateUUID());
        return tech;
    }

    @Override
    public Value createValue() {
        Value v = new CustomValue();
        return v;
    }

    @Override
    public ValueSet createValueSet() {
        ValueSet vs = new CustomValueSet();
        return vs;
    }
}
