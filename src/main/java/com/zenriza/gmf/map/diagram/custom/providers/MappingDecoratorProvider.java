/*
 * Draws a container's priority order as a small black number at the north-west corner of container
 * shapes on the map diagram. provides accepts any create-decorators request whose target adapts to
 * a View. createDecorators then installs the order decorator only when the target's edit part is a
 * ContainerEditPart. The decorator rebuilds its figure on every refresh: it removes the old
 * decoration first, then shows nothing unless the element is an IContainer with a positive
 * priority order. The font helpers look fonts up through the viewer's resource manager.
 */
package com.zenriza.gmf.map.diagram.custom.providers;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.IContainer;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.util.Log;
import org.eclipse.gmf.runtime.common.core.util.Trace;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramUIDebugOptions;
import org.eclipse.gmf.runtime.diagram.ui.internal.DiagramUIPlugin;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.AbstractDecorator;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.CreateDecoratorsOperation;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.decorator.IDecoratorTarget;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.jface.resource.DeviceResourceException;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

public class MappingDecoratorProvider extends AbstractProvider implements IDecoratorProvider {

	
	/**
	 * Creates a decorator for a selected element in the DRD
	 * depending on the type of the element.
	 */
	public void createDecorators(IDecoratorTarget decoratorTarget) {
		// if the decorator target is an EditPart, which is a ContainerEditPart:
		// install ContainerOrderDecorator
		EditPart ep = (EditPart)decoratorTarget.getAdapter(EditPart.class);
		// Other edit parts get no decorator from this provider, even though provides accepted
		// every target that adapts to a View.
		if(ep!=null && ep instanceof ContainerEditPart){
			// The decorator is registered under MAPPING_ORDER_DECORATION, so the target keys it by
			// that string.
			decoratorTarget.installDecorator(ContainerOrderDecorator.MAPPING_ORDER_DECORATION,new ContainerOrderDecorator(decoratorTarget));
		}
	}

	/**
	 * Decorator for Priority Order
	 * 
	 */
	public class ContainerOrderDecorator extends AbstractDecorator {
		
		/**
		 * Key string that identifies this decoration on a decorator target.
		 */
		public static final String MAPPING_ORDER_DECORATION = 
			"mappingOrder"; 
		
		public ContainerOrderDecorator(IDecoratorTarget decoratorTarget) {
			super(decoratorTarget);
		}
		
		public void activate() {
			// Draws the decoration as soon as the decorator is activated, without waiting for a
			// refresh request.
			refresh();
		}
		
		 /**
		 * Executed when a Refresh decoration request 
		 * is received by the ServiceDecoratorDispatcher.
		 */
		public void refresh(){
			try{	
				// Removing first means a shape never carries two order labels. It also means each
				// early return below leaves the shape with no label, for example after the order
				// drops to zero.
				removeDecoration();
				ContainerEditPart editPart = (ContainerEditPart) getDecoratorTarget().getAdapter(EditPart.class);
				// Inactive or model-less edit parts cannot resolve a semantic element, so they
				// stay undecorated.
				if ((editPart==null)||(!editPart.isActive())||(editPart.getModel()==null)){
					return;
				}
				final EObject pe = editPart.resolveSemanticElement();
				if (!(pe instanceof IContainer)) return;
				final IContainer container = (IContainer)pe;
				if (container == null) return;
				final int priorityOrder = container.getPriorityOrder();
				// Only positive orders are shown: an order of 3 gets the label "3", while 0 or -1
				// get no label.
				if (priorityOrder <= 0) return;
		
		// Looks up a child edit part by semantic hint, trying the three hints in this order until
		// one returns a non-null part.
		IGraphicalEditPart gep = editPart.getChildBySemanticHint( "5005");
				if (gep == null) gep = editPart.getChildBySemanticHint( "5001");
				if (gep == null) gep = editPart.getChildBySemanticHint( "5090");
				// A fixed 16x16 figure with a StackLayout, so the label fills the whole decoration
				// area.
				Figure figure = new Figure(); 
				figure.setSize(new Dimension(16,16));
				figure.setLayoutManager(new StackLayout());
				
				// add the priority order label to the figure
				Label label = new Label();
				// Resolves the semantic element again; the empty-string concatenation turns the
				// int order into its decimal text.
				label.setText(""+((IContainer)editPart.resolveSemanticElement()).getPriorityOrder());
				
				figure.add(label);
				label.setForegroundColor(ColorConstants.black);
				// Places the figure at the shape's north-west corner with a margin of 0. The final
				// false argument marks the decoration as non-volatile.
				setDecoration(getDecoratorTarget().addShapeDecoration(
						figure,
						IDecoratorTarget.Direction.NORTH_WEST, 0, false));
			}catch(Exception ex){
				// Any exception during refresh is logged as a warning instead of propagating, so
				// that shape simply ends up without a label.
				MapDiagramEditorPlugin.getInstance().getLog().log(new Status(IStatus.WARNING, "com.zenriza.gmf.map.diagram", Messages.MappingDecoratorProvider_4, ex)); //$NON-NLS-1$
			}	
		}
	}



	/**
	 * Uses the diagram viewer's own resource manager when there is one, and the global JFace
	 * resources otherwise.
	 */
	protected ResourceManager getResourceManager( IGraphicalEditPart gep ) {
		EditPartViewer viewer = gep.getViewer( );
		if( viewer instanceof DiagramGraphicalViewer ){
			return ((DiagramGraphicalViewer) viewer).getResourceManager( );
		}
		return JFaceResources.getResources( );
	}
	
	protected Font getFont( IGraphicalEditPart gep, FontData fontData ) {
		try {
		// Looks the font up by its descriptor. The createFont branch runs only if get returned
		// null.
		Font newFont = (Font)getResourceManager( gep ).get(
				FontDescriptor.createFrom( fontData ));
		if (newFont == null){
			newFont = getResourceManager( gep ).createFont(
					FontDescriptor.createFrom( fontData ));
		}
		return newFont;

		}
		catch (DeviceResourceException e) {
			// On a device resource failure, the error is traced and logged and the method falls
			// through to return null.
			Trace.catching( 
					DiagramUIPlugin.getInstance( ),
					DiagramUIDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass( ),
					"setFont",//$NON-NLS-1$ 
					e );
			Log.error( 
					DiagramUIPlugin.getInstance( ),
					9,
					"setFont",//$NON-NLS-1$
					e );
		}
		// Callers receive null when the font could not be obtained.
		return null;
	}

	/**
	 * This method is called by the ServiceDecoratorDispatcher to check
	 * if this provider is applicable for the current decoration request <code>operation</code>.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public boolean provides(IOperation operation) {
		// Only create-decorators requests are handled; every other operation type is declined.
		if (!(operation instanceof CreateDecoratorsOperation))
			return false;
		// The cast is valid because of the instanceof check above.
		IDecoratorTarget decoratorTarget = ((CreateDecoratorsOperation) operation)
			.getDecoratorTarget();

		// applicable to any decorator target that adapts to a View
		if (decoratorTarget.getAdapter(View.class) != null) return true;

		return false;
	}
}
