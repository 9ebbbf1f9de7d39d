/*
 * Contract for resolving an element's icon URL, optionally from a named bundle, and selecting
 * meta-info DOM nodes by XPath.
 */
package com.torrimex.tech;

import java.net.URL;
import java.util.List;

import org.w3c.dom.Node;

public interface IElement {
    public URL getIconURL();
    public URL getIconURL(String iconBundleName);
    public List<Node> getMetaInf(final String xpath);
}
