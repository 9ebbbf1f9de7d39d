/*
 * Holds the parsing settings of one described data file: its separators, delimiters, charset,
 * header and trailing line counts, trimming and padding rules, per-type default values and
 * formats, optional read and line transformation scripts, and how field, field-count and
 * trailing-field errors are handled. Values are set one by one through setters, and the hexa
 * variants pass their argument through MetadataServer.hexStringToString first. Code that parses
 * the file then reads the values back. Columns come from the MetadataEnreg parent, and this class
 * adds lookup over them by index, by name and by rank of declared position. The parent directory
 * is given at construction and can be replaced later.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MetadataFile extends MetadataEnreg {

	String id;
	
	String readingScript;
	
	String languageScript;
	
	public String getReadingScript() {
		return readingScript;
	}

	/**
	 * Blank or whitespace-only scripts are stored as null, so callers need only test for null;
	 * e.g. "   " gives null, while " x " is kept untrimmed and null stays null.
	 */
	public void setReadScript(String readScript) {
		if (readScript != null && readScript.trim().length() == 0) {
			this.readingScript = null;
		} else {
			this.readingScript = readScript;
		}
	}

	public String getLanguageScript() {
		return languageScript;
	}

	public void setReadingScriptLanguage(String languageScript) {
		this.languageScript = languageScript;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	MetadataDirectory father ;
	String physicalName;
	int type;

	public MetadataDirectory getFather() {
		return father;
	}

	public void setFather(MetadataDirectory father) {
		this.father = father;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	/**
	 * These defaults hold until a setter replaces them: comma fields, dot decimals, no escape char
	 * or string delimiter, an empty charset name and no header lines.
	 */
	String lineSeparator = MetadataServer.DEFAULT_LINE_SEPARATOR;
	String fieldSeparator = ",";
	String decimalSeparator = ".";
	String escapeChar = "";
	String stringDelimiter = "";
	boolean addDelimiterToAll = false;
	String charsetName = "";
	int headerSize = 0;

	public MetadataFile(MetadataDirectory pFather) {
		father = pFather;
	}
	
	public String getCharsetName() {
		return charsetName;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public String getStringDelimiter() {
		return stringDelimiter;
	}

	public void setStringDelimiter(String stringDelimiter) {
		this.stringDelimiter = stringDelimiter;
	}

	/**
	 * Stores the result of MetadataServer.hexStringToString for the argument, not the argument
	 * itself; every setHexa method works this way and passes on that call's
	 * UnsupportedEncodingException.
	 */
	public void setHexaStringDelimiter(String stringDelimiter) throws UnsupportedEncodingException {
		this.stringDelimiter = MetadataServer.hexStringToString(stringDelimiter);

	}

	public String getLineSeparator() {
		return lineSeparator;
	}

	public void setLineSeparator(String lineSeparator) {
		this.lineSeparator = lineSeparator;
	}

	public void setHexaLineSeparator(String lineSeparator) throws UnsupportedEncodingException {
		this.lineSeparator = MetadataServer.hexStringToString(lineSeparator);
	}

	public String getFieldSeparator() {
		return this.fieldSeparator;
	}

	public void setFieldSeparator(String fieldSeparator) {
		this.fieldSeparator = fieldSeparator;
	}

	public void setHexaFieldSeparator(String fieldSeparator) throws UnsupportedEncodingException {
		this.fieldSeparator = MetadataServer.hexStringToString(fieldSeparator);
	}

	public int getHeaderSize() {
		return headerSize;
	}

	public void setHeaderSize(int headerSize) {
		this.headerSize = headerSize;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public String getEscapeChar() {
		return escapeChar;
	}

	public void setEscapeChar(String escapeChar) {
		this.escapeChar = escapeChar;
	}

	/**
	 * Error handling modes; from also accepts configuration aliases besides the constant names.
	 */
	public static enum ErrorMode {
		abort, ignoreError, rejectRecord, setToNull, setToEmptyValue, unknwown;
		/**
		 * Aliases are mapped first: skipLine and skipRecord give rejectRecord, raiseException
		 * gives abort, disableCheck gives ignoreError and skipField gives unknwown. Any other text
		 * must be an exact constant name such as "setToNull", or valueOf throws
		 * IllegalArgumentException; a null value makes the string switch throw
		 * NullPointerException.
		 */
		public static ErrorMode from(String value) {
			ErrorMode mode;
			switch (value) {
			case "skipLine":
			case "skipRecord":
				mode = ErrorMode.rejectRecord;
				break;
			case "raiseException":
				mode = abort;
				break;
			case "disableCheck":
				mode = ignoreError;
				break;
			case "skipField":
				mode = unknwown;
				break;
			default:
				mode = ErrorMode.valueOf(value);
			}
			return mode;
		}
	}

	/**
	 * Inner, non-static class, so each instance belongs to a MetadataFile; pairs an error mode
	 * with whether rejected data goes to a bad file and whether sizes are checked, checkSize
	 * starting false.
	 */
	public class ErrorBehaviour {
		ErrorMode errorMode;
		boolean redirectToBadFile;
		boolean checkSize;

		public ErrorMode getErrorMode() {
			return errorMode;
		}

		public void setCheckSize(boolean checkSize) {
			this.checkSize = checkSize;
		}

		public boolean hasCheckSize() {
			return this.checkSize;
		}

		public void setErrorMode(ErrorMode errorMode) {
			this.errorMode = errorMode;

		}

		public boolean isRedirectToBadFile() {
			return redirectToBadFile;
		}

		public void setRedirectToBadFile(boolean redirectToBadFile) {
			this.redirectToBadFile = redirectToBadFile;
		}

		public ErrorBehaviour(ErrorMode raiseError, boolean redirectToBadFile) {
			this.errorMode = raiseError;
			this.redirectToBadFile = redirectToBadFile;
		}

		/**
		 * isRaiseError and isSkipLine test only for abort and rejectRecord; every other mode
		 * answers false to both.
		 */
		public boolean isRaiseError() {
			return errorMode.equals(ErrorMode.abort);
		}

		public boolean isSkipLine() {
			return errorMode.equals(ErrorMode.rejectRecord);
		}

	}

	/**
	 * Field errors abort by default, while wrong field counts and trailing fields, declared below,
	 * are ignored by default; none of the three redirects to a bad file at first.
	 */
	ErrorBehaviour fieldErrorBehaviour = new ErrorBehaviour(ErrorMode.abort, false);

	public ErrorBehaviour getFieldErrorBehaviour() {
		return fieldErrorBehaviour;
	}

	boolean raiseExceptionAtTheEnd = false;

	public void setRaiseExceptionAtTheEnd(boolean raiseExceptionAtTheEnd) {
		this.raiseExceptionAtTheEnd = raiseExceptionAtTheEnd;
	}

	public boolean getRaiseExceptionAtTheEnd() {
		return raiseExceptionAtTheEnd;
	}

	public ErrorBehaviour getWrongNumberFieldBehaviour() {
		return wrongNumberFieldBehaviour;
	}

	ErrorBehaviour wrongNumberFieldBehaviour = new ErrorBehaviour(ErrorMode.ignoreError, false);

	public ErrorBehaviour getTrailingFieldsBehaviour() {
		return trailingFieldsBehaviour;
	}

	ErrorBehaviour trailingFieldsBehaviour = new ErrorBehaviour(ErrorMode.ignoreError, false);

	private String stringDefaultValue;
	private boolean emptyStringAsNull;
	private String numericDefaultValue;
	private String dateDefaultValue;
	private String timestampDefaultValue;

	public void setEmptyStringAsNull(boolean emptyStringAsNull) {
		this.emptyStringAsNull = emptyStringAsNull;

	}

	public String getStringDefaultValue() {
		return this.stringDefaultValue;
	}

	public boolean isEmptyStringAsNull() {
		return this.emptyStringAsNull;
	}

	public String getNumericDefaultValue() {
		return this.numericDefaultValue;
	}

	public String getDateDefaultValue() {
		return this.dateDefaultValue;
	}

	public String getTimestampDefaultValue() {
		return this.timestampDefaultValue;
	}

	public void setHexaDecimalSeparator(String decimalSeparator) throws UnsupportedEncodingException {
		this.decimalSeparator = MetadataServer.hexStringToString(decimalSeparator);
	}

	public void setStringDefaultValue(String nodeValue) {
		this.stringDefaultValue = nodeValue;
	}

	public void setNumericDefaultValue(String nodeValue) {
		this.numericDefaultValue = nodeValue;
	}

	public void setDateDefaultValue(String nodeValue) {
		this.dateDefaultValue = nodeValue;
	}

	public void setTimestampDefaultValue(String nodeValue) {
		this.timestampDefaultValue = nodeValue;
	}

	/**
	 * Kept as text, with "-1" as the starting value.
	 */
	private String lineSize = "-1";
	private String lineTransformationLanguage;
	private String lineTransformationScript;
	ByteOrder byteOrder;

	public String getLineSize() {
		return lineSize;
	}

	public void setLineSize(String size) {
		this.lineSize = size;
	}

	// Lazily builds an index of the columns ordered by their declared position
	@Override
	public IMetadataColumn getColumnByPosition(int pos) {
		// Built on the first call while mapCol is null and reused afterwards. Keys are 0-based
		// ranks, not the position values: declared positions 3, 1 and 7 become keys 0, 1 and 2, so
		// pos 1 returns the column declared at position 3. A pos outside the ranks returns null.
		if (mapCol == null) {
			mapCol = new HashMap<>();
			MetadataColumn list[] = (MetadataColumn[]) getLstColumns();

			// Arrays.asList is backed by the array, so sorting the list also reorders list itself;
			// Collections.sort is stable, so columns sharing a position keep their array order.
			List<MetadataColumn> currentList = Arrays.asList(list);
			Collections.sort(currentList, ( o1, o2) -> Integer.compare(o1.getPosition(), o2.getPosition()));
			for (int i = 0; i < list.length; i++) {
				MetadataColumn mc = currentList.get(i);
				mapCol.put(i, mc);
			}
		}

		return mapCol.get(pos);
	}

	@Override
	public IMetadataColumn getColumn(int index) {
		// Indexes lstColumns as stored, not by declared position; an out-of-range index gives null
		// instead of an exception.
		if (index < 0 || index >= lstColumns.length) {
			return null;
		}

		return lstColumns[index];
	}

	@Override
	public IMetadataColumn getColumn(String name) {

		IMetadataColumn col = null;
		// Returns the first column whose name equals name exactly, case-sensitive, and null when
		// none matches.
		for (IMetadataColumn lstColumn : lstColumns) {
			if (lstColumn.getName().equals(name)) {
				return lstColumn;
			}
		}
		return col;
	}

	public String getLineTransformationLanguage() {
		return lineTransformationLanguage;
	}

	public String getLineTransformationScript() {
		return lineTransformationScript;
	}

	public void setTransformLineScriptLanguage(String lineTransformationLanguage) {
		this.lineTransformationLanguage = lineTransformationLanguage;

	}

	public void setTransformLineScript(String lineTransformationScript) {
		this.lineTransformationScript = lineTransformationScript;
	}

	public void setByteOrder(ByteOrder byteOrder) {
		this.byteOrder = byteOrder;
	}

	public ByteOrder getByteOrder() {
		return this.byteOrder;
	}

	boolean disableRightTrimOnString = false;

	public boolean isDisableRightTrimOnString() {
		return disableRightTrimOnString;
	}

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case; null or any other text gives
	 * false. The left-trim setter below works the same way.
	 */
	public void setDisableRightTrimOnString(String disableRightTrimOnString) {
		this.disableRightTrimOnString = Boolean.valueOf(disableRightTrimOnString);
	}

	public boolean isEnableLeftTrimOnString() {
		return enableLeftTrimOnString;
	}

	public void setEnableLeftTrimOnString(String enableLeftTrimOnString) {
		this.enableLeftTrimOnString = Boolean.valueOf(enableLeftTrimOnString);
	}

	boolean enableLeftTrimOnString = false;
	String defaultDecimalFormat;
	String defaultTimestampFormat;
	String defaultGroupingSeparator;
	String defaultDateFormat;

	public String getDefaultDecimalFormat() {

		return defaultDecimalFormat;
	}

	public void setDefaultDecimalFormat(String defaultDecimalFormat) {
		this.defaultDecimalFormat = defaultDecimalFormat;
	}

	public String getDefaultTimestampFormat() {

		return defaultTimestampFormat;
	}

	public void setDefaultTimestampFormat(String defaultTimestampFormat) {
		this.defaultTimestampFormat = defaultTimestampFormat;
	}

	public String getDefaultGroupingSeparator() {

		return defaultGroupingSeparator;
	}

	public void setDefaultHexaGroupingSeparator(String groupingSeparator) throws UnsupportedEncodingException {
		this.defaultGroupingSeparator = MetadataServer.hexStringToString(groupingSeparator);
	}

	public String getDefaultDateFormat() {
		return defaultDateFormat;

	}

	public void setDefaultDateFormat(String dateFormat) {
		this.defaultDateFormat = dateFormat;
	}

	/**
	 * Starts from MetadataServer.DEFAULT_NUMERIC_PADDING_CHAR and changes only through the hexa
	 * setter.
	 */
	private String numericPaddingChar = MetadataServer.DEFAULT_NUMERIC_PADDING_CHAR;

	public void setHexaNumericPaddingChar(String numericPaddingChar) throws UnsupportedEncodingException {
		this.numericPaddingChar = MetadataServer.hexStringToString(numericPaddingChar);

	}

	public String getNumericPaddingChar() {
		return this.numericPaddingChar;
	}

	String propertyFieldPrefix = "";
	int lastLineToSkip;

	public String getPropertyFieldPrefix() {
		return this.propertyFieldPrefix;
	}

	public void setPropertyFieldPrefix(String prefix) {
		this.propertyFieldPrefix = prefix;
	}

	public int getLastLineToSkip() {
		return lastLineToSkip;
	}

	public void setLastLineToSkip(int lastLinePosition) {
		this.lastLineToSkip = lastLinePosition;
	}

	public boolean isAddDelimiterToAll() {
		return addDelimiterToAll;
	}

	public void setAddDelimiterToAll(boolean addDelimiterToAll) {
		this.addDelimiterToAll = addDelimiterToAll;
	}

}
