/*
 * Lookup contract for a level: attributes by code, short code or XML name, metadata link types by
 * name or all of them, named XPath expressions, keyed messages and a file flag.
 */
package com.torrimex.tech;

import java.util.List;

public interface ILevel {
    @Deprecated
    public Property getAttributeByCode(String code);

    public Property getAttributeByShortCode(String shortCode);

    public List<MetaDataLinkType> getMetaDataLinkType(String name);

    public List<MetaDataLinkType> getMetaDataLinkType();

    public Property getAttributeByXmlName(String xmlName);

    public boolean isIsFile();

    public XpathExpression findXPathExpression(String name);

    /**
     * Returns the message for the given key.
     */
    public String getMessage(String key);
}
