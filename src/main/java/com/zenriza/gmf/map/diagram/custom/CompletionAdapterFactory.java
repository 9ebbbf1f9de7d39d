/*
 * Builds an SQL completion dictionary for a map expression, join clause or computed field.
 * getAdapter accepts only those three model types and hands them to adaptToSQLDictionary, which
 * walks up the containment tree to the enclosing Map. It then keeps the containers whose fields
 * the edited object may reference and wraps each of them, plus every map variable, in a
 * MappingNode. A MappingNode holds its model object weakly, caches its icon, and loads its child
 * fields only on the first getChildren call.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.map.edit.provider.custom.MapIconAPI;
import com.zenriza.map.Clause;
import com.zenriza.map.ComputedField;
import com.zenriza.map.Expression;
import com.zenriza.map.IContainer;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.Map;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.MapPackage;
import com.zenriza.map.QueryField;
import com.zenriza.map.Variable;
import com.zenriza.map.diagram.providers.MapElementTypes;
import com.zenriza.map.ref.RContainer;
import com.zenriza.map.ref.RLoadSet;
import com.zenriza.map.ref.RLogicalField;
import com.zenriza.ui.custom.out.services.IDropValidationService;
import com.zenriza.ui.sql.ISQLDictionary;
import com.zenriza.ui.sql.SQLDictionary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class CompletionAdapterFactory implements IAdapterFactory {

  
  @Override
  public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
    // Any other adapter type or source object yields null.
    if (adapterType == ISQLDictionary.class &&
      (adaptableObject instanceof Expression || 
      adaptableObject instanceof Clause || 
      adaptableObject instanceof ComputedField)) {
      return adaptToSQLDictionary((EObject) adaptableObject);
    }
    return null;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Class[] getAdapterList() {
    return new Class[] { ISQLDictionary.class };
  }    

  /**
   * Returns null when the object has no Map ancestor, so a detached element gets no dictionary.
   */
  private ISQLDictionary adaptToSQLDictionary(EObject adaptableObject) {

    Map map = null;
    //Find map
    if (adaptableObject instanceof EObject) {
      EObject cur = (EObject) adaptableObject;
      // Climb eContainer links until a Map is reached; cur ends as null when no ancestor is a Map.
      while (cur != null && ! (cur instanceof Map))
        cur = cur.eContainer();

      if (cur instanceof Map) {
        map = (Map) cur;
      }
    }

    if (map == null) return null;

    List<IContainer> availables = new ArrayList<>();

    // A computed field sees only the containers of the load set that owns its own container. If
    // that load set is null, the list stays empty and only variables are offered.
    if (map != null && adaptableObject instanceof ComputedField) {
      // computed field are only available inside their own container
      IContainer c = (IContainer) ((ComputedField)adaptableObject).eContainer();
      RLoadSet ls = ((RContainer) ((IReferencable<?>) c).getMapReference()).getLoadSet();
      if (ls != null) availables.addAll(ls.getContainer());
    } else if (map != null) {
      
      // Pick out containers that make sense from the map
      for (IContainer c : map.getContainer()) {

        // The drop validation service decides whether the container's first logical field could be
        // mapped or joined onto the edited object. It is looked up again for each container.
        IDropValidationService dropService = (IDropValidationService) PlatformUI.getWorkbench().getService(IDropValidationService.class);

        // Containers without logical fields have nothing to validate against, so they are skipped.
        if (c.getLogicalField().size() <= 0) continue;
       
        IDropValidationService.DropResult res = dropService.validate((EObject) c.getLogicalField().get(0),adaptableObject,false);

        // MAP_ALLOWED admits a container for expressions only, JOIN_ALLOWED for clauses only, and
        // MAP_JOIN_ALLOWED for both; any other result drops it. For example, a container whose
        // first field returns JOIN_ALLOWED appears when completing a Clause but not an Expression.
        switch (res) {
        case MAP_ALLOWED:
          if (adaptableObject instanceof Expression)
            availables.add(c);
          continue;

        case JOIN_ALLOWED:
          if (adaptableObject instanceof Clause)
            availables.add(c);
          continue;

        case MAP_JOIN_ALLOWED:
          if (adaptableObject instanceof Expression || adaptableObject instanceof Clause) {
            availables.add(c);
          }
          continue;
        default:
          continue;

        }

      }
    }

    // Each available container yields a node over its logical fields. It yields a second node over
    // its computed fields when it has a computed alias. Map variables are added after all
    // containers.
    SQLDictionary dictionary = new SQLDictionary();

    for (IContainer source : availables) {
      dictionary.addItem(new MappingNode(source, false));

      if (source.getComputedAlias() != null)
        dictionary.addItem(new MappingNode(source, true));
    }

    for (Variable var : map.getVariable()) {
      dictionary.addItem(new MappingNode(var));
    }
    
    return dictionary;
  }

  /**
   * Tree item wrapping a container, a field or a variable. The model is held through a
   * WeakReference, so getData, getLabel and getImage return null once the model object has been
   * collected.
   */
  class MappingNode implements ISQLDictionary.Item {

    private WeakReference<MapModelItem> modelRef;
    private Image image = null;
    /**
     * When true, the node lists the container's computed fields instead of its logical fields.
     */
    private boolean isComputedContainer;
    /**
     * Set after the first loadChildren so that the child list is filled only once.
     */
    private boolean _childrenLoaded = false;
    private List<ISQLDictionary.Item> _children = new ArrayList<>();

    public MappingNode(IContainer container,boolean isComputedContainer) {
      this.modelRef = new WeakReference<MapModelItem>(container);
      this.isComputedContainer = isComputedContainer;
    }

    public MappingNode(ILogicalField field) {
      this.modelRef = new WeakReference<MapModelItem>((MapModelItem) field);
    }

    public MappingNode(Variable variable) {
      this.modelRef = new WeakReference<MapModelItem>(variable);
    }

    @Override
    public Image getImage() {
      // The image is resolved once and cached; a null result is looked up again on the next call.
      if (image == null) {
        MapModelItem modelItem = modelRef.get();

        if (modelItem instanceof IMetaData) {
          // Query fields share one type icon taken from the element types, while other metadata
          // items take the icon of the element they refer to.
          if (modelItem instanceof QueryField)
            image = MapElementTypes.getImage(MapPackage.eINSTANCE.getQueryField());
          else
            image = MapEditUtil.getImage(((IMetaData)modelItem).getRef());
        } else if (modelItem instanceof Variable) {
          image = MapIconAPI.getImage("full/obj16/Variables16x16.png");

        } else if (modelItem instanceof ComputedField) {
          image = MapIconAPI.getImage("full/obj16/rdbms.computedField5.png");
        }
      }

      return image;
    }


    /**
     * Nodes that are not containers end up with an empty child list. The flag is set even when the
     * model has been collected, so the list then stays empty for good.
     */
    private void loadChildren() {
      if (!_childrenLoaded) {
  
        MapModelItem modelItem = modelRef.get();
  
        if (modelItem instanceof IContainer) {

          if (isComputedContainer) {
            for (ComputedField f : ((IContainer) modelItem).getComputedField()) {
              MappingNode n = null;

              _children.add(n = new MappingNode(f));
            }
          } else {


            for (ILogicalField f : ((IContainer) modelItem).getLogicalField()) {
              MappingNode n = null;

              _children.add(n = new MappingNode(f));
            }
          }
        }
  
        _childrenLoaded = true;
      }
    }

    @Override
    public String getLabel() {

      Object data = getData();
      if (data instanceof IContainer) {
        return ((IContainer)data).getAlias().toString();

      } else if (data instanceof ILogicalField) {

        // Unresolved proxy fields get no label and fall through to null.
        if (!((IReferencable<?>)data).eIsProxy())
          return ((RLogicalField)((IReferencable<?>)data).getMapReference()).getFullName();

      } else if (data instanceof Variable) {
        // Variables are shown wrapped in %{ and }%; an alias ABC gives %{ABC}%.
        return "%{" + ((Variable)data).getAlias().toString() + "}%";

      }
      return null;
    }

    @Override
    public List<ISQLDictionary.Item> getChildren() {
      if (! _childrenLoaded) {
        loadChildren();
      }

      return _children;
    }

    @Override
    public Object getData() {

      return modelRef.get();
    }
  }
}
