/*
 * Behaves like its parent storage handler, except that table reads use the combining input format,
 * which packs several files into one split.
 */
package com.torrimex.hive.serde.filedriver;

import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputFormat;

public class FileDriverCombineStorageHandler extends FileDriverStorageHandler {

  @Override
  public Class<? extends InputFormat<LongWritable, Text>> getInputFormatClass() {
    return FileDriverCombineInputFormat.class;
  }

}
