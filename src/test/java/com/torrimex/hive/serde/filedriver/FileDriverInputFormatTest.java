package com.torrimex.hive.serde.filedriver;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileInputFormat;
import org.apache.hadoop.mapred.InputSplit;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.RecordReader;
import org.apache.hadoop.mapred.Reporter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The input format of the Hive storage handler in Hadoop's local mode: the job properties the
 * handler sets name the file driver, its URL and the query; each split of the table's files is
 * read through the driver and comes back as delimited text rows.
 */
public class FileDriverInputFormatTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void readsTheTableFilesThroughTheFileDriver() throws Exception {
		File metadata = temp.newFile("metadata.xml");
		Files.writeString(metadata.toPath(), "<server><directory path=\".\">"
				+ "<file logicalName=\"ORDERS\" physicalName=\"orders.csv\" charsetName=\"UTF-8\" hexaFieldSeparator=\"3B\" hexaLineSeparator=\"0A\">"
				+ "<column name=\"ID\" type=\"Numeric\" position=\"1\"/><column name=\"CUSTOMER\" position=\"2\"/>"
				+ "<column name=\"AMOUNT\" type=\"Numeric\" position=\"3\"/></file></directory></server>");
		File table = temp.newFolder("warehouse", "orders");
		Files.writeString(new File(table, "part-0.csv").toPath(), "1;Smith, John;10.50\n2;Doe;3\n3;Martin;120\n", StandardCharsets.UTF_8);

		JobConf conf = new JobConf();
		conf.set("fs.defaultFS", "file:///");
		conf.set(FileDriverStorageHandler.QUERY_PROPERTY, "select ID, CUSTOMER, AMOUNT from ORDERS where AMOUNT > 5");
		conf.set(FileDriverStorageHandler.DRIVER_CLASS_PROPERTY, "com.torrimex.jdbc.driver.file.FileDriver");
		conf.set(FileDriverStorageHandler.DRIVER_URL_PROPERTY, "jdbc:torrimex:file:" + metadata.getAbsolutePath());
		conf.set(FileDriverStorageHandler.FIELD_SEPARATOR_PROPERTY, "2C");
		conf.set(FileDriverStorageHandler.ESCAPE_CHAR_PROPERTY, "5C");
		conf.set(FileDriverStorageHandler.NULL_STRING_PROPERTY, "\\N");
		FileInputFormat.setInputPaths(conf, new Path(table.toURI()));

		FileDriverInputFormat format = new FileDriverInputFormat();
		List<String> rows = new ArrayList<>();
		for (InputSplit split : format.getSplits(conf, 1)) {
			RecordReader<LongWritable, Text> reader = format.getRecordReader(split, conf, Reporter.NULL);
			LongWritable key = reader.createKey();
			Text value = reader.createValue();
			while (reader.next(key, value)) {
				rows.add(value.toString());
			}
			reader.close();
		}
		assertEquals(List.of("1,Smith\\, John,10.50", "3,Martin,120"), rows);
	}
}
