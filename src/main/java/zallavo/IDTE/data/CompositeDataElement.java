package zallavo.IDTE.data;

import zallavo.IDTE.archivio.ArchivioStrategy;

import java.util.Enumeration;

/**
 * CompositeDataElement: elemento che contiene altri elementi.
 */
public abstract class CompositeDataElement extends DataElement {

	public CompositeDataElement(String id) {
		super(id, "", null);
	}

	/** aggiunge un elemento figlio e ne imposta il padre */
	public DataElement add(DataElement element) {
		// This only links the parent; ListDataElement and MapDataElement also store the child.
		element.parent = this;
		return element;
	}

	public void write(ArchivioStrategy as) {
		// Computed once, so init and close get the same flag and the tag form matches.
		boolean figli = size() > 0;
		as.initCompositeElement(id, descrizione, valore, figli);
		Enumeration<DataElement> e = dataElements();
		while (e.hasMoreElements()) {
			e.nextElement().write(as);
		}
		as.closeCompositeElement(id, descrizione, valore, figli);
	}
}
