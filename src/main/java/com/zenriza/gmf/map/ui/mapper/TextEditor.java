/*
 * Builds an SWT source-viewer panel that edits a string feature of an EMF object through a
 * MapperAdapter.EditionHelper, with annotation and line-number rulers, bracket matching, text
 * drops, Tab indenting and Ctrl shortcuts. createContent must run before setInput or
 * refreshContent, because both use the viewer and document it creates. setInput swaps the helper,
 * reloads the text, and, when the helper has a code capability, attaches the document listener,
 * partitioner and viewer configuration. Edits are debounced: each document change cancels the
 * pending Timer and schedules a task 300 ms later that writes the text back through
 * performEdition. TimerManager counts pending tasks so that removing the listener can wait for
 * them to finish.
 */
package com.zenriza.gmf.map.ui.mapper;

import com.zenriza.gmf.map.edit.provider.custom.MapperAdapter;
import com.zenriza.ui.text.editor.views.parsing.PartitionerProvider;
import com.zenriza.ui.text.editor.views.parsing.XPathViewerConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.edit.ui.dnd.LocalTransfer;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.AnnotationRulerColumn;
import org.eclipse.jface.text.source.CompositeRuler;
import org.eclipse.jface.text.source.DefaultCharacterPairMatcher;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.LineNumberRulerColumn;
import org.eclipse.jface.text.source.OverviewRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.editors.text.EditorsPlugin;
import org.eclipse.ui.texteditor.AnnotationPreference;
import org.eclipse.ui.texteditor.DefaultMarkerAnnotationAccess;
import org.eclipse.ui.texteditor.SourceViewerDecorationSupport;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class TextEditor {

	/**
	 * Created once, when the class is first loaded, and shared by every editor instance.
	 */
	private static Font FONT = new Font(Display.getCurrent(), new FontData(
			"Courier New", 10, 0));
	/**
	 * Preference keys handed to the cursor-line painter, which looks them up in the preference
	 * store passed to install.
	 */
	private static final String CURRENT_LINE = "currentLine"; 
	private static final String CURRENT_LINE_COLOR = "currentLineColor";

	private SourceViewer sourceViewer;

	private XPathViewerConfiguration viewerConfig;

	private TabbedPropertySheetWidgetFactory widgetFactory;

	private Document doc;

	private IDocumentListener documentListener;

	/**
	 * Supplies the edited object and feature, and receives the text written back; null until
	 * setInput is called.
	 */
	private MapperAdapter.EditionHelper editionHelper;

    
    
	public TextEditor(TabbedPropertySheetWidgetFactory widgetFactory) {
		this.widgetFactory = widgetFactory;
	}

	/**
	 * Must be called once before any other method, since it creates sourceViewer and doc; returns
	 * the FillLayout composite that holds the viewer.
	 */
	public  Composite createContent(final Composite parent) {
		Composite main = widgetFactory.createComposite(parent);
		main.setLayout(new FillLayout());

		CompositeRuler ruler = new CompositeRuler();

		// The annotation column goes in slot 0 and line numbers in slot 1, so annotation icons sit
		// to the left of the numbers.
		ruler.addDecorator(0, new AnnotationRulerColumn(0));

		DefaultMarkerAnnotationAccess access = new DefaultMarkerAnnotationAccess();
		IOverviewRuler overviewRuler = new OverviewRuler(access, 12,
				EditorsPlugin.getDefault().getSharedTextColors());

		LineNumberRulerColumn lineNumberRuler = new LineNumberRulerColumn();
		lineNumberRuler.setForeground(Display.getCurrent().getSystemColor(
				SWT.COLOR_GRAY));
		ruler.addDecorator(1, lineNumberRuler);

		sourceViewer = new SourceViewer(main, ruler, overviewRuler, true,
				SWT.BORDER | SWT.MULTI |

				SWT.V_SCROLL | SWT.H_SCROLL);
		
		
		SourceViewerDecorationSupport fSourceViewerDecorationSupport = new SourceViewerDecorationSupport(
				sourceViewer, overviewRuler, access,
				EditorsPlugin.getDefault().getSharedTextColors());
		// Only AnnotationPreference entries are applied; those that contribute to the header also
		// have their type shown in the overview ruler header.
		List l = new ArrayList( EditorsPlugin.getDefault().getMarkerAnnotationPreferences().getAnnotationPreferences());
		for (Iterator iterator = l.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			if(o instanceof AnnotationPreference){
				AnnotationPreference an = (AnnotationPreference) o;
				
				fSourceViewerDecorationSupport
				.setAnnotationPreference(an);
				if(an.contributesToHeader()){
					overviewRuler.addHeaderAnnotationType(an.getAnnotationType());
				}
				
			}
		}

		fSourceViewerDecorationSupport.setCursorLinePainterPreferenceKeys(
				CURRENT_LINE, CURRENT_LINE_COLOR);
		
		// Characters are given as open/close pairs, so each kind of quote is matched with itself.
		fSourceViewerDecorationSupport
				.setCharacterPairMatcher(new DefaultCharacterPairMatcher(
						new char[] { '\'', '\'','(',')','{','}','[',']','<','>','"','"' }));
		
		fSourceViewerDecorationSupport.setMatchingCharacterPainterPreferenceKeys(
				"matchingTagHighlight", "matchingTagIndicationColor");

		
		fSourceViewerDecorationSupport.setMatchingCharacterPainterPreferenceKeys(
				"matchingTagHighlight", "matchingTagIndicationColor","matchingTagHighlight","matchingTagHighlight");
		
		
		

		// Reads every key set above from the editors plugin preference store, so it must come
		// after all the set calls.
		fSourceViewerDecorationSupport.install(EditorsPlugin.getDefault()
				.getPreferenceStore());

		sourceViewer.getTextWidget().setFont(FONT);

		Control control = sourceViewer.getTextWidget();

		// The same array is used to register the drop target and to check each transfer in
		// validateDrop.
		final Transfer[] transferTypes = new Transfer[] {
				LocalTransfer.getInstance(),
				LocalSelectionTransfer.getTransfer(),
				TextTransfer.getInstance() };

		ViewerDropAdapter vda = new ViewerDropAdapter(sourceViewer) {

			// Recorded in dropAccept, which runs before performDrop, so the text goes where the
			// selection was when the drop was accepted.
			Point selection;
            Pattern p = Pattern.compile("\\[(.*?)\\]");
			@Override
			public void dropAccept(DropTargetEvent event) {
				super.dropAccept(event);
				selection = sourceViewer.getTextWidget().getSelection();
			}

			// Removes every [..] group from the converted text. For example "a[b]c[d]" becomes
			// "ac"; "[x]" would leave nothing, so the full text is used instead.
			public boolean performDrop(Object data) {
				String text= editionHelper.convertToText(data);
				// strip bracketed parts from the dropped text
				StringBuffer buf = new StringBuffer();
				int lastIndex = 0;
				Matcher m = p.matcher(text);
				while (m.find()) {
					buf.append(text.substring(lastIndex, m.start()));
					lastIndex = m.end();
				}
				buf.append(text.substring(lastIndex));
				if (buf.length() == 0) {
					buf.append(text);
				}
				return addTextInCurrentSelection(buf.toString(), selection);
			}

			// Accepts any of the three transfer types and forces a copy, so the drag source is not
			// asked to delete its data.
			public boolean validateDrop(Object target, int operation,
					TransferData transferType) {
				for (Transfer t : transferTypes) {
					if (t.isSupportedType(transferType)) {
						overrideOperation(DND.DROP_COPY);
						return true;
					}
				}
				return false;
			}
			@Override
			public void drop(DropTargetEvent event) {
				super.drop(event);
			}
		};
		DropTarget dropTarget = new DropTarget(control, DND.DROP_COPY
				| DND.DROP_MOVE | DND.DROP_LINK);
		dropTarget.setTransfer(transferTypes);
		dropTarget.addDropListener(vda);
		
		// tab key (traverse) and CTRL+SPACE(navigation) problem , because the
		// target control is actualle the styetex not the viewer
		sourceViewer.getTextWidget().addTraverseListener(new TraverseListener() {

			// Tab and Shift+Tab would normally move focus out of the text widget; here they shift
			// the selected lines right or left, and doit=false keeps focus in the editor.
			@Override
			public void keyTraversed(TraverseEvent event) {
				if (event.detail == SWT.TRAVERSE_TAB_NEXT) {
					if (sourceViewer.canDoOperation(ITextOperationTarget.SHIFT_RIGHT))  
						sourceViewer.doOperation(ITextOperationTarget.SHIFT_RIGHT); 
					event.doit = false;
				} else if (event.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
					if (sourceViewer.canDoOperation(ITextOperationTarget.SHIFT_LEFT))
						sourceViewer.doOperation(ITextOperationTarget.SHIFT_LEFT);
					
					event.doit = false;
				} 
				
			}
		});
		// Prepended so it runs before the viewer's own key handling. When text is selected (range
		// length y > 0) the Tab keystroke is cancelled, so the selection is indented by the
		// traverse listener instead of being replaced by a tab.
		sourceViewer.prependVerifyKeyListener(new VerifyKeyListener() {
			
			@Override
			public void verifyKey(VerifyEvent verifyEvent) {
				if ((verifyEvent.keyCode == SWT.TAB) && sourceViewer.getSelectedRange().y > 0 ) {
					verifyEvent.doit = false;
				}
			}
		});
		
		// Starts empty; refreshContent below fills it, or disables the control while no helper is
		// set.
		doc = new Document();
		doc.set("");

		sourceViewer.setDocument(doc, new AnnotationModel());

		refreshContent();

		
		sourceViewer.getTextWidget().addKeyListener(new KeyListener() {

			@Override
			public void keyReleased(KeyEvent e) {

			}

			@Override
			public void keyPressed(KeyEvent e) {
				
					 // Checks undo first, then redo, then content assist; other keys get no extra
					 // handling.
					 if(isUndoKeyPress(e)) {
					      sourceViewer.doOperation(ITextOperationTarget.UNDO);
					   } else if(isRedoKeyPress(e)){
						   sourceViewer.doOperation(ITextOperationTarget.REDO);
					   		} 
					 else if (isContentAssistKeyPress(e)) {
							// this triggers the Content Assist Action to be executed
							sourceViewer.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
						 }
					 
					 }
					

					// The mask test passes whenever Ctrl is held, even with other modifiers, so
					// Ctrl+Shift+Space also triggers it.
					private boolean isContentAssistKeyPress(KeyEvent e) {
						// as example we check for ctrl+space press
						if (((e.stateMask & SWT.CTRL) > 0)
								&& (e.keyCode == ' ')) {
							return true;
						}
						return false;
					}

					private boolean isRedoKeyPress(KeyEvent e) {
						if(((e.stateMask&SWT.CTRL)> 0)
							&& (e.keyCode == 'y' || e.keyCode == 'Y'))
							return true;
						return false;
					 }
					 private boolean isUndoKeyPress(KeyEvent e){
					       if(((e.stateMask&SWT.CTRL)> 0)
					          && (e.keyCode == 'z' || e.keyCode == 'Z'))
					          return true;
					       return false;
					    	
					   }
				
		});
		return main;
	}

	/**
	 * If the document listener is installed, clearing the text also schedules the empty string to
	 * be written back.
	 */
	public void clearText() {
		StyledText ctrl = sourceViewer.getTextWidget();
		sourceViewer.getDocument().set("");
		ctrl.setFocus();
	}

	/**
	 * getSelection returns (start, end), so the replaced length is y - x. The location is used
	 * only when the current selection lies within it: current (5,5) with location (3,8) replaces
	 * 3..8, while current (10,10) keeps 10..10. Returns false only when the start is past the end
	 * of the text; the caret ends after the inserted text.
	 */
	public boolean addTextInCurrentSelection(String text,Point location) {
		StyledText ctrl = sourceViewer.getTextWidget();
		Point _selection = sourceViewer.getTextWidget().getSelection();
		
		if(location!=null && _selection.x>=location.x &&_selection.y<=location.y){
     		_selection = location;
     	   }
		
		if (_selection.x > ctrl.getCharCount())
			return false;
		
		try {

			sourceViewer.getDocument().replace(_selection.x,
					_selection.y - _selection.x, text);
		} catch (BadLocationException e) {

			e.printStackTrace();
		}

		ctrl.setFocus();
		ctrl.setSelection(_selection.x + text.length());
		return true;
	}

	/**
	 * The viewer is unconfigured before a new configuration is applied. The text is reloaded
	 * before the listener is installed, so loading it does not schedule an edit.
	 */
	public void setInput(MapperAdapter.EditionHelper helper) {

		sourceViewer.unconfigure();
		editionHelper = helper;
		refreshContent();
		if (helper != null && helper.getCodeCapability() != null) {
			
			installDocumentListener();
	
			viewerConfig = new XPathViewerConfiguration(
					helper.getCodeCapability(), true);
			
			//register partitioner
			IDocumentPartitioner partioner = PartitionerProvider.createPartitioner();
			// Apply partioner to document: connect after assignment 
			doc.setDocumentPartitioner(partioner);
		    // The partitioner is set on the document first and only connected when it is not null.
		    if( partioner!=null)
		    	partioner.connect(doc);
			
			sourceViewer.configure(viewerConfig);
		}

	}

	/**
	 * Runs on the timer thread, not the SWT thread, and passes the whole current text.
	 */
	protected void performChange() {

		editionHelper.performEdition(doc.get());
	}

	/**
	 * With no helper, edited object or code capability, the text stays null and the editor is
	 * cleared, greyed and disabled. A feature value that is not a String is shown as an empty,
	 * editable text.
	 */
	public void refreshContent() {
		Object text = null;
		if (editionHelper != null && editionHelper.getEditedObject() != null
				&& editionHelper.getCodeCapability() != null) {
			text = editionHelper.getEditedObject().eGet(
					editionHelper.getCodeCapability().getEStructuralFeature());
			if (!(text instanceof String))
				text = "";

		}

		if (text == null) {
			doc.set("");
			sourceViewer.getTextWidget().setBackground(
					Display.getDefault().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));
			sourceViewer.getControl().setEnabled(false);
		} else {
			sourceViewer.getTextWidget().setBackground(null);
			doc.set((String) text);
			sourceViewer.getControl().setEnabled(true);

		}
	}

	/**
	 * Also blocks until any pending write-back task has finished.
	 */
	public void disableListener() {
		removeDocumentListener();
		
	}
	
	public void enableListener(){
		
		installDocumentListener();

	}
	/**
	 * Replaced by a fresh Timer on each document change and set to null after join.
	 */
	Timer timer = null;

	
	/**
	 * Its instance is also the lock shared by documentChanged and the tasks. currentTimerTasks
	 * counts tasks created but not yet finished or discarded, and joining blocks new tasks while a
	 * join is waiting.
	 */
	private  class TimerManager{
		private volatile int currentTimerTasks = 0;
		private volatile boolean joining =false;
		private List<UpdateObjectRunnable> createdTasks= new ArrayList<UpdateObjectRunnable>();
		
		/**
		 * The task constructor raises the count and registers the task; it then runs once on the
		 * current timer after 300 ms.
		 */
		public void createTimeTask() throws Exception{
			if(joining)
				throw new Exception("Cannot schedule while joining");
			
			timer.schedule(new UpdateObjectRunnable(), 300);
			
		}
		/**
		 * Blocks the calling thread, polling every 30 ms, until the count reaches zero, then
		 * clears timer so the next change creates a new one.
		 */
		public void join() {
			joining= true;
			
			while(currentTimerTasks!=0){
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			joining = false;
			timer=null;
			
		}
	}
	private TimerManager timerManager = new TimerManager();
	
	/**
	 * Keeps the Timer that was current when it was built, so it cancels its own timer even after
	 * the field has been replaced.
	 */
	private  class UpdateObjectRunnable extends TimerTask {

		/**
		 * Set under the lock as the task starts, so documentChanged never discards a running task
		 * from the count.
		 */
		boolean started = false;

		private final Timer owner = timer;
		
		UpdateObjectRunnable() {
			++timerManager.currentTimerTasks;
			timerManager.createdTasks.add(this);
		}

		public void run() {
			// Applies the result and cancels the timer
			synchronized (timerManager) {
				started=true;
			}
			try{
			performChange();
			}catch(Exception ex){ex.printStackTrace();}
			synchronized (timerManager) {
				// Cancels its one-shot timer. It lowers the count only if the task is still
				// listed, which prevents a second decrement for a task documentChanged already
				// removed.
				owner.cancel();
				if (timerManager.createdTasks.remove(this))
					--timerManager.currentTimerTasks;
			}
		}

	}
	

	/**
	 * The listener is removed before the join, so no new task can be scheduled while pending ones
	 * are awaited.
	 */
	private void removeDocumentListener() {
		if (documentListener != null) {
			doc.removeDocumentListener(documentListener);
		}
		if(timerManager!=null){
			timerManager.join();
		}
		
	}

	private void installDocumentListener() {
		// Created once and reused each time the listener is installed again.
		if (documentListener == null) {
			documentListener = new IDocumentListener() {

				public void documentAboutToBeChanged(DocumentEvent event) {

				}

				// Debounce: typing three characters within 300 ms cancels the timer twice and
				// drops the tasks that had not started. Only the last task runs, so performChange
				// is called once, 300 ms after the last change.
				public void documentChanged(DocumentEvent event) {
					synchronized (timerManager) {
						if (timer != null) {
							timer.cancel();
							Iterator<UpdateObjectRunnable > it =timerManager.createdTasks.iterator();
							while(it.hasNext()){
								UpdateObjectRunnable r = it.next();
								if(!r.started){
									it.remove();
									--timerManager.currentTimerTasks;
								}
							}
						}

						timer = new Timer();
						try {
							timerManager.createTimeTask();
						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				}

			};
		}
		doc.addDocumentListener(documentListener);
	}

	/**
	 * Only SourceViewer.class is supported; any other class returns null.
	 */
	public <T> T adapt(Class<T> cl) {
		if (cl == SourceViewer.class) {
			return (T) sourceViewer;
		}
		return null;
	}

	public void setFocus() {
		sourceViewer.getControl().setFocus();

	}

}
