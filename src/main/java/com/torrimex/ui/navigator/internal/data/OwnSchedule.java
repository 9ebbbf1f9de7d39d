/*
 * Represents one trigger under a delivery node. Its runtime is found three parents up, and that
 * runtime's host, port, user and password feed the EngineRegistry calls in getImage and remove and
 * the editor input in openEditor. synchronize only asks NotificationManager to refresh the item;
 * schedule details are set from outside and cleared on dispose. The static create delegates to the
 * parent delivery's synchronizeSchedule.
 */
package com.torrimex.ui.navigator.internal.data;

import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.constante.Constante;
import com.zenriza.ui.common.editor.input.ScheduleEditorInput;
import com.zenriza.ui.common.listener.NotificationManager;
import com.zenriza.ui.common.resource.IResource;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.navigator.data.ISchedule;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Used to represent an individual schedule (trigger) of a delivery on a runtime
 *
 */
public class OwnSchedule extends AbstractResource implements ISchedule {
	private static final Logger LOGGER = Logger.getLogger(OwnSchedule.class.getName());
	/**
	 * Stays null until setScheduleDetails is called; dispose sets it back to null.
	 */
	private Map<String, Object> scheduleDetails;
	private String triggerName;

	public void setScheduleDetails(Map<String, Object> scheduleDetails) {
		this.scheduleDetails = scheduleDetails;
	}

	public OwnSchedule(String name, IResource parent, String resourceId, String triggerName) {
		super(name, parent, resourceId);
		this.triggerName = triggerName;
	}

	public Map<String, Object> getScheduleDetails() {
		return scheduleDetails;
	}

	@Override
	public void synchronize(boolean deeply) {
		NotificationManager.getInstance().refreshItem(this);
	}

	public OwnRuntime getRuntime() {
		// Relies on the chain schedule, OwnDelivery, OwnRuntimeRepositories, OwnRuntime; any other
		// chain fails with a ClassCastException.
		return (OwnRuntime)getParent().getParent().getParent();	
	}

	public String getTriggerName() {
		return triggerName;
	}

	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;
	}

	public void dispose() {
		this.scheduleDetails = null;
		super.dispose();
	}
	
	@Override
	public Image getImage() {
	  // Asks the engine each time the image is needed, using the trigger name and the "Deliveries"
	  // group: paused gives pausedSchedule.png, otherwise clock.png.
	  if(EngineRegistry.getDefault().isSchedulePaused(getRuntime().getHost(), getRuntime().getPort(), getRuntime().getUser(), getRuntime().getPassword(), this.getTriggerName(), "Deliveries")) {
	    return NavigatorActivator.getDefault().getImage("pausedSchedule.png");
	  } else {
	    return NavigatorActivator.getDefault().getImage("clock.png");
	  }
	}
	
	public boolean openEditor(IWorkbenchPage activePage, String actionId) {
		try {
			// The repository directory and log level come from the parent, which must be an
			// OwnDelivery.
			ScheduleEditorInput scheduleEditorInput = 
							new ScheduleEditorInput(this.getTriggerName(), this, this.getParent(), this.getRuntime().getHost(), 
																	this.getRuntime().getPort(), this.getRuntime().getUser(), this.getRuntime().getPassword(),
																	false, ((OwnDelivery)this.getParent()).getRepoDir(), ((OwnDelivery)this.getParent()).getLogLevel());
			activePage.openEditor(scheduleEditorInput, Constante.DELIVERY_EDITOR_ID);
			return true;
		} catch (PartInitException e) {
			LOGGER.log(Level.SEVERE, e.toString(), e);
		}
		return false;
	}

	@Override
	public void remove() {
	  // The trigger is removed on the engine first; the node is detached from its delivery, with
	  // notification, only after that call returns.
	  EngineRegistry.getDefault().removeJobTrigger(getRuntime().getHost(), getRuntime().getPort(), getRuntime().getUser(), getRuntime().getPassword(), getTriggerName(), "Deliveries");
	  ((OwnDelivery)this.getParent()).removeChild(this);
	}

	public static IResource create(IResource parent, String id) {
		// The parent must be an OwnDelivery; the id is handed to its synchronizeSchedule.
		return ((OwnDelivery)parent).synchronizeSchedule(id);
	}
}
