// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.tools.TextDirectEditManager (called members only).
package org.eclipse.gmf.runtime.diagram.ui.tools;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ITextAwareEditPart;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.gef.ui.internal.parts.TextCellEditorEx;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;

/** Edits the text of a text-aware edit part in place: the cell editor starts from the parser's edit string. */
public class TextDirectEditManager extends DirectEditManager {

	private Character initialCharacter;

	public TextDirectEditManager(GraphicalEditPart source, Class<?> editorType, CellEditorLocator locator) {
		super(source, editorType == null ? TextCellEditorEx.class : editorType, locator);
	}

	@Override
	protected CellEditor createCellEditorOn(Composite composite) {
		return new TextCellEditorEx(composite, org.eclipse.swt.SWT.SINGLE);
	}

	@Override
	protected void initCellEditor() {
		String text = ""; //$NON-NLS-1$
		if (getEditPart() instanceof ITextAwareEditPart) {
			ITextAwareEditPart part = (ITextAwareEditPart) getEditPart();
			if (part.getParser() != null && part.resolveSemanticElement() != null) {
				text = part.getParser().getEditString(new EObjectAdapter(part.resolveSemanticElement()),
						part.getParserOptions() == null ? 0 : part.getParserOptions().intValue());
			}
			getCellEditor().setValidator(part.getEditTextValidator());
		}
		if (initialCharacter != null) {
			text = initialCharacter.toString();
		}
		getCellEditor().setValue(text);
	}

	/** Shows the editor; the location is where the user clicked. */
	public void show(org.eclipse.swt.graphics.Point location) {
		show();
	}

	/** Shows the editor starting with the typed character. */
	public void show(char initialChar) {
		initialCharacter = Character.valueOf(initialChar);
		show();
		if (getCellEditor() instanceof TextCellEditor) {
			getCellEditor().setValue(String.valueOf(initialChar));
		}
	}
}
