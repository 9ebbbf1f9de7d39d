/*
 * Merges reversed nodes into the current model by building one compound command and running it on
 * the command stack of the model's editing domain. reverse() has MdMatchingVisitor pair nodes,
 * using the default strategy or the one set for each level def type. It then appends deletions,
 * additions grouped by parent and attribute updates for each matched pair. Last comes one
 * recording command that asks the AttributeRefResolver for final references and values. The add
 * and update builders fill the shared attributeToResolve map, so the resolution command must be
 * built after them. Failures recorded in errorHandler during execution are rethrown as
 * ReverseException.
 */
package com.torrimex.md.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.exception.ReverseException;
import com.torrimex.md.custom.reverse.AttributeMatchingVisitor;
import com.torrimex.md.custom.reverse.AttributeUpdateCommandFactory;
import com.torrimex.md.custom.reverse.MdMatchingVisitor;
import com.torrimex.md.util.MdAttributeNativeEvaluator;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.MdNodeInitializer;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.ExceptionHandler;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalCommandStack;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * This class merges reversed nodes into a current model: matching nodes are updated (attributes and optionally name),
 * new nodes are added and unmatched nodes may be deleted depending on their level def type.
 *
 * Constructor parameters:
 * rootMd: the model in which we are looking for changing some nodes.
 * reversedNodes: the reversed nodes to merge into the model.
 * excludeAttributeToUpdate: a list of attribute def types we don't want to modify.
 * updateName: define if the name of the node should also be updated.
 * attributeRefResolver: a callback used to resolve reference values of the model push.
 * incrementalDelete: Map def type-&gt;boolean to define if an object not found in the reversed nodes should be
 * deleted from the model (by default nothing is deleted).
 * defaultReverseMode: the default element matching strategy.
 * reverseMode: the element matching strategy per level def type.
 * deleteOldAttributes: define if attributes no longer present should be removed.
 */
public class IncrementalReverser {
	/**
	 * Built-in matching strategies; each constant wraps a NodeMatcher that decides whether two
	 * nodes are the same element.
	 */
	public enum DefaulteverseMatchingStrategy implements IReverseMatchingStrategy {
		ByPosition(new NodeMatcher() {

			@Override
			public boolean match(MdNode n1, MdNode n2) {

				// Two missing positions count as a match; positions 3 and 3 match, 3 and null do
				// not.
				if (n1.getPosition() == null && n2.getPosition() == null) {
					return true;
				}

				if (n1.getPosition() != null && n2.getPosition() != null) {
					if (n2.getPosition().equals(n1.getPosition())) {
						return true;
					}
				}
				return false;
			}
		}), ByName(new NodeMatcher() {

			@Override
			public boolean match(MdNode n1, MdNode n2) {
				// Equal non-null names match; when both names are null or empty, it falls back to
				// the ByPosition rule, so "" and null with no positions match.
				boolean sameName = n1.getName() != null && n2.getName() != null && n1.getName().equals(n2.getName());
				boolean nullName = (n1.getName() == null || n1.getName().isEmpty())
						&& (n2.getName() == null || n2.getName().isEmpty());
				boolean samePosition = (n1.getPosition() == null && n2.getPosition() == null);
				samePosition |= (n1.getPosition() != null && n2.getPosition() != null
						&& n2.getPosition().equals(n1.getPosition()));
				if (sameName || (nullName && samePosition)) {
					return true;
				}
				return false;
			}
		}), ByAttribute(new NodeMatcher() {

			@Override
			public boolean match(MdNode n1, MdNode n2) {
				// The attribute short code is read from the level hint of n1 only; a null value on
				// either side never matches.
				String attributeCode = n1.getLevel().getHint().get(ATTRIBUTE_CODE_KEY);

				String attributeValue1 = n1.getAttributeValueByShortCode(attributeCode);
				String attributeValue2 = n2.getAttributeValueByShortCode(attributeCode);

				if (attributeValue1 != null && attributeValue2 != null && attributeValue1.equals(attributeValue2)) {
					return true;
				}
				return false;
			}
		}), ByNaturalOrder(new NodeMatcher() {

			@Override
			public boolean match(MdNode n1, MdNode n2) {

				// Both nodes need an MdNode substitute container; a node missing from its
				// container's children gets -1, and two such nodes match.
				int firstIndex = ((MdNode) n1.getSubstituteContainer()).getNode().indexOf(n1);
				int secondIndex = ((MdNode) n2.getSubstituteContainer()).getNode().indexOf(n2);

				if (firstIndex == secondIndex) {
					return true;
				}

				return false;
			}
		}), ByOrderAmongstSiblingWithSameLevel(new NodeMatcher() {

			// Index among siblings of the same def type, taken from the real container if there is
			// one, else the substitute container; for children [A(table), B(view), C(table)], C
			// gets 1.
			private int getIndexFromContainer(MdNode node) {
				List<MdNode> l1 = new ArrayList<>();
				MdNode parent = null;
				if (node.eContainer() != null) {
					parent = (MdNode) node.eContainer();
				} else {
					parent = (MdNode) node.getSubstituteContainer();
				}
				for (MdNode n : parent.getNode()) {
					if (n.getDefType().equals(node.getDefType())) {
						l1.add(n);
					}
				}
				return l1.indexOf(node);
			}

			@Override
			public boolean match(MdNode n1, MdNode n2) {

				// Different def types never match, whatever their indexes.
				if (!n1.getDefType().equals(n2.getDefType())) {
					return false;
				}

				int firstIndex = getIndexFromContainer(n1);
				int secondIndex = getIndexFromContainer(n2);
				if (firstIndex == secondIndex) {
					return true;
				}

				return false;
			}
		});

		// level hint key giving the attribute short code used by ByAttribute
		static String ATTRIBUTE_CODE_KEY = "com.torrimex.md.custom.IncrementalReverser.ReverseMode.attribute";

		/**
		 * Set once by the constructor and returned by getMatcher.
		 */
		NodeMatcher matcher;

		private DefaulteverseMatchingStrategy(NodeMatcher matcher) {
			this.matcher = matcher;
		}

		@Override
		public NodeMatcher getMatcher() {
			return this.matcher;
		}

	}

	public interface IReverseMatchingStrategy {
		public NodeMatcher getMatcher();
	}

	public interface NodeMatcher {
		public boolean match(MdNode n1, MdNode n2);
	}

	/**
	 * Reversed nodes handed unchanged to MdMatchingVisitor.accept.
	 */
	Map<MdNode, MdNode> replacement;

	/**
	 * Errors from command execution and attribute evaluation are printed as stack traces; command
	 * execution errors are also kept so that reverse() can report them.
	 */
	public class ReverserExceptionHandler implements ExceptionHandler, MdAttributeNativeEvaluator.IExceptionHandler {

		/**
		 * Reset before the compound command runs and checked after it; only
		 * handleException(Exception) sets it.
		 */
		Throwable failure;

		@Override
		public void handleException(Throwable t) {
			t.printStackTrace();
		}

		public void handleException(Exception e) {
			failure = e;
			e.printStackTrace();
		}
	}

	/**
	 * Stays empty when the constructor gets null, so every lookup yields null and nothing is
	 * deleted.
	 */
	Map<String, Boolean> incrementalDeleteLvlDefType = Collections.EMPTY_MAP;

	Map<String, IReverseMatchingStrategy> reverseModePerLvlDefType;

	IReverseMatchingStrategy defaultReverseMode;

	/**
	 * Attribute def types left untouched by updates and deletions; null excludes none.
	 */
	List<String> excludeAttributeToUpdate;

	boolean updateName;

	AttributeRefResolver attributeRefResolver;

	boolean deleteOldAttributes = false;

	private EObject rootCurrentModel;

	/**
	 * Shared by the command stack and AttributeUpdateCommandFactory, so failures from both paths
	 * end up in the same place.
	 */
	ReverserExceptionHandler errorHandler = new ReverserExceptionHandler();

	/**
	 * Attribute to the node that owns it in the model. It is filled while commands are built and
	 * read when the resolution command runs; a second put for the same attribute replaces its
	 * node.
	 */
	Map<Attribute, MdNode> attributeToResolve = new HashMap<>();

	/**
	 * Only incrementalDelete gets a null fallback; the other arguments are stored as given.
	 */
	public IncrementalReverser(EObject rootMd, Map<MdNode, MdNode> reversedNodes,
			List<String> excludeAttributeToUpdate, boolean updateName, AttributeRefResolver attributeRefResolver,
			Map<String, Boolean> incrementalDelete, IReverseMatchingStrategy defaultReverseMode,
			Map<String, IReverseMatchingStrategy> reverseMode, boolean deleteOldAttributes) {
		this.attributeRefResolver = attributeRefResolver;
		this.excludeAttributeToUpdate = excludeAttributeToUpdate;
		this.updateName = updateName;
		this.replacement = reversedNodes;
		if (incrementalDelete != null) {
			this.incrementalDeleteLvlDefType = incrementalDelete;
		}
		this.deleteOldAttributes = deleteOldAttributes;
		this.rootCurrentModel = rootMd;
		this.defaultReverseMode = defaultReverseMode;
		this.reverseModePerLvlDefType = reverseMode;
	}

	/**
	 * Recursively drops each added node's link to the reversed tree, for descendants too, once
	 * they live in the model; it iterates over a copy of the list.
	 */
	private void cleanReversedObject(List<MdNode> result) {
		if (result.size() > 0) {
			for (MdNode node : new ArrayList<>(result)) {
				node.setSubstituteContainer(null); // remove link to the reversed container
				cleanReversedObject(node.getNode());
			}
		}
	}

	public void reverse() throws ReverseException {
		MdMatchingVisitor visitor = new MdMatchingVisitor(this.defaultReverseMode, this.reverseModePerLvlDefType);
		try {
			visitor.accept(replacement);
			CompoundCommand cc = new CompoundCommand("Incremental Reverse");
			EditingDomain editingDomain = TransactionUtil.getEditingDomain(rootCurrentModel);
			// Only nodes whose def type maps to Boolean.TRUE are deleted; a missing or false entry
			// keeps the node.
			Collection<MdNode> toDelete = visitor.getNodesToDelete().stream()
					.filter(n -> this.incrementalDeleteLvlDefType.get(n.getDefType()) == Boolean.TRUE)
					.collect(Collectors.toList());
			if (!toDelete.isEmpty()) {
				cc.append(new DeleteCommand(editingDomain, toDelete));
			}
			Map<MdNode, Collection<MdNode>> toAdd = visitor.getNodesToAddByParent();
			// One add command for each parent, covering all of its new children.
			for (MdNode k : toAdd.keySet()) {
				cc.append(createAddCommand(editingDomain, k, toAdd.get(k)));
			}
			Map<MdNode, MdNode> toUpdate = visitor.getNodesToUpdate();
			// Each key is passed as the new node and its value as the current node being updated.
			toUpdate.keySet().forEach(k -> {

				cc.append(createUpdateCommand(toUpdate.get(k), k, editingDomain));

			});
			// Must follow the add and update commands, which fill attributeToResolve while they
			// are created.
			Command cmd = createAttributeResolutionCommand(editingDomain);
			if (cmd != null) {
				cc.append(cmd);
			}
			((TransactionalCommandStack) editingDomain.getCommandStack()).setExceptionHandler(errorHandler);
			errorHandler.failure = null;
			editingDomain.getCommandStack().execute(cc);
			// The recorded failure is rethrown and then wrapped in ReverseException by the catch
			// below.
			if (errorHandler.failure != null) {
				throw new IllegalStateException(errorHandler.failure);
			}
			// Runs only after successful execution, on every added node taken from all parents.
			cleanReversedObject(toAdd.values().stream().flatMap(l -> l.stream()).collect(Collectors.toList()));
		} catch (Exception ex) {
			throw new ReverseException(ex);
		}
	}

	/**
	 * Collects reference attributes, and those with a non-empty reverse update XPath query, across
	 * the node and all its descendants. It does nothing without a resolver.
	 */
	private void searchRefAttributes(MdNode newNode) {
		if (this.attributeRefResolver != null) {
			for (Attribute attr : newNode.getAttribute()) {
				if (attr.getTechProperty() != null) {
					if (attr.getTechProperty().getType().equals(PropertyType.REFERENCE)) {
						this.attributeToResolve.put(attr, newNode);
					} else if (attr.getTechProperty().getReverseUpdateXpathQuery() != null
							&& !attr.getTechProperty().getReverseUpdateXpathQuery().isEmpty()) {
						this.attributeToResolve.put(attr, newNode);
					}
				}
			}
			for (MdNode child : newNode.getNode()) {
				searchRefAttributes(child);
			}
		}

	}

	private Command createAddCommand(EditingDomain domain, MdNode owner, Collection<MdNode> newNodes) {
		CompoundCommand cc = new CompoundCommand();
		// All new nodes are added in one command before each one is initialized against the root
		// configuration.
		cc.append(new AddCommand(domain, owner, MdPackage.eINSTANCE.getMdNode_Node(), newNodes));
		for (MdNode n : newNodes) {
			Configuration rootModel = null;
			// The root configuration is the root itself when it is an MdNode, the DocumentRoot's
			// node otherwise; any other root gives null.
			if (rootCurrentModel instanceof MdNode) {
				rootModel = (MdNode) rootCurrentModel;
			} else if (rootCurrentModel instanceof DocumentRoot) {
				rootModel = ((DocumentRoot) rootCurrentModel).getNode();
			}
			Command cmd = MdNodeInitializer.initializeCommand(domain, n, rootModel);
			if (cmd != null) {
				cc.append(cmd);
			}
			// Attributes are queued while the command is built, before anything runs.
			searchRefAttributes(n);
		}
		if (cc.isEmpty()) {
			return IdentityCommand.INSTANCE;
		}
		return cc;
	}

	private Command createUpdateCommand(MdNode current, MdNode newNode, EditingDomain domain) {
		CompoundCommand cc = new CompoundCommand();
		AttributeMatchingVisitor visitor = new AttributeMatchingVisitor();
		// Compares the new node's attributes with the current node's to sort them into delete,
		// update and create groups.
		visitor.accept(newNode, current);
		if (deleteOldAttributes) {
			// The same def type exclusion applies to removals as to updates.
			Collection<Attribute> toDelete = visitor.getToDelete().stream().filter(a -> {
				return this.excludeAttributeToUpdate == null || !this.excludeAttributeToUpdate.contains(a.getDefType());
			}).collect(Collectors.toList());
			if (!toDelete.isEmpty()) {
				cc.append(new RemoveCommand(domain, current, MdPackage.eINSTANCE.getConfiguration_Attribute(), toDelete));
			}
		}
		Map<Attribute, Attribute> toUpdate = visitor.getToUpdate();
		Set<Attribute> keys = toUpdate.keySet().stream()
				.filter(a -> this.excludeAttributeToUpdate == null
						|| !this.excludeAttributeToUpdate.contains(a.getDefType()))
				.collect(Collectors.toSet());
		if (updateName) {
			// The name is set whenever updateName is true, even if it is unchanged.
			cc.append(new SetCommand(domain, current, MdPackage.eINSTANCE.getElement_Name(), newNode.getName()));
		}
		for (Attribute a : keys) {
			Attribute newAtt = toUpdate.get(a);
			AttributeUpdateCommandFactory.UpdateAttributeResult res = AttributeUpdateCommandFactory.INSTANCE
					.updateAttribute(domain, a, newAtt, updateName, this.errorHandler);
			Command cmd = res.getCommand();
			if (cmd != null) {
				cc.append(cmd);
			}
			// Attributes the factory leaves for later are resolved against the current node.
			res.getToResolve().forEach(c -> this.attributeToResolve.put(c, current));
		}
		List<Attribute> attributesToAdd = new ArrayList<>();
		for (Attribute att : visitor.getToCreate()) {
			// A fresh attribute of the same def type receives value, ref, refs, values and value
			// entries, so att stays where it is; clearing first means the lists hold only att's
			// entries.
			Attribute newAttr = MdFactoryHelper.createAttribute(att.getDefType());
			newAttr.setValue(att.getValue());
			newAttr.setRef(att.getRef());
			newAttr.getRefs().clear();
			newAttr.getValues().clear();
			newAttr.getValueEntry().clear();
			newAttr.getValueEntry().putAll(att.getValueEntry());
			newAttr.getRefs().addAll(att.getRefs());
			newAttr.getValues().addAll(att.getValues());
			attributesToAdd.add(newAttr);
			// Only attributes that carry a single ref or a non-empty refs list are queued for
			// resolution.
			if (att.getRef() != null || !att.getRefs().isEmpty()) {
				this.attributeToResolve.put(newAttr, current);
			}
		}
		if (!attributesToAdd.isEmpty()) {
			cc.append(
					new AddCommand(domain, current, MdPackage.eINSTANCE.getConfiguration_Attribute(), attributesToAdd));
		}
		// An identity command stands in when there is nothing to remove, set or add.
		if (cc.isEmpty()) {
			return IdentityCommand.INSTANCE;
		}
		return cc;
	}

	/**
	 * Compute the command resolving the collected attributes; return null if there is nothing to resolve
	 *
	 * @return a RecordingCommand resolving the values and references of the collected attributes.
	 *
	 */
	private Command createAttributeResolutionCommand(EditingDomain editingDomain) {
		if (this.attributeRefResolver != null && !attributeToResolve.isEmpty()) {
			RecordingCommand rc = new RecordingCommand((TransactionalEditingDomain) editingDomain) {

				@Override
				protected void doExecute() {
					// Runs inside the transaction when the compound command executes, after every
					// add and update.
					for (Attribute a : attributeToResolve.keySet()) {
						List<Object> list = null;
						try {
							// A resolver exception is printed and leaves list null, so that
							// attribute keeps its values.
							list = attributeRefResolver.resolve(attributeToResolve.get(a), a);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (list != null) {
							final Property property = a.getTechProperty();
							if (property.getType().equals(PropertyType.REFERENCE)) {
								// An unbounded reference replaces all refs; a bounded one takes
								// the first element, and an empty list sets null.
								if (property.isUnbounded()) {
									a.getRefs().clear();
									a.getRefs().addAll((List) list);
								} else {
									MdNode ref = (MdNode) (list.size() == 0 ? null : list.get(0));
									// Set only when it differs, which avoids a change that alters
									// nothing.
									if (a.getRef() != ref) {
										a.setRef(ref);
									}
								}
							} else {
								if (property.isUnbounded()) {
									a.getValues().clear();
									// Each resolved object is stored through toString.
									for (Object str : list) {
										a.getValues().add(str.toString());
									}
								} else {
									String value = (String) (list.size() == 0 ? null : list.get(0));
									// The value is written unless both sides are non-null and
									// equal: "a" to "a" is skipped, null to null is still written.
									if (a.getValue() == null || value == null || !a.getValue().equals(value)) {
										a.setValue(value);
									}
								}
							}
						}
					}
				}
			};
			return rc;
		}
		return null;
	}
}
