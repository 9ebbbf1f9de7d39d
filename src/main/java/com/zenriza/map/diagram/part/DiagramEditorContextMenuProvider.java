/*
 * Builds the right-click menu of the map diagram editor. The constructor creates and initialises
 * one instance of each custom action, and every menu build reuses those instances.
 * buildContextMenu flushes the viewer and runs the contribution service inside an exclusive
 * editing-domain run. In that same run it adds join, filter, auto-map, field or layout entries
 * depending on what is selected. It then calls addMdNodeMenu, which adds metadata-driven
 * executable actions for the first selected element. dispose releases the shared actions before
 * the superclass.
 */
package com.zenriza.map.diagram.part;

import com.zenriza.gmf.map.diagram.custom.actions.ArrangeAllAction;
import com.zenriza.gmf.map.diagram.custom.actions.AutomaticMap;
import com.zenriza.gmf.map.diagram.custom.actions.CreateComputedField;
import com.zenriza.gmf.map.diagram.custom.actions.CreateHierarchyField;
import com.zenriza.gmf.map.diagram.custom.actions.FilterSpecificTargetAction;
import com.zenriza.gmf.map.diagram.custom.actions.MergeDatasetAction;
import com.zenriza.gmf.map.diagram.custom.actions.RebuildRModel;
import com.zenriza.gmf.map.diagram.custom.actions.RecomputeModel;
import com.zenriza.gmf.map.diagram.custom.actions.RemoveJoinLeftFromDatasetAction;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ClauseEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.TargetFilterEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.DataSet;
import com.zenriza.map.Filter;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.diagram.edit.parts.FilterEditPart;
import com.zenriza.map.diagram.edit.parts.JoinEditPart;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.md.ui.editor.ui.MdMenuUtil;
import com.drarara.xdi.designer.core.models.MetaDataLinkCapability;
import com.torrimex.md.MdNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.ContributionItemService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class DiagramEditorContextMenuProvider extends
		DiagramContextMenuProvider {

	/**
	 * Workbench part given to the constructor; it is passed to the contribution service and the
	 * actions, and addMdNodeMenu casts it to MapDiagramEditor to read its dirty state.
	 */
	private IWorkbenchPart part;

	private DeleteElementAction deleteAction;
	/**
	 * removeJoinLeft and removeJoinRight share one action class; the constructor passes true for
	 * this field and false for removeJoinRight.
	 */
	private com.zenriza.gmf.map.diagram.custom.actions.RemoveJoinLeftFromDatasetAction removeJoinLeft;
	private com.zenriza.gmf.map.diagram.custom.actions.RemoveJoinLeftFromDatasetAction removeJoinRight;
	private com.zenriza.gmf.map.diagram.custom.actions.RebuildRModel rebuildRefModel;
	private com.zenriza.gmf.map.diagram.custom.actions.RecomputeModel recomputeModel;
	private MergeDatasetAction transformLink;
	private CreateComputedField createComputedField;
	private CreateHierarchyField createHierarchyField;
	private ArrangeAllAction arrangeAll;

	/**
	 * Menu entry that maps one source container onto one target container by executing an
	 * automapping command. The container and edit part references are weak, so the menu item does
	 * not keep them reachable.
	 */
	private class AutomaticMapAction extends Action {
		private WeakReference<IContainer> src;
		private WeakReference<IContainer> trg;
		private WeakReference<ContainerEditPart> srcEditPart;

		public AutomaticMapAction(ContainerEditPart srcEditPart, IContainer src,
				IContainer trg) {
			this.src = new WeakReference<IContainer>(src);
			this.trg = new WeakReference<IContainer>(trg);
			this.srcEditPart = new WeakReference<ContainerEditPart>(srcEditPart);
			// The label is the message text followed by the target's alias; String.valueOf turns a
			// null alias into the text "null".
			setText(Messages.DiagramEditorContextMenuProvider_0
					+ String.valueOf(trg.getAlias()));
		}

		@Override
		public void run() {
			// If any weak reference has been cleared, Assert.isNotNull throws before a command is
			// built. The command takes the target's set descriptor and the edit domain of the
			// source part's viewer. It runs on that domain's command stack inside an
			// ICommandProxy, so it takes part in undo and redo.
			IGraphicalEditPart ep = srcEditPart.get();
			IContainer src = this.src.get();
			IContainer trg = this.trg.get();
			Assert.isNotNull(ep);
			Assert.isNotNull(src);
			Assert.isNotNull(trg);
			com.zenriza.gmf.map.diagram.custom.actions.AutomaticMap.AutomappingCommand cmd = new com.zenriza.gmf.map.diagram.custom.actions.AutomaticMap.AutomappingCommand(
					trg.getSetDescriptor(), ep.getRoot().getViewer()
							.getEditDomain(), src, trg, null);
			srcEditPart.get().getRoot().getViewer().getEditDomain()
					.getCommandStack().execute(new ICommandProxy(cmd));
		}

	}

	/**
	 * Each action is built against the same part and initialised at once. buildContextMenu later
	 * refreshes or checks these same instances on every menu build.
	 */
	public DiagramEditorContextMenuProvider(IWorkbenchPart part,
			EditPartViewer viewer) {
		super(part, viewer);
		this.part = part;
		this.deleteAction = new DeleteElementAction(part);
		deleteAction.init();

		this.removeJoinLeft = new RemoveJoinLeftFromDatasetAction(part, true);
		this.removeJoinLeft.init();
		this.removeJoinRight = new RemoveJoinLeftFromDatasetAction(part, false);
		this.removeJoinRight.init();

		this.transformLink = new MergeDatasetAction(part);
		this.transformLink.init();
		this.rebuildRefModel = new RebuildRModel(part);
		this.rebuildRefModel.init();
		this.recomputeModel = new RecomputeModel(part);
		this.recomputeModel.init();

		this.createComputedField = new CreateComputedField(part);
		this.createComputedField.init();

		this.createHierarchyField = new CreateHierarchyField(part);
		this.createHierarchyField.init();

		this.arrangeAll = new ArrangeAllAction(part);
		this.arrangeAll.init();

	}

	/**
	 * Each action is disposed behind a null check and its field is then cleared, so a repeated
	 * call skips actions that are already released; super.dispose() runs last.
	 */
	public void dispose() {
		if (this.deleteAction != null) {
			this.deleteAction.dispose();
			this.deleteAction = null;
		}

		if (this.createComputedField != null) {
			this.createComputedField.dispose();
			this.createComputedField = null;
		}

		if (this.createHierarchyField != null) {
			this.createHierarchyField.dispose();
			this.createHierarchyField = null;
		}

		if (this.rebuildRefModel != null) {
			this.rebuildRefModel.dispose();
			this.rebuildRefModel = null;
		}

		if (this.recomputeModel != null) {
			this.recomputeModel.dispose();
			this.recomputeModel = null;
		}

		if (this.removeJoinLeft != null) {
			this.removeJoinLeft.dispose();
			this.removeJoinLeft = null;
		}

		if (this.removeJoinRight != null) {
			this.removeJoinRight.dispose();
			this.removeJoinRight = null;
		}

		if (this.transformLink != null) {
			this.transformLink.dispose();
			this.transformLink = null;
		}

		if (this.arrangeAll != null) {
			this.arrangeAll.dispose();
		}
		super.dispose();
	}

	/**
	 * Any exception thrown inside the exclusive block is logged with message 22. addMdNodeMenu
	 * still runs afterwards, outside the exclusive run.
	 */
	public void buildContextMenu(final IMenuManager menu) {
		// Flush pending changes before provider is invoked
		getViewer().flush();
		try {
			// The editing domain is found from the diagram's root model object. If TransactionUtil
			// finds none it returns null, and the resulting exception is caught and logged below.
			TransactionUtil.getEditingDomain(
					(EObject) getViewer().getContents().getModel())
					.runExclusive(new Runnable() {

						public void run() {

							// Contributions run first because the groups appended to below must
							// already exist; JFace appendToGroup throws IllegalArgumentException
							// for an unknown group id.
							ContributionItemService
									.getInstance()
									.contributeToPopupMenu(
											DiagramEditorContextMenuProvider.this,
											part);

							// The contributed item with this id is removed. deleteAction is added
							// instead, but only when something is selected and the first selected
							// element is not the diagram's MapEditPart.
							menu.remove("deleteFromModelAction"); //$NON-NLS-1$

							if (!getViewer().getSelection().isEmpty()
									&& !(((IStructuredSelection) getViewer()
											.getSelection()).getFirstElement() instanceof MapEditPart)) {
								menu.appendToGroup(
										"editGroup", //$NON-NLS-1$
										deleteAction);
							}

							// These separators create named groups inside "additions", so the
							// inheritance and filter submenus appended to them later keep a fixed
							// order.
							menu.appendToGroup("additions",//$NON-NLS-1$
									new Separator("additions-inheritance")); //$NON-NLS-1$
							menu.appendToGroup("additions",//$NON-NLS-1$
									new Separator("additions-filters")); //$NON-NLS-1$

							// Starts true only for a non-empty selection and is cleared by the
							// loop at the first part that is not a LogicalFieldEditPart. An empty
							// selection therefore ends in the arrangeAll branch.
							boolean onlyFields = !getViewer()
									.getSelectedEditParts().isEmpty();

							try {
								boolean joins = false;
								boolean filters = false;
								ContainerEditPart containerEditPart = null;

								// One pass over the selection records whether any join or filter
								// part is present and keeps the first container edit part found.
								for (Object o : getViewer()
										.getSelectedEditParts()) {
									if (!joins
											&& (o instanceof JoinEditPart)) {
										joins = true;
									}
									if (!filters
											&& (o instanceof FilterEditPart || o instanceof TargetFilterEditPart)) {
										filters = true;
									}
									if (containerEditPart == null
											&& (o instanceof ContainerEditPart)) {
										containerEditPart = (ContainerEditPart) o;
									}
									if (onlyFields
											&& !(o instanceof LogicalFieldEditPart)) {
										onlyFields = false;
									}
								}
								// Only support manage inheritance when 1 join is selected
								joins = joins
										&& (getViewer().getSelectedEditParts()
												.size() == 1);
								// Like joins, the filter submenu needs exactly one selected part;
								// a filter selected together with a field gives false here.
								filters = filters
										&& (getViewer().getSelectedEditParts()
												.size() == 1);

								// The three shared actions are refreshed before each build because
								// the same instances are reused from menu to menu.
								if (joins) {

									MenuManager inheritanceSubMenu = new MenuManager(
											Messages.DiagramEditorContextMenuProvider_9,
											"inheritance");//$NON-NLS-1$
									menu.appendToGroup("additions-inheritance",
											inheritanceSubMenu);

									// Transform join in Inheritance
									transformLink.refresh();
									inheritanceSubMenu.add(transformLink);

									removeJoinLeft.refresh();
									inheritanceSubMenu.add(removeJoinLeft);
									removeJoinRight.refresh();
									inheritanceSubMenu.add(removeJoinRight);
								}
								if (filters) {
									MenuManager targetFilterMenu = new MenuManager(
											Messages.DiagramEditorContextMenuProvider_12,
											"targetFilter");//$NON-NLS-1$
									menu.appendToGroup("additions-filters",
											targetFilterMenu);
									// The submenu's contents are rebuilt each time it opens, so
									// the target list follows the current model.
									targetFilterMenu.setRemoveAllWhenShown(true);
									targetFilterMenu
											.addMenuListener(new IMenuListener() {

												@Override
												public void menuAboutToShow(
														IMenuManager manager) {
													manager.removeAll();
													// The part is taken as a ClauseEditPart; filters is
													// only true when exactly one part is selected.
													ClauseEditPart ep = (ClauseEditPart) getViewer()
															.getSelectedEditParts()
															.get(0);
													Clause f = ((Clause) ep
															.resolveSemanticElement());
													if ((f instanceof Filter && !f
															.getInvolvedContainers()
															.isEmpty())
															|| f instanceof TargetFilter) {
														// The first entry has a null target. Then one entry
														// is added per target-set container reached through
														// the map reference's source-set refs for the
														// filter's first dataset, skipping containers of
														// that same dataset. Example: refs whose first
														// containers lie in datasets B and A, for a filter
														// on A, give entries for null and B.
														manager.add(new FilterSpecificTargetAction(
																ep, null));
														DataSet filterDataSet = ((IContainer) f
																.getInvolvedContainers()
																.get(0))
																.getDataset();
														((RMap) ((com.zenriza.map.Map) filterDataSet
																.eContainer())
																.getMapReference())
																.getSourceSetRef(
																		filterDataSet)
																.stream()
																.map(rs -> (IContainer) rs
																		.getTargetSet()
																		.getContainerModel()
																		.get(0))
																.filter(c -> c
																		.getDataset() != filterDataSet)
																.forEach(
																		c -> manager
																				.add(new FilterSpecificTargetAction(
																						ep, c)));
													}

													// Pushes the items added above into the submenu that
													// is about to show.
													manager.update();
												}
											});

								}

								// Auto-mapping is offered only when the whole selection is one
								// container part.
								if (containerEditPart != null
										&& getViewer().getSelectedEditParts()
												.size() == 1) {

									try {
										EObject o = containerEditPart
												.resolveSemanticElement();
										// Gathers every container model of every target set
										// referenced from the container's dataset. The submenu is
										// added to "restGroup" only when at least one target
										// exists, with one AutomaticMapAction per container.
										// Failures are printed and the rest of the menu is still
										// built.
										if (o instanceof IContainer) {
											DataSet ds = ((IContainer) o)
													.getDataset();
											List<IContainer> targetContainers = new ArrayList<IContainer>();
											for (RSourceSet rss : ((RMap) ((com.zenriza.map.Map) ds
													.eContainer())
													.getMapReference())
													.getSourceSetRef(ds)) {
												targetContainers.addAll(rss
														.getTargetSet()
														.getContainerModel());
											}
											if (!targetContainers.isEmpty()) {
												MenuManager autoMapSubMenu = new MenuManager(
														Messages.DiagramEditorContextMenuProvider_15,
														"automatic-map");//$NON-NLS-1$
												menu.appendToGroup(
														"restGroup", //$NON-NLS-1$
														autoMapSubMenu);

												for (IContainer c : targetContainers) {
													autoMapSubMenu
															.add(new AutomaticMapAction(
																	containerEditPart,
																	(IContainer) o,
																	c));
												}
											}
										}
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}

							} catch (Exception e) {
								MapDiagramEditorPlugin.getInstance().logError(
										Messages.DiagramEditorContextMenuProvider_22, e);
							}
							// Both model actions keep the enabled state they already have and are
							// added only when enabled; they are not refreshed here.
							if (rebuildRefModel.isEnabled()) {
								menu.appendToGroup(
										"additions", //$NON-NLS-1$
										rebuildRefModel);
							}
							if (recomputeModel.isEnabled()) {
								menu.appendToGroup(
										"additions", //$NON-NLS-1$
										recomputeModel);
							}
							// Only the first selected field is evaluated, with the connection
							// taken from its parent container at the ON_REF location.
							if (onlyFields) {
								boolean supportComputations = false;
								boolean supportHierarchy = false;
								ILogicalField f = (ILogicalField) ((IGraphicalEditPart) getViewer()
										.getSelectedEditParts().get(0))
										.resolveSemanticElement();
								EObject obj = ((MapModelItem) f).getAPI()
										.getMdEvaluator()
										.evaluateConnection(
												(IContainer) f.eContainer(),
												IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
								// An unresolved proxy connection, or none (a query), yields
								// neither field action.
								if ((obj instanceof MdNode)
										&& !obj.eIsProxy()) {
									// Each capability is evaluated on its own, and an exception
									// leaves that flag false, so a failure in one expression does
									// not hide the other action.
									try {
										supportComputations = ((MdNode) obj)
												.evaluateXpathExpressionBooleanCached(
														new String[] { "HAS_WORKSPACE_CAPABILITY_GUI" }); //$NON-NLS-1$
									} catch (Exception e) {
									}
									try {
										supportHierarchy = ((MdNode) obj)
												.evaluateXpathExpressionBooleanCached(
														new String[] { "INTERNAL_SUPPORT_MANUAL_HIERARCHY" }); //$NON-NLS-1$
									} catch (Exception e) {
									}
								}
								if (supportComputations) {
									menu.appendToGroup(
											"restGroup", //$NON-NLS-1$
											createComputedField);
								}
								if (supportHierarchy) {
									menu.appendToGroup(
											"restGroup", //$NON-NLS-1$
											createHierarchyField);
									// Refreshed after being appended, unlike createComputedField.
									createHierarchyField.refresh();
								}
							} else if (!onlyFields) {
								// Reached for an empty selection or for any selection that
								// includes something other than a logical field.
								menu.appendToGroup(
										"filterFormatGroup", //$NON-NLS-1$
										arrangeAll);
							}
						}
					});

		} catch (Exception e) {
			MapDiagramEditorPlugin.getInstance().logError(
					Messages.DiagramEditorContextMenuProvider_22, e);
		}

		addMdNodeMenu(menu);
	}

	/**
	 * See if a menu addition is needed
	 * @param menu
	 */
	@SuppressWarnings("unchecked")
	protected void addMdNodeMenu(IMenuManager menu) {
		// Only the first selected element decides which branch applies.
		if (getViewer().getSelection() instanceof StructuredSelection) {
			StructuredSelection selection = ((StructuredSelection) getViewer()
					.getSelection());
			EObject selectedElement = null;
			if (selection.getFirstElement() instanceof IGraphicalEditPart) {
				selectedElement = (EObject) ((IGraphicalEditPart) selection
						.getFirstElement()).resolveSemanticElement();
			}
			// Metadata whose ref is a MetaDataLinkCapability gets a submenu before "umlAddGroup"
			// built from that one ref, using the active window's shell with both flags false.
			if (selectedElement instanceof IMetaData) {
				EObject ref = ((IMetaData) selectedElement).getRef();
				if (ref instanceof MetaDataLinkCapability) {
					IMenuManager actionSubMenu = new MenuManager(
							Messages.DiagramEditorContextMenuProvider_23);
					menu.insertBefore("umlAddGroup", actionSubMenu);
					MdMenuUtil.addExecutableAction(actionSubMenu,
							(MetaDataLinkCapability) ref, PlatformUI
									.getWorkbench().getActiveWorkbenchWindow()
									.getShell(), false,
							false);
				}
			} else if (selectedElement instanceof Clause) {
				Clause ref = (Clause) selectedElement;
				JoinLocation loc = ref.getLocation();
				// Only source-location clauses whose first involved container is an IContainer
				// qualify. Their connection becomes the reference that every other selected clause
				// must match by identity.
				if (loc == JoinLocation.SRC
						&& ref.getInvolvedContainers().size() > 0
						&& ref.getInvolvedContainers().get(0) instanceof IContainer) {
					IContainer source = ref.getInvolvedContainers().get(0);
					EObject connectionRef = source.getAPI().getMdEvaluator()
							.evaluateConnection(
									source,
									IMetaDataInformationsProvider.EvaluationLocation.ON_REF);
					// Empty when any selected item is not a Clause edit part; the loop then never
					// runs, links stays empty and no submenu is added.
					List<Object> list = getElements(selection,
							Clause.class);
					MapDiagramEditor editor = (MapDiagramEditor) part;
					List<MetaDataLinkCapability> links = new ArrayList<MetaDataLinkCapability>();
					for (Object o : list) {
						Clause exp = (Clause) o;
						// An aggregate filter anywhere in the selection clears the collected links
						// and stops, so no submenu appears.
						if (exp instanceof Filter
								&& ((Filter) exp).isAggregate()) {
							links.clear();
							break;
						}
						if (exp.getInvolvedContainers().size() <= 0
								|| !(exp.getInvolvedContainers().get(0) instanceof IContainer)) {
							// A clause without a usable first container ends the whole method, not
							// just this clause.
							return;
						}
						source = exp.getInvolvedContainers().get(0);
						if (exp.getLocation() == loc
								&& source.getAPI()
										.getMdEvaluator()
										.evaluateConnection(
												source,
												IMetaDataInformationsProvider.EvaluationLocation.ON_REF) == connectionRef) {
							boolean ok = false;
							Collection<IContainer> sources = exp
									.getInvolvedContainers();
							// A clause is accepted when it is the only one selected, or when it
							// shares at least one source with another selected clause. Example: X
							// on {A}, Y on {A,B} and Z on {C} accept X and Y, but Z fails and
							// clears every link.
							if (list.size() == 1
									|| list.stream()
											.anyMatch(
													l -> l != exp
															&& ((Clause) l)
																	.hasOneorMoreCommonSource(sources))) {
								ok = true;
							}
							if (ok) {
								try {
									// Clauses with no built metadata add nothing. An exception is
									// logged and the loop goes on, so the other clauses still
									// contribute.
									if (exp.getBuildedMetaData() != null) {
										links.add(exp.getBuildedMetaData());
									}
								} catch (Exception e) {
									MapDiagramEditorPlugin.getInstance()
											.logError(
													Messages.DiagramEditorContextMenuProvider_25,
													e);
								}
							} else {
								links.clear();
								break;
							}
						} else {
							links.clear();
							break;
						}
					}
					if (links.size() > 0) {
						IMenuManager actionSubMenu = new MenuManager(
								Messages.DiagramEditorContextMenuProvider_26);
						menu.insertBefore("umlAddGroup", actionSubMenu);
						// The editor's dirty state is passed as the last flag, unlike the
						// single-metadata branch, which passes false.
						MdMenuUtil.addExecutableAction(actionSubMenu, links,
								part.getSite().getShell(), false, editor.isDirty());
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private boolean isInstanceof(Class candidate, Class expected) {
		if (candidate == null) {
			return false;
		}
		if (candidate == expected) {
			return true;
		}
		if (expected.isInterface()) {
			for (Class interf : candidate.getInterfaces()) {
				if (interf == expected) {
					return true;
				}
			}
		}
		return isInstanceof(candidate.getSuperclass(), expected);
	}

	/**
	 * Returns the semantic elements of the selection, or an empty list when
	 * any selected item is not an edit part of the given type.
	 */
	@SuppressWarnings("unchecked")
	private List<Object> getElements(StructuredSelection selection, Class clazz) {
		// Collections.EMPTY_LIST is shared and immutable, so callers must not add to the returned
		// list.
		List<Object> ret = new ArrayList<Object>();
		Iterator it = selection.iterator();

		while (it.hasNext()) {
			Object o = it.next();
			if (o instanceof IGraphicalEditPart) {
				o = ((IGraphicalEditPart) o).resolveSemanticElement();
				// The first element that does not match stops the scan; partial results are
				// dropped rather than returned.
				if (isInstanceof(o.getClass(), clazz))
					ret.add(o);
				else
					return Collections.EMPTY_LIST;
			} else {
				return Collections.EMPTY_LIST;
			}
		}
		return ret;
	}

}
