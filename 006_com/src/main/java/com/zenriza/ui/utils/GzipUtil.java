/*
 * Gzip-compresses everything read from a stream into a byte array and returns null if reading or
 * compressing fails. The input stream is left open for the caller.
 */
package com.zenriza.ui.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

public class GzipUtil {
  public static byte[] zip(InputStream inputStream) {
    try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
      // the gzip stream must be closed (finished) before the bytes are read
      try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
        IOUtils.copy(inputStream, gzipOutputStream);
      }
      return byteArrayOutputStream.toByteArray();
    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
  }
}
