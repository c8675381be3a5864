package zallavo.IDTE.esempi;

import zallavo.IDTE.utility.StampaDic;

import java.util.Vector;

/**
 * Esempio: la parte del programma ospite che usa StampaDic.
 * Uso: EsempioStampaDic <file telematico> <codice fiscale>
 */
public class EsempioStampaDic {

	public static void main(String[] args) {
		// valori da chiedere all'utente
		Vector<String> descrizioni = StampaDic.getDescrizioneArgomenti(args[0]);
		System.out.println();
		System.out.println("Argomenti richiesti: " + descrizioni);

		Vector<String> argomenti = new Vector<String>();
		argomenti.add(args[1]);
		if (!StampaDic.validaArgomenti(argomenti).booleanValue()) {
			return;
		}

		int rc = StampaDic.main(new String[0]);
		System.out.println("Codice di ritorno: " + rc);
		if (rc == 0) {
			// nome della stampa secondo la regola di StampaDic
			String percorso = StampaDic.getPercorsoNomeFile();
			int sep = percorso.lastIndexOf("\\");
			System.out.println("Stampa: " + (sep > 0 ? percorso.substring(0, sep) : percorso) + "\\"
					+ StampaDic.getCodFisc() + ".wri");
		}
	}
}
