package zallavo.IDTE.modIVA;

import zallavo.IDTE.generale2009.Modello;

/**
 * ModelloIVA09: modello telematico della dichiarazione IVA 2009.
 * Il tracciato del record B e' la risorsa IVA09.txt.
 */
public class ModelloIVA09 extends Modello {
}
