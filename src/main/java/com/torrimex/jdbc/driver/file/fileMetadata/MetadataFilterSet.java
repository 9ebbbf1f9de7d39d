/*
 * Classifies input lines through a tree of filter sets, splits them into rows and writes them out
 * with their ancestors' lines. determineFilterSet tests a line against this node, then against its
 * children in order, then climbs to the parent. Ancestor filters read the current line held by the
 * node at a given level, so setCurrentLine must run on ancestors before their descendants are
 * tested. After that, nextLine yields the line once or one row per fixed-size occurrence, and
 * write emits ancestor lines ahead of this node's line.
 */
package com.torrimex.jdbc.driver.file.fileMetadata;

import com.torrimex.jdbc.driver.file.fileManagment.ILineContext;
import com.torrimex.jdbc.driver.file.fileManagment.IReadContext;
import com.torrimex.jdbc.driver.file.tools.Pointer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MetadataFilterSet implements ILineContext {
  private final Logger logger = LogManager.getLogger(getClass());

  Map<String, MetadataFilterSet> sameLineFilterSet;
  List<MetadataFilterSet> sameLineFilterSetTodo;
  private IReadContext readContext;

  public MetadataFilterSet(IReadContext readContext) {
    this.readContext = readContext;
  }

  int ancestorBaseLevel = 0;

  public void setAncestorLevel(int level) {
    this.ancestorBaseLevel = level;
  }

  List<MetadataFilter> filters = new ArrayList<>();
  List<MetadataFilter> ancestorFilters = new ArrayList<>();

  Map<String, MetadataFilterSet> children = new HashMap<>();

  String name;

  MetadataFilterSet parent;

  private String currentLine;
  private String uuid;
  List<MetadataFilterSet> childrenOrdred;

  public void setName(String name) {
    this.name = name;

  }

  /**
   * Children with ancestorBaseLevel above zero go into sameLineFilterSet under the given name, so
   * that level must be set before the call; for level 1, sameLineAncestor is getFilterSet(0),
   * which is this node. Other children are keyed by child.name, not by the argument, and a
   * duplicate name replaces the earlier child.
   */
  public void addChildren(final String name, MetadataFilterSet child) {
    child.parent = this;
    if (child.ancestorBaseLevel > 0) {
      if (this.sameLineFilterSet == null)
        this.sameLineFilterSet = new HashMap<>();
      this.sameLineFilterSet.put(name, child);
      child.sameLineAncestor = getFilterSet(child.ancestorBaseLevel-1);
    } else
      this.children.put(child.name, child);
  }

  /**
   * Filters with an ancestor level above zero test an ancestor's line, so they are kept apart from
   * filters that test this node's own row.
   */
  public void addFilter(List<MetadataFilter> filters) {
    for (MetadataFilter filter : filters) {
      if (filter.getAncestorLevel() > 0)
        this.ancestorFilters.add(filter);
      else
        this.filters.add(filter);
    }
  }

  public enum TestMode {
    current, ancestor, both;
  }

  /**
   * Every filter must pass (AND); with no filters the result is the opposite of exclusif.
   */
  public boolean testCurrent(String row, boolean exclusif, int linePosition, int endPosition) {
    if (!filters.isEmpty()) {
      for (MetadataFilter filter : this.filters) {
        if (!filter.test(row, linePosition, endPosition))
          return false;
      }
    } else if (exclusif) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "MetadataFilterSet [name=" + name + ", ancestorBaseLevel=" + ancestorBaseLevel + ", occurenceSize="
        + occurenceSize + ", occurenceNumber=" + occurenceNumber + ", occurenceStart=" + occurenceStart + ", filters="
        + filters + ", ancestorFilters=" + ancestorFilters + ", \nchildren="
        + children + "]";
  }

  /**
   * Each filter tests the line and positions stored on the node filter.ancestorLevel steps up; a
   * level past the root gives null and fails the test.
   */
  public boolean testAncestor(boolean exclusif) {
    if (!ancestorFilters.isEmpty()) {
      for (MetadataFilter filter : ancestorFilters) {
        MetadataFilterSet set = getFilterSet(filter.ancestorLevel);
        if (set == null || !filter.test(set.currentLine, set.startPosition, set.endPosition)) {
          return false;
        }
      }
    } else if (exclusif) {
      return false;
    }
    return true;
  }

  /**
   * The two groups are ORed. Because testCurrent is called with exclusif true, a set with only
   * ancestor filters gets false from it and is decided by testAncestor alone.
   */
  public boolean testBoth(String row, boolean exclusif, int linePosition, int endPosition) {
    if (hasFilter()) {
      return testCurrent(row, true, linePosition, endPosition) || testAncestor(true);
    } else {
      return !exclusif;
    }
  }

  @Override
  public Pointer<String> getLine() {
    return new Pointer<String>(currentLine);
  }

  /**
   * Level 0 is this node and level 2 is the grandparent; a level beyond the root returns null.
   */
  public MetadataFilterSet getFilterSet(int ancestorLevel) {
    if (ancestorLevel == 0)
      return this;
    if (parent != null) {
      return parent.getFilterSet(ancestorLevel - 1);
    } else
      return null;
  }

  /**
   * Order of search is this node, its children by ascending order, then the parent's own search;
   * null is returned only when the root finds no match.
   */
  public MetadataFilterSet determineFilterSet(String row, int linePosition, int endPosition) {
    if (testBoth(row, true, linePosition, endPosition))
      return this;
    // The sorted child list is built on the first call and cached, so every child must be added
    // before the first lookup.
    if (childrenOrdred == null) {
      childrenOrdred = new ArrayList<MetadataFilterSet>(children.values());
      Collections.sort(childrenOrdred, (o1, o2) -> Integer.compare(o1.getOrder(), o2.getOrder()));
    }
    for (MetadataFilterSet set : childrenOrdred) {
      if (set.testBoth(row, true, linePosition, endPosition))
        return set;
    }
    if (parent != null) {
      return parent.determineFilterSet(row, linePosition, endPosition);
    }
    return null;
  }

  public List<MetadataFilter> getFilters() {
    return filters;
  }

  public boolean hasFilter() {
    return !filters.isEmpty() || !ancestorFilters.isEmpty();
  }

  public List<MetadataFilter> getAncestorFilters() {
    return ancestorFilters;
  }

  /**
   * Only regular children are counted; same-line children are not included.
   */
  public int size() {
    if (children != null)
      return children.size();
    return 0;
  }

  public String getName() {
    return name;
  }

  @Override
  public int getLocalPosition() {
    return lineNumber;
  }

  boolean newLine = true;
  int startPosition;
  int endPosition;
  MetadataFilterSet sameLineAncestor;
  Writer writer;

  /**
   * Clearing uuid and lines makes getUUID and nextLine rebuild them for the new line, and the
   * queue of same-line children is refilled.
   */
  public void setCurrentLine(String line, int startPosition, int endPosition) {
    this.currentLine = line;
    this.newLine = true;
    this.startPosition = startPosition;
    this.endPosition = endPosition;
    uuid = null;
    lines = null;
    if (sameLineFilterSet != null && sameLineFilterSet.size() > 0)
      sameLineFilterSetTodo = new ArrayList<>(this.sameLineFilterSet.values());

  }

  /**
   * Hands out the queued same-line sets one per call, in the map's iteration order, and returns
   * null once the queue is empty.
   */
  public MetadataFilterSet nextSameLineMetadataFilterSet() {
    if (sameLineFilterSetTodo != null && !sameLineFilterSetTodo.isEmpty()) {
      MetadataFilterSet ret = sameLineFilterSetTodo.get(0);
      sameLineFilterSetTodo.remove(0);
      return ret;
    }
    return null;
  }

  @Override
  public String getUUID() {
    // Created lazily, so one id is shared by all calls until the next setCurrentLine.
    if (uuid == null)
      uuid = UUID.randomUUID().toString();
    return uuid;
  }

  public void setParent(MetadataFilterSet metadataFilterSet) {
    parent = metadataFilterSet;

  }

  public void addWriter(BufferedWriter bufferedWriter) {
    writer = bufferedWriter;
  }

  int precParentLineNumber = -1;
  int lineNumber;

  /**
   * When forced, or when the parent's lineNumber has changed since the last write, the parent
   * writes first with force set, so the whole ancestor chain goes to this writer ahead of this
   * line. IOException is logged and not rethrown.
   */
  public void write(Writer writer, String lineTerminator, boolean force) {
    if (currentLine != null) {
      try {
        if (force || precParentLineNumber != parent.lineNumber) 
			parent.write(writer, lineTerminator, true);
        precParentLineNumber = parent.lineNumber;
        writer.write(this.currentLine + lineTerminator);

      } catch (IOException e) {
        logger.warn("Exception", e);
      }
    }
  }

  public void write(String lineTerminator) {
    write(this.writer, lineTerminator, false);
  }

  /**
   * Recurses through regular children only.
   */
  public void closeWriters() throws IOException {
    if (this.writer != null)
      writer.close();
    for (MetadataFilterSet child : children.values())
      child.closeWriters();
  }

  long timestampid = -1;

  @Override
  public String getTimeStampPosition() throws IOException {
    // Example: start timestamp 1700 and lineNumber 4 give "1700.4".
    return readContext.startTimeStamp() + "." + getLocalPosition();
  }

  public MetadataFilterSet getSameLineAncsetor() {
    return sameLineAncestor;
  }

  /**
   * A value of -1 means unset; nextLine splits rows only when both start and size are set, and
   * occurenceStart counts from 1.
   */
  int occurenceStart = -1;
  int occurenceSize = -1;
  int occurenceNumber = -1;
  String[] lines;

  public void setOccurenceStart(int occurenceStart) {
    this.occurenceStart = occurenceStart;
  }

  public void setOccurenceSize(int occurenceSize) {
    this.occurenceSize = occurenceSize;
  }

  public void setOccurenceNumber(int occurenceNumber) {
    this.occurenceNumber = occurenceNumber;
  }

  int linePos = 0;
  private int order;

  public int getOrder() {
    return order;
  }

  // With occurrences configured, the current line is split into one row per occurrence,
  // each keeping the text before and after the occurrence block; otherwise the line is returned once.
  public String nextLine() {
    if (occurenceStart > -1 && occurenceSize > -1) {
      if (lines == null) {
        String before = null;
        String occurrences = null;
        String after = null;
        // Example: line "AB123456Z", start 3, size 2, count 3 gives local start 2, occurrences
        // "123456", before "AB" and after "Z", and so rows "AB12Z", "AB34Z" and "AB56Z".
        int localOccurenceStart = occurenceStart - 1;
        if (lines == null) {
          // Without a count, or when the start plus count times size is not below the line length,
          // the block runs to the end of the line.
          if (occurenceNumber > -1 && (localOccurenceStart + (occurenceNumber * occurenceSize)) < currentLine.length()) {
            occurrences = currentLine.substring(localOccurenceStart, localOccurenceStart + (occurenceNumber * occurenceSize));
          } else {
            occurrences = currentLine.substring(localOccurenceStart);
          }
        }
        if (localOccurenceStart > 0)
          before = currentLine.substring(0, localOccurenceStart);
        if (occurrences.length() + localOccurenceStart < currentLine.length())
          after = currentLine.substring(occurrences.length() + localOccurenceStart);
        if (occurrences != null) {
          int startIndex = 0;
          int endIndex = 0;
          // Integer division drops a trailing partial occurrence: 7 characters with size 2 give 3
          // rows.
          int size = occurrences.length() / occurenceSize;
          lines = new String[size];
          for (int i = 0; i < size; i++) {
            startIndex = i * occurenceSize;
            endIndex = (i + 1) * occurenceSize;
            String occurrence = occurrences.substring(startIndex, endIndex);
            if (before != null && after != null) {
              lines[i] = before + occurrence + after;
            } else if (before != null) {
              lines[i] = before + occurrence;
            } else if (after != null) {
              lines[i] = occurrence + after;
            } else {
              lines[i] = occurrence;
            }
          }
        }
        // Set to -1 so the pre-increment in the loop below reads index 0 first.
        linePos = -1;
      }
      
      if (lines != null) { 
        String row = null;
          // Rows that fail the non-exclusive testCurrent are skipped, each returned row increments
          // lineNumber, and later calls resume at linePos until null marks the end.
          while (row == null && lines.length > ++linePos) {
            row = lines[linePos];

        if (testCurrent(row, false, startPosition, endPosition)) {
        } else {
          row = null;
          continue;
        }
        lineNumber++;
       
    }

    return row;
      }
    } else {
      // Without occurrences, the line is returned once per setCurrentLine and null after that.
      if (newLine) {
        this.lineNumber++;
        newLine = false;
        return currentLine;
      }
    }
    return null;
  }

  public MetadataFilterSet getParent() {
    return parent;
  }

  public void setOrder(int position) {
    this.order = position;

  }

}
