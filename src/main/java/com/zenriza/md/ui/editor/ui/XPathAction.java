/*
 * Evaluates an XpathExpression for one MdNode through the XPath evaluation service and keeps the
 * outcome in lastResult, which the caller reads after run. The constructor removes brackets from
 * code and builds the action text with transformName. run builds the script from the node and
 * expression, then tags it with a source label derived from code.
 */
package com.zenriza.md.ui.editor.ui;

import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.services.IXPathEvaluationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.ParameterBuilder;
import com.torrimex.md.MdNode;
import com.torrimex.md.util.XPathExpressionHelper;
import com.torrimex.tech.XpathExpression;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class XPathAction extends Action {

	private XpathExpression xpe;
	private String code, name;
	private MdNode mdNode;
	private String lastResult = null;
	
	public XPathAction(MdNode mdNode, XpathExpression xpe, String name, String code) {
		this.mdNode = mdNode;
		this.xpe = xpe;
		// Removes every '[' and ']', so "[total]" becomes "total".
		this.code = code.replaceAll("\\[", "").replaceAll("\\]", "");
		this.name = name;
		setText(transformName(name));
	}
	
	/**
	 * Lowercases the name, drops underscores and uppercases any letter a–z that follows an
	 * underscore. Example: "ORDER_LINE_ID" becomes "order_line_id", then "orderLineId". "A__B"
	 * gives "aB", and a digit after an underscore stays as it is.
	 */
	public static String transformName(String name) {
		name = name.toLowerCase();
		if (name != null) {
			String tmp = "";
			char prec = ' ';
			for (char c : name.toCharArray()) {
				String s = "";
				s += c;
				if (c != '_') {
					if ((prec == '_') && s.matches("[a-z]"))
						tmp += s.toUpperCase();
					else
						tmp += c;
				}
				prec = c;
			}
			name = tmp;
		}
		return name;
	}

	@Override
	public void run() {
		MdNode  mdNode = this.mdNode;
		String expression = XPathExpressionHelper.INSTANCE.getXPathScript(mdNode, xpe);

		// A code ending in "Ref" gives "ref:<code minus Ref>()", and any other gives
		// "tech:<code>()". For example, "ownerRef" gives "ref:owner()" and "total" gives
		// "tech:total()".
		String src = code.endsWith("Ref") ? code.substring(0, code.length() - 3) : code;
		src = String.format("%s:%s()", code.endsWith("Ref") ? "ref" : "tech", src);

		try {
			// Evaluated against the URI of the node's resource, so mdNode has to belong to a
			// resource. When the service is busy, an information dialog opens and lastResult keeps
			// its earlier value, which is null on a new action.
			lastResult = E4InjectorHelper.getService(IXPathEvaluationService.class).evaluate(
				mdNode.eResource().getURI(), 
				expression,
				ParameterBuilder.create(IXPathEvaluationService.Option.class, String.class).set(IXPathEvaluationService.Option.EXPRESSION_SOURCE, src)
			);
		} catch (IGenerationService.SynchronizerBusyException e) {
			MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.XPathAction_13, Messages.XPathAction_14);
		}

		 
    }

	public String getName() {
		return name;
	}

	public String getLastResult() {
		return lastResult;
	}

}
