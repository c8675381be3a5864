package zallavo.IDTE.engine;

import zallavo.IDTE.generale2009.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** WrapDgn: aggiunge al file dgn il record di testa e di coda.
 */
public class WrapDgn {

	private File fileDgn;
	private String _nomeFileDgn;
	private String _codAnnofornitura;
	
	public WrapDgn(String nomeFileDgn, String codAnnofornitura){
		_nomeFileDgn = nomeFileDgn;
		_codAnnofornitura = codAnnofornitura;
		fileDgn = new File(nomeFileDgn);
	}

	private String getHead(){
		// intestazione: "0 " seguito da codice e anno della fornitura
		return "0 "+_codAnnofornitura+Util.formStr(97, "", 'R')+"\r\n";
	}
	private String getTail(){
		File f = new File(_nomeFileDgn);
		// Pads the original content plus two bytes to a multiple of 106. A 300-byte file gives
		// 302, remainder 90, so 16 spaces are added; an exact multiple adds none.
		int lungFile = (int)f.length()+2 ;
		int carInPiu = (106-(lungFile)%106)%106;
		// The trailing "9" record is 104 characters plus CRLF, 106 bytes.
		return(Util.formStr(carInPiu, "",'R')+"\r\n9"+Util.formStr(103,"",'R')+"\r\n");
	}
	
	public void write(){
	FileInputStream in = null;
	FileOutputStream out = null;
	try{

		in = new FileInputStream(fileDgn);
			// scrivo il file sull'Hard-Disk
		File temp = new File("temp");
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
		in.close();

		// sostituisco il file dgn con il file temp
			// (il file temp prende il posto del dgn, anche su un altro disco)
		Files.move(temp.toPath(), fileDgn.toPath(), StandardCopyOption.REPLACE_EXISTING);

		} catch (FileNotFoundException e) {
			// Errors are only printed; the dgn stays unchanged if the move was not reached.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			WrapDcm.chiudi(in, out);
		}

	}
}
