/*
 * Command handler that opens a resizable dialog listing the XPath expressions available for the
 * selected MdNode, filtered by a search box and sorted by label. Double-clicking a row evaluates
 * that expression and shows the result. execute resolves the selection to an MdNode and calls
 * openShell, which builds the widgets, restores and saves the window's geometry in preferences and
 * then fills the table. A toolbar button calls fillData again to switch the open dialog to the
 * node selected in the active part. mdNode, table, shell and searchName are shared by these
 * methods and the listeners, and table and shell must exist before fillData runs.
 */
package com.zenriza.md.ui.editor.ui;

import com.torrimex.md.MdNode;
import com.torrimex.md.custom.Util;
import com.torrimex.tech.Tech;
import com.torrimex.tech.XpathExpression;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.xml.namespace.QName;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.di.extensions.Preference;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;
import org.osgi.service.prefs.BackingStoreException;

public class XPathExpressionPopup extends AbstractHandler{
	/**
	 * Global for expressions whose container is a Tech, Node for all others; this name is shown in
	 * the second column.
	 */
	enum ExecutionContext {Global, Node}
	/**
	 * Class.toString() gives "class com.zenriza.md.ui.editor.ui.XPathExpressionPopup", so each key
	 * starts with "class ".
	 */
	private static final String P_SHELL_WIDTH = XPathExpressionPopup.class + ".shell.width"; //$NON-NLS-1$
	private static final String P_SHELL_HEIGHT = XPathExpressionPopup.class + ".shell.height"; //$NON-NLS-1$
	private static final String P_SHELL_X = XPathExpressionPopup.class + ".shell.x"; //$NON-NLS-1$
	private static final String P_SHELL_Y = XPathExpressionPopup.class + ".shell.y"; //$NON-NLS-1$
	
	/**
	 * Null if the icon cannot be loaded, and the toolbar button then has no image; the finally
	 * block assigns the final field exactly once even when loading fails.
	 */
	private static final Image IMG_FOCUS;
	private static final ImageDescriptor IMG;
	/**
	 * Shared by every handler instance; gives the shell's title text and icon for the shown node.
	 */
	private static AdapterFactoryLabelProvider labelProvider;
	
	static{
		Image img = null;
		try {
			img = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.cross.ui/icons/16x16/reveal_16x16.png")).createImage(); //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			IMG_FOCUS = img;
		}
		
		ImageDescriptor desc = null;
		try {
			desc = ImageDescriptor.createFromURL(new URL("platform:plugin/com.zenriza.gmf.map.edit/icons/full/obj16x16/magnifier.png")); //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			IMG = desc;
		}
		
		labelProvider = new AdapterFactoryLabelProvider(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE));
	}
	
	/**
	 * One table row per code QName of an expression, so an expression with several codes gives
	 * several rows sharing the same xPath.
	 */
	class XPathExpressionWrapper {
		String label;
		XpathExpression xPath;
		ExecutionContext ctx;
		public XPathExpressionWrapper(QName q, XpathExpression x) {
			this.label = XPathAction.transformName(q.getLocalPart());
			this.xPath = x;
			ctx = x.eContainer() instanceof Tech ? ExecutionContext.Global : ExecutionContext.Node;
		}
		
		String getLabel(){
			return label;
		}
		
		ExecutionContext getContext(){
			return ctx;
		}
	}

	/**
	 * Filled by the injection in the constructor from a newly created Eclipse context.
	 */
	@Inject
	@Preference(nodePath = "com.zenriza.md.ui.editor")
	private IEclipsePreferences preferences;
	private MdNode mdNode;
	/**
	 * Null until the user types; null or empty means every row passes the filter.
	 */
	private String searchName = null;
    TableViewer table;
    Shell shell;
    
    public XPathExpressionPopup() {
        ContextInjectionFactory.inject(this, EclipseContextFactory.create());
    }

    /**
     * Builds the widgets before open, then fills the table once the shell is showing, and finally
     * packs the columns to fit the loaded rows.
     */
    private void openShell() {
        final Shell sh = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.DIALOG_TRIM|SWT.RESIZE);
        try {
            sh.setImage(Window.getDefaultImages()[0]);
        } catch (Exception ex) {
        }
        sh.setLayout(new FillLayout());
        createContent(sh);

        // Saves size and location on every resize and flushes at once; a move alone saves nothing,
        // because controlMoved is empty.
        sh.addControlListener(new ControlListener() {
            @Override
            public void controlResized(ControlEvent e) {
            	preferences.putInt(P_SHELL_WIDTH, sh.getSize().x);
                preferences.putInt(P_SHELL_HEIGHT, sh.getSize().y);
                preferences.putInt(P_SHELL_X, sh.getLocation().x);
                preferences.putInt(P_SHELL_Y, sh.getLocation().y);
                
                try {
                    preferences.flush();
                } catch (BackingStoreException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void controlMoved(ControlEvent e) {
             
            }
        });

        // The saved location is applied only when both coordinates are positive, so the default 0
        // or a window saved at the left or top edge of the screen opens where the platform places
        // it.
        int x = preferences.getInt(P_SHELL_X, 0);
        int y = preferences.getInt(P_SHELL_Y, 0);
        if(x > 0 && y > 0)
            sh.setLocation(x, y);
        shell = sh;
        // Falls back to 400 by 300 when no size has been saved.
        sh.setSize(preferences.getInt(P_SHELL_WIDTH, 400), preferences.getInt(P_SHELL_HEIGHT, 300));
        sh.open();
        fillData(mdNode);
        for(int i = 0; i < table.getTable().getColumnCount(); i++){
        	table.getTable().getColumn(i).pack();
        }
    }
    
    /**
     * Node expressions come first, then global ones, though the comparator decides the order
     * shown. Retitles the shell for the node, so a retargeted dialog shows its new node.
     */
    private void fillData(MdNode node) {
    	mdNode = node;
    	List<XpathExpression> xp = new ArrayList<XpathExpression>();
    	xp.addAll(Util.getXpathExpressions(mdNode));
    	xp.addAll(Util.getglobalXpathExpressions(mdNode));
    	// Each code of an expression becomes its own row.
    	List<XPathExpressionWrapper> input = new ArrayList<>(xp.size());
    	for(XpathExpression x : xp){
    		for(QName q : x.getCode()){
    			input.add(new XPathExpressionWrapper(q, x));
    		}
    	}
    	table.setInput(input);
    	shell.setText(String.format(Messages.XPathExpressionPopup_0, labelProvider.getText(node)));
    	shell.setImage(labelProvider.getImage(node));
	}
    
    private void createToolBar(Composite parent){
    	Composite c = new Composite(parent, SWT.NONE);
    	c.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
    	GridLayout gl = new GridLayout(2, false);
    	gl.marginWidth = 0;
    	gl.marginHeight =0;
    	c.setLayout(gl);
		
    	
    	// Each keystroke stores the text and refreshes the table, which runs the filter again.
    	final Text searchBar = new Text(c, SWT.BORDER);
    	searchBar.setToolTipText(Messages.XPathExpressionPopup_8);
    	searchBar.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
    	searchBar.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				searchName = searchBar.getText();
				table.refresh();
			}
		});
    	
    	ToolBar tb = new ToolBar(c, SWT.FLAT|SWT.HORIZONTAL);
    	tb.setLayoutData(new GridData(GridData.END, SWT.BEGINNING, false, false));
    	ToolItem it = new ToolItem(tb, SWT.PUSH);
    	it.setImage(IMG_FOCUS);
    	it.setToolTipText(Messages.XPathExpressionPopup_9);
    	// Reads the active part's selection, adapts its first element to EObject if it is not
    	// already an MdNode, and refills the table. Any exception, such as a non-structured
    	// selection, is swallowed and the dialog stays as it was.
    	it.addSelectionListener(new SelectionAdapter() {
    		public void widgetSelected(SelectionEvent e) {
    			try{
	    			IWorkbenchPart p = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
	    			IStructuredSelection s = (IStructuredSelection)p.getSite().getSelectionProvider().getSelection();
	    			if(!s.isEmpty()){
	    				Object element = s.getFirstElement();
	    				MdNode n = null;;
	    				if(element instanceof MdNode){
	    					n = (MdNode)element;
	    				} else{
		    				element = Platform.getAdapterManager().getAdapter(element, EObject.class);
		    				if(element instanceof MdNode){
		    					n  = (MdNode)element;
		    				}
	    				}
	    				if(n != null){
	    					fillData(n);
	    				}
	    			}
    			} catch(Exception e1){
    				
    			}
    		};
		});
	}

	private void createContent(final Composite parent) {
        Composite main = new Composite(parent, SWT.NONE);
        main.setLayout(new GridLayout());
        
        
        
        createToolBar(main);
        
        
        Label l = new Label(main, SWT.WRAP);
        l.setText(Messages.XPathExpressionPopup_10);
        l.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

        table = new TableViewer(main, SWT.BORDER|SWT.FULL_SELECTION|SWT.V_SCROLL);
        table.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true));
        table.setContentProvider(new ArrayContentProvider());
        table.getTable().setLinesVisible(true);
        table.getTable().setHeaderVisible(true);
        // Compares labels with String.compareTo, which is case-sensitive, so "aB" sorts before
        // "ab".
        table.setComparator(new ViewerComparator(){
        	public int compare(org.eclipse.jface.viewers.Viewer viewer, Object e1, Object e2) {
        		return ((XPathExpressionWrapper)e1).label.compareTo(((XPathExpressionWrapper)e2).label);
        	};
        });
        // Case-insensitive substring match on the label; for example, the search "LINE" keeps
        // "orderLineId".
        table.addFilter(new ViewerFilter() {
			@Override
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				if(searchName != null && !searchName.isEmpty()){
					return ((XPathExpressionWrapper)element).getLabel().toLowerCase().contains(searchName.toLowerCase());
				}
				return true;
			}
		});
        
        TableViewerColumn col1 = new TableViewerColumn(table, SWT.LEFT);
        col1.getColumn().setText(Messages.XPathExpressionPopup_11);
        col1.getColumn().setWidth(100);
        col1.setLabelProvider(new ColumnLabelProvider() {
        	public String getText(Object element) {
        		return  ((XPathExpressionWrapper)element).getLabel();
        	}
        	
        	@Override
        	public void update(ViewerCell cell) {
        		super.update(cell);
        	}
        });
        
        col1 = new TableViewerColumn(table, SWT.LEFT);
        col1.getColumn().setText(Messages.XPathExpressionPopup_12);
        col1.getColumn().setWidth(100);
        col1.setLabelProvider(new ColumnLabelProvider() {
        	public String getText(Object element) {
        		return  ((XPathExpressionWrapper)element).getContext().name();
        	}
        });
        
        table.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				XPathExpressionWrapper wrapper = (XPathExpressionWrapper)table.getStructuredSelection().getFirstElement();
				// The label is passed as both name and code, so XPathAction builds its source
				// label from the camel-cased label; for example, "ownerRef" gives "ref:owner()".
				XPathAction action = new XPathAction(mdNode, wrapper.xPath, wrapper.label, wrapper.label);
				action.run();
				// The value found, or why none was (no result when the evaluations were busy).
				if (action.getLastResult() != null) {
					MessageDialog.openInformation(shell, wrapper.label, action.getLastResult());
				}
			}
		});
    }

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        // Only a first element that adapts to an MdNode opens a dialog, and each run opens a new
        // shell; any other selection clears mdNode. Returns null.
        IStructuredSelection s = HandlerUtil.getCurrentStructuredSelection(event);
        if(!s.isEmpty()){
            Object o = s.getFirstElement();
            EObject eo = Platform.getAdapterManager().getAdapter(o, EObject.class);
            if(eo instanceof MdNode){
            	mdNode = (MdNode)eo;
            	openShell();
            } else {
            	mdNode = null;
            }
        } else
        	mdNode = null;
        return null;
    }
}
