/*
 * Refreshes an RField's cached mandatory, type, precision and size values from the metadata
 * evaluator of the field's API whenever the field's Ref changes and a ref is present. When InView
 * changes, it adjusts the shown-field counter on the owning datastore's reference. A static helper
 * builds a field's full alias: mask-substituted names of qualifying ancestors joined by "/",
 * optionally wrapped in quotes by the container's delimiter rule. No domain commands are produced.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.ISerde;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RField;
import com.zenriza.map.util.synchro.IRefItemUpdater;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class FieldUpdater implements IRefItemUpdater<RField> {
	
	private static final String DEFAULT_MASK = "[OBJECT]"; //$NON-NLS-1$

	/**
	 * update has no branch for the Name feature, so only the Ref call has any effect here.
	 */
	@Override
	public void updateAll(RField refItem) {
		this.update(refItem, MapPackage.eINSTANCE.getField_Ref());
		this.update(refItem, MapPackage.eINSTANCE.getField_Name());
	}

	@Override
	public void update(RField refItem, EStructuralFeature feature) {
		if (MapPackage.eINSTANCE.getField_Ref().equals(feature)) {
      EObject o = ((Field)refItem.getDataModel()).basicGetRef();
      if (o!=null) {
        this.updateMandatory(refItem);
        this.updateType(refItem);
        this.updatePrecision(refItem);
        this.updateSize(refItem);
      }
		} else if (MapPackage.eINSTANCE.getField_InView().equals(feature)) {
		  this.updateFieldInView(refItem);
		}
	}

	
	/**
	 * The counter moves by exactly one per call, so it stays right only if each call follows a
	 * real InView toggle; fields not held directly by a Datastore are not counted. Example: a
	 * count of 3 and a field becoming shown gives 4.
	 */
	private void updateFieldInView(RField refItem) {
	  Field field = (Field)refItem.getDataModel();
	  EObject c = field.eContainer();
	  if (c instanceof Datastore) {
	    Datastore f = (Datastore)c;
	    RDatastore ref = f.getMapReference();
	    if (ref!=null) {
	      int count = ref.getCountShownFields();
	      if (field.isInView()) {
	        count++;
	      } else {
	        count--;
	      }
	      ref.setCountShownFields(count);
	    }	    
	  }
  }
	
	/**
	 * Returns null when the field has no ref. Otherwise the "[OBJECT]" token in the evaluator's
	 * mask is replaced by the name; a null mask falls back to the bare token, so a field "id"
	 * gives "id".
	 */
	public static String getFullAlias(final Field field, boolean applyDelimiterRule) {
		String objectMask = null;
		
		EObject o = field.basicGetRef();
		if (o==null) {
		  return null;
		}

		objectMask = field.getAPI().getMdEvaluator().evaluateObjectMask(field);
		if(objectMask==null){
		  objectMask = DEFAULT_MASK;
		}
		
		String name = field.getName();
		StringBuilder buf = new StringBuilder(objectMask.replace(DEFAULT_MASK, name));

		String delimterMask = null;
		String delimiterRule = null;
		// Only Datastore and ISerde containers supply a delimiter mask and rule; under any other
		// container both stay null and no quoting happens.
		if (field.eContainer() instanceof Datastore) {
			delimterMask = ((Datastore) field.eContainer()).getDelimiterMask();
			delimiterRule = ((Datastore) field.eContainer()).getDelimiterRule();
		} else if (field.eContainer() instanceof ISerde) {
			delimterMask = ((ISerde) field.eContainer()).getFieldDelimiterMask();
			delimiterRule = ((ISerde) field.eContainer()).getFieldDelimiterRule();
		}

		Field parent = field.getParent();
		// The walk continues past an ancestor that has its own parent, has no ref, or supports
		// source mapping. Example: "id" under "addr" under a top-level "person" that has a ref
		// without source mapping support gives "addr/id".
		while (parent != null && (parent.getParent() != null || parent.basicGetRef()==null || parent.getAPI().getMdEvaluator().supportSourceMapping(parent))) {
		  objectMask = parent.getAPI().getMdEvaluator().evaluateObjectMask(parent);
		  if(objectMask==null){
		    objectMask = DEFAULT_MASK;
		  }
			buf.insert(0, objectMask.replace(DEFAULT_MASK, parent.getName())+"/"); //$NON-NLS-1$
			parent = parent.getParent();
		}
		
		String fullAlias = buf.toString();
		
		// The rule is compiled on each call and searched anywhere in the alias; on a match, the
		// whole alias is wrapped in double quotes. The mask only has to be non-null, because its
		// content is never read. For example, rule "\s" turns my field into "my field".
		if(delimiterRule!=null && delimterMask!=null  && applyDelimiterRule){
			Pattern pattern = Pattern.compile(delimiterRule);
			Matcher matcher = pattern.matcher(fullAlias);
			if(delimterMask!=null && matcher.find()){
				fullAlias = "\""+fullAlias+"\""; //$NON-NLS-1$//$NON-NLS-2$
			}
		}
		return fullAlias; 
	}
	
	public static String getFullAlias(final Field field) {
		return getFullAlias(field, true);
	}
	
	/**
	 * Null-aware sync, also used for precision and size: a new value replaces a different old one,
	 * a null new value clears an old one, and when both are null nothing is written. Setting only
	 * on change avoids needless set notifications.
	 */
	private void updateType(RField refItem) {
	  String val = refItem.getDataModel().getAPI().getMdEvaluator().evaluateDataType((Field) refItem.getDataModel());
    String newValue = val;
    String oldValue = refItem.getType();
    if (newValue!=null && oldValue!=null) {
      if (!newValue.equals(oldValue)) {
        refItem.setType(newValue);
      }
    } else if (oldValue!=null){
      refItem.setType(null);
    } else if (newValue!=null) {
      refItem.setType(newValue);
    }
	}
	
	private void updatePrecision(RField refItem) {
	  String val = refItem.getDataModel().getAPI().getMdEvaluator().evaluatePrecision((Field) refItem.getDataModel());
    String newValue = val;
    String oldValue = refItem.getPrecision();
    if (newValue!=null && oldValue!=null) {
      if (!newValue.equals(oldValue)) {
        refItem.setPrecision(newValue);
      }
    } else if (oldValue!=null){
      refItem.setPrecision(null);
    } else if (newValue!=null) {
      refItem.setPrecision(newValue);
    }
  }
	
	private void updateSize(RField refItem) {
	  String val = refItem.getDataModel().getAPI().getMdEvaluator().evaluateSize((Field) refItem.getDataModel());
    String newValue = val;
    String oldValue = refItem.getSize();
    if (newValue!=null && oldValue!=null) {
      if (!newValue.equals(oldValue)) {
        refItem.setSize(newValue);
      }
    } else if (oldValue!=null){
      refItem.setSize(null);
    } else if (newValue!=null) {
      refItem.setSize(newValue);
    }
  }
	
	/**
	 * A null value, "0" or "false" gives true; any other value, such as "1" or "true", gives
	 * false.
	 */
	private void updateMandatory(RField refItem) {
	  final String val = refItem.getDataModel().getAPI().getMdEvaluator().evaluateMandatory((Field) refItem.getDataModel());
	  boolean isMandatory = false;
	  if (val==null || val.equals("0")||val.equals(Boolean.FALSE.toString())) { //$NON-NLS-1$
	    isMandatory = true;
	  }
	  if (isMandatory!=refItem.isMandatory()) {
	    refItem.setMandatory(isMandatory);
	  }
  }
	
  /**
   * Field changes never produce a domain command.
   */
  @Override
  public Command updateAndDomainCommand(final RField refItem, final EStructuralFeature feature) {
    return null;
  }

}
