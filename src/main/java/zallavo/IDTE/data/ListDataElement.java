/*
 * Composite element keeping children in a Vector in insertion order, addressed by position; add
 * also sets each child's parent through the superclass.
 */
package zallavo.IDTE.data;

import java.util.Enumeration;
import java.util.Vector;

/**
 * ListDataElement: figli in lista ordinata; get prende l'indice ("0").
 */
public class ListDataElement extends CompositeDataElement {

	private Vector<DataElement> figli = new Vector<DataElement>();

	public ListDataElement(String id) {
		super(id);
	}

	public DataElement add(DataElement element) {
		super.add(element);
		figli.add(element);
		return element;
	}

	public DataElement get(String indice) {
		// A non-numeric, negative or out-of-range index is caught as a RuntimeException and yields
		// null, so an Explorer path with a bad index stops and reads as "" or 0.
		try {
			return figli.get(Integer.parseInt(indice));
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void remove(int indice) {
		figli.remove(indice);
	}

	public int size() {
		return figli.size();
	}

	public Enumeration<DataElement> dataElements() {
		return figli.elements();
	}
}
