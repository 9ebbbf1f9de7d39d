/*
 * Builds one form page that shows a delivery taken from a DeliveryEditorInput and lets the user
 * start it. The constructor copies connection data from the input's first runtime and delivery
 * data from its first wrapper into fields. createPartControl then lays out a header with an
 * execute action, a summary section and, when there are input parameters, an editable parameter
 * section. Parameter edits are kept in the variables map. The toolbar action passes those fields,
 * the session name and the chosen log level to DeliveryUtils.executeDelivery, while subclasses
 * supply the viewer and refresh callbacks.
 */
package com.torrimex.ui.navigator.editor;

import com.zenriza.engine.log.exchange.DeliveryMapWrapper;
import com.zenriza.engine.log.object.impl.EngineRuntimeHeader;
import com.zenriza.ui.common.editor.input.DeliveryEditorInput;
import com.zenriza.ui.utils.DeliveryUtils;
import com.torrimex.ui.tools.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Abstract so the owning editor can supply the callbacks; DeliveryFormEditor does so with an
 * anonymous subclass.
 */
public abstract class DeliveryEditorPage extends FormPage {

	private FormToolkit toolkit;
	private ScrolledForm form;
	private String deliveryName;
	private String deliveryId;
	private String configurationCode;
	/**
	 * Maps each parameter name to a map whose "value" entry holds the shown text; it stays null
	 * when no wrapper was read, and then no parameter section is built.
	 */
	private Map<String, Object> inParameters;
	@SuppressWarnings("unused")
	private Map<String, Object> outParameters = new HashMap<String, Object>();
	private Map<String, Object> variables = new HashMap<String, Object>();
	private String host;
	private int port;
	private Text sessionName;
	private String processId;
	private String userName;
	private Date deliveryDate;
	private String version;
	private String description;
	/**
	 * Column count of the form body: 2 when there are parameters, so the parameter section sits to
	 * the right of the summary section, else 1.
	 */
	private int nbColumuns;
	private String user;
	private String password;
	private String repoDir;
	@SuppressWarnings("unused")
	private String partName;
	@SuppressWarnings("unused")
	private String refreshScheduleId;
	@SuppressWarnings("unused")
	private Realm realm;
	/**
	 * Read-only log level choice; its text is read only when the execute action runs.
	 */
	private CCombo logUnitCbx;

	public DeliveryEditorPage(final FormEditor editor) {
		// Each page gets a random id, so two pages never share an id; the visible title is set
		// later from the delivery name in createHeaderSection.
		super(editor, UUID.randomUUID().toString(), ""); //$NON-NLS-1$
		this.partName = editor.getPartName();
		// Uses getId(), so it depends on the id already passed to super above.
		this.refreshScheduleId = new StringBuilder("delivery_session_auto_refresh_").append(this.getId()).toString(); //$NON-NLS-1$ 
		this.realm = Realm.getDefault();
		if (editor.getEditorInput() instanceof DeliveryEditorInput) {
			final DeliveryEditorInput editorInput = (DeliveryEditorInput) editor.getEditorInput();
			// Only the first runtime is read; get(0) runs before the try block, so a failure there
			// is not wrapped, and a null runtime leaves every delivery field null.
			final EngineRuntimeHeader runtime = (EngineRuntimeHeader) editorInput.getRuntimes().get(0);
			if (runtime != null) {
				try {
					this.host = runtime.getHost();
					this.port = runtime.getPort();
					this.user = runtime.getUser();
					this.password = runtime.getPassword();
					this.deliveryName = editorInput.getName();
					this.repoDir = editorInput.getRepoDir();
					// Only the first delivery wrapper is used. An empty map throws, is caught
					// below and rethrown, so no page is built without its delivery fields.
					final DeliveryMapWrapper delivWrapper = (DeliveryMapWrapper) editorInput.getDeliveryWrapper().values().iterator().next();
					if (delivWrapper != null) {
						this.inParameters = delivWrapper.getParameters();
						this.configurationCode = delivWrapper.getConfigurationCode();
						this.deliveryId = delivWrapper.getDeliveryId();
						this.processId = delivWrapper.getProcessId();
						this.userName = delivWrapper.getBuildUser();
						this.deliveryDate = delivWrapper.getDeliveryDate();
						this.version = delivWrapper.getVersion();
						this.description = delivWrapper.getDescription();
						this.version = delivWrapper.getVersion();
						this.description = delivWrapper.getDescription();
					}
				} catch (final Exception e) {
					e.printStackTrace();
					// The wrapped exception propagates out of the constructor, so no half-filled
					// page is returned.
					throw new IllegalStateException(e);
				}
			}		
		}
	}

	/**
	 * In DeliveryFormEditor this makes the given viewer the editor's current selection source.
	 */
	public abstract void handledViewerChanged(Viewer viewer);
	
	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void setActive(final boolean active) {
		super.setActive(active);
	}

	@Override
	public void createPartControl(final Composite parent) {
		super.createPartControl(parent);
		// The managed form exists only after super.createPartControl, so form and toolkit must be
		// read after that call.
		this.form = this.getManagedForm().getForm();
		this.toolkit = this.getManagedForm().getToolkit();
		if (this.inParameters != null) {
			this.nbColumuns = this.inParameters.isEmpty() ? 1 : 2;
		} else {
			this.nbColumuns = 1;
		}
		GridLayoutFactory.fillDefaults().numColumns(this.nbColumuns).applyTo(this.form.getBody());
		this.createHeaderSection();
		this.createBodySection(this.form.getBody());
	}

	public String getDeliveryName() {
		return this.deliveryName;
	}

	private void createHeaderSection() {
		// The title comes from the delivery name read in the constructor.
		this.form.getForm().setText(this.deliveryName);
		this.toolkit.decorateFormHeading(this.form.getForm());
		final Action execute = new Action(Messages.DeliveryEditorPage_2, null) {
			@Override
			public void run() {
				DeliveryEditorPage.this.executeDelivery();
			}
		};
		this.form.getToolBarManager().add(execute);
		// update(true) forces the toolbar to show the action added after the form was created.
		this.form.getToolBarManager().update(true);
		this.form.getForm().getHead().setBackground(null);
	}

	private void createBodySection(final Composite parent) {
		final Section section = Utils.createSection(this.toolkit, parent, Messages.DeliveryEditorPage_3);
		section.setLayout(new GridLayout());
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Composite comp = this.toolkit.createComposite(section);
		comp.setLayout(new GridLayout());
		comp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		this.createScheduleComposite(comp);
		// The parameter section is added to the same parent as the summary, so with 2 body columns
		// it becomes the second cell of the row.
		if (this.inParameters != null && !this.inParameters.isEmpty()) {
			final Section Parametersection = Utils.createSection(this.toolkit, parent, Messages.DeliveryEditorPage_4);
			Parametersection.setLayout(new GridLayout());
			Parametersection.setLayoutData(new GridData(SWT.DEFAULT, SWT.DEFAULT, false, false));
			Composite Parametercomp = this.toolkit.createComposite(Parametersection);
			Parametercomp.setLayout(new GridLayout());
			Parametercomp.setLayoutData(new GridData());
			this.createParameterComposite(Parametercomp);
			Parametersection.setClient(Parametercomp);
		}
		section.setClient(comp);
	}

	private void createParameterComposite(final Composite parent) {
		Composite comp = this.toolkit.createComposite(parent);
		comp.setLayout(new GridLayout(2, false));
		comp.setLayoutData(new GridData(GridData.FILL_BOTH));
		for (String key : this.inParameters.keySet()) {
			this.toolkit.createLabel(comp, new StringBuilder(String.valueOf(key)).append(" :").toString());
			final String value = (String) ((Map<?, ?>) this.inParameters.get(key)).get("value"); //$NON-NLS-1$
			this.variables.put(new StringBuilder("/*/").append(key).toString(), value); //$NON-NLS-1$
			final Text paramValue = this.toolkit.createText(comp, value);
			paramValue.addModifyListener(new ModifyListener() {				
				@Override
				public void modifyText(final ModifyEvent e) {
					DeliveryEditorPage.this.variables.remove(new StringBuilder("/*/").append(key).toString()); //$NON-NLS-1$
					DeliveryEditorPage.this.variables.put(new StringBuilder("/*/").append(key).toString(), paramValue.getText()); //$NON-NLS-1$
				}
			});
			// Each parameter text gets a width hint of 100 pixels.
			paramValue.setLayoutData(new GridData(100, SWT.DEFAULT));
		}
	}

	private void createScheduleComposite(final Composite parent) {
		Composite comp = this.toolkit.createComposite(parent);
		comp.setLayout(new GridLayout(2, false));
		comp .setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Composite left = this.toolkit.createComposite(comp);
		left.setLayout(new GridLayout(2, false));
		left .setLayoutData(new GridData());
		this.toolkit.createLabel(left, Messages.DeliveryEditorPage_0);
		this.toolkit.createLabel(left, this.deliveryName);
		this.toolkit.createLabel(left, Messages.DeliveryEditorPage_14);
		// A read-only Text lets the id be selected but not edited; deliveryId must be non-null
		// here, because SWT's setText rejects null.
		final Text deliveryIdText = new Text(left, SWT.READ_ONLY);
		deliveryIdText.setText(this.deliveryId);
		this.toolkit.createLabel(left, Messages.DeliveryEditorPage_15);
		this.toolkit.createLabel(left, this.configurationCode);
		Composite right = this.toolkit.createComposite(comp);
		right.setLayout(new GridLayout(2, false));
		right.setLayoutData(new GridData());
		// Right-hand pairs appear only for values the wrapper supplied; each label and value fill
		// the two grid columns as one row.
		if (this.userName != null) {
			this.toolkit.createLabel(right, Messages.DeliveryEditorPage_16);
			this.toolkit.createLabel(right, this.userName);
		}
		if (this.deliveryDate != null) {
			this.toolkit.createLabel(right, Messages.DeliveryEditorPage_17);
			this.toolkit.createLabel(right, this.deliveryDate.toString());
		}
		if (this.version != null) {
			this.toolkit.createLabel(right, Messages.DeliveryEditorPage_18);
			this.toolkit.createLabel(right, this.version);
		}
		if (this.description != null) {
			this.toolkit.createLabel(right, Messages.DeliveryEditorPage_19);
			final Label descriptionLabel = this.toolkit.createLabel(right, this.description);
			descriptionLabel.setToolTipText(this.description);
		}
		Composite sessComp = this.toolkit.createComposite(comp);
		sessComp.setLayout(new GridLayout(2, false));
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Spans both columns of comp, so the session row sits below the left and right blocks.
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;
		sessComp.setLayoutData(gd);
		this.toolkit.createLabel(sessComp, Messages.DeliveryEditorPage_20);
		this.sessionName = this.toolkit.createText(sessComp, "", SWT.NONE); //$NON-NLS-1$
		// The session name defaults to the delivery name and can be edited before executing.
		this.sessionName.setText(this.deliveryName);
		this.sessionName.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		// The empty first item stands for no choice; executeDelivery then sends "400".
		final String[] items = { "", "-3", "-2", "-1", "0", "100", "200", "300", "400" }; //$NON-NLS-1$
		// logComp is the same composite as sessComp, so the log level label and combo form a
		// second row of the session grid. The layout and layout data set here repeat the ones
		// above with the same gd.
		Composite logComp = sessComp;
		logComp.setLayout(new GridLayout(2, false));
		logComp.setLayoutData(gd);
		this.toolkit.createLabel(logComp, Messages.DeliveryEditorPage_1);
		this.logUnitCbx = new CCombo(logComp, SWT.READ_ONLY | SWT.BORDER);
		this.logUnitCbx.setEditable(false);
		this.logUnitCbx.setEnabled(true);
		this.logUnitCbx.setItems(items);
		this.logUnitCbx.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
	}

	private void executeDelivery() {
		// configurationCode is split on single spaces; for example, "DEV TEST" is passed as
		// {"DEV", "TEST"}. The last argument is the chosen log level, "400" when none is chosen.
		String logLevel = this.logUnitCbx.getText().isEmpty() ? "400" : this.logUnitCbx.getText(); //$NON-NLS-1$
		// configurationCode must be non-null or split throws; host, port, user, password and
		// repoDir come from the constructor, and variables come from the parameter texts.
		DeliveryUtils.executeDelivery(this.host, this.port, this.user, this.password, this.deliveryName, this.sessionName.getText(), this.variables, this.configurationCode.split(" "), this.repoDir, logLevel); //$NON-NLS-1$
	}	

	/**
	 * Implemented in DeliveryFormEditor by passing the viewer to setCurrentViewer.
	 */
	public abstract void handleCurrentViewerSelection(Viewer currentViewer);

	/**
	 * Implemented in DeliveryFormEditor by re-sending the stored editor selection to all
	 * listeners.
	 */
	public abstract void handleRefresh();
}
