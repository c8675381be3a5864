package zallavo.IDTE.generale2009;

/**
 * Classe ComuneBean: dati di un comune; -1 indica un'aliquota o una soglia
 * non presente in archivio.
 */
public class ComuneBean
{
  /**
   * Public mutable fields; archive instances are shared by all lookups.
   */
  public String codiceCatastale = "";
  public String nome = "";
  public String provincia = "";
  public double aliquote = -1;
  public long esenzione = -1;
  public double aliquotaAcconto = -1;
  public long esenzioneAcconto = -1;
}
