package com.drarara.xdi.designer.core.models;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Updates a diagram kept as raw XML text (embedded in its model or read from its file) after the
 * ids of the model changed: each reference <code>#oldId</code> becomes <code>#newId</code>.
 */
public final class EmbeddedDiagramUpdater {

	private static final Pattern REFERENCE = Pattern.compile("#([^\"'?&<>#\\s]+)"); //$NON-NLS-1$

	private EmbeddedDiagramUpdater() {
	}

	/**
	 * @param diagram the diagram XML text
	 * @param oldIdToNewId the ids changed in the model
	 * @return the diagram text with the changed ids replaced
	 */
	public static String getRawDiagram(String diagram, Map<String, String> oldIdToNewId) {
		if (diagram == null || oldIdToNewId == null || oldIdToNewId.isEmpty()) {
			return diagram;
		}
		Matcher m = REFERENCE.matcher(diagram);
		StringBuffer b = new StringBuffer();
		while (m.find()) {
			String newId = oldIdToNewId.get(m.group(1));
			m.appendReplacement(b, Matcher.quoteReplacement(newId == null ? m.group() : "#" + newId)); //$NON-NLS-1$
		}
		m.appendTail(b);
		return b.toString();
	}
}
