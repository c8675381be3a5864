/*
 * Mutable holder for one detail-record field. getCodice concatenates quadro, riga, colonna and
 * model number; Dichiarazione uses that string as its sorted map key, so changing any part after
 * insertion leaves the entry filed under its old key.
 */
package zallavo.IDTE.generale2009;

/**
 * Classe Campo: campo di un record di dettaglio (quadro, riga, colonna, modulo, valore).
 * Il codice e' quadro+riga+colonna+modulo (16 caratteri).
 */
public class Campo
{
  /**
   * All parts start empty, so getCodice of a fresh field is "".
   */
  private String numModello = "";
  private String quadro = "";
  private String riga = "";
  private String colonna = "";
  private String valore = "";

  public String getCodice()
  {
    return quadro + riga + colonna + numModello;
  }

  public String getNumModello()
  {
    return numModello;
  }

  public void setNumModello(String numModello)
  {
    this.numModello = numModello;
  }

  public String getQuadro()
  {
    return quadro;
  }

  public void setQuadro(String quadro)
  {
    this.quadro = quadro;
  }

  public String getRiga()
  {
    return riga;
  }

  public void setRiga(String riga)
  {
    this.riga = riga;
  }

  public String getColonna()
  {
    return colonna;
  }

  public void setColonna(String colonna)
  {
    this.colonna = colonna;
  }

  public String getValore()
  {
    return valore;
  }

  public void setValore(String valore)
  {
    this.valore = valore;
  }
}
