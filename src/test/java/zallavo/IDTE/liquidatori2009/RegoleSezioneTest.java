/*
 * Tests the shared machinery of Sezione through an anonymous subclass whose liquidaComponente does
 * nothing. It covers the mapping of internal field names to diagnostic codes, resource lookup, and
 * typed reads of record B slots and declaration fields through S, L and D. It also checks
 * province, region and cadastral-code lookups in ComuniProvincia.
 */
package zallavo.IDTE.liquidatori2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.generale2009.ComuneBean;
import zallavo.IDTE.generale2009.ComuniProvincia;
import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

public class RegoleSezioneTest {

	private Sezione sezione() {
		// Slot 7 is padded with blanks and the RN field uses a comma as decimal separator, so the
		// trimming and decimal parsing of the readers are both exercised. The resources are loaded
		// before the section is used.
		ContenutoDocumento doc = new ContenutoDocumento(new RecordParser(""), new Dichiarazione());
		doc.recB.impostaValore(" 012 ", 7);
		doc.dich.scriviValoreCampo("RN00100100000001", "12,5");
		Sezione s = new Sezione(doc, "AN") {
			protected void liquidaComponente() {
			}
		};
		s.inizializzaRisorse("AnagraficaIVF09.properties");
		return s;
	}

	@Test
	public void codiciDeiCampiPerIDiagnostici() {
		Sezione s = sezione();
		// Record B positions get the XX prefix. Below 100 they take two digits (B2 → XXB02); 100s
		// become X and 200s become Y, each followed by the last two digits. Declaration codes lose
		// the XX prefix, and a bare XXB is returned unchanged.
		assertEquals("XXB02", s.restituisciCodiceCampo("XXB2"));
		assertEquals("XXX16", s.restituisciCodiceCampo("XXB116"));
		assertEquals("XXY31", s.restituisciCodiceCampo("XXB231"));
		assertEquals("AF02200100000001", s.restituisciCodiceCampo("XXAF02200100000001"));
		assertEquals("XXB", s.restituisciCodiceCampo("XXB"));
	}

	@Test
	public void letturaDeiCampiEDelleRisorse() {
		Sezione s = sezione();
		assertEquals("B25", s.leggiRisorse("cognome"));
		// A key missing from the properties reads as "".
		assertEquals("", s.leggiRisorse("denominazione"));
		// S trims and L parses "012" as 12. D reads the comma decimal as 12.5, while L truncates
		// it to 12. A field that was never written reads as "".
		assertEquals("012", s.S("B7"));
		assertEquals(12, s.L("B7"));
		assertEquals(12.5, s.D("RN00100100000001"), 0);
		assertEquals(12, s.L("RN00100100000001"));
		assertEquals("", s.S("RN00200100000001"));
		assertTrue(s.doc.esisteCampo("B7"));
		assertFalse(s.doc.esisteCampo("B8"));
	}

	@Test
	public void comuniEProvince() {
		// Provinces map to two-digit region codes; an unknown province gives "".
		assertEquals("10", ComuniProvincia.getRegDaProv("MI"));
		assertEquals("03", ComuniProvincia.getRegDaProv("BZ"));
		assertEquals("21", ComuniProvincia.getRegDaProv("VR"));
		assertEquals("", ComuniProvincia.getRegDaProv("XX"));
		assertTrue(ComuniProvincia.esisteCodCat("H501"));
		assertFalse(ComuniProvincia.esisteCodCat("Z999"));
		ComuneBean roma = ComuniProvincia.getComuniBeanDaCodCat("H501");
		assertEquals("RM", roma.provincia);
		assertEquals(0.5, roma.aliquote, 0);
		// An unknown cadastral code still returns a bean, with aliquote -1. The lookup by name
		// accepts lower case.
		assertEquals(-1, ComuniProvincia.getComuniBeanDaCodCat("Z999").aliquote, 0);
		assertEquals("F205", ComuniProvincia.getComuneBeanDaNome("milano").codiceCatastale);
	}
}
