/*
 * Implements the JSqlParser visitor interfaces for selects, from items, select items, expressions
 * and item lists in one class, so a single instance can be passed to any node's accept and keeps
 * recursing through the tree, subqueries included. Each visit only dispatches to its children.
 * Leaves such as literals, parameters, columns and tables end the walk with empty bodies. Because
 * every step goes through accept(this), a subclass that overrides one visit still gets all other
 * node types traversed, but its override must recurse itself or call super if the children should
 * still be walked. The walk keeps no state of its own.
 */
package com.torrimex.jdbc.driver.file.parser;

import net.sf.jsqlparser.expression.AllComparisonExpression;
import net.sf.jsqlparser.expression.AnalyticExpression;
import net.sf.jsqlparser.expression.AnyComparisonExpression;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.CaseExpression;
import net.sf.jsqlparser.expression.CastExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitor;
import net.sf.jsqlparser.expression.ExtractExpression;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.IntervalExpression;
import net.sf.jsqlparser.expression.InverseExpression;
import net.sf.jsqlparser.expression.JdbcNamedParameter;
import net.sf.jsqlparser.expression.JdbcParameter;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimeValue;
import net.sf.jsqlparser.expression.TimestampValue;
import net.sf.jsqlparser.expression.WhenClause;
import net.sf.jsqlparser.expression.operators.arithmetic.Addition;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseAnd;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseOr;
import net.sf.jsqlparser.expression.operators.arithmetic.BitwiseXor;
import net.sf.jsqlparser.expression.operators.arithmetic.Concat;
import net.sf.jsqlparser.expression.operators.arithmetic.Division;
import net.sf.jsqlparser.expression.operators.arithmetic.Modulo;
import net.sf.jsqlparser.expression.operators.arithmetic.Multiplication;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.Between;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExistsExpression;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.ItemsListVisitor;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.Matches;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.MultiExpressionList;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItemVisitor;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.LateralSubSelect;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.SelectItemVisitor;
import net.sf.jsqlparser.statement.select.SelectVisitor;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.select.SubJoin;
import net.sf.jsqlparser.statement.select.SubSelect;
import net.sf.jsqlparser.statement.select.ValuesList;
import net.sf.jsqlparser.statement.select.WithItem;

/**
 * Base of the query visitors: every visit walks down into the parts of the statement (select
 * items, from items, joins, where clause, operands, lists) and does nothing else. A visitor
 * overrides the visits of the nodes it is after.
 */
public class MetadataStandardVisitor implements SelectVisitor, FromItemVisitor, SelectItemVisitor, ExpressionVisitor, ItemsListVisitor
{

	/**
	 * Visits both operands, left first.
	 */
	protected void visitBinaryExpression(BinaryExpression binaryExpression) {
		// Every arithmetic, comparison, logical, LIKE, concat, matches and bitwise visit below
		// delegates here, so overriding this one method changes how all of them are walked.
		binaryExpression.getLeftExpression().accept(this);
		binaryExpression.getRightExpression().accept(this);
	}

	@Override
	public void visit(NullValue nullValue) {
	}

	@Override
	public void visit(Function function) {
		// A call without arguments has no parameter list, hence the check; the function name
		// itself is not visited.
		if (function.getParameters() != null) {
			function.getParameters().accept(this);
		}
	}

	@Override
	public void visit(InverseExpression inverseExpression) {
		inverseExpression.getExpression().accept(this);
	}

	@Override
	public void visit(JdbcParameter jdbcParameter) {
	}

	@Override
	public void visit(JdbcNamedParameter jdbcNamedParameter) {
	}

	@Override
	public void visit(DoubleValue doubleValue) {
	}

	@Override
	public void visit(LongValue longValue) {
	}

	@Override
	public void visit(DateValue dateValue) {
	}

	@Override
	public void visit(TimeValue timeValue) {
	}

	@Override
	public void visit(TimestampValue timestampValue) {
	}

	@Override
	public void visit(Parenthesis parenthesis) {
		parenthesis.getExpression().accept(this);
	}

	@Override
	public void visit(StringValue stringValue) {
	}

	@Override
	public void visit(Addition addition) {
		visitBinaryExpression(addition);
	}

	@Override
	public void visit(Division division) {
		visitBinaryExpression(division);
	}

	@Override
	public void visit(Multiplication multiplication) {
		visitBinaryExpression(multiplication);
	}

	@Override
	public void visit(Subtraction subtraction) {
		visitBinaryExpression(subtraction);
	}

	@Override
	public void visit(AndExpression andExpression) {
		visitBinaryExpression(andExpression);
	}

	@Override
	public void visit(OrExpression orExpression) {
		visitBinaryExpression(orExpression);
	}

	@Override
	public void visit(Between between) {
		// Walks the tested value first, then the lower and upper bounds, the same order as in the
		// SQL text.
		between.getLeftExpression().accept(this);
		between.getBetweenExpressionStart().accept(this);
		between.getBetweenExpressionEnd().accept(this);
	}

	@Override
	public void visit(EqualsTo equalsTo) {
		visitBinaryExpression(equalsTo);
	}

	@Override
	public void visit(GreaterThan greaterThan) {
		visitBinaryExpression(greaterThan);
	}

	@Override
	public void visit(GreaterThanEquals greaterThanEquals) {
		visitBinaryExpression(greaterThanEquals);
	}

	@Override
	public void visit(InExpression inExpression) {
		// A single-value IN has a left expression, while a tuple on the left comes as an items
		// list instead; only one of the two is walked.
		if (inExpression.getLeftExpression() != null) {
			inExpression.getLeftExpression().accept(this);
		} else if (inExpression.getLeftItemsList() != null) {
			inExpression.getLeftItemsList().accept(this);
		}
		// The right side goes through the items-list visits, so a value list, a multi-row list and
		// a subquery are all descended into.
		inExpression.getRightItemsList().accept(this);
	}

	@Override
	public void visit(IsNullExpression isNullExpression) {
		isNullExpression.getLeftExpression().accept(this);
	}

	@Override
	public void visit(LikeExpression likeExpression) {
		visitBinaryExpression(likeExpression);
	}

	@Override
	public void visit(MinorThan minorThan) {
		visitBinaryExpression(minorThan);
	}

	@Override
	public void visit(MinorThanEquals minorThanEquals) {
		visitBinaryExpression(minorThanEquals);
	}

	@Override
	public void visit(NotEqualsTo notEqualsTo) {
		visitBinaryExpression(notEqualsTo);
	}

	/**
	 * Columns and tables end the walk with empty visits; a subclass that collects names overrides
	 * these.
	 */
	@Override
	public void visit(Column tableColumn) {
	}

	@Override
	public void visit(SubSelect subSelect) {
		// A subquery inside an expression is walked through its select body, so its nested selects
		// are visited by this same visitor.
		subSelect.getSelectBody().accept(this);
	}

	@Override
	public void visit(CaseExpression caseExpression) {
		// The switch value of a simple CASE and the ELSE branch may be absent, hence the checks;
		// each WHEN goes through visit(WhenClause).
		if (caseExpression.getSwitchExpression() != null) {
			caseExpression.getSwitchExpression().accept(this);
		}
		for (Expression when : caseExpression.getWhenClauses()) {
			when.accept(this);
		}
		if (caseExpression.getElseExpression() != null) {
			caseExpression.getElseExpression().accept(this);
		}
	}

	@Override
	public void visit(WhenClause whenClause) {
		whenClause.getWhenExpression().accept(this);
		whenClause.getThenExpression().accept(this);
	}

	@Override
	public void visit(ExistsExpression existsExpression) {
		// The right expression of EXISTS holds the tested subquery, so it is walked like any other
		// expression.
		existsExpression.getRightExpression().accept(this);
	}

	@Override
	public void visit(AllComparisonExpression allComparisonExpression) {
		// ALL and ANY go straight to the select body and skip visit(SubSelect), so an override of
		// that visit does not see these subqueries.
		allComparisonExpression.getSubSelect().getSelectBody().accept(this);
	}

	@Override
	public void visit(AnyComparisonExpression anyComparisonExpression) {
		anyComparisonExpression.getSubSelect().getSelectBody().accept(this);
	}

	@Override
	public void visit(Concat concat) {
		visitBinaryExpression(concat);
	}

	@Override
	public void visit(Matches matches) {
		visitBinaryExpression(matches);
	}

	@Override
	public void visit(BitwiseAnd bitwiseAnd) {
		visitBinaryExpression(bitwiseAnd);
	}

	@Override
	public void visit(BitwiseOr bitwiseOr) {
		visitBinaryExpression(bitwiseOr);
	}

	@Override
	public void visit(BitwiseXor bitwiseXor) {
		visitBinaryExpression(bitwiseXor);
	}

	@Override
	public void visit(CastExpression castExpression) {
		// Only the cast operand is walked; the target type is not an expression.
		castExpression.getLeftExpression().accept(this);
	}

	@Override
	public void visit(Modulo modulo) {
		visitBinaryExpression(modulo);
	}

	@Override
	public void visit(AnalyticExpression analyticExpression) {
		// Only the function argument is walked, when there is one; the partition and ordering of
		// the window are not visited.
		if (analyticExpression.getExpression() != null) {
			analyticExpression.getExpression().accept(this);
		}
	}

	@Override
	public void visit(ExtractExpression extractExpression) {
		extractExpression.getExpression().accept(this);
	}

	/**
	 * Interval and hierarchical expressions are not descended into.
	 */
	@Override
	public void visit(IntervalExpression intervalExpression) {
	}

	@Override
	public void visit(OracleHierarchicalExpression oracleHierarchicalExpression) {
	}

	/**
	 * Order is select items, then the from item, then joins, then where, so columns in the select
	 * list are seen before the tables they refer to.
	 */
	@Override
	public void visit(PlainSelect plainSelect) {
		if (plainSelect.getSelectItems() != null) {
			for (SelectItem item : plainSelect.getSelectItems()) {
				item.accept(this);
			}
		}
		if (plainSelect.getFromItem() != null) {
			plainSelect.getFromItem().accept(this);
		}
		if (plainSelect.getJoins() != null) {
			for (Join join : plainSelect.getJoins()) {
				// For each join the joined table or subquery comes before its ON condition; USING
				// columns are not walked.
				join.getRightItem().accept(this);
				if (join.getOnExpression() != null) {
					join.getOnExpression().accept(this);
				}
			}
		}
		// Grouping, having and ordering expressions are not walked, so columns used only there are
		// not reached by this walk.
		if (plainSelect.getWhere() != null) {
			plainSelect.getWhere().accept(this);
		}
	}

	@Override
	public void visit(SetOperationList setOperationList) {
		// Each select of a set operation such as UNION is walked in turn, in list order.
		for (PlainSelect plainSelect : setOperationList.getPlainSelects()) {
			plainSelect.accept(this);
		}
	}

	@Override
	public void visit(WithItem withItem) {
		// A WITH item is walked through its select body, like a subquery.
		withItem.getSelectBody().accept(this);
	}

	@Override
	public void visit(Table tableName) {
	}

	@Override
	public void visit(SubJoin subjoin) {
		// Walks the left item, then the right item of the nested join; its ON condition is not
		// visited.
		subjoin.getLeft().accept(this);
		subjoin.getJoin().getRightItem().accept(this);
	}

	@Override
	public void visit(LateralSubSelect lateralSubSelect) {
		// A lateral subquery goes straight to its select body, bypassing visit(SubSelect).
		lateralSubSelect.getSubSelect().getSelectBody().accept(this);
	}

	/**
	 * The rows of a VALUES list are not walked.
	 */
	@Override
	public void visit(ValuesList valuesList) {
	}

	/**
	 * Star items hold no expression, so there is nothing to walk.
	 */
	@Override
	public void visit(AllColumns allColumns) {
	}

	@Override
	public void visit(AllTableColumns allTableColumns) {
	}

	@Override
	public void visit(SelectExpressionItem selectExpressionItem) {
		// Walks the selected expression; an alias is not a node and is not visited.
		selectExpressionItem.getExpression().accept(this);
	}

	@Override
	public void visit(ExpressionList expressionList) {
		// Each list element is walked in order; function arguments and IN value lists arrive here.
		for (Expression expression : expressionList.getExpressions()) {
			expression.accept(this);
		}
	}

	@Override
	public void visit(MultiExpressionList multiExprList) {
		// A multi-row list is walked row by row, each row through visit(ExpressionList).
		for (ExpressionList expressionList : multiExprList.getExprList()) {
			expressionList.accept(this);
		}
	}
}
