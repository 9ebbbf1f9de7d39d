/*
 * Tests the map resource against a standalone EMF set-up. Each test writes a project folder with
 * the metadata and a mapping into a JUnit temporary folder, then loads it through the resource set
 * of a new transactional editing domain. It then checks the reference model (RMap, RField,
 * RExpression) that is reached from the map's elements. Changes run as RecordingCommands on the
 * domain's command stack, because a transactional domain only accepts changes inside a write
 * transaction, and this also makes them undoable. The class set-up registers the models and picks
 * a StAX output factory, and the class tear-down restores that system property afterwards.
 */
package com.zenriza.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrimex.md.MdTestSupport;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RField;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.util.IMapResource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loading and saving .map files: the reference model follows the map, new elements get UUID ids
 * from the custom factory, the .map_ref is saved beside, and a mapping of the first format (V1) is
 * converted on load.
 */
public class MapResourceTest {

	/**
	 * A V1 mapping: sources and targets, source and target fields (the target field's mapping as
	 * an attribute), a filter, and layout hints in a message.
	 */
	public static final String V1 = """
			<?xml version="1.0" encoding="UTF-8"?>
			<map:map xmlns:map="http://www.example.org/map" id="m1" name="old">
			  <target id="ds2" name="TARGET" ref="demo.md#t2">
			    <trgField id="f3" name="ID" ref="demo.md#c3" mapping="SRC.ID" location="SRC" fullName="ID"/>
			  </target>
			  <source id="ds1" name="ORDERS" alias="SRC" ref="demo.md#t1" message="%position{10;20;300;400}position%">
			    <srcField id="f1" name="ID" ref="demo.md#c1" type="INT" position="1"/>
			  </source>
			  <source id="ds3" name="OTHER" alias="target" ref="demo.md#t3"/>
			  <filter id="fi1" expression="SRC.ID &gt; 0" location="SRC" status="x"/>
			</map:map>
			""";

	/**
	 * Gives each test a fresh folder, so every test can create a folder named P, and
	 * MapTestSupport.project points the platform project P at the new folder each time.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The system property that the StAX XMLOutputFactory lookup consults to choose its
	 * implementation class.
	 */
	private static final String STAX_OUTPUT = "javax.xml.stream.XMLOutputFactory"; //$NON-NLS-1$

	/**
	 * Holds the property's value from before setUpClass, or null if it had none; tearDownClass
	 * puts it back.
	 */
	private static String staxOutput;

	@BeforeClass
	public static void setUpClass() {
		// Must run before any load, since resources are created from the map and map_ref
		// extensions, which it registers along with the packages and the custom factory.
		MapTestSupport.setUpStandalone();
		// the V1 conversion writes through the JDK's StAX writer, as in the designer's runtime (the
		// test class path also holds Woodstox, stricter on unbound empty namespaces)
		staxOutput = System.setProperty(STAX_OUTPUT, "com.sun.xml.internal.stream.XMLOutputFactoryImpl"); //$NON-NLS-1$
	}

	@AfterClass
	public static void tearDownClass() {
		// System.setProperty rejects a null value, so a property that was unset before is cleared
		// rather than set back.
		if (staxOutput == null) {
			System.clearProperty(STAX_OUTPUT);
		} else {
			System.setProperty(STAX_OUTPUT, staxOutput);
		}
	}

	/**
	 * Returns the field's element in the reference model; the tests compare these by identity, so
	 * the same field must always give the same RField object.
	 */
	private static RField ref(Field f) {
		return f.getMapReference();
	}

	/**
	 * @return the demo map, loaded in a new resource set from a new project folder
	 */
	private Map demoMap() throws Exception {
		// Uses the same steps as the first test, with a new editing domain for each call, so each
		// caller starts from a model that nothing has changed yet.
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "m.map", MapTestSupport.MAP);
		return MapTestSupport.load(MapTestSupport.resourceSet(), "/P/m.map");
	}

	/**
	 * Checks four things: the reference model links TRG.ID's expression to SRC.ID; a command that
	 * changes the expression moves that link; a save writes the .map and a .map_ref under
	 * indy.build; and a reload resolves to the same ids and links.
	 */
	@Test
	public void loadsKeepsTheReferenceModelInStepAndSaves() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "m.map", MapTestSupport.MAP);
		ResourceSet rs = MapTestSupport.resourceSet();
		Map map = MapTestSupport.load(rs, "/P/m.map");

		// The datastores keep the file's order: ds1 is SRC, ds2 is TRG and ds3 is OTH.
		Datastore src = map.getDatastore().get(0);
		Datastore trg = map.getDatastore().get(1);
		assertEquals("SRC", src.getAlias().toString());
		Field srcId = src.getField().get(0);
		Expression e1 = trg.getField().get(0).getExpression().get(0);
		// The setDescriptorRef="sd1" attribute resolves to TRG's own set descriptor object.
		assertSame(trg.getSetDescriptor().get(0), e1.getSetDescriptorRef());
		// the reference model: TRG.ID's expression uses SRC.ID
		RMap rmap = map.getMapReference();
		// Three container refs, matching the three datastores of the fixture.
		assertEquals(3, rmap.getContainerRef().size());
		RExpression re1 = e1.getMapReference();
		assertEquals(1, re1.getSourceRef().size());
		assertSame(ref(srcId), re1.getSourceRef().get(0));
		assertTrue(ref(srcId).getUsage().contains(re1));
		// The internal form wraps the field path in ${ and }$, so SRC.ID becomes ${SRC.ID}$.
		assertEquals("${SRC.ID}$", re1.getInternalExpression());

		// the factory (the override of the generated one) makes the custom classes, with a UUID id
		Field free = MapFactory.eINSTANCE.createField();
		assertTrue(free instanceof com.zenriza.map.impl.custom.FieldImpl);
		// The pattern is an underscore plus 22 characters of the URL-safe Base64 alphabet; 128
		// bits at 6 bits per character need ceil(128/6) = 22 characters without padding.
		assertTrue(free.getId(), free.getId().matches("_[A-Za-z0-9_-]{22}"));
		// the load added the other column of the metadata to SRC
		Field name = src.getField().stream().filter(f -> "NAME".equals(f.getName())).findFirst().get();
		assertTrue(name.getId(), name.getId().matches("_[A-Za-z0-9_-]{22}"));
		assertTrue(src.getMapReference().getFieldRef().contains(ref(name)));

		// the reference model follows a change of the expression
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		// The change must run inside a write transaction, which executing a RecordingCommand on
		// the domain's stack provides.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				e1.setExpression("SRC.NAME");
			}
		});
		// The old link is removed, not only a new one added: the expression has exactly one source
		// again, and ID's RField is left with no usage.
		assertEquals(1, re1.getSourceRef().size());
		assertSame(ref(name), re1.getSourceRef().get(0));
		assertTrue(ref(srcId).getUsage().isEmpty());

		// The map save also writes the reference model to indy.build/m.map_ref inside the project
		// folder, as the reads below show.
		map.eResource().save(new HashMap<>());
		String saved = MapTestSupport.read(new File(dir, "m.map"));
		// NAME's generated id is written out, which lets the reload below find the same id.
		assertTrue(saved, saved.contains("id=\"" + name.getId() + "\""));
		assertTrue(saved, saved.contains("<expression>SRC.NAME</expression>"));
		String savedRef = MapTestSupport.read(new File(dir, "indy.build/m.map_ref"));
		assertTrue(savedRef, savedRef.contains("internalExpression=\"${SRC.NAME}$\""));

		// Uses a fresh resource set, so nothing is shared with the first load; the equal id and
		// the identical source RField show that the saved files resolve back to the same links.
		Map reloaded = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/m.map");
		Field reloadedName = reloaded.getDatastore().get(0).getField().stream().filter(f -> "NAME".equals(f.getName())).findFirst().get();
		assertEquals(name.getId(), reloadedName.getId());
		assertSame(ref(reloadedName), reloaded.getDatastore().get(1).getField().get(0).getExpression().get(0).getMapReference().getSourceRef().get(0));
	}

	@Test
	public void convertsAV1MappingOnLoad() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "old.map", V1);
		Map map = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/old.map");
		IMapResource resource = (IMapResource) map.eResource();
		assertTrue(resource.isS17Version());
		assertTrue(map.eResource().isModified());
		assertFalse(map.eResource().getWarnings().isEmpty());

		// the target is named after its metadata, renamed because a source has the same alias
		Datastore trg = map.getDatastore().get(0);
		// The V1 target element came first, so after conversion the target is datastore 0 and
		// ORDERS is datastore 1.
		assertEquals("TARGET_2", trg.getAlias().toString());
		assertTrue(trg.isControl());
		// The V1 mapping attribute becomes the expression text and the location attribute becomes
		// the MapLocation; the converted expression is bound to the target's first set descriptor.
		Expression e = trg.getField().get(0).getExpression().get(0);
		assertEquals("SRC.ID", e.getExpression());
		assertEquals(MapLocation.SRC, e.getLocation());
		assertSame(trg.getSetDescriptor().get(0), e.getSetDescriptorRef());
		Datastore src = map.getDatastore().get(1);
		assertEquals("SRC", src.getAlias().toString());
		// The %position{10;20;300;400}position% hint in the V1 message becomes a diagram property
		// that keeps only the first two numbers, {10;20}, as the node location.
		assertEquals("{10;20}", src.getAdditionalProperty("com.zenriza.map.helpers.diagram", "node.location").getValue());
		// The &gt; entity in the V1 attribute is decoded on parse, which gives SRC.ID > 0.
		assertEquals("SRC.ID > 0", map.getFilter().get(0).getExpression());
		assertSame(ref(src.getField().get(0)), e.getMapReference().getSourceRef().get(0));

		// After saving, the file loads again, and it is written in the current namespace with
		// internalVersion 8, the same value the MAP fixture carries.
		map.eResource().save(new HashMap<>());
		assertNotNull(MapTestSupport.load(MapTestSupport.resourceSet(), "/P/old.map"));
		String saved = MapTestSupport.read(new File(dir, "old.map"));
		assertTrue(saved, saved.contains("xmlns:map=\"http://www.zenriza.com/v2/map\""));
		assertTrue(saved, saved.contains("internalVersion=\"8\""));
	}

	@Test
	public void convertsAV1MappingWithAnotherPrefixOnLoad() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		// Renames the start tag and the end tag together, so the document stays well-formed.
		MdTestSupport.write(dir, "old.map", V1.replace("map:map xmlns:map=", "m:map xmlns:m=").replace("</map:map>", "</m:map>"));
		Map map = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/old.map");
		assertTrue(((IMapResource) map.eResource()).isS17Version());
		assertEquals(3, map.getDatastore().size());
		assertEquals("SRC.ID", map.getDatastore().get(0).getField().get(0).getExpression().get(0).getExpression());
	}

	@Test
	public void removingAFieldTellsTheMapReferenceItsContainer() throws Exception {
		Map map = demoMap();
		Datastore src = map.getDatastore().get(0);
		Field name = src.getField().stream().filter(f -> "NAME".equals(f.getName())).findFirst().get();
		RField refName = ref(name);
		// Keeps only REMOVE notifications whose old value is NAME's RField; any other notification
		// from the same command is ignored.
		List<Notification> removals = new ArrayList<>();
		map.getMapReference().eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification n) {
				if (n.getEventType() == Notification.REMOVE && n.getOldValue() == refName) {
					removals.add(n);
				}
			}
		});
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				src.getField().remove(name);
			}
		});
		// Exactly one removal is expected, so the same removal must not be reported twice.
		assertEquals(1, removals.size());
		assertSame(src.getMapReference(), removals.get(0).getNotifier());
	}

	@Test
	public void undoOfAnAliasChangeKeepsItsRedo() throws Exception {
		Map map = demoMap();
		Datastore src = map.getDatastore().get(0);
		Expression e1 = map.getDatastore().get(1).getField().get(0).getExpression().get(0);
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				src.setAlias(new QName("NEW"));
			}
		});
		// The expression follows the alias: SRC.ID becomes NEW.ID.
		assertEquals("NEW.ID", e1.getExpression());
		domain.getCommandStack().undo();
		assertEquals("SRC.ID", e1.getExpression());
		// The undo left the command on the stack, so it can be redone.
		assertTrue(domain.getCommandStack().canRedo());
		domain.getCommandStack().redo();
		assertEquals("NEW", src.getAlias().toString());
		assertEquals("NEW.ID", e1.getExpression());
	}
}
