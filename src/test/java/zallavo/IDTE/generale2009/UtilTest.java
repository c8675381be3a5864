/*
 * Checks the static helpers of Util that the section rules rely on. They cover tax code and VAT
 * number validation, dates in ddmmyyyy form, numeric parsing, code lists and ranges, threshold
 * lookup, presence of record B slots, and fixed-width string formatting.
 */
package zallavo.IDTE.generale2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.resources.RecordParser;

public class UtilTest {

	@Test
	public void codiceFiscaleEPartitaIva() {
		// A 16-character code with the right check character passes, while changing that character
		// or truncating the code fails. An 11-digit numeric code is accepted even when padded with
		// spaces.
		assertTrue(Util.controlloCF("RSSMRA70A01H501S"));
		assertFalse(Util.controlloCF("RSSMRA70A01H501T"));
		assertFalse(Util.controlloCF("RSSMRA70A01H50"));
		assertTrue(Util.controlloCF("12345678903     "));
		assertFalse(Util.controlloCF("12345678904"));
		assertTrue(Util.controlloPI("01234567897"));
		assertFalse(Util.controlloPI("01234567898"));
		// A non-digit anywhere in the VAT number makes the check fail.
		assertFalse(Util.controlloPI("0123456789A"));
	}

	@Test
	public void date() {
		// Dates are eight characters, ddmmyyyy; a leap day is valid only in a leap year, and seven
		// characters fail.
		assertTrue(Util.controlloData("29022008"));
		assertFalse(Util.controlloData("29022009"));
		assertFalse(Util.controlloData("3101200"));
		// The comparison is chronological across a year change, not a comparison of the ddmmyyyy
		// text.
		assertTrue(Util.isData1minoreUgualeData2("31122008", "01012009"));
		assertFalse(Util.isData1minoreUgualeData2("02012009", "01012009"));
		// anni semplici come numeri, "" come 0
		assertTrue(Util.isData1minoreUgualeData2("2004", "2005"));
		// The empty string compares as 0, so a year is never less than or equal to it.
		assertFalse(Util.isData1minoreUgualeData2("2004", ""));
		// The bounds are inclusive; a date one day past the upper bound fails.
		assertTrue(Util.isData1compresatraData2eData3("15012009", "01012009", "31012009"));
		assertFalse(Util.isData1compresatraData2eData3("01022009", "01012009", "31012009"));
	}

	@Test
	public void numeriEIntervalli() {
		// An empty string counts as numeric for isNumericoAssoluto but not for numerico. valoreInt
		// gives 0 for text that is not a number.
		assertTrue(Util.isNumericoAssoluto(""));
		assertFalse(Util.numerico(""));
		assertEquals(0, Util.valoreInt("12a"));
		// The list holds comma-separated single codes or dash ranges, and a trailing comma is
		// allowed. 1500 lies between 1328 and 1601, so it is outside.
		assertTrue(Util.isInside(1601, "1001-1328,1601,"));
		assertTrue(Util.isInside(1105, "1102-1105"));
		assertFalse(Util.isInside(1500, "1001-1328,1601,"));
		float[] soglie = { 15000, 29000, 29200, 34700 };
		float[] valori = { 0, 0, 10, 20 };
		// 29100 is above 29000 and not above 29200, so it gets the third value, 10. 40000 exceeds
		// every threshold and gets 0.
		assertEquals(10f, Util.restituisciValoreIntervallo(29100, soglie, valori), 0);
		assertEquals(0f, Util.restituisciValoreIntervallo(40000, soglie, valori), 0);
		// Blanks and zeros together still count as not filled in.
		assertTrue(Util.isNonValorizzato(" 000 "));
	}

	@Test
	public void campiDelRecordB() {
		// An empty record in which only slot 5 ("0") and slot 7 ("X") are set.
		RecordParser rec = new RecordParser("");
		rec.impostaValore("0", 5);
		rec.impostaValore("X", 7);
		// Slot 7 in the range 6..7 holds "X". Slots 4 and 5 hold only empty text and "0", so a
		// zero does not count as present.
		assertTrue(Util.esisteAlmenoUnCampo(rec, 6, 7));
		assertFalse(Util.esisteAlmenoUnCampo(rec, new int[] { 4, 5 }));
		// With false, slots 4 to 6, all empty or zero, give true. With true, the pair 5 and 7
		// gives false because slot 5 holds only a zero.
		assertTrue(Util.esistenzaTuttiCampi(rec, new int[] { 4, 5, 6 }, false));
		assertFalse(Util.esistenzaTuttiCampi(rec, new int[] { 5, 7 }, true));
	}

	@Test
	public void stringhe() {
		// 'L' pads with spaces on the right and 'R' on the left; longer input is cut to the
		// length. formNum pads with zeros on the left.
		assertEquals("ab  ", Util.formStr(4, "ab", 'L'));
		assertEquals("  ab", Util.formStr(4, "ab", 'R'));
		assertEquals("abc", Util.formStr(3, "abcd", 'L'));
		assertEquals("0042", Util.formNum(4, 42));
		// Only a dot in the file name counts. The dot in the directory name is ignored, so the
		// extension is appended.
		assertEquals("dir.x/esito.dgn", Util.cambiaEstensione("dir.x/esito", "dgn"));
		assertEquals("esito.wri", Util.cambiaEstensione("esito.tmp", "wri"));
		// Inserts a newline every n characters.
		assertEquals("abc\nde", Util.accapo(3, "abcde"));
		// Z-prefixed foreign country codes are looked up in a table.
		assertTrue(Util.esisteCodicePaeseEstero("Z110"));
		assertFalse(Util.esisteCodicePaeseEstero("Z999"));
	}
}
