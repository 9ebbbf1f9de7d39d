/*
 * Evaluates XPath expressions against model configurations by pointing the node's shared Saxon
 * wrapper at a document built from the model node, running Evaluation, then disposing that
 * document and putting the previous document root back on the wrapper. A Configuration that is not
 * itself an MdNode is evaluated through its container, which is cast to MdNode. The typed helpers
 * for attributes, booleans, nodes and strings all go through evaluateMdSet and accept only a
 * single-item list of the expected type, giving null or false otherwise. The two pattern methods
 * expand or mark brace-delimited codes inside text, after shielding variable tags and doubled
 * braces.
 */
package com.torrimex.md.custom.xpath;

import com.zenriza.xsl.global.Functions;
import com.zenriza.xsl.sqlparser.RemoveAndRestoreVarTags;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.util.List;
import java.util.Optional;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.jdom.DocumentWrapper;
import net.sf.saxon.om.DocumentInfo;

public class XpathUtil {
    @Deprecated
    public static String evaluateMd(final Configuration node, final String expression,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        // An unresolved proxy is answered with null before the wrapper or its document is touched.
        if (node.eIsProxy()){
            return null;
        }
        
        MdNode mdNode = null;
        
        // Anything that is not an MdNode is taken to be held by one: the cast of eContainer throws
        // ClassCastException for any other container, and a null container fails at
        // getNodeWrapper.
        if (!(node instanceof MdNode)){
            mdNode = ((MdNode) node.eContainer());
        }
        else{
            mdNode = (MdNode) node;
        }
        
        MdNodeWrapper2 nodeWrapper = (MdNodeWrapper2) mdNode.getNodeWrapper();
        // The current root is captured before setDocumentWrapper replaces it, so the finally block
        // can hand it back to the shared wrapper.
        DocumentInfo previousDocument = nodeWrapper.getDocumentRoot();
        // Only a present Optional leads to dispose and restore in the finally block; an empty one
        // leaves the wrapper as setDocumentWrapper left it.
        Optional<MdDocumentWrapper> docWrapper = nodeWrapper.setDocumentWrapper(mdNode);
        
        try{
            String result = Evaluation.evaluateNodeWrapper(nodeWrapper, expression, null, null, null, variableResolver);
            return result;
        }
        finally{
            if (docWrapper.isPresent()){
                docWrapper.get().dispose();
                // the wrapper is shared by the node: it gets back the document it had before
                nodeWrapper.setDocumentWrapper((DocumentWrapper) previousDocument);
            }
        }
    }
    
    @Deprecated
    public static Object evaluateMd(final Configuration node, final String expression, QName mode,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        // Unlike the String overload, this one has no proxy check, and it passes the mode QName on
        // to Evaluation.
        MdNode mdNode = null;
        
        if (!(node instanceof MdNode)){
            mdNode = ((MdNode) node.eContainer());
        }
        else{
            mdNode = (MdNode) node;
        }
        MdNodeWrapper2 nodeWrapper = (MdNodeWrapper2) mdNode.getNodeWrapper();
        DocumentInfo previousDocument = nodeWrapper.getDocumentRoot();
        Optional<MdDocumentWrapper> docWrapper = nodeWrapper.setDocumentWrapper(mdNode);
        try{
            Object result = Evaluation.evaluateNodeWrapper(nodeWrapper, expression, null, null, mode, null, variableResolver);
            return result;
        }
        finally{
            if (docWrapper.isPresent()){
                docWrapper.get().dispose();
                // the wrapper is shared by the node: it gets back the document it had before
                nodeWrapper.setDocumentWrapper((DocumentWrapper) previousDocument);
            }
        }
    }
    
    @Deprecated
    public static Attribute evaluateMdAttribute(Configuration node, String expression, XPathVariableResolver variableResolver) {
        try {
			Object result = evaluateMdSet(node, expression, variableResolver);
			// Only a list of exactly one model Attribute is returned; empty, multi-item or
			// other-typed results give null, and an XPathExpressionException is printed and turned
			// into null.
			if (result instanceof List && ((List<?>) result).size() == 1 && ((List<?>)result).get(0) instanceof Attribute){
				return (Attribute) ((List<?>)result).get(0);
            }
            return null;
        } catch (XPathExpressionException e) {
            e.printStackTrace();
            return null;
        }

    }
    
    @Deprecated
    public static boolean evaluateMdBoolean(Configuration node, String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
        Object result = evaluateMdSet(node, expression, variableResolver);
        // Exceptions propagate here; any result other than a one-item list holding a Boolean
        // yields false, so a two-item list of true and true also gives false.
        if (result instanceof List && ((List<?>) result).size() == 1 && ((List<?>)result).get(0) instanceof Boolean){
            return ((Boolean)((List<?>)result).get(0));
        }
        return false;
    }
    
    @Deprecated
    public static Configuration evaluateMdNode(Configuration node, String expression, XPathVariableResolver variableResolver) {
		try {
			// If the node is an unresolved proxy, null is returned and nothing is evaluated.
			if (node.eIsProxy()) {
				return null;
			}
			Object result = evaluateMdSet(node, expression, variableResolver);
			// The same single-item rule as evaluateMdAttribute, with MdNode as the accepted type.
			if (result instanceof List && ((List<?>) result).size() == 1 && ((List<?>) result).get(0) instanceof MdNode) {
				return (MdNode) ((List<?>) result).get(0);
			}
			return null;
		} catch (XPathExpressionException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    @Deprecated
    public static Object evaluateMdSet(final Configuration node, final String expression,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        // The default rebuilds the wrapper's document from the node on each call and restores the
        // earlier one afterwards.
        return evaluateMdSet(node, expression, variableResolver, true);
    }
    
    @Deprecated
    public static Object evaluateMdSet(final Configuration node, final String expression,
        XPathVariableResolver variableResolver, final boolean resetDocumentProvider) throws XPathExpressionException {

    	MdNode mdNode = null;
        
        if (!(node instanceof MdNode)){
            mdNode = ((MdNode) node.eContainer());
        }
        else{
            mdNode = (MdNode) node;
        }
        
        // A node without a level is answered with null before the wrapper is touched.
        if (mdNode.getLevel() == null) {
			return null;
		}

        MdNodeWrapper2 nodeWrapper = (MdNodeWrapper2) mdNode.getNodeWrapper();
        
        // It stays null when resetDocumentProvider is false, which is why the finally block checks
        // for null before isPresent.
        Optional<MdDocumentWrapper> docWrapper = null;
        DocumentInfo previousDocument = nodeWrapper.getDocumentRoot();
        
        // With false, the expression runs against whatever document the wrapper already holds, and
        // nothing is disposed or restored afterwards.
        if (resetDocumentProvider){
            docWrapper = nodeWrapper.setDocumentWrapper(mdNode);
        }
        
        try{
            Object result = Evaluation.evaluateNodeWrapperSet(nodeWrapper, expression, null, null, null, variableResolver);
            return result;
        }
        finally{
            if (docWrapper != null && docWrapper.isPresent()){
                docWrapper.get().dispose();
                // the wrapper is shared by the node: it gets back the document it had before
                nodeWrapper.setDocumentWrapper((DocumentWrapper) previousDocument);
            }
        }
    }
    
    @Deprecated
    public static Object evaluateMdSet(final Attribute attr, final String expression,
            XPathVariableResolver variableResolver) throws XPathExpressionException {

        MdNodeWrapper2 nodeWrapper = (MdNodeWrapper2) attr.getNodeWrapper();
        DocumentInfo previousDocument = nodeWrapper.getDocumentRoot();
        // The document is built from the attribute's container, cast to Configuration, while
        // evaluation starts from the attribute's own wrapper.
        Optional<MdDocumentWrapper> docWrapper = nodeWrapper.setDocumentWrapper((Configuration) attr.eContainer());
        try{
            Object result = Evaluation.evaluateNodeWrapperSet(nodeWrapper, expression, null, null, null, variableResolver);
            return result;
        }
        finally{
            if (docWrapper.isPresent()){
                docWrapper.get().dispose();
                // the wrapper is shared by the node: it gets back the document it had before
                nodeWrapper.setDocumentWrapper((DocumentWrapper) previousDocument);
            }
        }
    }
    
    @Deprecated
    public static String evaluateMdString(Configuration node, String expression, XPathVariableResolver variableResolver) throws XPathExpressionException {
        Object result = evaluateMdSet(node, expression, variableResolver);
        // Three element types are turned into text: a model Attribute through getStringValue, a
        // JDOM Attribute through getValue, and a String as is; any other type, or a list of
        // another size, gives null.
        if (result instanceof List && ((List<?>) result).size() == 1){
            if (((List<?>) result).get(0) instanceof Attribute) {
				return ((Attribute) ((List<?>) result).get(0)).getStringValue();
            }
            else
                if (((List<?>) result).get(0) instanceof org.jdom.Attribute) {
					return ((org.jdom.Attribute) ((List<?>) result).get(0)).getValue();
                }
                else
                    if (((List<?>) result).get(0) instanceof String) {
						return (String) ((List<?>) result).get(0);
                    }
        }
        return null;
    }
    
    /**
     * Complète le motif en évaluant les formules xpath qu'il contient.
     * 
     * @param node le modèle.
     * @param pattern le motif contenant les formule xpath delimitées avec { et
     *        }
     * @return le pattern complété
     */
    public static String pattern(Configuration node, String pattern) {
        // A null or empty pattern comes back unchanged without any tag removal or evaluation.
        if (pattern == null || pattern.equals("")) {
            return pattern;
        }
        // Variable tags are taken out before the brace scan so their content is not read as
        // expressions, and restore puts them back once substitution is done.
        RemoveAndRestoreVarTags rarsc = new RemoveAndRestoreVarTags(pattern);
        pattern = rarsc.remove();
        // Remplacement des accolade doublié
        String startAcc = "\ufffd\ufffd\ufffd\ufffd";
        String endAcc = "\ufffc\ufffc\ufffc\ufffc";
        String startCroch = "\ufffd\ufffd\ufffd\ufffd";
        String endCroch = "\ufffd\ufffd\ufffd\ufffd";
        // Doubled braces are swapped for marker strings so they escape the expression scan; for
        // "a{{b}}c" no brace remains, nothing is evaluated, and the last two replaceAll calls turn
        // it into "a{b}c".
        pattern = pattern.replaceAll("\\{\\{", startAcc);
        pattern = pattern.replaceAll("\\}\\}", endAcc);
        // Each match is a brace pair with no closing brace inside it, and each is evaluated on its
        // own against the node.
        String[] list = Functions.motifList(pattern, "\\{[^}]*\\}");
        for (String code : list) {
            // Evaluation et remplacement
            Object rawValue = null;
            try {
                // A failed evaluation is printed and, like a null result, replaced by the empty
                // string.
                rawValue = node.evaluateMdString(code);
            } catch (XPathExpressionException e) {
                e.printStackTrace();
            }
            Object value = rawValue != null ? rawValue : "";
            String tmp = value.toString();
            // remplacement
            pattern = Functions.replaceAll(pattern, "\\{" + Functions.replaceRegexpString(code) + "\\}", tmp);

        }
        pattern = rarsc.restore(pattern);
        pattern = pattern.replaceAll(startAcc, "{");
        pattern = pattern.replaceAll(endAcc, "}");
        return pattern;
    }

    /**
     * Collects colon-wrapped brace codes into the caller's list and swaps them for "?" instead of
     * evaluating them; codes must be a non-null, modifiable list, since matches are appended to
     * it.
     */
    public static String pattern2(Configuration node, String pattern, List<String> codes) {
        if (pattern == null || pattern.equals("")) {
            return pattern;
        }
        RemoveAndRestoreVarTags rarsc = new RemoveAndRestoreVarTags(pattern);
        pattern = rarsc.remove();
        // Remplacement des accolade doublié
        String startAcc = "\ufffd\ufffd\ufffd\ufffd";
        String endAcc = "\ufffc\ufffc\ufffc\ufffc";
        String startCroch = "\ufffd\ufffd\ufffd\ufffd";
        String endCroch = "\ufffd\ufffd\ufffd\ufffd";
        pattern = pattern.replaceAll("\\{\\{", startAcc);
        pattern = pattern.replaceAll("\\}\\}", endAcc);
        String[] list = Functions.motifList(pattern, ":\\{[^}]*\\}:");
        for (String code : list) {
            // Each match loses its first and last character before it is added to codes.
            codes.add(code.substring(1, code.length() - 1));
        }

        // The loop covers the whole list, including entries the caller put there before the call,
        // so those codes are also replaced by "?" wherever they appear wrapped in this pattern.
        for (String code : codes) {
            // Chaque code est remplacé par un marqueur "?"
            Object rawValue = "?";
            // With rawValue fixed to "?", value and tmp are always "?".
            Object value = rawValue != null ? rawValue : "";
            String tmp = value.toString();
            // remplacement
            pattern = Functions.replaceAll(pattern, ":\\{" + Functions.replaceRegexpString(code) + "\\}:", tmp);

        }
        pattern = rarsc.restore(pattern);
        pattern = pattern.replaceAll(startAcc, "{");
        pattern = pattern.replaceAll(endAcc, "}");
        return pattern;
    }
}
