package zallavo.IDTE.resources;

import java.util.Enumeration;
import java.util.Vector;

/**
 * RecordParser: un record telematico (1898 caratteri, 1900 con il fine riga)
 * e i suoi campi per numero (il primo e' il campo 1), divisi secondo un tracciato.
 */
public class RecordParser {

	private String riga;
	private Vector<String> campi = new Vector<String>();

	public RecordParser(String riga) {
		this.riga = riga;
	}

	/**
	 * Divide il record nei campi delle lunghezze indicate.
	 * @param lunghezze lunghezze dei campi, nell'ordine del tracciato
	 */
	public void dividi(int[] lunghezze) {
		campi.clear();
		int inizio = 0;
		for (int i = 0; i < lunghezze.length; i++) {
			// Short records give empty trailing fields. For example, lengths {3, 5} on "ABCDEF"
			// give "ABC", then "DEF", with the end clamped from 8 to 6.
			int fine = Math.min(riga.length(), inizio + lunghezze[i]);
			campi.addElement(inizio < fine ? riga.substring(inizio, fine) : "");
			inizio = fine;
		}
	}

	/** valore del campo n, "" se non esiste */
	public String getValore(int campo) {
		return campo >= 1 && campo <= campi.size() ? campi.elementAt(campo - 1) : "";
	}

	/** imposta il valore del campo n */
	public void impostaValore(String valore, int campo) {
		// Pads with empty fields so any field past the end can be set. A campo below 1 throws.
		while (campi.size() < campo) {
			campi.addElement("");
		}
		campi.setElementAt(valore, campo - 1);
	}

	/** i valori dei campi, nell'ordine */
	public Enumeration<String> elements() {
		return campi.elements();
	}
}
