/*
 * Localized messages: the static block has Eclipse NLS fill each public static String field from
 * the properties bundle named by BUNDLE_NAME, matching keys to field names.
 */
package com.torrimex.md.custom.xpath;

import org.eclipse.osgi.util.NLS;

/**
 * Point d'accès aux messages internationalisés.
 *
 */
@SuppressWarnings("nls")
public class Messages extends NLS{
private static final String BUNDLE_NAME = "com.torrimex.md.custom.xpath.messages";

  static{
    // initialisation des messages
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  
  // Empêche l'instanciation
  private Messages(){
  }
  
  public static String Evaluation_1;
  public static String MdNodeWrapper2_unexpandedJdomNode;
  public static String MdNodeWrapper2_6;
}
