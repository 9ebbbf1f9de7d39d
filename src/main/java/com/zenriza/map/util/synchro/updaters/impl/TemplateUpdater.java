package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.custom.commands.TemplateInfo;
import com.zenriza.map.custom.commands.UpdateInstanceCommand;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.osgi.service.log.LogService;

/**
 * Updater for template refs. Only updateAll does any work; update and updateAndDomainCommand leave
 * the ref unchanged.
 */
public class TemplateUpdater implements IRefItemUpdater<RTemplate> {

	@Override
	public void updateAll(RTemplate refItem) throws Exception {
		// The flag is set only when the name-based fallback in handleS18RC0 found a match, so
		// later passes skip the whole lookup.
		if (refItem.isHandledS18RC0()){
			return;
		}
		Template template = (Template) refItem.getDataModel();
		// RC0
		DedicatedUpdateInstanceCommand cmd = new DedicatedUpdateInstanceCommand(template,refItem);
		// Runs the command directly rather than through a command stack; doExecute does nothing
		// when the template or its container is null.
		cmd.doExecute();
		
	}

	@Override
	public void update(RTemplate refItem, EStructuralFeature feature)
			throws Exception {
		return;

	}

	@Override
	public Command updateAndDomainCommand(RTemplate refItem,
			EStructuralFeature feature) {
		return null;
	}
	/**
	 * Picks the lookup strategy from the map's internal version, then copies the found
	 * TemplateInfo into refItem. When nothing is found, the template is either removed or logged.
	 */
	private class DedicatedUpdateInstanceCommand extends UpdateInstanceCommand {
		private Template template;
		private RTemplate refItem;
		public DedicatedUpdateInstanceCommand(Template template,RTemplate ref) {
			super(null, (Map) template.eContainer());
			this.template = template;
			this.refItem = ref;
		}


		@Override
		protected void updateInstances() {
			TemplateInfo foundInfo = null;
			String mapModelInternalVersion = ((Map) template.eContainer()).getInternalVersion();
			if (mapModelInternalVersion == null) {
				// S17 & (S18.FIX0 ?) -> must check the resource to see if it's V1
				if (((IMapResource) template.eResource()).isS17Version()){
					foundInfo=handleS17();
				} else {
					// S18.FIX0 & RC0;
					// check if it comes from migration tool (V1 Model)
					AdditionalProperty p = ((Map) template.eContainer())
							.getAdditionalProperty("com.zenriza.map.helpers.semantic", "migration.tool");
					// The migration marker counts only when the property exists and its value is
					// non-null and non-empty.
					boolean comingFromMigrationTool = (p!= null && p.getValue() != null && !p
							.getValue().isEmpty());
					if (!comingFromMigrationTool) {
						foundInfo=handleS18RC0();
					} else {
						// load sets template from migration tool are also in the list of TemplateInfo !
						if (template.getName().startsWith("L")) return; // we don't do anything!
						// look for the mapping infos
						foundInfo = findMappingInfo(template); // S18.RC1 (since S18.RC0Comingfrom specific flag is null)
						if (foundInfo==null) {
							// S18.RC1
							foundInfo=handleS18RC1();
							if (foundInfo==null){
								// S18.RC0Comingfromaccurate
								foundInfo=handleS18RC0();
							}
						}
					}
				}
			} else { // has a mapModelInternalVersion
				// Versions are compared as exact strings; any value other than "1" or "2" goes to
				// the plain list lookup.
				if (mapModelInternalVersion.equals("1")) {
					// S18.RC0(label flag)
					foundInfo = handleS18RC0(); // update the refTemplate with MappingInfo from the Registry
				} else if (mapModelInternalVersion.equals("2")) {
					// S18.RC1
					foundInfo=handleS18RC1();
					if (foundInfo==null){
						// S18.RC0Comingfromaccurate
						foundInfo=handleS18RC0();
					}
				} else {
					// check in the list
					foundInfo = findMappingInfo(template);
					if (foundInfo==null){
						// S18.RC1
						foundInfo=handleS18RC1();
					}
				}
			}
			// update the model if we found something
			if (foundInfo!=null) {
				// findMappingInfo only looks the info up, so this block is the only place its
				// result reaches refItem. For the handle* results it repeats values they already
				// set.
				refItem.setDescription(foundInfo.getDescription());
				refItem.setNodeCode(foundInfo.getNodeCode()); // maybe we should forbid the change of this information...
				refItem.setTemplateCriteria(foundInfo.getTemplateCriteria());
				refItem.setLoad(findLoadSet(foundInfo));
				// Delivery is off so the problem removal and the targetRef edits fire no single
				// notifications; one ADD_MANY is sent once delivery is back on.
				refItem.eSetDeliver(false);
				if (!refItem.isVisibility()) {
					RProblem p = refItem.getProblem(RProblem.ERROR_TEMPLATE_NO_PROCESS);
					if (p!=null) {
						refItem.getProblem().remove(p);
					}
				}
				// retainAll first drops targets that are not in the found list, so entries already
				// present keep their place before the new ones are added.
				refItem.getTargetRef().retainAll(foundInfo.getTargetRef());
				refItem.getTargetRef().addAll(foundInfo.getTargetRef());
				refItem.eSetDeliver(true);
				refItem.eNotify(new ENotificationImpl((InternalEObject) refItem,
						Notification.ADD_MANY, RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, refItem.getTargetRef()));
				foundInfo.refreshSrcTrgAlias(template);
				// in this case we would need to create problem for template with no datastore...
				
			} else {
				// Only a template with no process and a name of L followed by a digit is
				// destroyed. For example, "L3_X" is removed, while "R1" or "L_X" is only logged.
				if (template.getProcess() == null
						&& template.getName().matches("L\\d+.*")) {
					// delete this template
					destroyTemplate();
				} else {
					// problem 
					LogService logService = E4InjectorHelper.getService(LogService.class);
					logService.getLogger("com.gmf.map").error(
							Messages.TemplateUpdater_2+template.getName()
									+ Messages.TemplateUpdater_3+template.eResource().getURI()+Messages.TemplateUpdater_4);
				}
			}
		}

		/**
		 * Removes the template from its map, decrements the map's error counter once per problem
		 * on refItem, then unsynchronizes its references. Any exception is printed and swallowed,
		 * so a failure can leave these steps partly done.
		 */
		private void destroyTemplate() {
			EObject map = template.eContainer();
			try {
				boolean deliver = map.eDeliver();
				try {
					map.eSetDeliver(false);
					// we remove the template from the model
					((Map) map).getTemplate().remove(template);
				} finally {
					// Restores the previous delivery state rather than forcing true, and does so
					// even if the removal throws.
					map.eSetDeliver(deliver);
				}
				// we need to remove all the error counter
				for (int i = 0; i < refItem.getProblem().size(); i++) {
					try {
						((Map) map).decrementErrorCounter();
					} catch (Exception e) {
						// not sure this information is really useful so don't
						// bother if something happen
						e.printStackTrace();
					}
				}
				// remove reference from the resolvers
				((IMapResource) map.eResource()).getReferenceSynchronizer()
						.unSynchronize(Collections.singletonList(template));

			} catch (Exception e1) {
				// damn free will here
				e1.printStackTrace();
			}
		}


		/**
		 * Tries an exact name match first, skipped for L names not yet handled. Then, once only,
		 * it tries a best-effort match for L names. Returns the match after copying it into the
		 * template and refItem, or null.
		 */
		private TemplateInfo handleS18RC0() {
			TemplateInfo matchingInstance=null;
			// check if not already updated
			if (template.getName().charAt(0) != 'L' || refItem.isHandledS18RC0()) {
				for (TemplateInfo instance: templates){
					if (template.getName().equals(instance.getName())) {
						matchingInstance = instance;
						break;
					}
				}			
			}

			// if nothing found do a 'best effort'
			if (matchingInstance == null && !refItem.isHandledS18RC0()) {
				// charAt(0) throws on an empty template name.
				if (template.getName().charAt(0) == 'L') {
					// splits at _ : L3_Speedy4
					int i = template.getName().indexOf("_");
					Integer num = null;
					String subName = null;
					try {
					if (i != -1) {
						// "L3_Speedy4" looks up "L2_Speedy4"; "L1_X" stays "L1_X"; "L5" with no
						// underscore stays "L5". parseInt throws NumberFormatException when the
						// text between L and the underscore is not a number.
						subName = "_" + template.getName().substring(i + 1);
						num = Integer
								.parseInt(template.getName().substring(1, i));
						if (num > 1) {
							num = num - 1;
						}
					} else {
						num = Integer
								.parseInt(template.getName().substring(1));
						subName="";
					}
					for (TemplateInfo instance: templates){
						if (instance.getName().equals("L" + num + subName)) {
							matchingInstance = instance;
							break;
						}
					}
					} catch (NumberFormatException e) {
						// no number after L: no best-effort match
					}
					if (matchingInstance!=null) {
						// Setting this flag makes updateAll return early next time and keeps this
						// fallback from running again.
						refItem.setIsHandledS18RC0(); // so we don't do the fallback next time
					}
				} else if (template.getName().charAt(0) == 'R'){
					// nothing to do
				} else {
					// L or R are not usual name...
					throw new RuntimeException(Messages.TemplateUpdater_9 + template.getName());
				}
			}
			// then update the root model for this template
			if (matchingInstance!=null) {
				// The rename is made with delivery off. In the fallback case it really changes the
				// name, for example "L3_Speedy4" becomes "L2_Speedy4".
				template.eSetDeliver(false);
				template.setName(matchingInstance.getName());
				template.eSetDeliver(true);
				refItem.setDescription(matchingInstance.getDescription());
				refItem.setNodeCode(matchingInstance.getNodeCode());
				refItem.setTemplateCriteria(matchingInstance.getTemplateCriteria());
				refItem.setLoad(findLoadSet(matchingInstance));
				refItem.eSetDeliver(false);
				if (!refItem.isVisibility()) {
					RProblem p = refItem.getProblem(RProblem.ERROR_TEMPLATE_NO_PROCESS);
					if (p!=null) {
						refItem.getProblem().remove(p);
					}
				}
				refItem.getTargetRef().retainAll(matchingInstance.getTargetRef());
				refItem.getTargetRef().addAll(matchingInstance.getTargetRef());
				refItem.eSetDeliver(true);
				refItem.eNotify(new ENotificationImpl((InternalEObject) refItem,
						Notification.ADD_MANY, RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, refItem.getTargetRef()));
				return matchingInstance;
			}
			return null;
		}

		/**
		 * Exact name match only, and no rename. Here setLoad runs with delivery off, so the load
		 * change sends no notification, unlike handleS18RC0.
		 */
		protected TemplateInfo handleS18RC1() {
			// TODO maybe add something to update the source/table in case of template renaming in the model (the mapping info was not recreated correctly...)
			for (TemplateInfo instance: templates){
				if (instance.getName().equals(template.getName())) {
					// then update the root model for this template
					refItem.setDescription(instance.getDescription());
					refItem.setNodeCode(instance.getNodeCode());
					refItem.setTemplateCriteria(instance.getTemplateCriteria());
					refItem.eSetDeliver(false);
					refItem.setLoad(findLoadSet(instance));
					if (!refItem.isVisibility()) {
						RProblem p = refItem.getProblem(RProblem.ERROR_TEMPLATE_NO_PROCESS);
						if (p!=null) {
							refItem.getProblem().remove(p);
						}
					}
					refItem.getTargetRef().retainAll(instance.getTargetRef());
					refItem.getTargetRef().addAll(instance.getTargetRef());
					refItem.eSetDeliver(true);
					refItem.eNotify(new ENotificationImpl((InternalEObject) refItem,
							Notification.ADD_MANY, RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, refItem.getTargetRef()));
					return instance;
				}
			}
			return null;
		}

		/**
		 * Only infos whose name starts with L get a load set, so other names clear the load. The
		 * first load set whose containers include all of inf's refs wins; an empty ref list
		 * matches the first load set.
		 */
		private RLoadSet findLoadSet(TemplateInfo inf) {
			RLoadSet load =null;
			if (inf.getName().charAt(0) == 'L') {
				for (RLoadSet l : ((Map) template.eContainer()).getMapReference().getLoadSet()) {
					if (l.getContainer().containsAll(inf.getRef())) {
						load = l;
						break;
					}
				}
			}
			return load;
		}

		/**
		 * Exact name match, so the rename writes back the same name.
		 */
		private TemplateInfo handleS17() {
			for (TemplateInfo instance: templates){
				if (instance.getName().equals(template.getName())) {
					// then update the root model for this template
					template.eSetDeliver(false);
					template.setName(instance.getName());
					template.eSetDeliver(true);
					refItem.setDescription(instance.getDescription());
					refItem.setNodeCode(instance.getNodeCode());
					refItem.setTemplateCriteria(instance.getTemplateCriteria());
					refItem.eSetDeliver(false);
					refItem.setLoad(findLoadSet(instance));
					if (!refItem.isVisibility()) {
						RProblem p = refItem.getProblem(RProblem.ERROR_TEMPLATE_NO_PROCESS);
						if (p!=null) {
							refItem.getProblem().remove(p);
						}
					}
					refItem.getTargetRef().retainAll(instance.getTargetRef());
					refItem.getTargetRef().addAll(instance.getTargetRef());
					refItem.eSetDeliver(true);
					refItem.eNotify(new ENotificationImpl((InternalEObject) refItem,
							Notification.ADD_MANY, RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, refItem.getTargetRef()));
					return instance;
				}
			}
			return null;
		}

		// TODO remove this part ?
		private TemplateInfo findMappingInfo(Template template) {
			// Collects every info with the template's name. Duplicates are logged and the first
			// one is returned. Nothing is written to refItem here.
			List<TemplateInfo> candidates = new ArrayList<TemplateInfo>();
			for (TemplateInfo instance: templates){
				if (instance.getName().equals(template.getName())) {
					candidates.add(instance);
				}
			}
			if (candidates.isEmpty()) {
				return null;
			}
			if (candidates.size() > 1) {
				LogService logService = E4InjectorHelper.getService(LogService.class);
				logService.getLogger("com.gmf.map").error(
						Messages.bind(Messages.TemplateUpdater_11,
								template.getName(), template.eResource().getURI().toPlatformString(true)));
			}
			return candidates.get(0);
		}

		@Override
		protected void doExecute() {
			if (template==null || template.eContainer() ==null) return;
			super.doExecute();
		}

	}



}
