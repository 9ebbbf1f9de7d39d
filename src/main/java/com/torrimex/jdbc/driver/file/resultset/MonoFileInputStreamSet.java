/*
 * Presents a single source, either a caller-supplied stream or a file, as a one-element sequence
 * of inputs for a FileDriverResultSet. A caller advances with next, which succeeds exactly once.
 * It then asks getReader for a reader built lazily from the result set's metadata file, buffer
 * size and read-line mode. The reader object also serves as the read context, so getContext
 * returns null until getReader has run.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.fileManagment.IInputStreamSet;
import com.torrimex.jdbc.driver.file.fileManagment.IReadContext;
import com.torrimex.jdbc.driver.file.fileManagment.ITorrimexReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MonoFileInputStreamSet implements IInputStreamSet {
    boolean end;
    boolean start;
    ITorrimexReader isr;
    IReadContext context;
    final FileDriverResultSet resultSet;
    File file;
    InputStream inputStream;

    MonoFileInputStreamSet(File file, FileDriverResultSet resultSet) {
        this.resultSet = resultSet;
        this.file = file;
    }

    MonoFileInputStreamSet(InputStream inputStream, FileDriverResultSet resultSet) {
        this.resultSet = resultSet;
        this.inputStream = inputStream;
    }

    /**
     * The first call sets both end and start and discards any reader, so the next getReader builds
     * a fresh one. Later calls return false, and from then on hasNext and isNotStart both return
     * false.
     */
    @Override
    public boolean next() throws IOException {
        if (!end) {
            start = true;
            end = true;
            if (isr != null) {
                isr.close();
            }
            isr = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getStreamPosition() {
        return 1;
    }

    /**
     * A supplied stream takes priority and is returned as is. Otherwise each call opens a new
     * FileInputStream on the file, and with neither set an IOException is thrown.
     */
    @Override
    public InputStream getInputStream() throws IOException {
        if (this.inputStream != null) {
            return this.inputStream;
        } else if (this.getFile() != null) {
            return new FileInputStream(this.getFile());
        } else {
            throw new IOException();
        }
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public ITorrimexReader getReader() throws IOException {
        if (this.isr == null) {
            isr = FileDriverResultSet.initBufferReader(resultSet.metadataFile, this.getInputStream(), resultSet.readerBufferSize, resultSet.readLineModeVersion);
            this.context = (IReadContext) this.isr;
            if (!resultSet.multiSource) {
                isr.setMonoSourceName(resultSet.metadataEnreg.getLogicalName());
            }
        }
        return isr;
    }

    @Override
    public void close() throws IOException {
        if (this.isr != null) {
            isr.close();
        } else {
            InputStream is = this.getInputStream();
            if (is != null) {
                is.close();
            }
        }
    }

    @Override
    public IReadContext getContext() throws IOException {
        return context;
    }

    @Override
    public boolean hasNext() throws IOException {
        return end ? false : true;
    }

    @Override
    public boolean isNotStart() throws IOException {
        return start ? false : true;
    }
}
