/*
 * A workbench test that writes process files and a conditions file into a project, then loads a
 * mapping. It checks the process given to the mapping's one integration template while loading. It
 * also checks the ordered list that the template provider service answers for that template's
 * criteria. For type=I-TP the test expects the nested 'not a load' case's process first, then its
 * parent's.
 */
package com.torrimex.tpc.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.services.ITemplateProvider;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.Map;
import com.zenriza.map.MapPlatformSupport;
import com.zenriza.map.MapTestSupport;
import com.zenriza.map.Template;
import com.zenriza.product.PlatformTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Loading a mapping gives each new template instance the first process template that the template
 * conditions (.tpc) of the project answer for its criteria.
 */
@RunWith(PlatformTestRunner.class)
public class TemplateProviderIT {

	/**
	 * Traced for type=I-TP: integration holds, and 'not a load' holds because type is not L-TP.
	 * The load case fails because type is neither L-TP nor different from I-TP.
	 */
	static final String CONDITIONS = """
			<?xml version="1.0" encoding="UTF-8"?>
			<tpc:conf xmlns:tpc="http://www.torrimex.com/tpc" id="c1">
			  <case name="integration">
			    <propertyState name="type" value="I-TP"/>
			    <template ref="../generic.proc#GENERIC"/>
			    <case name="not a load">
			      <not><propertyState name="type" value="L-TP"/></not>
			      <template ref="../specific.proc#SPECIFIC"/>
			    </case>
			    <case name="by xpath">
			      <xpathEvaluation name="x" xpathExpression="true()"/>
			      <template ref="../xpath.proc#XPATH"/>
			    </case>
			  </case>
			  <case name="load">
			    <or><propertyState name="type" value="L-TP"/><propertyState name="type" mode="notEquals" value="I-TP"/></or>
			    <template ref="../load.proc#LOAD"/>
			  </case>
			</tpc:conf>
			""";

	/**
	 * Both the id and the name are set to the given string, so the name read back from a loaded
	 * process shows which file answered.
	 */
	static String process(String id) {
		return """
				<?xml version="1.0" encoding="UTF-8"?>
				<proc:process xmlns:proc="http://www.example.org/proc" id="%s" name="%s">
				  <templateType>I-TP.RDBMS.INTEGRATING</templateType>
				</proc:process>
				""".formatted(id, id);
	}

	@Test
	public void aNewTemplateInstanceGetsTheProcessOfTheDeepestCaseThatHolds() throws Exception {
		MapPlatformSupport.removeTemplateProvider();
		IProject p = MapPlatformSupport.project("tpc");
		MapPlatformSupport.write(p, "generic.proc", process("GENERIC"));
		MapPlatformSupport.write(p, "specific.proc", process("SPECIFIC"));
		// The conditions file sits one folder down, which is why its template refs start with ../
		// to reach the .proc files at the project root.
		p.getFolder("conditions").create(true, true, null);
		MapPlatformSupport.write(p, "conditions/templates.tpc", CONDITIONS);

		Map map = MapPlatformSupport.load(MapPlatformSupport.write(p, "m.map", MapTestSupport.MAP));
		List<Template> integrations = map.getTemplate().stream().filter(t -> t.getName().startsWith("I")).collect(Collectors.toList());
		assertEquals(1, integrations.size());
		Template integration = integrations.get(0);
		String criteria = integration.getMapReference().getTemplateCriteria();
		// The criteria string doubles as the failure message, so a mismatch shows the actual
		// value.
		assertTrue(criteria, criteria.startsWith("type=I-TP;"));
		assertEquals("SPECIFIC", ((ActionProcess) integration.getProcess()).getName());

		// The expected order puts the nested case's process before its parent's, and the mapping
		// load kept the first one.
		List<EObject> answered = E4InjectorHelper.getService(ITemplateProvider.class).getTemplate(criteria, integration);
		assertEquals("SPECIFIC,GENERIC", answered.stream().map(o -> ((ActionProcess) o).getName()).collect(Collectors.joining(",")));
	}
}
