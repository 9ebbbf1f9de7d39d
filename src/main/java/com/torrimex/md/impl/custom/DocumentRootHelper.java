package com.torrimex.md.impl.custom;

import com.drarara.xdi.designer.core.collections.BidiMap;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdNode;
import com.torrimex.md.custom.xpath.MdDocumentWrapper;
import com.torrimex.md.custom.xpath.MdNodeWrapper2;
import com.torrimex.tech.Tech;

import java.util.Map;

import javax.xml.transform.TransformerFactory;

import net.sf.saxon.Configuration;
import net.sf.saxon.TransformerFactoryImpl;

import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class DocumentRootHelper {

	/**
	 * Recursive method to get the super DocumentRoot of a given MdRoot / DocumentRoot (xml) standing on various level
	 *
	 * @param root
	 *            the DocumentRoot that supposedly has a super doc root
	 * @param map
	 *            map, filled during the recursive search linking reference node with its child to build a proper doc
	 *            root client side
	 * @return the topmost DocumentRoot reached through the references
	 */
	private static DocumentRoot getSuperDocumentRoot(final DocumentRoot root, final Map<MdNode, MdNode> map) {
		// The first content of the document root must be an MdNode. An empty root or another first
		// element makes this throw.
		final MdNode node = (MdNode) root.eContents().get(0);
		MdNode ref = null;
		// A Tech reference is first mapped back to the metadata node it belongs to. Any other kind
		// of reference ends the climb.
		if (node.getRef() instanceof Tech)
			ref = MdNodeWrapper2.foundPreviousMd((Tech) node.getRef());
		else if (node.getRef() instanceof MdNode)
			ref = (MdNode) node.getRef();
		if (ref != null) {
			// Get the doc root via the container node of the ref
			EObject container = ref.getSubstituteContainer();
			// Walks up substitute containers until a DocumentRoot is reached. Every step before it
			// must be an MdNode, or the cast fails.
			while (!(container instanceof DocumentRoot))
				container = ((MdNode) container).getSubstituteContainer();
			// Records each referenced node with the node that references it, one entry per level
			// climbed. The wrapper uses these entries to join the levels into one tree.
			map.put(ref, node);
			return getSuperDocumentRoot((DocumentRoot) container, map);
		}
		return root;
	}

	/**
	 * Create a new doc wrapper.
	 *
	 * @param mdRoot
	 *            the DocumentRoot to wrap
	 * @return the new document wrapper
	 */
	public static MdDocumentWrapper getNewDocumentWrapper(final DocumentRoot mdRoot) {
		// Saxon is requested by class name so that the cast to its factory implementation below
		// holds.
		final TransformerFactory saxonTransformerFactory = TransformerFactory.newInstance(
				"net.sf.saxon.TransformerFactoryImpl", null);
		try {
			saxonTransformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
			saxonTransformerFactory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
		} catch (IllegalArgumentException ex) {
			// Saxon 9.1 knows neither property; this configuration reads no document
		}
		final Configuration config = ((TransformerFactoryImpl) saxonTransformerFactory).getConfiguration();

		// Build a new doc based on this folder / level
		final Document doc = new Document();
		// Construct the doc root node.
		final MdDocumentWrapper documentWrapper = new MdDocumentWrapper(doc, mdRoot.eResource()
				.getURI().toString(), config);
		// Load it up into the doc wrapper as the apparent root.
		final BidiMap<MdNode, MdNode> map = new BidiMap<>();
		// The wrapper's root is the topmost document reached through the references, not mdRoot
		// itself. The map is filled by this call before setMap hands it over.
		documentWrapper.setDocumentRoot(getSuperDocumentRoot(mdRoot, map));
		documentWrapper.setMap(map);

		return documentWrapper;
	}
}
