package zallavo.IDTE.archivio;

/**
 * interfaccia utilizzata da tutti gli elementi possibili che possono 
 * risiedere del documento XML da me considerati
 */
public interface XMLElement{

	/**
	 * metodo che gestisce la creazione di un elemento generico
	 * @param id la stringa contenente il nome dell'elemento
	 * @param descrizione la stringa contentente la descrizione del contenuto dell'elemento
	 */
	public StringBuffer createElement(String id, String descrizione, boolean hasChildNodes);

} // fine interfaccia XMLElement
