/*
 * Supplies a process parameter whose definition, tooltip, possible values and deprecation notice
 * come from the enclosing action code's definition and from the parameter's meta inf XML.
 * refreshValues lazily builds a sorted label-to-value map, either from the definition's
 * restriction list or from meta inf entries. getValueForLabel and getLabelForValue translate
 * through that map, and both fall back to the raw input when the parameter is editable. The
 * deprecated message is parsed once and cached. setMetaInf clears the value map and the
 * deprecation cache so that the next call re-parses. Full path and parent parameters are delegated
 * to a shared helper.
 */
package com.zenriza.gmf.proc.impl.custom;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.impl.ParameterImpl;
import com.drarara.xdi.designer.core.utils.MetaInfParserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomParameter extends ParameterImpl {
    Logger logger = LogManager.getLogger(CustomParameter.class);
    private static final String META_INF_CATEGORY_OVERRIDE = "process-parameter-support";
    private static final String META_INF_FORCE_DEFAULT_VALUE = "forceDefaultParameterValue";
    private static final String ATTRIBUTE_NAME = "name";

    /**
     * Resolves the definition only when this parameter is contained in an ActionCode and has a
     * name, looking it up by that name in the action's definition. In every other case it returns
     * null, so getTooltip and refreshValues must handle a missing definition.
     */
    @Override
    public ActionDefinitionHelper.ParameterDefinition getParameterDefinition() {
        if (eContainer != null && eContainer() instanceof ActionCode && getName() != null) {
            ActionDefinitionHelper.ActionDefinition actionDefinition = ((ActionCode) eContainer()).getActionDefinition();
            if (actionDefinition != null) {
                return actionDefinition.getParameter(this.getName());
            }
        }
        return null;
    }

    /**
     * Override of the method isDefaultValueForced.
     *
     * @return true only if the MetaInf starts with a 'process-parameter-support'
     * element containing an element whose name attribute is
     * 'forceDefaultParameterValue'.
     */
    @Override
    public boolean isDefaultValueForced() {
        if (getMetaInf() != null && !getMetaInf().trim().isEmpty()) {
            String s = getMetaInf().trim();
            try {
                // Only meta inf text that begins with the opening tag of
                // 'process-parameter-support' is parsed at all. Any other content returns false
                // without parsing.
                if (s.startsWith("<" + META_INF_CATEGORY_OVERRIDE)) {
                    NodeList nodeList = MetaInfParserUtil.parseMetaInf(metaInf, META_INF_CATEGORY_OVERRIDE);
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node node = nodeList.item(i);

                        if (node instanceof Element) {
                            Element el = (Element) node;
                            if (META_INF_FORCE_DEFAULT_VALUE.equals(el.getAttribute(ATTRIBUTE_NAME))) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            } catch (Exception ex) {
                // A parse failure counts as not forced, and it is only logged when debug logging
                // is enabled.
                if (logger.isDebugEnabled()) {
                    logger.error("Failed to parse MetaInf on Process Parameter id={}", getId(), ex);
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public String getTooltip() {
        //description is priority
        if (getDescription() == null && getParameterDefinition() != null) {
            // The long description is used only when the description is null, so an empty
            // description still takes precedence.
            return getParameterDefinition().getLongDescription();
        }
        return getDescription();
    }

    @Override
    public void setMetaInf(String newMetaInf) {
        super.setMetaInf(newMetaInf);
        //reset metainf values
        parameterValues = null;
        // Without clearing the flag, getDeprecatedMessage would keep returning the message parsed
        // from the previous meta inf.
        deprecatedMessage = null;
        hasCheckedDeprecatedMetaInf = false;
    }

    /**
     * The map runs from display label to stored value, and TreeMap keeps labels sorted. It stays
     * null when no source yields entries, so refreshValues tries again on each call.
     */
    private TreeMap<String, String> parameterValues = null; // key=label , value=value
    /**
     * This is only ever set to false, by an 'editable' entry whose value is 'false'. While it is
     * null, isEditable reports true.
     */
    private Boolean editable = null;

    /**
     * A non-empty restriction list takes precedence over the meta inf, and each restriction string
     * serves as both label and value. For example, a restriction of ["b","a"] gives {a=a, b=b}.
     */
    private void refreshValues() {
        if (parameterValues == null) {
            if (this.getParameterDefinition() != null && this.getParameterDefinition().getRestriction() != null && !this.getParameterDefinition().getRestriction().isEmpty()) {
                parameterValues = new TreeMap<>();
                for (String s : this.getParameterDefinition().getRestriction()) {
                    parameterValues.put(s, s);
                }
            } else if (getMetaInf() != null && !getMetaInf().trim().isEmpty()) {
                /* Parse the meta inf entries: id 'value' declares a possible
                 * value (with optional label), id 'editable' with value
                 * 'false' makes the parameter non editable.
                 */
                try {
                    NodeList nl = MetaInfParserUtil.parseMetaInf(getMetaInf());
                    if (nl != null) {
                        for (int i = 0; i < nl.getLength(); i++) {
                            Node node = nl.item(i);
                            Node attr = node.getAttributes().getNamedItem("id");
                            if (attr != null) {
                                if (attr.getNodeValue().equals("value")) {
                                    if (parameterValues == null) {
                                        parameterValues = new TreeMap<String, String>();
                                    }
                                    // A 'value' entry must carry a 'value' attribute. If it is
                                    // missing, the resulting exception lands in the catch and the
                                    // partly built map is discarded. For example, an entry with
                                    // id="value" value="1" label="One" maps One to 1.
                                    String value = node.getAttributes().getNamedItem("value").getNodeValue();
                                    Node labelAttr = node.getAttributes().getNamedItem("label");
                                    if (labelAttr != null) {
                                        // If two entries share a label, the later entry overwrites
                                        // the earlier one.
                                        parameterValues.put(labelAttr.getNodeValue(), value);
                                    } else {
                                        parameterValues.put(value, value);
                                    }
                                } else if (attr.getNodeValue().equals("editable")) {
                                    if (node.getAttributes().getNamedItem("value").getNodeValue().equals("false")) {
                                        editable = false;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // After any parse failure no labels are offered, but an editable=false seen
                    // before the failure is kept.
                    parameterValues = null;
                }
            }
        }
    }

    @Override
    public List<String> getPossibleValuesLabels() {
        refreshValues();
        if (parameterValues == null || parameterValues.size() < 1) {
            // Callers get an empty list rather than null when there are no values.
            return Collections.emptyList();
        }
        return new ArrayList<>(parameterValues.keySet());
    }

    @Override
    public String getValueForLabel(String label) throws Exception {
        refreshValues();
        // With fewer than two entries, the label is passed through unchanged and no lookup is
        // done.
        if (parameterValues == null || parameterValues.size() <= 1) {
            return label;
        }
        String s = parameterValues.get(label);
        if (s != null) {
            return s;
        }
        // An unknown label is accepted as a free value only when the parameter is editable.
        // Otherwise it is rejected with the localized message.
        if (this.isEditable()) {
            return label;
        }
        throw new Exception(String.format(Messages.CustomParameter_parameterNotEditable, label));
    }

    @Override
    public boolean isEditable() {
        if (editable != null) {
            return editable;
        }
        return true;
    }

    @Override
    public String getLabelForValue(String value) throws Exception {
        refreshValues();
        if (parameterValues == null || parameterValues.size() <= 1) {
            return value;
        }
        if (value != null) {
            // Entries are scanned in label order, so when two labels map to the same value, the
            // alphabetically first label is returned.
            Optional<Map.Entry<String, String>> opt = parameterValues.entrySet().stream().filter(e -> value.equals(e.getValue())).findFirst();
            if (opt.isPresent()) {
                return opt.get().getKey();
            }
        }
        if (isEditable()) {
            return value;
        }
        throw new Exception(String.format(Messages.CustomParameter_parameterNotEditable, value));

    }

    /*
     * The deprecated message is only set if the meta inf declares one, otherwise it is null
     */
    String deprecatedMessage = null;
    /**
     * The flag records that parsing was attempted, so a null result is cached as well and not
     * re-parsed on every call.
     */
    boolean hasCheckedDeprecatedMetaInf = false;

    @Override
    public String getDeprecatedMessage() {
        if (hasCheckedDeprecatedMetaInf) {
            return deprecatedMessage;
        }
        if (getMetaInf() != null && !getMetaInf().trim().isEmpty()) {
            /* Parse the meta inf entries and take the text of the
             * first one named 'deprecated'.
             */
            try {
                NodeList nodeList = MetaInfParserUtil.parseMetaInf(getMetaInf());
                if (nodeList != null) {
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node n = nodeList.item(i);
                        // Deprecation entries are matched by their 'name' attribute, unlike value
                        // entries, which use 'id'. The node's text content becomes the message.
                        Node metaInfName = n.getAttributes().getNamedItem("name");
                        if (metaInfName != null) {
                            if (metaInfName.getNodeValue().equals("deprecated")) {
                                deprecatedMessage = n.getTextContent();
                                break;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.error("Failed to parse MetaInf on Process Parameter id={}", getId(), ex);
                }
            }
        }
        // The flag is set even when parsing failed, so a bad meta inf is not retried until
        // setMetaInf is called.
        hasCheckedDeprecatedMetaInf = true;// prevent re-computing deprecatedMessage at each call on getDeprecatedMessage
        return deprecatedMessage;
    }

    /*
     * This section delegates calls to common methods
     */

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
