/*
 * Binds a pair of SWT DateTime widgets, one giving the date and one the time, to a single EMF
 * feature through the editing domain. The constructor only builds the widget observables and
 * merges them into one date-and-time value, so no binding exists until setEObject is called.
 * Values pass through the BindingUtils converters between Date and an XML date form in each
 * direction.
 */
package com.torrimex.ui.tools.binding;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.DateAndTimeObservableValue;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.swt.widgets.DateTime;

/**
 * Objet de binding sur un seul élèment de temps / date
 */
public class BindingDateTime {
	
	private EStructuralFeature features;
	private EObject eObject;
	private DataBindingContext ctx;
	private EditingDomain domain;
	private Binding binding;
	private ISWTObservableValue dateObservable;
	private ISWTObservableValue timeObservable;
	private DateAndTimeObservableValue dateTimeObservable;

	public BindingDateTime(DataBindingContext ctx , EditingDomain domain ,EStructuralFeature features , DateTime date , DateTime time ){
		this.domain = domain;
		this.features = features;
		this.ctx = ctx;
		dateObservable = WidgetProperties.dateTimeSelection().observe(date);
		timeObservable = WidgetProperties.dateTimeSelection().observe(time);
		dateTimeObservable = new DateAndTimeObservableValue(dateObservable ,timeObservable);
	}
	
	public void setEObject(EObject eObject){
		// Passing the current object again does nothing; a new object disposes the old binding
		// first, and null leaves the widgets unbound.
		if(eObject != this.eObject){
			this.eObject = eObject;
			if(this.binding != null){
				this.binding.dispose();
			}
			if(eObject != null){
				this.binding = ctx.bindValue(dateTimeObservable, 
						EMFEditProperties.value(domain, features).observe(eObject), BindingUtils.dateToXmlDate(), BindingUtils.xmlDateToDate());
			}
		}
	}
	
}
