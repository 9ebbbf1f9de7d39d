/*
 * Property implementation that translates values through optional "valueMatcher" meta-info
 * entries. These form a two-way table of from/to strings in which a missing side is stored as a
 * sentinel meaning null. getValue maps from to to, and setValue maps back. The table is built once
 * on first use and is not rebuilt later. The property also qualifies its code with the containing
 * level's code and delegates icons and meta-info to a shared helper.
 */
package com.torrimex.tech.impl.custom;

import com.drarara.xdi.designer.core.collections.BidiMap;
import com.drarara.xdi.designer.core.utils.MetaInfParserUtil;
import com.torrimex.tech.Level;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.impl.PropertyImpl;
import com.torrimex.tech.impl.StringToStringMapEntryImpl;

import java.net.URL;
import java.util.List;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomProperty extends PropertyImpl {

    /**
     * Sentinel that stands for null on either side of the table, since the map holds only strings.
     */
    private static final String nullKeyWord = "<=[null]=>";

    private BidiMap<String, String> bidiValueMatcher;

    private CustomElementHelper elementHelper = new CustomElementHelper(this);

    @Override
    public EMap<String, String> getHint() {
        if (hint == null) {
            hint = new EcoreEMap<>(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this,
                    9);
        }
        return hint;
    }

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

    /**
     * Builds the table lazily. Entries whose id is not "valueMatcher", or that have neither
     * attribute, are ignored.
     */
    private void setRefreshValueMatcher() {
        if (bidiValueMatcher == null) {
            bidiValueMatcher = new BidiMap<>();

            NodeList nl = MetaInfParserUtil.parseMetaInf(getMetaInf());
            if (nl != null) {
                for (int i = 0; i < nl.getLength(); i++) {
                    Node node = nl.item(i);
                    Node attr = node.getAttributes().getNamedItem("id");
                    if (attr != null && attr.getNodeValue().equals("valueMatcher")) {
                        Node from = node.getAttributes().getNamedItem("from");
                        Node to = node.getAttributes().getNamedItem("to");
                        if (from != null && to != null) {
                            bidiValueMatcher.put(from.getNodeValue(), to.getNodeValue());
                        } else if (from != null) {
                            bidiValueMatcher.put(from.getNodeValue(), nullKeyWord);
                        } else if (to != null) {
                            bidiValueMatcher.put(nullKeyWord, to.getNodeValue());
                        }

                    }
                }
            }
        }
    }

    @Override
    public String getFullCode() {
        Level level = (Level) eContainer();
        // For example, level code "ORDER" and code "date" give "ORDER.date". A detached property
        // returns the bare code.
        return level != null ? level.getCode() + "." + code : code;
    }

    @Override
    public Object getValue(Object value) {
        setRefreshValueMatcher();
        // Null input is looked up as the sentinel, so an entry with only a to side maps null to
        // that value.
        String stringValue = value == null ? nullKeyWord : value.toString();
        Object result = value;
        if (bidiValueMatcher.size() > 0 && stringValue != null) {
            for (String candidate : bidiValueMatcher.fromValues()) {
                if (stringValue.equals(candidate)) {
                    result = bidiValueMatcher.getTo(candidate);
                    break;
                }
            }
        }
        // A match on an entry with only a from side yields the sentinel, which is returned as
        // null. For example, from="N" alone makes getValue("N") null.
        if (result != null && result.equals(nullKeyWord)) {
            result = null;
        }
        return result;
    }

    @Override
    public Object setValue(Object value) {
        setRefreshValueMatcher();
        Object result = value;
        // Null is returned unchanged, with no reverse lookup. Otherwise, from="Y" to="true" makes
        // setValue("true") return "Y".
        if (bidiValueMatcher.size() > 0 && value != null) {
            for (String candidate : bidiValueMatcher.toValues()) {
                if (value.toString().equals(candidate)) {
                    result = bidiValueMatcher.getFrom(candidate);
                    break;
                }
            }
        }
        if (result != null && result.equals(nullKeyWord)) {
            result = null;
        }
        return result;
    }

    @Override
    public boolean supportDefaultValue() {
        // Defaults apply only to single-valued, non-reference properties that have a non-empty
        // default or a non-empty default XPath.
        if (this.getType() != PropertyType.REFERENCE && !this.isUnbounded() && (this.getDefault() != null && !this.getDefault().isEmpty() || (this.getMdDefaultXpath() != null && !this.getMdDefaultXpath().isEmpty()))) {
            return true;
        }
        return false;
    }
}
