/*
 * Popup action that repairs a datastore whose fields point at unresolved metadata.
 * selectionChanged enables it only when the selected element is a datastore whose own reference is
 * resolved and which has at least one field whose reference is an unresolved proxy, and it keeps
 * that datastore weakly. run then looks up each broken field again by name under the datastore's
 * metadata node. It sets each node it finds as that field's reference, batching the sets into one
 * compound command on the editing domain's command stack.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Field;
import com.zenriza.map.IMetaData;
import com.zenriza.map.MapPackage;
import com.torrimex.md.MdNode;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class RepairMetaData implements IObjectActionDelegate {

	public static final String ID = "org.eclipse.gmf.examples.mindmap.popup.MindmapCreateResourceActionID";

	private Logger logger = LogManager.getLogger(RepairMetaData.class);

	/**
	 * Held weakly so the action does not keep a model element alive; null whenever the last
	 * selection left the action disabled.
	 */
	private WeakReference<Datastore> datastore;

	public RepairMetaData() {
	}

	@Override
	public void run(IAction action) {
		// Both checks are needed: the field is null after a disabling selection, and the referent
		// can be cleared once the datastore is no longer strongly reachable.
		if (datastore == null) {
			return;
		}
		Datastore ds = datastore.get();
		if (ds == null) {
			return;
		}
		TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(ds);
		if (ted != null) {
			CompoundCommand cc = new CompoundCommand(Messages.RepairMetaData_1 + ds.getAlias());
			for (Field srcField : ds.getField()) {
				if (srcField.getRef().eIsProxy()) {
					cc.append(this.repairReference(srcField, (MdNode) ds.getRef(), ted));
				}
			}

			// The compound command is executed only when at least one repair was appended, so a
			// run that finds nothing leaves the command stack untouched.
			if (cc.getCommandList().size() > 0) {
				if (ted != null) {
					ted.getCommandStack().execute(cc);
				}
			}
		}
	}

	/**
	 * Searches the children of parent for a node whose tech:mappingType contains 'Mapping' and
	 * whose name equals the field's name, and returns a SetCommand for the field's ref feature
	 * using the first match. It returns null when nothing matches, when the first match is not an
	 * MdNode, or when the XPath fails, and logs that failure.
	 */
	public Command repairReference(Field metaData, MdNode parent, TransactionalEditingDomain ted) {
		try {
			List<?> list = (List<?>) parent.evaluateMdSet("*[contains(@tech:mappingType,'Mapping') and @name=" + xpathLiteral(String.valueOf(metaData.getName())) + "]");
			if (list.size() > 0) {
				if (list.get(0) instanceof MdNode) {
					return new SetCommand(ted, metaData, MapPackage.eINSTANCE.getField_Ref(), (MdNode) list.get(0));
				}
			}
		} catch (XPathExpressionException e) {
			if (this.logger.isErrorEnabled()) {
				this.logger.error("Failed to repair metadata {}", metaData.getName(), e);
			}
		}

		return null;
	}

	/**
	 * Quotes a value as an XPath string literal: single quotes when it has none, double quotes
	 * when it has single but no double quotes, and otherwise a concat() that splices in each
	 * single quote as a double-quoted piece; a'b"c becomes concat('a',"'",'b"c').
	 */
	private static String xpathLiteral(String value) {
		if (value.indexOf('\'') < 0) {
			return "'" + value + "'";
		}
		if (value.indexOf('"') < 0) {
			return "\"" + value + "\"";
		}
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		boolean enable = false;

		// The casts assume a structured selection whose first element is a graphical edit part
		// resolving to an IMetaData.
		GraphicalEditPart selectedElement = (GraphicalEditPart) ((StructuredSelection) selection).getFirstElement();
		IMetaData metaData;
		Datastore datastore = null;
		if (selectedElement != null) {
			metaData = (IMetaData) selectedElement.resolveSemanticElement();
			if (!(metaData.getRef().eIsProxy())) {
				if (metaData instanceof Datastore) {
					datastore = (Datastore) metaData;
					// enabled only when at least one field has a broken reference
					for (Field srcField : datastore.getField()) {
						if (srcField.getRef().eIsProxy()) {
							enable = true;
							break;
						}
					}
				}
			}
		}
		action.setEnabled(enable);
		if (enable) {
			this.datastore = new WeakReference<Datastore>(datastore);
		} else {
			this.datastore = null;
		}
	}

}
