package com.torrimex.md.custom;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This event will be fired to listener when a reverse operation is occuring (start and end)
 *
 */
public class ReverseEvent {

	/**
	 * Datas that can be stored in the event. It depends of the object fired on events
	 */
	public Object data;

	/**
	 * The object type the event is related to
	 */
	public String objectType;

	/**
	 * Eventually the progress monitor
	 */
	public IProgressMonitor monitor;

	/**
	 * Default constructor
	 *
	 * @param objectData
	 * @param objectType
	 * @param monitor
	 */
	public ReverseEvent(Object objectData, String objectType, IProgressMonitor monitor) {
		// The data is either an object name or the selected children array, depending on which
		// MdReverse fire method built the event.
		data = objectData;
		this.objectType = objectType;
		this.monitor = monitor;
	}

}
