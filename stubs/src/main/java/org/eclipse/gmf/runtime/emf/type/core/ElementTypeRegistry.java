// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry (called members only).
package org.eclipse.gmf.runtime.emf.type.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.IEditHelperAdvice;

/**
 * The element types declared in the extension point
 * org.eclipse.gmf.runtime.emf.type.core.elementTypes (metamodel types with their edit helper,
 * specialization types with their advice, a semanticHint param), plus those registered here.
 */
public final class ElementTypeRegistry {

	public static final String EXTENSION_POINT = "org.eclipse.gmf.runtime.emf.type.core.elementTypes"; //$NON-NLS-1$

	private static final ElementTypeRegistry INSTANCE = new ElementTypeRegistry();

	private final Map<String, IElementType> types = new LinkedHashMap<String, IElementType>();
	private boolean loaded;

	private ElementTypeRegistry() {
	}

	public static ElementTypeRegistry getInstance() {
		return INSTANCE;
	}

	public synchronized IElementType getType(String id) {
		load();
		return types.get(id);
	}

	public synchronized boolean register(IElementType type) {
		load();
		if (types.containsKey(type.getId())) {
			return false;
		}
		types.put(type.getId(), type);
		return true;
	}

	/** The type of an object: itself for a type, else the metamodel type of its EClass (nearest supertype). */
	public synchronized IElementType getElementType(Object object) {
		load();
		if (object instanceof IElementType) {
			return (IElementType) object;
		}
		EClass eClass = object instanceof EClass ? (EClass) object : object instanceof EObject ? ((EObject) object).eClass() : null;
		if (eClass == null) {
			return null;
		}
		IElementType best = null;
		for (IElementType type : types.values()) {
			if (!(type instanceof IMetamodelType)) {
				continue;
			}
			EClass typeClass = type.getEClass();
			if (typeClass == eClass) {
				return type;
			}
			if (typeClass != null && typeClass.isSuperTypeOf(eClass)
					&& (best == null || best.getEClass().isSuperTypeOf(typeClass))) {
				best = type;
			}
		}
		return best;
	}

	/** The advice of a type and of the types it specializes, most general first. */
	public IEditHelperAdvice[] getEditHelperAdvice(Object context) {
		List<IEditHelperAdvice> advice = new ArrayList<IEditHelperAdvice>();
		collectAdvice(getElementType(context), advice);
		return advice.toArray(new IEditHelperAdvice[advice.size()]);
	}

	private void collectAdvice(IElementType type, List<IEditHelperAdvice> advice) {
		if (type instanceof ISpecializationType) {
			for (IElementType base : ((ISpecializationType) type).getSpecializedTypes()) {
				collectAdvice(base, advice);
			}
			if (((ISpecializationType) type).getEditHelperAdvice() != null) {
				advice.add(((ISpecializationType) type).getEditHelperAdvice());
			}
		}
	}

	private void load() {
		if (loaded) {
			return;
		}
		loaded = true;
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			return;
		}
		List<IConfigurationElement> pending = new ArrayList<IConfigurationElement>();
		// Only metamodelType and specializationType elements are read here. The adviceBinding and
		// clientContext declarations that GMF also takes from this extension point are skipped, so
		// no client context limits which types apply.
		for (IConfigurationElement top : registry.getConfigurationElementsFor(EXTENSION_POINT)) {
			if ("specializationType".equals(top.getName())) { //$NON-NLS-1$
				pending.add(top);
				continue;
			}
			EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(top.getAttribute("nsURI")); //$NON-NLS-1$
			for (IConfigurationElement element : top.getChildren("metamodelType")) { //$NON-NLS-1$
				EClassifier eClass = ePackage == null ? null : ePackage.getEClassifier(element.getAttribute("eclass")); //$NON-NLS-1$
				types.put(element.getAttribute("id"), new MetamodelType(element.getAttribute("id"), //$NON-NLS-1$ //$NON-NLS-2$
						element.getAttribute("name"), (EClass) eClass, hint(element), //$NON-NLS-1$
						(IEditHelper) create(element, "edithelper"))); //$NON-NLS-1$
			}
			for (IConfigurationElement element : top.getChildren("specializationType")) { //$NON-NLS-1$
				pending.add(element);
			}
		}
		// a specialization may specialize another one: passes until none is left or none progresses
		boolean progress = true;
		while (!pending.isEmpty() && progress) {
			progress = false;
			for (IConfigurationElement element : new ArrayList<IConfigurationElement>(pending)) {
				List<IElementType> bases = new ArrayList<IElementType>();
				boolean ready = true;
				for (IConfigurationElement s : element.getChildren("specializes")) { //$NON-NLS-1$
					IElementType base = types.get(s.getAttribute("id")); //$NON-NLS-1$
					if (base == null) {
						ready = false;
					} else {
						bases.add(base);
					}
				}
				if (!ready) {
					continue;
				}
				pending.remove(element);
				progress = true;
				types.put(element.getAttribute("id"), new SpecializationType(element.getAttribute("id"), //$NON-NLS-1$ //$NON-NLS-2$
						element.getAttribute("name"), hint(element), //$NON-NLS-1$
						bases.toArray(new IElementType[bases.size()]),
						(IEditHelperAdvice) create(element, "edithelperadvice"))); //$NON-NLS-1$
			}
		}
	}

	private static String hint(IConfigurationElement element) {
		for (IConfigurationElement param : element.getChildren("param")) { //$NON-NLS-1$
			if ("semanticHint".equals(param.getAttribute("name"))) { //$NON-NLS-1$ //$NON-NLS-2$
				return param.getAttribute("value"); //$NON-NLS-1$
			}
		}
		return null;
	}

	private static Object create(IConfigurationElement element, String attribute) {
		if (element.getAttribute(attribute) == null) {
			return null;
		}
		try {
			return element.createExecutableExtension(attribute);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
