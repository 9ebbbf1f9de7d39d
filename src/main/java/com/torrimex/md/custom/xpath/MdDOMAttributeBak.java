/*
 * JDOM attribute that also carries the model attribute it was built from, given at construction
 * and replaceable by the setter.
 */
package com.torrimex.md.custom.xpath;

import org.jdom.Attribute;

public class MdDOMAttributeBak extends Attribute {

  private static final long serialVersionUID = 1L;
  
  private com.torrimex.md.Attribute mdAttribute;

  public com.torrimex.md.Attribute getMdAttribute() {
    return mdAttribute;
  }

  public void setMdAttribute(com.torrimex.md.Attribute mdAttribute) {
    this.mdAttribute = mdAttribute;
  }

  public MdDOMAttributeBak(String name, String value,com.torrimex.md.Attribute mdAttribute) {
    super(name, value);
    this.mdAttribute = mdAttribute;
  }

}
