/*
 * Supplies the element behaviour used by metadata nodes: name and position edits run as EMF
 * SetCommands on the element's transactional command stack, and an XPath node wrapper for the
 * element is created lazily and cached until it is reset.
 */
package com.torrimex.md.impl.custom;

import com.torrimex.md.Element;
import com.torrimex.md.IElement;
import com.torrimex.md.MdPackage;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;
import com.torrimex.md.util.StringReference;

import java.math.BigInteger;

import net.sf.saxon.jdom.NodeWrapper;

import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class ElementHelper implements IElement {

	private Element element;

	private NodeWrapper nodeWrapper;

	protected StringReference newDefType;

	ElementHelper(Element element) {
		this.element = element;
	}

	@Override
	public void setNameWIthTransaction(final String name) {
		// Requires the element to belong to a TransactionalEditingDomain; executing through its
		// command stack keeps the change undoable and inside a write transaction.
		TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(this.element);
		ted.getCommandStack().execute(
				new SetCommand(ted, this.element, MdPackage.eINSTANCE.getElement_Name(), name));
	}

	@Override
	public void setPositionWithTransaction(final BigInteger position) {
		TransactionalEditingDomain ted = TransactionUtil.getEditingDomain(this.element);
		ted.getCommandStack().execute(
				new SetCommand(ted, this.element, MdPackage.eINSTANCE.getElement_Position(), position));
	}

	@Override
	public void resetNodeWrapper() {
		// Disposes the old wrapper before dropping it, so the next getNodeWrapper call builds a
		// fresh one.
		if (this.nodeWrapper instanceof MdNodeWrapper2)
			((MdNodeWrapper2) this.nodeWrapper).dispose();
		this.nodeWrapper = null;
	}

	@Override
	public NodeWrapper getNodeWrapper() {
		// Created with no parent and index 0, then reused by every call until resetNodeWrapper
		// clears it.
		if (this.nodeWrapper == null)
			this.nodeWrapper = new MdNodeWrapper2(this.element, null, 0);
		return this.nodeWrapper;
	}
}
