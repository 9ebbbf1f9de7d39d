package com.torrimex.md.custom;

import com.torrimex.md.MdNode;

import java.util.Map;

/**
 * 
 *         Base class for hidden level transformers working on an MdNode.
 * 
 *         The transformers should implements the method <code>run()</code> which is called by the engine.
 */
public abstract class MdNodeExecute implements IExecute {

	protected Map<String, String> params;

	protected String configuration;

	/**
	 * These fields stay null until init is called.
	 */
	protected MdNode mdNode;

	/**
	 * Store the handled object (as an MdNode), the configuration and the parameters.
	 * 
	 * @param object
	 * @param configuration
	 * @param params
	 */
	public void init(Object object, String configuration, Map<String, String> params) {
		this.params = params;
		this.configuration = configuration;
		// The cast throws ClassCastException when the object is not an MdNode. Null passes through
		// unchanged.
		this.mdNode = (MdNode) object;
	}

	/**
	 * Called on the current model object handled by the transformer.
	 * 
	 * @param objectHandler
	 *            is the object handler pointing on the current model object from which is called the hidden level
	 *            transformer.
	 * @param currentItem
	 *            : is the item of the hidden level item related to the generation tasks calling this transformer.
	 * @param parameters
	 *            : the parameter passing from the generation template of the generation tasks related to this
	 *            transformer.
	 * @return the result of the transformer.
	 * 
	 */
	@Override
	public abstract Object run(Object objectHandler, String currentItem, Map<String, String> parameters);

}
