/*
 * STAND-IN: sostituto della libreria dell'Agenzia delle Entrate che "imbusta" il file .dcm
 * (nessun registro la distribuisce). Non e' la libreria originale: legge il file, calcola
 * il digest MD5 dei suoi byte e aggiunge un record di chiusura con il digest e i due numeri.
 */
package sogei.V9TJU000.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashCodeManagerAltri2 {

	/**
	 * @param file nome del file da imbustare
	 * @param internet 0 per un solo documento, 1 altrimenti
	 * @param tipo tipo di imbustamento
	 */
	public HashCodeManagerAltri2(String file, int internet, int tipo) throws IOException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			md.update(buffer, 0, n);
		}
		in.close();
		StringBuffer digest = new StringBuffer();
		byte[] d = md.digest();
		for (int i = 0; i < d.length; i++) {
			digest.append(String.format("%02X", d[i] & 0xff));
		}
		FileOutputStream out = new FileOutputStream(file, true);
		out.write(("HASH" + digest + internet + tipo + "\r\n").getBytes("ISO-8859-1"));
		out.close();
	}
}
