package com.zenriza.ui.common.resource;

/**
 * A resource without children.
 */
public interface ISimpleResource extends IResource {

}
