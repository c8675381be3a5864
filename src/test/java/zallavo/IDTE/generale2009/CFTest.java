/*
 * Checks CF.getCfCodiceRitorno against personal data. A fully consistent set gives 0, and each
 * other case changes a single datum to get a distinct return code.
 */
package zallavo.IDTE.generale2009;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CFTest {

	/**
	 * Fixes the birth year "1970" and month 1, so only the day varies among the dates.
	 */
	private int rc(String cf, String cognome, String nome, int giorno, String sesso, String comune, String prov) {
		return new CF(cf, cognome, nome, "1970", 1, giorno, sesso, comune, prov).getCfCodiceRitorno();
	}

	@Test
	public void congruenzaConIDatiAnagrafici() {
		assertEquals(0, rc("RSSMRA70A01H501S", "Rossi", "Mario", 1, "M", "ROMA", "RM"));
		assertEquals(5, rc("RSSMRA70A01H501S", "Bianchi", "Mario", 1, "M", "", ""));
		assertEquals(6, rc("RSSMRA70A01H501S", "Rossi", "Marco", 1, "M", "", ""));
		assertEquals(7, rc("RSSMRA70A01H501S", "Rossi", "Mario", 2, "M", "", ""));
		assertEquals(8, rc("RSSMRA70A41H501W", "Rossi", "Mario", 1, "M", "", ""));
		assertEquals(10, rc("RSSMRA70A01H501S", "Rossi", "Mario", 1, "M", "MILANO", "MI"));
		// The province differs from the matching case above while the town is the same, giving its
		// own code, 11.
		assertEquals(11, rc("RSSMRA70A01H501S", "Rossi", "Mario", 1, "M", "ROMA", "MI"));
		// comune sconosciuto: non controllato
		assertEquals(0, rc("RSSMRA70A01H501S", "Rossi", "Mario", 1, "M", "FRASCATI", "RM"));
		// omocodia: 0 -> L, 1 -> M
		assertEquals(0, rc("RSSMRA70ALMH501S", "Rossi", "Mario", 1, "M", "", ""));
		// nome con quattro consonanti: prima, terza e quarta
		assertEquals(0, new CF("BNCGPP80A01H501E", "Bianchi", "Giuseppe", "1980", 1, 1, "M").getCfCodiceRitorno());
		// A code built with a different consonant choice is expected to return 6, the same as the
		// changed first name above.
		assertEquals(6, new CF("BNCGSP80A01H501U", "Bianchi", "Giuseppe", "1980", 1, 1, "M").getCfCodiceRitorno());
	}
}
