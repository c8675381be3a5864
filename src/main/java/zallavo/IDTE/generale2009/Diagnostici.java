package zallavo.IDTE.generale2009;

import java.util.Vector;

/**
 * Classe Diagnostici: raccolta delle diagnostiche dei controlli di una dichiarazione.
 */
public class Diagnostici
{
  /**
   * Una diagnostica: gravita', codice fiscale, codice di errore, campo e valori.
   */
  public static class Diagnostico
  {
    public final int gravita;
    public final String codiceFiscale;
    public final String codice;
    public final String campo;
    public final String valore1;
    public final String valore2;

    Diagnostico(int gravita, String codiceFiscale, String codice, String campo, String valore1, String valore2)
    {
      this.gravita = gravita;
      this.codiceFiscale = codiceFiscale;
      this.codice = codice;
      this.campo = campo;
      this.valore1 = valore1;
      this.valore2 = valore2;
    }

    public String toString()
    {
      // codiceFiscale is left out of the text.
      return gravita + " " + codice + " " + campo + " <" + valore1 + "> <" + valore2 + ">";
    }
  }

  /**
   * Static and never cleared here, so diagnostics accumulate across every check in the process.
   */
  private static Vector<Diagnostico> diagnostici = new Vector<Diagnostico>();

  /**
   * Registra una diagnostica.
   * @return il maggiore tra rc e gravita.
   */
  public static int DIA(int rc, int gravita, String cf, String codice, String campo, String v1, String v2)
  {
    // Callers chain rc = DIA(rc, ...) to keep the highest gravity: rc 4 with gravita 2 returns 4.
    diagnostici.add(new Diagnostico(gravita, cf, codice, campo, v1, v2));
    return Math.max(rc, gravita);
  }

  public static int DIA(int rc, int gravita, String cf, String codice, String campo, long v1, long v2)
  {
    return DIA(rc, gravita, cf, codice, campo, String.valueOf(v1), String.valueOf(v2));
  }

  /** le diagnostiche registrate */
  public static Vector<Diagnostico> getDiagnostici()
  {
    // Returns the live list, so callers see later additions and can alter it.
    return diagnostici;
  }
}
