/*
 * Turns an edited property value into EMF commands for every Configuration among the section
 * helper's inputs. setValue adapts each input and routes the code "tech:name" to a name SetCommand
 * and any other code to the configuration's own attribute command. It then executes the non-empty
 * compound on the editing domain's command stack, so an edit across a multi-selection is one
 * undoable step.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Attribute;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdPackage;
import com.torrimex.md.diagram.part.MdDiagramEditorPlugin;

import java.lang.ref.WeakReference;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

/**
 * CustomPrÃ©pare des commandes pour des setProperties ainsi que des setName
 */
class MdValueSetter {
	private IMdSectionHelper helper;
	MdValueSetter(IMdSectionHelper helper) {
		this.helper = helper;
	}
	
	/**
	 * Returns null when nothing changes; a null or empty value counts as equal to a null or empty
	 * current name, so clearing an already blank name produces no command.
	 */
	Command createChangeNameCommand(Configuration conf, Object value) {
		boolean valueChanged = false;
		Command cmd=null;
		if(value==null || value.equals("")) { //$NON-NLS-1$
			if(conf.getName() != null && !conf.getName().isEmpty())
				valueChanged = true;
		} else if (!value.equals(conf.getName())) {
			valueChanged = true;
		}
		
		if(valueChanged) {
			cmd = new SetCommand(helper.getEditingDomain(), conf, MdPackage.eINSTANCE.getElement_Name(), value);
		}		
		return cmd;
	}
	
	/**
	 * Weak references are unwrapped first; an object that is not an EObject but is IAdaptable is
	 * replaced by its MdNode adapter, and a null adapter is then skipped by setValue as a
	 * non-Configuration.
	 */
	Object adapt(Object object) {
		if(object instanceof WeakReference)
			object = ((WeakReference<?>)object).get();
			
		if(!(object instanceof EObject) && object instanceof IAdaptable)
			object = ((IAdaptable) object).getAdapter(MdNode.class);
		return object;
	}
	
	protected void setValue(Object value, String code) {
		if(code == null) {
			return;
		}
		CompoundCommand command = new CompoundCommand();
		for(EObject eobject : helper.getInput()) {
			Object object = eobject;
			object = adapt(object);
			Command cmd = null;
			if (!(object instanceof Configuration)) {
				continue;
			}
			if(value instanceof Boolean) {	//in the case of boolean property, value true/false is a Boolean and is stored as a String
				value = value.toString();
			}
			

			Configuration conf = (Configuration)object;
			if(code.equals("tech:name")) {  //$NON-NLS-1$
				cmd = createChangeNameCommand(conf, value);
			} else {
				cmd = createSetCommand(conf, code, value);
			}			
			// Null and identity commands are dropped so that unchanged values add no empty steps
			// to the compound.
			if(cmd != null && cmd != IdentityCommand.INSTANCE) {
				command.append(cmd);
			}
		}		
		if(command != null && !command.isEmpty()) {

			helper.getEditingDomain().getCommandStack().execute(command);
		}
	}

	private Command createSetCommand(Configuration conf, String code, Object value) {
		Command cmd;
		cmd = conf.setAttributeCommand(code, value);
		Attribute att = conf.getAttributeByShortCode(code);
		// adapt the attribute so that an item provider is attached to it
		if (att != null) {
			MdDiagramEditorPlugin.getInstance().getItemProvidersAdapterFactory().adapt(att, ITreeItemContentProvider.class);
		}
		return cmd;
	}
	

}
