package com.zenriza.ui.custom.out.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.eclipse.ui.IEditorPart;

/**
 * Lets other parts of the designer know when an editor of the designer is disposed, before its
 * resources are unloaded.
 */
public final class EditorListenerRegistry {

	private static final List<Consumer<IEditorPart>> DISPOSE_LISTENERS = new CopyOnWriteArrayList<Consumer<IEditorPart>>();

	private EditorListenerRegistry() {
	}

	public static void addDisposeListener(Consumer<IEditorPart> listener) {
		DISPOSE_LISTENERS.add(listener);
	}

	public static void removeDisposeListener(Consumer<IEditorPart> listener) {
		DISPOSE_LISTENERS.remove(listener);
	}

	/**
	 * Tells the listeners that this editor is being disposed.
	 */
	public static void fireDispose(IEditorPart editor) {
		for (Consumer<IEditorPart> listener : DISPOSE_LISTENERS) {
			listener.accept(editor);
		}
	}
}
