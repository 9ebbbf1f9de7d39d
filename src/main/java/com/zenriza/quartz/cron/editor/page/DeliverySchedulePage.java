package com.zenriza.quartz.cron.editor.page;

import com.torrimex.quartz.cron.DeliveryType;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.ui.common.resource.IResource;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The page of a schedule of a delivery, whose trigger is in the group of the delivery schedules.
 */
public class DeliverySchedulePage extends QuartzPage {

	private final DeliveryType delivery;

	/**
	 * @param schedule
	 *            the schedule's navigator resource, null for a new schedule
	 */
	public DeliverySchedulePage(FormEditor editor, DeliveryType delivery, EditingDomain domain, ComposedAdapterFactory adapterFactory, IResource schedule) {
		super(editor, delivery, domain, adapterFactory, EngineRegistry.DELIVERIES_GROUP);
		this.delivery = delivery;
		this.schedule = schedule;
	}

	/**
	 * Reads the trigger of a schedule that exists on the runtime again.
	 */
	@Override
	public void refresh() {
		if (schedule != null) {
			refresh(host, port, user, password, delivery.getName());
		}
	}

	void setSchedule(IResource schedule) {
		this.schedule = schedule;
	}
}
