package com.torrimex.jdbc.driver.file.fileMetadata;

/**
 * A directory of the metadata: the files described in it. Seen through JDBC it is a catalog whose
 * name is its path.
 */
public class MetadataDirectory {

	String id;
	String pathName;
	MetadataServer father;
	MetadataFile[] lstFiles;

	public MetadataDirectory(MetadataServer father) {
		this.father = father;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPath() {
		return pathName;
	}

	public void setPath(String pathName) {
		this.pathName = pathName;
	}

	public MetadataServer getFather() {
		return father;
	}

	public MetadataFile[] getLstFiles() {
		return lstFiles;
	}

	public void setLstFiles(MetadataFile[] lstFiles) {
		this.lstFiles = lstFiles;
	}

	public void close() {
		if (lstFiles != null) {
			for (MetadataFile file : lstFiles) {
				file.close();
			}
		}
	}

}
