/*
 * Builds a form editor page that lists database connections, grouped by configuration, in a tree
 * and tests each connection against every known engine runtime. The constructor fills the
 * configuration and runtime lists from the editor input. It takes ready configurations, or one
 * node holding the input's connections, or one node per delivery from the delivery map.
 * createPartControl adds a header with a test-all toolbar action and a tree with name,
 * transaction-count and test columns plus one status column per runtime. Tests run in progress
 * dialogs and record a status (1 ok, 0 error) and error text per runtime name on each
 * ConnectionData; a viewer refresh then shows the icons and tooltips.
 */
package com.torrimex.ui.navigator.editor;

import com.zenriza.engine.core.common.FunctionType;
import com.zenriza.engine.core.common.ParameterType;
import com.zenriza.engine.log.engine.AnalyticsEngineWrapper;
import com.zenriza.engine.log.engine.EngineRegistry;
import com.zenriza.engine.log.exchange.DeliveryMapWrapper;
import com.zenriza.engine.log.object.impl.EngineRuntimeHeader;
import com.zenriza.ui.common.editor.input.ConfigurationNode;
import com.zenriza.ui.common.editor.input.ConnectionData;
import com.zenriza.ui.common.editor.input.DeliveryEditorInput;
import com.torrimex.ui.navigator.NavigatorActivator;
import com.torrimex.ui.tools.Utils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Abstract because handledViewerChanged is left to subclasses. The constructor, the tree providers
 * and the test methods share this page's configuration list, runtime list and runtime error state.
 */
public abstract class ConnectionEditorPage extends FormPage{

	/**
	 * The form instance
	 */
	private ScrolledForm form;
	
	/**
	 * Taken from the managed form in createPartControl. initLabelAndText also uses it to build
	 * rows in the parameter dialog, so that dialog relies on the page controls having been
	 * created.
	 */
	private FormToolkit toolkit;

	/**
	 * The table viewer
	 */
	private TreeViewer connectionTableViewer;

	/**
	 * Root elements of the tree; set in the constructor and read by the content provider and the
	 * test methods.
	 */
	private List<ConfigurationNode>	configurations;


	/**
	 * One status column is created per entry, and every connection with parameters is tested
	 * against each of them.
	 */
	private List<EngineRuntimeHeader> runtimes;

	/**
	 * Maps delivery name to delivery; only filled when the input has no ready configurations, and
	 * each key can become one ConfigurationNode.
	 */
	private Map<String, DeliveryMapWrapper> configuredDeliveries;

	/**
	 * Total connection count over all configurations, used as the work total of the test-all
	 * progress monitor.
	 */
	private int nbConnectionsToTest;

	/**
	 * Runtimes whose engine could not be obtained in the last test-all run, keyed by host + "/" +
	 * port; null until testAllConnections first runs.
	 */
	private Map<String,Exception> errorRuntimes;

	/**
	 * Bold variant of the system font for parameter names in the dialog; created by this page and
	 * released in dispose.
	 */
	private Font labelFont;
		
	/**
	 * Constructor
	 * 
	 * @param editor
	 */
	public ConnectionEditorPage(FormEditor editor) {
		super(editor, UUID.randomUUID().toString(), Messages.ConnectionEditorPage_0);
		// Uses the name and height of the first system font data entry with SWT.BOLD.
		// Display.getCurrent requires the page to be built on the UI thread.
		labelFont = new Font(Display.getCurrent(), new FontData(Display.getCurrent().getSystemFont().getFontData()[0].getName(), Display.getCurrent().getSystemFont().getFontData()[0].getHeight(), SWT.BOLD));
		if(editor.getEditorInput() instanceof DeliveryEditorInput) {
			DeliveryEditorInput editorInput = (DeliveryEditorInput) editor.getEditorInput();
			// Ready configurations from the input win; otherwise nodes are built from the delivery
			// map or from the input's own connections.
			if(editorInput.getConfigurations()!=null&& !editorInput.getConfigurations().isEmpty()){
				this.configurations = editorInput.getConfigurations();
				this.runtimes = editorInput.getRuntimes();
			}else{
				try {
					// A failure here is only printed, and construction goes on with
					// an empty delivery map.
					this.configuredDeliveries = editorInput.getDeliveryWrapper();
				} catch (Exception e) {
					e.printStackTrace();
					this.configuredDeliveries = new HashMap<String, DeliveryMapWrapper>();
				}
				this.runtimes = editorInput.getRuntimes();
				this.configurations = new ArrayList<ConfigurationNode>();
				// With no connections on the input, each delivery becomes one node. For example,
				// deliveries "b" and "a" give two nodes, then sorted by ConfigurationNode's own
				// ordering.
				if(editorInput.getConnections()==null){
					for(String conf : this.configuredDeliveries.keySet()){
						this.configurations.add(new ConfigurationNode(conf,getConnectionFromDelivery(this.configuredDeliveries.get(conf))));
					}
					//sort
					Collections.sort(this.configurations);
				}else{
					// With connections given, a single node named after the input holds them all,
					// and the delivery map is not turned into nodes.
					this.configurations.add(new ConfigurationNode(editorInput.getName(),editorInput.getConnections()));
				}
			}
		}
	}

	@Override
	public void dispose() {
		// The page created this font itself, so it must release it here.
		this.labelFont.dispose();
		super.dispose();
	}

	@Override
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);

		//Get forms objects
		form = getManagedForm().getForm();
		// form and toolkit must be set before the header and body are built, since both read these
		// fields.
		toolkit = getManagedForm().getToolkit();

		//Initialize the layout of the page
		GridLayout layout = new GridLayout();
		form.getBody().setLayout(layout);

		//Create header section
		createHeaderSection();

		//Create body section
		this.createBodySection(form.getBody());

	}

	/**
	 * Create the ui element of the header section
	 */
	private void createHeaderSection() {
		//Set the title of the page
		form.setText(Messages.ConnectionEditorPage_1);
		//Create the heading section
		toolkit.decorateFormHeading(form.getForm());
		
		// Instantiate the test connections action
		Action testConnections = new Action(Messages.ConnectionEditorPage_2) {

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void run() {
				// The refresh comes after the test so the new per-runtime statuses are drawn in
				// the status columns.
				testAllConnections();
				connectionTableViewer.refresh();
			}
		};
		//Add the action to the toolbar of the form
		form.getToolBarManager().add(testConnections);
		//Update the toolbar
		form.getToolBarManager().update(true);
		
		//Set specific style on the form header
		form.getForm().getHead().setBackground(null);
	}


	private List<ConnectionData> getConnectionFromDelivery(DeliveryMapWrapper delivery) {
		List<ConnectionData> connections = new ArrayList<ConnectionData>();
		// Each entry is one connection: its key is the name, and its value maps the keys
		// "transaction", "parameter" and "type" to their data.
		for(Entry<String,Map<String,Object>> en1 : delivery.getConnections().entrySet()){
			// Stays 0 when the connection has no "transaction" entry.
			int nbTransaction = 0;
			String connectionName = en1.getKey();
			// Stays null without a "parameter" entry; the double-click dialog and the test methods
			// then skip that connection.
			Map<String, String> mapParameter = null;
			for(Entry<String, Object> en2 : en1.getValue().entrySet()){
				
				List<String> transaction = null;
				if(en2.getKey().equals("transaction")){
					transaction= (List<String>)en2.getValue();
					// Only the size of the transaction list is kept; a list of three names gives a
					// count of 3.
					nbTransaction = transaction.size();
				}else if(en2.getKey().equals("parameter")){
					mapParameter = (Map<String, String>)en2.getValue();
				}else if(en2.getKey().equals("type")){
				}
			}
			// Example: {"db1": {"transaction": [t1, t2], "parameter": {...}}} yields one
			// ConnectionData named db1 with count 2 and those parameters.
			connections.add(new ConnectionData(connectionName,nbTransaction, mapParameter));
		}
		return connections;
	}

	/**
	 * Create the ui elements for the main section
	 */
	private void createBodySection(Composite body) {
		//Create Infos section
		Section section = Utils.createSection(toolkit,body, Messages.ConnectionEditorPage_6);
		
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,true));
		//Create a composite to store widget in the section
		Composite comp = toolkit.createComposite(section);
		//Initialize the layout of the composite
		comp.setLayout(new GridLayout());
		//Initialize the layout data of the composite
		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		section.setClient(comp);

		//Create the table viewer
		connectionTableViewer = new TreeViewer(comp, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL);
		// Expands every level on input, so all connections show under their configuration at once.
		connectionTableViewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);

		// Runs before the content provider and input are set. The columns are created through the
		// connectionTableViewer field, which must already be assigned.
		createConnectionTableColumns(comp, connectionTableViewer);

		final Tree connectionTable = connectionTableViewer.getTree();
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		connectionTable.setLayoutData(gridData);
		connectionTable.setHeaderVisible(true);
		connectionTable.setLinesVisible(true);


		//Handled viewer changed
		handledViewerChanged(connectionTableViewer);
		
		//Set the content provider
		connectionTableViewer.setContentProvider(new ITreeContentProvider() {

			
			@Override
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			
			@Override
			public void dispose() {
			}

			
			@Override
			public boolean hasChildren(Object element) {
				// Only ConfigurationNode has children; ConnectionData rows are leaves.
				if(element instanceof ConfigurationNode){
					return !((ConfigurationNode)element).getChildren().isEmpty();
				}else {
					return false;
				}
			}

			
			@Override
			public Object[] getElements(Object inputElement) {
				// Ignores the input object and always returns the configurations field as the root
				// level.
				return configurations.toArray();
			}

			
			@Override
			public Object[] getChildren(Object parentElement) {
				if(parentElement instanceof ConfigurationNode){
					return ((ConfigurationNode)parentElement).getChildren().toArray();
				}else {
					return null;
				}
			}

			
			@Override
			public Object getParent(Object element) {
				// Parents are not tracked, so this is null for every element.
				return null;
			}
		});
		
		// The input only triggers the first fill; getElements reads the configurations field
		// directly.
		connectionTableViewer.setInput(configurations);
		
		//Double click
		connectionTableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				if(event.getSelection() instanceof StructuredSelection) {
					StructuredSelection selection = (StructuredSelection) event.getSelection();
					// Only connection rows with parameters open the dialog; configuration rows and
					// connections without a parameter map do nothing.
					if(selection.getFirstElement() instanceof ConnectionData 
							&& ((ConnectionData)selection.getFirstElement()).getParameter() != null) {

						// Opens on the active shell and shows one read-only name/value row per
						// parameter.
						ConnectiondataDialog dialog = new ConnectiondataDialog(Display.getCurrent().getActiveShell(),((ConnectionData)selection.getFirstElement()));
						dialog.open();
					}
				}
			}
		});
	}

	/**
	 * Dialog showing a connection's parameters as read-only name/value rows, built with the page's
	 * toolkit and bold font.
	 */
	public class ConnectiondataDialog extends TrayDialog {
		
		ConnectionData connectionData;
		
		/**
		 * Constructor
		 * 
		 * @param parentShell
		 * @param connectionData
		 */
		public ConnectiondataDialog(Shell parentShell,ConnectionData connectionData) {
			super(parentShell);
			this.connectionData = connectionData;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void create() {
			super.create();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected Control createDialogArea(Composite parent) {
			GridLayout layout = new GridLayout();
			
			parent.setLayout(layout);

			// Both branches return the parent itself as the dialog area; with no parameters the
			// area stays empty.
			if(connectionData.getParameter() != null){
				for(String key : connectionData.getParameter().keySet()){
					// Rows follow the key iteration order of the parameter map.
					initLabelAndText(key, connectionData.getParameter().get(key), parent);
				}
				return parent;
			}else{
				return parent;
			}

		}



	}
	
	/**
	 * Lets other row objects supply their own text; the name column checks it before
	 * ConfigurationNode and ConnectionData.
	 */
	public interface IConnectionLabeViewer {
		public String getText();
		public Image getImage();
		
	}


	private void initLabelAndText(String labelName,String labelValue, Composite parent) {
		
		// White is set on the parent, the row composite and both texts so the row has one uniform
		// background.
		Color defaultColor = Display.getDefault().getSystemColor(SWT.COLOR_WHITE);
		parent.setBackground(defaultColor);
		
		//Create a composite to store widget in the section
		Composite comp = toolkit.createComposite(parent);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		// Two columns, bold name with a colon and then the value; zero vertical spacing and margin
		// keep the rows tight.
		GridLayout gl = new GridLayout(2, false);
		gl.verticalSpacing = 0;
		gl.marginHeight = 0;
		//Initialize the layout of the composite
		comp.setLayout(gl);
		//Initialize the layout data of the composite
		comp.setLayoutData(gd);
		comp.setBackground(defaultColor);

		Text labelText = new Text(comp,SWT.READ_ONLY);
		labelText.setText(labelName + ":");
		labelText.setBackground(defaultColor);
		labelText.setFont(labelFont);
		
		Text valueText = new Text(comp,SWT.READ_ONLY);
		// SWT's Text.setText rejects null, so each parameter value shown here must be non-null.
		valueText.setText(labelValue);
		valueText.setBackground(defaultColor);
	}

	/**
	 * Create the columns of the connection table
	 * 
	 * @param parent
	 * @param connectiontTableViewer
	 */
	private void createConnectionTableColumns(Composite parent, final TreeViewer connectiontTableViewer) {

		//Create the columns
		String[] titles = {Messages.ConnectionEditorPage_8, Messages.ConnectionEditorPage_9, Messages.ConnectionEditorPage_10, Messages.ConnectionEditorPage_11};
		// Widths in pixels by title index. Only the first three are used for columns here, and
		// each runtime column below gets 100.
		int[] bounds = {500, 150, 40, 60};

		TreeViewerColumn colName = createTableViewerColumn(titles[0], bounds[0]);
		colName.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				// IConnectionLabeViewer is checked first, so a row implementing it uses that text
				// even if it is also one of the other two types.
				if(element instanceof IConnectionLabeViewer) {
					return ((IConnectionLabeViewer) element).getText();
				} else if(element instanceof ConfigurationNode) {
					return ((ConfigurationNode) element).getText();
				} else if(element instanceof ConnectionData) {
					return ((ConnectionData) element).getText();
				}
				return null;
			}

		});
		
		TreeViewerColumn colNbtransac = createTableViewerColumn(titles[1], bounds[1]);
		colNbtransac.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				if(element instanceof ConnectionData) {
					ConnectionData elt = (ConnectionData)element;
					// Only connection rows show the transaction count; configuration rows leave
					// this cell empty.
					return String.valueOf(elt.getTransaction());
				}
				return null;
			}
		});
		
		// Every row, configuration rows included, shows the test image. Clicking it starts a test
		// through the checkbox editor and StatusCellModifier.
		TreeViewerColumn colTestButton = createTableViewerColumn(titles[2], bounds[2]);
		colTestButton.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return "";
			}
			@Override
			public Image getImage(Object element) {
				// The image is shared through the registry's cache.
				return ExtendedImageRegistry.INSTANCE.getImage(NavigatorActivator.getDefault().getImage("connection_editor/test_connection_cell_btn.png"));//$NON-NLS-1$
			}
			
		});
		
		// One column per runtime, in list order, after the three fixed columns. Each label
		// provider captures its runtime and looks statuses up by runtime name.
		for(final EngineRuntimeHeader runtime : runtimes){
			String columnName = runtime.getName();
			TreeViewerColumn colStatus = createTableViewerColumn(columnName, 100);
			colStatus.setLabelProvider(new ColumnLabelProvider() {
				@Override
				public String getText(Object element) {
					return "";
				}
				
				@Override
				public String getToolTipText(Object element) {
					if(element instanceof ConnectionData) {
						ConnectionData elt = (ConnectionData)element;
						// The tooltip is the error text stored for this runtime, shown through the
						// tooltip support enabled at the end of this method.
						return elt.getRuntimeErrorMsg(runtime.getName());
					}
					return null;
				}
				
				@Override
				public Image getImage(Object element) {
					if(element instanceof ConnectionData) {
						ConnectionData elt = (ConnectionData)element;
						// Status 1 gives the ok icon and 0 the error icon; an untested runtime
						// (null) or any other value shows no icon.
						if(elt.getRuntimeStatut(runtime.getName()) != null){
							if(elt.getRuntimeStatut(runtime.getName()) == 1){
								return ExtendedImageRegistry.INSTANCE.getImage(NavigatorActivator.getDefault().getImage("connection_editor/connection_ok.png"));//$NON-NLS-1$
							}else if(elt.getRuntimeStatut(runtime.getName()) == 0){
								return ExtendedImageRegistry.INSTANCE.getImage(NavigatorActivator.getDefault().getImage("connection_editor/connection_error.png"));//$NON-NLS-1$
							}else{
								return null;
							}
						}else{
							return null;
						}
					}
					return null;
				}
				
			});
		}

		// Only index 2, the test column, gets an editor, so only that cell reacts to a click; the
		// null entries leave the other columns uneditable.
		CellEditor[] editors  = new CellEditor[4];
		// Clicking the test cell activates this checkbox editor, which reads its value through
		// StatusCellModifier.getValue and then applies it through modify.
		CheckboxCellEditor btnCellEdit = new CheckboxCellEditor(connectiontTableViewer.getTree());
		editors[2] = btnCellEdit;
		

		//Set cell editors
		connectiontTableViewer.setCellEditors(editors);

		//Set the cell modifier
		connectiontTableViewer.setCellModifier(new StatusCellModifier(connectiontTableViewer));

		//Set the column properties
		connectiontTableViewer.setColumnProperties(titles);

		//Activate the tooltip
		ColumnViewerToolTipSupport.enableFor(connectiontTableViewer);
	}

	/**
	 * Cell modifier for the test button column; reading a value triggers the test
	 */
	class StatusCellModifier implements ICellModifier {
		
		/**
		 * The viewer
		 */
		private Viewer viewer;
		
		/**
		 * Constructor
		 * 
		 * @param viewer
		 */
		public StatusCellModifier(Viewer viewer) {
			super();
			this.viewer = viewer;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean canModify(Object element, String property) {
			// Any row may be edited; the editors array limits which columns can actually be
			// clicked.
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getValue(Object element, String property) {
			// Reading the value is what starts the test. A connection row tests just that
			// connection, and a configuration row tests all of its connections in one progress
			// dialog.
			if(element instanceof ConnectionData) {
				ConnectionData cnxData = (ConnectionData) element;
				testConnection(cnxData);
			}else if(element instanceof ConfigurationNode) {
				testConfigurationNode((ConfigurationNode) element,null);
			}
			
			// false is the checkbox value the editor expects; the test column's label provider
			// ignores it.
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void modify(Object element, String property, Object value) {
			// Refreshes the whole viewer so the statuses written during getValue appear.
			viewer.refresh();
		}

	}

	/**
	 * Create a column of the connection table
	 * 
	 * @param title
	 * @param bound
	 * @return
	 */
	private TreeViewerColumn createTableViewerColumn(String title, int bound) {
		// Always adds to connectionTableViewer, so that field must be set before any column is
		// created.
		final TreeViewerColumn viewerColumn = new TreeViewerColumn(connectionTableViewer, SWT.NONE);
		final TreeColumn column = viewerColumn.getColumn();
		column.setText(title);
		column.setWidth(bound);
		column.setResizable(true);
		// Columns cannot be reordered, which keeps the test column at the index 2 that the editors
		// array relies on.
		column.setMoveable(false);
		return viewerColumn;
	}

	/**
	 * Tests every connection of every configuration against every runtime in one cancelable
	 * progress dialog, after resetting the runtime error map.
	 */
	public void testAllConnections(){
		this.errorRuntimes = new HashMap<String, Exception>();
		// Each runtime is contacted once up front. A failing one is recorded by host/port, so
		// testConnectionData marks it failed for every connection without trying again.
		for(EngineRuntimeHeader engine : this.runtimes){
			try{
				EngineRegistry.getDefault().getEngine(engine.getHost(),engine.getPort(),engine.getUser(),engine.getPassword());
			}catch(Exception e){
				this.errorRuntimes.put(engine.getHost()+"/"+engine.getPort(), e);
			}
		}
		
		// Example: configurations with 3 and 2 connections give a total of 5, matching one worked
		// unit per connection in testConfigurationNode.
		this.nbConnectionsToTest = 0;
		for(ConfigurationNode config : configurations){
			this.nbConnectionsToTest += config.getConnections().size();
		}
		
		IRunnableWithProgress rwp = new IRunnableWithProgress() {

			@Override
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask(Messages.ConnectionEditorPage_18,nbConnectionsToTest);
				for(ConfigurationNode config : configurations){
					monitor.subTask(Messages.ConnectionEditorPage_19+config.getText());
					testConfigurationNode(config, monitor);
					// Cancellation is only checked between configurations, so a configuration that
					// has started is finished first.
					if (monitor.isCanceled())
						throw new OperationCanceledException();
				}
			}
			
		};
		
		try {
			// fork true runs the runnable off the UI thread, and cancelable true shows a cancel
			// button; the call returns once the dialog closes.
			new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, rwp);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			// A cancel from the loop above arrives here, because JFace turns an
			// OperationCanceledException from the runnable into InterruptedException.
			e.printStackTrace();
		}
		
		
		
	}
	
	/**
	 * With a monitor it reports into the caller's task. Without one, as from the cell modifier, it
	 * opens its own progress dialog sized to this configuration.
	 */
	private void testConfigurationNode(final ConfigurationNode config,IProgressMonitor monitor) {
		if(monitor != null){
			for(ConnectionData cnxData : config.getConnections()){
				monitor.subTask(Messages.ConnectionEditorPage_23+cnxData.getConnectionLabel());
				testConnectionData(cnxData);
				// One unit per connection, matching how nbConnectionsToTest was counted.
				monitor.worked(1);
			}
		}else{
			IRunnableWithProgress rwp = new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					// Total work equals this configuration's connection count.
					monitor.beginTask(Messages.ConnectionEditorPage_20 + config.getText()+" ...",config.getConnections().size());
					for(ConnectionData cnxData : config.getConnections()){
						monitor.subTask(Messages.ConnectionEditorPage_22+cnxData.getConnectionLabel());
						testConnectionData(cnxData);
						monitor.worked(1);
					}
				}

			};

			try {
				new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, rwp);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Test a connection in a progress dialog.
	 * 
	 * @param cnxData
	 * @throws IllegalArgumentException
	 */
	public void testConnection(final ConnectionData cnxData) throws IllegalArgumentException{
		// Connections without parameters are skipped, with no dialog and no status change.
		if(cnxData.getParameter() != null){
			IRunnableWithProgress rwp = new IRunnableWithProgress() {
				
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.setTaskName(Messages.ConnectionEditorPage_24);
					// UNKNOWN shows an indeterminate bar, since testing one connection against all
					// runtimes is reported as a single step.
					monitor.beginTask(Messages.ConnectionEditorPage_25+cnxData.getConnectionLabel(), IProgressMonitor.UNKNOWN);
					try {
						testConnectionData(cnxData);
					} catch (Throwable e) {
						// Any throwable from the test is printed inside the runnable, so the
						// dialog closes normally.
						e.printStackTrace();
					}
				}
			};
	
			try {
				new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(true, true, rwp);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Test a connection on every runtime and store the status and error of each runtime.
	 * 
	 * @param cnxData
	 */
	private void testConnectionData(final ConnectionData cnxData){
		// Nothing is recorded for a connection without parameters, so its status cells stay empty.
		if(cnxData.getParameter() != null){
			Map<String,String> mapParam = new HashMap<String, String>();
			// The keys JDBC.URL, JDBC.DRIVER, JDBC.USER, JDBC.PASSWORD and JDBC.MODULE are renamed
			// to the engine's parameter names; a missing key is sent as null.
			mapParam.put(ParameterType.url.name(), cnxData.getParameter().get("JDBC.URL"));
			mapParam.put(ParameterType.driver.name(), cnxData.getParameter().get("JDBC.DRIVER"));
			mapParam.put(ParameterType.user.name(), cnxData.getParameter().get("JDBC.USER"));
			mapParam.put(ParameterType.password.name(), cnxData.getParameter().get("JDBC.PASSWORD"));
			mapParam.put(ParameterType.moduleName.name(), cnxData.getParameter().get("JDBC.MODULE"));
			for(EngineRuntimeHeader runtime : this.runtimes){
				
				// errorRuntimes is null before any test-all run, so single tests then contact
				// every runtime. After such a run, runtimes that failed in it are skipped until
				// the next one.
				if(this.errorRuntimes == null || !this.errorRuntimes.containsKey(runtime.getHost()+"/"+runtime.getPort())){
					try {
						AnalyticsEngineWrapper engine = EngineRegistry.getDefault().getEngine(runtime.getHost(), runtime.getPort(), runtime.getUser(), runtime.getPassword());
						Map<String,Object> mapQuestion = new HashMap<String, Object>();
						mapQuestion.put(FunctionType.testConnection.name(), mapParam);
						// The request maps the testConnection function name to the parameters, and
						// the reply is read under the same name.
						Map<String,Object> mapAnswer = engine.get(mapQuestion);
						String answer = (String)mapAnswer.get(FunctionType.testConnection.name());
						// A non-null answer is the engine's error text and gives status 0; a null
						// answer means the connection worked, status 1.
						if(answer != null){
							cnxData.addRuntimeStatut(runtime.getName(),0);
							cnxData.addRuntimeError(runtime.getName(), answer);
						}else{
							cnxData.addRuntimeStatut(runtime.getName(),1);
						}
					} catch (Exception e) {
						// A failure in reaching the engine or reading its answer also gives status
						// 0, with the exception message as the error.
						cnxData.addRuntimeStatut(runtime.getName(),0);
						cnxData.addRuntimeError(runtime.getName(), e.getMessage());
					}
				}else{
					// Reuses the exception stored by testAllConnections; runtimes with the same
					// host and port share that error.
					cnxData.addRuntimeStatut(runtime.getName(),0);
					cnxData.addRuntimeError(runtime.getName(),this.errorRuntimes.get(runtime.getHost()+"/"+runtime.getPort()).getMessage());
				}
			}
		}
		
	}
	
	/**
	 * Handle the viewer changed
	 */
	public abstract void handledViewerChanged(Viewer viewer);
	
}
