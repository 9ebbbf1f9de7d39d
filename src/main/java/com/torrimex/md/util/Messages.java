/*
 * Holds localized message texts as static String fields. NLS fills each field from the bundle
 * entry with the same key when the class loads, so a field name must match its key.
 */
package com.torrimex.md.util;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

  /**
   * Resolved as a properties bundle named messages in this package.
   */
  private static final String BUNDLE_NAME = "com.torrimex.md.util.messages"; //$NON-NLS-1$

  public static String MdAttributeNativeEvaluator_1;
  public static String MdNodeInitializer_attributeInitialValue;

  public static String MdAttributeReader_0;
  public static String MdAttributeReader_3;
  public static String MdAttributeReader_4;
  public static String MdAttributeReader_7;
  public static String MdAttributeNativeEvaluator_mdLinkResolution;
  public static String MdAttributeNativeEvaluator_mdLinkUnresolved;
  public static String StbMdResourceImpl_0;
  public static String StbMdResourceImpl_8;

  /**
   * These two texts are format patterns that take an MdNode id, used by MdXMLHandler.
   */
  public static String MdXMLHandler_0;
  public static String MdXMLHandler_1;
  public static String ProcessToolFactory_0;
  public static String ProcessToolFactory_1;
  public static String ProcessToolFactory_2;
  public static String ProcessToolFactory_3;
  public static String UDFFactory_0;

  static 
  {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * No instances; the class is used only through its static fields.
   */
  private Messages()
  {}
}
