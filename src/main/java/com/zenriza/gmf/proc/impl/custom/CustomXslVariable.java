/*
 * Represents an XSL variable whose full path and parent-parameter list come from a CommonHelper
 * bound to this instance, like the other custom model classes.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.impl.XslVariableImpl;

import java.util.List;

public class CustomXslVariable extends XslVariableImpl {
    private CommonHelper commonHelper = new CommonHelper(this);

    @Override
    public String getFullPath() {
        return commonHelper.getFullPath();
    }

    @Override
    public List<Parameter> getAllParentParameter() {
        return commonHelper.getAllParentParameter();
    }
}
