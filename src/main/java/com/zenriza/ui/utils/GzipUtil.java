/*
 * Compresses a whole input stream into gzip bytes held in memory, and returns null if reading or
 * writing fails.
 */
package com.zenriza.ui.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GzipUtil {

    private static final Logger logger = LogManager.getLogger(GzipUtil.class);

    public static byte[] zip(InputStream inputStream) {

        try (final ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            // the gzip stream must be closed before reading the bytes so the trailer is written
            try (final GZIPOutputStream gzipOut = new GZIPOutputStream(bos)) {
                // Copies until end of stream; the input stream is not closed here, so the caller
                // keeps ownership of it.
                IOUtils.copy(inputStream, gzipOut);
            }
            return bos.toByteArray();

        } catch (IOException e) {
            logger.warn("unexpected", e);
        }
        // Reached only after an IOException, so callers must handle null.
        return null;
    }

}
