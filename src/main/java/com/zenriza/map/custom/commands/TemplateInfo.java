/*
 * Holds a template's description, criteria, target connection and source and target container
 * lists before they are written onto a model template. initTemplate copies these values into the
 * template's reference and, for names starting with 'L', picks the load set with exactly the same
 * containers. refreshSrcTrgAlias rebuilds the template's source and target id lists from its
 * reference and reports the difference as one notification. The map given at construction supplies
 * the load sets that both methods search.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.IContainer;
import com.zenriza.map.IMap;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefPackage;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.osgi.service.log.LogService;

public class TemplateInfo {
	
	/**
	 * Joins each source alias with a leading underscore, so aliases A and B give "_A_B", and
	 * compares these keys as strings; infos with the same source aliases in the same order compare
	 * equal.
	 */
	public static class TemplateInfoComparator implements Comparator<TemplateInfo> {

		@Override
		public int compare(TemplateInfo o1, TemplateInfo o2) {
			StringBuffer s1 = new StringBuffer();
			for(IContainer c : o1.getRef() ) {
				s1.append("_" + c.getAlias());
			}
			StringBuffer s2 = new StringBuffer();
			for(IContainer c : o2.getRef() ) {
				s2.append("_" + c.getAlias());
			}
			return s1.toString().compareTo(s2.toString());
		}
		
	}
	
	/**
	 * Orders containers by the string form of their alias; order() uses it to sort both lists.
	 */
	private class ContainerComparator implements Comparator<IContainer>{

		@Override
		public int compare(IContainer o1, IContainer o2) {
			return o1.getAlias().toString().compareTo(o2.getAlias().toString());
		}
	}

	
	TemplateInfo(Map mapModel) {
		ref=new ArrayList<IContainer>();
		targetRef=new ArrayList<IContainer>();
		this.map=mapModel;
	}
	private String description;
	private String name;
	private String nodeCode;
	private String templateCriteria;
	private String targetConnection;
	private List<IContainer> ref;
	private List<IContainer> targetRef;
	private IMetaDataInformationsProvider.EvaluationLocation trgConnectionEvaluationMode;

	private Map map;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNodeCode() {
		return nodeCode;
	}

	public void setNodeCode(String nodeCode) {
		this.nodeCode = nodeCode;
	}

	public String getTemplateCriteria() {
		return templateCriteria;
	}

	public void setTemplateCriteria(String templateCriteria) {
		this.templateCriteria = templateCriteria;
	}

	public String getTargetConnection() {
		return targetConnection;
	}

	public void setTargetConnection(String targetConnection,
			IMetaDataInformationsProvider.EvaluationLocation trgEvaluationMode) {
		this.targetConnection = targetConnection;
		this.trgConnectionEvaluationMode=trgEvaluationMode;
	}

	public List<IContainer> getRef() {
		return ref;
	}

	public List<IContainer> getTargetRef() {
		return targetRef;
	}
	
	
	
	public void initTemplate(Template t) {
		
		if (t.getName()==null) {
			t.setName(getName());
		}

		RLoadSet load=null;
		for (RLoadSet l : map.getMapReference().getLoadSet()) {
			// A load set is chosen only when the name starts with 'L' and the set holds exactly
			// the containers of ref, checked by containment both ways. The name must be non-empty
			// here or charAt throws.
			if (getName().charAt(0)=='L' && l.getContainer().containsAll(getRef()) && getRef().containsAll(l.getContainer())) {
				load=l;
				break;
			}
		}
		
		RTemplate ref=t.getMapReference();
		// With delivery off, the load, description, criteria and ref changes raise no
		// notifications; delivery is switched back on only for the single notification below.
		ref.eSetDeliver(false);
		if (ref.getLoad()!=load)
			ref.setLoad(load);
		
		ref.setDescription(getDescription());
		ref.setNodeCode(getNodeCode());
		ref.setTemplateCriteria(getTemplateCriteria());
		
		// Entries no longer in the info are dropped before the info's entries are appended.
		ref.getRef().retainAll(getRef());
		ref.getRef().addAll(getRef());
		
		ref.eSetDeliver(false);
		ref.getTargetRef().retainAll(getTargetRef());
		ref.getTargetRef().addAll(getTargetRef());
		
			ref.eSetDeliver(true);
			// Listeners get one ADD_MANY notification carrying the whole target list instead of
			// one per change.
			ref.eNotify(new ENotificationImpl((InternalEObject) ref, Notification.ADD_MANY,
					RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, ref.getTargetRef()));

	}

	public void order() {
		Collections.sort(ref, new ContainerComparator());
		Collections.sort(targetRef, new ContainerComparator());
	}
	/**
	 * Built from targetRef on the first call and then cached, so later changes to targetRef,
	 * including sorting by order(), do not show in the array.
	 */
	IContainer[] targetRefArray=null;

	public IContainer[] getTargetRefArray() {
		if (targetRefArray==null) {
			targetRefArray=targetRef.toArray(new IContainer[targetRef.size()]);
		}
		return targetRefArray;
	}

	/**
	 * Returns null when current is null, when it has no reference, or when no id was added or
	 * removed.
	 */
	public Notification refreshSrcTrgAlias(Template current) {

		if(current!=null){
			// The saved delivery flag is restored in the finally block, so the template's delivery
			// state is unchanged even if the rebuild throws.
			boolean oldDevliver=((EObjectImpl)current).eDeliver();
			List<String> added=new ArrayList<String>(); 
			List<String> removed=new ArrayList<String>();
			List<String> old=new ArrayList<String>();
			try{
				current.eSetDeliver(false);
				RTemplate r=current.getMapReference();
				if(r!=null){
					RLoadSet load=r.getLoad();
					// Old ids gather both the previous target and source ids, so an id that moves
					// between the two lists counts as neither added nor removed.
					old.addAll(current.getTargetId());
					if(load!=null){
						// A load set no longer held by a container is replaced by the map's load
						// set with exactly the same containers, matched as in initTemplate but
						// without the 'L' check; if none matches, the detached set is kept.
						if(load.eContainer()==null){
							for(RLoadSet l : map.getMapReference().getLoadSet()){
								if(l.getContainer().containsAll(getRef()) && getRef().containsAll(l.getContainer())){
									load=l;
									r.setLoad(load);
									break;
								}
							}	
						}					
						
						old.addAll(current.getSourceId());
						current.getSourceId().clear();
						for(IContainer c : load.getContainer()){
							current.getSourceId().add(c.getId());
							if(!old.contains(c.getId())){
								added.add(c.getId());
							}
						}

					}
					current.getTargetId().clear();
					for(IContainer c : r.getTargetRef()){
						current.getTargetId().add(c.getId());
						if(!old.contains(c.getId())){
							added.add(c.getId());
						}
					}
					// With old targets {a}, old sources {b}, new sources {b} and new targets {c},
					// added is [c] and removed is {a,b} minus {b} minus {c}, giving [a].
					removed.addAll(old);
					removed.removeAll(current.getSourceId());
					removed.removeAll(current.getTargetId());
				}						
			}
			catch (Exception ex){
				// A failure is logged with the template's name, and whatever was added or removed
				// before it is still reported.
				E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.map").error(com.zenriza.map.messages.Messages.UpdateInstanceCommand_2 +current.getName() +com.zenriza.map.messages.Messages.UpdateInstanceCommand_3, ex);// $NON-NLS-1$
			}
			finally {
				current.eSetDeliver(oldDevliver);				
			}
			if(!added.isEmpty() || !removed.isEmpty()){
				
				// The removed ids become the old value and the added ids the new value, under the
				// custom template container-ref event type with no feature.
				return new ENotificationImpl((InternalEObject) current,
						IMap.NOTIFICATION_TEMPLATE_CONTAINER_REF, null, removed, added);
			}
		}
		return null;
	}
	public IMetaDataInformationsProvider.EvaluationLocation getTrgEvaluationMode() {
		return trgConnectionEvaluationMode;
	}
}
