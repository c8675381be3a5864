/*
 * Runs the MIVF09 check on a one-document supply to get a DGN file, then passes it to Visual.main.
 * The test expects esito.wri beside it, with descriptive labels instead of tag names and
 * indentation in steps of four spaces per depth. It also expects no esito.tmp to remain.
 */
package zallavo.IDTE.engine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.Tracciati;
import zallavo.IDTE.generale2009.MainException;
import zallavo.IDTE.main.MIVF09Test;

public class VisualTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void dgnDiMIVF09DiventaWri() throws Throwable {
		String xml = MIVF09Test.fornitura("12345678903",
				MIVF09Test.documento("BNCPLA75C12H501X", "Bianchi", "Paolo", "1975-03-12", "M", ""));
		File dgn = MIVF09Test.esegui(cartella.getRoot(), xml);
		Visual.main(new String[] { dgn.getPath() });

		String wri = Tracciati.leggi(new File(cartella.getRoot(), "esito.wri"));
		assertTrue(wri.contains("    Tipo di fornitura: IVF09"));
		assertTrue(wri.contains("        Versione: 1.0.0"));
		assertTrue(wri.contains("            Codice fiscale del contribuente: BNCPLA75C12H501X"));
		assertTrue(wri.contains("                    Descrizione: Codice fiscale errato"));
		assertTrue(wri.contains("        Documenti scartati: 1"));
		assertFalse(new File(cartella.getRoot(), "esito.tmp").exists());
	}

	@Test(expected = MainException.class)
	public void dgnInesistente() throws Throwable {
		try {
			Visual.main(new String[] { new File(cartella.getRoot(), "manca.dgn").getPath() });
		} finally {
			assertFalse(new File(cartella.getRoot(), "manca.wri").exists());
		}
	}
}
