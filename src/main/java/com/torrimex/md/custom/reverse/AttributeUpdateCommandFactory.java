/*
 * Builds one compound EMF command that copies changed fields from a new attribute onto an existing
 * one. The comparison follows the shape of the existing attribute's tech property: key-value
 * entries, reference lists, value lists, a single value or a single reference. Position is
 * compared first for every attribute. The command is returned in an UpdateAttributeResult together
 * with the attributes whose new reference target has no resource yet.
 */
package com.torrimex.md.custom.reverse;

import com.drarara.xdi.designer.core.Constants;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.IncrementalReverser;
import com.torrimex.md.util.MdAttributeNativeEvaluator;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Class retournant la commande permetant de mettre à jour une valeur d'attribut
 * 
 *
 */
public class AttributeUpdateCommandFactory {

  public static final AttributeUpdateCommandFactory INSTANCE = new AttributeUpdateCommandFactory();

  /**
   * Result holder: cmd stays null when no field differs, and toResolve lists attributes set to a
   * reference outside any resource.
   */
  public class UpdateAttributeResult{
    Command cmd;
    Set<Attribute> toResolve = new HashSet<Attribute>();
    public Command getCommand() {
      return cmd;
    }
    public Set<Attribute> getToResolve() {
      return toResolve;
    }
  }

  private AttributeUpdateCommandFactory() {
  }

  public UpdateAttributeResult updateAttribute(final EditingDomain domain,final Attribute current,final Attribute newValue,final boolean updatePosition,final IncrementalReverser.ReverserExceptionHandler exceptionHandler) {
    final UpdateAttributeResult res = new UpdateAttributeResult();
    final CompoundCommand cc = new CompoundCommand();
    final Property prop = current.getTechProperty();
    // Position is checked before the property matters, so it is updated even when the attribute
    // has no tech property.
    if(!Constants.equals(current.getPosition(), newValue.getPosition())) {
      cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getElement_Position(), newValue.getPosition()));
    }
    if(prop != null)
    {
      if(prop.isUnbounded()) {
        if(prop.isKeyValue()) {
          if(!current.getValueEntry().equals(newValue.getValueEntry())) {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_ValueEntry(), newValue.getValueEntry()));
          }
        }
        else if (prop.getType() == PropertyType.REFERENCE){
          // Order is ignored: refs [A,B] against new [B,A] pass both checks and produce no
          // command.
          if(!(current.getRefs().containsAll(newValue.getRefs())) || current.getRefs().size() != newValue.getRefs().size()) {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Refs(), newValue.getRefs()));
          }
        }
        else {
          // The current list is read through the native evaluator from the containing node,
          // falling back to the stored values if that read throws anything.
          List<String> values = null;
          try {
            values = MdAttributeNativeEvaluator.readAttributeList(prop.getCode(),(MdNode)current.eContainer(),exceptionHandler);
          }catch(final Exception ex) {
            values = current.getValues();
          }
          if(!values.containsAll(newValue.getValues()) || values.size() != newValue.getValues().size()) {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Values(), newValue.getValues()));
          }
        }
      }else{
        if(prop.getType() != PropertyType.REFERENCE) {
          // A null current value always yields a set command, even when the new value is also
          // null.
          if(current.getValue() == null) {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Value(), newValue.getValue()));
          }else {
            final String oldVal = current.getValue();
            if(!(oldVal.equals(newValue.getValue()))){
              cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Value(), newValue.getValue()));
            }
          }
        }
        else if (current.getRef() != newValue.getRef()){
          // References compare by identity; both branches set the new reference, but only a
          // non-null target without a resource is reported for resolving.
          if(newValue.getRef() != null) {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Ref(), newValue.getRef()));
            if(newValue.getRef().eResource() == null) {
              res.toResolve.add(current);
            }
          }else {
            cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getAttribute_Ref(), newValue.getRef()));
          }
        }
      }
    }

    // An empty compound is not returned, so getCommand then gives null.
    if(!cc.isEmpty()) {
      res.cmd = cc;
    }
    return res;
  }

}
