package zallavo.IDTE.data;

/**
 * Fornitura: radice del documento letto dal file XML.
 */
public class Fornitura extends MapDataElement {

	public Fornitura() {
		// The id is always "Fornitura", even when the opening tag only starts with that word.
		super("Fornitura");
	}
}
