/*
 * Decides whether a chosen MdNode can stand in for a given node in every place the given node's
 * descendants are used, and collects error lines for each file when it cannot. The constructor
 * maps each object that uses an MdNode under toReplace to the list of those nodes it uses. accept
 * runs computeErrors in a progress dialog; there, each used node needs a counterpart in the
 * replacement with the same defType and name at the same depth. getErrors returns the map from the
 * last accept call.
 */
package com.zenriza.md.ui.diagram.custom.move;

import com.zenriza.md.ui.diagram.Messages;
import com.zenriza.ui.custom.out.Util;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.torrimex.md.Configuration;
import com.torrimex.md.MdNode;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPathExpressionException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

public class ReplaceFilter implements MoveDialog.IFilter {

	private Logger logger = LogManager.getLogger (ReplaceFilter.class);
	private MdNode toReplace;
	/**
	 * Result of the last accept call; accept replaces it with the map that computeErrors builds.
	 */
	private Map<IResource, List<String>> errors = new HashMap<>();
	private boolean stopOnFirstMissing;
	
	public ReplaceFilter (MdNode toReplace, boolean stopOnFirstMissing) {
		this.toReplace = toReplace;
		stopOnFirstMissing (stopOnFirstMissing);
		init ();
	}
	
	@Override
	public void stopOnFirstMissing (boolean doStop) {
		this.stopOnFirstMissing = doStop;
	}
	
	private HashMap<EObject, List<MdNode>> usages = new HashMap<>();
	
	private void init () {
		// eAllContents visits descendants only, so usages of toReplace itself are never looked up.
		TreeIterator<EObject> it = toReplace.eAllContents();
		while (it.hasNext()) {
			EObject n = it.next();
			if (n instanceof MdNode) {
				
				// An object that uses several nodes ends up with one list holding all of them.
				for (EObject o : E4InjectorHelper.getService(ICacheService.class).getDependencyHelper().getUsage(toReplace.eResource().getResourceSet(), n)) {
					List<MdNode> l = usages.get(o);
					if (l == null) {
						l = new ArrayList<>();
						usages.put (o, l);
					}
					l.add ((MdNode) n);
				}
			}
		}
	}
	
	private Map<IResource, List<String>> computeErrors (IProgressMonitor monitor, MdNode replacement) {
		
		Map<IResource, List<String>> errors = new HashMap<>();

		// One unit of work per using object, matched by worked(1) after each one completes.
		monitor.beginTask(Messages.ReplaceFilter_0, usages.size ());
		for (EObject k : usages.keySet()) {
			
			boolean missingEncountered = false;
			if (monitor.isCanceled ()) {
				break;
			}
			for (MdNode n : usages.get(k)) {
				
				// Cancelling partway through a list also sets missingEncountered, so the outer
				// loop stops too.
				if (monitor.isCanceled ()) {
					missingEncountered = true;
					break;
				}
				monitor.subTask(Messages.ReplaceFilter_1 + n.getName ());
				
				try {
					// Both values go through xpathLiteral, so quotes inside a name or defType
					// cannot break the expression.
					Configuration cfg = replacement.evaluateMdNode ("descendant-or-self::*[@defType=" + xpathLiteral (n.getDefType ()) + "][@name=" + xpathLiteral (n.getName ()) + "]");
					EObject o = n;
					int count = 0;
					// count is n's depth below toReplace; n comes from toReplace's contents, so
					// the climb ends there.
					while (o != toReplace) {
						o = o.eContainer ();
						count ++;
					}
					// If present and not at the same level in the tree, we consider it as not present anyway
					if (cfg != null) {
						o = cfg;
						int count2 = 0;
						while (o != replacement) {
							o = o.eContainer ();
							count2 ++;
						}
						// Example: if n is a grandchild of toReplace (count 2) and the match is a
						// direct child of replacement (count2 1), the node is treated as missing.
						if (count != count2) {
							cfg = null;
						}
					}
					
					if (cfg == null) {
						// Errors are grouped by the workspace file of the using object, with the
						// fragment dropped from its URI.
						IFile file = Util.convertEMFURIToFile (k.eResource ().getURI ().trimFragment ());
						List<String> l = null;
						if ((l = errors.get (file)) == null) {
							errors.put (file, l = new ArrayList<>());
						}
						l.add ("- " + n.getFullPath (false));
						// With stopOnFirstMissing, one missing node ends both loops, so the map
						// holds a single entry.
						if (stopOnFirstMissing) {
							missingEncountered = true;
							break;
						}
					} 
				} catch (XPathExpressionException e) {
					if (logger.isDebugEnabled ()) {
						logger.error("Failed in computeErrors", e);
					}
				}
			}
			if (missingEncountered) {
				break;
			}
			monitor.worked(1);
		}
		return errors;
	}
	
	/**
	 * Builds an XPath 1.0 string literal, which has no escape for quotes. A value with no double
	 * quote is wrapped in double quotes, one with no single quote in single quotes, and otherwise
	 * concat is used: a"b'c splits into a and b'c, giving concat("a", '"', "b'c"). String.valueOf
	 * turns null into the text null.
	 */
	private static String xpathLiteral (String s) {
		s = String.valueOf (s);
		if (s.indexOf ('"') < 0) {
			return "\"" + s + "\"";
		}
		if (s.indexOf ('\'') < 0) {
			return "'" + s + "'";
		}
		StringBuilder sb = new StringBuilder ("concat(");
		String[] parts = s.split ("\"", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append (", '\"', ");
			}
			sb.append ('"').append (parts[i]).append ('"');
		}
		return sb.append (')').toString ();
	}

	/**
	 * Kept in a field so the runnable inside accept can hand its answer back.
	 */
	private boolean result = false;
	@Override
	public boolean accept(MdNode replacement) {
		errors.clear();
		// Choosing toReplace itself as the replacement is refused with one error keyed by the
		// workspace root.
		if (EcoreUtil.getURI(replacement).equals(EcoreUtil.getURI(toReplace))) {
			errors.put(ResourcesPlugin.getWorkspace().getRoot(), Collections.singletonList(Messages.ReplaceFilter_6));
			return false;
		}
		
		
		try {
			// The run is forked and cancelable, and run blocks until the runnable returns, so
			// result is set before it is read.
			new ProgressMonitorDialog (PlatformUI.getWorkbench ().getActiveWorkbenchWindow ().getShell ()).run (true, true, new IRunnableWithProgress () {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					errors = computeErrors (monitor, replacement);
					// A cancelled run counts as a rejection even when no error was recorded.
					result = errors.isEmpty() && !monitor.isCanceled ();
				}
			});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Map<IResource, List<String>> getErrors() {
		return errors;
	}

}
