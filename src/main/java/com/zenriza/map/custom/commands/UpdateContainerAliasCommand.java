/*
 * Renames a container alias inside every expression text that uses one of the container's fields.
 * doExecute collects the usages recorded on the references of the container's logical and computed
 * fields. It then reads the clause, expression or formula text of each using item and writes back
 * the text returned by replaceInExpression only when it differs. replaceInExpression tokenizes the
 * text and requalifies field tokens whose table is the old alias.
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

public class UpdateContainerAliasCommand extends RecordingCommand {

	private IContainer datastore;
	private QName oldAlias;
	private QName newAlias;

	public UpdateContainerAliasCommand(TransactionalEditingDomain domain, IContainer datastore, QName oldAlias, QName newAlias) {
		super(domain);
		this.datastore=datastore;
		this.oldAlias=oldAlias;
		this.newAlias=newAlias;
	}


	protected void doExecute() {
		
		// With no old alias there is nothing to match, so the command records no change.
		if (oldAlias==null) return ;
		List<RUsage> usages = new ArrayList<RUsage>();
		for (ILogicalField f : this.datastore.getLogicalField()) {
			// The reference of every logical and computed field must be an RSourceItem, since the
			// cast is unchecked.
			usages.addAll(((RSourceItem)((IReferencable)f).getMapReference()).getUsage());
		}
		for (ComputedField f : this.datastore.getComputedField()) {
			usages.addAll(((RSourceItem)((IReferencable)f).getMapReference()).getUsage());
		}
		
		for(RUsage u : usages) {
			MapModelItem it = u.getDataModel();
			String expression= null;
			if (it instanceof Clause) {
				expression = ((Clause) it).getExpression();
			} else
			if (it instanceof Expression) {
				expression = ((Expression) it).getExpression();
			} else
			if (it instanceof ComputedField) {
				expression = ((ComputedField) it).getFormula();
			}
			String ret = replaceInExpression( this.oldAlias, this.newAlias, expression);
			// Only changed text is written back, so items that did not use the old alias get no
			// recorded set.
			if (!ret.equals(expression)) {
				//Fix the expression.
				if (it instanceof Clause) {
					((Clause) it).setExpression(ret);
				} else if (it instanceof Expression) {
					((Expression) it).setExpression(ret);
				} else if (it instanceof ComputedField) {
					((ComputedField) it).setFormula(ret);					
				}
			}
		}
	}
	
	/**
	 * Rebuilds the text from the parser's tokens: plain strings are copied as they are, and a
	 * field token whose table name equals the old alias string is written as the new alias, a dot
	 * and the field name. For example, with old alias T and new alias U, a field token with table
	 * T and field id becomes U.id. Both aliases are compared and written through QName.toString,
	 * which includes the namespace in braces when one is set.
	 */
	public static String replaceInExpression(QName oldAlias, QName newAlias, String expression) {
		LightParser lp = new LightParser(expression);
		lp.parse();
		StringBuilder b = new StringBuilder();
		for (Object o : lp.iterate()) {
			if (o instanceof String) {
				b.append(o);
			} else {
				if(((LightParser.Field)o).getTableName().equals(oldAlias.toString())) {
					b.append(newAlias.toString()).append(".").append(((LightParser.Field)o).getFieldName());
				} else {
					b.append(((LightParser.Field)o).toString());
				}
			}
		}
		return b.toString();
	}
}
