package zallavo.IDTE.archivio;

/**
 * Viene rappresentato un Campo nel file XML.
 * Nel file XML si presenta del tipo <ELEMENTO attr="valore"/>
 * oppure <ELEMENTO attr="valore">valore_da_scrivere</ELEMENTO>
 **/

public class CampoXml implements XMLElement{
	
	public static final String attr_descr = "descr";
	/**
	 * Must be set before createElement. If it is null, the length check throws
	 * NullPointerException.
	 */
	protected String valore;

	public CampoXml(){
	}

	/**
	 * Metodo settatore della proprieta' valore
	 * @param valore
	 */
	public void setValore(String valore){
		this.valore = valore;
	}

	/**
	 * Metodo che crea la struttura della sintassi da inserire nel file XML
	 * @param id nome dell'elemento XML da scrivere
	 * @param descrizione valore della descrizione dell'elemento
	 * @return retString lo scheletro con l'elemento e i suoi attributi
	 */
	public StringBuffer createElement(String id, String descrizione, boolean hasChildNodes){
		
		// hasChildNodes is ignored, since a field never has child elements.
		StringBuffer retString = new StringBuffer();
		retString.append("<");
		retString.append(id);
		// The description is not trimmed here, so a whitespace-only one still produces the
		// attribute.
		if(descrizione.length() > 0){
			retString.append(" ");
			retString.append(attr_descr);
			retString.append("=\"");
			retString.append(descrizione);
			retString.append("\"");
		}
		// For example, ("A","x") with valore "5" gives <A descr="x">5</A>. With an empty valore it
		// gives <A descr="x"/>.
		if(valore.length() > 0){
			retString.append(">");
			retString.append(valore);
			retString.append("</");
			retString.append(id);
			retString.append(">");
		}
		else
			retString.append("/>");
		return retString;
	}

}
