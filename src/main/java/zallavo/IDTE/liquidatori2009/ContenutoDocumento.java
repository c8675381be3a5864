package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.generale2009.Util;
import zallavo.IDTE.resources.RecordParser;

/**
 * Contenuto del documento da liquidare: il record B e la dichiarazione.
 */
public class ContenutoDocumento {

	public RecordParser recB;
	public Dichiarazione dich;

	public ContenutoDocumento(RecordParser recB, Dichiarazione dich) {
		this.recB = recB;
		this.dich = dich;
	}

	/**
	 * Verifica se il campo e' compilato: "B<n>" per il record B,
	 * codice di 16 caratteri per la dichiarazione.
	 */
	public boolean esisteCampo(String codice) {
		// Length is tested first, so a 16-character code starting with "B" goes to the
		// dichiarazione. Any other code yields false.
		if (codice.length() == 16)
			return dich.esisteCampo(codice);
		// The digits after "B" select the record B position, so "B12" reads value 12.
		if (codice.startsWith("B"))
			return !Util.isNonValorizzato(recB.getValore(Util.valoreInt(codice.substring(1))));
		return false;
	}
}
