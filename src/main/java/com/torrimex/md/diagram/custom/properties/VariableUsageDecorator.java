/*
 * Gives AbstractVariableUsageDecorator its model lookups. The context is the xpath node wrapper of
 * the selected MdNode, or of its container for other objects. A link is found by name on that node
 * and then on its ancestors, and the resolved result is the link's target.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.AbstractVariableUsageDecorator;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;

import net.sf.saxon.om.NodeInfo;

import org.eclipse.emf.ecore.EObject;

class VariableUsageDecorator extends AbstractVariableUsageDecorator {

	IMdSectionHelper helper;
	
	VariableUsageDecorator(IMdSectionHelper helper){
		this.helper = helper;
	}

	EObject getEObject(){
		return helper.getEObject();
	}

	/**
	 * A null or empty name matches the first link of the first node that has any. The search stops
	 * at the first parent that is not an MdNode wrapper.
	 */
	protected Object findMdLink(Object context, String mdLinkName) {
		if (context instanceof MdNodeWrapper2) {
			MdNodeWrapper2 item = (MdNodeWrapper2) context;
			if(item.getNode() instanceof MdNode) {
				MdNode node = (MdNode) item.getNode();
				for (MdLink mdLink : node.getMetaDataLink()) {
					if(mdLinkName == null || mdLinkName.isEmpty() || mdLinkName.equals(mdLink.getName())) {
						return mdLink;
					}
				}
				// not found on this node: look up the parent chain
				NodeInfo parent = item.getParent();
				if(parent instanceof MdNodeWrapper2) {
					return findMdLink(parent, mdLinkName);
				}
			}
		}
		return null;
	}

	protected Object getContext() {
		EObject eob = getEObject();
		// Only one level up is tried; if the container is not an MdNode either, the context is
		// null.
		if(eob != null && !(eob instanceof MdNode)) {
			eob = eob.eContainer();
		}
		Object res = null;
		if (eob instanceof MdNode) {
			res = ((MdNode) eob).getNodeWrapper();
		}
		return res;
	}

	protected Object getMdLinkTarget(Object mdLink, String mdLinkName) {
		if(mdLink instanceof MdLink) {
			return ((MdLink) mdLink).getTarget();
		}
		return null;
	}
}
