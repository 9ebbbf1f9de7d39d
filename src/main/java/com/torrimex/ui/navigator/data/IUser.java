/*
 * Declares a resource type that also exposes its authorization User.
 */
package com.torrimex.ui.navigator.data;

import com.zenriza.ui.common.resource.IResource;
import com.torrimex.app.authorization.User;

public interface IUser extends IResource {

	public User getUser();

}
