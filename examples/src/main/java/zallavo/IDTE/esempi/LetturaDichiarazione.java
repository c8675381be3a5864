package zallavo.IDTE.esempi;

import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.generale2009.Modello;
import zallavo.IDTE.utility.StampaDic;
import zallavo.IDTE.resources.RecordParser;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Esempio: legge dal file telematico il record B della prima dichiarazione
 * e i suoi record di dettaglio, e li consegna al modello.
 */
public class LetturaDichiarazione {

	public static void leggi(String file, Modello m) throws IOException {
		FileInputStream in = new FileInputStream(file);
		byte[] rec = new byte[1900];
		String cf = null;
		StampaDic dettaglio = new StampaDic();
		while (in.read(rec) == rec.length) {
			String riga = new String(rec, "ISO-8859-1");
			if (riga.charAt(0) == 'B' && cf == null) {
				cf = riga.substring(1, 17);
				m.setRecordB(new RecordParser(riga));
				m.riempiRecordB();
			} else if (riga.charAt(0) == 'C' && riga.substring(1, 17).equals(cf)) {
				dettaglio.riempiRecordC(riga, 89);
			}
		}
		in.close();
		Dichiarazione dich = dettaglio.getDichiarazione();
		m.setDichiarazione(dich);
	}
}
