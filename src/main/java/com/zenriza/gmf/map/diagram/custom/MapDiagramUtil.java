/*
 * Static helpers for map diagrams: opening a new diagram on a model file, choosing
 * problem-severity icons, and building hover tooltips that list a model item's problems. The three
 * severity icons are loaded once in the static initializer; a failed load is logged and leaves
 * that icon null. updateExpressionToolTip gathers one wrapping label per problem from the item's
 * reference, from its field expressions, and from reference and name checks. It then stacks the
 * labels in a TooltipFigure2, whose unit conversions go to a shared identity map mode.
 */
package com.zenriza.gmf.map.diagram.custom;

import com.zenriza.gmf.map.diagram.messages.Messages;
import com.zenriza.map.Field;
import com.zenriza.map.ILogicalField;
import com.zenriza.map.IMetaData;
import com.zenriza.map.IReferencable;
import com.zenriza.map.MapModelItem;
import com.zenriza.map.Query;
import com.zenriza.map.QueryField;
import com.zenriza.map.diagram.part.MapDiagramEditorUtil;
import com.zenriza.map.ref.RExpression;
import com.zenriza.map.ref.RItem;
import com.zenriza.map.ref.RProblem;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.drarara.xdi.designer.core.utils.URIUtils;
import com.torrimex.md.MdNode;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Translatable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.internal.mapmode.IdentityMapMode;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class MapDiagramUtil {

	  private static Logger logger = LogManager.getLogger(MapDiagramUtil.class);

	  private static final String ICON_ERROR_MESSAGE = "Failed to load icon";
	  /**
	   * Shared severity icons, null if their load failed; getProblemTypeIcon picks among them by
	   * problem type.
	   */
	  public static Image errorIcon;
	  public static Image warningIcon;
	  public static Image infoIcon;
	  
	  /**
	   * Private constructor: the class is used only through its static members.
	   */
	  private MapDiagramUtil() {
	  }
	  
	  
	  static {
	    
	    try {
	      errorIcon = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj32x16/Error32x16.png")).createImage();
	    } catch (Exception ex) {
	      logger.error(ICON_ERROR_MESSAGE, ex);
	    }
	    
	    try {
	      warningIcon = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj32x16/Warning32x16.png")).createImage();
	    } catch (Exception ex) {
	      logger.error(ICON_ERROR_MESSAGE, ex);
	    }
	    
	    try {
	      infoIcon = ImageDescriptor.createFromURL(new URL("platform:/plugin/com.zenriza.gmf.map.edit/icons/full/obj32x16/Info32x16.png")).createImage();
	    } catch (Exception ex) {
	      logger.error(ICON_ERROR_MESSAGE, ex);
	    }
	    
	}
	
	public static URI getDiagramURI(URI modelURI) {
		return URIUtils.getDiagramURI(modelURI);
	}
	
	/**
	 * Loads the model into a fresh editing domain inside a cancellable progress dialog. It then
	 * derives the diagram file from the model's first root object, creates the diagram and opens
	 * it. Failures inside the runnable are logged, not shown, and the domain is disposed in every
	 * case.
	 */
	public static void createAndOpenDiagram(final URI modelURI, Shell shell) {
		final URI domainModelURI = modelURI;
		try 
		{
			// The workbench window shell is captured before the dialog forks the runnable, which
			// may then run off the UI thread.
			final Shell shell2 = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					TransactionalEditingDomain editingDomain = TorrimexGMFEditingDomainFactory.instanceGMF.createEditingDomain();
					ResourceSet resourceSet = editingDomain.getResourceSet();
				    // Unknown features met while loading are recorded on the resource instead of
				    // being dropped.
				    resourceSet.getLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);

					EObject diagramRoot = null;
					try {
						Resource resource = resourceSet.getResource(domainModelURI, true);
						diagramRoot = (EObject) resource.getContents().get(0);
						IFile diagramFile = createDiagramFile(diagramRoot);
						MapDiagramEditorUtil.setCharset(diagramFile);
						final URI diagramModelURI = Util.convertIPathToEMFURI2(diagramFile.getFullPath());
						final URI diagramResourceURI = MapDiagramEditorUtil.createDiagram(diagramModelURI, domainModelURI, monitor, shell2).getURI();
						MapDiagramEditorUtil.openDiagram(diagramResourceURI);
						
					} catch (Exception ex) {
						logger.error("Failed to create diagram {}",modelURI, ex);
					} finally {
						editingDomain.dispose();	
					}
				}
			});
		} catch (Exception e) {
			// Restores the thread's interrupt flag when the dialog was interrupted, then logs.
			if (e instanceof InterruptedException)
			{
				Thread.currentThread().interrupt();
			}
			logger.error("Failed to open diagram", e);
		}
	}

	
	/**
	 * Maps the model resource URI to its diagram URI and resolves that as a workspace file handle,
	 * which need not exist yet.
	 */
	private static IFile createDiagramFile(EObject eo) {
		String str = URIUtils.getProcDiagramURI(eo.eResource().getURI()).toPlatformString(true);
		return ResourcesPlugin.getWorkspace().getRoot()
				.getFile(new Path(str));
	}
	
	
	/**
	 * Problems of type NONE, or of any other type, get no icon.
	 */
	public static Image getProblemTypeIcon(RProblem p){
		if (p.getProblemType() == RProblem.Type.ERROR)
			return errorIcon;
		if (p.getProblemType() == RProblem.Type.WARNING)
			return warningIcon;
		if (p.getProblemType() == RProblem.Type.INFO)
			return infoIcon;
		return null;
	}

	
	/**
	 * Shared tooltip font, created once for the current display when the class is initialised.
	 */
	static final Font FONT = new Font( Display.getCurrent(), "Arial", 9, SWT.NORMAL );
	
	/**
	 * Labels wrap their text and keep the icon aligned to the top, so a message over several lines
	 * sits beside a single icon.
	 */
	private static WrappingLabel wrappLabel(String message, Image img) {
		WrappingLabel l = new WrappingLabel(message, img);
		l.setFont(FONT);
		l.setTextWrap(true);
		l.setIconAlignment(PositionConstants.TOP);
		return l;
	}

	/**
	 * Returns null when there is nothing to report, so no tooltip is shown. Labels come in this
	 * order: the item's own problems, its field expression problems, a missing-reference error,
	 * then a name mismatch warning.
	 */
	public static IFigure updateExpressionToolTip(MapModelItem expression) {
		
		List<IFigure> tooltipFigures = new ArrayList<>();
		if (expression != null && expression instanceof IReferencable<?>) {
			IReferencable<?> ref = (IReferencable<?>) expression;
			RItem it = (RItem) ref.getMapReference();
			// Only problems ranked above NONE by ordinal become labels.
			if (it != null)
			 it.getProblem().stream().
					filter(p -> p.getProblemType().ordinal() > RProblem.Type.NONE.ordinal())
					.map( p-> wrappLabel(p.getErrorMessage(),
							getProblemTypeIcon(p))).forEach(tooltipFigures::add);
			
			if (expression instanceof ILogicalField) {
				ILogicalField field = (ILogicalField) expression;
				// Each expression of a logical field adds its own problems; expressions without a
				// reference are skipped.
				field.getExpression().stream().
				  map(e -> (RExpression) e.getMapReference()).
				  filter(e-> e!=null).
				  flatMap(e -> e.getProblem().stream()).
				  filter(p-> p.getProblemType().ordinal() > RProblem.Type.NONE.ordinal()).
				  map(p -> wrappLabel(p.getErrorMessage(),getProblemTypeIcon(p))).forEach(tooltipFigures::add);
			}
			
			// A metadata item that is not a query gets a missing-reference error when its
			// reference is null or an unresolved proxy. This is skipped when a proxy-fields
			// problem is already reported or the item is a query field.
			if (it != null && expression instanceof IMetaData && ! (expression instanceof Query)) {
			  if (it.getProblem(RProblem.ERROR_PROXY_FIELDS) == null) {
  				if (! (expression instanceof QueryField)) {
    				if ( ((IMetaData)expression).getRef() == null || ((IMetaData)expression).getRef().eIsProxy()) {
    
    				  WrappingLabel l = new WrappingLabel(Messages.MapDiagramUtil_13, MapDiagramUtil.errorIcon);
    					l.setFont(FONT);
    					tooltipFigures.add(l);
    				}
  				}
			  }
  		}
			
			if (expression instanceof Field) {
			  Field field = (Field) expression;

			  EObject ref1 = null;
			  
			  // If reference has been found
			  if ((ref1 = field.getRef()) instanceof MdNode) {
			    MdNode node = (MdNode) ref1;
			    
			    // If name are different. Check for alias
		      if (!field.getName().equals(node.getName()) && (node.getName() != null) && node.getAttribute().isEmpty()) {
  		      WrappingLabel l = new WrappingLabel(Messages.MapDiagramUtil_14, MapDiagramUtil.warningIcon);
            l.setFont(FONT);
            tooltipFigures.add(l);
		      }
		      else if (!field.getName().equals(node.getName()) && !node.getAttribute().isEmpty()) {
		        String value = node.getAttribute().get(0).getValue();
		        if (!((Field) expression).getName().equals(value)) {
                WrappingLabel l = new WrappingLabel(Messages.MapDiagramUtil_14, MapDiagramUtil.warningIcon);
                l.setFont(FONT);
                tooltipFigures.add(l);
		        }
		      }
			  }
			}
		}

    if (tooltipFigures.isEmpty()) {
      return null;
    }

		// Labels are stacked vertically at their natural size, with neither axis stretched.
		Figure f = new TooltipFigure2();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(false);
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		f.setLayoutManager(layout);
		for (IFigure e : tooltipFigures)
			f.add(e);        
		return f;
		
	}

	/**
	 * Shared identity conversion used by every TooltipFigure2.
	 */
	private static IdentityMapMode mapMode = new IdentityMapMode();
	
	/**
	 * Figure that also answers map-mode queries with identity conversions, so logical and device
	 * units are equal inside the tooltip.
	 */
	public static class TooltipFigure2 extends Figure implements IMapMode {

		@Override
		public int LPtoDP(int logicalUnit) {
			return mapMode.LPtoDP(logicalUnit);
		}

		@Override
		public int DPtoLP(int deviceUnit) {
			return mapMode.DPtoLP(deviceUnit);
		}

		@Override
		public Translatable LPtoDP(Translatable t) {
			return mapMode.LPtoDP(t);
		}

		@Override
		public Translatable DPtoLP(Translatable t) {
			return mapMode.DPtoLP(t);
		}

	}
	
}
