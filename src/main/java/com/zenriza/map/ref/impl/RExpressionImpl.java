package com.zenriza.map.ref.impl;

import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.Map;
import com.zenriza.map.Template;
import com.zenriza.map.api.IMetaDataInformationsProvider;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.map.ref.RSourceItem;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefPackage;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RExpression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 *
 * @generated
 */
public class RExpressionImpl extends RUsageImpl implements RExpression {
	protected RExpressionImpl() {
		super();
		// add the listener of problem to update the status (@mandatory) of its parents.
		eAdapters().add(new AdapterImpl() {
			
			@Override
			public void notifyChanged(Notification msg) {
				if (msg.getFeature() == RefPackage.eINSTANCE.getRItem_Problem()) {
					updateStatus();
				}
			}
		});
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RefPackage.Literals.REXPRESSION;
	}
	
	// update the status (@mandatory) of its parents.
	@Override
	public boolean addProblem(QName problemCode) {
		boolean res = false;
		if ((res = super.addProblem(problemCode))) {
			updateStatus();
		}		
		return res;		
	}
	
	// update the status (@mandatory) of its parents.
	@Override
	public boolean removeProblem(QName problemCode) {
		boolean res = false;
		if ((res = super.removeProblem(problemCode))) {
			updateStatus();
		}		
		return res;		
	}

	private void updateStatus() {
		if (eContainer() instanceof RLogicalField) {
			((RLogicalFieldImpl)eContainer()).updateStatus();
		}		
		
	}

	@Override
	public Collection<String> getContextualProductCode() {		
		Set<String> res = new HashSet<String>();
		Expression exp = (Expression)getDataModel();
		Assert.isTrue(exp.eContainer().eContainer() instanceof IContainer);
		IContainer container = (IContainer)exp.eContainer().eContainer();
		Assert.isTrue(container.eContainer() instanceof Map);
		List<Template> templates = ((Map)container.eContainer()).getTemplateForTarget(container);
		
		Set<IContainer> srcContainer = new HashSet<IContainer>();
		for(RSourceItem i : getSourceRef()){			
			if(i.getDataModel() instanceof ILogicalField)
				srcContainer.add((IContainer)i.getDataModel().eContainer());
		}
		
		switch (exp.getLocation()) {
		case SRC:
			for(IContainer s : container.getSrcContainers()){
				if(s instanceof IMetaData && srcContainer.contains(s))
					res.add(s.getAPI().getMdEvaluator().evaluateProductCode(s, IMetaDataInformationsProvider.EvaluationLocation.ON_REF));
		    }
			break;
		case WRK:
			res.add(container.getAPI().getMdEvaluator().evaluateProductCode(container, IMetaDataInformationsProvider.EvaluationLocation.ON_STAGING));
			break;
		case TRG:		
			for(Template t : templates){
				RTemplate ref = t.getMapReference();
				if(ref.getTemplateType().isIntegration())
					res.add(ref.extractCriteriaValue("trgProduct"));
			}				
			break;	
		default:
			break;
		}		
		
		return res;
	}

} //RExpressionImpl
