/*
 * Applies a batch of extension injection descriptions to the item properties of model items as a
 * recorded command. doExecute first repairs orphaned properties from the replacement map. Then,
 * for each description, it either deletes the named property or finds it, revives it from the
 * owner's old properties, or creates it, and attaches the descriptor adapted from the description.
 * Properties that had no descriptor and were given none are removed afterwards. An exception from
 * either phase is printed and swallowed, so the command still completes.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.extension.IExtensionInjector;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.zenriza.map.impl.ItemPropertyImpl;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class PropertyInjectionCommand extends AbstractInjectionCommand {
	
	public PropertyInjectionCommand(TransactionalEditingDomain domain, Collection<IExtensionInjector.IInjectionDescription> descriptions, Map<ItemProperty, MapModelItem> orphansTriggerReplacement) {
		super(domain, descriptions);
		this.orphansTriggerReplacement=orphansTriggerReplacement;
	}

	/**
	 * Maps each orphaned property to the item that replaces its trigger; a null value means there
	 * is no replacement and the property is dropped from its owner.
	 */
	private Map<ItemProperty, MapModelItem> orphansTriggerReplacement;

	@Override
	protected void doExecute() {
		try {
			// A failure while factorising is printed, and the property phase still runs.
			factoriseDescriptions();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		try {
			List<ItemProperty> withoutDescription=new ArrayList<>();
			for (ItemProperty p : orphansTriggerReplacement.keySet()) {
				if (orphansTriggerReplacement.get(p)==null) {
					if (p.eContainer()!=null) {
						((MapModelItem) p.eContainer()).getProperty().remove(p);
					}
				}else {
					p.setTriggerRef(orphansTriggerReplacement.get(p));
				}
				// Properties without a descriptor at this point are remembered and removed at the
				// end, unless a description below gives them one.
				if (p.getDescriptor()==null) {
					withoutDescription.add(p);
				}
			}
			List<ItemProperty> oldies=new ArrayList<>();
			for (IExtensionInjector.IInjectionDescription d : getDescriptors()) {
				oldies.addAll(d.getOwner().getOldProperty());
				if (d.isDeletion()) {
					MapModelItem owner=d.getOwner();
					ItemProperty p=owner.getProperty(d.getCreatedObjectIdentifier(), d.getTrigger());
					if (p!=null) {
						owner.getProperty().remove(p);
						// A deleted property is kept in the owner's old list only while its
						// trigger still lives in a resource, so a later matching description can
						// revive it.
						if (p.getTriggerRef()!=null && p.getTriggerRef().eResource()!=null) {
							owner.getOldProperty().add(p);
						}
						IPropertyDescriptor propDesc=d.getAdapter(IPropertyDescriptor.class);
						((ItemPropertyImpl)p).setDescriptor(propDesc);
					}
				} else {

					MapModelItem owner=d.getOwner();
					ItemProperty p=owner.getProperty(d.getCreatedObjectIdentifier(), d.getTrigger());
					if (p==null) {
						for (ItemProperty old : owner.getOldProperty()) {
							// An old property is revived only when the trigger is the same object
							// and both the name text and the trigger info are equal. The loop
							// breaks right after removing it, so iteration does not continue over
							// the list it just changed.
							if (old.getTriggerRef()==d.getTrigger() && old.getName().toString().equals(d.getCreatedObjectIdentifier())) {
								if (old.getTriggerInfo()!=null && old.getTriggerInfo().equals(d.getTriggerInfo())) {
									p=old;
									owner.getOldProperty().remove(old);
									owner.getProperty().add(p);
									break;
								}
							}
						}
					}
					if (p==null) {
						p=MapFactory.eINSTANCE.createItemProperty();
						p.setName(new QName(d.getCreatedObjectIdentifier()));
						p.setValue(d.getDefaultValue());
						p.setTriggerInfo(d.getTriggerInfo());
						p.setTriggerRef(d.getTrigger());
						owner.getProperty().add(p);
					}else {
						if (p.getDescriptor()==null) {
							IPropertyDescriptor propDesc=d.getAdapter(IPropertyDescriptor.class);
							((ItemPropertyImpl)p).setDescriptor(propDesc);
						}
						if (p.getTriggerInfo()==null) {
							p.setTriggerInfo(d.getTriggerInfo());
						}
					}
					// The descriptor is set on every non-deletion path, so each injected property
					// ends with the description's adapter, overriding whatever the branch above
					// set.
					IPropertyDescriptor propDesc=d.getAdapter(IPropertyDescriptor.class);
					((ItemPropertyImpl)p).setDescriptor(propDesc);
				}
			}
			for (ItemProperty p : withoutDescription) {
				// Checked again because the injections above may have given the property a
				// descriptor, and a property already removed from its owner has no container.
				if (p.getDescriptor()==null && p.eContainer()!=null) {
					((MapModelItem) p.eContainer()).getProperty().remove(p);
				}
			}
			
			
			ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
			for(ItemProperty p : oldies) {
				boolean remove=false;
				
				if (p.getTriggerRef()==null || p.getTriggerRef().eIsProxy() || p.getTriggerRef().eResource()==null) {
					remove=true;
				} else {
					remove=true;
					if (cache!=null) {
						String s = p.getTriggerInfo();
						String fileID = CacheHelper.extractFileID(s);
						if (fileID != null) {
							URI fileURI = cache.findResourceURIByFileId(fileID);
							if (fileURI != null) {
								ICacheService.SourceState st = cache.getSourceState(fileURI);
								if (st.sourceExists())
									remove=false;
							}
						}
					}
						
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

}
