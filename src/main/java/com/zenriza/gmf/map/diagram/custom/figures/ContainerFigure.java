/*
 * Builds a titled box with a header of labels above a vertically scrolling column of six entries:
 * set, properties, field and constraint slots, a computed field alias label, and the computed
 * field slot. The constructor builds this tree once through createContents. Callers then fill each
 * slot through its setter, which swaps the slot's single child. Empty slots, and slots whose child
 * is hidden, report themselves invisible, and the alias label follows the computed field slot's
 * visibility. Fading and the bevel border come from the inherited blendable rectangle.
 */
package com.zenriza.gmf.map.diagram.custom.figures;

import com.zenriza.gmf.map.diagram.custom.tooltip.TooltipHelper;
import com.zenriza.map.diagram.edit.parts.FieldEditPart;
import com.zenriza.map.diagram.part.MapDiagramEditorPlugin;
import com.zenriza.ui.custom.out.Activator;

import org.eclipse.draw2d.AbstractBackground;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.GridData;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.AnimatableScrollPane;
import org.eclipse.gmf.runtime.draw2d.ui.internal.figures.OverlayScrollPaneLayout;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;

public class ContainerFigure extends BlendableRectangleFigure implements TooltipHelper.ITooltipable {

    /** private panel for set figure */
    private IFigure setPanel;

    /** private panel for properties Figure */
    private IFigure propertiesFigure;

    /** private panel for field figure */
    private IFigure fieldFigure;

    private IFigure constraintFigure;

    private IFigure computedFieldFigure;

    /** private figure to show title */
    private WrappingLabel titleFigure;

    private WrappingLabel computedFieldAliasFigure;

    /** private panel for title */
    private IFigure labelPanel;

    /** The scroll pane */
    private ScrollPane scrollPane;

    /**
     * Tooltip figure handed out through the tooltipable interface; this class only stores and
     * returns it.
     */
    private IFigure improvedTooltip;

    public IFigure getImprovedTooltip() {
        return improvedTooltip;
    }

    public void setImprovedTooltip(IFigure tooltip) {
        improvedTooltip = tooltip;
    }

    /**
     * create new ContainerFigure
     */
    public ContainerFigure() {

        // Runs after the superclass has installed the bevel border; the child tree is then built
        // exactly once by createContents.
        super();

        createContents();
    }

    @Override
    public void setBounds(Rectangle rect) {
        super.setBounds(rect);
    }

    protected WrappingLabel createTitleFigure() {
        // The label is stored in fFigureQueryTitleFigure as well as returned, so
        // getFigureTitleFigure and getTitleLabel give the same object.
        fFigureQueryTitleFigure = new WrappingLabel();
        fFigureQueryTitleFigure.setText("<...>");

        return fFigureQueryTitleFigure;
    }

    /**
     * Create the main figure panel
     */
    protected void createContents() {

        /* Main panel configuration (a grid layout) */
        setLayoutManager(new GridLayout());

        /** Label panel: it is a toolbar to show the title label; 
         * its width shrinks to the actual title width */
        labelPanel = new Figure();
        // Passing false selects a vertical toolbar, so the title sits above the connection label
        // added at the end of createContents. With no stretching on either axis, each label keeps
        // its preferred size.
        labelPanel.setLayoutManager(new ConstrainedToolbarLayout(false));
        ((ConstrainedToolbarLayout) labelPanel.getLayoutManager()).setStretchMajorAxis(false);
        ((ConstrainedToolbarLayout) labelPanel.getLayoutManager()).setStretchMinorAxis(false);
        // The header spans the full width but grabs no extra height, leaving the remaining height
        // to the scroll pane.
        add(labelPanel, new GridData(GridData.FILL, GridData.BEGINNING, true, false));

        /* Title label */
        titleFigure = createTitleFigure();
        labelPanel.add(titleFigure);

        /* Set up the scroll pane */
        scrollPane = new AnimatableScrollPane();
        // Contents follow the viewport width, matching the NEVER horizontal policy below, so there
        // is no sideways scrolling. Height may exceed the viewport and then scrolls vertically
        // when needed.
        scrollPane.getViewport().setContentsTracksWidth(true);
        scrollPane.getViewport().setContentsTracksHeight(false);
        scrollPane.setLayoutManager(new OverlayScrollPaneLayout());
        scrollPane.setVerticalScrollBarVisibility(ScrollPane.AUTOMATIC);
        scrollPane.setHorizontalScrollBarVisibility(ScrollPane.NEVER);
        scrollPane.setContents(new Figure());
        // The scroll pane takes all remaining space in both directions.
        add(scrollPane, new GridData(GridData.FILL, GridData.FILL, true, true));

        /* Children panel (list of field names) */
        ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
        // Slots are stacked top to bottom with no gap, left aligned and stretched to the full
        // content width. The add order below fixes their order on screen.
        layout.setSpacing(0);
        layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
        layout.setStretchMajorAxis(false);
        layout.setStretchMinorAxis(true);
        scrollPane.getContents().setLayoutManager(layout);

        // Each slot is a HiddenEmptyFigure with a StackLayout, so the single child it holds fills
        // the slot.
        scrollPane.getContents().add(setPanel = new HiddenEmptyFigure());
        setPanel.setLayoutManager(new StackLayout());

        scrollPane.getContents().add(propertiesFigure = new HiddenEmptyFigure());
        propertiesFigure.setLayoutManager(new StackLayout());

        scrollPane.getContents().add(fieldFigure = new HiddenEmptyFigure());
        fieldFigure.setLayoutManager(new StackLayout());

        scrollPane.getContents().add(constraintFigure = new HiddenEmptyFigure());
        constraintFigure.setLayoutManager(new StackLayout());

        /* Computed fields: alias label, visible only while the computed field panel is */
        computedFieldAliasFigure = new WrappingLabel() {

            // Shown only while the computed field slot holds a visible child; the label's own
            // visibility flag is not consulted.
            public boolean isVisible() {
                if (computedFieldFigure != null && computedFieldFigure.isVisible()) {
                    return true;
                }
                return false;
            }

            @Override
            public void paintFigure(Graphics graphics) {
                graphics.pushState();
                // Fills the client area with the background color at alpha 150, giving a
                // translucent band. The state is popped right after, so only this fill is
                // translucent.
                graphics.setAlpha(150);
                graphics.fillRectangle(getClientArea());
                graphics.popState();

                if (getBorder() instanceof AbstractBackground) {
                    ((AbstractBackground) getBorder()).paintBackground(this, graphics, NO_INSETS);
                }

                if (hasIcons()) {
                    // Point.SINGLETON is a shared scratch point; it is overwritten from the icon
                    // location before use, so nothing carries over between calls.
                    Point p = Point.SINGLETON;
                    if (getIconLocation() != null) {
                        p.setLocation(getIconLocation());
                        Rectangle figBounds = getBounds();
                        // Icon locations are relative to the figure bounds, so the graphics are
                        // shifted to the bounds origin and shifted back after the loop.
                        graphics.translate(figBounds.x, figBounds.y);

                        int num = getNumberofIcons();
                        for (int i = 0; i < num; i++) {
                            Image icon = getIcon(i);
                            // Icons are placed left to right, each advancing the point by its own
                            // width. A null icon is skipped and takes no space.
                            if (icon != null) {
                                graphics.drawImage(icon, p);
                                p.x += getIconSize(i).width;
                            }
                        }
                        graphics.translate(-figBounds.x, -figBounds.y);
                    }
                }
            }
        };

        // The source color preference is read once, when the figure is built.
        RGB color = PreferenceConverter.getColor(MapDiagramEditorPlugin.getInstance().getPreferenceStore(),
                "Appearance.sourceColor");

        computedFieldAliasFigure.setOpaque(true);
        // Averages grey 200 with the preference color per channel; for a source color of 100, 50,
        // 0 the result is 150, 125, 100.
        computedFieldAliasFigure.setBackgroundColor(mixColors(new RGB(200, 200, 200), color));
        // Five pixels of space above the alias text and two below.
        computedFieldAliasFigure.setBorder(new MarginBorder(5, 0, 2, 0));
        scrollPane.getContents().add(computedFieldAliasFigure);
        scrollPane.getContents().add(computedFieldFigure = new HiddenEmptyFigure());
        computedFieldFigure.setLayoutManager(new StackLayout());

        // QueryConnectionFigure
        fFigureQueryConnectionFigure = new WrappingLabel() {

            // Slot 0 always gets FieldEditPart.transparent and the given image goes to slot 1, so
            // the image is drawn after the transparent icon, offset by its width.
            public void setIcon(Image image) {
                // the transparent image goes first, the given image second
                super.setIcon(FieldEditPart.transparent, 0);
                super.setIcon(image, 1);
            }
        };

        fFigureQueryConnectionFigure.setText("...");

        // Added after the title, so it appears below it in the vertical header toolbar.
        getLabelPanel().add(fFigureQueryConnectionFigure);
    }

    private Color mixColors(RGB first, RGB second) {
        // Integer averaging truncates, so 201 and 100 give 150. The resulting Color comes from the
        // plugin activator rather than being created here.
        RGB res =
                new RGB(
                        (first.red + second.red) / 2,
                        (first.green + second.green) / 2,
                        (first.blue + second.blue) / 2);
        return Activator.getDefault().getColor(res);
    }

    /**
     * Get the label panel
     * @return the label panel
     */
    public IFigure getLabelPanel() {
        return labelPanel;
    }

    /**
     * Set the main panel layout manager.
     */
    public void setLayoutManager(LayoutManager manager) {
        super.setLayoutManager(manager);
    }

    public void setSetPanel(IFigure panel) {
        // Each slot setter replaces whatever the slot held with the given figure.
        addChild(setPanel, panel);
    }

    public void setPropertiesPanel(IFigure panel) {
        addChild(propertiesFigure, panel);
    }

    public void setConstraintPanel(IFigure constraintFigure) {
        addChild(this.constraintFigure, constraintFigure);
    }

    public void setComputedFieldPanel(IFigure computedFieldFigure) {
        addChild(this.computedFieldFigure, computedFieldFigure);
    }

    private void addChild(IFigure owner, IFigure newChild) {
        // Only the first child is removed. As long as children are added only through these
        // setters, a slot holds at most one child, so this empties it before the add.
        if (!owner.getChildren().isEmpty())
            owner.remove((IFigure) owner.getChildren().get(0));
        owner.add(newChild);
    }

    /**
     * Set the field panel 
     * @param fieldFigure the panel
     */
    public void setFieldPanel(IFigure fieldFigure) {
        addChild(this.fieldFigure, fieldFigure);
    }

    /**
     * Get the field panel
     * @return the field panel
     */
    public IFigure getFieldPanel() {
        return fieldFigure;
    }

    /**
     * Gets the title label
     * @return THE title label
     */
    public WrappingLabel getTitleLabel() {
        return titleFigure;
    }

    public Dimension getMaximumSize() {
        return super.getMaximumSize();
    }

    /**
     * The grid layout's preferred size and the border: draw2d 3.2's GridLayout leaves the border out.
     */
    public Dimension getPreferredSize(int wHint, int hHint) {
        // The insets are added to the layout's preferred size. A 100 by 50 layout inside a border
        // with insets of 2 on every side gives 104 by 54.
        return super.getPreferredSize(wHint, hHint).getExpanded(getInsets().getWidth(), getInsets().getHeight());
    }

    public void validate() {
        super.validate();
    }

    public void invalidate() {
        super.invalidate();
    }

    /**
     * Returns the scroll pane viewport
     * @return the scroll pane viewport
     */
    public Viewport getViewport() {
        // The viewport of the inner scroll pane, whose contents hold the slots.
        return scrollPane.getViewport();
    }

    /**
     * A slot container that reports itself invisible when it is hidden itself, holds no child, or
     * has a hidden first child. The alias label relies on this for the computed field slot.
     */
    private class HiddenEmptyFigure extends Figure {

        public boolean isVisible() {
            if (!super.isVisible())
                return false;
            if (getChildren().isEmpty())
                return false;
            if (!((IFigure) getChildren().get(0)).isVisible())
                return false;
            return true;
        }
    }

    private WrappingLabel fFigureQueryTitleFigure;

    /*
     * Access to the title label.
     */
    public WrappingLabel getFigureTitleFigure() {
        return fFigureQueryTitleFigure;
    }

    private WrappingLabel fFigureQueryConnectionFigure;

    /*
     * Access to the stage area label.
     */
    public WrappingLabel getFigureStageAreaFigure() {
        // Returns the header label that shows the transparent-then-image icon pair under the
        // title.
        return fFigureQueryConnectionFigure;
    }

    /*
     * Access to the computed field alias label.
     */
    public WrappingLabel getFigureComputedFieldAlias() {
        return computedFieldAliasFigure;
    }
}
