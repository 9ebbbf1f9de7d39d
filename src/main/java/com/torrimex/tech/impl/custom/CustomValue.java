/*
 * Value implementation that delegates icon resolution and meta-info lookup to a shared helper and
 * reports the Value interface name as its meta-type.
 */
package com.torrimex.tech.impl.custom;

import com.torrimex.tech.Value;
import com.torrimex.tech.impl.ValueImpl;

import java.net.URL;
import java.util.List;

import org.w3c.dom.Node;

public class CustomValue extends ValueImpl {

    private CustomElementHelper elementHelper = new CustomElementHelper(this);

    @Override
    public URL getIconURL() {
        return elementHelper.getIconURL();
    }

    @Override
    public URL getIconURL(String iconPath) {
        return elementHelper.getIconURL(iconPath);
    }

    @Override
    public List<Node> getMetaInf(String id) {
        return elementHelper.getMetaInf(id);
    }

    @Override
    public String getMetaTypeName() {
        return Value.class.getName();
    }
}
