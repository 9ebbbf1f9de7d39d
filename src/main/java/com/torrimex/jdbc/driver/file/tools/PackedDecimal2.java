package com.torrimex.jdbc.driver.file.tools;

public class PackedDecimal2 {

	/** Bits shared by both minus sign values (0xB and 0xD) of the last nibble.
	 */
	final static int MinusSignMask = 0x9;
	
	/** In the last byte the low nibble is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSign1 = 0xA;

	/** In the last byte the low nibble is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSignPreferred = 0xC;

	/** In the last byte the low nibble is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int PlusSign2 = 0xE;

	/** In the last byte the low nibble is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int MinusSign1 = 0xB;

	/** In the last byte the low nibble is meant to contain the sign.  Legal values are 0xA, 0xC, 0xE and 0xF for plus
	 * sign, and 0xB and 0xD for the minus sign.
	 */
	final static int MinusSignPreferred = 0xD;
	
	/** Sign nibble of an unsigned number.
	 */
	final static int UnsignedMask = 0xF;

	/** Bit mask for the low nibble of a byte.
	 */
	final static int LastDigitMask = 0xF;


	/**
	 * Two digits per byte, high nibble first. The last byte holds one digit and the sign nibble: F
	 * is unsigned, B or D negative, A, C or E positive, and anything else throws. {0x12, 0x3D}
	 * gives -123. Empty input gives 0.
	 */
	public static long parse(byte[] pRawPackedDecimal) throws Exception {
		long ret = 0;

		for (int i = 0; i < pRawPackedDecimal.length; i++) {
			int curByte = pRawPackedDecimal[i];
			// The byte is sign-extended to int, so the mask is needed for bytes from 0x80 up.
			int digit = (curByte >> 4) & LastDigitMask; // high nibble holds a digit
			ret = (ret*10) + digit;
			
			// last byte contains a digit in the high nibble and the sign in the low nibble.
			if (i == pRawPackedDecimal.length - 1) {
				int sign = curByte & LastDigitMask; // just mask low nibble

				if (sign == UnsignedMask) {
					// OK so we're unsigned
					// Do nothing
				} else if ((sign & MinusSignMask) == MinusSignMask) {
					if ((sign & MinusSignPreferred) == MinusSignPreferred || (sign & MinusSign1) == MinusSign1)
						ret = -ret;
					else
						throw new Exception("Negative sign is malformated: " + bytesToHex(pRawPackedDecimal));
				} else {
					if ((sign & PlusSignPreferred) == PlusSignPreferred || (sign & PlusSign1) == PlusSign1
							|| (sign & PlusSign2) == PlusSign2) {
						// OK; nothing to do
					} else {
						throw new Exception("Positive sign is malformated: " + bytesToHex(pRawPackedDecimal));
					}
				}
			} else {
				digit = curByte & LastDigitMask;
				ret = (ret*10) + digit;
			}
		}
		return ret;
	}

	/**
	 * Writes 1 + pMaxDigits / 2 bytes, filled backwards from the sign nibble: first the high
	 * nibble of the last byte, then the low and high nibbles of each earlier byte. -123 with
	 * pMaxDigits 3 gives {0x12, 0x3D}. More digits than the array holds throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] pack(long pInputNumber, int pMaxDigits, boolean pIsUnsigned) {
		byte[] ret = new byte[1 + pMaxDigits / 2];
		byte curDigit = 0;
		int curOffset = 1;
		long numberToPack = Math.abs(pInputNumber);
		boolean highBitsNotFilled = true;
		if (pIsUnsigned) {
			ret[ret.length - 1] = (byte) UnsignedMask;
		} else {
			if (pInputNumber > 0) {
				ret[ret.length - 1] = (byte) PlusSignPreferred;
			} else {
				ret[ret.length - 1] = (byte) MinusSignPreferred;
			}
		}
		while (numberToPack > 0) {
			curDigit = (byte) (numberToPack % 10);
			if (highBitsNotFilled) {
				curDigit = (byte) (curDigit << 4);
				curDigit = (byte) (curDigit & 0xF0);
				ret[ret.length - curOffset] = (byte) (ret[ret.length - curOffset] | curDigit);
				curOffset++;
			} else {
				// The low nibble is written first into each earlier byte, so plain assignment is
				// enough.
				ret[ret.length - curOffset] = curDigit;
			}
			highBitsNotFilled = !highBitsNotFilled;
			numberToPack /= 10;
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
