package zallavo.IDTE.esempi;

import zallavo.IDTE.utility.StampaDic;

import java.io.File;
import java.util.Vector;

/**
 * Esempio: la parte del programma ospite che usa StampaDic.
 * Uso: EsempioStampaDic <file telematico> <codice fiscale>
 */
public class EsempioStampaDic {

	/**
	 * Expects two arguments: args[0] is the file passed to getDescrizioneArgomenti, args[1] the
	 * fiscal code; fewer arguments throw ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) {
		// valori da chiedere all'utente
		Vector<String> descrizioni = StampaDic.getDescrizioneArgomenti(args[0]);
		System.out.println();
		System.out.println("Argomenti richiesti: " + descrizioni);

		Vector<String> argomenti = new Vector<String>();
		argomenti.add(args[1]);
		// Stops before StampaDic.main when validation returns false.
		if (!StampaDic.validaArgomenti(argomenti).booleanValue()) {
			return;
		}

		int rc = StampaDic.main(new String[0]);
		System.out.println("Codice di ritorno: " + rc);
		// Only return code 0 is treated as success and leads to printing the path.
		if (rc == 0) {
			// nome della stampa secondo la regola di StampaDic
			File cartella = new File(StampaDic.getPercorsoNomeFile()).getParentFile();
			System.out.println("Stampa: " + new File(cartella, StampaDic.getCodFisc() + ".wri").getPath());
		}
	}
}
