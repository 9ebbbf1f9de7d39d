package com.torrimex.jdbc.driver.file.tools;

import com.torrimex.jdbc.driver.file.fileManagment.TorrimexBufferedReaderI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits one line into fields on a separator. A field may be wrapped in a string delimiter, and a
 * doubled delimiter inside it stands for one literal delimiter. Call parse, then read the fields
 * with hasNext and next.
 */
public class DelimitedLineParser {

	String delimiter = null;
	String escapeChar = null;
	boolean delimiterIsSet = false;

	TorrimexBufferedReaderI.SeparatorComparator delimiterComparator;
	private TorrimexBufferedReaderI.SeparatorComparator separatorComparator;

	/**
	 * separator must not be null. An empty delimiter or escape char counts as unset.
	 */
	public DelimitedLineParser(String separator, String delimiter, String escapeChar) {
		super();

		this.delimiter = delimiter;
		if (this.delimiter != null && !this.delimiter.isEmpty()) {
			this.delimiterIsSet = true;
			delimiterComparator = new TorrimexBufferedReaderI.SeparatorComparator(delimiter.toCharArray());
		}

		this.separator = separator;

		if (escapeChar != null && !escapeChar.isEmpty()) {
			this.escapeChar = escapeChar;
		}

		separatorComparator = new TorrimexBufferedReaderI.SeparatorComparator(separator.toCharArray());
	}

	/**
	 * Created lazily over the current field list; each parse resets it so iteration starts over.
	 * hasNext and next need a prior parse, as fields is null until then.
	 */
	Iterator<Field> it = null;

	public Field next() {
		if (it == null)
			it = fields.iterator();
		return it.next();
	}

	public boolean hasNext() {
		if (it == null)
			it = fields.iterator();
		return it.hasNext();
	}

	String separator = "";
	List<Field> fields = null;

	public class Field {
		String data;
		/**
		 * Set when a field opened by the delimiter reaches the end of the line without a closing
		 * one, as with the line a,"bc.
		 */
		boolean missingStringDelimiter;

		public Field(String str) {
			super();
			data = str;
		}

		public String getData() {
			return data;
		}

		public boolean isMissingStringDelimiter() {
			return missingStringDelimiter;
		}
	}

	private Field addField() {
		Field field = new Field(str);
		fields.add(field);
		str = "";
		inDelimiterBlock = false;
		hasDelimiterOpen = false;
		lastStringDelimiterPosition = -1;
		searchNextSeparator = false;
		return field;
	}

	String str = "";
	boolean inDelimiterBlock = false;
	boolean hasDelimiterOpen = false;
	boolean searchNextSeparator = false;
	int lastStringDelimiterPosition = -1;

	/**
	 * Selects parse2 instead of parse0. parse2 applies no escape char.
	 */
	public boolean newParserMode = false;

	public void parse(String line) {
		parse(new Pointer<String>(line));
	}

	public void parse(Pointer<String> line) {
		if (this.newParserMode)
			this.parse2(line);
		else
			this.parse0(line);
	}

	/**
	 * A separator at the end of the line adds no empty field: "a," gives one field, "a,,b" gives
	 * three, and an empty line gives none.
	 */
	public void parse0(Pointer<String> line) {
		str = "";
		inDelimiterBlock = false;
		hasDelimiterOpen = false;
		searchNextSeparator = false;
		boolean skipNextChar = false;
		it = null;

		// field list
		fields = new ArrayList<DelimitedLineParser.Field>();

		// Here we drop each char of lines one by one...
		for (int i = 0; i < line.value.length(); i++) {
			// Append current char to the current string field value
			char c = line.value.charAt(i);
			str += c;

			// The escape char is honoured only when no delimiter is set. It is removed and the
			// next char is taken as data, so with \ and a comma, a\,b gives the single field a,b.
			if (!delimiterIsSet && escapeChar != null && !escapeChar.isEmpty() && skipNextChar == false && str.endsWith(escapeChar)) {
				skipNextChar = true;
				// pattern: abc\"de
				// we should have:abc"de
				// Passing the condition above, str should be : abc\
				// We need abc"
				// so we keep everything but we remove \
				str = str.substring(0, str.length() - escapeChar.length());
				if (i == line.value.length() - 1)
					addField();
				continue;
			}

			if (!searchNextSeparator) {
				// in a "bloc" - or not ?
				if (inDelimiterBlock) {
					// yes
					if (hasDelimiterOpen) {
						// yes
						if (skipNextChar == false && str.endsWith(delimiter)) { // close string delimiter?
							hasDelimiterOpen = false;
							str = str.substring(0, str.length() - delimiter.length()); // remove delimiter " from str
							// and continue;
						} else if (skipNextChar == false && str.endsWith(separator)) {
							// The delimiter just before the separator closes the field: ab"; gives
							// ab.
							str = str.substring(0, str.length() - separator.length() - delimiter.length()); // remove separator ; and delimiter " from str
							addField();
						} else if (i == line.value.length() - 1) {
							// lastStringDelimiterPosition marks where the closing delimiter
							// starts; everything from there on is cut.
							if (lastStringDelimiterPosition > -1) {
								str = str.substring(0, lastStringDelimiterPosition);
							}
							addField();
						} else {
							// The 1 is the single char that followed the closing delimiter. The
							// rest up to the next separator is skipped through
							// searchNextSeparator, so "ab"x,c gives ab and c.
							str = str.substring(0, str.length() - delimiter.length() - 1); // remove ",
							addField();
							searchNextSeparator = true;
						}
					} else {
						// no: search next deklimiter
						if (skipNextChar == false && str.endsWith(delimiter)) {
							// Start of this delimiter in str, used to cut the field if the line
							// ends here or one char later.
							lastStringDelimiterPosition = str.length() - delimiter.length();
							hasDelimiterOpen = true;
						}
						if (i == line.value.length() - 1) {
							if (hasDelimiterOpen) { // if a string delimiter open => abc;"def;
								str = str.substring(0, lastStringDelimiterPosition);
								addField();
							} else {
								Field field = addField();
								field.missingStringDelimiter = true;
							}
						}
					}
				} else {
					// no
					/// we should usually get delimiter here
					if (!this.delimiterIsSet) {
						if (skipNextChar == false && str.endsWith(separator)) { // we should find a field ; and later in the line a "bloc..."
							str = str.substring(0, str.length() - separator.length()); // remove any potential previous ; in str and continue
							addField();
						} else if (i == line.value.length() - 1) {
							addField();
						}
					} else if (skipNextChar == false && str.endsWith(delimiter)) {
						// Opening delimiter; it is not kept in the field.
						inDelimiterBlock = true;
						str = "";
					} else if (skipNextChar == false && str.endsWith(separator)) { // we should find a field ; and later in the line a "bloc..."
						str = str.substring(0, str.length() - separator.length()); // remove any potential previous ; in str and continue
						addField();
					} else if (i == line.value.length() - 1) {
						addField();
					}
				}
			} else {
				// Search next separator
				// if we found it, set it to false
				if (skipNextChar == false && str.endsWith(separator)) {
					// Everything after a stray char up to and including this separator is
					// discarded.
					searchNextSeparator = false;
					str = "";
				}
			}
			// The escape covers exactly one char.
			if (skipNextChar)
				skipNextChar = false;
		}

		// finished parsing our str OR we are at the end of the line and we have no more separator
	}

	private Field addField2() {
		Field field = new Field(strBuf.toString());
		fields.add(field);
		resetStringBuffer();
		inDelimiterBlock = false;
		hasDelimiterOpen = false;
		lastStringDelimiterPosition = -1;
		searchNextSeparator = false;
		return field;
	}

	private void resetStringBuffer() {
		strBuf.setLength(0);
	}

	StringBuilder strBuf = new StringBuilder();

	public static void main(String[] args) {
		String delimiter = "\"";
		String separator = ",";
		String str = "azerty";
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(str);
		strBuf = new StringBuilder();
		strBuf.append(str);
		System.out.println(strBuf.delete(strBuf.length() - delimiter.length(), strBuf.length()));
		System.out.println(str.substring(0, str.length() - delimiter.length()));
		strBuf = new StringBuilder();
		strBuf.append(str);
		System.out.println(strBuf.delete(3, strBuf.length()));
		System.out.println(str.substring(0, 3));
		strBuf = new StringBuilder();
		strBuf.append(str);
		System.out.println(strBuf.delete(strBuf.length() - delimiter.length() -1, strBuf.length()));
		System.out.println(str.substring(0, str.length() - delimiter.length() -1));
		strBuf = new StringBuilder();
		strBuf.append(str);
		strBuf.delete(6, strBuf.length());
		strBuf.delete(strBuf.length() -separator.length(), strBuf.length());
	}

	/**
	 * Same state machine as parse0, run on a StringBuilder and matched through the comparators. No
	 * escape char is applied here.
	 */
	public void parse2(Pointer<String> line) {
		resetStringBuffer();
		inDelimiterBlock = false;
		hasDelimiterOpen = false;
		searchNextSeparator = false;
		it = null;

		// field list
		fields = new ArrayList<DelimitedLineParser.Field>();

		// Here we drop each char of lines one by one...
		for (int i = 0; i < line.value.length(); i++) {
			// Append current char to the current string field value
			char c = line.value.charAt(i);
			strBuf.append(c);

			if (!searchNextSeparator) {
				// in a bloc - or not ?
				if (inDelimiterBlock) {
					// yes
					if (hasDelimiterOpen) {
						if (delimiterComparator.endsWith(strBuf, c)) { // close string delimiter?
							hasDelimiterOpen = false;
							strBuf.delete(strBuf.length()-delimiter.length(), strBuf.length()); // remove delimiter " from str
							// and continue
						} else if (separatorComparator.endsWith(strBuf, c)) {
							// Removes the separator and the closing delimiter before it: ab";
							// becomes ab.
							strBuf.delete(strBuf.length() -separator.length() -delimiter.length(), strBuf.length()); // remove separator ; and delimiter " from str
							addField2();
						} else if (i == line.value.length() - 1) {
							if (lastStringDelimiterPosition > -1) {
								strBuf.delete(lastStringDelimiterPosition, strBuf.length());
							}
							addField2();
						} else {
							// As in parse0, the 1 is the one char after the closing delimiter.
							strBuf.delete(strBuf.length()-delimiter.length() -1, strBuf.length()); // remove ",
							addField2();
							searchNextSeparator = true;
						}
					} else {
						// no: search next deklimiter
						if (delimiterIsSet && delimiterComparator.endsWith(strBuf, c)) {
							// Start of this delimiter in strBuf; it is cut off if the line ends
							// here.
							lastStringDelimiterPosition = strBuf.length()-delimiter.length();
							hasDelimiterOpen = true;
						}
						if (i == line.value.length() - 1) {
							if (hasDelimiterOpen) { // if a string delimiter open => abc;"def;
								strBuf.delete(lastStringDelimiterPosition, strBuf.length());
								addField2();
							} else {
								Field field = addField2();
								field.missingStringDelimiter = true;
							}
						}
					}
				} else {
					// no
					/// we should usually get delimiter here
					if (delimiterIsSet && delimiterComparator.endsWith(strBuf, c)) {
						inDelimiterBlock = true;
						resetStringBuffer();
					} else if (separatorComparator.endsWith(strBuf, c)) { // we should find a field ; and later in the line a "bloc..."
						// we remove the separator
						strBuf.delete(strBuf.length()-separator.length(), strBuf.length()); // remove any potential previous ; in str and continue
						addField2();
					} else if (i == line.value.length() - 1) {
						addField2();
					}
				}
			} else {
				// in '1.2.3;"do;re;mi;" search next separator'
				// not parsing anymore
				// if we found next ,;, set it to false
				if (separatorComparator.endsWith(strBuf, c)) {
					searchNextSeparator = false;
					resetStringBuffer();
				}
			}
		}
	}

}
