/*
 * Creates either an Outliner or an Inliner inside a Map, choosing the kind from an EClass carried
 * as a request parameter. Each of the three overrides reads that parameter and branches on it.
 * Both private builders construct the element and add it to the edited Map, so the element is
 * already contained when returned. doExecuteWithResult then passes it to doConfigure and stores it
 * on the request as the new element.
 */
package com.zenriza.map.diagram.edit.commands;

import com.zenriza.map.Expression;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Outliner;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

public class SerdeCreateCommand extends AbstractCreateCommand<ISerde> {

    /**
     * Request parameter key whose value must be the Outliner or Inliner EClass; all three
     * overrides look it up under this key.
     */
    public static final String REQ_SERDE_ECLASS =
            "com.zenriza.map.diagram.edit.commands.OutlinerCreateCommand.eClass";

    public SerdeCreateCommand(CreateElementRequest req) {
        super(req);
    }

    /**
     * Builds a ready-to-use Outliner: an input query field named "input", one set descriptor
     * labelled "A", the sub-expression "[A]" naming that label, and an Expression in the input
     * field pointing at that same descriptor.
     */
    private Outliner createOutliner() {
        Outliner newElement = MapFactory.eINSTANCE.createOutliner();
        QueryField inputField = MapFactory.eINSTANCE.createQueryField();
        inputField.setName(new QName("input"));
        newElement.setInputField(inputField);
        SetDescriptor setDesc = MapFactory.eINSTANCE.createSetDescriptor();
        setDesc.setLabel(new QName("A"));
        newElement.getSetDescriptor().add(setDesc);
        newElement.setSubExpression("[A]");
        Expression expr = MapFactory.eINSTANCE.createExpression();
        expr.setSetDescriptorRef(setDesc);
        inputField.getExpression().add(expr);
        // The element being edited must be a Map, or this cast throws ClassCastException.
        Map owner = (Map) getElementToEdit();
        owner.getOutliner().add(newElement);
        return newElement;
    }

    /**
     * Builds an Inliner with only an output query field named "output"; unlike the Outliner it
     * gets no set descriptor or expression.
     */
    private Inliner createInliner() {
        Inliner newElement = MapFactory.eINSTANCE.createInliner();
        QueryField inputField = MapFactory.eINSTANCE.createQueryField();
        inputField.setName(new QName("output"));
        newElement.setOutputField(inputField);
        Map owner = (Map) getElementToEdit();
        owner.getInliner().add(newElement);
        return newElement;
    }

    @Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        EClass eClass =
                (EClass) getRequest().getParameter(REQ_SERDE_ECLASS);

        ISerde newElement = null;
        // Identity comparison works because EMF keeps one EClass object per type in the MapPackage
        // singleton.
        if (eClass == MapPackage.eINSTANCE.getOutliner()) {
        	newElement = createOutliner();
        } else if (eClass == MapPackage.eINSTANCE.getInliner()) {
        	newElement = createInliner();
        }

        doConfigure(newElement, monitor, info);

        ((CreateElementRequest) getRequest()).setNewElement(newElement);
        return CommandResult.newOKCommandResult(newElement);
    }

    @Override
	protected EStructuralFeature getContainmentFeature() {
        EClass eClass =
                (EClass) getRequest().getParameter(REQ_SERDE_ECLASS);
        if (eClass == MapPackage.eINSTANCE.getOutliner()) {
            return MapPackage.eINSTANCE.getMap_Outliner();
        }
        if (eClass == MapPackage.eINSTANCE.getInliner()) {
            return MapPackage.eINSTANCE.getMap_Inliner();
        }
        // Any other parameter value, including a missing one, ends here.
        throw new IllegalArgumentException();
    }

    @Override
	ISerde createNewElement() {
    	EClass eClass =
                (EClass) getRequest().getParameter(REQ_SERDE_ECLASS);
        if (eClass == MapPackage.eINSTANCE.getOutliner()) {
            return createOutliner();
        }
        if (eClass == MapPackage.eINSTANCE.getInliner()) {
            return createInliner();
        }
        throw new IllegalArgumentException();
    }
}
