package com.zenriza.map.ref.impl;

import com.zenriza.map.DataSet;
import com.zenriza.map.IContainer;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.ref.RAlim;
import com.zenriza.map.ref.RClause;
import com.zenriza.map.ref.RConstraint;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RDatastore;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RInstance;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RParameter;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.ref.RSourceSet;
import com.zenriza.map.ref.RTargetSet;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RUDFRef;
import com.zenriza.map.ref.RVariable;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.map.util.InheritanceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RMap</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getAlim <em>Alim</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getInstanceRef <em>Instance Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getContainerRef <em>Container Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getClauseRef <em>Clause Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getVariableRef <em>Variable Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getTargetSetRef <em>Target Set Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getSourceSetRef <em>Source Set Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getTemplateRef <em>Template Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getLoadSet <em>Load Set</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getInputParameterRef <em>Input Parameter Ref</em>}</li>
 *   <li>{@link com.zenriza.map.ref.impl.RMapImpl#getUdfRef <em>Udf Ref</em>}</li>
 * </ul>
 *
 * @generated
 */
public class RMapImpl extends RItemImpl implements RMap {
	/**
	 * The cached value of the '{@link RMapImpl#getAlim() <em>Alim</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlim()
	 * @ordered
	 */
	protected EList<RAlim> alim;

	/**
	 * The cached value of the '{@link RMapImpl#getInstanceRef() <em>Instance Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInstanceRef()
	 * @ordered
	 */
	protected EList<RInstance> instanceRef;

	/**
	 * The cached value of the '{@link RMapImpl#getContainerRef() <em>Container Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContainerRef()
	 * @ordered
	 */
	protected EList<RContainer> containerRef;

	/**
	 * The cached value of the '{@link RMapImpl#getClauseRef() <em>Clause Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClauseRef()
	 * @ordered
	 */
	protected EList<RClause> clauseRef;

	/**
	 * The cached value of the '{@link RMapImpl#getVariableRef() <em>Variable Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariableRef()
	 * @ordered
	 */
	protected EList<RVariable> variableRef;

	/**
	 * The cached value of the '{@link RMapImpl#getTargetSetRef() <em>Target Set Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetSetRef()
	 * @ordered
	 */
	protected EList<RTargetSet> targetSetRef;

	/**
	 * The cached value of the '{@link RMapImpl#getSourceSetRef() <em>Source Set Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceSetRef()
	 * @ordered
	 */
	protected EList<RSourceSet> sourceSetRef;

	/**
	 * The cached value of the '{@link RMapImpl#getTemplateRef() <em>Template Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTemplateRef()
	 * @ordered
	 */
	protected EList<RTemplate> templateRef;

	/**
	 * The cached value of the '{@link RMapImpl#getLoadSet() <em>Load Set</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoadSet()
	 * @ordered
	 */
	protected EList<RLoadSet> loadSet;

	/**
	 * The cached value of the '{@link RMapImpl#getInputParameterRef() <em>Input Parameter Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputParameterRef()
	 * @ordered
	 */
	protected EList<RParameter> inputParameterRef;

	/**
	 * The cached value of the '{@link RMapImpl#getUdfRef() <em>Udf Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUdfRef()
	 * @ordered
	 */
	protected EList<RUDFRef> udfRef;

	private Set<RItem> problematicItems = Collections.synchronizedSet(new HashSet<RItem>());
	public static final int NOTIFICATION_PROBLEM=-6666;

	public static class ProblemChangedNotification extends ENotificationImpl {

		RItem refItem;
		public ProblemChangedNotification(InternalEObject notifier, RItem item) {
			super(notifier, NOTIFICATION_PROBLEM, null, item, null);
			this.refItem = item;
		}

		public RItem getRefItem() {
			return this.refItem;
		}

	};

	protected RMapImpl() {
		super();
		@SuppressWarnings("serial")
		EContentAdapter adapter = new EContentAdapter() {

			private void addProblem(RItem p) {
				if (!p.getProblem().isEmpty()) {
					problematicItems.add(p);
				};
			}

			private void removeProblem(RItem p) {
				problematicItems.remove(p);
			}

			private List<RProblem> extractAllProblems(RItem item) {
				List<RProblem> l = new ArrayList<RProblem>();
				l.addAll(item.getProblem());
				if (item instanceof RLogicalField) {
					for (RExpression expr : ((RLogicalField) item).getExpressionRef()) {
						l.addAll(extractAllProblems(expr));
					}
				} else if (item instanceof RContainer) {
					for (RLogicalField expr : ((RContainer) item).getFieldRef()) {
						l.addAll(extractAllProblems(expr));
					}
					if (item instanceof RDatastore) {
						for (RConstraint expr : ((RDatastore) item).getConstraintRef()) {
							l.addAll(extractAllProblems(expr));
						}
					}
				}
				return l;
			}

			@Override
			public void notifyChanged(Notification notification) {
				if (notification instanceof ProblemChangedNotification) {
					RItem i = ((ProblemChangedNotification) notification).getRefItem();
					if (i.getProblem().isEmpty()) {
						removeProblem(i);
					} else {
						addProblem(i);
					}
				} else {
					if (notification.getFeature() instanceof EReference) {
						EReference r = (EReference) notification.getFeature();
						if (r.isContainment()) {
							if (notification.getEventType() == Notification.REMOVE) {
								if (notification.getOldValue() instanceof RItem) {
									problematicItems.removeAll(findAllProblems((RItem) notification.getOldValue()));
								}
							} else if (notification.getEventType() == Notification.REMOVE_MANY) {
								for (Object o : (Collection) notification.getOldValue()) {
									if (o instanceof RItem) {
										problematicItems.removeAll(findAllProblems((RItem) o));
									}
								};
							}
						}
					}
				}
			}


			private Collection<?> findAllProblems(RItem oldValue) {
				List<RItem> l = new ArrayList<RItem>();
				l.add(oldValue);
				for (Iterator<EObject> it = oldValue.eAllContents(); it.hasNext();) {
					EObject o = it.next();
					if (o instanceof RItem) {
						l.add((RItem)o);
					}
				}
				return l;
			}

		};
		eAdapters().add(adapter);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.RMAP;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RAlim> getAlim() {
		if (alim == null) {
			alim = new EObjectContainmentEList<RAlim>(RAlim.class, this, RefPackage.RMAP__ALIM);
		}
		return alim;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RInstance> getInstanceRef() {
		if (instanceRef == null) {
			instanceRef = new EObjectContainmentEList<RInstance>(RInstance.class, this, RefPackage.RMAP__INSTANCE_REF);
		}
		return instanceRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RContainer> getContainerRef() {
		if (containerRef == null) {
			containerRef = new EObjectContainmentEList<RContainer>(RContainer.class, this, RefPackage.RMAP__CONTAINER_REF);
		}
		return containerRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RClause> getClauseRef() {
		if (clauseRef == null) {
			clauseRef = new EObjectContainmentEList<RClause>(RClause.class, this, RefPackage.RMAP__CLAUSE_REF);
		}
		return clauseRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RVariable> getVariableRef() {
		if (variableRef == null) {
			variableRef = new EObjectContainmentEList<RVariable>(RVariable.class, this, RefPackage.RMAP__VARIABLE_REF);
		}
		return variableRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RTargetSet> getTargetSetRef() {
		if (targetSetRef == null) {
			targetSetRef = new EObjectContainmentEList<RTargetSet>(RTargetSet.class, this, RefPackage.RMAP__TARGET_SET_REF);
		}
		return targetSetRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RSourceSet> getSourceSetRef() {
		if (sourceSetRef == null) {
			sourceSetRef = new EObjectContainmentEList<RSourceSet>(RSourceSet.class, this, RefPackage.RMAP__SOURCE_SET_REF);
		}
		return sourceSetRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RTemplate> getTemplateRef() {
		if (templateRef == null) {
			templateRef = new EObjectContainmentEList<RTemplate>(RTemplate.class, this, RefPackage.RMAP__TEMPLATE_REF);
		}
		return templateRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RLoadSet> getLoadSet() {
		if (loadSet == null) {
			loadSet = new EObjectContainmentEList<RLoadSet>(RLoadSet.class, this, RefPackage.RMAP__LOAD_SET);
		}
		return loadSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RParameter> getInputParameterRef() {
		if (inputParameterRef == null) {
			inputParameterRef = new EObjectContainmentEList<RParameter>(RParameter.class, this, RefPackage.RMAP__INPUT_PARAMETER_REF);
		}
		return inputParameterRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<RUDFRef> getUdfRef() {
		if (udfRef == null) {
			udfRef = new EObjectContainmentEList<RUDFRef>(RUDFRef.class, this, RefPackage.RMAP__UDF_REF);
		}
		return udfRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RefPackage.RMAP__ALIM:
				return ((InternalEList<?>)getAlim()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__INSTANCE_REF:
				return ((InternalEList<?>)getInstanceRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__CONTAINER_REF:
				return ((InternalEList<?>)getContainerRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__CLAUSE_REF:
				return ((InternalEList<?>)getClauseRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__VARIABLE_REF:
				return ((InternalEList<?>)getVariableRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__TARGET_SET_REF:
				return ((InternalEList<?>)getTargetSetRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__SOURCE_SET_REF:
				return ((InternalEList<?>)getSourceSetRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__TEMPLATE_REF:
				return ((InternalEList<?>)getTemplateRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__LOAD_SET:
				return ((InternalEList<?>)getLoadSet()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__INPUT_PARAMETER_REF:
				return ((InternalEList<?>)getInputParameterRef()).basicRemove(otherEnd, msgs);
			case RefPackage.RMAP__UDF_REF:
				return ((InternalEList<?>)getUdfRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RefPackage.RMAP__ALIM:
				return getAlim();
			case RefPackage.RMAP__INSTANCE_REF:
				return getInstanceRef();
			case RefPackage.RMAP__CONTAINER_REF:
				return getContainerRef();
			case RefPackage.RMAP__CLAUSE_REF:
				return getClauseRef();
			case RefPackage.RMAP__VARIABLE_REF:
				return getVariableRef();
			case RefPackage.RMAP__TARGET_SET_REF:
				return getTargetSetRef();
			case RefPackage.RMAP__SOURCE_SET_REF:
				return getSourceSetRef();
			case RefPackage.RMAP__TEMPLATE_REF:
				return getTemplateRef();
			case RefPackage.RMAP__LOAD_SET:
				return getLoadSet();
			case RefPackage.RMAP__INPUT_PARAMETER_REF:
				return getInputParameterRef();
			case RefPackage.RMAP__UDF_REF:
				return getUdfRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RefPackage.RMAP__ALIM:
				getAlim().clear();
				getAlim().addAll((Collection<? extends RAlim>)newValue);
				return;
			case RefPackage.RMAP__INSTANCE_REF:
				getInstanceRef().clear();
				getInstanceRef().addAll((Collection<? extends RInstance>)newValue);
				return;
			case RefPackage.RMAP__CONTAINER_REF:
				getContainerRef().clear();
				getContainerRef().addAll((Collection<? extends RContainer>)newValue);
				return;
			case RefPackage.RMAP__CLAUSE_REF:
				getClauseRef().clear();
				getClauseRef().addAll((Collection<? extends RClause>)newValue);
				return;
			case RefPackage.RMAP__VARIABLE_REF:
				getVariableRef().clear();
				getVariableRef().addAll((Collection<? extends RVariable>)newValue);
				return;
			case RefPackage.RMAP__TARGET_SET_REF:
				getTargetSetRef().clear();
				getTargetSetRef().addAll((Collection<? extends RTargetSet>)newValue);
				return;
			case RefPackage.RMAP__SOURCE_SET_REF:
				getSourceSetRef().clear();
				getSourceSetRef().addAll((Collection<? extends RSourceSet>)newValue);
				return;
			case RefPackage.RMAP__TEMPLATE_REF:
				getTemplateRef().clear();
				getTemplateRef().addAll((Collection<? extends RTemplate>)newValue);
				return;
			case RefPackage.RMAP__LOAD_SET:
				getLoadSet().clear();
				getLoadSet().addAll((Collection<? extends RLoadSet>)newValue);
				return;
			case RefPackage.RMAP__INPUT_PARAMETER_REF:
				getInputParameterRef().clear();
				getInputParameterRef().addAll((Collection<? extends RParameter>)newValue);
				return;
			case RefPackage.RMAP__UDF_REF:
				getUdfRef().clear();
				getUdfRef().addAll((Collection<? extends RUDFRef>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RefPackage.RMAP__ALIM:
				getAlim().clear();
				return;
			case RefPackage.RMAP__INSTANCE_REF:
				getInstanceRef().clear();
				return;
			case RefPackage.RMAP__CONTAINER_REF:
				getContainerRef().clear();
				return;
			case RefPackage.RMAP__CLAUSE_REF:
				getClauseRef().clear();
				return;
			case RefPackage.RMAP__VARIABLE_REF:
				getVariableRef().clear();
				return;
			case RefPackage.RMAP__TARGET_SET_REF:
				getTargetSetRef().clear();
				return;
			case RefPackage.RMAP__SOURCE_SET_REF:
				getSourceSetRef().clear();
				return;
			case RefPackage.RMAP__TEMPLATE_REF:
				getTemplateRef().clear();
				return;
			case RefPackage.RMAP__LOAD_SET:
				getLoadSet().clear();
				return;
			case RefPackage.RMAP__INPUT_PARAMETER_REF:
				getInputParameterRef().clear();
				return;
			case RefPackage.RMAP__UDF_REF:
				getUdfRef().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RefPackage.RMAP__ALIM:
				return alim != null && !alim.isEmpty();
			case RefPackage.RMAP__INSTANCE_REF:
				return instanceRef != null && !instanceRef.isEmpty();
			case RefPackage.RMAP__CONTAINER_REF:
				return containerRef != null && !containerRef.isEmpty();
			case RefPackage.RMAP__CLAUSE_REF:
				return clauseRef != null && !clauseRef.isEmpty();
			case RefPackage.RMAP__VARIABLE_REF:
				return variableRef != null && !variableRef.isEmpty();
			case RefPackage.RMAP__TARGET_SET_REF:
				return targetSetRef != null && !targetSetRef.isEmpty();
			case RefPackage.RMAP__SOURCE_SET_REF:
				return sourceSetRef != null && !sourceSetRef.isEmpty();
			case RefPackage.RMAP__TEMPLATE_REF:
				return templateRef != null && !templateRef.isEmpty();
			case RefPackage.RMAP__LOAD_SET:
				return loadSet != null && !loadSet.isEmpty();
			case RefPackage.RMAP__INPUT_PARAMETER_REF:
				return inputParameterRef != null && !inputParameterRef.isEmpty();
			case RefPackage.RMAP__UDF_REF:
				return udfRef != null && !udfRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public RTargetSet getTargetSetRef(IContainer container) {
		//return first targetSet reference containing the given logicalContainer in its containers list
		for(RTargetSet ts : getTargetSetRef()){
			if(ts.getContainer().contains(((IReferencable)container).getMapReference()))
				return ts;
		}
		return null;
	}

	@Override
	public List<RSourceSet> getSourceSetRef(DataSet d) {
		List<RSourceSet> l = new ArrayList<RSourceSet>();
		for (RSourceSet rs : getSourceSetRef()) {
			if (rs.getDataSet().contains(d)) {
				l.add(rs);
			}
		}
		return l;
	}

	//returns the first sourceSet loading a dataset of the source containers whose datasets all come from them (or their hierarchy)
	@Override
	public RSourceSet getInputSourceSet(IContainer container) {
		List<IContainer> l = container.getSrcContainers();
		List<DataSet> incomingDataSets = new ArrayList<DataSet>();
		for (IContainer c : l) {
			if (!incomingDataSets.contains(c.getDataset())) {
				incomingDataSets.add(c.getDataset());
				for (DataSet ds : InheritanceHelper.getDataSetHierarchy(c.getDataset())) {
					if(!incomingDataSets.contains(ds)){
						incomingDataSets.add(ds);
					}
				}
			}
		}

		List<RSourceSet> candidates = new ArrayList<RSourceSet>();
		for(RSourceSet rs:getSourceSetRef()){
			boolean candidate = false;
			for(IContainer c:l){
				if(rs.getDataSet().contains(c.getDataset())){
					candidate = true;
					break;
				}
			}
			if(candidate)
				candidates.add(rs);
		}
		for(Iterator<RSourceSet> it = candidates.iterator();it.hasNext();){
			RSourceSet curRs = it.next();
			List<DataSet> t = new ArrayList<DataSet>(curRs.getDataSet());
			if(t.retainAll(incomingDataSets))
				it.remove();
		}

		if(candidates.isEmpty())
			return null;

		return candidates.get(0);
	}

	@Override
	public List<RItem> getProblematicItems() {
		synchronized (problematicItems) {
			return new ArrayList<RItem>(problematicItems);
		}
	}

	@Override
	public boolean hasErrors() {
		if (((Map)getDataModel()).getErrorCounter()>0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public RLoadSet getLoadSet(IContainer container) {
		for(RLoadSet l:getLoadSet()){
			if(l.getContainer().contains(container))
				return l;
		}
		return null;
	}

} //RMapImpl
