/*
 * A custom SWT tree whose columns are described by ColumnInfo objects kept by id; refreshColumns
 * rebuilds the real TreeColumns from them in sorted order, skipping hidden ones. A header pop-up
 * menu of check items shows or hides columns and offers a Reset. Column visibility, width and
 * position can be saved and reloaded through an optional ISerializer. WrappedContentProvider
 * places elements under nested Group nodes, one level per entry of toGroup, and moves them when
 * their Status label changes. createTreeViewer must run before setContentProvider, refreshColumns
 * or createContextMenu, because each of these uses the viewer.
 */
package com.torrimex.ui.tools.table;

import com.torrimex.ui.widget.TorrimexWidget;
import com.torrimex.ui.widget.TorrimexWidgetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Une table personnalisée (menu) et avec la possibilité de redimensionner les colonnes manuellement. Cette table se compose d'un objet
 * {@link ColumnInfo} pour chaque colonne.
 */
public abstract class StbTreeTable extends Tree implements TorrimexWidget {

    /**
     * Optional; while it is null, savePreference and loadTablePreference do nothing.
     */
    private ISerializer serializer;

    public void setSerializer(ISerializer serializer) {
        this.serializer = serializer;
    }

    /**
     * SWT's Tree rejects subclasses by throwing from checkSubclass; this empty override allows
     * this class to extend Tree.
     */
    protected void checkSubclass() {}

    /**
     * Set the visibility of the specified columns. Save in serializer.
     * 
     * @see ColumnInfo#setHide(boolean)
     */
    public void setHideColumn(String id, boolean hide) {
        // An unknown id is ignored. Only the flag changes and is saved; the visible columns stay
        // as they are until refreshColumns is called.
        ColumnInfo col = columns.get(id);
        if (col != null) {
            col.hide = hide;
            savePreference();
        }
    }

    /**
     * Returns the map's live values view rather than a copy, so its order follows the HashMap and
     * not the column positions.
     */
    public Collection<ColumnInfo> getColumnsInfo() {
        return columns.values();
    }

    /**
     * Check-item menu shown over the header; its items are built once by initMenu.
     */
    private Menu headerMenu;
    /**
     * Menu built by createContextMenu; it stays null until that method has run with a viewer.
     */
    private Menu treeItemMenu;
    /**
     * Set by a menu item's selection handler so that menuHidden can tell that a click on an item
     * closed the menu, not a click outside it.
     */
    private boolean headerMenuItemHasBeenSelected;

    /**
     * initColumns runs inside this constructor, so in a subclass it runs before that subclass's
     * own field initializers and constructor body.
     */
    public StbTreeTable(Composite parent, int style, SelectionListener sortListener) {
        super(parent, style);

        TorrimexWidgetUtils.addDisposeListener(this);

        this.sortListener = sortListener;

        initMenu = true;
        headerMenu = new Menu(parent.getShell(), SWT.POP_UP);
        headerMenu.addMenuListener(new MenuListener() {
            public void menuShown(MenuEvent e) {
            }

            /*
             * Le menu géré est un POP_UP. On se retrouve donc avec une fermeture "intempestive" du menu due au clic sur un item.
             * Nous forçons donc la réouverture du menu s'il a été fermé via la sélection d'un item et uniquement celle-ci.
             */
            public void menuHidden(MenuEvent event) {
                if (headerMenuItemHasBeenSelected) {
                    headerMenu.setVisible(true);
                    headerMenuItemHasBeenSelected = false;
                }
            }
        });

        // setMenu(null) removes any menu attached to the tree, including the one createContextMenu
        // sets on the viewer's control (this tree), so that only the menu picked here is shown.
        // The event position is in display coordinates and is mapped into the tree before the
        // header test.
        addRemoveColumnListener = new Listener() {
            @Override
            public void handleEvent(Event event) {
                setMenu(null);
                Point pt = parent.getDisplay().map(null, StbTreeTable.this, new Point(event.x, event.y));
                Rectangle clientArea = getClientArea();
                // The header test is clientArea.y <= y < clientArea.y + header height. For
                // example, with clientArea.y 0 and a 20-pixel header, y 12 opens the column menu
                // and y 25 opens the item menu.
                if (clientArea.y <= pt.y && pt.y < (clientArea.y + getHeaderHeight())) {
                    // Syncs the check marks with the hide flags before showing, because
                    // setHideColumn can change flags without going through the menu.
                    refreshMenu();

                    headerMenu.setLocation(event.x, event.y);
                    if (treeItemMenu != null) {
                        treeItemMenu.setVisible(false);
                    }
                    headerMenu.setVisible(true);
                } else {
                    if (treeItemMenu != null) {
                        treeItemMenu.setLocation(event.x, event.y);
                        headerMenu.setVisible(false);
                        treeItemMenu.setVisible(true);
                    }
                }
            }
        };
        addListener(SWT.MenuDetect, addRemoveColumnListener);

        // initColumns fills the columns map through add; sortColums then overwrites the positions
        // that add assigned.
        initColumns();
        sortColums(columns);
    }

    /**
     * Does nothing if createTreeViewer has not been called. Registering the MenuManager with the
     * site lets others contribute actions to the item menu, which the MenuDetect listener then
     * shows by hand.
     */
    public void createContextMenu(IWorkbenchPartSite site) {
        if (viewer != null) {
            MenuManager menuManager = new MenuManager("#PopUp");
            treeItemMenu = menuManager.createContextMenu(viewer.getControl());
            viewer.getControl().setMenu(treeItemMenu);
            site.registerContextMenu(menuManager, viewer);
        }
    }

    /**
     * Retourne l'index de la colonne passée en paramètre.
     * 
     * @param treeColumn
     * @return l'index de la colonne, -1 si elle n'existe pas
     */
    public int getColumnIndex(TreeColumn treeColumn) {
        // Compares identity against creation indices; getColumn does not follow the display order,
        // which can change when the user drags columns.
        for (int i = 0; i < getColumnCount(); i++) {
            if (getColumn(i) == treeColumn) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Retourne l'index de la colonne passée en paramètre.
     * 
     * @param col
     * @return l'index de la colonne, -1 si elle n'existe pas
     */
    public int getColumnIndex(ColumnInfo col) {
        // A hidden column has no TreeColumn, so it yields -1.
        if (col.treeColumn != null) {
            return getColumnIndex(col.treeColumn);
        }
        return -1;
    }

    /**
     * Returns the ColumnInfo by id
     * 
     * @param id the id of the column info
     * @return ColumnInfo
     */
    public ColumnInfo getColumnInfo(String id) {
        return columns.get(id);
    }

    /**
     * Subclasses declare their columns here by calling add; it is also called again by reset.
     */
    public abstract void initColumns();

    /**
     * Discards every hide, width and position change by building new ColumnInfo objects.
     * visibleColumns still points to the old objects until refreshColumns runs, which the Reset
     * item does next.
     */
    private void reset() {
        columns.clear();
        initColumns();
        sortColums(columns);
    }

    /**
     * Ajoute un objet {@link ColumnInfo} à la table
     * 
     * @param column
     */
    public void add(ColumnInfo column) {
        // The position is the count before insertion, so the first column gets 0. A repeated id
        // replaces the earlier entry and does not grow the map.
        column.position = columns.size();
        columns.put(column.getId(), column);
    }

    /**
     * Walks the table's own columns map. A listed id gets its 1-based index in listOrder, and any
     * other id gets the column count: "Status" gets 3, and an unlisted id among 20 columns gets
     * 20.
     */
    public void sortColums(Map<String, ColumnInfo> cols) {
        @SuppressWarnings("unused")
        List<ColumnInfo> listColumns = new ArrayList<ColumnInfo>(cols.values());

        List<String> listOrder = Arrays.asList("Start", "Name", "Status", "ElapsedTime", "Configuration", "Insert", "Update", "Delete", "Reject", "Rows", "OutFileCount", "OutFileSize", "WsdlSuccess", "WsdlError");
        for (String c : columns.keySet()) {

            int newPos = listOrder.indexOf(c) + 1;
            if (newPos != 0) {
                columns.get(c).setPosition(listOrder.indexOf(c) + 1);
            } else {
                columns.get(c).setPosition(columns.size());
            }
        }
    }

    /**
     * index is a creation index, as returned by getColumn, not a display slot.
     */
    public ColumnInfo getColumnInfo(int index) {
        return getColumnInfo(getColumn(index));
    }

    /**
     * Returns the ColumnInfo corresponding to a treeColumn
     * 
     * @param tc the TreeColumn to search
     * @return ColumnInfo
     */
    public ColumnInfo getColumnInfo(TreeColumn tc) {
        // Only columns built by refreshColumns are in this map, so a hidden column yields null.
        return visibleColumns.get(tc);
    }

    /**
     * loadTablePreference expects each string from getColumnPreference in the form
     * "id;hide;width;position"; saveColumnPreference receives the table's live collection of
     * ColumnInfo.
     */
    public interface ISerializer {
        public void saveColumnPreference(Collection<ColumnInfo> columns);

        public String[] getColumnPreference();
    }

    /**
     * This class wrap the original content provider in order to implement grouping
     */
    public class WrappedContentProvider implements ITreeContentProvider {

        /**
         * Receives every call for elements that are not Group objects; Groups are answered
         * locally.
         */
        ITreeContentProvider wrapped;

        public ITreeContentProvider getWrapped() {
            return wrapped;
        }

        /**
         * Built only through setContentProvider. Assigning groups here replaces the table's shared
         * top-level group list, so each new provider starts with no groups.
         */
        private WrappedContentProvider(ITreeContentProvider wrapped) {
            this.wrapped = wrapped;
            groups = new ArrayList<Group>();
        }

        @Override
        public void dispose() {
            // After this, any method that delegates to wrapped fails with a NullPointerException.
            wrapped.dispose();
            wrapped = null;
            roots.clear();
            roots = null;
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            // Only forwarded; groups are not rebuilt when the input changes.
            wrapped.inputChanged(viewer, oldInput, newInput);
        }

        public class Group {

            @Override
            public String toString() {
                // The viewer's label for a Group can come from this text.
                return label;
            }

            /**
             * Holds both plain elements and sub-Groups; addElement keeps out entries that are
             * equal under equals.
             */
            public List<Object> childrens = new ArrayList<Object>();
            List<Object> previous;
            boolean hasChildrenGroup = false;

            /**
             * Text from the grouping column for the elements it holds; it is also the key used to
             * find the group again.
             */
            public String label;
            Image image;
            /**
             * Column id of the grouping level; addElement and removeElement match it against the
             * toGroup key.
             */
            public String type;
            /**
             * Null for a top-level group; removal uses this link to walk up and prune empty
             * groups.
             */
            private Group parentGroup;

            public Group(Group parentGroup) {
                this.parentGroup = parentGroup;
            }

            public Group getParentGroup() {
                return parentGroup;
            }

            /**
             * Each sub-Group counts as its own total in place of itself (hence the -1). A group
             * holding a and a subgroup {b, c} gives 2 + (2 - 1) = 3. An empty subgroup subtracts
             * one.
             */
            public int getChildren() {
                int childs = this.childrens.size();
                for (Object o : this.childrens) {
                    if (o instanceof Group) {
                        childs += ((Group) o).getChildren() - 1;
                    }
                }

                return childs;
            }

            /**
             * Clears sub-Groups depth-first before emptying its own list.
             */
            public void clear() {
                for (Object o : this.childrens) {
                    if (o instanceof Group) {
                        ((Group) o).clear();
                    }
                }

                childrens.clear();
            }

            public void addElement(Object element) {
                if (!childrens.contains(element)) {
                    childrens.add(element);
                }
            }

            public void removeElement(Object element) {
                childrens.remove(element);
            }

        }

        List<Object> roots = new ArrayList<Object>();

        /**
         * Requires non-null label and type on group1, since equals is called on them.
         */
        public boolean compareGroup(Group group1, Group group2) {
            if (group1.label.equals(group2.label) && group1.type.equals(group2.type)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns the shared list itself, so changes made by the caller affect the tree's roots.
         */
        public Collection<Group> getRootGroups() {
            return groups;
        }

        /**
         * Flattens a group into its non-Group descendants. An empty group is returned as a
         * one-item list holding the group itself, and a non-group element as a list holding
         * itself.
         */
        public List<Object> getAllChildrens(Object element) {
            List<Object> childrens = new ArrayList<Object>();

            if (element instanceof Group) {
                if (((Group) element).childrens.isEmpty()) {
                    childrens.add(element);
                    return childrens;
                } else {
                    for (Object child : getChildren(element)) {
                        if (!(child instanceof Group)) {
                            childrens.add(child);
                        } else {
                            childrens.addAll(getAllChildrens(child));
                        }
                    }
                    return childrens;
                }
            } else {
                childrens.add(element);
                return childrens;
            }
        }

        /**
         * Add an element to the tree viewer and store in groups memory.
         * 
         * @param element
         *            new element
         * @param isSessionChildStandalone
         *            true if the element is not considered as to be a sub-session.
         */
        public void addElement(Object element, boolean isSessionChildStandalone) {
            // With no grouping, the element goes under the input, or under its wrapped parent
            // unless it is standalone. With grouping, only standalone or parentless elements are
            // placed; an element with a wrapped parent that is not standalone is not added by this
            // method.
            if (toGroup.isEmpty()) {
                if (isSessionChildStandalone) {
                    viewer.add(viewer.getInput(), element);
                } else {
                    Object parent = getParent(element);
                    if (parent == null) {
                        viewer.add(viewer.getInput(), element);
                    } else {
                        viewer.add(parent, element);
                    }
                }
            } else {
                if (isSessionChildStandalone || getParent(element) == null) {
                    Object parent = isSessionChildStandalone ? viewer.getInput() : getParent(element);
                    if (parent == null) {
                        parent = viewer.getInput();
                    }

                    Group parentGroup = null;
                    List<Group> toUpdate = new ArrayList<WrappedContentProvider.Group>();
                    boolean createMode = false;

                    // toGroup is a LinkedHashMap, so its insertion order sets the nesting levels
                    // from outer to inner. Once any level had to be created, createMode skips the
                    // search for every deeper level, since a new group has no children.
                    for (String groupType : toGroup.keySet()) {
                        if (createMode) {
                            Group group = new Group(parentGroup);
                            group.label = getElementLabel(groupType, element);
                            group.image = getGroupImage(groupType, element);
                            group.type = toGroup.get(groupType).columnId;

                            toUpdate.add(group);
                            parentGroup.addElement(group);
                            viewer.add(parentGroup, group);
                            parentGroup = group;

                        } else {
                            // First level: search the top-level groups for one whose type equals
                            // the key and whose label equals the element's label for that column.
                            // The loop does not stop at a match.
                            if (parentGroup == null) {
                                for (Group group : groups) {

                                    ColumnInfo columnInfo = columns.get(toGroup.get(groupType).columnId);
                                    String label = getElementLabel(groupType, element);

                                    if (group.type.equals(groupType) && group.label.equals(label)) {
                                        parentGroup = group;
                                        toUpdate.add(group);
                                    }

                                }
                                // No top-level match: create one and add it under the viewer's
                                // input.
                                if (parentGroup == null) {
                                    Group group = new Group(null);
                                    group.label = getElementLabel(groupType, element);
                                    group.image = getGroupImage(groupType, element);
                                    group.type = toGroup.get(groupType).columnId;
                                    groups.add(group);
                                    toUpdate.add(group);
                                    viewer.add(viewer.getInput(), group);
                                    parentGroup = group;
                                    createMode = true;
                                }
                            } else {
                                // Deeper level: look for a matching sub-Group among the current
                                // group's children, or else create one under it.
                                boolean childGroupExist = false;
                                for (Object children : parentGroup.childrens) {
                                    if (children instanceof Group) {
                                        String label = getElementLabel(groupType, element);
                                        if (((Group) children).type.equals(groupType) && ((Group) children).label.equals(label)) {
                                            parentGroup = (Group) children;
                                            toUpdate.add(parentGroup);
                                            childGroupExist = true;
                                        }
                                    }
                                }
                                if (!childGroupExist) {
                                    Group group = new Group(parentGroup);
                                    group.label = getElementLabel(groupType, element);
                                    group.image = getGroupImage(groupType, element);
                                    group.type = toGroup.get(groupType).columnId;
                                    parentGroup.addElement(group);
                                    viewer.add(parentGroup, group);
                                    toUpdate.add(group);
                                    createMode = true;
                                    parentGroup = group;
                                }
                            }
                        }
                    }
                    // toGroup is not empty here and the first level always sets parentGroup, so it
                    // is non-null. With toGroup [Status, Configuration] and an element labelled
                    // Running and A, the element ends up in Running > A.
                    parentGroup.addElement(element);
                    viewer.add(parentGroup, element);

                    // Refreshes every group on the path so the viewer shows new children and
                    // updated counts.
                    for (Group group : toUpdate) {
                        viewer.refresh(group);
                    }
                }
            }
        }

        /**
         * toGroup must hold groupType and columns must hold that column id; otherwise a
         * NullPointerException follows.
         */
        public Image getGroupImage(String groupType, Object element) {
            ColumnInfo columnInfo = columns.get(toGroup.get(groupType).columnId);
            return columnInfo.getGroupImage(element);
        }

        public String getElementLabel(String groupType, Object element) {
            ColumnInfo columnInfo = columns.get(toGroup.get(groupType).columnId);
            // Prefers the group text, then the cell text, then "unknown": a null group text and a
            // cell text of "Done" give "Done". The label is also the match key, so an element
            // whose label changed is no longer found on its old path.
            String label = columnInfo.getGroupText(element) != null ? columnInfo.getGroupText(element) : columnInfo.getText(element);

            if (label == null) {
                label = "unknown";
            }
            return label;
        }

        /**
         * Returns the element it was given. In grouped mode the element is not removed from the
         * viewer directly; the refresh of the groups on its path drops it.
         */
        public Object removeElement(Object element) {
            Object toRefresh = element;

            if (toGroup.isEmpty()) {
                viewer.remove(element);
            } else {
                List<Group> toUpdate = new ArrayList<WrappedContentProvider.Group>();
                Group parentGroup = null;
                // Retraces the path from the element's current labels. The labelled continue moves
                // on to the next level once a top-level match is found. If a deeper level has no
                // match, parentGroup stays at the last matched level and removal is tried there,
                // where List.remove leaves a list without the element unchanged.
                groupLoop: for (String groupType : toGroup.keySet()) {
                    if (parentGroup == null) {
                        for (Group group : groups) {
                            String label = getElementLabel(groupType, element);
                            if (group.type.equals(groupType) && group.label.equals(label)) {
                                parentGroup = group;
                                toUpdate.add(parentGroup);
                                continue groupLoop;
                            }

                        }
                    } else {
                        for (Object children : parentGroup.childrens) {
                            if (children instanceof Group) {
                                String label = getElementLabel(groupType, element);
                                if (((Group) children).type.equals(groupType) && ((Group) children).label.equals(label)) {
                                    parentGroup = (Group) children;
                                    toUpdate.add(parentGroup);
                                    break;
                                }
                            }
                        }
                    }
                }

                if (parentGroup != null) {
                    parentGroup.removeElement(element);
                    toUpdate.add(parentGroup);

                    // Prunes upward: each group left empty is removed from its parent. An empty
                    // top-level group is removed from groups and from the viewer. For example, if
                    // removing e empties Running > A, then A leaves Running, and if Running is now
                    // empty it is dropped too.
                    boolean updateParent = parentGroup.childrens.isEmpty();
                    while (updateParent) {
                        if (parentGroup.getParentGroup() == null) {
                            groups.remove(parentGroup);
                            viewer.remove(parentGroup);
                            updateParent = false;
                        } else {
                            parentGroup.getParentGroup().removeElement(parentGroup);
                            parentGroup = parentGroup.getParentGroup();
                            updateParent = parentGroup.childrens.isEmpty();
                        }
                    }
                }

                for (Group group : toUpdate) {
                    viewer.refresh(group);
                }

            }
            return toRefresh;
        }

        @Override
        public Object[] getElements(Object inputElement) {
            // When grouping is active, the roots are the top-level groups rather than the wrapped
            // provider's elements.
            if (toGroup.size() > 0) {
                return groups.toArray();
            }
            return wrapped.getElements(inputElement);
        }

        @Override
        public Object[] getChildren(Object parentElement) {
            if (parentElement instanceof Group) {
                return ((Group) parentElement).childrens.toArray();
            }
            return wrapped.getChildren(parentElement);
        }

        @Override
        public Object getParent(Object element) {
            // Delegated even for Group objects, so the wrapped provider can receive Groups here.
            return wrapped.getParent(element);
        }

        @Override
        public boolean hasChildren(Object element) {
            if (element instanceof Group) {
                return !((Group) element).childrens.isEmpty();
            }
            return wrapped.hasChildren(element);
        }

        public void updateElement(Object element, boolean isSessionChildStandalone) {
            // Without grouping, or without a Status level, the element is only redrawn and
            // refreshed in place.
            if (toGroup.isEmpty()) {
                viewer.update(element, null);
                viewer.refresh(element);
            } else {
                if (groupsHasStatusGroup()) {

                    Group parentGroup = null;
                    // Finds the group that directly holds the element: a top-level group, or else
                    // a descendant found by getParentGroup. The loop stops at the next pass once
                    // one is found.
                    for (Group group : groups) {
                        if (parentGroup != null) {
                            break;
                        } else if (group.childrens.contains(element)) {
                            parentGroup = group;
                            continue;
                        }
                        parentGroup = getParentGroup(group, element);
                    }

                    Group statusGroup = parentGroup;
                    if (statusGroup != null) {
                        if (!statusGroup.type.equals("Status")) {
                            boolean isStatusGroup = false;
                            // Climbs to the Status-level ancestor. Every path built by addElement
                            // has one group for each toGroup key, and a Status key exists here, so
                            // the climb meets one.
                            while (!isStatusGroup) {
                                statusGroup = statusGroup.getParentGroup();
                                isStatusGroup = statusGroup.type.equals("Status");
                            }
                        }
                    }
                    // The element moves only when its current Status label differs from its
                    // group's; for example, an element in Running that now reports Done is taken
                    // out and added again under Done, which is created if needed.
                    if (statusGroup != null && (!getElementLabel(("Status"), element).equals(statusGroup.label))) {
                        parentGroup.removeElement(element);
                        List<Group> toUpdate = new ArrayList<WrappedContentProvider.Group>();
                        toUpdate.add(parentGroup);
                        // Prunes empty groups upward, as in removeElement, but also records every
                        // ancestor for refresh.
                        boolean updateParent = parentGroup.childrens.isEmpty();
                        while (updateParent) {
                            if (parentGroup.getParentGroup() == null) {
                                groups.remove(parentGroup);
                                viewer.remove(parentGroup);
                                updateParent = false;
                            } else {
                                parentGroup.getParentGroup().removeElement(parentGroup);
                                parentGroup = parentGroup.getParentGroup();
                                toUpdate.add(parentGroup);
                                updateParent = parentGroup.childrens.isEmpty();
                            }
                        }

                        // Also runs the label-based removal, which traces a path from the
                        // element's current labels before it is inserted again.
                        removeElement(element);

                        for (Group group : toUpdate) {
                            viewer.refresh(group);
                        }

                        // Adds the element back using its new labels.
                        addElement(element, isSessionChildStandalone);
                    } else {
                        viewer.update(element, null);
                        viewer.refresh(element);
                    }

                } else { // Refresh element without status grouping
                    viewer.update(element, null);
                    viewer.refresh(element);
                }
            }
        }

        public void cleanGroup() {
            // Removes only the top-level groups from the viewer and the list; toGroup is
            // untouched, so grouping stays active.
            viewer.remove(groups.toArray());
            groups.clear();
        }
    }

    /**
     * Depth-first search below parent, not including parent itself: returns the first sub-Group
     * that directly holds the element under equals, or null.
     */
    public WrappedContentProvider.Group getParentGroup(WrappedContentProvider.Group parent, Object element) {
        for (Object group : parent.childrens) {
            if (group instanceof WrappedContentProvider.Group) {
                if (((WrappedContentProvider.Group) group).childrens.contains(element)) {
                    return (WrappedContentProvider.Group) group;
                } else {
                    WrappedContentProvider.Group parentGroup = getParentGroup((WrappedContentProvider.Group) group, element);
                    if (parentGroup != null) {
                        return parentGroup;
                    }
                }
            }
        }
        return null;
    }

    public boolean groupsHasStatusGroup() {
        // Same result as toGroup.containsKey("Status").
        for (String g : toGroup.keySet()) {
            if (g.equals("Status")) {
                return true;
            }
        }
        return false;
    }

    public boolean isEqualGroups(List<GroupInfo> first, List<GroupInfo> second) {
        // The size check runs first, so lists of different sizes return false without being
        // sorted.
        if (first.size() != second.size() || ((first == null && second != null) || (first != null && second == null))) {
            return false;
        }
        if (first == null && second == null) {
            return true;
        }

        // Sorts both lists in place by GroupInfo's natural order. When setGroups receives a list
        // of the current size, that sort also sets the nesting order it puts into toGroup.
        Collections.sort(first);
        Collections.sort(second);
        for (int i = 0; i < first.size(); i++) {
            if (!first.get(i).columnId.equals(second.get(i).columnId) || first.get(i).hide != second.get(i).hide) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 for an unknown id and also for a known but hidden column.
     */
    public int getColumnIndex(String id) {
        ColumnInfo col = columns.get(id);
        if (col != null)
            return getColumnIndex(col);
        return -1;
    }

    /**
     * Every column by id, shown or hidden; reset rebuilds its contents.
     */
    Map<String, ColumnInfo> columns = new HashMap<String, ColumnInfo>();
    /**
     * Maps each TreeColumn built by refreshColumns to its descriptor; it is cleared and refilled
     * on each rebuild.
     */
    Map<TreeColumn, ColumnInfo> visibleColumns = new HashMap<TreeColumn, ColumnInfo>();
    /**
     * True until initMenu has built the header menu items once.
     */
    private boolean initMenu;
    private TreeViewer viewer;

    /**
     * Keys are grouping column ids, in nesting order; a GroupInfo hide flag also hides that
     * column.
     */
    public Map<String, GroupInfo> toGroup = new LinkedHashMap<String, GroupInfo>();
    /**
     * Shared with WrappedContentProvider, whose constructor creates it; it is null before
     * setContentProvider.
     */
    private List<WrappedContentProvider.Group> groups;
    /**
     * Kept so _dispose can remove the same listener object.
     */
    private Listener addRemoveColumnListener;

    /**
     * Acts only when the new list differs by column id or hide flag. It empties each existing
     * group's contents, refills toGroup in list order, and rebuilds the columns.
     */
    public void setGroups(List<GroupInfo> groups) {

        if (toGroup == null || !isEqualGroups(new ArrayList<GroupInfo>(toGroup.values()), groups)) {

            clearGroups();

            for (GroupInfo gi : groups) {
                toGroup.put(gi.columnId, gi);
            }

            refreshColumns();
        }
    }

    /**
     * Top-level Group objects are emptied but stay in groups; every column's isHideGroupColumn
     * flag is reset.
     */
    private void clearGroups() {
        if (groups != null) {
            for (WrappedContentProvider.Group grp : groups) {
                grp.clear();
            }
        }
        toGroup.clear();
        for (ColumnInfo ci : getColumnsInfo()) {
            ci.isHideGroupColumn = false;
        }
    }

    /**
     * Requires createTreeViewer to have run; the new wrapper also resets the shared groups list.
     */
    public void setContentProvider(ITreeContentProvider tcp) {
        viewer.setContentProvider(new WrappedContentProvider(tcp));
    }

    SelectionListener sortListener;

    /**
     * Sends the live ColumnInfo values; nothing is saved without a serializer.
     */
    private void savePreference() {
        if (serializer != null) {
            serializer.saveColumnPreference(columns.values());
        }
    }

    /**
     * Reads "id;hide;width;position", for example "Name;false;120;2", which shows Name at width
     * 120 and position 2. Strings without exactly four fields and unknown ids are skipped. The
     * serializer must return a non-null array, and Integer.parseInt throws on non-numeric width or
     * position. Columns are not rebuilt here, so refreshColumns must follow.
     */
    public void loadTablePreference() {
        if (serializer != null) {
            String[] colPrefs = serializer.getColumnPreference();
            for (String pref : colPrefs) {
                if (!pref.isEmpty()) {
                    String[] prefs = pref.split(";");
                    if (prefs.length == 4) {
                        ColumnInfo col = getColumnInfo(prefs[0]);
                        if (col != null) {
                            // Boolean.valueOf gives true only for "true", ignoring case; any other
                            // text means shown.
                            col.setHide(Boolean.valueOf(prefs[1]));
                            col.setWidth(Integer.parseInt(prefs[2]));
                            col.setPosition(Integer.parseInt(prefs[3]));
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies each built column's width back into its descriptor and sets its position to its
     * display slot. With getColumnOrder [2, 0, 1], the column created first is shown second and
     * gets position 1. Hidden columns keep their old position. Every built column must be in
     * visibleColumns.
     */
    private void synchronizeColumnInfoWithTreeColumn() {
        int k = 0;
        int[] orders = getColumnOrder();
        while (getColumnCount() > k) {
            TreeColumn tc = getColumns()[k++];
            int i = getColumnIndex(tc);
            ColumnInfo col = visibleColumns.get(tc);
            col.width = tc.getWidth();
            for (int colIdx = 0; colIdx < orders.length; colIdx++) {
                if (orders[colIdx] == i) {
                    col.setPosition(colIdx);
                }
            }
        }
    }

    public void refreshColumns() {
        // Redraw is turned off while columns are disposed and recreated, and turned back on at the
        // end.
        setRedraw(false);
        // Always takes index 0, because disposing a column shifts the rest down.
        while (getColumnCount() > 0) {
            TreeColumn tc = getColumns()[0];
            if (sortListener != null) {
                tc.removeSelectionListener(sortListener);
            }
            tc.dispose();
        }

        visibleColumns.clear();

        List<ColumnInfo> cols = new ArrayList<ColumnInfo>(columns.values());

        /* Avant d'ajouter les colonnes suivant leurs poids, on les trie */
        Collections.sort(cols);

        for (final ColumnInfo col : cols) {
            GroupInfo gi = toGroup.get(col.getId());
            // A column is built only if it is not hidden and, when it is a grouping column, its
            // GroupInfo is not hidden either.
            if (!col.hide && (gi == null || !gi.hide)) {
                final TreeColumn tableColumn = new TreeColumn(this, SWT.NONE);
                TreeViewerColumn columnViewer = new TreeViewerColumn(viewer, tableColumn);
                columnViewer.setLabelProvider(new ColumnLabelProvider() {
                    @Override
                    public String getToolTipText(Object element) {
                        return col.getToolTipText(element);
                    }

                    @Override
                    public Image getImage(Object element) {
                        if (viewer.getLabelProvider() instanceof StbTableLabelProvider) {
                            // The index is computed at paint time, so it follows the current
                            // creation order among the visible columns.
                            return ((StbTableLabelProvider) viewer.getLabelProvider()).getColumnImage(element, getColumnIndex(col));
                        }
                        return null;
                    }

                    @Override
                    public String getText(Object element) {
                        if (viewer.getLabelProvider() instanceof StbTableLabelProvider) {
                            return ((StbTableLabelProvider) viewer.getLabelProvider()).getColumnText(element, getColumnIndex(col));
                        }
                        return null;
                    }
                });
                tableColumn.setWidth(col.width);
                tableColumn.setText((col.label != null) ? col.label : "");
                tableColumn.setMoveable(true);
                // Moveable columns fire controlMoved when dragged; positions are then taken from
                // the new display order.
                tableColumn.addControlListener(new ControlAdapter() {
                    public void controlMoved(ControlEvent e) {
                        synchronizeColumnInfoWithTreeColumn();

                        // Only when the moved column is the one created first, and the wrapped
                        // provider is an ISessionViewer, is its header refreshed.
                        if (e.getSource() instanceof TreeColumn && getColumnIndex((TreeColumn) e.getSource()) == 0 && viewer.getContentProvider() instanceof WrappedContentProvider) {
                            ITreeContentProvider wrappedContentProvider = ((WrappedContentProvider) viewer.getContentProvider()).getWrapped();
                            if (wrappedContentProvider instanceof ISessionViewer) {
                                ((ISessionViewer) wrappedContentProvider).refreshHeader();
                            }
                        }
                    }
                });
                if (sortListener != null) {
                    tableColumn.addSelectionListener(sortListener);
                }
                // Links both ways: the map serves getColumnInfo(TreeColumn), and treeColumn serves
                // getColumnIndex(ColumnInfo).
                visibleColumns.put(tableColumn, col);
                col.treeColumn = tableColumn;

            } else {
                // Cleared so getColumnIndex returns -1 for a hidden column.
                col.treeColumn = null;
            }

        }
        // Columns were just created in sorted order, so the visible ones get positions 0 to n-1 in
        // that order.
        synchronizeColumnInfoWithTreeColumn();
        setRedraw(true);

        // Builds the menu items only on the first call.
        initMenu();
    }

    /**
     * Met à jour les cases cochées du menu suivant la liste des colonnes.
     */
    private void refreshMenu() {
        // Items are matched by label text, not by the id kept in their data; checked means not
        // hidden.
        for (ColumnInfo<?> column : getColumnsInfo()) {
            for (MenuItem currentItem : headerMenu.getItems()) {
                if (currentItem.getText().equals(column.label)) {
                    if (column.isHide()) {
                        currentItem.setSelection(false);
                    } else {
                        currentItem.setSelection(true);
                    }
                }
            }
        }
    }

    /**
     * Runs once. Items keep the column id in their data and look the descriptor up at click time,
     * so they still work after Reset has replaced the ColumnInfo objects.
     */
    public void initMenu() {
        if (initMenu) {

            List<ColumnInfo> sortedcolumns = new ArrayList<ColumnInfo>();
            sortedcolumns.addAll(getColumnsInfo());
            Collections.sort(sortedcolumns);

            for (ColumnInfo<?> column : sortedcolumns) {
                MenuItem menuItem = new MenuItem(headerMenu, SWT.CHECK);
                menuItem.setText((column.label != null) ? column.label : "");
                menuItem.setData(column.getId());
                menuItem.addSelectionListener(new SelectionAdapter() {
                    public void widgetSelected(SelectionEvent event) {
                        // On se prépare à forcer la réouverture du menu POP_UP
                        headerMenuItemHasBeenSelected = true;

                        // The check state has already toggled when this runs, so it gives the new
                        // visibility.
                        MenuItem selected = (MenuItem) event.widget;
                        if (selected.getSelection()) {
                            columns.get(selected.getData()).setHide(false);
                        } else {
                            columns.get(selected.getData()).setHide(true);
                        }
                        refreshColumns();
                        if (viewer != null) {
                            viewer.refresh();
                        }
                    }
                });
            }
            // menuItem is reused for the Reset entry below the separator.
            MenuItem menuItem = new MenuItem(headerMenu, SWT.SEPARATOR);
            menuItem = new MenuItem(headerMenu, SWT.NONE);
            menuItem.setText("Reset");
            menuItem.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent event) {
                    // Reset does not call savePreference; the restored layout is saved at
                    // _dispose.
                    reset();
                    refreshColumns();
                    if (viewer != null) {
                        viewer.refresh();
                    }
                }
            });
            initMenu = false;
        }
    }

    /**
     * Only one viewer per table; a second call throws. With hash lookup on, elements need
     * consistent equals and hashCode.
     */
    public TreeViewer createTreeViewer() throws Exception {
        if (viewer == null) {
            viewer = new TreeViewer(this);
            viewer.setUseHashlookup(true);
        } else {
            throw new Exception("viewer already exists");
        }
        return viewer;
    }

    @Override
    public void _dispose() {
        // Must run while the TreeColumns still exist, so their current widths and order are read
        // before the preferences are saved.
        synchronizeColumnInfoWithTreeColumn();
        savePreference();
        headerMenu.dispose();
        removeListener(SWT.MenuDetect, addRemoveColumnListener);
        addRemoveColumnListener = null;
        clearGroups();
        viewer = null;
    }
}
