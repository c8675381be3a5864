package zallavo.IDTE.data;

import zallavo.IDTE.archivio.ArchivioStrategy;

import java.util.Enumeration;

/**
 * DataElement: elemento del documento (Fornitura, Diagnostica).
 * Ha un identificativo (il nome del tag), una descrizione, un valore
 * e il padre nell'albero del documento.
 */
public abstract class DataElement {

	protected String id;
	protected String descrizione;
	protected String valore;
	protected DataElement parent;

	public DataElement(String id, String descrizione, String valore) {
		this.id = id;
		this.descrizione = descrizione;
		this.valore = valore;
	}

	public String getId() {
		return id;
	}

	public DataElement getParent() {
		return parent;
	}

	public String getValore() {
		return valore;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}

	/** valore come stringa, "" se assente */
	public String S() {
		// Values are returned trimmed: "  12 " gives "12".
		return valore == null ? "" : valore.trim();
	}

	/** valore come intero, 0 se vuoto o non numerico */
	public int I() {
		try {
			// Overflow also gives 0: "99999999999" does not fit in an int.
			return Integer.parseInt(S());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** il figlio con l'identificativo indicato, null se non esiste */
	public DataElement get(String id) {
		// Leaves have no children; composite subclasses override this.
		return null;
	}

	public int size() {
		return 0;
	}

	public Enumeration<DataElement> dataElements() {
		return new java.util.Vector<DataElement>().elements();
	}

	public void remove(int indice) {
	}

	/** scrive l'elemento con la strategia di archiviazione indicata */
	public abstract void write(ArchivioStrategy as);
}
