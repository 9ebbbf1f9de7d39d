/*
 * Bundles the collaborators used to drive editing of a mapping: label helpers for the source and
 * target sides, an edition helper, the target container, the source containers and an optional
 * field to select first. The nested interfaces define how callers supply images, colours, fonts
 * and tooltips per object, and how edits are converted to text, performed and announced to
 * listeners. Besides getters, it offers the initial selection and a lookup from a source field to
 * the fields whose expressions use it.
 */
package com.zenriza.gmf.map.edit.provider.custom;

import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.drarara.xdi.designer.core.CodeCapability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public class MapperAdapter {

	/**
	 * Per-object presentation callbacks, held once for the source side and once for the target
	 * side.
	 */
	public interface LabelProviderHelper {

		public List<Image> getImages(Object obj);
		
		public Color getForeground(Object obj);
		
		public Font getFont(Object obj);
	
		public String getTooltip(Object obj);
		
		public Image getTooltipIcon(Object obj);
	
	}
	
	/**
	 * Callback that an EditionHelper notifies when the edited value changes.
	 */
	public interface EditionHelperListener {
		
		public void handleValueChange();
		
	}
	
	/**
	 * Converts values to text, applies a text edit to the edited object, and reports which sources
	 * or targets relate to an expression.
	 */
	public interface EditionHelper {
		
		public void addListener(EditionHelperListener listener);
		
		public void removeListener(EditionHelperListener listener);
		
		public void setEditionContext(Object context);
		
		public String convertToText(Object value);
		
		public CodeCapability getCodeCapability();
		
		public EObject getEditedObject();
		
		public void performEdition(String value);
		
		public List<Object> getSources();
		
		public List<Object> getSources(Object tg);
		
		public List<Object> getTargets(Object expression);
		
	}
	
	private LabelProviderHelper srcImgProvider;
	private LabelProviderHelper trgImgProvider;
	private EditionHelper editionHelper;
	private IContainer targetContainer;
	private ILogicalField initialField;
	private Collection<IContainer> sourceContainers;
	
	/**
	 * Stores every argument as given. The source collection is not copied, so later changes by the
	 * caller are visible through the getter.
	 */
	public MapperAdapter(LabelProviderHelper srcImgProvider, LabelProviderHelper trgImgProvider, IContainer targetContainer, Collection<IContainer> sourceContainers, EditionHelper editionHelper, ILogicalField initialField) {
		this.srcImgProvider = srcImgProvider;
		this.trgImgProvider = trgImgProvider;
		this.targetContainer = targetContainer;
		this.sourceContainers = sourceContainers;
		this.editionHelper = editionHelper;
		this.initialField = initialField;
	}
	
	/**
	 * Selects initialField when one was given, otherwise returns the shared empty selection.
	 */
	public IStructuredSelection getInitialSelection() {
		if(initialField != null) {
			return new StructuredSelection(initialField);
		}
		return StructuredSelection.EMPTY;
	}

	
	public EditionHelper getEditionHelper() {
		return editionHelper;
	}

	public LabelProviderHelper getSrcImgProvider() {
		return srcImgProvider;
	}

	public LabelProviderHelper getTrgImgProvider() {
		return trgImgProvider;
	}

	public IContainer getTargetContainer() {
		return targetContainer;
	}

	public Collection<IContainer> getSourceContainers() {
		return sourceContainers;
	}
	
	/**
	 * For a logical field, walks the usages of its RSourceItem reference and adds the container of
	 * each usage whose data model is an Expression. The field's reference must be an RSourceItem.
	 * Results are not de-duplicated, so a field used twice by one target appears twice. Any input
	 * that is not an ILogicalField gives an empty list.
	 */
	public List<ILogicalField> getTargets(Object expression) {
		List<ILogicalField> res = new ArrayList<ILogicalField>();
		if(expression instanceof ILogicalField) {
			for(RUsage i : ((RSourceItem)((IReferencable)expression).getMapReference()).getUsage()) {
				if(i.getDataModel() instanceof Expression) {
					res.add((ILogicalField)i.getDataModel().eContainer());
				}
			}
			return res;
		}
		return res;
	}

}
