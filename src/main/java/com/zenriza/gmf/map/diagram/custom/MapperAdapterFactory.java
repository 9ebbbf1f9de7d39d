/*
 * Builds the MapperAdapter that drives the mapping editor from a diagram container edit part or a
 * logical-field edit part. getAdapter resolves the target container and collects the other
 * containers of the same Map that MappingValidator accepts as link sources, along with their edit
 * parts. It then wires in two EditPartImageProvider instances: the source side gets the target
 * edit part, and the target side gets null. It also adds a FieldExpressionEditionHelper bound to
 * the target. The providers read icons from live diagram figures and problems from map references.
 * The helper tracks the edited object, its CodeCapability and the active SetDescriptor from the
 * target's "targetRole" SetEditPolicy.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.parts.LogicalFieldEditPart;
import com.zenriza.gmf.map.diagram.custom.edit.policies.SetEditPolicy;
import com.zenriza.gmf.map.diagram.custom.figures.ContainerFigure;
import com.zenriza.gmf.map.edit.provider.custom.ImageHelper;
import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.Variable;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.diagram.edit.parts.MapEditPart;
import com.zenriza.map.impl.custom.Outliner;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RUsage;
import com.drarara.xdi.designer.core.CodeCapability;
import com.drarara.xdi.designer.core.models.ISettableValueCommand;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

public class MapperAdapterFactory implements IAdapterFactory {
	/**
	 * Supplies images, colours and problem tooltips for mapper items, taken from the figures and
	 * policies of the given edit parts. isSrc is true only when a target edit part is passed,
	 * which is how getAdapter tells the source-side provider from the target-side one.
	 */
	public class EditPartImageProvider implements MapperAdapter.LabelProviderHelper {

		private List<ContainerEditPart> editPart;
		boolean isSrc = false;
		private ContainerEditPart targetEditPart;
		/**
		 * Maps a semantic object to its WrappingLabel. Only successful lookups are stored, so
		 * misses are searched again on every call, and entries are never removed.
		 */
		HashMap cacheMap = new HashMap();

		EditPartImageProvider(List<ContainerEditPart> editPartList, ContainerEditPart t) {
			editPart = editPartList;
			isSrc = t != null;
			targetEditPart = t;
		}

		/**
		 * A container matches the edit part whose semantic element is the object itself, and its
		 * title label is used. A logical field matches the edit part of its eContainer, and the
		 * first child figure of the nested field edit part is used. Returns null when nothing
		 * matches or the object is neither kind.
		 */
		WrappingLabel findLabelWrapperFigure(Object object) {
			Object res = cacheMap.get(object);
			if (res instanceof WrappingLabel) {
				return (WrappingLabel) res;
			} else {
				if (object instanceof IContainer) {
					for (ContainerEditPart ep : editPart) {
						if (ep.resolveSemanticElement() == object) {

							cacheMap.put(object, res = ((ContainerFigure) ep.getPrimaryShape()).getTitleLabel());
							return (WrappingLabel) res;
						}
					}
				} else if (object instanceof ILogicalField) {
					for (ContainerEditPart ep : editPart) {
						if (ep.resolveSemanticElement() == ((EObject) object).eContainer()) {
							// Assumes the first child of the field figure is its label; the cast
							// on the return line fails otherwise.
							cacheMap.put(object, res = ((LogicalFieldEditPart) ep.findEditPart(ep, (EObject) object))
									.getFigure().getChildren().get(0));
							return (WrappingLabel) res;
						}
					}
				}
				return null;
			}
		}

		@Override
		public List<Image> getImages(Object object) {
			SetDescriptor setDesc = null;
			// Logical fields get a composed image from ImageHelper under the active set
			// descriptor. The source side reads the descriptor from the target edit part, the
			// target side from its only edit part.
			if (object instanceof ILogicalField) {
				if (isSrc) {
					if (targetEditPart != null) {
						SetEditPolicy policy = (SetEditPolicy) targetEditPart
								.getEditPolicy("targetRole");
						if (policy != null) {
							setDesc = policy.getActiveSetDescriptor();
						}
					}
					return ImageHelper.INSTANCE.getFieldComposedImage((ILogicalField) object,
							582, setDesc,true);
				} else {
					// editPart.get(0) is the target container here, because getAdapter builds the
					// target-side provider from a singleton list.
					SetEditPolicy policy = (SetEditPolicy) editPart.get(0)
							.getEditPolicy("targetRole");
					if (policy != null) {
						setDesc = policy.getActiveSetDescriptor();
					}
					return ImageHelper.INSTANCE.getFieldComposedImage((ILogicalField) object,
							638, setDesc,false);
				}
			}
			WrappingLabel label = findLabelWrapperFigure(object);
			if (label == null) {
				return Collections.emptyList();
			}
			List<Image> images = new ArrayList<Image>();
			boolean hasMoreIcon = true;
			int count = 0;
			// Reads indexed icons until one is null or getIcon throws, so count ends one past the
			// last index tried. For example, a label with two icons adds indices 0 and 1, gets
			// null at index 2 and leaves count at 3.
			while (hasMoreIcon) {
				try {
					Image icon = label.getIcon(count++);
					if (icon != null) {
						images.add(icon);
					} else {
						hasMoreIcon = false;
					}

				} catch (Exception ex) {
					hasMoreIcon = false;
				}
			}
			// count == 1 means index 0 already failed. The label's plain getIcon() is then used
			// instead, and it may add a null entry.
			if (images.isEmpty() && count == 1) {
				images.add(label.getIcon());
			}
			return images;

		}

		@Override
		public Color getForeground(Object object) {
			// Target-side Field items with a mapped child are drawn blue; every other item is
			// black.
			if (object instanceof Field && !isSrc && ((Field) object).hasMappedChild()) {
				return ColorConstants.blue;
			}
			return ColorConstants.black;
		}

		@Override
		public Font getFont(Object object) {
			return null;
		}

		@Override
		public String getTooltip(Object object) {
			// A logical field is replaced by its expression under the active descriptor of its
			// container's edit part, so problems are reported for the expression. A null
			// expression makes object null and yields no tooltip. With no matching edit part or
			// policy, the field itself is kept.
			if (object instanceof ILogicalField) {
				SetDescriptor setDesc = null;
				for (ContainerEditPart ep : editPart) {
					if (ep.resolveSemanticElement() == ((EObject) object).eContainer()) {
						SetEditPolicy policy = (SetEditPolicy) ep.getEditPolicy("targetRole");
						if (policy != null) {
							setDesc = policy.getActiveSetDescriptor();
							Expression exp = ((ILogicalField) object).getExpression(setDesc);
							object = exp;
						}
						break;
					}
				}
			}

			if (object != null) {
				StringBuffer b = new StringBuffer();
				// Joins every problem message, one per line. Assumes the map reference is an
				// RItem; no problems gives null rather than an empty string.
				for (RProblem p : ((RItem) (((IReferencable) object).getMapReference())).getProblem()) {
					b.append(p.getErrorMessage() + "\n");
				}
				if (b.length() > 0) {
					return b.toString();
				} else {
					return null;
				}
			}
			return null;
		}

		@Override
		public Image getTooltipIcon(Object object) {
			// Like getTooltip, except that the field itself is kept when it has no expression for
			// the active descriptor.
			if (object instanceof ILogicalField) {
				SetDescriptor setDesc = null;
				for (ContainerEditPart ep : editPart) {
					if (ep.resolveSemanticElement() == ((EObject) object).eContainer()) {
						SetEditPolicy policy = (SetEditPolicy) ep.getEditPolicy("targetRole");
						if (policy != null) {
							setDesc = policy.getActiveSetDescriptor();
							Expression exp = ((ILogicalField) object).getExpression(setDesc);
							if (exp != null)
								object = exp;
						}
						break;
					}
				}
			}

			StringBuffer b = new StringBuffer();
			RProblem.Type errorType = RProblem.Type.NONE;
			// Keeps the most severe problem by comparing enum ordinals, so the declaration order
			// of RProblem.Type defines severity. For example, a WARNING plus an ERROR gives the
			// error icon when ERROR is declared later; no problems stays NONE and returns null.
			for (RProblem p : ((RItem) (((IReferencable) object).getMapReference())).getProblem()) {
				if (p.getProblemType().ordinal() > errorType.ordinal()) {
					errorType = p.getProblemType();
				}
			}
			switch (errorType) {
			case INFO:
				return MapDiagramUtil.infoIcon;
			case WARNING:
				return MapDiagramUtil.warningIcon;
			case ERROR:
				return MapDiagramUtil.errorIcon;
			default:
				return null;
			}
		}

	}

	/**
	 * Connects the mapper UI to model edits for one target container. The edit part is held
	 * through a WeakReference so this helper does not keep it reachable.
	 */
	private class FieldExpressionEditionHelper implements MapperAdapter.EditionHelper {

		SetDescriptor activeSetDescriptor;
		EObject currentObject;
		CodeCapability codeCapability;
		List<MapperAdapter.EditionHelperListener> listeners = new ArrayList<MapperAdapter.EditionHelperListener>();
		WeakReference<ContainerEditPart> containerEditPartRef = null;

		FieldExpressionEditionHelper(ContainerEditPart containerEP) {
			containerEditPartRef = new WeakReference<ContainerEditPart>(containerEP);
			updateSetDescriptor();

		}

		/**
		 * Re-reads the active descriptor from the "targetRole" policy. A collected edit part or a
		 * missing policy leaves the previous value unchanged.
		 */
		private void updateSetDescriptor() {
			ContainerEditPart containerEp = containerEditPartRef.get();
			if (containerEp != null) {
				SetEditPolicy policy = (SetEditPolicy) containerEp
						.getEditPolicy("targetRole");
				if (policy != null) {
					activeSetDescriptor = policy.getActiveSetDescriptor();
				}
			}
		}

		/**
		 * Collects the owners of expressions that use the source item. Only usages whose data
		 * model's grandparent equals the active descriptor's container, and whose expression
		 * refers to that descriptor, count. Returns an empty list without an active descriptor.
		 */
		@Override
		public List<Object> getTargets(Object srcItem) {
			List<Object> res = new ArrayList<Object>();
			if (activeSetDescriptor != null && (srcItem instanceof ILogicalField || srcItem instanceof Variable)) {
				RSourceItem i = (RSourceItem) ((IReferencable) srcItem).getMapReference();
				for (RUsage u : i.getUsage()) {
					if (u.getDataModel().eContainer().eContainer() == activeSetDescriptor.eContainer()) {
						if (u.getDataModel() instanceof Expression
								&& ((Expression) u.getDataModel()).getSetDescriptorRef() == activeSetDescriptor) {
							res.add(u.getDataModel().eContainer());
						}
					}
				}
			}
			return res;
		}

		/**
		 * Data models that feed the current edited object through its RUsage reference. Empty
		 * until setEditionContext has set an object whose reference is a usage.
		 */
		@Override
		public List<Object> getSources() {
			List<Object> res = new ArrayList<Object>();
			if (currentObject instanceof IReferencable) {
				Object ref = ((IReferencable) currentObject).getMapReference();
				if (ref instanceof RUsage) {
					for (RSourceItem i : ((RUsage) ref).getSourceRef()) {
						res.add(i.getDataModel());
					}
				}
			}
			return res;
		}

		/**
		 * Same as getSources() for a given object. A logical field is first swapped for its
		 * expression under the active descriptor when one exists.
		 */
		@Override
		public List<Object> getSources(Object obj) {
			List<Object> res = new ArrayList<Object>();
			if (obj instanceof ILogicalField) {
				Object o = ((ILogicalField) obj).getExpression(activeSetDescriptor);
				if (o != null)
					obj = o;
			}
			if (obj instanceof IReferencable) {
				Object ref = ((IReferencable) obj).getMapReference();
				if (ref instanceof RUsage) {
					for (RSourceItem i : ((RUsage) ref).getSourceRef()) {
						res.add(i.getDataModel());
					}
				}
			}
			return res;

		}

		/**
		 * A logical field is edited through its expression under the active descriptor, falling
		 * back to the field when there is none. Any other EObject is edited directly. Other input
		 * keeps the previous currentObject but clears codeCapability.
		 */
		@Override
		public void setEditionContext(Object context) {
			codeCapability = null;
			if (context instanceof ILogicalField) {
				currentObject = ((ILogicalField) context).getExpression(activeSetDescriptor);
				if (currentObject == null) {
					currentObject = (EObject) context;
				}
				codeCapability = (CodeCapability) Platform.getAdapterManager().getAdapter(currentObject,
						CodeCapability.class);
			} else if (context instanceof EObject) {
				currentObject = ((EObject) context);
				codeCapability = (CodeCapability) Platform.getAdapterManager().getAdapter(currentObject,
						CodeCapability.class);
			}

		}

		/**
		 * Joins the full paths of selected logical fields with " + "; for example, fields with
		 * paths P1 and P2 give "P1 + P2". Other selected items are skipped, and non-selection
		 * input returns null.
		 */
		@Override
		public String convertToText(Object context) {
			if (context instanceof IStructuredSelection) {
				StringBuffer buf = new StringBuffer();
				for (Object o : ((IStructuredSelection) context).toList()) {
					if (o instanceof ILogicalField) {
						if (buf.length() > 0) {
							buf.append(" + ");
						}
						buf.append(((ILogicalField) o).getFullPath());
					}
				}
				return buf.toString();
			}
			return null;
		}

		@Override
		public CodeCapability getCodeCapability() {
			return codeCapability;
		}

		@Override
		public EObject getEditedObject() {
			return currentObject;
		}

		@Override
		public void performEdition(String value) {

			// Needs setEditionContext to have been called first, because the editing domain is
			// resolved from currentObject.
			final TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(currentObject);

			Command command = null;
			// Fields are changed through an ISettableValueCommand adapter. Expressions are changed
			// with a SetCommand on the feature that the CodeCapability names.
			if (getEditedObject() instanceof ILogicalField) {
				command = (Command) Platform.getAdapterManager().getAdapter(currentObject,
						ISettableValueCommand.class);
				if (command != null) {
					((ISettableValueCommand) command).setFeatureNewValue(value);
				}
			} else if (getEditedObject() instanceof Expression) {
				command = SetCommand.create(domain, currentObject, codeCapability.getEStructuralFeature(), value);
			}
			final Command cmd = command;

			// Runs the command later on the display thread. After a non-expression edit, the
			// descriptor and edition context are re-resolved before listeners are told, so the
			// helper points at whatever object now represents the field.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {

					domain.getCommandStack().execute(cmd);
					if (!(getEditedObject() instanceof Expression)) {
						updateSetDescriptor();
						setEditionContext(currentObject);
						notifyListeners();
					}

				}
			});

		}

		@Override
		public void addListener(MapperAdapter.EditionHelperListener viewer) {
			this.listeners.add(viewer);

		}

		@Override
		public void removeListener(MapperAdapter.EditionHelperListener viewer) {
			this.listeners.remove(viewer);

		}

		private void notifyListeners() {
			for (MapperAdapter.EditionHelperListener l : listeners) {
				l.handleValueChange();
			}

		}

	}

	/**
	 * Both edit-part kinds end in the same adapter; a field edit part also passes its field, after
	 * walking up to its enclosing container.
	 */
	@Override
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adaptableObject instanceof ContainerEditPart) {
			if (adapterType == MapperAdapter.class) {
				ContainerEditPart targetEP = (ContainerEditPart) adaptableObject;
				IContainer trg = (IContainer) targetEP.resolveSemanticElement();
				List<IContainer> src = new ArrayList<IContainer>();
				List<ContainerEditPart> srcEP = new ArrayList<ContainerEditPart>();
				// Source candidates are the Map's other containers where canCreateLink(s, trg) is
				// not an error. Each is paired with its edit part under the diagram's MapEditPart,
				// and one without a ContainerEditPart is skipped, so src and srcEP can differ in
				// length.
				for (IContainer s : ((Map) ((EObject) trg).eContainer()).getContainer()) {
					if (s != trg) {
						if (!MappingValidator.INSTANCE.canCreateLink(s, trg).isError()) {
							src.add(s);
							{
								EditPart ep = ((MapEditPart) targetEP.getParent()).findEditPart(targetEP.getParent(), s);
								if (ep instanceof ContainerEditPart) {
									srcEP.add((ContainerEditPart) ep);
								}
							}

						}
					}
				}
				// Arguments are the source provider, target provider, target container, sources,
				// edition helper and no preselected field.
				return new MapperAdapter(new EditPartImageProvider(srcEP, targetEP),
						new EditPartImageProvider(Collections.singletonList(targetEP), null), trg, src,
						new FieldExpressionEditionHelper(targetEP), null);
			}
		} else if (adaptableObject instanceof LogicalFieldEditPart) {
			if (adapterType == MapperAdapter.class) {
				EditPart ep = (EditPart) adaptableObject;
				// Climbs parents to the enclosing ContainerEditPart; with none, there is no
				// adapter.
				while (ep != null && !(ep instanceof ContainerEditPart)) {
					ep = (EditPart) ep.getParent();
				}
				if (!(ep instanceof ContainerEditPart)) {
					return null;
				}

				ContainerEditPart targetEP = (ContainerEditPart) ep;
				IContainer trg = (IContainer) targetEP.resolveSemanticElement();
				ILogicalField field = ((ILogicalField) ((LogicalFieldEditPart) adaptableObject).resolveSemanticElement());
				// A Field inside an Outliner container gets no mapper.
				if (trg instanceof Outliner && field instanceof Field) {
					return null;
				}

				List<IContainer> src = new ArrayList<IContainer>();
				List<ContainerEditPart> srcEP = new ArrayList<ContainerEditPart>();
				for (IContainer s : ((Map) ((EObject) trg).eContainer()).getContainer()) {
					if (s != trg) {
						if (!MappingValidator.INSTANCE.canCreateLink(s, trg).isError()) {
							src.add(s);
							EditPart matchingEditPart = ((MapEditPart) targetEP.getParent())
									.findEditPart(targetEP.getParent(), s);
							if (matchingEditPart instanceof ContainerEditPart) {
								srcEP.add((ContainerEditPart) matchingEditPart);
							}
						}
					}
				}
				// Same construction as the container case, but the selected field is passed as the
				// final argument.
				return new MapperAdapter(new EditPartImageProvider(srcEP, targetEP),
						new EditPartImageProvider(Collections.singletonList(targetEP), null), trg, src,
						new FieldExpressionEditionHelper(targetEP), field);
			}
		}

		return null;

	}

	@Override
	public Class[] getAdapterList() {
		// MapperAdapter is the only adapter type offered.
		return new Class[] { MapperAdapter.class };
	}

}
