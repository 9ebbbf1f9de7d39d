/*
 * An abstract JFace table that lists the children of one md node that have a given definition
 * type. It shows a name column, a position column and one column for each attribute of that type's
 * level, each with a cell editor chosen by the attribute's type. Name and position edits run as
 * EMF SetCommands on the node's transactional editing domain, and other attributes go through
 * setAttribute; after a real change the subclass's handleModification hook runs and the table
 * refreshes. Optional buttons add, remove and reorder children through commands, then reload the
 * input and call the matching hook. Subclasses implement the hooks and may override getElements to
 * show a different set of rows.
 */
package com.zenriza.md.ui.edit.custom;

import com.zenriza.ui.custom.out.CustomComboBoxCellEditor;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.provider.MdEditPlugin;
import com.torrimex.md.util.MdFactoryHelper;
import com.torrimex.md.util.StbMdResourceImpl;
import com.torrimex.tech.Level;
import com.torrimex.tech.Property;
import com.torrimex.tech.PropertyType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public abstract class MdTableViewer extends TableViewer {

	/**
	 * The parent whose children are listed. It owns the add and remove commands, and the choice
	 * editors' value lists are read from it.
	 */
	MdNode node;
	/**
	 * Definition type code of the listed children. It selects the level whose attributes become
	 * columns and the children that the default content provider returns.
	 */
	String defTypeChildren;
	
	
	/**
	 * Create a TableViewer that allows to manage and display a set 
	 * of same type mdNodes in Mdl
	 * @param parent
	 * @param style the style as defined in SWT
	 * @param node the node in the md file containing the elements (collection or tree aspect)
	 */
	
	public MdTableViewer(Composite parent, int style, final MdNode node, final String defTypeChildren) {
		super(parent, style);
		this.node = node;
		this.defTypeChildren = defTypeChildren;
		TableLayout tableLayout = new TableLayout();
		getTable().setLayout(tableLayout);
		getTable().setHeaderVisible(true);
		getTable().setLinesVisible(true);
		getTable().addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Every table selection is passed to the subclass through handleSelection.
				handleSelection(e);
			}
		});
		
		//Get the level describing the attributes of the children type
		Level level = ((StbMdResourceImpl)node.eResource()).getLevel(defTypeChildren);
		// Every column gets the same weight (3, minimum 100 pixels, resizable), so the table width
		// is shared equally among the columns.
		TableColumn objectColumn = new TableColumn(getTable(), SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(3, 100, true));
		objectColumn.setText(Messages.MdTableViewer_0);
		objectColumn.setResizable(true);
		
		//Create an empty editor array for the columns (+2 for name and position)
		CellEditor[] editors = new CellEditor[level.getAttribute().size() + 2];
		
		//Define the element name editor (a default top level element)
		TextCellEditor textEditor = new TextCellEditor(getTable());
		((Text) textEditor.getControl()).setTextLimit(60);
		// A listener with empty callbacks, attached to the name editor and to every attribute
		// editor.
		ICellEditorListener cel = new ICellEditorListener(){
			@Override
			public void applyEditorValue() {
			}
			@Override
			public void cancelEditor() {
			}
			@Override
			public void editorValueChanged(boolean oldValidState,boolean newValidState) {
			}
		};
		
		textEditor.addListener(cel);
		//Affect the name editor to the first cell
		editors[0] = textEditor;
		
		//Handle the columnNames, collection given to the tableViewer that will 
		//be the index pact used by the tableViewer cellModifier
		String columnNames[] = new String[level.getAttribute().size() + 2];
		// The cell modifier receives these keys as its "property" argument. Entry i of
		// columnNames, entry i of editors and the i-th table column must describe the same column.
		// Name and position use the reserved "md:" keys; attributes use their property code.
		columnNames[0] = "md:name"; //$NON-NLS-1$
		
		//Define the position editor as a digits-only Text Editor (TextEditor+VerifyListener)
		objectColumn = new TableColumn(getTable(), SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(3, 100, true));
		objectColumn.setText(Messages.MdTableViewer_2);
		objectColumn.setResizable(true);
		// The position editor is created with SWT.NONE, so it stays editable whatever the
		// attribute settings are.
		editors[1] = createIntegerEditor(SWT.NONE);
		columnNames[1] = "md:position"; //$NON-NLS-1$
		
		//Create the columns of the other attributes
		int i = 2;
		//For each attribute set (boolean, list, integer or text)
		for(Property prop : level.getAttribute()){
			boolean eval = true;
			if (eval){
				// Attribute columns start at index 2 and follow the level's attribute order.
				// ViewLabelProvider relies on that order when it subtracts 2 from the column
				// index.
				columnNames[i] = prop.getCode();
				objectColumn = new TableColumn(getTable(), SWT.NONE);
				tableLayout.addColumnData(new ColumnWeightData(3, 100, true));
				objectColumn.setText(prop.getDisplayName());
				if (prop.getToolTip() != null && !prop.getToolTip().isEmpty()){
					objectColumn.setToolTipText(prop.getToolTip());
				}
				objectColumn.setResizable(true);
				// A property marked non-editable gets the SWT.READ_ONLY style on its editor.
				int _style = SWT.NONE;
				if (!prop.isEditable()){
					_style = SWT.READ_ONLY;
				}
				// BOOLEAN gets a checkbox, LIST a combo filled by the property's XPath, INTEGER a
				// digits-only text field, and every other type a plain text field limited to 60
				// characters.
				if (prop.getType().equals(PropertyType.BOOLEAN)){
					editors[i] = new CheckboxCellEditor(getTable(),_style);
				}
				else if (prop.getType().equals(PropertyType.LIST)){
					editors[i] = createChoiceEditor(prop,_style);
				}
				else if (prop.getType().equals(PropertyType.INTEGER)){
					editors[i] = createIntegerEditor(_style);
				}
				else{
					editors[i] = createTextEditor(_style);
				}
				editors[i].addListener(cel);
			}
			// i advances once per attribute, so the column, editor and key arrays stay aligned.
			i++;
		}
		setColumnProperties(columnNames);
		setCellEditors(editors);
		// Non-editable boolean and list attributes report themselves as not modifiable, since
		// their editors ignore the read-only style; other cells rely on the editor style.
		setCellModifier(new ICellModifier() {
			@Override
			public boolean canModify(Object element, String property) {
				// For "md:name", "md:position" or any code with no matching property, p is null
				// and the cell counts as modifiable.
				Property p = ((MdNode) element).getPropertyByShortCode(property);
				if (p != null && !p.isEditable()
						&& (p.getType().equals(PropertyType.BOOLEAN) || p.getType().equals(PropertyType.LIST))){
					return false;
				}
				return true;
			}

			@Override
			public Object getValue(Object element, String property) {
				Property p = ((MdNode) element).getPropertyByShortCode(property);
				Object value;
				if (property.equals("md:name")){ //$NON-NLS-1$
					value = ((MdNode) element).getName();
				}
				else if (property.equals("md:position")){ //$NON-NLS-1$
					// Positions are passed to the text editor as a string, or null when unset
					// (which becomes "" below).
					value = ((MdNode) element).getPosition() == null ? null : ((MdNode) element).getPosition().toString();
				}
				else{
					value = ((MdNode) element).getAttributeValueByShortCode(property);
				}
				
				//Force Boolean type as checked or not
				if (p != null && p.getType().equals(PropertyType.BOOLEAN)){
					if (value != null && value.equals("1")){ //$NON-NLS-1$
						value = true;
					}
					else if (value != null && value.equals("0")){ //$NON-NLS-1$
						value = false;
					}
					else if (value != null && !value.equals("false")){ //$NON-NLS-1$
						value = true;
					}
					else{
						value = false;
					}
				}
				
				
				// Text cell editors take a String, so a missing value is shown as an empty string.
				return value == null ? "" : value; //$NON-NLS-1$
			}

			@Override
			public void modify(Object element, String property, Object value) {
				// Here the element is the TableItem, not the node as in canModify and getValue;
				// the row's MdNode is its data.
				MdNode node = (MdNode)((TableItem) element).getData();
				boolean modification = false;
				Object oldValue;
				if (property.equals("md:name")){ //$NON-NLS-1$
					oldValue = node.getName();
					// A SetCommand on the node's own editing domain records the new name on its
					// command stack. It runs only when the value differs or one side is null.
					if (value == null || oldValue == null || !value.equals(oldValue)){
						TransactionalEditingDomain ted = TransactionUtil.getEditingDomain((MdNode) ((TableItem) element).getData());
						ted.getCommandStack().execute(
								new SetCommand(ted, (MdNode) ((TableItem) element).getData(), MdPackage.eINSTANCE.getElement_Name(), value));
						modification = true;
					}
				}
				else if (property.equals("md:position")){ //$NON-NLS-1$
					// An unchanged position is skipped, for example old "3" and new "3", and so is
					// an empty text. A new "5" is stored as BigInteger 5; the digits-only editor
					// keeps the text parseable.
					oldValue = node.getPosition() == null ? null : ((MdNode) ((TableItem) element).getData()).getPosition().toString();
					//An empty position cannot be converted to a number
					if ((value == null || oldValue == null || !value.equals(oldValue))
							&& !(value != null && value.toString().isEmpty())){
						TransactionalEditingDomain ted = TransactionUtil.getEditingDomain((MdNode) ((TableItem) element).getData());
						ted.getCommandStack().execute(
								new SetCommand(ted, (MdNode) ((TableItem) element).getData(), MdPackage.eINSTANCE.getElement_Position(), new BigInteger(value.toString())));
						modification = true;
					}
				}
				else{
					oldValue = node.getAttributeValueByShortCode(property);
					
					//The nullable attribute is stored as 1 or 0
					if (property.equals("nullable") && value != null){ //$NON-NLS-1$
						String val = ((boolean) value) ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$
						modification = node.setAttribute(property, val.toString(), true);
					}
					else {
						modification = node.setAttribute(property, value.toString(), true);
					}
				}
				// The hook gets the editor's new value and the previous stored value, and the
				// table is redrawn only after a real change.
				if (modification){
					handleModification(node, property, value, oldValue);
					refresh();
				}
			}
		});
		setContentProvider(new IStructuredContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				// A non-null result from an overriding getElements wins. Otherwise the input,
				// which must be an MdNode, supplies its children of defTypeChildren, copied into
				// an array.
				Object[] result = MdTableViewer.this.getElements();
				if (result!=null){
					return result;
				}
				result = new Object[((MdNode) inputElement).getNodeByCode(MdTableViewer.this.defTypeChildren).size()];
				((MdNode) inputElement).getNodeByCode(MdTableViewer.this.defTypeChildren).toArray(result);
				return result;
			}
			@Override
			public void dispose() {
			}
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
	}
	
	
	/**
	 * OVERRIDE TO DISPLAY ANOTHER COLLECTION
	 * @return the collection to display (maybe a collection of filtered nodes)
	 */
	public Object[] getElements(){
		// Returning null makes the content provider fall back to the input's children of
		// defTypeChildren.
		return null;
	}
	
	
	/**
	 * Build a verified Text editor
	 * @return a new TextCellEditor (an Integer editor)
	 */
	public CellEditor createIntegerEditor(int style){
		// The verify listener checks only the text being inserted. An empty insertion, as in a
		// deletion, matches and is allowed; a paste of "1a" is refused whole. Without a minus
		// sign, only non-negative integers can be typed.
		TextCellEditor textEditor = new TextCellEditor(getTable(),style);
		((Text) textEditor.getControl()).setTextLimit(60);
		((Text) textEditor.getControl()).addVerifyListener(new VerifyListener() {
			@Override
			public void verifyText(VerifyEvent e) {
				if (e.text.matches("[0-9]*")){ //$NON-NLS-1$
					e.doit = true;
				}
				else{
					e.doit = false;
				}
			}
		});
		return textEditor;
	}
	
	/**
	 * Create a choice editor from a property type an list associated to the property
	 * @param prop the property of the TableColumn
	 * @return a new CellEditor dealing with the correct values
	 */
	public CellEditor createChoiceEditor(final Property prop, int style){
		new ArrayList<String>();
		// values stays null when the property has no XPath, when evaluation throws (the trace is
		// printed) or when the result is not a List; the editor then receives null. The XPath is
		// evaluated on the parent node, so every row shares the same list.
		String[] values = null;
		if (prop.getMdXpathAccess() != null){
			try {
				Object obj = node.evaluateMdStringList(prop.getMdXpathAccess());
				if (obj instanceof List<?>){
					values = ((List<?>) obj).toArray(new String[((List<?>) obj).size()]);
				}
			} catch (XPathExpressionException e) {
				e.printStackTrace();
			}
		}
		return new CustomComboBoxCellEditor(getTable(), values, style);
	}

	/**
	 * Simple TextCellEditor
	 */
	public CellEditor createTextEditor(int style){
		TextCellEditor textEditor = new TextCellEditor(getTable(),style);
		((Text) textEditor.getControl()).setTextLimit(60);
		return textEditor;
	}
	
	
	/**
	 * Add a Remove button to the viewer
	 * @param button
	 */
	public void addDeletetButton(Button button){
		// The plugin image is converted to an SWT image through ExtendedImageRegistry, which
		// caches it, so the same image is reused on later calls.
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/remove.row16x16.png")); //$NON-NLS-1$
		button.setImage(image);
		button.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
			@Override
			public void mouseDown(MouseEvent e) {
			}
			@Override
			public void mouseUp(MouseEvent e) {
				ISelection selection = getSelection();
				if (selection instanceof IStructuredSelection){
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode){
							// Both neighbours are read before the removal. After the table is
							// reloaded the selection moves to the following node, or to the
							// previous one when no following node exists.
							MdNode previous = ((MdNode) ob).getPreviousNode();
							MdNode following = ((MdNode) ob).getFollowingNode();
		
							TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
							// Each selected node is removed from the parent's Node feature by its
							// own RemoveCommand, so every removal is a separate undo step.
							ted.getCommandStack().execute(
									new RemoveCommand(ted, node,MdPackage.eINSTANCE.getMdNode_Node(), ob));
							setInput(node);
							handleRemoveNode((MdNode) ob);
							if (following != null){
								setSelection(new StructuredSelection(following));
							}
							else if (previous != null){
								setSelection(new StructuredSelection(previous));
							}
						}
					}
				}
			}
		});
	}
	
	/**
	 * Add a move up button to the viewer
	 * @param button
	 */
	public void addUpButton(Button button){
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/up.arrow16x16.png")); //$NON-NLS-1$
		button.setImage(image);
		button.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
			@Override
			public void mouseDown(MouseEvent e) {
			}
			@Override
			public void mouseUp(MouseEvent e) {
				ISelection selection = getSelection();
				if (selection instanceof IStructuredSelection){
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode){
							MdNode child = (MdNode) ob;
							MdNode previous = child.getPreviousNode();
							
							MdNode following = child.getFollowingNode();
							if (previous != null){
								// Both positions are read into locals before either command runs,
								// because the second command needs the neighbour's old value. For
								// example, if child is at 4 and previous at 3, previous becomes 4
								// and child becomes 3; these are two separate undo steps.
								Object previousPosition = previous.getPosition();

								Object actualPosition = child.getPosition();
								
								TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
								ted.getCommandStack().execute(
										new SetCommand(ted, previous,MdPackage.eINSTANCE.getElement_Position(), actualPosition));
								ted.getCommandStack().execute(
										new SetCommand(ted, child,MdPackage.eINSTANCE.getElement_Position(), previousPosition));
								setInput(node);
								setSelection(new StructuredSelection(child));
								// The hook is called after the swap and reload, with the moved
								// node and the neighbour whose position it took.
								handleMoveNode(child, previous);
							}
						}
					}
				}
			}
		});
	}
	

	/**
	 * Add a move down button to the viewer
	 * @param button
	 */
	public void addDownButton(Button button){
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/down.arrow16x16.png")); //$NON-NLS-1$
		button.setImage(image);
		button.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
			@Override
			public void mouseDown(MouseEvent e) {
			}
			@Override
			public void mouseUp(MouseEvent e) {
				ISelection selection = getSelection();
				if (selection instanceof IStructuredSelection){
					Iterator it = ((IStructuredSelection) selection).iterator();
					while (it.hasNext()) {
						Object ob = it.next();
						if (ob instanceof MdNode){
							MdNode child = (MdNode) ob;
							MdNode following = child.getFollowingNode();
							if (following != null){
								// This mirrors the move up: if child is at 2 and following at 3,
								// following becomes 2 and child becomes 3.
								Object followingPosition = following.getPosition();
								
								Object actualPosition = child.getPosition();
							
								TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
								ted.getCommandStack().execute(
										new SetCommand(ted, following,MdPackage.eINSTANCE.getElement_Position(), actualPosition));
								ted.getCommandStack().execute(
										new SetCommand(ted, child,MdPackage.eINSTANCE.getElement_Position(), followingPosition));
								setInput(node);
								setSelection(new StructuredSelection(child));
								handleMoveNode(child, following);
							}
						}
					}
				}
			}
		});
	}

	
	/**
	 * Add A new defTypeChildren node
	 * @param button
	 */
	public void addNewButton(Button button){
		Image image = ExtendedImageRegistry.getInstance().getImage(MdEditPlugin.INSTANCE.getImage("full/custom/add.row16x16.png")); //$NON-NLS-1$
		button.setImage(image);
		button.addMouseListener(new MouseListener() {
			@Override
			public void mouseDoubleClick(MouseEvent e) {
			}
			@Override
			public void mouseDown(MouseEvent e) {
			}
			@Override
			public void mouseUp(MouseEvent e) {
				final MdNode child = MdFactoryHelper.createMdNode(defTypeChildren);
				TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(node);
				// A RecordingCommand collects every change made in doExecute into one transaction,
				// so adding the node and initialising it form a single undo step.
				RecordingCommand rc = new RecordingCommand(ted) {
					@Override
					protected void doExecute() {
						String lastPosition = ""; //$NON-NLS-1$
						node.getNode().add(child);
						try {
							// The next position is the largest position among the parent's
							// children of this type plus one. With siblings at 1, 2 and 5 the
							// result is "6", giving position 6, name "C6" and physicalName "C6".
							lastPosition = node.evaluate("max(*[@defType='"+defTypeChildren+"']/@position)+1"); //$NON-NLS-1$ //$NON-NLS-2$
						} catch (XPathExpressionException e) {
							e.printStackTrace();
						}
						// A null or empty XPath result, including after an exception, falls back
						// to "1".
						lastPosition = (lastPosition != null && !lastPosition.isEmpty()) ? lastPosition : "1"; //$NON-NLS-1$
						child.setPosition(new BigInteger(lastPosition));
						child.setName("C"+lastPosition); //$NON-NLS-1$
						child.setAttribute("physicalName", "C"+lastPosition, false); //$NON-NLS-1$ //$NON-NLS-2$
						child.setAttributeWithDefaultValue("type", false); //$NON-NLS-1$
						child.setAttributeWithDefaultValue("size", false); //$NON-NLS-1$
					}
				};
				ted.getCommandStack().execute(rc);
				// The input is reloaded after the command so the new row exists before it is
				// selected and passed to handleAddNode.
				setInput(node);
				setSelection(new StructuredSelection(child));
				handleAddNode(child);
			}
		});
	}
	
	/**
	 * Called after a cell edit changed the node. value is whatever the editor produced, such as a
	 * Boolean from a checkbox or a String from a text field. oldValue is the previous name,
	 * position text or stored attribute value.
	 */
	public abstract void handleModification(MdNode node, String property,Object value,Object oldValue);

	/**
	 * Called after the removal and reload, and before the selection moves to a neighbour.
	 */
	public abstract void handleRemoveNode(MdNode node);
	
	/**
	 * Called after a move up or down, with the moved node and the node it swapped positions with.
	 */
	public abstract void handleMoveNode(MdNode movedNode,MdNode replacedNode);

	/**
	 * Called after the new child has been added, the input reloaded and the child selected.
	 */
	public abstract void handleAddNode(MdNode node);

	public abstract void handleSelection(SelectionEvent e);
	
	/**
	 * A Sorter Implementation extending the default viewerSorter
	 */
	public class MdSorter extends ViewerSorter {
		/**
		 * Sorts numerically by BigInteger position only when the code is exactly "position", and
		 * treats two rows as equal when either has no position. Any other code falls back to
		 * ViewerSorter's default comparison.
		 */
		private String code;
		public MdSorter(String code){
			this.code = code;
		}
		public int compare(Viewer viewer, Object e1, Object e2) {
			MdNode node1 = (MdNode) e1;
			MdNode node2 = (MdNode) e2;
			if (code.equals("position")){ //$NON-NLS-1$
				return (node1.getPosition() != null && node2.getPosition() != null) ? node1.getPosition().compareTo(node2.getPosition()) : 0;
			}
			else{
				return super.compare(viewer, e1, e2);
			}
	    }
	}
	
	
	/**
	 * Set the default label provider of the viewer
	 */
	public void setDefaultLabelProvider(){
		// Installs ViewLabelProvider, whose column methods supply each cell's text and the
		// duplicate-name image.
		this.setLabelProvider(new ViewLabelProvider());
	}
	
	
	/**
	 * Default Label provider of the tableViewer
	 */
	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public String getColumnText(Object obj, int index) {
			String res = null;
			// Column 0 shows the name and column 1 the position, with "" when either is unset.
			if (index == 0){
				res = ((MdNode) obj).getName();
				if(res == null)
					res = ""; //$NON-NLS-1$
				return res;
			}
			else if (index == 1){
				res = ((MdNode) obj).getPosition() == null ? null : ((MdNode) obj).getPosition().toString();
				if(res == null)
					res = ""; //$NON-NLS-1$
				return res;
			}
			else{
				// Column 4 maps to attribute 2 of the row's own level, which assumes that level
				// lists its attributes in the same order as the level used to build the columns.
				int _index = index - 2;
				Level level = ((MdNode) obj).getLevel();
				int i = 0;
				Property p = level.getAttribute().get(_index);
				try {
					// The value is read through XPath on the attribute's XML name. If evaluation
					// throws, the trace is printed and the cell shows "".
					String value = ((MdNode) obj).evaluateMdString("@" + p.getXmlName()); //$NON-NLS-1$
					//For nullable just change the value for the displayed result
					if (p.getCode().equals("nullable")){ //$NON-NLS-1$
						// Only "1" is displayed as "true"; "0", any other text or a missing value
						// is displayed as "false".
						value = (value != null) ? (value.equals("1") ? "true" : "false") : "false"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					}
					if (value == null){
						value = ""; //$NON-NLS-1$
					}
					return value;
				} catch (XPathExpressionException e) {
					e.printStackTrace();
				}
			}
			return ""; //$NON-NLS-1$
		}
		
		@Override
		public Image getColumnImage(Object obj, int index) {
			// The name column shows the workbench's shared warning image when another child of the
			// same container has the same name; the scan covers all children, whatever their type.
			// For example, two rows named "C3" both show it.
			if(index == 0 && obj instanceof MdNode){
				EObject container = ((MdNode)obj).eContainer();
				if (container instanceof MdNode){
					for (MdNode n : ((MdNode) container).getNode()){
						if (n != obj){
							try{
								if(n.getName() != null && n.getName().equals(((MdNode)obj).getName())){
									return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJS_WARN_TSK"); //$NON-NLS-1$
								}
							}
							catch (Exception ex){
								ex.printStackTrace();
							}
						}
					}
					return null;
				}
				return null;
			}
			return null;
		}
		/**
		 * This returns the same shared image for every element; the table's columns take their
		 * images from getColumnImage instead.
		 */
		public Image getImage(Object obj) {
			return PlatformUI.getWorkbench().getSharedImages().getImage("IMG_OBJ_ELEMENTS"); //$NON-NLS-1$
		}
  }
}
