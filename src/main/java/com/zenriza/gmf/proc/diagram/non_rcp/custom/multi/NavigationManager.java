/*
 * Keeps the user's drill-down path through nested action processes as an ordered list of steps,
 * each pairing the process shown with the reference it was reached through. navigate resolves two
 * URIs with findSemanticObject and wraps the results in a Step. mergeCurrentPath then either finds
 * that step in the path, appends it, or cuts the path and appends it, and computes a read-only
 * flag from the resource locks held in SharingReadOnlyEditingDomainFactory. An adapter added in
 * initialize re-resolves steps when resources load and reports name changes to listeners by path
 * index. It also closes editor pages whose steps no longer resolve. initialize must run before
 * navigate does anything, and dispose removes the adapter.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom.multi;

import com.zenriza.gmf.proc.Action;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.gmf.proc.ActionProcessRef;
import com.zenriza.gmf.proc.DocumentRoot;
import com.zenriza.gmf.proc.ProcPackage;
import com.zenriza.gmf.proc.diagram.non_rcp.messages.Messages;
import com.zenriza.ui.custom.out.emf.SharingReadOnlyEditingDomainFactory;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.cache.CacheHelper;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.NotificationFilter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.IEditorInput;

public class NavigationManager {

	/**
	 * mergeCurrentPath reports Add when the step was appended, Merge when the path was cut before
	 * appending, and Exist when the step was already present.
	 */
	public enum NavigationType {
		Exist,
		Insert,
		Merge,
		Add		
	}

	/**
	 * Outcome of one merge: the step's position in the path, the first position the merge changed
	 * (-1 for Exist), and whether the step is to be shown read-only.
	 */
	public class NavigationResult {
		private NavigationResult(final NavigationType type, final int index, final int mergeIndex, final boolean readOnly) {
			this.type = type;
			this.index = index;
			this.mergeIndex = mergeIndex;			
			// Building a result moves the manager's current position to index and notifies
			// listeners, so every navigate call that returns a result also updates the position.
			NavigationManager.this.setCurrentIndexPosition(this.index);
			this.readOnly = readOnly;
		}

		public boolean isReadOnly() {
			return readOnly;
		}

		private int index = -1;
		private int mergeIndex = -1;
		private NavigationType type;

		private boolean readOnly;

		public int getIndex() {
			return this.index;
		}

		public NavigationType getType() {
			return this.type;
		}

		public int getMergeIndex() {
			return this.mergeIndex;
		}		
	}

	/**
	 * One path entry: the process shown, plus the reference it was opened through. The reference
	 * is null for a root step or for ancestors added from containment.
	 */
	public class Step  {
		Step(ActionProcess editedProcess, ActionProcessRef originRef) {
			super();
			this.editedProcess = editedProcess;
			this.originRef = originRef;
		}		
		private ActionProcess editedProcess;
		private ActionProcessRef originRef;

		public ActionProcess getEditedProcess() {
			// A proxy is replaced with the object resolved in the editing domain's resource set,
			// which may load its resource; later calls return the resolved object.
			if(editedProcess != null && editedProcess.eIsProxy()) {
				editedProcess = (ActionProcess) editingDomain.getResourceSet().getEObject(((InternalEObject) editedProcess).eProxyURI(), true);
			}
			return editedProcess;
		}

		public ActionProcessRef getOriginRef() {
			return originRef;
		}

		/**
		 * If the other step came through a reference, this step is its parent when this process
		 * owns that reference; otherwise, when this process directly contains the other process.
		 */
		public boolean isParent(Step step) {
			if(step.getOriginRef() != null) {
				return getEditedProcess().getActionProcessRef().contains(step.getOriginRef());
			} else {
				return  getEditedProcess().getAction().contains(step.getEditedProcess());
			}
		}

		/**
		 * For an unresolved proxy the proxy URI is returned, so the step keeps its address even
		 * when the object cannot be loaded.
		 */
		public URI getEditedProcessURI() {
			if(getEditedProcess().eIsProxy()) {
				return ((InternalEObject) getEditedProcess() ).eProxyURI();
			} else {
				return EcoreUtil.getURI(getEditedProcess()); 
			}
		}

		public String getName() {
			if(getOriginRef() != null) {
				return getOriginRef().getName();
			} else {
				return getEditedProcess().getName();
			}
		}

		public URI getOriginRefURI() {
			if(getOriginRef() == null) {
				return null;
			} 

			if(getOriginRef().eIsProxy()) {
				return ((InternalEObject) getOriginRef()).eProxyURI();
			} else {
				return EcoreUtil.getURI(getOriginRef()); 
			}
		}
		
		/**
		 * Resolves both proxies and throws if either stays a proxy. It then checks that the
		 * reference's target is this step's process, comparing the file and element IDs that
		 * CacheHelper extracts from the URI fragments.
		 */
		public void resolveSemantic() throws Exception{
			if(originRef != null && originRef.eIsProxy()) {
				originRef = (ActionProcessRef) EcoreUtil.resolve(originRef, getEditingDomain().getResourceSet());
				if(originRef == null || originRef.eIsProxy()) {
					throw new Exception(Messages.NavigationManager_0);
				}
			}
			if(editedProcess != null && editedProcess.eIsProxy()) {
				editedProcess = (ActionProcess) EcoreUtil.resolve(editedProcess, getEditingDomain().getResourceSet());
				if(editedProcess == null || editedProcess.eIsProxy()) {
					throw new Exception(Messages.NavigationManager_1);
				}
			}
			
			if(originRef != null) {
				EObject proxyRef = originRef.getTargetAsProxy();				
				URI proxyURI = proxyRef.eIsProxy() ? ((InternalEObject) proxyRef ).eProxyURI() : EcoreUtil.getURI(proxyRef); 
				URI uri = EcoreUtil.getURI(editedProcess); 
				String proxyID = CacheHelper.extractEltID(proxyURI.fragment());
				String proxyFileID = CacheHelper.extractFileID(proxyURI.fragment());
				String id = CacheHelper.extractEltID(uri.fragment());
				String fileID = CacheHelper.extractFileID(uri.fragment());
				
				// Both file IDs are required before any comparison.
				if(fileID == null || proxyFileID == null){
					throw new Exception(Messages.NavigationManager_9);
				}
				// In the same file, the element IDs must match exactly.
				if(fileID.equals(proxyFileID)){
					if(proxyID == null || id == null){
						throw new Exception(Messages.NavigationManager_3);
					} else if(!proxyID.equals(id)){
						throw new Exception(Messages.NavigationManager_2);
					}
				} else if("map".equals(proxyURI.fileExtension())){
					if(!fileID.equals(proxyFileID + "-proc")){
						throw new Exception(Messages.NavigationManager_6);
					} else if(!id.equals(proxyID + "-proc")){
						throw new Exception(Messages.NavigationManager_8);
					}						
				}
			}
		}
	}	

	/**
	 * Ordered from the root at index 0 to the deepest step; currentIndexPosition is the index
	 * being shown, -1 before any navigation.
	 */
	private List<Step> currentPath = new ArrayList<Step>();
	private TransactionalEditingDomain editingDomain;
	private IEditorInput editorInput;

	private int currentIndexPosition = -1;

	/**
	 * An index past the end gives null; a negative index throws from ArrayList.get.
	 */
	public Step getStep(int index) {
		if(index >= currentPath.size()) {
			return null;
		} else {
			return currentPath.get(index);
		}
	}

	public int getCurrentPosition() {
		return 	this.currentIndexPosition;
	}

	/**
	 * As an EContentAdapter on the resource set, it receives notifications from the set, its
	 * resources and all their contents.
	 */
	private EContentAdapter actionNameChangeListener = new EContentAdapter() {

		// matches a resource's "loaded" flag being set
		private NotificationFilter filter = NotificationFilter.createEventTypeFilter(Notification.SET).and(
				NotificationFilter.createFeatureFilter(Resource.class, Resource.RESOURCE__IS_LOADED));
		
		@Override
		public void notifyChanged(Notification notification) {  

			// The super call keeps the adapter attached to contents added or loaded later.
			super.notifyChanged(notification);		
			int index = -1;
			final List<URI> toClose = new ArrayList<>();
			// Reacts only when a resource has just become loaded.
			if(filter.matches(notification) && Boolean.TRUE.equals(notification.getNewValue())) {
				Resource resource = (Resource) notification.getNotifier();
				// Loops over a copy, so changes to currentPath made during the loop do not disturb
				// it.
				List<Step> steps = new ArrayList<Step>(currentPath);
				for (Step step : steps) {
					// The counter advances for skipped steps too, so it always equals the step's
					// position in the path.
					index++;
					try{
						step.resolveSemantic();
					} catch(Exception ex){
						toClose.add(step.getEditedProcessURI());
						continue;
					}
					if (step.getOriginRef() != null && step.getOriginRef().eIsProxy()){ 
						toClose.add(step.getEditedProcessURI());
						continue;
					}
					
					Action action = step.getEditedProcess();	
					URI actionURi = action.eIsProxy() ? ((InternalEObject) action).eProxyURI() : EcoreUtil.getURI(action);
					// A step belongs to the loaded resource when its object is held by that
					// resource or when its URI without fragment equals the resource URI.
					if(action.eResource() == resource || actionURi.trimFragment().equals(resource.getURI())) {
						if(action.eIsProxy()) {
							if(notification.getNewValue() == Boolean.FALSE) {
								fireActionNameChanged(index, action);
							}
						} else {
							fireActionNameChanged(index, action);
						}
					}

					action = step.getOriginRef();
					if(action != null) {
						actionURi = action.eIsProxy() ? ((InternalEObject) action).eProxyURI() : EcoreUtil.getURI(action);
						if(action.eResource() == resource || actionURi.trimFragment().equals(resource.getURI())) {
							if(action.eIsProxy()) {
								if(notification.getNewValue() == Boolean.FALSE) {
									fireActionNameChanged(index, action);
								}
							} else {
								fireActionNameChanged(index, action);
							}
						}
					}					
				}
				for (URI uri : toClose) {
					MultiPageEditorHelper.closeSubActionProcessPageOrEditor(editorInput, uri);
				}
			} else if(notification.getFeature() == ProcPackage.eINSTANCE.getAction_Name()) {
				for (Step step : currentPath) {
					index++;
					if(step.getEditedProcess() == notification.getNotifier()) {
						fireActionNameChanged(index, step.getEditedProcess());
					}
					if(step.getOriginRef() == notification.getNotifier()) {
						fireActionNameChanged(index, step.getOriginRef());
					}
				}
			}
		}
	};

	private List<INavigationListener> navigationListeners = new ArrayList<INavigationListener>();

	private void fireActionNameChanged(int index, Action action) {
		for (INavigationListener listener : navigationListeners) {
			listener.handleActionChanged(index, action);
		}
	}

	public void addNavigationLister(INavigationListener listener) {
		this.navigationListeners.add(listener);
	}

	public void removeNavigationLister(INavigationListener listener) {
		this.navigationListeners.remove(listener);
	}

	/**
	 * Without a fragment, the resource is loaded and its first root taken, unwrapped from
	 * DocumentRoot to its process; an empty resource is unloaded and read once more. With a
	 * fragment, the object is looked up directly. If that fails and the resource is already in the
	 * set, the file ID is looked up in ICacheService to find where the file now lives, and the
	 * lookup is retried there with the same fragment. Returns null when uninitialized or when the
	 * URI is null.
	 */
	private EObject findSemanticObject(URI semanticObjectURI) {
		EObject object = null;
		if(editingDomain != null && semanticObjectURI != null) {
			if(semanticObjectURI.fragment() == null) {				
				Resource resource = editingDomain.getResourceSet().getResource(semanticObjectURI, true);
				object = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
				if(object instanceof DocumentRoot) {
					object = ((DocumentRoot)object).getProcess();						
				} else {
					if(resource.getContents().isEmpty()) {
						resource.unload();
						try {
							resource.load(new HashMap<>());
							object = resource.getContents().isEmpty() ? null :  resource.getContents().get(0);
							if(object instanceof DocumentRoot) {
								object = ((DocumentRoot)object).getProcess();						
							} 
						} catch (IOException e) {
							// A failed reload is printed and the result stays null.
							e.printStackTrace();
						}
					}
				}
			} else {
				object = editingDomain.getResourceSet().getEObject(semanticObjectURI, true);
				if(object == null) {

					Resource resource = editingDomain.getResourceSet().getResource(semanticObjectURI.trimFragment(), false);
					if(resource != null) {
						if(resource.isLoaded() && resource.getContents().isEmpty()) {
							// Unloading an empty loaded resource makes the lookups below read it
							// again.
							resource.unload();
						} 						
						String sourceId = CacheHelper.extractEltInfo(semanticObjectURI.fragment(), "fileId");
						ICacheService cacheService = E4InjectorHelper.getService(ICacheService.class);
						URI sourceURI = cacheService.findResourceURIByFileId(sourceId);
						if(sourceURI != null) {
							object = editingDomain.getResourceSet().getEObject(sourceURI.appendFragment(semanticObjectURI.fragment()), true);
						} else {
							object = editingDomain.getResourceSet().getEObject(semanticObjectURI, true);
						}
					}
				}					
			}
		}
		return object;
	}

	/**
	 * The found object is climbed up to its nearest containing ActionProcess. A null origin URI
	 * gives a step with no reference. It throws when no ActionProcess is found and returns null
	 * before initialize.
	 */
	public NavigationResult navigate(URI semanticObjectURI, URI semanticOriginReferenceURI) {
		if(editingDomain != null) {
			EObject semanticObject = findSemanticObject(semanticObjectURI);
			while(semanticObject != null && !(semanticObject instanceof ActionProcess)) {
				semanticObject = semanticObject.eContainer();
			}
			EObject semanticOriginReference = findSemanticObject(semanticOriginReferenceURI);

			if(semanticObject instanceof ActionProcess) {			
				final NavigationResult result = mergeCurrentPath(
						new Step(((ActionProcess)semanticObject), ((ActionProcessRef)semanticOriginReference))
						);
				return result;
			} else {
				throw new RuntimeException(Messages.bind(
						Messages.NavigationManager_11,
						semanticObjectURI.toPlatformString(true), 
						semanticObject));
			}
		}

		return null;
	}

	/**
	 * Listeners are notified on every call, even when the value is unchanged.
	 */
	public void setCurrentIndexPosition(int curPos){
		this.currentIndexPosition = curPos;
		fireCurrentPositionChanged(currentIndexPosition);
	}

	private void fireCurrentPositionChanged(int newPosition) {
		for (INavigationListener listener : navigationListeners) {
			listener.handleCurrentIndexPositionChanged(newPosition);
		}
	}

	public interface INavigationListener {
		void handleActionChanged(int index, Action action);
		void handleCurrentIndexPositionChanged(int newIndex);
	}

	/**
	 * Needs a prior initialize, since it dereferences the editing domain; afterwards the path is
	 * empty and navigate returns null.
	 */
	public void dispose() {
		editingDomain.getResourceSet().eAdapters().remove(actionNameChangeListener);
		editingDomain = null;
		currentPath.clear();
	}

	public void initialize(TransactionalEditingDomain editingDomain, IEditorInput editorInput) {
		this.editorInput = editorInput;
		this.editingDomain = editingDomain;
		this.editingDomain.getResourceSet().eAdapters().add(actionNameChangeListener);
	}
	
	/**
	 * A negative or past-the-end start gives an empty list.
	 */
	public List<Step> getStepsFrom(int start){
		List<Step> steps = new ArrayList<Step>();
		if(start < 0){
			return steps;
		}
		for(int i = start; i < currentPath.size(); i++){
			steps.add(currentPath.get(i));
		}
		return steps;
	}

	private NavigationResult mergeCurrentPath(final Step step) {
		boolean isReadOnly = currentPath.isEmpty() ? false : true;			
		// Read-only is first assumed when the path is non-empty and the step lives in another
		// resource than the root step.
		isReadOnly = isReadOnly &&  !currentPath.get(0).getEditedProcessURI().trimFragment().equals(step.getEditedProcessURI().trimFragment());
		
		// Branch for when this editing domain does not hold the lock on the step's resource.
		if(!SharingReadOnlyEditingDomainFactory.getInstance().hasLock(step.getEditedProcessURI().trimFragment(), editingDomain.getID())) {
			isReadOnly = isReadOnly || SharingReadOnlyEditingDomainFactory.getInstance().isLockedByAnotherEditingDomain(step.getEditedProcessURI().trimFragment(), editingDomain.getID());
			if(!SharingReadOnlyEditingDomainFactory.getInstance().isLockedByAnotherEditingDomain(step.getEditedProcessURI().trimFragment(), editingDomain.getID())
					&& SharingReadOnlyEditingDomainFactory.getInstance().hasLock(step.getEditedProcessURI().trimFragment(), editingDomain.getID())) {
				isReadOnly = false;
			}
			// If the lock cannot be taken, the step is shown read-only.
			if(!isReadOnly) {
				if(!SharingReadOnlyEditingDomainFactory.getInstance().canLock(step.getEditedProcessURI().trimFragment(), editingDomain.getID())) {
					isReadOnly = true;
				}
			}
		} else {
			// When this domain holds the lock, only another domain also holding it makes the step
			// read-only; this replaces the earlier value.
			isReadOnly = SharingReadOnlyEditingDomainFactory.getInstance().isLockedByAnotherEditingDomain(step.getEditedProcessURI().trimFragment(), editingDomain.getID());
		}		
		
		if(currentPath.isEmpty()) {	
			// A process nested in an Action gets its ancestors pushed from inner to outer and
			// popped, so the root comes first. For C in B in A the path becomes [A, B, C], with
			// index 2 and mergeIndex 0.
			if(step.getEditedProcess().eContainer() instanceof Action) {
				Stack<ActionProcess> stack = new Stack<ActionProcess>();
				ActionProcess parent = (ActionProcess) step.getEditedProcess().eContainer();
				while(parent != null) {
					stack.push(parent);
					parent = parent.eContainer() instanceof ActionProcess ? (ActionProcess) parent.eContainer() : null;
				}
				while(!stack.isEmpty()) {
					parent = stack.pop();
					currentPath.add(new Step(parent, null));
				}
				currentPath.add(step);
				return new NavigationResult(NavigationType.Add, currentPath.size() - 1, 0, isReadOnly);
			}
			currentPath.add(step);
			// A lone root gives index 0 and mergeIndex 0.
			return new NavigationResult(NavigationType.Add, currentPath.size() - 1, currentPath.size() - 1, isReadOnly);
		} else {
			// A step already in the path gives Exist, with the path unchanged. A child of the
			// current step is appended only when the current step is last. Otherwise the path is
			// cut after the nearest parent, or after the root step when no step is a parent, and the
			// step appended. For [A, B, C] and D under A, the result is [A, D], index 1, mergeIndex 1.
			Step currentStep = currentPath.get(currentIndexPosition);
			int index = getStepIndex(step);
			if(index != -1) {
				// The path is kept, but building the result still moves the current position to
				// the found step.
				return new NavigationResult(NavigationType.Exist, index, -1, isReadOnly);
			}
			if(currentStep.isParent(step) && currentIndexPosition == currentPath.size() - 1) {
				currentPath.add(step);
				return new NavigationResult(NavigationType.Add, currentPath.size() - 1, currentPath.size() - 1, isReadOnly);
			} 
			index = Math.max(findEmbranchment(step), 1);
			int size = currentPath.size();
			for(int i = index; i < size; i++){
				currentPath.remove(currentPath.size() - 1);
			}
			currentPath.add(step);
			return new NavigationResult(NavigationType.Merge, currentPath.size() - 1, index, isReadOnly);
		}
	}

	/**
	 * Scans from the deepest step to the root and returns the position just after the nearest
	 * parent, or -1 when no step is a parent.
	 */
	private int findEmbranchment(Step step){		
		for(int i = currentPath.size() - 1; i >= 0; i--){
			Step candidate = currentPath.get(i);
			if(candidate.isParent(step)){		
				return i+1;
			}
		}
		return -1;
	}
	
	/**
	 * A step with a reference matches a candidate holding the same reference object; a step
	 * without one matches a candidate holding the same process object.
	 */
	private int getStepIndex(Step step){		
		for(int i = 0; i < currentPath.size(); i++){
			Step candidate = currentPath.get(i);
			if(step.originRef != null) { // case action	
				if(candidate.originRef == step.originRef) {						
					if(candidate.editedProcess != step.editedProcess) {
						try{
							URI uri1 = candidate.editedProcess == null ? null : candidate.editedProcess.eIsProxy() ? ((InternalEObject) candidate.editedProcess ).eProxyURI() : EcoreUtil.getURI(candidate.editedProcess);				
							URI uri2 = step.editedProcess == null ? null : step.editedProcess.eIsProxy() ? ((InternalEObject) step.editedProcess ).eProxyURI() : EcoreUtil.getURI(step.editedProcess);
							if(uri1 != null && uri2 != null && equals(uri1, uri2)){
								return i;
							} else {
								return i;
							}
						} catch(Exception ex){
							throw new RuntimeException("Unable to find step index", ex); //$NON-NLS-1$
						}
					} else {
						return i;
					}
				}
			} else if(candidate.editedProcess == step.editedProcess) {// case main process
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Null URIs never match. Otherwise URIs match when equal, or when their fragments give equal
	 * non-null file IDs and equal non-null element IDs.
	 */
	private static boolean equals(URI processURI1, URI processURI2){
		if(processURI1 == null || processURI2 == null){
			return false;
		} else if(processURI1.equals(processURI2)){
			return true;
		} else {
			String fileID  = CacheHelper.extractFileID(processURI1.fragment());
			String fileID2 = CacheHelper.extractFileID(processURI2.fragment());
			if(fileID != null && fileID2 != null && fileID.equals(fileID2)){
				String eltID  = CacheHelper.extractEltID(processURI1.fragment());
				String eltID2 = CacheHelper.extractEltID(processURI2.fragment());
				if(eltID != null && eltID2 != null && eltID.equals(eltID2)){
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Finds the first step whose process URI matches; failing that, it resolves the URI and
	 * compares exactly, ignoring errors. It then drops that step and every step after it. With [A,
	 * B, C], removing B returns 1 and leaves [A], and the position drops to 0. A match on the root
	 * (0), or no match (-1), leaves the path unchanged.
	 */
	public int remove(final URI actionProcessUri) {
		int res = -1;
		for(int i = 0; i < currentPath.size(); i++){
			Step step = currentPath.get(i);
			if(equals(step.getEditedProcessURI(), actionProcessUri)){					
				res = i;
				break;
			}
		}
		if(res == -1){
			try{
				EObject object = findSemanticObject(actionProcessUri);
				if(object != null) {
					URI uri = object.eIsProxy() ? ((InternalEObject) object).eProxyURI() : EcoreUtil.getURI(object);
					for(int i = 0; i < currentPath.size(); i++){
						Step step = currentPath.get(i);
						if(step.getEditedProcessURI().equals(uri)){					
							res = i;
							break;
						}
					}
				}
			} catch(Exception ex){							
			}
		}	
		while(res > 0 && (currentPath.size() > res)){
			removeLast();
		}
		return res;	
	}

	/**
	 * The current position is clamped to the new last index, and listeners are told only when it
	 * had to move.
	 */
	private void removeLast() {
		currentPath.remove(currentPath.get(currentPath.size() - 1));
		if(currentIndexPosition >= currentPath.size()) {
			setCurrentIndexPosition(currentPath.size() -1);
		}
	}

	/**
	 * Uses the last step, not the current position; an empty path throws.
	 */
	public URI getCurrentUri(){
		return currentPath.get(currentPath.size() - 1).getEditedProcessURI();
	}

	public TransactionalEditingDomain getEditingDomain() {
		return editingDomain;
	}
}
