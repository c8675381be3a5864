package zallavo.IDTE.main;

import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.engine.MainGenXml;
import zallavo.IDTE.engine.WrapDcm;
import zallavo.IDTE.engine.WrapDgn;
import zallavo.IDTE.generale2009.Util;
import zallavo.IDTE.modIVF.ModelloIVF09;

import java.util.Vector;

/**
 * MIVF09 - modulo autonomo filtro iva 74 bis dell'anno 2009
 */
public class MIVF09 {
	
	
	/** Dati del modulo */
	private static Boolean autentica = new Boolean(false);
	private static final String data = "02/02/2009";
	private static final String descrizione = "Dichiarazione IVA 74 bis 2009   "; // 35 alfanum
	
	private static String stato = new String(); 
	private static Integer percentuale = new Integer(0); 
	
	public static final String versione = "1.0.0";
	private static Diagnostica diag = null;
	
	private static boolean fornituraCorretta = true;


	/** Flag multi disco */
	private static Boolean multiDisk = new Boolean(false);
	
	// costanti
	public static final int ESITO_OK = 0;
	public static final int ESITO_SCARTO = 1;
	
	
	
	/**
	 * Descrizione del programma
	 */
	public static String descrizione()
	{
		// Fixed-width line of 35 + 8 + 10 = 53 characters: description, version and release date,
		// each formatted by Util.formStr with 'R'.
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	
	/**
	 * Data di release
	 */
	public static String getData()
	{
		return data;
	}

	
	/** getter e setter flag multi disco */
	public static Boolean getMultiDisk()
	{
		return multiDisk;
	}

	public static void setMultiDisk(Boolean newValue)
	{
		multiDisk = newValue;
	}

	
	/**
	 * Parametri
	 */
	public static java.util.Vector<Boolean> getParametri()
	{
		Vector<Boolean> v = new Vector<Boolean>();
		v.add(new Boolean(false));
		v.add(new Boolean(true));
		return v;
	}
	
	
	/**
	 * Restituisce la percentuale di esecuzione
	 */
	public static Integer getPercentuale()
	{
		return percentuale;
	}
	
	
	/**
	 * Versione del programma
	 */
	public static String getVersione()
	{
		return versione;
	}

	
	/**
	 * main
	 */
	public static void main(String[] args)
	{
		// cancella le info
		diag = null;
		
		// main
		MainGenXml main = new MainGenXml("IVF", "09", getVersione(), getData(), new Boolean(false), false);

		stato = "Esecuzione...";
		System.out.println(stato);
		
		// 0 - decodifica e ctrl formale della fornitura
		stato = "Verifica fornitura in corso...";
		System.out.println(stato);
		Fornitura f = main.elaboraFile(args);

		// crea il nome del file di output (se necessario)
		String fileDgn = Util.cambiaEstensione(args[1], "dgn");
		
		percentuale = new Integer(30);
				
		// ctrl fornitura errata
		if(f == null)
		{
			// scrive solo dgn
			main.scriviDocumentHandlerDGN(args[0], fileDgn);
			// On a supply that fails decoding only the dgn file is produced and the esito becomes
			// ESITO_SCARTO.
			WrapDgn wdgn = new WrapDgn(fileDgn, "IVF09"); 
			wdgn.write();
			
			fornituraCorretta = false;
			percentuale = new Integer(100);
			// Called only for its side effect: with percentuale at 100 it prints and stores
			// "Esecuzione al...100%".
			getStato();
			return;
		}
		
		// ctrl filtro errato
		if(main.errorFiltro(f, args[0], fileDgn) == true)
		{
			fornituraCorretta = false;
			percentuale = new Integer(100);
			getStato();
			return;
		}
		
		// 1 - lettura tracciato record ivf9
		//     controllo formale della dichiarazione
		//     controllo di merito della dichiarazione
		stato = "Elaborazione in corso...";
		System.out.println(stato);
		diag = main.liquida(args[0], f, new ModelloIVF09(), percentuale);
		
		// notifica di correttezza esecuzione
		// controlla il numero di dichiarazioni scartate
		fornituraCorretta = (diag.get("Riepilogo").get("DocumentiScartati").I() == 0);

		percentuale = new Integer(100);
		getStato();
		
		// 2 - scrittura del file di output
		main.scriviXML(fileDgn, diag);
		WrapDgn wdgn = new WrapDgn(fileDgn, "IVF09"); 
		wdgn.write();

		// 3 - scrittura del file autentica(se necessario)
		if(args.length < 3) return; // esci se nn c'è il nome del file
		if(f.get("ListaDocumenti").size() == 0) return; // esci se non ci sono dichiarazioni
		
		String fileDcm = Util.cambiaEstensione(args[2], "dcm");
		main.scriviXML(fileDcm, f);
		WrapDcm wdcm = new WrapDcm(fileDcm, f, autentica, getVersione(), getData()); 
		wdcm.write();
		
		return;
	}
	
	
	public static String restituisciVerData()
	{
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	} 
	

	
	/** 
	 * Setter
	 */
	public static void setAutentica(Boolean isAutentica)
	{
		autentica = isAutentica;
	}
	
	public static void setPercentuale(Integer percentuale)
	{
		MIVF09.percentuale = percentuale;
	}

	
	/**
	 * Metodi per il riepilogo
	 */
	public static String restituisciRiepilogo()
	{
		// riepilogo
		String ctrDichiarazioni = (diag == null ? "0" : diag.get("Riepilogo").get("DocumentiControllati").getValore());
		String ctrScartate = (diag == null ? "0" : diag.get("Riepilogo").get("DocumentiScartati").getValore());
		String ctrConfermate = (diag == null ? "0" : diag.get("Riepilogo").get("DocumentiConfermati").getValore());
		String ctrSegnalate = (diag == null ? "0" : diag.get("Riepilogo").get("DocumentiSegnalati").getValore());
		String ctrCorrette = (diag == null ? "0" : diag.get("Riepilogo").get("DocumentiCorretti").getValore());
		String riepilogo = new String("Sono stati elaborati " + ctrDichiarazioni + " documenti di cui:\n" +
			"  scartati per errori bloccanti: " + ctrScartate + "\n" +
			"  con errori confermati        : " + ctrConfermate + "\n" +
			"  con segnalazioni di anomalia : " + ctrSegnalate + "\n" +
			"  senza segnalazioni           : " + ctrCorrette + "\n");
		
		return riepilogo;
	}
	
	
	/* restituisce esito 
	 */
	public static int getEsito()
	{
		if(fornituraCorretta == false) return ESITO_SCARTO;
		return ESITO_OK;
	}
	
	
	/**
	 * Legge lo stato di esecuzione
	 */
	public static String getStato()
	{
		if(stato == null)
		{
			try
			{
				stato = new String();
			} catch (Throwable exception)
			{
				System.err.println("Exception creating stato property.");
			}
		}
		
		// While percentuale is zero the last phase message is kept instead of a percentage.
		if(percentuale.intValue() != 0)
		{
			stato = "Esecuzione al..." + percentuale.toString() + "%";
			System.out.println(stato);
		}
		
		return stato;
	}
}
