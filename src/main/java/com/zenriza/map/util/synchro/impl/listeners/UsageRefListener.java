/*
 * Maps a change notification to a follow-up command: an edited clause expression on a Join yields
 * an UpdateJoinLeftRight for that Join, and anything else yields null.
 */
package com.zenriza.map.util.synchro.impl.listeners;

import com.zenriza.map.Join;
import com.zenriza.map.MapPackage;
import com.zenriza.map.custom.commands.UpdateJoinLeftRight;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Notification;

public class UsageRefListener {

	public UsageRefListener() {
	}

	public Command getCommand(Notification msg) {
		// The instanceof test also guards the cast below.
		if ((msg.getFeature()==MapPackage.eINSTANCE.getClause_Expression())&&
				(msg.getNotifier() instanceof Join)) {
			return new UpdateJoinLeftRight((Join)msg.getNotifier());
		} else {
			return null;
		}
	}
}
