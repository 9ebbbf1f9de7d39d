/*
 * Gives templates map-model behaviour by delegating property and API lookups to a helper, and
 * decides which template features are enabled. A capability's evaluation mode decides how it is
 * checked: as a literal boolean, as an XPath test on a metadata node chosen by
 * getEvaluationTarget, or as a boolean process parameter that a same-named local parameter can
 * override. getCapacityProvider hands out the process itself as the provider for a fixed set of
 * feature names.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ParameterType;
import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IContainer;
import com.zenriza.map.IMapModelItem;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Parameter;
import com.zenriza.map.api.IMapAPI;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IMapReferencesSynchronizer;
import com.drarara.xdi.designer.core.capabilities.ICapability;
import com.drarara.xdi.designer.core.capabilities.ICapabilityProvider;
import com.torrimex.md.MdNode;

import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class TemplateImpl extends com.zenriza.map.impl.TemplateImpl {

	private static Logger logger = LogManager.getLogger("com.zenriza.map");
	
	private IMapModelItem mapModelItemDelegate;

	public TemplateImpl () {
		this.mapModelItemDelegate = new MapModelItemHelper(this);
	}
	
	@Override
	public AdditionalProperty getAdditionalProperty(String category, String name) {
		return mapModelItemDelegate.getAdditionalProperty(category, name);
	}
	
	@Override
	public ItemProperty getProperty(String propertyCode, EObject triggerObject) {
		return mapModelItemDelegate.getProperty(propertyCode, triggerObject);
	}
	
	@Override
	public IMapAPI getAPI() {
		return mapModelItemDelegate.getAPI();
	}
	
	@Override
	public List<AdditionalProperty> getAdditionalProperty(String category) {
		return mapModelItemDelegate.getAdditionalProperty(category);
	}

	
	@Override
	public RTemplate getMapReference() {
		if (eResource()==null) {return null;}
		IMapResource mapres = (IMapResource)eResource();
		IMapReferencesSynchronizer synchronizer = mapres.getReferenceSynchronizer();
		return synchronizer.getReference(this);
	}
	
	@Override
	public Parameter getParameter(String name) {
		// Linear scan that returns the first parameter whose name matches. Unnamed parameters are
		// skipped, and a null argument never matches.
		for (Parameter p: getParameter()) {
			if (p.getName() != null && p.getName().equals(name)) return p;
		}
		return null;
	}
	
	
	@Override
	public ICapabilityProvider getCapacityProvider(String category, String capabilityName) {
		// Only these four capability names in the template-feature-support category are served,
		// and only when the process implements ICapabilityProvider. Any other request gets null.
		if ("template-feature-support".equals(category) && ("load".equals(capabilityName) || "reject".equals(capabilityName) || "targetFilter".equals(capabilityName) || "targetColumnsInMappingExpression".equals(capabilityName))) {
			EObject obj = getProcess();
			if (obj instanceof ICapabilityProvider) {
				return (ICapabilityProvider)obj;
			}
			else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	@Override
	public Object getEvaluationTarget(ICapability capability) {
		if ((getName() == null) || !("template-feature-support".equals(capability.getCategory()))) {
			return null;
		}
		if ("load".equals(capability.getName()) && getName().startsWith("I") && !getAPI().getTargetRef(this).isEmpty()) {
			IContainer container;
            if ((container = getAPI().getTargetRef(this).get(0)) instanceof IMetaData) {
                IMetaData md = (IMetaData) container;
                return md.getRef();
            }
        } else if ("qualifyFilter".equals(capability.getName())) {
			// qualifyFilter depends on the map reference, so a template outside a resource yields
			// null.
			RTemplate ref = this.getMapReference();
			if (ref == null) {
				return null;
			}
			// LOAD templates pick the first metadata among the load's containers. Integration
			// templates return the first target itself when it is metadata, not its reference as
			// the load case does.
			if (ref.getTemplateType() == RTemplate.Type.LOAD) {
				 Optional<IMetaData> res = ref.getLoad().getContainer().stream().filter(IMetaData.class::isInstance).map(c -> (IMetaData) c).findFirst();
				 if (res.isPresent()) {
				 	return res.get();
				 }
			}
			 else if (ref.getTemplateType().isIntegration() && !getAPI().getTargetRef(this).isEmpty()) {
			 	IContainer container;
		 		if ((container = getAPI().getTargetRef(this).get(0)) instanceof IMetaData) {
		 			IMetaData md = (IMetaData) container;
		 				return md;
		 			}
			 	}
		}
		return null;
	}
	
	@Override
	public boolean isSupported(ICapability capability) throws Exception {
		if (capability == null) {
			return false;
		}
		if (capability.getEvaluationMode() == ICapability.EvaluationMode.NATIVE) {
			// The script is read as a literal, so only true, in any letter case, enables the
			// capability.
			return Boolean.parseBoolean(capability.getEnablementScript());
		}
		if (capability.getEvaluationMode() == ICapability.EvaluationMode.XPATH) {
			Object o = getEvaluationTarget(capability);
			// When the target is not an MdNode, the XPath case falls through and ends at false.
			if (o instanceof MdNode) {
				MdNode md = (MdNode)o;
				return md.evaluateXpathExpressionBoolean(capability.getEnablementScript());
			}
		}
		if (capability.getEvaluationMode() == ICapability.EvaluationMode.PARAMETER) {
			EObject process = getProcess();
			if (process instanceof ActionProcess) {
				ActionProcess proc = (ActionProcess)process;
				if (!proc.eIsProxy()) {
					// In PARAMETER mode the enablement script names a process parameter, and only
					// a BOOLEAN parameter counts.
					com.zenriza.gmf.proc.Parameter p = proc.getParameter(capability.getEnablementScript());
					if (p != null && p.getType() == ParameterType.BOOLEAN) {
						Boolean defaultValue = Boolean.valueOf(p.getValue());
						// A local parameter with the same name overrides the process default. For
						// example, a process value of true with a local value of false gives
						// false.
						Parameter localParameter = getParameter(p.getName());
						if (localParameter == null) {
							return defaultValue;
						} else {
							return Boolean.valueOf(localParameter.getValue());
						}
					} else {
						// The suppliers keep the script lookup and URI building from running
						// unless debug logging is on.
						logger.debug("No Parameter named {} into {}", capability::getEnablementScript, () -> EcoreUtil.getURI(proc).toPlatformString(true));
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public String getMetaTypeName() {
		return MapModelItem.class.getName();
	}

}
