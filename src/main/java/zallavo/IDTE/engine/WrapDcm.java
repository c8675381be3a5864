package zallavo.IDTE.engine;

import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.generale2009.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import sogei.V9TJU000.utility.HashCodeManagerAltri2;

/** WrapDcm: aggiunge al file dcm il record di testa e di coda e
 * lo completa con l'HashCodeManager.
 */
public class WrapDcm {

	private Fornitura _f;
	private String _nomeFileDcm;
	private long lunghezzaDcm = 0;
	private String _versione = "";
	private String _data = "";
	private File fileDcm;
	private String head = "";
	/**
	 * The widths add up to 1898 characters; with the CRLF added by getHead the record is 1900
	 * bytes. Field 12 starts at offset 1697.
	 */
	private int lunghezzeH[] =   {1,14,5,2,16,2,10,10,16,16,1,1604,200,1};
	private String valoriH[] = new String[14];
	private int numDocumenti;

	public WrapDcm(String nomeFileDcm, Fornitura f, boolean isFileInternet){
		this(nomeFileDcm, f, isFileInternet, "000000", "00000000");
	}
	public WrapDcm(String nomeFileDcm, Fornitura f, boolean isFileInternet,String vers,String data){

		_nomeFileDcm = nomeFileDcm;
		_f = f;
		_versione = vers;
		_data = data;
		fileDcm = new File(nomeFileDcm);
//		[0] = Interno (1 car)
		valoriH[0] = "A";
//		[1] = Filler 14 car
//		[2] = CodFornitura (5 car)
		valoriH[2] = Explorer.getS(f, "Identificativi.CodiceFornitura");
//		[3] = Tipo Fornitore (2 car)
		valoriH[3] = Explorer.getS(f, "Identificativi.TipoFornitore");
//		[4] = CodFiscFornitore (16 car)
		valoriH[4] = Explorer.getS(f, "Identificativi.CodiceFiscaleFornitore");
//	[5] = non valorizzato (2 car)
//	[6] = Lunghezza del file (10 car)
		lunghezzaDcm = fileDcm.length();
		// The stored length is the file size at construction time plus two bytes: a 1000-byte file
		// is recorded as 1002.
		lunghezzaDcm += 2;
		valoriH[6] = Util.formNum(10,lunghezzaDcm);
//	[7] = Filler (10 car)
		valoriH[7] = "0000000000";
//	[8] = CFcontribuente (16 car)
		valoriH[8] = isFileInternet?Explorer.getS(f, "ListaDocumenti.0.CodiceFiscaleContribuente"):"";
//	[9] = CFCurFallimentare (16 car)
		valoriH[9] = isFileInternet?Explorer.getS(f, "ListaDocumenti.0.Frontespizio.CuratoreFallimentare.CodFiscFall"):"";
//	[10] = CodCarica (1 car)
		valoriH[10] = isFileInternet?Explorer.getS(f, "ListaDocumenti.0.Frontespizio.CuratoreFallimentare.CodiceCarica"):"";
//	[11] = Filler (1604 car)
//	[12] = non valorizzato (200 car)
//	[13] = Interno (1 car)
		valoriH[13] = "A";

		// numero dei documenti della Fornitura, usato nel Tail e per il valore
		// passato all'HashCodeManager.
		numDocumenti = f.get("ListaDocumenti").size();
		
	}

	/**
	 * Header record of the dcm: each valoriH entry is formatted to the width at the same index of
	 * lunghezzeH.
	 */
	private String getHead(){
		for(int i = 0; i < valoriH.length ; i++){
			head += Util.formStr(lunghezzeH[i], valoriH[i], 'L');
		}
		return head + "\r\n";
	}
	// un solo documento => 0, altrimenti 1
	private int getInternetValue(){
		// Zero documents also gives 1.
		return numDocumenti == 1 ? 0 : 1;
	}

	private String getTail(){
		// Z record: 15 characters, the 9-digit document count, 1873 filler and a closing "A" make
		// 1898; the leading CRLF separates it from the copied content.
		return("\r\nZ              "+(Util.formNum(9, numDocumenti))+(Util.formStr(1873, "",'L'))+"A\r\n");
	}

	public void write(){
	FileInputStream in = null;
	FileOutputStream out = null;
	try{

		in = new FileInputStream(fileDcm);
			// scrivo il file sull'Hard-Disk
		File temp = new File("temp");
		// The temporary file "temp" is relative to the working directory and is overwritten if it
		// already exists.
		out = new FileOutputStream(temp);
		byte[] buffer = new byte[256];

		out.write(getHead().getBytes());

		int n;
		while((n = in.read(buffer)) > -1) {
			out.write(buffer,0,n);
		}
		out.write(getTail().getBytes());

		// chiudo il file
		out.close();
		// Both streams are closed before the move and the later RandomAccessFile open, so the copy
		// is complete when it replaces the dcm.
		in.close();

		// sostituisco il file dcm con il file temp
			// (il file temp prende il posto del dcm, anche su un altro disco)
		Files.move(temp.toPath(), fileDcm.toPath(), StandardCopyOption.REPLACE_EXISTING);
		
		// scrivo versione e data nel record di testa
		RandomAccessFile rndFile = new RandomAccessFile(_nomeFileDcm, "rw");
		// Offset 1697 is the start of header field 12 (200 characters). This runs after the move
		// because the dcm path now holds the wrapped file.
		rndFile.seek(1697);
		// The date drops the characters at indexes 2 and 5. A date shorter than 6 characters
		// throws and reaches the Throwable handler.
		rndFile.write((Util.versionWithoutPoint(_versione)+_data.substring(0,2)+_data.substring(3,5)+_data.substring(6)).getBytes());
		rndFile.close();
		rndFile = null;
		
		// "imbusto" il file con l'HashCodeManager
		new HashCodeManagerAltri2(_nomeFileDcm, this.getInternetValue(),1);

		} catch (FileNotFoundException e) {
		System.out.println("Problemi con il wrap del file dcm");
		e.printStackTrace();
	} catch (IOException e) {
		System.out.println("Problemi con il wrap del file dcm");
		e.printStackTrace();
	} catch (Throwable e) {
		// Every failure, runtime errors included, is only printed, so the caller cannot tell that
		// write failed.
		System.out.println("Problemi con il wrap del file dcm");
		e.printStackTrace();
	} finally {
		// Closes the streams again on every path; closing an already closed stream has no effect.
		chiudi(in, out);
	}

	}

	// chiude i file anche dopo un errore
	static void chiudi(FileInputStream in, FileOutputStream out){
		try{
			if (out != null) out.close();
			if (in != null) in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
