/*
 * Checks that the XSL or XML text held by the selected model element parses, and shows either a
 * success message or the parser's error in a dialog. selectionChanged stores the semantic element
 * of the first selected edit part. run takes the text from a Parameter value, an ActionCode code
 * or an XslVariable code, and turns away XPath-typed variables with a message. It prepares the
 * text with StringUtils.prepareToParse1 and parses it wrapped in a root element that declares the
 * namespace prefixes. It then evaluates an XPath for indyParse:xsl elements in the parsed tree and
 * parses each one's string value the same way, so nested fragments are checked too.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.action;

import com.zenriza.gmf.proc.ActionCode;
import com.zenriza.gmf.proc.Parameter;
import com.zenriza.gmf.proc.XslVariable;
import com.zenriza.gmf.proc.XslVariableType;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.libraries.build.utils.StringUtils;
import com.drarara.xdi.designer.generation.xsl.global.XPathEvaluatorI;

import java.io.StringReader;
import java.util.List;

import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.xpath.XPathConstants;

import net.sf.saxon.AugmentedSource;
import net.sf.saxon.Configuration;
import net.sf.saxon.Controller;
import net.sf.saxon.event.Builder;
import net.sf.saxon.event.Receiver;
import net.sf.saxon.event.Sender;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.trans.XPathException;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.xml.sax.InputSource;

public class ParseAction implements IObjectActionDelegate {

    /**
     * Replaced only when the first selected element is a non-null edit part; otherwise the earlier
     * element is kept.
     */
    private EObject selectedElement;

    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
    }

    public void run(IAction action) {
        String code = null;
        if ( selectedElement instanceof Parameter) {
            code = ((Parameter) selectedElement).getValue();
        } else
        if ( selectedElement instanceof ActionCode) {
            code = ((ActionCode) selectedElement).getCode();            
        } else
        if (selectedElement instanceof XslVariable) {
            code = ((XslVariable) selectedElement).getCode();      
            // XPath-typed variables get an information message and are never parsed.
            if (((XslVariable) selectedElement).getType().equals(XslVariableType.XPATH))
            {
                MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.ParseAction_0, Messages.ParseAction_1);
                return;
            }
        }
        // Null, empty or whitespace-only code skips parsing and shows the ParseAction_6 and
        // ParseAction_7 message instead.
        if (code != null && !code.trim().isEmpty()) {
            try {
                
                String preparedForParsingCode = StringUtils.prepareToParse1(code);
                NodeInfo n = parseXslExpression(preparedForParsingCode);
                // The evaluator uses the Saxon configuration of the parsed tree, and
                // initNamespaces is called before evaluate so the prefixed name in the expression
                // can resolve.
                XPathEvaluatorI xe = new XPathEvaluatorI(n.getConfiguration());
                xe.initNamespaces();
                Object o = xe.evaluate("//indyParse:xsl", n, XPathConstants.NODESET);
                if (o instanceof List)
                {
                    // Each matched node's text is parsed in turn; the first failure jumps to the
                    // catch, so later nodes go unchecked and the success message is not shown.
                    for (Object o2 : (List)o)
                    {
                        if (o2 instanceof NodeInfo)
                        {
                            String str = ((NodeInfo)o2).getStringValue();
                            parseXslExpression(str);
                        }
                    }
                }               
                // Reached only when the outer text and every nested fragment parsed without an
                // exception.
                MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.ParseAction_3, Messages.ParseAction_4);
                } catch (Exception e)
            {
                // Any exception, parse errors included, is reported with its own message text.
                MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ParseAction_5, e.getMessage());
            }
        } else
        {
            MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.ParseAction_6, Messages.ParseAction_7);
            
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {

        // Expects a StructuredSelection whose first element is a GraphicalEditPart; an empty
        // selection yields null and keeps the earlier element.
        GraphicalEditPart localselectedElement = (GraphicalEditPart) ( (StructuredSelection)selection ).getFirstElement();
        if ( localselectedElement != null ) {
            selectedElement = localselectedElement.resolveSemanticElement();
        }
    }

    /**
     * Wraps the fragment as the content of a root element that declares the xsl and other
     * prefixes, so prefixed names parse without their own declarations. Several top-level elements
     * or bare text are therefore accepted. Example: "<xsl:value-of select='.'/>" becomes a root
     * element with that one child. A fresh Saxon Configuration and Controller build the tree, and
     * malformed input makes the send step throw.
     */
    public static NodeInfo parseXslExpression(String expression) throws XPathException {
        expression = "<root xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:proc=\"http://www.example.org/proc\" xmlns:deliv=\"http://www.vendor.example/deliv\" xmlns:jStr=\"java:com.drarara.xdi.designer.generation.xsl.StringI\" xmlns:rdbms=\"http://www.example.org/rdbms\" xmlns:mdj=\"java:com.drarara.xdi.designer.generation.xsl.global.Functions\" xmlns:mdv=\"java:com.drarara.xdi.designer.generation.xsl.global.Variables\" xmlns:tech=\"http://www.vendor.example/tech\" xmlns:saxon=\"http://saxon.sf.net/\" >"+expression;
        expression = expression + "</root>";
        Configuration c = new Configuration();
        Controller controller = new Controller(c);
        StringReader sr= new StringReader(expression);
        InputSource is = new InputSource(sr);
        // The same system id is set on both the input source and the SAX source.
        is.setSystemId("jiiji");
        Source source = new SAXSource(is);        
        source.setSystemId("jiiji");
        // The builder is the receiver of the parse events, and its current root is read after
        // sending to get the built tree.
        Builder b = controller.makeBuilder();
        Receiver s = (Receiver)b;
        AugmentedSource augmentedSource = AugmentedSource.makeAugmentedSource(source);        
        augmentedSource.setStripSpace(4);
        // The annotation stripper is placed in front of the builder only when the controller's
        // executable asks for input type annotations to be stripped.
        if (controller.getExecutable().stripsInputTypeAnnotations()) {
            s = controller.getConfiguration().getAnnotationStripper(s);
        } 
        Sender send = new Sender(controller.makePipelineConfiguration());
        send.send(augmentedSource, s);        
        NodeInfo n = b.getCurrentRoot();
        // The root is taken from the builder before it is reset.
        b.reset();
        return n;
        
    }
}
