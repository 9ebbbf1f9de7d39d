/*
 * Sets up a newly created Query in the map diagram by building a composite command of configure
 * steps, and builds metadata type nodes for its fields. The first step always runs. It gives the
 * query a "stage" alias and a staging area, and when a datastore is being replaced it copies that
 * datastore's set descriptors, fields, computed fields and sub-expression into the query. A second
 * step is added only for a target-link drag and drop. For type "source" it turns the sources read
 * by a target container into query fields and rewrites the target to refer to them. For type
 * "target" it moves the target container's own expressions into new query fields. Both branches
 * can call createDataType, and both paths that carry integration template parameters announce them
 * to the containing Map through a custom notification.
 */
package com.zenriza.map.diagram.edit.helpers;

import com.zenriza.map.ComputedField;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMap;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapLocation;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTemplate;
import com.drarara.xdi.designer.generation.mapping.internal.MdModelBuilder;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.MdNodeInitializer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateOrSelectElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.ConfigureElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

public class QueryEditHelper extends MapBaseEditHelper {
	/**
	 * Replaces, in the given expression, the full path of each key field by the full path of its mapped field.
	 */
	private String replaceExpression(String expression, HashMap<ILogicalField, ILogicalField> replacementMap) {
		String res = expression;
		// Null and empty expressions come back unchanged, and so does an expression with an empty
		// map.
		if (expression != null && !expression.isEmpty()) {
			for (Map.Entry<ILogicalField, ILogicalField> entry : replacementMap.entrySet()) {
				res = res.replace(entry.getKey().getFullPath(), entry.getValue().getFullPath());
			}
			return res;
		}
		return res;
	}

	@Override
	protected ICommand getConfigureCommand(final ConfigureRequest req) {
		// Steps run in the order they are added, so the alias, staging area and copied content are
		// in place before any drag-and-drop step runs.
		final CompositeCommand cc = new CompositeCommand(com.zenriza.gmf.map.diagram.messages.Messages.QueryEditHelper_0);
		cc.add(new ConfigureElementCommand(req) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				final Query query = (Query) ((ConfigureRequest) getRequest()).getElementToConfigure();
				// A generated alias is made only when none is set; the query's container is
				// assumed to be a com.zenriza.map.Map, which hands out a unique alias built on
				// "stage".
				if (query.getAlias() == null) {
					final String alias = ((com.zenriza.map.Map) query.eContainer()).createNewContainerAlias("stage", 1);
					query.setAlias(new QName(alias));
				}
				final MdNode node = (MdNode) ((ConfigureRequest) getRequest()).getParameter("ref");
				// The staging area has to be set here, before the replaced-datastore block,
				// because the alias rewrite below passes it to replaceReservedWords.
				if (node != null)
					query.setStagingArea(node);
				Datastore replacedContainer = (Datastore) ((ConfigureRequest) getRequest())
						.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.replacedDatastore");
				if (replacedContainer != null) {
					// When a datastore is replaced, its alias overrides the one generated above,
					// adjusted for the staging area's reserved words.
					query.setAlias(new QName(MdModelBuilder.replaceReservedWords(replacedContainer.getAlias().toString(), query.getStagingArea())));
					// Only the labels are copied, into new descriptor objects, so the query gets
					// its own descriptors and the datastore keeps its own.
					for (com.zenriza.map.SetDescriptor d : replacedContainer.getSetDescriptor()) {
						final com.zenriza.map.SetDescriptor desc = MapFactory.eINSTANCE.createSetDescriptor();
						desc.setLabel(d.getLabel());
						query.getSetDescriptor().add(desc);
					}
					query.setSubExpression(replacedContainer.getSubExpression());
					@SuppressWarnings("unchecked") Collection<Field> orderedField = (Collection<Field>) ((ConfigureRequest) getRequest())
							.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.orderedField");
					// A non-empty orderedField collection from the drag-and-drop policy sets the
					// field order; otherwise the datastore's own field list is used.
					for (Field f : orderedField != null && !orderedField.isEmpty() ? orderedField : replacedContainer.getField()) {
						final QueryField qf = MapFactory.eINSTANCE.createQueryField();
						qf.setName(new QName(f.getName()));
						for (com.zenriza.map.Expression e : f.getExpression()) {
							// Every expression of a source field goes into one expression on the
							// query's first set descriptor, so a field with several expressions
							// ends with the text of its last one. This needs the datastore to have
							// had at least one set descriptor, or get(0) throws.
							com.zenriza.map.Expression ex = qf.getExpression(query.getSetDescriptor().get(0));
							if (ex == null) {
								ex = MapFactory.eINSTANCE.createExpression();
								ex.setSetDescriptorRef(query.getSetDescriptor().get(0));
								ex.setLocation(MapLocation.WRK);
								qf.getExpression().add(ex);
							}
							// The aggregate flag moves to the new expression and is cleared on the
							// datastore field's expression.
							ex.setAggregate(e.isAggregate());
							if (e.isAggregate()) {
								e.setAggregate(false);
							}
							ex.setExpression(e.getExpression());

						}
						query.getField().add(qf);
					}
					query.setComputedAlias(replacedContainer.getComputedAlias());
					for (ComputedField f : replacedContainer.getComputedField()) {
						final ComputedField newComputedField = MapFactory.eINSTANCE.createComputedField();
						newComputedField.setAlias(f.getAlias());
						newComputedField.setFormula(f.getFormula());
						query.getComputedField().add(newComputedField);
					}
					Object parametersValues = ((ConfigureRequest) getRequest())
							.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.DatastoreDragDropEditPolicy.integrationTemplateParameterHint");
					// The hint is forwarded as the new value of the notification, with the query
					// as notifier.
					if (parametersValues != null) {
						// custom notification carrying the integration template parameter values
						((com.zenriza.map.Map) query.eContainer()).eNotify(new ENotificationImpl((InternalEObject) query, IMap.NOTIFICATION_INSERTED_QUERY,
								null, null, parametersValues));
					}
				}

				return CommandResult.newOKCommandResult();
			}
		});
		// The second step is added only when the request names both a source container and a known
		// link type; otherwise the command holds just the first step.
		IContainer sourceContainer = (IContainer) req.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.source");
		if (sourceContainer != null) {
			String initType = (String) req.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type");
			if (initType != null) {
				if ("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type.source".equals(initType)) {
					cc.add(new ConfigureElementCommand(req) {

						protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
							Boolean defineMdNodeType = (Boolean) ((ConfigureRequest) getRequest())
									.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.defineDataType");
							// A missing defineDataType flag means no metadata nodes are created.
							if (defineMdNodeType == null) {
								defineMdNodeType = false;
							}
							final Query query = (Query) ((ConfigureRequest) getRequest()).getElementToConfigure();
							IContainer targetContainer = (IContainer) ((ConfigureRequest) getRequest())
									.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.target");
							// The set removes duplicates, so a source read by several target
							// expressions or filters yields only one query field.
							HashSet<RSourceItem> sources = new HashSet<>();
							for (ILogicalField f : targetContainer.getLogicalField()) {
								for (com.zenriza.map.Expression e : f.getExpression()) {
									sources.addAll(((RExpression) e.getMapReference()).getSourceRef());
								}
							}
							for (TargetFilter t : targetContainer.getTargetFilter()) {
								sources.addAll(((RClause) t.getMapReference()).getSourceRef());
							}
							// The new query reads from a single set labelled "A", and its
							// sub-expression names only that set.
							final com.zenriza.map.SetDescriptor desc = MapFactory.eINSTANCE.createSetDescriptor();
							desc.setLabel(new QName("A"));
							query.getSetDescriptor().add(desc);
							query.setSubExpression("[A]");
							HashMap<ILogicalField, ILogicalField> replacementMap = new HashMap<>();
							// Only logical-field sources become query fields; other source kinds
							// are skipped and their text in the target stays unchanged.
							for (RSourceItem i : sources) {
								if (i instanceof RLogicalField) {
									final QueryField qf = MapFactory.eINSTANCE.createQueryField();
									// Records which query field now stands for each source logical
									// field, for the rewrite of the target below.
									replacementMap.put((ILogicalField) i.getDataModel(), qf);
									qf.setName(new QName(query.createNewFieldAlias(((ILogicalField) i.getDataModel()).getLabel(), 1, qf)));
									// createDataType reads qf's name, so the name is set first.
									if (defineMdNodeType) {
										createDataType(query.getStagingArea(), qf, (ILogicalField) i.getDataModel());
									}
									query.getLogicalField().add(qf);
									com.zenriza.map.Expression e = MapFactory.eINSTANCE.createExpression();
									e.setLocation(MapLocation.WRK);
									e.setSetDescriptorRef(desc);
									qf.getExpression().add(e);
									// The query field takes the source field's full path as its
									// work-side expression.
									e.setExpression(((ILogicalField) i.getDataModel()).getFullPath());
								}
							}
							// Every target expression and filter is rewritten so that it reads the
							// new query fields instead of the original sources.
							for (ILogicalField f : targetContainer.getLogicalField()) {
								for (com.zenriza.map.Expression e : f.getExpression()) {
									e.setExpression(replaceExpression(e.getExpression(), replacementMap));
								}
							}
							for (TargetFilter f : targetContainer.getTargetFilter()) {
								f.setExpression(replaceExpression(f.getExpression(), replacementMap));
							}

							return CommandResult.newOKCommandResult();
						}
					});
				} else if ("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.type.target".equals(initType)) {
					cc.add(new ConfigureElementCommand(req) {

						protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
							final Query query = (Query) ((ConfigureRequest) getRequest()).getElementToConfigure();
							IContainer targetContainer = (IContainer) ((ConfigureRequest) getRequest())
									.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.target");
							Boolean defineMdNodeType = (Boolean) ((ConfigureRequest) getRequest())
									.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.defineDataType");
							if (defineMdNodeType == null) {
								defineMdNodeType = false;
							}
							final com.zenriza.map.SetDescriptor desc = MapFactory.eINSTANCE.createSetDescriptor();
							desc.setLabel(new QName("A"));
							query.getSetDescriptor().add(desc);
							query.setSubExpression("[A]");

							// A null or false onlyMappedField flag keeps every target field; true
							// keeps only the fields whose isMapped() is true.
							Boolean onlyMapped = (Boolean) ((ConfigureRequest) getRequest())
									.getParameter("com.zenriza.gmf.map.diagram.custom.edit.policies.TargetLinkDndEditPolicy.onlyMappedField");
							com.zenriza.map.SetDescriptor setDesc = (com.zenriza.map.SetDescriptor) ((ConfigureRequest) getRequest())
									.getParameter("targetSetDescriptor");
							// Without an explicit set descriptor, a target with several
							// descriptors asks the user to pick one in a dialog, and one with a
							// single descriptor uses it. A target with none makes get(0) throw.
							if (setDesc == null) {
								if (targetContainer.getSetDescriptor().size() > 1) {
									CreateOrSelectElementCommand cmd = new CreateOrSelectElementCommand(
											PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), targetContainer.getSetDescriptor()) {
										@Override
										protected ILabelProvider getLabelProvider() {
											return new AdapterFactoryLabelProvider(MapDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory());
										}
									};
									cmd.execute(monitor, info);
									setDesc = (com.zenriza.map.SetDescriptor) cmd.getCommandResult().getReturnValue();
									if (setDesc == null) {
										// Closing the dialog without a choice cancels this step,
										// and nothing past this point is applied.
										return CommandResult.newCancelledCommandResult();
									}
								} else {
									setDesc = (com.zenriza.map.SetDescriptor) targetContainer.getSetDescriptor().get(0);
								}
							}
							for (ILogicalField f : targetContainer.getLogicalField()) {
								if (onlyMapped == null || !onlyMapped || (onlyMapped && f.isMapped())) {
									final QueryField qf = MapFactory.eINSTANCE.createQueryField();
									qf.setName(new QName(query.createNewFieldAlias(f.getLabel(), 1, qf)));
									if (defineMdNodeType)
										createDataType(query.getStagingArea(), qf, f);
									query.getLogicalField().add(qf);
									com.zenriza.map.Expression e = MapFactory.eINSTANCE.createExpression();
									e.setSetDescriptorRef(desc);
									qf.getExpression().add(e);
									// The target field needs an expression for the chosen
									// descriptor; otherwise initialExpr is null and the location
									// check throws.
									Expression initialExpr = f.getExpression(setDesc);
									e.setLocation(MapLocation.WRK);
									// Expressions located on the target side (TRG) are left where
									// they are, and the new query field keeps an empty expression.
									// Any other expression moves to the query field, and the
									// target then points at the query field's full path.
									if (initialExpr.getLocation() != MapLocation.TRG) {
										e.setExpression(f.getExpression(setDesc).getExpression());
										f.getExpression(setDesc).setExpression(qf.getFullPath());
										// The aggregate flag moves with the expression, from the
										// target field to the query field.
										if (initialExpr.isAggregate()) {
											e.setAggregate(true);
											initialExpr.setAggregate(false);
										}
									}
								}
							}
							HashMap<ILogicalField, ILogicalField> replacementMap = new HashMap<>();
							// Each non-blank filter gets a query field for each logical field it
							// reads, with no sharing across filters. A field read by two filters
							// therefore gets two query fields, and the map keeps the later one.
							for (TargetFilter f : targetContainer.getTargetFilter()) {
								if (f.getExpression() != null && !f.getExpression().trim().isEmpty()) {
									Set<RSourceItem> sources = new HashSet<>(((RClause) f.getMapReference()).getSourceRef());
									for (RSourceItem i : sources) {
										if (i instanceof RLogicalField) {
											final QueryField qf = MapFactory.eINSTANCE.createQueryField();
											replacementMap.put((ILogicalField) i.getDataModel(), qf);
											qf.setName(new QName(query.createNewFieldAlias(((ILogicalField) i.getDataModel()).getLabel(), 1, qf)));
											query.getLogicalField().add(qf);
											com.zenriza.map.Expression e = MapFactory.eINSTANCE.createExpression();
											e.setSetDescriptorRef(desc);
											qf.getExpression().add(e);
											e.setExpression(((ILogicalField) i.getDataModel()).getFullPath());
											e.setLocation(MapLocation.WRK);
										}
									}
								}
							}
							// Every filter is passed through the rewrite; blank ones come back
							// unchanged.
							for (TargetFilter f : targetContainer.getTargetFilter()) {
								f.setExpression(replaceExpression(f.getExpression(), replacementMap));
							}

							Map<String, String> parametersValues = null;
							// Gathers the parameters of every integration template in the target's
							// Map whose target list contains this container. A name repeated
							// across templates keeps the last value seen.
							for (Template t : ((com.zenriza.map.Map) targetContainer.eContainer()).getTemplate()) {
								RTemplate rT = ((RTemplate) t.getMapReference());
								if (!t.getParameter().isEmpty() && rT != null && rT.getTemplateType().isIntegration()
										&& rT.getTargetRef().contains(targetContainer)) {
									for (Parameter p : t.getParameter()) {
										if (parametersValues == null) {
											parametersValues = new HashMap<>();
										}
										parametersValues.put(p.getName(), p.getValue());
									}
								}
							}
							// The map stays null when no such parameter exists, and then no
							// notification is sent.
							if (parametersValues != null) {
								// custom notification carrying the integration template parameter values
								((com.zenriza.map.Map) targetContainer.eContainer()).eNotify(new ENotificationImpl((InternalEObject) query, IMap.NOTIFICATION_INSERTED_QUERY,
										null, null, parametersValues));
							}

							return CommandResult.newOKCommandResult();
						}
					});
				}
			}
		}
		return cc;
	}

	/**
	 * Creates a metadata node for a query field only when the staging area is a resolved MdNode
	 * and the source field is stageable. The definition type comes from the staging area's cached
	 * "INTERNAL_STAGE_FIELD_LEVEL" evaluation, and a null result leaves the field without a node.
	 */
	protected void createDataType(EObject stagingArea, final QueryField qf, ILogicalField dataModel) {
		if (stagingArea instanceof MdNode && !stagingArea.eIsProxy() && dataModel.isStageable()) {
			try {
				String res = ((MdNode) stagingArea).evaluateXpathExpressionCached("INTERNAL_STAGE_FIELD_LEVEL", null);
				if (res != null) {
					final MdNode node = MdFactory.eINSTANCE.createMdNode();
					node.setDefType(res);
					node.setName(qf.getName().toString());

					// The source field's type, size and precision become attributes named after
					// the definition type, with the suffixes ".type", ".precision" and ".scale".
					// For a definition type "T", a size of "10" is stored under "T.precision".
					// Blank values are skipped and the others are trimmed.
					String type = ((RLogicalField) (((IReferencable) dataModel).getMapReference())).getType();
					if (type != null && !type.trim().isEmpty()) {
						final Attribute att = MdFactoryHelper.createAttribute(node.getDefType() + ".type");
						att.setValue(type.trim());
						node.getAttribute().add(att);
					}
					String sz = ((RLogicalField) (((IReferencable) dataModel).getMapReference())).getSize();
					if (sz != null && !sz.trim().isEmpty()) {
						final Attribute att = MdFactoryHelper.createAttribute(node.getDefType() + ".precision");
						att.setValue(sz.trim());
						node.getAttribute().add(att);
					}
					String precision = ((RLogicalField) (((IReferencable) dataModel).getMapReference())).getPrecision();
					if (precision != null && !precision.trim().isEmpty()) {
						final Attribute att = MdFactoryHelper.createAttribute(node.getDefType() + ".scale");
						att.setValue(precision.trim());
						node.getAttribute().add(att);
					}
					// The staging area is also cast to Configuration here. The node is attached to
					// the field only after initialization succeeds.
					MdNodeInitializer.initialize(node, (Configuration) stagingArea);
					qf.setMdNode(node);
				}
			} catch (Exception ex) {
				StatusManager.getManager().handle(new Status(IStatus.ERROR, "com.zenriza.gmf.map.diagram",
						com.zenriza.gmf.map.diagram.messages.Messages.QueryFieldPropertySection_2, ex));
			}
		}
	}

	@Override
	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		// Hands the inherited destroy command to ContainerDestroyElementBuilder as a lambda,
		// together with the request.
		return ContainerDestroyElementBuilder.getDestroyElementCommand(request -> QueryEditHelper.super.getDestroyElementCommand(request), req);
	}
}
