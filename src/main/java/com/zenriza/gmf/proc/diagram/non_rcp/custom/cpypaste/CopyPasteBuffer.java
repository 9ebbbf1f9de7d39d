package com.zenriza.gmf.proc.diagram.non_rcp.custom.cpypaste;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Singleton that stores copied or cut objects together with their origin
 * for subsequent paste operations
 */
public class CopyPasteBuffer {

	/**
	 * Singleton instance.
	 */
	final public static CopyPasteBuffer INSTANCE = new CopyPasteBuffer();
	/**
	 * Keys are the copied objects and values record their origin. unbufferize keeps the entry and
	 * only clears its flag.
	 */
	HashMap<Object, CustomClipboardSupportGlobalActionHandler.ItemOrigin> buffer = new HashMap<Object, CustomClipboardSupportGlobalActionHandler.ItemOrigin>();
	
	/**
	 * Checks if buffer contains any data
	 * 
	 * @return
	 * 			true if buffer is not empty, false otherwise
	 */
	public boolean containsData() {
		return !buffer.isEmpty();
	}

	/**
	 * Clears ActionProcess diagram buffer
	 */
	void clear() {
		this.buffer.clear();
	}

	void bufferize(Object o, CustomClipboardSupportGlobalActionHandler.ItemOrigin oi) {
		oi.buffered = true;
		buffer.put(o, oi);
	}

	/**
	 * Expects o to have been passed to bufferize before, since buffer.get(o) is dereferenced.
	 */
	void unbufferize(Object o) {
		buffer.get(o).buffered = false;
	}

	@SuppressWarnings("unchecked")
	List getBuffered() {
		LinkedList<EObject> l = new LinkedList<EObject>();

		for (Object o : buffer.keySet()) {
			// Skips objects whose flag is cleared or whose original container is no longer in a
			// resource.
			if (buffer.get(o).buffered
					&& buffer.get(o).container.eResource() != null) {
				l.add((EObject) o);
			}
		}
		return l;
	}
}
