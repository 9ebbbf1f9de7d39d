/*
 * Presents a model node as a JDOM element for XPath evaluation. Attributes are rebuilt on request
 * from the node's level, id, name, position and def type. Every content read first discards the
 * element's content, then regenerates child elements from the node's attribute values and
 * references, followed by the fromRef element if one is set.
 */
package com.torrimex.md.custom.xpath;

import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Parent;
import org.jdom.filter.Filter;

public class MdDOMElement extends Element{

  private static final long serialVersionUID = 1L;

  MdNode mdNode;
  
  /**
   * When set, it is appended as the last child on every content rebuild.
   */
  MdDOMElement fromRef;
  
  public void setFromRef(MdDOMElement fromRef) {
    this.fromRef = fromRef;
  }

  /**
   * Renaming here keeps the element name in step with the level's XML name whenever the node
   * changes.
   */
  public void setMdNode(MdNode node) {
    mdNode = node;
    setName(node.getLevel().getXmlName());
  }

  public MdNode getMdNode() {
    return mdNode;
  }

  public MdDOMElement(MdNode node) {
    super(node.getLevel().getXmlName());
    setMdNode(node);
  }
  
  
  @Override
  public List getAttributes() {
    return super.getAttributes();
  }

  @Override
  public Attribute getAttribute(String name, Namespace ns) {
    return super.getAttribute(name, ns);
  }

  @Override
  public String getAttributeValue(String name, Namespace ns, String def) {
    return super.getAttributeValue(name, ns, def);
  }

  /**
   * Shared by all instances: when false, attributes are read with a null configuration name
   * instead of the current evaluation configuration.
   */
  private static boolean useConf = true;

  public static void useConf(boolean _useConf) {
    useConf = _useConf;
  }

  public synchronized void syncrhoniseAttributes(){
    this.removeAttributes();
    
    Level level = mdNode.getLevel();
    if(level!=null) {
      // Each non-null feature value of the level becomes an attribute in the tech namespace,
      // written with toString.
      for(EAttribute attr : level.eClass().getEAllAttributes()) {
        Object obj = level.eGet(attr);
        if(obj != null) {
          Attribute _attr = new Attribute(attr.getName(), obj.toString(), MdNodeWrapper2.techNamespace);
          setAttribute(_attr);
        }
      }
    }
    
    String strConf = useConf ? E4InjectorHelper.getService(IEvaluationConfigurationService.class).getCurrentConfigurationName() : null;
    String str = "";
    for(final com.torrimex.md.Attribute attribute : mdNode.getAttribute(strConf)) {
    }

    // Id, name and position are added only when present; defType is always set.
    final String id = EcoreUtil.getID(mdNode);
    if(id != null) {
      setAttribute("id", id);
    }

    final String name = mdNode.getName();
    if(name != null) {
      setAttribute("name", name);
    }

    final String position = mdNode.getPosition() != null ? mdNode.getPosition().toString() : null;
    if(position != null) {
      setAttribute("position", position);
    }

    setAttribute("defType", mdNode.getDefType());
  }

  public void syncrhoniseAttribute(com.torrimex.md.Attribute attr) {

  }

  /**
   * Each of these reads regenerates the content first, so the returned list reflects the node at
   * call time, and any content added by hand is lost.
   */
  public List getChildren() {
    syncrhoniseMdNode();
    return super.getChildren();
  }

  public List getContent() {
    syncrhoniseMdNode();
    return super.getContent();
  }

  public List getContent(Filter filter) {
    syncrhoniseMdNode();
    return super.getContent(filter);
  }

  public Content getContent(int index) {
    syncrhoniseMdNode();
    return super.getContent(index);
  }

  public int getContentSize() {
    syncrhoniseMdNode();
    return super.getContentSize();
  }

  public List getChildren(String name, Namespace ns) {
    syncrhoniseMdNode();
    return super.getChildren(name, ns);
  }

  public Element getChild(String name, Namespace ns) {
    syncrhoniseMdNode();
    return super.getChild(name, ns);
  }

  private void syncrhoniseMdNode() {
    this.removeContent();
    if(mdNode instanceof MdNode) {
      for(final MdNode node : mdNode.getNode()) {
      }
    }
    
    for(com.torrimex.md.Attribute attr : mdNode.getAttribute()) {
      // An attribute with values produces one child per value and skips the reference branch; each
      // child is named by the XML name of the level's property whose code is the attribute's def
      // type.
      if(attr.getValues().size()>0) {
        final Property prop = mdNode.getLevel().getAttributeByCode(attr.getDefType());
        for(String str : attr.getValues()) {
          Element elt = new Element(prop.getXmlName());
          elt.setText(str);
          addContent(elt);
        }
        continue;
      }
      if(attr.getRefs().size()>0) {
        final Property prop = mdNode.getLevel().getAttributeByCode(attr.getDefType());
        for(EObject eObject : attr.getRefs()) {
          Element elt = new Element(prop.getXmlName());
          // A reference is written as its URI fragment within its own resource.
          elt.setText(eObject.eResource().getURIFragment(eObject));
          addContent(elt);
        }
      }
    }
    
    if(fromRef != null) {
      addContent(fromRef);
    }
  }

  /**
   * Always reports no parent, whatever element this one is attached to.
   */
  @Override
  public Parent getParent() {
    return null;
  }

  public List removeAttributes() {
    setAttributes(getAttributes());
    return null;
  }

}
