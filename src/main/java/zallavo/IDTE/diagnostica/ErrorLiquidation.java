/*
 * Builds one Errore entry with a return code, field name, description and, depending on the
 * overload, declared and calculated values stored as text.
 */
package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CampoAN;
import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.MapDataElement;

public class ErrorLiquidation extends MapDataElement {
	
	/**
	 * The argument order is calculated then declared, yet declared is added first.
	 */
	public ErrorLiquidation(int rc,String field,String description,int valueCalculated, int valueDeclared)
	{
		super("Errore");
		add(new CampoNU("RC","",rc+""));
		add(new CampoAN("Campo","",field));
		add(new CampoAN("Descrizione","",description));
		add(new CampoNU("ValoreDichiarato","",valueDeclared+""));
		add(new CampoNU("ValoreCalcolato","",valueCalculated+""));
	}

	/**
	 * Both values are recorded as 0.
	 */
	public ErrorLiquidation(int rc,String field,String description)
	{
		this(rc,field,description,0,0);
	}
	
	/**
	 * The single number is the declared value; the calculated one is 0.
	 */
	public ErrorLiquidation(int rc,String field,String description, int valueDeclared)
	{
		this(rc,field,description,0,valueDeclared);
	}
	
	/**
	 * Same layout as the int overload, for long values.
	 */
	public ErrorLiquidation(int rc,String field,String description,long valueCalculated,long valueDeclared)
	{
		super("Errore");
		add(new CampoNU("RC","",rc+""));
		add(new CampoAN("Campo","",field));
		add(new CampoAN("Descrizione","",description));
		add(new CampoNU("ValoreDichiarato","",valueDeclared+""));
		add(new CampoNU("ValoreCalcolato","",valueCalculated+""));
	}
	
	/**
	 * Float values keep their decimal text, e.g. 2.5f is stored as "2.5".
	 */
	public ErrorLiquidation(int rc,String field,String description,float valueCalculated,float valueDeclared)
	{
		super("Errore");
		add(new CampoNU("RC","",rc+""));
		add(new CampoAN("Campo","",field));
		add(new CampoAN("Descrizione","",description));
		add(new CampoNU("ValoreDichiarato","",valueDeclared+""));
		add(new CampoNU("ValoreCalcolato","",valueCalculated+""));
	}
	
	/**
	 * Stores the declared value as CampoAN text and adds no calculated value.
	 */
	public ErrorLiquidation(int rc,String field,String description,String valueDeclared)
	{
		super("Errore");
		add(new CampoNU("RC","",rc+""));
		add(new CampoAN("Campo","",field));
		add(new CampoAN("Descrizione","",description));
		add(new CampoAN("ValoreDichiarato","",valueDeclared));
	}
}
