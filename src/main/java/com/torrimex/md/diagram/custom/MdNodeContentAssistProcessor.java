/*
 * Computes content-assist proposals from the tech-property codes of one node's attributes, based
 * on the text before the cursor. When that text ends with a space, '/', '(' or ')', every code is
 * proposed for insertion at the cursor. Otherwise the last word is used as a prefix, and each code
 * starting with it is proposed to replace that word. Typing '/' or '@' triggers assist
 * automatically.
 */
package com.torrimex.md.diagram.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

/**
 * Proposes the attribute codes of an MdNode as completions.
 */
public class MdNodeContentAssistProcessor implements IContentAssistProcessor {

	/**
	 * @param mdNode
	 *            - node whose attributes are proposed
	 */
	public MdNodeContentAssistProcessor(MdNode mdNode) {
		node = mdNode;
	}

	private ICompletionProposal[] NO_COMPLETIONS = new ICompletionProposal[0];

	private MdNode node;

	private final char[] PROPOSAL_ACTIVATION_CHARS = new char[] { '/', '@' };

	@SuppressWarnings("unchecked")
	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		String text = viewer.getDocument().get();
		// Only the text before the cursor is examined.
		String string = text.substring(0, offset);

		if(string.equals("")){
			return NO_COMPLETIONS;
		}
		
		List<ICompletionProposal> propList = new ArrayList<ICompletionProposal>();
		int length = string.length();
		if(length < 1){
			return NO_COMPLETIONS;
		}
		if(string.charAt(length-1) == ' ' || string.charAt(length-1) == '/' || string.charAt(length-1) == '(' || string.charAt(length-1) == ')'){
			for (Attribute n : this.node.getAttribute()) {
				// The replacement length is 0, so the code is inserted at the cursor, and the
				// cursor lands after it.
				propList.add(new CompletionProposal(n.getTechProperty().getCode(),
						offset,
						0,
						n.getTechProperty().getCode().length()));
			}
		}else{
			// The word starts after the last space. Only when there is no space does the last '('
			// or ')' count. Example: "a(b" gives the prefix "b", but "x y(z" gives the prefix
			// "y(z".
			int lastEscapeIndex = string.lastIndexOf(' ');
			if(lastEscapeIndex == -1){
				lastEscapeIndex = Math.max(string.lastIndexOf(')'),
						string.lastIndexOf('('));
			}
			String copy = new String(string);
			if(lastEscapeIndex != -1){
				copy = string.substring(lastEscapeIndex + 1);
			}
			for (Attribute n : this.node.getAttribute()) {
				if(n.getTechProperty().getCode().startsWith(copy)){
					// Matching is case-sensitive. The proposal replaces the typed prefix: for the
					// prefix "na" with the cursor at 5, it replaces the 2 characters from 3.
					propList.add(new CompletionProposal(n.getTechProperty().getCode(),
							offset - copy.length(),
							copy.length(),
							n.getTechProperty().getCode().length()));
				}
			}
		}
		string = string.toLowerCase();
		int lastEscapeIndex = string.lastIndexOf(' ');
		if(lastEscapeIndex == -1){
			lastEscapeIndex = Math.max(string.lastIndexOf(')'),
					string.lastIndexOf('('));
		}
		if(lastEscapeIndex != 1){
			string = string.substring(lastEscapeIndex + 1);
		}

		return propList.toArray(new ICompletionProposal[propList.size()]);
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return PROPOSAL_ACTIVATION_CHARS;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return PROPOSAL_ACTIVATION_CHARS;
	}

	public String getErrorMessage() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
