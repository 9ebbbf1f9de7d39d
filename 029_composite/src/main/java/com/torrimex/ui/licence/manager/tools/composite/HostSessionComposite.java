/*
 * Shows the hosts known to a license server and their sessions in a two-level table tree, with
 * optional buttons to reload it and to copy every session as semicolon-separated text to the
 * clipboard. refresh takes the address from the subclass, calls "/hostList" through Connection,
 * turns the XML reply into a Hosts object with the unmarshaller shared by all instances, and makes
 * it the viewer input. The content provider keeps that input and serves hosts as roots and
 * sessions as their children. The label provider fills six columns, and the sorter orders both
 * levels in reverse of Utils.compareSession. Failures clear the tree and open an error dialog.
 */
package com.torrimex.ui.licence.manager.tools.composite;

import com.drarara.xdi.license.server.model.Host;
import com.drarara.xdi.license.server.model.Hosts;
import com.drarara.xdi.license.server.model.Session;
import com.drarara.xdi.license.server.model.SessionStatus;
import com.drarara.xdi.license.server.model.Utils;
import com.torrimex.ui.licence.manager.tools.Connection;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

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
	 * Used by both the copy handler and the label provider, in the default time zone.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	private TreeViewer tv;
	/**
	 * Built once when the class loads; if creating the context fails, the exception is only
	 * printed and this stays null.
	 */
	private static Unmarshaller unmarshaller;


	static {
		JAXBContext jc;
		try {
			// Resolves the model package through another bundle's class loader rather than this
			// class's own.
			jc = JAXBContext.newInstance("com.drarara.xdi.license.server.model", //$NON-NLS-1$
					Platform.getBundle("com.zenriza.ui.howto.model") //$NON-NLS-1$
							.adapt(BundleWiring.class).getClassLoader());
			unmarshaller = jc.createUnmarshaller();
		} catch (JAXBException e) {
			e.printStackTrace();
		} 


	}
	/**
	 * Written by setAddress; refresh does not read this field but asks getAdress for the address.
	 */
	String address;
	public void setAddress(String address) {
		this.address = address;
	}
	public abstract String getAdress();


	/**
	 * createRefreshButton controls both the reload button and the copy button, since both are
	 * built inside the same branch.
	 */
	public HostSessionComposite(Composite parent, int style, boolean createRefreshButton) {
		super(parent, style);

		GridLayout gd = new GridLayout();
		gd.numColumns = 1;
		setLayout(gd);
		if (createRefreshButton) {
			Composite c = new Composite(this, SWT.NONE);
			c.setBackground(parent.getBackground());
			c.setLayout(new GridLayout(2, false));
			Button b = new Button(c, SWT.NONE);
			b.setText(Messages.HostSessionComposite_2);
			// Reloads when the mouse button is released.
			b.addMouseListener(new MouseListener() {

				@Override
				public void mouseUp(MouseEvent e) {
					refresh();

				}

				@Override
				public void mouseDown(MouseEvent e) {

				}

				@Override
				public void mouseDoubleClick(MouseEvent e) {

				}
			});

			Button copy = new Button(c, SWT.PUSH);
			copy.setText(Messages.HostSessionComposite_3);
			copy.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					// The header names 16 fields: 9 per host, then 7 per session. Rows are written
					// only per session, so a host with no sessions adds no line.
					StringBuilder buf = new StringBuilder();
					buf.append(
							"Address;GroupCode;HostId;MacAddress;Name;OS;RemoteAddress;RemoteName;User;SessionHostId;SessionUUID;SessionLastAccess;SessionDate;SessionStatus;DesignerVersion;DesignerJVM\n"); //$NON-NLS-1$
					// A null input, as after a failed refresh, copies only the header.
					Hosts hs  = (Hosts) tv.getInput();
					if (hs != null) {
						for (Host h : hs.getHost()) {
							StringBuilder b = new StringBuilder();
							b.append(h.getAddress()).append(";"); //$NON-NLS-1$
							b.append(h.getGroupCode()).append(";"); //$NON-NLS-1$
							b.append(h.getHostId()).append(";"); //$NON-NLS-1$
							b.append(h.getMacAddress()).append(";"); //$NON-NLS-1$
							b.append(h.getName()).append(";"); //$NON-NLS-1$
							b.append(h.getOperatingSystem()).append(";"); //$NON-NLS-1$
							b.append(h.getRemoteAddress()).append(";"); //$NON-NLS-1$
							b.append(h.getRemoteName()).append(";"); //$NON-NLS-1$
							b.append(h.getUserName()).append(";"); //$NON-NLS-1$

							for (Session s : h.getSession()) {
								StringBuilder bs = new StringBuilder();
								bs.append(s.getHostId()).append(";"); //$NON-NLS-1$
								bs.append(s.getUuid()).append(";"); //$NON-NLS-1$
								// On any failure the raw value is written instead; for a missing
								// date, null is appended and prints as "null".
								try {
									bs.append(sdf.format(s.getLastAccessDate().toGregorianCalendar().getTime())).append(";"); //$NON-NLS-1$
								} catch (Exception ex) {
									bs.append(s.getLastAccessDate()).append(";"); //$NON-NLS-1$
								}
								try {
									bs.append(sdf.format(s.getSessionDate().toGregorianCalendar().getTime())).append(";"); //$NON-NLS-1$
								} catch (Exception ex) {
									bs.append(s.getSessionDate()).append(";"); //$NON-NLS-1$
								}
								bs.append(s.getStatus().name()).append(";"); //$NON-NLS-1$
								s.getDesignerVersion();
								// Versions starting with "18" become empty. Unlike table column 4,
								// versions starting with "17" are kept here.
								bs.append((  s.getDesignerVersion()!=null && !s.getDesignerVersion().startsWith("18")? //$NON-NLS-1$
										s.getDesignerVersion():"")).append(";"); //$NON-NLS-1$
								bs.append((  s.getDesignerJvm()!=null?
										s.getDesignerJvm():"")); //$NON-NLS-1$



								buf.append(b.toString());
								buf.append(bs.toString());
								buf.append("\n"); //$NON-NLS-1$

							}

						}
					}
					// The clipboard is disposed in finally, even if setting the text throws.
					Clipboard clipboard = null;
					try {
						clipboard = new Clipboard(getDisplay());
						String[] data = new String[1];
						data[0] = buf.toString();
						clipboard.setContents(data, new Transfer[] { TextTransfer.getInstance() });
					} finally {
						if (clipboard != null) {
							clipboard.dispose();
						}
					}

				}
			});
		}

		// MULTI allows several rows to be selected at once.
		Tree tree = new Tree(this, SWT.MULTI | SWT.BORDER);
		GridData gdata = new GridData(SWT.FILL, SWT.FILL, true, true);
		tree.setLayoutData(gdata);
		tree.setHeaderVisible(true);

		tv = new TreeViewer(tree);
		tv.setContentProvider(new HostSessionContentProvider());
		tv.setLabelProvider(new HostSessionLabelProvider());



		// The six columns are indices 0 to 5, matched by the branches of
		// HostSessionLabelProvider.getColumnText.
		TreeColumn tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_19);
		tc.setWidth(175);
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_20);
		tc.setWidth(60);

		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_21);
		tc.setWidth(70);
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_22);
		tc.setWidth(150); 
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_7);
		tc.setWidth(150);
		tc = new TreeColumn(tree, SWT.NONE);
		tc.setText(Messages.HostSessionComposite_8);
		tc.setWidth(150);
		tv.setSorter(new ViewerSorter() {

			@Override
			public int compare(Viewer viewer, Object e1, Object e2) {
				// dir is -1, so every result is negated and the order is the reverse of
				// Utils.compareSession.
				int dir = -1;

				if (e1 instanceof Session && e2 instanceof Session) {
					return dir * Utils.compareSession((Session) e1, (Session) e2);
				} else if (e1 instanceof Host && e2 instanceof Host) {
					// Hosts are compared by their greatest session. If only e2 has none, 1 * -1
					// gives -1, so the host with sessions sorts first.
					try {

						Session maxSess1 = null;
						for (Session sess : ((Host) e1).getSession()) {
							if (maxSess1 == null || Utils.compareSession(sess, maxSess1) > 0) {
								maxSess1 = sess;
							}
						}
						Session maxSess2 = null;

						for (Session sess : ((Host) e2).getSession()) {
							if (maxSess2 == null || Utils.compareSession(sess, maxSess2) > 0) {
								maxSess2 = sess;
							}
						}
						if (maxSess1 == null && maxSess2 == null) {
							return 0 * dir;
						} else if (maxSess2 == null) {
							return 1 * dir;
						} else if (maxSess1 == null) {
							return -1 * dir;
						} else {
							return dir * Utils.compareSession(maxSess1, maxSess2);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				// ViewerSorter's default comparison uses categories and then label text, also
				// reversed here.
				return dir * super.compare(viewer, e1, e2);
			}

		});
	}


	public void refresh() {


		// With no address the tree is cleared and no request is made.
		if (getAdress() == null) {
			tv.setInput(null);
		} else {
			try {
				// Sends no parameters; the handler always returns null, so the result of invoke is
				// not used.
				Connection.invoke(getAdress()+"/hostList",  //$NON-NLS-1$
						Collections.emptyMap(), 
						(response) -> { 
							// try-with-resources closes the response stream after parsing.
							try ( InputStream inputStream = response.getEntity().getContent() ) {
								InputSource source = new InputSource();
								source.setByteStream(inputStream);

								@SuppressWarnings("unchecked")
								JAXBElement<Object> element = (JAXBElement<Object>) unmarshaller.unmarshal(source);

								Object value = element.getValue();

								// Only a Hosts root is shown. Any other root clears the tree.
								if (value instanceof Hosts) {
									tv.setInput(value);
									tv.refresh(value);
								} else {
									tv.setInput(null);
								} 
							} catch (Exception ex) {
								// Errors raised while parsing the reply, including a missing
								// unmarshaller, clear the tree and report on the current display's
								// active shell.
								tv.setInput(null);
								MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.HostSessionComposite_25, getExceptionMessage(ex));
							}
							return null;
						});
			}catch (Exception e1) {
				// Errors thrown by Connection.invoke itself are reported the same way.
				tv.setInput(null);
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.HostSessionComposite_25, getExceptionMessage(e1));
			}

		}
	}
	/**
	 * Returns the exception's toString, plus its direct cause on a second line. Deeper causes are
	 * left out.
	 */
	private String getExceptionMessage(Exception e) {
		StringBuilder sb= new StringBuilder();
		sb. append(e);
		if (e.getCause() != null){
			sb.append("\n").append(e.getCause()); //$NON-NLS-1$
		}
		return sb.toString();
	}
	public abstract void handleRefreshEnvt();

	interface IHostSessionListViewer {

	}

	/**
	 * Hosts are the roots and each host's sessions are its children; sessions are leaves.
	 */
	class HostSessionContentProvider implements ITreeContentProvider, IHostSessionListViewer {
		Hosts hosts;
		@Override
		public  void dispose() {
		}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// The input must be a Hosts object or null, or this cast throws.
			hosts = (Hosts) newInput;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			return hosts.getHost().toArray();
		}

		@Override
		public Object[] getChildren(Object parentElement) {
			if (parentElement instanceof Host) {
				return ((Host) parentElement).getSession().toArray();
			}
			// null marks a leaf, and hasChildren treats it as having no children.
			return null;
		}

		@Override
		public Object getParent(Object element) {
			// Sessions report no parent.
			if (element instanceof Host) {
				return hosts;
			}
			return null;
		}

		/**
		 * True only for a Host that has at least one session.
		 */
		@Override
		public boolean hasChildren(Object element) {
			Object[] result = getChildren(element);
			if (result != null ){
				if ( getChildren(element).length > 0){
					return true;
				}else {
					return false;
				}
			}else {
				return false;
			}
		}

	}

	/**
	 * Formats Session and Host rows by column index. Unhandled combinations return null, which
	 * leaves the cell empty.
	 */
	class HostSessionLabelProvider extends LabelProvider implements ITableLabelProvider {
		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		/**
		 * Formats only minutes and seconds; hours are added separately in column 2.
		 */
		SimpleDateFormat sdf2 = new SimpleDateFormat("mm:ss"); //$NON-NLS-1$
		@Override
		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof Session) {
				Session session = (Session) element;
				if (columnIndex == 0) {
					
					return sdf.format(session.getSessionDate().toGregorianCalendar().getTime());
				} else if ( columnIndex == 2) {
					if (session.getStatus() == SessionStatus.ACTIVE) {
						// c is the time in milliseconds since the session started. With UTC,
						// formatting it as a Date yields the duration's minutes and seconds. For c
						// = 3,725,000, sdf2 gives "02:05" and l = 1, so the cell shows "1:02:05".
						// Hours do not wrap at 24.
						long c = System.currentTimeMillis() - session.getSessionDate().toGregorianCalendar().getTimeInMillis();

						sdf2.setTimeZone(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
						String s = sdf2.format(new Date(c));
						long l=  (c / (1000 *60*60)); 
						s= l+":"+s; //$NON-NLS-1$
						return s;					}
					// Sessions that are not ACTIVE get an empty duration cell.
					return null;
				} else if (columnIndex == 1) {
					return session.getStatus().toString();
				} else if (columnIndex == 3) {
					return sdf.format(session.getLastAccessDate().toGregorianCalendar().getTime());

				} else if (columnIndex == 4) {
					// Versions that are null or start with "17" or "18" show the
					// HostSessionComposite_0 text instead.
					if (session.getDesignerVersion()!=null &&
							!session.getDesignerVersion().startsWith("18") &&  //$NON-NLS-1$
							!session.getDesignerVersion().startsWith("17")) { //$NON-NLS-1$
						return session.getDesignerVersion();
						
					} 
					return Messages.HostSessionComposite_0;
				} else if (columnIndex == 5) {
					// A missing JVM shows the HostSessionComposite_12 text.
					if (session.getDesignerJvm()!=null){
						return session.getDesignerJvm();
						
					} 
					return Messages.HostSessionComposite_12;
				}
			} else if (element instanceof Host) {
				Host host = (Host) element;
				if (columnIndex == 0) {
					// Shows user@name, or user@address when the name is null; a null user name
					// prints as "null".
					String tmp = host.getUserName() + "@"; //$NON-NLS-1$
					if (host.getName() != null) {
						tmp += host.getName();
					} else {
						tmp += host.getAddress();
					}
					return tmp;
				} else if ( columnIndex == 1) {
					// A host counts as ACTIVE if any of its sessions is ACTIVE, otherwise as
					// INACTIVE, including when it has no sessions.
					for (Session session : host.getSession()) {
						if (session.getStatus() == SessionStatus.ACTIVE) {
							return SessionStatus.ACTIVE.toString();
						}
					}
					return SessionStatus.INACTIVE.toString();
				}
			}

			return null;
		}

	}



}
