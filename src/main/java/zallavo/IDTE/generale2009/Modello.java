package zallavo.IDTE.generale2009;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import zallavo.IDTE.resources.RecordParser;

/**
 * Classe Modello: modello telematico con il suo record B e la dichiarazione.
 * Il tracciato del record B e' la risorsa, accanto alla classe del modello, che ha
 * per nome il codice del modello (ModelloIVF09 -> IVF09.txt): le lunghezze dei campi,
 * una per riga.
 */
public abstract class Modello
{
  protected RecordParser recordB;
  protected Dichiarazione dich = new Dichiarazione();

  public void setRecordB(RecordParser recordB)
  {
    this.recordB = recordB;
  }

  public RecordParser getRecordB()
  {
    return recordB;
  }

  public void setDichiarazione(Dichiarazione dich)
  {
    this.dich = dich;
  }

  public Dichiarazione getDichiarazione()
  {
    return dich;
  }

  /**
   * Divide il record B nei campi secondo il tracciato del modello.
   */
  public void riempiRecordB()
    throws IOException
  {
    // The simple class name must begin with the 7 characters of "Modello". The rest names the
    // layout resource, which is looked up beside the class.
    String codice = getClass().getSimpleName().substring("Modello".length());
    InputStream in = getClass().getResourceAsStream(codice + ".txt");
    if (in == null)
      throw new IOException("Tracciato del record B non trovato: " + codice);
    BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
    Vector<Integer> lunghezze = new Vector<Integer>();
    String riga;
    while ((riga = br.readLine()) != null)
    {
      // Lines that are not plain digits, such as blank lines or notes, are skipped.
      if (Util.numerico(riga.trim()))
        lunghezze.addElement(new Integer(riga.trim()));
    }
    br.close();
    int[] l = new int[lunghezze.size()];
    for (int i = 0; i < l.length; i++)
      l[i] = lunghezze.elementAt(i).intValue();
    // recordB must already be set; the lengths are applied in file order.
    recordB.dividi(l);
  }

  /** campo n del record B, senza spazi iniziali e finali */
  public String BS(int n)
  {
    return recordB.getValore(n).trim();
  }

  public int BI(int n)
  {
    // Gives 0 when the trimmed field is not an int.
    return Util.valoreInt(BS(n));
  }

  public long BL(int n)
  {
    try
    {
      // A non-numeric field gives 0. A leading minus sign is accepted.
      return Long.parseLong(BS(n));
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  /** valore numerico del campo della dichiarazione, 0 se assente */
  public long L(String codice)
  {
    try
    {
      // A null or non-numeric value gives 0, because parseLong reports null as a
      // NumberFormatException.
      return Long.parseLong(dich.leggiValoreCampo(codice));
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
