package com.torrimex.udriver.hbase.sql.parser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerySimpleSqlParser {
	/**
	 * Removes /* comments.
	 */
	public static String removeComment(String query) {

		// The first pass records each comment as a map from the index of its opening '/' to the
		// index of its closing '/'. The second pass copies only the characters outside those
		// spans.
		StringBuilder sb = new StringBuilder();
		char c1 = '\0';
		char c2 = '\0';
		int i = 0;
		int position = -1;
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (char c : query.toCharArray()) {
			if (i == 0) {
				c2 = c;
			} else {
				c1 = c2;
				c2 = c;
			}
			if (i > 0) {

				if (position == -1) {
					if (c1 == '/' && c2 == '*') {
						position = i -1;
					}
				} else {
					if (c1 == '*' && c2 == '/') {
						map.put(position, i);
						position = -1;
					}
				}
			}
			i++;
		}
		i = 0;
		int k = -1;
		for (char c : query.toCharArray()) {
			Integer _k = map.get(i);
			if (_k != null) {
				// a comment starts here and runs up to index k
				k = _k;
			}
			if (k <= -1 || k < i) {
				sb.append(c);
			}

			i++;
		}
		return sb.toString();
	}

	public static void main(String[] args) throws SQLException {
		System.out.println(removeComment("bla /* mmm */ bla "));
		System.out.println(removeComment("/* mmm */"));
		System.out.println(new VerySimpleSqlParser().parse("Select\ncol1 from tt coucou, tata kiki\nwhere\nkk").toString());
	}

	/**
	 * Both flags are read by Where.parse.
	 */
	boolean removeOneEqualsOne = true;
	boolean parseWereClause = false;

	public void setRemoveOneEqualsOne(boolean bool) {
		this.removeOneEqualsOne = bool;
	}

	public void setParseWhereClause(boolean bool) {
		this.parseWereClause = bool;
	}

	public Sql parse(final String _query) throws SQLException {

		final Sql sql = new Sql();
		String query = _query.trim();
		query = removeComment(query).trim();
		String lower = query.toLowerCase();

		// The keyword match ignores case and needs a space, newline or tab after it. The substring
		// drops the keyword and that one separator, so "SELECT a FROM t" leaves "a FROM t".
		if (lower.startsWith("select ") || lower.startsWith("select\n") || lower.startsWith("select\t")) {
			query = query.substring("select".length() + 1);
			lower = query.toLowerCase();
		} else {
			throw new SQLException();
		}
		// The keywords are searched in the lower-cased text, so "FROM" and "WHERE" are found too.
		int index = indexOf(lower, "from");
		// indexOf points at the whitespace before "from", so the substring up to it is exactly the
		// column list.
		if (index > -1) {
			String select = query.substring(0, index);
			select = select.trim();
			sql.select.parse(select);
			// The skip is six characters: the separator before from, the four letters and the
			// separator after. For "a from t", index is 1 and the rest is "t".
			query = query.substring(index + " from ".length());
			query = query.trim();
			lower = query.toLowerCase();

			index = indexOf(lower, "where");
			String from;
			String where;
			if (index > -1) {
				from = query.substring(0, index);
				sql.from.parse(from);
				// Seven characters cover the separator, "where" and the following separator.
				// Everything after it becomes a single where expression.
				query = query.substring(index + " where ".length());
				query = query.trim();
				lower = query.toLowerCase();
				where = query;
				sql.where.parse(where);
			} else {
				from = query;
				sql.from.parse(from);
			}
		} else {
			// A statement without a whitespace-bounded from is rejected, and the original
			// untrimmed query is added to the message.
			throw new SQLException(Messages.getString("VerySimpleSqlParser.0") + _query); //$NON-NLS-1$
		}

		return sql;
	}

	/**
	 * Returns the index of the whitespace before exp, which must have whitespace on both sides. It
	 * returns the leftmost occurrence over the nine separator pairs.
	 */
	int indexOf(String str, String exp) {
		char[] chars = new char[] { ' ', '\n', '\t' };
		int result = -1;
		for (char _charPre : chars) {
			for (char _charPost : chars) {
				String _str = _charPre + exp + _charPost;
				int index = str.indexOf(_str);
				// Keeps the smallest index over all nine separator pairs, so the earliest
				// occurrence wins whatever whitespace surrounds it.
				if (index > -1 && (result == -1 || index < result)) {
					result = index;
				}
			}
		}
		return result;
	}

	public class Sql {
		Select select = new Select();
		From from = new From();
		Where where = new Where();

		public From getFrom() {
			return from;
		}

		public Select getSelect() {
			return select;
		}

		public Where getWhere() {
			return where;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			// Each part is followed by a newline. An empty where still adds its trailing newline.
			sb.append(select.toString());
			sb.append("\n");
			sb.append(from.toString());
			sb.append("\n");
			sb.append(where.toString());
			sb.append("\n");
			return sb.toString();
		}
	}

	public class Select {
		List<Column> columns = new ArrayList<Column>();

		public void parse(final String _select) throws SQLException {
			_select.trim();

			// Each comma-separated piece becomes one Column, which is added to the list before its
			// text is checked.
			for (String _col : _select.split(",")) {
				Column column = new Column();
				columns.add(column);

				String colTrim = _col.trim();
				// Runs of spaces are collapsed so that the later split on a single space gives at
				// most a name and an alias.
				while (colTrim.contains("  ")) {
					colTrim = colTrim.replace("  ", " ");
				}
				// Example "t.col c" gives table "t", name "col" and alias "c". More than one dot,
				// or more than two words, throws.
				String[] parts = colTrim.split("\\.");
				String table = null;
				if (parts.length == 1) {
					colTrim = parts[0];
				} else if (parts.length == 2) {
					column.table = parts[0];
					colTrim = parts[1];
				} else {
					throw new SQLException();
				}
				colTrim = colTrim.trim();
				parts = colTrim.split(" ");

				if (parts.length == 1) {
					column.name = parts[0];
				} else if (parts.length == 2) {
					// alias
					column.name = parts[0];
					column.alias = parts[1];
				} else {
					throw new SQLException();
				}
			}

		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT \n");
			for (int i = 0; i < columns.size(); i++) {
				if (i > 0) {
					sb.append(",\n");
				}
				sb.append(columns.get(i).toString());
			}
			return sb.toString();
		}

		public List<Column> getColumns() {
			return Collections.unmodifiableList(columns);
		}
	}

	public class Clause {
		String expression;

		@Override
		public String toString() {
			return this.expression;
		}

		public String getExpression() {
			return this.expression;
		}
	}

	public class Where {
		List<Clause> clauses = new ArrayList<Clause>();

		public void parse(final String _where) throws SQLException {
			String where = _where.trim();
			if (removeOneEqualsOne) {
				// drops the first "(1=1)" together with a following AND
				where = where.replaceFirst("\\([ \t\n]*1[ \t\n]*=[ \t\n]*1[ \t\n]*\\)[ \t\n]*((?i)a(?i)n(?i)d[ \t\n]*)?", "");
				where = where.trim();
			}
			// If the text is empty after the (1=1) removal, no clause is added and toString
			// returns "".
			if(!where.isEmpty()) {
				if (parseWereClause) {
					throw new SQLException();
				} else {
					Clause clause = new Clause();
					clause.expression = where;
					clauses.add(clause);
				}
			}
		}

		@Override
		public String toString() {
			if (clauses.size() > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append("WHERE\n");
				for (int i = 0; i < clauses.size(); i++) {
					if (i > 0) {
						// Clauses are joined with a comma and a newline. parse adds at most one
						// clause per call.
						sb.append(",\n");
					}
					sb.append(clauses.get(i).toString());
				}
				return sb.toString();
			} else {
				return "";
			}
		}

		public List<Clause> getClauses() {
			return Collections.unmodifiableList(clauses);
		}
	}

	public class From {
		List<Table> tables = new ArrayList<Table>();

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("FROM \n");
			for (int i = 0; i < tables.size(); i++) {
				if (i > 0) {
					sb.append(",\n");
				}
				sb.append(tables.get(i).toString());
			}
			return sb.toString();
		}

		public Table parseTable(String table) throws SQLException {
			Table ttable = new Table();
			// Text before a single dot becomes the namespace; a second dot throws.
			String[] parts = table.split("\\.");
			String namespace = null;
			if (parts.length == 1) {
				table = parts[0];
			} else if (parts.length == 2) {
				ttable.namespace = parts[0];
				table = parts[1];
			} else {
				throw new SQLException();
			}
			table = table.trim();
			parts = table.split(" ");

			if (parts.length == 1) {
				ttable.name = parts[0];
			} else if (parts.length == 2) {
				ttable.name = parts[0];
				ttable.alias = parts[1];
			} else {
				throw new SQLException();
			}
			return ttable;
		}

		public void parse(final String _from) throws SQLException {
			String from = _from.trim();
			String[] tableArray = from.split(",");
			for (String _table : tableArray) {
				String table = _table.trim();
				// Tabs and newlines become spaces and runs of spaces are collapsed, so the join
				// and on searches only need single-space patterns.
				table = table.replace("\n", " ");
				table = table.replace("\t", " ");
				while(table.contains("  ")) {
					table = table.replace("  ", " ");
				}
				// Handles one " inner join " (in any case) per comma-separated entry. Any later join
				// text ends up in the join expression.
				int index = table.toLowerCase().indexOf(" inner join ");
				if (index > -1) {
					String left = table.substring(0, index);
					// Adding one to the index drops the leading space, so right starts with "inner
					// join ".
					String right = table.substring(index + 1);
					index = right.toLowerCase().indexOf(" on ");
					if (index > -1) {
						String expression = right.substring(index + " on ".length());
						// Skipping eleven characters removes "inner join ". Example "a x inner
						// join b y on x.k=y.k" gives left "a x", right "b y" and expression
						// "x.k=y.k".
						right = right.substring(" inner join ".length() - 1, index);
						Table tleft = this.parseTable(left);
						tables.add(tleft);
						Table tright = this.parseTable(right);
						Join join = new Join();
						join.left = tleft;
						join.right = tright;
						join.expression = expression;
						// Only the left table goes into the list; the right table is reachable
						// only through tleft.join.
						tleft.join = join;
					} else {
						throw new SQLException();
					}
				} else {
					tables.add(this.parseTable(table));
				}
			}

		}

		public List<Table> getTable() {
			return Collections.unmodifiableList(tables);
		}
	}

	public class Table {
		public String name;
		public Join join;
		public String alias;
		public String namespace;

		public String getName() {
			return name;
		}

		public String getAlias() {
			return alias;
		}

		@Override
		public String toString() {
			// Only the name and the alias are printed; namespace and join are left out.
			if (alias != null) {
				return name + " " + alias;
			} else {
				return name;
			}
		}

		public String getNamespace() {
			return this.namespace;
		}
	}

	public class Join {
		public Table left;
		public Table right;
		public String expression;
	}

	public class Column {
		public String table;
		public String name;
		public String alias;

		public String getName() {
			return name;
		}

		public String getAlias() {
			return alias;
		}

		@Override
		public String toString() {
			// The qualifying table prefix is not printed, only the name and the optional alias.
			if (alias != null) {
				return name + " " + alias;
			} else {
				return name;
			}
		}
	}
}
