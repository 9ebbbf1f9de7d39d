/*
 * Checks that a TemplateInjectionTracker registered on the map's editing domain reacts to one
 * recorded command that adds a field to two datastores. After that command it calls
 * createInjectionDescription(trigger, owner) once for each changed datastore. The Injector below
 * reports every datastore of the map as modified by any template and records each owner it is
 * asked about. The test compares that record, by size and as a set, with the two datastores it
 * changed.
 */
package com.zenriza.map.extension;

import static org.junit.Assert.assertEquals;

import com.torrimex.md.MdTestSupport;
import com.zenriza.map.Datastore;
import com.zenriza.map.Map;
import com.zenriza.map.MapFactory;
import com.zenriza.map.MapTestSupport;
import com.zenriza.map.Template;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * After a transaction adds fields, the tracker asks the injector for the descriptions of each
 * changed container once.
 */
public class TemplateInjectionTrackerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUpClass() {
		MapTestSupport.setUpStandalone();
	}

	/**
	 * Every container of the map is modified by every template; the owners asked for are kept.
	 */
	private static class Injector implements IExtensionInjector<Template, Map> {
		/**
		 * Filled in call order and never deduplicated, so a container asked twice shows up as an
		 * extra entry and the size check catches it.
		 */
		final List<EObject> owners = new ArrayList<>();

		@Override
		public Collection<EObject> getModelObjectToModify(Template trigger, EObject ownerObject) {
			// A new list holding every datastore of the map, including ones the command never
			// touches.
			return new ArrayList<EObject>(((Map) ownerObject).getDatastore());
		}

		@Override
		public Collection<IInjectionDescription> createInjectionDescription(Template trigger, EObject ownerObject) {
			owners.add(ownerObject);
			return Collections.emptyList();
		}

		@Override
		public Collection<IInjectionDescription> createInjectionDescription(Template model) {
			return Collections.emptyList();
		}

		@Override
		public Collection<IInjectionDescription> createWithdrawDescription(Template model, EObject ownerModel) {
			return Collections.emptyList();
		}

		@Override
		public Collection<IInjectionDescription> createWithdrawDescription(Template model) {
			return Collections.emptyList();
		}
	}

	@Test
	public void asksOnceForEachContainerOfATransaction() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "m.map", MapTestSupport.MAP);
		Map map = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/m.map");
		// the load gave the map one template, I_TRG
		assertEquals(1, map.getTemplate().size());
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		Injector injector = new Injector();
		// NOT_TOUCH drops touch notifications, which change no value, before they reach the
		// tracker.
		TemplateInjectionTracker tracker = new TemplateInjectionTracker(injector, NotificationFilter.NOT_TOUCH);
		tracker.register(domain);
		Datastore src = map.getDatastore().get(0);
		// Index 2 rather than 1, so datastore 1 stays unchanged between them and must not appear
		// among the recorded owners.
		Datastore oth = map.getDatastore().get(2);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				src.getField().add(MapFactory.eINSTANCE.createField());
				oth.getField().add(MapFactory.eINSTANCE.createField());
			}
		});
		// Unregistered only after the command has run, so the notifications of the whole
		// transaction are handled while the tracker listens.
		tracker.unregister();

		// Two fields in two datastores give two owners. A third entry would mean a container was
		// asked twice or an untouched one was asked.
		assertEquals(2, injector.owners.size());
		assertEquals(new HashSet<>(Arrays.asList(src, oth)), new HashSet<>(injector.owners));
	}
}
