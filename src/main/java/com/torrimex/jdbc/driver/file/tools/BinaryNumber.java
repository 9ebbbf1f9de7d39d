package com.torrimex.jdbc.driver.file.tools;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Transform input buffer into number via endian, and sign.<br/>
 * Up to 4 bytes for unsigned numbers.<br/>
 * Up to 8 bytes for signed numbers.<br/>
 *
 */
public class BinaryNumber {
	
	   
    /**
     * Older reader. It pads the input with leading zero bytes to 2, 4 or 8 bytes and reads a
     * short, int or long. Empty input and input over 8 bytes both throw.
     */
    public static long getLongBak(byte[] in, boolean signed, ByteOrder order) throws Exception {
    	int bufferSize = 0;
    	long maxByte = 256;
    	long maxSigned = 0;
    	
    	switch (in.length) {
    	case 1: case 2:
    		bufferSize = 2;
    		// For unsigned reads, maxSigned is the range of the buffer (2^16 or 2^32) and is added
    		// to a negative read. 0xFFFF read as a short is -1, and -1 + 65536 = 65535.
    		maxSigned = maxByte * maxByte;
    		break;
    	case 3: case 4:
    		maxSigned = maxByte * maxByte * maxByte * maxByte;
    		bufferSize = 4;
    		break;
    	case 5: case 6: case 7: case 8:
    		maxSigned = 0;
    		// Eight bytes is the widest read, so there is no room for an unsigned correction
    		// beyond 4 bytes.
    		if (signed == false)
    			throw new Exception("Unsigned numbers is not supported for buffers of more than 4 bytes");
    		bufferSize = 8;
    		break;
    	default:
    		throw new Exception("Input buffer too large");
    	}
    	
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        
        // Number of zero bytes put before the data.
        int delta = bufferSize - in.length;
        
        if (order != null) 
        	buffer.order(order);
        
        // Complete buffer with 0
        for (int i = 0; i < bufferSize; i++) {
        	if (i < delta) {
        		buffer.put((byte)0);	// Complete offset
        	} else {
	             // Complete data
        		buffer.put(in[i - delta]);
        	}
        }       
        
        long tmp = 0;
        switch (bufferSize) {
        case 2:
        	tmp = buffer.getShort(0);	// 2 bytes
        	break;
        case 4:
        	tmp = buffer.getInt(0);		// 4 bytes
        	break;
        case 8:
        	tmp = buffer.getLong(0);	// Signed long - 8 bytes
        	break;
        }
        
        long ret = tmp;
        
        if (signed == false) {
        	// Unsigned number
        	if (tmp < 0) {
        		// A negative value read from an unsigned buffer is shifted by the buffer range.
				ret = maxSigned + tmp; 
        	} else {
        		ret = tmp;
        	}
        }

        return ret;
    }
    
    /**
     * Reads the input into one 8 byte long, zero bytes on the high-order end, or 0xFF bytes for a signed
     * negative number. Input longer than 8 bytes makes delta negative, so only its last 8 bytes are read.
     */
    public static long getLong(byte[] in, boolean signed, ByteOrder order) {
    	// Always bigger as possible bytes.
        ByteBuffer buffer = ByteBuffer.allocate(8);

        if (order != null) 
        	buffer.order(order);
        
        int delta = 8 - in.length;
        // Little-endian data keeps its bytes at the low-order end, padding after.
        int pad = (order == ByteOrder.LITTLE_ENDIAN && delta > 0) ? 0 : delta;
        // A signed number extends its sign, the top bit of its high-order byte, into the padding.
        byte fill = (byte) (signed && in.length > 0 && in[order == ByteOrder.LITTLE_ENDIAN ? in.length - 1 : 0] < 0 ? 0xFF : 0);
        
        for (int i = 0; i < 8; i++) {
        	if (i < pad || i - pad >= in.length) {
	        	buffer.put(fill);	// Complete offset
	        } else {
	        	// Fill data
	        	if (signed)
	        		buffer.put(in[i - pad]);
	        	else
	        		buffer.put((byte)(in[i - pad] & 0xFF));
	        }
        }      
        
        // Unsigned, {0xFF, 0xFF} gives 65535; signed, it gives -1.
        long ret = buffer.getLong(0);
        
        return ret;
    }
    
    public static long getPackedLong(byte[] in, boolean signed) throws Exception {
    	return PackedDecimal2.parse(in);
    }
    
    /**
     * precision is the count of digits after the decimal point: 12345 with precision 2 gives
     * 123.45.
     */
    public static BigDecimal getBigDecimal(byte[] in, boolean signed, ByteOrder order, int precision, boolean packed) throws Exception {
    	// Transform input buffer to long number.
    	long l = packed ? getPackedLong(in, signed) : getLong(in, signed, order);
    	
    	// Number as string.
    	String str = "" + l;
    	
    	// Use precision to check string size
    	// If size is not ok then complete with 0.
    	int digits = str.length() - (l < 0 ? 1 : 0);
    	if (digits <= precision) {
    		// Left pad to precision + 1 digits so one digit stays before the point: 5 with
    		// precision 2 becomes "005", then 0.05.
    		int offset = precision - digits + 1;
    		for (int i = 0;i < offset;i++)
    			str = l < 0 ? "-0" + str.substring(1) : "0" + str;
    	}
    	
    	// Compute size of buffer after transform.
    	// buffer = string size + dot char if needed.
        char[] lc = str.toCharArray();
        // The extra slot holds the decimal point.
        char[] rer = new char[lc.length + (precision >= 0 ? 1 : 0)];
        
        // Put string char in my buffer (add dot char).
        int i = 0;
        for (char c : lc) {
            rer[i++] = c;
            // The point goes right after the digit that leaves exactly precision digits behind it.
            if (lc.length - i == precision) 
                rer[i++] = '.';
        }
        
        // Return new big decimal with account precision.
        return new BigDecimal(rer);
    }

    /**
     * Encodes the given byte, read as a 2 bytes char, with the given charset and returns the first encoded byte.
     */
	public static byte getByte(byte in, Charset charset) {
		// Big-endian {0, in} forms one char whose code is the unsigned byte value, 0 to 255.
		ByteBuffer bb = ByteBuffer.wrap(new byte[] {0, in});
    	ByteBuffer bb2 = charset.encode(bb.asCharBuffer()); 
        // Only the first encoded byte is kept; the rest of a multi-byte encoding is dropped.
        return bb2.get();
	}



}
