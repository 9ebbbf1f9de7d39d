package com.torrimex.jdbc.driver.file.fileManagment;

import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFilterSet;

import java.io.IOException;

/**
 * Reads a source one line at a time and exposes where the current line sits.
 */
public interface ITorrimexReader {
	/**
	 * 
	 * @return the line read. 
	 * @throws IOException
	 */
	public String readLine() throws IOException;
	public void close() throws IOException ;
	/**
	 * define the name of the current source. For information purpose
	 * @param monoSourceName
	 * @throws IOException
	 */
	public void setMonoSourceName(String monoSourceName) throws IOException ;
	/**
	 * get the line context of the ancestor at the given level.
	 * @throws IOException
	 */
	public ILineContext getAncestorContext(int level) throws IOException ;
	/**
	 * Position of the line most recently returned by readLine.
	 */
	public int getCurrentLinePosition() throws IOException;
	public String getEncoding() throws IOException;
	/**
	 * Filter set built from a record tree by MetadataEnreg.setFilterSet, for the current line.
	 */
	public MetadataFilterSet getCurrentSet() throws IOException;
}
