/*
 * Factory that builds this package's custom implementation classes of the map model in place of
 * the generated ones, so that every element it creates carries the custom behaviour. Each create
 * method instantiates its class, assigns a fresh EMF UUID as the id when the new object has none,
 * and returns the object. createTargetFilter also sets the location to WRK. Callers that go
 * through this factory therefore receive objects whose id is never null.
 */
package com.zenriza.map.impl.custom;

import com.zenriza.map.ComputedField;
import com.zenriza.map.Constraint;
import com.zenriza.map.DataSet;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.Filter;
import com.zenriza.map.InputParameter;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Join;
import com.zenriza.map.JoinLocation;
import com.zenriza.map.Map;
import com.zenriza.map.Operator;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SerdeField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.TargetFilter;
import com.zenriza.map.Template;
import com.zenriza.map.UDFRef;
import com.zenriza.map.Variable;
import com.zenriza.map.impl.MapFactoryImpl;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Each override keeps the interface return type of the generated factory method but returns a
 * subclass from this package, so callers written against the interfaces need no change.
 */
public class CustomMapFactoryImpl extends MapFactoryImpl {
	
	
	@Override
	public ComputedField createComputedField() {
		ComputedFieldImpl computedField = new ComputedFieldImpl();
		// The id is assigned only when the constructor left it unset, so an implementation that
		// sets its own id keeps it. The same guard repeats in every method below.
		if (computedField.getId() == null) {
			computedField.setId(EcoreUtil.generateUUID());
		}
		return computedField;
	}
	
	@Override
	public Constraint createConstraint() {
		ConstraintImpl constraint = new ConstraintImpl();
		if (constraint.getId() == null) {
			constraint.setId(EcoreUtil.generateUUID());
		}
		return constraint;
	}
	
	@Override
	public DataSet createDataSet() {
		// Builds a CustomDataSetImpl, a subclass of this package's DataSetImpl, so created data
		// sets carry that subclass on top of the DataSetImpl overrides.
		DataSetImpl dataSet = new CustomDataSetImpl();
		if (dataSet.getId() == null) {
			dataSet.setId(EcoreUtil.generateUUID());
		}
		return dataSet;	
	} 

	@Override
	public Datastore createDatastore() {
		DatastoreImpl datastore = new DatastoreImpl();
		if(datastore.getId() == null) {
			datastore.setId(EcoreUtil.generateUUID());
		}
		
		return datastore;
	}
	
	@Override
	public com.zenriza.map.Outliner createOutliner() {
		// Outliner here is the concrete class from this package, returned through the
		// com.zenriza.map.Outliner interface. The fully qualified return type keeps the two names
		// apart.
		Outliner outliner = new Outliner();
		if(outliner.getId() == null) {
			outliner.setId(EcoreUtil.generateUUID());
		}	
		return outliner;
	}
	@Override
	public Inliner createInliner() {
		Inliner inliner = new Inliner();
		if(inliner.getId() == null) {
			inliner.setId(EcoreUtil.generateUUID());
		}	
		return inliner;
	}
	@Override
	public SerdeField createSerdeField() {
		// Serde fields are built from CSerdeFieldImpl, not from a class named after the interface.
		CSerdeFieldImpl serdeField = new CSerdeFieldImpl();
		if(serdeField.getId() == null) {
			serdeField.setId(EcoreUtil.generateUUID());
		}
		return serdeField;
	}

	@Override
	public Expression createExpression() {
		ExpressionImpl expression = new ExpressionImpl();
		if(expression.getId() == null) {
			expression.setId(EcoreUtil.generateUUID());
		}
		return expression;
	}

	@Override
	public Field createField() {
		FieldImpl field = new FieldImpl();
		if(field.getId() == null) {
			field.setId(EcoreUtil.generateUUID());
		}
		return field;
	}

	@Override
	public Filter createFilter() {
		FilterImpl filter = new FilterImpl();
		if(filter.getId() == null) {
			filter.setId(EcoreUtil.generateUUID());
		}
		return filter;
	}

	@Override
	public InputParameter createInputParameter() {
		InputParameterImpl inputParameter = new InputParameterImpl();
		if(inputParameter.getId() == null) {
			inputParameter.setId(EcoreUtil.generateUUID());
		}
		return inputParameter;
	}

	@Override
	public ItemProperty createItemProperty() {
		ItemPropertyImpl itemProperty = new ItemPropertyImpl();
		if(itemProperty.getId() == null) {
			itemProperty.setId(EcoreUtil.generateUUID());
		}
		return itemProperty;
	}

	@Override
	public Join createJoin() {
		JoinImpl join = new JoinImpl();
		if(join.getId() == null) {
			join.setId(EcoreUtil.generateUUID());
		}
		return join;
	}

	@Override
	public Map createMap() {
		MapImpl map = new MapImpl();
		if(map.getId() == null) {
			map.setId(EcoreUtil.generateUUID());
		}
		return map;
	}

	@Override
	public Operator createOperator() {
		OperatorImpl operator = new OperatorImpl();
		if(operator.getId() == null) {
			operator.setId(EcoreUtil.generateUUID());
		}
		return operator;
	}

	@Override
	public Parameter createParameter() {
		ParameterImpl parameter = new ParameterImpl();
		if(parameter.getId() == null) {
			parameter.setId(EcoreUtil.generateUUID());
		}
		return parameter;
	}

	@Override
	public Query createQuery() {
		QueryImpl query = new QueryImpl();
		if(query.getId() == null) {
			query.setId(EcoreUtil.generateUUID());
		}
		return query;
	}

	@Override
	public QueryField createQueryField() {
		QueryFieldImpl queryField = new QueryFieldImpl();
		if(queryField.getId() == null) {
			queryField.setId(EcoreUtil.generateUUID());
		}
		return queryField;
	}

	@Override
	public SetDescriptor createSetDescriptor() {
		SetDescriptorImpl setDescriptor = new SetDescriptorImpl();
		if(setDescriptor.getId() == null) {
			setDescriptor.setId(EcoreUtil.generateUUID());
		}
		return setDescriptor;
	}

	@Override
	public TargetFilter createTargetFilter() {
		TargetFilterImpl targetFilter = new TargetFilterImpl();
		if(targetFilter.getId() == null) {
			targetFilter.setId(EcoreUtil.generateUUID());
		}
		
		// Runs after the id step on every call, so a new target filter starts at location WRK
		// whatever default the generated class gives. Callers can change it afterwards.
		targetFilter.setLocation(JoinLocation.WRK);	
		return targetFilter;
	}

	@Override
	public Template createTemplate() {
		TemplateImpl template = new TemplateImpl();
		if(template.getId() == null) {
			template.setId(EcoreUtil.generateUUID());
		}
		return template;
	}
	
	@Override
	public UDFRef createUDFRef() {
		UDFRefImpl udfRef = new UDFRefImpl();
		if(udfRef.getId() == null) {
			udfRef.setId(EcoreUtil.generateUUID());
		}
		return udfRef;
	}

	@Override
	public Variable createVariable() {
		VariableImpl variable = new VariableImpl();
		if(variable.getId() == null) {
			variable.setId(EcoreUtil.generateUUID());
		}
		return variable;
	}
}
