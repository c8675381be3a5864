package zallavo.IDTE.archivio;

/**
 * Rappresenta una struttura di elementi di una determinata tipologia.
 * Alla fine il metodo createElement ritorna una stringa (es. <ELEMENTO attr="valore">)
 * compatibile con quella presente nel file XML.
 **/
public class CompositeXml implements XMLElement{

	public static final String attr_descr = "descr";

	public CompositeXml(){
	}

	/**
	 * metodo che crea un elemento generico
	 * @param id la stringa contenente il nome dell'elemento
	 * @param descrizione la stringa contentente la descrizione del contenuto dell'elemento
	 * @return retString l'elemento imbastito
	 */
	public StringBuffer createElement(String id, String descrizione, boolean hasChildNodes){
		// For example, ("A","x",true) gives <A descr="x">. With false it gives <A descr="x" and no
		// closing bracket.
		StringBuffer retString = new StringBuffer();
		retString.append("<");
		retString.append(id);
		// A blank description is skipped, but a non-blank one is written as given, surrounding
		// spaces included.
		if(descrizione.trim().length() > 0){
			retString.append(" ");
			retString.append(attr_descr);
			retString.append("=\"");
			retString.append(descrizione);
			retString.append("\"");
		}
		// senza figli il tag resta aperto: la chiusura "/>" e' scritta da closeCompositeElement
		if (hasChildNodes){
			retString.append(">");
		}
  		return retString;
	}
}
