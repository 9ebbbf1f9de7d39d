/*
 * Maps a type name, matched without regard to case, to a java.sql.Types code and a converter that
 * turns a string of raw bytes into a BigDecimal. Each converter first re-encodes the string with
 * the given encoding to get the bytes back, then hands them to BinaryNumber. A positive column
 * scale selects a scaled BigDecimal decode; otherwise the bytes become a long with scale zero.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

import com.torrimex.jdbc.driver.file.tools.BinaryNumber;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.sql.Types;

public enum Dataypes {
	NUMERIC_BINARY_SIGNED ("Numeric binary",Types.NUMERIC,new NumericFixedBinaryConverter(true)),
	NUMERIC_BINARY_UNSIGNED ("Numeric binary unsigned",Types.NUMERIC,new NumericFixedBinaryConverter(false)),
	/**
	 * The name is spelled differently, so getType resolves this spelling as well, also to an
	 * unsigned fixed-binary converter.
	 */
	NUMERIC_BYNARY_UNSIGNED ("Numeric bynary unsigned",Types.NUMERIC,new NumericFixedBinaryConverter(false)),
	
	NUMERIC_PACKED_SIGNED ("Numeric packed",Types.NUMERIC,new NumericPackedBinaryConverter()),
	/**
	 * Both packed entries share the same converter class, which always decodes as signed.
	 */
	NUMERIC_PACKED_UNSIGNED ("Numeric packed unsigned",Types.NUMERIC,new NumericPackedBinaryConverter());

	String name;
	int sqlType;
	private MetadataColumn.StringToNumberConverter converter;
	
	public MetadataColumn.StringToNumberConverter getConverter() {
		return converter;
	}

	Dataypes(String name,int sqlType, MetadataColumn.StringToNumberConverter converter) {
		this.name = name;
		this.converter = converter;
		this.sqlType=sqlType;
	}

	/**
	 * Compares against the display name, not the constant name; for example "numeric PACKED" gives
	 * NUMERIC_PACKED_SIGNED, and an unknown or null name gives null.
	 */
	public static Dataypes getType(String name) {
		for (Dataypes type : values()) {
			if (type.name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
	public int getSqlType() {
		return sqlType;
	}
	static class NumericFixedBinaryConverter implements MetadataColumn.StringToNumberConverter {

		private final boolean signed;

		NumericFixedBinaryConverter(boolean signed) {
			this.signed = signed;
		}

		@Override
		public BigDecimal parse(String str, String encoding, IMetadataColumn col) throws Exception {
			if (str != null) {
				// Charset.forName throws when encoding is null or unknown, so callers must pass a
				// valid charset name.
				byte[] result = str.getBytes(Charset.forName(encoding));
				if (col.getScale() > 0) {
					return BinaryNumber.getBigDecimal(result, signed, col.getByteOrder(), col.getScale(), false);
				} else {
					long l = BinaryNumber.getLong(result, signed, col.getByteOrder());
					return new BigDecimal(l);
				}
			}
			return null;
		}

	}

	static class NumericPackedBinaryConverter implements MetadataColumn.StringToNumberConverter {

		@Override
		public BigDecimal parse(String str, String encoding, IMetadataColumn col) throws Exception {

			if (str != null) {
				byte[] result = str.getBytes(Charset.forName(encoding));
				if (col.getScale() > 0) {
					// The last argument true selects packed decoding; the unscaled branch below
					// uses getPackedLong, which takes no byte order.
					return BinaryNumber.getBigDecimal(result, true, col.getByteOrder(), col.getScale(), true);
				} else {
					long l = BinaryNumber.getPackedLong(result, true);
					return new BigDecimal(l);
				}
			}
			return null;
		}

	}

}
