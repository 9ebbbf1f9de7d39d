package com.zenriza.gmf.proc.diagram.non_rcp.part;

import org.eclipse.osgi.util.NLS;

/**
 * @generated
 */
public class EditorMessages extends NLS
{
  /**
   * @generated
   */
  private static final String	BUNDLE_NAME	= "com.zenriza.gmf.proc.diagram.non_rcp.part.messages"; //$NON-NLS-1$

  /**
   * @generated
   */
  static
  {
    NLS.initializeMessages(BUNDLE_NAME, EditorMessages.class);
  }

  /**
   * @generated
   */
  private EditorMessages()
  {
  }

}
