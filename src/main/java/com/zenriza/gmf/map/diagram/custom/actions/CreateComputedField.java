/*
 * Builds a diagram action that adds a computed field to a container from the logical fields the
 * user has selected. Targets are widened to the whole selection when the primary part is a logical
 * field, and getCommand turns those targets into one compound command. The compound command can
 * ask for a computed alias if the container has none, then creates the computed field node in the
 * container's compartment. It then writes a formula that joins the selected fields' full paths
 * with " + ". If nothing usable is selected, or the fields come from different load sets, the
 * action gets an unexecutable command.
 */
package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.ComputedField;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLoadSet;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.edithelpers.CreateElementRequestAdapter;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Creates a Calculation (Computed Field) node on a Datastore when selecting
 * Create Calculation (Computed Field) menu item. 
 */
public class CreateComputedField extends DiagramAction {

	/**
	 * Shared by every instance and loaded once when the class loads; if the URL is malformed the
	 * trace is printed and the descriptor stays null.
	 */
	static ImageDescriptor imageDescriptor = null;
    static {
    	try {
			imageDescriptor = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj16/rdbms.computedField5.png")); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

    }
    
    /**
     * The icon and the label come from the static descriptor and the message bundle; the rest of
     * the state is built per request in getCommand.
     */
    public CreateComputedField(IWorkbenchPart workbenchPart) {
        super(workbenchPart);
        setImageDescriptor(imageDescriptor);
        setText(Messages.CreateComputedField_1);
    }
    
    /**
     * Creates the request that will be used to create the element.
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#createTargetRequest()
     */
    protected Request createTargetRequest() {
        // The request is created with no container; getCommand builds its own request that names
        // the container.
        CreateElementRequestAdapter adapter = new CreateElementRequestAdapter(new CreateElementRequest(
                MapElementTypes.ComputedField_3012));
        CreateViewAndElementRequest.ViewAndElementDescriptor desc = new CreateViewAndElementRequest.ViewAndElementDescriptor(adapter, Node.class, ((IHintedType) MapElementTypes.ComputedField_3012).getSemanticHint(), 
        		PreferencesHint.USE_DEFAULTS);
        return new CreateViewAndElementRequest(desc);
    }
    
    /**
     * Determines if the action is a selection listener.
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#isSelectionListener()
     */
    protected boolean isSelectionListener() {
        return true;
    }
    /**
     * Modifies the default behavior of this method : returns all edit parts selected if first selected element
     * is a LogicalField ; else returns the first element selected only
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#getTargetEditParts(org.eclipse.gef.EditPart)
     */
	@Override
	protected List getTargetEditParts(EditPart editpart) {
		// A logical field as primary part turns every selected object into a target, so one action
		// can combine several fields; otherwise only the default single target is used.
		if (editpart instanceof LogicalFieldEditPart) {
			return getSelectedObjects();
		} else {
			return super.getTargetEditParts(editpart);
		}
	}

    
    @Override
    protected Command getCommand(Request request) {
    	// The operation set is built from the target edit parts, so for a field selection it holds
    	// the whole selection.
    	List operationSet = this.getOperationSet();
    	
    	if (operationSet.isEmpty()) {
    		return UnexecutableCommand.INSTANCE;
    	} else {
    		// Copying into a HashSet drops duplicates, but its iteration order decides the order
    		// of the formula's terms, and that need not match the order of the selection.
    		Set set = new HashSet(operationSet);
    		IGraphicalEditPart  cep  = null ;
	 		Iterator  editParts  =  set.iterator ();
	 		List nestedFields = new ArrayList();
	 		StringBuffer buf = new StringBuffer();
	 		RLoadSet loadSet = null;
	 		while ( editParts.hasNext  ())  
	 		{
	 			EditPart editPart = (EditPart )editParts.next();
	 			if ( ! (editPart  instanceof  LogicalFieldEditPart)) {
	 				continue  ;
	 			}

	 			// find the compartment of the enclosing container
	 			if (cep == null) {
	 				EditPart ep = editPart;
	 				while (cep==null && ep != null) {
	 					ep = ep.getParent();
	 					if (ep instanceof ContainerEditPart) {
	 						cep = (ContainerEditPart)ep;
	 						// The compartment is found only once, from the first logical field,
	 						// and every later field is assumed to be in the same container.
	 						cep = cep.getChildBySemanticHint("7007");
	 						break;
	 					}
	 				}
	 			}

	 			// Each field's load set is read from the map reference of its owning container,
	 			// and that owner must be an IReferencable whose reference is an RContainer.
	 			ILogicalField f =( ILogicalField )((LogicalFieldEditPart)editPart).resolveSemanticElement();
				
				if (loadSet == null) {
					loadSet = ((RContainer)((IReferencable)f.eContainer()).getMapReference()).getLoadSet();
				} else if (loadSet != ((RContainer)((IReferencable)f.eContainer()).getMapReference()).getLoadSet()) {
					// Just to be sure - you can only create the calculation from fields in the same loadSet
					return UnexecutableCommand.INSTANCE;
				}
				
				// Each term after the first gets a " + " before it, so two fields with full paths
				// A and B give the formula "A + B".
				if (buf.length() == 0) {
					buf.append(f.getFullPath());
				} else {
					buf.append(" + ");
					buf.append(f.getFullPath());
				}
	 		}

    		if (buf == null || cep == null) {
    			return UnexecutableCommand.INSTANCE;
    		}
    		// The order of the child commands matters: the alias prompt, then the creation, then
    		// the formula, which needs the element the creation made.
    		CompoundCommand cc = new CompoundCommand(Messages.CreateComputedField_4);

    		IContainer c = (IContainer) cep.resolveSemanticElement();
    		// The alias prompt runs only when the container has no computed alias yet, so it is
    		// asked for once per container.
    		if (c.getComputedAlias()==null) {
      			cc.add(new ICommandProxy (
    			new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(cep.resolveSemanticElement()),"", null) {
    			protected CommandResult doExecuteWithResult( IProgressMonitor monitor , IAdaptable info )
    			throws  ExecutionException  {
    			// The suggested alias is the container's alias with "_" in front, and the dialog
    			// accepts only text that builds a QName without throwing.
    			InputDialog d = new InputDialog(
    			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),Messages.CreateComputedField_6,
    			"", "_"+c.getAlias().toString(), new IInputValidator() { //$NON-NLS-2$
    		        public String isValid(String newText) { 
    		        	try{
    		        		new QName(newText);
    		        		return null;
    		        	} catch(Exception ex) { 
    		        		
    		        		return Messages.CreateComputedField_9;
    		        	}
    		        }
    	        });
    			
    			if (d.open() == InputDialog.OK) {
    				// The entered value goes through the owning Map's createNewContainerAlias
    				// before it is stored, so the stored alias can differ from what was typed.
    				String s = ((Map)c.eContainer()).createNewContainerAlias(d.getValue(), 1);
    				c.setComputedAlias(new QName(s));
    			} else {
    				// A cancelled dialog gives a cancelled result, which stops the rest of the
    				// compound command.
    				return CommandResult.newCancelledCommandResult();
    			}
    			return  CommandResult.newOKCommandResult ();
    			} 
	        }));
    		}
    		// The semantic owner of the new element is the container behind the compartment's
    		// parent, while the view is requested from the compartment itself.
    		CreateElementRequestAdapter adapter = new CreateElementRequestAdapter(new CreateElementRequest(
                    ((IGraphicalEditPart)cep.getParent()).resolveSemanticElement(),
                    MapElementTypes.ComputedField_3012));
    		
    		 CreateViewAndElementRequest.ViewAndElementDescriptor desc = new CreateViewAndElementRequest.ViewAndElementDescriptor(adapter, Node.class, ((IHintedType) MapElementTypes.ComputedField_3012).getSemanticHint(), 
                     PreferencesHint.USE_DEFAULTS);
             CreateViewAndElementRequest rq =new CreateViewAndElementRequest(desc);
             cc.add(cep.getCommand(rq));
    		
            cc.add(new ICommandProxy (
            new AbstractTransactionalCommand(TransactionUtil.getEditingDomain(cep.resolveSemanticElement()),"", null) {
				protected CommandResult doExecuteWithResult( IProgressMonitor monitor , IAdaptable info )
			throws  ExecutionException  {
				
				// The created element is read back through the request's adapter, which is only
				// filled in once the create command has run, so this command has to come after it.
				ComputedField f = (ComputedField ) rq.getViewAndElementDescriptor().getElementAdapter().getAdapter(ComputedField.class);
				f.setFormula(buf.toString());
				return  CommandResult.newOKCommandResult ();
			} 
            }));
    		// All child commands run as one undoable unit under the compound command's label.
    		return cc;
    		
    	}
	}
    
}
