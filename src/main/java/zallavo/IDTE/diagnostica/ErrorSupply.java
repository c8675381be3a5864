/*
 * Builds a supply-level Fornitura entry holding a return code, field name and description, all
 * added as CampoNU fields.
 */
package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.MapDataElement;

public class ErrorSupply extends MapDataElement {
	
	public ErrorSupply(int rc,String field,String description)
	{
		super("Fornitura");
		add(new CampoNU("RC","",rc+""));
		add(new CampoNU("Campo","",field));
		add(new CampoNU("Descrizione","",description));
	}
}
