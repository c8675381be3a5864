package zallavo.IDTE.generale2009;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Classe Dichiarazione: i campi dei record di dettaglio di una dichiarazione,
 * ordinati per codice (quadro+riga+colonna+modulo).
 */
public class Dichiarazione
{
  /**
   * Keys compare as strings, so module numbers sort correctly only when they all have the same
   * width.
   */
  private TreeMap<String, Campo> campi = new TreeMap<String, Campo>();

  /**
   * Inserisce il campo nell'ordine dei codici; un campo con lo stesso codice viene sostituito.
   */
  public void addElementSort(Campo c)
  {
    campi.put(c.getCodice(), c);
  }

  /**
   * Restituisce i campi che corrispondono a quadro, riga, colonna e modulo (null = qualsiasi).
   * @param valoriVuoti true per comprendere anche i campi con valore vuoto.
   */
  public Vector<Campo> ricavaCampi(String quadro, String riga, String colonna, String modulo,
                                   boolean valoriVuoti)
  {
    Vector<Campo> v = new Vector<Campo>();
    for (Iterator<Campo> i = campi.values().iterator(); i.hasNext(); )
    {
      Campo c = i.next();
      // Each part is matched with equals, so an argument must carry the same padding as the stored
      // value. Values that are blank after trimming count as empty.
      if ((quadro == null || quadro.equals(c.getQuadro()))
          && (riga == null || riga.equals(c.getRiga()))
          && (colonna == null || colonna.equals(c.getColonna()))
          && (modulo == null || modulo.equals(c.getNumModello()))
          && (valoriVuoti || c.getValore().trim().length() != 0))
      {
        v.addElement(c);
      }
    }
    return v;
  }

  /** valore del campo, "" se assente */
  public String leggiValoreCampo(String codice)
  {
    Campo c = campi.get(codice);
    return c == null ? "" : c.getValore().trim();
  }

  public void scriviValoreCampo(String codice, long valore)
  {
    scriviValoreCampo(codice, String.valueOf(valore));
  }

  /** scrive il valore del campo, creandolo se non esiste */
  public void scriviValoreCampo(String codice, String valore)
  {
    Campo c = campi.get(codice);
    if (c == null)
    {
      c = new Campo();
      // The code needs at least 8 characters. "AB001002" plus a module splits into AB, 001, 002,
      // and the rest becomes the module.
      c.setQuadro(codice.substring(0, 2));
      c.setRiga(codice.substring(2, 5));
      c.setColonna(codice.substring(5, 8));
      c.setNumModello(codice.substring(8));
      campi.put(codice, c);
    }
    // An empty value still creates the field, which esisteCampo then treats as absent.
    c.setValore(valore);
  }

  /** il campo e' presente con un valore */
  public boolean esisteCampo(String codice)
  {
    return leggiValoreCampo(codice).length() != 0;
  }

  /** numero di moduli compilati del quadro */
  public int maxModuliDaQuadro(String quadro)
  {
    int max = 0;
    for (Iterator<Campo> i = ricavaCampi(quadro, null, null, null, false).iterator(); i.hasNext(); )
    {
      // Only fields with a value count; the result is 0 if the quadro has none.
      max = Math.max(max, Util.valoreInt(i.next().getNumModello()));
    }
    return max;
  }
}
