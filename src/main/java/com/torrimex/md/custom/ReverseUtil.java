/*
 * Static helpers that run a reverse-engineering step for an MdNode. retrieveMethod loads the
 * reverser class named by the node's level and binds it to the node and to the current evaluation
 * configuration name. getChildren and getMdNodeChildren build such a reverser, set the connection
 * and delegate to it. incrementalReverse and doReverse take a reverser that already exists and
 * only set its connection. incrementalReverse pairs each reversed node with the parent's existing
 * child that has the same def type and name, and gives that map to an IncrementalReverser that
 * merges by name.
 */
package com.torrimex.md.custom;

import com.drarara.xdi.designer.core.services.IEvaluationConfigurationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.exception.ReverseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleException;

public class ReverseUtil {


	/**
	 * Util.retrieveMethod instantiates a new reverser on each call, so the connection set here is
	 * not kept between calls.
	 */
	public static List<String> getChildren(String code, MdNode node,Object connection,String parentName,String filter,String... typesFilter) throws ReverseException{
		MdReverse reverse = retrieveMethod(node);
		reverse.setConnection(connection);
		return reverse.getChildren(code,parentName,filter,typesFilter);
	}


	public static List<MdNode> getMdNodeChildren(String code, MdNode node,Object connection,String parentName,String filter,String... typesFilter) throws ReverseException{
		MdReverse reverse = retrieveMethod(node);
		reverse.setConnection(connection);
		return reverse.getMdNodeChildren(code,parentName,filter,typesFilter);
	}

	public static MdReverse retrieveMethod (MdNode mdParent){
		MdReverse reverse=null;

		try {
			// An empty bundle name is handled like null, so the class is loaded with Class.forName
			// rather than from a bundle.
			if (mdParent.getLevel().getReverseBundleName()!=null && !(mdParent.getLevel().getReverseBundleName().equals(""))){
				reverse = (MdReverse) Util.retrieveMethod(mdParent.getLevel().getReverseClass(),mdParent.getLevel().getReverseBundleName());
			}
			else
			{
				reverse = (MdReverse) Util.retrieveMethod(mdParent.getLevel().getReverseClass(),null);
			}
		}
		catch (ClassNotFoundException e) {
			// Reflection and bundle failures are wrapped as unchecked IllegalStateException, so
			// callers do not have to declare them.
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (BundleException e) {
			throw new IllegalStateException(e);
		}
		reverse.setNode(mdParent);
		// The evaluation configuration that is current when the reverser is created is recorded on
		// it.
		String conf=E4InjectorHelper.getService(IEvaluationConfigurationService.class).getCurrentConfigurationName();
		reverse.setConf(conf);
		return reverse;
	}

	public static void incrementalReverse(MdNode mdParent, MdReverse reverseMethod,Object connection, Object[] elements, Map<String, Boolean> incrementalDelete, Map<String, IncrementalReverser.IReverseMatchingStrategy> reverseMode) throws ReverseException {
		reverseMethod.setConnection(connection);
		List<MdNode> toReverse = null;
		AttributeRefResolver attributeRefResolver=null;
		// With null or empty elements nothing is reversed and the parent is left unchanged.
		if (elements != null && elements.length > 0) {
			toReverse = reverseMethod.doReverse(elements);
			attributeRefResolver=reverseMethod.getAttributeRefResolver();
			Map<MdNode,MdNode> map = new HashMap<MdNode, MdNode>();
			// doReverse must return at least elements.length nodes, or get(i) throws. The existing
			// child is looked up by def type and name and is null when the node is new.
			for (int i=0;i<elements.length;i++){
				MdNode newNode = toReverse.get(i);
				MdNode currentNode=mdParent.getNodeByName(newNode.getDefType(), newNode.getName());
				map.put(newNode, currentNode);

			}
			// Nodes beyond the first elements.length results are added with no existing
			// counterpart. The containsKey check keeps the pairs found above.
			for (MdNode n:toReverse){
				if (!map.keySet().contains(n)){
					map.put(n, null);
				}
			}
			// The map is the only source of reversed nodes for the merge. The matching strategy is
			// fixed to by-name, while incrementalDelete and reverseMode are passed through
			// unchanged.
			IncrementalReverser ir= new IncrementalReverser(mdParent, map , Collections.EMPTY_LIST, true, attributeRefResolver,incrementalDelete,IncrementalReverser.DefaulteverseMatchingStrategy.ByName,reverseMode,false);
			ir.reverse();
		}
	}

	/**
	 * Unlike incrementalReverse, this returns the reversed nodes without merging them into any
	 * parent. Null or empty elements give an empty, modifiable list.
	 */
	public static List<MdNode> doReverse(MdReverse reverseMethod,Object connection, Object[] elements) throws ReverseException {
		reverseMethod.setConnection(connection);
		List<MdNode> toReverse = new ArrayList<MdNode>();

		if (elements != null && elements.length > 0) {
			toReverse = reverseMethod.doReverse(elements);
		}
		return toReverse;
	}

}
