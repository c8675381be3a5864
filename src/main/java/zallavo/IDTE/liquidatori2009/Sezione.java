package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.generale2009.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Sezione di un quadro da liquidare. I campi sono indicati con "B<n>" per il
 * campo n del record B e con il codice di 16 caratteri per la dichiarazione.
 */
public abstract class Sezione {

	protected ContenutoDocumento doc;
	protected String quadro;
	private Properties risorse = new Properties();

	public Sezione(ContenutoDocumento doc, String quadro) {
		this.doc = doc;
		this.quadro = quadro;
	}

	/** liquida la sezione */
	public void liquida() {
		liquidaComponente();
	}

	protected abstract void liquidaComponente();

	/**
	 * Carica il file di risorse (properties) che associa i nomi della sezione ai codici dei campi.
	 */
	protected void inizializzaRisorse(String file) {
		// A missing or unreadable resource only prints a message. risorse stays as it was, so
		// leggiRisorse returns "" for its keys.
		try {
			InputStream in = Sezione.class.getResourceAsStream(file);
			if (in == null) {
				System.out.println("Risorsa non trovata: " + file);
				return;
			}
			try {
				risorse.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			System.out.println("Risorsa non leggibile: " + file);
		}
	}

	/** codice del campo associato al nome, "" se assente */
	protected String leggiRisorse(String chiave) {
		return risorse.getProperty(chiave, "").trim();
	}

	/** valore del campo, senza spazi iniziali e finali; "" se assente */
	protected String S(String codice) {
		// A 16-character code is a declaration field, and "B<n>" is field n of record B, trimmed.
		// Anything else reads as "".
		if (codice.length() == 16)
			return doc.dich.leggiValoreCampo(codice);
		if (codice.startsWith("B") && Util.numerico(codice.substring(1)))
			return doc.recB.getValore(Integer.parseInt(codice.substring(1))).trim();
		return "";
	}

	protected double D(String codice) {
		try {
			// Decimal commas are accepted: "12,5" gives 12.5. An empty or non-numeric value reads
			// as 0.
			return Double.parseDouble(S(codice).replace(',', '.'));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The cast truncates toward zero: "12,7" gives 12 and "-3,9" gives -3.
	 */
	protected long L(String codice) {
		return (long) D(codice);
	}

	protected int I(String codice) {
		return (int) D(codice);
	}

	protected float F(String codice) {
		return (float) D(codice);
	}

	/** scrive il campo solo nel software di compilazione (BaseTelem.currentSystem 0) */
	protected void inserisciCampo(String codice, String valore) {
		// Outside the compilation software the write is silently skipped.
		if (BaseTelem.currentSystem != 0)
			return;
		if (codice.length() == 16)
			doc.dich.scriviValoreCampo(codice, valore);
		else if (codice.startsWith("B") && Util.numerico(codice.substring(1)))
			doc.recB.impostaValore(valore, Integer.parseInt(codice.substring(1)));
	}

	protected void inserisciCampo(String codice, long valore) {
		inserisciCampo(codice, String.valueOf(valore));
	}

	protected int DIA(int gravita, String codice, String campo, String v1) {
		return DIA(gravita, codice, campo, v1, "");
	}

	protected int DIA(int gravita, String codice, String campo, String v1, long v2) {
		return DIA(gravita, codice, campo, v1, String.valueOf(v2));
	}

	protected int DIA(int gravita, String codice, String campo, String v1, double v2) {
		return DIA(gravita, codice, campo, v1, String.valueOf(v2));
	}

	/** registra la diagnostica con il codice fiscale del documento (campo B2) */
	protected int DIA(int gravita, String codice, String campo, String v1, String v2) {
		return Diagnostici.DIA(0, gravita, S("B2"), codice, campo, v1, v2);
	}

	/**
	 * Codice del campo per i diagnostici: "XXB<n>" diventa "XXB", "XXX" o "XXY" seguito da
	 * due cifre per n minore di 100, di 200 o da 200 in su; "XX" seguito da un codice di
	 * 16 caratteri diventa il codice stesso.
	 */
	protected String restituisciCodiceCampo(String s) {
		// "XXB7" becomes "XXB07", "XXB150" becomes "XXX50" and "XXB222" becomes "XXY22".
		if (s.startsWith("XXB") && Util.numerico(s.substring(3))) {
			int n = Integer.parseInt(s.substring(3));
			if (n < 100)
				return "XXB" + Util.formNum(2, n);
			if (n < 200)
				return "XXX" + Util.formNum(2, n - 100);
			return "XXY" + Util.formNum(2, n - 200);
		}
		if (s.startsWith("XX") && s.length() == 18)
			return s.substring(2);
		return s;
	}
}
