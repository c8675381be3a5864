package zallavo.IDTE.liquidatori2009;

/**
 * Costanti dei controlli: gravita' delle diagnostiche e anni della dichiarazione.
 */
public class Costanti {
	// gravita': 4 segnalato, 8 confermato, 12 e 16 scartato
	public static final int WARNING_CONTROLLI = 4;
	public static final int CONFERMA = 8;
	public static final int BLOCCANTE_NO_BP = 12;

	// controlli del software di compilazione
	public static boolean ASSISTENZA = false;

	/**
	 * The reference year is one before the presentation year: 2008 data declared in 2009.
	 */
	public static final int ANNO_RIFERIMENTO = 2008;
	public static final int ANNO_PRESENTAZIONE = 2009;
}
