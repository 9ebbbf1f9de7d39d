/*
 * Technology root that caches XPath expression lookups by name, holds a mutable set of appended
 * extensions and looks up levels by code. Turning it into a proxy also turns each level, and each
 * attribute of those levels, into a proxy at its own URI. That step clears the levels' caches as
 * well.
 */
package com.torrimex.tech.impl.custom;

import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tech;
import com.torrimex.tech.XpathExpression;
import com.torrimex.tech.impl.TechImpl;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CustomTech extends TechImpl {

    private Map<String, XpathExpression> cachedExpression = new HashMap<>(getXPathExpression().size());
    private Collection<String> appendedExtensions = new HashSet<>();

    @Override
    public void eSetProxyURI(URI uri) {
        super.eSetProxyURI(uri);

        for (Level l : getLevel()) {
            ((InternalEObject) l).eSetProxyURI(EcoreUtil.getURI(l));
            for (Property p : l.getAttribute()) {
                ((InternalEObject) p).eSetProxyURI(EcoreUtil.getURI(p));
            }
        }
        cachedExpression.clear();
    }

    @Override
    public Level getLevel(String code) {
        for (Level level : getLevel()) {
            if (level.getCode().equals(code))
            {
                return level;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public XpathExpression findXPathExpression(String expressionName) {
        // Same memo as on levels, misses included, but with no fallback beyond this technology's
        // own expressions.
        if (cachedExpression.keySet().contains(expressionName)) {
            return cachedExpression.get(expressionName);
        }
        for (XpathExpression e : getXPathExpression()) {
            if (e.getCode().contains(QName.valueOf((expressionName)))) {
                cachedExpression.put(expressionName, e);
                return e;
            }
        }
        cachedExpression.put(expressionName, null);
        return null;
    }

    @Override
    public Collection<String> getAppendedExtensions() {
        // The live set is returned, so callers add or remove extensions through it.
        return appendedExtensions;
    }

    @Override
    public String getMetaTypeName() {
        return Tech.class.getName();
    }
}
