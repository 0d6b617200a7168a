/*
 * Checks that RecordingCallback's hooks fire around persist, merge and remove on the holiday bean
 * but not on the product type bean. It also checks that a false answer from any pre or post hook
 * surfaces as an EJBException and leaves the holiday row count as it was. RecordingCallback.calls
 * and veto are static, so setUp clears the call list and tearDown drops the veto around every
 * test.
 */
package com.midarix.venice.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.djarum.raf.utilities.JPQLAdvancedQueryCriteria;
import com.midarix.venice.facade.callback.RecordingCallback;
import com.midarix.venice.persistence.VenHoliday;
import com.midarix.venice.persistence.VenProductType;

import java.util.Arrays;

import javax.annotation.ManagedBean;
import javax.ejb.EJB;
import javax.ejb.EJBException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tests' module-config.xml names RecordingCallback for VenHolidaySessionEJBBean alone.
 */
@ManagedBean
public class SessionCallbackTest {

	@EJB
	private VenHolidaySessionEJBLocal holidays;

	@EJB
	private VenProductTypeSessionEJBLocal productTypes;

	@Before
	public void setUp() throws Exception {
		Container.inject(this);
		// The static list outlives each test, so without this the expected hook sequences would
		// carry earlier calls.
		RecordingCallback.calls.clear();
	}

	@After
	public void tearDown() {
		// Done in @After so that a failed assertion does not leave a veto active for the next
		// test.
		RecordingCallback.veto = null;
	}

	@Test
	public void hooksRunAroundPersistMergeAndRemoveOfTheNamedBeanOnly() {
		VenHoliday holiday = holidays.persistVenHoliday(new VenHoliday());
		holidays.mergeVenHoliday(holiday);
		holidays.removeVenHoliday(holiday);
		assertEquals(Arrays.asList("onPrePersist", "onPostPersist", "onPreMerge", "onPostMerge", "onPreRemove", "onPostRemove"),
			RecordingCallback.calls);

		// The product type bean has no callback configured, so this round trip must add nothing
		// and the list stays at the holiday bean's six entries.
		productTypes.removeVenProductType(productTypes.mergeVenProductType(productTypes.persistVenProductType(new VenProductType())));
		assertEquals(6, RecordingCallback.calls.size());
	}

	@Test
	public void falseFromAPreHookAbortsTheCallAndChangesNothing() {
		VenHoliday stored = holidays.persistVenHoliday(new VenHoliday());
		// Taken after stored exists, so each vetoed call below must leave exactly this count.
		int total = countHolidays();

		RecordingCallback.veto = "onPrePersist";
		assertVetoed(assertThrows(EJBException.class, () -> holidays.persistVenHoliday(new VenHoliday())));
		RecordingCallback.veto = "onPreMerge";
		assertVetoed(assertThrows(EJBException.class, () -> holidays.mergeVenHoliday(new VenHoliday())));
		RecordingCallback.veto = "onPreRemove";
		assertVetoed(assertThrows(EJBException.class, () -> holidays.removeVenHoliday(stored)));
		assertEquals(total, countHolidays());
		// The first persist records pre and post. Each vetoed call records only its pre hook,
		// which shows the operation and its post hook never ran.
		assertEquals(Arrays.asList("onPrePersist", "onPostPersist", "onPrePersist", "onPreMerge", "onPreRemove"), RecordingCallback.calls);

		RecordingCallback.veto = null;
		// Cleanup once the veto is cleared, so the stored row does not skew later counts.
		holidays.removeVenHoliday(stored);
	}

	@Test
	public void falseFromAPostHookRollsTheCallBack() {
		int total = countHolidays();
		RecordingCallback.veto = "onPostPersist";
		assertVetoed(assertThrows(EJBException.class, () -> holidays.persistVenHoliday(new VenHoliday())));
		// The post hook ran after the insert, yet the count is unchanged, so the insert was rolled
		// back.
		assertEquals(total, countHolidays());

		RecordingCallback.veto = null;
		VenHoliday stored = holidays.persistVenHoliday(new VenHoliday());
		RecordingCallback.veto = "onPostRemove";
		assertVetoed(assertThrows(EJBException.class, () -> holidays.removeVenHoliday(stored)));
		// Plus one because stored survives: the removal vetoed in onPostRemove was rolled back.
		assertEquals(total + 1, countHolidays());

		RecordingCallback.veto = null;
		holidays.removeVenHoliday(stored);
	}

	private static void assertVetoed(EJBException thrown) {
		// The actual message is passed as the failure text, so a mismatch shows what the container
		// reported.
		assertTrue(thrown.getMessage(), thrown.getMessage().contains("callback operation failed for:" + RecordingCallback.class.getName()));
	}

	private int countHolidays() {
		// A blank example with an empty criteria, used here as a row count for the holiday table.
		return holidays.findByVenHolidayLike(new VenHoliday(), new JPQLAdvancedQueryCriteria(), 0, 0).size();
	}
}
