/*
 * Regenerates the map's template instances inside a recorded transaction. After computing the map
 * and building a flow graph navigator, it builds in-memory TemplateInfo descriptors for each
 * target set: load steps first, then integration steps, then check steps. Load descriptors are
 * then renamed per target combination, and descriptors left without targets are dropped.
 * updateInstances matches the descriptors against the existing Template objects, then updates
 * them, creates new ones or removes unmatched ones, and sends notifications. The fields done,
 * isCollected and currentLoadNumber carry state between the create methods. The order within a
 * target set matters, because integration reads the containers that load just collected.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMap;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.Query;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider.EvaluationLocation;
import com.zenriza.map.compute.Computer;
import com.zenriza.map.compute.graph.builder.FlowGraphBuilder;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RTemplate.Type;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.TemplateCapabilityHelper;
import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateInstanceCommand extends RecordingCommand {

	private Map map;
	private FlowGraphBuilder.GraphNavigator flowNavigator;
	/**
	 * Running counter for provisional load names such as "L3_T". It is reset on each execution,
	 * and the grouping step in doExecute later overwrites those names.
	 */
	private int currentLoadNumber = 0;

	/**
	 * Descriptors produced by the create methods and consumed by updateInstances, which turns each
	 * one into a matched or newly created Template.
	 */
	protected List<TemplateInfo> templates = new ArrayList<TemplateInfo>();

	/**
	 * Keyed by the staging connection id string from extractConnectionId. Each entry lists the
	 * source containers already placed in a load descriptor for that connection, so one source is
	 * loaded at most once per connection.
	 */
	private HashMap<Object, List<IContainer>> done = new HashMap<Object, List<IContainer>>();
	/**
	 * Containers pulled into load descriptors of the current target set whose target has a load.
	 * The integration step leaves these out of its direct refs. It is cleared before each target
	 * set.
	 */
	private List<IContainer> isCollected = new ArrayList<IContainer>();
	/**
	 * Criteria helper bound to this command; it accumulates per-target source products and techs
	 * and answers the load, workspace and capability questions used below.
	 */
	private CriteriaGenerator trgCriteriaInfos = new CriteriaGenerator(this);

	protected Map getMap() {
		return map;
	}

	protected FlowGraphBuilder.GraphNavigator getFlowNavigator() {
		return flowNavigator;
	}
	
	public UpdateInstanceCommand(TransactionalEditingDomain domain, Map map) {
		super(domain, com.zenriza.map.messages.Messages.UpdateInstanceCommand_4);
		this.map = map;
	}

	@Override
	public void dispose() {
		templates.clear();
		done.clear();
		map = null;
		flowNavigator = null;
		trgCriteriaInfos = null;
		super.dispose();
	}

	@Override
	protected void doExecute() {
		try {
			// The navigator is built from the same map right after computing it, and the shared
			// state is reset so numbering restarts at 1 and no source counts as already loaded.
			Computer.INSTANCE.compute(map);
			flowNavigator = FlowGraphBuilder.createGraphNavigator(map);
			done.clear();
			currentLoadNumber = 0;
			// Add missing parameters whose default value is forced
			{
				// Only templates whose process is a resolved ActionProcess are inspected. A
				// forced-default parameter is added with the process value only when the template
				// has no parameter of that name, so existing values are kept.
				for (Template t : map.getTemplate()) {
					if (t.getProcess()instanceof ActionProcess
							&& !t.getProcess().eIsProxy()) {
						for (Parameter p : ((ActionProcess)t.getProcess()).getParameter()) {
							if(p.isDefaultValueForced()){
								com.zenriza.map.Parameter mapP = t.getParameter(p.getName());
								if( mapP == null ){
									mapP = MapFactory.eINSTANCE.createParameter();
									mapP.setName(p.getName());
									mapP.setValue(p.getValue());
									t.getParameter().add(mapP);
								}								
							}
						}
					}
				}					
			}
			// Within each set, load runs before integration because createIntegrationTemplate
			// skips the containers that createLoadTemplate put into isCollected.
			for (FlowGraphBuilder.TargetSet targetSetNode : flowNavigator.getTargetSetNodes()) {
				isCollected.clear();
				createLoadTemplate(targetSetNode);
				createIntegrationTemplate(targetSetNode);
				createCheckTemplate(targetSetNode);
			}
			//Manage templates names
			{
				// Array keys hash by identity, so an equal-content key is found with Arrays.equals
				// by scanning keySet. order() is called before the target array is read, so
				// grouping uses the array as it stands after ordering.
				HashMap<IContainer[], List<TemplateInfo>> loadTemplate = new HashMap<IContainer[], List<TemplateInfo>>();
				for (TemplateInfo i : templates) {
					if (i.getName().startsWith("L")) {
						i.order();
						IContainer[] key = null;
						for (IContainer[] k : loadTemplate.keySet()) {
							if (Arrays.equals(k, i.getTargetRefArray())) {
								key = k;
								break;
							}
						}
						// A new group is created already holding its first descriptor; the
						// contains check below keeps that descriptor, or any repeat, from being
						// added twice.
						if (key == null) {
							key = i.getTargetRefArray();
							loadTemplate.put(key, new ArrayList<TemplateInfo>());
							loadTemplate.get(key).add(i);
						}
						if (!loadTemplate.get(key).contains(i)) {
							loadTemplate.get(key).add(i);
						}
					}
				}
				// Each group is sorted and renumbered from 1, with the target aliases as suffix.
				// For example, two descriptors for targets with aliases A and B become "L1_A_B"
				// and "L2_A_B".
				for (java.util.Map.Entry<IContainer[], List<TemplateInfo>> e : loadTemplate.entrySet()) {
					int num = 0;
					StringBuilder postfix = new StringBuilder();
					Collections.sort(e.getValue(), new TemplateInfo.TemplateInfoComparator());
					for (IContainer c : e.getKey()) {
						postfix.append("_");
						postfix.append(c.getAlias());
					}
					for (TemplateInfo i : e.getValue()) {
						i.setName("L" + (++num) + postfix.toString());
					}
				}
			}

			// Descriptors with no target are discarded. Load descriptors only gain targets when
			// hasLoad is true, so loads for targets without a load vanish here.
			Iterator<TemplateInfo> it = templates.iterator();
			while (it.hasNext()) {
				TemplateInfo inf = it.next();
				if (inf.getTargetRef().isEmpty()) {
					it.remove();
				}
			}

			updateInstances();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * A check descriptor is made only for a Datastore target with isControl set whose workspace
	 * capability is exactly TRUE; null counts as no. It is skipped when an "I" template with an
	 * ActionProcess, aimed at this target or at no target, lacks reject support.
	 */
	protected void createCheckTemplate(FlowGraphBuilder.TargetSet targetSet) {
		for (IContainer target : targetSet.getContainers()) {
			if (target instanceof Datastore) {
				Datastore datastore = (Datastore) target;
				if (!datastore.isControl()) {
					continue;
				}
				if (!Boolean.TRUE.equals(trgCriteriaInfos.hasWorkspaceCapability(target))) {
					continue;
				}
			} else {
				continue;
			}
			boolean doNothing = false;
			for (Template i : map.getTemplate()) {
				if (i.getName().startsWith("I")
						&& i.getProcess()instanceof ActionProcess
						&& (i.getMapReference().getTargetRef().isEmpty() || i.getMapReference().getTargetRef().contains(target))
						&& !checkTemplateSupportCheck(i, target)) {
					doNothing = true;
					break;
				}
			}
			// Only this target is skipped; later targets in this set are still considered.
			if (doNothing) {
				// Only this target is skipped; later targets in this set are still considered.
				continue;
			}
			{
				TemplateInfo checkInstance = new TemplateInfo(map);
				// The connection is evaluated on the reference side; if it yields no element or
				// file id, the descriptor carries a null connection.
				String targetCon = extractConnectionId(target.getAPI().getMdEvaluator().evaluateConnection(target, EvaluationLocation.ON_REF));
				checkInstance.setTargetConnection(targetCon, EvaluationLocation.ON_REF);
				checkInstance.setDescription("Check : " + target.getAlias());
				checkInstance.setTemplateCriteria(trgCriteriaInfos.getCheckTemplateCriteria(target));
				checkInstance.setNodeCode("com.torrimex.flow.step");
				checkInstance.setName(String.format("%s_%s", Type.REJECT.getMappingTemplateNamePrefix(), target.getAlias()));
				checkInstance.getTargetRef().add(target);
				templates.add(checkInstance);
			}
		}
	}

	/**
	 * Reports whether the template declares "reject" under the template-feature-support
	 * capability, with true passed through to the helper.
	 */
	public static boolean checkTemplateSupportCheck(Template template, IContainer target) {
		return TemplateCapabilityHelper.supportCapability(template, "template-feature-support", "reject", true);
	}

	public static boolean checkTemplateSupportLoad(Template template) {
		return TemplateCapabilityHelper.supportCapability(template, "template-feature-support", "load", true);
	}

	/**
	 * Builds the key used for connection identity in done and in comparisons. For example, element
	 * id e1 and file id f1 give "e1?fileId=f1?". It returns null when the object or either id is
	 * null.
	 */
	private String extractConnectionId(EObject obj) {
		if (obj != null) {
			String eltId = CacheHelper.extractEltID(obj);
			String fileId = CacheHelper.extractFileID(obj);
			if (eltId != null && fileId != null) {
				return eltId + "?fileId=" + fileId + "?";
			}
		}
		
		return null;
	}

	/**
	 * For each target of the set, a reference connection must exist before loads are built. For
	 * Query or ISerde this is a connection evaluated ON_REF; for other IMetaData it is a non-null
	 * basicGetRef. Sources are then compared with the target's staging connection, and each source
	 * gets a load descriptor for that connection at most once.
	 */
	private void createLoadTemplate(FlowGraphBuilder.TargetSet ts) {
		List<TemplateInfo> curTemplates = new ArrayList<TemplateInfo>() ;
		for (IContainer cTarget : ts.getContainers()) {
			IContainer target = cTarget;
			boolean computeTrgCriteria = false;
			if( target instanceof Query || target instanceof ISerde) {
				EObject targetRef = target.getAPI().getMdEvaluator().evaluateConnection(target, EvaluationLocation.ON_REF);
				computeTrgCriteria = targetRef != null;
			} else if (target instanceof IMetaData) {
				EObject obj = ((IMetaData) target).basicGetRef();
				computeTrgCriteria = obj != null;
				trgCriteriaInfos.computeCriteria(cTarget);
			}
			if (computeTrgCriteria) {
				trgCriteriaInfos.computeCriteria(cTarget);
				String targetCon = extractConnectionId(target.getAPI().getMdEvaluator().evaluateConnection(target, EvaluationLocation.ON_STAGING));
				if( targetCon != null) {
					// A done entry exists for every non-null targetCon. The skip below also fires
					// whenever targetCon is null, so done.get(targetCon) further down never meets
					// a missing key.
					done.computeIfAbsent(targetCon, k->new ArrayList<IContainer>());
				}
				List<DataSet> inputs = new ArrayList<DataSet>();
				// Null and duplicate datasets are removed so each input container is visited once
				// per target.
				for (DataSet ds : flowNavigator.getDataSetInputs(ts)) {
					if(ds != null && !inputs.contains(ds)) {
						inputs.add(ds);
					}
				}
				boolean hasLoad = trgCriteriaInfos.hasLoad(ts,cTarget);
				for (DataSet dataSet : inputs) {
					for (IContainer c : dataSet.getContainer()) {
						String sourceCon = extractConnectionId(c.getAPI().getMdEvaluator().evaluateConnection(c, EvaluationLocation.ON_REF));
						// By precedence this reads (both non-null and equal) or targetCon null. A
						// source already on the target's staging connection needs no load, and a
						// target without a staging connection gets no loads at all.
						if (sourceCon != null && targetCon != null && targetCon.equals(sourceCon) || targetCon == null)
							continue;
						if (!done.get(targetCon).contains(c)) {
							TemplateInfo template = new TemplateInfo(map);
							template.setTargetConnection(targetCon, EvaluationLocation.ON_STAGING);
							template.setName(
									String.format("%s%s_%s", Type.LOAD.getMappingTemplateNamePrefix(), ++currentLoadNumber, target.getAlias()));
							curTemplates.add(template);
							// Fills the new descriptor's refs with this source and every container
							// tied to it through enabled source-side clauses.
							addSource(targetCon, target, c, template.getRef(), inputs);
							if (hasLoad) {
								isCollected.addAll(template.getRef());
							}
							template.setNodeCode("com.torrimex.flow.step");
						} else if (hasLoad) {
								for (TemplateInfo t : curTemplates) {
									if (t.getRef().contains(c) && t.getName().startsWith(Type.LOAD.getMappingTemplateNamePrefix())
											&& !t.getTargetRef().contains(target)) {
										t.getTargetRef().add(target);
									}
								}
								for (TemplateInfo t : templates) {
									if(t.getTargetConnection() != null && t.getTargetConnection().equals(targetCon)) {
										if (t.getRef().contains(c) && t.getName().startsWith(Type.LOAD.getMappingTemplateNamePrefix())
												&& !t.getTargetRef().contains(target)) {
											t.getTargetRef().add(target);
										}
									}
								}
							}
						}
					}

				// curTemplates spans all targets of the set, so descriptors created for an earlier
				// target are revisited here. With hasLoad they also receive this target, and their
				// criteria are recomputed for it.
				Iterator<TemplateInfo> it = curTemplates.iterator();
				while(it.hasNext()) {
					TemplateInfo instance = it.next();
					String description = String.format("Load : %s", instance.getRef().stream().map(md -> md.getAlias().toString()).collect(Collectors.joining(", ")));
					if(hasLoad && !instance.getTargetRef().contains(target)) {
						instance.getTargetRef().add(target);
					}
					
					instance.setDescription(description);
					instance.setTemplateCriteria(trgCriteriaInfos.getLoadTemplateCriteria(cTarget, instance));
				}
			}
		}
		templates.addAll(curTemplates);
	}

	/**
	 * Creates one integration descriptor per container of the set. Without a staging area it
	 * points at the reference connection and references the input containers that no load
	 * collected. For each IMetaData input with a reference, the product and tech codes are also
	 * registered on the target. With a staging area it points at the staging connection instead.
	 */
	protected void createIntegrationTemplate(FlowGraphBuilder.TargetSet ts) {
		for (IContainer c : ts.getContainers()) {
			TemplateInfo integrationInstance = new TemplateInfo(map);
			integrationInstance.setNodeCode("com.torrimex.flow.step");
			integrationInstance.setName(String.format("%s_%s", Type.INTEGRATION.getMappingTemplateNamePrefix(), c.getAlias()));
			integrationInstance.getTargetRef().add(c);
			Set<String> srcProducts = new HashSet<String>();
			Set<String> srcTechs = new HashSet<String>();
			if (!c.hasStagingArea()) {
				String targetCon = extractConnectionId(c.getAPI().getMdEvaluator().evaluateConnection(c, EvaluationLocation.ON_REF));
				integrationInstance.setTargetConnection(targetCon, EvaluationLocation.ON_REF);
				List<DataSet> dss= flowNavigator.getDataSetInputs(ts);
				for (DataSet ds : dss) {
					if(ds != null) {
						for (IContainer con : ds.getContainer()) {
							// Containers already collected by a load are not referenced directly,
							// yet their product and tech codes are still registered below.
							if(!isCollected.contains(con)) {
								integrationInstance.getRef().add(con);
							}
							if (con instanceof IMetaData) {
								EObject node = ((IMetaData) con).basicGetRef();
								if (node != null) {
									// An evaluation failure for one source is ignored, so the
									// remaining sources and codes are still processed.
									try {
										String productCode = con.getAPI().getMdEvaluator().evaluateProductCode(con, EvaluationLocation.ON_REF);
										if (productCode != null) {
											trgCriteriaInfos.addSourceProduct(c, productCode);
											srcProducts.add(productCode);
										}

									} catch (Exception e) {
									}
									try {
										String techCode = con.getAPI().getMdEvaluator().evaluateTechCode(con, EvaluationLocation.ON_REF);
										if (techCode != null) {
											trgCriteriaInfos.addSourceTech(c, techCode);
										}
									} catch (Exception e) {
									}
								}
							}
						}
					}
				}
			} else {
				srcProducts.add(c.getAPI().getMdEvaluator().evaluateProductCode(c, EvaluationLocation.ON_STAGING));
				srcTechs.add(c.getAPI().getMdEvaluator().evaluateTechCode(c, EvaluationLocation.ON_STAGING));
				String targetCon = extractConnectionId(c.getAPI().getMdEvaluator().evaluateConnection(c, EvaluationLocation.ON_STAGING));
				integrationInstance.setTargetConnection(targetCon, EvaluationLocation.ON_STAGING);
			}
			// Criteria are read after all source products and techs for this container have been
			// registered above.
			integrationInstance.setTemplateCriteria(trgCriteriaInfos.getIntegrationTemplateCriteria(ts, c));
			templates.add(integrationInstance);
		}
	}

	/**
	 * A source outside the target's source set is ignored together with its clause partners. The
	 * source is marked done before recursing, so clause cycles end. For example, if A and B join
	 * at the source side, adding A marks A and recurses into B, and B then sees A is already done.
	 * A done entry for targetCon must already exist.
	 */
	private void addSource(String targetCon, IContainer target, IContainer source, List<IContainer> sources, List<DataSet> involvedDataset) {
		if (!map.getMapReference().getTargetSetRef(target).getSourceSet().contains(source)) {
			return;
		}
		sources.add(source);
		done.get(targetCon).add(source);
		List<Clause> clauses = new ArrayList<Clause>(map.getJoin(source));
		clauses.addAll(map.getFilter(source));
		for (Clause cl : clauses) {
			if (cl.isEnable() && cl.getLocation() == JoinLocation.SRC) {
				for (IContainer c : (cl.getInvolvedContainers())) {
					if (!done.get(targetCon).contains(c)) {
						addSource(targetCon, target, c, sources, involvedDataset);
					}
				}
			}
		}
	}

	/**
	 * A template qualifies when its name starts with the same character as the descriptor's and it
	 * shares a target. Its first target's connection, evaluated in the descriptor's mode, must
	 * also equal the descriptor's connection. If it has a load, it must also share a load
	 * container with the descriptor's refs. The shared-target test guarantees that get(0) has an
	 * element. The first qualifying template in map order wins, or null if none qualifies.
	 */
	protected Template findMappingMatching(TemplateInfo info) {
		List<Template> candidateByRef = new ArrayList<Template>();

		for (Template t : map.getTemplate()) {
			if (info.getName().charAt(0) == t.getName().charAt(0)) {
				RTemplate refT = t.getMapReference();
				if (refT != null && !Collections.disjoint(refT.getTargetRef(), info.getTargetRef())) {
					String targetCon = extractConnectionId(refT.getTargetRef().get(0).getAPI().getMdEvaluator().evaluateConnection(refT.getTargetRef().get(0), info.getTrgEvaluationMode()));
					if (targetCon != null && targetCon.equals(info.getTargetConnection())) {
						if (refT.getLoad() != null) {
							if (!Collections.disjoint(refT.getLoad().getContainer(), info.getRef())) {
								candidateByRef.add(t);
							}
						} else {
							candidateByRef.add(t);
						}
					}
				}
			}
		}
		if (!candidateByRef.isEmpty()) {
			return candidateByRef.get(0);
		}
		return null;
	}
	
	/**
	 * Every existing template starts as a deletion candidate. Each matched descriptor rescues its
	 * template and overwrites its description, node code, criteria, name and targets. An unmatched
	 * descriptor with targets creates a new Template.
	 */
	protected void updateInstances() throws Exception {
		List<Template> instanceToDelete = new ArrayList<Template>();
		List<Template> createdTemplate = new ArrayList<Template>();
		List<Notification> tplSrcChangeNotification = new ArrayList<Notification>();
		//Collect deleted templates
		instanceToDelete.addAll(map.getTemplate());
		//Collect created templates and compute template src & trg evolution
		for (TemplateInfo instance : templates) {
			Template current = findMappingMatching(instance);
			if (current != null) {
				instanceToDelete.remove(current);
				RTemplate ref = current.getMapReference();
				ref.setDescription(instance.getDescription());
				ref.setNodeCode(instance.getNodeCode());
				ref.setTemplateCriteria(instance.getTemplateCriteria());
				current.setName(instance.getName());
				// Delivery is off while the target list is rewritten, so retainAll and addAll emit
				// nothing. A single ADD_MANY carrying the final list is sent afterwards.
				ref.eSetDeliver(false);
				// For load templates, the containers of each target set without a load, judged by
				// that set's first container, are removed from the descriptor before its targets
				// are copied.
				if(current.getName().startsWith("L")) {
					for (FlowGraphBuilder.TargetSet ts : flowNavigator.getTargetSetNodes()) {
						if (!trgCriteriaInfos.hasLoad(ts, ts.getContainers().get(0))) {
							instance.getTargetRef().removeAll(ts.getRefModel().getContainerModel());
						}
					}
				}
				ref.getTargetRef().retainAll(instance.getTargetRef());
				ref.getTargetRef().addAll((instance.getTargetRef()));	
				ref.eSetDeliver(true);
				ref.eNotify(new ENotificationImpl((InternalEObject) ref, Notification.ADD_MANY, RefPackage.eINSTANCE.getRTemplate_TargetRef(), null, ref.getTargetRef()));
			} else if (!instance.getTargetRef().isEmpty()){
				Template t = MapFactory.eINSTANCE.createTemplate();
				t.setName(instance.getName());
				map.getTemplate().add(t);
				instance.initTemplate(t);
				current = t;
				createdTemplate.add(t);
			}
			
			if(current != null) {
				// A template without a process takes the first result from the template provider
				// for its criteria. Delivery is restored to its prior state in finally, even if
				// setProcess throws.
				if(current.getProcess() == null) {
					List<EObject> list = E4InjectorHelper.getService(ITemplateProvider.class).getTemplate(
							current.getMapReference().getTemplateCriteria(),
							map
					);
					if(!list.isEmpty()) {
						boolean b = current.eDeliver();
						try {
							current.eSetDeliver(false);
							current.setProcess(list.get(0));
						} finally {
							current.eSetDeliver(b);
						}
					}
				}
				// A source or target change reported here is queued and sent only after the
				// template-level notification at the end.
				Notification n = instance.refreshSrcTrgAlias(current);
				if(n != null) {
					tplSrcChangeNotification.add(n);
				}
			}
		}
		//Remove refs to deleted templates
		for (Template t : instanceToDelete) {
			t.getMapReference().getTargetRef().clear();
		}
		map.getTemplate().removeAll(instanceToDelete);

		//check template change (name)
		Iterator<Template> it = createdTemplate.iterator();
		while (it.hasNext()) {
			Template t = it.next();
			boolean removed = false;
			Iterator<Template> it2 = instanceToDelete.iterator();
			while (it2.hasNext()) {
				Template tt = it2.next();
				if (tt.getName().equals(t.getName()) || tt == t) {
					List<String> added = new ArrayList<String>();
					added.addAll(t.getSourceId());
					added.addAll(t.getTargetId());
					added.removeAll(tt.getSourceId());
					added.removeAll(tt.getTargetId());

					List<String> removedTplId = new ArrayList<String>();
					removedTplId.addAll(tt.getSourceId());
					removedTplId.addAll(tt.getTargetId());
					removedTplId.removeAll(t.getSourceId());
					removedTplId.removeAll(t.getTargetId());

					tplSrcChangeNotification.add(new ENotificationImpl((InternalEObject) t, IMap.NOTIFICATION_TEMPLATE_CONTAINER_REF, null, removedTplId, added));
					removed = true;
					it2.remove();
					break;
				}
			}
			if(removed) {
				it.remove();
			}
		}

		//Check notifications
		Iterator<Notification> it1 = tplSrcChangeNotification.iterator();
		while (it1.hasNext()) {
			Notification n = it1.next();
			boolean removed = false;
			for (Template t : instanceToDelete) {
				if (((Template) n.getNotifier()).getName().equals(t.getName()) || n.getNotifier() == t) {
					it1.remove();
					removed = true;
					break;
				}
			}
			if(!removed) {
				for (Template t : createdTemplate) {
					if (((Template) n.getNotifier()).getName().equals(t.getName()) || n.getNotifier() == t) {
						it1.remove();
						break;
					}
				}
			}
		}

		//Check template deletion
		it = instanceToDelete.iterator();
		while (it.hasNext()) {
			Template t = it.next();
			for (Template tt : map.getTemplate()) {
				if (tt.getName().equals(t.getName()) || tt == t) {
					it.remove();
					List<String> added = new ArrayList<String>();
					added.addAll(t.getSourceId());
					added.addAll(t.getTargetId());
					added.removeAll(tt.getSourceId());
					added.removeAll(tt.getTargetId());

					List<String> removedTplIds = new ArrayList<String>();
					removedTplIds.addAll(tt.getSourceId());
					removedTplIds.addAll(tt.getTargetId());
					removedTplIds.removeAll(t.getSourceId());
					removedTplIds.removeAll(t.getTargetId());

					tplSrcChangeNotification.add(new ENotificationImpl((InternalEObject) tt, IMap.NOTIFICATION_TEMPLATE_CONTAINER_REF, null, removedTplIds, added));
					break;
				}
			}
		}
		// Template-level creation and deletion is announced first, and only when something
		// changed; the queued container-ref notifications follow.
		if (!createdTemplate.isEmpty() || !instanceToDelete.isEmpty()) {
			map.eNotify(
					new ENotificationImpl((InternalEObject) map, IMap.NOTIFICATION_TEMPLATE, null, instanceToDelete, createdTemplate));
		}

		for (Notification n : tplSrcChangeNotification) {
			map.eNotify(n);
		}
		
	}	
}
