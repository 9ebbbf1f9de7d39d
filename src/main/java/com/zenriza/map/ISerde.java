/*
 * Container that also exposes a field delimiter mask and rule, a fields reference object, a
 * settable staging area and its SerdeField collection.
 */
package com.zenriza.map;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public interface ISerde extends IContainer {

  String getFieldDelimiterMask();

  String getFieldDelimiterRule();

  EObject basicGetFieldsReference();

  EObject getFieldsReference();

  void setStagingArea(EObject stagingArea);

  Collection<SerdeField> getField();

}
