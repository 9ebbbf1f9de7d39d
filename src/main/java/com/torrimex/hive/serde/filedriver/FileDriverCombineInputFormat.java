/*
 * Groups several input files into combined splits and reads each file of a split with its own
 * FileDriverRecordReader. The combine record reader creates one reader per path through the
 * reader's (CombineFileSplit, Configuration, Reporter, Integer) constructor and passes the file's
 * index in the split.
 */
package com.torrimex.hive.serde.filedriver;

import java.io.IOException;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.RecordReader;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.lib.CombineFileInputFormat;
import org.apache.hadoop.mapred.lib.CombineFileRecordReader;
import org.apache.hadoop.mapred.lib.CombineFileSplit;

public class FileDriverCombineInputFormat extends CombineFileInputFormat<LongWritable,Text> {
  public CombineFileRecordReader<LongWritable,Text> getRecordReader(InputSplit pInputSplit,
                                 JobConf pJobConf,
                                 Reporter pReporter) throws IOException {
      // The double cast turns the raw class literal into the generic type this constructor
      // expects, and the split must be a CombineFileSplit or the cast throws.
      return new CombineFileRecordReader<LongWritable, Text>(pJobConf, 
              (CombineFileSplit) pInputSplit, 
              pReporter,
              (Class<RecordReader<LongWritable,Text>>) (Class) FileDriverRecordReader.class);
  }

  /**
   * Files are never cut, so each path in a combined split is read whole by one reader.
   */
  protected boolean isSplitable(FileSystem fs, Path filename) {
      return false;
  }
}
