/*
 * Configures source viewers that colour an expression by the partitions of PartitionerProvider
 * and, when completion is on and a capability is given, complete it from a dictionary. Each
 * partition type gets its own scanner that paints the whole partition in one colour. On every
 * request the completion processor looks up the capability's ISQLDictionary, takes the word before
 * the caret and proposes each item label, at any depth, that starts with that word, ignoring case.
 */
package com.zenriza.ui.text.editor.views.parsing;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;

import com.drarara.xdi.designer.core.CodeCapability;
import com.zenriza.ui.custom.out.Activator;
import com.zenriza.ui.sql.ISQLDictionary;

/**
 * Configuration of the viewers editing the code of a model object: colours of the partitions of
 * {@link PartitionerProvider} and, with completion, proposals of the containers, fields and
 * variables of the object's {@link ISQLDictionary} (Ctrl+Space, or after '.', '%' and '$').
 */
public class XPathViewerConfiguration extends SourceViewerConfiguration {

	/**
	 * Source of the dictionary; when it is null, no content assistant is created even if
	 * completion is on.
	 */
	private final CodeCapability capability;
	private final boolean completion;

	public XPathViewerConfiguration(CodeCapability capability, boolean completion) {
		this.capability = capability;
		this.completion = completion;
	}

	@Override
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		// The default type comes first, then the partition types, matching the four types given a
		// damager and repairer below.
		String[] types = new String[PartitionerProvider.TYPES.length + 1];
		types[0] = IDocument.DEFAULT_CONTENT_TYPE;
		System.arraycopy(PartitionerProvider.TYPES, 0, types, 1, PartitionerProvider.TYPES.length);
		return types;
	}

	@Override
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();
		reconciler.setDocumentPartitioning(getConfiguredDocumentPartitioning(sourceViewer));
		color(reconciler, PartitionerProvider.STRING, new RGB(42, 0, 255), SWT.NORMAL);
		color(reconciler, PartitionerProvider.COMMENT, new RGB(63, 127, 95), SWT.ITALIC);
		color(reconciler, PartitionerProvider.VARIABLE, new RGB(127, 0, 85), SWT.BOLD);
		color(reconciler, IDocument.DEFAULT_CONTENT_TYPE, new RGB(0, 0, 0), SWT.NORMAL);
		return reconciler;
	}

	private static void color(PresentationReconciler reconciler, String type, RGB rgb, int style) {
		RuleBasedScanner scanner = new RuleBasedScanner();
		// The scanner has no rules, so its default token styles every character of the partition
		// with this colour and style, with no background.
		scanner.setDefaultReturnToken(new Token(new TextAttribute(Activator.getDefault().getColor(rgb), null, style)));
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(scanner);
		reconciler.setDamager(dr, type);
		reconciler.setRepairer(dr, type);
	}

	@Override
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		if (!completion || capability == null) {
			return null;
		}
		ContentAssistant assistant = new ContentAssistant();
		// Registered for the default partition only, so no proposals are offered while the caret
		// is inside a string, comment or variable partition.
		assistant.setContentAssistProcessor(new DictionaryProcessor(), IDocument.DEFAULT_CONTENT_TYPE);
		assistant.enableAutoActivation(true);
		assistant.setAutoActivationDelay(300);
		return assistant;
	}

	/**
	 * Proposes the labels of the dictionary's items and of their children that start with the word
	 * before the caret.
	 */
	private class DictionaryProcessor implements IContentAssistProcessor {

		@Override
		public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
			// Looked up on each request, so the current dictionary is used; a missing one yields
			// an empty array rather than null.
			ISQLDictionary dictionary = capability.getAdapter(ISQLDictionary.class);
			if (dictionary == null) {
				return new ICompletionProposal[0];
			}
			// For "SELECT t.na" with the caret at offset 11, the walk back passes 'a', 'n', '.'
			// and 't' and stops at the space, giving the prefix "t.na".
			String prefix = wordBefore(viewer.getDocument(), offset);
			List<ICompletionProposal> proposals = new ArrayList<ICompletionProposal>();
			collect(dictionary.getItems(), prefix, offset, proposals);
			return proposals.toArray(new ICompletionProposal[proposals.size()]);
		}

		private void collect(List<ISQLDictionary.Item> items, String prefix, int offset, List<ICompletionProposal> proposals) {
			for (ISQLDictionary.Item item : items) {
				String label = item.getLabel();
				if (label != null && label.toLowerCase().startsWith(prefix.toLowerCase())) {
					// With offset 11 and prefix "t.na", characters 7 to 10 are replaced by the
					// label and the caret goes to its end, e.g. after "t.name".
					proposals.add(new CompletionProposal(label, offset - prefix.length(), prefix.length(), label.length(), item.getImage(), label, null, null));
				}
				// Children are searched whether or not their parent matched, so a field can be
				// proposed on its own; getChildren must not return null.
				collect(item.getChildren(), prefix, offset, proposals);
			}
		}

		private String wordBefore(IDocument document, int offset) {
			int start = offset;
			try {
				while (start > 0) {
					char c = document.getChar(start - 1);
					// The walk stops at the first character that is not an identifier part, '.',
					// '%', '{' or '$', such as a space or '}'.
					if (!(Character.isJavaIdentifierPart(c) || c == '.' || c == '%' || c == '{' || c == '$')) {
						break;
					}
					start--;
				}
				return document.get(start, offset - start);
			} catch (BadLocationException e) {
				// An invalid offset gives an empty prefix, which every non-null label starts with,
				// so all labels are proposed.
				return ""; //$NON-NLS-1$
			}
		}

		@Override
		public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
			// No context information is offered for expressions.
			return null;
		}

		@Override
		public char[] getCompletionProposalAutoActivationCharacters() {
			return new char[] { '.', '%', '$' };
		}

		@Override
		public char[] getContextInformationAutoActivationCharacters() {
			return null;
		}

		@Override
		public String getErrorMessage() {
			return null;
		}

		@Override
		public IContextInformationValidator getContextInformationValidator() {
			return null;
		}
	}
}
