/*
 * Builds a chain of linked combo controls from a property's "comboHelper" metadata and supplies
 * each combo's values through XPath. Each "combo" child node becomes one helper. The helpers are
 * linked parent to child in document order, and the last one is flagged main. Potential values
 * come from evaluating xpathValues on a Configuration, and the initial value comes from evaluating
 * xpathInit. XPath variables are resolved by walking the chain: a variable named after a combo
 * yields the configuration selected in that combo. setControl must have been called on a helper
 * before a lookup can match its name.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.zenriza.ui.custom.out.common.properties.UILinkedControl;
import com.torrimex.md.Configuration;
import com.torrimex.tech.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathVariableResolver;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.w3c.dom.Node;

class ComboHelper implements UIControlDescriptor.LinkedControlDescriptor,UIControlDescriptor.ValueProvider{

	static public List<ComboHelper> createFromPropertyMetaInf(final Property property,final UIControlDescriptorImpl desc,IMdSectionHelper helper){
		final List<ComboHelper> list = new ArrayList<ComboHelper>();
		if(property.getMetaInf()!=null && !property.getMetaInf().isEmpty()){
			// Only the first comboHelper metadata node is read; any later ones are ignored.
			final List<Node> nodes = property.getMetaInf("comboHelper");
			if(nodes!=null && !nodes.isEmpty()){
				final Node metatinf = nodes.get(0);
				ComboHelper comboHelper = null;
				for(int i=0;i<metatinf.getChildNodes().getLength();i++){
					final Node node = metatinf.getChildNodes().item(i);
					if(node.getNodeName()!=null && node.getNodeName().equals("combo")){
						comboHelper = new ComboHelper(desc,helper);
						// A missing attribute makes getNamedItem return null, so the
						// NullPointerException leaves that field null instead of aborting the
						// parse.
						try {
							comboHelper.label = node.getAttributes().getNamedItem("label").getNodeValue();
						}catch(final NullPointerException e) {}
						try {
							comboHelper.variableName = node.getAttributes().getNamedItem("variableName").getNodeValue();
						}catch(final NullPointerException e) {}
						try {
							comboHelper.xpathValues = node.getAttributes().getNamedItem("xpathValues").getNodeValue();
						}catch(final NullPointerException e) {}
						try {
							comboHelper.xpathInit = node.getAttributes().getNamedItem("xpathInit").getNodeValue();
						}catch(final NullPointerException e) {}
						list.add(comboHelper);
					}
				}
				// Only the last combo created, in document order, becomes main.
				if(comboHelper!=null) {
					comboHelper.main = true;
				}
			}
		}
		// With combos A, B and C in that order, A.child is B, B.parent is A, B.child is C and
		// C.parent is B.
		ComboHelper last = null;
		for(final ComboHelper h : list){
			if(last!=null){
				h.parent = last;
				last.child = h;
			}
			last = h;
		}
		return list;
	}
	boolean main=false;
	ComboHelper parent;
	ComboHelper child;
	String label;
	String variableName;
	String xpathValues;
	String xpathInit;
	Configuration context;
	UIControlDescriptor controlDesc;
	UILinkedControl linkedControl;
	IMdSectionHelper helper;

	ComboHelper(final UIControlDescriptor controlDesc,final IMdSectionHelper helper){
		this.controlDesc=controlDesc;
		this.helper=helper;
	}

	public UIControlDescriptor.LinkedControlDescriptor getParent(){
		return parent;
	}

	public void setContext(final Configuration conf){
		context = conf;
	}

	public UIControlDescriptor.LinkedControlDescriptor getChild() {
		return child;
	}

	public String getControlLabel(){
		return label;
	}

	public String getControlTooltip(){
		return null;
	}

	@Override
	public UIControlDescriptor.ValueProvider getValueProvider(){
		return this;
	}

	/**
	 * Each XPath lookup starts in direction 0, which searches toward the parents first.
	 */
	XPathVariableResolver variableResolver=new XPathVariableResolver(){
		@Override
		public Object resolveVariable(final QName v){
			return ComboHelper.this.resolveVariable(v.getLocalPart(),0);
		}
	};

	/**
	 * Direction 0 climbs through the parents. At the root, which has no parent, it switches to 1
	 * and descends through the children. For the chain A-B-C, a lookup of C's name from B goes B,
	 * A, then back down to B and on to C, where it matches. A matching helper that has no
	 * configuration keeps walking, and a name found nowhere ends as null at the last child.
	 */
	Object resolveVariable(final String variableName,int direction){
		if(variableName.equals(this.variableName)){
			final IStructuredSelection ss = this.linkedControl.getViewer().getStructuredSelection();
			Configuration conf = null;
			if(!ss.isEmpty()){
				conf = (Configuration) ss.getFirstElement();
			}
			// Falls back to the section's edited object when nothing is selected in this combo.
			if(conf==null){
				conf = this.helper.getEObject();
			}
			if(conf!=null){
				return conf.getNodeWrapper();
			}
		}
		if(this.parent!=null){
			if(direction == 0){
				return this.parent.resolveVariable(variableName,direction);
			}
		}else{
			direction = 1;
		}
		if(this.child!=null && direction == 1){
			return this.child.resolveVariable(variableName,direction);
		}else{
			return null;
		}
	}

	@Override
	public Object getValueFromObject(){
		try{
			Configuration ctx = this.context;
			// A context given through setContext takes precedence over the section's object.
			if(this.context==null){
				ctx = this.helper.getEObject();
			}
			// Any failure, including a null context or a null xpathInit, is turned into a null
			// value.
			return ctx.evaluateMdNode(this.xpathInit, this.variableResolver);
		}catch(final Exception e){
			return null;
		}
	}

	public Object getValueFromControl(){
		return null;
	}

	public boolean canReadFromControl(){
		return true;
	}

	@Override
	public String getLabel(final Object value){
		// Labels are delegated to the value provider of the owning descriptor.
		return controlDesc.getValueProvider().getLabel(value);
	}

	@Override
	public List<Object> getPotentialValues(final Object data){
		if(data instanceof Configuration){
			try{
				// The result is cast to a list without a check; any evaluation error, and any data
				// that is not a Configuration, give an empty list.
				final Object list = ((Configuration) data).evaluateMdSet(this.xpathValues, this.variableResolver);
				return (List<Object>) list;
			}catch(final Exception e){}
		}
		return Collections.emptyList();
	}

	@Override
	public void dispose(){}

	public UIControlDescriptor getOwnerDescriptor(){
		return controlDesc;
	}

	public void setControl(final UILinkedControl linkedControl){
		this.linkedControl = linkedControl;
	}

}
