/*
 * Checks the rules that poll pages use on entries, calling each validator's INSTANCE directly
 * without opening any screen. Date results are compared with midnight of a day in the system
 * default zone, built by midnight.
 */
package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.bellalio.aa.ads.core.model.campaign.AADateRatingType;
import br.com.bellalio.aa.ads.poll.util.CpfValidator;
import br.com.bellalio.aa.ads.poll.util.DateUtils;
import br.com.bellalio.aa.ads.poll.util.DigitFilter;
import br.com.bellalio.aa.ads.poll.util.EmailValidator;
import br.com.bellalio.aa.ads.poll.util.ZipCodeValidator;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the poll pages check entries with. */
@RunWith(RobolectricTestRunner.class)
public class PollRulesTest {

    @Test
    public void aCpfNeedsBothCheckDigits() {
        CpfValidator cpf = CpfValidator.INSTANCE;
        // Worked example: weights 10 down to 2 over 111444777 sum to 162, and since 162 mod 11 is
        // 8, the digit is 11 - 8 = 3. With that 3 appended, weights 11 down to 2 sum to 204, and
        // since 204 mod 11 is 6, the digit is 11 - 6 = 5, which gives the check digits 35.
        assertTrue(cpf.isValidCpf("111.444.777-35"));
        assertTrue(cpf.isValidCpf("12345678909")); // a remainder under 2 gives the check digit 0
        assertFalse(cpf.isValidCpf("111.444.777-45")); // first check digit
        assertFalse(cpf.isValidCpf("111.444.777-36")); // second check digit
        assertFalse(cpf.isValidCpf("111.111.111-11")); // one digit repeated
        assertFalse(cpf.isValidCpf("1114447773")); // ten digits
    }

    @Test
    public void aCepHasEightDigits() {
        ZipCodeValidator cep = ZipCodeValidator.INSTANCE;
        assertTrue(cep.isValidZipcode("01310-100"));
        // Dots and the hyphen are accepted, but 0131-0100 is refused further down even though it
        // has eight digits. So the grouping is checked, not only the digit count.
        assertTrue(cep.isValidZipcode("01.310-100"));
        assertTrue(cep.isValidZipcode("01310100"));
        assertFalse(cep.isValidZipcode("0131010"));
        assertFalse(cep.isValidZipcode("013101000"));
        assertFalse(cep.isValidZipcode("0131-0100"));
    }

    @Test
    public void anEmailNeedsADomainAndATopLevelPart() {
        EmailValidator email = EmailValidator.INSTANCE;
        assertTrue(email.isValidEmail("maria.silva+app@exemplo.com.br"));
        assertFalse(email.isValidEmail("maria@exemplo"));
        // A top-level part of a single letter is refused, so two letters or more are expected
        // after the last dot.
        assertFalse(email.isValidEmail("maria@exemplo.c"));
        assertFalse(email.isValidEmail("maria silva@exemplo.com"));
        assertFalse(email.isValidEmail("@exemplo.com"));
    }

    @Test
    public void aPhoneCountsOnlyItsDigits() {
        assertEquals("11987654321", DigitFilter.INSTANCE.digitsOnly("(11) 98765-4321"));
        // A null input gives the empty string rather than failing.
        assertEquals("", DigitFilter.INSTANCE.digitsOnly(null));
    }

    @Test
    public void dateBoundsAreWholeDays() {
        // today is read once, and every relative bound below is built from it.
        LocalDate today = LocalDate.now();
        DateUtils dates = DateUtils.INSTANCE;
        assertEquals(midnight(today.minusDays(1)), dates.getDateForRating(AADateRatingType.YESTERDAY, null));
        assertEquals(midnight(today), dates.getDateForRating(AADateRatingType.NOW, null));
        assertEquals(midnight(today.plusDays(1)), dates.getDateForRating(AADateRatingType.TOMORROW, null));
        // Only FIXED uses the text argument, read here as day/month/year. The relative types pass
        // null for it.
        assertEquals(midnight(LocalDate.of(1920, 1, 1)), dates.getDateForRating(AADateRatingType.FIXED, "01/01/1920"));
        assertNull(dates.getDateForRating(null, "01/01/1920"));
        // The invalid day is refused outright, not rolled over into March.
        assertNull(dates.parseDate("31/02/2024", null)); // no rolling over into March
        // The second argument gives an explicit pattern. 2024 is a leap year, so 29 February is a
        // valid date.
        assertEquals(midnight(LocalDate.of(2024, 2, 29)), dates.parseDate("2024-02-29", "YYYY-MM-DD"));
    }

    /**
     * Returns the start of the given day in the system default zone, as a Date, for comparison
     * with what DateUtils returns.
     */
    private static Date midnight(LocalDate day) {
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
