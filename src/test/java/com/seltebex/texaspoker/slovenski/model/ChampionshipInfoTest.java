/*
 * Tests how ChampionshipInfo looks up entries by field id and marks their status. The entry helper
 * builds a ChampionshipListInfo with only its field id set. The championships helper puts the
 * given entries, in order, into a new ArrayList on a fresh ChampionshipInfo.
 */
package com.seltebex.texaspoker.slovenski.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ChampionshipInfoTest {

	private static ChampionshipListInfo entry(int fieldId) {
		ChampionshipListInfo info = new ChampionshipListInfo();
		info.setField_id((short) fieldId);
		return info;
	}

	private static ChampionshipInfo championships(ChampionshipListInfo... entries) {
		ChampionshipInfo info = new ChampionshipInfo();
		info.setmChampionshipListInfos(new ArrayList<ChampionshipListInfo>(Arrays.asList(entries)));
		return info;
	}

	@Test
	public void getChampionshipListInfoFindsTheEntryWithTheFieldId() {
		ChampionshipListInfo second = entry(7);
		// assertSame checks identity, so the lookup must return the stored object and not an equal
		// copy; the entry with id 7 is second in the list, so a lookup that simply returned the
		// first entry would fail.
		assertSame(second, championships(entry(3), second).getChampionshipListInfo((short) 7));
	}

	@Test
	public void getChampionshipListInfoIsNullForAnUnknownFieldId() {
		assertNull(championships(entry(3), entry(7)).getChampionshipListInfo((short) 5));
	}

	@Test
	public void appliedEntryHasStatusOneAndTheOthersZero() {
		ChampionshipInfo info = championships(entry(3), entry(7));
		// Only id 7 is in the applied buffer, so in list order entry 3 must get status 0 and entry
		// 7 status 1.
		info.setField_id_buf(new ArrayList<Short>(Arrays.asList((short) 7)));
		ArrayList<ChampionshipListInfo> list = info.getStatusChampionshipListInfos();
		assertEquals(0, list.get(0).getStatus());
		assertEquals(1, list.get(1).getStatus());
	}

	@Test
	public void everyEntryHasStatusZeroWithoutAppliedIds() {
		// No applied buffer is set here, so this covers the status method with the buffer left at
		// its initial value.
		ChampionshipInfo info = championships(entry(3), entry(7));
		ArrayList<ChampionshipListInfo> list = info.getStatusChampionshipListInfos();
		assertEquals(0, list.get(0).getStatus());
		assertEquals(0, list.get(1).getStatus());
	}
}
