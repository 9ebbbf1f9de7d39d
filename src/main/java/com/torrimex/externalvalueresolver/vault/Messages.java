/*
 * Looks up the Vault plugin's user-facing message text in a properties resource bundle. Each
 * public constant is a bundle key whose value equals its own name. getString turns a key into its
 * text and falls back to a marked-up key when the bundle has no entry for it.
 */
package com.torrimex.externalvalueresolver.vault;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{

   private static final String BUNDLE_NAME = "com.torrimex.externalvalueresolver.vault.messages";
   /**
    * Loaded once when the class initializes; if the bundle itself cannot be found, class
    * initialization fails rather than any single lookup.
    */
   private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
   public static final String VaultExternalValueResolverInternalPlugin_0 = "VaultExternalValueResolverInternalPlugin_0";
   public static final String VaultExternalValueResolverInternalPlugin_1= "VaultExternalValueResolverInternalPlugin_1";
   public static final String VaultExternalValueResolverInternalPlugin_10= "VaultExternalValueResolverInternalPlugin_10";
   public static final String VaultExternalValueResolverInternalPlugin_11= "VaultExternalValueResolverInternalPlugin_11";
   public static final String VaultExternalValueResolverInternalPlugin_12= "VaultExternalValueResolverInternalPlugin_12";
   public static final String VaultExternalValueResolverInternalPlugin_13 = "VaultExternalValueResolverInternalPlugin_13";
   public static final String VaultExternalValueResolverInternalPlugin_14 = "VaultExternalValueResolverInternalPlugin_14";
   public static final String VaultExternalValueResolverInternalPlugin_15 = "VaultExternalValueResolverInternalPlugin_15";
   public static final String VaultExternalValueResolverInternalPlugin_2= "VaultExternalValueResolverInternalPlugin_2";
   public static final String VaultExternalValueResolverInternalPlugin_3 = "VaultExternalValueResolverInternalPlugin_3";
   public static final String VaultExternalValueResolverInternalPlugin_4 = "VaultExternalValueResolverInternalPlugin_4";
   public static final String VaultExternalValueResolverInternalPlugin_5 = "VaultExternalValueResolverInternalPlugin_5";
   public static final String VaultExternalValueResolverInternalPlugin_6 = "VaultExternalValueResolverInternalPlugin_6";
   public static final String VaultExternalValueResolverInternalPlugin_7 = "VaultExternalValueResolverInternalPlugin_7";
   public static final String VaultExternalValueResolverInternalPlugin_8 = "VaultExternalValueResolverInternalPlugin_8";
   public static final String VaultExternalValueResolverInternalPlugin_9 = "VaultExternalValueResolverInternalPlugin_9";
   

   /**
    * Never throws for an absent key: the caller always gets a string, either the bundle text or
    * the key wrapped in exclamation marks.
    */
   public static String getString(String key)
   {
      try {
         return RESOURCE_BUNDLE.getString(key);
      } catch (MissingResourceException e) {
         // The char concatenates as text because key is a String, so a missing key X yields "!X!",
         // which makes gaps in the bundle easy to spot in messages.
         return '!' + key + '!';
      }
   }

   /**
    * Private so the class is used only through its static members.
    */
   private Messages()
   {
   }
}
