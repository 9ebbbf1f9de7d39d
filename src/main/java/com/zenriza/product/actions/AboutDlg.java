/*
 * Shows a resizable dialog with two tabs: license details read from CacheUtil, and a table of
 * components and features that shows whether each one is granted. A FormToolkit created in the
 * constructor styles the widgets and is disposed along with the dialog area. While open() blocks,
 * a status listener is registered so each validation status change refreshes the license tab
 * through handlekeyChange on the UI thread. The components table is filled only the first time its
 * tab is selected.
 */
package com.zenriza.product.actions;

import com.zenriza.administration.AdministrationHelper;
import com.zenriza.emf.uri.CacheUtil;
import com.zenriza.emf.uri.StatusListener;
import com.zenriza.emf.uri.ValidationStatus;
import com.zenriza.emf.uri.validation2.Validation;
import com.zenriza.ui.custom.out.Activator;
import com.drarara.xdi.designer.core.services.IComponentService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.ui.licence.manager.tools.composite.HostSessionComposite;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AboutDlg extends Dialog {

	/**
	 * Text shown in the grant column for a granted row; UNCHECK is shown for every other row.
	 */
	private static String CHECK;

	private static String UNCHECK;

	static {
		// Both markers are decoded from UTF-8 bytes; every Java platform must support UTF-8, so
		// these catch blocks are not expected to run.
		try {
			UNCHECK = new String(new byte[] { (byte) 0xE2, (byte) 0x98, (byte) 0x90 }, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			CHECK = new String(new byte[] { (byte) 0xE2, (byte) 0x98, (byte) 0x91 }, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * License tab, kept so the status listener can refresh its fields.
	 */
	private LicenceComposite comp;

	/**
	 * One row of the components table: a display label, whether it is covered by a license
	 * permission, and whether it is granted.
	 */
	private class ComponentInfo {
		String componentLabel;
		boolean underLicense;
		boolean granted;

		public ComponentInfo(final String componentLabel, final boolean underlicence, final boolean granted) {
			this.componentLabel = componentLabel;
			this.granted = granted;
			this.underLicense = underlicence;
		}

		/**
		 * Used as the sort key when the rows are ordered.
		 */
		String getLabel() {
			return componentLabel;
		}
	}

	/**
	 * Created in the constructor and set to null when the dialog area is disposed, so widgets can
	 * only be adapted while the dialog area exists.
	 */
	FormToolkit tk = null;

	class LicenceComposite extends Composite {

		private Text expirationDate;

		private Text macAdress;

		private Text licenseMode;

		private Text status;

		private Text licenseServerURL;

		private Text group;

		private HostSessionComposite hsc;

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		SimpleDateFormat hourFormatter = new SimpleDateFormat("mm:ss");

		/**
		 * Address returned to the host session panel; rebuilt from the server URL and group on
		 * each refresh.
		 */
		String groupAddress = "";

		/**
		 * Rereads the license information and copies it into the read-only fields; it runs once
		 * while the composite is built, again after the dialog area is complete, and on every
		 * status change.
		 */
		protected void handlekeyChange() {
			final CacheUtil.LicenseInformations info = CacheUtil.getLicenseInformations();
			final Date date = info.getExpirationDate();
			// A missing expiration date shows a message; otherwise the date is converted in the
			// system time zone and formatted in the long localized date style.
			if (date == null) {
				expirationDate.setText(Messages.AboutDlg_NoExpirationDate);
			} else {
				final LocalDate localDate = Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
				final String formattedDate = localDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG));
				expirationDate.setText(formattedDate);
			}
			macAdress.setText(
					info.getMacAddressesToDisplay() == null ? Messages.AboutDlg_NoMacAdress : info.getMacAddressesToDisplay());
			// Any exception while filling these fields is caught and ignored, so the fields after
			// the failing step keep their previous text.
			try {
				// With no license mode, the mode, server, group and status fields and the host
				// panel stay as they were.
				if (info.getLicenseMode() != null) {
					licenseMode.setText(info.getLicenseMode().getLabel());
					// The host session panel is shown only for modes other than TRIAL and OFFLINE.
					hsc.setVisible(
							info.getLicenseMode() != Validation.Mode.TRIAL && info.getLicenseMode() != Validation.Mode.OFFLINE);

					licenseServerURL.setText(info.getLicenseServerURL());
					group.setText(info.getGroup());
					status.setText(info.getStatus());
					groupAddress = info.getLicenseServerURL();
					// Example: a server URL base without a trailing slash and group g1 give
					// base/api/2/g1; a URL that already ends in a slash gets no second one, and an
					// empty group leaves the address ending in api/2/.
					if (groupAddress != null) {
						if (!groupAddress.endsWith("/")) {
							groupAddress += "/";
						}
						groupAddress += "api/2/";
						if (!info.getGroup().isEmpty()) {
							groupAddress += info.getGroup();

						}
					}
				}
			} catch (final Exception e1) {
				// ignored
			}
		}

		/**
		 * Builds a two-column grid of label and read-only text pairs, then the register button and
		 * the host session panel; the outer toolkit tk must be set before this runs.
		 */
		LicenceComposite(final Composite parent, final int style) {
			super(parent, style);
			Composite cmp = this;
			tk.adapt(cmp);
			final GridLayout lay = new GridLayout();
			lay.numColumns = 2;
			cmp.setLayout(lay);

			Label label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_LicenseMode);
			label.setBackground(parent.getBackground());

			licenseMode = new Text(cmp, SWT.READ_ONLY);
			licenseMode.setBackground(parent.getBackground());
			licenseMode.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_MacAddress);
			label.setBackground(parent.getBackground());

			macAdress = new Text(cmp, SWT.READ_ONLY);
			macAdress.setBackground(parent.getBackground());
			macAdress.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_Group);
			label.setBackground(parent.getBackground());

			group = new Text(cmp, SWT.READ_ONLY);
			group.setBackground(parent.getBackground());
			group.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_ExpirationDate);
			label.setBackground(parent.getBackground());

			expirationDate = new Text(cmp, SWT.READ_ONLY);
			expirationDate.setBackground(parent.getBackground());
			expirationDate.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_serverUrl);
			label.setBackground(parent.getBackground());

			licenseServerURL = new Text(cmp, SWT.READ_ONLY);
			licenseServerURL.setBackground(parent.getBackground());
			licenseServerURL.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			label = new Label(cmp, SWT.NONE);
			label.setText(Messages.AboutDlg_status);
			label.setBackground(parent.getBackground());

			status = new Text(cmp, SWT.READ_ONLY);
			status.setBackground(parent.getBackground());
			status.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));

			handlekeyChange();

			final Button b = new Button(cmp, SWT.PUSH);
			b.setText(Messages.AboutDlg_register);
			b.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(final SelectionEvent e) {
					// Asks CacheUtil to check the license again; any status change this causes
					// reaches the dialog through its registered status listener.
					CacheUtil.checkLicense();
				}

			});

			// The empty label fills the second column beside the button, so the host panel starts
			// on a new row.
			label = new Label(cmp, SWT.NONE);
			label.setText(""); //$NON-NLS-1$
			label.setBackground(parent.getBackground());

			// The panel reads groupAddress each time it asks for its address, so it sees the value
			// from the latest refresh.
			hsc = new HostSessionComposite(cmp, SWT.WRAP, true) {

				@Override
				public String getAdress() {
					return groupAddress;
				}

				@Override
				public void handleRefreshEnvt() {
				}

			};
			tk.adapt(hsc);
			final GridData gd = new GridData(SWT.FILL | GridData.FILL_BOTH);
			hsc.setLayoutData(gd);
			// The panel spans both grid columns and grows with the dialog; it starts hidden until
			// handlekeyChange finds a mode that shows it.
			gd.horizontalSpan = 2;
			gd.grabExcessHorizontalSpace = true;
			gd.grabExcessVerticalSpace = true;
			hsc.setVisible(false);
		}

	}

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 */
	public AboutDlg(final Shell parentShell) {
		super(parentShell);
		// The toolkit needs the display, so it is created here before any widget; createDialogArea
		// and LicenceComposite depend on it.
		tk = new FormToolkit(parentShell.getDisplay());
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.licensePopup_text);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(final Composite parent) {
		final Composite parentComposite = (Composite) super.createDialogArea(parent);

		// Releases the toolkit's resources together with the dialog area.
		parent.addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(final DisposeEvent e) {
				tk.dispose();
				tk = null;
			}
		});

		// The white background applies to every widget adapted after this call.
		tk.setBackground(parent.getShell().getDisplay().getSystemColor(SWT.COLOR_WHITE));
		tk.adapt(parentComposite);
		parentComposite.setLayout(new FillLayout());
		final TabFolder tabFolder = new TabFolder(parentComposite, SWT.NONE);
		tabFolder.setLayout(new GridLayout());
		tk.adapt(tabFolder);

		final TabItem licenceIt = new TabItem(tabFolder, SWT.NONE);
		licenceIt.setText(Messages.AboutDlg_license_folder);
		this.comp = new LicenceComposite(tabFolder, SWT.BORDER);
		tk.adapt(this.comp);
		licenceIt.setControl(this.comp);

		// The components tab is added second, so index 0 selected below is the license tab.
		createComponents(tabFolder);

		tabFolder.setSelection(0);

		// Refreshes the license fields again now that every widget, including the host panel,
		// exists.
		this.comp.handlekeyChange();

		return parentComposite;
	}

	private void createComponents(final TabFolder folder) {
		final TabItem componentsIt = new TabItem(folder, SWT.NONE);
		componentsIt.setText(Messages.AboutDlg_component_folder);
		Composite composite = new Composite(folder, SWT.NONE);
		composite.setLayout(new FillLayout());
		final TableViewer v = new TableViewer(composite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		v.setContentProvider(new ArrayContentProvider());
		v.getTable().setHeaderVisible(true);

		TableViewerColumn col = new TableViewerColumn(v, SWT.LEFT);
		col.getColumn().setText(Messages.AboutDlg_column_component_name);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				return ((ComponentInfo) element).componentLabel;
			}

			@Override
			public Color getForeground(final Object element) {
				// Granted rows are drawn black and all other rows grey.
				if (((ComponentInfo) element).granted) {
					return Activator.getDefault().getColor(0, 0, 0);
				}
				return Activator.getDefault().getColor(128, 128, 128);
			}
		});
		col = new TableViewerColumn(v, SWT.CENTER);
		col.getColumn().setText(Messages.AboutDlg_column_component_grant);
		col.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(final Object element) {
				if (((ComponentInfo) element).granted) {
					return CHECK;
				}
				return UNCHECK;
			}
		});

		// The components list is filled the first time its tab is selected
		folder.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Ignores other tabs, and ignores this tab once the viewer has input, so the
				// component service is queried at most once per dialog.
				if (e.item != componentsIt) {
					return;
				}
				if (v.getInput() != null) {
					return;
				}
				final IComponentService service = E4InjectorHelper.getService(IComponentService.class);
				// A component counts as under license when it has a license permission, and as
				// granted when AdministrationHelper authorizes it.
				final List<ComponentInfo> infos = service.getComponents().stream() //
						.map(component -> new ComponentInfo(component.getLabel(), //
						component.getLicensePermission() != null, //
						AdministrationHelper.componentAuthorized(component))) //
						.sorted(Comparator.comparing(ComponentInfo::getLabel)) //
						.collect(Collectors.toList());
				// The four feature rows are always marked as under license, and the whole list is
				// sorted by label again after they are appended.
				infos.add(
						new ComponentInfo(Messages.AboutDlg_featureSchedulerLabel, true, AdministrationHelper.supportScheduler()));
				infos.add(new ComponentInfo(Messages.AboutDlg_featureWebServicePublicationLabel, true,
						AdministrationHelper.supportWebServicePublication()));
				infos.add(new ComponentInfo(Messages.AboutDlg_featureRuntimeSelectionLabel, true,
						AdministrationHelper.supportRuntimeSelection()));
				infos.add(new ComponentInfo(Messages.AboutDlg_featureIndexTechInWkspLabel, true,
						AdministrationHelper.supportTechModelFromWorkspace()));
				infos.sort(Comparator.comparing(ComponentInfo::getLabel));
				v.setInput(infos);
				
				// Columns are packed after the input is set so their widths fit the loaded labels.
				final Table table = v.getTable();
				final int n = table.getColumnCount();
				for (int i = 0; i < n; i++) {
					table.getColumn(i).pack();
				}
			}
		});

		componentsIt.setControl(composite);
	}

	/**
	 * Registered only while open() runs; syncExec blocks the notifying thread until the license
	 * tab has been refreshed on the UI thread.
	 */
	StatusListener statusListener = new StatusListener() {

		@Override
		public void statusChanged(final ValidationStatus status) {

			final Display display = PlatformUI.getWorkbench().getDisplay();
			display.syncExec(new Runnable() {

				@Override
				public void run() {
					comp.handlekeyChange();
				}
			});
		}
	};

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.window.Window#open()
	 */
	@Override
	public int open() {
		// JFace dialogs block in open by default, so registering before and removing after keeps
		// the listener active only while the dialog is shown.
		CacheUtil.addStatusListener(this.statusListener);
		final int ret = super.open();
		CacheUtil.removeStatusListener(this.statusListener);
		return ret;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	@Override
	protected Point getInitialSize() {
		// Fixed starting size in pixels; the user can still resize because setShellStyle adds
		// RESIZE.
		return new Point(510, 515);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createButtonsForButtonBar(final Composite parent) {
		// Create the Close button
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.CLOSE_LABEL, true);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.window.Window#setShellStyle(int)
	 */
	@Override
	protected void setShellStyle(final int newShellStyle) {
		// Adds RESIZE to whatever style the base class asks for.
		super.setShellStyle(newShellStyle | SWT.RESIZE);
	}

}
