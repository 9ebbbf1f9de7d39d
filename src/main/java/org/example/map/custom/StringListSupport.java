package org.example.map.custom;

import java.util.Collections;
import java.util.List;

/**
 * A {@link FunctionSupport} over a fixed list of function names.
 */
public class StringListSupport implements FunctionSupport {

	private final List<String> functions;

	public StringListSupport(List<String> functions) {
		this.functions = Collections.unmodifiableList(functions);
	}

	@Override
	public List<String> getFunctions() {
		return functions;
	}
}
