/*
 * Level implementation that adds lookups over its attributes, messages, link types and XPath
 * expressions, and delegates icons and meta-info to a shared helper. XPath expressions are
 * searched on the level first and then on the containing technology. Every outcome is memoized
 * until the level becomes a proxy. Several methods cast eContainer() to Tech, so the level must
 * sit inside a technology.
 */
package com.torrimex.tech.impl.custom;

import com.torrimex.tech.FileType;
import com.torrimex.tech.Level;
import com.torrimex.tech.MessageEntry;
import com.torrimex.tech.MetaDataLinkType;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tech;
import com.torrimex.tech.TechPackage;
import com.torrimex.tech.XpathExpression;
import com.torrimex.tech.impl.LevelImpl;
import com.torrimex.tech.impl.StringToStringMapEntryImpl;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.w3c.dom.Node;

public class CustomLevel extends LevelImpl {

    /**
     * Memo of expression lookups by name. A stored null records a miss, so repeated failures skip
     * the search.
     */
    private Map<String, XpathExpression> cachedExpression = new HashMap<>(getXPathExpression().size());

    /**
     * Built in a field initializer while this object is still under construction. The helper only
     * keeps the reference and reads the model lazily.
     */
    private CustomElementHelper elementHelper = new CustomElementHelper(this);

    @Override
    public EMap<String, String> getHint() {
        if (hint == null) {
            // The hint map is created on first access with room for 16 entries, so callers never
            // get null.
            hint = new EcoreEMap<>(TechPackage.Literals.STRING_TO_STRING_MAP_ENTRY, StringToStringMapEntryImpl.class, this,
                    16);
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

    @Override
    public Property getAttributeByCode(String code) {
        for (Property property : getAttribute()) {
            // Matches the qualified code, e.g. "ORDER.date" as built by the property's full code.
            // The short-code variant below matches the bare code instead.
            if (property.getFullCode() != null && property.getFullCode().equals(code))
                return property;
        }
        return null;
    }

    @Override
    public Property getAttributeByShortCode(String shortCode) {
        for (Property property : getAttribute()) {
            if (property.getCode() != null && property.getCode().equals(shortCode))
                return property;
        }
        return null;
    }

    @Override
    public List<MetaDataLinkType> getMetaDataLinkType(String technology) {
        List<MetaDataLinkType> retour = new ArrayList<>();
        for (MetaDataLinkType mdlt : ((Tech) eContainer()).getMetaDataLinkType()) {
            boolean find = false;
            for (Level level : mdlt.getLevel()) {
                // A link type applies when any of its levels carries this level's code. Null codes
                // never match.
                if (level.getCode() != null && this.getCode() != null && level.getCode().equals(this.getCode())) {
                    find = true;
                    break;
                }
            }
            if (find) {
                // Of those, only link types whose technology contains the wildcard "*" or the
                // requested technology are returned.
                if (mdlt.getTechnology().contains("*") || mdlt.getTechnology().contains(technology)) {
                    retour.add(mdlt);
                }
            }
        }
        return retour;
    }

    @Override
    public List<MetaDataLinkType> getMetaDataLinkType() {
        List<MetaDataLinkType> retour = new ArrayList<>();
        for (MetaDataLinkType mdlt : ((Tech) eContainer()).getMetaDataLinkType()) {
            for (Level level : mdlt.getLevel()) {
                // Unlike the filtered overload, link types naming this level's code are returned
                // whatever their technology.
                if (level.getCode() != null && level.getCode().equals(this.getCode()))
                    retour.add(mdlt);
            }
        }

        return retour;
    }

    @Override
    public Property getAttributeByXmlName(String xmlName) {
        for (Property property : getAttribute()) {
            if (property.getFullCode() != null && property.getXmlName() != null && property.getXmlName().equals(xmlName))
                return property;
        }
        return null;
    }

    @Override
    public boolean isIsFile() {
        // Every file type other than FALSE counts as a file.
        if (getIsFile() != FileType.FALSE) {
            return true;
        }
        return false;
    }

    @Override
    public XpathExpression findXPathExpression(String expressionName) {
        if (cachedExpression.keySet().contains(expressionName)) {
            return cachedExpression.get(expressionName);
        }
        for (XpathExpression e : getXPathExpression()) {
            // QName.valueOf parses the name, so "{ns}local" yields a namespaced name and a plain
            // string yields one with no namespace. The result must equal one of the expression's
            // codes.
            if (e.getCode().contains(QName.valueOf((expressionName)))) {
                cachedExpression.put(expressionName, e);
                return e;
            }
        }
        // Not defined on the level: fall back to the expressions of the technology
        Optional<XpathExpression> opt = ((Tech) eContainer()).getXPathExpression().stream()
                .filter(e -> e.getCode().contains(QName.valueOf((expressionName)))).findFirst();
        if (opt.isPresent()) {
            cachedExpression.put(expressionName, opt.get());
            return opt.get();
        }
        // Because null is cached, expressions added later are not found until the cache is
        // cleared.
        cachedExpression.put(expressionName, null);
        return null;
    }

    @Override
    public String getMessage(String key) {
        for (MessageEntry m : getMessages()) {
            // The first message with an equal key wins, and entries with a null key are skipped.
            if (m.getKey() != null && m.getKey().equals(key))
                return m.getValue();
        }
        return null;
    }

    @Override
    public void eSetProxyURI(URI uri) {
        super.eSetProxyURI(uri);
        // Becoming a proxy drops memoized expressions and icon URLs, so nothing resolved from the
        // old content is reused.
        cachedExpression.clear();
        this.elementHelper.mapUrl.clear();
    }
}
