/*
 * Lookup contract for a technology: levels by code, named XPath expressions and a collection of
 * appended extensions.
 */
package com.torrimex.tech;

import java.util.Collection;

public interface ITech {

    public Level getLevel(String code);

    public XpathExpression findXPathExpression(String name);

    public Collection<String> getAppendedExtensions();

}
