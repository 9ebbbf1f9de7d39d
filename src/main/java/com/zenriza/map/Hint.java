/*
 * EMF object listing the fields a hint uses.
 */
package com.zenriza.map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Hint extends EObject {
	EList<Field> getUsedField();

}
