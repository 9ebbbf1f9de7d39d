/*
 * Value set implementation that delegates icon resolution and meta-info filtering to a shared
 * helper, which keeps its own icon cache.
 */
package com.torrimex.tech.impl.custom;

import com.torrimex.tech.impl.ValueSetImpl;

import java.net.URL;
import java.util.List;

import org.w3c.dom.Node;

public class CustomValueSet extends ValueSetImpl {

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

}
