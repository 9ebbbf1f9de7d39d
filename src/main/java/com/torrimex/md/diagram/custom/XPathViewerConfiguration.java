/*
 * Sets up source viewers so that content assist proposes the attribute codes of one MdNode. Each
 * getContentAssistant call builds a new assistant with auto-activation turned on. The assistant
 * gets an MdNodeContentAssistProcessor and the information control creator of the base
 * configuration.
 */
package com.torrimex.md.diagram.custom;

import com.torrimex.md.MdNode;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class XPathViewerConfiguration extends SourceViewerConfiguration {

	MdNode mdNode;

	public XPathViewerConfiguration(MdNode mdNode) {
		super();
		this.mdNode = mdNode;

	}

	@Override
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		ContentAssistant ca = new ContentAssistant();
		IContentAssistProcessor cap = new MdNodeContentAssistProcessor(mdNode);
		// The processor is registered only for the default content type, so other partitions get
		// no proposals.
		ca.setContentAssistProcessor(cap, IDocument.DEFAULT_CONTENT_TYPE);
		ca.setInformationControlCreator(getInformationControlCreator(sourceViewer));
		ca.enableAutoActivation(true);
		return ca;
	}

}
