/*
 * Runs scripting-engine scripts over trees of MdNode results, giving each script a NodeWrapper
 * bound as "__node__" through which it sets attributes, evaluates XPath, merges XML and creates
 * child nodes. reverseWithScript walks each result tree depth-first, and every ReverseScript whose
 * levels list contains a node's def type is executed on that node. A ReverseScript creates its
 * engine on first use and rebinds "__node__" before each eval. Each wrapper holds two nodes: node,
 * the one being edited, and realNode, the node given to the ReverseScript constructor. realNode
 * supplies the attributes to copy, the container for detached XPath evaluation and the resource
 * used to look up levels.
 */
package com.zenriza.md.ui.editor.ui;

import com.torrimex.jdbc.driver.file.tools.StbScriptEngineManager;
import com.torrimex.md.Attribute;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.Util;
import com.torrimex.md.presentation.MdEditorPlugin;
import com.torrimex.md.presentation.internal.Xml2MdConverter;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.ecore.EObject;

public class ScriptEngineReverseAPI {
	 /**
	  * Chooses which Util lookup addStringAttribute uses to resolve a type string into properties
	  * of a level.
	  */
	 enum ATTRIBUTE_MATCH_MODE {
		ADD_ATTRIBUTE_REVERSE_MODE, ADD_ATTRIBUTE_CODE_MODE, ADD_ATTRIBUTE_DISPLAY_MODE, ADD_ATTRIBUTE_XML_NAME_MODE
	}
	public static final  class ReverseScript {
		/**
		 * Def types of the nodes this script runs on; visitMdNodeForScriptReverse tests each
		 * node's getDefType() against this list with contains.
		 */
		public List<String> levels = new ArrayList<String>();
		/**
		 * Engine name passed to getEngineByName on the first init, so it must be set before the
		 * first execute.
		 */
		public String language;
		public String script;
		
		MdNode realNode;
		
		/**
		 * Created on the first init and reused for every later node, so engine-scope state left by
		 * one run is still there in the next, except "__node__", which init overwrites.
		 */
		ScriptEngine engine;
		
		public ReverseScript(MdNode realNode){
			this.realNode = realNode;
		}
		
		/**
		 * Each call binds a fresh wrapper whose node is the node being visited, so the script
		 * never sees the wrapper from an earlier node.
		 */
		void init(MdNode node) throws Exception{
			if(engine == null){
				StbScriptEngineManager  sem = new StbScriptEngineManager();
				engine = sem.getEngineByName(language);
			}
			Bindings bindings = engine.getContext().getBindings(ScriptContext.ENGINE_SCOPE);
			NodeWrapper nw = new NodeWrapper(realNode);
			nw.node  = node;
			bindings.put("__node__",nw);
		}
		
		/**
		 * init has to run before eval so that "__node__" points at this node; exceptions from eval
		 * propagate to reverseWithScript.
		 */
		void execute(MdNode node) throws Exception{
				init(node);
				engine.eval(script);
		}
	}
	
	public static final  class NodeWrapper {
		/**
		 * node is the target being edited, and it stays null until the creator sets it; realNode
		 * is passed unchanged to every wrapper derived from this one.
		 */
		MdNode node, realNode;

		public NodeWrapper(MdNode realNode){
			this.realNode = realNode;
		}
		
		/**
		 * Matches code against the XML names of the properties of node's level and returns this,
		 * so script calls can be chained; nothing changes if no property matches.
		 */
		public NodeWrapper setAttributeValue(String code, String value){
			addStringAttribute(
					node, 
					value,
					code,
					ATTRIBUTE_MATCH_MODE.ADD_ATTRIBUTE_XML_NAME_MODE);
			return this;
		}
		
		/**
		 * Looks up each of realNode's attribute def types as a property code on node's level. For
		 * an unbounded property the value is appended, so calling this twice adds each value
		 * twice.
		 */
		public void copyAttributes(){
			for(Attribute attribute : realNode.getAttribute()){
				addStringAttribute(node, attribute.getValue(), attribute.getDefType(), ATTRIBUTE_MATCH_MODE.ADD_ATTRIBUTE_CODE_MODE);
			}
		}
		
		/**
		 * A detached node borrows realNode's container as its substitute so the expression can
		 * resolve outside the node. The finally block restores oldSubstitute even when evaluate
		 * throws; for an attached node oldSubstitute is the node's own substitute, so it is kept.
		 */
		public String evaluateXpath(String expression) throws XPathExpressionException {
			EObject oldSubstitute = node.getSubstituteContainer();
			try{
				if(node.eContainer() == null){
			    	oldSubstitute = node.getSubstituteContainer();
			    	node.setSubstituteContainer(realNode.eContainer());
			    }
				return node.evaluate(expression);
			} finally {
				node.setSubstituteContainer(oldSubstitute);		    	
			}
	    } 
		
		/**
		 * Unlike evaluateXpath, this reads realNode directly and leaves every substitute container
		 * unchanged.
		 */
		public String evaluateXpathOnRealNode(String expression) throws XPathExpressionException {
			return realNode.evaluate(expression);
	    } 
		
		/**
		 * Converts the stream against node and node's level, then merges the converted root into
		 * node: attributes are replaced by property, and children are appended after the existing
		 * ones.
		 */
		public NodeWrapper reverseWithXml(InputStream xmlStream) throws Exception{
			Xml2MdConverter converter = new Xml2MdConverter();
			MdNode converted = converter.convert(xmlStream, node, node.getLevel()).getResult();
			// The converted root stands for this node: its attributes replace the node's ones of
			// the same property, and its children are added to the node.
			if (converted != null) {
				// Iterates over a copy, so adding attributes to node's list cannot disturb the
				// walk over converted's list.
				for (Attribute attribute : new ArrayList<Attribute>(converted.getAttribute())) {
					Attribute old = node.getAttributeByFullCode(attribute.getDefType());
					if (old != null) {
						node.getAttribute().remove(old);
					}
					node.getAttribute().add(attribute);
				}
				node.getNode().addAll(converted.getNode());
			}
			return this;
		}
		
		/**
		 * Gives a wrapper on node's container that keeps the same realNode; the cast fails if the
		 * container is not an MdNode. At a root, node becomes null, and setAttributeValue and
		 * copyAttributes then do nothing.
		 */
		public NodeWrapper getParent() throws Exception {
			NodeWrapper nw = new NodeWrapper(realNode);
			nw.node = (MdNode)node.eContainer();
			return nw;
		}
		
		/**
		 * The child is appended to node before this returns, so visitMdNodeForScriptReverse also
		 * reaches it; the returned wrapper lets a script keep building beneath it.
		 */
		public NodeWrapper createNode(String level, String name) throws Exception{
			MdNode _node = MdFactoryHelper.createMdNode(level);
        	node.getNode().add(_node);
			_node.setName(name);
			NodeWrapper nw = new NodeWrapper(realNode);
			nw.node  =_node;
			return nw;
		}
		 
		/**
		 * Resolves type against node's level, looked up in realNode's substitute resource, then
		 * finds or creates, for each matched property, the attribute keyed by the property's full
		 * code. REVERSE mode can match several properties, and the other modes match at most one.
		 * Example: in CODE mode, a bounded property whose attribute already exists has its value
		 * replaced, while an unbounded one gets the value appended.
		 */
		private void addStringAttribute(MdNode _node, String value, String type, ATTRIBUTE_MATCH_MODE mode) {
			
			if(_node == null)
				return;
			// find node level
			Level _level = _node.getLevel(realNode.getSubstituteResource());
			
			if (value == null || _node == null || type == null)
				return;

			List<Property> props = null;
			Property _prop = null;
			// With no level, both props and _prop stay null, so the loop below runs zero times.
			if (_level != null) {
				switch (mode) {
				case ADD_ATTRIBUTE_REVERSE_MODE:
					props = Util.getPropertyByReverseCode(_level, type);
					break;
				case ADD_ATTRIBUTE_CODE_MODE:
					_prop = Util.getPropertyByCode(_level, type);
					break;
				case ADD_ATTRIBUTE_DISPLAY_MODE:
					_prop = Util.getPropertyByDisplayName(_level, type);
					break;
				case ADD_ATTRIBUTE_XML_NAME_MODE:
					_prop = Util.getPropertyByXmlName(_level, type);
					break;
				}
			}
			// Turns a single-match result into a list of zero or one property, so one loop covers
			// all modes.
			if (props == null) {

				props = new ArrayList<Property>();
				if (_prop != null)
					props.add(_prop);
			}

			for (Property prop : props) {
				Attribute attr = _node.getAttributeByFullCode(prop.getFullCode());
				if (attr == null) {
					// If not found, create
					attr = MdFactory.eINSTANCE.createAttribute();
					attr.setDefType(prop.getFullCode());
					_node.getAttribute().add(attr);
				}
				if(prop.isUnbounded())
					attr.getValues().add(value);
				else
					attr.setValue(value);
			}
		}
	}

	/**
	 * An empty script list skips the walk. A ScriptException is logged as a warning and ends
	 * processing of the remaining nodes, while other exceptions reach the caller.
	 */
	public void reverseWithScript(List<ReverseScript> queryScript, List<MdNode> result) throws Exception {
		try{
			if(queryScript.size() > 0){
				for (MdNode node : result){
					visitMdNodeForScriptReverse(node, queryScript);
				}
			}
		} catch(ScriptException e){
			MdEditorPlugin.getPlugin().getLog().warn(Messages.ScriptEngineReverseAPI_4, e);
			e.printStackTrace();
		}
	}

	/**
	 * Pre-order: the scripts run in list order on the node before any of its children.
	 */
	private void visitMdNodeForScriptReverse(MdNode current, List<ReverseScript> queryScript) throws Exception{
		for (ReverseScript rs : queryScript){
    		if(rs.levels.contains(current.getDefType()))
    			rs.execute(current);
    	}
		// size() is read again on each pass, so children a script added to current are visited
		// too.
		for(int i = 0; i < current.getNode().size(); i++)
			visitMdNodeForScriptReverse(current.getNode().get(i), queryScript);
	}
}
