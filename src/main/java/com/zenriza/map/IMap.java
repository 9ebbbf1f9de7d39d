package com.zenriza.map;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface IMap {
	
	//---------------------------------------------------
	// Notification event types
	//---------------------------------------------------
	public static final int NOTIFICATION_RESOLVED_PROXY_REF = 9001;
	/**
	 * Event ids must stay distinct from each other and from EMF's built-in notification event
	 * types.
	 */
	public static final int NOTIFICATION_TEMPLATE_CONTAINER_REF = 9002;
	public static final int NOTIFICATION_TEMPLATE = 9003;
	public static final int NOTIFICATION_INSERTED_QUERY = 9004;
	
	/**
	 * tries to create a new container alias from a specific value and a counter,
	 * the result is unique in the current map
	 * @param name
	 * @param number
	 * @return a new alias
	 */
	public String createNewContainerAlias(String name, int number);

	/**
	 * tries to create a new variable or parameter name from a specific value and a counter,
	 * the result is unique in the current map
	 *
	 * @param name
	 * @param i
	 * @return new variable name
	 */
	String createNewVariableOrParameterName(String name, int i);

	/**
	 * Aliases from createNewContainerAlias are unique across these containers.
	 */
	public List<IContainer> getContainer();

	public Template getTemplate(String templateName);

	public List<Template> getTemplateForTarget(IContainer target);

	public List<Join> getJoin(IContainer cb);

	public List<Filter> getFilter(IContainer cb);

	public boolean hasCriteria(String value);

	/**
	 *
	 * @param b
	 * @return true if a join exist in the current map between container a and b
	 */
	public boolean hasJoin(IContainer a, IContainer b);

	/**
	 * Returns the default integration template to be use a target
	 * @param container
	 */
	public Template getIntegrationTemplate(IContainer container);

	/**
	 * The error counter goes up and down in pairs. The decrement may throw.
	 */
	public void incrementErrorCounter();

	public void decrementErrorCounter() throws Exception;

	public int getErrorCounter();

	public String getInternalVersion();
	
	public void setInternalVersion(String value);
	
	public EList<InputParameter> getInputParameter();
	
	public void setRefMapUpdated(boolean value);
	
	public boolean hasRefMapUpdated();
	
	public IContainer getContainer(final String targetAlias);
	
	public String getFileName();
}
