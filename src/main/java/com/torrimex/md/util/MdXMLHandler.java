/*
 * Checks the order of children while an MD XML document is loaded, then hands each parsed object
 * to the inherited handler. Before an object is processed, the top of the inherited object stack
 * is its parent. If that parent is an MdNode, two ordering rules are checked: an Attribute may not
 * follow child nodes, and neither an Attribute nor an MdNode may follow metadata links. A breach
 * is reported as an XSDValidityException at the current parse position.
 */
package com.torrimex.md.util;

import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.models.XSDValidityException;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class MdXMLHandler extends IndyXMLResource.IndyXMLHandler
{
  /**
   * Each flag makes its rule report only the first breach found by this handler instance, so one
   * bad node does not cause a flood of repeated errors.
   */
  private boolean attributeAfterNodeDetected = false;
  private boolean attributeNodeAfterMdLinkDetected = false;

  public MdXMLHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options)
  {
    super(xmiResource, helper, options);
  }

  @Override
  protected void processObject(EObject object)
  {
    // Attribut apres Node
    if (object instanceof Attribute && !attributeAfterNodeDetected)
    {
      // The new object has not been pushed yet, so the peeked entry is the object that will
      // contain it.
      EObject peek = (EObject) objects.peek();
      if (peek instanceof MdNode)
      {
        if (!((MdNode) peek).getNode().isEmpty())
        {
          // Reporting through error() records the problem with its location and lets parsing go
          // on.
          error(new XSDValidityException(String.format(Messages.MdXMLHandler_0, ((MdNode) peek).getId()), getLocation(), getLineNumber(), getColumnNumber()));
          attributeAfterNodeDetected = true;
        }
      }
    }
    // Attribut/Node apres MDLink
    if ((object instanceof Attribute || object instanceof MdNode) && !attributeNodeAfterMdLinkDetected)
    {
      EObject peek = (EObject) objects.peek();
      if (peek instanceof MdNode)
      {
        if (!((MdNode) peek).getMetaDataLink().isEmpty())
        {
          error(new XSDValidityException(String.format(Messages.MdXMLHandler_1, ((MdNode) peek).getId()), getLocation(), getLineNumber(), getColumnNumber()));
          attributeNodeAfterMdLinkDetected = true;
        }
      }
    }
    // Runs after both checks, whether or not an error was reported, so the object is still
    // attached to the model.
    super.processObject(object);
  }
}
