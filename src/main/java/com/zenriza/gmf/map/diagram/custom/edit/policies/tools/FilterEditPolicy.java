/*
 * Places an on/off toggle for a clause's enable attribute ahead of the tools inherited from
 * ClauseEditPolicy, building the list once and returning the cached list afterwards.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies.tools;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.MapPackage;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DragTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;

public class FilterEditPolicy extends ClauseEditPolicy {

	@Override
	public List<IToolDescriptor> getDescriptors() {
		if (descriptors == null) {
			// Adding to descriptors relies on this inherited call having set the field; index 0
			// makes the enable toggle the first tool.
			super.getDescriptors();
			descriptors.add(
					0,
					new IFeatureToolDescriptor.FeatureToolDescriptor(MapPackage.eINSTANCE
							.getClause_Enable(), MapIconAPI
							.getImage("full/obj16x16/MappingTableCheck16x16.png"), Messages.FilterEditPolicy_1) {

						// The tracker flips the boolean enable value and is kept in the inherited
						// tracker field.
						public DragTracker createTracker(IGraphicalEditPart gep,
								IFigure triggerFigure) {
							tracker = new IFeatureToolDescriptor.BooleanFeatureDragTracker(gep, this);
							return tracker;
						}
					});
		}
		return descriptors;
	}

}
