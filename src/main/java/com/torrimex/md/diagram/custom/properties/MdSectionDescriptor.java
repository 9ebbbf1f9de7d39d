/*
 * Base tabbed-property section descriptor for Md tabs, holding an id, a target tab and a filter
 * that can be set after construction. Its single ISection is created by the subclass's
 * createSection on the first getSectionClass call, and that same instance is returned afterwards.
 * Input types default to the class names of Configuration and MdDomainNavigatorItem, in a mutable
 * list that subclasses may change.
 */
package com.torrimex.md.diagram.custom.properties;

import com.torrimex.md.Configuration;
import com.torrimex.md.diagram.navigator.MdDomainNavigatorItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

abstract class MdSectionDescriptor extends AbstractSectionDescriptor {

  protected List<String> inputTypes = new ArrayList<>(Arrays.asList(new String[] { Configuration.class.getName(), MdDomainNavigatorItem.class.getName() }));

  private String id;
  private String targetTab;

  private ISection section;

  /**
   * Null until setFilter is called; MdTabDescriptor.setAdapter sets it.
   */
  private IFilter filter;

  MdSectionDescriptor(final String id, final String targetTab) {
    this.id = id;
    this.targetTab = targetTab;
  }

  protected abstract ISection createSection();

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public ISection getSectionClass() {
    if (this.section == null) {
      this.section = createSection();
    }
    return this.section;
  }

  @Override
  public String getTargetTab() {
    return this.targetTab;
  }

  @Override
  public List getInputTypes() {
    return this.inputTypes;
  }

  public void setFilter(final IFilter filter) {
    this.filter = filter;
  }

  @Override
  public IFilter getFilter() {
    return this.filter;
  }

}
