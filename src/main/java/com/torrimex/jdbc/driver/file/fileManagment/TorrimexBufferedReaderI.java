package com.torrimex.jdbc.driver.file.fileManagment;

import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFile;
import com.torrimex.jdbc.driver.file.fileMetadata.MetadataFilterSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads the records of a file: lines ended by the file's line separator, or records of a fixed
 * size when the file sets one. The header lines and the last lines to skip are dropped. Each
 * record is matched against the record types of the file (the filter sets built from its
 * records), starting from the type of the previous record; the type found holds the record.
 */
public class TorrimexBufferedReaderI implements ITorrimexReader, IReadContext {

	/**
	 * Tells whether a buffer ends with a separator, checking the last char read first.
	 */
	public static class SeparatorComparator {

		private final char[] separator;

		public SeparatorComparator(char[] separator) {
			this.separator = separator;
		}

		public boolean endsWith(StringBuilder sb, char lastChar) {
			int length = separator.length;
			if (length == 0 || lastChar != separator[length - 1] || sb.length() < length) {
				return false;
			}
			int offset = sb.length() - length;
			for (int i = 0; i < length - 1; i++) {
				if (sb.charAt(offset + i) != separator[i]) {
					return false;
				}
			}
			return true;
		}
	}

	private final Reader reader;
	private final String encoding;
	private final SeparatorComparator separatorComparator;
	private final int separatorLength;
	private final int recordSize;
	private final int headerSize;
	private final int lastLineToSkip;
	private final int lookAhead;
	private final MetadataFilterSet rootSet;
	private final boolean hasRecordTypes;
	private final long startTimeStamp = System.currentTimeMillis();
	private final Deque<String> nextLines = new ArrayDeque<String>();
	private final StringBuilder buffer = new StringBuilder();
	private final int readLineModeVersion;

	private boolean headerRead;
	private boolean endOfStream;
	private int linePosition = -1;
	private int endPosition = -1;
	private MetadataFilterSet currentSet;
	private String monoSourceName;

	public TorrimexBufferedReaderI(Reader reader, MetadataFile metadataFile, String encoding, int bufferSize, int readLineModeVersion) {
		this.reader = new BufferedReader(reader, bufferSize);
		this.encoding = encoding;
		this.readLineModeVersion = readLineModeVersion;
		String lineSeparator = metadataFile.getLineSeparator();
		this.separatorComparator = new SeparatorComparator(lineSeparator.toCharArray());
		this.separatorLength = lineSeparator.length();
		int size = -1;
		if (metadataFile.getLineSize() != null && !metadataFile.getLineSize().trim().isEmpty()) {
			size = Integer.parseInt(metadataFile.getLineSize().trim());
		}
		this.recordSize = size;
		this.headerSize = metadataFile.getHeaderSize();
		this.lastLineToSkip = metadataFile.getLastLineToSkip();
		// Lines counted from the end (negative filter positions) need as many lines read ahead.
		this.lookAhead = Math.max(lastLineToSkip, metadataFile.searchMaxLastRowPosition(metadataFile, 0));
		this.rootSet = metadataFile.setFilterSet(this);
		this.hasRecordTypes = rootSet.size() > 0 || rootSet.hasFilter();
	}

	/**
	 * Reads one record from the stream, or null at its end.
	 */
	private String readRecord() throws IOException {
		buffer.setLength(0);
		if (recordSize > 0) {
			int c;
			while (buffer.length() < recordSize && (c = reader.read()) != -1) {
				buffer.append((char) c);
			}
			// A separator after a fixed-size record is dropped.
			if (separatorLength > 0 && buffer.length() == recordSize) {
				reader.mark(separatorLength);
				StringBuilder sep = new StringBuilder();
				while (sep.length() < separatorLength && (c = reader.read()) != -1) {
					sep.append((char) c);
				}
				if (sep.length() == 0 || !separatorComparator.endsWith(sep, sep.charAt(sep.length() - 1))) {
					reader.reset();
				}
			}
			return buffer.length() == 0 ? null : buffer.toString();
		}
		int c;
		while ((c = reader.read()) != -1) {
			char ch = (char) c;
			buffer.append(ch);
			if (separatorComparator.endsWith(buffer, ch)) {
				buffer.setLength(buffer.length() - separatorLength);
				return buffer.toString();
			}
		}
		return buffer.length() == 0 ? null : buffer.toString();
	}

	@Override
	public String readLine() throws IOException {
		if (!headerRead) {
			headerRead = true;
			for (int i = 0; i < headerSize; i++) {
				if (readRecord() == null) {
					break;
				}
			}
		}
		while (!endOfStream && nextLines.size() <= lookAhead) {
			String record = readRecord();
			if (record == null) {
				endOfStream = true;
			} else {
				nextLines.add(record);
			}
		}
		String line = nextLines.poll();
		if (line == null || (endOfStream && nextLines.size() < lastLineToSkip)) {
			nextLines.clear();
			currentSet = null;
			return null;
		}
		linePosition++;
		endPosition = endOfStream ? nextLines.size() : -1;
		MetadataFilterSet set;
		if (!hasRecordTypes) {
			set = rootSet;
		} else {
			set = (currentSet == null ? rootSet : currentSet).determineFilterSet(line, linePosition, endPosition);
		}
		if (set != null) {
			set.setCurrentLine(line, linePosition, endPosition);
		}
		currentSet = set;
		return line;
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}

	@Override
	public void setMonoSourceName(String monoSourceName) throws IOException {
		this.monoSourceName = monoSourceName;
	}

	public String getMonoSourceName() {
		return monoSourceName;
	}

	@Override
	public ILineContext getAncestorContext(int level) throws IOException {
		if (currentSet == null) {
			return null;
		}
		return currentSet.getFilterSet(level);
	}

	@Override
	public int getCurrentLinePosition() throws IOException {
		return linePosition;
	}

	@Override
	public String getEncoding() throws IOException {
		return encoding;
	}

	@Override
	public MetadataFilterSet getCurrentSet() throws IOException {
		return currentSet;
	}

	@Override
	public long startTimeStamp() throws IOException {
		return startTimeStamp;
	}

	@Override
	public int position() throws IOException {
		return linePosition;
	}

	public int getReadLineModeVersion() {
		return readLineModeVersion;
	}

}
