/*
 * Handles the "template.load.disable" property on a Map. For each container of that map that has
 * set descriptors, it adds a NO_LOAD tag when the value is true, or removes the NO_LOAD tags when
 * it is false. It returns null when no command results.
 */
package com.zenriza.map.helpers.internal;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.helpers.IMapModelPropertyHandler;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Adds or removes the NO_LOAD tag on Containers having set descriptors.
 */
@SuppressWarnings("restriction")
public class SemanticV1UpgradePropertyHandler extends AbstractPropertyHandler implements IMapModelPropertyHandler {

	/** "template.load.disable" | value : boolean */
	public static final String SEMANTIC_NO_LOAD_CRITERIA = "template.load.disable";

	@Override
	public Command getCommand(AdditionalProperty prop) {
		if (SEMANTIC_NO_LOAD_CRITERIA.equals(prop.getName())) {
			return createNoLoadTemplateCommand(prop);
		} 

		return null;
	}


	private Command createNoLoadTemplateCommand(AdditionalProperty prop) {
		TransactionalEditingDomain editDomain = getEditingDomain(prop);
		MapModelItem item = getMapModelItem(prop);
		// Unlike the other handlers, the owner here must be the Map itself.
		Assert.isTrue(item instanceof Map);

		Assert.isNotNull(prop.getValue());
		String strVal =  prop.getValue().trim();
		// Boolean.parseBoolean returns true only for "true", ignoring case; "yes", "1" or an empty
		// value all mean false.
		boolean propValue = Boolean.parseBoolean(strVal);

		Map source = (Map)item;

		CompoundCommand cc = new CompoundCommand();

		for (IContainer c : source.getContainer()) {
			// Containers without set descriptors are left untouched in both directions.
			if (c.getSetDescriptor().isEmpty()) {
				continue;
			} else {
				if (propValue) {
					cc.append(new AddCommand(editDomain, c , MapPackage.eINSTANCE.getMapModelItem_Tag(), new QName("NO_LOAD")));
				} else {
					// Every matching tag gets its own RemoveCommand. QName.toString() includes any
					// namespace as "{ns}NO_LOAD", so only a tag with no namespace matches.
					for (QName q : ((MapModelItem) c).getTag()) {
						if (q.toString().equals("NO_LOAD")) {
							cc.append(new RemoveCommand(editDomain, c, MapPackage.eINSTANCE.getMapModelItem_Tag(), q));
						}
					}
				}
			}
		}
		// An empty compound command, for example when no container has set descriptors, is
		// reported as null.
		return cc.isEmpty() ? null : cc;
	}
}
