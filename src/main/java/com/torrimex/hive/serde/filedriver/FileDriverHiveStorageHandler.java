/*
 * Storage handler that matches its parent except that reads go through the bucketized Hive input
 * format.
 */
package com.torrimex.hive.serde.filedriver;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputFormat;

public class FileDriverHiveStorageHandler extends FileDriverStorageHandler {

	@Override
	public Class<? extends InputFormat<LongWritable, Text>> getInputFormatClass() {
		return FileDriverHiveInputFormat.class;
	}

	
}
