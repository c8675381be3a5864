package zallavo.IDTE.generale2009;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Classe Filtro utilizzata per il controllo del file telematico.
 * Contiene il costruttore ed i finder per i dati.
 * 
 */
public class Filtro
{
  protected int recLetti;
  protected String codiceErrore;
  protected long lFile;
  protected boolean ordinamento;
  protected Globali maxQuadri;
  protected int ctrRecB;
  protected Vector<Integer> memNoOrd;

  protected String[] ancheUfficioSpedisce =
  {
    "UNI07", "UNI08", "77S08"
  };

  /**
   * Costruttore della classe Filtro. Inizializza le variabili per il controllo del
   * file telematico.
   *
   * @param archInput nome del file telematico.
   * @param tipoMod stringa per memorizzare il Modello.
   * @param lRec lunghezza del record.
   * @param fl_scrivi consente un carattere finale in eccesso nella lunghezza del file.
   * @exception IOException errore nel caso in cui si verifichino problemi di I/O.
   */
  public Filtro(String archInput, String tipoMod, int lRec, boolean fl_scrivi)
    throws IOException
  {
    recLetti = 0;
    codiceErrore = "";
    lFile = 0;
    ordinamento = true;
    maxQuadri = new Globali();
    ctrRecB = 0;
    memNoOrd = new Vector<Integer>();
    BufferedReader br = null;
    try
    {
      boolean fl_Z = false;
      String modulo = new String();
      String tipoRec = new String();
      String progInvio = new String();
      String totInvio = new String();

      String currModulo = new String();
      String currTipoRec = new String();

      br = new BufferedReader(new FileReader(archInput));
      String rigastring = br.readLine();
      recLetti = 1;

      /* inizio controllo lunghezza file  */
      File x = new File(archInput);
      lFile = x.length();

      // Records are lRec bytes. With lRec 1900, a 3800-byte file passes, 3801 passes only with
      // fl_scrivi, and 3802 fails with 1000.
      if ((lFile % lRec) != 0 && (lFile % lRec) != 1)
      {
        codiceErrore = "1000";
        br.close();
        return;
      }
      else if ((lFile % lRec) == 1 && !fl_scrivi)
      {
        codiceErrore = "1060";
        br.close();
        return;
      }

      /* fine controllo lunghezza file  */

      /* inizio controllo partecipanti */
      if (rigastring == null || rigastring.length() != 1898)
      {
        codiceErrore = "1033";
        br.close();
        return;
      }

      if (rigastring.charAt(0) != 'A')
      {
        codiceErrore = "0007";
        br.close();
        return;
      }

      // A check for SCE08 also accepts a header that declares SCS08.
      if (!rigastring.substring(15, 20).equals(tipoMod)
          && !(tipoMod.equals("SCE08") &&
               rigastring.substring(15, 20).equals("SCS08")))
      {
        codiceErrore = "1007";
        br.close();
        return;
      }

      String tipoFornitore = rigastring.substring(20, 22);
      if (tipoFornitore.trim().equals("") || tipoFornitore.equals("00"))
      {
        codiceErrore = "1063";
        br.close();
        return;
      }
      else
      {
        // per i modelli di ancheUfficioSpedisce e' consentito anche il tipo fornitore 13
        boolean isUfficioOk = false;
        // Only the models in ancheUfficioSpedisce may use supplier type 13.
        for (int j = 0; j < ancheUfficioSpedisce.length && !isUfficioOk; j++)
          isUfficioOk = tipoMod.equals(ancheUfficioSpedisce[j]) &&
              tipoFornitore.equals("13");

        if (!Util.numerico(tipoFornitore) || tipoFornitore.indexOf('.') !=
            -1 ||
            tipoFornitore.indexOf(',') != -1 ||
            tipoFornitore.indexOf(' ') != -1)
        {
          codiceErrore = "1064";
          br.close();
          return;
        }
        else
        {
          int tipoFor = Integer.parseInt(tipoFornitore);

          // Accepted types are 1-10 except 4, plus 13 for those models; any other value gives
          // 1064.
          if (tipoFor < 1 || tipoFor == 4 ||
              (tipoFor > 10 && !isUfficioOk))
          {
            codiceErrore = "1064";
            br.close();
            return;
          }
        }
      }

      String CFfornitore = rigastring.substring(22, 38);

      // cf. fornitore assente
      if (CFfornitore.trim().equals("") ||
          CFfornitore.trim().equals("00000000000"))
      {
        codiceErrore = "1061";
        br.close();
        return;
      }
      else
      {
        // se presente ne controllo la correttezza formale, salvo invio da ufficio
        boolean isUfficioOk = false;
        for (int j = 0; j < ancheUfficioSpedisce.length && !isUfficioOk; j++)
          isUfficioOk = tipoMod.equals(ancheUfficioSpedisce[j]) &&
              tipoFornitore.equals("13");
        // Supplier type 13 on those models skips the formal CF check.
        if (!isUfficioOk)
        {
          if (!Util.controlloCF(CFfornitore))
          {
            codiceErrore = "1062";
            br.close();
            return;
          }
        }
      }

      /* progressivo e totale invio */

      progInvio = rigastring.substring(521, 525);
      // Characters 521-529 hold the progressive and the total invio, four characters each.
      totInvio = rigastring.substring(525, 529);

      /* inizio controllo numerico */
      if(!Util.isNumericoAssoluto(progInvio))
      {
        codiceErrore = "1044";
        br.close();
        return;
      }

      if(!Util.isNumericoAssoluto(totInvio))
      {
        codiceErrore = "1045";
        br.close();
        return;
      }
      /* fine controllo numerico */
      

      if (x.length() <= 3800)
      {
        // The file must hold more than two 1900-byte records: 3800 bytes fails with 1029.
        codiceErrore = "1029";
        br.close();
        return;
      }

      /* fine controllo partecipanti */

      while (rigastring != null) /* inizio blocco F */
      {

        // readLine drops the line terminator, so every record must be exactly 1898 characters,
        // whatever lRec is.
        if (rigastring.length() != 1898)
        {
          codiceErrore = "0006";
          br.close();
          return;
        }

        // Any line after the Z record fails with 0011.
        if (fl_Z)
        {
          codiceErrore = "0011";
          br.close();
          return;
        }

        switch (rigastring.charAt(0))
        {
          case 'A':
          { /* inizio case A */

            // An A record is allowed only as the first line.
            if (recLetti > 1)
            {
              codiceErrore = "0008";
              br.close();
              return;
            }
          } /* fine case A */
          break;
          case 'B':
          { /* inizio case B */
            // A new B block restarts type ordering and resets the unsorted flag, so getOrdinamento
            // reflects only the last B block.
            tipoRec = new String();

            ctrRecB++;
            ordinamento = true;
          } /* fine case B */
          break;
          case 'Z':
          { /* inizio case Z */
            fl_Z = true;
          } /* fine case Z */
          break;
          default:
          { /* inizio case default */
            // Detail records must be ordered by type letter and, within a type, by the module at
            // characters 17-25. The module sequence restarts when the type changes.
            currTipoRec = rigastring.substring(0, 1);

            if (!currTipoRec.equals(tipoRec))
            {
              verificaOrdinamento(currTipoRec, tipoRec);
              tipoRec = currTipoRec;
              modulo = new String(); /* resetto il modulo precedente */
            }

            // Modules compare as strings, so their order is character by character.
            currModulo = rigastring.substring(17, 25);

            riempiMaxQuadri(currModulo.trim());
            verificaOrdinamento(currModulo, modulo);
            modulo = currModulo;
            verificaRecordDettaglio(rigastring, tipoRec, modulo);

            // A subclass stops the scan by setting codiceErrore in verificaRecordDettaglio.
            if (codiceErrore.trim().length() != 0)
            {
              br.close();
              return;
            }
          } /* fine case default */
        }
        /* fine case */
        rigastring = br.readLine();
        recLetti++;
      } /* fine blocco F */
      // A file without Z fails with 0009. Otherwise recLetti, incremented once more after the
      // final null read, is reduced by one: A, B, Z ends at 3.
      if (!fl_Z)
      {
        codiceErrore = "0009";
        br.close();
        return;
      }
      
      // Rettifica numero record letti
      recLetti--;      
      
      /*
       * Controlli per trasmissioni multiple:
       * una trasmissione multipla non puo' contenere piu' blocchi B
       */
      String campoAssente = new String("0000");
      
      // A multiple transmission has both fields set and neither equal to "0000". Error 1046 does
      // not stop the constructor, which still ends normally.
      boolean multiInvio = !progInvio.equals(campoAssente) && 
      	progInvio.trim().length() != 0 && !totInvio.equals(campoAssente) && totInvio.trim().length() != 0;
      
       if (ctrRecB > 1 && multiInvio)
        {
        	codiceErrore = "1046";
        }
      
      br.close();
    }
    catch (FileNotFoundException e)
    {
      // A missing file leaves lFile at 0; other I/O errors propagate to the caller.
      codiceErrore = "1010";
    }
    finally
    {
      if (br != null)
        br.close();
    }
  }

  /**
   * Hook for subclasses, called for each detail record; this class checks nothing here.
   */
  protected void verificaRecordDettaglio(String rigastring, String tipoRec,
                                         String modulo)
  {}

  /**
   * Routine per recuperare i dati.
   *
   * @return codiceErrore  stringa per memorizzare il Campo.
   */
  public String getCodiceErrore()
  {
    return codiceErrore;
  }

  /**
   * Routine per recuperare le variabili.
   *
   * @return ctrRecB intero per contare i record B.
   */
  public int getCtrRecB()
  {
    return ctrRecB;
  }

  /**
   * Routine per recuperare la lunghezza del file.
   *
   * @return lFile lunghezza del file.
   */
  public long getLFile()
  {
    return lFile;
  }

  /**
   * Routine per recuperare il campo maxQuadri.
   *
   * @return maxQuadri campo maxQuadri.
   */
  public Globali getMaxQuadri()
  {
    if (maxQuadri == null)
    {
      try
      {
        maxQuadri = new Globali();
      }
      catch (Throwable exception)
      {
        System.err.println("Exception creating maxQuadri property.");
      }
    }
    return maxQuadri;
  }

  /**
   * Routine per recuperare il campo memNoOrd.
   *
   * @return memNoOrd campo memNoOrd.
   */
  public Vector<Integer> getMemNoOrd()
  {
    if (memNoOrd == null)
    {
      try
      {
        memNoOrd = new Vector<Integer>();
      }
      catch (Throwable exception)
      {
        System.err.println("Exception creating memNoOrd property.");
      }
    }
    return memNoOrd;
  }

  /**
   * Routine per recuperare il campo ordinamento.
   *
   * @return ordinamento campo ordinamento.
   */
  public boolean getOrdinamento()
  {
    return ordinamento;
  }

  /**
   * Routine per recuperare il campo recLetti.
   *
   * @return recLetti  campo recLetti.
   */
  public int getRecLetti()
  {
    return recLetti;
  }

  /**
   * Routine per riempire il campo maxQuadri.
   * @param currModulo numero del modulo corrente.
   */
  public void riempiMaxQuadri(String currModulo)
  {
    // Module numbers that Util.numerico rejects are not counted.
    if (Util.numerico(currModulo))
    {
      maxQuadri.aggiornaModulo("MaxMod",
                                      Integer.parseInt(currModulo));
    }
  }

  /**
   * Routine per verificare se il file è ordinato.
   * 
   * @param current stringa per memorizzare il record corrente.
   * @param previous stringa per memorizzare il record precedente.
   */
  private void verificaOrdinamento(String current, String previous)
  {
    // Only the first out-of-order record of each B block is recorded, as that block's number. An
    // empty previous value never triggers it.
    if (ordinamento && current.compareTo(previous) < 0)
    {
      ordinamento = false;
      memNoOrd.addElement(new Integer(ctrRecB));

    }
  }

}
