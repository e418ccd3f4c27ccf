/*
 * Checks the date helpers behind the forms' validations by passing them fixed dates and edge
 * inputs. CompareDates needs the second date strictly earlier, while CompareDates1 and
 * CompareDatesFuture need it strictly later. dateFormatAsPerDealerDost drops a server time suffix.
 */
package com.lorvatix.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorvatix.utils.staticUtilsMethods.CompareDates;
import static com.lorvatix.utils.staticUtilsMethods.CompareDates1;
import static com.lorvatix.utils.staticUtilsMethods.CompareDatesFuture;
import static com.lorvatix.utils.staticUtilsMethods.dateFormatAsPerDealerDost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date rules the forms' validations rest on (enquiry, follow-up and MIS dates). */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {
    @Test
    public void compareDatesIsTrueOnlyWhenTheSecondIsStrictlyBefore() {
        assertTrue(CompareDates("05-Mar-2024", "04-Mar-2024"));
        assertFalse(CompareDates("05-Mar-2024", "05-Mar-2024"));
        assertFalse(CompareDates("05-Mar-2024", "06-Mar-2024"));
        assertTrue(CompareDates("01-Jan-2025", "31-Dec-2024"));
        // Numeric months are parsed too, so "05-03-2024" works like "05-Mar-2024".
        assertTrue(CompareDates("05-03-2024", "04-03-2024"));
        // Empty, null and placeholder text give false instead of throwing.
        assertFalse(CompareDates("", "04-Mar-2024"));
        assertFalse(CompareDates("05-Mar-2024", null));
        assertFalse(CompareDates("05-Mar-2024", "Select date"));
    }

    @Test
    public void activityAndFutureDatesAreCaughtWhenLater() {
        assertTrue(CompareDates1("05-Mar-2024", "06-Mar-2024"));
        assertFalse(CompareDates1("05-Mar-2024", "05-Mar-2024"));
        assertFalse(CompareDates1("05-Mar-2024", null));
        assertTrue(CompareDatesFuture("05-03-2024", "06-03-2024"));
        assertFalse(CompareDatesFuture("05-03-2024", "05-03-2024"));
    }

    @Test
    public void serverDatesLoseTheirTimeAndOtherTextStays() {
        assertEquals("05-Mar-2024", dateFormatAsPerDealerDost("05-Mar-2024T10:30:00"));
        // Only the time after the date is cut, so a prefix such as "Enq: " stays and "TOTAL
        // TRACTOR" comes back unchanged. A null input gives the empty string.
        assertEquals("Enq: 05-Mar-2024", dateFormatAsPerDealerDost("Enq: 05-Mar-2024T00:00:00"));
        assertEquals("TOTAL TRACTOR", dateFormatAsPerDealerDost("TOTAL TRACTOR"));
        assertEquals("", dateFormatAsPerDealerDost(null));
    }
}
