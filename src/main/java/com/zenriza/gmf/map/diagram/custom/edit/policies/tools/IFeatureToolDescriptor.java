/*
 * Defines click-to-act tools for diagram elements. Each descriptor supplies an image, tooltip
 * text, an optional background color, an enabled state and a drag tracker. The tracker turns a
 * left-button press and release on the element into a single command. Feature descriptors and
 * their trackers write an EMF structural feature of the element's semantic object, either toggling
 * a boolean or storing a fixed value. The command descriptor instead runs a workbench command by
 * id, and reports itself enabled only after passing the host edit part as the selection to a
 * source provider and refreshing the command state.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.tools.ApplicationHelper;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.tools.DragEditPartsTrackerEx;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISourceProvider;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandImageService;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.services.ISourceProviderService;

/**
 * Adds to the tool contract the EMF feature the tool acts on and a way to read that feature's
 * current value from a semantic object.
 */
public interface IFeatureToolDescriptor extends IToolDescriptor {
	public EStructuralFeature getFeature();
	public Object getFeatureValue(EObject semanticObject);
	
	/**
	 * Sets the descriptor's feature on the clicked element's semantic object to the fixed value
	 * the descriptor holds.
	 */
	public static class ValuatedFeatureDragTracker extends DragEditPartsTrackerEx {
		private ValuatedFeatureToolDescriptor descriptor;
		public ValuatedFeatureDragTracker(EditPart sourceEditPart, ValuatedFeatureToolDescriptor descriptor) {
			super(sourceEditPart);
			this.descriptor = descriptor;
		}

		protected IFeatureToolDescriptor getDescriptor() {
			return descriptor;
		}

		/**
		 * Returning false keeps the tracker from treating the gesture as a move, so the clicked
		 * edit part stays where it is.
		 */
		protected boolean isMove() {
			return false;
		}

		/**
		 * Left empty so a double-click triggers no open action on the element.
		 */
		protected void performOpen() {
		}
		
		protected Command getCurrentCommand() {
			// The source edit part must be an IGraphicalEditPart, or this cast throws
			// ClassCastException.
			EObject semanticObj = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
			SetRequest req = new SetRequest(semanticObj, getDescriptor().getFeature(), descriptor.getValue());
			SetValueCommand cmd = new SetValueCommand(req);
			// The GMF SetValueCommand is wrapped in an ICommandProxy so the GEF tool can execute
			// it as a GEF Command.
			return new ICommandProxy(cmd);
		}
		
		/**
		 * The drag state is only reachable through handleButtonDown below. Releasing the button
		 * there runs the current command through performDrag, then moves to the terminal state so
		 * the tracker finishes.
		 */
		protected boolean handleButtonUp(int button){
			if(isInState(STATE_DRAG)){
				performDrag();
				setState(STATE_TERMINAL);
				return true;
			}
			return super.handleButtonUp(button);
		}
		
		protected boolean handleButtonDown(int button) {
			if (button == 1) {
				// Jumping straight from the initial state to the drag state skips the drag
				// threshold, so a plain left click with no mouse movement still triggers the
				// command.
				stateTransition(STATE_INITIAL, STATE_DRAG);
				return true;
			}
			return super.handleButtonDown(button);
		}
	}

	/**
	 * Carries the fixed value used by ValuatedFeatureDragTracker, and always uses
	 * FieldToolEditPolicy.locationColor as its background color.
	 */
	public static class ValuatedFeatureToolDescriptor extends FeatureToolDescriptor {
		private Object value;
		public ValuatedFeatureToolDescriptor(EStructuralFeature feature, Image image, String description, Object value) {
			super(feature, image, description, FieldToolEditPolicy.locationColor);
			this.value = value;
		}
		
		public Object getValue() {
			return value;
		}
	}
	
	public static class BooleanFeatureDragTracker extends DragEditPartsTrackerEx {
		private IFeatureToolDescriptor descriptor;
		
		public BooleanFeatureDragTracker(EditPart sourceEditPart, IFeatureToolDescriptor descriptor) {
			super(sourceEditPart);
			this.descriptor = descriptor;
		}

		protected IFeatureToolDescriptor getDescriptor() {
			return descriptor;
		}

		protected boolean isMove() {
			return false;
		}

		protected void performOpen() {
		}
		
		// Toggles the boolean feature of the semantic element
		protected Command getCurrentCommand() {
			EObject semanticObj = ((IGraphicalEditPart)getSourceEditPart()).resolveSemanticElement();
			// The current value is cast to Boolean and unboxed, so the feature must hold a
			// non-null Boolean. For example, a stored true becomes a request to set false.
			SetRequest req = new SetRequest(semanticObj, getDescriptor().getFeature(), !(Boolean)semanticObj.eGet(getDescriptor().getFeature()));
			SetValueCommand cmd = new SetValueCommand(req);
			return new ICommandProxy(cmd);
		}
		
		protected boolean handleButtonUp(int button){
			if(isInState(STATE_DRAG)){
				performDrag();
				setState(STATE_TERMINAL);
				return true;
			}
			return super.handleButtonUp(button);
		}
		
		protected boolean handleButtonDown(int button) {
			if (button == 1) {
				stateTransition(STATE_INITIAL, STATE_DRAG);
				return true;
			}
			return super.handleButtonDown(button);
		}
	}

	/**
	 * Default feature tool: its tracker flips a boolean feature. It is always enabled.
	 */
	public static class FeatureToolDescriptor implements IFeatureToolDescriptor {
		private EStructuralFeature feature;
		private Image image;
		private String description;
		private Color backgroundColor;
		/**
		 * Holds the most recent tracker from createTracker; each call replaces it.
		 */
		protected DragTracker tracker;

		/**
		 * With this constructor the background color stays null.
		 */
		public FeatureToolDescriptor(EStructuralFeature feature, Image image, String description) {
			this.feature = feature;
			this.image = image;
			this.description = description;
		}

		public FeatureToolDescriptor(EStructuralFeature feature, Image image, String description, Color backgroundColor) {
			this(feature, image, description);
			this.backgroundColor = backgroundColor;
		}
		public Color getBackgroundColor() {
			return backgroundColor;
		}

		public String getDescription() {
			return description;
		}

		public EStructuralFeature getFeature() {
			return feature;
		}

		public Image getImage() {
			return image;
		}

		public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
			return tracker = new BooleanFeatureDragTracker(gep, this);
		}

		public Object getFeatureValue(EObject semanticObject) {
			return semanticObject.eGet(getFeature());
		}

		public boolean isEnabled() {
			return true;
		}
	}

	/**
	 * A tool that runs a workbench command identified by commandId, with the host edit part as its
	 * selection context.
	 */
	public static class CommandToolDescriptor implements IToolDescriptor {
		private Image image;
		private String commandId;
		private String description;
		private Boolean enabled;
		private EditPart host;
		
		public CommandToolDescriptor(String commandId, EditPart host) {
			ICommandService service = null;
			this.host = host;
			try {
				// If the workbench service cannot be obtained, the exception is ignored and
				// service stays null, which leaves description null.
				service = (ICommandService)PlatformUI.getWorkbench().getService(ICommandService.class);
			} catch (Exception e) {
			}
			this.commandId = commandId;
			// The command's description, or its name when it declares none (as the commands of
			// plugin.xml do), is the tool's tooltip.
			if(service != null) {
				try {
					// getCommand returns a handle even for an unknown id. The getters then throw
					// NotDefinedException, which is ignored, so description stays null.
					org.eclipse.core.commands.Command command = service.getCommand(commandId);
					this.description = command.getDescription();
					if(this.description == null) {
						this.description = command.getName();
					}
				} catch (NotDefinedException e) {
				}
			}
			// Images are cached in the plugin's image registry under the command id. On a miss,
			// the descriptor from ICommandImageService is registered and then read back, so later
			// instances for the same id reuse that Image. Without the image service, image stays
			// null.
			this.image = MapDiagramEditorPlugin.getInstance().getImageRegistry().get(commandId);
			if(image == null) {
				ICommandImageService imS = null;
				try {
					imS = (ICommandImageService)PlatformUI.getWorkbench().getService(ICommandImageService.class);
				} catch (Exception e) {
				}
				if(imS != null)
					MapDiagramEditorPlugin.getInstance().getImageRegistry().put(commandId, imS.getImageDescriptor(commandId));
				image = MapDiagramEditorPlugin.getInstance().getImageRegistry().get(commandId);
			}
		}
		
		public Image getImage() {
			return image;
		}

		public String getDescription() {
			return description;
		}
		
		public Color getBackgroundColor() {
			return null;
		}
		
		public DragTracker createTracker(IGraphicalEditPart gep, IFigure triggerFigure) {
			return new DragEditPartsTrackerEx(gep) {
				protected void performOpen() {
				}
				
				protected Command getCurrentCommand() {
					return new Command() {
						
						@Override
						public void execute() {
							// Does nothing when no workbench is running.
							if(!ApplicationHelper.isRunningWorkbench())
								return;
							IHandlerService service = (IHandlerService)PlatformUI.getWorkbench().getService(IHandlerService.class);
							try {
								// The command runs with a null trigger event. Any failure is only
								// printed, never rethrown to the caller.
								service.executeCommand(commandId, null);
							} catch (ExecutionException e) {
								e.printStackTrace();
							} catch (NotDefinedException e) {
								e.printStackTrace();
							} catch (NotEnabledException e) {
								e.printStackTrace();
							} catch (NotHandledException e) {
								e.printStackTrace();
							}
						}
					};
				}
				
				protected boolean handleButtonUp(int button){
					if(isInState(STATE_DRAG)){
						performDrag();
						setState(STATE_TERMINAL);
						return true;
					}
					return super.handleButtonUp(button);
				}
				
				protected boolean handleButtonDown(int button) {
					if (button == 1) {
						stateTransition(STATE_INITIAL, STATE_DRAG);
						return true;
					}
					return super.handleButtonDown(button);
				}
			};
		}
		
		public boolean isEnabled() {
			// Enablement is recomputed on every call. A null enabled value, which remains when no
			// workbench is running, counts as disabled.
			refreshEnablement();
			if(enabled != null && enabled)
				return true;
			return false;
		}

		// Pushes the host selection to the relevant source provider before re-evaluating the command state
		private void refreshEnablement() {
			if(!ApplicationHelper.isRunningWorkbench())
				return;
			ICommandService service = (ICommandService)PlatformUI.getWorkbench().getService(ICommandService.class);
			org.eclipse.core.commands.Command cmd = service.getCommand(commandId);
			ISourceProviderService service2 = (ISourceProviderService)PlatformUI.getWorkbench().getService(ISourceProviderService.class);
			// Only the reject command uses its own source provider variable; every other command
			// id uses the provider registered for activePartId.
			ISourceProvider sp = service2.getSourceProvider(
					commandId.equals("com.zenriza.gmf.map.diagram.custom.commands.rejects")?"com.zenriza.gmf.map.diagram.custom.commands.semantic.datastore.supportReject":"activePartId");
			
			// The selection is pushed only to providers that implement ISelectionListener, with
			// the active part as the source of the change.
			if(sp instanceof ISelectionListener) 
				((ISelectionListener)sp).selectionChanged(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart(),
						getCurrentSelection());
			
			service.refreshElements(commandId, null);
			// The command counts as enabled only if it exists, has a handler and that handler
			// reports enabled.
			enabled = cmd != null && cmd.isHandled() && cmd.isEnabled();
		}

		/**
		 * Wraps the host edit part alone as the selection; subclasses may override this to provide
		 * another selection.
		 */
		protected IStructuredSelection getCurrentSelection() {
			return new StructuredSelection(this.host);
		}
	}
}
