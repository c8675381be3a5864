/*
 * Builds the diagnostic report for one checked supply: supply name and type, check procedure
 * version and date, then a summary of document counters. Erroneous documents and supply parse
 * rejects go into two lists, each created on its first add and kept ahead of the summary; every
 * document added also updates the counters from its highest return code.
 */
package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CampoAN;
import zallavo.IDTE.data.CampoDT;
import zallavo.IDTE.data.CampoNU;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.ListDataElement;
import zallavo.IDTE.data.MapDataElement;

public class Diagnostica extends MapDataElement {
	
	private class Contatori extends MapDataElement {
		
		private Contatori(int totDocumenti) {
			super("Riepilogo");
			
			super.add(new CampoNU("DocumentiControllati", "", totDocumenti+""));
			super.add(new CampoNU("DocumentiScartati", ""));
			super.add(new CampoNU("DocumentiConfermati", ""));
			super.add(new CampoNU("DocumentiSegnalati", ""));
			super.add(new CampoNU("DocumentiCorretti", "", totDocumenti+""));
		}
		
		/**
		 * Codes below 4 leave the counters alone; 4 adds a signalled, 8 a confirmed, 12 or 16 a
		 * rejected document, and any code of 4 or more lowers the correct count, so with 10
		 * documents one at code 8 leaves 9 correct.
		 */
		private void refreshContatori(int rc) {
			if(rc<4)
				return;
			
			int corretti=get("DocumentiCorretti").I();
			int confermati=get("DocumentiConfermati").I();
			int segnalati=get("DocumentiSegnalati").I();
			int scartati=get("DocumentiScartati").I();
			
			if(rc==4) get("DocumentiSegnalati").setValore((segnalati+1)+"");
			else if(rc==8) get("DocumentiConfermati").setValore((confermati+1)+"");
			else if(rc==12 || rc==16) get("DocumentiScartati").setValore((scartati+1)+"");
			
			get("DocumentiCorretti").setValore((corretti-1)+"");
		}
	}
	
	private ListDataElement _listaDocumenti=null;
	private ListDataElement _listaErrori=null;
	
	public Diagnostica()
	{
		super("Diagnostica");
	}
	
	public Diagnostica(String nameFile,String nameSupply,String nameVersion,String nameDate)
	{
		this(nameFile,nameSupply,nameVersion,nameDate,0);
	}
	
	public Diagnostica(String nameFile,String nameSupply,String nameVersion,String nameDate,int totDocument)
	{
		super("Diagnostica");
		MapDataElement mde=new MapDataElement("Fornitura");
		mde.add(new CampoAN("Nome","",nameFile));
		mde.add(new CampoAN("Tipo","",nameSupply));
		super.add(mde);
		mde=null;
		
		mde=new MapDataElement("ProceduraControllo");
		mde.add(new CampoAN("Versione","",nameVersion));
		mde.add(new CampoDT("Data","",nameDate));
		super.add(mde);
		
		super.add(new Contatori(totDocument));
	}
	
	public DataElement add(ErrorDocument element)
	{
		if(_listaDocumenti==null)
		{
			// the summary is moved so that it stays after the list
			_listaDocumenti=new ListDataElement("ListaDocumentiErrati");
			Contatori c=(Contatori)get("Riepilogo");
			remove("Riepilogo");
			super.add(_listaDocumenti);
			super.add(c);
		}
			
		((Contatori)get("Riepilogo")).refreshContatori(element.get("MaxRC").I());
		
		return _listaDocumenti.add(element);
	}
	
	public DataElement add(ErrorParser element)
	{
		if(_listaErrori==null)
		{
			// Whichever list is created first comes first, and both stay before the summary.
			_listaErrori=new ListDataElement("ListaScartiFornitura");
			Contatori c=(Contatori)get("Riepilogo");
			remove("Riepilogo");
			super.add(_listaErrori);
			super.add(c);
		}
		
		return _listaErrori.add(element);
	}
}
