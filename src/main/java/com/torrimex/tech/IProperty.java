package com.torrimex.tech;

public interface IProperty {

    /**
     * Differs from the plain code returned by Property.getCode.
     */
    String getFullCode();

    Object getValue(Object arg);

    Object setValue(Object value);

    // Tells whether a default value must be put on this property
    boolean supportDefaultValue();
}
