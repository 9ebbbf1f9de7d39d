/*
 * Its visit(BinaryExpression) has an empty body, and nothing here writes to the column map.
 */
package com.torrimex.jdbc.driver.file.parser;

import java.util.TreeMap;

import net.sf.jsqlparser.expression.BinaryExpression;

public class MetadataWhereExpressionVisitor extends MetadataStandardVisitor {

  TreeMap<String, MetadataColumnDesc> lstColumns = new TreeMap<String, MetadataColumnDesc>();

  public MetadataWhereExpressionVisitor() {}

  public void visit(BinaryExpression bin) {
  }

}
