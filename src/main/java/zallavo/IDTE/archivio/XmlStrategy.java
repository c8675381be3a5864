package zallavo.IDTE.archivio;

import java.util.Hashtable;

/**
 * Esegue un algoritmo specifico per Xml
 */

public class XmlStrategy extends ArchivioStrategy{
	
	StringBuffer archivioBuffer = new StringBuffer();
	private CampoXml campo;
	private CompositeXml composite;
	private String nomeFile = "";
	private int tab_num = 0;
	/**
	 * Keys are single characters, since characterEntities looks each character up as a
	 * one-character string.
	 */
	private Hashtable<String,String> _characterEntities = new Hashtable<String,String>();

	public XmlStrategy(){
		_characterEntities.put("<","&lt;");
		_characterEntities.put("&","&amp;");
		_characterEntities.put(">","&gt;");
		_characterEntities.put("\"","&quot;");
		_characterEntities.put("'","&apos;");
	}

	/**
	 * Metodo che gestisce la trasformazione dei valori illegali in 
	 * codici codificabili in XML
	 * @param valore stringa contenente una parte del testo
	 * @return la stringa xml conforme con i caratteri speciali tradotti
	 */
	private String characterEntities(String valore){
		String newValore = "";
		// Each input character is looked up exactly once, so the "&" inside an already produced
		// "&lt;" is never escaped again. For example "a<b" becomes "a&lt;b".
		for(int i=0;i<valore.length();i++){
			String c = valore.charAt(i) + "";
			if (_characterEntities.containsKey(c)){
				newValore += _characterEntities.get(c);
			}
			else{
				newValore += c;
			}
		}
		return newValore;
	}

	/**
	 * metodo che gestisce la creazione di un genere di elemento generico
	 * @param id 			la stringa contenente il nome dell'elemento
	 * @param descrizione 	la stringa contentente la descrizione del contenuto dell'elemento
	 */
	public void initCompositeElement(String id, String descrizione, String valore, boolean hasChildNodes){
		// Post-increment: this tag is written at the current depth and its children one level
		// deeper. closeCompositeElement pre-decrements to restore it, so calls must pair one to
		// one.
		indent(tab_num++);
		if (composite == null)
			composite = new CompositeXml();
		archivioBuffer.append(composite.createElement(id, descrizione, hasChildNodes));
	}

	/**
	 * metodo che gestisce la creazione di un genere di elemento generico
	 * @param id 			la stringa contenente il nome dell'elemento
	 * @param descrizione 	la stringa contentente la descrizione del contenuto dell'elemento
	 */
	public void closeCompositeElement(String id, String descrizione, String valore, boolean hasChildNodes){
		indent(--tab_num);
		// hasChildNodes must be the same value passed to initCompositeElement, or the tag closes
		// in the wrong form.
		if(hasChildNodes){
			archivioBuffer.append("</").append(id).append(">");
		}
		else{
			archivioBuffer.append("/>");
		}
	}

	/**
	 * Metodo che crea un'elemento CampoXml e lo aggiunge ad archivioBuffer
	 * @param id 		id associato all'elemento da creare
	 * @param descr 	descrizione associata all'elemento
	 * @param valore 	contenuto
	 */		
	public void createCampoElement(String id, String descr, String valore){
 			// A null value or description throws here; CampoDataElement.write passes "" in place
 			// of a null value.
 			valore = valore.trim();
			descr = descr.trim();
			if (campo == null)
				campo = new CampoXml();
			// Only the value is escaped; id and description go to CampoXml as they are.
			campo.setValore(characterEntities(valore));
			indent(tab_num);
			archivioBuffer.append(campo.createElement(id, descr, false));
	}

	/**
	 * Metodo per creare una stringa con i tab corrispondenti
	 * al livello dell'albero da cui viene richiesta l'indentazione
	 * @param num intero rappresentante il numero di tabulazioni
	 * @return StringBuffer tabBuff buffer contentente il numero suddetto di
	 * tabulazione per indentare l'albero
	 */
	private StringBuffer createTabBuffer(int num){
		StringBuffer tabBuff =new StringBuffer();
		for(int i=0; i<num; i++){
			tabBuff.append("\t");
		}
		return tabBuff;	
	}

	/**
	 * Metodo accessore al nome del file
	 */
	public String getNomeFile(){
		return nomeFile;
	}

	/**
	 * @see zallavo.IDTE.archivio.ArchivioStrategy#getStringBuffer
	 */	
	public StringBuffer getStringBuffer(){
		return archivioBuffer;
	}

	/**
	 * Metodo che inizializza la "profondita'" in tabulazioni dell'albero
	 * @param tabNumber intero rappresentante la profondita' nell'albero in tabulazioni
	 */
	private void indent(int tabNumber){
			// Every element starts on its own line, so the output opens with the declaration
			// followed by a newline.
			archivioBuffer.append("\n" + createTabBuffer(tabNumber));
	}

	/**
	 * @see zallavo.IDTE.archivio.ArchivioStrategy#initXmlFile
	 */
	public void initXmlFile(){
		// Must be the first append, before any element is written.
		archivioBuffer.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
	}

	/**
	 * Metodo impostatore del nome del file di uscita
	 */
	public void setNomeFile(String nomeFile){
		this.nomeFile = nomeFile;
	}

}
