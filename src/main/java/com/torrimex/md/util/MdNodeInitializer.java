/*
 * Adds missing attributes to metadata nodes and configurations from the property definitions of
 * their level. The level is found in the Tech that contains the context's level, keyed by the
 * target's defType. When the target has a transactional editing domain, new attributes are
 * collected and added through one AddCommand on its command stack, so the change can be undone;
 * without a domain they go straight into the attribute list. Exceptions are logged under
 * Messages.MdNodeInitializer_attributeInitialValue, not rethrown.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.Tech;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.service.log.LogService;

public class MdNodeInitializer {
	/**
	 * With no domain, initializeCommand already modifies the node and returns null, so nothing is
	 * executed.
	 */
	public static void initialize(MdNode mdNode, Configuration context) {
		
		try {
			EditingDomain domain = TransactionUtil.getEditingDomain(mdNode);
			Command cmd = initializeCommand(domain, mdNode, context);
			if (cmd != null) {
				domain.getCommandStack().execute(cmd);
			}
				
		} catch (Exception ex) {
			E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(Messages.MdNodeInitializer_attributeInitialValue, ex); 
		}
	}
	
	/**
	 * Only properties with a non-empty initial value are handled. New attributes get defType
	 * "levelCode.propertyCode", e.g. level "TBL" and property "name" give "TBL.name". An unbounded
	 * property gets the initial value as its single list entry.
	 */
	public static  Command  initializeCommand(EditingDomain domain, MdNode mdNode, Configuration context) {
	
			Level lvl = ((Tech)context.getLevel().eContainer()).getLevel(mdNode.getDefType());
			List<Attribute> toAdd = new ArrayList<Attribute>();
			for(Property p:lvl.getAttribute()) {
				if(p.getInitialValue() != null && ! p.getInitialValue().isEmpty() ) {
					Attribute att = mdNode.getAttributeByShortCode(p.getCode());
					if(att == null) {
						att = MdFactoryHelper.createAttribute(new StringBuilder(String.valueOf( lvl.getCode())).append(".").append(p.getCode()).toString());
						if(p.isUnbounded()) {
							att.getValues().add(p.getInitialValue());
						}else {
							att.setValue(p.getInitialValue());
						}
					}
					if(domain == null) {
						mdNode.getAttribute().add(att);
					}else {
						toAdd.add(att);
					}
				}
			}
			if(!toAdd.isEmpty()) {
				return new AddCommand(domain, mdNode,MdPackage.eINSTANCE.getConfiguration_Attribute(),	toAdd);
			}
			return null;
	}
	/**
	 * defType is looked up as a property code of the target's level. Branches, in order:
	 * properties supporting defaults, plain configurations, nodes that are sub-metadata child
	 * files, then other nodes.
	 */
	public static void initialize(String defType, Configuration mdNode, Configuration context) {
		
		try {
			Level lvl = ((Tech)context.getLevel().eContainer()).getLevel(mdNode.getDefType());
			List<Attribute> toAdd = new ArrayList<Attribute>();
			EditingDomain domain = TransactionUtil.getEditingDomain(mdNode);
			Property p = lvl.getAttributeByCode(defType);
			if(p != null) {
				Attribute att = null;
				if(p.supportDefaultValue()) {
					att = mdNode.getAttributeByShortCode(p.getCode());
					if(att == null) {					
							Object defaultVal= null;
							try {
								// A node is evaluated with a null configuration name, which
								// matches its unnamed configuration; a configuration uses its
								// container node and its own name.
								defaultVal = MdAttributeReader.evaluateDefaultValue(p.getCode(),(MdNode) (mdNode instanceof  MdNode ? mdNode: mdNode.eContainer()), mdNode instanceof  MdNode ? null : mdNode.getName()) ;
							}catch(Exception ex) {
							} 
							// A missing or failed default becomes "", so this branch always
							// creates an attribute when none exists.
							if(defaultVal == null) {
								defaultVal = "";
							}
							if(defaultVal != null) {
								att = MdFactoryHelper.createAttribute(new StringBuilder(String.valueOf(lvl.getCode())).append(".").append(p.getCode()).toString());
								att.setValue(defaultVal.toString());
							}
					}
				}else if(mdNode.eClass()== MdPackage.eINSTANCE.getConfiguration()) {
					att = mdNode.getAttributeByShortCode(p.getCode());
					// The value is sought in the configuration, then its container node, then the
					// container's ref node for sub-metadata child files. A found attribute is
					// copied with a fresh UUID so the source keeps its own.
					if(att == null || !att.hasValue(p)) {
						att = ((MdNode) mdNode.eContainer()).getAttributeByShortCode(p.getCode());
						if((att == null || !att.hasValue(p)) && ((MdNode) mdNode.eContainer()).isSubMetaDataChildFile() ) {
							att = ((MdNode)((MdNode) mdNode.eContainer()).getRef()).getAttributeByShortCode(p.getCode());
						}
						if(att != null) {
							att = (Attribute)EcoreUtil.copy(att);
							att.setId(EcoreUtil.generateUUID());
						}else {
							att = MdFactoryHelper.createAttribute(new StringBuilder(String.valueOf(lvl.getCode())).append(".").append(p.getCode()).toString());
						}
						// An attribute still without value gets a placeholder: booleans take the
						// container's value or "false", other single values "newValue", and
						// unbounded ones a "newValue" entry.
						if(! att.hasValue(p)) {
							if(!p.isUnbounded()) {
								if(mdNode.eClass()== MdPackage.eINSTANCE.getConfiguration()) {
									if(p.getType() == PropertyType.BOOLEAN) {
										final Attribute aa = ((MdNode) mdNode.eContainer()).getAttributeByShortCode(p.getCode());
										if(aa == null) {
											att.setValue("false");
										}else {
											att.setValue(aa.getValue());
										}
									}else {
										att.setValue("newValue");
									}
								}else {
									att.setValue("newValue");
								}
							}else {
								att.getValues().add("newValue");
							}
						}
					}
				}else if(mdNode instanceof  MdNode && ((MdNode) mdNode).isSubMetaDataChildFile()) {
					att = ((MdNode)((MdNode) mdNode).getRef()).getAttributeByShortCode(p.getCode());
					if(att == null ) {
						att = MdFactoryHelper.createAttribute(new StringBuilder(String.valueOf(lvl.getCode())).append(".").append(p.getCode()).toString());
						if(!p.isUnbounded()) {
							att.setValue("newValue");
						}else {
							att.getValues().add("newValue");
						}
					}else {
						att = (Attribute)EcoreUtil.copy(att);
						att.setId(EcoreUtil.generateUUID());
						if(! att.hasValue(p)) {
							if(!p.isUnbounded()) {
								att.setValue("newValue");
							}else {
								att.getValues().add("newValue");
							}
						}
					}
				}else if(mdNode instanceof  MdNode) {
					att = ((MdNode) mdNode).getAttributeByShortCode(p.getCode());
					if(att == null) {
						att = MdFactoryHelper.createAttribute(new StringBuilder(String.valueOf(lvl.getCode())).append(".").append(p.getCode()).toString());
						if(!p.isUnbounded() && p.getType() != PropertyType.REFERENCE) {
							if(p.getType() == PropertyType.BOOLEAN) {
								att.setValue("false");
							}else {
								att.setValue("");
							}
						}
					}
				}
				if(att != null) {	
					if(domain == null) {
						mdNode.getAttribute().add(att);
					}else {
						toAdd.add(att);
					}
				}
			}
			
			// toAdd is filled only when a domain exists, so the command stack is used only then.
			if(!toAdd.isEmpty()) {
				domain.getCommandStack().execute(new AddCommand(domain, mdNode,MdPackage.eINSTANCE.getConfiguration_Attribute(),	toAdd));
			}	
				
		} catch (Exception ex) {
			E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(Messages.MdNodeInitializer_attributeInitialValue, ex); 
		}
	}
}
