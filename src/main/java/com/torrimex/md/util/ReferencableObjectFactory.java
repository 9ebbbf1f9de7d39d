/*
 * Collects a registry entry for each model node that its level marks as referenceable. The walk
 * starts at the node held by the resource's first root, a DocumentRoot, and descends only through
 * MdNode children. Each candidate passes two checks in order: its level must define a non-blank
 * INTERNAL_REFERENCEABLE_REGISTRY expression, and that expression must evaluate true on the node.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.registry.ReferencableObject;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.tech.XpathExpression;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class ReferencableObjectFactory {
	
	public List<ReferencableObject> createReferencableObject(StbMdResourceImpl resource) throws Exception{
		MdNode main = ((DocumentRoot)resource.getContents().get(0)).getNode();
		
		List<ReferencableObject> res = new ArrayList<ReferencableObject>();
		
		 
		// eAllContents yields only descendants, so the top node itself is never registered.
		TreeIterator<EObject> it = main.eAllContents();
		while(it.hasNext()){
			EObject obj = it.next();

			if(!(obj instanceof MdNode)){
				// Pruning drops the whole subtree below a non-MdNode object, so any MdNode nested
				// under such an object is never visited.
				it.prune();
				continue;
			} 
			
			MdNode node = (MdNode)obj;
			
			XpathExpression xpeFinal = findReferenceableExpression(node);
			if(xpeFinal!=null){
				// Evaluation is reached only when the level actually defines a usable expression,
				// so nodes without one are skipped rather than evaluated.
				if(node.evaluateXpathExpressionBooleanCached("INTERNAL_REFERENCEABLE_REGISTRY")){
					ReferencableObject r = new ReferencableObject(EcoreUtil.getURI(obj), ((MdNode)obj).getDefType());
					res.add(r);
				}
			}
		}
		
		return res;
	}
	
	/**
	 * Returns null when the node, its level, or the expression is missing, or when the expression
	 * text is blank or only whitespace.
	 */
	public static XpathExpression findReferenceableExpression(MdNode node){
		if(node == null || node.getLevel() ==null ) return null;
		XpathExpression xpe = node.getLevel().findXPathExpression("INTERNAL_REFERENCEABLE_REGISTRY");
		if(xpe!=null && xpe.getExpression()!=null && !xpe.getExpression().trim().isEmpty()){
			return xpe;
		}
		return null;
	}
}
