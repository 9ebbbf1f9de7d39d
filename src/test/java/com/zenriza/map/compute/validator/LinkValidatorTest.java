package com.zenriza.map.compute.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torrimex.md.MdTestSupport;
import com.zenriza.map.Datastore;
import com.zenriza.map.Map;
import com.zenriza.map.MapTestSupport;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The link validators the diagram asks before drawing a link: SRC already loads TRG, so a
 * mapping back from TRG to SRC would close a loop.
 */
public class LinkValidatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void setUpClass() {
		MapTestSupport.setUpStandalone();
	}

	@Test
	public void refusesALoop() throws Exception {
		File dir = tmp.newFolder("P");
		MapTestSupport.project(dir);
		MdTestSupport.write(dir, "m.map", MapTestSupport.MAP);
		Map map = MapTestSupport.load(MapTestSupport.resourceSet(), "/P/m.map");
		Datastore src = map.getDatastore().get(0);
		Datastore trg = map.getDatastore().get(1);
		Datastore oth = map.getDatastore().get(2);

		ILinkValidator.ValidationStatus loop = MappingValidator.INSTANCE.canCreateLink(trg, src);
		assertTrue(loop.isError());
		assertTrue(loop.getMessage(), loop.getMessage().contains("SRC"));
		assertSame(ILinkValidator.ValidationStatus.createOkStatus(), MappingValidator.INSTANCE.canCreateLink(oth, trg));
		assertFalse(MappingValidator.INSTANCE.canCreateLink(src, oth).isError());

		// TRG is fed by SRC: SRC cannot be joined to it
		assertTrue(JoinValidator.INSTANCE.canCreateLink(src, trg).isError());
		assertFalse(JoinValidator.INSTANCE.canCreateLink(src, oth).isError());
	}
}
