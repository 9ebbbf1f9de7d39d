/*
 * Walks a list of files in order as successive inputs for a FileDriverResultSet, opening one
 * stream and one reader at a time. position counts how many times next has succeeded, and the
 * current file is files[position - 1]. So next must be called before getFile, getInputStream or
 * getReader. For three files, next succeeds at positions 1, 2 and 3; after that hasNext is false
 * and next returns false.
 */
package com.torrimex.jdbc.driver.file.resultset;

import com.torrimex.jdbc.driver.file.fileManagment.IInputStreamSet;
import com.torrimex.jdbc.driver.file.fileManagment.IReadContext;
import com.torrimex.jdbc.driver.file.fileManagment.ITorrimexReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class MultiFileInputStreamSet implements IInputStreamSet {
    int position = 0;
    ITorrimexReader isr;
    IReadContext context;
    InputStream current;
    boolean start = false;
    List<File> files;
    FileDriverResultSet resultSet;

    MultiFileInputStreamSet(List<File> files, FileDriverResultSet resultSet) {
        this.files = files;
        this.resultSet = resultSet;
    }

    /**
     * Closes the reader and stream of the file just finished before moving on. getReader and
     * getInputStream then open the new current file lazily.
     */
    @Override
    public boolean next() throws IOException {
        if (files.size() == position) {
            return false;
        }
        if (files.size() > position) {
            start = true;
            this.position++;
            if (this.isr != null) {
                isr.close();
                isr = null;
            }
            if (current != null) {
                current.close();
                current = null;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ITorrimexReader getReader() throws IOException {
        // Position 0 means next has not been called yet, so there is no current file.
        if (this.position == 0) {
            throw new IOException();
        }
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
    public int getStreamPosition() {
        return this.position;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (this.current == null) {
            current = new FileInputStream(getFile());
        }
        return current;
    }

    @Override
    public File getFile() {
        return this.files.get(this.position - 1);
    }

    /**
     * Closes the reader when one was built; otherwise it closes only the open stream, if there is
     * one.
     */
    @Override
    public void close() throws IOException {
        if (this.isr != null) {
            isr.close();
        } else if (this.current != null) {
            current.close();
            current = null;
        }
    }

    @Override
    public IReadContext getContext() throws IOException {
        return this.context;
    }

    @Override
    public boolean hasNext() throws IOException {
        return files.size() > position;
    }

    @Override
    public boolean isNotStart() throws IOException {
        return !start;
    }
}
