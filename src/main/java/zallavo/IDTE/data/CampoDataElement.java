/*
 * Leaf of the document tree: holds an id, description and text value, has no children, and writes
 * itself as one field element through the archiving strategy.
 */
package zallavo.IDTE.data;

import zallavo.IDTE.archivio.ArchivioStrategy;

/**
 * CampoDataElement: campo (foglia) del documento.
 */
public class CampoDataElement extends DataElement {

	public CampoDataElement(String id) {
		this(id, "", "");
	}

	public CampoDataElement(String id, String descrizione) {
		this(id, descrizione, "");
	}

	public CampoDataElement(String id, String descrizione, String valore) {
		super(id, descrizione, valore);
	}

	public void write(ArchivioStrategy as) {
		// A value later set to null through setValore is written as an empty string.
		as.createCampoElement(id, descrizione, valore == null ? "" : valore);
	}
}
