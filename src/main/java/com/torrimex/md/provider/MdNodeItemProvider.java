package com.torrimex.md.provider;

import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdLink;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.Util;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.tech.Level;
import com.torrimex.tech.OrderingMethod;
import com.torrimex.tech.Tpl;
import com.torrimex.tech.XpathExpression;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.DragAndDropFeedback;
import org.eclipse.emf.edit.command.InitializeCopyCommand;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

/**
 * This is the item provider adapter for a {@link com.torrimex.md.MdNode} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated NOT
 */
@SuppressWarnings("nls")
public class MdNodeItemProvider extends ConfigurationItemProvider {
    /**
     * This constructs an instance from a factory and a notifier.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public MdNodeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the children of the given object.
     *
     * @generated NOT
     */
    @Override
    public Collection<?> getChildren(Object object) {
        List c = (List) super.getChildren(object);
        for (Object child : new ArrayList<Object>(c)) {
            if (child instanceof MdNode && ((MdNode) child).getLevel() == null) {
                c.remove(child);
            }
        }
        Comparator<?> comp = Configuration.comparator;
        Collections.sort(c, (Comparator<? super Object>) comp);
        return c;
    }

    /**
     * @generated NOT
     */
    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        itemPropertyDescriptors = null;
        super.getPropertyDescriptors(object);
        // Do not add this property for elements not at the project level
        if (((EObject) object).eContainer() instanceof DocumentRoot) {
            addRefPropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    /**
     * This adds a property descriptor for the Usage feature.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    protected void addUsagePropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MdNode_usage_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_MdNode_usage_feature", "_UI_MdNode_type"),
                MdPackage.Literals.MD_NODE__USAGE, true, false, true, null, null, null));
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command createCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        return super.createCopyCommand(domain, owner, helper);
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command createInitializeCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        return new InitializeCopyCommand(domain, owner, helper) {
            /**
             * This traverses the references of the owner, handling each one in an appropriate way.
             * @generated NOT
             */
            @Override
            protected void copyReferences() {
                for (EReference reference : getReferencesToCopy()) {
                    // Don't copy non-changable references, derived references, or unset references.
                    if (!reference.isChangeable() || reference.isDerived() || !owner.eIsSet(reference)) {
                        continue;
                    }
                    // Ignore references without opposites that were not contained within this copy set.
                    EReference reverseReference = reference.getEOpposite();
                    Object value = owner.eGet(reference);
                    if (value == null) {
                        copy.eSet(reference, null);
                        continue;
                    }
                    boolean copiedTargetRequired = reverseReference != null || reference.isContainment();
                    if (reference.isMany()) {
                        @SuppressWarnings("unchecked")
                        List<EObject> valueList = (List<EObject>) value;
                        @SuppressWarnings("unchecked")
                        EList<EObject> copyList = (EList<EObject>) copy.eGet(reference);
                        if (valueList.isEmpty()) {
                            copyList.clear();
                        } else {
                            int index = 0;
                            for (EObject item : valueList) {
                                EObject target = copyHelper.getCopyTarget(item, copiedTargetRequired);
                                if (target == null) {
                                    break;
                                } else if (reverseReference != null) {
                                    int position = copyList.indexOf(target);
                                    if (position == -1) {
                                        copyList.add(index, target);
                                        ++index;
                                    } else if (index < copyList.size()) {
                                        copyList.move(index, target);
                                        ++index;
                                    }
                                } else {
                                    copyList.add(target);
                                    ++index;
                                }
                            }
                        }
                    } else {
                        EObject target = copyHelper.getCopyTarget((EObject) value, copiedTargetRequired);
                        if (target != null) {
                            copy.eSet(reference, target);
                        }
                    }
                }
            }
        };
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command createCreateCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
        return super.createCreateCopyCommand(domain, owner, helper);
    }

    /**
     * @generated NOT
     */
    @Override
    protected Command createDragAndDropCommand(EditingDomain domain, Object owner, float location, int operations,
            int operation, Collection<?> collection) {
        if (!collection.contains(owner)) {
            DndMoveCommand cmd = new DndMoveCommand();
            cmd.validate(owner, location, operations, operation, collection);
            return cmd;
        }
        return UnexecutableCommand.INSTANCE;
    }

    private class DndMoveCommand extends CompoundCommand implements DragAndDropFeedback {
        private int feedback = 0;
        private Command cmd;

        public boolean validate(Object owner, float location, int operations, int operation, Collection<?> collection) {
            CompoundCommand cc = null;
            if (owner instanceof MdNode) {
                TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(owner);
                cc = new CompoundCommand();
                Level trgLevel = ((MdNode) owner).getLevel();
                MdNode trg = (MdNode) owner;
                for (Object entry : collection) {
                    if (entry instanceof MdLink) {
                        // Add MdLink to MD node
                        MdLink lnk = (MdLink) entry;
                        feedback = FEEDBACK_SELECT;
                        cc.append(new AddCommand(domain, trg.getMetaDataLink(), lnk));
                    } else if (entry instanceof MdNode && entry != trg) {
                        MdNode dragged = (MdNode) entry;
                        // Set the correct feedback
                        if (location < 0.3) {
                            feedback = FEEDBACK_INSERT_BEFORE;
                        } else if (location > 0.7) {
                            feedback = FEEDBACK_INSERT_AFTER;
                        } else {
                            feedback = FEEDBACK_SELECT;
                        }
                        // Check that move node is allowed
                        try {
                            XpathExpression xpathExpression = Util.findXpathExpressions(dragged,
                                    "INTERNAL_MD_MOVE_ALLOWED");
                            if (xpathExpression != null && !xpathExpression.getExpression().trim().isEmpty()) {
                                boolean b = dragged.evaluateXpathExpressionBoolean(
                                        new String[] { "INTERNAL_MD_MOVE_ALLOWED" });
                                if (!b) {
                                    cc = null;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            cc = null;
                            break;
                        }
                        // Now apply the correct feedback
                        switch (feedback) {
                            case FEEDBACK_SELECT:
                                // Do not add to a parent non allowed for that level
                                if (!dragged.getLevel().getParent().contains(trgLevel.getCode())) {
                                    break;
                                }
                                // Add node to target according to the correct position
                                cc.append(new RemoveCommand(domain, dragged.eContainer(),
                                        MdPackage.eINSTANCE.getMdNode_Node(), dragged));
                                cc.append(new AddCommand(domain, trg, MdPackage.eINSTANCE.getMdNode_Node(), dragged));
                                break;
                            case FEEDBACK_INSERT_BEFORE:
                                // Do not add above a level distinct from this one
                                if (!(trg.eContainer() instanceof MdNode)) {
                                    break;
                                }
                                // Do not add above a potential parent
                                if (!dragged.getLevel().getParent()
                                        .contains(((MdNode) trg.eContainer()).getLevel().getCode())) {
                                    break;
                                }
                                // Do not add above a different parent
                                if (dragged.eContainer() != trg.eContainer()) {
                                    break;
                                }
                                if (dragged.getLevel() != trg.getLevel()
                                        && dragged.getLevel().getPosition() != null) {
                                    dragged.getLevel().getPosition().equals(trg.getLevel().getPosition());
                                }
                                // compute new position
                                OrderingMethod m = trg.getLevel().getOrderType();
                                if (m == OrderingMethod.NATURAL) {
                                    cc.append(MoveCommand.create(domain, dragged.eContainer(),
                                            MdPackage.eINSTANCE.getMdNode_Node(), dragged,
                                            moveIndex(dragged, trg, false)));
                                } else if (m == OrderingMethod.POSITION) {
                                    cc.append(new SetCommand(domain, dragged,
                                            MdPackage.eINSTANCE.getElement_Position(),
                                            trg.getPosition() == null ? BigInteger.ZERO
                                                    : BigInteger.valueOf(trg.getPosition().longValue() - 1)));
                                } else if (m == null) {
                                    // Special case for position in folders and other elements that do not have the parameter defined
                                    if (trg.getPosition() != null) {
                                        // first, build a list with each element position like in the tree
                                        List<MdNode> toReorder = new ArrayList<MdNode>();
                                        int off = 0;
                                        for (MdNode n : ((MdNode) trg.eContainer()).getNode()) {
                                            if (n.getLevel() == trg.getLevel()) {
                                                if (n.getPosition() != null) {
                                                    while (n.getPosition().longValue() + 1 >= toReorder.size()) {
                                                        toReorder.add(null);
                                                    }
                                                    if (n == dragged) {
                                                        while (trg.getPosition().longValue() >= toReorder.size()) {
                                                            toReorder.add(null);
                                                        }
                                                        toReorder.set(trg.getPosition().intValue(), dragged);
                                                    } else {
                                                        if (n.getPosition().longValue() >= trg.getPosition().longValue()) {
                                                            toReorder.set(n.getPosition().intValue() + 1, n);
                                                        } else {
                                                            toReorder.set(n.getPosition().intValue(), n);
                                                        }
                                                    }
                                                } else {
                                                    toReorder.add(off++, n);
                                                }
                                            }
                                        }
                                        int count = 1;
                                        for (MdNode n : toReorder) {
                                            if (n != null) {
                                                cc.append(new SetCommand(domain, n,
                                                        MdPackage.eINSTANCE.getElement_Position(), BigInteger.valueOf(count)));
                                                count++;
                                            }
                                        }
                                    } else {
                                        cc.append(MoveCommand.create(domain, dragged.eContainer(),
                                                MdPackage.eINSTANCE.getMdNode_Node(), dragged,
                                                moveIndex(dragged, trg, false)));
                                    }
                                }
                                break;
                            case FEEDBACK_INSERT_AFTER:
                                // Do not add below a level distinct from this one
                                if (!(trg.eContainer() instanceof MdNode)) {
                                    break;
                                }
                                // Do not add below a potential parent
                                if (!dragged.getLevel().getParent()
                                        .contains(((MdNode) trg.eContainer()).getLevel().getCode())) {
                                    break;
                                }
                                // Do not add below a different parent
                                if (dragged.eContainer() != trg.eContainer()) {
                                    break;
                                }
                                // compute new position
                                m = trg.getLevel().getOrderType();
                                if (m == OrderingMethod.NATURAL) {
                                    cc.append(MoveCommand.create(domain, dragged.eContainer(),
                                            MdPackage.eINSTANCE.getMdNode_Node(), dragged,
                                            moveIndex(dragged, trg, true)));
                                } else if (m == OrderingMethod.POSITION) {
                                    cc.append(new SetCommand(domain, dragged,
                                            MdPackage.eINSTANCE.getElement_Position(),
                                            trg.getPosition() == null ? BigInteger.ONE
                                                    : BigInteger.valueOf(trg.getPosition().longValue() + 1)));
                                } else if (m == null) {
                                    // Special case for position in folders and other elements that do not have the parameter defined
                                    if (trg.getPosition() != null) {
                                        // first, build a list with each element position like in the tree
                                        List<MdNode> toReorder = new ArrayList<MdNode>();
                                        int off = 0;
                                        for (MdNode n : ((MdNode) trg.eContainer()).getNode()) {
                                            if (n.getLevel() == trg.getLevel()) {
                                                if (n.getPosition() != null) {
                                                    while (n.getPosition().longValue() + 1 >= toReorder.size()) {
                                                        toReorder.add(null);
                                                    }
                                                    if (n == dragged) {
                                                        while (trg.getPosition().longValue() + 2 >= toReorder.size()) {
                                                            toReorder.add(null);
                                                        }
                                                        toReorder.set(trg.getPosition().intValue() + 1, dragged);
                                                    } else {
                                                        if (n.getPosition().longValue() > trg.getPosition().longValue()) {
                                                            toReorder.set(n.getPosition().intValue() + 1, n);
                                                        } else {
                                                            toReorder.set(n.getPosition().intValue(), n);
                                                        }
                                                    }
                                                } else {
                                                    toReorder.add(off++, n);
                                                }
                                            }
                                        }
                                        int count = 1;
                                        for (MdNode n : toReorder) {
                                            if (n != null) {
                                                cc.append(new SetCommand(domain, n,
                                                        MdPackage.eINSTANCE.getElement_Position(), BigInteger.valueOf(count)));
                                                count++;
                                            }
                                        }
                                    } else {
                                        cc.append(MoveCommand.create(domain, dragged.eContainer(),
                                                MdPackage.eINSTANCE.getMdNode_Node(), dragged,
                                                moveIndex(dragged, trg, true)));
                                    }
                                }
                                break;
                            default:
                        }
                    }
                }
            }
            cmd = cc;
            if (cc == null || cc.isEmpty()) {
                feedback = FEEDBACK_NONE;
                return false;
            } else {
                return true;
            }
        }

        /**
         * The index in the children of the common parent that puts the dragged node just before
         * (or after) the target once it is moved.
         */
        private int moveIndex(MdNode dragged, MdNode trg, boolean after) {
            List<MdNode> nodes = ((MdNode) dragged.eContainer()).getNode();
            int index = nodes.indexOf(trg);
            if (after && nodes.indexOf(dragged) > index) {
                index++;
            } else if (!after && nodes.indexOf(dragged) < index) {
                index--;
            }
            return index;
        }

        /**
         * Appends the computed command before preparing this compound command.
         */
        @Override
        protected boolean prepare() {
            append(cmd);
            return super.prepare();
        }

        public int getFeedback() {
            return feedback;
        }

        public int getOperation() {
            if (feedback == FEEDBACK_NONE) {
                return DROP_NONE;
            } else {
                return DROP_MOVE;
            }
        }
    }

    /**
     * This adds a property descriptor for the Ref feature.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated NOT
     */
    protected void addRefPropertyDescriptor(Object object) {
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
                .getRootAdapterFactory(), getResourceLocator(), getString("_UI_MdNode_ref_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_MdNode_ref_feature", "_UI_MdNode_type"),
                MdPackage.Literals.MD_NODE__REF, true, false, true, null, null, null));
    }

    /**
     * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
     * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
     * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        if (childrenFeatures == null) {
            super.getChildrenFeatures(object);
            Level level = ((Configuration) object).getLevel();
            if (level != null && level.isConfigurable()) {
                childrenFeatures.add(MdPackage.Literals.MD_NODE__CONFIGURATION);
            }
            childrenFeatures.add(MdPackage.Literals.MD_NODE__NODE);
            childrenFeatures.add(MdPackage.Literals.MD_NODE__TEMPLATE);
            childrenFeatures.add(MdPackage.Literals.MD_NODE__META_DATA_LINK);
        }
        return childrenFeatures;
    }

    /**
     * This returns the child feature for a given child for the parent node.
     *
     * @generated NOT
     */
    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        return super.getChildFeature(object, child);
    }

    /**
     * This returns the image for the node.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public Object getImage(Object object) {
        return super.getImage(object);
    }

    /**
     * This returns the label text for the adapted class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public String getText(Object object) {
        return super.getText(object);
    }

    /**
     * This handles model notifications by calling {@link #updateChildren} to update any cached
     * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    public void notifyChanged(Notification notification) {
        updateChildren(notification);

        switch (notification.getFeatureID(MdNode.class)) {
            case MdPackage.MD_NODE__POSITION:
                fireNotifyChanged(new ViewerNotification(notification, ((MdNode) notification.getNotifier()).eContainer(),
                        true, false));
                break;
            case MdPackage.MD_NODE__ATTRIBUTE:
                if (Notification.ADD == notification.getEventType()) {
                    getAdapterFactory().adapt(notification.getNewValue(), ITreeItemContentProvider.class);
                }
                // Re-notify the name so that labels are refreshed
                ((MdNode) notification.getNotifier()).eNotify(new ENotificationImpl(
                        (InternalEObject) notification.getNotifier(), Notification.SET,
                        MdPackage.MD_NODE__NAME, ((MdNode) notification.getNotifier()).getName(),
                        ((MdNode) notification.getNotifier()).getName()));
                break;
            case MdPackage.MD_NODE__CONFIGURATION:
            case MdPackage.MD_NODE__NODE:
            case MdPackage.MD_NODE__TEMPLATE:
            case MdPackage.MD_NODE__META_DATA_LINK:
                if (notification.getEventType() == Notification.REMOVE
                        && notification.getOldValue() instanceof MdNode) {
                    MdNode node = (MdNode) notification.getOldValue();
                    EcoreUtil.delete(node);
                }
                fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
                return;
            default:
        }
        super.notifyChanged(notification);
    }

    /**
     * This adds to the collection {@link #newChildDescriptors} descriptors for the children that can be created under
     * everything after which a new child of the given type might be inserted in order to allow creation of arbitrary
     * instances of this type as children of {@code object} (and regardless of whether it may currently contain children
     * of that type).
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);
        // Add a node descriptor for each allowed child level
        List<Level> list = ((MdNode) object).getChildrenLevel();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                newChildDescriptors.add(createChildParameter(MdPackage.Literals.MD_NODE__NODE,
                        MdFactoryHelper.createMdNode(list.get(i).getCode())));
            }
        }
        Level level = ((Configuration) object).getLevel();
        if (level != null) {
            if (level.isConfigurable()) {
                newChildDescriptors.add(createChildParameter(MdPackage.Literals.MD_NODE__CONFIGURATION,
                        MdFactory.eINSTANCE.createConfiguration()));
            }
            List<Tpl> tplList = ((MdNode) object).getSettableTemplate();
            if (tplList.size() > 0) {
                newChildDescriptors.add(createChildParameter(MdPackage.Literals.MD_NODE__TEMPLATE,
                        MdFactory.eINSTANCE.createTemplate()));
            }
            if (level.isMdLinkSupported()) {
                newChildDescriptors.add(createChildParameter(MdPackage.Literals.MD_NODE__META_DATA_LINK,
                        MdFactory.eINSTANCE.createMdLink()));
            }
        }
    }

    /**
     * Return a qualified label for configuration and node children, the default label otherwise.
     *
     * @generated NOT
     */
    @Override
    public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
        Object childFeature = feature;
        Object childObject = child;

        boolean qualify = childFeature == MdPackage.Literals.MD_NODE__CONFIGURATION
                || childFeature == MdPackage.Literals.MD_NODE__NODE;

        if (qualify) {
            return getString("_UI_CreateChild_text2", new Object[] { getTypeText(childObject),
                    getFeatureText(childFeature), getTypeText(owner) });
        }
        return super.getCreateChildText(owner, feature, child, selection);
    }
}
