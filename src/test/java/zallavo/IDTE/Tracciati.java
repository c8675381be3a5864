/*
 * Builds fixed-width test records as strings and writes them to, or reads them from, ISO-8859-1
 * files. Every record goes through chiudi, which pads or cuts it to 1897 characters and appends
 * 'A', giving 1898 characters. Each record is 1900 characters once scrivi adds CRLF.
 */
package zallavo.IDTE;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Vector;

/**
 * Record telematici di prova (1898 caratteri e CRLF).
 */
public class Tracciati {

	/**
	 * Pads with spaces or truncates to exactly n characters, e.g. campo("AB", 4) is "AB  " and
	 * campo("ABCDE", 4) is "ABCD".
	 */
	public static String campo(String s, int n) {
		StringBuffer sb = new StringBuffer(s);
		while (sb.length() < n)
			sb.append(' ');
		return sb.substring(0, n);
	}

	private static String chiudi(String s) {
		return campo(s, 1897) + "A";
	}

	public static String recordA(String mod, String tipo, String cf, String prog, String tot) {
		String s = campo("A", 15) + mod + tipo + campo(cf, 16);
		// The progressive and total are placed from offset 521, where the multi-file test later
		// reads the progressive.
		return chiudi(campo(s, 521) + prog + tot);
	}

	/** record B con i campi indicati, secondo il tracciato del modello IVF09 */
	public static String recordB(Map<Integer, String> campi) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(
				Tracciati.class.getResourceAsStream("/zallavo/IDTE/modIVF/IVF09.txt")));
		StringBuffer sb = new StringBuffer("B");
		// The first layout line is skipped because field 1 is the "B" already in the buffer, so
		// numbering starts at 2. Every further line must be a bare number, or parseInt throws.
		String riga = br.readLine();
		for (int i = 2; (riga = br.readLine()) != null; i++) {
			String v = campi.containsKey(i) ? campi.get(i) : "";
			sb.append(campo(v, Integer.parseInt(riga.trim())));
		}
		br.close();
		return chiudi(sb.toString());
	}

	/** record C: coppie codice di 8 caratteri (quadro, riga, colonna) e valore */
	public static String recordC(String cf, String modulo, String... codiciValori) {
		// After the fixed head, codes are appended as given and values are padded to 16.
		// codiciValori must have an even length, or codiciValori[i + 1] goes out of bounds.
		StringBuffer sb = new StringBuffer("C" + campo(cf, 16) + modulo + campo("", 64));
		for (int i = 0; i < codiciValori.length; i += 2)
			sb.append(codiciValori[i]).append(campo(codiciValori[i + 1], 16));
		return chiudi(sb.toString());
	}

	public static String recordZ() {
		return chiudi("Z              000000001");
	}

	public static File scrivi(File f, String... record) throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		for (String r : record)
			out.write((r + "\r\n").getBytes("ISO-8859-1"));
		out.close();
		return f;
	}

	public static Vector<String> righe(File f) throws IOException {
		Vector<String> v = new Vector<String>();
		BufferedReader br = new BufferedReader(new InputStreamReader(new java.io.FileInputStream(f), "ISO-8859-1"));
		String r;
		while ((r = br.readLine()) != null)
			v.add(r);
		br.close();
		return v;
	}

	/**
	 * Returns the whole file, CRLF included, so callers can search across lines.
	 */
	public static String leggi(File f) throws IOException {
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}
}
