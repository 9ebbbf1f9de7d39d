// Stand-in for the JFace class org.eclipse.jface.util.Assert (removed from today's JFace), called by GEF 3.2.
package org.eclipse.jface.util;

/** The assertions GEF 3.2 makes, answered by org.eclipse.core.runtime.Assert. */
public final class Assert {

	private Assert() {
	}

	public static void isNotNull(Object object) {
		org.eclipse.core.runtime.Assert.isNotNull(object);
	}

	public static void isNotNull(Object object, String message) {
		org.eclipse.core.runtime.Assert.isNotNull(object, message);
	}

	public static boolean isTrue(boolean expression) {
		return org.eclipse.core.runtime.Assert.isTrue(expression);
	}

	public static boolean isTrue(boolean expression, String message) {
		return org.eclipse.core.runtime.Assert.isTrue(expression, message);
	}
}
