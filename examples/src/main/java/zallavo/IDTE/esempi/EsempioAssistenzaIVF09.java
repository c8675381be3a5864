/*
 * Loads the first declaration of an IVF09 telematic file into a ModelloIVF09 and sets the current
 * system from the optional second argument. It then runs liquidaAssistenza on quadri AN and AF,
 * module 00000001, and prints the collected diagnostics and the AF fields.
 */
package zallavo.IDTE.esempi;

import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.Campo;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.modIVF.ModelloIVF09;

import java.io.IOException;

/**
 * Esempio: la parte del software di compilazione che usa ModelloIVF09.
 * Uso: EsempioAssistenzaIVF09 <file telematico IVF09> [<sistema corrente, 0 se assente>]
 */
public class EsempioAssistenzaIVF09 {

	public static void main(String[] args) throws IOException {
		ModelloIVF09 m = new ModelloIVF09();
		LetturaDichiarazione.leggi(args[0], m);
		// A missing second argument gives 0. The value is set before the liquidaAssistenza calls
		// below.
		BaseTelem.currentSystem = args.length > 1 ? Integer.parseInt(args[1]) : 0;

		m.liquidaAssistenza("AN", "00000001");
		m.liquidaAssistenza("AF", "00000001");

		System.out.println("Diagnostici:");
		for (Diagnostici.Diagnostico d : Diagnostici.getDiagnostici()) {
			System.out.println("  " + d);
		}
		System.out.println("Quadro AF:");
		// Reads the AF fields back from the model's declaration after both liquidations.
		for (Campo c : m.getDichiarazione().ricavaCampi("AF", null, null, null, true)) {
			System.out.println("  " + c.getCodice() + " " + c.getValore());
		}
	}
}
