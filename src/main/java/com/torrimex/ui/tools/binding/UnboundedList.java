package com.torrimex.ui.tools.binding;

import com.torrimex.ui.tools.forms.Tools;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.list.ListDiff;
import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.emf.databinding.EMFUpdateListStrategy;
import org.eclipse.emf.databinding.edit.EMFEditProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.ui.celleditor.FeatureEditorDialog;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/** This class can be bind with an object that has an attribute than can have multiple values.
 * It binds the attribute with a list and the variation made in the list have no side effect.
 */
public class UnboundedList {

	/** Observable list that will be binded with text attribute. */
	private IObservableList observableList = new WritableList() {
		// Refreshes the text after every change to the list. The null check is needed because this
		// list is created before the constructor assigns the text widget.
		@Override
		protected void fireListChange(ListDiff diff) {
			super.fireListChange(diff);
			if (text != null) {
				refreshText();
			}
		}
	};

	/** Text widget that will show the values that exist in the list. */
	private Text text;

	/** Button that will open a dialog. */
	private Button button;

	/** Attribute of the EOBject that contains the values. */
	private EStructuralFeature features;

	/** Factory provider that will be used for the popup definition. */
	private ILabelProvider labelProvider;

	/** Object on which the list is binded. */
	private EObject eObject;

	/** Item delegator to get the PropertyDescriptor. */
	private AdapterFactoryItemDelegator itemDelegator;

	/** DatabindingContext. */
	private DataBindingContext ctx;

	/** Binding object. */
	private Binding binding;

	/** Domain used to create the emf observable list. */
	private EditingDomain domain;

	/** Values that will be proposed in the dialog.
	 * See {@link UnboundedList#UnboundedList(UnboundedListCtrl, EStructuralFeature, ILabelProvider, AdapterFactoryItemDelegator, EditingDomain, List)}
	 */
	private List<? extends EObject> customChoices;

	/**
	 * Package-private so the button listeners can read the object bound at click time.
	 */
	EObject getEObject() {
		return eObject;
	}

	/** Method to set the attribute that contains the values.
	 * @param features
	 */
	public void setFeatures(EStructuralFeature features) {
		this.features = features;
	}

	/** Method to bind the eobject if we can't edit it with the list.
	 * @param eObject
	 */
	public Binding bind(EObject eObject) {
		return bind(eObject, null, null);
	}

	/** Method to bind the eobject if we can't edit it with the list.
	 * @param databindingCtx
	 * @param eObject
	 */
	public Binding bind(DataBindingContext databindingCtx, EObject eObject) {
		return bind(databindingCtx, eObject, null, null);
	}

	/**
	 * Same as the public three-argument bind, but registers the binding in the given context
	 * instead of this instance's own one.
	 */
	private Binding bind(DataBindingContext databindingCtx, EObject eObject, EMFUpdateListStrategy targetToModel, EMFUpdateListStrategy modelToTarget) {
		this.eObject = eObject;
		refreshText();

		// When eObject is null, the previous binding is kept and returned unchanged.
		if (eObject != null) {
			if (binding != null) {
				// Dispose before clearing. Clearing while still bound would push the empty list
				// into the previous object's feature.
				binding.dispose();
				observableList.clear();
			}
			binding = databindingCtx.bindList(observableList, org.eclipse.emf.databinding.edit.EMFEditProperties.list(domain, features).observe(eObject),
					targetToModel, modelToTarget);
		}
		return binding;
	}

	/** Method to do some things after update the data. */
	public void afterSet() {
		//Override me !
	}

	/** Method used to bind the eobject with the observable list.
	 * @param eObject
	 * @param targetToModel
	 * @param modelToTarget
	 * @return the binding object
	 */
	public Binding bind(EObject eObject, EMFUpdateListStrategy targetToModel, EMFUpdateListStrategy modelToTarget) {
		this.eObject = eObject;
		refreshText();

		if (eObject != null) {
			if (binding != null) {
				binding.dispose();
				observableList.clear();
			}
			binding = ctx.bindList(observableList, org.eclipse.emf.databinding.edit.EMFEditProperties.list(domain, features).observe(eObject),
					targetToModel, modelToTarget);
		}
		return binding;
	}

	/** Method to dispose data. */
	public void dispose() {
		if (binding != null) {
			binding.dispose();
		}
		if (text != null && !text.isDisposed()) {
			text.setText("");
		}
	}

	/** Method to update the text. */
	public void refreshText() {
		// Drops the first and last characters of the list's string form. For example, "[a, b]" is
		// shown as "a, b". When eObject or its value is null, the text is left as it was.
		if (eObject != null && eObject.eGet(features) != null) {
			String tmp = eObject.eGet(features).toString();
			text.setText(tmp.substring(1, tmp.length() - 1));
		}
	}

	/**
	 * @param ctrl
	 *            UnboundedList widget
	 */
	public UnboundedList(UnboundedListCtrl ctrl, EStructuralFeature _features, ILabelProvider _factoryProvider, AdapterFactoryItemDelegator afid,
			EditingDomain domain) {

		this.domain = domain;
		ctx = new DataBindingContext();

		text = ctrl.getText();
		button = ctrl.getButton();
		features = _features;
		labelProvider = _factoryProvider;
		itemDelegator = afid;

		// Opens the feature editor on the bound object. On OK, its result replaces the list
		// contents, and the binding carries them to the model.
		button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getEObject() != null) {
					IItemPropertyDescriptor descriptor = Tools.getItemPropertyDescriptor(getEObject(), features, itemDelegator);

					List<?> choices = null;
					choices = (List<?>) descriptor.getChoiceOfValues(getEObject());

					// Removes the object itself from the proposed values, so it cannot be picked
					// as its own value.
					if (choices != null && !choices.isEmpty())
						choices.remove(getEObject());
					// EMF edit.ui 2.3 has no unique flag: its dialog always keeps the values unique.
					FeatureEditorDialog dialog = new FeatureEditorDialog(Display.getCurrent().getActiveShell(), labelProvider, getEObject(), features.getEType(), (List) getEObject().eGet(features),
							descriptor.getDisplayName(getEObject()), (List) choices, false, false);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						observableList.clear();
						observableList.addAll(dialog.getResult());
					}
					// Runs on cancel as well as on OK.
					afterSet();
				}
			}
		});
	}

	/**
	 * @param ctrl
	 *            UnboundedList widget
	 * @param choices
	 *            values proposed in the dialog when no custom choices are set
	 */
	public UnboundedList(UnboundedListCtrl ctrl, EStructuralFeature _features, ILabelProvider _factoryProvider, AdapterFactoryItemDelegator afid,
			EditingDomain domain, @SuppressWarnings("rawtypes") final List choices) {

		this.domain = domain;
		ctx = new DataBindingContext();

		text = ctrl.getText();
		button = ctrl.getButton();
		features = _features;
		labelProvider = _factoryProvider;
		itemDelegator = afid;

		button.addSelectionListener(new SelectionAdapter() {
			@SuppressWarnings("unchecked")
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getEObject() != null) {
					IItemPropertyDescriptor descriptor = Tools.getItemPropertyDescriptor(getEObject(), features, itemDelegator);
					// The dialog proposes customChoices when it is non-empty, and the
					// constructor's choices otherwise. While customChoices is non-empty, the
					// constructor's choices are appended to a copy of it on each click.
					List<Object> proposed = choices;
					if (customChoices != null && !customChoices.isEmpty()) {
						proposed = new ArrayList<Object>(customChoices);
						proposed.addAll(choices);
					}
					FeatureEditorDialog dialog = new FeatureEditorDialog(Display.getCurrent().getActiveShell(), labelProvider, getEObject(),
							features, descriptor.getDisplayName(getEObject()), proposed);
					dialog.open();
					if (dialog.getReturnCode() == Dialog.OK) {
						observableList.clear();
						observableList.addAll(dialog.getResult());
					}
					afterSet();
				}
			}
		});
	}


	/** Override this choice list when some elements depends of the selection in the view.
	 * @param choices
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void updateChoices(List choices){
		// Keeps the given list itself, not a copy.
		customChoices=choices;
	}

	public void cleanText() {
		text.setText("");
	}

	public void setEnabled(boolean enabled){
		text.setEnabled(enabled);
		button.setEnabled(enabled);
	}
}
