package zallavo.IDTE.liquidatori2009;

import zallavo.IDTE.generale2009.Modello;
import zallavo.IDTE.resources.RecordParser;

/**
 * Modello telematico che liquida le sue dichiarazioni.
 */
public abstract class ModelloLiquidazione extends Modello {

	/**
	 * Starts empty, not null, so it can be compared or concatenated before a value is set.
	 */
	protected String codFiscDichiarante = "";
	protected int CODWARNING;
	protected int codGravConferma;

	/** scrive il valore calcolato nel campo (record B o dichiarazione) */
	public abstract void inserisciCampo(String codice, double valore);

	/** imposta i campi della sezione dell'intermediario del record B */
	public abstract void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario);
}
