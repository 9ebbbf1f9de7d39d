package com.torrimex.md.custom;

import com.torrimex.md.Attribute;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.exception.ReverseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represent the Api for a reverse provider.
 *
 */
public abstract class MdReverse {

	/**
	 * Set the connection used by this reverse.
	 *
	 * @param connection
	 *            the connection object
	 */
	public abstract void setConnection(Object connection) throws ReverseException;

	/**
	 * This MdNode parameter will be the Node linked to this Reverser
	 *
	 * @param mdNode
	 */
	public abstract void setNode(MdNode mdNode);

	/**
	 * This method will receive the configuration of this Reverser.
	 * 
	 * @param conf
	 *            the configuration
	 */
	public abstract void setConf(String conf);

	/**
	 * This method should return the children names for the given level.
	 *
	 * @param mdLevelCode
	 *            : the level code name
	 * @param mdDefType
	 *            : the def type for the level code name
	 * @param mdCategory
	 *            : the level category.
	 * @param filters
	 *            : the list of filters
	 * @return : the list of the children.
	 * @throws ReverseException
	 */
	public abstract List<String> getChildren(String mdLevelCode, String mdDefType, String mdCategory,
			String... filters) throws ReverseException;

	/**
	 * This method should return the children for the given level as MdNode.
	 *
	 * @param mdLevelCode
	 *            : the level code name
	 * @param mdDefType
	 *            : the def type for the level code name
	 * @param mdCategory
	 *            : the level category.
	 * @param filters
	 *            : the filters in case of filtering by pattern.
	 * @return the list of the children as MdNode
	 * @throws ReverseException
	 */
	public abstract List<MdNode> getMdNodeChildren(String mdLevelCode, String mdDefType, String mdCategory,
			String... filters) throws ReverseException;

	/**
	 * Reverse the selected children.
	 *
	 * @param selectedChildren
	 *            : is the list of selected objects to reverse
	 * @return : the reversed nodes
	 * @throws ReverseException
	 */
	public abstract List<MdNode> doReverse(Object[] selectedChildren) throws ReverseException;

	/**
	 * this will get the resolver for references.
	 * 
	 */
	public abstract AttributeRefResolver getAttributeRefResolver();

	/**
	 * Return the list of mandatory field depending on the selected objects
	 */
	public abstract List<Attribute> getMandatoryField();

	/** Close all the resources needed to the Reverse Provider **/
	public abstract void close();

	/**
	 * Duplicates are rejected through equals, so a listener added twice is notified once.
	 */
	private List<ReverseListener> listeners = new ArrayList<ReverseListener>();

	private IProgressMonitor monitor;

	/**
	 * add a reverse listener to receive reverse events.
	 *
	 * @param reverseListener
	 */
	public void addReverseListener(final ReverseListener reverseListener) {
		if (listeners.contains(reverseListener)) {
			return;
		}
		listeners.add(reverseListener);
	}

	/**
	 * Method used to be able to provide process feedback during reverse provider
	 *
	 * @param monitor
	 */
	public void setProgressMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Method to check if there is a cancel request on monitor.
	 *
	 * @return a boolean indicating if the monitored operation should be canceled.
	 */
	public boolean isCanceled() {
		// Without a monitor, the operation is never reported as canceled.
		if (monitor != null) {
			if (monitor.isCanceled()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fire a reverse event to listener before the reverse of an object starts
	 *
	 * @param name
	 * @param type
	 */
	protected void fireObjectReverseStarted(String name, String type) throws ReverseException {
		// The event data is the object name here, and the monitor may be null.
		ReverseEvent event = new ReverseEvent(name, type, monitor);
		Iterator<ReverseListener> iter = listeners.iterator();
		// An exception from a listener stops the loop, so later listeners are skipped. Adding a
		// listener from inside a callback makes the iterator fail.
		while (iter.hasNext()) {
			ReverseListener listener = iter.next();
			listener.objectReverseStart(event);
		}
	}

	/**
	 * Fire a reverse event to listener before the reverseProvider start reverse operation
	 *
	 * @param selectedChildren
	 * @param type
	 */
	protected void fireReverseStarted(Object[] selectedChildren, String type) throws ReverseException {
		// The event data here is the selected children array, not a name.
		ReverseEvent event = new ReverseEvent(selectedChildren, type, monitor);
		Iterator<ReverseListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			ReverseListener listener = iter.next();
			listener.reverseStart(event);
		}
	}

	/**
	 * Fire a reverse event to listener after the reverse of an object ended
	 *
	 * @param name
	 * @param type
	 */
	protected void fireObjectReverseEnded(String name, String type) throws ReverseException {
		ReverseEvent event = new ReverseEvent(name, type, monitor);
		Iterator<ReverseListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			ReverseListener listener = iter.next();
			listener.objectReverseEnd(event);
		}
	}

	/**
	 * Never replaced. setProperties merges into it, and keys absent from the argument are kept.
	 * Properties rejects null keys or values.
	 */
	private Properties confProperties = new Properties();

	/**
	 * @return the configuration properties of this reverse.
	 */
	public Properties getProperties() {
		// Returns the live object, so changes by the caller affect this reverse.
		return this.confProperties;
	}

	public void setProperties(Properties properties) {
		this.confProperties.putAll(properties);
	}

	public void setProperty(String key, String value) {
		this.confProperties.put(key, value);
	}

}
