/*
 * Describes the single-line string control that edits a configuration's name. It passes no
 * property to its parent and routes every edit through MdValueSetter with the code "tech:name",
 * which becomes a name SetCommand.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;

import java.util.regex.Pattern;

import javax.xml.xpath.XPathExpressionException;

/**
 * Control descriptor for the name of a MdNode or Configuration
 */
class NameUIControlDescriptor extends UIControlDescriptorImpl {

	NameUIControlDescriptor(IMdSectionHelper helper, MdValueSetter valueSetter) {
		super(null, helper,valueSetter, null);
		
		propertySetter = (newValue) -> valueSetter.setValue(newValue, "tech:name"); //$NON-NLS-1$
	}
	
	
	@Override
	public String getControlTooltype() {
		String tooltipText = null;
		try {
		// The tooltip comes from the edited object's INTERNAL_NODE_NAME_TOOLTIP expression, with
		// each literal backslash-n pair turned into a line break; on an evaluation error the
		// failure is logged and null is returned.
		tooltipText = sectionHelper.getEObject().evaluateXpathExpressionCached("INTERNAL_NODE_NAME_TOOLTIP",null); //$NON-NLS-1$
		if(tooltipText!= null && !tooltipText.isEmpty()) {
			tooltipText = tooltipText.replaceAll(Pattern.quote("\\n"), "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		} catch (XPathExpressionException e) {
			MdDiagramEditorPlugin.getInstance().getLog().error("Failed to evaluate INTERNAL_NODE_NAME_TOOLTIP", e); //$NON-NLS-1$
		}
		return tooltipText;
	}
	@Override
	public String getPropertyCode() {
		return "tech:name"; //$NON-NLS-1$
	}

	@Override
	public UIControlDescriptor.Type getType() {
		return UIControlDescriptor.Type.STRING;
	}

	@Override
	public boolean isControlMultiline() {
		return false;
	}

	@Override
	public boolean isUnbounded() {
		return false;
	}
	@Override
	public String getControlLabel() {
		return com.zenriza.md.ui.diagram.Messages.MdPropertySection2_4;
	}

	@Override
	public boolean isEditable() {
		return !sectionHelper.isReadOnly();
	}

	@Override
	protected boolean canAttributeBeDefined(Configuration conf) {
		return sectionHelper.isReadOnly();
	}

	@Override
	protected boolean hasAttributeValue(Configuration conf) {
		return true;
	}
	
	@Override
	public boolean isEnabled() {
		 // Unlike isEditable, which only needs a writable section, enabling also requires the
		 // edited object to be an MdNode, so for a plain Configuration the control stays disabled.
		 if((!sectionHelper.isReadOnly())  && (sectionHelper.getEObject() instanceof MdNode)) {
				return true;
		 }
		 return false;
	}

}
