/*
 * Decides whether a property's hyperlink and control are enabled for the section's object, which
 * is either an MdNode or a configuration held inside one. The hyperlink depends on the property
 * being configurable and, in sub-metadata child files, overridable. When the hyperlink would be
 * disabled but the object already holds the attribute, it stays enabled and a warning flag is set.
 * shouldDisplayWarning reads that flag only after getHyperlinkEnablement has run.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Property;

public class ControlEnabler {

	UIControlDescriptorImpl desc;
	boolean isWarning=false;

	ControlEnabler(final UIControlDescriptorImpl desc) {
		this.desc = desc;
	}

	private MdNode getMdNode() {
		if(isConfiguration()) {
			// A configuration's container is assumed to be its MdNode; the cast fails otherwise.
			return (MdNode) desc.sectionHelper.getEObject().eContainer();
		}else {
			return (MdNode) desc.sectionHelper.getEObject();
		}
	}

	private boolean isConfiguration()
	{
		final Configuration conf = desc.sectionHelper.getEObject();
		if(conf != null && !(conf instanceof MdNode)) {
			return true;
		}else {
			return false;
		}
	}

	private boolean isConfigurable() {
		if(desc.property != null && desc.property.isConfigurable()) {
			return true;
		}else {
			return false;
		}
	}

	boolean isSubmd() {
		final MdNode node = getMdNode();
		return node.isSubMetaDataChildFile();
	}

	public boolean shouldDisplayWarning() {
		return isWarning;
	}

	public boolean getHyperlinkEnablement() {
		// Cleared on each call, so the warning always reflects the latest check.
		isWarning=false;
		if(desc.property == null) {
			return true;
		}else if(isConfiguration()) {
			// Example: a configurable property that is not overridable, in a sub-metadata file,
			// gives false. If the attribute already exists, the result becomes true and the
			// warning is set.
			boolean res = isConfigurable();
			if (isSubmd()) {
				res = isOverridable() && res;
			}
			if(!res && hasAttribute()) {
				isWarning=true;
				res=true;
			}
			return res ;
		}else if(isSubmd()){
			boolean res = isOverridable();
			if(!res && hasAttribute()) {
				isWarning=true;
				res=true;
			}
			return res;
		}
		else {
			return true;
		}
	}

	public boolean getControlEnablement() {
		if(desc.property == null) {
			return true;
		}else {
				// With a property, the control is enabled only when the object holds an attribute
				// with the property's full code.
				return hasAttribute();
		}
	}

	private boolean isOverridable(){
		if(desc.property != null && desc.property.isOverridableOnChildFile()){
			return true;
		}else {
			return false;
		}
	}

	private boolean hasAttribute() {
		final Property prop = desc.property;
		if(prop == null) {
			return false;
		}else {
			final Configuration conf = desc.sectionHelper.getEObject();
			final Attribute att = conf.getAttributeByFullCode(prop.getFullCode());
			if(att != null) {
				return true;
			}else {
				return false;
			}
		}
	}
}
