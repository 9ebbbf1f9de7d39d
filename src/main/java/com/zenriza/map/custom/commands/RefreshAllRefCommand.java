/*
 * Refreshes the reference items behind expressions, clauses and data stores, found either by
 * walking a whole map or from a given list of objects. Data stores found in the map are fully
 * updated first. Then each collected object's reference is updated for its expression, formula or
 * clause feature, through the updater the provider returns for it. Clause updates may also yield
 * domain commands, which are gathered and executed together at the end. Each update failure is
 * printed, and the remaining objects are still processed.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class RefreshAllRefCommand extends RecordingCommand{

	private Map map;
	private List<EObject> list;
	
	public RefreshAllRefCommand(TransactionalEditingDomain domain, Map map){
		super(domain);
		this.map = map;
	}
	
	/**
	 * Every object in the list must be IReferencable with an RItem reference, because the cast in
	 * the update loop sits outside any try.
	 */
	public RefreshAllRefCommand(TransactionalEditingDomain domain, List<EObject> objectToNotify){
		super(domain);
		this.list = objectToNotify;
	}
	
	
	@Override
	protected void doExecute() {
		List<EObject> copy = new ArrayList<EObject>();
		List<Datastore> datastores = new ArrayList<>();
		// When a map is given, any list is ignored and the objects come only from the map walk.
		if (map != null) {
				TreeIterator<EObject> it = map.eAllContents();
				while(it.hasNext()) {
					EObject eo = it.next();
					if(eo instanceof Expression){
						Expression exp = (Expression)eo;
						// Only expressions and clauses with non-empty text are collected, so empty
						// ones keep their current references.
						if(exp.getExpression()!= null && !exp.getExpression().isEmpty()){
							copy.add(exp);
						}
						
					}else if (eo instanceof Clause ){
						Clause clause = (Clause)eo;
						if(clause.getExpression()!= null && !clause.getExpression().isEmpty()){
							copy.add(clause);
						}
					}else if (eo instanceof Template){
						//no need to go under a template
						it.prune();
					} else if (eo instanceof Datastore) {
						// Data stores are only gathered here and updated in full before any
						// expression or clause.
						datastores.add((Datastore)eo);
					}
				}
			}
			else{
				if (list != null) {
					copy.addAll(list);
				}
			}
		
		final CompoundCommand cc = new CompoundCommand();
		for(Datastore element : datastores) {
			RItem ref = element.getMapReference();
			IRefItemUpdater updater = null;
			if(ref!=null) {
				updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
			}
			if (updater!=null) {

				try {
				updater.updateAll(ref);	}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (EObject element : copy) {
			RItem ref = (RItem)((IReferencable)element).getMapReference();
			IRefItemUpdater updater = null;
			if(ref!=null){
				updater = IRefUpdaterProvider.INSTANCE.getUpdater(ref);
			}
			if (updater!=null){

				// These are separate checks rather than else-if, so an object matching several
				// types gets each matching update.
				if(element instanceof Expression){
					try{
						updater.update(ref, MapPackage.eINSTANCE.getExpression_Expression());				
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				if(element instanceof ComputedField){
					try{
						updater.update(ref, MapPackage.eINSTANCE.getComputedField_Formula());				
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				if(element instanceof Clause){
					try{
						// A clause gets both a domain command, collected for later execution, and
						// a direct update of its expression feature.
						Command c = updater.updateAndDomainCommand(ref, MapPackage.eINSTANCE.getClause_Expression());
						if(c != null){
							cc.append(c);
						}
						updater.update(ref, MapPackage.eINSTANCE.getClause_Expression());				
						}
					catch(Exception e){
						e.printStackTrace();
					}				
				}
			}
		}
		// Commands are appended only inside the copy loop, so a non-empty compound means copy
		// holds at least one element for the fallback to copy.get(0).
		if(!cc.isEmpty()){
			// Collected clause commands run together as one compound command on the editing
			// domain stack of the map, or of the refreshed objects when there is no map.
			TransactionUtil.getEditingDomain(map != null ? map : copy.get(0)).getCommandStack().execute(cc);
		}
	}

}
