/*
 * Keeps an in-memory catalog of action definitions built from the registry's process tool
 * descriptors. The catalog is keyed by registration key and kept current by registry events.
 * Lookups by technology class name, by action code or by palette category all read that static
 * map. Each definition wraps its parameter descriptors, which create model Parameter objects with
 * forced or default values and decide whether a parameter is required or enabled. To do so they
 * consult the action's metadata links to see whether a link already supplies the parameter.
 */
package com.zenriza.gmf.proc.custom;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.MetaDataLink;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.gmf.proc.impl.ProcFactoryImpl;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.MetaDataLinkType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class ActionDefinitionHelper  implements IRegistryService.IRegistryItemEventListener {

	
	
	/**
	 * Shared by all static lookups and filled by INSTANCE's constructor. It is declared before
	 * INSTANCE, so the map already exists when that constructor runs during class initialization.
	 */
	private static Map<IRegistryService.IRegistryKey, ActionDefinition> allActions  = new HashMap<>();

	
	/**
	 * Creating this instance loads every current action descriptor and registers for registry
	 * events, so the first use of the class populates the catalog.
	 */
	public static ActionDefinitionHelper INSTANCE= new ActionDefinitionHelper();


	public static class ActionDefinition{

		/**
		 * Wraps each parameter descriptor in descriptor order and records whether any of them has
		 * an initializer. The parameter list is fixed at construction.
		 */
		public ActionDefinition(ProcessToolDescriptor.ActionDefinition desc) {
			this.desc = desc;
			for (ProcessToolDescriptor.ParameterDescriptor d : desc.getParameters()){
				params.add(new ParameterDefinition(d));
				if (d.hasInitializer()){
					hasParamWithMdLinkInitializer = true;
				}
			}
		}
		protected ProcessToolDescriptor.ActionDefinition desc;
		private List<ParameterDefinition> params = new ArrayList<ParameterDefinition>();
		
		private boolean hasParamWithMdLinkInitializer = false;
		
		public boolean hasParamatersWithMdLinkInitializer(){
			return hasParamWithMdLinkInitializer;
		}
		

		
		public ProcessToolDescriptor.ActionDefinition getToolDescriptor(){
			return this.desc;
		}

		public List<ProcessToolDescriptor.BindVariableDescriptor> getBindableVariable(){
			return desc.getBindVariables();
		}


		/**
		 * Returns one new Parameter per definition, in descriptor order, each built by
		 * createParameter.
		 */
		public List<Parameter> createAllParameter(){
			List<Parameter> retour = new ArrayList<Parameter>();
			for (ParameterDefinition pd :this.params ){
				retour.add(pd.createParameter());
			}
			return retour;
		}




		public String getName(){
			return desc.getName();
		}
		/**
		 * Falls back to the internal name when the display name is null or empty.
		 * getAllAction(String) sorts on this value.
		 */
		public String getDisplayName(){
			if (desc.getDisplayName() == null || desc.getDisplayName().isEmpty())
				return desc.getName();
			else
				return desc.getDisplayName();
		}
		public String getClassName(){
			return desc.getClassName();
		}

		/**
		 * A long description that is blank after trimming also falls back to the short
		 * description.
		 */
		public String getLongDescription(){
			if (desc.getLongDescription() == null  || desc.getLongDescription().trim().isEmpty() )
				return desc.getDescription();
			else
				return desc.getLongDescription();
		}
		public String getShortDescription(){
			return desc.getDescription();
		}

		public boolean isBindableAsSource(){
			return desc.isBindableAsSrc();
		}

		public boolean isBindableAsTarget(){
			return desc.isBindableAsTrg();
		}


		public List<ParameterDefinition> getParameters(){
			return this.params;
		}

		/**
		 * Linear search by exact name; returns the first match, or null when no parameter has that
		 * name.
		 */
		public ParameterDefinition getParameter(String name){
			for (ParameterDefinition p : this.getParameters()){
				if (p.getName().equals(name))
					return p;
			}
			return null;
		}

		public String getPaletteCategory(){
			return desc.getPaletteCategory();
		}

		public boolean isHidden(){
			return desc.isHidden();
		}
		public ProcessToolDescriptor.IconDescriptor  getLargeImageDescriptor() {
			return desc.getLargeIcon();
		}
		public ProcessToolDescriptor.IconDescriptor getImageDescriptor() {
			return desc.getSmallIcon();
		}

		public boolean isCustomTool() {
			return desc instanceof ProcessToolDescriptor.ActionDefinitionExtension;
		}

	}

	/**
	 * Returns the first definition whose class name equals the technology. Iteration follows
	 * HashMap order, so when two definitions share a class name, which one is returned is not
	 * fixed.
	 */
	public static ActionDefinition  getActionDefinition(String technology){
		for (ActionDefinition ad : getAllAction()){
			if (ad.getClassName() != null && ad.getClassName().equals(technology))
				return ad;
		}
		return null;
	}
	/**
	 * Extension descriptors are gathered as candidates, while a non-extension definition with a
	 * matching class name is kept as the fallback.
	 */
	public static ActionDefinition  getActionDefinition(ActionCode action){
		List<ActionDefinition> potentialActions = new ArrayList<ActionDefinition>();
		ActionDefinition base = null;
		for (ActionDefinition ad : getAllAction()){
			// Compares the exact class, so a subclass of the extension type goes to the fallback
			// branch, unlike isCustomTool, which uses instanceof.
			if (ad.desc.getClass() == ProcessToolDescriptor.ActionDefinitionExtension.class ){
				potentialActions.add(ad);
			}else if (ad.getClassName() != null && ad.getClassName().equals(action.getTechnology())){
				base = ad;
			}
		}
		// Example: if a candidate's definition node URI equals some link target and its class name
		// equals the technology, it is returned. If the URI matches but the class name differs,
		// that candidate's remaining links are skipped and the next candidate is tried. With no
		// match, base is returned, which may be null.
		nextAction : for (ActionDefinition ad :potentialActions){
			ProcessToolDescriptor.ActionDefinitionExtension desc= (ProcessToolDescriptor.ActionDefinitionExtension) ad.desc; 
			for (MetaDataLink mdl  : action.getMetaDataLink()){
				URI target = mdl.getTargetAsURI();
				if (desc.getDefinitionMdNodeURI().equals(target)){
					if (desc.getClassName().equals(action.getTechnology())){
						return ad;
					}else{
						continue nextAction;
					}
				}
			}
		}
		return base;
	}



	public static Collection<ActionDefinition> getAllAction(){
		return allActions.values();
	}


	/**
	 * Only non-hidden definitions are considered. A null category selects definitions that have no
	 * category, and any other value needs an exact match. The result is sorted by display name.
	 */
	public static List<ActionDefinition> getAllAction(String paletteCategory){
		List<ActionDefinition> retour = new ArrayList<ActionDefinition>();
		for (ActionDefinition ad : getAllAction()){
			if (!ad.isHidden()){
				if (ad.getPaletteCategory() != null && ad.getPaletteCategory().equals(paletteCategory)){
					retour.add(ad);
				}else{
					if (paletteCategory == null && ad.getPaletteCategory() == null)
						retour.add(ad);
				}
			}
		}


		Collections.sort(retour,new Comparator<ActionDefinition>() {

			@Override
			public int compare(ActionDefinition o1, ActionDefinition o2) {
				return o1.getDisplayName().compareTo(o2.getDisplayName());
			}
		});

		return retour;
	}


	/**
	 * Recursively evaluates an enablement expression tree against a name-to-value map. Each child
	 * gets a new evaluator that shares the same map.
	 */
	public static class ParameterEvaluation{
		public ParameterEvaluation(ProcessToolDescriptor.EnablementExpression expr, Map<String, String> map) {
			this.expr = expr;
			this.map = map;
		}
		boolean enabled;
		Map<String,String> map;
		ProcessToolDescriptor.EnablementExpression expr;

		/**
		 * Evaluates the enablement expression against the given parameter values.
		 */
		public boolean eval(){
			boolean retour = false;
			// Expression types other than 1 to 5 leave the result false.
			switch (expr.getType()){

			case 1:
				// true as soon as one child evaluates to false
				for (ProcessToolDescriptor.EnablementExpression child : expr.getChildren()){
					ParameterEvaluation  childEval  = new ParameterEvaluation(child,map);
					if (! childEval.eval() ){
						retour = true;
					}
				}
				break;

			case 2:
				// true as soon as one child evaluates to true
				retour = false;
				for (ProcessToolDescriptor.EnablementExpression child : expr.getChildren()){
					ParameterEvaluation  childEval  = new ParameterEvaluation(child,map);
					if (childEval.eval() ){
						retour = true;
						break;
					}
				}
				break;
			case 3:
				// true only if every child evaluates to true
				boolean tmp = false;
				for (ProcessToolDescriptor.EnablementExpression child : expr.getChildren()){

					ParameterEvaluation  childEval  = new ParameterEvaluation(child,map);
					if (! childEval.eval() ){
						tmp = true;
						break;
					}
				}
				retour = ! tmp;
				break;
			case 4:
				// compares the parameter value with the expected value
				if (map.get(expr.getParameterName()) != null && expr.getParameterValue() != null && !expr.getParameterValue().equals("") && !map.get(expr.getParameterName()).equals("")
						){
					// Example: map {mode: "full"} with expected value "full" gives true. A missing
					// key, a null or empty expected value, or an empty map value gives false.
					retour = map.get(expr.getParameterName()).equals(expr.getParameterValue());
				}else{
					retour = false;
				}

				break;
			case 5:
				// true if the parameter is present
				String paramName =expr.getParameterName();
				// A key present with an empty value still counts, which isEnabled(ActionCode)
				// relies on when it inserts empty values.
				retour = map.containsKey(paramName);
				break;
			}

			return retour;
		}
	}

	public static class ParameterDefinition {

		private ProcessToolDescriptor.ParameterDescriptor desc;

		public ParameterDefinition( ProcessToolDescriptor.ParameterDescriptor desc) {
			this.desc = desc;
		}

		public String getLongDescription() {
			if (this.desc.getLongDescription() != null)
				return this.desc.getLongDescription();
			else
				return this.desc.getDescription();
		}

		public String getShortDescription() {
			return this.desc.getDescription();
		}

		@Override
		public String toString() {
			return this.getName();
		}

		public String getForcedValue(){
			return this.desc.getForcedValue();
		}




		/**
		 * A forced value takes precedence over the default. The type comes from ParameterType.get
		 * applied to the descriptor's type string.
		 */
		public Parameter createParameter(){
			Parameter p  = ProcFactoryImpl.eINSTANCE.createParameter();
			p.setName(getName());
			p.setType(ParameterType.get(getType()));
			if (this.getForcedValue() != null){
				p.setValue(this.getForcedValue());
			}else{
				p.setValue(getDefaultValue());
			}
			return p;
		}

		public String getName(){
			return desc.getName();
		}

		public boolean isEnabled(Map<String,String> context){
			// A parameter with no enablement expression is always enabled.
			if (desc.getEnablementExpression() == null) return true;
			ParameterEvaluation p = new ParameterEvaluation(desc.getEnablementExpression(), context);
			return p.eval();
		}



		/**
		 * Puts an empty value into the map returned by getParameterMap for each metadata-link
		 * parameter that is absent or null there. Type 5 presence tests then see these parameters,
		 * while type 4 value comparisons still fail.
		 */
		public boolean isEnabled(ActionCode action){
			Map<String,String> map = action.getParameterMap();
			for (com.torrimex.tech.Parameter p : getAllMetaDataLinkParameters(action)){
				if (map.get(p.getName()) == null){
					map.put(p.getName(), "");
				}
			}
			return isEnabled(map);
		}

		public String getDisplayName(){
			return desc.getDiplayName();
		}
		public String getType(){

			return desc.getType();
		}

		/**
		 * True if an eligible metadata link already exposes a parameter with this name, or if this
		 * parameter's initializer is defined for a linked level's code.
		 */
		public boolean isAlreadyDefineByMetaDataLink(ActionCode action){

			for (com.torrimex.tech.Parameter p : getAllMetaDataLinkParameters(action)){
				String nameParam = p.getName();
				String nameParam2 =getName();
				if (p.getName().equals(getName())){
					return true;
				}
			}

			if (desc.hasInitializer() ){
				List<MetaDataLink> mdls = action.getMetaDataLink();
				for (MetaDataLink m : mdls){
					// A link is skipped only when its publishParameters flag is explicitly set to
					// false; links where the flag is unset are still inspected.
					if (! m.isPublishParameters() && m.isSetPublishParameters()) continue;
					if (m.getTarget() instanceof MetaDataLinkCapability){
						Level level =  (Level) ((MetaDataLinkCapability)m.getTarget()).getLevelTech();
						if (level != null ){
							if (desc.defineInitializer4(level.getCode())){
								return true;
							}
						}
					}
				}
			}


			return false;
		}

		/**
		 * Collects the parameters of every metadata link type that each eligible link's level
		 * declares for the action's technology. Duplicates across links are kept.
		 */
		private List<com.torrimex.tech.Parameter> getAllMetaDataLinkParameters(ActionCode action ){
			List<com.torrimex.tech.Parameter> retour = new ArrayList<com.torrimex.tech.Parameter>();
			EList<MetaDataLink> list = action.getMetaDataLink();
			for (MetaDataLink m : list){
				if (!m.isPublishParameters() && m.isSetPublishParameters()) continue ;
				if (m.getTarget() instanceof MetaDataLinkCapability){
					Level level =  (Level) ((MetaDataLinkCapability)m.getTarget()).getLevelTech();
					if (level != null ){
						for (MetaDataLinkType mdlt :  level.getMetaDataLinkType(action.getTechnology())){
							for (com.torrimex.tech.Parameter p : mdlt.getParameter()){
								retour.add(p);
							}
						}
					} 
				}
			}
			return retour;
		}

		/**
		 * Order matters: a forced value makes the parameter required even when a link defines it.
		 * Otherwise a parameter already defined by a link is not required, and failing both, the
		 * descriptor's mandatory flag decides.
		 */
		public boolean isRequired(Action a){

			//判断ParameterDescriptor 的forcedValue 属性，如果有值，return true  ，否则
			if (this.desc.getForcedValue() != null)
				return true;

			if (a instanceof ActionCode && isAlreadyDefineByMetaDataLink((ActionCode) a)) return ! true;
			return desc.isMandatory();
		}

		public boolean isHidden(){
			return desc.isHidden();
		}
		public String getDefaultValue(){
			return desc.getDefaultValue();
		}
		public List<String> getRestriction(){
			return desc.getRestrictedValues();
		}
	}

	/**
	 * The map serves only for its keys, so each non-hidden category appears once. The returned set
	 * is backed by a map created on each call.
	 */
	public static Set<String> getAllPaletteCategory(){
		Map<String,String> map = new HashMap<String,String>();
		for (ActionDefinition ad : getAllAction()){
			if (!ad.isHidden() && ad.getPaletteCategory() != null)
				map.put(ad.getPaletteCategory(),"true"); 
		}
		return map.keySet();
	}



	private IRegistryService registryService;
	/**
	 * Private, so only INSTANCE creates it. It gets the registry service through the injector,
	 * stores the action descriptors already registered, then listens so later changes update the
	 * map.
	 */
	private ActionDefinitionHelper(){
		this.registryService = E4InjectorHelper.getService(IRegistryService.class);
		IRegistryService.IRegistry<ProcessToolDescriptor> reg =  registryService.getRegistry(ProcessToolDescriptor.class);
		for (ProcessToolDescriptor desc : reg.getAll()) {
			if (desc instanceof ProcessToolDescriptor.ActionDefinition) {
				allActions.put(desc.getRegistrationKey(),new ActionDefinition((ProcessToolDescriptor.ActionDefinition) desc));
			}	
		}
		reg.addRegistryItemEventListener(this);
	}


	@Override
	public void handleItemAdded(IRegistryService.IRegistryKey key, Object item) {
		if (!(item instanceof ProcessToolDescriptor.ActionDefinition )) return;
		// Replaces any existing entry with the same key.
		allActions.put(key,new ActionDefinition((ProcessToolDescriptor.ActionDefinition) item));
	}


	@Override
	public void handleItemRemoved(IRegistryService.IRegistryKey key, Object item) {
		// Removes the entry whatever the item's type.
		allActions.remove(key);
	}


	@Override
	public void handleItemUpdated(IRegistryService.IRegistryKey registrationKey, Object item) {
		if (!(item instanceof ProcessToolDescriptor.ActionDefinition )) return;
		allActions.put(registrationKey,new ActionDefinition((ProcessToolDescriptor.ActionDefinition) item));
	}

	

	/**
	 * Builds parameters the same way createParameter does, but only for those that isRequired
	 * reports for this code. The list is empty when the code has no action definition.
	 */
	public  List<EObject> createAllRequiredParameter(ActionCode code) {
		List<EObject> required = new ArrayList<EObject>();
		if (code.getActionDefinition() !=null){

			for (ParameterDefinition def : code.getActionDefinition().getParameters()){
				if (def.isRequired(code)){
					Parameter p  = ProcFactoryImpl.eINSTANCE.createParameter();
					p.setName(def.getName());
					p.setType(ParameterType.get(def.getType())) ;
					if (def.getForcedValue() != null)
						p.setValue(def.getForcedValue());
					else
						p.setValue(def.getDefaultValue());
					required.add(p);
				}
			}
			return required;

		}
		return required;

	}
	
	/**
	 * The object must be an ActionCode, or the cast throws. Returns the first eligible link whose
	 * level has a link type for the technology that also lists that technology and declares an
	 * action core property with the given name, or null if no link qualifies.
	 */
	public static MetaDataLink getMdLinkContainingParameterByName(Object object, String parameterName ) {
		ActionCode actionCode = (ActionCode) object;
		
		for (MetaDataLink m : actionCode.getMetaDataLink()){
			if (! m.isPublishParameters() && m.isSetPublishParameters()) continue;

			if (m.getTarget() instanceof MetaDataLinkCapability){
				Level level =  (Level) ((MetaDataLinkCapability)m.getTarget()).getLevelTech();
				if (level != null ){
					for (MetaDataLinkType mdlt : level.getMetaDataLinkType(actionCode.getTechnology())){
						for (String tech : mdlt.getTechnology()){
							if (actionCode.getTechnology().equals(tech)){
								for (com.torrimex.tech.Parameter p :  mdlt.getActionCoreProperty()){
									if (p.getName().equals(parameterName)){
										return m;
									}

								}
							}

						}
					}
				}
			} 
		}
	
		return null;
	}


}
