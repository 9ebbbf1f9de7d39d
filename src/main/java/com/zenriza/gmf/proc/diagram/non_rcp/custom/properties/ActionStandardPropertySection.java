/*
 * Builds the name label for an Action's standard properties with a hidden information icon in
 * front of it, and decides when that icon appears. The icon is shown only for an ActionProcessRef
 * whose target file id resolves through the cache service to a resource whose extension is not
 * "map", and whose target name is a resolved Action with a non-blank description. In that case the
 * icon carries a tooltip with that description. In every other case the icon is hidden and
 * excluded from layout.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.properties;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.ui.custom.out.common.TooltipHelper;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ActionStandardPropertySection extends AbstractActionStandardPropertySection {
	
	@Override
	protected Control createNameLabelControl(final Composite secComposite, final String labelString) {
		
		// nameInfo starts invisible; updateNameControlState later toggles both its visibility and
		// its GridData exclude flag.
		nameInfo = new CLabel(secComposite, SWT.NONE);
		nameInfo.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_INFORMATION).getImage());
		nameInfo.setVisible(false);
		nameInfo.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
		getWidgetFactory().adapt(nameInfo, false, false);
		
		final Label nameLabel = getWidgetFactory().createLabel(secComposite, labelString);
		nameLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false));
		
		return nameLabel;
	}
	
	@Override
	protected void updateNameControlState(final Action action) {
		if(nameInfo != null){
			// addingElement records whether the exclude flag actually flipped: an excluded icon
			// becoming shown sets it to true, while a shown icon staying shown leaves it false.
			boolean addingElement = false;
			if(action instanceof ActionProcessRef){
				final ICacheService ics = E4InjectorHelper.getService(ICacheService.class);
				final URI resourceWithId = ics.findResourceURIByFileId(CacheHelper.extractFileID(((ActionProcessRef)action).getTargetAsProxy()));
				if (resourceWithId != null){
					if (!"map".equals(resourceWithId.fileExtension())) {
						final EObject targetName = ((ActionProcessRef) action).getTargetName();
						if ((targetName instanceof Action) && !((Action) targetName).eIsProxy() && ((Action) targetName).getDescription() != null && !((Action) targetName).getDescription().trim().isEmpty()) {
							nameInfo.setVisible(true);
							// The old flag is read before it is cleared, so this is true only if
							// the icon was excluded before.
							addingElement = ((GridData) nameInfo.getLayoutData()).exclude;
							((GridData) nameInfo.getLayoutData()).exclude = false;
							if(nameTooltip != null) {
								nameTooltip.dispose();
							}
							// Any previous tooltip is disposed before a new one is created for the
							// icon with the target's description.
							nameTooltip = new TooltipHelper(((Action) targetName).getDescription(), nameInfo);
						} else {
							nameInfo.setVisible(false);
							addingElement = !((GridData) nameInfo.getLayoutData()).exclude;
							((GridData) nameInfo.getLayoutData()).exclude = true;
							if(nameTooltip != null) {
								nameTooltip.dispose();
							}
						}
					} else {
						nameInfo.setVisible(false);
						addingElement = !((GridData) nameInfo.getLayoutData()).exclude;
						((GridData) nameInfo.getLayoutData()).exclude = true;
						if(nameTooltip != null) {
							nameTooltip.dispose();
						}
					}
				}else{
					nameInfo.setVisible(false);
					addingElement = !((GridData) nameInfo.getLayoutData()).exclude;
					((GridData) nameInfo.getLayoutData()).exclude = true;
					if(nameTooltip != null) {
						nameTooltip.dispose();
					}
				}
			}
			else{
				nameInfo.setVisible(false);
				addingElement = !((GridData) nameInfo.getLayoutData()).exclude;
				((GridData) nameInfo.getLayoutData()).exclude = true;
				if(nameTooltip != null) {
					nameTooltip.dispose();
				}
			}

			// The grandparent is laid out again only when the exclude flag changed, because
			// GridLayout reserves or frees the icon's space only on a new layout pass.
			if(addingElement){
				nameInfo.getParent().getParent().layout(true, true);
			}
		}
	}
}
