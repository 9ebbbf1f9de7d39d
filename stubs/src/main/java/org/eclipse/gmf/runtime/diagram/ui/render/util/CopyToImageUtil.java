// Stand-in for the GMF runtime class org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil (called members only).
package org.eclipse.gmf.runtime.diagram.ui.render.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/** Makes the edit parts of a diagram in an off-screen viewer and saves their printable layers as an image file. */
public class CopyToImageUtil {

	/** The diagram's edit part, in a viewer created on the shell (call on the UI thread). */
	public DiagramEditPart createDiagramEditPart(Diagram diagram, Shell shell, PreferencesHint preferencesHint) {
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		DiagramEditDomain editDomain = new DiagramEditDomain(null);
		editDomain.setCommandStack(new org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack(editDomain));
		viewer.setEditDomain(editDomain);
		org.eclipse.gef.RootEditPart root = EditPartService.getInstance().createRootEditPart(diagram);
		if (root instanceof DiagramRootEditPart) {
			((DiagramRootEditPart) root).setPreferencesHint(preferencesHint);
		}
		viewer.setRootEditPart(root);
		viewer.setEditPartFactory(EditPartService.getInstance());
		viewer.setContents(diagram);
		viewer.flush();
		return (DiagramEditPart) viewer.getContents();
	}

	/** Saves an image of the diagram to the destination; answers the image maps (none here). */
	@SuppressWarnings("rawtypes")
	public List copyToImage(DiagramEditPart diagramEP, IPath destination, ImageFileFormat format,
			IProgressMonitor monitor) throws CoreException {
		IFigure layers = LayerManager.Helper.find(diagramEP).getLayer(LayerConstants.PRINTABLE_LAYERS);
		layers.validate();
		Rectangle bounds = new Rectangle();
		for (Object child : diagramEP.getFigure().getChildren()) {
			bounds.union(((IFigure) child).getBounds());
		}
		if (bounds.isEmpty()) {
			bounds.setSize(1, 1);
		}
		bounds.expand(10, 10);
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		Image image = new Image(display, bounds.width, bounds.height);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		try {
			graphics.translate(-bounds.x, -bounds.y);
			graphics.setBackgroundColor(org.eclipse.draw2d.ColorConstants.white);
			graphics.fillRectangle(bounds);
			paint(layers, graphics);
			ImageLoader loader = new ImageLoader();
			loader.data = new ImageData[] { format == ImageFileFormat.GIF ? toPalette(image.getImageData()) : image.getImageData() };
			loader.save(destination.toOSString(), format.getSWTFormat());
		} finally {
			graphics.dispose();
			gc.dispose();
			image.dispose();
		}
		return Collections.emptyList();
	}

	/**
	 * The image in 8 bits on a palette of its own colours, as GIF holds it: the first 256 colours met
	 * as they are, any further one as the nearest of them.
	 */
	private static ImageData toPalette(ImageData data) {
		Map<RGB, Integer> colours = new LinkedHashMap<RGB, Integer>();
		int[] indices = new int[data.width * data.height];
		for (int y = 0; y < data.height; y++) {
			for (int x = 0; x < data.width; x++) {
				RGB c = data.palette.getRGB(data.getPixel(x, y));
				Integer index = colours.get(c);
				if (index == null && colours.size() < 256) {
					index = colours.size();
					colours.put(c, index);
				} else if (index == null) {
					index = nearest(colours, c);
				}
				indices[y * data.width + x] = index;
			}
		}
		ImageData indexed = new ImageData(data.width, data.height, 8, new PaletteData(colours.keySet().toArray(new RGB[colours.size()])));
		indexed.setPixels(0, 0, indices.length, indices, 0);
		return indexed;
	}

	/** The index of the palette's colour nearest to c. */
	private static int nearest(Map<RGB, Integer> colours, RGB c) {
		int best = 0;
		int distance = Integer.MAX_VALUE;
		for (Map.Entry<RGB, Integer> e : colours.entrySet()) {
			RGB p = e.getKey();
			int d = (p.red - c.red) * (p.red - c.red) + (p.green - c.green) * (p.green - c.green) + (p.blue - c.blue) * (p.blue - c.blue);
			if (d < distance) {
				distance = d;
				best = e.getValue();
			}
		}
		return best;
	}

	private static void paint(IFigure figure, Graphics graphics) {
		figure.paint(graphics);
	}
}
