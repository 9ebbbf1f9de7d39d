package com.drarara.xdi.designer.core.capabilities;

/**
 * A model object against which capabilities are evaluated (a mapping template).
 */
public interface ICapabilityContext {

}
