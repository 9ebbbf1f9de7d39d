/*
 * Resolves two kinds of inline expressions in attribute text: %{env:NAME}% through the Eclipse
 * string variable manager and %{name}% metadata links through a context node. The read methods
 * fetch raw values via MdAttributeReader and pass each string through evaluate, which runs the
 * variable pass before the link pass. preserveNatuveEvaluationBlock works the other way, turning
 * resolved values back into the expressions that produced them. Errors go to an optional handler
 * and leave the expression text in place.
 */
package com.torrimex.md.util;

import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.variables.VariablesPlugin;

public class MdAttributeNativeEvaluator {

    /**
     * Group 1 is the whole token and group 2 the link name; names are letters, digits and
     * underscores, and may be empty, as in %{}%.
     */
    public static Pattern MD_LINK_PATTERN = Pattern.compile("(%\\{([a-zA-Z0-9_]*)\\}%)");

    public static Pattern ENV_VARIABLE_PATTERN = Pattern.compile("%(\\{env:([^\\{\\}%]+)\\})%");

    /**
     * %{host}% sets group 2 to host, while %{env:HOME}% fails the first branch at the colon and
     * sets group 5 to HOME with group 2 null, which is how the loop below tells them apart.
     */
    public static Pattern ALL_PATTERN = Pattern.compile("(%\\{([a-zA-Z0-9_]*)\\})%|(%(\\{env:([^\\{\\}%]+)\\})%)");

    /**
     * @return newResolvedValue, where native MdLinks or Environment variable inside unResolvedValue 
     *         are preserved in newResolvedValue. 
     */
    public static String preserveNatuveEvaluationBlock(Configuration nodeCtx, String unResolvedValue, String newResolvedValue) {
        // Only input containing %{ can hold an expression; otherwise newResolvedValue is returned
        // unchanged.
        if (unResolvedValue != null && unResolvedValue.contains("%{")) {
            Matcher m = ALL_PATTERN.matcher(unResolvedValue);
            HashMap<String, String> valPerExpression = new HashMap<String, String>();
            int current = 0;
            while (m.find()) {
                String mdLinkName = m.group(2);
                if (mdLinkName != null) {
                    try {
                        Configuration mdLinkTrg = nodeCtx
                                .evaluateMdNode("internal:getMetaDataLinkRef('" + mdLinkName + "')");
                        if (mdLinkTrg == null) {
                            throw new Exception(Messages.MdAttributeNativeEvaluator_mdLinkUnresolved);
                        }
                        String val = null;
                        try {
                            val = mdLinkTrg.evaluateXpathExpressionCached("INTERNAL_NATIVE_MDLINK_RESOLUTION", null); //$NON-NLS-1$
                            if (val != null && !val.isEmpty()) {
                                // Keyed by the resolved text so it can be searched for later; if
                                // two expressions resolve to the same text, the later one in the
                                // input wins.
                                valPerExpression.put(val, "%{" + mdLinkName + "}%");
                            }
                        } catch (Exception ex) {
                            throw new Exception(String.format(Messages.MdAttributeNativeEvaluator_mdLinkResolution, mdLinkName, nodeCtx.getId(),
                                    ex.getMessage()), ex);
                        }
                    } catch (Throwable e) {
                        // Any failure, including an unresolved link, just skips this expression,
                        // so its resolved text stays as is in the result.
                        continue;
                    }
                } else {
                    // ENV Variable
                    String varName = m.group(5);
                    String val = null;
                    try {
                        // A failed substitution leaves val null, so that variable is not
                        // preserved.
                        val = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution("${" + varName + "}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    } catch (Exception e) {

                    }
                    if (val != null && !val.isEmpty()) {
                        valPerExpression.put(val, "%{env:" + varName + "}%");
                    }
                }
            }
            // REPLACE IN newResolvedValue
            for (String exp : valPerExpression.keySet()) {
                // Every occurrence is replaced: with unresolved %{host}%:80 and host resolving to
                // srv1, srv1:80 becomes %{host}%:80.
                newResolvedValue = newResolvedValue.replace(exp, valPerExpression.get(exp));
            }
        }
        return newResolvedValue;
    }

    public static String readAttribute(String shortCode, MdNode node, IExceptionHandler handler)
            throws MdAttributeReader.UnknownTechPropertyException {
        String res = MdAttributeReader.readAttribute(shortCode, node);
        res = evaluate(res, node, handler);
        return res;
    }

    public static List<String> readAttributeList(String shortCode, MdNode node, IExceptionHandler handler)
            throws MdAttributeReader.UnknownTechPropertyException {
        List<String> res = MdAttributeReader.readAttributeList(shortCode, node);
        // A null list passes through; otherwise a new list holds each element evaluated, in order.
        if (res != null) {
            List<String> l = new ArrayList<String>();
            for (String s : res) {
                l.add(evaluate(s, node, handler));
            }
            return l;
        } else {
            return res;
        }
    }

    public static Map<String, String> readAttributeMap(String shortCode, MdNode node, IExceptionHandler handler)
            throws MdAttributeReader.UnknownTechPropertyException {
        Map<String, String> res = MdAttributeReader.readAttributeMap(shortCode, node);
        if (res != null) {
            Map<String, String> l = new HashMap<String, String>();
            for (String s : res.keySet()) {
                // Keys and values are both evaluated, so two keys that evaluate to the same text
                // collapse into one entry.
                l.put(evaluate(s, node, handler), evaluate(res.get(s), node, handler));
            }
            return l;
        } else {
            return res;
        }
    }

    public interface IExceptionHandler {

        public void handleException(Throwable t);
    }

    public static String evaluate(String value, Configuration nodeCtx, IExceptionHandler handler) {
        if (value == null) {
            return value;
        }
        // The variable pass only runs when an env expression is present; afterwards value may
        // still hold link expressions for the second pass.
        if (value.contains("%{env:")) { //$NON-NLS-1$
            // protect ${...}$ blocks from the variable substitution, then restore them
            String s = value.replaceAll("\\$\\{([^\\}]+)\\}\\$", "\uFFFD{$1}\uFFFD");
            // For example %{env:HOME}%/x becomes ${HOME}/x, the syntax the string variable manager
            // substitutes.
            s = s.replaceAll("%(\\{env:([^\\{\\}%]+)\\})%", "\\${$2}");
            try {
                String v = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(s);
                s = v;
                s = s.replaceAll("\uFFFD\\{([^\\}]+)\\}\uFFFD", "\\${$1}\\$");
                value = s;
            } catch (Exception ex) {
                // On failure value keeps its original text, because it is only reassigned after
                // substitution succeeds.
                if (handler != null) {
                    handler.handleException(new Exception(String.format(Messages.MdAttributeNativeEvaluator_1, ex.getMessage()), ex));
                }
            }
        }

        // Links need a context node; with nodeCtx null the text is returned with its link
        // expressions intact.
        if (value.contains("%{") && nodeCtx != null) { //$NON-NLS-1$

            Matcher m = MD_LINK_PATTERN.matcher(value);
            StringBuffer buf = new StringBuffer();
            int current = 0;
            while (m.find()) {
                buf.append(value.substring(current, m.start(1)));
                String mdLinkName = m.group(2);
                try {
                    Configuration mdLinkTrg = nodeCtx
                            .evaluateMdNode("internal:getMetaDataLinkRef('" + mdLinkName + "')");
                    if (mdLinkTrg == null) {
                        throw new Exception(Messages.MdAttributeNativeEvaluator_mdLinkUnresolved);
                    }
                    String val = null;
                    try {
                        val = mdLinkTrg.evaluateXpathExpressionCached("INTERNAL_NATIVE_MDLINK_RESOLUTION", null); //$NON-NLS-1$
                    } catch (Exception ex) {
                        throw new Exception(String.format(Messages.MdAttributeNativeEvaluator_mdLinkResolution, mdLinkName, nodeCtx.getId(),
                                ex.getMessage()), ex);
                    }
                    if (val != null && !val.isEmpty()) {
                        buf.append(val);
                    } else {
                        // An empty or null resolution keeps the original %{name}% token.
                        buf.append(value.substring(m.start(1), m.end(1)));
                    }

                } catch (Throwable ex) {
                    if (handler != null) {
                        handler.handleException(ex);
                    }
                    // Errors are reported to the handler, when one is given, and the token is
                    // kept, so one bad link does not stop the others.
                    buf.append(value.substring(m.start(1), m.end(1)));
                }
                current = m.end(1);
            }
            // Appends whatever follows the last match; with no matches at all this copies the
            // whole value.
            if (current < value.length()) {
                buf.append(value.substring(current));
            }
            if (buf.length() > 0) {
                value = buf.toString();
            }
        }
        return value;
    }
}
