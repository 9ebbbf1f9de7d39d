package com.zenriza.ui.custom.out;

/**
 * Marks a workbench part whose selection must not be shown in the Properties view.
 */
public interface INoPropertySheetProvider {
}
