package com.torrimex.ui.tools.pages;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Form page made of a master/details block: the master part is a section, titled
 * <code>sectionTitle</code> with <code>sectionDescription</code>, whose client the subclass fills
 * in {@link #createMasterpart(IManagedForm, Composite, Section, boolean)}; the details part shows
 * the pages registered in {@link #registerPages(DetailsPart)} for the master's selection. The sash
 * between them has the given weights and orientation (SWT.HORIZONTAL or SWT.VERTICAL).
 */
public abstract class AbstractMasterDetailPage extends FormPage {

	protected EObject root;
	protected EditingDomain domain;
	protected ComposedAdapterFactory adapterFactory;
	protected FormToolkit toolkit;
	protected ScrolledForm form;

	private final String sectionTitle;
	private final String sectionDescription;
	private final int[] weigths;
	private final int orientation;
	private final MasterDetailsBlock block;

	public AbstractMasterDetailPage(FormEditor editor, String id, String title, String sectionTitle, String sectionDescription, EObject root,
			EditingDomain domain, ComposedAdapterFactory adapterFactory, int[] weigths, int orientation) {
		super(editor, id, title);
		this.sectionTitle = sectionTitle;
		this.sectionDescription = sectionDescription;
		this.root = root;
		this.domain = domain;
		this.adapterFactory = adapterFactory;
		this.weigths = weigths;
		this.orientation = orientation;
		this.block = new MasterDetailsBlock() {
			@Override
			public void createContent(IManagedForm managedForm) {
				super.createContent(managedForm);
				sashForm.setOrientation(AbstractMasterDetailPage.this.orientation);
				if (AbstractMasterDetailPage.this.weigths != null) {
					sashForm.setWeights(AbstractMasterDetailPage.this.weigths);
				}
			}

			@Override
			protected void createMasterPart(IManagedForm managedForm, Composite parent) {
				Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.DESCRIPTION);
				section.setText(AbstractMasterDetailPage.this.sectionTitle);
				section.setDescription(AbstractMasterDetailPage.this.sectionDescription);
				Composite client = toolkit.createComposite(section, SWT.WRAP);
				client.setLayout(new GridLayout());
				createMasterpart(managedForm, client, section, true);
			}

			@Override
			protected void registerPages(DetailsPart detailsPart) {
				AbstractMasterDetailPage.this.registerPages(detailsPart);
			}

			@Override
			protected void createToolBarActions(IManagedForm managedForm) {
			}
		};
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		form = managedForm.getForm();
		toolkit = managedForm.getToolkit();
		form.setText(getTitle());
		block.createContent(managedForm);
	}

	/**
	 * Fills the master section's client. With <code>handleSupprKey</code>, the Delete key removes the
	 * selected elements.
	 */
	public abstract void createMasterpart(IManagedForm managedForm, Composite client, Section section, boolean handleSupprKey);

	/**
	 * Registers the details pages of the master's elements.
	 */
	protected abstract void registerPages(DetailsPart detailsPart);
}
