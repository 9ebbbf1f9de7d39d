/*
 * Renames references to a field inside the expressions that use it. On execution it gathers the
 * field's usages from its map reference and reads each using item's text: a clause expression, an
 * expression, or a computed-field formula. It splits that text into tokens with LightParser and
 * rebuilds it, swapping the old field name for the field's current label. The rebuilt text is
 * written back only where it changed.
 */
package com.zenriza.map.custom.commands;

import com.zenriza.libraries.build.parser.sql.LightParser;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class UpdateQueryFieldAliasCommand extends RecordingCommand {
	
	private ILogicalField field;
	/**
	 * Previous name of the field; when null, doExecute does nothing.
	 */
	private QName oldAlias;

	public UpdateQueryFieldAliasCommand(TransactionalEditingDomain domain, ILogicalField field, QName oldAlias) {
		super(domain);
		this.field = field;
		this.oldAlias = oldAlias;
	}

	@Override
	protected void doExecute() {
		if (oldAlias == null) {
			return;
		}
		String newAlias = field.getLabel();
		String oldAlias = this.oldAlias.toString();
		List<RUsage> usages = new ArrayList<RUsage>();
		// Loops over a copy of the usages rather than over the list the reference returns.
		usages.addAll(((RSourceItem)((IReferencable)field).getMapReference()).getUsage());
		for (RUsage u :usages) {
			MapModelItem it = u.getDataModel();
			String expression = null;
			if (it instanceof Clause) {
				expression = ((Clause)it).getExpression();
			} else if (it instanceof Expression) {
				expression = ((Expression)it).getExpression();
			} else if (it instanceof ComputedField) {
				expression = ((ComputedField)it).getFormula();
			}
			LightParser lp = new LightParser(expression);
			lp.parse();
			String ret = "";
			// Tokens are plain text, kept as is, or parsed fields. A field matches when its table
			// is the container's alias, or its non-null computed alias, and its name is the old
			// alias. With alias T, old a and label b, "T.a + 1" becomes "T.b + 1".
			for (Object o : lp.iterate()) {
				if (o instanceof String) {
					ret += o.toString();
				} else if ((((LightParser.Field)o).getTableName().equals(((IContainer)field.eContainer()).getAlias().toString()) && ((LightParser.Field)o).getFieldName().equals(oldAlias))
						|| (((IContainer)field.eContainer()).getComputedAlias() != null && ((LightParser.Field)o).getTableName().equals(((IContainer)field.eContainer()).getComputedAlias().toString()) && ((LightParser.Field)o).getFieldName().equals(oldAlias))) {
					ret += ((LightParser.Field)o).getTableName() + "." + newAlias;
				} else {
					ret += ((LightParser.Field)o).toString();
				}
			}
			// Skips the setter when nothing changed, so unchanged items get no recorded change.
			if (!ret.equals(expression)) {
		      if (it instanceof Clause) {
		        ((Clause)it).setExpression(ret);
		      } else if (it instanceof Expression) {
		        ((Expression)it).setExpression(ret);
		      } else if (it instanceof ComputedField) {
		        ((ComputedField)it).setFormula(ret);
		      }
			}
		}
	}
}
