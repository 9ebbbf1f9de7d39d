/*
 * Hive bucketized input format whose record reader moves through the files of a bucketized split
 * and opens each one with the shared FileDriverInputFormat. The reader is built first, and then
 * its IO context is set up from the same split.
 */
package com.torrimex.hive.serde.filedriver;

import java.io.IOException;

import org.apache.hadoop.hive.ql.io.BucketizedHiveInputFormat;
import org.apache.hadoop.hive.ql.io.BucketizedHiveInputSplit;
import org.apache.hadoop.hive.ql.io.BucketizedHiveRecordReader;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.Reporter;

/**
 * Implementation of the Hive-compatible inputFormat
 */
public class FileDriverHiveInputFormat extends BucketizedHiveInputFormat<LongWritable,Text> {
  /**
   * The internal inputFormat used to read each split
   */
  FileDriverInputFormat inputFormat = new FileDriverInputFormat();

  @Override
  public BucketizedHiveRecordReader<LongWritable,Text> getRecordReader(InputSplit split, JobConf jobConf, Reporter reporter)
          throws IOException {
      // The split must be a BucketizedHiveInputSplit; any other split type makes this cast throw
      // ClassCastException.
      BucketizedHiveRecordReader<LongWritable,Text> ret = 
              new BucketizedHiveRecordReader<LongWritable,Text>(inputFormat, (BucketizedHiveInputSplit)split, jobConf, reporter);
      // Sets up the reader's IO context for this split and names the internal
      // FileDriverInputFormat class as the format in use.
      ret.initIOContext((BucketizedHiveInputSplit)split,jobConf,inputFormat.getClass());
      return ret;
  }
}
