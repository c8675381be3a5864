/*
 * Runs MIVF09.main end to end on an XML supply written to a temporary folder. It checks the
 * diagnostic file (.dgn), the authentication file (.dcm) and the final outcome. documento and
 * fornitura build the XML text, with each Documento on one line; esegui writes the file and calls
 * main with the input file and two output base names without extension. The first test checks a
 * mixed supply. The others show that schema errors, malformed XML or a wrong supplier code reject
 * the whole supply and leave no .dcm.
 */
package zallavo.IDTE.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.Tracciati;

public class MIVF09Test {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * A consistent liquidation: debt 1000 less deductible 300 gives 700 due, and 700 less 200 of
	 * periodic payments leaves 500.
	 */
	private static final String AF_OK = "<IVAImponibili>1000</IVAImponibili><IVATotDebito>1000</IVATotDebito>"
			+ "<IVADetrazione>300</IVADetrazione><IVATotDetraibile>300</IVATotDetraibile><IVADovuta>700</IVADovuta>"
			+ "<TotVersPeriodici>200</TotVersPeriodici><IVAFinaleDebito>500</IVAFinaleDebito>";

	public static String documento(String cf, String cognome, String nome, String data, String sesso, String af) {
		return "<Documento><CodiceFiscaleContribuente>" + cf + "</CodiceFiscaleContribuente><Frontespizio>"
				+ "<DatiContribuente><PartitaIVA>01234567897</PartitaIVA></DatiContribuente>"
				+ "<DatiAnagrafici><PF><Cognome>" + cognome + "</Cognome><Nome>" + nome + "</Nome><DataNascita>" + data
				+ "</DataNascita><Sesso>" + sesso + "</Sesso></PF></DatiAnagrafici>"
				+ "<CuratoreFallimentare><CodFiscFall/><CodiceCarica/><CognomeFall/><NomeFall/><DataNascitaFall/><SessoFall/></CuratoreFallimentare>"
				+ "<SezioneImpegno><CodiceFiscaleIntermediario>12345678903</CodiceFiscaleIntermediario><DataImpegno>2009-01-15</DataImpegno></SezioneImpegno>"
				+ "</Frontespizio><QuadroAF><SezioneOperazioni><ImpostaImponibili>1000</ImpostaImponibili></SezioneOperazioni>"
				+ "<SezioneLiquidazione>" + af + "</SezioneLiquidazione></QuadroAF></Documento>\n";
	}

	public static String fornitura(String cfFornitore, String documenti) {
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n<Fornitura><Identificativi><CodiceFornitura>IVF09</CodiceFornitura>"
				+ "<TipoFornitore>01</TipoFornitore><CodiceFiscaleFornitore>" + cfFornitore
				+ "</CodiceFiscaleFornitore></Identificativi>\n<ListaDocumenti>\n" + documenti + "</ListaDocumenti></Fornitura>\n";
	}

	/** tre documenti: corretto, IVATotDebito errato, codice fiscale del contribuente errato */
	static String treDocumenti() {
		return documento("RSSMRA70A01H501S", "Rossi", "Mario", "1970-01-01", "M", AF_OK)
				+ documento("VRDLGU80A41F205X", "Verdi", "Luigia", "1980-01-01", "F",
						AF_OK.replace("<IVATotDebito>1000", "<IVATotDebito>1100").replace(">700<", ">800<").replace(">500<", ">600<"))
				+ documento("BNCPLA75C12H501X", "Bianchi", "Paolo", "1975-03-12", "M", AF_OK);
	}

	/** esegue MIVF09 come i suoi utenti: fornitura, esito e autentica senza estensione */
	public static File esegui(File cartella, String xml) throws IOException {
		File f = new File(cartella, "fornitura.xml");
		FileOutputStream out = new FileOutputStream(f);
		// The bytes use the encoding that the XML header declares.
		out.write(xml.getBytes("ISO-8859-1"));
		out.close();
		MIVF09.main(new String[] { f.getPath(), new File(cartella, "esito").getPath(), new File(cartella, "autentica").getPath() });
		return new File(cartella, "esito.dgn");
	}

	@Test
	public void fornituraConDocumentiErrati() throws IOException {
		File dgn = esegui(cartella.getRoot(), fornitura("12345678903", treDocumenti()));
		Vector<String> righe = Tracciati.righe(dgn);
		// The first line must equal the "0 IVF09" header as Tracciati.campo formats it at width
		// 104, and the last line starts with "9".
		assertEquals(Tracciati.campo("0 IVF09", 104), righe.get(0));
		assertTrue(righe.lastElement().startsWith("9"));
		String testo = Tracciati.leggi(dgn);
		assertTrue(testo.contains("<Versione>1.0.0</Versione>") && testo.contains("<Data>02/02/2009</Data>"));
		// Both rejected documents are listed and the correct one is absent; IVATotDebito shows
		// 1100 declared against 1000 calculated.
		assertTrue(testo.contains("<CodiceFiscale>VRDLGU80A41F205X</CodiceFiscale>"));
		assertTrue(testo.contains("<Campo>Fornitura.ListaDocumenti.Documento.QuadroAF.SezioneLiquidazione.IVATotDebito</Campo>"));
		assertTrue(testo.contains("<ValoreDichiarato>1100</ValoreDichiarato>") && testo.contains("<ValoreCalcolato>1000</ValoreCalcolato>"));
		assertTrue(testo.contains("<CodiceFiscale>BNCPLA75C12H501X</CodiceFiscale>"));
		assertFalse(testo.contains("<CodiceFiscale>RSSMRA70A01H501S</CodiceFiscale>"));
		assertTrue(testo.contains("<DocumentiControllati>3</DocumentiControllati>\n\t\t<DocumentiScartati>2</DocumentiScartati>"));
		assertTrue(testo.contains("<DocumentiCorretti>1</DocumentiCorretti>"));
		// Any rejected document makes the overall outcome ESITO_SCARTO.
		assertEquals(MIVF09.ESITO_SCARTO, MIVF09.getEsito());

		File dcm = new File(cartella.getRoot(), "autentica.dcm");
		Vector<String> dcmRighe = Tracciati.righe(dcm);
		String a = dcmRighe.get(0);
		// Records are 1898 characters. Positions 15 to 32 hold the supply code, supplier type and
		// supplier tax code.
		assertEquals(1898, a.length());
		assertEquals("IVF090112345678903", a.substring(15, 33));
		assertEquals("10002022009", a.substring(1697, 1708));
		String corpo = Tracciati.leggi(dcm);
		assertTrue(corpo.contains("RSSMRA70A01H501S"));
		// Only the accepted document is written to the authentication file.
		assertFalse(corpo.contains("VRDLGU80A41F205X") || corpo.contains("BNCPLA75C12H501X"));
		String z = dcmRighe.get(dcmRighe.size() - 2);
		assertEquals(1898, z.length());
		// The second-to-last record is the Z trailer, with a count of 1; the last line holds the
		// hash.
		assertEquals("Z              000000001", z.substring(0, 24));
		assertTrue(dcmRighe.lastElement().startsWith("HASH"));
	}

	@Test
	public void elementoRifiutatoDalloSchema() throws IOException {
		// An element the schema does not allow, after Sesso in the first document, rejects the
		// whole supply.
		String xml = fornitura("12345678903", treDocumenti().replaceFirst("</Sesso>", "</Sesso><Extra>1</Extra>"));
		String testo = Tracciati.leggi(esegui(cartella.getRoot(), xml));
		assertTrue(testo.contains("<ListaScartiFornitura>"));
		assertTrue(testo.contains("Extra"));
		assertTrue(testo.contains("<Linea>4</Linea>"));
		assertFalse(new File(cartella.getRoot(), "autentica.dcm").exists());
	}

	@Test
	public void tagNonChiuso() throws IOException {
		// Dropping a closing tag makes the XML malformed. The message quotes the tag name with
		// XML-escaped quotes.
		String xml = fornitura("12345678903", treDocumenti().replaceFirst("</Nome>", ""));
		String testo = Tracciati.leggi(esegui(cartella.getRoot(), xml));
		assertTrue(testo.contains("<ScartoFornitura>"));
		assertTrue(testo.contains("&quot;Nome&quot;"));
		assertTrue(testo.contains("<Linea>4</Linea>"));
		assertFalse(new File(cartella.getRoot(), "autentica.dcm").exists());
	}

	@Test
	public void codiceFiscaleFornitoreErrato() throws IOException {
		// A wrong check digit in the supplier tax code stops the run before any authentication
		// file is written.
		String testo = Tracciati.leggi(esegui(cartella.getRoot(), fornitura("12345678904", treDocumenti())));
		assertTrue(testo.contains("<Descrizione>Codice Fiscale Fornitore non è corretto</Descrizione>"));
		assertFalse(new File(cartella.getRoot(), "autentica.dcm").exists());
	}
}
