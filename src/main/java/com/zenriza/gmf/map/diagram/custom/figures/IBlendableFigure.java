package com.zenriza.gmf.map.diagram.custom.figures;

/**
 * Figures whose painting can be faded; the shown implementations repaint only when the value
 * actually changes.
 */
public interface IBlendableFigure {

    /**
     * Set a value to save if the figure has for alpha-blending or not
     * 
     * @param value
     *            true if this figure has to be alpha-blended
     */
    public void setAlphaBlended(boolean value);

    /**
     * Returns if this figure is alpha-blended or not
     * 
     * @return true if this figure is alpha-blended
     */
    public boolean isAlphaBlended();

}
