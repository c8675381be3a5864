/*
 * Exercises Dichiarazione as a store of Campo entries, each identified by a code that joins
 * quadro, riga, colonna and module number. It also exercises RecordParser, which splits a record
 * into numbered slots by a list of widths. The first test inserts fields out of order, then reads
 * them back through the ricavaCampi filters, the module count, existence checks and value writes.
 * The second test splits a record and replaces one slot.
 */
package zallavo.IDTE.generale2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import zallavo.IDTE.resources.RecordParser;

public class DichiarazioneTest {

	/**
	 * The expected strings show the code layout: "VA", "001", "003" and "00000001" give
	 * VA00100300000001.
	 */
	private Campo campo(String quadro, String riga, String colonna, String modulo, String valore) {
		Campo c = new Campo();
		c.setQuadro(quadro);
		c.setRiga(riga);
		c.setColonna(colonna);
		c.setNumModello(modulo);
		c.setValore(valore);
		return c;
	}

	/**
	 * Joins the codes with single spaces; trim drops the trailing one, so an empty vector yields
	 * "".
	 */
	private String codici(Vector<Campo> v) {
		StringBuffer sb = new StringBuffer();
		for (Campo c : v)
			sb.append(c.getCodice()).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void ordineEFiltri() {
		Dichiarazione d = new Dichiarazione();
		d.addElementSort(campo("VE", "020", "001", "00000001", "3"));
		d.addElementSort(campo("VA", "002", "001", "00000002", "2"));
		d.addElementSort(campo("VA", "002", "001", "00000001", ""));
		d.addElementSort(campo("VA", "001", "003", "00000001", "1"));
		// The full listing comes back sorted by code, not by insertion order. With true it also
		// includes the field whose value is empty.
		assertEquals("VA00100300000001 VA00200100000001 VA00200100000002 VE02000100000001",
				codici(d.ricavaCampi(null, null, null, null, true)));
		// With false, the module-1 VA002001 field, whose value is "", is left out.
		assertEquals("VA00100300000001 VA00200100000002", codici(d.ricavaCampi("VA", null, null, null, false)));
		assertEquals("VA00200100000002", codici(d.ricavaCampi("VA", "002", "001", "00000002", true)));
		// Module 2 is the highest present for VA; a quadro with no fields gives 0.
		assertEquals(2, d.maxModuliDaQuadro("VA"));
		assertEquals(0, d.maxModuliDaQuadro("VX"));
		// The field stored with an empty value counts as absent. Writing the int 40 stores its
		// decimal text.
		assertFalse(d.esisteCampo("VA00200100000001"));
		d.scriviValoreCampo("VA00200100000001", 40);
		assertTrue(d.esisteCampo("VA00200100000001"));
		assertEquals("40", d.leggiValoreCampo("VA00200100000001"));
	}

	@Test
	public void recordDivisoSecondoIlTracciato() {
		RecordParser r = new RecordParser("BRSSMRA70A01H501S00000001resto");
		// Widths 1, 16, 8 and 10 fill slots 1 to 4, and slots are 1-based. The last slot takes the
		// remaining "resto" although it is shorter than 10. Slot 5, beyond the widths, reads "".
		r.dividi(new int[] { 1, 16, 8, 10 });
		assertEquals("B", r.getValore(1));
		assertEquals("RSSMRA70A01H501S", r.getValore(2));
		assertEquals("00000001", r.getValore(3));
		assertEquals("resto", r.getValore(4));
		assertEquals("", r.getValore(5));
		// Only slot 3 changes; elements then enumerates the slots in order.
		r.impostaValore("X", 3);
		StringBuffer sb = new StringBuffer();
		for (java.util.Enumeration<String> e = r.elements(); e.hasMoreElements();)
			sb.append(e.nextElement()).append('|');
		assertEquals("B|RSSMRA70A01H501S|X|resto|", sb.toString());
	}
}
