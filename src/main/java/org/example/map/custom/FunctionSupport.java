package org.example.map.custom;

import java.util.List;

/**
 * Adapter of an expression offering the functions that can be used in it (the expression editor
 * proposes them).
 */
public interface FunctionSupport {

	/**
	 * @return the names of the functions, sorted
	 */
	List<String> getFunctions();
}
