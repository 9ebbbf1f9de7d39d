/*
 * Eclipse adapter factory that turns mapping model objects into designer capabilities. It provides
 * monitoring names and ids for maps and containers, and code-editing support for objects that hold
 * an expression-like feature: coding style, the feature to edit, database function lists and
 * variable resolution. It also provides impact references, and a settable-value command that gives
 * an unmapped logical field a new expression while creating a default set descriptor "A" for its
 * container. Each call builds a fresh anonymous adapter bound to the adaptable object, and returns
 * null when the type and object pair is not handled.
 */
package org.example.map.custom;

import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Datastore;
import com.zenriza.map.Expression;
import com.zenriza.map.Field;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.ISerde;
import com.zenriza.map.ItemProperty;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Parameter;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.SetDescriptor;
import com.zenriza.map.Template;
import com.zenriza.map.Variable;
import com.zenriza.map.extension.properties.IPropertyDescriptor;
import com.drarara.xdi.designer.core.CodeCapability;
import com.drarara.xdi.designer.core.ImpactCapability;
import com.drarara.xdi.designer.core.MonitorCapability;
import com.drarara.xdi.designer.core.models.ISettableValueCommand;
import com.torrimex.md.MdNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class CustomMapAdapterFactory implements IAdapterFactory {


	@Override
	public Object getAdapter(final Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		
		
		// Only Map and IContainer objects get a MonitorCapability; other objects fall through to
		// the final null.
		if (adapterType.equals(MonitorCapability.class)) {
			if (adaptableObject instanceof Map) {
				// A map reports its name as both name and path, with no children to refresh and no
				// code.
				return new MonitorCapability() {

					@Override
					public String getName() {
						return ((Map) adaptableObject).getName();
					}

					@Override
					public String getId() {
						return ((Map) adaptableObject).getId();
					}

					@Override
					public boolean hasChildrenToRefresh() {
						return false;
					}

					@Override
					public boolean isRootAndChild() {
						return false;
					}

					@Override
					public String getPath() {
						return ((Map) adaptableObject).getName();
					}

					@Override
					public boolean isToleratedError() {
						return false;
					}

					@Override
					public String getCode() {
						return null;
					}

				};
			} else if (adaptableObject instanceof IContainer) {
				return new MonitorCapability() {

					@Override
					public String getName() {
						// A container uses the string form of its alias QName for both name and
						// path.
						return ((IContainer) adaptableObject).getAlias().toString();
					}

					@Override
					public String getId() {
						return ((IContainer) adaptableObject).getId();
					}

					@Override
					public boolean hasChildrenToRefresh() {
						return false;
					}

					@Override
					public boolean isRootAndChild() {
						return false;
					}

					@Override
					public String getPath() {
						return ((IContainer) adaptableObject).getAlias().toString();
					}

					@Override
					public boolean isToleratedError() {
						return false;
					}

					@Override
					public String getCode() {
						return null;
					}

				};
			}
		} else if (adapterType.equals(CodeCapability.class)) {
			// Built for any object, but returned at the end of this branch only when
			// getEStructuralFeature finds a feature; its two fields cache helpers per capability
			// instance.
			CodeCapability result = new CodeCapability() {
				
				private FunctionSupport functionSupport;
				private MdVariableResolver mdVarResolver;

				@Override
				public CodingStyleInfo getCodingStyleInfo() {
					// Query objects get the ensemblist style, and every other object gets the SQL
					// style.
					if (adaptableObject instanceof Query)
						return CodeCapability.MAPPING_ENSEMBLIST;
					return CodeCapability.MAPPING_SQL;
				 
				}

				@Override
				public EStructuralFeature getEStructuralFeature() {
					// Types are tested in this order and the first match decides which feature
					// holds the editable code.
					if (adaptableObject instanceof Clause)
						return MapPackage.eINSTANCE.getClause_Expression();
					else if (adaptableObject instanceof Expression) {
						return MapPackage.eINSTANCE.getExpression_Expression();
  
					} else if (adaptableObject instanceof Field) {
						return MapPackage.eINSTANCE.getField_Expression();

					} else if (adaptableObject instanceof QueryField) {
						return MapPackage.eINSTANCE.getQueryField_Expression();

					} else if (adaptableObject instanceof Parameter) {
						return MapPackage.eINSTANCE.getParameter_Value();
					} else if (adaptableObject instanceof IContainer) {
						// Containers qualify only when they already have a set descriptor and are
						// a Datastore or a Query; otherwise null is returned and no CodeCapability
						// is produced.
						if (!((IContainer)adaptableObject).getSetDescriptor().isEmpty()) {
							if (adaptableObject instanceof Datastore)
								return MapPackage.eINSTANCE.getDatastore_SubExpression();
							else if (adaptableObject instanceof Query)
								return MapPackage.eINSTANCE.getQuery_SubExpression();
						}
					} else if (adaptableObject instanceof ComputedField) {
						return MapPackage.eINSTANCE.getComputedField_Formula();
					} else if (adaptableObject instanceof ItemProperty) {
						IPropertyDescriptor desc = ((ItemProperty) adaptableObject).getDescriptor();
  
						// Item properties qualify only when their descriptor exists and declares
						// the String type.
						if ((desc != null) && (desc.getType() == IPropertyDescriptor.Type.String)) {
							return MapPackage.eINSTANCE.getItemProperty_Value();
  
						}
  
					} 
					return null;
				}
				
				@Override
				public boolean isEditable() {
					return true;
				}

				@Override
				@SuppressWarnings("unchecked")
				public Object getAdapter(Class adapter) {

					// For a Query, the Collection adapter lists its set descriptor labels in
					// brackets, so label A gives "[A]", the same form written as a sub-expression
					// in the settable command below; other objects go to the platform adapter
					// manager.
					if (adapter == Collection.class) {
                		if (adaptableObject instanceof Query ) {
                    		List<String> l = new ArrayList<String>();
                   
                    		for (SetDescriptor d : ((Query)adaptableObject).getSetDescriptor()) {
                    			l.add(("[" + d.getLabel().toString() + "]"));
                    		}
                    		return l;
                		}
                		
                	  	
                	} else 

                	if (adapter == FunctionSupport.class) {
                		// The function list is computed on the first request and reused by later
                		// calls on the same capability.
                		if (functionSupport == null) {
                			IMetaData md = null;
                			// The metadata owner is the first involved container for a clause, the
                			// nearest ancestor implementing IMetaData (the object itself included)
                			// for an expression, and the object itself for a field.
                			if (adaptableObject instanceof Clause) {
                				List<IContainer> l = ((Clause)adaptableObject).getInvolvedContainers();
                				if (!l.isEmpty())
                					md = (IMetaData) l.get(0);
                			} else if (adaptableObject instanceof Expression) {
                				EObject o = (EObject)adaptableObject;
                				while ((md==null) && (o!= null)) {
                					if (o instanceof IMetaData)
                						md = (IMetaData)o;
                					else
                						o = o.eContainer();
                				}
                			} else if (adaptableObject instanceof Field) {
                				md = (IMetaData)adaptableObject;
                			}
                			if (md != null) {
                				EObject ref = md.getRef();
                				// Only an MdNode reference yields functions; otherwise
                				// functionSupport stays null and null is returned.
                				if (ref instanceof MdNode) {
                					List<String> l = new ArrayList<String>();
                					
                					try {
										// Entries of the evaluated set that are not strings are
										// skipped.
										Collection<?> keys = (Collection<?>)((MdNode)ref).evaluateXpathExpressionMdSet("INTERNAL_RDBMS_FUNCTION_LIST");
										
										for (Object obj : keys) {
											if ((obj instanceof String)) {
												l.add((String)obj);
											}
										}
										
										// Sorted in natural String order, a step that is skipped
										// when evaluation throws first.
										Collections.sort(l);
						                functionSupport = new StringListSupport(l);
									} catch (Exception e) {
										// the functions found so far are still offered
									} finally {
										// The finally block ensures a support object exists even
										// after an exception.
										if (functionSupport == null)
							                functionSupport = new StringListSupport(l);
									}

                				}
                			}
                		}
                		return functionSupport;
                	} else if (adapter == MdVariableResolver.class) {
                		// A new resolver is created on every request and replaces the one held in
                		// the field.
                		mdVarResolver = new MdVariableResolver() {
                			
                			@Override
                			public boolean canResolve(String varName) {
                				// An "env:" name is resolvable when string substitution succeeds
                				// and gives non-empty text, so "env:HOME" is checked by
                				// substituting "${HOME}".
                				if (varName.startsWith("env:")) {
                					String vName = varName.substring(4);
                					try {
                						String res = VariablesPlugin.getDefault()
    											.getStringVariableManager()
    											.performStringSubstitution("${" + vName.replace("env:", "") + "}");
                						if (res == null || res.isEmpty())
                							return false;
                						else
                							return true;
                					} catch (Exception ex) {
                						return false;
                					}           				
                				} else {
                					// first try to resolve MD LINK
                					Variable v = getResolvingMdLink(varName);                					
                					if (v != null)
                						return true;
                					else
                						return false;
                				}        				
                			}

                			// Walks up the eContainer chain to the enclosing Map and matches the
                			// variable alias text exactly; only objects whose EClass belongs to
                			// this map package are searched.
                			private Variable getResolvingMdLink(String varName) {
                				EObject cur = null;
                				if (adaptableObject instanceof EObject && MapPackage.eINSTANCE == ((EObject)adaptableObject).eClass().getEPackage()) {
	                				cur = (EObject)adaptableObject;
	                				while ((cur != null) && !(cur instanceof Map)) {
	                					cur = cur.eContainer();
	                				}
	                				if (cur instanceof Map) {
	                					for (Variable v : ((Map)cur).getVariable()) {
	                						if (v.getAlias().toString().equals(varName))
	                							return v;
	                					}
	                				}
                				}
                				return null;
                			}

							@Override
							public Mode getMode(String varName) {
								// The mode depends only on the "env:" prefix, whether or not
								// canResolve accepts the name.
								if (varName.startsWith("env:")) {
									return MdVariableResolver.Mode.ENVRIONEMENT;
								} else {
									return MdVariableResolver.Mode.MD_LINK;
								}
							}

    						@Override
    						public EObject getResolvedTarget(String varName) {
    							Variable var = getResolvingMdLink(varName);
    							// basicGetRef returns the reference without resolving an EMF
    							// proxy.
    							return var.basicGetRef();
    						}


                		};
                		
            			return mdVarResolver;
                	}
                	
					// Any other adapter request is delegated to the platform adapter manager.
					return Platform.getAdapterManager().getAdapter(adaptableObject, adapter);

				}


			};
			if (result.getEStructuralFeature() != null)
				return result;
			
		} else if (adapterType.equals(ImpactCapability.class)){
			// For metadata objects the impact reference is their metadata ref; for templates it is
			// their process.
			if (adaptableObject instanceof IMetaData) {
				return new ImpactCapability() {
					
					@Override
					public EObject getRef() {
						return ((IMetaData)adaptableObject).getRef();
					}

				};
			} else if (adaptableObject instanceof Template) {
				return new ImpactCapability() {
					
					@Override
					public EObject getRef() {
						return ((Template)adaptableObject).getProcess();
					}

				};
			}
		} else if (adapterType.equals(ISettableValueCommand.class)) {
			if (adaptableObject instanceof ILogicalField) {
				// Serde output fields, held by an ISerde through the Outliner or Inliner
				// output-field feature, get no command, so null is returned.
				if ((((EObject)adaptableObject).eContainer() instanceof ISerde)
						&& ((((ILogicalField)adaptableObject).eContainingFeature() == MapPackage.eINSTANCE.getOutliner_OutputField())
						 || (((ILogicalField)adaptableObject).eContainingFeature() == MapPackage.eINSTANCE.getInliner_OutputField()))) {
					// no settable command for serde output fields
				} else {	
					// The expression starts empty; its text is set later through
					// setFeatureNewValue on the returned command.
					Expression expr = MapFactory.eINSTANCE.createExpression();
					ILogicalField f = (ILogicalField)adaptableObject;
					FieldSetExpressionCommand cc = new FieldSetExpressionCommand(f, expr);
					
					TransactionalEditingDomain editingDomain = TransactionUtil.getEditingDomain(f);
		
					// The command is returned only when the field has no expression and its
					// container has no set descriptor; in every other case this branch ends in
					// null.
					if ((f.getExpression().isEmpty())
							&& (((IContainer)f.eContainer()).getSetDescriptor().isEmpty())) {
         
						SetDescriptor desc = MapFactory.eINSTANCE.createSetDescriptor();
						// The default descriptor is labelled A, and the container's sub-expression
						// "[A]" refers to it in the bracketed form.
						desc.setLabel(new QName("A"));
		
						// A Field is taken to live in a Datastore and any other logical field in a
						// Query, which selects the features used.
						cc.append(new AddCommand(editingDomain, f.eContainer(), (f instanceof Field) ? MapPackage.eINSTANCE.getDatastore_SetDescriptor() : MapPackage.eINSTANCE.getQuery_SetDescriptor(), desc));
						cc.append(new SetCommand(editingDomain, f.eContainer(), (f instanceof Field) ? MapPackage.eINSTANCE.getDatastore_SubExpression() : MapPackage.eINSTANCE.getQuery_SubExpression(), "[A]"));
		
						expr.setSetDescriptorRef(desc);
		
						// The edited field gets the new expression, every other field without an
						// expression gets an empty expression tied to the same descriptor, and
						// fields that already have expressions are left unchanged.
						for (ILogicalField lf : ((IContainer) f.eContainer()).getLogicalField()) {
							if (lf == f) {
								cc.append(new AddCommand(editingDomain,f, (f instanceof Field) ? MapPackage.eINSTANCE.getField_Expression() : MapPackage.eINSTANCE.getQueryField_Expression(), expr));
							} else {
								if (lf.getExpression().isEmpty()) {
									Expression e = MapFactory.eINSTANCE.createExpression();
									e.setSetDescriptorRef(desc);
		
									cc.append(new AddCommand(editingDomain, lf, (lf instanceof Field) ? MapPackage.eINSTANCE.getField_Expression() : MapPackage.eINSTANCE.getQueryField_Expression(), e));
								}
							}
						} 
						return cc;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		// Only MonitorCapability is declared as a provided adapter type.
		return new Class<?>[]{MonitorCapability.class};
	}

	/**
	 * Compound command that carries the structural commands built in getAdapter, plus the value
	 * assignment appended by setFeatureNewValue, and runs optional callbacks after its own undo,
	 * redo and execute.
	 */
	private static class FieldSetExpressionCommand extends CompoundCommand implements ISettableValueCommand {
        
        
        private ILogicalField field;
    	private Expression expression;
        private Runnable undo;
        private Runnable redo; 

        public FieldSetExpressionCommand(ILogicalField field, Expression expr) {
            this.field = field;
            this.expression = expr;
        }

        @Override
        public void dispose() {
                // References are cleared before the compound's own disposal.
                field = null;
                expression = null;
                undo = null;
                redo = null;

                super.dispose();
        }

        @Override
        public void setFeatureNewValue(Object newValue) {
            // Appended after the structural adds, so when the compound runs in order, the
            // expression text is set once the expression has been added to the model.
            append(new SetCommand(TransactionUtil.getEditingDomain(field), expression, getReplacementFeature(), newValue));
        }

        @Override
        public void undo() {
            super.undo();
            // The undo callback runs after the child commands have been undone.
            if (undo != null) undo.run();
        }

        @Override
        public void redo() {
            super.redo();
            if (redo != null) redo.run();
        }

        @Override
        public void execute() {
            super.execute();
            // The redo callback also runs on first execution, so one callback covers both execute
            // and redo.
            if (redo != null) redo.run();
        }

        /**
         * Indicates the feature representing the value. The value given to <code>setFeatureNewValue</code> is set to this feature
         */
        public EStructuralFeature getReplacementFeature() {
            // This feature matches the one assigned in setFeatureNewValue.
            return MapPackage.eINSTANCE.getExpression_Expression();
        }

        /**
         * Indicates the object on which the feature needs to be set.
         */
        public EObject getReplacementFeatureTarget() {
            return expression;
        }

        /**
         * Return actual object edited by this command.
         */
        public EObject getInitialTarget() {
            return field;
        }

        /**
         * Optional. Will be called while performing 'undo' on the current command
         */
        public void setUndo(Runnable runnable) {
            this.undo = runnable;
        }

        /**
         * Optional. Will be called while performing 'execute' or 'redo' on the current command
         */
        public void setRedo(Runnable runnable) {
            this.redo = runnable;
        }
}

}
