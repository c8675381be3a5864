package zallavo.IDTE.engine;

import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;

/** Modello: costruisce un interfaccia per ogni modello di liquidazione.
 */
public interface Modello {	
	/**
	 * percentuale is a boxed Integer, so callers may pass null.
	 */
	public abstract void liquida(Fornitura f, Diagnostica d, Integer percentuale);
}
