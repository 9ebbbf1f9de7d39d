/*
 * Renders PNG images of GMF diagrams built from model files, and is offered as a single shared
 * image-generation service. generateById turns file ids into model URIs through the cache service
 * and hands them to generatesByFile. generatesByFile skips any file whose existing PNG is newer
 * than both the model and its diagram file; otherwise it builds a diagram resource through the
 * provider's initializer and passes it to generate. generate renders each diagram on the SWT
 * display thread, or copies a bundled placeholder image when no display can be found. It records
 * each rendered semantic element in the generated map, so that element is not rendered again until
 * clearImages empties the map.
 */
package com.zenriza.gmf.proc.diagram.non_rcp.custom;

import com.zenriza.ui.custom.out.EditorInputManager;
import com.zenriza.ui.custom.out.Util;
import com.zenriza.ui.custom.out.gmf.IDiagramResourceInitializer;
import com.zenriza.ui.custom.out.gmf.TorrimexGMFEditingDomainFactory;
import com.zenriza.ui.custom.out.services.IDiagramProviderService;
import com.drarara.xdi.designer.core.models.IndyXMLResource;
import com.drarara.xdi.designer.core.services.ICacheService;
import com.drarara.xdi.designer.core.services.IGenerationService;
import com.drarara.xdi.designer.core.utils.E4InjectorHelper;
import com.drarara.xdi.designer.core.utils.IntrospectionUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.image.ImageFileFormat;
import org.eclipse.gmf.runtime.diagram.ui.render.util.CopyToImageUtil;
import org.eclipse.gmf.runtime.emf.core.resources.GMFResource;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.osgi.framework.Bundle;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.component.annotations.ReferencePolicy;
import org.osgi.service.component.annotations.ServiceScope;

/**
 * Declared as a singleton component, so the generated map and the display field are shared by
 * every caller of the service.
 */
@Component(service = IGenerationService.IGenerationImageService.class, scope = ServiceScope.SINGLETON)
public class GenerateImage implements IGenerationService.IGenerationImageService {

	Logger logger = LogManager.getLogger(GenerateImage.class);
	/**
	 * Maps the URI of each diagram's semantic element to the PNG path written for it. generate
	 * skips any diagram whose element already has an entry, and only clearImages removes entries.
	 */
	Map<URI, IPath> generated = new HashMap<>();
	/**
	 * Set by bind and cleared by unbind; while it is null, generate tries Display.getDefault and
	 * keeps the result here.
	 */
	Display display;

	/**
	 * The workbench reference is optional and dynamic, so the service still works without one and
	 * display stays null until generate looks it up.
	 */
	@Reference(cardinality = ReferenceCardinality.OPTIONAL, policy = ReferencePolicy.DYNAMIC)
	public void bind(IWorkbench ref) {
		display = ref.getDisplay();
	}

	public void unbind(IWorkbench ref) {
		display = null;
	}

	/**
	 * One editing domain and resource set serve every file in the loop, so models loaded for
	 * earlier ids stay loaded for later ones. A failure for one id is logged and the loop moves on
	 * to the next id.
	 */
	private void generatesByFile(Map<String, URI> files, String outputDirAbsolute) {
		TransactionalEditingDomain ted = TorrimexGMFEditingDomainFactory.instanceGMF
				.createEditingDomain();
		ResourceSet rSet = ted.getResourceSet();
		rSet.getLoadOptions().put("RECORD_UNKNOWN_FEATURE", Boolean.TRUE);
		rSet.getLoadOptions().put("STB_OPTION_DISABLE_ALL_MAP_ADAPTER", Boolean.TRUE);
		for (String fid : files.keySet()) {
			try {
				IPath pathDestExists = new Path(outputDirAbsolute + "/" + fid + ".png");
				// With no previous image the time is 0, so any positive model time causes
				// generation.
				long timeGen = pathDestExists.toFile().exists() ? pathDestExists.toFile().lastModified() : 0;

				URI uriDiagram = null;
				URI uriSource = files.get(fid);
				if (uriSource == null) {
					throw new RuntimeException("Unable to find the URI for the id=" + fid + " in the cache");
				}
				String ext = uriSource.fileExtension();
				ICacheService cache = E4InjectorHelper.getService(ICacheService.class);
				long timeModel = cache.getSourceState(uriSource).getLastModified();
				// Only the proc and map extensions produce a diagram URI; for any other extension
				// uriDiagram stays null.
				if ("proc".equals(ext)) {
					uriDiagram = EditorInputManager.getDiagramURI(uriSource, "proc");
				} else if ("map".equals(ext)) {
					uriDiagram = EditorInputManager.getDiagramURI(uriSource, "map");
				}

				// The diagram file's own timestamp is included, so layout-only edits also trigger
				// regeneration. Example: PNG at 1000, model at 900, diagram file at 1200 gives
				// timeModel 1200 > 1000, so the image is regenerated.
				IFile checkPrev = Util.convertEMFURIToFile(uriDiagram);
				if (checkPrev != null && checkPrev.exists()) {
					IPath p = checkPrev.getRawLocation();
					timeModel = Math.max(timeModel, p.toFile().lastModified());
				}
				if (timeModel > timeGen) {

					IDiagramProviderService svc = E4InjectorHelper
							.getService(IDiagramProviderService.class);
					// When no diagram provider service is registered, the file is skipped without
					// any log entry.
					if (svc != null) {
						IDiagramResourceInitializer diagramSvc = svc.getInitializer(uriSource);
						if (diagramSvc == null) {
							throw new RuntimeException(
									"No IDiagramResourceInitializer for the resource " + uriSource);
						}
						Resource modelR = rSet.getResource(uriSource, true);
						// A failure to build or render this one diagram is logged with the diagram
						// URI and does not reach the per-id catch.
						try {
							Resource r = diagramSvc.createResourceDiagram(modelR, uriDiagram);
							generate(r, outputDirAbsolute);
						} catch (Exception ex) {
							logger.error("Failed to generate diagram {}", uriDiagram, ex);
						}
					}

				}
			} catch (Exception ex) {
				logger.error("Failed to generate image for id {}", fid, ex);
			}

		}
	}

	@Override
    public void clearImages() {
	    generated.clear();
    }

	private void generate(final Resource r, String outputDirAbsolute) {
		// Resources that are not GMF resources produce no image.
		if (r instanceof GMFResource) {

			try {

				// Loops over a snapshot of the contents, so changes to the resource's top-level
				// list during rendering cannot disturb the iteration.
				for (final EObject obj : new ArrayList<>(r.getContents())) {
					if (obj instanceof Diagram) {
						final Diagram diagram = (Diagram) obj;
						if (diagram.getElement() == null
								|| generated.get(EcoreUtil.getURI(diagram.getElement())) != null) {
							continue;
						}
						// If the element's resource is not an IndyXMLResource, the cast throws
						// into the catch below, which stops processing of the remaining diagrams
						// in this resource.
						IndyXMLResource ixmlr = (IndyXMLResource) diagram.getElement().eResource();
						String id = ixmlr.getID(diagram.getElement());
						if (id == null) {
							// fallback
							id = (String) IntrospectionUtils.getMethod(diagram.getElement(), "getId");
						}

						final IPath pathDest = new Path(outputDirAbsolute + "/" + id + ".png");

						if (display == null) {
							try {
								display = Display.getDefault();
							} catch (Exception e) {
								// no problem
							}
						}
						// In headless mode the placeholder is copied over the destination but not
						// recorded in generated, so it is copied again on every call.
						if (display == null) {
							// generate a default
							try {
								Bundle b = Platform.getBundle("com.zenriza.environment");
								IPath path = new Path("doc/images/no-display.png");
								URL fileURL = Platform.find(b, path);
								try (InputStream in = fileURL.openStream();) {
									Files.copy(in, Paths.get(pathDest.toFile().toURI()),
											StandardCopyOption.REPLACE_EXISTING);
								}
							} catch (Exception ex) {
								logger.error("unexpected", ex);
							}
						} else {

							// syncExec blocks until rendering finishes on the UI thread, where the
							// shell, edit part, figures and SWT images must be created.
							display.syncExec(new Runnable() {
								@Override
								public void run() {
									DiagramEditPart diagramEditPart = null;
									Shell sh = null;
									try {
										CopyToImageUtil copy = new CopyToImageUtil();
										sh = new Shell();
										// The edit part lives in a temporary shell that the
										// finally block disposes.
										diagramEditPart = copy.createDiagramEditPart(diagram, sh,
												PreferencesHint.USE_DEFAULTS);

										// Collects nodes that carry Bounds, together with the
										// smallest x and y among them.
										List<Node> nodes = new ArrayList<>();
										int minXFigure = Integer.MAX_VALUE;
										int minYFigure = Integer.MAX_VALUE;

										Iterator<?> iter = diagramEditPart.getChildren().iterator();
										while (iter.hasNext()) {
											Object obj = iter.next();
											if (obj instanceof IGraphicalEditPart) {
												Object oModel = ((IGraphicalEditPart) obj).getModel();
												if (oModel instanceof Node) {
													LayoutConstraint lc = ((Node) oModel).getLayoutConstraint();
													if (lc instanceof Bounds) {
														nodes.add((Node) oModel);
														minXFigure = Math.min(minXFigure, ((Bounds) lc).getX());
														minYFigure = Math.min(minYFigure, ((Bounds) lc).getY());
													}
												}
											}
										}
										// shift all nodes so that none has a negative coordinate
										if (minXFigure < 0 || minYFigure < 0) {
											// Example: with minXFigure -30 each node's x grows by
											// 30 + 10, so the leftmost node lands at x 10. Only a
											// negative axis is shifted, and the change runs as one
											// compound command on the diagram's command stack.
											CompoundCommand cc = new CompoundCommand();
											TransactionalEditingDomain domain = TransactionUtil
													.getEditingDomain(diagramEditPart.getDiagramView());
											for (Node n : nodes) {
												if (minXFigure < 0) {
													cc.append(new SetCommand(domain, n.getLayoutConstraint(),
															NotationPackage.eINSTANCE.getLocation_X(),
															((Bounds) n.getLayoutConstraint()).getX()
																	+ Math.abs(minXFigure) + 10));
												}
												if (minYFigure < 0) {
													cc.append(new SetCommand(domain, n.getLayoutConstraint(),
															NotationPackage.eINSTANCE.getLocation_Y(),
															((Bounds) n.getLayoutConstraint()).getY()
																	+ Math.abs(minYFigure) + 10));

												}
											}
											domain.getCommandStack().execute(cc);
											// Forces the figures to lay out again from the shifted
											// bounds.
											diagramEditPart.getFigure().invalidateTree();
										}

										// Validating the viewport lets the figure bounds reflect
										// the model before scrolling is reset and the image is
										// captured.
										diagramEditPart.getViewport().validate();

										if (diagramEditPart instanceof DiagramEditPart) {
											// Scrolls both axes to their minimum so the capture
											// starts at the diagram's top-left corner.
											diagramEditPart.getViewport().getHorizontalRangeModel().setValue(
													diagramEditPart.getViewport().getHorizontalRangeModel()
															.getMinimum());
											diagramEditPart.getViewport().getVerticalRangeModel().setValue(
													diagramEditPart.getViewport().getVerticalRangeModel()
															.getMinimum());
										}

										EObject eObject = diagramEditPart.resolveSemanticElement();
										// When the semantic element does not resolve, nothing is
										// written or recorded for this diagram.
										if (eObject != null) {

											// Map diagrams paint their printable layers directly
											// instead of using CopyToImageUtil.
											if ("map".equals(r.getURI().fileExtension())) {
												IFigure f = diagramEditPart.getLayer("Printable Layers");
												Rectangle r = f.getBounds().getCopy();
												f.getBounds().translate(-r.x, -r.y);
												f.setBounds(r);
												diagramEditPart.getViewer().flush();
												// Negative origins widen the image. Example: x -20
												// with width 500 gives 520; for x 0 or above, the
												// width is used as it is.
												Image img = new Image(null, r.width - Math.min(0, r.x),
														r.height - Math.min(0, r.y));
												GC gc = new GC(img);
												SWTGraphics g = new SWTGraphics(gc);
												try {
													f.paint(g);
													ImageLoader loader = new ImageLoader();
													loader.data = new ImageData[] { img.getImageData() };
													loader.save(pathDest.toOSString(), SWT.IMAGE_PNG);
												} finally {
													// SWT graphics, GC and Image hold native resources,
													// so they are released even if painting or saving
													// fails.
													g.dispose();
													gc.dispose();
													img.dispose();
												}
												generated.put(
														EcoreUtil.getURI(diagramEditPart.getDiagramView().getElement()),
														pathDest);
												// Returning here skips the generic copyToImage path
												// below.
												return;
											}
											try {
												// A failed copy is logged and not recorded, so this
												// diagram is tried again on the next call.
												copy.copyToImage(diagramEditPart, pathDest, ImageFileFormat.PNG,
														new NullProgressMonitor());
												generated.put(
														EcoreUtil.getURI(diagramEditPart.getDiagramView().getElement()),
														pathDest);
											} catch (Exception ex) {
												logger.error("Failed to generate image for {}", r.getURI(), ex);
											}
										}
									} catch (Exception e) {
										logger.error("unexpected", e);
									} finally {
										// Always releases the edit part and the temporary shell,
										// even when rendering fails.
										if (diagramEditPart != null)
											diagramEditPart.deactivate();
										if (sh != null)
											sh.dispose();
									}
								}
							});
						}
					}
				}
			} catch (Exception e1) {
				logger.error("unexpected", e1);
			}
		}
	}

	@Override
	public void generateById(List<String> fileIDs, String outputDirAbsolute) {
		Map<String, URI> files = new HashMap<>();
		for (String id : fileIDs) {
			if (id == null || id.isEmpty()) {
				continue;
			}
			URI uri = E4InjectorHelper.getService(ICacheService.class).findResourceURIByFileId(id);
			if (uri != null) {
				files.put(id, uri);
			}
		}
		generatesByFile(files, outputDirAbsolute);
	}

	@Override
	public void saveImageAsPNG(File output, URI uri) {
		ImageLoader imageLoader = new ImageLoader();
		// The URI is wrapped in a ComposedImage so the EMF image registry returns a descriptor for
		// that image. Parent folders are created before the PNG is written.
		ComposedImage obj = new ComposedImage(Collections.singletonList(uri));
		ImageDescriptor desc = ExtendedImageRegistry.getInstance().getImageDescriptor(obj);
		imageLoader.data = new ImageData[] { desc.getImageData() };
		File folder = output.getParentFile();
		if (folder != null) {
			folder.mkdirs();
		}
		imageLoader.save(output.getAbsolutePath(), SWT.IMAGE_PNG);
	}

}
