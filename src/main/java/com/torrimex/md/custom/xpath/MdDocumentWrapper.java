/*
 * Saxon document wrapper for a JDOM document that routes the wrapping of DocumentRoot objects to
 * MdNodeWrapper2. It starts axis iteration from the model's DocumentRoot rather than from the JDOM
 * document, and exposes lookups in both directions over a node map set from outside.
 */
package com.torrimex.md.custom.xpath;

import com.drarara.xdi.designer.core.collections.BidiMap;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;

import net.sf.saxon.Configuration;
import net.sf.saxon.jdom.DocumentWrapper;
import net.sf.saxon.jdom.NodeWrapper;
import net.sf.saxon.om.AxisIterator;
import net.sf.saxon.pattern.NodeTest;

import org.jdom.Document;

public class MdDocumentWrapper extends DocumentWrapper{
  
  private DocumentRoot documentRoot;
  
  private BidiMap<MdNode, MdNode> map;

  public MdDocumentWrapper(Document doc, String baseURI, Configuration config) {
    super(doc, baseURI, config);
  }

  protected NodeWrapper makeWrapper(Object node, DocumentWrapper docWrapper, NodeWrapper parent, int index) {
    MdNodeWrapper2 wrapper = null;
    if (node instanceof DocumentRoot) {
      wrapper = new MdNodeWrapper2(node, parent, index);
    } 
    if (wrapper != null) {
      wrapper.setDocumentWrapper(docWrapper);
      return wrapper;
    } else {
      return super.makeWrapper(node, docWrapper, parent, index);
    }
  }
  
  public Object getNode() {
    return node;
  }
  
  @Override
  public AxisIterator iterateAxis(byte axisNumber, NodeTest nodeTest) {
    // Requires setDocumentRoot beforehand; the axis is iterated by the wrapper of that root.
    MdNodeWrapper2 wrapper = (MdNodeWrapper2) makeWrapper(documentRoot, docWrapper);
    return wrapper.iterateAxis(axisNumber, nodeTest);
  }
  
  public void setDocumentRoot(DocumentRoot documentRoot) {
    this.documentRoot = documentRoot;
  }

  public void setMap(BidiMap<MdNode, MdNode> map) {
    this.map = map;
  }
  
  /**
   * Looks up by key in the map given to setMap; getMdNodeParent below looks up by value.
   */
  public MdNode getMdNodeChild(MdNode node) {
    return (MdNode) map.getTo(node);
  }
  
  public MdNode getMdNodeParent(MdNode node) {
    return (MdNode) map.getFrom(node);
  }
  
  /**
   * Clears the very map passed to setMap, so any other holder of it also sees it empty.
   */
  public void dispose() {
    this.map.clear();
    this.docWrapper = null;
    
  }
  
  

}
