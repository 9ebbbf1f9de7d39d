/*
 * Describes one property tab and, at construction, creates exactly one section descriptor for it,
 * whose section is a PropertySection built with the category filter. An optional adapter set
 * through setAdapter converts each input object to a Configuration before the section gets it. The
 * adapter also becomes the section descriptor's filter, so the section only applies to objects for
 * which the adapter gives a non-null result.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Configuration;

import java.util.function.Function;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

public class MdTabDescriptor extends AbstractTabDescriptor {

  String category;
  String id;
  String label;
  Function<Object, Configuration> adapterFunction;

  public MdTabDescriptor(final String category, final String id, final String label, final String categoryFilter) {
    this.category = category;
    this.label = label;
    // For category "c", id "x" and label "main" the tab id is "c/x/main", while the section
    // descriptor gets the raw id and uses the label as its target tab.
    this.id = category + "/" + id + "/" + label;
    getSectionDescriptors().add(createSectionDescritor(id, label, categoryFilter));
  }

  protected MdSectionDescriptor createSectionDescritor(final String tabId, final String sectionLabel, final String categoryFilter) {
    return new MdSectionDescriptor(tabId, sectionLabel) {
      @Override
      protected ISection createSection() {
        return new PropertySection(categoryFilter) {
          @Override
          protected void setEObject(final EObject object) {
            // The field is read on every call, so an adapter set after the section was created
            // still applies.
            if (MdTabDescriptor.this.adapterFunction != null) {
              final EObject modelResult = MdTabDescriptor.this.adapterFunction.apply(object);
              super.setEObject(modelResult);
            } else {
              super.setEObject(object);
            }
          }
        };
      }
    };
  }

  @Override
  public boolean equals(final Object object) {
    return super.equals(object);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String getCategory() {
    return this.category;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public String getLabel() {
    // Upper-cases the first character, so "general" becomes "General" and "a" becomes "A"; an
    // empty label throws StringIndexOutOfBoundsException.
    return this.label.substring(0, 1).toUpperCase() + (this.label.length() > 1 ? this.label.substring(1) : "");
  }

  public void setLabel(final String label) {
    this.label = label;
  }

  /**
   * Replaces the filter of each section descriptor present at the time of the call; a null adapter
   * yields a filter that rejects every object.
   */
  public void setAdapter(final Function<Object, Configuration> adapterFunction) {
    this.adapterFunction = adapterFunction;

    for (final Object sectionDescriptor : getSectionDescriptors()) {
      ((MdSectionDescriptor) sectionDescriptor).setFilter(e -> adapterFunction != null && adapterFunction.apply(e) != null);
    }

  }

}
