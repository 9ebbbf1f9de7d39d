/*
 * A Template keeps its order at null and takes its proof unchanged from its containing Case.
 */
package com.torrimex.tpc.impl.custom;

import com.torrimex.tpc.Case;
import com.torrimex.tpc.impl.TemplateImpl;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CustomTemplate extends TemplateImpl {
	@Override
	@Deprecated
	public BigInteger getOrder() {
		return this.order;
	}
	
	@Override
	@Deprecated
	public void setOrder(BigInteger newOrder) {
		// The argument is ignored: order becomes null, and any listeners get a SET notification
		// for feature ID 1 from the old value to null.
		BigInteger oldOrder = this.order;
		this.order = null;  //toujours null
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 
					1, oldOrder,this.order));
		}
	}

	@Override
	public int getProof() {
		// Needs a Case container; any other container makes the cast throw, and no container makes
		// the call on null throw.
		return ((Case) eContainer()).getProof(); 
		//vu que le container d'un template est obligatoirement un case
	}
	
}
