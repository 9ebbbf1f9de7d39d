package com.zenriza.ui.custom.out.common.properties;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import com.zenriza.ui.custom.out.Activator;

/**
 * Shows, in a styled text, the usages of metadata links as variables (%{LINK}%): a usage whose link
 * resolves is underlined, one whose link does not is underlined as an error. Hovering a usage shows
 * its target; clicking it with Ctrl opens the target in the metadata editor. Subclasses find the
 * links from the edited object. It listens to the text's modifications, mouse and keys.
 */
public abstract class AbstractVariableUsageDecorator implements Listener, PaintListener, ModifyListener {

	/** A usage of a metadata link; group 1 is the name of the link. */
	public static final Pattern USAGE = Pattern.compile("%\\{([a-zA-Z0-9_]*)\\}%"); //$NON-NLS-1$

	/** The editor opening the targets. */
	public static final String MD_EDITOR_ID = "com.torrimex.md.presentation.MdEditorID"; //$NON-NLS-1$

	/**
	 * @return the context (the node of the edited object) in which the links are searched
	 */
	protected abstract Object getContext();

	/**
	 * @return the link of that name visible from the context, or null
	 */
	protected abstract Object findMdLink(Object context, String mdLinkName);

	/**
	 * @return the target of a link
	 */
	protected abstract Object getMdLinkTarget(Object mdLink, String mdLinkName);

	private static final class Usage {
		final int start;
		final int length;
		final String name;
		final Object target;

		Usage(int start, int length, String name, Object target) {
			this.start = start;
			this.length = length;
			this.name = name;
			this.target = target;
		}
	}

	private List<Usage> usages = new ArrayList<Usage>();

	@Override
	public void modifyText(ModifyEvent e) {
		StyledText text = (StyledText) e.widget;
		List<Usage> found = new ArrayList<Usage>();
		List<StyleRange> ranges = new ArrayList<StyleRange>();
		Object context = getContext();
		Matcher m = USAGE.matcher(text.getText());
		while (m.find()) {
			Object link = context == null ? null : findMdLink(context, m.group(1));
			Object target = link == null ? null : getMdLinkTarget(link, m.group(1));
			found.add(new Usage(m.start(), m.end() - m.start(), m.group(1), target));
			StyleRange range = new StyleRange(m.start(), m.end() - m.start(), null, null);
			range.underline = true;
			range.underlineStyle = target != null ? SWT.UNDERLINE_SINGLE : SWT.UNDERLINE_ERROR;
			ranges.add(range);
		}
		usages = found;
		text.setStyleRanges(ranges.toArray(new StyleRange[ranges.size()]));
	}

	@Override
	public void paintControl(PaintEvent e) {
		// The usages are drawn through the style ranges of the text.
	}

	@Override
	public void handleEvent(Event event) {
		StyledText text = (StyledText) event.widget;
		switch (event.type) {
		case SWT.MouseHover:
			Usage hovered = usageAt(text, event.x, event.y);
			text.setToolTipText(hovered == null ? null : hovered.name + " \u2192 " + label(hovered.target)); //$NON-NLS-1$
			break;
		case SWT.MouseMove:
		case SWT.KeyDown:
		case SWT.KeyUp:
			Point p = text.toControl(text.getDisplay().getCursorLocation());
			boolean onLink = (event.stateMask & SWT.MOD1) != 0 || event.keyCode == SWT.MOD1 ? usageAt(text, p.x, p.y) != null : false;
			text.setCursor(onLink && event.type != SWT.KeyUp ? text.getDisplay().getSystemCursor(SWT.CURSOR_HAND) : null);
			break;
		case SWT.MouseExit:
			text.setCursor(null);
			break;
		case SWT.MouseDown:
			if ((event.stateMask & SWT.MOD1) != 0) {
				Usage clicked = usageAt(text, event.x, event.y);
				if (clicked != null && clicked.target instanceof EObject) {
					open((EObject) clicked.target);
				}
			}
			break;
		default:
			break;
		}
	}

	private Usage usageAt(StyledText text, int x, int y) {
		int offset = text.getOffsetAtPoint(new Point(x, y));
		if (offset < 0) {
			return null;
		}
		for (Usage usage : usages) {
			if (offset >= usage.start && offset < usage.start + usage.length) {
				return usage;
			}
		}
		return null;
	}

	private String label(Object target) {
		if (target instanceof EObject) {
			EObject o = (EObject) target;
			return (o.eIsProxy() ? ((InternalEObject) o).eProxyURI() : EcoreUtil.getURI(o)).toString();
		}
		return target == null ? "?" : target.toString(); //$NON-NLS-1$
	}

	private void open(EObject target) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.openEditor(new URIEditorInput(target.eIsProxy() ? ((InternalEObject) target).eProxyURI() : EcoreUtil.getURI(target)), MD_EDITOR_ID);
		} catch (PartInitException e) {
			Activator.getDefault().getLog().log(e.getStatus());
		}
	}
}
