/*
 * Tests StampaDic end to end: each test writes a fixed-width declaration file with the Tracciati
 * helpers into a temporary folder, then drives StampaDic in a set order: argument descriptions,
 * then validation, then main. It then reads the report named after the fiscal code, written beside
 * the input file with the .wri extension. The checks cover which declaration gets printed, the
 * order of record C fields, return codes for bad input, and files of other supplies.
 */
package zallavo.IDTE.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.Tracciati;

public class StampaDicTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private static final String CF1 = "RSSMRA70A01H501S";
	private static final String CF2 = "VRDLGU80A41F205X";

	/**
	 * Holds two declarations: CF1 has one record C, while CF2 has two modules with fields out of
	 * order, so the tests can check both filtering and sorting.
	 */
	private File fileIVA09() throws IOException {
		return Tracciati.scrivi(cartella.newFile("iva09.dat"),
				Tracciati.recordA("IVA09", "01", "12345678903", "0000", "0000"),
				Tracciati.campo("B" + CF1 + "00000001PRIMA", 1897) + "A",
				Tracciati.recordC(CF1, "00000001", "VA001001", "111"),
				Tracciati.campo("B" + CF2 + "00000001SECONDA", 1897) + "A",
				Tracciati.recordC(CF2, "00000001", "VE020001", "XYZ", "VA002001", "555"),
				Tracciati.recordC(CF2, "00000002", "VA001001", "7"),
				Tracciati.recordZ());
	}

	/** come il programma ospite: descrizione, validazione, main */
	private int stampa(File f, String... argomenti) {
		// The number of descriptions must equal the number of arguments the test passes, so each
		// caller supplies one argument per description.
		Vector<String> descrizioni = StampaDic.getDescrizioneArgomenti(f.getPath());
		assertEquals(argomenti.length, descrizioni.size());
		assertEquals("Codice Fiscale Dichiarazione", descrizioni.get(0));
		Vector<String> arg = new Vector<String>(java.util.Arrays.asList(argomenti));
		assertTrue(StampaDic.validaArgomenti(arg).booleanValue());
		// main receives an empty array, so the file path and the chosen code reach it only through
		// the two preceding calls.
		return StampaDic.main(new String[0]);
	}

	private String stampaDi(File f, String cf) throws IOException {
		return Tracciati.leggi(new File(f.getParentFile(), cf + ".wri"));
	}

	@Test
	public void stampaDellaSecondaDichiarazione() throws IOException {
		File f = fileIVA09();
		assertEquals(0, stampa(f, CF2));
		String wri = stampaDi(f, CF2);
		assertTrue(wri.contains("Record B (Campo 2) --> valore: <" + CF2 + ">"));
		assertTrue(wri.contains("Record B (Campo 4) --> valore: <SECONDA"));
		int va = wri.indexOf("  VA   002    001   00000001   ---------> <555>");
		int vaMod2 = wri.indexOf("  VA   001    001   00000002   ---------> <7>");
		int ve = wri.indexOf("  VE   020    001   00000001   ---------> <XYZ>");
		// The report lists module 00000002 of VA first, then VA002, then VE020, which is not the
		// order the fields appear in the file.
		assertTrue(vaMod2 > 0 && va > vaMod2 && ve > va);
		assertFalse(wri.contains("PRIMA") || wri.contains("<111>"));
	}

	@Test
	public void codiciDiRitorno() throws IOException {
		File f = fileIVA09();
		// A well-formed code that is absent from the file makes main return 5.
		assertEquals(5, stampa(f, "BNCPLA75C12H501M"));
		Vector<String> arg = new Vector<String>();
		arg.add("BNCPLA75C12H501X");
		assertFalse(StampaDic.validaArgomenti(arg).booleanValue());
		File corto = cartella.newFile("corto.dat");
		// The file is cut to its first 3000 bytes, which makes main return 1.
		java.nio.file.Files.write(corto.toPath(), java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(f.toPath()), 3000));
		assertEquals(1, stampa(corto, CF2));
		// argomenti che non sono quelli del modello
		Vector<String> tre = new Vector<String>(java.util.Arrays.asList(CF2, "SX", CF1));
		assertFalse(StampaDic.validaArgomenti(tre).booleanValue());
	}

	@Test
	public void stampaDellaParte770() throws IOException {
		File f = Tracciati.scrivi(cartella.newFile("770.dat"),
				Tracciati.recordA("77009", "01", "12345678903", "0000", "0000"),
				Tracciati.campo("B" + CF1 + "00000001", 1897) + "A",
				Tracciati.recordC(CF1, "00000001", "SX001001", "123").replaceFirst("C", "E"),
				Tracciati.recordZ());
		// This supply gets three descriptions, so two empty arguments follow the fiscal code.
		assertEquals(0, stampa(f, CF1, "", ""));
		assertTrue(stampaDi(f, CF1).contains("  SX   001    001   00000001   ---------> <123>"));
	}

	@Test
	public void stampaDiUnFileFORDF() throws IOException {
		File f = Tracciati.scrivi(cartella.newFile("fordf.dat"),
				Tracciati.recordA("FORDF", "01", "12345678903", "0000", "0000"),
				Tracciati.campo("B" + CF1 + "00000001", 1897) + "A",
				Tracciati.recordZ());
		assertEquals(0, stampa(f, CF1));
		// The heading for the record C fixed part appears even though the file has no record C.
		assertTrue(stampaDi(f, CF1).contains("Parte Fissa Relativa ai Campi del Record C"));
	}
}
