/*
 * Empty early-startup hook: earlyStartup does nothing when the workbench calls it.
 */
package com.zenriza.gmf.map.diagram.custom;

import org.eclipse.ui.IStartup;

public class DummyStartup implements IStartup {

  @Override
  public void earlyStartup() {
  }

}
