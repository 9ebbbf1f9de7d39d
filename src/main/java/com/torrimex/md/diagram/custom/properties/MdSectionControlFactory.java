/*
 * Builds the tabbed property-sheet controls for Md sections on top of the generic ControlFactory.
 * It hooks a variable-usage decorator onto styled-text fields and adds a "..." button to file
 * fields that opens a file or directory dialog. It also adds extra buttons for module names, Md
 * references and process references. The browse buttons open a SelectPopup driven by a UISelector;
 * on OK the chosen value goes through the descriptor's property setter and is then shown in the
 * control. Every action reaches the edited model object and editing domain through the helper
 * passed to the constructor.
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.engine.core.module.IModuleService;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.libraries.management.ui.wizard.ModuleWizard;
import com.zenriza.md.ui.diagram.custom.UISelector;
import com.zenriza.ui.custom.out.common.properties.ControlFactory;
import com.zenriza.ui.custom.out.common.properties.UIControl;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.drarara.xdi.designer.core.models.InternalResourceURIConverter;
import com.drarara.xdi.designer.core.utils.URIUtils;
import com.torrimex.md.Configuration;
import com.torrimex.md.DocumentRoot;
import com.torrimex.md.MdFactory;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;
import com.torrimex.md.presentation.MdEditorPlugin;
import com.torrimex.md.util.MdAttributeNativeEvaluator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

class MdSectionControlFactory extends ControlFactory {

  /**
   * Used as the plugin id both for loading the "open" icon and for every Status this class logs.
   */
  private final static String MD_EDITOR_ID = "com.zenriza.md.ui.editor"; //$NON-NLS-1$

  /** Icone "Ouvrir" */
  public static final Image openMetadataIcon = AbstractUIPlugin.imageDescriptorFromPlugin(MD_EDITOR_ID, "icons/full/obj16/MdModelFileLinkEditor.gif").createImage(); //$NON-NLS-1$
  /** Icone "Browse" */
  public static final Image browseMetadataIcon = AbstractUIPlugin.imageDescriptorFromPlugin("com.zenriza.md.ui.diagram", "icons/full/obj16/metadata-find.png").createImage(); //$NON-NLS-1$ //$NON-NLS-2$
  /** Icone warning de jface */
  public static final Image warningIcon = AbstractUIPlugin.imageDescriptorFromPlugin("org.eclipse.jface", "/org/eclipse/jface/dialogs/images/message_warning.png").createImage(); //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Shared source of the edited EObject and its editing domain; it is handed to each decorator and
   * read by the file, selector and reference handlers.
   */
  IMdSectionHelper helper;

  public MdSectionControlFactory(final IMdSectionHelper helper, final TabbedPropertySheetWidgetFactory widgetFactory) {
    super(widgetFactory);
    this.helper = helper;
  }

  /**
   * Must undo exactly the registrations made in createVariableUsageDecorator, including the
   * StyledText modify listener, so the control has to be a StyledText or the final cast throws.
   */
  private void removeStyledTextListeners(final Control control, final VariableUsageDecorator decorator) {
    control.removeListener(SWT.MouseDown, decorator);
    control.removeListener(SWT.MouseMove, decorator);
    control.removeListener(SWT.MouseHover, decorator);
    control.removeListener(SWT.MouseEnter, decorator);
    control.removeListener(SWT.MouseExit, decorator);
    control.removeListener(SWT.KeyDown, decorator);
    control.removeListener(SWT.KeyUp, decorator);
    control.removePaintListener(decorator);
    ((StyledText) control).removeModifyListener(decorator);
  }

  /**
   * One decorator instance per control is registered for modify, seven mouse and key event types,
   * and painting; callers must pass a StyledText, which createControl checks before calling.
   */
  private void createVariableUsageDecorator(final Control control) {
    final VariableUsageDecorator decorator = new VariableUsageDecorator(this.helper);
    // Unregisters the decorator when the widget is disposed, so the decorator does not keep
    // receiving events from a dead control.
    control.addDisposeListener(e -> {
      removeStyledTextListeners(control, decorator);
    });
    ((StyledText) control).addModifyListener(decorator);
    control.addListener(SWT.MouseDown, decorator);
    control.addListener(SWT.MouseMove, decorator);
    control.addListener(SWT.MouseHover, decorator);
    control.addListener(SWT.MouseEnter, decorator);
    control.addListener(SWT.MouseExit, decorator);
    control.addListener(SWT.KeyDown, decorator);
    control.addListener(SWT.KeyUp, decorator);
    control.addPaintListener(decorator);
  }

  /**
   * Starts the dialog in the folder of the current value, after MdAttributeNativeEvaluator has
   * evaluated that value against the edited object. When the folder hint is "true" a
   * DirectoryDialog is used; otherwise a FileDialog is used. A cancelled dialog returns null and
   * leaves the property unchanged.
   */
  private void handleFileSelection(final UIControlDescriptorImpl descriptor, final UIControl uiControl) {
    final String folderHint = descriptor.property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.fileditor.folder"); //$NON-NLS-1$
    String path = null;

    // on utilise la Path de la valeur courante
    path = MdAttributeNativeEvaluator.evaluate(((StyledText) uiControl.getMainControl()).getText(), this.helper.getEObject(), null);
    // For an evaluated value such as "/data/in/a.csv" the start folder becomes "/data/in"; a bare
    // name like "a.csv" has no parent, so path becomes null and no filter path is set.
    if ((path != null) && !path.trim().isEmpty()) {
      path = new File(path).getParent();
    }

    String selectedFile = null;
    // On determine si on selectionne un fichier ou un dossier

    if ((folderHint != null) && (Boolean.valueOf(folderHint) == Boolean.TRUE)) {
      final DirectoryDialog fdlg = new DirectoryDialog(uiControl.getMainControl().getShell());
      if (path != null) {
        fdlg.setFilterPath(path);
      }
      selectedFile = fdlg.open();

    } else {
      final FileDialog fdlg = new FileDialog(uiControl.getMainControl().getShell(), SWT.OPEN);
      final String hintExtensions = descriptor.property.getHint().get("com.zenriza.ui.custom.out.common.properties.hint.fileditor.extensions"); //$NON-NLS-1$
      final List<String> extensions = new ArrayList<>();

      if (hintExtensions != null) {
        // The hint is split on commas as written; for "*.xml,*.xsd" the filters become "*.xml" and
        // "*.xsd", before the catch-all below is added.
        extensions.addAll(Arrays.asList(hintExtensions.split(",")));
      }

      // Appended last in every case, so the dialog always offers an "any file" filter even without
      // an extensions hint.
      extensions.add("*");
      fdlg.setFilterExtensions(extensions.toArray(new String[extensions.size()]));
      if (path != null) {
        fdlg.setFilterPath(path);
      }

      selectedFile = fdlg.open();
    }

    if (selectedFile != null) {
      final File file = new File(selectedFile);
      String newVal = null;
      try {
        // The current stored value and the new absolute path both go to the evaluator; if it
        // throws for any reason, the bare absolute path is stored instead.
        newVal = MdAttributeNativeEvaluator.preserveNatuveEvaluationBlock(this.helper.getEObject(), (String) descriptor.getValueFromObject(), file.getAbsolutePath());
      } catch (final Exception ex) {
        newVal = file.getAbsolutePath();
      }
      ((StyledText) uiControl.getMainControl()).setText(newVal);
      descriptor.getPropertySetter().changeValue(newVal);
    }
  }

  /**
   * Boolean hyperlink descriptors get a wrapping panel and return right away, without the
   * decorator, file button or name tags that every other descriptor may receive below.
   */
  @SuppressWarnings("unchecked")
  @Override
  public UIControl createControl(final Composite parent, final UIControlDescriptor desc) {
    if ((desc.getType() == UIControlDescriptor.Type.BOOLEAN) && desc.isHyperlink()) {
      // Hyperlink
      final Composite panel = this.widgetFactory.createComposite(parent);

      panel.setLayout(new GridLayout(2, false));
      ((GridLayout) panel.getLayout()).marginHeight = 0;
      ((GridLayout) panel.getLayout()).marginWidth = 0;
      // The zero-margin two-column panel spans three columns of the parent grid and grabs no extra
      // space.
      panel.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 3, 1));
      return super.createControl(panel, desc);
    }

    final UIControl res = super.createControl(parent, desc);

    // Only StyledText main controls are decorated, because the decorator's registration casts to
    // StyledText.
    if (res.getMainControl() instanceof StyledText) {
      createVariableUsageDecorator(res.getMainControl());
    }

    // Si c'est un fichier, on ajoute un bouton pour le
    // rechercher
    if ((desc.getType() == UIControlDescriptor.Type.FILE) && !desc.isUnbounded()) {
      // Unbounded file properties get no browse button; the handler casts desc to
      // UIControlDescriptorImpl, so bounded file descriptors must be of that type.
      final Button button = this.widgetFactory.createButton(res.getAdditionalControlComposite(), "...", SWT.PUSH); //$NON-NLS-1$
      button.addSelectionListener(new SelectionAdapter() {
        @Override
        public void widgetSelected(final SelectionEvent e) {
          handleFileSelection((UIControlDescriptorImpl) desc, res);
        }
      });
      res.addControl(button, true);
    }

    // Name descriptors tag both the main control and the label with the same "qa" data entry;
    // other descriptors get none.
    if (desc instanceof NameUIControlDescriptor) {
      res.getMainControl().setData("qa", "com.torrimex.qa.name");
      res.getLabelControl().setData("qa", "com.torrimex.qa.name");
    }
    return res;
  }

  /**
   * The "..." button opens a ModuleWizard preset with the current module, and on OK stores the
   * chosen module's name through the setter and into the control.
   */
  public void createModuleListControl(final UIControl uiControl, final UIControlDescriptorImpl desc, final Configuration conf) {
    final Button button = getWidgetFactory().createButton(uiControl.getAdditionalControlComposite(), "...", SWT.PUSH);
    button.setToolTipText(Messages.tooltipModuleMgt);
    uiControl.addControl(button, true);
    button.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(final SelectionEvent e) {
        // The filter always holds these two base module ids, even when the configuration lookup
        // below fails.
        final HashSet<String> baseModuleFilter = new HashSet<>();
        baseModuleFilter.add("com.zenriza.baseModule.default");
        baseModuleFilter.add("com.zenriza.baseModule.generic");

        try {
          @SuppressWarnings("unchecked")
          final Collection<String> baseModules = (Collection<String>) conf.evaluateXpathExpressionCached("INTERNAL_BASE_MODULE");
          if ((baseModules != null) && !baseModules.isEmpty()) {
            baseModuleFilter.addAll(baseModules);
          }
        } catch (final Exception e1) {
          // A failed evaluation is only logged, so the wizard still opens with the two default
          // base modules.
          MdEditorPlugin.getPlugin().getLog().log(new Status(Status.ERROR, MD_EDITOR_ID, "INTERNAL_BASE_MODULE evaluation failed", e1)); //$NON-NLS-1$
        }

        IModuleService.IModule module = null;
        // Any failure in the module lookup is swallowed and leaves module null, so the wizard then
        // opens without a preselected descriptor.
        try {
          module = PlatformUI.getWorkbench().getService(IModuleService.class).getModule((String) desc.getValueFromObject());
        } catch (final Exception e1) {

        }
        final ModuleWizard moduleWizard = new ModuleWizard(baseModuleFilter, (module == null) ? null : module.getDescriptor(), false, false);
        final WizardDialog wizardDialog = new WizardDialog(uiControl.getMainControl().getShell(), moduleWizard);

        // Sets the wizard page size to 800 by 600.
        wizardDialog.setPageSize(800, 600);
        if (wizardDialog.open() == Window.OK) {
          final Object realValue = desc.getValueProvider().getValueFromObject();
          desc.getValue4Control(realValue);
          desc.getPropertySetter().changeValue(moduleWizard.getResult().getName());
          uiControl.setValue(moduleWizard.getResult().getName());
        }

      }
    });
  }

  /**
   * The button goes into the additional-control composite when there is one, grabbing horizontal
   * space there, and otherwise next to the main control in its parent without grabbing.
   * alwaysEnabled is passed negated as addControl's second argument.
   */
  private Button createAddtionalReferenceButton(final UIControl ctr, final boolean alwaysEnabled) {
    Button button = null;
    boolean grabHorizontalSpace = false;
    if (ctr.getAdditionalControlComposite() != null) {
      button = getWidgetFactory().createButton(ctr.getAdditionalControlComposite(), null, SWT.PUSH);
      grabHorizontalSpace = true;
    } else {
      button = getWidgetFactory().createButton(ctr.getMainControl().getParent(), null, SWT.PUSH);
    }

    button.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, grabHorizontalSpace, false));
    ctr.addControl(button, !alwaysEnabled);
    return button;
  }

  /**
   * The browse button stores the selected Md node as an unresolved proxy carrying only its URI;
   * the open button resolves the stored value through createOpenRefListener with the Md editor id.
   */
  public void createMdReferenceAdditionalControls(final UIControl ctr, final UIControlDescriptorImpl desc) {
    // Bouton "..."
    final Button browse = createAddtionalReferenceButton(ctr, false);
    browse.setImage(MdSectionControlFactory.browseMetadataIcon);
    browse.setToolTipText(Messages.mdSectionControlFactoryTooltipSelectMd);
    browse.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(final SelectionEvent e) {
        final UISelector<MdNode> selector = MdSectionControlFactory.this.createMdRefSelector(desc);
        final SelectPopup popup = new SelectPopup(browse.getShell(), selector, Messages.selectMdPopupTitleMdSelector);
        // Each selection change in the selector is forwarded to the popup so it can recheck
        // whether OK is allowed.
        final Consumer<MdNode> selectionHandler = popup::checkOKEnabled;
        selector.setConsumer(selectionHandler);
        if (popup.open() == Window.OK) {
          // No resource is loaded here: the new node only carries the proxy URI, which openRef
          // later reads through eProxyURI.
          final MdNode proxyNode = MdFactory.eINSTANCE.createMdNode();
          ((InternalEObject) proxyNode).eSetProxyURI(popup.getSelectedEObjectURI());
          desc.getPropertySetter().changeValue(proxyNode);
          ctr.setValue(proxyNode);
        }
      }
    });

    // Bouton "Open"
    final Button openRef = createAddtionalReferenceButton(ctr, true);
    openRef.setImage(MdSectionControlFactory.openMetadataIcon);
    openRef.setToolTipText(Messages.tooltipOpenMdReference);
    openRef.addSelectionListener(createOpenRefListener(desc, "com.torrimex.md.presentation.MdEditorID"));
  }

  /**
   * The popup's tree selection is turned into a node only when its first element is an
   * MdDomainNavigatorItem wrapping an MdNode; any other selection yields null.
   */
  private UISelector<MdNode> createMdRefSelector(final UIControlDescriptorImpl desc) {
    final String fileExtension = "md";
    final Function<IStructuredSelection, MdNode> selectionAdapterFunction = ss -> {
      if (!ss.isEmpty()) {
        final Object firstElement = ss.getFirstElement();
        if (firstElement instanceof MdDomainNavigatorItem) {
          final MdDomainNavigatorItem selection = (MdDomainNavigatorItem) firstElement;
          final EObject obj = selection.getEObject();
          if (obj instanceof MdNode) {
            return (MdNode) obj;
          }
        }
      }
      return null;
    };

    // check md file from level
    final Predicate<IFile> validateFileCondition = file -> {
      final IFile resource = file;
      if (isMd(file)) {
        // The candidate file is loaded into a fresh resource set on every check, before the code
        // knows whether the xpath exists.
        final MdNode node = getNodeFromResource(resource);
        final String xPathExpressionName = getXPathExpressionName(desc.getPropertyCode());
        final boolean xPathExpressionExists = this.helper.getEObject().getLevel().findXPathExpression(xPathExpressionName) != null;
        if (xPathExpressionExists) {
          return evaluateXPathExpressionFromNode(node, xPathExpressionName);
        } else {
          return isDuplicated(resource);
        }
      }
      return false;
    };

    return new UISelector<>(selectionAdapterFunction, validateFileCondition, fileExtension);
  }

  /**
   * For property code "targetLevel" this returns "INTERNAL_MDLINK_TARGET_LEVEL".
   */
  private String getXPathExpressionName(final String code) {
    final String attributeSuffix = getAttributeSuffixFromCode(code);
    return "INTERNAL_MDLINK_" + attributeSuffix;
  }

  /**
   * Puts '_' before each uppercase letter and then upper-cases the whole string. Scanning from the
   * end means each insertion lies at or after index i, so the prefix still matches code.
   * "targetLevel" becomes "TARGET_LEVEL", "Name" becomes "_NAME", and "" stays "". code must not
   * be null.
   */
  private String getAttributeSuffixFromCode(final String code) {
    String res = code;
    for (int i = code.length() - 1; i >= 0; i--) {
      if (Character.isUpperCase(code.charAt(i))) {
        res = res.substring(0, i) + '_' + res.substring(i);
      }
    }
    return res.toUpperCase();
  }

  @SuppressWarnings("unchecked")
  private boolean evaluateXPathExpressionFromNode(final MdNode node, final String xPathExpression) {
    try {
      // The expression is evaluated on the edited object, not on the candidate node, and its
      // result is cast to a collection of strings.
      final Collection<String> values = (Collection<String>) this.helper.getEObject().evaluateXpathExpressionMdSet(xPathExpression);
      if ((values != null) && !values.isEmpty() && values.contains(node.getLevel().getCode())) {
        return true;
      }
      return false;
    } catch (final XPathExpressionException e) {
      // Only XPathExpressionException is mapped to false; other runtime exceptions reach the
      // caller.
      return false;
    }
  }

  /**
   * The comparison is case-sensitive, so "MD" is rejected, and a file with no extension returns
   * false.
   */
  private boolean isMd(final IFile file) {
    if ((file.getFileExtension() != null) && file.getFileExtension().equals("md")) {
      return true;
    }
    return false;
  }

  /**
   * Returns true only when the file itself (depth zero, subtypes included) carries no marker of
   * this type. A file with such a marker, or whose markers cannot be read, returns false.
   */
  private boolean isDuplicated(final IFile element) {
    try {
      final IMarker[] markers = element.findMarkers("com.torrimex.resource.marker.duplicate", true, IResource.DEPTH_ZERO);
      if ((markers == null) || (markers.length == 0)) {
        return true;
      }
    } catch (final CoreException e) {
      return false;
    }

    return false;
  }

  private MdNode getNodeFromResource(final IFile resource) {
    // Uses the workspace full path, unlike the process selector, which uses the file-system
    // location.
    final org.eclipse.emf.common.util.URI uri = URIUtils.convertIPathToEMFURI2(resource.getFullPath());

    final ResourceSet resourceSet = new ResourceSetImpl();
    resourceSet.setURIConverter(new InternalResourceURIConverter());
    final Resource res = resourceSet.getResource(uri, true);
    // Assumes the first root of the resource is an Md DocumentRoot; an empty resource or another
    // root type throws here.
    return ((DocumentRoot) res.getContents().get(0)).getNode();
  }

  /**
   * On OK the selected file is loaded into the editing domain's own resource set, and the process
   * reference is stored rather than a proxy. The open button uses the process diagram editor id.
   */
  public void createProcessReferenceAdditionalControls(final UIControl ctr, final UIControlDescriptorImpl desc) {
    // Bouton "..."
    final Button browse = createAddtionalReferenceButton(ctr, false);
    browse.setImage(MdSectionControlFactory.browseMetadataIcon);
    browse.setToolTipText(Messages.mdSectionControlFactoryTooltipSelectProc);
    browse.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(final SelectionEvent e) {
        final UISelector<ActionProcess> selector = MdSectionControlFactory.this.createProcRefSelector();
        final SelectPopup popup = new SelectPopup(browse.getShell(), selector, Messages.selectProcRefPopupTitleProcSelector);
        final Consumer<ActionProcess> selectionHandler = popup::checkOKEnabled;
        selector.setConsumer(selectionHandler);
        if (popup.open() == Window.OK) {
          // The load is requested with demand-load true, so it also brings in a process resource
          // not yet loaded in the editing domain.
          final Resource resource = MdSectionControlFactory.this.helper.getEditingDomain().getResourceSet().getResource(popup.getSelectedEObjectURI(), true);
          final ActionProcess proc = ((com.zenriza.gmf.proc.DocumentRoot) resource.getContents().get(0)).getProcess();
          desc.getPropertySetter().changeValue(proc.getProcessRef());
          ctr.setValue(proc.getProcessRef());
        }
      }
    });

    // Bouton "Open"
    final Button openRef = createAddtionalReferenceButton(ctr, true);
    openRef.setImage(MdSectionControlFactory.openMetadataIcon);
    openRef.setToolTipText(Messages.tooltipOpenProcReference);
    openRef.addSelectionListener(createOpenRefListener(desc, "com.zenriza.gmf.proc.diagram.non_rcp.part.ProcDiagramEditorID"));
  }

  /**
   * Clicking opens the current value only when it is an EObject; other values, including null, are
   * ignored.
   */
  private SelectionAdapter createOpenRefListener(final UIControlDescriptorImpl desc, final String editorId) {
    return new SelectionAdapter() {
      private void openRef(final EObject obj) {
        URI uri = null;
        // A proxy is not resolved; its stored URI is opened directly, which is how the Md proxies
        // built above are handled.
        if (obj.eIsProxy()) {
          uri = ((InternalEObject) obj).eProxyURI();
        } else {
          uri = EcoreUtil.getURI(obj);
        }

        final URIEditorInput input = new URIEditorInput(uri);

        try {
          final IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(input, editorId);
          EObject toSelect = null;

          if (part instanceof IEditingDomainProvider) {
            // Passing false means no demand load, so this is null when the editor has not loaded
            // that resource, and nothing gets selected.
            toSelect = ((IEditingDomainProvider) part).getEditingDomain().getResourceSet().getEObject(uri, false);
          } else {
            // Editors without an editing domain get an AnyType proxy carrying the URI as the
            // element to select.
            final AnyType proxy = XMLTypeFactory.eINSTANCE.createAnyType();
            ((InternalEObject) proxy).eSetProxyURI(uri);
            toSelect = proxy;
          }

          // The selection is applied only when the editor exposes a viewer and a target was found.
          if ((part instanceof IViewerProvider) && (toSelect != null)) {
            ((IViewerProvider) part).getViewer().setSelection(new StructuredSelection(toSelect));
          }
        } catch (final PartInitException e) {
          MdEditorPlugin.getPlugin().getLog().log(new Status(Status.ERROR, MD_EDITOR_ID, Messages.errorOpenProcEditor, e));
        }
      }

      @Override
      public void widgetSelected(final SelectionEvent e) {
        final Object value = desc.getValueFromObject();
        if (value instanceof EObject) {
          openRef((EObject) desc.getValueFromObject());
        }
      }
    };
  }

  private UISelector<ActionProcess> createProcRefSelector() {
    final String fileExtension = "proc";
    // Loads the first selected IFile into a fresh resource set and returns its process; other
    // selections give null, and the first root must be a proc DocumentRoot.
    final Function<IStructuredSelection, ActionProcess> selectionAdapterFunction = ss -> {
      if (!ss.isEmpty()) {
        final Object firstElement = ss.getFirstElement();
        if (firstElement instanceof IFile) {
          final IFile resource = (IFile) firstElement;

          final ResourceSet resourceSet = new ResourceSetImpl();
          resourceSet.setURIConverter(new InternalResourceURIConverter());
          // Built from the file-system location URI rather than the workspace path used for Md
          // files.
          final org.eclipse.emf.common.util.URI uri = URI.createURI(resource.getLocationURI().toString());
          final com.zenriza.gmf.proc.DocumentRoot res = (com.zenriza.gmf.proc.DocumentRoot) resourceSet.getResource(uri, true).getContents().get(0);
          return res.getProcess();
        }
      }
      return null;
    };

    // validate file by its extension
    final Predicate<IFile> validateFileCondition = file -> (file.getFileExtension() != null) && file.getFileExtension().equals(fileExtension);

    return new UISelector<>(selectionAdapterFunction, validateFileCondition, fileExtension);
  }

}
