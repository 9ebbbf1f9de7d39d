/*
 * Creates SWT widgets and sets JFace actions whose editability or enablement depends on whether a
 * given workbench activity id is currently enabled. Each factory reads the enabled activity id set
 * from the platform workbench at call time, so the state is fixed at creation and is not updated
 * if activities change later. The button factories store the computed Boolean in the button's data
 * so that setEnableComposite can later re-enable a composite without turning on buttons the
 * activity forbids.
 */
package com.torrimex.ui.tools.activity;

import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ActivityManager {

	/**
	 * Delegates with style 0, so the only style bit the created text can carry is READ_ONLY.
	 */
	public static Text createText(FormToolkit toolkit , Composite parent , String activityId){
		return createText(toolkit, 0, parent, activityId);
	}

	public static Text createText(FormToolkit toolkit , int style , Composite parent , String activityId){
		Set<String> enabledActivityIds = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		// A disabled activity still yields a visible text field, only with READ_ONLY OR-ed into
		// the caller's style.
		if(!enabledActivityIds.contains(activityId)){
			return toolkit.createText(parent, "", style | SWT.READ_ONLY);
		}else {
			return toolkit.createText(parent, "", style);
		}
	}

	public static void registerAction(Action action , String activityId){
		Set<String> enabledActivityIds = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		action.setEnabled(enabledActivityIds.contains(activityId));
	}

	public static Button createButton(FormToolkit toolkit , Composite parent , int style , String text , String activityId){
		Button btn = toolkit.createButton(parent, text, style);
		Set<String> enabledActivityIds = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		Boolean enabled = enabledActivityIds.contains(activityId);
		// Stored so that setEnableComposite can restore this state after the parent composite is
		// re-enabled.
		btn.setData(enabled);
		btn.setEnabled(enabled);
		return btn;
	}

	public static void setEnableComposite(Composite client, boolean enable) {
		client.setEnabled(enable);
		if(enable) {
			// Restore each button's own activity-based state stored in its data
			for(Control ctrl : client.getChildren()) {
				if(ctrl instanceof Button) {
					if(((Button)ctrl).getData() instanceof Boolean) {
						ctrl.setEnabled((Boolean)((Button)ctrl).getData());
					}
				}
			}
		}
	}
	
	public static Button createButton(Composite parent , int style , String text , String activityId) {
		Button btn = new Button(parent,style);
		Set<String> enabledActivityIds = PlatformUI.getWorkbench().getActivitySupport().getActivityManager().getEnabledActivityIds();
		Boolean enabled = enabledActivityIds.contains(activityId);
		btn.setEnabled(enabled);
		btn.setData(enabled);
		return btn;
    }
}
