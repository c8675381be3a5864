/*
 * Lazily loads the ComuniProvincia.txt resource into three static tables: province to region code,
 * and municipalities by cadastral code and by name. Every public lookup calls carica first; the
 * synchronized method and the caricato flag make the read happen once after it succeeds. Lines
 * starting "P" fill the region table, lines starting "C" build a ComuneBean stored in both
 * municipality tables, and other lines are skipped.
 */
package zallavo.IDTE.generale2009;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Classe ComuniProvincia: province con la regione di appartenenza e comuni,
 * letti dal file ComuniProvincia.txt.
 */
public class ComuniProvincia
{
  private static Hashtable<String, String> regioni;
  private static Hashtable<String, ComuneBean> comuniDaCodCat;
  private static Hashtable<String, ComuneBean> comuniDaNome;
  /** archivio letto per intero */
  private static boolean caricato = false;

  private static synchronized void carica()
  {
    if (caricato)
      return;
    // Tables are recreated before reading; after an IOException caricato stays false, so the next
    // lookup reads the file again from scratch.
    regioni = new Hashtable<String, String>();
    comuniDaCodCat = new Hashtable<String, ComuneBean>();
    comuniDaNome = new Hashtable<String, ComuneBean>();
    try
    {
      InputStream in = ComuniProvincia.class.getResourceAsStream("ComuniProvincia.txt");
      BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
      String riga;
      while ((riga = br.readLine()) != null)
      {
        StringTokenizer st = new StringTokenizer(riga, ";");
        String tipo = st.hasMoreTokens() ? st.nextToken() : "";
        if (tipo.equals("P"))
        {
          // P;provincia;regione
          String prov = st.nextToken();
          regioni.put(prov, st.nextToken());
        }
        else if (tipo.equals("C"))
        {
          // C;codice catastale;nome;provincia;aliquota;esenzione;aliquota acconto;esenzione acconto
          ComuneBean cb = new ComuneBean();
          cb.codiceCatastale = st.nextToken();
          cb.nome = st.nextToken();
          cb.provincia = st.nextToken();
          cb.aliquote = Double.parseDouble(st.nextToken());
          cb.esenzione = Long.parseLong(st.nextToken());
          cb.aliquotaAcconto = Double.parseDouble(st.nextToken());
          cb.esenzioneAcconto = Long.parseLong(st.nextToken());
          // Keys are stored as read, while lookups trim and upper-case their argument, so names
          // and codes in the file must be upper case to be found.
          comuniDaCodCat.put(cb.codiceCatastale, cb);
          comuniDaNome.put(cb.nome, cb);
        }
      }
      br.close();
      caricato = true;
    }
    catch (IOException e)
    {
      System.err.println("Archivio dei comuni non leggibile");
    }
  }

  /** codice della regione ("01".."21") della provincia, "" se sconosciuta */
  public static String getRegDaProv(String provincia)
  {
    carica();
    String r = regioni.get(provincia.trim().toUpperCase());
    return r == null ? "" : r;
  }

  public static boolean esisteCodCat(String codice)
  {
    carica();
    return comuniDaCodCat.containsKey(codice.trim().toUpperCase());
  }

  /** dati del comune; per un codice sconosciuto un comune senza aliquote (-1) */
  public static ComuneBean getComuniBeanDaCodCat(String codice)
  {
    carica();
    ComuneBean cb = comuniDaCodCat.get(codice.trim().toUpperCase());
    // An unknown code yields a fresh bean with rates and thresholds at -1 instead of null, so
    // callers can read its fields directly.
    return cb == null ? new ComuneBean() : cb;
  }

  /** dati del comune dal nome, null se sconosciuto */
  public static ComuneBean getComuneBeanDaNome(String nome)
  {
    carica();
    return comuniDaNome.get(nome.trim().toUpperCase());
  }
}
