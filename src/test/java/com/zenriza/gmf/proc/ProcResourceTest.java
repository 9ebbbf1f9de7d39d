/*
 * Loads a sample process file through the "proc" resource factory into a transactional editing
 * domain and checks what the load does: parameters completed from action definitions held by the
 * registry, value labels read from a parameter's meta information, and the data kept across save
 * and reload. Class-level setup runs once and must finish before any test: it registers the
 * package and factory, the registry service, a stub checksum certifier and one SQL action
 * definition. Other tests check checksum certification on save, parent parameter lookup, metadata
 * link errors, and capabilities read from a process's meta information.
 */
package com.zenriza.gmf.proc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.drarara.xdi.designer.core.capabilities.CreatePropertiesCapability;
import com.drarara.xdi.designer.core.capabilities.IMapModelExtension;
import com.drarara.xdi.designer.core.internal.registry.RegistryService;
import com.drarara.xdi.designer.core.services.IRegistryService;
import com.drarara.xdi.designer.core.services.registry.ProcessToolDescriptor;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.zenriza.engine.shared.certification.IDeliveryChecksumCertifier;
import com.zenriza.gmf.proc.custom.ActionDefinitionHelper;
import com.zenriza.gmf.proc.impl.custom.CustomActionCode;
import com.zenriza.gmf.proc.impl.custom.CustomProcFactoryImpl;
import com.zenriza.gmf.proc.util.custom.StbProcResourceFactoryImpl;
import com.zenriza.gmf.proc.util.custom.StbProcResourceImpl;
import com.zenriza.test.EmfRegistration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Process files (.proc): load in an editing domain, completion from the action definitions of the
 * registry, parameter value labels, save and load again, the capabilities of a process's meta
 * information.
 */
public class ProcResourceTest {

	private static final String SQL = "com.example.SqlActionCodeI";
	private static final String SCRIPT = "com.zenriza.engine.actionCodes.ScriptingActionCodeI";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void register() throws Exception {
		EmfRegistration.register(ProcPackage.eNS_URI, () -> ProcPackage.eINSTANCE, CustomProcFactoryImpl::new);
		EmfRegistration.parser("proc", new StbProcResourceFactoryImpl());
		// The registry service is registered only when none is present, so one already set up by
		// an earlier test class is kept and receives the definition below.
		if (E4InjectorHelper.getService(IRegistryService.class) == null) {
			E4InjectorHelper.registerStandaloneService(IRegistryService.class, new RegistryService());
		}
		// The stub certifier returns "sum:" plus the length of the code it is given, so the
		// certified checksum can be predicted from the code alone.
		E4InjectorHelper.registerStandaloneService(IDeliveryChecksumCertifier.class, (code, certify) -> "sum:" + code.length());
		// the catalogue listens to the registry: the tool descriptors an .md file would contribute
		ActionDefinitionHelper.INSTANCE.getClass();
		// Its technology equals the one on actions A1 and A3 of the sample, which is how those
		// actions find this definition.
		ProcessToolDescriptor.ActionDefinition sql = new ProcessToolDescriptor.ActionDefinition("tools.md", "Sql", null, null, SQL, true,
				true, "SQL", "Runs a query", null, false, null, null, "Rdbms", null);
		// CONNECTION and MODE are required and FETCH is optional; the completion test expects only
		// required parameters to be added, with their defaults ("default" for CONNECTION).
		sql.getParameters().add(new ProcessToolDescriptor.ParameterDescriptor("CONNECTION", true, "", "", "", "String", "default", false, false));
		sql.getParameters().add(new ProcessToolDescriptor.ParameterDescriptor("FETCH", false, "", "", "", "Integer", "100", false, false));
		sql.getParameters().add(new ProcessToolDescriptor.ParameterDescriptor("MODE", true, "", "", "", "String", "1", false, false));
		// The contribution hands the registry this single definition for the tool descriptor
		// registry; the catalogue listening to the registry then knows the Sql definition before
		// any process is loaded.
		E4InjectorHelper.getService(IRegistryService.class).getRegistry(ProcessToolDescriptor.class)
				.registerFrom("tools.md", new IRegistryService.IRegistrationContribution() {
					@Override
					public URI getURI() {
						return URI.createURI("tools.md");
					}

					@SuppressWarnings("rawtypes")
					@Override
					public List<Class> getContributedRegistries() {
						return Collections.singletonList(ProcessToolDescriptor.class);
					}

					@SuppressWarnings("rawtypes")
					@Override
					public List<Object> createRegistryItemsFor(Class registryClass) {
						return Collections.singletonList(sql);
					}
				});
	}

	/**
	 * Meta information escaped so it fits inside an XML attribute: values 1 and 2 labelled One and
	 * Two, and the parameter marked not editable.
	 */
	private static final String MODE_VALUES = "&lt;metaInf id=&quot;value&quot; value=&quot;1&quot; label=&quot;One&quot;/&gt;"
			+ "&lt;metaInf id=&quot;value&quot; value=&quot;2&quot; label=&quot;Two&quot;/&gt;"
			+ "&lt;metaInf id=&quot;editable&quot; value=&quot;false&quot;/&gt;";

	/**
	 * One process parameter; action A1 with a KO link to A2, a MODE parameter already set to 2, a
	 * metadata link with no target, and code; script action A2 with an old checksum and two-line
	 * code; and action A3, without parameters, inside a sub-process.
	 */
	private static final String PROC = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<proc:process xmlns:proc=\"http://www.example.org/proc\" id=\"P1\" name=\"Load\">\n"
			+ "  <parameter id=\"q1\" name=\"RUN_MODE\" type=\"String\" value=\"full\"/>\n"
			+ "  <actionCode id=\"A1\" name=\"Select\" technology=\"" + SQL + "\" moduleXPathExpression=\"$MODULE\">\n"
			+ "    <link id=\"L1\" targetId=\"A2\" executionType=\"KO\"/>\n"
			+ "    <parameter id=\"p1\" name=\"MODE\" type=\"String\" value=\"2\" metaInf=\"" + MODE_VALUES + "\"/>\n"
			+ "    <metaDataLink id=\"m1\" name=\"SRC\"/>\n"
			+ "    <code>select 1</code>\n"
			+ "  </actionCode>\n"
			+ "  <actionCode id=\"A2\" name=\"Script\" technology=\"" + SCRIPT + "\">\n"
			+ "    <parameter id=\"c1\" name=\"CERTIFICATION_CHECKSUM\" type=\"String\" value=\"old\"/>\n"
			+ "    <code>a\nb</code>\n"
			+ "  </actionCode>\n"
			+ "  <subProcess id=\"S1\" name=\"Sub\">\n"
			+ "    <actionCode id=\"A3\" name=\"Inner\" technology=\"" + SQL + "\"/>\n"
			+ "  </subProcess>\n"
			+ "</proc:process>\n";

	/**
	 * A new editing domain per call gives every load its own resource set, so a reload cannot
	 * reuse objects already in memory; unknown features are recorded on load.
	 */
	private static ResourceSet domainResourceSet() {
		ResourceSet rs = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain().getResourceSet();
		rs.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		return rs;
	}

	/**
	 * The first content of a loaded resource is expected to be a document root holding the
	 * process.
	 */
	private static ActionProcess process(Resource r) {
		return ((DocumentRoot) r.getContents().get(0)).getProcess();
	}

	@Test
	public void loadCompleteAndSave() throws Exception {
		File f = tmp.newFile("load.proc");
		Files.write(f.toPath(), PROC.getBytes(StandardCharsets.UTF_8));
		Resource r = domainResourceSet().getResource(URI.createFileURI(f.getAbsolutePath()), true);
		assertTrue(r instanceof StbProcResourceImpl);
		assertTrue(r.getErrors().toString(), r.getErrors().isEmpty());

		ActionProcess proc = process(r);
		ActionCode select = proc.getActionCode().get(0);
		assertTrue(select instanceof CustomActionCode);
		// The stored expression $MODULE is expected back wrapped as %x{$MODULE}x%.
		assertEquals("%x{$MODULE}x%", select.getModuleName());
		assertSame(LinkType.KO, select.getLink().get(0).getExecutionType());
		// The link's target is resolved to the action object A2 itself, not kept as its id.
		assertSame(proc.getActionCode().get(1), select.getLink().get(0).getTargetId());

		// the definition comes from the registry; the required parameters were added, the existing
		// one kept its value and the optional one was not added
		assertEquals("Sql", select.getActionDefinition().getName());
		// The parameter already in the file comes first and the completed one is appended after
		// it; A3 below had none, so it gets both in definition order.
		assertEquals(Arrays.asList("MODE", "CONNECTION"), names(select.getParameter()));
		assertEquals("2", select.getParameter("MODE").getValue());
		assertEquals("default", select.getParameter("CONNECTION").getValue());
		assertSame(ParameterType.STRING, select.getParameter("CONNECTION").getType());
		ActionCode inner = proc.getSubProcess().get(0).getActionCode().get(0);
		assertEquals(Arrays.asList("CONNECTION", "MODE"), names(inner.getParameter()));

		// value labels of the parameter, from its meta information
		Parameter mode = select.getParameter("MODE");
		assertEquals(Arrays.asList("One", "Two"), mode.getPossibleValuesLabels());
		assertEquals("Two", mode.getLabelForValue("2"));
		assertEquals("1", mode.getValueForLabel("One"));
		assertFalse(mode.isEditable());
		// The full path joins the process, action and parameter names with slashes.
		assertEquals("Load/Select/MODE", mode.getFullPath());

		Map<String, Object> options = new HashMap<>();
		options.put("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel", Boolean.TRUE);
		File copy = new File(tmp.getRoot(), "copy.proc");
		// Pointing the resource at a new file before saving leaves the loaded file as it was.
		r.setURI(URI.createFileURI(copy.getAbsolutePath()));
		r.save(options);

		// Reading the copy in a fresh domain shows the completed CONNECTION parameter was written
		// out, not only added in memory.
		Resource again = domainResourceSet().getResource(URI.createFileURI(copy.getAbsolutePath()), true);
		ActionCode select2 = process(again).getActionCode().get(0);
		assertEquals(Arrays.asList("MODE", "CONNECTION"), names(select2.getParameter()));
		assertEquals("%x{$MODULE}x%", select2.getModuleName());
		assertEquals("select 1", select2.getCode());
		assertEquals("A1", select2.getId());
	}

	/**
	 * Reduces parameters to their names in list order, so the asserts also check ordering.
	 */
	private static List<String> names(List<Parameter> parameters) {
		return parameters.stream().map(Parameter::getName).collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void certificationUpdatesTheChecksumAndKeepsItsNotifications() throws Exception {
		File f = tmp.newFile("certify.proc");
		Files.write(f.toPath(), PROC.getBytes(StandardCharsets.UTF_8));
		Resource r = domainResourceSet().getResource(URI.createFileURI(f.getAbsolutePath()), true);
		ActionCode script = process(r).getActionCode().get(1);
		Parameter sum = script.getParameter("CERTIFICATION_CHECKSUM");
		// The parameter gets a listener and the action has delivery switched off, so the test can
		// see that certification leaves each object's delivery setting as it found it.
		sum.eAdapters().add(new AdapterImpl());
		script.eSetDeliver(false);

		Map<String, Object> options = new HashMap<>();
		options.put("com.zenriza.gmf.proc.util.ProcResourceImpl.saveOption.noCrossRefModel", Boolean.TRUE);
		options.put(StbProcResourceImpl.SAVE_OPTS_CERTIFY, Boolean.TRUE);
		// A2's code "a\nb" is three characters; the stub's expected result "sum:2" means the
		// certifier received "ab".
		r.save(options);

		// line breaks are not part of the certified code
		assertEquals("sum:2", sum.getValue());
		assertTrue(sum.eDeliver());
		assertFalse(script.eDeliver());
	}

	@Test
	public void parentParametersMetadataLinkErrorsAndRejectedValue() throws Exception {
		File f = tmp.newFile("rules.proc");
		Files.write(f.toPath(), PROC.getBytes(StandardCharsets.UTF_8));
		ActionProcess proc = process(domainResourceSet().getResource(URI.createFileURI(f.getAbsolutePath()), true));
		ActionCode select = proc.getActionCode().get(0);
		Parameter mode = select.getParameter("MODE");

		// a parameter sees the parameters of its action and of the enclosing processes, not itself
		assertEquals(Arrays.asList("CONNECTION", "RUN_MODE"), names(mode.getAllParentParameter()));

		// a metadata link without target reports its error once
		assertTrue(Arrays.equals(new int[] { 33 }, select.getMetaDataLink().get(0).getErrorsCode()));

		// 9 is neither value in the meta information, so the lookup must fail, and its message
		// must quote the value.
		try {
			mode.getLabelForValue("9");
			fail();
		} catch (Exception ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("'9'"));
		}
		assertNotNull(mode.getParameterDefinition());
	}

	@Test
	public void aPropertyDescriptorWithoutTargetIsSkipped() {
		// Created straight from the factory, with no resource, so capabilities are read only from
		// the meta information string.
		ActionProcess proc = new CustomProcFactoryImpl().createActionProcess();
		// Three descriptors: A has a filter with a modifiedObject, B has no filter, and C has a
		// filter with levels but no modifiedObject.
		proc.setMetaInf("<template-feature-support name=\"load\" enable=\"true\"/>"
				+ "<template-mapping-extension name=\"createProperty\">"
				+ "<propertyDescriptor propertyCode=\"A\"><filter modifiedObject=\"field\" filter=\"TRG\"/></propertyDescriptor>"
				+ "<propertyDescriptor propertyCode=\"B\"/>"
				+ "<propertyDescriptor propertyCode=\"C\"><filter levels=\"1\"/></propertyDescriptor>"
				+ "</template-mapping-extension>");

		// the descriptors without a modifiedObject are left out, the rest of the meta information is read
		assertNotNull(proc.getCapability("template-feature-support", "load"));
		List<IMapModelExtension> extensions = ((CreatePropertiesCapability) proc.getCapability("template-mapping-extension",
				"createProperty")).getExtensionDefinition();
		// Only A is kept; B and C are dropped without the feature support entry being lost.
		assertEquals(1, extensions.size());
		assertEquals("A", extensions.get(0).getId());
		// The expected values follow A's filter: modifiedObject "field" gives the field target
		// type, and filter TRG gives no support for source objects.
		assertSame(IMapModelExtension.TargetObjectType.FIELD, extensions.get(0).getTargetObjectType());
		assertFalse(extensions.get(0).supportSrcObjects());
	}
}
