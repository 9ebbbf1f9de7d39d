package com.torrimex.md;

import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Tpl;

import java.util.Collection;
import java.util.List;

public interface IMdNode {

	/**
	 * check for submd.file
	 * @return
	 */
	boolean isSubMetaDataChildFile();

	/**
	 * find first child by name and defType
	 * 
	 * @param name metadata name
	 * @param levelCode level short code
	 * @return first child matching.
	 */
	MdNode getNodeByName(String name, String levelCode);

	/**
	 * return node at position.
	 * @param levelCode
	 * @param position
	 * @return
	 */
	MdNode getNodeByPosition(String levelCode, int position);

	/**
	 * get all children nodes where name match
	 * 
	 * @param name
	 * @return
	 */
	List<MdNode> getNodeByCode(String name);

	/**
	 * Find attribute in configuration.
	 * @param attributeDefCode - attribute def-code
	 * @return
	 */
	Attribute getAttributeByCode(String attributeDefCode);
	
	
	/**
	 * Get attribute according to a mapping info
	 * @param mappingInfo : the mapping info identifying the attribute to get 
	 * @return the attribute if found
	 */
	Attribute getAttributeByMapInfo(final MappingInfo mappingInfo);


	/**
	 * Find child configuration configuration by short code.
	 * @param defCode
	 * @return
	 */
	Configuration findConfiguration(String defCode);

	
	/**
	 * Typed as Object, so callers cast to whatever concrete type they stored with setConnection.
	 */
	Object getConnection();
	void setConnection(Object connection);

	List<Attribute> getAttribute(String defLevel);

	/**
	 * Get the full path of this node.
	 * @param withRoot
	 * @return
	 */
	String getFullPath(boolean withRoot);

	MdNode getPreviousNode();

	MdNode getFollowingNode();

	List<Level> getChildrenLevel();

	List<Tpl> getExecutableTemplate();

	List<Tpl> getSettableTemplate();

	/**
	 * Returns the MdNodes actions of this Configuration whichs are implemeted.
	 * @return
	 */
	List<Action> getExecutableAction();

	MdNode copy(int hint);

	/**
	 * get all available levels from this configuration
	 * @return
	 */
	List<Level> getChangeToLevel();

	/**
	 * Change level to newDefType
	 * @param newDefType
	 * @throws InconsistencyException
	 */
	void setDefTypeWithTransaction(String newDefType)
			throws InconsistencyException;

	/**
	 * Force level to newLevelCode
	 */
	void forceDefTypeWithTransaction(String newLevelCode);
	
	/**
	 * Get mapping type if any
	 */
	Collection<MappingType> getMappingType();
	
	/**
	 * Checked exception: callers of setDefTypeWithTransaction must catch or declare it, while
	 * forceDefTypeWithTransaction declares none.
	 */
	public static class InconsistencyException extends Exception {
		/**
		 * Takes only a message and has no cause constructor, so when wrapping another exception
		 * attach it with initCause to keep its stack trace.
		 */
		public InconsistencyException(final String message) {
			super(message);
		}		
	}
	
}
