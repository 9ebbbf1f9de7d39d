package com.torrimex.md.custom;

import com.torrimex.md.custom.exception.ExecuteException;

import java.util.Map;

/**
 * 
 *         This interface is used by hidden level transformers
 * 
 *         The transformers should implements the method <code>run()</code>
 *         which is called by the engine.
 */
public interface IExecute {

	/**
	 * Called on the current model object handled by the transformer.
	 * 
	 * @param objectHandler is the object handler pointing on the current model
	 * object from which is called the hidden level transformer.
	 * @param currentItem : is the item of the hidden level item related
	 * to the generation tasks calling this transformer.
	 * @param parameters : the parameter passing from the generation template
	 * of the generation tasks related to this transformer.
	 * @return the result of the transformer.
	 * 
	 */
	public Object run(Object objectHandler, String currentItem, Map<String, String> parameters) throws ExecuteException;

}
