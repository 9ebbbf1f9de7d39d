/*
 * Keeps a reference logical field's type, precision and size in step with the metadata node of its
 * query field. Both updateAll and update with the mdNode feature read the node from the item's
 * data model and run the three field updaters in turn. Each updater asks evaluateMappingInfo for a
 * value and writes it to the item only when it differs from the current one. evaluateMappingInfo
 * prefers a named XPath expression on the node's level and otherwise falls back to the attribute
 * mapped to that info.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.XpathExpression;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class QueryFieldUpdater implements IRefItemUpdater<RLogicalField>{

	private static Logger logger = LogManager.getLogger(QueryFieldUpdater.class);
	@Override
	public void updateAll(RLogicalField refItem) {
		update(refItem,MapPackage.eINSTANCE.getQueryField_MdNode());
	}

	@Override
	public void update(RLogicalField refItem, EStructuralFeature feature) {
		// Only the mdNode feature triggers work; any other feature is ignored. The data model must
		// be a QueryField or the cast throws, and a null node clears all three values.
		if(MapPackage.eINSTANCE.getQueryField_MdNode().equals(feature)) {
			EObject o = ((QueryField) refItem.getDataModel()).getMdNode();
			MdNode mdNode = (MdNode) o;
			updateType(refItem,mdNode);
			updatePrecision(refItem,mdNode);
			updateSize(refItem,mdNode);
		}
	}
	
	private void updateType(RLogicalField refItem,MdNode mdNode) {

		String val = (mdNode == null) ? null : evaluateMappingInfo(mdNode,MappingInfo.TYPE);
		String newValue = val ;
		String oldValue = refItem.getType();
		// Null-aware comparison: the setter runs only when the values differ, so an unchanged type
		// leaves the item untouched.
		if(newValue != null && oldValue != null) {
			if(!newValue.equals(oldValue)) {
				refItem.setType(newValue);
			}
		}
		else if(oldValue != null) {
			refItem.setType(null);
		}
		else if(newValue != null) {
			refItem.setType(newValue);
		}
	}
	
	private void updatePrecision(RLogicalField refItem,MdNode mdNode) {

		String val = (mdNode == null) ? null : evaluateMappingInfo(mdNode,MappingInfo.PRECISION);
		String newValue = val ;
		String oldValue = refItem.getPrecision();
		if(newValue != null && oldValue != null) {
			if(!newValue.equals(oldValue)) {
				refItem.setPrecision(newValue);
			}
		}
		else if(oldValue != null) {
			refItem.setPrecision(null);
		}
		else if(newValue != null) {
			refItem.setPrecision(newValue);
		}
	}
	
	private void updateSize(RLogicalField refItem,MdNode mdNode) {

		String val = (mdNode == null) ? null : evaluateMappingInfo(mdNode,MappingInfo.SIZE);
		String newValue = val ;
		String oldValue = refItem.getSize();
		// Example: old "10" and new "12" sets "12"; old "10" and new null clears to null; equal
		// values, or both null, call no setter.
		if(newValue != null && oldValue != null) {
			if(!newValue.equals(oldValue)) {
				refItem.setSize(newValue);
			}
		}
		else if(oldValue != null) {
			refItem.setSize(null);
		}
		else if(newValue != null) {
			refItem.setSize(newValue);
		}
	}
	
	private static String evaluateMappingInfo(MdNode node,MappingInfo inf)
	{

		String xPathExpression = null;
		switch(inf) {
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
			// Any other info kind has no named expression and goes straight to the attribute
			// lookup.
			default:
				break;
		}
		// The expression is evaluated only when the node's level defines it; a null result or an
		// XPathExpressionException falls through to the attribute lookup.
		if(xPathExpression != null)
		{
			Level lvl = node.getLevel();
			if(lvl != null)
			{
				XpathExpression expr = lvl.findXPathExpression(xPathExpression);
				if(expr != null)
				{
					try
					{
						String res = node.evaluateXpathExpressionCached(xPathExpression, null);
						if(res != null)
						{
							return res;
						}
					} catch (XPathExpressionException ex) {
						if (logger.isDebugEnabled())
							logger.error("Failed to evaluate Mapping Info on {}", EcoreUtil.getURI(node), ex);
					}
				}
			}
		}
		// Fallback is the value, or referenced value, of the node's attribute mapped to this info,
		// or null when none is mapped.
		Attribute mandatoryAttr = node.getAttributeByMapInfo(inf);
		return (mandatoryAttr == null) ? null : mandatoryAttr.getValueOrRefValue();
	}
	
	/**
	 * Supplies no domain command; callers receive null.
	 */
	@Override
	public Command updateAndDomainCommand(RLogicalField refItem,
			EStructuralFeature feature) {
		return null;
	}

}
