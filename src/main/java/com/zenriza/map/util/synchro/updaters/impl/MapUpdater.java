/*
 * Rebuilds a map's reference model in a set order. updateAll gives up while the resource is
 * missing, not loaded, still loading or its synchronizer is initialising. Otherwise it queues
 * refreshes of every datastore and serde (treating each field as used), adds forced-default
 * template parameters and touches clause references; with auto-upgrade on, it runs these with
 * synchronizer listeners turned off. It then computes the map and updates each template reference,
 * and with auto-upgrade on runs a second datastore and outliner refresh. Last, it removes orphaned
 * created properties and unused UDF refs. RefMapUpdated is false throughout and becomes true once
 * the templates are done.
 */
package com.zenriza.map.util.synchro.updaters.impl;

import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Clause;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ISerde;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.compute.Computer;
import com.zenriza.map.custom.commands.UpdateDatastoreCommand;
import com.zenriza.map.custom.commands.UpdateSerdeFieldsCommand;
import com.zenriza.map.extension.ModelExtensionHelper;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.zenriza.map.util.synchro.impl.MapReferencesSynchronizerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * Map Item Updater
 */
public class MapUpdater implements IRefItemUpdater<RMap> {

	@Override
	public void updateAll(RMap refItem) throws Exception {
	  Map map = (Map)refItem.getDataModel();
	  // Cleared first and set true only after the template updates, so an early return or
	  // exception leaves the map marked not updated.
	  map.setRefMapUpdated(false);
	  IMapResource resource = (IMapResource)map.eResource();
	  if (resource==null || !resource.isLoaded() || resource.isLoading() || resource.getReferenceSynchronizer().isIniting()) {
	    return;
	  }
	  TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(map);
	    CompoundCommand cc = new CompoundCommand();
	    for (Datastore d:map.getDatastore()) {
        // This first pass overrides isUsed to true so every source field counts as used; the later
        // pass uses the command's own isUsed.
        cc.append(new UpdateDatastoreCommand(editingDomain, d) {
          @Override
          public boolean isUsed(final Field srcField) {
            return true;
          }
        });
	    }

	    // Both outliners and inliners are refreshed here, while the later pass refreshes only
	    // outliners.
	    Stream<ISerde> allSerde = Stream.concat(map.getOutliner().stream(), map.getInliner().stream());

	    allSerde.forEach(d -> {
	      cc.append(new UpdateSerdeFieldsCommand(editingDomain, d) {
	        @Override
	        protected boolean isUsed(final Field field) {
	          return true;
	        }
	      });
	    });

	    for (Template t:map.getTemplate()) {
	        // create parameter that has defaultForced true in the action, but not in the template
	        final List<Parameter> toCreate = new ArrayList<>();
	        // Only a resolved ActionProcess is read. Each action parameter with a forced default
	        // that the template lacks by name gets a new parameter with the same name and value.
	        // Example: forced a and b, with the template holding a, creates only b.
	        if(t.getProcess() instanceof ActionProcess && !t.getProcess().eIsProxy()){
	          for(com.zenriza.gmf.proc.Parameter p: ((ActionProcess)t.getProcess()).getParameter()){
	            if(p.isDefaultValueForced()){
	              final Parameter mapP = t.getParameter(p.getName());
	              if(mapP==null){
	                final Parameter newPar = MapFactory.eINSTANCE.createParameter();
	                newPar.setName(p.getName());
	                newPar.setValue(p.getValue());
	                toCreate.add(newPar);
	              }
	            }
	          }
	        }
	        if(!toCreate.isEmpty()){
	          cc.append(new AddCommand(TransactionUtil.getEditingDomain(map),t, MapPackage.eINSTANCE.getTemplate_Parameter(), toCreate));
	        }
	    }
	    
	    Stream<Clause> clauseStream = Stream.concat(map.getJoin().stream(), map.getFilter().stream());
	
	    clauseStream.forEach(c -> {
	      // The returned reference is discarded; only the call itself matters here.
	      c.getMapReference();
	    });
    // The queued commands run only with auto-upgrade on and when something was queued. Listeners
    // are off during execution so the synchronizer does not react to these changes.
    if (resource.autoUpgradeModel() && !cc.isEmpty()) {
      ((MapReferencesSynchronizerImpl)resource.getReferenceSynchronizer()).disableListeners(editingDomain);
      editingDomain.getCommandStack().execute(cc);
      ((MapReferencesSynchronizerImpl)resource.getReferenceSynchronizer()).enableListeners(editingDomain);
    }
	  Computer.INSTANCE.compute(map);
	  // A copy is iterated so template updaters can change the template list without disturbing
	  // the loop.
	  for (Template t:new ArrayList<Template>(map.getTemplate())) {
	    RTemplate ref = t.getMapReference();
	    IRefItemUpdater<RTemplate> updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
	    if (updater!=null) {
	      updater.updateAll(ref);
	    }
	  }
	  map.setRefMapUpdated(true);
	  // Second pass with each command's own isUsed, after RefMapUpdated is true and the map has
	  // been computed.
	  if (resource.autoUpgradeModel()) {
	    CompoundCommand localCc = new CompoundCommand();
	    for (Datastore d:map.getDatastore()) {
	      localCc.append(new UpdateDatastoreCommand(editingDomain, d));
	    }
	    for (Outliner d:map.getOutliner()) {
	      localCc.append(new UpdateSerdeFieldsCommand(editingDomain, d));
	    }
	    ((MapReferencesSynchronizerImpl)resource.getReferenceSynchronizer()).disableListeners(editingDomain);
	    editingDomain.getCommandStack().execute(localCc);
	    ((MapReferencesSynchronizerImpl)resource.getReferenceSynchronizer()).enableListeners(editingDomain);
	  }
	  this.deleteUselessUDFRef(map, editingDomain);
	}
	
	/**
	 * Collects, as one command, the removal of created properties that lost their descriptor
	 * (container options and every logical field's properties), the template-driven property
	 * rebuild if any, and the removal of UDF refs whose reference has no usages. It runs whether
	 * or not auto-upgrade is on.
	 */
	private void deleteUselessUDFRef(final Map map, final EditingDomain editingDomain) {
	  CompoundCommand cc = new CompoundCommand();
	  
	  for (IContainer c : map.getContainer()) {
	    // options
      c.getProperty().stream().map(p -> this.checkCreatedProperty(editingDomain, p)).filter(Objects::nonNull).forEach(cc::append);
      // for fields
      c.getAllLogicalField().stream().flatMap(f -> ((MapModelItem)f).getProperty().stream())
        .map(p -> this.checkCreatedProperty(editingDomain, p)).filter(Objects::nonNull).forEach(cc::append);
    }
	  Command cmd = ModelExtensionHelper.INSTANCE.createRebuildItemPropertiesFromTemplateProcessCommand(map);
	  if (cmd != null) {
  	  cc.append(cmd);
	  }
	  List<UDFRef> toRemove = map.getUdfRef().stream().filter(r -> {
	    RUDFRef ref = r.getMapReference();
	    return ref.getUsage().isEmpty();
	  }).collect(Collectors.toList());
	  if (!toRemove.isEmpty()) {
	    cc.append(new RemoveCommand(editingDomain, map, MapPackage.eINSTANCE.getMap_UdfRef(), toRemove));
	  }
	  
		editingDomain.getCommandStack().execute(cc);
	}
	
	/**
	 * A property is removed only if it has no descriptor and carries a "createProperty" entry in
	 * the "template-mapping-extension" group; otherwise null is returned, which the caller filters
	 * out.
	 */
	private Command checkCreatedProperty(final EditingDomain domain, final ItemProperty p) {
	  if (p.getDescriptor()==null) {
	    for (AdditionalProperty ap:p.getAdditionalProperty("template-mapping-extension")) { //$NON-NLS-1$
	      if (ap.getName().equals("createProperty")) { //$NON-NLS-1$
	        return new RemoveCommand(domain, p.eContainer(), MapPackage.eINSTANCE.getMapModelItem_Property(), p);
	      }
	    }
	  }
	  return null;
	}

	/**
	 * Single-feature changes on the map are ignored; only updateAll does work.
	 */
	@Override
	public void update(RMap refItem, EStructuralFeature feature)
			throws Exception {
	  return;
	}

  /**
   * The map never contributes a domain command.
   */
  @Override
  public Command updateAndDomainCommand(final RMap refItem, final EStructuralFeature feature) {
    return null;
  }

}
