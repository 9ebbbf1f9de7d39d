/*
 * Describes a non-editable, single-line list control that selects a configuration by its name
 * code. It also lets the user create a new configuration in the configuration model editor.
 * Choosing the newObject marker opens the model file in its default editor, adds an empty
 * Configuration under the root through the editor's command stack so it can be undone, and listens
 * to that editor. When the editor becomes clean again, the value is re-read from the model. Any
 * other choice is written through the value setter under "tech:name".
 */
package com.torrimex.md.diagram.custom.properties;

import com.zenriza.ui.conf.custom.tool.ConfUtil;
import com.zenriza.ui.custom.out.common.properties.UIControlDescriptor;
import com.torrimex.cfc.Cfc;
import com.torrimex.cfc.CfcFactory;
import com.torrimex.cfc.CfcPackage;
import com.torrimex.cfc.Configuration;
import com.torrimex.cfc.DocumentRoot;
import com.torrimex.cfc.presentation.CfcEditor;
import com.torrimex.cfc.util.CfcResourceImpl;
import com.torrimex.md.MdNode;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;
import com.torrimex.tech.Property;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class ConfigurationControlDescriptor extends UIControlDescriptorImpl{

	/**
	 * The listener is held in a field so that the same instance can be removed and re-added; a
	 * lambda created at each call would never match in removePropertyListener.
	 */
	private final IPropertyListener configurationListener = this::updateConfigurationComboControl;

	public ConfigurationControlDescriptor(final Property property,final IMdSectionHelper sectionHelper,final MdValueSetter valueSetter,
			final AdapterFactoryLabelProvider labelProvider){
		super(null, sectionHelper, valueSetter, labelProvider);
		// Writes made through this descriptor go to setValue, which treats the new-object marker
		// specially.
		this.propertySetter=(newValue)->setValue(newValue,valueSetter);
	}

	private void setValue(final Object newValue,final MdValueSetter valueSetter){
		// Identity comparison: only the shared newObject marker opens the editor.
		if(newValue==MdValues.newObject){
			try{
				// This needs an active workbench window. If the model file is not found in the
				// workspace, findMember returns null and the later dereference fails; that
				// failure, like any other here, is caught and logged below.
				final IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				// Get the model file
				final IResource workspaceResource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(ConfUtil.getCfcURI().toString()));
				// upcast it to IFile, so that we know how to use it with a
				// FileEditorInput.
				final IFile modelFile = (IFile) workspaceResource;
				// Open an editor for the model file
				final CfcEditor editor = (CfcEditor)page.openEditor(new FileEditorInput(modelFile),PlatformUI.getWorkbench()
						.getEditorRegistry().getDefaultEditor(modelFile.getFullPath().toString()).getId());

				//get the root model element from the resource
				final Cfc cfc = ((DocumentRoot)((CfcResourceImpl)editor.getViewer().getInput()).getContents().get(0)).getConf();

				//create the new configuration
				final Configuration cf = CfcFactory.eINSTANCE.createConfiguration();
				//So that we can gather one single command stack and allow undo/redo the new conf

				final CreateChildCommand cmd = new CreateChildCommand(editor.getEditingDomain(), cfc, CfcPackage.eINSTANCE.getCfc_Configuration(), cf,null);
				//modify the cfc
				editor.getEditingDomain().getCommandStack().execute(cmd);

				// Registers a single listener per editor, so the combo is refreshed when that editor
				// changes state.
				editor.removePropertyListener(configurationListener);
				editor.addPropertyListener(configurationListener);
			}catch(final Exception ex){
				MdDiagramEditorPlugin.getInstance().getLog().error("Failed to open Configuration model editor", ex);
			}
		}else{
			// A chosen existing configuration is stored under its name code.
			valueSetter.setValue(newValue, "tech:name");
		}

	}

	private void updateConfigurationComboControl(final Object source, final int propId) {
		// 257: the editor's dirty state changed
		if(propId == 257) {
			// Only a transition back to clean, such as a save, triggers a refresh: the current
			// value is read again from the model and passed to getValue4Control.
			if(!((CfcEditor)source).isDirty()) {
				final Object realValue = this.getValueProvider().getValueFromObject();
				this.getValue4Control(realValue);
			}
		}
	}

	@Override
	public String getControlTooltype() {
		return null;
	}

	@Override
	public String getPropertyCode() {
		return "tech:name";
	}

	@Override
	public UIControlDescriptor.Type getType(){
		return UIControlDescriptor.Type.LIST;
	}

	@Override
	public boolean isControlMultiline(){
		return false;
	}

	@Override
	public boolean isUnbounded(){
		return false;
	}

	@Override
	public String getControlLabel(){
		return com.zenriza.md.ui.diagram.Messages.MdPropertySection2_6;
	}

	@Override
	public boolean isEditable(){
		return false;
	}

	/**
	 * Disabled on read-only sections and when the edited object is an MdNode, so the choice can be
	 * made only on a configuration that is not a node.
	 */
	@Override
	public boolean isEnabled() {
		if(sectionHelper.isReadOnly()){

			return false;
		}
		if(sectionHelper.getEObject() instanceof MdNode){
			return false;
		}
		return true;
	}

	/**
	 * Reports the attribute as present for any configuration.
	 */
	@Override
	protected boolean hasAttributeValue(final com.torrimex.md.Configuration conf){
		return true;
	}

	/**
	 * Likewise reports that the attribute can be defined for any configuration.
	 */
	@Override
	protected boolean canAttributeBeDefined(final com.torrimex.md.Configuration conf){
		return true;
	}
}
