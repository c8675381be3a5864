/*
 * Runs each section of liquidatori2009 through liquida() against a ContenutoDocumento that is
 * rebuilt before every test. Results are read from the static Diagnostici list.
 * BaseTelem.currentSystem is set to 1 before each test and reset to 0 afterwards, and the
 * signature, frontispiece and intermediary sections are checked under system 1 as well as 0. campi
 * writes record B slots or declaration fields, and dia consumes and clears the list, so each
 * assertion sees only the diagnostics of the latest liquida().
 */
package zallavo.IDTE.liquidatori2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.resources.RecordParser;

/**
 * Le sezioni attraverso liquida(), nel controllo di un file salvo dove detto.
 */
public class SezioniTest {

	/**
	 * Appended by campi to eight-character codes, so every field belongs to module 1.
	 */
	private static final String MOD = "00000001";
	private ContenutoDocumento doc;

	@Before
	public void controlloDiUnFile() {
		BaseTelem.currentSystem = 1;
		// The diagnostics list is static; clearing it keeps entries from earlier tests out.
		Diagnostici.getDiagnostici().clear();
		doc = new ContenutoDocumento(new RecordParser(""), new Dichiarazione());
	}

	@After
	public void sistemaDiCompilazione() {
		// Resets the static flag so that later tests start from the default.
		BaseTelem.currentSystem = 0;
	}

	/** campi "B<n>" del record B o codici della dichiarazione, con i valori */
	private void campi(String... codiciValori) {
		// Reads code/value pairs. An odd count makes codiciValori[i + 1] throw. "B" codes give the
		// slot number after the letter; eight-character codes get MOD appended, and longer codes
		// are used as given.
		for (int i = 0; i < codiciValori.length; i += 2) {
			String c = codiciValori[i];
			if (c.startsWith("B"))
				doc.recB.impostaValore(codiciValori[i + 1], Integer.parseInt(c.substring(1)));
			else
				doc.dich.scriviValoreCampo(c.length() == 8 ? c + MOD : c, codiciValori[i + 1]);
		}
	}

	private void persona() {
		// Tax code, surname, name, birth place, province, birth date and sex are mutually
		// consistent, so a PF check on this data records nothing.
		campi("B2", "RSSMRA70A01H501S", "B25", "ROSSI", "B26", "MARIO", "B38", "ROMA", "B39", "RM",
				"B40", "01011970", "B41", "M");
	}

	/** diagnostiche registrate: gravita', codice e campo */
	private String dia() {
		// Each diagnostic becomes gravity, code and field; clearing afterwards makes every call
		// start fresh.
		StringBuffer sb = new StringBuffer();
		for (Diagnostici.Diagnostico d : Diagnostici.getDiagnostici())
			sb.append(d.gravita).append(' ').append(d.codice).append(' ').append(d.campo).append(' ');
		Diagnostici.getDiagnostici().clear();
		return sb.toString().trim();
	}

	@Test
	public void anagraficaPF() {
		persona();
		// The 16 passed last is the gravity that appears below in the missing-data diagnostics.
		new AnagraficaPF(doc, "AN", 1, "AnagraficaIVF09.properties", 16).liquida();
		assertEquals("", dia());
		// A name that disagrees with the tax code gives gravity 4, code 1383, on XXB26.
		campi("B26", "LUIGI");
		new AnagraficaPF(doc, "AN", 1, "AnagraficaIVF09.properties", 16).liquida();
		assertEquals("4 1383 XXB26", dia());
		campi("B25", "");
		new AnagraficaPF(doc, "AN", 1, "AnagraficaIVF09.properties", 16).liquida();
		// startsWith is used because other diagnostics may follow the missing-surname one.
		assertTrue(dia().startsWith("16 1016 XXB25"));
		// banche e poste: senza codice fiscale bastano i dati anagrafici completi
		campi("B2", "", "B25", "ROSSI", "B26", "MARIO");
		new AnagraficaPF(doc, "AN", 7, "AnagraficaIVF09.properties", 16).liquida();
		assertEquals("", dia());
		// Same complete data with the tax code still empty: type 1 flags B2 as missing.
		new AnagraficaPF(doc, "AN", 1, "AnagraficaIVF09.properties", 16).liquida();
		assertEquals("16 1016 XXB02", dia());
	}

	@Test
	public void anagraficheDelContribuente() {
		persona();
		new AnagraficaPFContribuente(doc, "AN", 1, "AnagraficaIVF09.properties").liquida();
		assertEquals("", dia());
		campi("B2", "RSSMRA70A01H501T");
		// A wrong check character in the tax code gives 1013 on XXB02.
		new AnagraficaPFContribuente(doc, "AN", 1, "AnagraficaIVF09.properties").liquida();
		assertEquals("16 1013 XXB02", dia());

		// The non-PF variants take the tax code slot and the name slot (B27) as arguments.
		campi("B2", "12345678903", "B27", "ALFA SPA");
		new AnagraficaPNFContribuente(doc, "AN", 1, "B2", "B27").liquida();
		assertEquals("", dia());
		campi("B2", "12345678904");
		new AnagraficaPNFContribuente(doc, "AN", 1, "B2", "B27").liquida();
		assertEquals("16 1013 XXB02", dia());
		campi("B2", "12345678903", "B27", "");
		// AnagraficaPNF reports the empty name B27 with the severity passed to it.
		new AnagraficaPNF(doc, "AN", 1, "B2", "B27", 16).liquida();
		assertEquals("16 1016 XXB27", dia());
		// codice fiscale in un campo della dichiarazione, piu' corto di dieci caratteri
		campi("AN001001", "123", "B27", "ALFA SPA");
		new AnagraficaPNFContribuente(doc, "AN", 1, "AN001001" + MOD, "B27").liquida();
		// The diagnostic names the declaration code itself, without the XX prefix.
		assertEquals("16 1013 AN00100100000001", dia());
	}

	@Test
	public void anagraficaPF_PNF() {
		campi("B2", "12345678903", "B27", "ALFA SPA");
		// A numeric code with a company name passes. Adding a surname to that numeric code makes
		// the Contribuente variant flag B25 with 1316.
		new AnagraficaPF_PNF(doc, "AN", 1, "AnagraficaPF_PNF.properties", 16).liquida();
		assertEquals("", dia());
		campi("B25", "ROSSI");
		new AnagraficaPF_PNFContribuente(doc, "AN", 1, "AnagraficaPF_PNF.properties").liquida();
		assertEquals("16 1316 XXB25", dia());
		// codice fiscale alfanumerico: persona fisica, la denominazione non e' ammessa
		persona();
		new AnagraficaPF_PNF(doc, "AN", 1, "AnagraficaPF_PNF.properties", 16).liquida();
		// B27 still holds the company name from the earlier steps.
		assertEquals("16 1316 XXB27", dia());
	}

	@Test
	public void firmaDichiarante() {
		// Under system 1 a missing signature gives 4 1310 on XXX15. Under system 0 nothing is
		// recorded and the slot is set to "1".
		new FirmaDichiarante(doc, "AN", "B115").liquida();
		assertEquals("4 1310 XXX15", dia());
		BaseTelem.currentSystem = 0;
		new FirmaDichiarante(doc, "AN", "B115").liquida();
		assertEquals("", dia());
		assertEquals("1", doc.recB.getValore(115));
	}

	@Test
	public void frontespizio() {
		new Frontespizio(doc, "AN").liquida();
		// The AN000000 field is written, as "1", only under system 0.
		assertEquals(false, doc.dich.esisteCampo("AN000000" + MOD));
		BaseTelem.currentSystem = 0;
		new Frontespizio(doc, "AN").liquida();
		assertEquals("1", doc.dich.leggiValoreCampo("AN000000" + MOD));
	}

	@Test
	public void impegnoATrasmettere() {
		persona();
		// Arguments: section type, intermediary tax code and reference date. Type 1 passes with no
		// intermediary slots filled, while type 10 requires them and flags the empty B218 first.
		new ImpegnoTrasmettere(doc, "AN", "ImpegnoTrasmettere.properties", 1, "RSSMRA70A01H501S", "01012009").liquida();
		assertEquals("", dia());
		new ImpegnoTrasmettere(doc, "AN", "ImpegnoTrasmettere.properties", 10, "12345678903", "01012009").liquida();
		assertTrue(dia().startsWith("16 1014 XXY18"));
		campi("B218", "12345678903", "B220", "1", "B222", "15012009", "B223", "1");
		// With B218, B220, B222 and B223 filled, type 10 passes. A B222 commitment date earlier
		// than the reference date then gives 12 1012 on XXY22.
		new ImpegnoTrasmettere(doc, "AN", "ImpegnoTrasmettere.properties", 10, "12345678903", "01012009").liquida();
		assertEquals("", dia());
		campi("B222", "15012008");
		new ImpegnoTrasmettere(doc, "AN", "ImpegnoTrasmettere.properties", 10, "12345678903", "01012009").liquida();
		assertEquals("12 1012 XXY22", dia());
	}

	@Test
	public void familiariACarico() {
		campi("FA001005", "12");
		// The deduction depends on the months value in FA001005: at income 30000, 12 gives 710 and
		// 6 gives 365.
		assertEquals(710, new FamiliariAcarico(doc, "FA", "FA", false, 30000).calcolaDetrazioneConiuge());
		campi("FA001005", "6");
		assertEquals(365, new FamiliariAcarico(doc, "FA", "FA", false, 30000).calcolaDetrazioneConiuge());
		// righi di altri familiari e un figlio senza codice fiscale dichiarato
		campi("FA002001", "A", "FA003001", "A", "FA004001", "A", "FA005001", "A", "FA006001", "A", "FA008001", "1");
		// Rows 2 to 6 are filled with "A", and row 8 is marked 1 with no tax code. This gives
		// severity 8, code 1241, on the row-8 field.
		new FamiliariAcarico(doc, "FA", "FA", false, 30000).calcolaDetrazioneFigli();
		assertEquals("8 1241 FA00800100000001", dia());
	}

	@Test
	public void addizionaleRegionale() {
		campi("RN026002", "245");
		// At income 20000 in MI the computed amount is 245, matching the declared value, so
		// liquida records nothing. A declared 247 differs and gives 8 1018 on RN026002.
		AddizionaleRegionale a = new AddizionaleRegionale(doc, "RN", 26, 20000, "MI", 0, 0, false, "RC", 0, 20000, 0, 0);
		assertEquals(245, a.calcolaAddizionaleRegionale());
		a.liquida();
		assertEquals("", dia());
		campi("RN026002", "247");
		new AddizionaleRegionale(doc, "RN", 26, 20000, "MI", 0, 0, false, "RC", 0, 20000, 0, 0).liquida();
		assertEquals("8 1018 RN02600200000001", dia());
		// Lazio: 1,4%
		campi("RN026002", "280");
		new AddizionaleRegionale(doc, "RN", 26, 20000, "RM", 0, 0, false, "RC", 0, 20000, 0, 0).liquida();
		assertEquals("", dia());
	}

	private AddizionaleComunale comunale(String codiceCatastale, String codiceAliquota) {
		// Every argument is fixed except the cadastral code and the field holding the declared
		// rate; "" leaves either one unset.
		return new AddizionaleComunale(doc, "RN", 27, 2, 20000, 0, 20000, 0, 0, 0, 0, 0, 0, 0,
				codiceCatastale, "01011970", "", true, codiceAliquota);
	}

	@Test
	public void addizionaleComunale() {
		// aliquota dichiarata
		campi("RN027002", "160", "RN027003", "0,8");
		// With a declared rate field and no cadastral code, the declared amount passes as it
		// stands.
		comunale("", "RN027003" + MOD).liquida();
		assertEquals("", dia());
		// aliquota del comune in archivio (Roma 0,5%)
		campi("RN027002", "100");
		// With the archive rate, 100 passes and 150 gives 4 1018 on RN027002.
		comunale("H501", "").liquida();
		assertEquals("", dia());
		campi("RN027002", "150");
		comunale("H501", "").liquida();
		assertEquals("4 1018 RN02700200000001", dia());
		// comune senza aliquota in archivio: 0
		campi("RN027002", "0");
		// A comune with no rate in the archive expects a declared amount of 0.
		comunale("F205", "").liquida();
		assertEquals("", dia());
	}

	@Test
	public void rigaVersamentiSostituti() {
		campi("ST001001", "122007", "ST001009", "1001");
		// A six-character period and tax code 1001 pass. Code 9999 gives 12 1462 on ST001009.
		new RigaVersamentiSostituti(doc, "ST", 1, 1, 1, "770").liquida();
		assertEquals("", dia());
		campi("ST001009", "9999");
		new RigaVersamentiSostituti(doc, "ST", 1, 1, 1, "770").liquida();
		assertEquals("12 1462 ST00100900000001", dia());
		// anno del periodo non numerico
		campi("ST001001", "12AB07", "ST001009", "1001");
		new RigaVersamentiSostituti(doc, "ST", 1, 1, 1, "770").liquida();
		assertEquals("12 1050 ST00100100000001", dia());
	}

	@Test
	public void ristrutturazione() {
		// A complete row, plus MP001008, liquidates with no diagnostic. Emptying the first column
		// then gives 12 1016 on RP001001.
		campi("RP001001", "2005", "RP001005", "2006", "RP001006", "10", "RP001A07", "2", "MP001008", "10000");
		new Ristrutturazione(doc, "RP", 1, 1, 80).liquida();
		assertEquals("", dia());
		campi("RP001001", "");
		new Ristrutturazione(doc, "RP", 1, 1, 80).liquida();
		assertTrue(dia().startsWith("12 1016 RP00100100000001"));
	}

	private void domicilio() {
		// Domicile slots B116 to B129, filled with a known cadastral code.
		campi("B116", "H501", "B120", "12345678903", "B121", "ALFA SPA", "B124", "ROMA", "B125", "RM",
				"B126", "H501", "B127", "00100", "B128", "VIA", "B129", "ROMA 1");
	}

	@Test
	public void domiciliazioneAtti() {
		domicilio();
		new DomiciliazioneAtti(doc, "AN", "DomiciliazioneAtti.properties", "B116").liquida();
		assertEquals("", dia());
		// An unknown cadastral code in B126 gives 16 1012 on XXX26.
		campi("B126", "Z999");
		new DomiciliazioneAtti(doc, "AN", "DomiciliazioneAtti.properties", "B116").liquida();
		assertTrue(dia().startsWith("16 1012 XXX26"));
	}

	@Test
	public void domiciliazioneAttiSocieta() {
		domicilio();
		new DomiciliazioneAttiSocieta(doc, "AN", "DomiciliazioneAtti.properties", "B116", "B117", "B118").liquida();
		assertEquals("", dia());
		// The Italian address is cleared and foreign data is put in B118, B132, B133 and B136. The
		// unknown country Z999 in B133 gives 12 1012 on XXX33.
		campi("B124", "", "B125", "", "B126", "", "B127", "", "B128", "", "B129", "",
				"B118", "Z110", "B132", "FRANCIA", "B133", "Z999", "B136", "RUE 1");
		new DomiciliazioneAttiSocieta(doc, "AN", "DomiciliazioneAtti.properties", "B116", "B117", "B118").liquida();
		assertEquals("12 1012 XXX33", dia());
	}
}
