package zallavo.IDTE.generale2009;

/**
 * Classe DataSogei: giorno, mese e anno di una data GGMMAAAA.
 */
public class DataSogei
{
  private int giorno;
  private int mese;
  private int anno;

  /**
   * Needs at least 8 characters; shorter input throws StringIndexOutOfBoundsException.
   */
  public DataSogei(String data)
  {
    giorno = Util.valoreInt(data.substring(0, 2));
    mese = Util.valoreInt(data.substring(2, 4));
    anno = Util.valoreInt(data.substring(4, 8));
  }

  public int getGiorno()
  {
    return giorno;
  }

  public int getMese()
  {
    return mese;
  }

  public int getAnno()
  {
    return anno;
  }
}
