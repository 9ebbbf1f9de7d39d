/*
 * Keeps an expression's reference data and its owning field in step when the expression text
 * changes. update re-parses the expression text into the internal mapping inherited from
 * UsageUpdater. updateAndDomainCommand first runs update, then, for an expression owned by a
 * Field, builds one compound command. That command enables the field, sets or unsets its Update
 * and Insert flags depending on whether any of its expressions still has text, and reveals the
 * field and its source fields in the view. The default for Update and Insert comes from the owning
 * map's migration property.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.messages.Messages;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RefPackage;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.util.Collection;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.example.map.custom.command.UpdateFieldRefCommand;
import org.osgi.service.log.LogService;

public class ExpressionUpdater extends UsageUpdater {

  /**
   * Recording command, run inside the domain's transaction, that shows the field and each ancestor
   * (ancestors are also expanded). It then does the same for every hidden Field that its
   * reference's expressions use as a source.
   */
  private class UpdateFieldFilterCommand extends RecordingCommand {

    private Field field;

    public UpdateFieldFilterCommand(final TransactionalEditingDomain domain, final Field field) {
      super(domain, Messages.ExpressionUpdater_0, null);
      this.field = field;
    }
    
    @Override
    public void dispose() {
      this.field = null;
      super.dispose();
    }

    @Override
    protected void doExecute() {
      if (!this.field.isInView()) {
        RField ref = this.field.getMapReference();
        // Because && binds tighter than ||, this reads as "a reference with no usages, or a mapped
        // field"; a mapped field is shown even when it has no reference.
        if (ref!=null && ref.getUsage().isEmpty() || this.field.isMapped()) {
          this.field.setInView(true);
          Field f = this.field.getParent();
          while (f!=null) {
            if (!f.isInView()) {
              f.setInView(true);
            }
            if (!f.isExpand()) {
              f.setExpand(true);
            }
            f = f.getParent();
          }
          // The InView change is announced by hand on the container with the custom event type
          // 9999 and the field as new value, so listeners on the container can react to the
          // reveal.
          this.field.eContainer().eNotify(new ENotificationImpl((InternalEObject)this.field.eContainer(), 
              9999, 
              MapPackage.eINSTANCE.getField_InView(), 
              null, 
              this.field));
        }
      }
      // Unshown fields
      RField ref = this.field.getMapReference();
      // This part runs whether or not the field itself was already shown; without a reference
      // there are no expressions to scan.
      if (ref==null) {
        return;
      }
      for (RExpression exp:ref.getExpressionRef()) {
        for (RSourceItem it:exp.getSourceRef()) {
          // Only source items whose data model is a hidden Field are revealed; other logical field
          // kinds and fields already shown are skipped.
          if (it.getDataModel() instanceof ILogicalField) {
            ILogicalField f = (ILogicalField)it.getDataModel();
            if (f instanceof Field && !((Field)f).isInView()) {
              ((Field)f).setInView(true);
              Field _f = ((Field)f).getParent();
              while (_f!=null) {
                if (!_f.isInView()) {
                  _f.setInView(true);
                }
                if (!_f.isExpand()) {
                  _f.setExpand(true);
                }
                _f = _f.getParent();
              }
              f.eContainer().eNotify(new ENotificationImpl((InternalEObject)f.eContainer(), 
                  9999, 
                  MapPackage.eINSTANCE.getField_InView(), 
                  null, 
                  f));
            }
          }
        }
      }
    }
    
  }
  
  /**
   * A full refresh is the same as a change to the Expression feature, so it always re-parses the
   * text.
   */
  @Override
  public void updateAll(RUsage refItem) throws Exception {
    this.update(refItem, MapPackage.eINSTANCE.getExpression_Expression());
  }

  
  /**
   * Adapter on an RUsage that sets a flag when a source item is added or removed and its data
   * model is a logical field whose IContainer no other source item shares.
   */
  @Deprecated
  private class RecomputeDetectorAdapter extends AdapterImpl {

    private boolean changed = false;
    
    @Override
    public void notifyChanged(Notification msg) {
      super.notifyChanged(msg);
      // ADD_MANY and REMOVE_MANY walk the whole collection and return early, so the single
      // ADD/REMOVE branches below only see one-item events.
      if (msg.getFeature()==RefPackage.eINSTANCE.getRUsage_InternalExpression() || msg.getFeature()==RefPackage.eINSTANCE.getRUsage_SourceRef()) {
        RUsage refUsage = (RUsage)msg.getNotifier();
        if (msg.getEventType()==Notification.ADD_MANY) {
          for (final Object o:(Collection<?>)msg.getNewValue()) {
            MapModelItem i = ((RSourceItem)o).getDataModel();
            checkNewContainer(refUsage, i);
          }
          return;
        } else if (msg.getEventType()==Notification.REMOVE_MANY) {
          for (final Object o:(Collection<?>)msg.getOldValue()) {
            MapModelItem i = ((RSourceItem)o).getDataModel();
            checkRemovedContainer(refUsage, i);
          }
          return;
        }
        if (msg.getEventType()==Notification.ADD) {
          MapModelItem i = ((RSourceItem)msg.getNewValue()).getDataModel();
          checkNewContainer(refUsage, i);
        } else if (msg.getEventType()==Notification.REMOVE) {
          MapModelItem i = ((RSourceItem)msg.getOldValue()).getDataModel();
          checkRemovedContainer(refUsage, i);
        }
      }
    }

    /**
     * The loop skips the new item itself by identity. Example: sources A and B sit in container X;
     * adding C in X finds A and leaves the flag alone, while adding D in Y finds no match, so the
     * flag is set.
     */
    private void checkNewContainer(RUsage refUsage, final MapModelItem i) {
      if (i instanceof ILogicalField) {
        boolean isNew = true;
        for (RSourceItem s:refUsage.getSourceRef()) {
          if (s.getDataModel()==i) {
            continue;
          } else {
            EObject container = s.getDataModel().eContainer();
            if (container instanceof IContainer && container==i.eContainer()) {
              isNew = false;
              break;
            }
          }
        }
        if (isNew) {
          this.changed = true;
        }
        return;
      }
    }

    /**
     * Runs after the removal, so the list holds only the remaining sources; the flag is set when
     * none of them has its data model in the removed item's container.
     */
    private void checkRemovedContainer(RUsage refUsage, final MapModelItem i) {
      if (i instanceof ILogicalField) {
        boolean isRemoved = true;
        for (RSourceItem s:refUsage.getSourceRef()) {
          if (s==i) {
            continue;
          } else {
            EObject container = s.getDataModel().eContainer();
            if (container instanceof IContainer && container==i.eContainer()) {
              isRemoved = false;
              break;
            }
          }
        }
        if (isRemoved) {
          this.changed = true;
        }
        return;
      }
    }
    
    /**
     * The flag is only ever set, never cleared, so it reports whether any qualifying change
     * happened since this adapter was created.
     */
    public boolean needRecompute() {
      return this.changed;
    }
    
  }

  /**
   * The casts require an RExpression whose data model is an Expression. The method returns with
   * nothing done when both the user text and the internal expression are null or empty. Other
   * features are ignored.
   */
  @Override
  public void update(final RUsage refItem, EStructuralFeature feature) throws Exception {
    String expr = ((Expression)refItem.getDataModel()).getExpression();
    String iexpr = ((RExpression)refItem).getInternalExpression();
    
    if ((expr==null || expr.isEmpty()) && (iexpr==null || iexpr.isEmpty())) {
      return;
    }
    if (MapPackage.eINSTANCE.getExpression_Expression().equals(feature)) {
      this.updateInternalMapping((Expression)refItem.getDataModel(),
          UpdateFieldRefCommand.parseExpression(((Expression)refItem.getDataModel()).getExpression()),
          ((Expression)refItem.getDataModel()).getExpression(),
          null);      
    }
  }
  

  /**
   * Runtime exceptions from update propagate to the caller, while checked ones are only logged,
   * and building the command continues.
   */
  @Override
  public Command updateAndDomainCommand(final RUsage refItem, final EStructuralFeature feature) {
    try {
      this.update(refItem, feature);
    } catch(RuntimeException ex) {
      throw ex;
    } catch(Exception ex) {
      LogService logService = E4InjectorHelper.getService(LogService.class);
      logService.getLogger("com.gmf.map").error(Messages.ExpressionUpdater_2, ex);
    }
    if (feature==MapPackage.eINSTANCE.getExpression_Expression()) {
      MapModelItem it = refItem.getDataModel();
      // The expression's container is cast to ILogicalField; only a Field owner gets a command,
      // and any other owner yields null.
      ILogicalField field = (ILogicalField)it.eContainer();
      if (!(field instanceof Field)) {
        return null;
      }
      // True when at least one expression has non-blank text; for example, one expression of
      // spaces and another of "A.X" gives true.
      boolean hasExpression = false;
      for (Expression e:field.getExpression()) {
        if (!(e.getExpression()==null || e.getExpression().trim().isEmpty())) {
          hasExpression = true;
          break;
        }
      }
      boolean defaultValue = this.defaultValue(field);
      CompoundCommand cc = new CompoundCommand();
      TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(field);
      // Enable is only forced to true when it was never set explicitly; an explicit value, even
      // false, is kept.
      if (!field.eIsSet(MapPackage.eINSTANCE.getField_Enable()) && hasExpression) {
        cc.append(new SetCommand(domain, field, MapPackage.eINSTANCE.getField_Enable(), true));
      }
      // This is always appended for a Field, so the compound command returned below is never empty
      // on this path.
      cc.append(new UpdateFieldFilterCommand(domain, (Field)field));
      // Update and Insert follow the same rule. If the flag is set and no expression remains, it
      // is unset. If it is unset and an expression exists, it takes the default value. Otherwise
      // it is left untouched.
      if (field.eIsSet(MapPackage.eINSTANCE.getField_Update())) {
        if (!hasExpression) {
          cc.append(new SetCommand(domain, field, MapPackage.eINSTANCE.getField_Update(), SetCommand.UNSET_VALUE));            
        }
      } else {
        if (hasExpression) {
          cc.append(new SetCommand(domain, field, MapPackage.eINSTANCE.getField_Update(), defaultValue));            
        }
      }
      if (field.eIsSet(MapPackage.eINSTANCE.getField_Insert())) {
        if (!hasExpression) {
          cc.append(new SetCommand(domain, field, MapPackage.eINSTANCE.getField_Insert(), SetCommand.UNSET_VALUE));  
        }
      } else {
        if (hasExpression) {
          cc.append(new SetCommand(domain, field, MapPackage.eINSTANCE.getField_Insert(), defaultValue));            
        }
      }
      if (!cc.isEmpty()) {
        return cc;
      }
    }
    return null;
  }
  
  /**
   * Assumes the field's container's container is the Map. Returns false only when the
   * "migration.tool" additional property exists with a non-empty value; a missing property or an
   * empty value gives true.
   */
  private boolean defaultValue(ILogicalField field) {
    Map map = (Map)field.eContainer().eContainer();
    AdditionalProperty p = map.getAdditionalProperty("com.zenriza.map.helpers.semantic", "migration.tool");
    return !(p!=null && p.getValue()!=null && !p.getValue().isEmpty());
  }
}
