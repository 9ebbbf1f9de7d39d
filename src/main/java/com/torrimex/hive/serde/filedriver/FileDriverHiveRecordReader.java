/*
 * Bucketized Hive record reader that leaves all of the work to its parent. Its override of
 * initNextRecordReader returns the parent's answer on both branches, so the reader moves from file
 * to file exactly as the parent does.
 */
package com.torrimex.hive.serde.filedriver;

import java.io.IOException;

import org.apache.hadoop.hive.ql.io.BucketizedHiveInputSplit;
import org.apache.hadoop.hive.ql.io.BucketizedHiveRecordReader;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.InputFormat;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.Reporter;

/**
 * Implementation of Hive-compatible RecordReader
 */
public class FileDriverHiveRecordReader extends BucketizedHiveRecordReader<LongWritable,Text>
{
    public FileDriverHiveRecordReader(InputFormat<LongWritable,Text> inputFormat, BucketizedHiveInputSplit bucketizedSplit,
                                           JobConf jobConf, Reporter reporter) throws IOException {
        super(inputFormat, bucketizedSplit, jobConf, reporter);
    }

    @Override
    protected boolean initNextRecordReader() throws IOException {
        // The parent opens the reader for the next file of the split and returns false once no
        // files remain.
        boolean ret = super.initNextRecordReader();
        if (!ret) {
            return ret;
        }
        // The ioContext is not initialized for the next reader
        return ret;
    }
}
