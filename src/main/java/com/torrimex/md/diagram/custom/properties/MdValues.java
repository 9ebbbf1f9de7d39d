package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.custom.out.common.properties.AbstractKeyValueControl;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.cfc.IConfigurationProvider;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.Util;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;
import com.torrimex.tech.Tech;
import com.torrimex.tech.Value;
import com.torrimex.tech.ValueSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.EObject;

/**
 * Permet d'adapter et de gÃ©nerer un [objet valeur] ou [objet key valeur] selon le constructeur.
 * L'Ã©tat est commun dans le cadre d'une propriÃ©tÃ© ou d'une liste de propriÃ©tÃ©s.
 */
class MdValues {

	/**
	 * Hands out the live values list, not a copy.
	 */
	public static class KeyValueProvider implements AbstractKeyValueControl.IKeyValueProvider {

		MdValues mdValues;

		public KeyValueProvider(MdValues mdValues) {
			this.mdValues = mdValues;
		}

		@Override
		public List<String> getKeyValues() {
			return mdValues.values;
		}
	}


	
	private final Logger logger = LogManager.getLogger(MdValues.class);
	
	boolean multiChoice = false;
	List<String> values = new ArrayList<>();
	List<EObject> eoValues = new ArrayList<>();


	public static final int MODE_NULL = 0;
	public static final int MODE_NULL_EOBJECT = 1;
	
	/**
	 * With a null property, the list holds every configuration name from the service, then the new
	 * and null placeholder names, and nothing else. The mode only decides which empty choice a
	 * reference property receives.
	 */
	public MdValues(Property prop, Configuration node,int mode) {
		
		if(prop==null){
			for(String conf : E4InjectorHelper.getService(IConfigurationProvider.class).getAllConfiguration()) {
				if(conf!=null)
					values.add(conf);
			}	
			values.add(newObject.getName());
			values.add(nullObject.getName());
			return;
		}
		
		if(prop.getValueSet() != null ) {
			if(Util.isXpathConditionValided(node, prop.getValueSet().getXpathCondition())) {
				
				// Looked up once, before the loop, and only used for reference properties.
				ValueSet originalValueSet = findDefiningValueSet(node, prop.getValueSet());
				
				
				multiChoice=true;
				for(int i = 0 ; i<prop.getValueSet().getValue().size() ; i++){
					Value value = (prop.getValueSet().getValue().get(i));
					if(Util.isXpathConditionValided(node, value.getXpathCondition())) {
						if(prop.getType().equals(PropertyType.REFERENCE)) {
							if(originalValueSet != null) {
								// For a reference, the value with the same code from the defining
								// value set is preferred. The local value is used when there is no
								// such set or no match.
								Optional<Value> realValue = originalValueSet.getValue().stream().filter(v -> v.getCode().equals(value.getCode())).findFirst();
								if(realValue.isPresent())
									eoValues.add(realValue.get());
								else
									eoValues.add(value);
							} else
								eoValues.add(value);
						} else {
							values.add(value.getName());
						}
					}
				}				
			}
		}
		// Values from the xpath access are appended to those from the value set. Only list results
		// are used. Reference properties keep only MdNode items, while the others keep Attribute
		// string values, Strings and jdom attribute values. Any other item is dropped.
		if (prop.getMdXpathAccess() != null && !prop.getMdXpathAccess().equals("")) { //$NON-NLS-1$
			try {
				multiChoice = true;
				String expression = prop.getMdXpathAccess();
				final Object result = _evaluate(node, expression);
				if (result instanceof List) {
					for (final Object obj : (List<?>) result) {
						if (prop.getType().equals(PropertyType.REFERENCE) && obj instanceof MdNode mdNode) {
							eoValues.add(mdNode);
						} else {
							if (!prop.getType().equals(PropertyType.REFERENCE) ) {
								if (obj instanceof Attribute) {
									values.add(((Attribute) obj).getStringValue());
								} else if (obj instanceof String) {
									values.add((String) obj);
								} else if (obj instanceof org.jdom.Attribute) {
									values.add(((org.jdom.Attribute) obj).getValue());
								}
							}
						}
					}
				}
			} catch (XPathExpressionException e) {
				// On an xpath error the values collected so far are kept.
				logger.warn("unexpected", e); //$NON-NLS-1$
			}
		}
		// An empty choice is added only for single-valued properties that are nullable or whose
		// nullable flag is unset.
		if(prop.isUnbounded()==false&&(prop.isNullable()||!prop.isSetNullable()))
		{
			if(prop.getType()==PropertyType.REFERENCE){
				// MODE_NULL adds a plain null, and MODE_NULL_EOBJECT adds the shared nullObject
				// placeholder. Any other mode adds nothing.
				if(mode==MODE_NULL){
					eoValues.add(null);
				}else if(mode==MODE_NULL_EOBJECT){
					eoValues.add(nullObject);
				}
			}else{
				// For plain values the blank entry is added only when there is at least one real
				// value.
				if(values.isEmpty()==false) {
					values.add(""); //$NON-NLS-1$
				}
			}
		}
	}
	
	/**
	 * Shared placeholders for every instance. nullObject is given an empty name so it shows as a
	 * blank choice.
	 */
	static MdNode nullObject=MdFactoryHelper.createMdNode("nullObject");  //$NON-NLS-1$
	static MdNode newObject=MdFactoryHelper.createMdNode("newObject");  //$NON-NLS-1$
	static{
		newObject.setName("<New Configuration ...>"); //$NON-NLS-1$
		nullObject.setName(""); //$NON-NLS-1$ 
	}

	/**
	 * A non-null result from evaluate() wins. Otherwise the expression is evaluated on the node.
	 */
	private Object _evaluate(Configuration mdNode, String expression) throws XPathExpressionException {
		Object ret = this.evaluate();
		if (ret == null) {
			return mdNode.evaluateMdSet(expression);
		} else {
			return ret;
		}
	}
	
	/**
	 * Hook returning the values directly; when it returns null the xpath
	 * expression is evaluated on the node instead.
	 * @return the values, or null
	 */
	public Object evaluate() throws XPathExpressionException {
		return null;
	}

	/**
	 * See if the value set is defined in a parent item
	 * 
	 * @param nodeContext the node context
	 * @param valueSet the value set
	 * @return the parent value set if any;
	 */
	private ValueSet findDefiningValueSet(Configuration nodeContext, ValueSet valueSet) {
		// A value set inside a resource is returned as having no parent. Otherwise the search
		// climbs to the outermost MdNode and follows its ref chain, matching value sets by code in
		// each Tech.
		if(valueSet.eResource() != null) // Value set contained in a resource -> no parent lookup
			return null;
		
		// Search the containing node of the configuration
		MdNode root;
		if(nodeContext instanceof MdNode)
			root = (MdNode)nodeContext;
		else
			root = (MdNode)nodeContext.eContainer();
		
		while(root.eContainer() instanceof MdNode) {
			root = (MdNode)root.eContainer();
		}

		ValueSet matchingValueSet = null;
		EObject ref = root.getRef();

		// Search for the value set in all the containing technologies.
		while(ref != null && matchingValueSet == null) {
			if(ref instanceof MdNode) {
				ref = ((MdNode)ref).getRef();
			} else if(ref instanceof Tech) {
				Optional<ValueSet> res = ((Tech)ref).getValueSet().stream().filter(vs -> vs.getCode().equals(valueSet.getCode())).findFirst();
				if(res.isPresent()) {
					matchingValueSet = res.get();
				} else {
					ref = ((Tech)ref).getRef();
				}
			}
		}

		if(matchingValueSet != null) { // Parent value set found
			return matchingValueSet;
		}

		return null;  // No parent found
	}
}
