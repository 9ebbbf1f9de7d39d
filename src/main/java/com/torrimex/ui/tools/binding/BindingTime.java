/*
 * Binds one SWT DateTime widget's selection to an EMF date feature through the editing domain,
 * converting with BindingUtils between Date and an XML date form. The widget observable is made
 * once in the constructor and reused; setEObject creates the binding, so nothing is synchronized
 * before it is called.
 */
package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.DateTime;

/**
 * Objet de binding sur un unique champ de temps 
 */
public class BindingTime {
	
	private EStructuralFeature features;
	private EObject eObject;
	private DataBindingContext ctx;
	private EditingDomain domain;
	private Binding binding;
	private ISWTObservableValue timeObservable;

	public BindingTime (DataBindingContext ctx , EditingDomain domain ,EStructuralFeature features , DateTime time ){
		this.domain = domain;
		this.features = features;
		this.ctx = ctx;
		timeObservable = WidgetProperties.dateTimeSelection().observe(time);
	}
	
	public void setEObject(EObject eObject){
		// The same object again is a no-op; otherwise the old binding is disposed, and null leaves
		// the widget unbound.
		if(eObject != this.eObject){
			this.eObject = eObject;
			if(this.binding != null){
				this.binding.dispose();
			}
			if(eObject != null){
				this.binding = ctx.bindValue(timeObservable, 
						EMFEditProperties.value(domain, features).observe(eObject), BindingUtils.dateToXmlDate(), BindingUtils.xmlDateToDate());
			}
		}
	}
}
