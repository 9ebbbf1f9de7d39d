package com.torrimex.jdbc.driver.file.fileManagment;

import com.zenriza.engine.common.scripting.StbScriptEngineManager;
import com.torrimex.jdbc.driver.file.tools.BinaryNumber;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TransformInputStreamWithScript {

	private static final Logger LOGGER = LogManager.getLogger(TransformInputStreamWithScript.class);

	private TransformInputStreamWithScript() {
	}

	/**
	 * The script reads is through __in__ and writes to __out__; the returned stream yields what it
	 * writes. Both is and the pipe are closed when the script ends, which gives the reader end of
	 * stream.
	 */
	public static InputStream transform(final InputStream is, final String script, String language) throws IOException {

		// getting a scriptEngine:
		ScriptEngineManager scriptEngineManager = new StbScriptEngineManager(TransformInputStreamWithScript.class.getClassLoader());
		// A null language falls back to the engine named rhino.
		language = (language == null) ? "rhino" : language;

		ScriptEngine scriptEngine = scriptEngineManager.getEngineByName(language);
		if (scriptEngine == null) {
			throw new IOException("No script engine for language: " + language);
		}
		final Bindings bindings = scriptEngine.getBindings(ScriptContext.ENGINE_SCOPE);

		// The pipe is connected here, before the thread can write to it.
		final ScriptingPipedInputStream in = new ScriptingPipedInputStream();
		final PipedOutputStream out = new PipedOutputStream(in);
		// The script needs its own thread: reading and writing a pipe on one thread can block
		// forever once the pipe buffer fills.
		Thread t = new Thread(() -> {
			try {
				bindings.put("__in__", is);
				bindings.put("__out__", out);
				Api api = new Api();
				bindings.put("__api__", api);
				scriptEngine.eval(script);
			} catch (ScriptException  e) {
				// The failure is recorded; the consumer sees it on its next read.
				in.scriptingException=e;
			} catch (RuntimeException e) {
				in.scriptingException=new ScriptException(e);
			}finally {
				// This runs whether or not the script failed, so the reader is never left waiting
				// on an open pipe.
				try {
					is.close();
					out.close();
				} catch (IOException e) {
					LOGGER.warn("unexpected",e);
				}
			}
		});
		t.start();

		return in;
	}

	/**
	 * Helpers exposed to scripts as __api__.
	 */
	public static class Api{
		/* left pad. ie: "5" to length 5 with "0" => "00005"
		 * @param s : string to pad.
		 * @param length : length final
		 * @param pad : string used to pad.
		 * @return
		 */
		public String leftPad(String s, int length, String pad){
			return pad(s,length,pad,true);
		}
		public String rightPad(String s, int length, String pad){
			return pad(s,length,pad,false);
		}

		/**
		 * Adds whole copies of pad until s is at least length long, then trims the excess from the
		 * padded side. Example: leftPad("12",5,"ab") builds "abab12", then keeps the last 5,
		 * giving "bab12". A string already longer than length is cut the same way.
		 */
		private String pad(String s, int length, String pad, boolean leftPad){
			while (s.length()<length){
				if (leftPad){
					s=pad+s;
				}else{
					s=s+pad;
				}
			}
			if (s.length()>length){
				if (leftPad) {
					return s.substring(s.length()-length);
				}
				else {
					return s.substring(0,length);
				}
			}
			return s;
		}
		
		/* get number from fixed binary held in a string
		 * @param str : string holding the binary bytes
		 * @param signed : true if signed
		 * @param order : big/little endian
		 * @param encoding : charset used to get the bytes, platform default if null
		 * @return long : binary parsed
		 */
		public long parseFixedBinary(String str,boolean signed,java.nio.ByteOrder order, String encoding) {
			// A null encoding uses the platform default charset, so the bytes can differ between
			// platforms.
			byte[] result = (encoding != null) ? str.getBytes(Charset.forName(encoding)) : str.getBytes();
			return BinaryNumber.getLong(result, signed, order);
		}
		
		/* get number from fixed binary
		 * @param b : int array, each value taken as a byte
		 * @param signed : true if signed
		 * @param order : big/little endian
		 * @return long : binary parsed
		 */
		public long parseFixedBinary(int [] b,boolean signed,java.nio.ByteOrder order) {
			byte[] b2=new byte[b.length];
			for (int i=0;i<b.length;i++) {
				// Each int is narrowed to its low 8 bits, so 255 and -1 both become byte 0xFF.
				b2[i]=(byte)b[i];
			}
			return BinaryNumber.getLong(b2, signed, order);
		}
		
		
		/* get number from fixed binary
		 * @param b : byte array
		 * @param signed : true if signed
		 * @param order : big/little endian
		 * @return long : binary parsed
		 */
		public long parseFixedBinary(byte[] b,boolean signed,java.nio.ByteOrder order) {
			return BinaryNumber.getLong(b, signed, order);
		}
	}
}
