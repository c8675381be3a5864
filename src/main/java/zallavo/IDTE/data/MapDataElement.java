/*
 * Composite element whose children are keyed by their own getId(), so each Explorer path segment
 * is looked up directly and write emits children in insertion order.
 */
package zallavo.IDTE.data;

import zallavo.IDTE.generale2009.OrderedHashtable;

import java.util.Enumeration;

/**
 * MapDataElement: figli per identificativo, nell'ordine di inserimento.
 */
public class MapDataElement extends CompositeDataElement {

	private OrderedHashtable<String, DataElement> figli = new OrderedHashtable<String, DataElement>();

	public MapDataElement(String id) {
		super(id);
	}

	public DataElement add(DataElement element) {
		super.add(element);
		figli.put(element.getId(), element);
		return element;
	}

	public DataElement get(String id) {
		return figli.get(id);
	}

	/**
	 * This remove(String) overloads rather than overrides DataElement.remove(int), which for a map
	 * stays a no-op.
	 */
	public DataElement remove(String id) {
		return figli.remove(id);
	}

	public int size() {
		return figli.size();
	}

	public Enumeration<DataElement> dataElements() {
		return figli.elements();
	}
}
