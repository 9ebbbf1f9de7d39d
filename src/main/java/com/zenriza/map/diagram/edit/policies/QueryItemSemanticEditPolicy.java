/*
 * Builds the semantic commands that delete a query node from the map diagram. A real query node is
 * deleted together with the semantic elements shown in its compartments, its shortcuts and certain
 * diagram views owned by the query, while a shortcut node only loses its own view. Some queries
 * have a single set descriptor and fields whose expressions refer to sources. For those, deletion
 * is preceded by a transactional command that can rewrite outside usages of the query's fields
 * into the fields' own expressions and retarget joins. It asks the user first unless a stored
 * preference already decides.
 */
package com.zenriza.map.diagram.edit.policies;

import com.zenriza.gmf.map.diagram.custom.preferences.MapPreferenceConstants;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Join;
import com.zenriza.map.Map;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.diagram.part.MapVisualIDRegistry;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RComputedField;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.ui.custom.out.dialog.NicePopup;
import com.zenriza.xsl.global.Functions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICompositeCommand;
import org.eclipse.gmf.runtime.diagram.core.commands.DeleteCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.CompositeTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.example.map.custom.command.UpdateFieldRefCommand;
import com.zenriza.map.diagram.edit.parts.ComputedFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.ComputedFieldEditPart;
import com.zenriza.map.diagram.edit.parts.ItemPropertyEditPart;
import com.zenriza.map.diagram.edit.parts.QueryFieldEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQueryFieldCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.QueryQuerySetCompartmentEditPart;
import com.zenriza.map.diagram.edit.parts.SetDescriptorEditPart;

public class QueryItemSemanticEditPolicy extends MapBaseItemSemanticEditPolicy {
	public QueryItemSemanticEditPolicy() {
		super(MapElementTypes.Query_2001);
	}

	@Override
	protected Command getDestroyReferenceCommand(DestroyReferenceRequest req) {
		View view = (View) getHost().getModel();
		CompositeTransactionalCommand cmd = new CompositeTransactionalCommand(getEditingDomain(), null);

		return super.getDestroyReferenceCommand(req);
	}

	@Override
	protected Command getDestroyElementCommand(DestroyElementRequest req) {
		View view = (View) getHost().getModel();
		CompositeTransactionalCommand cmd = new CompositeTransactionalCommand(getEditingDomain(), null);
		cmd.setTransactionNestingEnabled(false);

		EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
		// Without the shortcut annotation the view shows the query itself, so its compartment
		// children, its shortcuts and then the query element are destroyed; a shortcut view is
		// only removed from the diagram and the query survives.
		if(annotation == null) {
			addDestroyChildNodesCommand(cmd);
			addDestroyShortcutsCommand(cmd, view);
			cmd.add(new DestroyElementCommand(req));
		} else {
			cmd.add(new DeleteCommand(getEditingDomain(), view));
		}
		// reduce() collapses the composite, for example to its only command when just one was
		// added, before it is wrapped for GEF.
		return getGEFWrapper(cmd.reduce());
	}

	/**
	 * Walks the host view's compartments by visual ID and destroys the semantic element of each
	 * set descriptor, query field, computed field or item property node found in the matching
	 * compartment; other node kinds are ignored, and each request is built with confirmation off.
	 */
	private void addDestroyChildNodesCommand(ICompositeCommand cmd) {
		View view = (View) getHost().getModel();
		for(Iterator<?> nit = view.getChildren().iterator(); nit.hasNext();) {
			Node node = (Node) nit.next();
			switch (MapVisualIDRegistry.getVisualID(node)) {
			case QueryQuerySetCompartmentEditPart.VISUAL_ID:
				for(Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (MapVisualIDRegistry.getVisualID(cnode)) {
					case SetDescriptorEditPart.VISUAL_ID:
						cmd.add(new DestroyElementCommand(new DestroyElementRequest(getEditingDomain(), cnode.getElement(), false)));
						break;
					}
				}
				break;
			case QueryQueryFieldCompartmentEditPart.VISUAL_ID:
				for(Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (MapVisualIDRegistry.getVisualID(cnode)) {
					case QueryFieldEditPart.VISUAL_ID:
						cmd.add(new DestroyElementCommand(new DestroyElementRequest(getEditingDomain(), cnode.getElement(), false)));
						break;
					}
				}
				break;
			case ComputedFieldCompartmentEditPart.VISUAL_ID:
				for(Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (MapVisualIDRegistry.getVisualID(cnode)) {
					case ComputedFieldEditPart.VISUAL_ID:
						cmd.add(new DestroyElementCommand(new DestroyElementRequest(getEditingDomain(), cnode.getElement(), false)));
						break;
					}
				}
				break;
			case 7011:
				for(Iterator<?> cit = node.getChildren().iterator(); cit.hasNext();) {
					Node cnode = (Node) cit.next();
					switch (MapVisualIDRegistry.getVisualID(cnode)) {
					case ItemPropertyEditPart.VISUAL_ID:
						cmd.add(new DestroyElementCommand(new DestroyElementRequest(getEditingDomain(), cnode.getElement(), false)));
						break;
					}
				}
				break;
			}
		}
	}

	@Override
	protected Command getSemanticCommandSwitch(IEditCommandRequest req) {
		if(req instanceof DestroyElementRequest) {
			EObject obj = ((DestroyElementRequest) req).getElementToDestroy();
			if(obj instanceof IContainer) {
				IContainer query = (IContainer) obj;
				// The usage rewrite is only considered for a container with exactly one set
				// descriptor, and such a container is expected to be a Query since it is cast to
				// one.
				if(query.getSetDescriptor().size() == 1) {
					boolean isUsed = false;
					for(ILogicalField f : ((Query) query).getAllLogicalField()) {
						for(Expression e : f.getExpression()) {
							// The scan stops at the first expression whose reference has any
							// source ref; if none has, the query is destroyed at the end without a
							// rewrite command.
							if(!((RExpression) e.getMapReference()).getSourceRef().isEmpty()) {
								isUsed = true;
								break;
							}
						}
						if(isUsed) break;
					}

					if(isUsed) {
						AbstractTransactionalCommand cmd = new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(query), Messages.QueryItemSemanticEditPolicy_0, null) {
							// For every logical field with a non-empty formula (computed fields)
							// or first expression (other fields), each usage outside the query is
							// rewritten in place: all occurrences of the field's full path in the
							// usage text are replaced by that expression, so the usage no longer
							// depends on the query.
							protected void doReplacement() {
								// Joins whose left/right side has already been updated
								Set<Join> updatedLeftRightJoins = new HashSet<Join>();

								for(ILogicalField f : ((Query) query).getAllLogicalField()) {
									String expressionStr = null;
									if(f instanceof ComputedField) {
										expressionStr = ((ComputedField) f).getFormula();
									} else {
										expressionStr = f.getExpression().isEmpty() ? null : f.getExpression().get(0).getExpression();
									}

									if(expressionStr != null && !expressionStr.isEmpty()) {
										RLogicalField ref = (RLogicalField) ((IReferencable) f).getMapReference();
										List<EObject> semanticUsages = new ArrayList<EObject>();
										if(f instanceof ComputedField) {
											// Inline the formulas and expressions of the sibling fields it refers to
											expressionStr = resolveComputedFieldExpression(expressionStr, (ComputedField) f);
										}

										// Usages whose direct container is the query itself are
										// skipped, since they go away with it.
										for(RUsage u : ref.getUsage()) {
											if(u.getDataModel().eContainer() != query)
												semanticUsages.add(u.getDataModel());
										}

										for(EObject o : semanticUsages) {
											if(o instanceof Clause) {
												if(o instanceof Join) {
													Join j = (Join) o;
													if(!updatedLeftRightJoins.contains(j)) {
														// A join that has the query on a side is pointed at
														// the first map container named in the expression,
														// when one is found; its clause text is then
														// rewritten like any other usage.
														IContainer joinLeftRightReplacementCandidate = findContainerFromExpression((Map) j.eContainer(), expressionStr);
														if(joinLeftRightReplacementCandidate != null) {
															if(j.getRight() == query) j.setRight(joinLeftRightReplacementCandidate);
															if(j.getLeft() == query) j.setLeft(joinLeftRightReplacementCandidate);
														}
													}
												}
												((Clause) o).setExpression(((Clause) o).getExpression().replace(f.getFullPath(), expressionStr));
											} else if(o instanceof Expression) {
												((Expression) o).setExpression(((Expression) o).getExpression().replace(f.getFullPath(), expressionStr));
											}
										}
									}
								}
							}

							// Looks at the parsed expression's variables wrapped in #{ and }#,
							// strips those two-character markers and keeps the text before the
							// first dot as a container name, so #{Orders.total}# gives Orders; the
							// first variable whose name matches a container alias wins, and null
							// means none matched.
							private IContainer findContainerFromExpression(Map mapModel, String expressionStr) {
								String e = UpdateFieldRefCommand.parseExpression(expressionStr);
								for(String s : Functions.variableListAll(e)) {
									if(s.startsWith("#{") && s.endsWith("}#")) { //$NON-NLS-1$ //$NON-NLS-2$
										String containerName = s.substring(2, s.length() - 2);
										if(containerName.contains(".")) containerName = containerName.substring(0, containerName.indexOf(".")); //$NON-NLS-1$ //$NON-NLS-2$
										for(IContainer c : mapModel.getContainer())
											if(c.getAlias().toString().equals(containerName))
												return c;
									}
								}
								return null;
							}

							// Inlines, in one pass over the computed field's source refs, each
							// referenced sibling in the same container: a computed sibling's full
							// path becomes its formula, another logical field's becomes its first
							// expression, and the field itself or a field without expressions is
							// left as is. Text inserted from a sibling formula is only expanded
							// further if a later source ref matches it.
							private String resolveComputedFieldExpression(String expressionStr, ComputedField f) {
								String res = expressionStr;
								for(RSourceItem i : ((RComputedField) f.getMapReference()).getSourceRef()) {
									if(i.getDataModel() != f && i.getDataModel().eContainer() == f.eContainer()) {
										if(i.getDataModel() instanceof ComputedField) {
											res = res.replace(((ILogicalField) i.getDataModel()).getFullPath(), ((ComputedField) i.getDataModel()).getFormula());
										} else if(i.getDataModel() instanceof ILogicalField && !((ILogicalField) i.getDataModel()).getExpression().isEmpty()) {
											res = res.replace(((ILogicalField) i.getDataModel()).getFullPath(), (((ILogicalField) i.getDataModel()).getExpression().get(0)).getExpression());
										}
									}
								}
								return res;
							}

							@Override
							protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
								// Ask whether the usages of the query fields are to be replaced by their expressions
								String pref = MapPreferenceConstants.getString("replaceUsageByStageExpressions"); //$NON-NLS-1$
								// A remembered choice ("true" or "false") skips the dialog.
								boolean openPopup = pref == null || pref.isEmpty();

								// The dialog is also skipped when none of the query's own fields
								// from getField has a usage.
								boolean hasUsage = false;
								for(QueryField f : ((Query) query).getField()) {
									if(!((RLogicalField) f.getMapReference()).getUsage().isEmpty()) {
										hasUsage = true;
										break;
									}
								}
								if(!hasUsage)
									openPopup = false;

								// Traced outcomes: no stored choice with a usage opens the dialog;
								// no stored choice without one rewrites at once; a stored "true"
								// rewrites without asking; a stored "false" or any other text does
								// nothing.
								if(openPopup) {
									// The rewrite is kept as a Runnable because it is triggered
									// from the dialog's return-code handling rather than from this
									// method.
									final Runnable replacement = this::doReplacement;

									NicePopup popup = new NicePopup(QueryItemSemanticEditPolicy.this.getHost().getViewer().getControl().getShell(), Messages.QueryItemSemanticEditPolicy_1, null,
											true, Messages.QueryItemSemanticEditPolicy_2, "") { //$NON-NLS-1$
										// Both flags are toggled by the check boxes below; replace
										// starts true to match the first box, which is created
										// checked, and remember starts false to match the second,
										// unchecked box.
										boolean remember = false;
										boolean replace = true;

										@Override
										protected Composite createDialogArea(Composite parent) {
											// The dialog only opens when no choice is stored, so
											// this leaves remember false, in step with its
											// unchecked box.
											String pref = MapPreferenceConstants.getString("replaceUsageByStageExpressions"); //$NON-NLS-1$
											if(pref != null) {
												try {
													this.remember = Boolean.valueOf(pref);
												} catch(Exception e) {}
											}
											Composite main = getWidgetFactory().createComposite(parent, SWT.NONE);
											main.setLayout(new GridLayout());
											GridData gd = new GridData(SWT.FILL, SWT.BEGINNING, true, false);
											gd.horizontalIndent = 0;
											gd.verticalIndent = 0;
											main.setLayoutData(gd);
											Button b = getWidgetFactory().createButton(main, Messages.QueryItemSemanticEditPolicy_4, SWT.CHECK);
											b.setSelection(true);
											b.setLayoutData(new GridData());
											b.addSelectionListener(new SelectionAdapter() {
												@Override
												public void widgetSelected(SelectionEvent e) {
													replace = !replace;
												}
											});

											b = getWidgetFactory().createButton(main, Messages.QueryItemSemanticEditPolicy_5, SWT.CHECK);
											b.setLayoutData(new GridData());
											b.addSelectionListener(new SelectionAdapter() {
												@Override
												public void widgetSelected(SelectionEvent e) {
													remember = !remember;
												}
											});
											return main;
										}

										// No cancel button is created, so unchecking the first box
										// is the way to decline the rewrite.
										@Override
										protected void createCancelButton(Composite parent) {
										}

										@Override
										protected void setReturnCode(int code) {
											super.setReturnCode(code);
											// On OK a remembered choice is stored, otherwise the
											// preference is reset to empty so the dialog appears
											// again next time; the rewrite then runs only if
											// replace is still set.
											if(code == Window.OK) {
												if(this.remember) {
													// Stored as text: the boolean false equals the default and
													// would not be stored.
													MapDiagramEditorPlugin.getInstance().getPreferenceStore().setValue("replaceUsageByStageExpressions", Boolean.toString(this.replace)); //$NON-NLS-1$
												} else {
													MapDiagramEditorPlugin.getInstance().getPreferenceStore().setValue("replaceUsageByStageExpressions", ""); //$NON-NLS-1$ //$NON-NLS-2$
												}
												if(this.replace) replacement.run();
											}
										}
									};

									popup.create();
									popup.open();
								} else if(pref == null || pref.isEmpty() || Boolean.parseBoolean(pref)) {
									doReplacement();
								}
								return CommandResult.newOKCommandResult();
							}
						};
						// The rewrite command is added before the destroy command because it reads
						// the query's fields, references and join sides, which the destroy
						// removes.
						CompoundCommand cc = new CompoundCommand();
						cc.add(new ICommandProxy(cmd));
						cc.add(getDestroyElementCommand((DestroyElementRequest) req));
						return cc;
					}
				}
			}
			return getDestroyElementCommand((DestroyElementRequest) req);
		}
		return super.getSemanticCommandSwitch(req);
	}

	@Override
	protected void addDestroyShortcutsCommand(ICompositeCommand cmd, View view) {
		super.addDestroyShortcutsCommand(cmd, view);
		// Only reached for views without the shortcut annotation, as getDestroyElementCommand
		// shows.
		assert view.getEAnnotation("Shortcut") == null;
		// Scans the top-level views of the whole diagram, not just the host's children, and checks
		// isSetElement before reading getElement.
		for(Iterator<?> it = view.getDiagram().getChildren().iterator(); it.hasNext();) {
			View nextView = (View) it.next();
			// The target filter views of the query's own target filters are deleted along with it.
			if(nextView.getType().equals("2006") && nextView.isSetElement() && nextView.getElement().eContainer() == view.getElement()) {
				cmd.add(new DeleteCommand(getEditingDomain(), nextView));
			}
		}
	}
}
