package zallavo.IDTE.generale2009;

import java.io.IOException;

/**
 * Classe MainGen: base dei programmi di controllo dei file telematici.
 */
public abstract class MainGen
{
  /**
   * Each control program supplies its loading, its processing, and the version and date it
   * reports.
   */
  protected abstract int caricaDichiarazione()
    throws IOException;

  protected abstract void elaboraFile(String[] args)
    throws MainException;

  public abstract String getData();

  public abstract String getVersione();

  protected abstract byte[] modRecZ(int[] ctrRecZ);

  public abstract void setCampoUtente();
}
