/*
 * Binds the public static String fields below to entries of a message bundle so the diagram UI can
 * show localized text. Each field is filled from the bundle key that has the same name.
 */
package com.zenriza.md.ui.diagram;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
  /**
   * Base name of the properties bundle. The NON-NLS marker keeps this literal out of string
   * externalization checks.
   */
  private static final String BUNDLE_NAME = "com.zenriza.md.ui.diagram.messages"; //$NON-NLS-1$
  public static String MdNodeRefactorer_0;
  public static String MoveDialog_0;
  public static String MoveDialog_1;
  public static String MoveDialog_15;
  public static String MoveDialog_16;
  public static String MoveDialog_2;
  public static String MoveDialog_3;
  public static String MoveDialog_4;
  public static String MoveHandler_0;
  public static String MoveHandler_1;
  public static String MoveHandler_10;
  public static String MoveHandler_11;
  public static String MoveHandler_12;
  public static String MoveHandler_13;
  public static String MoveHandler_3;
  public static String MoveHandler_4;
  public static String MoveHandler_5;
  public static String MoveHandler_6;
  public static String MoveHandler_7;
  public static String MoveHandler_8;
  public static String MoveHandler_9;
  public static String ReplaceFilter_0;
  public static String ReplaceFilter_1;
  public static String ReplaceFilter_6;
  public static String ReplaceInUsageHandler_1;
  public static String ReplaceInUsageHandler_2;
  public static String ReplaceInUsageHandler_3;
  public static String ReplaceInUsageHandler_4;
  public static String ReplaceInUsageHandler_6;
  public static String MdActionProvider_1;
  public static String MdActionProvider_14;
  public static String MdPropertySection2_0;
  public static String MdPropertySection2_1;
  public static String MdPropertySection2_2;
  public static String MdPropertySection2_20;
  public static String MdPropertySection2_24;
  public static String MdPropertySection2_4;
  public static String MdPropertySection2_6;
  public static String MdPropertySection2_9;
  public static String MdTabDescriptorProvider_2;
  public static String MdDomainNavigatorContentProvider_2;
  
  public static String OpenReferencedMetadata;
  public static String OpenMetadataFailed;

  static {
    // Runs once, on first use of the class, so every field already holds its bundle text before
    // any caller reads it.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * The class only carries static fields and is never instantiated.
   */
  private Messages() {
  }
}
