package zallavo.IDTE.engine;

import zallavo.IDTE.generale2009.MainException;
import zallavo.IDTE.generale2009.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

/** Visual: genera la visualizzazione di un file DGN tramite un file temporaneo
 * privo delle righe di testa e di coda.
 */
public class Visual {

	/** main(String[] args)
	 * @param args args[0] nome del file DGN
	 * @throws MainException
	 */
	public static void main(String[] args) throws MainException {

		// The temporary file holds the copy without header and trailer lines and is deleted after
		// the WRI is written.
		String tmpDGN = Util.cambiaEstensione(args[0], "tmp");
		toppa(args[0],tmpDGN);
		
		zallavo.IDTE.visual.Visual v = new zallavo.IDTE.visual.Visual(tmpDGN);
		v.writeWRI();
		
		new File(tmpDGN).delete();
	}
	
	// copia il DGN nel file temporaneo scartando le righe che iniziano per '0' o '9'
	public static void toppa (String nameDGN, String nameDgnTemp) throws MainException {
		BufferedReader in = null;
		StringBuffer sb = new StringBuffer();
		String line; 

		try {
			in = new BufferedReader(new FileReader(nameDGN));
			while ((line = in.readLine()) != null){ 
				// Skips lines whose first character is '0' or '9', the header and trailer records.
				if (!(line.charAt(0) !='0' && line.charAt(0) != '9')) 
					continue;
				sb.append(line);
			}
		} catch (IOException e) {
			// A missing or unreadable DGN becomes MainException, so main never reaches Visual.
			throw new MainException("File DGN non esiste");
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Scrivo un file sull'hard-disk e chiudo lo stream di uscita
		try {
			FileOutputStream out = new FileOutputStream(nameDgnTemp);
			out.write(sb.toString().getBytes()); // scrive il file (poi verra' eliminato)
			out.close();
		} catch (FileNotFoundException e) {
			throw new MainException("File temporaneo non scrivibile: " + nameDgnTemp);
		} catch (IOException e1) {
			throw new MainException("File temporaneo non scrivibile: " + nameDgnTemp);
		} 
				
	}
}
