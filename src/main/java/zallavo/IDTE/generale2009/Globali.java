package zallavo.IDTE.generale2009;

import java.util.Iterator;
import java.util.Vector;

/**
 * A list of GlobaliCampo entries. The methods below keep it unique by codice, because they create
 * an entry only when the codice is absent. Lookups are linear and case-sensitive. Readers take the
 * first match and return 0 when the codice is absent.
 */
public class Globali
    extends Vector<GlobaliCampo>
{
  /**
   * Kept fixed so that serialized lists stay readable across builds of this class.
   */
  private static final long serialVersionUID = -5284532733120775510L;

  public Globali()
  {}

  /**
   * Costruttore con capacita' iniziale.
   * @param initialCapacity capacita' iniziale.
   **/
  public Globali(int initialCapacity)
  {
    super(initialCapacity);
  }

  /**
   * Costruttore con capacita' iniziale e incremento.
   * @param initialCapacity capacita' iniziale.
   * @param capacityIncrement incremento della capacita'.
   **/
  public Globali(int initialCapacity, int capacityIncrement)
  {
    super(initialCapacity, capacityIncrement);
  }

  /**
   * Somma l'importo al campo del codice indicato e aggiorna i contatori
   * dei positivi e dei negativi; se il codice non esiste crea il campo.
   * @param codice codice del campo.
   * @param importo importo da sommare.
   **/
  public void addizionaImporto(String codice, double importo)
  {
    GlobaliCampo mioCampo;

    // Example: adding 100, then -30, then 0 to a new codice leaves importo 70, numeroPiu 1 and
    // numeroMeno 1. A zero amount moves neither counter.
    if (esisteCodice(codice))
    {
      // The loop has no break, so every entry with this codice is updated.
      for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
      {
        mioCampo = i.next();
        if (mioCampo.getCodice().equals(codice))
        {
          mioCampo.setImporto(mioCampo.getImporto() + importo);

          if (importo > 0)
          {
            mioCampo.setNumeroPiu(mioCampo.getNumeroPiu() + 1);
          }
          if (importo < 0)
          {
            mioCampo.setNumeroMeno(mioCampo.getNumeroMeno() + 1);
          }
        }
      }
    }
    else
    {
      mioCampo = new GlobaliCampo();
      mioCampo.setImporto(importo);
      mioCampo.setCodice(codice);
      if (importo > 0)
      {
        mioCampo.setNumeroPiu(1);
      }
      if (importo < 0)
      {
        mioCampo.setNumeroMeno(1);
      }

      this.addElement(mioCampo);
    }

  }

  /**
   * Aggiorna il numero massimo di moduli per il codice indicato.
   * @param codice codice del campo.
   * @param num numero del modulo.
   **/
  public void aggiornaModulo(String codice, int num)
  {
    // Here numeroPiu holds the highest module number seen. It is raised but never lowered.
    // ricavaMaxModuli reads it back through ricavaPositivi, so the same codice should not also go
    // through addizionaImporto.
    GlobaliCampo mioCampo;
    if (esisteCodice(codice))
    {
      for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
      {
        mioCampo = i.next();
        if (mioCampo.getCodice().equals(codice) && mioCampo.getNumeroPiu() < num)
        {
          mioCampo.setNumeroPiu(num);
        }
      }
    }
    else
    {
      // A new entry starts with importo 0.
      mioCampo = new GlobaliCampo();
      mioCampo.setNumeroPiu(num);
      mioCampo.setCodice(codice);
      this.addElement(mioCampo);
    }

  }

  /**
   * Verifica se esiste un campo con il codice indicato.
   * @param codice codice del campo.
   * @return boolean
   **/
  public boolean esisteCodice(String codice)
  {
    boolean flag = false;
    GlobaliCampo mioCampo;

    for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
    {
      mioCampo = i.next();
      if (mioCampo.getCodice().equals(codice))
      {
        flag = true;
        break;
      }
    }
    return flag;
  }

  /**
   * Restituisce l'importo del codice indicato, 0 se assente.
   * @param codice codice del campo.
   * @return double
   **/
  public double ricavaImporto(String codice)
  {
    GlobaliCampo mioCampo;
    double importo = 0;

    for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
    {
      mioCampo = i.next();
      if (mioCampo.getCodice().equals(codice))
      {
        importo = mioCampo.getImporto();
        break;
      }

    }

    return importo;
  }

  /**
   * Restituisce il secondo importo del codice indicato, 0 se assente.
   * @param codice codice del campo.
   * @return double
   **/
  public double ricavaImporto2(String codice)
  {
    GlobaliCampo mioCampo;
    double importo = 0;
    for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
    {
      mioCampo = i.next();

      if (mioCampo.getCodice().equals(codice))
      {
        importo = mioCampo.getImporto2();
        break;
      }
    }
    return importo;
  }

  /**
   * Reads the same counter as ricavaPositivi; see aggiornaModulo.
   */
  public int ricavaMaxModuli(String cod)
  {
    return ricavaPositivi(cod);
  }

  /**
   * Restituisce il contatore dei negativi del codice indicato, 0 se assente.
   * @param codice codice del campo.
   * @return int
   **/
  public int ricavaNegativi(String codice)
  {
    GlobaliCampo mioCampo;
    int num = 0;
    for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
    {
      mioCampo = i.next();

      if (mioCampo.getCodice().equals(codice))
      {
        num = mioCampo.getNumeroMeno();
        break;
      }
    }
    return num;
  }

  /**
   * Restituisce il contatore dei positivi del codice indicato, 0 se assente.
   * @param codice codice del campo.
   * @return int
   **/
  public int ricavaPositivi(String codice)
  {
    GlobaliCampo mioCampo;
    int num = 0;
    for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
    {
      mioCampo = i.next();
      if (mioCampo.getCodice().equals(codice))
      {
        num = mioCampo.getNumeroPiu();
        break;
      }
    }
    return num;
  }

  /**
   * Imposta l'importo del codice indicato; se il codice non esiste crea il campo.
   * @param codice codice del campo.
   * @param importo importo da impostare.
   **/
  public void scriviImporto(String codice, double importo)
  {
    GlobaliCampo mioCampo;

    // Overwrites the amount. Only the counter matching the sign of the new value is set to 1; the
    // other keeps its previous value, and zero touches neither.
    if (esisteCodice(codice))
    {
      for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
      {
        mioCampo = i.next();
        if (mioCampo.getCodice().equals(codice))
        {
          mioCampo.setImporto(importo);
          if (importo > 0)
          {
            mioCampo.setNumeroPiu(1);
          }
          if (importo < 0)
          {
            mioCampo.setNumeroMeno(1);
          }
        }
      }
    }
    else
    {
      mioCampo = new GlobaliCampo();
      mioCampo.setImporto(importo);
      mioCampo.setCodice(codice);
      if (importo > 0)
      {
        mioCampo.setNumeroPiu(1);
      }
      if (importo < 0)
      {
        mioCampo.setNumeroMeno(1);
      }
      this.addElement(mioCampo);
    }

  }

  /**
   * Imposta il secondo importo del codice indicato; se il codice non esiste crea il campo.
   * @param codice codice del campo.
   * @param importo importo da impostare.
   **/
  public void scriviImporto2(String codice, double importo)
  {
    GlobaliCampo mioCampo;

    // Touches only importo2. importo and both counters are left as they are.
    if (esisteCodice(codice))
    {
      for (Iterator<GlobaliCampo> i = this.iterator(); i.hasNext(); )
      {
        mioCampo = i.next();
        if (mioCampo.getCodice().equals(codice))
        {
          mioCampo.setImporto2(importo);
        }
      }
    }
    else
    {
      mioCampo = new GlobaliCampo();
      mioCampo.setImporto2(importo);
      mioCampo.setCodice(codice);
      this.addElement(mioCampo);
    }
  }
}
