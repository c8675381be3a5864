/*
 * Plain mutable bean: a code with two amounts and two counters, starting at an empty code and zero
 * values. Its accessors hold no logic or checks, so any value, including negative counters, is
 * stored as given.
 */
package zallavo.IDTE.generale2009;

/**
 * Classe GlobaliCampo: elemento di Globali.
 */
public class GlobaliCampo
{
  private String codice = "";
  private double importo;
  private double importo2;
  private int numeroPiu;
  private int numeroMeno;

  public String getCodice()
  {
    return codice;
  }

  public void setCodice(String codice)
  {
    this.codice = codice;
  }

  public double getImporto()
  {
    return importo;
  }

  public void setImporto(double importo)
  {
    this.importo = importo;
  }

  public double getImporto2()
  {
    return importo2;
  }

  public void setImporto2(double importo2)
  {
    this.importo2 = importo2;
  }

  public int getNumeroPiu()
  {
    return numeroPiu;
  }

  public void setNumeroPiu(int numeroPiu)
  {
    this.numeroPiu = numeroPiu;
  }

  public int getNumeroMeno()
  {
    return numeroMeno;
  }

  public void setNumeroMeno(int numeroMeno)
  {
    this.numeroMeno = numeroMeno;
  }
}
