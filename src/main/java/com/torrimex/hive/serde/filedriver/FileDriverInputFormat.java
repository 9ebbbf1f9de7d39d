/*
 * Plain file input format that hands each whole file to a FileDriverRecordReader, which parses the
 * file through a JDBC driver.
 */
package com.torrimex.hive.serde.filedriver;

import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileInputFormat;
import org.apache.hadoop.mapred.FileSplit;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.Reporter;

public class FileDriverInputFormat extends FileInputFormat<LongWritable,Text> {
	@Override
	public FileDriverRecordReader getRecordReader(InputSplit pInputSplit,JobConf pJobConf,Reporter pReporter) throws IOException {
		// Only FileSplit is accepted here, and the reader begins at the split's start offset.
		return new FileDriverRecordReader((FileSplit)pInputSplit, pJobConf, pReporter);
	}

	public FileDriverInputFormat() {
		super();
	}

	/**
	 * Files are never split, so a single reader parses each file.
	 */
	protected boolean isSplitable(FileSystem fs, Path filename) {
		return false;
	}
}
