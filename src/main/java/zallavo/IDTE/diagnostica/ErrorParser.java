/*
 * Records one supply reject as a ScartoFornitura entry holding a message and the line it came
 * from.
 */
package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CampoCF;
import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.MapDataElement;

public class ErrorParser extends MapDataElement {
	
	public ErrorParser(String message,String line)
	{
		super("ScartoFornitura");
		super.add(new CampoCF("Descrizione","",message));
		super.add(new CampoNU("Linea","",line));
	}
}
