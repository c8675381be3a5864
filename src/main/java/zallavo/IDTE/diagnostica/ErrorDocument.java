/*
 * Groups the errors of one document under its CodiceFiscale field, routing each added error into
 * its error list and keeping MaxRC at the highest RC seen, e.g. RC 12 then 8 leaves 12.
 */
package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CampoCF;
import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.ListDataElement;
import zallavo.IDTE.data.MapDataElement;

public class ErrorDocument extends MapDataElement  {
	
	private ListDataElement _listError;
	
	public ErrorDocument(String codiceFiscale)
	{
		super("DocumentoErrato");
		_listError=new ListDataElement("ListaErrori");
		// super.add bypasses the override, which would need MaxRC and an RC field before they
		// exist.
		super.add(new CampoCF("CodiceFiscale","",codiceFiscale));
		super.add(new CampoNU("MaxRC",""));
		super.add(_listError);
	}
	
	@Override
	public DataElement add(DataElement element)
	{
		int rcDocument=get("MaxRC").I();
		int rcErrorLiq=element.get("RC").I();
		rcDocument=Math.max(rcDocument, rcErrorLiq);
		get("MaxRC").setValore(rcDocument+"");
		return _listError.add(element);
	}
}
