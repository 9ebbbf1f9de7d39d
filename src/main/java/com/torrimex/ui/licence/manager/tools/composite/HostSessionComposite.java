/*
 * Shows the hosts and sessions reported by a license server in an SWT tree, with an optional row
 * holding a refresh button and a copy-to-clipboard button. refresh() asks the subclass for the
 * server base address, fetches "/hostList" as XML through the shared Jersey client, and unmarshals
 * it with a class-wide JAXB unmarshaller. A Hosts result becomes the viewer input, which the
 * content provider splits into hosts at the top level and their sessions as children. The label
 * provider fills six columns, and a sorter orders both levels in reverse of Utils.compareSession.
 * The copy button reads the same viewer input.
 */
package com.torrimex.ui.licence.manager.tools.composite;

import com.drarara.xdi.license.server.model.Host;
import com.drarara.xdi.license.server.model.Hosts;
import com.drarara.xdi.license.server.model.Session;
import com.drarara.xdi.license.server.model.SessionStatus;
import com.drarara.xdi.license.server.model.Utils;
import com.torrimex.ui.licence.manager.tools.Connection;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.osgi.framework.wiring.BundleWiring;
import org.xml.sax.InputSource;

public abstract class HostSessionComposite extends Composite {

	/**
	 * Shared by the copy button and by label columns 0 and 3, so both show dates in the same
	 * pattern.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	/**
	 * Tree viewer containing the hosts and sessions.
	 */
	private TreeViewer tv;
	/**
	 * Built once when the class loads; if JAXBException is thrown it stays null, and the exception
	 * then raised in refresh() is caught there and shown in an error dialog.
	 */
	private static Unmarshaller unmarshaller;
	static {
		try {
			// The model package is resolved with the class loader of the named bundle rather than
			// the caller's, so JAXB can load the model classes inside the OSGi runtime.
			JAXBContext jc = JAXBContext.newInstance("com.drarara.xdi.license.server.model", ((BundleWiring) Platform.getBundle("com.zenriza.ui.howto.model").adapt(BundleWiring.class)).getClassLoader());
			HostSessionComposite.unmarshaller = jc.createUnmarshaller();
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}
	String address;
	
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Supplies the server base URL used by refresh(); returning null clears the tree instead of
	 * calling the server.
	 */
	public abstract String getAdress();
	
	public HostSessionComposite(Composite parent, int style, boolean createRefreshButton) {
		super(parent, style);
		GridLayout gd = new GridLayout();
		gd.numColumns = 1;
		this.setLayout(gd);
		if (createRefreshButton){
			Composite c = new Composite(this, SWT.NONE);
			c.setBackground(parent.getBackground());
			c.setLayout(new GridLayout(2, false));
			// refresh button
			Button b = new Button(c, SWT.NONE);
			b.setText(Messages.HostSessionComposite_2);
			// Refresh runs on mouse release only, so it is not triggered by keyboard activation of
			// the button.
			b.addMouseListener(new MouseListener() {
				public void mouseUp(MouseEvent e) {
					refresh();
				}

				public void mouseDown(MouseEvent e) {
				}

				public void mouseDoubleClick(MouseEvent e) {
				}
			});
			
			Button copy = new Button(c,SWT.PUSH);
			copy.setText(Messages.HostSessionComposite_3);
			copy.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					StringBuffer buf = new StringBuffer();
					// Sixteen fields: the nine host fields below, then the seven session fields,
					// matching the order each row is appended.
					buf.append("Address;GroupCode;HostId;MacAddress;Name;OS;RemoteAddress;RemoteName;User;SessionHostId;SessionUUID;SessionLastAccess;SessionDate;SessionStatus;DesignerVersion;DesignerJVM\n");
					Hosts hs = (Hosts) tv.getInput();
					// With no input, because refresh has not run or has failed, only the header
					// line is copied.
					if (hs != null){
						for(Host h : hs.getHost()){
							StringBuffer b = new StringBuffer();
							b.append(h.getAddress());b.append(";");
							b.append(h.getGroupCode());b.append(";");
							b.append(h.getHostId());b.append(";");
							b.append(h.getMacAddress());b.append(";");
							b.append(h.getName());b.append(";");
							b.append(h.getOperatingSystem());b.append(";");
							b.append(h.getRemoteAddress());b.append(";");
							b.append(h.getRemoteName());b.append(";");
							b.append(h.getUserName());b.append(";");
							// One line per session, each prefixed with its host's fields, so a
							// host without sessions produces no line.
							for(Session s : h.getSession()){
								StringBuffer bs = new StringBuffer();
								bs.append(s.getHostId());bs.append(";");
								bs.append(s.getUuid());bs.append(";");
								// If the date cannot be formatted, for example when it is null,
								// the raw value's string form is written instead.
								try {
									bs.append(sdf.format(s.getLastAccessDate().toGregorianCalendar().getTime()));
								} catch (Exception ex ) {
									bs.append(s.getLastAccessDate());
								}
								bs.append(";");
								try {
									bs.append(sdf.format(s.getSessionDate().toGregorianCalendar().getTime()));
								} catch (Exception ex ) {
									bs.append(s.getSessionDate());
								}
								bs.append(";");
								bs.append(s.getStatus().name());bs.append(";");
								// The version is left empty when null or when it starts with "18";
								// label column 4 also blanks versions starting with "17".
								bs.append(s.getDesignerVersion()!= null && !s.getDesignerVersion().startsWith("18") ? s.getDesignerVersion():"");bs.append(";");
								bs.append(s.getDesignerJvm()!= null ? s.getDesignerJvm():"");
								buf.append(b.toString());
								buf.append(bs.toString());
								buf.append("\n");
							}
						}
					}
					// The clipboard holds native resources, so it is disposed in finally even if
					// setContents throws.
					Clipboard clipboard = null;
			        try {
			            clipboard = new Clipboard(getDisplay());
			            String[] data = new String[] { buf.toString()};
			            Transfer[] dataType = new Transfer[] { TextTransfer.getInstance() };
			            clipboard.setContents(data, dataType);
			        } 
			        finally {
			            if (clipboard != null) {
			                clipboard.dispose();
			            }
			        }
				}
			});
		}
		
		Tree tree = new Tree(this, SWT.MULTI | SWT.BORDER );
		GridData gdata = new GridData(SWT.FILL, SWT.FILL, true, true);
		tree.setLayoutData(gdata);
		tree.setHeaderVisible(true);

		tv = new TreeViewer(tree);
		tv.setContentProvider(new HostSessionContentProvider());
		tv.setLabelProvider(new HostSessionLabelProvider());

		// static columns
		TreeColumn tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_19);
		tc.setWidth(175);
		// static columns
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_20);
		tc.setWidth(60);
		// static columns
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_21);
		tc.setWidth(70);
		
		// static columns
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_22);
		tc.setWidth(150);
		
		//designer version
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_7);
		tc.setWidth(150);
		
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_8);
		tc.setWidth(150);
			
		tv.setSorter(new ViewerSorter() {
			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				// Multiplying every result by -1 reverses the order, so elements that
				// Utils.compareSession ranks higher appear first.
				int dir = -1;
				if (e1 instanceof Session && e2 instanceof Session){
					return dir * Utils.compareSession((Session) e1,(Session)e2);
				} else if (e1 instanceof Host && e2 instanceof Host){
					try {
						// Each host is ranked by its highest session; a host with sessions sorts
						// before one without, since maxSess2 null returns -1 and puts e1 first.
						Session maxSess1 = null;
						for(Session sess : ((Host)e1 ).getSession()){
							if (maxSess1 == null || Utils.compareSession(sess, maxSess1) > 0){
								maxSess1 = sess;
							}
						}
						Session maxSess2 = null;
						for(Session sess : ((Host)e2 ).getSession()){
							if (maxSess2 == null || Utils.compareSession(sess, maxSess2) > 0){
								maxSess2 = sess;
							}
						}
						if (maxSess1 == null && maxSess2 == null ){
							return dir * 0;
						} else if (maxSess2 == null ){
							return dir * 1;
						} else if (maxSess1 == null ){
							return dir * -1;
						} else {
							return dir * Utils.compareSession(maxSess1, maxSess2);
						}
					} catch (Exception e){
						// After an exception, control falls through to the default label
						// comparison below.
						e.printStackTrace();
					}
				}
				// Reached for mixed Host/Session pairs and after exceptions; uses the default
				// label-based comparison, also reversed.
				return dir * super.compare(viewer, e1, e2);
			}
		});
	}

	public void refresh() {
		if (getAdress() == null) {
			tv.setInput(null);

		} else {
			try {
				Client client = Connection.getClient();
				// call the host list service
				WebResource resource = client.resource(getAdress() + "/hostList");
				// The body is read as a String and then unmarshalled from a StringReader rather
				// than letting Jersey decode it.
				WebResource.Builder builder = resource.accept("text/xml");
				String xml = builder.get(String.class);
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(xml));
				@SuppressWarnings("unchecked")
				JAXBElement<Object> elt = (JAXBElement<Object>) unmarshaller.unmarshal(is);
				Object o = elt.getValue();
				// Any root other than Hosts clears the tree.
				if (o instanceof Hosts) {
					tv.setInput(o);
					tv.refresh(o);
				} else {
					tv.setInput(null);
				}
			} catch (Exception e1) {
				// Any failure, from the HTTP call through unmarshalling, empties the tree and
				// shows the exception message.
				tv.setInput(null);
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.HostSessionComposite_25, e1.getMessage());
			}

		}
	}

	public abstract void handleRefreshEnvt();

	/**
	 * Caches the input in inputChanged so getElements and getParent can work without the viewer
	 * passing it back.
	 */
	class HostSessionContentProvider implements ITreeContentProvider,
			IHostSessionListViewer {
		Hosts hosts;

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			hosts = (Hosts) newInput;
		}

		/**
		 * Ignores its argument and returns the cached hosts' list.
		 */
		public Object[] getElements(Object inputElement) {
			return hosts.getHost().toArray();
		}

		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Host) {
				return ((Host) parentElement).getSession().toArray();
			}
			// Sessions are leaves.
			return null;
		}

		/**
		 * Hosts report the Hosts input as parent; sessions report null.
		 */
		public Object getParent(Object element) {
			if (element instanceof Host) {
				return hosts;
			}
			return null;
		}

		/**
		 * True only when the element is a Host with at least one session.
		 */
		public boolean hasChildren(Object element) {
			Object[] result = getChildren(element);
			if (result != null) {
				if (getChildren(element).length > 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
	}

	class HostSessionLabelProvider extends LabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}
		/**
		 * Formats minutes and seconds only; hours are prefixed separately in column 2.
		 */
		SimpleDateFormat sdf2 = new SimpleDateFormat("mm:ss");
		
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof Session) {
				Session session = (Session) element;
				if (columnIndex == 0) {
					return sdf.format(session.getSessionDate().toGregorianCalendar().getTime());
				}
				if (columnIndex == 2){
					if (session.getStatus() == SessionStatus.ACTIVE){
						// Elapsed time since session start, e.g. c = 3,725,000 ms gives "02:05" in
						// UTC and l = 1, so "1:02:05"; hours do not wrap, so 90,000,000 ms shows
						// "25:00:00".
						long c = System.currentTimeMillis() - session.getSessionDate().toGregorianCalendar().getTimeInMillis();
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String s = sdf2.format(new Date(c));
						long l = (c/1000/60/60);
						s = l + ":" +s;
						return s;
					} else {
						return null;
					}
				}
				if (columnIndex == 1) {
					return session.getStatus().toString();
				}
				if (columnIndex == 3){
					return sdf.format(session.getLastAccessDate().toGregorianCalendar().getTime());
				}
				if (columnIndex == 4){
					// Versions that are null or start with "18" or "17" are replaced by a message
					// placeholder.
					if (session.getDesignerVersion() != null && (!session.getDesignerVersion().startsWith("18")) && !session.getDesignerVersion().startsWith("17")){
						return session.getDesignerVersion();
					} else {
						return Messages.HostSessionComposite_0;
					}
				}
				if (columnIndex == 5){
					if (session.getDesignerJvm() != null){
						return session.getDesignerJvm();
					}else {
						return Messages.HostSessionComposite_12;
					}
				}
			}
			if (element instanceof Host) {
				Host host = (Host) element;
				System.out.println(host.getHostId());
				if (columnIndex == 0) {
					// Shows user@name, or user@address when the name is null.
					String tmp = host.getUserName() + "@";
					if(host.getName() != null){
						tmp += host.getName();
					}else{
						tmp += host.getAddress();
					}
					return tmp;
				}
				if (columnIndex == 1){
					// A host shows ACTIVE if any of its sessions is ACTIVE, otherwise INACTIVE.
					for(Session s : host.getSession()){
						if (s.getStatus() == SessionStatus.ACTIVE){
							return SessionStatus.ACTIVE.toString();
						}
					}
					return SessionStatus.INACTIVE.toString();
				}

			}

			// Host columns 2 to 5 and unknown element types are left blank.
			return null;
		}
	}

	/**
	 * Declares no members; HostSessionContentProvider implements it.
	 */
	interface IHostSessionListViewer {
	}
}
