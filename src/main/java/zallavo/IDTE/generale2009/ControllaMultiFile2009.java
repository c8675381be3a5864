package zallavo.IDTE.generale2009;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Classe ControllaMultiFile2009: accorpamento degli invii di una trasmissione multipla.
 * Ogni invio e' controllato con Filtro e con il progressivo e il totale invio del record A
 * (posizioni 522-525 e 526-529); nel file totale vanno i record di ogni invio tra A e Z,
 * il record A del primo invio e il record Z dell'ultimo.
 * Codici di ritorno: 0 invio caricato; 8 invio rifiutato (si sceglie di nuovo);
 * 16 errore grave (l'accorpamento non puo' proseguire).
 */
public class ControllaMultiFile2009
{
  /**
   * 1898 characters plus CRLF, as checked by Filtro.
   */
  private static final int LREC = 1900;

  /** invii caricati */
  private static int disco = 0;

  /** totale invii della trasmissione */
  private static int tot = 0;

  /** record A del primo invio */
  private static String recordA = "";

  /**
   * Dimentica gli invii caricati.
   */
  public static void inizializzaMulti()
  {
    // Call this before the first invio of each transmission, because the state is static and
    // shared.
    disco = 0;
    tot = 0;
    recordA = "";
  }

  /**
   * Controlla l'invio e lo aggiunge al file totale.
   * @param parte nome del file dell'invio.
   * @param totale nome del file di accorpamento.
   * @return [Integer rc, Integer invii caricati, Integer totale invii, String messaggio]
   */
  public static Vector<Object> scriviMulti(String parte, String totale)
  {
    String primo = leggiRecordA(parte);
    // Characters 15-20 hold the model type that Filtro compares.
    String tipoMod = primo.length() >= 20 ? primo.substring(15, 20) : "";
    String messaggio;
    int rc = 8;
    try
    {
      Filtro filtro = new Filtro(parte, tipoMod, LREC, false);
      // Characters 521-529 (522-529 counting from 1) are read only when the record is long enough;
      // otherwise 0 makes the invio fail the later checks.
      int prog = primo.length() >= 529 ? Util.valoreInt(primo.substring(521, 525)) : 0;
      int totInvio = primo.length() >= 529 ? Util.valoreInt(primo.substring(525, 529)) : 0;
      // Checks run in order and the first failure sets the message. Characters 15-38 (model,
      // supplier type, supplier CF) must match the record A of the first invio.
      if (filtro.getCodiceErrore().length() != 0)
        messaggio = "File non conforme: errore " + filtro.getCodiceErrore();
      else if (totInvio < 2)
        messaggio = "Il file non e' parte di un invio multiplo";
      else if (disco > 0 && (totInvio != tot || !primo.substring(15, 38).equals(recordA.substring(15, 38))))
        messaggio = "Il file appartiene ad un altro invio multiplo";
      else if (prog != disco + 1)
        messaggio = "Invio " + prog + " fuori sequenza: atteso l'invio " + (disco + 1);
      else
      {
        // rc becomes 16 before writing, so an IOException from accoda is reported as a write error
        // and disco is not advanced.
        rc = 16;
        accoda(parte, totale, prog == 1, prog == totInvio);
        if (disco == 0)
          recordA = primo;
        disco = prog;
        tot = totInvio;
        rc = 0;
        messaggio = "Caricato l'invio " + disco + " di " + tot;
      }
    }
    catch (IOException e)
    {
      if (rc == 8)
        messaggio = "File non leggibile: " + parte;
      else
        messaggio = "Errore nella scrittura del file " + totale;
    }
    Vector<Object> v = new Vector<Object>();
    v.addElement(new Integer(rc));
    v.addElement(new Integer(disco));
    v.addElement(new Integer(tot));
    v.addElement(messaggio);
    return v;
  }

  /** primo record del file, "" se non leggibile */
  private static String leggiRecordA(String file)
  {
    try
    {
      InputStream in = new TelemInputStream(new FileInputStream(file));
      try
      {
        byte[] rec = new byte[LREC];
        int n = leggiRecord(in, rec);
        // ISO-8859-1 maps one byte to one character, so substring indexes equal byte offsets.
        return new String(rec, 0, n, "ISO-8859-1");
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      return "";
    }
  }

  /** legge un record intero, restituisce i byte letti */
  private static int leggiRecord(InputStream in, byte[] rec)
    throws IOException
  {
    int n = 0;
    int letti;
    // read may return fewer bytes than requested; the loop fills the record unless the stream
    // ends.
    while (n < rec.length && (letti = in.read(rec, n, rec.length - n)) > 0)
      n += letti;
    return n;
  }

  /**
   * Aggiunge i record dell'invio al file totale: il record A solo per il primo invio,
   * il record Z solo per l'ultimo.
   */
  private static void accoda(String parte, String totale, boolean primo, boolean ultimo)
    throws IOException
  {
    InputStream in = new TelemInputStream(new FileInputStream(parte));
    try
    {
      // The first invio truncates the total file; later ones append to it.
      FileOutputStream out = new FileOutputStream(totale, !primo);
      try
      {
        byte[] rec = new byte[LREC];
        // Only complete 1900-byte records are copied; a shorter tail is dropped.
        while (leggiRecord(in, rec) == LREC)
        {
          if ((rec[0] != 'A' || primo) && (rec[0] != 'Z' || ultimo))
            out.write(rec);
        }
      }
      finally
      {
        out.close();
      }
    }
    finally
    {
      in.close();
    }
  }
}
