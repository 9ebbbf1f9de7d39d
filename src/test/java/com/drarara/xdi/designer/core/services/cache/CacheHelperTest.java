package com.drarara.xdi.designer.core.services.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The fragments of the references between model files keep their element id, file id and name,
 * whatever characters the name holds.
 */
public class CacheHelperTest {

	@Test
	public void fragmentKeepsItsEntriesWhateverTheNameHolds() {
		String f = CacheHelper.createFragment("E1", "F1", "md", "A;B?C=D&E#F%G \"H\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String href = "../lib/customers.md#" + f; //$NON-NLS-1$
		assertEquals("E1", CacheHelper.extractEltID(href)); //$NON-NLS-1$
		assertEquals("F1", CacheHelper.extractFileID(href)); //$NON-NLS-1$
		assertEquals("md", CacheHelper.extractEltInfo(href, CacheHelper.TYPE)); //$NON-NLS-1$
		assertEquals("A;B?C=D&E#F%G \"H\"", CacheHelper.extractEltName(f)); //$NON-NLS-1$
		// the short form written by the program elsewhere
		assertEquals("F", CacheHelper.extractFileID("abc?fileId=F?")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("abc", CacheHelper.extractEltID("#abc?fileId=F?")); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(CacheHelper.extractFileID("abc")); //$NON-NLS-1$
	}
}
