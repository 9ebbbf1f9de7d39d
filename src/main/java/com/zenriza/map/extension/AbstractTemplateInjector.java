/*
 * Base for injectors that turn a Template into injection or withdrawal descriptions on the
 * containers of a Map. The public description methods find the affected containers through
 * getModelObjectToModify, using the Map set by setContext. They then delegate each container to a
 * per-object overload. The extension definitions from the provider decide which added model
 * objects matter. They select the feature filters and, through validateTarget and validateLevels,
 * the object types and level codes that the tracker's filter accepts. The tracker is built once,
 * in the constructor.
 */
package com.zenriza.map.extension;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.IMapModelExtension;
import com.drarara.xdi.designer.core.capabilities.IMapModelExtensionDefinitionProvider;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;

public abstract class AbstractTemplateInjector implements IExtensionInjector<Template, Map> {

	private ICapability 				capability;
	private TemplateInjectionTracker 	tracker;
	private List<IMapModelExtension> 	extensions = new ArrayList<IMapModelExtension>();
	/**
	 * Starts empty and is held weakly, so getContext returns null until setContext is called and
	 * again once the Map is collected.
	 */
	private WeakReference<Map> 			context = new WeakReference<Map>(null);
	
	public AbstractTemplateInjector(ICapability capability, IMapModelExtensionDefinitionProvider extensionProvider) {
		this.capability = capability;
		// Extensions must be copied before createTracker, which reads them to build its filters. A
		// subclass override of createTracker runs before the subclass's own fields are
		// initialised.
		extensions.addAll(extensionProvider.getExtensionDefinition());
		tracker = createTracker();
	}
	
	public ICapability getCapability() {
		return capability;
	}
	
	public TemplateInjectionTracker getTracker() {
		return tracker;
	}
	
	/**
	 * True only when c refers to an MdNode whose level code is among the extension's level codes.
	 * A null c, a ref that is not an MdNode, or a node with no level gives false.
	 */
	protected boolean validateLevels(IMapModelExtension extension, IMetaData c) {
		if(c != null) {
			EObject ref = c.getRef();
			
			if(ref instanceof MdNode) {
				Level l = ((MdNode)ref).getLevel();
				
				if(l != null) {					
					for(String s : extension.getLvlCodes()) {
						if(s.equals(l.getCode())) {
							return true;
						}
					}
					return false;
				}
			}
			
		}
		return false;
	}
	
	protected boolean validateTarget(EObject targetObject, IMapModelExtension extension) {
		Class<?> targetClass = null;
		
		switch(extension.getTargetObjectType()) {
		case FIELD :
			targetClass = ILogicalField.class;
			break;
		case CONTAINER :
			targetClass = IContainer.class;
			break;
		}		

		// Metadata objects must also pass the level check; other objects of the right type pass on
		// type alone.
		if(targetClass.isInstance(targetObject)) {
			if(targetObject instanceof IMetaData) {
				if(validateLevels(extension, (IMetaData) targetObject)) {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public Collection<IInjectionDescription> createInjectionDescription(Template tpl) {
		List<IInjectionDescription> res = new ArrayList<IInjectionDescription>();
		// Needs setContext with a live Map first. A null context makes getModelObjectToModify
		// throw NullPointerException as soon as it looks up an id or a template.
		for (EObject o : getModelObjectToModify(tpl, getContext())) {
			res.addAll(createInjectionDescription(tpl, o));
		}
		return res;
	}

	@Override
	public Collection<IInjectionDescription> createWithdrawDescription(Template tpl) {
		List<IInjectionDescription> res = new ArrayList<IInjectionDescription>();
		for (EObject o : getModelObjectToModify(tpl, getContext())) {
			res.addAll(createWithdrawDescription(tpl, o));
		}
		return res;
	}
	
	/**
	 * ORs in one feature filter per extension according to its target type, so two extensions of
	 * the same type only repeat a filter. With no extensions the result is null.
	 */
	protected NotificationFilter createStructuralTrackerFilter() {
		NotificationFilter f = null;
		
		for(IMapModelExtension ext : extensions) {
			
			NotificationFilter featuresFilter = null;
			
			switch(ext.getTargetObjectType()) {
			case CONTAINER :
				featuresFilter = 
							NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Query())
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Datastore()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Outliner()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Inliner()));
				break;
			case FIELD :
				featuresFilter = 
							NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Field())
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Field()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_Field()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_Field()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_InputField()))
							.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_OutputField()));
				break;
			}			
			
			if(featuresFilter != null) {
				if(f == null) {
					f = featuresFilter;
				} else {
					f = f.or(featuresFilter);
				}
			}
		}
		
		return f;
	}
	
	protected TemplateInjectionTracker createTracker() {

		NotificationFilter filter = new LvlNotificationFilter();
		
		NotificationFilter featuresFilter = createStructuralTrackerFilter();
		
		// A notification must both add a qualifying object and touch one of the structural
		// features.
		return new TemplateInjectionTracker(this, filter.and(featuresFilter));
	}
	
	@Override
	public Collection<EObject> getModelObjectToModify(Template trigger, EObject context) {
		
		// A set, so a container reached through several ids or templates is listed once; ids with
		// no container are skipped.
		Set<EObject> containers = new HashSet<EObject>();
		for(String s : trigger.getTargetId()) {
			IContainer c = ((Map)context).getContainer(s);
			if(c != null) {
				containers.add(c);
			}
		}
		
		if(trigger.getName().startsWith("L")) {  //$NON-NLS-1$
			// level update : target all associated containers of the template
			for(String s : trigger.getSourceId()) {
				IContainer c = ((Map)context).getContainer(s);
				if(c != null) {
					containers.add(c);
				}
			}
			return containers;
		} 
		
		// For any other template, each other L template that shares a target id adds its targets
		// and sources. The recursive call returns at the L branch, so it goes only one level deep.
		for(Template t : ((Map)context).getTemplate()) {
			if(t != trigger && t.getName().startsWith("L")) { //$NON-NLS-1$
				if(!Collections.disjoint(t.getTargetId(), trigger.getTargetId())) {
					containers.addAll(getModelObjectToModify(t, context));
				}
			}
		}
		return containers;
	}

	public void setContext(Map mapModel) {
		this.context = new WeakReference<Map>(mapModel);
	}
	
	protected Map getContext() {
		return context.get();
	}
	
	
	/**
	 * Accepts only ADD and ADD_MANY events. An added object qualifies when it is metadata on an
	 * MdNode that has a level, and at least one extension's validateTarget accepts it.
	 */
	class LvlNotificationFilter extends NotificationFilter.Custom {

		@Override
		public boolean matches(Notification notification) {
			
			List<Object> l = new ArrayList<Object>();		
			if(notification.getEventType() == Notification.ADD) {
				l.add(notification.getNewValue());
			} else 
			if(notification.getEventType() == Notification.ADD_MANY) {
				l.addAll((Collection)notification.getNewValue());
			}
			
			for(Object o : l) {
				if(o instanceof IMetaData) {
					EObject ref = ((IMetaData)o).getRef();
					if(ref instanceof MdNode) {
						Level lvl = ((MdNode)ref).getLevel();
						if(lvl != null) {
							for(IMapModelExtension ext : extensions) {
								if(validateTarget((EObject) o, ext)) {
									return true;
								}
							}
						}
					}
				}
			}
			return false;
		}
	}

}
