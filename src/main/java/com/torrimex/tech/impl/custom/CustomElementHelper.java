/*
 * Resolves icon URLs and filters meta-info nodes for one model element, which the custom level,
 * property, value and value set classes use by delegation. Icon lookups are memoized per path in a
 * map that owners clear when they become proxies. Meta-info is reparsed on every call.
 */
package com.torrimex.tech.impl.custom;

import com.drarara.xdi.designer.core.utils.MetaInfParserUtil;
import com.torrimex.tech.Element;
import com.torrimex.tech.IElement;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomElementHelper implements IElement {

    private Element model;

    /**
     * Holds resolved icon URLs keyed by icon path, including a null key. It is package-visible so
     * owning classes can clear it.
     */
    Map<String, URL> mapUrl = new HashMap<>();

    /**
     * Le helper ne doit être utilisé qu'une fois le model initialisé complètement sinon des icones ne seront pas résolues
     * @param model l'élément dont les icones et meta-infos sont résolues
     */
    protected CustomElementHelper(Element model) {
        super();
        this.model = model;
    }

    @Override
    public URL getIconURL() {
        return getIconURL(model.getIcon());
    }

    @Override
    public URL getIconURL(String iconPath) {
        URL url = mapUrl.get(iconPath);
        if (url == null) {
            if (iconPath != null) {
                URI uri = URI.createURI(iconPath);
                // Platform plugin and platform resource URIs are already absolute, so they become
                // a URL directly. A malformed one is printed and leaves url null.
                if (uri.isPlatformPlugin() || uri.isPlatformResource()) {
                    try {
                        url = new URL(uri.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Other paths are read relative to the element's own icon bundle. The fixed
                    // default bundle is used when no bundle name is set or that bundle is not
                    // installed.
                    Bundle bundle = model.getIconBundleName() != null && !model.getIconBundleName().isEmpty() ? Platform
                            .getBundle(model.getIconBundleName()) : null;
                    if (bundle == null) {
                        bundle = Platform.getBundle("com.zenriza.md.ui.edit");
                    }
                    if (bundle != null && iconPath != null && !iconPath.isEmpty()) {
                        url = bundle.getEntry(iconPath);
                        // A path without a ".gif" ending gets one retry with it appended, so
                        // "icons/item" also tries "icons/item.gif".
                        url = url == null && !iconPath.endsWith(".gif") ? bundle.getEntry(iconPath + ".gif") : url;
                    }
                }
            }
            // Any miss, including a null path, resolves to the default icon and is cached. If the
            // default bundle is absent, the exception is printed and null is returned without
            // caching.
            try {
                url = url == null ? Platform.getBundle("com.zenriza.md.ui.edit").getEntry("icons/full/obj16/default_icon.gif")
                        : url;
                mapUrl.put(iconPath, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    @Override
    public List<Node> getMetaInf(String id) {
        NodeList nl = MetaInfParserUtil.parseMetaInf(model.getMetaInf());
        if (nl != null) {
            List<Node> ret = new ArrayList<>();
            for (int i = 0; i < nl.getLength(); i++) {
                Node node = nl.item(i);
                // Only nodes whose id attribute equals the argument are kept. The result is null
                // when parsing yields no list and empty when nothing matches.
                Node attr = node.getAttributes().getNamedItem("id");
                if (attr != null && attr.getNodeValue().equals(id)) {
                    ret.add(node);
                }
            }
            return ret;
        }
        return null;
    }

}
