package com.torrimex.jdbc.driver.file.tools;

public class ZonedDecimal {
	/** Bits shared by both minus sign zones (0xB and 0xD) of the last byte.
	 */
	final static int MinusSignMask = 0x90;

	/** In the last byte the "zone" is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSign1 = 0xA0;

	/** In the last byte the "zone" is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSignPreferred = 0xC0;

	/** In the last byte the "zone" is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSign2 = 0xE0;

	/** In the last byte the "zone" is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int MinusSign1 = 0xB0;

	/** In the last byte the "zone" is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int MinusSignPreferred = 0xD0;

	/** Zone of the last byte of an unsigned number.
	 */
	final static int UnsignedMask = 0xF0;


	final static int DigitMask = 0x0F;
	final static int SignMask = 0xF0;


	/**
	 * One digit per byte in the low nibble; the high nibbles of earlier bytes are ignored. The
	 * zone of the last byte is the sign: F0 is unsigned, B0 or D0 negative, A0, C0 or E0 positive,
	 * and anything else throws. {0xF1, 0xF2, 0xD3} gives -123.
	 */
	public static long parse(byte[] pRawZonedDecimal) throws Exception {
		long ret = 0;
		for (int i = 0; i < pRawZonedDecimal.length; i++) {
			// last byte contains high zone and last digit.
			if (i == pRawZonedDecimal.length - 1) {
				int curByte = pRawZonedDecimal[i];
				int digit = curByte & DigitMask;
				
				ret = (ret*10) + digit;

				int sign = curByte & SignMask; // just mask high zone

				if (sign == UnsignedMask) {
					// OK so we're unsigned
					// Do nothing
				} else if ((sign & MinusSignMask) == MinusSignMask) {
					if ((sign & MinusSignPreferred) == MinusSignPreferred || (sign & MinusSign1) == MinusSign1)
						ret = -ret;
					else
						throw new Exception("Negative sign is malformated: " + bytesToHex(pRawZonedDecimal));
				} else {
					if ((sign & PlusSignPreferred) == PlusSignPreferred || (sign & PlusSign1) == PlusSign1
							|| (sign & PlusSign2) == PlusSign2) {
						// OK; nothing to do
					} else {
						throw new Exception("Positive sign is malformated: " + bytesToHex(pRawZonedDecimal));
					}
				}
			} else { 
				int curByte = pRawZonedDecimal[i];
				int digit = curByte & DigitMask;
				
				ret = (ret*10) + digit;
			}
		}
		return ret;
	}

	public static void main(String[] args) throws Exception {
		System.out.println(parse("12A".getBytes()));

	}

	/**
	 * Writes pMaxDigits bytes, one digit each, with the sign zone on the last byte; leading bytes
	 * stay 0. 123 unsigned in 5 bytes gives {0x00, 0x00, 0x01, 0x02, 0xF3}. More digits than
	 * pMaxDigits throws ArrayIndexOutOfBoundsException.
	 */
	public static byte[] pack(long pInputNumber, int pMaxDigits, boolean pIsUnsigned) {
		byte[] ret = new byte[pMaxDigits];
		byte curDigit = 0;
		int curOffset = 1;
		long numberToPack = Math.abs(pInputNumber);
		if (pIsUnsigned) {
			// SignMask has the same value as UnsignedMask, 0xF0.
			ret[ret.length - curOffset] = (byte) SignMask;
		} else {
			if (pInputNumber > 0) {
				ret[ret.length - curOffset] = (byte) PlusSignPreferred;
			} else {
				ret[ret.length - curOffset] = (byte) MinusSignPreferred;
			}
		}
		
		// Last byte holds the sign zone and the last digit.
		curDigit = (byte) (numberToPack % 10);
		ret[ret.length - curOffset] = (byte) (curDigit | ret[ret.length - 1]);
	
		// Writes only the digits above the last one, so a one digit number leaves the loop at
		// once.
		while (numberToPack >= 10) {
			curOffset++;
			numberToPack /= 10;
			curDigit = (byte) (numberToPack % 10);
			ret[ret.length - curOffset] = curDigit;
		}
		
		
		return ret;
	}

	/**
	 * Two hex chars per byte, with a space after every second byte: {0x12, 0x3D} gives "123D ".
	 */
	static String bytesToHex(byte[] buf) {
		final String HexChars = "0123456789ABCDEF";
		StringBuffer sb = new StringBuffer(buf.length / 2 * 5 + 3);
		for (int i = 0; i < buf.length; i++) {
			byte b = buf[i];
			b = (byte) (b >> 4);
			// >> keeps the sign of a negative byte, so the mask is needed to get 0 to 15.
			b = (byte) (b & 0b00001111);
			sb.append(HexChars.charAt(b));
			b = buf[i];
			b = (byte) (b & 0b00001111);
			sb.append(HexChars.charAt(b));
			if (i % 2 == 1)
				sb.append(' ');
		}
		return sb.toString();
	}
}
