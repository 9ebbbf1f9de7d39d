/*
 * Shows a list of IVariable entries in a shell, one entry at a time. A read-only StyledText
 * displays an inline image and the entry's action name in bold, followed by the entry's value.
 * Back and forward buttons move currentIndex, and their enabled states keep it inside the list.
 * refreshText rebuilds the text from currentIndex at creation, on each button press and on each
 * shell resize. The FormToolkit is disposed together with the shell.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.policies;

import com.zenriza.engine.core.common.objects2.IVariable;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.PaintObjectEvent;
import org.eclipse.swt.custom.PaintObjectListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * CoreStcakTracePopup to show CoreStackTrace content one at a time, where previous and next buttons act as traverser
 */
public class CoreStcakTracePopup {

	private Button next;
	private Button prev;
	private FormToolkit toolkit;
	private StyledText text;
	private List<IVariable> coreStackTraces;
	private String actionName;
	private int currentIndex = 0;
	private Image image;
	private Shell shell;

	/**
	 * The style bits go straight to the new Shell. The list is kept as given, and actionName is
	 * shown only when the list has no entry at currentIndex.
	 */
	public CoreStcakTracePopup(org.eclipse.swt.widgets.Shell parent, int style, Image actionImage, String actionName, List<IVariable> coreStackTrace) {
		shell = new Shell(parent, style);
		this.image = actionImage;
		this.coreStackTraces = coreStackTrace;
		this.actionName = actionName;

		FillLayout l = new FillLayout();
		l.marginWidth = 0;
		l.marginHeight = 0;
		l.spacing = 0;
		shell.setLayout(l);
		
		// Each resize reruns refreshText, which resets the text and both style ranges.
		shell.addControlListener(new ControlListener() {

			@Override
			public void controlResized(ControlEvent e) {
				refreshText();
			}

			@Override
			public void controlMoved(ControlEvent e) {
			}
		});

		createContent();
	}

	/** Get the popup shell */
	public Shell getShell() {
		return shell;
	}
	
	private static Font font = null;
	/** Create the content of the shell */
	private void createContent() {
		
		toolkit = new FormToolkit(shell.getDisplay());
		shell.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		
		Composite main = new Composite(shell, SWT.NONE);
		
		GridLayout gl = new GridLayout();
		gl.marginLeft = 0;
		gl.marginRight = 0;
		gl.marginBottom = 0;
		gl.horizontalSpacing = 0;
		gl.verticalSpacing = 0;
		main.setLayout(gl);
		
		Composite sc = new Composite(main, SWT.NONE);
		sc.setLayout(new FillLayout());
		text = new StyledText(sc, SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.READ_ONLY | SWT.FULL_SELECTION);
		
		if (font == null) {
			FontData fontData = text.getFont().getFontData()[0];
			font = new Font(text.getShell().getDisplay(), new FontData(fontData.getName(), fontData.getHeight(), SWT.BOLD));
		}
		
		// Cancels keyboard traversal, so keys such as Tab or Escape do not move focus out of the
		// text.
		text.addTraverseListener(new TraverseListener() {
			
			@Override
			public void keyTraversed(TraverseEvent e) {
				e.doit = false;
			}
		});

		text.addPaintObjectListener(new PaintObjectListener() {
			@Override
			public void paintObject(PaintObjectEvent event) {
				GC gc = event.gc;
				StyleRange style = event.style;
				int start = style.start;
				// Only the object at offset 0 gets the image. The y value puts the image's bottom
				// on the line baseline, because the glyph ascent equals the image height.
				if (start == 0) {
					int x = event.x;
					int y = event.y + event.ascent - style.metrics.ascent;
					gc.drawImage(CoreStcakTracePopup.this.image, x, y);
				}
			}
		});

		GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
		sc.setLayoutData(gd);
		
		
		Composite toolbar = new Composite(main, SWT.NONE);
		gd = new GridData(SWT.FILL, GridData.END, true, false);
		gd.verticalIndent = 0;
		
		toolbar.setLayoutData(gd);
		RowLayout rl = new RowLayout();
		toolbar.setLayout(rl);
		
		prev = new Button(toolbar, SWT.PUSH);
		prev.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_TOOL_BACK));
		prev.setEnabled(false);
		prev.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// Going back always leaves a later entry, so next is re-enabled; prev turns off on
				// reaching index 0.
				currentIndex--;
				refreshText();
				if (currentIndex == 0) {
					prev.setEnabled(false);
				}
				next.setEnabled(true);
			}
			
		});
		
		next = new Button(toolbar, SWT.PUSH);
		next.setImage(PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_TOOL_FORWARD));
		next.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// Going forward always leaves an earlier entry, so prev is re-enabled; next turns
				// off on reaching the last index.
				currentIndex++;
				refreshText();
				if (currentIndex == coreStackTraces.size()-1) {
					next.setEnabled(false);
				}
				prev.setEnabled(true);
			}
			
		});
		
		// Next is enabled only when there are two or more entries, and prev starts disabled at
		// index 0, so an empty or single-entry list disables both buttons.
		next.setEnabled(coreStackTraces.size() > 1);
		refreshText();
	}

	private void refreshText() {
		// Once currentIndex is past the end, which happens only with an empty list, the value is
		// empty and the name falls back to the constructor's actionName.
		String value = (currentIndex < coreStackTraces.size()) ? coreStackTraces.get(currentIndex).getValue() : "";
		String actionName = (currentIndex < coreStackTraces.size()) ? coreStackTraces.get(currentIndex).getActionName() : this.actionName;
		if (actionName.contains("/")) {
			// Keeps only the last path segment. "a/b/c" shows "c", and "a/b/" shows "b" because
			// split drops trailing empty strings.
			String[] s = actionName.split("/");
			actionName = s[s.length -1];
		}
		// The first of the two leading spaces carries the image through its glyph metrics, and the
		// second is a gap before the bold name at offset 2.
		text.setText("  " + actionName + "\n" + value);
		StyleRange style = new StyleRange();
		style.start = 0;
		style.length = 1;
		Rectangle rect = image.getBounds();
		// Gives character 0 an ascent equal to the image height and an advance equal to its width,
		// reserving the image's space.
		style.metrics = new GlyphMetrics(rect.height, 0, rect.width);
		text.setStyleRange(style);
		
		style = new StyleRange();
		style.start = 2;
		// The extra 1 covers the newline. For the name "run", offsets 2 to 5 are bold.
		style.length = actionName.length() + 1;
		style.fontStyle = SWT.BOLD;
		text.setStyleRange(style);
	}

}
