/*
 * Lists the nodes of a document whose level has the STAGING mapping type, as staging area
 * descriptors. It first checks every level of the technology that owns the top node's level. If
 * none of them stage, it returns an empty list without walking the model. Otherwise each MdNode
 * reached from the document root is given a label and recorded with the resource id, node id and
 * level code.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.services.registry.StagingAreaDescriptor;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Tech;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class StageAreaDescriptorFactory {
	
	public List<StagingAreaDescriptor> createReferencableObject(StbMdResourceImpl resource) throws Exception{
		MdNode main = ((DocumentRoot)resource.getContents().get(0)).getNode();
		
		List<StagingAreaDescriptor> res = new ArrayList<StagingAreaDescriptor>();
		
		// Assumes the top node has a level whose container is a Tech.
		Tech tech = (Tech)main.getLevel().eContainer();
		
		boolean containsStageableLvls = false;
		for(Level l: tech.getLevel()){
			if(l.getMappingType().contains(MappingType.STAGING)){
				containsStageableLvls = true;
				break;
			}
		}
		if(!containsStageableLvls){
			return res;
		}
		 
		// Iterating from the DocumentRoot rather than the top node means the top node itself is
		// also checked.
		TreeIterator<EObject> it = resource.getContents().get(0).eAllContents();
		while(it.hasNext()){
			EObject obj = it.next();

			if(!(obj instanceof MdNode)){
				it.prune();
				continue;
			} 
			
			Level lvl = ((MdNode)obj).getLevel();
			
			if(lvl!=null){
				if(lvl.getMappingType().contains(MappingType.STAGING)){
					String label = ((MdNode)obj).getName();
					// A missing or empty name falls back to the level's display-name expression;
					// only an exception there falls back to the URI fragment, so a null or empty
					// evaluation result is kept as the label.
					if(label==null || label.isEmpty()){
						try{
							label = ((MdNode)obj).evaluateMdString(lvl.getXpathDisplayName());
						}catch(Exception ex){
							ex.printStackTrace();
							label = EcoreUtil.getURI(obj).fragment();
						}
					}
					
					StagingAreaDescriptor r = new StagingAreaDescriptor(resource.getId(), ((MdNode)obj).getId(), label, lvl.getCode());
					res.add(r);
				}
			}
		}
		
		return res;
	}
	
	
}
