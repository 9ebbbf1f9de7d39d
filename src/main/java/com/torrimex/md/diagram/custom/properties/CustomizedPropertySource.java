/*
 * Adapts an EMF property sheet source so that Configuration objects can show and edit properties
 * that have no EMF feature of their own. Descriptors that report a real feature use the inherited
 * EMF read and write path. All other properties are resolved through the node's Level to a
 * Property and stored in an Attribute child, in exactly one of five features chosen by the
 * property's type, boundedness and key-value flag. Writes run as commands on the editing domain's
 * command stack. Reads fall back from the node to its owning and parent metadata nodes, and then
 * to evaluated or static defaults.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.engine.objects.data.baseobjects.SemaphoreManagerI;
import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.engine.common.exceptions.OtherExceptionI;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.ui.provider.PropertySource;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class CustomizedPropertySource extends PropertySource {
	/**
	 * Every command built here is executed on this domain's stack; the two-argument constructor
	 * derives it from the edited object.
	 */
	private EditingDomain editingDomain;
	private IPropertySource propertySource;
	
	public CustomizedPropertySource(Object object, IItemPropertySource itemPropertySource, EditingDomain editingDomain) {
		super(object, itemPropertySource);
		this.editingDomain = editingDomain;
	}
	
	public CustomizedPropertySource(Object object, IItemPropertySource itemPropertySource) {
		super(object, itemPropertySource);
        this.editingDomain = TransactionUtil.getEditingDomain(object);
	}

	@Override
	protected IPropertyDescriptor createPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
		// Every descriptor is wrapped, bound to the same object, so the property sheet always sees
		// the customized descriptor type.
		return new CustomizedPropertyDescriptor(object, itemPropertyDescriptor);
	}

	@Override
	public Object getEditableValue() {
		return super.getEditableValue();
	}

	public void setPropertyValue(Object propertyId, Object value) {
		IItemPropertyDescriptor ipd = null; 
		ipd = itemPropertySource.getPropertyDescriptor(object, propertyId);
		
		// Descriptors with no feature are dynamic properties, and the object is then assumed to be
		// a Configuration.
		if (ipd.getFeature(object) != null){
			super.setPropertyValue(propertyId, value);		
		} else {
			Configuration node = (Configuration)object;
			// The descriptor's description text carries the property code, which is used both for
			// the attribute lookup and for the Level lookup.
			String code = ipd.getDescription(object);
			Attribute attr = node.findAttributeByCode(code);
			Property prop = Util.getPropertyByCode(node.getLevel(), code);
			
			if (attr == null){
				// Creation runs as its own command before the set command, so a new attribute and
				// its first value are two separate entries on the command stack.
				attr = createAttribute(editingDomain, node, prop.getFullCode());
			}
			
			if (prop.getType().equals(PropertyType.PASSWORD)){
				// A null or empty password is stored as null rather than passed to setSemaphore,
				// so clearing the field removes the stored value.
				if ((value != null) && !value.toString().isEmpty()){
					try{
						SemaphoreManagerI semaphoreManager = new SemaphoreManagerI();
						semaphoreManager.getIsSemaphore("Incorrect Semaphore");
						String encrypt = semaphoreManager.setSemaphore(true, (String)value);
						value = encrypt;
					} catch(OtherExceptionI e)
					{
						e.printStackTrace();
					}
				} else {
					value = null;
				}
			} 
			else if (prop.getType().equals(PropertyType.BOOLEAN)) {
				// Matches by identity against the canonical Boolean constants: Boolean.TRUE
				// becomes "true", Boolean.FALSE becomes "false", and anything else, including a
				// string, becomes null.
				value = value == (Object)Boolean.TRUE  ? "true" :
		                value == (Object)Boolean.FALSE ? "false": 
		                null;        
	        }
	
			// Feature choice: a bounded reference goes to Ref and another bounded value to Value;
			// an unbounded reference goes to Refs even when it is key-value, an unbounded
			// key-value to ValueEntry, and the rest to Values.
			if (!prop.isUnbounded()){
				if (prop.getType().equals(PropertyType.REFERENCE)){
					setAttribute(attr, MdPackage.eINSTANCE.getAttribute_Ref(), value);	
				} else {
					setAttribute(attr, MdPackage.eINSTANCE.getAttribute_Value(), value);
				}
			} else {
				if (prop.getType().equals(PropertyType.REFERENCE)){
					setAttribute(attr, MdPackage.eINSTANCE.getAttribute_Refs(), value);
				} else if (prop.isKeyValue()){
					setAttribute(attr, MdPackage.eINSTANCE.getAttribute_ValueEntry(), value);
				} else {
					setAttribute(attr, MdPackage.eINSTANCE.getAttribute_Values(), value);
				}
			}
		}
	}
	
	/**
	 * Resets every other feature that currently holds data, then sets the target, so afterwards at
	 * most one of the five features is populated. For example, an attribute holding Value "x"
	 * being set on Values yields Set Value to null, then Set Values. Lists are cleared with an
	 * empty list and the map with a new BasicEMap.
	 */
	private Command setAttributeCommand(EditingDomain editingDomain, Attribute attr, EStructuralFeature feature, Object value) {
		CompoundCommand cc = new CompoundCommand(Messages.customizedPropertySource);
		
		// remove Value if necessary
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Value()) && attr.getValue() != null)
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Value(), null));
		
		// remove Ref if necessary
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Ref()) && attr.getRef() != null)
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Ref(), null));
		
		// remove Refs if necessary
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Refs()) && attr.getRefs() != null && !attr.getRefs().isEmpty())
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Refs(), Collections.EMPTY_LIST));
		
		// remove Values if necessary
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_Values()) && attr.getValues() != null && !attr.getValues().isEmpty())
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_Values(), Collections.EMPTY_LIST));
		
		
		// remove valueEntry if necessary
		if (!feature.equals(MdPackage.eINSTANCE.getAttribute_ValueEntry()) && attr.getValueEntry() != null && !attr.getValueEntry().isEmpty())
			cc.append(SetCommand.create(editingDomain, attr, MdPackage.eINSTANCE.getAttribute_ValueEntry(), new BasicEMap()));
		
		// append our command
		cc.append(new SetCommand(editingDomain, attr, feature, value));
		
		return cc;
	}
	
	private void setAttribute(Attribute attr, EStructuralFeature feature, Object value) {
		// The tech property is updated directly, outside the command, so it is not part of what
		// the command stack records.
		attr.getTechProperty().setValue(value);
		Command cmd = setAttributeCommand(editingDomain, attr, feature, value);
		editingDomain.getCommandStack().execute(cmd);
	}
	
	/**
	 * The code is set as defType before insertion, so the attribute enters the Configuration's
	 * attribute containment already identified; the same instance is returned for the caller to
	 * fill.
	 */
	public static Attribute createAttribute(EditingDomain editingDomain, Configuration node, String code) {
		Attribute attr = MdFactory.eINSTANCE.createAttribute();
		attr.setDefType(code);
		CreateChildCommand ccc = new CreateChildCommand(editingDomain, node, MdPackage.Literals.CONFIGURATION__ATTRIBUTE, attr, null);
		editingDomain.getCommandStack().execute(ccc);
		return attr; 
	}
	
	@Override
	public Object getPropertyValue(Object propertyId) {
		IItemPropertyDescriptor ipd = null;
		Object ret = null;
		if (propertySource!=null){
			ret = propertySource.getPropertyValue(propertyId);
		}
		
		if (itemPropertySource != null && propertyId != null){
			ipd = itemPropertySource.getPropertyDescriptor(object, propertyId);
			if (ipd.getFeature(object) != null){
				ret = super.getPropertyValue(propertyId);
				return (propertyId.equals("name") && ret == null) ? "" : ret;
			} else {
				Configuration node = (Configuration)object;
				Level level = node.getLevel();
				// Here the property id is matched as a display name, whereas setPropertyValue keys
				// by the descriptor's description.
				Property prop = Util.getPropertyByDisplayName(level, (String)propertyId);
				final Object result = getValue(node, prop); 
				if (result!=null) {
					return result;
				} else {
					return new String("");
				}
			}
		} else {
			return new String("");
		}
	}	
				
	/**
	 * Resolution order: the node's own attribute, then the containing MdNode (when the node is not
	 * itself an MdNode), then the MdNode referenced by a sub-metadata child file. For example,
	 * Configuration "Prod" in MdNode A, where A is a child file of B, looks in Prod, then A, then
	 * B.
	 */
	public static Object getValue(final Configuration node, final Property prop) {		
		if (prop == null){
			return null;
		}
		try {
			// An MdNode evaluates defaults under "Default"; any other Configuration evaluates them
			// under its own name.
			String confName = "Default";

			MdNode mdNode = null;
			if (node instanceof MdNode) {
				mdNode = (MdNode)node;
			} else if (node instanceof Configuration) {
				confName = node.getName();
				mdNode = (MdNode)node.eContainer();			
			}
			
			MdNode parentMd = null;
			if (mdNode.isSubMetaDataChildFile()) {
				parentMd = (MdNode)mdNode.getRef(); 
			}
	
			// fall back to the owning metadata node, then to the parent metadata
			Attribute att = node.findAttributeByCode(prop.getFullCode());
			// Skipped when the node is the MdNode itself, which would only repeat the same lookup.
			if ((att == null || !att.hasValue(prop)) && !(node instanceof MdNode)) {
				att = mdNode.findAttributeByCode(prop.getFullCode());
			}
			if ((att == null || !att.hasValue(prop)) && parentMd != null) {
				att = parentMd.findAttributeByCode(prop.getFullCode());
			}
			
			final PropertyType type = prop.getType();
			Object value = prop.getValue(att != null ? att.getValue() : null);
			// Defaults apply only when the stored value is null or "" and the property allows
			// defaults.
			if ((value == null || value.equals("")) && prop.supportDefaultValue()) {
				String defaultValue = null;
				final IEvaluationConfigurationService confService = E4InjectorHelper.getService(IEvaluationConfigurationService.class);
	
				// The service's current configuration is saved and restored in finally, so the
				// switch made for evaluation never outlives this call even if evaluate throws.
				final String currConf = confService.getCurrentConfigurationName();	
				try{
					confService.setCurrentConfigurationName(confName, false);
					
					if(prop.getMdDefaultXpath() != null && !prop.getMdDefaultXpath().trim().isEmpty()){
						final String evaluatedValue = node.evaluate(prop.getMdDefaultXpath());
						if(evaluatedValue != null){
							defaultValue = evaluatedValue;
						}
					}
				} catch(Throwable t){
					t.printStackTrace();
				}
				finally{
					confService.setCurrentConfigurationName(currConf, false);
				}			
	
				// A null or empty XPath result falls back to the property's static default.
				if(defaultValue == null || defaultValue.isEmpty()){
					defaultValue = prop.getDefault();
				}
				if(prop.getType() == PropertyType.BOOLEAN){
					return defaultValue.equals("true") ? (Object)Boolean.TRUE : 
						defaultValue.equals("false")? (Object)Boolean.FALSE: 
						null;					

				}else {
					return defaultValue;
				}
			} else {
				// Booleans are stored as the strings "true" and "false" written by
				// setPropertyValue; any other content reads as null.
				if (prop.getType().equals(PropertyType.BOOLEAN)){
					return (value != null && value.equals("true")) ? (Object)Boolean.TRUE : 
						(value != null && value.equals("false")) ? (Object)Boolean.FALSE : 
						null;
				}
				// Unbounded properties return the attribute's own collection, or an empty
				// placeholder when no attribute exists; only a non-reference key-value property
				// gets an empty map.
				if (prop.isUnbounded()){
					if (prop.getType().equals(PropertyType.REFERENCE)){					
						if (prop.isKeyValue()){
							return att == null ? Collections.EMPTY_LIST : att.getValueEntry();
						} else {
							return att == null ? Collections.EMPTY_LIST : att.getRefs();
						}
					} else {
						if (prop.isKeyValue()){
							return att == null ? new BasicEMap() : att.getValueEntry();
						} else {
							return att == null ? Collections.EMPTY_LIST : att.getValues();
						}
					}
				} else {
					if (prop.getType().equals(PropertyType.REFERENCE)){
						if (att != null) {
							// Delivery is switched off while the reference is read and then
							// restored to its earlier setting, so adapters get no notifications
							// raised by the read.
							boolean deliver = att.eDeliver();
							try {
								att.eSetDeliver(false);
								return att.getRef();
							} finally {
								att.eSetDeliver(deliver);
							}
						} else
						return null;
					} else {
						if (att == null || value == null){
							return null;
						} else {
							if (type == PropertyType.PASSWORD){
								try{
									SemaphoreManagerI semaphoreManager = new SemaphoreManagerI();
									semaphoreManager.getIsSemaphore("Incorrect Semaphore");
									// Decodes the attribute's raw value, not the converted one; if
									// decoding throws, control falls to the final return of the
									// converted value.
									String decrypt = semaphoreManager.getStringAsciiInfo(att.getValue());
									return decrypt;
								} catch(Exception ex)
								{
								}
							} else {
								return value;
							}
						}
					}
				}
				return value;
			}
		} catch (Exception ex){
			ex.printStackTrace();
			return null;
		}
		
	}
}
