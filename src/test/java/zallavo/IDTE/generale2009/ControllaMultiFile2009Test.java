/*
 * Tests ControllaMultiFile2009.scriviMulti, which joins the parts of a split supply into one file,
 * and Filtro's error codes for malformed record sequences. It also checks that TelemInputStream
 * keeps its position across mixed reads. scriviMulti returns a Vector: element 0 is the outcome (0
 * accepted, 8 rejected), 1 the parts joined so far, 2 the expected total, and 3 a message.
 */
package zallavo.IDTE.generale2009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zallavo.IDTE.Tracciati;

public class ControllaMultiFile2009Test {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private static final String CF = "RSSMRA70A01H501S";

	@Before
	public void azzera() {
		// Resets the progress that scriviMulti carries between calls, so each test starts from
		// part 1.
		ControllaMultiFile2009.inizializzaMulti();
	}

	/**
	 * Part n has progressive "000n" of total "0003", and a distinct value in B field 25 and in the
	 * C record, so the joined file shows each part's content.
	 */
	private File parte(int n) throws IOException {
		return Tracciati.scrivi(cartella.newFile("invio" + n + ".dat"),
				Tracciati.recordA("IVA09", "01", "12345678903", "000" + n, "0003"),
				Tracciati.recordB(java.util.Collections.singletonMap(25, "COGNOME" + n)),
				Tracciati.recordC(CF, "00000001", "VA001001", "parte" + n),
				Tracciati.recordZ());
	}

	private String filtro(String... record) throws IOException {
		File f = Tracciati.scrivi(cartella.newFile(), record);
		// 1900 is the record length including CRLF, and getCodiceErrore is "" when the file is
		// accepted.
		return new Filtro(f.getPath(), "IVA09", 1900, false).getCodiceErrore();
	}

	@Test
	public void accorpamentoDiTreInvii() throws IOException {
		String totale = new File(cartella.getRoot(), "Multitot.dat").getPath();
		for (int n = 1; n <= 3; n++) {
			Vector<Object> v = ControllaMultiFile2009.scriviMulti(parte(n).getPath(), totale);
			assertEquals(0, v.get(0));
			assertEquals(n, v.get(1));
			assertEquals(3, v.get(2));
		}
		Vector<String> righe = Tracciati.righe(new File(totale));
		// One A, then a B and a C per part, then one Z: 1 + 6 + 1 = 8 lines. The A's progressive
		// at offset 521 becomes "0001".
		assertEquals(8, righe.size());
		assertEquals("0001", righe.get(0).substring(521, 525));
		for (int n = 1; n <= 3; n++) {
			assertTrue(righe.get(2 * n - 1).contains("COGNOME" + n));
			assertTrue(righe.get(2 * n).contains("parte" + n));
		}
		assertEquals('Z', righe.get(7).charAt(0));
	}

	@Test
	public void invioFuoriSequenza() throws IOException {
		String totale = new File(cartella.getRoot(), "Multitot.dat").getPath();
		// Starting at part 2 is rejected with no part counted. Part 1 is then accepted, and part 3
		// is refused because part 2 is still missing.
		Vector<Object> v = ControllaMultiFile2009.scriviMulti(parte(2).getPath(), totale);
		assertEquals(8, v.get(0));
		assertEquals(0, v.get(1));
		assertTrue(((String) v.get(3)).contains("fuori sequenza"));
		assertEquals(0, ControllaMultiFile2009.scriviMulti(parte(1).getPath(), totale).get(0));
		assertEquals(8, ControllaMultiFile2009.scriviMulti(parte(3).getPath(), totale).get(0));
	}

	@Test
	public void fileRifiutatoDaFiltro() throws IOException {
		File f = cartella.newFile("testo.txt");
		java.nio.file.Files.write(f.toPath(), "non e' un file telematico\n".getBytes());
		Vector<Object> v = ControllaMultiFile2009.scriviMulti(f.getPath(), new File(cartella.getRoot(), "t.dat").getPath());
		assertEquals(8, v.get(0));
		assertEquals("File non conforme: errore 1000", v.get(3));
	}

	@Test
	public void codiciDiErroreDiFiltro() throws IOException {
		String a = Tracciati.recordA("IVA09", "01", "12345678903", "0000", "0000");
		String b = Tracciati.recordB(java.util.Collections.singletonMap(2, CF));
		String c = Tracciati.recordC(CF, "00000001", "VA001001", "1");
		String z = Tracciati.recordZ();
		// The well-formed A, B, C, Z sequence gives "". Each later call breaks one thing: an empty
		// file, B before A, another model code, type "04", a bad partita IVA check digit, a
		// non-numeric progressive, no B and C, no Z, C after Z, or a repeated B.
		assertEquals("", filtro(a, b, c, z));
		assertEquals("1033", filtro());
		assertEquals("0007", filtro(b, a, c, z));
		assertEquals("1007", filtro(a.replace("IVA09", "IVF09"), b, c, z));
		assertEquals("1064", filtro(Tracciati.recordA("IVA09", "04", "12345678903", "0000", "0000"), b, c, z));
		// Under Util.controlloPI the digits of 1234567890 sum to 47 after doubling even positions,
		// so the check digit is (10 - 7) % 10 = 3. The valid number ends in 3, and ending in 4
		// fails.
		assertEquals("1062", filtro(Tracciati.recordA("IVA09", "01", "12345678904", "0000", "0000"), b, c, z));
		assertEquals("1044", filtro(Tracciati.recordA("IVA09", "01", "12345678903", "00X1", "0002"), b, c, z));
		assertEquals("1029", filtro(a, z));
		assertEquals("0009", filtro(a, b, c));
		assertEquals("0011", filtro(a, b, z, c));
		assertEquals("1046", filtro(Tracciati.recordA("IVA09", "01", "12345678903", "0001", "0002"), b, c, b, z));
	}

	@Test
	public void letturaMistaDelFileTelematico() throws IOException {
		// An array read, single-byte reads and a skip must take consecutive bytes: AB, then C,
		// skip D, then E.
		TelemInputStream in = new TelemInputStream(new java.io.ByteArrayInputStream("ABCDEF".getBytes()));
		byte[] b = new byte[2];
		assertEquals(2, in.read(b, 0, 2));
		assertEquals('C', in.read());
		assertEquals(1, in.skip(1));
		assertEquals('E', in.read());
		in.close();
	}
}
