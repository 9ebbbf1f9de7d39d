package com.zenriza.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.drarara.xdi.designer.core.utils.ResourceMarkers;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RProblem;
import com.zenriza.map.util.synchro.impl.ProblemUpdateListener;
import com.zenriza.product.PlatformTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The batch validation of a mapping (the constraints of the plugin) writes its problems into the
 * reference model: an expression naming a field that does not exist is reported, and the problem
 * goes when the expression is mended, as does its problem marker.
 */
@RunWith(PlatformTestRunner.class)
public class MapValidationIT {

	private static String markers(IFile file) throws Exception {
		return Arrays.stream(file.findMarkers(ResourceMarkers.PROBLEM, false, IResource.DEPTH_ZERO))
				.map(m -> m.getAttribute(IMarker.MESSAGE, "")).collect(Collectors.joining(","));
	}

	@Test
	public void reportsTheProblemsOfAMapping() throws Exception {
		MapPlatformSupport.templateProvider();
		IProject p = MapPlatformSupport.project("V");
		IFile file = MapPlatformSupport.write(p, "m.map", MapTestSupport.MAP.replace("<expression>SRC.ID</expression>", "<expression>SRC.NOPE</expression>"));
		Map map = MapPlatformSupport.load(file);
		Expression e1 = map.getDatastore().get(1).getField().get(0).getExpression().get(0);
		RExpression ref = e1.getMapReference();
		RMap rmap = map.getMapReference();
		assertTrue(rmap.getProblematicItems().contains(ref));
		String codes = ref.getProblem().stream().map(pb -> pb.getCode().toString()).collect(Collectors.joining(","));
		assertTrue(codes, ref.getProblem(RProblem.WARNING_FIELDS_NOT_FOUND) != null);
		// the problems are the problem markers of the mapping's file (the Problems view)
		assertTrue(markers(file), markers(file).contains("WARNING_FIELDS_NOT_FOUND"));

		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(map);
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				e1.setExpression("SRC.ID");
			}
		});
		ProblemUpdateListener.INSTANCE.batchValidate(map);
		assertFalse(rmap.getProblematicItems().contains(ref));
		assertTrue(ref.getProblem().isEmpty());
		assertFalse(markers(file), markers(file).contains("WARNING_FIELDS_NOT_FOUND"));
		assertNotNull(ref.getSourceRef());
		assertEquals(1, ref.getSourceRef().size());
	}
}
