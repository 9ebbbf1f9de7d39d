/*
 * Parameter-reference section for a Template container that fills the hooks of its abstract base
 * with Map-model types. It creates Parameter objects and names the Template parameter, Template
 * process and Parameter value features. initProviders installs a label provider and a content
 * provider, and the content provider feeds its list from getElements. getElements lists candidate
 * templates through ConfUtil, using the template criteria of the container's map reference.
 */
package com.zenriza.gmf.map.diagram.properties;

import com.zenriza.gmf.proc.diagram.non_rcp.custom.properties.AbstractActionParametersRefPropertySection;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Parameter;
import com.zenriza.map.Template;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.ui.conf.custom.tool.ConfUtil;
import com.zenriza.ui.custom.out.Activator;

import java.util.HashMap;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public class TemplatePropertySection extends AbstractActionParametersRefPropertySection {

	public void initProviders() {

		// Each entry is labelled "Template " plus the decoded last segment of its URI, so a
		// segment "a%20b" is shown as "Template a b".
		aflp = new AdapterFactoryLabelProvider(adapterFactory) {
			public String getText(Object object) { 
				String label = "";
				EObject proc = (EObject) object;
				URI u = EcoreUtil.getURI(proc);
				label = URI.decode(u.lastSegment());
				return "Template " + label;
			}
		};

		scp = new IStructuredContentProvider() {
			@Override
			public Object[] getElements(Object inputElement) {
				return TemplatePropertySection.this.getElements();
			}
		};

	}


	/**
	 * The icon image is created once, when the class loads, and is shared by all instances of the
	 * section.
	 */
	public static Image addIcon = Activator
			.imageDescriptorFromPlugin("org.eclipse.ui", "/icons/full/obj16/add_obj.png").createImage();
	private Button selectPreconf;

	@Override
	public EObject createNewParameter(String name, String value, Object parameterDataType) {
		Parameter parameter = MapFactory.eINSTANCE.createParameter();
		parameter.setName(name);
		parameter.setValue(value);
		return parameter;
	}

	@Override
	public EStructuralFeature getContainerFeature() {
		return MapPackage.eINSTANCE.getTemplate_Parameter();
	}

	@Override
	public EObject getOverrideParameter(String name) {
		// The cast relies on the container being a Template, as testContainer requires. The
		// parameter is looked up by name on that template.
		return ((Template) container).getParameter(name);
	}

	@Override
	public String getParameterValue(EObject object) {
		return ((Parameter) object).getValue();
	}

	@Override
	public EStructuralFeature getValueFeature() {
		return MapPackage.eINSTANCE.getParameter_Value();
	}

	@Override
	public boolean testContainer(EObject object) {
		return object instanceof Template;
	}

	@Override
	public EStructuralFeature getTargetFeature() {
		return MapPackage.eINSTANCE.getTemplate_Process();
	}

	public Object[] getElements() {
		if (container instanceof Template) {
			Template instance = (Template)container;
			// The cast requires the template's map reference to be an RTemplate, whose template
			// criteria select the candidates. A container that is not a Template yields null
			// instead of an empty array.
			List<EObject> list = ConfUtil.getTemplate(((RTemplate) instance.getMapReference()).getTemplateCriteria(), instance);
			return list.toArray();
		}
		return null;
	}

	/**
	 * This override adds no tooltips for parameter labels.
	 */
	protected void createParametersTooltips(HashMap<com.zenriza.gmf.proc.Parameter, Control> param2Label) {
	}
}
