/*
 * Tree element supplying its own icon and removing itself on delete.
 */
package com.torrimex.ui.navigator.data;

import org.eclipse.swt.graphics.Image;

public interface INavigatorItem {
    public Image getImage();

    public void remove();
}
