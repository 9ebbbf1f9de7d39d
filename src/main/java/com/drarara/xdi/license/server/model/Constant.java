/*
 * Shared string constants: a default group code and two mode names.
 */
package com.drarara.xdi.license.server.model;

public class Constant {

    public static final String DEFAULT_GROUP_CODE = "default";

    public static final String CONCURRENT_MODE = "CONCURRENT";

    public static final String STATIC_MODE = "STATIC";
}
