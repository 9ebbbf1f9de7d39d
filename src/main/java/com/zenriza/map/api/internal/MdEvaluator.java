package com.zenriza.map.api.internal;

import com.zenriza.map.api.IMetaDataInformationsProvider.ICriteria;
import com.zenriza.map.custom.commands.UpdateDatastoreCommand;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.XpathExpression;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class MdEvaluator {
    
    private Logger logger = LogManager.getLogger(MdEvaluator.class);
    
    private static final Set<MappingType> STAGE;
    private static final Set<MappingType> FIELD;
    private static final Set<MappingType> DATASTORE;
    private static final Set<MappingType> CONSTRAINT;
    private static final Set<MappingType> VARIABLE;
    
    static {
        // Each set is wrapped as unmodifiable before it is shared with the Type constants, so it
        // cannot change after class initialisation.
        Set<MappingType> s = new HashSet<>();
        s.add(MappingType.STAGING);
        STAGE = Collections.unmodifiableSet(s);
        
        s = new HashSet<>();
        s.add(MappingType.CONSTRAINT);
        CONSTRAINT = Collections.unmodifiableSet(s);
        
        s = new HashSet<>();
        s.add(MappingType.VARIABLE);
        VARIABLE = Collections.unmodifiableSet(s);
        
        s = new HashSet<>();
        s.add(MappingType.SOURCE);
        s.add(MappingType.TARGET);
        DATASTORE = Collections.unmodifiableSet(s);
        
        s = new HashSet<>();
        s.add(MappingType.MAPPING);
        s.add(MappingType.SOURCE_MAPPING);
        s.add(MappingType.TARGET_MAPPING);
        FIELD = Collections.unmodifiableSet(s);
    }
    
    private boolean enableCheckNodeType;
    
    public MdEvaluator(boolean enableCheckNodeType){
        this.enableCheckNodeType = enableCheckNodeType;
    }
    
    /**
     * Type is package-private, so code outside this package can call checkNodeType only without
     * type arguments.
     */
    enum Type {

        /**
         * Each constant reuses one of the unmodifiable sets built in the static block. FIELD
         * covers three mapping kinds and DATASTORE covers two.
         */
        FIELD(MdEvaluator.FIELD), DATASTORE(MdEvaluator.DATASTORE), STAGE(MdEvaluator.STAGE), CONSTRAINT(MdEvaluator.CONSTRAINT), VARIABLE(MdEvaluator.VARIABLE);
        Set<MappingType> validTypes;

        Type(Set<MappingType> validTypes) {
            this.validTypes = validTypes;
        }

        /**
         * A node is valid when its mapping types share at least one entry with the set. For
         * example, a node with {SOURCE, MAPPING} is valid both as DATASTORE and as FIELD.
         */
        boolean isValid(MdNode node) {
            return !Collections.disjoint(node.getMappingType(),
                    validTypes);
        }

    }

    /*
     * Check if the node type is in the expected list
     */
    public boolean checkNodeType(MdNode node, Type... type) {
        // When checking is disabled, every evaluator proceeds without looking at the node, and the
        // null, proxy and level checks below are skipped as well.
        if (!enableCheckNodeType) {
            return true;
        }
        // A null or proxy node throws instead of returning false. Every public evaluator calls
        // this method first, so they all share this behaviour while checking is enabled.
        if (node == null || node.eIsProxy()) {
            throw new RuntimeException("Null/proxy MdNode");
       }
        // A node without a level is rejected even when no types are given. Because of this, the
        // evaluators that pass no types still require a level.
        if (node.getLevel() == null) {
            return false;
        }
        for (Type t : type) {
            if (t.isValid(node)) {
                return true;
            }
        }
        // With no types given, any node that has a level passes. The loop above does nothing in
        // that case.
        if (type.length == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Only these four infos have an expression name. Any other info goes straight to the attribute
     * fallback at the end.
     */
    private String evaluateMappingInfo(MdNode node, MappingInfo inf){
        String xPathExpression = null;
        switch (inf) {
        case MANDATORY:
            xPathExpression = "INTERNAL_MAPPING_INFO_MANDATORY";
            break;
        case TYPE:
            xPathExpression = "INTERNAL_MAPPING_INFO_TYPE";
            break;
        case SIZE:
            xPathExpression = "INTERNAL_MAPPING_INFO_SIZE";
            break;
        case PRECISION:
            xPathExpression = "INTERNAL_MAPPING_INFO_PRECISION";
            break;
        default:
            break;
        }
        if(xPathExpression != null){
            Level lvl = node.getLevel();
            if(lvl != null){
                // The expression is evaluated only when the level declares it. A missing
                // declaration, a null result or an evaluation failure all fall through to the
                // mapped attribute.
                XpathExpression expr = lvl.findXPathExpression(xPathExpression);
                if(expr != null){
                    try {
                        String res = node.evaluateXpathExpressionCached(xPathExpression, null);
                        if(res != null){
                            return res;
                        }
                    } catch (XPathExpressionException e) {
                        // The failure is written only when debug logging is on, and the attribute
                        // fallback still runs afterwards.
                        if(logger.isDebugEnabled()){
                            logger.error("Failed to evaluate xPathExpression {} on {}", xPathExpression, EcoreUtil.getURI(node), e);
                        }
                    }
                }
            }
        }
        
        // fall back to the attribute mapped to this info
        Attribute mandatoryAttr = node.getAttributeByMapInfo(inf);
        return mandatoryAttr == null ? null : mandatoryAttr.getValueOrRefValue();
    }
    
    /**
     * @param node
     * @return Return the XML name of the MdNode level
     */
    public String evaluateConstraintType(MdNode node) {
        if (checkNodeType(node, Type.CONSTRAINT)) {
            Level l = node.getLevel();
            // This null check matters only when checking is disabled. Otherwise checkNodeType has
            // already rejected nodes without a level.
            if (l!=null) {
                return l.getXmlName();
            }
        }
        return null;
    }
    
    /**
     * @param node
     * @return Return the MdNode MANDATORY value
     */
    public String evaluateMandatory(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            return evaluateMappingInfo(node, MappingInfo.MANDATORY);
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return Return the MdNode PRECISION value
     */
    public String evaluatePrecision(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            return evaluateMappingInfo(node, MappingInfo.PRECISION);
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return Return the MdNode SIZE value
     */
    public String evaluateSize(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            return evaluateMappingInfo(node, MappingInfo.SIZE);
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return Return the MdNode TYPE value
     */
    public String evaluateDataType(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            return evaluateMappingInfo(node, MappingInfo.TYPE);
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return Return the connection MdNode or null
     */
    public EObject evaluateConnection(MdNode node){
        MdNode res = null;
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                // Both lookups swallow every exception, including a failed cast. A result that is
                // not an MdNode is therefore treated as missing, and the second lookup is tried.
                res = (MdNode) node.evaluateXpathExpressionMdNode("INTERNAL_MAPPING_CONNECTION_REF");
            } catch (Exception e) {
            }
            if(res == null){
                try {
                    res = (MdNode) node.evaluateMdNode(UpdateDatastoreCommand.XPATH_GET_CONNECTION_REF);
                } catch (Exception e) {
                }
            }
        }
        return res;
    }
    
    /**
     * @param node
     * @return Return the MdNode OBJECT_DELIMITER_MASK value
     */
    public String evaluateObjectDelimiterMask(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionCached("INTERNAL_OBJECT_DELIMITER_MASK", null);
            } catch (XPathExpressionException e) {
                if(logger.isDebugEnabled()){
                    logger.error("Failed to evaluate xPathExpression {} on {}", "INTERNAL_OBJECT_DELIMITER_MASK", EcoreUtil.getURI(node), e);
                }
                return null;
            }
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return Return the MdNode OBJECT_DELIMITER_REGEXP value
     */
    public String evaluateObjectDelimiterRegexp(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionCached("INTERNAL_OBJECT_DELIMITER_REGEXP", null);
            } catch (XPathExpressionException e) {
                if(logger.isDebugEnabled()){
                    logger.error("Failed to evaluate xPathExpression {} on {}", "INTERNAL_OBJECT_DELIMITER_REGEXP", EcoreUtil.getURI(node), e);
                }
                return null;
            }
        }else{
            return null;
        }
    }
    
    /**
     * @param node
     * @return return the MdNode NAME value or null if not defined
     * 
     */
    public String evaluateName(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            // The node's own name takes precedence, and the level display name is used only when
            // the name is null.
            if(node.getName() != null){
                return node.getName();
            }else{
                if(node.getLevel() != null){
                    return node.getLevel().getDisplayName();
                }else{
                    return null;
                }
            }
        }
        return null;
    }
    
    /**
     * @param node
     * @return return true if MdNode HAS_NOT_STAGEABLE_CAPABILITY_GUI is not true
     *         or if checkNodeType is false, else return false
     */
    public boolean evaluateStageable(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            try {
                Boolean b = node.evaluateXpathExpressionBooleanCached(new String[] {
                        "HAS_NOT_STAGEABLE_CAPABILITY_GUI"
                });
                // Only a TRUE result marks the field as not stageable. A false or null result, a
                // failed evaluation and a node that is not a field all count as stageable.
                if(b == Boolean.TRUE){
                    return false;
                }else{
                    return true;
                }
            } catch (XPathExpressionException e) {
                if(logger.isDebugEnabled()){
                    logger.error("Failed to evaluate Stageable on {}", EcoreUtil.getURI(node), e);
                }
                return true;
            }
        }
        return true;
    }
    
    /**
     * @param node
     * @return return the value of MdNode PRODUCT_CODE_GUI or null
     */
    public String evaluateProductCode(MdNode node){
        // No types are given, so any node with a level is accepted.
        if(checkNodeType(node)){
            try {
                return node.evaluateXpathExpressionCached("INTERN_PRODUCT_CODE_GUI", null);
            } catch (XPathExpressionException e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_FILTER_CAPABILITY_GUI
     * and this expression contain "true"
     */
    public boolean hasFilterCapability(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_FILTER_CAPABILITY_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression ADD_WARNING_ON_FILTER_GUI
     * and this expression contain "true"
     */
    public boolean hasWarningOnFilter(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"ADD_WARNING_ON_FILTER_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_JOIN_CAPABILITY_GUI
     * and this expression contain "true"
     */
    public boolean hasJoinCapability(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_JOIN_CAPABILITY_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_WORKSPACE_CAPABILITY_GUI
     * and this expression contain "true"
     */
    public boolean hasWorkspaceCapability(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_WORKSPACE_CAPABILITY_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return the value of the MdNode xPathExpression TECH_CODE or null
     */
    public String evaluateTechCode(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionCached("TECH_CODE", null);
            } catch (XPathExpressionException e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_TRANSFORM_CAPABILITY_GUI
     * and this expression contain "true"
     */
    public boolean hasTransformCapability(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_TRANSFORM_CAPABILITY_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression ADD_WARNING_ON_TRANSFORM_GUI
     * and this expression contain "true"
     */
    public boolean hasWarningOnTransform(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"ADD_WARNING_ON_TRANSFORM_GUI"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode}
     * @return return true if the node type check passes and MappingType contains TARGET or MAPPING
     */
    public boolean supportContainerTargetMapping(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            // MAPPING belongs to the FIELD set, not to DATASTORE or STAGE. With checking enabled,
            // a node whose only mapping type is MAPPING fails the check above and never reaches
            // this test.
            if(node.getMappingType().contains(MappingType.TARGET) || node.getMappingType().contains(MappingType.MAPPING)){
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode}
     * @return return true if the node type check passes and MappingType contains SOURCE or MAPPING
     */
    public boolean supportContainerSourceMapping(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            if(node.getMappingType().contains(MappingType.SOURCE) || node.getMappingType().contains(MappingType.MAPPING)){
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode}
     * @return return true if the node type check passes and MappingType contains TARGET_MAPPING or MAPPING
     */
    public boolean supportFieldTargetMapping(MdNode node){
        if(checkNodeType(node, Type.FIELD)){
            // Every member of the FIELD set passes the check above, so a node whose only mapping
            // type is SOURCE_MAPPING gets past it and still returns false here.
            if(node.getMappingType().contains(MappingType.TARGET_MAPPING) || node.getMappingType().contains(MappingType.MAPPING)){
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * @param node
     * @return Return the MdNode STAGE_FIELD_TYPE value
     */
    public String evaluateStageFieldType(MdNode node) {
        // No types are given, so any node with a level is accepted.
        if(checkNodeType(node)){
            try {
                return node.evaluateXpathExpressionCached("INTERNAL_STAGE_FIELD_TYPE", null);
            } catch (XPathExpressionException e) {
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * @param node
     * @return Return the MdNode STAGE_FIELD_VALID_TYPE value
     */
    public boolean evaluateIsStageFieldTypeValid(MdNode node) {
        // Only an explicit TRUE counts as valid. A null result or an evaluation failure gives
        // false.
        if(checkNodeType(node)){
            Boolean b;
            try {
                b = node.evaluateXpathExpressionBooleanCached(new String[] {
                        "INTERNAL_STAGE_FIELD_VALID_TYPE"
                });
                if(Boolean.TRUE.equals(b)){
                    return true;
                }else{
                    return false;
                }
            } catch (XPathExpressionException e) {
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * @param md
     * @return Return the MdNode reached by following the references of sub metadata child files
     */
    public MdNode toSubMdParent(MdNode md) {
        // Follows the reference chain while the node is a sub-metadata child file. It stops at the
        // first reference that is not an MdNode, null included, and returns the last MdNode
        // reached. No node type check is made here.
        while (md.isSubMetaDataChildFile()) {
            EObject oMd = md.getRef();
            if(oMd instanceof MdNode){
                md = (MdNode) oMd;
            }else{
                return md;
            }
        }
        return md;
    }

    /**
     * @param node
     * @return Return the MdNode FIELD_SEPARATOR_GUI value
     */
    public String evaluateFieldSeparator(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                // "." is the default when the expression yields nothing, and it is also returned
                // on an evaluation failure. A node of the wrong type gets null instead.
                return node.evaluateXpathExpressionCached("FIELD_SEPARATOR_GUI", ".");
            } catch (XPathExpressionException e) {
                if(logger.isDebugEnabled()){
                    logger.error("Failed to evaluate xPathExpression {} on {}", "FIELD_SEPARATOR_GUI", EcoreUtil.getURI(node), e);
                }
                return ".";
            }
        }else{
            return null;
        }
    }

    /**
     * @param node
     * @return Return the MdNode CRITERIA_COMPATIBLE_TECH_LIST value
     */
    @SuppressWarnings("unchecked")
    public Collection<String> evaluateCriteriaCompatibleTechList(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                // The cast is unchecked, so the element types are not verified here. A non-String
                // element shows up only when a caller reads it.
                return (Collection<String>) node.evaluateXpathExpressionCached("INTERNAL_CRITERIA_COMPATIBLE_TECH_LIST");
            } catch (XPathExpressionException e) {
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * @param node
     * @return Return the MdNode full path
     */
    public String evaluateContainerFullPath(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            return node.getFullPath(true);
        }else{
            return null;
        }
    }

    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_FILTER_CAPABILITY_GUI or HAS_WORKSPACE_CAPABILITY_GUI
     * and this expression contain "true" one of the 2 xPathExpression
     */
    public boolean hasFilterOrWorkspaceCapability(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_FILTER_CAPABILITY_GUI", "HAS_WORKSPACE_CAPABILITY_GUI"});
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_JOIN_CAPABILITY_GUI or HAS_WORKSPACE_CAPABILITY_GUI
     * and this expression contain "true" one of the 2 xPathExpression
     */
    public boolean hasJoinOrWorkspaceCapability(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_JOIN_CAPABILITY_GUI", "HAS_WORKSPACE_CAPABILITY_GUI"});
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the MdNode has the xPathExpression HAS_TRANSFORM_CAPABILITY_GUI or HAS_WORKSPACE_CAPABILITY_GUI
     * and this expression contain "true" one of the 2 xPathExpression
     */
    public boolean hasTransformOrWorkspaceCapability(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"HAS_TRANSFORM_CAPABILITY_GUI", "HAS_WORKSPACE_CAPABILITY_GUI"});
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return return true if the node type check passes and MappingType contains SOURCE_MAPPING or MAPPING
     */
    public boolean supportFieldSourceMapping(MdNode node) {
        if(checkNodeType(node, Type.FIELD)){
            // A node whose only mapping type is TARGET_MAPPING passes the FIELD check and still
            // returns false here.
            if(node.getMappingType().contains(MappingType.SOURCE_MAPPING) || node.getMappingType().contains(MappingType.MAPPING)){
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * @param node {@link MdNode}
     * @return Return the value of the Xpathexpression OBJECT_MASK, or null if the node type is invalid or an exception occurred
     */
    public String evaluateObjectMask(MdNode node) {
        if(checkNodeType(node, Type.FIELD)){
            try {
                return node.evaluateXpathExpressionCached("INTERNAL_OBJECT_MASK", null);
            } catch (Exception e) {
                return null;
            }
        }else{
            return null;
        }
    }

    public String getLevel(MdNode node) {
    	// No types are given, so the level code is returned for any node that has a level.
    	if (checkNodeType(node)) {
    		Level l = node.getLevel();
    		if (l!=null) {
    			return l.getCode(); 
    		}
    	}
    	return null;
    }
    
    /**
     * @param node {@link MdNode} representing the buildForm(DataStore or build JDBC)
     * @return {@link Boolean} true if the Xpath Expression IS_DISJOINTED_SRC_DATASET_ERROR exists and its value is set to true
     */
    public boolean evaluateDisjointedDataSetError(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE,Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"IS_DISJOINTED_SRC_DATASET_ERROR"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode} representing the buildForm(DataStore or build JDBC)
     * @return {@link Boolean} true if the Xpath Expression IS_DISJOINTED_SRC_DATASET_WARNING exists and its value is set to true
     */
    public boolean evaluateDisjointedDataSetWarning(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE,Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"IS_DISJOINTED_SRC_DATASET_WARNING"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode} representing the buildForm(DataStore or build JDBC)
     * @return {@link Boolean} true if the Xpath Expression INTERNAL_SHOW_ERROR_WHEN_DISJOINTED_SRC_HAVE_COMMON_MAPPED_ANCESTOR exists and its value is set to true
     */
    public boolean evaluateErrorWhenDisjointedDataSetHaveCommonMappedAncestor(MdNode node) {
        if(checkNodeType(node, Type.DATASTORE,Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"INTERNAL_SHOW_ERROR_WHEN_DISJOINTED_SRC_HAVE_COMMON_MAPPED_ANCESTOR"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node {@link MdNode} representing dataStore
     * @return true if the Xpath Expression INTERNAL_ERROR_LOADSET_NO_DIRECT_PATH exists and return true.
     */
    public boolean evaluateErrorOnLoadSetWhenNoDirectPath(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"INTERNAL_ERROR_LOADSET_NO_DIRECT_PATH"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    /**
     * @param node
     * @return the stage container level or null if the node is not a stage or does not has the variable
     */
    public String evaluateStageFieldContainerLevel(MdNode node){
        if(checkNodeType(node, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionCached("BUILD_STAGE_FIELD_CONTAINER_LEVEL", null);
            } catch (XPathExpressionException e) {
                return null;
            }
        }
        return null;
    }
    
    /**
     * @param node
     * @return the stage level or null if the node is not a stage or does not has the variable
     */
    public String evaluateStageFieldLevel(MdNode node){
        if(checkNodeType(node, Type.STAGE)){
            try {
                return node.evaluateXpathExpressionCached("BUILD_STAGE_FIELD_LEVEL", null);
            } catch (XPathExpressionException e) {
                return null;
            }
        }
        return null;
    }
    
    public boolean supportExtraStaticFieldUsageOnWrk(MdNode node){
        // Only DATASTORE nodes qualify here. STAGE nodes, which the neighbouring evaluators
        // accept, are rejected.
        if(checkNodeType(node, Type.DATASTORE)){
            try {
                return node.evaluateXpathExpressionBooleanCached(new String[] {"INTERNAL_SUPPORT_EXTRA_FIELD_USAGE_ON_WORK"});
            } catch (XPathExpressionException e) {
                return false;
            }
        }
        return false;
    }
    
    public Map<ICriteria,String> evaluateDynamicCriterias(MdNode node){
        if(checkNodeType(node, Type.DATASTORE, Type.STAGE) && node.getLevel() != null){
            Map<ICriteria,String> res = new HashMap<>();
            // Any expression on the node's level that has at least one code starting with
            // INTERNAL_CRITERIA_ is picked up. This includes
            // INTERNAL_CRITERIA_COMPATIBLE_TECH_LIST, which evaluateCriteriaCompatibleTechList
            // also reads. When checking is enabled, checkNodeType has already returned false for a
            // node without a level.
            List<XpathExpression> expressions = node.getLevel().getXPathExpression().stream().filter(x -> {
                return x.getCode().stream().anyMatch(c -> {
                    return c.toString().startsWith("INTERNAL_CRITERIA_");
                });
            }).collect(Collectors.toList());
            // Criteria whose code ends with _LIST are evaluated as node sets rather than strings.
            List<XpathExpression> listExpressions = expressions.stream().filter(x -> {
                return x.getCode().stream().anyMatch(c -> {
                    return c.toString().endsWith("_LIST");
                });
            }).collect(Collectors.toList());
            // The list criteria are removed from the string group, so each expression is evaluated
            // exactly once, in one mode or the other.
            expressions.removeAll(listExpressions);
            // Failures are collected instead of thrown, so one bad expression does not stop the
            // others. All of them are logged together once the loops end, and only when at least
            // one error was added.
            MultiStatus ms = new MultiStatus(this.getClass(), 0, "");
            for (XpathExpression e : expressions) {
                try{
                    String val = (String) node.evaluate(e.getExpression(),XPathConstants.STRING);
                    if(val != null){
                        res.put(createCriteria(e.getCode().get(0).toString()), val);
                    }
                }catch(Exception e1){
                    ms.add(new Status(IStatus.ERROR,this.getClass(),String.format(Messages.MdEvaluator_DynamicCriteriaEvaluation, e.getCode().get(0)),e1));
                }
            }
            for (XpathExpression e : listExpressions) {
                try{
                    @SuppressWarnings("unchecked")
                    Collection<Object> val = (Collection<Object>) node.evaluate(e.getExpression(),XPathConstants.NODESET);
                    if(val != null){
                        // List values are joined with "|". An Attribute that holds several values
                        // is first joined with ";" in toString, so a node set of an Attribute with
                        // x and y and a string z gives "x;y|z".
                        res.put(createCriteria(e.getCode().get(0).toString()), val.stream().map(s -> toString(s)).collect(Collectors.joining("|")));
                    }
                }catch(Exception e1){
                    ms.add(new Status(IStatus.ERROR,this.getClass(),String.format(Messages.MdEvaluator_DynamicCriteriaEvaluation, e.getCode().get(0)),e1));
                }
            }
            if(!ms.isOK()){
                // The log entry goes to the log of the com.zenriza.gmf.map bundle, not to this
                // class's logger.
                Platform.getLog(Platform.getBundle("com.zenriza.gmf.map")).log(ms);
            }
            return res;
        }else{
            // This raw empty map is immutable, unlike the HashMap returned on the other branch, so
            // callers cannot add to the result for a rejected node.
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Converts one node-set item to text. Only String, the metadata Attribute and the JDOM
     * Attribute are accepted. Any other type throws, and the enclosing catch records that as a
     * criteria error.
     */
    private String toString(Object object) throws RuntimeException {
        String res = null;
        if(object instanceof String){
            res = (String) object;
        }else if(object instanceof Attribute){
            res = ((Attribute)object).getValue();
            // When an Attribute has no single value, its list of values is joined with ";".
            if(res == null){
                res = ((Attribute)object).getValues().stream().collect(Collectors.joining(";"));
            }
        }else if(object instanceof org.jdom.Attribute){
            res = ((org.jdom.Attribute)object).getValue();
        }else{
            throw new RuntimeException(String.format(Messages.MdEvaluator_AttributeConversionToString, object.getClass()));
        }
        return res;
    }

    /**
     * Criteria does not override equals or hashCode, so every instance is a distinct map key. Two
     * expressions that produce the same label both stay in the result map of
     * evaluateDynamicCriterias.
     */
    static class Criteria implements ICriteria{

        String label;
        
        Criteria(String label){
            this.label = label;
        }
        
        @Override
        public String label(String prefix) {
            // The prefix is prepended as is, with no separator: label("x") on "TechList" gives
            // "xTechList".
            return prefix+label;
        }
        
    }
    /**
     * Create a criteria from a criteria xPathExpressionName (code starting with INTERNAL_CRITERIA_)
     * @param xPathExpressionName
     * @return {@link ICriteria}
     */
    private ICriteria createCriteria(String xPathExpressionName) {
        // Only the length of the prefix is cut off, and the code is not checked again here. The
        // caller passes the first code of the expression, while the filter accepted any of its
        // codes, so that first code must itself start with INTERNAL_CRITERIA_. A shorter string
        // makes substring throw.
        String name = xPathExpressionName.substring("INTERNAL_CRITERIA_".length());
        // Each underscore-separated part is capitalised and the parts are joined, so
        // INTERNAL_CRITERIA_COMPATIBLE_TECH_LIST becomes the label "CompatibleTechList". The _LIST
        // suffix stays in the label. Empty parts from doubled or leading underscores are skipped
        // by the length check below.
        String parts[] = name.split("_");
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if(p.length()>0){
                b.append(p.substring(0, 1).toUpperCase());
                if(p.length()>1){
                    b.append(p.substring(1).toLowerCase());
                }
            }
        }
        return new Criteria(b.toString());
    }
}
