/*
 * Turns the "node.location" and "node.size" properties of a container or clause into commands that
 * edit the bounds of its diagram Node. The value is parsed as two integers. The diagram resource
 * is derived from the property's own resource URI. The Node is found by cross-referencing that
 * diagram for views whose element is the property's owner. The result is null when the property
 * name is unknown or no Node is found.
 */
package com.zenriza.map.helpers.internal;

import com.zenriza.map.AdditionalProperty;
import com.zenriza.map.Clause;
import com.zenriza.map.IContainer;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.helpers.IMapModelPropertyHandler;
import com.drarara.xdi.designer.core.utils.URIUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * Handler that synchronizes diagram properties written as property in the map model editor with actual model.
 */
@SuppressWarnings("restriction")
public class DiagramPropertyHandler extends AbstractPropertyHandler implements IMapModelPropertyHandler {

	/** Property name to set a Node's location */
	public static final String DIAGRAM_NODE_LOCATION = "node.location";
	/** Property name to set a Node's size */
	public static final String DIAGRAM_NODE_SIZE = "node.size";

	@Override
	public Command getCommand(AdditionalProperty prop) {
		// Names are matched exactly, so any other name, including a different case, falls through
		// to null.
		if (DIAGRAM_NODE_LOCATION.equals(prop.getName())) {
			return createNodeLocationCommand(prop);
		} else if (DIAGRAM_NODE_SIZE.equals(prop.getName())) {
			return createNodeSizeCommand(prop);
		}

		return null;
	}
	
	@SuppressWarnings("unchecked")
	private Command createNodeSizeCommand(AdditionalProperty prop) {
		TransactionalEditingDomain editDomain = getEditingDomain(prop);
		MapModelItem item = getMapModelItem(prop);
		// Only containers and clauses are accepted; other owners fail this assertion before any
		// parsing happens.
		Assert.isTrue(item instanceof IContainer || item instanceof Clause);
		
		Assert.isNotNull(prop.getValue());
		
		String pValue =  prop.getValue().trim();
		
		// Braces are stripped wherever they appear, and the whole value is trimmed only once.
		// Spaces around ';' are dropped by the split.
		String[] coords = pValue.replace("{", "").replace("}", "").split("\\s*;\\s*");
		
		// A value with no ';' or with more than one ';' fails here, before the diagram is
		// searched.
		Assert.isTrue(coords.length == 2);
		
		
		// Because loadOnDemand is false, the diagram is only looked up among resources already
		// loaded in the set.
		URI mapDiagramUri = URIUtils.getDiagramURI( prop.eResource().getURI());
		Resource diagramResource  = prop.eResource().getResourceSet().getResource(mapDiagramUri, false);
		
		// The map is keyed by each object referenced from the diagram's contents, each with the
		// settings that point to it.
		final Map<EObject, Collection<EStructuralFeature.Setting>> crossRef =
				EcoreUtil.CrossReferencer.find(Collections.singleton(diagramResource));
		
		Node node = null;
		for (EObject o : crossRef.keySet()) {
			// Keys are compared by identity with the owning item, so only the exact in-memory
			// object matches.
			if (o == prop.eContainer()) {
				for (EStructuralFeature.Setting s : crossRef.get(o)) {
					// Only a Node in the same diagram resource whose element feature points at the
					// item counts; the first one found wins.
					if (s.getEStructuralFeature() == NotationPackage.eINSTANCE.getView_Element() && s.getEObject() instanceof Node && s.getEObject().eResource() == diagramResource) {
						node = (Node) s.getEObject();
						break;
					}
				}
				if (node != null) {
					break;
				}
			}
		}
		
		// For "{100;50}", the braces go, the split gives ["100","50"], and the result is width 100
		// and height 50.
		Integer x = Integer.parseInt(coords[0]);
		Integer y = Integer.parseInt(coords[1]);
		
		if (node != null) {
			
			// Without a layout constraint, a fresh Bounds is set in one command; a dimension given
			// as -1 is left unset on it.
			if (node.getLayoutConstraint() == null) {
				Bounds b = NotationFactory.eINSTANCE.createBounds();
				if (x != null && x != -1) {
					b.setWidth(x); 
				}
				if (y != null && y != -1) {
					b.setHeight(y);
				}
				return new org.eclipse.emf.edit.command.SetCommand(editDomain, node, NotationPackage.eINSTANCE.getNode_LayoutConstraint(), b);
			} else {
				// An existing constraint is assumed to be Bounds; any other constraint type throws
				// ClassCastException.
				Bounds b = (Bounds)node.getLayoutConstraint();
				CompoundCommand cc = new CompoundCommand();
				// -1 skips that dimension, so "-1;50" changes only the height; if both are -1, the
				// compound command stays empty.
				if (x != null && x != -1) {
					cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, b, NotationPackage.eINSTANCE.getSize_Width(), x));
				}
				if (y != null && y != -1) {
					cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, b, NotationPackage.eINSTANCE.getSize_Height(), y));
				}
				return cc;
			}
		} 
		// With no matching Node, no change is produced.
		return null;
	}

	@SuppressWarnings("unchecked")
	private Command createNodeLocationCommand(AdditionalProperty prop) {

		TransactionalEditingDomain editDomain = getEditingDomain(prop);
		MapModelItem item = getMapModelItem(prop);
		Assert.isTrue(item instanceof IContainer || item instanceof Clause);

		Assert.isNotNull(prop.getValue());

		String pValue =  prop.getValue().trim();

		// Unlike the size parser, this split keeps the surrounding spaces, so each part is trimmed
		// when parsed: "{10 ; 20}" gives "10 " and " 20", which become 10 and 20.
		String[] coords = pValue.replace("{", "").replace("}", "").split(";");

		Assert.isTrue(coords.length == 2);


		URI mapDiagramUri = URIUtils.getDiagramURI( prop.eResource().getURI());
		Resource diagramResource  = prop.eResource().getResourceSet().getResource(mapDiagramUri, false);

		final Map<EObject, Collection<EStructuralFeature.Setting>> crossRef =
				EcoreUtil.CrossReferencer.find(Collections.singleton(diagramResource));

		Node node = null;
		for (EObject o : crossRef.keySet()) {
			if (o == prop.eContainer()) {
				for (EStructuralFeature.Setting s : crossRef.get(o)) {
					if (s.getEStructuralFeature() == NotationPackage.eINSTANCE.getView_Element() && s.getEObject() instanceof Node && s.getEObject().eResource() == diagramResource) {
						node = (Node) s.getEObject();
						break;
					}
				}
				if (node != null) {
					break;
				}
			}
		}


		Integer x = Integer.parseInt(coords[0].trim());
		Integer y = Integer.parseInt(coords[1].trim());

		if (node != null) {

			// Here both coordinates are always written, and -1 has no special meaning for a
			// location.
			if (node.getLayoutConstraint() == null) {
				Bounds b = NotationFactory.eINSTANCE.createBounds();
				b.setX(x);
				b.setY(y);
				return new org.eclipse.emf.edit.command.SetCommand(editDomain, node, NotationPackage.eINSTANCE.getNode_LayoutConstraint(), b);
			} else {
				Bounds b = (Bounds)node.getLayoutConstraint();
				CompoundCommand cc = new CompoundCommand();
				cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, b, NotationPackage.eINSTANCE.getLocation_X(), x));
				cc.append(new org.eclipse.emf.edit.command.SetCommand(editDomain, b, NotationPackage.eINSTANCE.getLocation_Y(), y));
				return cc;
			}
		} 
		return null;
	}
}
