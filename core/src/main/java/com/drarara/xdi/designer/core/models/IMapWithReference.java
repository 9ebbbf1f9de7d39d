package com.drarara.xdi.designer.core.models;

/**
 * A mapping resource that keeps its references in a companion reference resource.
 */
public interface IMapWithReference {

}
