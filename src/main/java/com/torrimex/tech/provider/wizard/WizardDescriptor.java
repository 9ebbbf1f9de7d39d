package com.torrimex.tech.provider.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The pages a template wizard shows before its own ones, as stored (JAXB XML) in the value of the
 * level hint <code>com.zenriza.addons.wizards.template.TemplateWizard.preConfPages</code>.
 */
@XmlRootElement(name = "wizard")
@XmlAccessorType(XmlAccessType.FIELD)
public class WizardDescriptor {

	@XmlElement(name = "page")
	private List<WizardPageDescriptor> pages = new ArrayList<WizardPageDescriptor>();

	/**
	 * @return the pages, in the order they are shown
	 */
	public List<WizardPageDescriptor> getPages() {
		return pages;
	}

	/**
	 * One page: its class, the def type of the node it produces, its options, and where the node
	 * it produces is referenced.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class WizardPageDescriptor {

		private String pageClass;

		private String resultDefType;

		private HashMap<String, String> options = new HashMap<String, String>();

		private RefInjector refInjector = new RefInjector();

		public String getPageClass() {
			return pageClass;
		}

		public void setPageClass(String pageClass) {
			this.pageClass = pageClass;
		}

		public String getResultDefType() {
			return resultDefType;
		}

		public void setResultDefType(String resultDefType) {
			this.resultDefType = resultDefType;
		}

		public HashMap<String, String> getOptions() {
			return options;
		}

		public RefInjector getRefInjector() {
			return refInjector;
		}
	}

	/**
	 * Where the node a page produces is referenced: the def type of the target attribute, and the
	 * XPath (on the native model) of the page input.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class RefInjector {

		private String targetAttributeDefType;

		private String nativeXPath4PageInput;

		public String getTargetAttributeDefType() {
			return targetAttributeDefType;
		}

		public void setTargetAttributeDefType(String targetAttributeDefType) {
			this.targetAttributeDefType = targetAttributeDefType;
		}

		public String getNativeXPath4PageInput() {
			return nativeXPath4PageInput;
		}

		public void setNativeXPath4PageInput(String nativeXPath4PageInput) {
			this.nativeXPath4PageInput = nativeXPath4PageInput;
		}
	}
}
