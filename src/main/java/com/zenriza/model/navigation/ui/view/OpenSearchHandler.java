/*
 * Handles a command by opening a new search popup in PROCESS mode each time it runs, returning
 * null as the command result.
 */
package com.zenriza.model.navigation.ui.view;

import com.zenriza.ui.custom.out.IMetaDataModelProvider;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class OpenSearchHandler extends AbstractHandler {


    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        SearchModelUI ui = new SearchModelUI(IMetaDataModelProvider.Mode.PROCESS);
        ui.openPopup();

        return null;
    }
}
