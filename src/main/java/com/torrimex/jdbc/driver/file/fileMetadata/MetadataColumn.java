package com.torrimex.jdbc.driver.file.fileMetadata;

import com.torrimex.jdbc.driver.file.fileMetadata.internal.Messages;
import com.torrimex.jdbc.driver.file.tools.ZonedDecimal;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;

/**
 * A column of a file record. In a delimited file its position is the 1-based field number; in a
 * positional file the value is the physicalSize characters from startPosition (1-based). Binary,
 * packed and zoned numbers are decoded by a converter from the characters read, turned back into
 * bytes with the file's charset.
 */
public class MetadataColumn implements IMetadataColumn {

	/**
	 * Turns the text read for a column into a number.
	 */
	public interface StringToNumberConverter {
		public BigDecimal parse(String str, String encoding, IMetadataColumn col) throws Exception;
	}

	/**
	 * Zoned decimal (one digit a byte, the sign in the zone of the last byte), scaled by the
	 * column scale.
	 */
	static class NumericZonedConverter implements StringToNumberConverter {

		@Override
		public BigDecimal parse(String str, String encoding, IMetadataColumn col) throws Exception {
			if (str != null) {
				long l = ZonedDecimal.parse(str.getBytes(Charset.forName(encoding)));
				return new BigDecimal(BigInteger.valueOf(l), col.getScale() > 0 ? col.getScale() : 0);
			}
			return null;
		}

	}

	public static final String TYPE_ZONED_STR = "Numeric zoned";
	public static final String TYPE_ZONED_UNSIGNED_STR = "Numeric zoned unsigned";

	MetadataFile file;
	String id;
	String name;
	String label;
	String typeName;
	int type = Types.VARCHAR;
	StringToNumberConverter converter;
	int index;
	int position;
	int startPosition;
	int physicalSize;
	int displaySize;
	int precision;
	int scale;
	String format;
	String expression;
	int ancestorLevel;
	ByteOrder byteOrder;
	String numericPaddingChar;

	public MetadataColumn(MetadataFile file) {
		this.file = file;
	}

	/**
	 * Sets the type from its name in the metadata: String, Numeric, Date, Timestamp, or one of the
	 * binary, packed and zoned number names, which also set the converter.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
		Dataypes binaryType = Dataypes.getType(typeName);
		if (binaryType != null) {
			type = binaryType.getSqlType();
			converter = binaryType.getConverter();
		} else if (TYPE_ZONED_STR.equalsIgnoreCase(typeName) || TYPE_ZONED_UNSIGNED_STR.equalsIgnoreCase(typeName)) {
			type = Types.NUMERIC;
			converter = new NumericZonedConverter();
		} else if (MetadataServer.TYPE_NUMERIC_STR.equalsIgnoreCase(typeName)) {
			type = Types.NUMERIC;
		} else if (MetadataServer.TYPE_DATE_STR.equalsIgnoreCase(typeName)) {
			type = Types.DATE;
		} else if (MetadataServer.TYPE_TIMESTAMP_STR.equalsIgnoreCase(typeName)) {
			type = Types.TIMESTAMP;
		} else if (MetadataServer.TYPE_STRING_STR.equalsIgnoreCase(typeName)) {
			type = Types.VARCHAR;
		} else {
			throw new IllegalArgumentException(Messages.getString("MetadataColumn.0") + typeName); //$NON-NLS-1$
		}
	}

	public String getTypeName() {
		return typeName;
	}

	@Override
	public StringToNumberConverter getConverter() {
		return converter;
	}

	/**
	 * Index of the column in its record.
	 */
	@Override
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * The column format if there is one, else the default format of the file, else the driver
	 * default, for a date or a timestamp column.
	 */
	@Override
	public DateFormat getDateFormat() {
		if (format != null && !format.isEmpty()) {
			return new SimpleDateFormat(format);
		}
		return getDefaultDateFormat();
	}

	@Override
	public DateFormat getDefaultDateFormat() {
				String pattern;
		if (type == Types.DATE) {
			pattern = file != null && file.getDefaultDateFormat() != null ? file.getDefaultDateFormat() : MetadataServer.DEFAULT_DATE_FORMAT;
		} else {
			pattern = file != null && file.getDefaultTimestampFormat() != null ? file.getDefaultTimestampFormat() : MetadataServer.DEFAULT_TIMESTAMP_FORMAT;
		}
		return new SimpleDateFormat(pattern);
	}

	/**
	 * The column format, else the file default, with the file's decimal and grouping separators;
	 * null when neither gives a format.
	 */
	@Override
	public DecimalFormat getDecimalFormat() {
				String pattern = format;
		if ((pattern == null || pattern.isEmpty()) && file != null) {
			pattern = file.getDefaultDecimalFormat();
		}
		if (pattern == null || pattern.isEmpty()) {
			return null;
		}
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		if (file != null && file.getDecimalSeparator() != null && !file.getDecimalSeparator().isEmpty()) {
			symbols.setDecimalSeparator(file.getDecimalSeparator().charAt(0));
		}
		if (file != null && file.getDefaultGroupingSeparator() != null && !file.getDefaultGroupingSeparator().isEmpty()) {
			symbols.setGroupingSeparator(file.getDefaultGroupingSeparator().charAt(0));
		}
		DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
		decimalFormat.setParseBigDecimal(true);
		return decimalFormat;
	}

	@Override
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@Override
	public int getDisplaySize() {
		if (displaySize > 0) {
			return displaySize;
		}
		return physicalSize;
	}

	public void setDisplaySize(int displaySize) {
		this.displaySize = displaySize;
	}

	@Override
	public int getPrecision() {
		return precision;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	@Override
	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	@Override
	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	@Override
	public int getType() {
		return type;
	}

	@Override
	public int getAncestorLevel() {
		return ancestorLevel;
	}

	public void setAncestorLevel(int ancestorLevel) {
		this.ancestorLevel = ancestorLevel;
	}

	@Override
	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	/**
	 * The column byte order, else the file byte order.
	 */
	@Override
	public ByteOrder getByteOrder() {
		if (byteOrder == null) {
						if (file != null) {
				return file.getByteOrder();
			}
		}
		return byteOrder;
	}

	public void setByteOrder(ByteOrder byteOrder) {
		this.byteOrder = byteOrder;
	}

	@Override
	public int getPhysicalSize() {
		return physicalSize;
	}

	public void setPhysicalSize(int physicalSize) {
		this.physicalSize = physicalSize;
	}

	@Override
	public String getClassName() {
		switch (type) {
		case Types.NUMERIC:
			return BigDecimal.class.getName();
		case Types.DATE:
			return java.sql.Date.class.getName();
		case Types.TIMESTAMP:
			return java.sql.Timestamp.class.getName();
		default:
			return String.class.getName();
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The label, or the name when no label is set.
	 */
	@Override
	public String getLabel() {
		if (label == null || label.isEmpty()) {
			return name;
		}
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The column padding char, else the file one.
	 */
	@Override
	public String getNumericPaddingChar() {
		if (numericPaddingChar == null) {
						if (file != null) {
				return file.getNumericPaddingChar();
			}
		}
		return numericPaddingChar;
	}

	public void setNumericPaddingChar(String numericPaddingChar) {
		this.numericPaddingChar = numericPaddingChar;
	}

	@Override
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 0-based number of the field in a delimited record.
	 */
	@Override
	public int getColumnIndex() {
		return position - 1;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void close() {
		file = null;
	}

}
