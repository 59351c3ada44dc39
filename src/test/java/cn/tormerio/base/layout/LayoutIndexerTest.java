/*
 * Checks LayoutIndexer's mapping from layout-name strings to view-type ints for several names, and
 * that an unrecognised name falls back to 0, the same type as layout1.
 */
package cn.tormerio.base.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LayoutIndexerTest {

	@Test
	public void mapsLayoutNamesToViewTypes() {
		assertEquals(0, LayoutIndexer.getLayoutType("layout1"));
		assertEquals(4, LayoutIndexer.getLayoutType("layout13"));
		assertEquals(5, LayoutIndexer.getLayoutType("layout22"));
		assertEquals(6, LayoutIndexer.getLayoutType("layout9"));
		assertEquals(9, LayoutIndexer.getLayoutType("layout16"));
		assertEquals(0, LayoutIndexer.getLayoutType("unknown"));
	}
}
