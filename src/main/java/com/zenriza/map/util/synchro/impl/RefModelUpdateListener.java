/*
 * Keeps the reference model (the RItem objects reached through getMapReference) in step with edits
 * to the map model by turning change notifications into update commands. Before each commit,
 * transactionAboutToCommit gathers a compound command: one UpdateRItemCommand per notifier with a
 * reference item, extra updates for clauses and expressions whose referenced fields, containers or
 * variables were removed, alias-rename commands, and re-updates of the map's problematic items.
 * After undo or redo transactions, resourceSetChanged builds similar updates itself and runs them
 * as a separate transaction. The same filter selects notifications for both paths, and getUsage
 * finds the usages of removed elements.
 */
package com.zenriza.map.util.synchro.impl;

import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Variable;
import com.zenriza.map.custom.commands.UpdateContainerAliasCommand;
import com.zenriza.map.custom.commands.UpdateJoinLeftRight;
import com.zenriza.map.custom.commands.UpdateQueryFieldAliasCommand;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.util.IMapResource;
import com.zenriza.map.util.synchro.IRefItemUpdater;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.torrimex.md.MdNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * All three mode flags at the end return false, so the editing domain calls both the pre-commit
 * and the post-commit method on this listener.
 */
public class RefModelUpdateListener implements ResourceSetListener {

	/**
	 * Updates one reference item for one changed feature by asking the registered updater for a
	 * command and running it while the surrounding change is recorded.
	 */
	private class UpdateRItemCommand extends RecordingCommand {

		/**
		 * Held weakly so a queued command does not keep a discarded reference item alive; once it
		 * is collected, canExecute returns false and the command is skipped.
		 */
		private WeakReference<RItem> refItem;
		private EStructuralFeature feature;
		
		public UpdateRItemCommand(TransactionalEditingDomain domain, RItem refItem, EStructuralFeature feature) {
			super(domain);
			this.refItem = new WeakReference<RItem>(refItem);
			this.feature = feature;
		}
		
		/**
		 * Only checks that the reference item still exists; whether an updater or a runnable
		 * command exists is decided later, in doExecute.
		 */
		@Override
		public boolean canExecute() {
			if (refItem.get() != null) {
				return true;
			}
			return false;
		}
		
		@Override
		public void doExecute() {
			try {
				RItem refItem = this.refItem.get();
				if (refItem != null) {
					// The provider may return null for item types it has no updater for, and the
					// updater may return null or a non-executable command; each case leaves the
					// item untouched.
					IRefItemUpdater updater = IRefUpdaterProvider.INSTANCE.getUpdater(refItem);
					if (updater != null) {
						Command cmd = updater.updateAndDomainCommand(refItem, feature);
						if (cmd != null && cmd.canExecute()) {
							cmd.execute();
						}
					}
				}
			} catch (Exception ex) {
				// Failures are printed and not rethrown, so one failing update does not abort the
				// other commands in the same compound command.
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Lists the model features whose changes can affect reference items. These include clause and
	 * expression text, aliases and names, the map's lists of joins, containers and variables, and
	 * the field lists of containers. The custom filter at the end adds further matches. The same
	 * filter is given to the transaction framework through getFilter and is also checked by hand
	 * for undo and redo notifications in resourceSetChanged.
	 */
	NotificationFilter filter = 
		NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Expression())
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getClause_Location()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getConstraint_Ref()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_SubExpression()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_SubExpression()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_ComputedAlias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_ComputedAlias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQueryField_Name()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getVariable_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getVariable_Ref()))

		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Join()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Operator()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Filter()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Datastore()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Query()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Outliner()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Inliner()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getMap_Variable()))

		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_Field()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_ComputedField()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_ComputedField()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getDatastore_TargetFilter()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_TargetFilter()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getQuery_Field()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_OutputField()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getOutliner_Field()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_Field()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getInliner_InputField()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getComputedField_Formula()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getComputedField_Alias()))
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getField_InView()))
		
		.or(NotificationFilter.createFeatureFilter(MapPackage.eINSTANCE.getExpression_Expression()))
		
		.or(new CustomQueryFieldMdFilter());

	
	/**
	 * Called by the editing domain to decide which notifications reach both listener methods.
	 */
	public NotificationFilter getFilter() {
		return filter;
	}

	/**
	 * Returns the usages of a removed field, variable or container. If the removed object still
	 * has its own reference item, that item's usages are returned. Otherwise the parent's
	 * reference item is searched for the child whose data model is the removed object. For a
	 * container, the usages of all its fields are merged, without duplicates.
	 */
	private List<RUsage> getUsage(Object notifier, Object object) {
		// The default list cannot be modified; callers only iterate over it, so an empty result
		// simply adds no commands.
		List<RUsage> usages = Collections.EMPTY_LIST;
		IReferencable<RSourceItem> removedField = (IReferencable)object;
		RSourceItem src = removedField.getMapReference();
		// A null reference means the removed element was already detached from its reference item,
		// so the match is made by identity against the parent's children.
		if (src == null) {
			// Notifier is a container, so the removed object is one of its fields; the search runs
			// over that container's field references.
			if (notifier instanceof IContainer) {
				RContainer rC = (RContainer)((IReferencable)notifier).getMapReference();
				if (rC != null) {
					for (RLogicalField rf : rC.getFieldRef()) {
						if (rf.getDataModel() == removedField) {
							src = rf;
							break;
						}
					}
				}
			} else if (object instanceof Variable) {
				// Here the notifier is taken to be the map, and its variable references are
				// searched for the removed variable.
				RMap rC = (RMap)((IReferencable)notifier).getMapReference();
				if (rC != null) {
					for (RVariable rf : rC.getVariableRef()) {
						if (rf.getDataModel() == removedField) {
							src = rf;
							break;
						}
					}
				}
			} else if (object instanceof IContainer) {
				// A removed container has no usages of its own here, so the usages of its fields
				// are collected instead.
				RMap rC = (RMap)((IReferencable)notifier).getMapReference();
				if (rC != null) {
					// The set drops duplicates. For example, if a container has three fields and
					// two of them are used by the same clause, that clause appears once. This
					// gives one update command per distinct usage.
					Set<RUsage> us = new HashSet<RUsage>();
					for (RContainer rf : rC.getContainerRef()) {
						if (rf.getDataModel() == removedField) {
							for (RLogicalField f : rf.getFieldRef()) {
								us.addAll(f.getUsage());
							}
							break;
						}
					}
					usages = new ArrayList<RUsage>(us);
				}
			}
		}
		// When no reference item was found, the result is either the empty default or, for a
		// removed container, the merged list built above.
		if (src != null) {
			usages = src.getUsage();
		}
		return usages;
	}
	
	/**
	 * The returned compound command is a trigger, which the transaction framework runs before the
	 * commit. It collects updates for every notification in the event; all the updates go through
	 * commands, so they are recorded with the triggering change.
	 */
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		CompoundCommand cc = new CompoundCommand(com.zenriza.map.messages.Messages.RefModelUpdateListener_0);
		// Notifications are processed when the notifier has no resource, when its resource is not
		// loaded, or when the resource reports it is not loading. The cast to IMapResource is
		// reached only for a loaded resource.
		for (Notification msg : event.getNotifications()) {
			// ignore all notifications while the resource is loading
			if (((EObject)msg.getNotifier()).eResource() == null ||
				!((EObject)msg.getNotifier()).eResource().isLoaded() ||
				!((IMapResource)((EObject)msg.getNotifier()).eResource()).isLoading()) {
				// try to find if element from metadata
				RItem refItem = null;
				// Metadata nodes have no reference item of their own; the item is taken from the
				// node's containing element.
				if (msg.getNotifier() instanceof MdNode) {
					refItem = ((IReferencable<RItem>)((MdNode)msg.getNotifier()).eContainer()).getMapReference();
				} else if (msg.getNotifier() instanceof IReferencable ) {
					refItem = ((IReferencable<RItem>)msg.getNotifier()).getMapReference();
				}
				if (refItem != null) {
					// The changed feature is passed along so that the updater can limit its work
					// to that feature.
					cc.append(new UpdateRItemCommand(event.getEditingDomain(), refItem, (EStructuralFeature)msg.getFeature()));
				}

				// if a remove occurs on a field or container, we need to update clause and expression usages
				if (msg.getFeature() == MapPackage.eINSTANCE.getQuery_Field() ||
					msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Field() ||
					msg.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedField() ||
					msg.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedField() || 
				    msg.getFeature() == MapPackage.eINSTANCE.getMap_Query() || 
				    msg.getFeature() == MapPackage.eINSTANCE.getMap_Datastore() ||
				    msg.getFeature() == MapPackage.eINSTANCE.getMap_Outliner() ||
				    msg.getFeature() == MapPackage.eINSTANCE.getMap_Inliner()) {
					// A single removal carries the removed element as the old value. A multiple
					// removal carries a collection, which is handled element by element. For
					// example, removing two fields, each used by one clause and one expression,
					// adds four update commands.
					if (msg.getEventType() == Notification.REMOVE) {
						for (RUsage u : getUsage(msg.getNotifier(), msg.getOldValue())) {
							if (u instanceof RClause) {
								cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
							} else if (u instanceof RExpression) {
								cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
							}
						} 
					} else if (msg.getEventType() == Notification.REMOVE_MANY &&
							   msg.getOldValue() instanceof Collection) {
						for (Object o : (Collection)msg.getOldValue()) {
							for (RUsage u : getUsage(msg.getNotifier(), o)) {
								if (u instanceof RClause) {
									cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
								} else if (u instanceof RExpression) {
									cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
								}
							} 
						}
					}
				}

				// Variable removals get the same treatment as field and container removals, with
				// getUsage searching the map's variable references.
				if (msg.getFeature() == MapPackage.eINSTANCE.getMap_Variable()) {
					if (msg.getEventType() == Notification.REMOVE) {
						for (RUsage u : getUsage(msg.getNotifier(), msg.getOldValue())) {
							if (u instanceof RClause) {
								cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
							} else if (u instanceof RExpression) {
								cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
							}
						} 
					} else if (msg.getEventType() == Notification.REMOVE_MANY &&
							   msg.getOldValue() instanceof Collection) {
						for (Object o : (Collection)msg.getOldValue()) {
							for (RUsage u : getUsage(msg.getNotifier(), o)) {
								if (u instanceof RClause) {
									cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
								} else if (u instanceof RExpression) {
									cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
								}
							} 
						}
					}
				}
				
				// Set only for a name or alias change or for added fields. A non-null map leads to
				// a re-update of its problematic items below.
				Map map = null;
				// update usages on name or alias change
				if (msg.getFeature() == MapPackage.eINSTANCE.getQueryField_Name() || 
					msg.getFeature() == MapPackage.eINSTANCE.getComputedField_Alias()) {
					// A field's name or alias lives on the field, so the map is two containers up:
					// field, then container, then map. The old name is passed so that existing
					// references can be rewritten.
					map = (Map)((EObject)msg.getNotifier()).eContainer().eContainer();
					cc.append(new UpdateQueryFieldAliasCommand(TransactionUtil.getEditingDomain((ILogicalField)msg.getNotifier()), (ILogicalField)msg.getNotifier(),
							(QName) msg.getOldValue()));
				} else if (msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getQuery_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getQuery_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getOutliner_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getInliner_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getVariable_Alias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedAlias() ||
						   msg.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedAlias()) {
					// A container or variable alias lives directly under the map.
					map = (Map)((EObject)msg.getNotifier()).eContainer();
					// Only container aliases get the rename command; variable aliases and computed
					// aliases only lead to the problematic-item refresh below.
					if (msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Alias() ||
						msg.getFeature() == MapPackage.eINSTANCE.getQuery_Alias() ||
						msg.getFeature() == MapPackage.eINSTANCE.getOutliner_Alias() ||
						msg.getFeature() == MapPackage.eINSTANCE.getInliner_Alias()) {
						cc.append(new UpdateContainerAliasCommand(TransactionUtil.getEditingDomain((EObject)msg.getNotifier()), 
						                                          (IContainer)msg.getNotifier(),
						                                          (QName) msg.getOldValue(), (QName) msg.getNewValue()));
					}
				} else if ((msg.getEventType() == Notification.ADD ||
			                msg.getEventType() == Notification.ADD_MANY) &&
			    (msg.getFeature() == MapPackage.eINSTANCE.getDatastore_Field() ||
				 msg.getFeature() == MapPackage.eINSTANCE.getQuery_Field() ||
			     msg.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedField() ||
			     msg.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedField())) {
					// Adding fields to a container changes what clauses can resolve, so
					// problematic items are re-checked even though nothing was renamed.
					map = (Map)((EObject)msg.getNotifier()).eContainer();
				}
				
				// Assumes every map reached here has a reference item.
				if (map != null) {
					RMap rMap = map.getMapReference();
					// Each problematic clause or expression is updated again. Other kinds of
					// problematic items are skipped on this path.
					for (RItem it : rMap.getProblematicItems()) {
						if (it instanceof RClause) {
							cc.append(new UpdateRItemCommand(event.getEditingDomain(), it, MapPackage.eINSTANCE.getClause_Expression()));
							// If the affected clause is a join, we also must update the left or right side in case some field has been removed or added 
							// so the ordering of fields may have changed.
							if (it.getDataModel() instanceof Join) {
								cc.append(new UpdateJoinLeftRight((Join)it.getDataModel()));
							}
						} else if (it instanceof RExpression) {
							cc.append(new UpdateRItemCommand(event.getEditingDomain(), it, MapPackage.eINSTANCE.getExpression_Expression()));
						} 
					}
				}
			}
		}
		// Returned even when nothing was appended.
		return cc;
	}
	
	/**
	 * Handles changes replayed by undo or redo, for which the commands above are not gathered. It
	 * rebuilds the updates from the filtered notifications and runs them in a new transaction.
	 */
	public void resourceSetChanged(ResourceSetChangeEvent event) {
		// Changes made outside a transaction carry no options to check, so they are ignored.
		if (event.getTransaction() == null) {
			return;
		}
		// Only transactions that carry this option set to true are handled; all other committed
		// transactions were already covered before commit.
		if (Boolean.TRUE.equals(event.getTransaction().getOptions().get("is_undo_redo_transaction"))) {
			CompoundCommand cc = new CompoundCommand();
			for (Notification n : event.getNotifications()) {
				if (filter.matches(n)) {
					EObject notifier = (EObject)n.getNotifier();
					Map map= null;
					EObject cur = notifier;
					// The walk runs up to the root but keeps the first map it meets, which is the
					// one nearest the notifier.
					while (cur != null) {
						if (cur instanceof Map && map == null) {
							map = (Map)cur;
						}
						cur = cur.eContainer();
					}
					// Notifiers that are not referencable, such as metadata nodes, are not handled
					// on this path, unlike before commit.
					if (notifier instanceof IReferencable) {
						if (n.getFeature() instanceof EStructuralFeature) {
							RItem ref = (RItem)((IReferencable)notifier).getMapReference();
							if (ref != null) {
								cc.append(new UpdateRItemCommand(event.getEditingDomain(), ref, (EStructuralFeature)n.getFeature()));
								
								// update all problematic items
								if (map != null) {
									RMap rMap = map.getMapReference();
									for (RItem it : rMap.getProblematicItems()) {
										if (it instanceof RClause) {
											cc.append(new UpdateRItemCommand(event.getEditingDomain(), it, MapPackage.eINSTANCE.getClause_Expression()));
											if (it.getDataModel().eContainer() instanceof Map && it.getDataModel() instanceof Join) {// container check is made for join removal
												cc.append(new UpdateJoinLeftRight((Join)it.getDataModel()));
											}
										} else if (it instanceof RExpression) {
											cc.append(new UpdateRItemCommand(event.getEditingDomain(), it, MapPackage.eINSTANCE.getExpression_Expression()));
										} else if (it instanceof RComputedField) {
											// Unlike the pre-commit path, problematic computed
											// fields are also updated here, by recomputing their
											// formula.
											cc.append(new UpdateRItemCommand(event.getEditingDomain(), it, MapPackage.eINSTANCE.getComputedField_Formula()));
										}
									}
								}
								
								// After an undone or redone alias change, every clause, expression
								// and computed field that uses the renamed element is updated.
								if (n.getFeature() == MapPackage.eINSTANCE.getDatastore_Alias() ||
									n.getFeature() == MapPackage.eINSTANCE.getQuery_Alias() ||
									n.getFeature() == MapPackage.eINSTANCE.getVariable_Alias() ||
									n.getFeature() == MapPackage.eINSTANCE.getDatastore_ComputedAlias() ||
									n.getFeature() == MapPackage.eINSTANCE.getQuery_ComputedAlias()) {
									// For a container, the usages of each of its logical fields
									// are followed; fields without a reference item are skipped.
									if (n.getNotifier() instanceof IContainer) {
										for (ILogicalField f : ((IContainer)n.getNotifier()).getLogicalField()) {
											RLogicalField r = (RLogicalField)((IReferencable)f).getMapReference();
											if (r != null) {
												for (RUsage u : r.getUsage()) {
													if (u instanceof RClause) {
														cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
													} else if (u instanceof RExpression) {
														cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
													} else if (u instanceof RComputedField) {
														cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getComputedField_Formula()));
													}
												}
											}
										}
									} else if (n.getNotifier() instanceof Variable) {
										// A variable's usages are taken directly from its own
										// reference item.
										RVariable r = ((Variable)n.getNotifier()).getMapReference();
										if (r != null) {
											for (RUsage u : r.getUsage()) {
												if (u instanceof RClause) {
													cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getClause_Expression()));
												} else if (u instanceof RExpression) {
													cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getExpression_Expression()));
												} else if (u instanceof RComputedField) {
													cc.append(new UpdateRItemCommand(event.getEditingDomain(), u, MapPackage.eINSTANCE.getComputedField_Formula()));
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			// An empty command is not run, so undo and redo without relevant changes open no extra
			// transaction.
			if (!cc.isEmpty()) {
				try {
					// The keys match the transaction option names. The command stays out of the
					// undo history and skips validation and triggers, so transactionAboutToCommit
					// adds nothing for it. It also runs unprotected.
					HashMap options = new HashMap();
					options.put("no_undo", Boolean.TRUE);
					options.put("no_validation", Boolean.TRUE);
					options.put("no_triggers", Boolean.TRUE);
					options.put("unprotected", Boolean.TRUE);
					((TransactionalCommandStack)event.getEditingDomain().getCommandStack()).execute(cc, options);
				} catch (InterruptedException e) {
					// Errors are printed and not passed on, so a failed update does not fail the
					// listener call.
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Pre-commit calls are not aggregated into a single call.
	 */
	public boolean isAggregatePrecommitListener() {
		return false;
	}

	/**
	 * Returning false here and in isPrecommitOnly makes the listener take part both before and
	 * after commit.
	 */
	public boolean isPostcommitOnly() {
		return false;
	}

	public boolean isPrecommitOnly() {
		return false;
	}
}
