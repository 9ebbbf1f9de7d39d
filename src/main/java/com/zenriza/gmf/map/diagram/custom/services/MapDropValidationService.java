/*
 * Decides, while an object is dragged over a mapping diagram, whether dropping it on a clause,
 * expression, logical field or container may create a join, a mapping, both or neither. validate
 * dispatches on the target type to one validateDropOn method. Each of those asks JoinValidator,
 * DataSetInheritanceValidator and MappingValidator in turn, collecting every failure message.
 * createDropResult then turns the two flags into a DropResult and, if asked, writes the collected
 * message to the active editor's status line. The keyboard state in Util.currentKeyPressed changes
 * the outcome: CTRL cancels the inheritance relaxation and ALT adds the inheritance check.
 */
package com.zenriza.gmf.map.diagram.custom.services;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Clause;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.Inliner;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.Operator;
import com.zenriza.map.Outliner;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.Variable;
import com.zenriza.map.compute.validator.DataSetInheritanceValidator;
import com.zenriza.map.compute.validator.ILinkValidator.ValidationStatus;
import com.zenriza.map.compute.validator.JoinValidator;
import com.zenriza.map.compute.validator.MappingValidator;
import com.zenriza.map.util.InheritanceHelper;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.services.IDropValidationService;
import com.torrimex.md.MdNode;
import com.torrimex.tech.MappingType;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.ui.util.StatusLineUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.ui.PlatformUI;

public class MapDropValidationService implements IDropValidationService {

	/**
	 * Decides whether a field owned by a serde may receive a mapping: SerdeField instances always
	 * may, an Outliner accepts only its single input field, an Inliner only fields in its input
	 * list, and any other owner refuses.
	 */
	private boolean isSerdeFieldMappable(ISerde owner, ILogicalField field) {
		if (field instanceof SerdeField) {
			// outputs
			return true;
		}
		
		if (owner instanceof Outliner) {
			Outliner out = (Outliner) owner;
			if (out.getInputField() == field) {
				// input
				return true;
			}
			// other outputs
			return false;
		}

		if (owner instanceof Inliner) {
			Inliner in = (Inliner) owner;
			// Membership test, so a field not yet added to the inliner's input list is refused
			// here.
			return in.getInputField().contains(field);
		}
		return false;
	}

	/**
	 * Serde fields defer to isSerdeFieldMappable. A field without metadata (a computed field) can
	 * be a target. With no MdNode-based restriction, the result is true.
	 */
	protected boolean fieldCanBeTarget(ILogicalField f) {
		EObject object;
		if ((object = f.eContainer()) instanceof ISerde) {
			ISerde serde = (ISerde) object;
			return isSerdeFieldMappable(serde, f);
		}
		EObject ref = f instanceof IMetaData ? ((IMetaData) f).getRef() : null;

		if (ref instanceof MdNode) {
			MdNode field = (MdNode) ref;

			// The restriction only applies when the field's node has a level and a MAPPING or
			// TARGET_MAPPING type; otherwise control falls through to the final true.
			if (field.getLevel() != null
					&& (field.getMappingType().contains(MappingType.MAPPING)
							|| field.getMappingType()
									.contains(MappingType.TARGET_MAPPING))) {

				// The field's container is read as IMetaData, so the decision moves to the owning
				// node: with a leveled MdNode there, the field is a target only if that node's
				// mapping types include TARGET.
				ref = ((IMetaData) f.eContainer()).getRef();
				if (ref instanceof MdNode && ((MdNode) ref).getLevel() != null) {
					return ((MdNode) ref).getMappingType().contains(
							MappingType.TARGET);
				}
			}
		}
		return true;
	}

	/**
	 * On success the status line is cleared with an empty message; on failure it shows the joined
	 * error text. MAP_JOIN_ALLOWED needs both flags, e.g. canJoin true and canMap false gives
	 * JOIN_ALLOWED.
	 */
	private DropResult createDropResult(boolean canJoin,
			boolean canMap, boolean updateStatusLine, String errorMessage) {
		if (canJoin || canMap) {
			if (updateStatusLine) {
				StatusLineUtil
						.outputErrorMessage(
								PlatformUI.getWorkbench()
										.getActiveWorkbenchWindow()
										.getActivePage().getActiveEditor(), "");
			}
			if (canJoin && canMap) {
				return DropResult.MAP_JOIN_ALLOWED;
			} else if (canJoin) {
				return DropResult.JOIN_ALLOWED;
			} else {
				return DropResult.MAP_ALLOWED;
			}
		} else {
			if (updateStatusLine) {
				StatusLineUtil.outputErrorMessage(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage()
						.getActiveEditor(), errorMessage);
			}
			return DropResult.NONE;
		}
	}

	/**
	 * An expression sits inside a logical field, which sits inside the target container, so the
	 * drop is judged against that field and container.
	 */
	private DropResult validateDropOnExpression(boolean updateStatusLine,
			Expression expression, EObject draggedObject) {

		ValidationStatus status = null;
		StringBuilder errorMessage = new StringBuilder();
		boolean canJoin = false;
		boolean canMap = false;

		// When the owning field cannot be a target, neither join nor map is checked, so the result
		// is NONE with only this message.
		if (!fieldCanBeTarget((ILogicalField) expression.eContainer())) {
			canMap = false;
			errorMessage.append(Messages.MapDropValidationService_5);
		} else {
			IContainer targetContainer = ((IContainer) expression
					.eContainer().eContainer());

			IContainer srcContainer = (IContainer) draggedObject
					.eContainer();
			status = JoinValidator.INSTANCE.canCreateLink(srcContainer,
					targetContainer);

			// A rejected join is accepted anyway when the two datasets differ, one is a parent or
			// child of the other, the map already holds a join between the containers, and CTRL is
			// not held.
			if (status != ValidationStatus.createOkStatus()
					&& targetContainer.getDataset() != srcContainer
							.getDataset()
					&& (targetContainer.getDataset().getParent()
							.contains(srcContainer.getDataset()) || targetContainer
							.getDataset().getChild()
							.contains(srcContainer.getDataset()))
					&& ((Map) targetContainer.eContainer())
							.hasJoin(targetContainer,
									srcContainer) && Util.currentKeyPressed!=SWT.CTRL) {
				status = ValidationStatus.createOkStatus();
			}

			// Holding ALT adds the inheritance check, which can turn an accepted join back into an
			// error.
			if (status == ValidationStatus.createOkStatus()
					&& Util.currentKeyPressed==SWT.ALT) {
				status = DataSetInheritanceValidator.INSTANCE
						.canCreateLink(targetContainer.getDataset(), srcContainer.getDataset(), Util.currentKeyPressed==SWT.ALT);
			}
			canJoin = !status.isError();
			if (!canJoin) {
				errorMessage.append(status.getMessage()).append(
						'.');
			}

			// Mapping is checked independently of the join outcome, so a drop can fail to join yet
			// still be mappable; each failure appends its message followed by '.'.
			status = MappingValidator.INSTANCE.canCreateLink(
					srcContainer, targetContainer);
			canMap = !status.isError();
			if (!canMap) {
				errorMessage.append(status.getMessage())
						.append('.');
			}
		}

		return createDropResult(canJoin, canMap, updateStatusLine, errorMessage.toString());
	}

	/**
	 * A dragged object that is not a logical field leaves both flags false and the message empty,
	 * giving NONE.
	 */
	private DropResult validateDropOnLogicalField(
			boolean updateStatusLine, ILogicalField targetObject,
			EObject draggedObject) {
		ValidationStatus status = null;
		StringBuilder errorMessage = new StringBuilder();
		boolean canJoin = false;
		boolean canMap = false;


		IContainer targetContainer = (IContainer) targetObject.eContainer();

		if (draggedObject instanceof ILogicalField) {

			IContainer srcContainer = (IContainer) draggedObject.eContainer();

			status = JoinValidator.INSTANCE.canCreateLink(srcContainer,
					targetContainer);

			if (status != ValidationStatus.createOkStatus()
					&& targetContainer.getDataset() != srcContainer
							.getDataset()
					&& (targetContainer.getDataset().getParent()
							.contains(srcContainer.getDataset()) || targetContainer
							.getDataset().getChild()
							.contains(srcContainer.getDataset()))
					&& ((Map) targetContainer.eContainer())
							.hasJoin(targetContainer,
									srcContainer) && Util.currentKeyPressed!=SWT.CTRL) {
				status = ValidationStatus.createOkStatus();
			}

			if (status == ValidationStatus.createOkStatus()
					&& Util.currentKeyPressed==SWT.ALT) {
				status = DataSetInheritanceValidator.INSTANCE
						.canCreateLink(targetContainer.getDataset(), srcContainer.getDataset(), Util.currentKeyPressed==SWT.ALT);
			}

			// Even after the join checks pass, a non-SerdeField target inside a serde is refused
			// for joining when it is an Outliner's Field or an Inliner's QueryField.
			if (!status.isError()
					&& targetContainer instanceof ISerde
					&& !(targetObject instanceof SerdeField)) {
				if ((targetContainer instanceof Outliner && targetObject instanceof Field)
						|| (targetContainer instanceof Inliner && targetObject instanceof QueryField)) {
					status = ValidationStatus
							.createErrorStatus("Serde ouputs cannot be joined");
				}
			}
			canJoin = !status.isError();
			if (!canJoin) {
				errorMessage.append(status.getMessage())
						.append('.');
			}


			// Unlike the expression case, the join checks run first, so their messages precede the
			// target refusal.
			if (fieldCanBeTarget((ILogicalField) targetObject)) {
				status = MappingValidator.INSTANCE.canCreateLink(srcContainer,
						targetContainer);
				canMap = !status.isError();
				if (!canMap) {
					errorMessage.append(status.getMessage())
							.append('.');
				}			
			} else {
				canMap = false;
				errorMessage.append(Messages.MapDropValidationService_12);
			}
		}

		return createDropResult(canJoin, canMap, updateStatusLine, errorMessage.toString());
	}

	/**
	 * Only joins are judged here; canMap is never set, so the result is JOIN_ALLOWED or NONE.
	 */
	private DropResult validateDropOnClause(boolean updateStatusLine,
			Clause clause, EObject draggedObject) {
		StringBuilder errorMessage = new StringBuilder();

		boolean canJoin = false;
		boolean canMap = false;
		ValidationStatus status = null;

		if (draggedObject instanceof ILogicalField) {
			if (clause instanceof Join) {
				// The loop stops at the first failing container, so status holds that container's
				// error, or the last container's status when all pass.
				for (IContainer c : clause.getInvolvedContainers()) {
					status = JoinValidator.INSTANCE.canCreateLink(draggedObject.eContainer(),
							c);					
					if (status.isError()) {
						break;
					}
				}
				
				// The relaxation here only needs one involved container whose dataset lists the
				// source dataset as a parent; there is no CTRL or existing-join condition.
				if (status != ValidationStatus.createOkStatus()) {
					IContainer srcContainer = (IContainer) draggedObject.eContainer();
					for (IContainer c : clause.getInvolvedContainers()) {
						if (c.getDataset() != srcContainer.getDataset()
								&& c.getDataset().getParent().contains(srcContainer.getDataset())) {
							status = ValidationStatus.createOkStatus();
						}
					}
				}
				
				
			} else if (clause instanceof Operator) {
				// The dragged field's dataset must belong to the hierarchy of either the filtered
				// or the filtering dataset of the operator.
				if (!InheritanceHelper
						.getDataSetHierarchy(
								((Operator) clause).getFilteredDataSet())
						.contains(
								((IContainer) draggedObject.eContainer())
										.getDataset())
						&& !InheritanceHelper.getDataSetHierarchy(
								((Operator) clause).getFilteringDataSet())
								.contains(
										((IContainer) draggedObject.eContainer())
												.getDataset())) {

					status = ValidationStatus
							.createErrorStatus(Messages.MapDropValidationService_0);
				}
			} else {
				// filter
				if (!clause.getInvolvedContainers().isEmpty()) {
					if (((IContainer) clause.getInvolvedContainers().get(0))
							.getDataset() != ((IContainer) draggedObject
							.eContainer()).getDataset()) {
						status = ValidationStatus
								.createErrorStatus(Messages.MapDropValidationService_1);
					}					
				}
			}

			if (status == null && !(clause instanceof Join)) {
				status = ValidationStatus.createOkStatus();
			}

			// A field that is not stageable may only be used when the clause is located at SRC.
			if (status == ValidationStatus.createOkStatus()
					&& !((ILogicalField) draggedObject).isStageable()
					&& clause.getLocation() != JoinLocation.SRC) {
				status = ValidationStatus
						.createErrorStatus(NLS
								.bind(Messages.MapDropValidationService_2,
										((ILogicalField) draggedObject)
												.getLabel()));
			}

			canJoin = status == null || !status.isError();

		} else if (draggedObject instanceof Variable) {
			status = ValidationStatus.createOkStatus();
			canJoin = !status.isError();
		}

		if (!canJoin && status != null) {
			errorMessage.append(status.getMessage()).append('.');
		}

		return createDropResult(canJoin, canMap, updateStatusLine, errorMessage.toString());
	}

	/**
	 * Same join and mapping sequence as for fields, applied directly to a dragged container and
	 * its drop target.
	 */
	private DropResult validateDropOnContainer(
			boolean updateStatusLine, IContainer targetContainer,
			IContainer srcContainer) {
		ValidationStatus status = null;
		StringBuilder errorMessage = new StringBuilder();

		boolean canJoin = false;
		boolean canMap = false;

		status = JoinValidator.INSTANCE.canCreateLink(srcContainer,
				targetContainer);

		// already joined datasets related by inheritance may be linked unless CTRL is held
		if (status != ValidationStatus.createOkStatus()
				&& targetContainer.getDataset() != srcContainer
						.getDataset()
				&& (targetContainer.getDataset().getParent()
						.contains(srcContainer.getDataset()) || targetContainer
						.getDataset().getChild()
						.contains(srcContainer.getDataset()))
				&& ((Map) targetContainer.eContainer()).hasJoin(
						targetContainer, srcContainer) && Util.currentKeyPressed!=SWT.CTRL) {
			status = ValidationStatus.createOkStatus();
		}

		if (status == ValidationStatus.createOkStatus()
				&& Util.currentKeyPressed==SWT.ALT) {
			// The flag is passed as true because this branch only runs while ALT is held.
			status = DataSetInheritanceValidator.INSTANCE.canCreateLink(targetContainer.getDataset(),
					srcContainer.getDataset(), true);
		}

		canJoin = !status.isError();
		if (!canJoin) {
			errorMessage.append(status.getMessage()).append('.');
		}

		status = MappingValidator.INSTANCE.canCreateLink(srcContainer,
				targetContainer);
		canMap = !status.isError();
		if (!canMap) {
			errorMessage.append(status.getMessage()).append('.');
		}

		return createDropResult(canJoin, canMap, updateStatusLine, errorMessage.toString());
	}

	@Override
	public DropResult validate(EObject draggedObject,
			EObject targetObject, boolean updateStatusLine) {

		// The instanceof order decides the path, so an object that is both a Clause and a logical
		// field is judged as a clause.
		if (targetObject instanceof Clause) {
			return validateDropOnClause(updateStatusLine,
					(Clause) targetObject, draggedObject);
		}

		if (targetObject instanceof Expression) {
			return validateDropOnExpression(updateStatusLine,
					(Expression) targetObject, draggedObject);
		}

		if (targetObject instanceof ILogicalField) {
			return validateDropOnLogicalField(updateStatusLine,
					(ILogicalField) targetObject, draggedObject);
		}

		if (targetObject instanceof IContainer
				&& draggedObject instanceof IContainer) {
			return validateDropOnContainer(updateStatusLine,
					(IContainer) targetObject, (IContainer) draggedObject);
		}

		// Unsupported target and source combinations clear the status line and return NONE with no
		// message.
		if (updateStatusLine) {
			StatusLineUtil.outputErrorMessage(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getActivePage().getActiveEditor(), "");
		}

		return DropResult.NONE;
	}

}
