/*
 * Adds no members, so all behavior is inherited from its superclass under this package name.
 */
package com.drarara.xdi.jdbc.hbase;

public class HBaseDriver extends com.torrimex.udriver.hbase.HBaseDriver {

}
