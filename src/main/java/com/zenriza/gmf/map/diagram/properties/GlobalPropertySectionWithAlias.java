/*
 * Section base in which values for alias features are rewritten into a unique alias before being
 * set. For such a feature, computeRealValue asks the containing Map for a new alias based on the
 * QName's text. It then passes that alias through the reserved-word replacement for the element's
 * referenced node and returns the result as a QName.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.drarara.xdi.designer.generation.mapping.internal.MdModelBuilder;
import com.torrimex.md.MdNode;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class GlobalPropertySectionWithAlias extends
		GlobalPropertySection {

	@Override
	protected Object computeRealValue(Object value, EObject semanticObject,
			EStructuralFeature feature) {
		if (isAlias(semanticObject, feature)) {
			Map map = (Map) semanticObject.eContainer();
			String aliasName = map.createNewContainerAlias(((QName) value).toString(), 1);
			MdNode node = (MdNode) ((IMetaData) semanticObject).getRef();

			aliasName = MdModelBuilder.replaceReservedWords(aliasName, node);
			return new QName(aliasName);
		}
		return super.computeRealValue(value, semanticObject, feature);
	}

	protected abstract boolean isAlias(EObject semanticObject, EStructuralFeature feature);

}
