/*
 * Renames the selected fields to the names of the model nodes they refer to. For the
 * "renameAndUpdate" action type, it also rewrites the expressions and clauses that used the old
 * names. selectionChanged stores the selection and action type and sets the action's enablement.
 * run wraps one RecordingCommand in a compound command on the first field's editing domain. That
 * command renames each selected field and, recursively, its children, then passes every map usage
 * still flagged as having fields not found to its registered updater.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.libraries.build.utils.ParsingUtils;
import com.zenriza.map.Clause;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RUsage;
import com.zenriza.map.util.synchro.IRefUpdaterProvider;
import com.zenriza.map.util.synchro.updaters.impl.FieldUpdater;
import com.zenriza.ui.custom.out.Util;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.example.map.custom.command.UpdateFieldRefCommand;

public class RenameByOriginalName implements IObjectActionDelegate {

	public static final String ID = "org.eclipse.gmf.examples.mindmap.popup.MindmapCreateResourceActionID"; //$NON-NLS-1$

	private ISelection selection;
	private String actionType;

	public void run(IAction action) {
		// The selection is assumed to be a StructuredSelection of GraphicalEditParts that resolve
		// to Fields. If the first field has no editing domain, nothing happens.
		final Field firstField = (Field) ((GraphicalEditPart) ((StructuredSelection) selection).getFirstElement()).resolveSemanticElement();
		TransactionalEditingDomain ted = TransactionUtil
				.getEditingDomain(firstField);

		if (ted != null) {
			CompoundCommand cc = new CompoundCommand();
			org.eclipse.emf.transaction.RecordingCommand record = new RecordingCommand(
					ted) {
				
				// Each parsed variable equal to alias + "." + oldStr has its first ".oldStr"
				// replaced by ".newStr", with "$" escaped for regex replacement; afterwards every
				// ${ and }$ marker is stripped. If the parsed variables of "${T.a}$ + 1" include
				// "T.a", then with alias T, old "a" and new "b" the result is "T.b + 1". The alias
				// text comes from QName.toString, which puts any namespace in braces. The domain,
				// object and feature parameters are not read.
				private String updateExpression(String string, String oldStr, String newStr, QName alias, TransactionalEditingDomain editingDomain, EObject object, EStructuralFeature feature) {
					String retour = string;
					for (String oldVar :ParsingUtils.variableList$(UpdateFieldRefCommand.parseExpression(string))) {
						if (oldVar.equals(alias + "." + oldStr)) {							
							String newVar = oldVar.replaceFirst("\\." + oldStr, "\\." + newStr.replaceAll("\\$", "\\\\\\$"));
							retour = retour.replaceAll("\\$\\{" + oldVar +"\\}\\$", "\\$\\{" + newVar.replaceAll("\\$", "\\\\\\$") +"\\}\\$");		
						}
					}
					retour = retour.replaceAll("\\$\\{", "").replaceAll("\\}\\$", "");
					return retour;					
				}

				@Override
				public boolean canRedo() {
					// Undo and redo are offered only for the plain "rename" type, not for
					// "renameAndUpdate".
					return actionType.equals("rename");
				}
				
				@Override
				public boolean canUndo() {
					return actionType.equals("rename");
				}
				
				// Usages are collected only for "renameAndUpdate", and before the name changes.
				// Plain renames therefore rewrite no expressions.
				private void renameField(Field field) {
					List<EObject> oldUsage = new ArrayList<EObject>();
					
					if(actionType.equals("renameAndUpdate")) {
					
						for (RUsage usage : ((RField) field.getMapReference())
								.getUsage()) {
							oldUsage.add(usage.getDataModel());
						}
					
					}
					String newName = null;
					try { 
						// The name comes from evaluating "INTERNAL_MAPPING_OBJECT_NAME" on the
						// referenced node. A thrown exception or a null result falls back to the
						// node's own name.
						newName = (String) ((MdNode)field.getRef()).evaluateXpathExpressionCached("INTERNAL_MAPPING_OBJECT_NAME", null);
					} catch (Exception ex) { }
					
					if(newName == null) 
						newName = ((MdNode)field.getRef()).getName();
					
					// The old full alias and the container alias are captured before setName,
					// because the expression rewrite must search for the old text.
					String oldFullName = field.getFullAlias();
					QName alias = ((IContainer) field.eContainer()).getAlias();
					
					field.setName(newName);
					// The full alias is recomputed only when usages were collected; otherwise it
					// is set to null, so a plain rename always clears it.
					if (!oldUsage.isEmpty()) {
						field.setFullAlias((String) FieldUpdater
								.getFullAlias(field));
					} else {
						field.setFullAlias(null);
					}
					
					// Each expression or clause is rebuilt from its reference's internal
					// expression text, replacing the old full alias with the field's new full
					// name.
					for (EObject object : oldUsage) {
						if (object instanceof Expression) {
							Expression expression = (Expression) object;
							expression.getExpression();
							expression
									.setExpression(updateExpression(
											((RExpression) (expression)
													.getMapReference())
													.getInternalExpression(),
													oldFullName, ((RField) field
															.getMapReference())
															.getFullName(),
													alias, ted, expression,
													MapPackage.eINSTANCE
															.getExpression_Expression()));
						} else if (object instanceof Clause) {
							Clause clause = (Clause) object;
							String str = ((RClause) (clause)
									.getMapReference()).getInternalExpression();
							
							clause
									.setExpression(updateExpression(
											str, oldFullName, ((RField) field
															.getMapReference())
															.getFullName(),
													alias, ted, clause,
													MapPackage.eINSTANCE
															.getClause_Expression()));
						}
					}

					// Children are renamed recursively, each with its own name lookup and usage
					// list.
					for (Field f : (Iterable<Field>) field.getChildren()) {
						renameField(f);
					}
				}
				
				protected void doExecute() {
					Map map = null;
					for (Iterator i = ((StructuredSelection) selection).iterator(); i
							.hasNext();) {
						GraphicalEditPart selectedElement = (GraphicalEditPart) i
								.next();
						Field field = (Field) selectedElement
								.resolveSemanticElement();

						renameField(field);
						// The map is taken from the first field's grandparent and is then used for
						// the problem scan below.
						if (map == null)
							map = (Map) field
									.eContainer().eContainer();
					}

					// The scan runs once after all renames. Only usages carrying
					// WARNING_FIELDS_NOT_FOUND whose data model is an Expression or a Clause are
					// updated, and an updater failure is printed so the remaining usages are still
					// processed.
					for (RItem i : (List<RItem>) ((RMap) map
							.getMapReference()).getProblematicItems()) {
						if (i instanceof RUsage
								&& i
										.getProblem(RProblem.WARNING_FIELDS_NOT_FOUND) != null) {

							if (i.getDataModel() instanceof Expression) {
								try {
									IRefUpdaterProvider.INSTANCE
											.getUpdater(
													((RUsage) i)).update(
													((RUsage) i),
													MapPackage.eINSTANCE
															.getExpression_Expression());
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (i.getDataModel() instanceof Clause) {
								try {
									IRefUpdaterProvider.INSTANCE.getUpdater(
											((RUsage) i)).update(
											((RUsage) i),
											MapPackage.eINSTANCE
													.getClause_Expression());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			};
			cc.append(record);
			ted.getCommandStack().execute(cc);
		}

	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// The action starts enabled. It is disabled if any selected field has no wrong-full-alias
		// problem and either an unresolved reference or a name already equal to its node's name.
		boolean enable = true;

		this.selection = selection;
		this.actionType = Util.extractActionType(action);

		for (Iterator i = ((StructuredSelection) selection).iterator(); i
				.hasNext();) {
			GraphicalEditPart selectedElement = (GraphicalEditPart) i.next();
			Field field = (Field) selectedElement.resolveSemanticElement();

			if (((RField) field.getMapReference())
					.getProblem(RProblem.WARNING_FIELD_WRONG_FULL_ALIAS) == null
					&& (field.getRef().eIsProxy() || field
							.getName().equals(((MdNode)field.getRef()).getName())))
				enable = false;
		}

		action.setEnabled(enable);
	}

}
