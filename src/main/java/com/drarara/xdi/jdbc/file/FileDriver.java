/*
 * Makes the inherited file driver available under this package and adds no behaviour of its own.
 */
package com.drarara.xdi.jdbc.file;

public class FileDriver extends com.torrimex.jdbc.driver.file.FileDriver {
}
