package zallavo.IDTE.archivio;

/**
 * Confiurazione generale dell'Implementazione del pattern Strategy
 */
public abstract class ArchivioStrategy{

	/**
	 * Subclasses choose the output format. The same four values go to both the init and the close
	 * call for a composite, so the closing step can match how the opening tag was left.
	 * CompositeXml leaves it unterminated when hasChildNodes is false.
	 */
	public ArchivioStrategy(){
	}

	/**
	 * metodo che gestisce la creazione di un genere di elemento generico
	 * @param id 			la stringa contenente il nome dell'elemento
	 * @param descrizione 	la stringa contentente la descrizione del contenuto dell'elemento
	 */
	abstract public void initCompositeElement(String id, String descrizione, String valore, boolean hasChildNodes);

	/**
	 * metodo che gestisce la creazione di un genere di elemento generico
	 * @param id 			la stringa contenente il nome dell'elemento
	 * @param descrizione 	la stringa contentente la descrizione del contenuto dell'elemento
	 */
	abstract public void closeCompositeElement(String id, String descrizione, String valore, boolean hasChildNodes);

	/**
	 * metodo che gestisce la creazione di un elemento generico
	 * @param id 			la stringa contenente il nome dell'elemento
	 * @param descr 		la stringa contentente la descrizione del contenuto dell'elemento
	 * @param valore 		il valore scritto nel file
	 */
	abstract public void createCampoElement(String id, String descr, String valore);

	/**
	 * Metodo che inizializza il file contenente il Buffer
	 */
	abstract public void initXmlFile();
	
	/**
	 * Metodo che contiene il buffer con il contenuto del file
	 * @return StringBuffer il buffer contente il contenuto del file
	 */		
	abstract public StringBuffer getStringBuffer();


}
