/*
 * Supplies XPath evaluation over model objects wrapped as Saxon nodes, plus the extension
 * functions that such expressions can call. initXpathExpressionNodeWrapper installs
 * CustomJavaExtensionLibrary on the node's Saxon Configuration. A call with the prefix ref or
 * internal then binds to the public static method of this class that has the same local name, with
 * the XPathContext passed first. getMessage goes through MessageExtensionCall so that it receives
 * its extra arguments as an array. Functions that need a model node take it from the context item
 * as an MdNodeWrapper2, and node results are attached to the context's document wrapper, mostly
 * through wrappList.
 */
package com.torrimex.md.custom.xpath;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.libraries.management.util.ModuleJDBCHelper;
import com.zenriza.xsl.global.XPathEvaluatorI;
import com.drarara.xdi.designer.core.indexation.IMdTechRegistry;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.services.IBaseModuleProvider;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.services.registry.ReferencableObject;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.EMFResourceUtil;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.ReferencableObjectFactory;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.XpathExpression;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFunctionResolver;
import javax.xml.xpath.XPathVariableResolver;

import net.sf.saxon.Configuration;
import net.sf.saxon.expr.Expression;
import net.sf.saxon.expr.ExpressionVisitor;
import net.sf.saxon.expr.StaticContext;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.functions.ExtensionFunctionCall;
import net.sf.saxon.functions.JavaExtensionFunctionFactory;
import net.sf.saxon.functions.JavaExtensionLibrary;
import net.sf.saxon.jdom.DocumentWrapper;
import net.sf.saxon.jdom.NodeWrapper;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.om.ValueRepresentation;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.type.ItemType;
import net.sf.saxon.value.Closure;
import net.sf.saxon.value.SequenceExtent;
import net.sf.saxon.value.StringValue;
import net.sf.saxon.xpath.XPathExpressionImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class Evaluation {

    /**
     * Compiles the expression against the node's Saxon configuration through
     * initXpathExpressionNodeWrapper, then evaluates it with the given return type, such as
     * XPathConstants.NODESET when called from evaluateNodeWrapperSet. Compile errors propagate
     * unchanged. An XPathExpressionException from evaluation is rethrown as is, while any other
     * exception leaves the result null.
     */
    public static Object evaluateNodeWrapper(NodeWrapper node, String expression, XPathFunctionResolver xPathFunctionResolver, NamespaceContext namespaceContext, QName mode, Map<String, Object> variable,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        // builds a saxon xpath
        System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
        // inits the expression
        XPathExpressionImpl exp = initXpathExpressionNodeWrapper(node, expression, xPathFunctionResolver, namespaceContext, variable, variableResolver);
        // evaluates
        Object result = null;
        try {
            result = exp.evaluate(node, mode);
        } catch (XPathExpressionException e) {
            throw e;
        } catch (Exception e) {
            // nothing to do
        }
        System.getProperties().remove("javax.xml.transform.TransformerFactory");
        return result;
    }

    /**
     * From a list of nodes, returns all the parent's node which don't have
     * parent in this list.
     * 
     * @param context
     * @param startExpression
     * @param refExpression
     * @return
     * @throws XPathExpressionException
     */
    @SuppressWarnings("rawtypes")
    public static List getRootNode(XPathContext context, String startExpression, String refExpression) throws XPathExpressionException {
        // The context item must be an MdNodeWrapper2, or this cast throws ClassCastException. When
        // the wrapper holds something other than an MdNode, the empty list is returned.
        MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
        if (item.getNode() instanceof MdNode) {
            MdNode node = (MdNode) item.getNode();
            List<EObject> select = new ArrayList<EObject>();
            Object childrenList = node.evaluateMdSet(startExpression, false);
            // startExpression picks the candidate nodes. A non-list result adds no candidates, so
            // an empty wrapped list is returned.
            if (childrenList instanceof List) {
                // Compute datastructure
                Map<MdNode, Set<MdNode>> parents = new HashMap<MdNode, Set<MdNode>>();
                for (Object childObject : (List) childrenList) {
                    if (childObject instanceof MdNode) {
                        MdNode child = (MdNode) childObject;
                        Object parentList = child.evaluateMdSet(refExpression, false);
                        // Only candidates whose refExpression yields a list get a map entry,
                        // possibly with an empty set. A node without an entry ends the search at
                        // that node with result 0.
                        if (parentList instanceof List) {
                            Set<MdNode> parentSet = new HashSet<MdNode>();
                            parents.put(child, parentSet);
                            for (Object parent : (List) parentList) {
                                if (parent instanceof MdNode) {
                                    parentSet.add((MdNode) parent);
                                }
                            }
                        }
                    }
                }
                // Each candidate is searched through its referenced nodes. Result 1 means a path
                // leads back to the candidate, 2 means the path meets another node that references
                // itself, and 0 means neither; only 2 drops the candidate. Example: with A→{B} and
                // B→{A}, the search from A returns 1 and A is kept. With C→{D} and D→{D}, the
                // search from C reaches D, finds D in its own set, returns 2 and drops C. Output
                // follows HashMap key order, not the order of startExpression.
                for (MdNode startNode : parents.keySet()) {
                    int i = searchDeeply(startNode, startNode, parents);
                    if (i < 2) {
                        select.add(startNode);
                    }
                }
            }
            return wrappList(item, select);
        }
        return java.util.Collections.EMPTY_LIST;
    }

    /**
     * Starts the depth-first search with a fresh visited set, which is shared by the whole
     * recursion for this start node.
     */
    private static int searchDeeply(MdNode startnode, MdNode current, Map<MdNode, Set<MdNode>> refs) {
        return searchDeeply(startnode, current, refs, new HashSet<MdNode>());
    }

    private static int searchDeeply(MdNode startnode, MdNode current, Map<MdNode, Set<MdNode>> refs, Set<MdNode> visited) {
        Set<MdNode> nodes = refs.get(current);
        // visited.add returns false for a node seen before, which stops cycles that do not pass
        // through the start node from recursing forever. Nodes with no map entry act as leaves.
        if (nodes != null && visited.add(current)) {
            if (nodes.contains(startnode)) {
                return 1;
            }
            if (current != startnode) {
                // no point searching for if this is the same
                if (nodes.contains(current)) {
                    return 2;
                }
            }
            // The first non-zero result from any branch is returned. When both 1 and 2 are
            // reachable, the answer depends on the set's iteration order.
            for (MdNode node : nodes) {
                int b = searchDeeply(startnode, node, refs, visited);
                if (b != 0) {
                    return b;
                }
            }
        }
        return 0;
    }

    @SuppressWarnings({
        "rawtypes",
        "unchecked"
    })
    private static boolean searchDeeply2(MdNode startnode, MdNode node, Set<MdNode> ancestors, String expression) {
        // node already visited: only a cycle back to the start node counts
        if (ancestors != null && ancestors.contains(node)) {
            if (node == startnode) {
                return true;
            } else {
                return false;
            }
        }

        try {
            Object children = node.evaluateMdSet(expression);
            if (children instanceof List) {
                for (Object o2 : (List<?>) children) {
                    if (o2 instanceof MdNode) {
                        Set<MdNode> set = new HashSet<MdNode>();
                        if (ancestors != null) set.addAll(ancestors);
                        set.add(node);
                        if (searchDeeply2(startnode, (MdNode) o2, set, expression)) {
                            return true;
                        }
                    }
                }
            } else {
                return true;
            }
        } catch (XPathExpressionException e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean searchDeeply(MdNode node, Set<MdNode> nodes, String xmlName, int deep) {
        if (node.getUsage() == null || node.getUsage().size() == 0) {
            return true;
        }

        if (nodes != null) {
            if (nodes.contains(node)) {
                return true;
            }
        }
        List<EObject> listrefs = _getCrossRef(node, xmlName, deep);
        for (EObject eo : listrefs) {
            Set<MdNode> set = new HashSet<MdNode>();
            set.add(node);
            if (nodes != null) {
                set.addAll(nodes);
            }
            if (eo instanceof MdNode && searchDeeply((MdNode) eo, set, xmlName, deep)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to the mode-taking overload with NODESET as the return type.
     */
    public static Object evaluateNodeWrapperSet(NodeWrapper node, String expression, XPathFunctionResolver xPathFunctionResolver, NamespaceContext namespaceContext, Map<String, Object> variable,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        return evaluateNodeWrapper(node, expression, xPathFunctionResolver, namespaceContext, XPathConstants.NODESET, variable, variableResolver);
    }

    /**
     * String-typed variant: it evaluates with the default string return type, and unlike the
     * mode-taking overload every evaluation exception propagates to the caller.
     */
    public static String evaluateNodeWrapper(NodeWrapper node, String expression, XPathFunctionResolver xPathFunctionResolver, NamespaceContext namespaceContext, Map<String, Object> variable,
            XPathVariableResolver variableResolver) throws XPathExpressionException {
        // builds a saxon xpath
        System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
        // inits the expression
        XPathExpressionImpl exp = initXpathExpressionNodeWrapper(node, expression, xPathFunctionResolver, namespaceContext, variable, variableResolver);
        // evaluates
        String result = exp.evaluate(node);
        System.getProperties().remove("javax.xml.transform.TransformerFactory");
        return result;
    }

    public static List<String> getURLPattern4Module(XPathContext context) {
        MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
        MdNode node = (MdNode) item.getNode();
        try {
            String module = node.evaluateXpathExpressionCached("INTERNAL_MODULE", null);
            String driverClassName = node.evaluate("@driver");
            if (driverClassName != null && module != null) {
                IModuleService s = E4InjectorHelper.getService(IModuleService.class);
                IModuleService.IModule m = s.getModule(module);
                if (m != null) {
                    ModuleJDBCHelper helper = new ModuleJDBCHelper(E4InjectorHelper.getService(IBaseModuleProvider.class), s);
                    helper.refreshModules(Collections.singletonList(m.getDescriptor().getBaseModuleInfo().getId()));
                    for (ModuleJDBCHelper.ModuleDescription d : helper.getModules()) {
                        if (d.getName().equals(m.getName())) {
                            for (Object provider : d.getJDBCProviders()) {
                                IModuleService.IJDBCDriverDescriptor descriptor = (IModuleService.IJDBCDriverDescriptor) provider;
                                if (driverClassName.equals(descriptor.getDriverClassName())) {
                                    return new ArrayList<String>(descriptor.getSamplesURLs());
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // ignore
        }
        return Collections.emptyList();
    }

    public static String getResourceName(XPathContext context) {
        MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
        MdNode node = (MdNode) item.getNode();
        // trimFragment drops any #id part so only the resource path is used. For example, a URI
        // ending in orders.md#x gives last segment orders.md and extension md.
        URI uri = node.eResource().getURI().trimFragment();
        String extension = uri.fileExtension();
        String name = uri.lastSegment();
        if (extension != null && !extension.isEmpty()) {
            // Cuts off the extension and its dot: orders.md has length 9 and extension length 2,
            // so substring(0, 6) gives orders. A name without an extension is returned whole.
            name = name.substring(0, name.length() - extension.length() - 1);
        }
        return name;
    }

    /**
     * Resolves an id, which may carry a file part as split by CacheHelper, to a node wrapper. A
     * null or empty id, an unknown file or an unknown element id returns null.
     */
    public static NodeInfo getMdNodeById(XPathContext context, String id) {
        if (id != null && !id.isEmpty()) {
            final String fileID = CacheHelper.extractFileID(id);
            String eltID = CacheHelper.extractEltID(id);
            // Without an element part, the whole id is used as the element id.
            if (eltID == null) {
                eltID = id;
            }

            MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
            MdNode node = (MdNode) item.getNode();

            MdNode eo = null;
            // A cross-resource lookup happens only when the file id differs from the current
            // resource's id. In that case the cache service maps the file id to a URI, and the
            // node is loaded on demand into the current resource set. A null or matching file id
            // searches the current resource by id.
            if (fileID != null && !((StbMdResourceImpl) node.eResource()).getId().equals(fileID)) {
                ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
                URI uri = cacheService.findResourceURIByFileId(fileID);
                if (uri != null) {
                    eo = (MdNode) ((StbMdResourceImpl) node.eResource()).getResourceSet().getEObject(uri.appendFragment(eltID), true);
                }
            } else {
                eo = (MdNode) ((StbMdResourceImpl) node.eResource()).getEObjectByID(eltID);
            }

            if (eo != null) {
                MdNodeWrapper2 ret = (MdNodeWrapper2) eo.getNodeWrapper();
                // Attaching the context's document wrapper places the result in the same tree as
                // the context item.
                ret.setDocumentWrapper((DocumentWrapper) item.getDocumentRoot());
                return ret;
            }
        }
        return null;
    }

    /**
     * Converts model objects to Saxon node wrappers that share the context item's document
     * wrapper, keeping input order. MdNode and Attribute objects are wrapped, and anything else,
     * including null entries, is skipped. A Throwable during wrapping is printed, and the list
     * built so far is returned.
     */
    private static List<NodeInfo> wrappList(MdNodeWrapper2 context, List<EObject> eos) {
        List<NodeInfo> list = new ArrayList<NodeInfo>();
        try {
            for (EObject eo : eos) {
                if (eo instanceof MdNode) {
                    ((MdNode) eo).resetNodeWrapper();
                    // An MdNode's wrapper is reset just before it is fetched and rebound;
                    // Attribute wrappers are fetched without a reset.
                    MdNodeWrapper2 ret = (MdNodeWrapper2) ((MdNode) eo).getNodeWrapper();
                    ret.setDocumentWrapper((DocumentWrapper) context.getDocumentRoot());
                    list.add(ret);
                }
                if (eo instanceof Attribute) {
                    MdNodeWrapper2 ret = (MdNodeWrapper2) ((Attribute) eo).getNodeWrapper();
                    ret.setDocumentWrapper((DocumentWrapper) context.getDocumentRoot());
                    list.add(ret);
                }
            }
            return list;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return list;
    }

    /**
     * retrieves the message with the given key from the node's level and fills in its parameters
     * 
     * @param context the current context
     * @param key the message key
     * @param parameters the values referenced by %n in the message
     * @return the formated message
     * @throws Exception
     */
    public static String getMessage(XPathContext context, String key, String... parameters) throws Exception {
        // The message text comes from the context node's level. A missing key throws rather than
        // returning null.
        MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
        MdNode node = (MdNode) item.getNode();
        String message = node.getLevel().getMessage(key);
        if (message == null) throw new Exception(String.format("Missing message with key=%s on %s", key, node.getLevel()));

        // re-create a string builder to deal with parameters
        StringBuffer b = new StringBuffer();
        // A placeholder is % followed by a number whose first digit is 1-9, so %0 never matches
        // and stays literal. The number indexes parameters directly. When called through
        // MessageExtensionCall, parameters[0] holds the key itself, so %1 is the first extra
        // argument. Example: getMessage('k','a','b') with text 'x %1 y %2' receives parameters
        // ['k','a','b'] and gives 'x a y b'. A %3 would throw, since 3 >= 3.
        Pattern p = Pattern.compile("(%[1-9]+[0-9]*)");

        Matcher m = p.matcher(message);
        int lastIndex = 0;
        while (m.find()) {
            b.append(message.substring(lastIndex, m.start()));
            int index = Integer.valueOf(message.substring(m.start() + 1, m.end()));
            if (index >= parameters.length) {
                throw new Exception(String.format(Messages.Evaluation_1, index, message, key));
            }
            b.append(parameters[index]);
            lastIndex = m.end();
        }
        // Appends the text after the last placeholder, or the whole message when nothing matched.
        b.append(message.substring(lastIndex));
        return b.toString();
    }

    /**
     * Turns the two-character sequences backslash-n, backslash-t and backslash-r into a real
     * newline, tab and carriage return. Other backslash sequences are left alone, and null stays
     * null.
     */
    private static String charSpe(String value) {
        if (value != null) return value.replace("\\n", "\n").replace("\\t", "\t").replace("\\r", "\r");
        return null;
    }

    /**
     * pretty print a list
     * 
     * @param xpathContext
     * @param value the nodes to display
     * @param separator the separator to put between values
     * @param start the start expression
     * @param end the end expression
     * @param replacement replacement value if nodes is null or zero lenght
     * @param replaceCharSpe if true, then the resulting string is parsed and char \n (as String) is replaced with the special char return line
     * @return the formated list
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    public static String list(XPathContext xpathContext, ValueRepresentation value, String separator, String start, String end, String replacement, Boolean replaceCharSpe) throws Exception {
        // A missing flag defaults to escape replacement being on.
        if (replaceCharSpe == null) replaceCharSpe = true;
        MdNodeWrapper2 item = (MdNodeWrapper2) xpathContext.getContextItem();
        MdNode node = (MdNode) item.getNode();
        List<String> list = new ArrayList<String>();
        SequenceIterator si1 = null;

        // Three value shapes are read: a single string, a single node wrapper, or a SequenceExtent
        // whose items are read until next() returns null. Any other ValueRepresentation leaves the
        // list empty, so the replacement is used.
        if (value instanceof StringValue) {
            list.add(((StringValue) value).getStringValue());
        } else if (value instanceof NodeWrapper) {
            list.add(((NodeWrapper) value).getStringValue());
        } else if (value instanceof SequenceExtent) {
            si1 = ((SequenceExtent) value).iterate();
            Item i = null;
            do {
                i = si1.next();
                if (i != null) {
                    list.add(i.getStringValue());
                }
            } while (i != null);
        }
        StringBuilder sb = new StringBuilder();
        // Start and end are written only when there is at least one value, and the separator only
        // between values. Example: ['a','b'] with separator ', ', start '[' and end ']' gives '[a,
        // b]'. An empty list gives just the replacement, or an empty string when the replacement
        // is null.
        if (list.size() > 0) {
            if (start != null) {
                sb.append(start);
            }
            for (int i = 0; i < list.size(); i++) {
                if (separator != null && i > 0) sb.append(separator);
                sb.append(list.get(i));
            }
            if (end != null) {
                sb.append(end);
            }
        } else {
            if (replacement != null) {
                sb.append(replacement);
            }
        }
        // Escape replacement runs over the whole assembled string, so separators, start, end and
        // replacement text are converted too.
        if (replaceCharSpe) {
            return charSpe(sb.toString());
        }
        return sb.toString();
    }

    /**
     * Encloses the value with start and end string to represent the value if the value is not empty else return the replacement value
     * 
     * @param context
     * @param value the value to display
     * @param start the start string
     * @param end the end string
     * @param replacement the replacement value if it's empty or null
     * @return
     */
    public static String encloseIfNotEmpty(XPathContext context, String value, String start, String end, String replacement) {
        // Example: value 'x' with start '(' and end ')' gives '(x)'. A null or empty value gives
        // the replacement, or an empty string when the replacement is also null. A null start or
        // end is simply omitted.
        StringBuilder sb = new StringBuilder();
        if (value == null || value.isEmpty()) {
            if (replacement != null) {
                sb.append(replacement);
            }
        } else {
            if (start != null) {
                sb.append(start);
            }
            sb.append(value);
            if (end != null) {
                sb.append(end);
            }
        }
        return sb.toString();
    }

    /**
     * Returns wrappers for what the context item references. For a wrapped Attribute, the single
     * reference comes first, followed by the multi-valued references. A RefWrapper under a plain
     * JDOM wrapper yields its own node wrapper. Any other context item returns null, not an empty
     * list.
     */
    public static List<NodeInfo> getRef(XPathContext context) {
        if (context.getContextItem() instanceof MdNodeWrapper2) {
            MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
            if (item.getNode() instanceof Attribute) {
                Attribute attr = (Attribute) item.getNode();
                List<EObject> list = new ArrayList<EObject>();
                if (attr.getRef() != null) list.add(attr.getRef());
                list.addAll(attr.getRefs());
                return wrappList(item, list);
            }

        } else if (context.getContextItem() instanceof net.sf.saxon.jdom.NodeWrapper) {
            // Because of the else-if, this branch runs only when the context item is not an
            // MdNodeWrapper2. An MdNodeWrapper2 over a non-Attribute node returns null without
            // reaching it.
            net.sf.saxon.jdom.NodeWrapper item = (net.sf.saxon.jdom.NodeWrapper) context.getContextItem();
            Object o = item.getUnderlyingNode();
            if (o instanceof MdNodeWrapper2.RefWrapper) {
                MdNodeWrapper2.RefWrapper rw = (MdNodeWrapper2.RefWrapper) o;
                // The referenced wrapper is rebound to the context item's document root, as
                // wrappList does, so results share one tree.
                net.sf.saxon.jdom.NodeWrapper ret = (NodeWrapper) rw.getNodeWrapper();
                ((MdNodeWrapper2) ret).setDocumentWrapper((DocumentWrapper) item.getDocumentRoot());
                return java.util.Collections.singletonList(ret);
            }
        }
        return null;
    }

    /**
     * Flattens one argument into the join result. A Closure or SequenceExtent contributes each of
     * its items in order, while any other value is added as is. An XPathException while iterating
     * is printed, and the items already read stay in the list.
     */
    @SuppressWarnings({
        "rawtypes",
        "unchecked"
    })
    private static void _joinPopulList(ValueRepresentation value, List<ValueRepresentation> list) {
        SequenceIterator si1 = null;
        try {
            if (value instanceof Closure) {
                si1 = ((Closure) value).iterate();
            } else if (value instanceof SequenceExtent) si1 = ((SequenceExtent) value).iterate();
            if (si1 != null) {
                Item i = null;
                do {
                    i = si1.next();
                    if (i != null) {
                        ((List) list).add(i);
                    }
                } while (i != null);
            } else {
                list.add(value);
            }
        } catch (XPathException e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates up to ten XPath arguments into one flat list in argument order, skipping null
     * arguments. Example: join(('a','b'), 'c') gives [a, b, c]. The arity matches the ten
     * ValueRepresentation classes bound for join in CustomJavaExtensionLibrary.
     */
    public static List<ValueRepresentation> join(XPathContext context, ValueRepresentation value1, ValueRepresentation value2, ValueRepresentation value3, ValueRepresentation value4, ValueRepresentation value5,
            ValueRepresentation value6, ValueRepresentation value7, ValueRepresentation value8, ValueRepresentation value9, ValueRepresentation value10) {
        List<ValueRepresentation> list = new ArrayList<ValueRepresentation>();

        for (ValueRepresentation vr : new ValueRepresentation[] {
            value1,
            value2,
            value3,
            value4,
            value5,
            value6,
            value7,
            value8,
            value9,
            value10
        }) {
            if (vr != null) {
                _joinPopulList(vr, list);
            }
        }
        return list;
    }

    /**
     * Finds a metadata link on the node, then on its ancestors. A null or empty name matches the
     * first link of the nearest node that has any; otherwise the first link with an equal name is
     * taken. The climb continues while the parent is an MdNodeWrapper2 over an MdNode, and returns
     * null when it runs out.
     */
    private static MdLink _findMdLink(MdNodeWrapper2 item, String name) {
        if (item.getNode() instanceof MdNode) {
            MdNode node = (MdNode) item.getNode();
            for (MdLink mdLink : node.getMetaDataLink()) {
                if (name != null && !name.isEmpty()) {
                    if (name.equals(mdLink.getName())) {
                        return mdLink;
                    }
                } else {
                    return mdLink;
                }
            }
            NodeInfo parent = item.getParent();
            if (parent instanceof MdNodeWrapper2) {
                return _findMdLink((MdNodeWrapper2) parent, name);
            }
        }
        return null;
    }

    /**
     * Returns a one-element list holding the wrapped target of the link found by _findMdLink. It
     * returns null when the context is not an MdNodeWrapper2 or no link matches. A target that is
     * neither an MdNode nor an Attribute gives an empty list through wrappList.
     */
    public static List<NodeInfo> getMetaDataLinkRef(XPathContext context, String name) {
        if (context.getContextItem() instanceof MdNodeWrapper2) {
            MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
            MdLink link = _findMdLink(item, name);
            List<EObject> list = null;
            if (link != null) {
                list = new ArrayList<EObject>();
                list.add(link.getTarget());
                return wrappList(item, list);
            }
        }
        return null;
    }

    /**
     * For each attribute in the node's usage list, collects the object that lies deep containers
     * above it: deep 1 gives the object holding the attribute, and deep 0 gives the attribute
     * itself. A non-null xmlName keeps only attributes whose technical property has that XML name.
     * Two matching attributes in one container add that container twice, since no duplicate check
     * is made.
     */
    private static List<EObject> _getCrossRef(MdNode node, String xmlName, int deep) {
        List<EObject> list = new ArrayList<EObject>();

        for (Attribute attr : node.getUsage()) {
            if (xmlName != null && !attr.getTechProperty().getXmlName().equals(xmlName)) {
                continue;
            }

            EObject o = attr;
            for (int i = 0; i < deep; i++) {
                o = o.eContainer();
            }
            list.add(o);
        }
        return list;
    }

    /**
     * Wraps the direct containers of the attributes that use the context node, filtered by xmlName
     * when it is given. Unlike getRef and getMetaDataLinkRef, it returns an empty list rather than
     * null when nothing matches or the context wraps no MdNode.
     */
    public static List<NodeInfo> getCrossRef(XPathContext context, String xmlName) {
        MdNodeWrapper2 item = (MdNodeWrapper2) context.getContextItem();
        if (item.getNode() instanceof MdNode) {
            List<EObject> list = _getCrossRef((MdNode) item.getNode(), xmlName, 1);
            if (list.size() > 0) {
                return wrappList(item, list);
            }
        }
        return Collections.emptyList();
    }

    /**
     * extension call that passes the extra string arguments of getMessage as a String array
     * 
     */
    public static class MessageExtensionCall extends ExtensionFunctionCall {
        /**
         * Fills Saxon's private theParameterTypes field by reflection before normal type checking,
         * with XPathContext first and String for each static argument. Example: three arguments
         * 'k','a','b' give [XPathContext, String, String, String]. The field is set only while it
         * is still null, and reflection failures are printed and ignored.
         */
        @Override
        public Expression typeCheck(ExpressionVisitor visitor, ItemType contextItemType) throws XPathException {
            // theParameterTypes
            try {
                Field f = ExtensionFunctionCall.class.getDeclaredField("theParameterTypes");
                f.setAccessible(true);
                if (f.get(this) == null) {
                    Class<?>[] v = new Class<?>[argument.length + 1];
                    v[0] = XPathContext.class;
                    for (int i = 0; i < argument.length; i++) {
                        v[i + 1] = String.class;
                    }
                    f.set(this, v);
                }
                f.setAccessible(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return super.typeCheck(visitor, contextItemType);
        }

        /**
         * For getMessage, repacks the flat parameters into (context, key, String[]). The array
         * receives every parameter from index 1, the key included, which is why getMessage
         * placeholders start at %1. Example: [ctx,'k','a'] becomes [ctx,'k',['k','a']]. Other
         * methods, and any exception raised inside the try, lead to a call with the original
         * parameters.
         */
        @Override
        protected Object invokeMethod(Method method, Object instance, Object[] params) throws IllegalAccessException, InvocationTargetException {
            try {
                if (method.equals(Evaluation.class.getMethod("getMessage", new Class<?>[] {
                    XPathContext.class,
                    String.class,
                    String[].class
                }))) {
                    Object[] p = new Object[3];
                    p[0] = params[0];
                    p[1] = params[1];
                    p[2] = new String[params.length - 1];
                    for (int i = 1; i < params.length; i++) {
                        ((String[]) p[2])[i - 1] = (String) params[i];
                    }
                    return super.invokeMethod(method, instance, p);
                }
            } catch (Exception ex) {
            }
            return super.invokeMethod(method, instance, params);
        }
    }

    /**
     * Java extension binder installed in place of the configuration's own. Names with the prefix
     * ref or internal whose local name appears in the list below bind to the static method of that
     * name on Evaluation. All other names go to the binder it replaced.
     */
    private static class CustomJavaExtensionLibrary extends JavaExtensionLibrary {
        private static final long serialVersionUID = 6757919926013758390L;
        /**
         * The binder that was in place before, used for every function this class does not handle.
         */
        private JavaExtensionLibrary defaultJel;
        /**
         * Kept so the java extension function factory can be fetched at bind time.
         */
        private Configuration config;

        public CustomJavaExtensionLibrary(Configuration config, JavaExtensionLibrary defaultJel) {
            super(config);
            this.config = config;
            this.defaultJel = defaultJel;
        }

        @Override
        public Expression bind(StructuredQName functionName, Expression[] staticArgs, StaticContext env) throws XPathException {
            String prefix = functionName.getPrefix();

            // Only the prefix as written is compared, so the same function under another prefix
            // goes to the default binder.
            if (prefix != null && (prefix.equals("ref") || prefix.equals("internal"))) {
                String local = functionName.getLocalName();
                try {
                    if (local.equals("getMessage")) {
                        // getMessage needs MessageExtensionCall to repack its variable arguments.
                        // The factory's call class is therefore switched for this one bind, and
                        // finally sets it back to ExtensionFunctionCall, even when the method
                        // lookup fails.
                        JavaExtensionFunctionFactory factory = (JavaExtensionFunctionFactory) config.getExtensionFunctionFactory("java");
                        Class<?>[] argTypes = new Class<?>[3];
                        argTypes[0] = XPathContext.class;
                        argTypes[1] = String.class;
                        argTypes[2] = String[].class;
                        factory.setExtensionFunctionClass(MessageExtensionCall.class);
                        try {
                            Expression e = factory.makeExtensionFunctionCall(functionName, Evaluation.class, Evaluation.class.getMethod(functionName.getLocalName(), argTypes), staticArgs);
                            return e;
                        } finally {
                            factory.setExtensionFunctionClass(ExtensionFunctionCall.class);
                        }
                    } else if (local.equals("toJavaProperties")) {
                        // The remaining names use bindFunction, whose classes must match the Java
                        // method's parameters after the leading XPathContext. A mismatch raises
                        // NoSuchMethodException, which is rethrown below as an XPathException.
                        return bindFunction(functionName, config, staticArgs);

                    } else if (local.equals("getMdNodeById")) {
                        return bindFunction(functionName, config, staticArgs, String.class);

                    } else if (local.equals("getCrossRef")) {
                        return bindFunction(functionName, config, staticArgs, String.class);

                    } else if (local.equals("getRef")) {
                        return bindFunction(functionName, config, staticArgs);

                    } else if (local.equals("join")) {
                        return bindFunction(functionName, config, staticArgs, ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class,
                                ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class, ValueRepresentation.class);

                    } else if (local.equals("getRootNode")) {
                        return bindFunction(functionName, config, staticArgs, String.class, String.class);

                    } else if (local.equals("getMetaDataLinkRef")) {
                        return bindFunction(functionName, config, staticArgs, String.class);

                    } else if (local.equals("getAvailableProductCodes")) {
                        return bindFunction(functionName, config, staticArgs, String.class);

                    } else if (local.equals("getReferencableNodes")) {
                        return bindFunction(functionName, config, staticArgs, String.class, String.class);
                    } else if (local.equals("getURLPattern4Module")) {
                        return bindFunction(functionName, config, staticArgs);
                    } else if (local.equals("list")) {
                        return bindFunction(functionName, config, staticArgs, ValueRepresentation.class, String.class, String.class, String.class, String.class, Boolean.class);
                    } else if (local.equals("encloseIfNotEmpty")) {
                        return bindFunction(functionName, config, staticArgs, String.class, String.class, String.class, String.class);
                    } else if (local.equals("getResourceName")) {
                        return bindFunction(functionName, config, staticArgs);
                    }
                } catch (SecurityException e) {
                    throw new XPathException(e);
                } catch (NoSuchMethodException e) {
                    throw new XPathException(e);
                }
            }

            // Reached for other prefixes and for ref or internal names not listed above.
            return defaultJel.bind(functionName, staticArgs, env);
        }

    }

    /**
     * Wraps the configuration's java binder in a CustomJavaExtensionLibrary. The instanceof check
     * turns repeated calls on the same Configuration into no-ops, so wrappers do not nest.
     */
    private static void setJavaExtensionLibrary(Configuration conf) {
        JavaExtensionLibrary jel = (JavaExtensionLibrary) conf.getExtensionBinder("java");
        if (!(jel instanceof CustomJavaExtensionLibrary)) {
            conf.setExtensionBinder("java", new CustomJavaExtensionLibrary(conf, jel));
        }
    }

    /**
     * Builds the Java signature as XPathContext followed by args, and looks up the static method
     * of this class named after the function's local name. In the loop, argTypes[i++] stores at
     * the old i, while args[i - 2] reads after the increment. On the first pass i goes from 1 to
     * 2, so args[0] lands in argTypes[1]. Example: getRootNode with String, String gives
     * [XPathContext, String, String].
     */
    private static Expression bindFunction(StructuredQName functionName, Configuration conf, Expression[] staticArgs, Class<?>... args) throws SecurityException, NoSuchMethodException {
        JavaExtensionFunctionFactory factory = (JavaExtensionFunctionFactory) conf.getExtensionFunctionFactory("java");
        Class<?>[] argTypes = new Class<?>[args.length + 1];
        int i = 0;
        argTypes[i++] = XPathContext.class;
        for (Class<?> clazz : args) {
            argTypes[i++] = args[i - 2];
        }
        Expression e = factory.makeExtensionFunctionCall(functionName, Evaluation.class, Evaluation.class.getMethod(functionName.getLocalName(), argTypes), staticArgs);
        return e;
    }

    /**
     * returns the technical properties of the current node in the Java properties format
     * 
     * @param ctx
     * @return
     * @throws Exception
     */
    @SuppressWarnings("rawtypes")
    public static String toJavaProperties(XPathContext ctx) throws Exception {
        // The context item must wrap an MdNode. Attributes without a technical property are
        // ignored.
        MdNodeWrapper2 n = (MdNodeWrapper2) ctx.getContextItem();

        MdNode mdNode = (MdNode) n.getNode();
        Properties prop = new Properties();
        for (Attribute a : mdNode.getAttribute()) {
            Property p = a.getTechProperty();
            if (p != null) {
                // Multi-valued properties get one key per entry, suffixed with its index. For XML
                // name col with two key-value entries, the keys are col.0, col.0.key, col.1 and
                // col.1.key, where col.i holds the value and col.i.key the entry key.
                if (p.isUnbounded()) {
                    if (p.isKeyValue()) {
                        for (int i = 0; i < a.getValueEntry().size(); i++) {
                            prop.put(p.getXmlName() + "." + i, ((Map.Entry) a.getValueEntry().get(i)).getValue());
                            prop.put(p.getXmlName() + "." + i + ".key", ((Map.Entry) a.getValueEntry().get(i)).getKey());
                        }
                    } else if (p.getType() == PropertyType.REFERENCE) {
                        // References are written as URI fragments. A reference that fails is
                        // skipped, so its index is missing from the sequence.
                        for (int i = 0; i < a.getRefs().size(); i++) {
                            try {
                                prop.put(p.getXmlName() + "." + i, CacheHelper.getURIFragment((EObject) a.getRefs().get(i)));
                            } catch (Exception e) {
                                // skipped
                            }
                        }
                    } else {
                        for (int i = 0; i < a.getValues().size(); i++) {
                            prop.put(p.getXmlName() + "." + i, a.getValues().get(i));
                        }
                    }
                } else {
                    // Single-valued properties use the XML name alone as the key.
                    if (p.getType() == PropertyType.REFERENCE) {
                        try {
                            prop.put(p.getXmlName(), CacheHelper.getURIFragment(a.getRef()));
                        } catch (Exception e) {
                            // skipped
                        }
                    } else {
                        prop.put(p.getXmlName(), a.getValue());
                    }
                }
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        prop.store(bos, null);
        return new String(bos.toByteArray(), "UTF-8");
    }

    /**
     * method initialisation for xpath expressions
     * 
     * @param node the node wrapper
     * @param expression the expression to evaluate
     * @param namespaceContext
     * @return
     * @throws XPathExpressionException
     */
    public static XPathExpressionImpl initXpathExpressionNodeWrapper(NodeWrapper node, String expression, XPathFunctionResolver xPathFunctionResolver, NamespaceContext namespaceContext,
            final Map<String, Object> providedVariables, final XPathVariableResolver variableResolver) throws XPathExpressionException {

        // When no variable map is given, a new one is made that holds the node as $current. A map
        // supplied by the caller is used as is, without current being added.
        final Map<String, Object> variable = providedVariables != null ? providedVariables : new HashMap<String, Object>();
        if (providedVariables == null) variable.put("current", node);

        // builds a saxon xpath
        System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
        // The binder is installed on the node's configuration before compiling, so ref and
        // internal calls in this expression bind to this class.
        setJavaExtensionLibrary(node.getConfiguration());
        XPathEvaluatorI xpath = new XPathEvaluatorI(node.getConfiguration());

        xpath.initNamespaces();
        // resolves customs variables
        xpath.setXPathVariableResolver(new XPathVariableResolver() {

            @Override
            public Object resolveVariable(QName variableName) {
                // Variables are looked up by QName.toString(), which is the bare local name
                // without a namespace and {uri}local otherwise, so map keys must follow that form.
                // Map entries win, and the fallback resolver is asked only when the map gives no
                // non-null value.
                Object o = variable.get(variableName.toString());
                if (o == null) {
                    o = variableResolver != null ? variableResolver.resolveVariable(variableName) : null;
                }
                return o;
            }
        });
        // A null function resolver or namespace context leaves whatever the evaluator already has.
        if (xPathFunctionResolver != null) {
            xpath.setXPathFunctionResolver(xPathFunctionResolver);
        }
        if (namespaceContext != null) {
            xpath.setNamespaceContext(namespaceContext);
        }
        // inits the expression
        XPathExpressionImpl exp = (XPathExpressionImpl) xpath.compile(expression);
        // The system property is cleared right after compiling. It is removed outright, not
        // restored to an earlier value.
        System.getProperties().remove("javax.xml.transform.TransformerFactory");

        return exp;
    }

    /**
     * Gathers the distinct product codes, read from the cached INTERN_PRODUCT_CODE_GUI expression
     * on each root node, of all model resources in the tech registry, or only those for
     * defTypeFilter when it is non-null. A private resource set keeps these loads out of the
     * caller's models. Result order is not defined, because a HashSet removes duplicates.
     */
    public static List<String> getAvailableProductCodes(XPathContext context, String defTypeFilter) {
        IMdTechRegistry techRegistry = E4InjectorHelper.getService(ICacheService.class).getMdTechRegistry();
        ResourceSet rs = new ResourceSetImpl();
        rs.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", true);
        rs.setURIConverter(new InternalResourceURIConverter());
        Set<String> res = new HashSet<String>();
        for (URI uri : defTypeFilter == null ? techRegistry.getAllMdURI() : techRegistry.getMdUriFor(defTypeFilter)) {
            Resource resource = null;
            // Each resource is unloaded and removed in finally, so it is released even when
            // loading or evaluation fails. Such a failure is printed, and that URI is skipped.
            try {
                resource = rs.getResource(uri, true);
                MdNode node = (MdNode) EMFResourceUtil.getRootElement(resource);
                String val = node.evaluateXpathExpressionCached("INTERN_PRODUCT_CODE_GUI", null);
                if (val != null) res.add(val);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (resource != null) {
                    resource.unload();
                    rs.getResources().remove(resource);
                }
            }
        }
        // Unloads anything else the set still holds after the loop, then clears it.
        for (Resource c : rs.getResources()) {
            c.unload();
        }
        rs.getResources().clear();
        return new ArrayList<String>(res);
    }

    /**
     * Returns the registry entries for defTypeFilter, loaded through the context node's resource
     * set, that are MdNodes whose referenceable expression from ReferencableObjectFactory
     * evaluates true. When xPathCondition is non-null, they must also satisfy it. A node with no
     * such expression is excluded, and an XPath error on either test quietly excludes that node.
     */
    public static List<MdNode> getReferencableNodes(XPathContext context, String defTypeFilter, String xPathCondition) {
        IRegistryService.IRegistry<ReferencableObject> registry = E4InjectorHelper.getService(IRegistryService.class).getRegistry(ReferencableObject.class);
        List<MdNode> res = new ArrayList<MdNode>();

        for (Object o : registry.find(new ReferencableObject.DefTypeMatcher(defTypeFilter))) {
            ReferencableObject ref = (ReferencableObject) o;
            EObject ctx = (EObject) ((MdNodeWrapper2) context.getContextItem()).getNode();
            // Loading on demand can bring further resources into the context's resource set, and
            // they are not unloaded here.
            EObject n = ctx.eResource().getResourceSet().getEObject(ref.getModelObjectURI(), true);
            if (n instanceof MdNode) {
                MdNode md = (MdNode) n;
                XpathExpression xpeLevel = ReferencableObjectFactory.findReferenceableExpression(md);
                md.getLevel();
                try {
                    if (xpeLevel != null) {
                        if (md.evaluateMdBoolean(xpeLevel.getExpression())) {
                            if (xPathCondition != null) {
                                if (md.evaluateMdBoolean(xPathCondition)) {
                                    res.add(md);
                                }
                            } else {
                                res.add(md);
                            }
                        }
                    }
                } catch (XPathExpressionException e) {
                }
            }
        }

        return res;
    }

}
