package com.drarara.xdi.designer.core.models;

/**
 * A model object holding an expression that the expression editor can edit.
 */
public interface IExpressionEditorCompliant {

}
