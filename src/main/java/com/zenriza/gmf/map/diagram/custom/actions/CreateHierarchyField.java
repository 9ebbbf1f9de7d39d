package com.zenriza.gmf.map.diagram.custom.actions;

import com.zenriza.gmf.map.diagram.messages.Messages;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Issues a field hierarchy creation request on the selected edit parts.
 */
public class CreateHierarchyField extends DiagramAction {

	static ImageDescriptor imageDescriptor = null;
    static {
    	try {
			imageDescriptor = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj16/rdbms.computedField5.png")); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

    }
    
    public CreateHierarchyField(IWorkbenchPart workbenchPart) {
        super(workbenchPart);
        setText(Messages.CreateHierarchyField_1);
    }
    
    /**
     * Creates the request that will be used to create the element.
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#createTargetRequest()
     */
    protected Request createTargetRequest() {
        // The request carries only its type and no data. The command comes from whatever the
        // target edit parts return for this type.
        return new Request("request.createFieldHierarchy");
    }
    
    /**
     * Determines if the action is a selection listener.
     * @see org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction#isSelectionListener()
     */
    protected boolean isSelectionListener() {
        // True so that enablement is re-evaluated each time the selection changes.
        return true;
    }
}
