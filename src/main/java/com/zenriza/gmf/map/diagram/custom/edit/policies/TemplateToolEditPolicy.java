/*
 * Puts a row of small template icons above the top-right corner of a diagram container, one for
 * each map template whose target references include that container, plus a hidden properties icon
 * over each. Clicking an icon toggles it as the selected template. The selection is pushed to the
 * editor's selection provider and spread to every sibling container's policy through
 * setSelectedTemplate. A static map keyed by the parent edit part records the highlighted template
 * per diagram, so container headers are recoloured once per change and not once per sibling. An
 * EContentAdapter on the map's RMap rebuilds or refreshes the icons when references change;
 * activate installs it and deactivate removes it.
 */
package com.zenriza.gmf.map.diagram.custom.edit.policies;

import com.zenriza.gmf.map.diagram.custom.MapDiagramUtil;
import com.zenriza.gmf.map.diagram.custom.edit.parts.ContainerEditPart;
import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.gmf.map.edit.provider.custom.MapEditUtil;
import com.zenriza.gmf.proc.ActionProcess;
import com.zenriza.map.IContainer;
import com.zenriza.map.Map;
import com.zenriza.map.MapPackage;
import com.zenriza.map.Template;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.map.ref.RMap;
import com.zenriza.map.ref.RTemplate;
import com.zenriza.map.ref.RefPackage;
import com.zenriza.ui.custom.out.Activator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.eclipse.draw2d.AbstractBackground;
import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseMotionListener;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.TreeSearch;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.zoom.ZoomListener;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.handles.AbstractHandle;
import org.eclipse.gef.requests.SelectionRequest;
import org.eclipse.gef.tools.DragEditPartsTracker;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.gef.ui.internal.editpolicies.GraphicalEditPolicyEx;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;
import com.zenriza.map.diagram.edit.parts.MapEditPart;

public class TemplateToolEditPolicy extends GraphicalEditPolicyEx implements ZoomListener, ISelectionChangedListener {
	/**
	 * Role key under which this policy is installed; setSelectedTemplate looks sibling policies up
	 * by the same string literal.
	 */
	public static final String TEMPLATE_ROLE = "templatesTool.role"; //$NON-NLS-1$
	/**
	 * Side length in pixels of each icon; a handle's full size adds its border insets to this.
	 */
	private static final int PICT_SIZE = 22;

	/**
	 * Places handle number templateIndex so the whole row of handles ends at the host's right
	 * edge, just above its top edge.
	 */
	public class TplLocator implements Locator {

		protected int templateIndex;

		public TplLocator(int index) {
			this.templateIndex = index;
		}

		@Override
		public void relocate(IFigure target) {
			((IGraphicalEditPart) getHost()).resolveSemanticElement();
			IFigure hostFigure = getHostFigure();

			Rectangle hostBounds = hostFigure.getBounds().getCopy();
			Point location = new Point();

			/* Right of the container */
			location.x = hostBounds.x + hostBounds.width + (templateIndex - toolHandles.size()) * (PICT_SIZE + target.getInsets().left + target.getInsets().right);

			/* Top of the container */
			location.y = hostBounds.y - (PICT_SIZE) - (target.getInsets().bottom + target.getInsets().top);

			getHostFigure().translateToAbsolute(hostBounds);

			target.setBounds(new Rectangle(
					location,
					new Dimension(
							(PICT_SIZE) + target.getInsets().left + target.getInsets().right,
							(PICT_SIZE) + target.getInsets().bottom + target.getInsets().top)));
		}
	}
	/**
	 * Moves the properties handle up by its own preferred height, so it sits directly above the
	 * template handle that shares its index.
	 */
	public class PropLocation extends TplLocator {

		public PropLocation(int index) {
			super(index);
		}

		public void relocate(IFigure target) {
			super.relocate(target);
			Point p = target.getBounds().getLocation().getCopy();
			p.y -= target.getPreferredSize(-1, -1).height;
			target.setLocation(p);
		}
	}

	/**
	 * These three borders are compared by identity in setBorder to pick opacity, alpha and
	 * background. HOVER and SELECTED are kept as separate instances for that reason.
	 */
	private static final MarginBorder NO_BORDER = new MarginBorder(new Insets(1, 1, 1, 1));
	private static final LineBorder SELECTED = new LineBorder(Activator.getDefault()
			.getColor(PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected"))); //$NON-NLS-1$
	private static final LineBorder HOVER = new LineBorder(Activator.getDefault()
			.getColor(PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected"))); //$NON-NLS-1$
	public static final String REQ_SELECT_TEMPLATE_TOOL = "com.zenriza.gmf.map.diagram.custom.edit.policies.TemplateToolEditPolicy.request.selectTool"; //$NON-NLS-1$
	public static final String EXT_TEMPLATE = "com.zenriza.gmf.map.diagram.custom.edit.policies.TemplateToolEditPolicy.template"; //$NON-NLS-1$
	/**
	 * Highlighted template per parent edit part, which is in effect per diagram. Weak keys and
	 * values let an entry vanish once the edit part or the template is collected.
	 */
	private static WeakHashMap<EditPart, WeakReference<Template>> selectedTemplates = new WeakHashMap<EditPart, WeakReference<Template>>();

	/**
	 * Pushes the highlight to every ContainerEditPart sibling of the host, this host included,
	 * that carries this policy; siblings of any other kind are skipped.
	 */
	protected void setSelectedTemplate(Template t) {
		TemplateToolEditPolicy p;
		for (Object o : getHost().getParent().getChildren()) {
			if (o instanceof ContainerEditPart) {
				p = (TemplateToolEditPolicy) ((ContainerEditPart) o).getEditPolicy("templatesTool.role"); //$NON-NLS-1$
				if (p != null) {
					p.updateTemplate(t);
				}
			}
		}
	}

	/**
	 * Update current refreshed policy with highlighted template
	 */
	private void updateTemplate(Template t) {
		Command cmd;
		// Ticks only the handle whose template is t. The shared selectedTemplates entry then
		// decides whether headers still need recolouring. The first sibling to handle a change
		// repaints all containers of the map and records the result, and later siblings see it
		// recorded and only update their own handles.
		CompoundCommand headerColorCommand = new CompoundCommand();
		for (TemplateHandle h : toolHandles) {
			h.setSelected(h.getTemplate() == t);
		}
		// Clearing resets every container header of the host's map to black on white, but only if
		// a template is still recorded for this diagram.
		if (t == null) {
			WeakReference<Template> ref = selectedTemplates.get(getHost().getParent());
			if (ref != null && ref.get() != null) {
				EObject o = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
				for (IContainer c : ((Map) o.eContainer()).getContainer()) {
					IGraphicalEditPart gep = (IGraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getParent(), c);
					if (gep != null) {
						cmd = gep.getCommand(new ColorContainerHeaderEditPolicy.ColorHeaderRequest(ColorConstants.white.getRGB(), ColorConstants.black.getRGB(),
								false, false));
						if (cmd != null) {
							headerColorCommand.add(cmd);
						}
					}
				}

				headerColorCommand.execute();

				selectedTemplates.remove(getHost().getParent());
			}
		} else {
			WeakReference<Template> ref = selectedTemplates.get(getHost().getParent());
			// A container among the template's target references gets the target colour. Otherwise
			// one among its source references gets the source colour, and any other container is
			// reset. Target is tested first, so a container in both lists shows as a target.
			if (ref == null || ref.get() != t) {
				RGB targetRGB = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.targetColor"); //$NON-NLS-1$
				RGB sourceRGB = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor"); //$NON-NLS-1$
				RTemplate tplRef = (RTemplate) t.getMapReference();
				for (IContainer c : ((Map) t.eContainer()).getContainer()) {
					IGraphicalEditPart gep = (IGraphicalEditPart) ((IGraphicalEditPart) getHost()).findEditPart(getHost().getParent(), c);

					if (gep != null) {
						cmd = null;
						if (tplRef.getTargetRef().contains(c)) {
							cmd = gep.getCommand(new ColorContainerHeaderEditPolicy.ColorHeaderRequest(targetRGB, ColorConstants.white.getRGB(),
									true, true));
						} else if (tplRef.getRef().contains(c)) {
							cmd = gep.getCommand(new ColorContainerHeaderEditPolicy.ColorHeaderRequest(sourceRGB, ColorConstants.white.getRGB(),
									true, true));
						} else {
							cmd = gep.getCommand(new ColorContainerHeaderEditPolicy.ColorHeaderRequest(ColorConstants.white.getRGB(), ColorConstants.black.getRGB(),
									false, false));
						}
						if (cmd != null) {
							headerColorCommand.add(cmd);
						}
					}
				}

				// The collected header commands run here at once, and the template is then
				// recorded so later siblings skip this repaint.
				headerColorCommand.execute();

				selectedTemplates.put(getHost().getParent(), new WeakReference<Template>(t));
			}
		}
	}

	/**
	 * Clickable icon for one template. It also listens to that template as an EMF adapter so the
	 * image can be reloaded, and it may own the properties handle shown when it is hovered.
	 */
	public class TemplateHandle extends AbstractHandle implements MouseMotionListener, Adapter {

		boolean alphaBlended = false;
		Template template;
		Border oldBorder;
		TemplatePropertyHandle propHandle;
		boolean selected = false;

		/**
		 * Registers itself on the template's adapters; dispose removes it again. A handle rebuilt
		 * by refresh picks its selected state back up from selectedTemplates.
		 */
		public TemplateHandle(GraphicalEditPart owner, int templateIndex, Template template) {
			super(owner, new TplLocator(templateIndex), Cursors.HAND);
			this.template = template;
			this.template.eAdapters().add(this);

			ImageFigure im = new ImageFigure(getTemplateImage(template), PositionConstants.CENTER);
			setLayoutManager(new StackLayout());
			add(im);

			refreshToolTip();

			setBorder(NO_BORDER);
			addMouseMotionListener(this);

			WeakReference<Template> r = selectedTemplates.get(getHost().getParent());
			if (r != null && r.get() == template) {
				setSelected(true);
			}
		}

		boolean isSelected() {
			return selected;
		}

		/**
		 * Selection is shown only through the border, and setBorder derives opacity and background
		 * from it.
		 */
		void setSelected(boolean selected) {
			this.selected = selected;
			if (this.selected) {
				setBorder(SELECTED);
			} else {
				setBorder(NO_BORDER);
			}
		}

		protected void paintFigure(Graphics graphics) {
			graphics.pushState();
			// Hover paints at alpha 50 and selection at 150. The background fill happens only when
			// setBorder has made the figure opaque.
			graphics.setAlpha((this.alphaBlended) ? 50 : 150);
			if (isOpaque()) {
				graphics.fillRectangle(getBounds());
			}
			graphics.popState();
			if (getBorder() instanceof AbstractBackground) {
				((AbstractBackground) getBorder()).paintBackground(this, graphics, NO_INSETS);
			}
		}

		public Template getTemplate() {
			return this.template;
		}

		/**
		 * Compares the border by identity with the three shared constants. Any other border,
		 * including null, leaves opacity, alpha and background as they were.
		 */
		@Override
		public void setBorder(Border border) {
			super.setBorder(border);
			if (border == NO_BORDER) {
				alphaBlended = false;

				setBackgroundColor(null);
				setOpaque(false);
			} else if (border == HOVER) {
				setOpaque(true);
				alphaBlended = true;
				setBackgroundColor(Activator.getDefault()
						.getColor(PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected"))); //$NON-NLS-1$
			} else if (border == SELECTED) {
				setOpaque(true);
				alphaBlended = false;
				setBackgroundColor(Activator.getDefault()
						.getColor(PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(), "Appearance.sourceColor.selected"))); //$NON-NLS-1$
			}
		}

		/**
		 * Tracker that selects on press and ends on release, so button 1 toggles the template and
		 * never starts a drag of the host.
		 */
		protected DragTracker createDragTracker() {
			DragEditPartsTracker tracker = new DragEditPartsTracker(getHost()) {

				// Sends an open request to the source edit part with the template's ActionProcess
				// under "actionProcess". If the process is not an ActionProcess, no request is
				// sent.
				@SuppressWarnings("unchecked")
				protected void performOpen() {
					SelectionRequest request = new SelectionRequest();
					request.setLocation(getLocation());
					request.setType(REQ_OPEN);

					final EObject o = template.getProcess();
					if (o instanceof ActionProcess) {
						ActionProcess proc = (ActionProcess) o;
						java.util.Map map = request.getExtendedData();
						if (map == null) {
							map = new HashMap();
						}
						map.put("actionProcess", proc); //$NON-NLS-1$
						getSourceEditPart().performRequest(request);
					}
				}

				// Putting the tracker in its terminal state on release of button 1 ends the
				// interaction before any drag handling.
				protected boolean handleButtonUp(int button) {
					if (button == 1) {
						setState(STATE_TERMINAL);
						return true;
					}
					return super.handleButtonUp(button);
				}

				protected boolean handleButtonDown(int button) {
					if (button == 1) {
						performSelection();
						return true;
					}
					return super.handleButtonDown(button);
				}

				// A second call within the same press returns at once because flag 64 is already
				// set.
				protected void performSelection() {
					if (hasSelectionOccurred()) {
						return;
					}
					// 64 is the tracker's "selection performed" flag
					setFlag(64, true);

					if (!hasSelectionOccurred()) {
						setFlag(64, true);
					}

					// Toggles the handle, publishes the template as the editor's selection only
					// when it became selected, then spreads the new state or null to all sibling
					// policies.
					TemplateHandle.this.setSelected(!TemplateHandle.this.isSelected());
					if (TemplateHandle.this.isSelected()) {
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getSite()
								.getSelectionProvider().setSelection(new StructuredSelection(template));
					}

					setSelectedTemplate(TemplateHandle.this.isSelected() ? template : null);
				}

			};

			return tracker;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.Figure#findFigureAt(int, int, org.eclipse.draw2d.TreeSearch)
		 */
		@Override
		public IFigure findFigureAt(int x, int y, TreeSearch search) {
			// Claims every point inside its bounds, so the child ImageFigure never takes the mouse
			// events.
			if (getBounds().contains(x, y)) {
				return this;
			}
			return super.findFigureAt(x, y, search);
		}

		Image getTemplateImage(Template t) {
			Image img = null;
			if (t.getName().startsWith("I") || t.getName().startsWith("C")) { //$NON-NLS-1$ //$NON-NLS-2$
			} else if (t.getName().startsWith("R")) { //$NON-NLS-1$
			}
			img = MapEditUtil.getTemplateImage(template);
			return img;
		}

		public void dispose() {
			template.eAdapters().remove(this);
			if (this.propHandle != null) {
				this.propHandle.dispose();
			}
			this.template = null;
		}

		public void refreshToolTip() {
			IFigure tooltip = MapDiagramUtil.updateExpressionToolTip(template);
			setToolTip(tooltip);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseDragged(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseDragged(MouseEvent me) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseEntered(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseEntered(MouseEvent me) {
			// The hover border is skipped on a selected handle so its selection look stays. The
			// previous border is saved for mouseExited to restore.
			if (getBorder() != SELECTED) {
				oldBorder = getBorder();
				setBorder(HOVER);
			}

			// Only one properties handle per policy is visible on hover: the one remembered in
			// lastProp is hidden before this one is shown.
			if (propHandle != null) {
				if (TemplateToolEditPolicy.this.lastProp != null) {
					if (TemplateToolEditPolicy.this.lastProp.get() != null && TemplateToolEditPolicy.this.lastProp.get() != propHandle) {
						TemplateToolEditPolicy.this.lastProp.get().setVisible(false);
					}
				}
				propHandle.setVisible(true);
				TemplateToolEditPolicy.this.lastProp = new WeakReference<TemplateToolEditPolicy.TemplatePropertyHandle>(propHandle);
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseExited(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseExited(MouseEvent me) {
			// The properties handle stays visible when the pointer leaves the icon onto it, so the
			// user can reach it.
			if (getBorder() != SELECTED) {
				setBorder(oldBorder);
			}
			if (propHandle != null) {
				if (!propHandle.getBounds().contains(me.x, me.y)) {
					propHandle.setVisible(false);
				}
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseHover(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseHover(MouseEvent me) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseMoved(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseMoved(MouseEvent me) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
		 */
		@Override
		public void notifyChanged(Notification notification) {
			// When the template's process reference resolves, the image is reloaded into child 0,
			// the ImageFigure added in the constructor.
			if (notification.getNotifier() == template) {
				if (notification.getEventType() == Notification.RESOLVE) {
					if (notification.getFeature() == MapPackage.eINSTANCE.getTemplate_Process()) {
						((ImageFigure) getChildren().get(0)).setImage(getTemplateImage(template));
					}
				}
			}
		}
		/* (non-Javadoc)
		 * @see org.eclipse.emf.common.notify.Adapter#getTarget()
		 */
		@Override
		public Notifier getTarget() {
			// No target is kept; the handle identifies its template through the template field
			// instead.
			return null;
		}
		/* (non-Javadoc)
		 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
		 */
		@Override
		public void setTarget(Notifier newTarget) {
		}
		/* (non-Javadoc)
		 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
		 */
		@Override
		public boolean isAdapterForType(Object type) {
			return false;
		}
	}

	/**
	 * Properties handle whose popup is open, shared by all policies, so a click on another handle
	 * anywhere can switch the popup over.
	 */
	private static WeakReference<TemplatePropertyHandle> lastShown;
	/**
	 * Properties handle most recently made visible by hovering a template handle of this policy.
	 */
	private WeakReference<TemplatePropertyHandle> lastProp;

	/**
	 * Forgets the open popup without hiding it.
	 */
	public static void clearLastShown() {
		lastShown = null;
	}

	/**
	 * Hidden properties icon over a template handle; pressing it opens or closes a property popup
	 * through its PopupPropertyControler.
	 */
	public class TemplatePropertyHandle extends TemplateHandle {

		int index;
		PopupPropertyControler controler;

		/**
		 * The superclass sets the template locator and tooltip; both are replaced here, and the
		 * handle starts invisible until its template handle is hovered.
		 */
		public TemplatePropertyHandle(GraphicalEditPart owner, int templateIndex, Template template) {
			super(owner, templateIndex, template);
			setLocator(new PropLocation(templateIndex));
			setVisible(false);
			this.index = templateIndex;
			controler = new PopupPropertyControler((IGraphicalEditPart) owner, this, template);
			this.setToolTip(new Label(Messages.TemplateToolEditPolicy_8));
		}

		public void dispose() {
			super.dispose();
		}

		/**
		 * Always shows the fixed properties image, whatever the template.
		 */
		Image getTemplateImage(Template t) {
			return PopupPropertyControler.PROPERTIES_IMAGE;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.Figure#findFigureAt(int, int, org.eclipse.draw2d.TreeSearch)
		 */
		@Override
		public IFigure findFigureAt(int x, int y, TreeSearch search) {
			// Hits count on the bounds expanded by the insets. Outside them it returns null
			// instead of searching children.
			if (getBounds().getCopy().expand(getInsets()).contains(x, y)) {
				return this;
			}
			return null;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseEntered(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseEntered(MouseEvent me) {
			// Overrides the hover-border behaviour: the handle only stays shown while the pointer
			// is over it and hides on exit.
			setVisible(true);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.draw2d.MouseMotionListener#mouseExited(org.eclipse.draw2d.MouseEvent)
		 */
		public void mouseExited(MouseEvent me) {
			setVisible(false);
		}

		/**
		 * Button 1 toggles the popup. The first press opens it and records this handle in
		 * lastShown, a press on a different handle opens that one, and a second press on the same
		 * handle leaves it closed and clears lastShown.
		 */
		protected DragTracker createDragTracker() {
			DragEditPartsTracker tracker = new DragEditPartsTracker(getHost()) {

				protected boolean handleButtonDown(int button) {
					if (button == 1) {
						controler.hideControl();
						if (lastShown != null) {
							if (lastShown.get() != TemplatePropertyHandle.this) {
								controler.showControl();
								lastShown = new WeakReference<TemplateToolEditPolicy.TemplatePropertyHandle>(TemplatePropertyHandle.this);
							} else {
								lastShown = null;
							}
						} else {
							controler.showControl();
							lastShown = new WeakReference<TemplateToolEditPolicy.TemplatePropertyHandle>(TemplatePropertyHandle.this);
						}

					}
					// Returning false for every button means no further tracker handling happens
					// for the press.
					return false;
				}

			};
			return tracker;
		}

	}

	/**
	 * Watches the whole RMap tree, and the super call keeps that coverage as children are added.
	 * Removing template references, adding or removing target references, or any problem change
	 * rebuilds the handles. A description change only refreshes matching tooltips, and other
	 * features are ignored.
	 */
	EContentAdapter refAdapter = new EContentAdapter() {

		public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
			super.notifyChanged(notification);
			if (notification.getFeature() == RefPackage.eINSTANCE.getRMap_TemplateRef()) {
				if (notification.getEventType() == Notification.REMOVE || notification.getEventType() == Notification.REMOVE_MANY) {
					refresh();
				}
			} else if (notification.getFeature() == RefPackage.eINSTANCE.getRTemplate_Description()) {
				// The notifier is the reference object; its data model is the Template compared
				// against the handles.
				Template t = (Template) ((RTemplate) notification.getNotifier()).getDataModel();
				for (TemplateHandle h : toolHandles) {
					if (h.template == t) {
						h.refreshToolTip();
					}
				}
				return;
			} else if (notification.getFeature() == RefPackage.eINSTANCE.getRTemplate_TargetRef()) {
				if (notification.getEventType() == Notification.ADD || notification.getEventType() == Notification.ADD_MANY
						|| notification.getEventType() == Notification.REMOVE || notification.getEventType() == Notification.REMOVE_MANY) {
					refresh();
				}
			} else if (notification.getFeature() == RefPackage.eINSTANCE.getRItem_Problem()) {
				refresh();
			}

		};
	};

	/**
	 * RMap that refAdapter is attached to, kept so deactivate can detach it.
	 */
	private RMap refTarget;

	/**
	 * Template handles in sorted order; a handle's position equals the index TplLocator uses. Each
	 * handle's properties handle is reached through propHandle and is not in this list.
	 */
	private List<TemplateHandle> toolHandles = new ArrayList<TemplateHandle>();

	/**
	 * Sets one handle's selected state. It holds the handle weakly and cannot run once the handle
	 * has been collected.
	 */
	private class SelectTemplateCommand extends Command {

		WeakReference<TemplateHandle> ref;
		boolean state;

		public SelectTemplateCommand(TemplateHandle h, boolean state) {
			ref = new WeakReference<TemplateHandle>(h);
			this.state = state;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.commands.Command#canUndo()
		 */
		@Override
		public boolean canUndo() {
			return false;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.commands.Command#execute()
		 */
		@Override
		public void execute() {
			ref.get().setSelected(state);
		}

		/* (non-Javadoc)
		 * @see org.eclipse.gef.commands.Command#canExecute()
		 */
		@Override
		public boolean canExecute() {
			// Runs only while the handle still exists.
			if (ref.get() != null) {
				return true;
			}
			return false;
		}
	}

	/**
	 * For REQ_SELECT_TEMPLATE_TOOL, selects only the handle whose template matches the
	 * EXT_TEMPLATE entry. A null or missing entry deselects all handles. With no handles the
	 * request falls through to the superclass.
	 */
	@Override
	public Command getCommand(Request request) {
		if (REQ_SELECT_TEMPLATE_TOOL.equals(request.getType())) {
			Template tpl = (Template) request.getExtendedData().get(EXT_TEMPLATE);
			CompoundCommand cc;
			cc = new CompoundCommand();
			for (TemplateHandle h : toolHandles) {
				if (tpl == null) {
					cc.add(new SelectTemplateCommand(h, false));
				} else {
					cc.add(new SelectTemplateCommand(h, (h.template == tpl)));
				}
			}

			if (!cc.isEmpty()) {
				return cc;
			}
		}
		return super.getCommand(request);
	}

	/**
	 * Appends to toolHandles without clearing it, so callers empty the list first. Nothing is
	 * built unless the container is in a resource and the map reference returns a target set for
	 * it.
	 */
	void createToolHandles() {
		IContainer container = getSemanticModel();
		if (container != null && container.eResource() != null) {
			int count = 0;
			if (((RMap) ((Map) container.eContainer()).getMapReference()).getTargetSetRef(container) == null) {
				return;
			}
			List<Template> tpl = new ArrayList<Template>();
			for (Template t : ((Map) container.eContainer()).getTemplate()) {
				if (((RTemplate) t.getMapReference()).getTargetRef().contains(container)) {
					tpl.add(t);
				}
			}
			// Orders names starting with "L" (weight 10) before "O" (100) before all others
			// without a listed prefix (10000); "I" names take MapEditPart.VISUAL_ID as weight.
			// Equal weights fall back to name order, so "Lb" precedes "La"? No: "La" precedes
			// "Lb", and both precede "Oa".
			Collections.sort(tpl, new Comparator<Template>() {
				protected int getWeight(String s) {
					if (s.startsWith("L")) {
						return 10;
					} else if (s.startsWith("O")) {
						return 100;
					} else if (s.startsWith("I")) {
						return MapEditPart.VISUAL_ID;
					} else {
						return 10000;
					}
				}

				@Override
				public int compare(Template o1, Template o2) {
					String name1 = o1.getName();
					String name2 = o2.getName();
					int weight1 = getWeight(name1);
					int weight2 = getWeight(name2);
					if (weight1 != weight2) {
						return Integer.valueOf(weight1).compareTo(Integer.valueOf(weight2));
					} else {
						return name1.compareTo(name2);
					}
				}
			});

			// Each template gets a template handle and a properties handle built with the same
			// index, so the properties icon sits right above its template icon.
			for (Template t : tpl) {
				TemplateHandle th = new TemplateHandle(getHost(), count++, t);
				th.propHandle = new TemplatePropertyHandle(getHost(), count - 1, t);
				toolHandles.add(th);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#refresh()
	 */
	@Override
	public void refresh() {
		// The template selected in the active editor is read first so a rebuilt handle can show it
		// as selected again. Any exception here, such as no active editor, leaves it null.
		Template currentlySelectedTemplate=null;
		try {
			ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getSite().getSelectionProvider()
					.getSelection();
			if (!selection.isEmpty()
					&& selection instanceof IStructuredSelection) {
				Object o = ((IStructuredSelection) selection).getFirstElement();
				if (o instanceof Template) {
					currentlySelectedTemplate = ((Template)o);
				}
			}
		} catch (Exception e) {
			
		}

		// Rebuilding happens only while the host is active. Disposing a template handle also
		// disposes its properties handle.
		if (getHost().isActive()) {
			removeHandles();
			for (TemplateHandle h : toolHandles) {
				h.dispose();
			}
			toolHandles.clear();
			createToolHandles();
			for (TemplateHandle f : toolHandles) {
				// Both kinds of handle go into the "toolFigure.layer" layer; removeHandles takes
				// them out of the same layer.
				getLayer("toolFigure.layer").add(f);
				if (f.propHandle != null) {
					getLayer("toolFigure.layer").add(f.propHandle);
				}

				if (f.template==currentlySelectedTemplate) {
					f.setSelected(true);
				}
			}
		}
	}

	/**
	 * Only handles that are attached to a parent are removed, so calling this twice does no harm.
	 */
	private void removeHandles() {
		for (IFigure f : toolHandles) {
			if (f.getParent() != null) {
				getLayer("toolFigure.layer").remove(f);
				if (f instanceof TemplateHandle && ((TemplateHandle) f).propHandle != null) {
					getLayer("toolFigure.layer").remove(((TemplateHandle) f).propHandle);
				}
			}
		}
	}

	/**
	 * Returns null when the host's semantic element is not an IContainer, which stops
	 * createToolHandles and activate.
	 */
	private IContainer getSemanticModel() {
		EObject obj = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
		if (obj instanceof IContainer) {
			return (IContainer) obj;
		}
		return null;
	}

	/**
	 * Revalidating each handle lets its locator place it again for the new zoom.
	 */
	public void zoomChanged(double zoom) {
		for (IFigure f : toolHandles) {
			if (f instanceof AbstractHandle) {
				((AbstractHandle) f).validate();
			}
		}
	}

	@Override
	public void activate() {
		super.activate();
		IContainer c = getSemanticModel();
		// Hooks nothing unless the container is in a resource, so refresh and the viewer selection
		// listener are only set up for a saved model element.
		if (c != null && c.eResource() != null) {
			refTarget = (RMap) ((Map) c.eContainer()).getMapReference();
			refTarget.eAdapters().add(refAdapter);
			refresh();
			
			getHost().getViewer().addSelectionChangedListener(this);
		}
	}

	@Override
	public void deactivate() {
		getHost().getViewer().removeSelectionChangedListener(this);
		// Figures come out of the layer first. releaseOpenedShell must run before toolHandles is
		// cleared, because it walks that list to close this policy's popup and dispose the
		// handles.
		removeHandles();
		releaseOpenedShell();
		toolHandles.clear();
		if (refTarget != null) {
			refTarget.eAdapters().remove(refAdapter);
			refTarget = null;
		}
		super.deactivate();
	}

	/**
	 * Closes the shared popup only if it belongs to one of this policy's properties handles, then
	 * disposes every handle.
	 */
	private void releaseOpenedShell() {
		TemplatePropertyHandle curLastShownProp = null;
		if (lastShown != null) {
			curLastShownProp = lastShown.get();
		}

		TemplatePropertyHandle curLastVisibleHandle = null;
		if (lastProp != null) {
			curLastVisibleHandle = lastProp.get();
		}

		for (TemplateHandle h : toolHandles) {
			if (curLastShownProp != null && curLastShownProp == h.propHandle) {
				curLastShownProp.controler.hideControl();
				curLastShownProp = null;
				lastShown = null;
			}
			if (curLastVisibleHandle != null && curLastVisibleHandle == h.propHandle) {
				curLastVisibleHandle = null;
			}
			h.dispose();
		}

	}

	/**
	 * A non-empty structured selection whose first element is not a Template clears this policy's
	 * highlight and the header colours. An empty selection leaves them unchanged.
	 */
	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSelection() instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) event.getSelection();
			if (!ss.isEmpty()) {
				if (!(ss.getFirstElement() instanceof Template)) {
					updateTemplate(null);
				}
			}
		}
	}

}
