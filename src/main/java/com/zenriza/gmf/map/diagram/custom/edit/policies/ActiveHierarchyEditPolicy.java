/*
 * Shows a label beside a mapping field's figure that names the field's active hierarchy set
 * descriptor, lets the user switch descriptors from a popup list, and supplies create and delete
 * commands for descriptors. On activation it builds the label on the primary layer and listens to
 * the field's hierarchy, to the active descriptor's label and parent, to viewer selection, to host
 * moves and to the enclosing container's vertical scroll. Every change of the active descriptor
 * goes through setActive, and refreshChildren then pushes the effective descriptor down to each
 * child field's policy. Deactivate removes the listeners and figures that activate added.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Activator;
import com.torrimex.md.MdNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.PlatformUI;

/**
 * This edit policy describes the active semantic hierarchy of a mapping Field.
 */
public class ActiveHierarchyEditPolicy extends GraphicalEditPolicy{

	/**
	 * Key under which this policy is registered; findParentSetDesc, refreshChildren and
	 * updateToolTip use it to fetch the same policy from other field edit parts.
	 */
	public static String HIERA_SELECTOR_ROLE = "role.hieraSelector";//$NON-NLS-1$
	/**
	 * The only request type for which getTargetEditPart answers the host and getCommand may build
	 * a CreateHierarchyCommand.
	 */
	public static final String REQUEST_TYPE_CREATE_HIERA = "request.createFieldHierarchy";//$NON-NLS-1$
	
	/**
	 * Null when the field has no descriptor or when select finds none whose parent matches. Change
	 * it only through setActive so the label listener moves with it.
	 */
	private SetDescriptor activeSetDesc = null;
	/**
	 * Whether this label is visible decides, in relocateFigure, whether the clickable menu handle
	 * exists at all.
	 */
	private WrappingLabel figure;
	/**
	 * Wrapper placed on the primary layer and positioned by locator; the scroll listener hides and
	 * shows this figure, not the label.
	 */
	private Figure containerFigure;
	/**
	 * Built in activate; relocateFigure dereferences it, so updateFigure and setActive only work
	 * after activation.
	 */
	private Locator locator;

	//hide the selection menu when the viewer selection changes
	private ISelectionChangedListener selectionListener = new ISelectionChangedListener() {
		
		public void selectionChanged(SelectionChangedEvent event) {
			if (menuHandler != null && menuHandler.menu != null){
				menuHandler.menu.getParent().remove(menuHandler.menu);
				// Nulling the menu makes the next left click on the handle open the popup again
				// instead of closing it.
				menuHandler.menu = null;
				figure.setSelected(false);
			}
		}
		
	};
	
	private Adapter semanticAdapter = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			// Only the hierarchy list matters here: its size decides whether the label is shown,
			// and children must re-select against the new set.
			if (msg.getFeature() == MapPackage.eINSTANCE
					.getField_Hierarchy()) {

				updateFigure();
				refreshChildren();
			}
		}

	};
	
	private Adapter activeSetDescSemanticListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			// Label text and parent are what the label and its tooltip display, so only those two
			// features trigger a redraw.
			if (msg.getFeature() == MapPackage.eINSTANCE.getSetDescriptor_Label() || 
					msg.getFeature() == MapPackage.eINSTANCE.getSetDescriptor_Parent())
				updateFigure();
		}

	};
	
	/**
	 * This locator assure that the figure handle is correctly placed.
	 *
	 */
	private class LeftLocator implements Locator{

		/**
		 * Figure the popup list is placed against, the hierarchy label in practice.
		 */
		private IFigure ref;
		
		public LeftLocator(IFigure ref){
			this.ref = ref;
		}
		
		/**
		 * Works in absolute coordinates so ref and target may lie on different layers, then places
		 * target just right of ref, centred on ref's top edge. Example: ref at (10,20,50,15)
		 * expands to (9,19,52,17); a target 30 high goes to x=61, y=19-15=4.
		 */
		public void relocate(IFigure target) {
			  Rectangle refBounds = ref.getBounds().getCopy();
			  ref.translateToAbsolute(refBounds);
			  refBounds.expand(1, 1);
			  Rectangle bounds = target.getBounds().getCopy();
			  // A target not yet laid out has empty bounds, so its preferred size supplies the
			  // height used for centring.
			  if (bounds.isEmpty())
				bounds.setSize(target.getPreferredSize());
			  target.translateToAbsolute(bounds);
			  bounds.x = refBounds.x + refBounds.width;
			  bounds.y = refBounds.y - bounds.height / 2;
			  // setBounds takes parent coordinates, so the absolute result is converted back.
			  target.getParent().translateToRelative(bounds);
			  target.setBounds(bounds);
		}
	}
	
	/**
	 * Listener on container scroll. This listener hides the figure when it is scrolled below the container viewport.
	 * 
	 */
	private PropertyChangeListener containerViewPortListener = new PropertyChangeListener() {
		
		// Walks up from the host figure to the enclosing ContainerFigure and compares absolute
		// positions. Example: a client area at y=100 with height 200 hides the wrapper once its
		// top passes 300, and shows it again as soon as it scrolls back above.
		public void propertyChange(PropertyChangeEvent evt) {
			
			IFigure f = getHostFigure();
			while (!(f instanceof ContainerFigure) && f != null)
				f = f.getParent();
			
			if (f != null){
				Viewport v = ((ContainerFigure)f).getViewport();
				
					Rectangle sourceBounds = containerFigure.getBounds().getCopy();
					containerFigure.translateToAbsolute(sourceBounds);
					Rectangle viewPOrtClient = v.getClientArea().getCopy();
					v.translateToAbsolute(viewPOrtClient);
					
					if (sourceBounds.y > viewPOrtClient.y + viewPOrtClient.height){
						containerFigure.setVisible(false);
					}
					else{
						containerFigure.setVisible(true);
					}
				
			
			}
			
		}
	};

	
	
	
	
	
	
	/**
	 * Transactional command that removes the active descriptor, its child descriptors and every
	 * expression bound to them, then clears the active selection.
	 */
	private class DeleteHierarchyCommand extends AbstractTransactionalCommand{

		public DeleteHierarchyCommand(TransactionalEditingDomain domain) {
			super(domain, Messages.ActiveHierarchyEditPolicy_3, null);
		}
		
		/**
		 * Children go first; looping over a copy keeps iteration valid while each recursive call
		 * detaches a child from toDelete's child list.
		 */
		private void delete(SetDescriptor toDelete){
			
			//delete childrens first
			for (SetDescriptor d : new ArrayList<SetDescriptor>(toDelete.getChild()))
				delete(d);
			
			
			// remaining holds the field's other descriptors, checked after removal to see whether
			// only one is left.
			List<SetDescriptor> remaining = new ArrayList<SetDescriptor>();
			List<ILogicalField> fields = new ArrayList<ILogicalField>();
			
			if (toDelete.getField() != null){
				for (SetDescriptor s : toDelete.getField().getHierarchy()){
					if (s != toDelete)
						remaining.add(s);
				}
				
				
				
				// The field and each of its descendants may hold one expression bound to this
				// descriptor; each such expression is dropped.
				fields.add(toDelete.getField());
				fields.addAll(toDelete.getField().getDescendants());
				for (ILogicalField f : fields){
					Expression ex = f.getExpression(toDelete); 
					if (ex != null)
						f.getExpression().remove(ex);
				}
			}
			// The descriptor is unlinked from its field, its parent and its Datastore container,
			// in that order.
			toDelete.setField(null);
			
			if (toDelete.getParent() != null)
				toDelete.getParent().getChild().remove(toDelete);
			
			if (toDelete.eContainer() != null)
				((Datastore)toDelete.eContainer()).getHierarchyDescriptor().remove(toDelete);
			
			//check remaining merge
			if (remaining.size() == 1){
				// With a single descriptor left there is nothing to choose between, so it is
				// folded into its parent: its expressions are rebound to the parent, its children
				// reparented, and it is removed. Example: descriptors A and B under P; deleting A
				// leaves [B], so B's expressions now reference P and B disappears.
				SetDescriptor last = remaining.get(0);
				List<ILogicalField> l = new ArrayList<ILogicalField>();
				if (last.getField() != null){
					l.add(last.getField());
					l.addAll(last.getField().getDescendants());
					for (ILogicalField f : l){
						Expression ex = f.getExpression(last);
						if (ex != null)
							ex.setSetDescriptorRef(last.getParent());
					}
				}
				for (SetDescriptor d : new ArrayList<SetDescriptor>(last.getChild()))
					d.setParent(last.getParent());
				
				last.setField(null);
				
				if (last.getParent() != null)
					last.getParent().getChild().remove(last);
				
				((Datastore)last.eContainer()).getHierarchyDescriptor().remove(last);
			}
			
		}
		
		@Override
		protected CommandResult doExecuteWithResult(
				IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			
			// Acts on whatever descriptor is active when the command runs; afterwards none is
			// active and the popup is closed.
			delete(activeSetDesc);
			
			setActive(null);
			hideSelectionMenu();
			
			return CommandResult.newOKCommandResult();
		}
		
	}
	
	
	/**
	 * Adds a descriptor for the host field under the parent's effective descriptor, plus a
	 * matching expression on the field and all its children.
	 */
	private class CreateHierarchyCommand extends AbstractTransactionalCommand{

		public CreateHierarchyCommand(TransactionalEditingDomain domain) {
			super(domain, Messages.ActiveHierarchyEditPolicy_4, null);
		}
		
		/**
		 * Depth-first over getChildren: each field in the subtree gets one new expression pointing
		 * at hiera.
		 */
		private void create(SetDescriptor hiera, Field f){
			
			Expression exp = MapFactory.eINSTANCE.createExpression();
			exp.setSetDescriptorRef(hiera);
			f.getExpression().add(exp);
			
			for (Field c : f.getChildren())
				create(hiera, c);
		
		}
		
		@Override
		protected CommandResult doExecuteWithResult(
				IProgressMonitor monitor, IAdaptable info)
				throws ExecutionException {
			
			// A field with no descriptor yet first has its existing binding turned into an
			// explicit descriptor, so the command always leaves at least two to choose from.
			// Example: under parent P, H1 takes over the current expressions and H2 gets fresh
			// ones; H1 stays active.
			boolean needReplace = getAvailableSetDescriptor().isEmpty();
			
			Field field = (Field) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
			
			SetDescriptor parentDescriptor = findParentSetDesc();
			SetDescriptor h = null;
			
			if (needReplace){
				SetDescriptor hiera = MapFactory.eINSTANCE.createSetDescriptor();
				((Datastore)field.eContainer()).getHierarchyDescriptor().add(hiera);
				hiera.setField(field);
				hiera.setParent(parentDescriptor);
				
				// h keeps this replacement so it becomes active; the field's first expression, its
				// original binding, is then pointed at it.
				h = hiera;
				
				//replace origin xpath.
				( (Expression) field.getExpression().get(0)).setSetDescriptorRef(hiera);
				hiera.initIdAndLabel();
				
				//replace on all descendant
				for (ILogicalField f : field.getDescendants())
					for (Expression e : f.getExpression()){
						if (e.getSetDescriptorRef() == parentDescriptor){
							e.setSetDescriptorRef(hiera);
						}
					}

				//replace child
				List<ILogicalField> descFields = field.getDescendants();
				// Descriptors of descendant fields that hung directly under the parent are moved
				// under hiera, matching the rebound expressions.
				for (SetDescriptor d : ((Datastore)field.eContainer()).getHierarchyDescriptor()){
					if (descFields.contains(d.getField()) && d.getParent() == parentDescriptor)
						d.setParent(hiera);
				}
	
			}
			
			// This second descriptor is created in both cases and receives the new expressions.
			SetDescriptor hiera = MapFactory.eINSTANCE.createSetDescriptor();
			hiera.setField(field);
			hiera.setParent(parentDescriptor);
			
			((Datastore)field.eContainer()).getHierarchyDescriptor().add(hiera);

			hiera.initIdAndLabel();
			
			//create default main node
			create(hiera, field);
			
			// A replacement descriptor, when made, stays active so the visible mapping does not
			// change; otherwise the new one is activated.
			if (h == null){
				h = hiera;
			}
			
			setActive(h);
			
			
			// Children re-select against the new active descriptor.
			refreshChildren();
			return CommandResult.newOKCommandResult();
		}

		
	}


	/**
	 * Relocate the figure when the host figure moves.
	 * 
	 */
	private FigureListener listener  = new FigureListener() {
	
		public void figureMoved(IFigure source) {
			relocateFigure();
			
		}
	};
	
	
	
	@Override
	public EditPart getTargetEditPart(Request request) {
		// Other requests return null, so this policy is never their target.
		if (REQUEST_TYPE_CREATE_HIERA.equals(request.getType()))
            return getHost();
		return null;
	}
	
	
	
	/**
	 * Stays null if the URL is malformed; the error is only printed.
	 */
	private static URL hieraIconURI;
	
	
	
	
	static {
		try {
			hieraIconURI = new URL("platform:/plugin/org.eclipse.ui.navigator/icons/full/elcl16/content.png"); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Colour is read from the preference store when the class loads, so later preference changes
	 * do not affect it.
	 */
	public static final LineBorder HOVER = new LineBorder(Activator.getDefault().getColor(PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected"))) ; //$NON-NLS-1$
	/**
	 * A one-pixel margin matches the one-pixel hover line, so list rows keep their size when the
	 * border swaps.
	 */
	public static final MarginBorder NO_BORDER = new MarginBorder(1);
	
	/**
	 * Return current available descriptor. May return {@link Collections#EMPTY_LIST}
	 */
	private List<SetDescriptor> getAvailableSetDescriptor(){
		// Returns the field's live hierarchy list, the same list the create and delete commands
		// edit.
		EObject o = ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		if (!(o instanceof Field)) 
			return Collections.EMPTY_LIST;
		Field f = (Field) o;
		return (f.getHierarchy());
	}
	
	
	/**
	 * A popup menu to select between the differents hierarchical level available for the mapping field.
	 *
	 */
	private class MenuHandler extends AbstractHandle implements Locator{

		/**
		 * Null while the popup is closed; handleButtonDown uses this to toggle.
		 */
		IFigure menu;
		/**
		 * Set in createFigure; places the popup right of the label.
		 */
		LeftLocator l;
		/**
		 * The previous context menu manager, disposed before a new one is built.
		 */
		MenuManager contextMenu;
		public MenuHandler() {
			setCursor(Cursors.HAND);
		}
		
		@Override
		protected IFigure getOwnerFigure() {
			return figure;
		}

		@Override
		public Locator getLocator() {
			return this;
		}
		
		/**
		 * Show the Selection menu.
		 */
		@Override
		protected DragTracker createDragTracker() {
			// The tracker targets the host edit part, so gestures on the handle act on the field
			// while button handling is overridden.
			return new DragEditPartsTracker(getHost()) {
				@Override
				protected boolean handleButtonDown(int button) {
					// Left click toggles the popup; on open it also sets activeSetDesc as the
					// active editor's selection so the properties view shows it. Returning true
					// consumes the press.
					if (button == 1){
						if (menu == null){
							figure.setSelected(true);
							showSelectionMenu();
							figure.setSelected(true);
							
							
							
							//update properties view
							PlatformUI
							.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().
							getSite().getSelectionProvider().
							setSelection(new StructuredSelection(activeSetDesc));
							
						}
						else{
							hideSelectionMenu();
						}
						// The label ends deselected after either branch.
						figure.setSelected(false);
						return true;
					}
					else if (button == 3){
						// Right click rebuilds a context menu at the cursor with one delete
						// action, enabled only when a descriptor is active; its command always
						// deletes the active descriptor, not the objects passed in.
						figure.setSelected(true);
						
						org.eclipse.swt.graphics.Point pt = Display.getCurrent().getCursorLocation();
						if (contextMenu != null)
							contextMenu.dispose();
						final MenuManager mg = contextMenu = new MenuManager();
						mg.add(new DeleteAction(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()){
							@Override
							protected void init() {
								super.init();
								setEnabled(activeSetDesc != null);
							}
							@Override
							public Command createDeleteCommand(
									List objects) {
								return new ICommandProxy(new DeleteHierarchyCommand(TransactionUtil.getEditingDomain(activeSetDesc)));
							}
						});
						
						mg.update(true);
						
						Menu m = mg.createContextMenu(getHost().getViewer().getControl());
						m.setLocation(pt);
						m.setVisible(true);
						 
					}
					// Right and other buttons return false so the default tracker handling still
					// runs.
					return false;
				}
			};
		}
		
		/**
		 * The handle takes the label's bounds, converted into its own parent's coordinates; an
		 * open popup is moved along with it.
		 */
		public void relocate(IFigure target) {
			Rectangle r = getOwnerFigure().getBounds().getCopy();
			getOwnerFigure().translateToAbsolute(r);
			target.getParent().translateToRelative(r);
			target.setBounds(r);
			if (menu != null)
				l.relocate(menu);
		}
		
	}
	
	private MenuHandler menuHandler = new MenuHandler();
	
	
	/**
	 * Builds a vertical list with one row per available descriptor; hovering swaps the row border
	 * and pressing makes that descriptor active. The list sits on the handle layer to the right of
	 * the label.
	 */
	private void showSelectionMenu(){
		
		
		Figure f = new Figure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false); 
		
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		layout.setStretchMajorAxis(false);
		layout.setSpacing(1);
		layout.setStretchMinorAxis(false);
		
	    f.setLayoutManager(layout);
	    f.setBorder(new LineBorder());
	    menuHandler.menu = f;
		for (final SetDescriptor sd : getAvailableSetDescriptor()){
			
			final SetDescriptor d = sd;
			Label l = new Label(sd.getLabel().toString());
			l.setCursor(Cursors.HAND);
			l.setBorder(NO_BORDER);
			f.add(l);
			
			l.addMouseMotionListener(new MouseMotionListener.Stub(){
				@Override
				public void mouseEntered(MouseEvent me) {
					((IFigure)me.getSource()).setBorder(HOVER);
				}
				
				@Override
				public void mouseExited(MouseEvent me) {
					((IFigure)me.getSource()).setBorder(NO_BORDER);
				}
			});
			
			l.addMouseListener(new MouseListener.Stub(){
				@Override
				public void mousePressed(MouseEvent me) {
					
					// The pressed descriptor becomes active and is pushed down to all child
					// fields.
					Object oldActive = activeSetDesc;
					
					setActive(d);
					refreshChildren();
					
					
					figure.setSelected(false);
					

					
					// Only on a real change, selection is cleared and the host reselected so
					// selection listeners get a fresh event for the properties view.
					if (d !=  oldActive){
						//refresh the properties view
						
						getHost().getViewer().setSelection(new StructuredSelection());
						getHost().getViewer().select(getHost());
					}
					
					// Consumed so the press does not reach figures beneath the popup.
					me.consume();
					
					hideSelectionMenu();
				}
			});
		}
		getLayer(LayerConstants.HANDLE_LAYER).add(f);
		menuHandler.l.relocate(f);
	}
	
	/**
	 * Tolerates a menu that is already closed or already detached.
	 */
	private void hideSelectionMenu(){
		if (menuHandler.menu != null && menuHandler.menu.getParent() != null)
			menuHandler.menu.getParent().remove(menuHandler.menu);
		menuHandler.menu = null;
	}
	
	/**
	 * Create figure on first activation.
	 */
	private void createFigure(){
		// Must run before anything uses menuHandler.l or figure; the label's colours come from the
		// preference store.
		containerFigure = new Figure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false); 
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		layout.setStretchMajorAxis(false);
		layout.setSpacing(1);
		layout.setStretchMinorAxis(false);
		containerFigure.setLayoutManager(layout);
		
		figure = new WrappingLabel();
		figure.setOpaque(true);
		figure.setFont(ContainerSelectionEditPolicy.BOLD_FONT);
		figure.setForegroundColor(ColorConstants.white);
		RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor"); //$NON-NLS-1$
		figure.setBackgroundColor(Activator.getDefault().getColor(color));
		containerFigure.add(figure);
		
		menuHandler.l = new LeftLocator(figure);
	}
	
	
	@Override
	public void activate() {
		// Order matters: figure and locator must exist before setActive, which redraws and
		// relocates them.
		super.activate();
		
		createFigure();
		
		getLayer(LayerConstants.PRIMARY_LAYER).add(containerFigure);
		
		// Starts east of the host, then pushes x to the right edge of the host's grandparent
		// figure so every field's label lines up in one column. Example: grandparent at absolute
		// x=100, width 300 puts the label at x=400.
		locator = new RelativeLocator(getHostFigure(), PositionConstants.EAST)
		{
			@Override
			public void relocate(IFigure target) {
				super.relocate(target);
				IFigure ref = getReferenceFigure();
				IFigure containerFigure = ((IGraphicalEditPart)getHost().getParent().getParent()).getFigure();
				Rectangle containerBounds = containerFigure.getBounds().getCopy();
				containerFigure.translateToAbsolute(containerBounds);
				
				Rectangle bounds = target.getBounds().getCopy();
				ref.translateToAbsolute(bounds);
				bounds.x = containerBounds.x +  containerBounds.width;
				
				((ActiveHierarchyEditPolicy.this.figure).getParent()).translateToRelative(bounds);
				
				target.setBounds(bounds);
			}
		};
		
		getHostFigure().addFigureListener(listener);
		getHost().getViewer().addSelectionChangedListener(selectionListener);

		
		// Scrolling this container's viewport triggers the visibility check in
		// containerViewPortListener.
		IFigure f = getHostFigure();
		while (!(f instanceof ContainerFigure) && f != null)
			f = f.getParent();
		
		//listen for container scroll
		if (f != null)
			((ContainerFigure)f).getViewport().getVerticalRangeModel().addPropertyChangeListener(containerViewPortListener);
		
		//listen for changement on semantic model
		((IGraphicalEditPart)getHost()).resolveSemanticElement().eAdapters().add(semanticAdapter);
		
		//update active descriptor
		SetDescriptor sd = activeSetDesc;
		// Keeps a descriptor from an earlier activation, else takes the first available; resetting
		// the field to null makes setActive see a change and reattach the label listener removed
		// in deactivate.
		if (sd == null){
			List l = getAvailableSetDescriptor();
			if (!l.isEmpty())
				sd = (SetDescriptor) l.get(0);
		}
		activeSetDesc = null;
		setActive(sd);
		
		refresh();

	}
	
	@Override
	/**
	 * Supports
	 * - figure with multiple label & manual edition so need to select the 
	 * complete hierarchical to show and active set descriptor at the end of the chain.
	 */
	public Command getCommand(Request request) {
		// Creation is allowed only for a Field whose container already has set descriptors and
		// whose reference is a resolved MdNode that answers true to the named boolean query; a
		// query failure falls through to unexecutable.
		if (REQUEST_TYPE_CREATE_HIERA.equals(request.getType())){
			EObject o = ((IGraphicalEditPart)getHost()).resolveSemanticElement();
			//don't support root manual edition 
			if (!(o instanceof Field) || ((IContainer)o.eContainer()).getSetDescriptor().isEmpty()){
				return UnexecutableCommand.INSTANCE;
			}
			
			if (((Field)o).getRef() instanceof MdNode){
				MdNode n = ((MdNode)((Field)o).getRef());
				if (!n.eIsProxy()){
					try {
						if (n.evaluateXpathExpressionBooleanCached(new String[]{"INTERNAL_SUPPORT_MANUAL_HIERARCHY"})) return new ICommandProxy(new CreateHierarchyCommand(TransactionUtil.getEditingDomain(((IGraphicalEditPart)getHost()).resolveSemanticElement())));
					} catch (XPathExpressionException e) {
					}
				}
			}
			
			return UnexecutableCommand.INSTANCE;
		}
		return null;
	}
	
	@Override
	public void deactivate() {
		
		// The adapter's target is the semantic element it was attached to in activate.
		if (semanticAdapter != null && semanticAdapter.getTarget() != null)
			((EObject)semanticAdapter.getTarget()).eAdapters().remove(semanticAdapter);
		
		if (activeSetDesc != null)
			activeSetDesc.eAdapters().remove(activeSetDescSemanticListener);
		
		
		IFigure f = getHostFigure();
		while (!(f instanceof ContainerFigure) && f != null)
			f = f.getParent();
		
		//stop listening for container scroll
		if (f != null)
			(((ContainerFigure)f).getViewport()).getVerticalRangeModel().removePropertyChangeListener(containerViewPortListener);


		getHost().getViewer().removeSelectionChangedListener(selectionListener);
		
		if (menuHandler.getParent() != null)
			menuHandler.getParent().remove(menuHandler);
		
		if (menuHandler.menu != null && menuHandler.menu.getParent() != null)
			menuHandler.menu.getParent().remove(menuHandler.menu);
		
		getHostFigure().removeFigureListener(listener );
		
		if (containerFigure.getParent() != null)
			containerFigure.getParent().remove(containerFigure);
		
		super.deactivate();
	}
	
	public SetDescriptor getActiveSetDesc() {
		return activeSetDesc;
	}
	
	/**
	 * Return the last register semantic SetDescriptor edit part.
	 * <p>Cannot use this editPart. This method look for parent mapping field.
	 */
	private SetDescriptor findParentSetDesc(){
		// Returns null without a host or semantic field.
		if (getHost() == null)
			return null;
		Field f = (Field) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		if (f == null)
			return null;
		
		//check if parent has policy
		while(f.getParent() != null){
			// Climbs the field's ancestors and returns the first one whose edit part's policy has
			// an active descriptor; if none, f ends on the topmost field.
			f = f.getParent();
			EditPart ep = ((IGraphicalEditPart)getHost().getParent()).findEditPart(getHost().getParent(), f);
			if (ep != null){
				ActiveHierarchyEditPolicy policy = (ActiveHierarchyEditPolicy) ep.getEditPolicy(HIERA_SELECTOR_ROLE);
				if (policy != null && policy.getActiveSetDesc() != null)
					return policy.getActiveSetDesc();
			}
		}
		
		//parent has no hierarchical policy (must have logical parent)

		if (f == null || f.eContainer() == null || ((IContainer)f.eContainer()).getSetDescriptor().isEmpty())
				return null;
		
		
		//get target container
		EditPart ep = getHost();
		while (!(ep instanceof ContainerEditPart) && ep != null)
			ep = ep.getParent();
			
		if (ep == null)
			return null;
		
		SetEditPolicy policy = (SetEditPolicy) ep.getEditPolicy("targetRole"); //$NON-NLS-1$
		if (policy != null) {
			SetDescriptor res = policy.getActiveSetDescriptor();
			if (res != null) return res;
		}
		
		//If cannot find it use the first set descriptor of the model
		return ((IContainer)f.eContainer()).getSetDescriptor().get(0);
			
		
	}
	
	
	/**
	 * Activates the first available descriptor whose parent is exactly the given one. Example: C1
	 * under A and C2 under B; select(B) activates C2, select(null) matches only root descriptors,
	 * and no match clears the selection.
	 */
	private void select(SetDescriptor parent){
		for (SetDescriptor sd : getAvailableSetDescriptor()){
			if (sd.getParent() == parent){
				setActive(sd);
				return;
			}
		}
		//bad descriptor selected, no matching descriptor available
		setActive(null);
	}
	
	/**
	 * The label listener moves only when identity changes, but the host refresh and figure update
	 * always run, so passing the current value forces a redraw.
	 */
	public void setActive(SetDescriptor d){
		SetDescriptor old = activeSetDesc;
		activeSetDesc = d;
		
		if (old != activeSetDesc){
			if (old != null){
				old.eAdapters().remove(activeSetDescSemanticListener);
			}
				
			if (activeSetDesc != null)
				activeSetDesc.eAdapters().add(activeSetDescSemanticListener);
		}
		
		
		((IGraphicalEditPart)getHost()).refresh();
		
		updateFigure();
	}
	
	
	/**
	 * Refresh child selection based on this edit policy state.
	 */
	private void refreshChildren(){

		// Each child field's policy selects against this policy's effective descriptor and then
		// recurses, so one change cascades through the whole subtree; an exception for one child
		// is printed and the rest continue.
		Field f = (Field) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		
		for (Field c : f.getChildren()){
			try{
				EditPart ep = ((IGraphicalEditPart)getHost().getParent()).findEditPart(getHost().getParent(), c);
				if (ep != null){
					ActiveHierarchyEditPolicy policy = (ActiveHierarchyEditPolicy) ep.getEditPolicy(HIERA_SELECTOR_ROLE);
					policy.select(getEffectiveSetDesc());
					policy.refreshChildren();
					((IGraphicalEditPart)getHost()).refresh();
				}
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Joins images side by side into one: width is the sum, height the tallest. Example: 16x16 and
	 * 8x12 give 24x16.
	 */
	private class CustomImageDescriptor extends CompositeImageDescriptor{
		private List<Image> images;
		private org.eclipse.swt.graphics.Point sz;
		
		public CustomImageDescriptor(List<Image> images) {
			this.images= new ArrayList<Image>(images);
			
			int x = 0;
			int y = 0;
			for (int i = 0 ; i < images.size(); i++){
				x+= images.get(i).getImageData().width;
				y = Math.max(y, images.get(i).getImageData().height);
			}
			
			sz = new org.eclipse.swt.graphics.Point(x, y);
		}
		
		@Override
		protected void drawCompositeImage(int width, int height) {
			int offsetX = 0;
			for (Image i : images){
				drawImage(i.getImageData(), offsetX, 0);
				offsetX += i.getImageData().width;
			}
			
		}
		
		@Override
		protected org.eclipse.swt.graphics.Point getSize() {
			return sz;
		}
		
		@Override
		public boolean equals(Object o) {
			// Equality by image list lets the image registry, which is keyed by descriptor, reuse
			// one image per identical combination.
			return o instanceof CustomImageDescriptor && images.equals(((CustomImageDescriptor) o).images);
		}
		
		@Override
		public int hashCode() {
			return images.hashCode();
		}
	}
	
	
	
	/**
	 * Build the tool tip for the current handler/field.
	 */
	private void updateToolTip(){
		// Builds a two-part tooltip: one row per field level built from the edit part's getCopy
		// items, where the images collected so far form one icon before each string; and a
		// staircase of each level's active descriptor labels joined by elbow lines.
		Field field = (Field) ((IGraphicalEditPart)getHost()).resolveSemanticElement();
		Field fieldBackup = field;
		EditPart editPart = null;	
		
		Figure figure = new Figure();
		
		List<SetDescriptor> setDescsDepth = new ArrayList<SetDescriptor>();
		
		//expand the hierarchy to show on tooltip (from parent to children)
		do{
			
			editPart = ((IGraphicalEditPart)getHost().getParent()).findEditPart(getHost().getParent(), field);

			
			if (editPart instanceof FieldEditPart){
				Figure f = new Figure();
				f.setLayoutManager(new FlowLayout());

				List<Image> l = new ArrayList<Image>();
				for (Object c : ((FieldEditPart)editPart).getCopy()){
					if (c instanceof String){
			
						f.add(new ImageFigure(ExtendedImageRegistry.getInstance().getImage(new CustomImageDescriptor(l)), 0));
						ActiveHierarchyEditPolicy p = (ActiveHierarchyEditPolicy) editPart.getEditPolicy(HIERA_SELECTOR_ROLE);
					
						Label lb = null;
						f.add(lb = new Label((String)c));
						lb.setFont(ContainerSelectionEditPolicy.REGULAR_FONT);
					}
					else if (c instanceof Image){
						l.add((Image) c);
					}

				}
				// Inserting at index 0 reverses the walk, so the topmost ancestor's row ends up
				// first.
				figure.add(f, 0);
				
				
				// Records each level's active descriptor for the staircase.
				ActiveHierarchyEditPolicy policy = (ActiveHierarchyEditPolicy) editPart.getEditPolicy(HIERA_SELECTOR_ROLE);
				if (policy != null && policy.getActiveSetDesc() != null)
					setDescsDepth.add(policy.getActiveSetDesc());
			}
			field = field.getParent();
		}
			
		while(field != null);

		
		figure.setLayoutManager(new ToolbarLayout(false));
		
		
		//show parent set descriptors (from parent to children)
		List<Field> fields = new ArrayList<Field>();
		fields.add(fieldBackup);
		fields.addAll(fieldBackup.getAncestors());
		// Ancestors sort before descendants; unrelated pairs compare equal. Example: [field,
		// parent, grandparent] becomes [grandparent, parent, field].
		Collections.sort(fields, new Comparator<Field>(){
			
			public int compare(Field o1, Field o2) {
				if (o1 == o2) return 0;
				
				o1.getParent();
				o2.getParent();
				
				if (o1.getAncestors().contains(o2))
					return 1;
				else if (o2.getAncestors().contains(o1))
					return -1;
				
				return 0;
			}
		});
		
		
		// For each non-empty label, draws a line down from its bottom middle to the centre height
		// of the next non-empty label, then across to that label's left edge.
		Figure hierarchyFigure = new Figure(){
			public void setBounds(Rectangle rect) {
				super.setBounds(rect);
			}

			@Override
			protected void paintClientArea(Graphics graphics) {
				super.paintClientArea(graphics);
				
				
				for (int i = 0 ; i < getChildren().size(); i++){
					String s = ((Label)getChildren().get(i)).getText();
					if (s == null || s.isEmpty()) continue;
					for ( int j = i+1 ; j < (getChildren().size()); j++){
						
						String s1 = ((Label)getChildren().get(j)).getText();
						if (s1 == null || s1.isEmpty()) continue;
						
						IFigure f1 = (IFigure) getChildren().get(i);
						Rectangle b1 = f1.getBounds();
						
						IFigure f2 = (IFigure) getChildren().get(j);
						Rectangle b2 = f2.getBounds();
						
						graphics.setForegroundColor(ColorConstants.black);
						Point p1 = b1.getBottomLeft().getCopy();
						p1.x += b1.width/2;
						Point p2 = p1.getCopy();
						p2.y = b2.getCenter().y;
						Point p3 = p2.getCopy();
						p3.x = b2.getLeft().x;
						
						graphics.drawLine(p1, p2);
						graphics.drawLine(p2, p3);
						
						break;
					}
				}
			}
		};
		
		hierarchyFigure.setLayoutManager(new XYLayout());
        Rectangle previousBounds = null;
        
		// Each level gets its descriptor label, or a blank placeholder, so cells stay aligned with
		// levels.
		for (Field f : fields){
			
			IFigure curChild = null;

			//find set desc in this field
			SetDescriptor sd = null;
			for (SetDescriptor s : setDescsDepth)
				if (s.getField() == f) {
					sd = s;
					break;
				}

			if (sd != null){
				Label label = new Label();
				label.setText(sd.getLabel().toString());
				label.setOpaque(true);
				label.setFont(ContainerSelectionEditPolicy.BOLD_FONT);
				label.setForegroundColor(ColorConstants.white);
				RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor"); //$NON-NLS-1$
				label.setBackgroundColor(Activator.getDefault().getColor(color));
				curChild = label;
				hierarchyFigure.add(label);
			}
			else
			{
				Label blank = new Label(" ");  //$NON-NLS-1$
				blank.setFont(ContainerSelectionEditPolicy.BOLD_FONT);
				curChild = blank;
				hierarchyFigure.add(blank);
			}
			
			curChild.setBorder(new MarginBorder(1));
			// Each cell starts where the previous ended horizontally, one cell lower. Example: a
			// first cell at (0,0,40,17) puts the next at x=40, y=17.
			if ( previousBounds == null )
	        {
	            previousBounds = new Rectangle(new Point(), curChild.getPreferredSize().expand(1, 1));
	            
	            hierarchyFigure.getLayoutManager().setConstraint(curChild, previousBounds);
	        }
	        else
	        {
                Rectangle r = previousBounds.getCopy(); // a cell
                Dimension d = curChild.getPreferredSize().expand(1,1);
            
                r.x +=  previousBounds.width ;
                r.y += r.height ;
                r.setSize(d);
                hierarchyFigure.getLayoutManager().setConstraint(curChild,
                		 (previousBounds = r));
           
	        }
			
			
		}
		
		Figure res = new Figure();
		res.setLayoutManager(new GridLayout(2, false));
		res.setLayoutManager(new ToolbarLayout(true));
		res.add(figure);
		res.add(hierarchyFigure);
		
		menuHandler.setToolTip(res);
	}
	
	
	private void updateFigure(){
		// The label shows only with an active descriptor and more than one available;
		// relocateFigure then adds or removes the handle to match.
		boolean hasMultiple = getAvailableSetDescriptor().size() > 1;
		if (activeSetDesc != null && hasMultiple){
			figure.setVisible(true);
			figure.setText(activeSetDesc.getLabel().toString());
			figure.setIcon(ExtendedImageRegistry.getInstance().getImage(hieraIconURI), 0);
			updateToolTip();
		}
		else
		{
			figure.setText(""); //$NON-NLS-1$
			figure.setVisible(false);
		}
		
		relocateFigure();
	}

	public void refresh() {
		
	}

	/**
	 * True when sd's parent is the very object findParentSetDesc returns; two nulls also match.
	 */
	public boolean isActivable(SetDescriptor sd){
		SetDescriptor parent = findParentSetDesc();
		if (parent == sd.getParent()){
			return true;
			
		}
		
		return false;
	}
	
	/**
	 * The descriptor children inherit: the active one, or the inherited one when none is active.
	 */
	public SetDescriptor getEffectiveSetDesc(){
		return activeSetDesc == null ? findParentSetDesc() : activeSetDesc;
	}
	
	/**
	 * The handle exists only while the label is visible: added to the handle layer on first show,
	 * relocated afterwards, removed when hidden.
	 */
	private void relocateFigure(){
		locator.relocate(containerFigure);
		if (figure.isVisible()){
			if (menuHandler.getParent() == null)
				getLayer(LayerConstants.HANDLE_LAYER).add(
					menuHandler
						);
			else
				menuHandler.getLocator().relocate(menuHandler);
				
		}
		else if(menuHandler.getParent() != null)
			menuHandler.getParent().remove(menuHandler);
	}
}
