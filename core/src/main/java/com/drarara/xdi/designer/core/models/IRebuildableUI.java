package com.drarara.xdi.designer.core.models;

/**
 * A user interface part that can be rebuilt when the model it shows changes its structure.
 */
public interface IRebuildableUI {

}
