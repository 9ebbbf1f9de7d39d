/*
 * Combines two parsers into one: showing text and deciding which events matter go to the reader,
 * while checking edits, building the parse command and offering content assist go to the writer.
 * Both references are fixed at construction.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.parsers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParser;
import org.eclipse.gmf.runtime.common.ui.services.parser.IParserEditStatus;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;

public class CompositeParser implements IParser
{

	private final IParser reader;
	private final IParser writer;

	/**
	 * Neither argument is checked, so a null reader or writer only fails when a method that
	 * delegates to it is first called.
	 */
	public CompositeParser(IParser reader, IParser writer)
	{
		this.reader = reader;
		this.writer = writer;
	}

	@Override
	public boolean isAffectingEvent(Object event, int flags)
	{
		return reader.isAffectingEvent(event, flags);
	}

	@Override
	public String getPrintString(IAdaptable element, int flags)
	{
		return reader.getPrintString(element, flags);
	}

	@Override
	public String getEditString(IAdaptable element, int flags)
	{
		return reader.getEditString(element, flags);
	}

	/**
	 * From here on, calls go to the writer, so the edit string that the reader produced is checked
	 * and parsed by a different parser.
	 */
	@Override
	public IParserEditStatus isValidEditString(IAdaptable element, String editString)
	{
		return writer.isValidEditString(element, editString);
	}

	@Override
	public ICommand getParseCommand(IAdaptable element, String newString, int flags)
	{
		return writer.getParseCommand(element, newString, flags);
	}

	@Override
	public IContentAssistProcessor getCompletionProcessor(IAdaptable element)
	{
		return writer.getCompletionProcessor(element);
	}

}
