package com.torrimex.md.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrimex.md.Element;
import com.torrimex.md.MdNode;
import com.torrimex.md.MdRootNode;
import com.torrimex.md.MdTestSupport;
import com.torrimex.md.util.MdFactoryHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.command.DragAndDropFeedback;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A node dropped in the upper part of a sibling ("insert before") goes before it, in the tree of
 * the metadata editor.
 */
public class MdNodeDragAndDropTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ComposedAdapterFactory adapterFactory;
	private TransactionalEditingDomain domain;
	private MdNode sales;

	private void load(String tech) throws Exception {
		MdTestSupport.setUpStandalone();
		MdTestSupport.write(tmp.getRoot(), "demo.tech", tech); //$NON-NLS-1$
		MdRootNode root = MdTestSupport.load(MdTestSupport.write(tmp.getRoot(), "demo.md", MdTestSupport.DEMO_MD)); //$NON-NLS-1$
		sales = root.getNodeByName("SCHEMA", "SALES"); //$NON-NLS-1$ //$NON-NLS-2$
		MdNode third = MdFactoryHelper.createMdNode("TABLE"); //$NON-NLS-1$
		sales.getNode().add(third);
		third.setName("NEW"); //$NON-NLS-1$
		third.setPosition(BigInteger.valueOf(3));
		adapterFactory = new ComposedAdapterFactory();
		adapterFactory.addAdapterFactory(new MdItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		domain = new TransactionalEditingDomainImpl(adapterFactory, root.eResource().getResourceSet());
	}

	/** Drops the node on the upper part of the target, as the tree's drop adapter does. */
	private void dropBefore(String dragged, String target) {
		Command cmd = DragAndDropCommand.create(domain, sales.getNodeByName("TABLE", target), 0.1f, //$NON-NLS-1$
				DragAndDropFeedback.DROP_MOVE, DragAndDropFeedback.DROP_MOVE,
				Collections.singleton(sales.getNodeByName("TABLE", dragged))); //$NON-NLS-1$
		assertTrue(cmd.canExecute());
		assertEquals(DragAndDropFeedback.FEEDBACK_INSERT_BEFORE, ((DragAndDropFeedback) cmd).getFeedback());
		domain.getCommandStack().execute(cmd);
	}

	/** The tables as the tree shows them. */
	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(sales, ITreeItemContentProvider.class);
		for (Object child : provider.getChildren(sales)) {
			names.add(((Element) child).getName());
		}
		return names;
	}

	@Test
	public void insertBeforePutsTheNodeBeforeItsTarget() throws Exception {
		// tables in the order of the file
		load(MdTestSupport.DEMO_TECH);
		dropBefore("ORDERS", "NEW"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("LEGACY", "ORDERS", "NEW"), shown()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void insertBeforeByPositionPutsTheNodeBeforeItsTarget() throws Exception {
		// tables in the order of their position
		load(MdTestSupport.DEMO_TECH.replace("<level code=\"TABLE\" xmlName=\"table\">", //$NON-NLS-1$
				"<level code=\"TABLE\" xmlName=\"table\" orderType=\"position\">")); //$NON-NLS-1$
		dropBefore("NEW", "ORDERS"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of("NEW", "ORDERS", "LEGACY"), shown()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
