/*
 * Answers queries on one wrapped MdNode and edits it through its EMF editing domain. Lookups scan
 * the node's children, attributes and configurations by defType, name or position. getAttribute
 * lays a named configuration's attributes over the node's own, and for sub-metadata child files
 * also falls back to the referenced parent's list. Level, template and action lists come from the
 * node's substitute resource, cast to StbMdResourceImpl, and are empty when there is none. The
 * defType setters build one CompoundCommand, so the rename, the attribute renames and the level
 * reset run as a single step on the command stack.
 */
package com.torrimex.md.impl.custom;

import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.IMdNode;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.Version;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Action;
import com.torrimex.tech.Level;
import com.torrimex.tech.MappingInfo;
import com.torrimex.tech.MappingType;
import com.torrimex.tech.Property;
import com.torrimex.tech.Tpl;
import com.torrimex.tech.XpathExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.osgi.service.log.LogService;

public class MdNodeHelper implements IMdNode {

	/**
	 * The node that every method reads or edits; only the constructor sets it.
	 */
	private MdNode mdNode;
	/**
	 * A value held for callers; within this class only the getter and setter touch it.
	 */
	protected Object connection;
	
	
	MdNodeHelper(MdNode mdNode) {
		super();
		this.mdNode = mdNode;
	}


	@Override
	public boolean isSubMetaDataChildFile() {
		// Only root nodes can be sub-metadata child files. V100 roots answer from their stored
		// flag. Later versions need a set ref to an MdNode of the same defType, and a level that
		// is not a file but allows sub-metadata files.
		if(mdNode instanceof MdRootNode){
			MdRootNode rn = (MdRootNode)mdNode;
			if(rn.getInternalVersion() == Version.V100)
				return rn.isSubMd();
			if(rn.eIsSet(MdPackage.eINSTANCE.getMdNode_Ref())){
				EObject parent = rn.getRef();
				if(parent !=null && parent instanceof MdNode && mdNode.getLevel() != null && !mdNode.getLevel().isIsFile() && ((MdNode)parent).getDefType().equals(mdNode.getDefType()) && mdNode.getLevel().isSubMetaDataFileCapability())
					return true;
			}
		}
		return false;
	}
	
	@Override
	public MdNode getNodeByName(String defType, String name) {
		for (int i = 0; i < mdNode.getNode().size(); i++) {
			// A null name matches only unnamed children, so an unnamed child is found by its
			// defType alone.
			if(name!=null){
				if(mdNode.getNode().get(i).getName() !=null && mdNode.getNode().get(i).getDefType() !=null && mdNode.getNode().get(i).getName().equals(name) && mdNode.getNode().get(i).getDefType().equals(defType)) {
					return mdNode.getNode().get(i);
				}
			}
			else {
				if(mdNode.getNode().get(i).getName() ==null && mdNode.getNode().get(i).getDefType() !=null && mdNode.getNode().get(i).getDefType().equals(defType)) {
					return mdNode.getNode().get(i);
				}
			}
		}
		return null;
	}

	@Override
	public MdNode getNodeByPosition(String defType, int position) {
		for (int i = 0; i < mdNode.getNode().size(); i++) {
			// Children without a position never match, even when the requested position is 0.
			if(mdNode.getNode().get(i).getDefType() !=null && mdNode.getNode().get(i).getDefType().equals(defType) && mdNode.getNode().get(i).getPosition() !=null && mdNode.getNode().get(i).getPosition().intValue() == position){
				return mdNode.getNode().get(i);
			}
		}
		return null;
	}

	@Override
	public List<MdNode> getNodeByCode(String code) {
		// code is compared with each child's defType. The result keeps child order and is an empty
		// list, not null, when nothing matches.
		List<MdNode> result = new ArrayList<MdNode>();
		for (int i = 0; i < mdNode.getNode().size(); i++) {
			if(mdNode.getNode().get(i).getDefType() !=null && mdNode.getNode().get(i).getDefType().equals(code)){
				result.add(mdNode.getNode().get(i));
			}
		}
		return result;
	}

	@Override
	public Attribute getAttributeByCode(String code) {
		for(Attribute attr : mdNode.getAttribute()) {
			if(attr.getDefType() != null && attr.getDefType().equals(code)) {
				return attr;
			}
		}
		return null;
	}
	
	@Override
	public Attribute getAttributeByMapInfo(MappingInfo mapInfo) {
		Level l = mdNode.getLevel();
		if(l!=null){
			for(Attribute attr : mdNode.getAttribute()) {
				// The level maps each attribute's defType to its Property, and the first attribute
				// whose property lists mapInfo is returned. Without a level the result is null.
				Property prop = l.getAttributeByCode(attr.getDefType());
				if(prop!=null && prop.getMappingInfo().contains(mapInfo))
					return attr;
			}
		}
		return null;
	}

	
	@Override
	public Configuration findConfiguration(String conf) {
		// Null or "Default" stands for the node itself, which is returned as its own
		// configuration. An unknown name gives null.
		if(conf!=null && !conf.equals("Default")){ //$NON-NLS-1$
			for(Configuration obj : mdNode.getConfiguration()){
				if(obj.getName() != null && obj.getName().equals(conf))
					return obj;
			}
		}
		else
		  return mdNode;
		return null;
	}

	@Override
	public Object getConnection() {
		return connection;
	}


	@Override
	public void setConnection(Object connection) {
		this.connection = connection;
	}


	@Override
	public List<Attribute> getAttribute(String configuration) {
		List<Attribute> attrs = mdNode.getAttribute();
		if(configuration!=null && !configuration.equals("Default")){ //$NON-NLS-1$
			Configuration conf;
			// When the node is itself a Configuration, its own attributes are the overlay;
			// otherwise the named configuration is looked up.
			if(mdNode.eClass() == MdPackage.eINSTANCE.getConfiguration())
				conf = (Configuration) mdNode;
			else
				conf = mdNode.findConfiguration(configuration);
			if(conf != null){
				// Configuration attributes come first, and a node attribute is appended only when
				// no configuration attribute shares its defType. For example, node {A, B} with
				// configuration {B'} gives [B', A].
				List<Attribute> list = new ArrayList<Attribute>(conf.getAttribute());
				for(Attribute attr : attrs) {
					boolean found = false;
					for(Attribute attr2 : conf.getAttribute()) {
						if(attr2.getDefType().equals(attr.getDefType()))
							found = true;
					}
					if(!found)
						list.add(attr);
				}
				attrs = list;
			}
		}
		if(isSubMetaDataChildFile()){
			// if value are not set on the node and its parent, return the attribute of configuration/parent
			Set<String> set = new HashSet<String>();
			List<Attribute> list = new ArrayList<Attribute>();
			// The referenced parent's list is fetched with the same configuration name.
			List<Attribute> attrs2 = ((MdNode)mdNode.getRef()).getAttribute(configuration);
			for(Attribute attr : attrs) {
				Property prop = attr.getTechProperty();
				if(prop!=null && attr.hasValue(prop)){
					list.add(attr);
					set.add(attr.getDefType());
				}
			}
			// Parent attributes fill each defType that has no value here. For example, local A
			// with a value and B without one, against parent A and B, gives [local A, parent B].
			for(Attribute attr : attrs2) {
				if(!set.contains(attr.getDefType()))
					list.add(attr);
			}
			return list;
		}
		return attrs;
	}


	@Override
	public String getFullPath(boolean xmlName){
		try{
			// Without a level no path can be built, so the result is null.
			if(mdNode.getLevel() == null){
				return null;
			}
			String name = ""; //$NON-NLS-1$
			if(xmlName)
				name = mdNode.getLevel().getXmlName()+":"; //$NON-NLS-1$
			// Each segment is the node's name, or for levels without names its index among the
			// container's children. When xmlName is true the segment is prefixed by the level's
			// xml name and a colon. Segments of substitute containers are joined with "/", as in
			// "root/2".
			if(mdNode.getLevel().isHasName()){
				name = name+mdNode.getName();
			}
			else if(mdNode.eContainer() instanceof MdNode){
				// no name so we add the index
				name = name+Integer.toString(((MdNode)mdNode.eContainer()).getNode().indexOf(mdNode));
			}
			if(mdNode.getSubstituteContainer() instanceof MdNode)
				name = ((MdNode)mdNode.getSubstituteContainer()).getFullPath(xmlName)+"/"+name; //$NON-NLS-1$
			return name;
		}
		catch(Exception ex){
			// Logging and returning null happen only when xmlName is set and the level is null at
			// this point; any other failure is rethrown unchecked.
			if(xmlName && mdNode.getLevel() == null){
				E4InjectorHelper.getService(LogService.class).getLogger("com.zenriza.md.ui").error(String.format(Messages.MdNodeHelper_0,mdNode.getId(),mdNode.eResource()),ex);
				return null;
			}
			throw new RuntimeException(ex.getMessage(),ex);
		}
	}

	@Override
	public MdNode getPreviousNode(){
		// The container must be an MdNode. Siblings of the same defType are sorted with
		// MdNode.comparator, and the one just before this node is returned, or null when this node
		// is first.
		List list = ((MdNode) mdNode.eContainer()).getNodeByCode(mdNode.getDefType());
		Collections.sort(list, MdNode.comparator);
		boolean found = false;
		Object previous = null;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if(child.equals(mdNode))
				return (MdNode) previous;
			previous = child;
		}
		return null;
	}

	@Override
	public MdNode getFollowingNode(){
		// Returns the sibling right after this node in the same sorted order, or null when it is
		// last.
		List list = ((MdNode) mdNode.eContainer()).getNodeByCode(mdNode.getDefType());
		Collections.sort(list, MdNode.comparator);
		boolean found = false;
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Object child = iterator.next();
			if(child.equals(mdNode))
				found = true;
			else if(found)
				return (MdNode) child;
		}
		return null;
	}
	
	@Override
	public List<Level> getChildrenLevel() {
		// The substitute resource must be a StbMdResourceImpl. Without one, the shared immutable
		// empty list is returned.
		Resource r = mdNode.getSubstituteResource(); //force to use substitudeContainer
		if(r!=null){
			return ((StbMdResourceImpl)r).getChildrenLevel(mdNode);
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public List<Tpl> getExecutableTemplate() {
		// Same lookup pattern as getChildrenLevel, here for executable templates.
		StbMdResourceImpl r = (StbMdResourceImpl) mdNode.getSubstituteResource(); //force to use substitudeContainer
		if(r!=null){
			return r.getChildrenExecutableTemplate(mdNode);
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public List<Tpl> getSettableTemplate() {
		StbMdResourceImpl r = (StbMdResourceImpl) mdNode.getSubstituteResource(); //force to use substitudeContainer
		if(r!=null){
			return r.getChildrenSettableTemplate(mdNode);
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public List<Action> getExecutableAction(){
		StbMdResourceImpl r = (StbMdResourceImpl) mdNode.getSubstituteResource(); //force to use substitudeContainer
		if(r!=null){
			return r.getChildrenAction(mdNode);
		}
		return Collections.EMPTY_LIST;
	}
	
	@Override
	public MdNode copy(int mode){
		// Builds a detached node of the same defType with the same name, position and attribute
		// copies. Child nodes and configurations are not copied, and mode is not read.
		MdNode result = MdFactoryHelper.createMdNode(mdNode.getDefType());
		result.setName(mdNode.getName());
		result.setPosition(mdNode.getPosition());
		for (Attribute attr : mdNode.getAttribute()) {
			Attribute newAttr = MdFactoryHelper.createAttribute(attr.getDefType());
			newAttr.setValue(attr.getValue());
			newAttr.setRef(attr.getRef());
			// remove content 
			newAttr.getRefs().clear();
			newAttr.getValues().clear();
			newAttr.getValueEntry().clear();
			// add original content
			newAttr.getValueEntry().putAll(attr.getValueEntry());
			newAttr.getRefs().addAll(attr.getRefs());
			newAttr.getValues().addAll(attr.getValues());
			result.getAttribute().add(newAttr);
		}
		return result;
	}

	@Override
	public List<Level> getChangeToLevel() {
		Resource r = mdNode.getSubstituteResource(); //force to use substitude Container
		if(r!=null){
			List<Level> levels = new ArrayList<Level>();
			Level lvl = mdNode.getLevel();
			// Each level name in changeTo is resolved through the resource, and names with no
			// matching level are dropped. With a resource but no level, the result is an empty
			// list that can be changed.
			if(lvl!=null){
				for(String levelName : lvl.getChangeTo()){
					Level level = ((StbMdResourceImpl)r).getLevel(levelName);
					if(level!=null)
						levels.add(level);
				}
			}
			return levels;
		}
		return Collections.EMPTY_LIST;
	}

	@Override
	public void setDefTypeWithTransaction(String code) throws InconsistencyException{
		// The level must be set. Attribute defTypes starting with precCode swap their leading precCode.length()
		// characters for the new code: precCode "A", attribute "A_X", code "B" gives "B_X".
		String precCode = mdNode.getLevel().getCode();
		final TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(mdNode);
		final CompoundCommand cc = new CompoundCommand();
		cc.append(new SetCommand(ted,mdNode,MdPackage.eINSTANCE.getElement_DefType(),code));
		for (Attribute attr : mdNode.getAttribute()) { // change defType of attribute
			// indexOf == 0 means the defType starts with precCode; other attributes keep their
			// defType.
			int i = attr.getDefType().indexOf(precCode);
			if(i==0){
				final String newDefType = code+attr.getDefType().substring(precCode.length());
				cc.append(new SetCommand(ted,attr,MdPackage.eINSTANCE.getElement_DefType(),newDefType));
			}
		}
		// Appended last, so the level is cleared after the defType change within the same command.
		cc.append(new UnsetLevelCmd());
		// The check runs before execute, so a child whose level does not list code as a parent
		// throws and leaves the model unchanged.
		for(MdNode childNode : mdNode.getNode()) // check if node can be a child of modified node
			if(!childNode.getLevel().getParent().contains(code))
				throw new InconsistencyException(String.format(Messages.MdNodeHelper_1, code));
		ted.getCommandStack().execute(cc);
	}

	@Override
	public void forceDefTypeWithTransaction(String code){
		String precCode = mdNode.getLevel().getCode();
		final TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(mdNode);
		final CompoundCommand cc = new CompoundCommand();
		// Children whose level does not list code as a parent are removed within the same compound
		// command instead of causing an exception.
		for(MdNode childNode : mdNode.getNode()) // remove node if can't be a child of modified node
			if(!childNode.getLevel().getParent().contains(code))
				cc.append(new RemoveCommand(ted, mdNode.getNode(), childNode));
		cc.append(new SetCommand(ted,mdNode,MdPackage.eINSTANCE.getElement_DefType(),code));
		for (Attribute attr : mdNode.getAttribute()) { // change defType of attribute
			int i = attr.getDefType().indexOf(precCode);
			if(i==0){
				final String newDefType = code+attr.getDefType().substring(precCode.length());
				cc.append(new SetCommand(ted,attr,MdPackage.eINSTANCE.getElement_DefType(),newDefType));
			}
		}
		cc.append(new UnsetLevelCmd());
		ted.getCommandStack().execute(cc);
	}

	/**
	 * Each of execute, undo and redo calls unsetLevel, so the level is unset again after any of
	 * them.
	 */
	private class UnsetLevelCmd extends AbstractCommand{

		@Override
		public void undo() {
			mdNode.unsetLevel();
		}
		@Override
		public void execute() {
			mdNode.unsetLevel();
		}

		@Override
		public void redo() {
			mdNode.unsetLevel();
		}

		@Override
		public boolean canExecute() {
			return true;
		}
		
	}


	@Override
	public Collection<MappingType> getMappingType() {
		List<MappingType> res = null;
		Level l = mdNode.getLevel();
		if(l!=null){
			// When this expression exists, its result overrides the level's mapping types. A
			// comma-separated value such as " xml, db " becomes the names "XML" and "DB" after
			// trimming and upper-casing, and parts that fail to resolve are skipped. An empty
			// result gives an empty list.
			XpathExpression expr = l.findXPathExpression("INTERNAL_MAPPING_TYPE"); //$NON-NLS-1$
			if(expr !=null){
				try {
					String values = mdNode.evaluateXpathExpressionCached("INTERNAL_MAPPING_TYPE", ""); //$NON-NLS-1$ //$NON-NLS-2$
					if(values !=null){
						res = new ArrayList<MappingType>();
						if(!values.isEmpty()){
							for(String part : values.split(",")){ //$NON-NLS-1$
								try{
									res.add(MappingType.getByName(part.trim().toUpperCase()));
								}
								catch(Exception ex){
									ex.printStackTrace();
								}
							}
						}
						return res;
					}
				} catch (XPathExpressionException e) {
					e.printStackTrace();
				}
			}
			// Reached when there is no expression, when its value is null, or when evaluation
			// fails.
			return l.getMappingType();
		}
		// Without a level the result is null, not an empty collection.
		return null;
	}

}
