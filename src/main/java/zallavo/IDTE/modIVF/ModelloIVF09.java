/*
 * Checks IVF declarations in two modes. In assistance mode it validates the flat record B and
 * recomputes the AF totals of one module, writing each computed value back and raising a DIA
 * diagnostic of severity 16 wherever the stored value differs. In supply mode, liquida walks every
 * document of a Fornitura tree and checks fiscal codes, frontespizio sections and the AF
 * liquidation section, collecting ErrorLiquidation entries per document. Supply mode shares state
 * through instance fields: liquida sets the supplier code and type before any document is checked,
 * and liquidaDocumento sets the contributor code before the frontespizio checks read it. Documents
 * whose error record reports MaxRC above 8 are removed from the supply only after the whole list
 * has been walked.
 */
package zallavo.IDTE.modIVF;

import zallavo.IDTE.data.CompositeDataElement;
import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.data.Explorer;
import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.diagnostica.ErrorDocument;
import zallavo.IDTE.diagnostica.ErrorLiquidation;
import zallavo.IDTE.engine.Modello;
import zallavo.IDTE.generale2009.Assistenza;
import zallavo.IDTE.generale2009.BaseTelem;
import zallavo.IDTE.generale2009.CF;
import zallavo.IDTE.generale2009.DataSogei;
import zallavo.IDTE.generale2009.Diagnostici;
import zallavo.IDTE.generale2009.Util;
import zallavo.IDTE.liquidatori2009.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The record accessors BS, BI, BL and L, getRecordB, recordB, dich, codFiscDichiarante, CODWARNING
 * and codGravConferma are not declared here and come from the supertypes; the methods below only
 * read and write through them.
 */
public class ModelloIVF09 extends ModelloLiquidazione implements Assistenza, Modello {
     /**
      * Set to true only when liquidaAssistenza runs on system 0 or 3. It gates the fiscal-code
      * consistency checks in liquidaTRecBAssistenza, so a direct call to that method leaves them
      * off unless an earlier liquidaAssistenza call turned the flag on.
      */
     boolean     assistenza         = false;
    /**
     * Fiscal code of the document being checked. It is set at the start of liquidaDocumento and
     * read afterwards by liquidaPF and liquidaPropria, so those must run after it is set.
     */
    String cfContr= "";
    /**
     * Supplier fiscal code taken from Identificativi by liquida; liquidaPropria compares it with
     * the contributor and curator codes.
     */
    String cfForn="";
     /**
      * Supplier type parsed by liquida. The value 10 makes the commitment section mandatory in
      * liquidaFrontespizio.
      */
     int tipoForn= 0;

    
     
     public String getVersione()                                  { return "1.0.0";  }  
     
     
    //funzione inserimento campo nel record B (codici che iniziano per 'X') o nella dichiarazione
    @Override
    public void inserisciCampo(String codice, double valore) {
        // Writes happen only when BaseTelem.currentSystem is 0. On any other system the call does
        // nothing, so the computed-versus-stored comparisons in liquidaAF then test whatever
        // values are already present.
        if (BaseTelem.currentSystem == 0) {
            // Codes starting with X address record B by the number after the third character:
            // XXB28 becomes field 28, with the value rounded to a whole number and written as
            // text. Any other code, such as an AF field with its module suffix, goes to the
            // declaration with the rounded value.
            if(codice.charAt(0) == 'X' )
                getRecordB().impostaValore(String.valueOf(Math.round(valore)),Integer.parseInt(codice.substring(3)));
            else
                 dich.scriviValoreCampo(codice, Math.round(valore));
        }
    }
    
    
    /**
     * Always reports no inconsistency for this model.
     */
    public boolean isDatiIncoerentiBanchePoste() { return false; }
    
    
     /**
     * Liquidazione dell'assistenza;
     * In base alla funzione richiesta liquida la sezione di interesse
     */
    public void liquidaAssistenza(String quadro, String modulo) {
            // Assistance mode is on for systems 0 and 3; it enables the fiscal-code cross checks
            // in the record B validation.
            assistenza = ((BaseTelem.currentSystem == 0) 
                           || (BaseTelem.currentSystem == 3)  );
            codFiscDichiarante = BS(2).trim();
            // Both thresholds are set to 16 before dispatch; every DIA call in this class also
            // passes 16.
            CODWARNING      = 16;
            codGravConferma = 16;
            // Only AN and AF are handled; any other quadro sets the fields above and nothing else.
            // The codes returned by both methods are discarded here.
            if (quadro.equals("AN"))  liquidaTRecBAssistenza();
            if (quadro.equals("AF"))  liquidaAF();
     }
    
    
   
    
        
        /**
         * Liquidazione campi sezione Singolo Modulo
         * @return ritorna il valore della variabile rc
         */
        public int liquidaAF() {
            int rc = 0;
           // Module suffix appended to every 8-character field code, so only the first AF module
           // is computed.
           String mod = "00000001";
           long AF022001Calc = 0;
           long AF025001Calc = 0;
           long AF026001Calc = 0;
           long AF026002Calc = 0;
           long AF033001Calc = 0;
           long AF034001Calc = 0;
         
           // Each output field is cleared before it is recomputed. The pattern throughout is:
           // compute, write with inserisciCampo, read back with L, and raise a diagnostic when the
           // stored value differs from the computed one.
           inserisciCampo("AF022001" + mod , 0);
           inserisciCampo("AF025001" + mod , 0);
           inserisciCampo("AF026001" + mod , 0);
           inserisciCampo("AF026002" + mod , 0);
           inserisciCampo("AF033001" + mod , 0);
           inserisciCampo("AF034001" + mod , 0);
           
           // AF020001 is a copy of AF010002; a mismatch raises code 1018 rather than the 3500 used
           // for the sums.
           inserisciCampo("AF020001" + mod, L("AF010002" + mod));  
           if(L("AF020001" + mod) != L("AF010002" + mod))
           {
               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1018","AF020001" + mod,L("AF020001" + mod),L("AF010002" + mod) );
           }
           
           
           //---------------
           //    AF022001 
           //---------------
         AF022001Calc = L("AF020001"+ mod) + L("AF021001"+mod);
         // AF022001 is the sum of AF020001 and AF021001, read after AF020001 has been written
         // above.
         inserisciCampo("AF022001" + mod, AF022001Calc);
         if(L("AF022001" + mod) != AF022001Calc)
         {
           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF022001" + mod,L("AF022001" + mod),AF022001Calc );
         }
         
          //-------------------
         //     AF025001 
         //-------------------
         
         AF025001Calc = L("AF023001"+ mod) + L("AF024001"+mod);
         // AF025001 is AF023001 plus AF024001; it is the second operand of the difference split
         // below.
         inserisciCampo("AF025001" + mod, AF025001Calc);
         if(L("AF025001" + mod) != AF025001Calc){
                rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF025001" + mod,L("AF025001" + mod),AF025001Calc );
         }
         
         //------------------
         //AF026001
         //-------------------
        
         AF026001Calc =  Math.max(0, L("AF022001"+mod) - L("AF025001"+mod));
         // The difference AF022001 minus AF025001 is split into two non-negative fields. For
         // example, 1000 and 300 give AF026001 = 700 and AF026002 = 0, while 300 and 1000 give 0
         // and 700; equal values give 0 in both.
         inserisciCampo("AF026001" + mod, AF026001Calc);
         
         //------------------------
         //AF026002
         //------------------------
         AF026002Calc = Math.max(0,L("AF025001"+mod) - L("AF022001"+mod));
         inserisciCampo("AF026002" + mod, AF026002Calc);
         
         // Both halves are written before either is checked, and both must be written before
         // AF033001 and AF034001 read them back.
         if(L("AF026001" + mod) != AF026001Calc){
          rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF026001" + mod,L("AF026001" + mod),AF026001Calc );
         }
         
         
         if(L("AF026002" + mod) != AF026002Calc)
         {
          rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF026002" + mod,L("AF026002" + mod),AF026002Calc );
         }
         
         
         
         
         //-------------------
         //    AF033001
         //-------------------
         
         AF033001Calc = Math.max(0, L("AF026002"+mod) +L("AF030001"+mod) + L("AF031001"+mod) +L("AF032001"+mod) 
                 - L("AF026001"+mod) - L("AF027001"+mod) - L("AF028001"+mod) - L("AF029001"+mod) );
         
         // AF033001 and AF034001 split the net S = AF026002 + AF030001 + AF031001 + AF032001 −
         // AF026001 − AF027001 − AF028001 − AF029001 the same way: AF033001 = max(0, S) and
         // AF034001 = max(0, −S). With AF026001 = 700, AF027001 = 100, AF030001 = 200 and the rest
         // 0, S = −600, so AF033001 = 0 and AF034001 = 600.
         inserisciCampo("AF033001" + mod, AF033001Calc);
         //------------------
         //     AF034001
         //------------------
         AF034001Calc =Math.max(0, -L("AF026002"+mod) -L("AF030001"+mod) - L("AF031001"+mod) -L("AF032001"+mod)
               + L("AF026001"+mod) + L("AF027001"+mod) + L("AF028001"+mod)+L("AF029001"+mod) );
         inserisciCampo("AF034001" + mod, AF034001Calc);
         
         
           
         if(L("AF033001" + mod) != AF033001Calc){
         
          rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF033001" + mod,L("AF033001" + mod),AF033001Calc );
         }
         
          if(L("AF034001" + mod) != AF034001Calc)
         {
         
          rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3500","AF034001" + mod,L("AF034001" + mod),AF034001Calc );
         }
         
           
           
           
        // rc carries the combined result of the DIA calls; it is still 0 if none was made.
        return rc;
}
   
    
       /**
     * Liquidazione del record b assistenza
     * @return ritorna il valore della variabile rc
     */
    public int liquidaTRecBAssistenza(){
         // rc starts at 0 and is passed through each DIA call, so every failed check below reports
         // independently and none stops the method.
         int rc = 0;
         
         // These values are trimmed once here; later checks on other fields call BS again and trim
         // inline.
         codFiscDichiarante = BS(2).trim();
         String cogn        = BS(25).trim();
         String nome        = BS(26).trim();
         String denom       = BS(27).trim();
         String dataNascita = BS(40).trim();
         String sesso       = BS(41).trim();
         // A section counts as present when any one of its listed fields holds a value; the
         // natural-person and other-subject lists share no field.
         boolean sezPersFisica = Util.esisteAlmenoUnCampo(recordB, new int [] {25,26,38,39,40,41,44,45,46,47,116});
         boolean sezAltriSogg  = Util.esisteAlmenoUnCampo(recordB, new int []  {27,58,59,60,61,63,64,65,66,72,117,118});
         
         
         
        
        // This first block applies to every record: the declarant code, field 10 and field 28 are
        // mandatory.
        if (codFiscDichiarante.length() == 0)                                      rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1014","XXB02","","");
        // An empty field 10 raises both 3108 here and 1020 on the next line, since length 0 also
        // fails the exact-length-3 rule.
        if (BS(10).length() == 0)                                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3108","XXB03","","");
        if (BS(10).length() != 3)                                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1020","XXB03","","");
        if (BL(28) == 0)                                                           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB28","","");       
        
        // Filling fields of both sections raises 3102, but both sections are still checked below.
        if(sezPersFisica && sezAltriSogg)                                          rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3102","XXB","","");
        // An all-digit code is treated as a non-natural person and needs only the name field 27.
        // Any other code needs surname, first name, a valid birth date, sex and field 38, followed
        // by the fiscal-code consistency check.
        if(Util.isNumericoAssoluto(codFiscDichiarante)){
            if(denom.length()==0)                                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB27","","");
        }else{                                                                     
            if (cogn.length() == 0)                                                rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB25","","");
            if (nome.length() == 0 )                                               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB26","","");
            // A zero birth date counts as missing (1016); only a non-zero one reaches the
            // date-format check (1015).
            if(BI(40) == 0)                                                        rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB40","","");
            else if(!Util.controlloData(dataNascita))                              rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1015","XXB40","","");
            if (sesso.length() == 0)                                               rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB41","","");
            if (BS(38).trim().length()==0)                                         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB38","","");
            
            
        // Controllo codice fiscale
        if(assistenza && Util.controlloData(dataNascita))
        {
        // Record B dates are read as DDMMYYYY: characters 4–7 give the year, 2–3 the month and 0–1
        // the day. The check runs only in assistance mode, after controlloData accepts the date.
        // Return codes 5, 6 and 7 map to mismatches on surname, first name, and birth data or sex.
        CF c = new CF(codFiscDichiarante, cogn, nome, dataNascita.substring(4, 8), Integer.parseInt(dataNascita.substring(2, 4)),
                      Integer.parseInt(dataNascita.substring(0, 2)), sesso);
        if (c.getCfCodiceRitorno() == 5)                                           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3104","XXB25","",""); //codice fiscale/cognome    
        if (c.getCfCodiceRitorno() == 6)                                           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3105","XXB26","",""); //codice fiscale/nome    
        if (c.getCfCodiceRitorno() == 7)                                           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"3106","XXB40","",""); //codice fiscale/data di nascita/sesso    
     
        }
        }
        
       
        //controllo email
        
        String email = BS(35).trim();
      // Each failed address rule raises its own 1019, so one bad address can produce several. The
      // rules are: at least 5 characters, no @ or dot at either end, exactly one @, at least one
      // dot, and the @ not after the last dot. The emptiness test guards mail[0] and
      // mail[mail.length-1].
      if(email.length() != 0){
         char[] mail = email.toCharArray();  
         char chiocciola = '@';
         char punto = '.';
         if(email.length()<5){                                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019","XXB35","","");
         }
         if(mail[0] == chiocciola || mail[mail.length-1] == chiocciola)         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");    
         if(mail[0] == punto || mail[mail.length-1] == punto)                   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");    
         
         
         int numChiocciole = 0;
         int numPunti = 0;
         int indexOfChiocciola = 0;
         int indexOfPunto = 0;
         
         for(int i=0; i<mail.length; i++){
             if(mail[i] == chiocciola){
             numChiocciole++;
             indexOfChiocciola = i;
             }
             if(mail[i] == punto){
             numPunti++;    
             indexOfPunto = i;
             }
         }
         if(numChiocciole > 1)                                                  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");
         if(numChiocciole == 0)                                                 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");   
         if(numPunti == 0)                                                      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");   
         if(indexOfChiocciola > indexOfPunto)                                   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXB35","","");   
         
         
      }
      
        
        
        //controllo campi numerici
        if(BS(33).trim().length() != 0){
        // Fields 33 and 34 are optional but must be wholly numeric when not blank; the untrimmed
        // value is tested.
        if(!Util.isNumericoAssoluto(BS(33)))                                       rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXB33","","");
        } 
        if(BS(34).trim().length() != 0){
        if(!Util.isNumericoAssoluto(BS(34)))                                       rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXB34","","");
        } 
        
          
         // Natural-person section: once any of its fields is present, 44, 45, 46, 116 and 47 are
         // all required. Field 116 reports code 3111 under the generic XXX field.
         if(sezPersFisica){   
        /////////////////////////sez persone fisiche////////////////////////
        if(BS(45).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB45","","");
        if(BS(44).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB44","","");
        if(BS(116).trim().length()==0)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3111","XXX","","");
        if(BS(46).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB46","","");       
        // A zero field 47 counts as missing. A non-zero one must be exactly 5 characters after
        // trimming, and the 3109 diagnostic carries the raw value.
        if(BI(47) == 0)                                                            rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB47","","");
        else if(BS(47).trim().length()!= 5)                                        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3109","XXB47",BS(47),"");
        
     
        
        }
                
        ///////////////////Sez Altri Sog //////////////////////////////////
          if(sezAltriSogg){
        // Other-subject section: once any of its fields is present, 58, 59, 60, 61, 72 and 118 are
        // required, with 61 held to the same 5-character rule as 47.
        if(BI(72) == 0)                                                            rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB72","","");
        if(BS(58).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB58","","");
        if(BS(118).trim().length()==0)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3111","XXX","","");
        if(BS(59).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB59","","");
        if(BS(60).trim().length()==0)                                              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB60","","");
         if(BI(61) == 0)                                                           rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1016","XXB61","","");
        else if(BS(61).trim().length()!= 5)                                        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3109","XXB61",BS(61),"");
       
        // Fields 63, 64, 65, 66 and 117 form a group in which each one is required when any of the
        // others is filled. The check for 63 uses the two-number overload with 64 and 66, so 117
        // alone does not make 63 required.
        if(Util.esisteAlmenoUnCampo(recordB, new int []{63,65,66,117}))              
           if(BS(64).trim().length()==0)                                           rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB64","","");
        
        if(Util.esisteAlmenoUnCampo(recordB, 64,66))              
           if(BS(63).trim().length()==0)                                           rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB63","","");
         
         if(Util.esisteAlmenoUnCampo(recordB, new int []{63,64,66,117}))              
           if(BS(65).trim().length()==0)                                           rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB65","","");
         
         if(Util.esisteAlmenoUnCampo(recordB, new int []{63,64,66}))              
           if(BS(117).trim().length()==0)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3111","XXX","","");
        
         if(Util.esisteAlmenoUnCampo(recordB, new int []{63,64,65}))              
           if(BI(66) == 0)                                                         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB66","","");
         
        
       
         // Field 66 is length-checked only when non-zero, independently of the group rule above.
         if(BI(66) != 0)
          if(BS(66).trim().length() != 5)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3109","XXB66",BS(66),"");
         
         
         }
         
         
        ////////////// rapp e firm dich//////////////////
        
         
       boolean sezRappFirmDich = Util.esistenzaTuttiCampi(recordB, new int [] {93,95,98,99,100,101,102,103,104,105,106,107,113,108},false);
         // When esistenzaTuttiCampi with false reports true for the representative fields, the
         // single 3103 replaces all representative checks. Otherwise every mandatory
         // representative field is checked.
         if(sezRappFirmDich)
         {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3103","XXB93","","");   
         }else{
         String cfRapp = BS(93).trim();
         int codCarica = BI(95);
         String cogn_Rapp= BS(98).trim();
         String nomeRapp=BS(99).trim();
         String sessoRapp=BS(100).trim();
         String dataNascitaRapp=BS(101).trim();
         
         
         // Representative fields 93, 95, 96, 98, 99, 100, 101 and 102 are all mandatory in this
         // branch; 100, 101 and 102 are reported as XXX00, XXX01 and XXX02.
         if(cfRapp.length() == 0)                                                  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1014","XXB93","","");
         if(codCarica== 0)                                                         rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB95","","");
         if(BI(96) == 0)                                                           rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB96","","");
         if(cogn_Rapp.length() == 0)                                               rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB98","","");
         if(nomeRapp.length() == 0)                                                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXB99","","");
         if(sessoRapp.length() == 0)                                               rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX00","","");
         if(BI(101) == 0)                                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX01","","");
         if(BS(102).trim().length() == 0)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX02","","");
         
         
         // Same DDMMYYYY reading and 5/6/7 mapping as the declarant check, applied to the
         // representative's code, names, date and sex.
         if(assistenza && Util.controlloData(dataNascitaRapp)){
         CF c = new CF(cfRapp, cogn_Rapp, nomeRapp, dataNascitaRapp.substring(4,8), Integer.parseInt(dataNascitaRapp.substring(2, 4)),
                   Integer.parseInt(dataNascitaRapp.substring(0, 2)), sessoRapp);
          if(c.getCfCodiceRitorno() == 5)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3104","XXB98","","");      //codice fiscale/cognome
          if(c.getCfCodiceRitorno() == 6)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3105","XXB99","","");      //codice fiscale/nome   
         if(c.getCfCodiceRitorno() == 7)                                           rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3106","XXX01","","");      // codice fiscale/data nascita/sesso
         
         }
         
         
         
         if(BS(104).trim().length() == 0)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX04","","");
         if(BS(107).trim().length() == 0)                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX07","","");
        
         // Field 106 is optional but must have 5 characters when non-zero.
         if(BI(106) != 0)
            if(BS(106).trim().length() != 5)                                       rc = Diagnostici.DIA(rc, 16, codFiscDichiarante , "3109","XXX06", BS(106),"");
         
         String emailRapp = BS(112).trim();
         System.out.println("mail" + BS(112).trim().length());
         // The representative's address at field 112 follows the same rules as field 35 and is
         // reported on XXX12.
         if(emailRapp.length() != 0){
         char[] mail = emailRapp.toCharArray();  
         char chiocciola = '@';
         char punto = '.';
         if(emailRapp.length()<5)                                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1019","XXX12","","");
         
         if(mail[0] == chiocciola || mail[mail.length-1] == chiocciola)            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");    
         if(mail[0] == punto || mail[mail.length-1] == punto)                      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");    
         
         
         int numChiocciole = 0;
         int numPunti = 0;
         int indexOfChiocciola = 0;
         int indexOfPunto = 0;
         
         for(int i=0; i<mail.length; i++){
             if(mail[i] == chiocciola){
             numChiocciole++;
             indexOfChiocciola = i;
             }
             if(mail[i] == punto){
             numPunti++;    
             indexOfPunto = i;
             }
         }
         if(numChiocciole > 1)                                                      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");
         if(numChiocciole == 0)                                                     rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");   
         if(numPunti == 0)                                                          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");   
         if(indexOfChiocciola > indexOfPunto)                                       rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1019","XXX12","","");   
         
         
      }
         // Field 108 is optional but must be wholly numeric when not blank.
         if(BS(108).trim().length() != 0){
             if(!Util.isNumericoAssoluto(BS(108)))                                  rc = Diagnostici.DIA(rc,16,codFiscDichiarante,"1011","XXX08","","");
         }
         }
         
                
         // Fields 113, 114 and 115 are required whichever representative branch ran above.
         if(BS(113).trim().length()==0)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX13","","");
         if(BS(114).trim().length()==0)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX14","","");
         if(BI(115)==0)                                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXX15","","");
      //  sezione intermediario (campi 218-223)
         
         
         boolean sezPresDich = Util.esisteAlmenoUnCampo(recordB, 218,223);
         // The commitment section spans fields 218 to 223. When any of them is present, 231 must
         // not be 1 (3110), 218 is required, and 222 must be a non-zero date.
         String codFiscAmm = BS(218).trim();
         String dataImpegno = BS(222).trim();
         
         if(sezPresDich)
         {
             if(BI(231) == 1)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3110","XXY31","","");
             if(codFiscAmm.length() == 0)                                 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1014","XXY18","","");
             // A non-zero 222 is compared with today only when it is numeric and passes
             // controlloData; otherwise no date diagnostic is raised.
             if(BI(222) == 0)                                             rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"1016","XXY22","","");
             else if( dataImpegno.length() != 0
                      && Util.isNumericoAssoluto(dataImpegno)       
                      && Util.controlloData(dataImpegno))        {
                 
                  DataSogei dataCorrente = new DataSogei(Util.getDataCorrente());
                   // Both dates become integers built from a 4-digit year, a 2-digit month and a
                   // 2-digit day, so numeric order follows calendar order. An entered date that
                   // compares greater than today raises 3107.
                   int dataCorr = Integer.parseInt( Util.formNum(4,dataCorrente.getAnno())+Util.formNum(2,dataCorrente.getMese())+Util.formNum(2,dataCorrente.getGiorno()));
                   DataSogei  dataInserita=  new DataSogei(dataImpegno);
                   int dataIns = Integer.parseInt(Util.formNum(4,dataInserita.getAnno()) +Util.formNum(2,dataInserita.getMese())+Util.formNum(2,dataInserita.getGiorno()));
                   
                   if( dataIns > dataCorr)                                      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante,"3107","XXY22","","");                  
             }
             
         }
              
                  
        // Returns rc after all sections; no check returns early.
        return rc;
                 }

    
        
         /**
           * Liquida
           */
          public void liquida(Fornitura f ,Diagnostica diag,Integer percentuale){
              
              // ListaDocumenti must be present; its elements are the documents checked one by one.
              DataElement listaDoc = f.get("ListaDocumenti");
              cfForn = Explorer.getS(f,"Identificativi.CodiceFiscaleFornitore");
              // TipoFornitore must parse as an integer, otherwise Integer.parseInt throws before
              // any document is checked.
              tipoForn = Integer.parseInt(Explorer.getS(f,"Identificativi.TipoFornitore"));
              
              boolean rimuoviDoc = false;
              Vector ind = new Vector();
              
              int ctr       = 0;
              int appoggio  = 0;
              //Enumerazione della lista documenti
              Enumeration<DataElement> l = listaDoc.dataElements();
              while (l.hasMoreElements()) {
                  ctr++;
                  // Progress as a whole percentage: for the 3rd of 8 documents, integer division
                  // gives 300 / 8 = 37 before Math.round sees it.
                  appoggio =  Math.round(ctr * 100 / listaDoc.size());
                  percentuale = new Integer(appoggio);
                  DataElement documento = l.nextElement(); //Prende un singolo tipo di documento
                  
                  // Each document adds one flag in list order, so flag i corresponds to element i.
                  rimuoviDoc = liquidaDocumento(documento, diag);
                  if (rimuoviDoc) { ind.add(Boolean.TRUE);}
                  else            { ind.add(Boolean.FALSE);
                  }
              }
              // Removal runs from the end so that removing element i does not shift the indexes of
              // flags still to be applied. The stored flags are the Boolean.TRUE and Boolean.FALSE
              // constants themselves, so == matches exactly the entries added as TRUE.
              for(int i=listaDoc.size()-1; i>=0; i--) {
                  if (ind.get(i) ==  Boolean.TRUE ) listaDoc.remove(i);
              }
          }
          
            /**
         * Liquida un singolo documento.
         * Si occupa di attivare le sezioni da liquidare.
         * @param documento il documento da liquidare
         * @param diag il generatore di diagnostica
         */
        private boolean liquidaDocumento(DataElement documento, Diagnostica diag) {
   // cfContr must be set before the frontespizio checks, which read it through the field.
   cfContr      =       documento.get("CodiceFiscaleContribuente").S();
   // One ErrorDocument, keyed by the contributor code, collects every diagnostic for this
   // document.
   ErrorDocument ed         = new ErrorDocument(cfContr);
            
   DataElement frontespizio = documento.get("Frontespizio");
   DataElement quadroAF     = documento.get("QuadroAF");
   
        if (!Util.controlloCF(cfContr)) { scriviDiagn(ed, 16, "CodiceFiscaleContribuente", "Codice fiscale errato", cfContr); }
        // The frontespizio is always checked; a missing QuadroAF is skipped.
        liquidaFrontespizio(frontespizio, ed);
        if(quadroAF != null) liquidaQuadroAF(quadroAF, ed);
   
   
   
        // Only documents with at least one error are added to diag. The document is flagged for
        // removal when the error record's MaxRC is above 8 and kept otherwise.
        if (ed.get("ListaErrori").size() > 0) {
             diag.add(ed);
            if(ed.get("MaxRC").I() > 8)         return true;
        }
           return false;
            
            
        }
  
        
        
            /**
         *  Liquida il campo quadroAF
         * @param quadroAF il documento da liquidare
         * @param ed errori del documento corrente
         */
        private void liquidaQuadroAF(DataElement quadroAF, ErrorDocument ed) {
              
            long IVATotDebito = 0;
            long IVATotDetraibile = 0;
            long IVADovuta= 0;
            long IVACredito =0;
            long IVAFinaleDebito=0;
            long IVAFinaleCredito=0;
            long IVAImponibili=0;
            
            // Both sections are cast to CompositeDataElement, so an element of another type throws
            // ClassCastException.
            CompositeDataElement SezOper =  (CompositeDataElement) quadroAF.get("SezioneOperazioni");
            CompositeDataElement SezLiquid = (CompositeDataElement)quadroAF.get("SezioneLiquidazione");
            
      
            // IVAImponibili in the liquidation section must equal ImpostaImponibili of the
            // operations section.
            IVAImponibili= Explorer.getL(SezOper,"ImpostaImponibili");
            
           if(IVAImponibili != Explorer.getL(SezLiquid,"IVAImponibili")) {
                scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVAImponibili", "Calcolo Errato",IVAImponibili,Explorer.getL(SezLiquid,"IVAImponibili"));
            }
          
           
           // Each later total is rebuilt from the declared inputs, not from the values computed
           // above, so a wrong field is flagged on its own without cascading. Here IVATotDebito =
           // IVAImponibili + IVAParticolare.
           IVATotDebito = Explorer.getL(SezLiquid,"IVAImponibili") + Explorer.getL(SezLiquid,"IVAParticolare");
           
           if(IVATotDebito != Explorer.getL(SezLiquid, "IVATotDebito")){
                 scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVATotDebito", "Calcolo Errato",IVATotDebito,Explorer.getL(SezLiquid,"IVATotDebito"));
           }
           
            // IVATotDetraibile = IVADetrazione + IVA34Bis.
            IVATotDetraibile = Explorer.getL(SezLiquid,"IVADetrazione") + Explorer.getL(SezLiquid,"IVA34Bis");
           if(IVATotDetraibile != Explorer.getL(SezLiquid,"IVATotDetraibile")){
                 scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVATotDetraibile", "Calcolo Errato",IVATotDetraibile,Explorer.getL(SezLiquid,"IVATotDetraibile"));
           }
           
            // Debit and credit split the difference of the declared totals. With IVATotDebito 500
            // and IVATotDetraibile 800, IVADovuta is 0 and IVACredito is 300.
            IVADovuta = Math.max(Explorer.getL(SezLiquid,"IVATotDebito")-Explorer.getL(SezLiquid,"IVATotDetraibile"),0);
           if(IVADovuta != Explorer.getL(SezLiquid,"IVADovuta")){
                 scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVADovuta", "Calcolo Errato",IVADovuta,Explorer.getL(SezLiquid,"IVADovuta"));
           }
           
            IVACredito = Math.max(Explorer.getL(SezLiquid,"IVATotDetraibile") - Explorer.getL(SezLiquid,"IVATotDebito"),0);
           if(IVACredito != Explorer.getL(SezLiquid,"IVACredito"))      {
                 scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVACredito", "Calcolo Errato",IVACredito,Explorer.getL(SezLiquid,"IVACredito"));
           }
           
            // Final balance S = IVADovuta − IVACredito − CreditoAnnoPrec − CreditiPeriodici −
            // TotVersPeriodici + RimborsiInfrannuali + CreditoCompensato + InteressiDovuti, with
            // IVAFinaleDebito = max(S, 0). With IVADovuta 1000, TotVersPeriodici 600,
            // CreditoAnnoPrec 500 and the rest 0, S = −100, so the final debit is 0 and the final
            // credit 100.
            IVAFinaleDebito = Math.max(Explorer.getL(SezLiquid,"IVADovuta")-Explorer.getL(SezLiquid,"IVACredito")-Explorer.getL(SezLiquid,"CreditoAnnoPrec")
                                      -Explorer.getL(SezLiquid,"CreditiPeriodici") - Explorer.getL(SezLiquid,"TotVersPeriodici") + Explorer.getL(SezLiquid,"RimborsiInfrannuali")
                                      + Explorer.getL(SezLiquid,"CreditoCompensato") + Explorer.getL(SezLiquid,"InteressiDovuti"),0);
           if(IVAFinaleDebito != Explorer.getL(SezLiquid,"IVAFinaleDebito")){
                 scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVAFinaleDebito", "Calcolo Errato",IVAFinaleDebito,Explorer.getL(SezLiquid,"IVAFinaleDebito"));
           }

            // Same expression as above with the sign inverted, so IVAFinaleCredito = max(−S, 0);
            // the two expressions must stay identical when either is changed.
            IVAFinaleCredito = Math.max(-(Explorer.getL(SezLiquid,"IVADovuta")-Explorer.getL(SezLiquid,"IVACredito")-Explorer.getL(SezLiquid,"CreditoAnnoPrec")
                                      -Explorer.getL(SezLiquid,"CreditiPeriodici") - Explorer.getL(SezLiquid,"TotVersPeriodici") + Explorer.getL(SezLiquid,"RimborsiInfrannuali")
                                      + Explorer.getL(SezLiquid,"CreditoCompensato") + Explorer.getL(SezLiquid,"InteressiDovuti")),0);
           if(IVAFinaleCredito != Explorer.getL(SezLiquid,"IVAFinaleCredito")){
                  scriviDiagn(ed, 16, Explorer.getParents(SezLiquid)+".IVAFinaleCredito", "Calcolo Errato",IVAFinaleCredito,Explorer.getL(SezLiquid,"IVAFinaleCredito"));
           }
      
        }
        /**
         * Liquida il campo frontespizio
         * @param frontespizio il frontespizio del documento
         * @param ed errori del documento corrente
         */
        private void liquidaFrontespizio(DataElement frontespizio, ErrorDocument ed) {
            // DatiAnagrafici and DatiContribuente are dereferenced directly, so the frontespizio
            // must contain them; PF, SezioneImpegno and CuratoreFallimentare may be absent.
            DataElement PF = frontespizio.get("DatiAnagrafici").get("PF");
            DataElement Intermediario = frontespizio.get("SezioneImpegno");
            DataElement Curatore= frontespizio.get("CuratoreFallimentare");
            String Piva = frontespizio.get("DatiContribuente").get("PartitaIVA").S();
            if (!Util.controlloPI(Piva)){scriviDiagn(ed, 16, "PartitaIVA", "Partita Iva errata", Piva);}
            if (PF != null)                  liquidaPF(PF, ed);
            // The curator is checked only when the section is present and its code is not all
            // digits.
            if(Curatore != null && !Util.isNumericoAssoluto(Curatore.get("CodFiscFall").S()))         
                liquidaCuratore(Curatore,ed);

            // Without a commitment section, supplier type 10 is an error, and any other type must
            // match the contributor or the curator, as checked by liquidaPropria. With the section
            // present, neither check runs.
            if(Intermediario == null ) {
                if(tipoForn == 10)  scriviDiagn(ed, 16, "TipoFornitore", "In presenza di tipo fornitore = 10 è obbligatoria la sezione dell'impegno a trasmettere", tipoForn);
                else  
                    liquidaPropria(frontespizio,ed); 
            }
            
}   
        
        
         /**
         * liquida la Propria
         * @param frontespizio
         *  @param ed errori del documento corrente
         */
        private void liquidaPropria(DataElement frontespizio,ErrorDocument ed) {
            // The error is raised only when the supplier code matches neither the contributor code
            // nor the curator code read by path.
            String cfCuratore = Explorer.getS(frontespizio, "CuratoreFallimentare.CodFiscFall");
            if (!cfForn.equals (cfContr) && (!cfForn.equals(cfCuratore)))
                scriviDiagn(ed, 16, "CodiceFiscaleFornitore", "Il codice fiscale del fornitore deve essere uguale al codice fiscale del contribuente o del curatore ", cfForn);
            
        }

        
        
        /**
         * Liquida la PF del frontespizio
         * @param PF
         *  @param ed errori del documento corrente
         */
        private void liquidaPF(DataElement PF, ErrorDocument ed) {
                        String cogn        = PF.get("Cognome").S();
            String nome        = PF.get("Nome").S();
            String dataNascita = PF.get("DataNascita").S();
            String sesso       = PF.get("Sesso").S();

           
            // Only non-numeric codes are checked against personal data. Dates here are read as
            // YYYY-MM-DD: characters 0–3 give the year, 5–6 the month and 8–9 the day, passed in
            // the same order as in the record B checks. A shorter date makes substring throw.
            // Mismatches are reported with severity 4.
            if (!Util.isNumericoAssoluto(cfContr)) { // codice fiscale di persona fisica
                CF c = new CF(cfContr, cogn, nome, dataNascita.substring(0, 4),
                              Integer.parseInt(dataNascita.substring(5,7)),Integer.parseInt(dataNascita.substring(8, 10)), sesso);
                if (c.getCfCodiceRitorno() == 5) { scriviDiagn(ed, 4, "Cognome del contribuente", "Incongruenza tra codice fiscale e cognome", cogn); }
                if (c.getCfCodiceRitorno() == 6) { scriviDiagn(ed, 4, "Nome del contribuente", "Incongruenza tra codice fiscale e nome", nome); }
                if (c.getCfCodiceRitorno() == 7) { scriviDiagn(ed, 4, "Sesso del contribuente", "Incongruenza tra codice fiscale e sesso o data di nascita", sesso); }
            }
            
              
        }
        

        
        
            /**
         * Controlla il quadro dati dalla sezione Curatore Fallimentare
         * @param Curatore
         * @param ed errori del documento corrente
         */
        private void liquidaCuratore(DataElement Curatore, ErrorDocument ed) {
            
            String  cfCuratore = Curatore.get("CodFiscFall").S();
            String  cognCuratore = Curatore.get("CognomeFall").S();
            String  nomeCuratore = Curatore.get("NomeFall").S();
            String  dataNascitaCuratore = Curatore.get("DataNascitaFall").S();
            String  sessoCuratore  = Curatore.get("SessoFall").S();
         
            // Same YYYY-MM-DD reading and 5/6/7 mapping as liquidaPF, with severity 4; the date
            // must have at least 10 characters or substring throws.
            CF c = new CF(cfCuratore, cognCuratore, nomeCuratore, dataNascitaCuratore.substring(0, 4),
                              Integer.parseInt(dataNascitaCuratore.substring(5,7)),Integer.parseInt(dataNascitaCuratore.substring(8, 10)),sessoCuratore );
                if (c.getCfCodiceRitorno() == 5) { scriviDiagn(ed, 4, "Cognome del Curatore Fallimentare", "Incongruenza tra codice fiscale e cognome", cognCuratore); }
                if (c.getCfCodiceRitorno() == 6) { scriviDiagn(ed, 4, "Nome del Curatore Fallimentare", "Incongruenza tra codice fiscale e nome", nomeCuratore); }
                if (c.getCfCodiceRitorno() == 7) { scriviDiagn(ed, 4, "Sesso del Curatore Fallimentare", "Incongruenza tra codice fiscale e sesso o data di nascita", sessoCuratore); }
        }
        
        
        
                
    @Override
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
       // Elements 1 and 2 go unchanged to fields 218 and 219, so the array needs at least three
       // elements.
       recB.impostaValore(datiIntermediario[1],218);
       recB.impostaValore(datiIntermediario[2],219);
       // When element 0 is 13, field 220 is set to 1 and field 222 to today's date; otherwise 220
       // and 222 are set to 0 and 223 is cleared.
       if (datiIntermediario[0].equals("13")){
            recB.impostaValore("1",220);
            recB.impostaValore(Util.getDataCorrente(),222);  
        } else {
            recB.impostaValore("0",220);
            recB.impostaValore("0",222);
            recB.impostaValore("",223); 
       }
    }

    /**
     * Scrive a diagnostica errori relativi
     * al documento corrente.
     * @param ed errori del documento corrente
     * @param rc codice di errore
     * @param field campo non valido
     * @param descrizione descrizione errore
     * @param calcolato valore ricalcolato
     * @param dichiarato valore dichiarato
     */
        private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, long calcolato, long dichiarato) {
            // Records the computed and declared values side by side for a recomputation mismatch;
            // rc is the severity, 16 in every call to this overload.
            ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione, calcolato, dichiarato);
            ed.add(er); 
            
        }
    
        
      
    /**
     * Scrive a diagnostica errori relativi
     * al documento corrente.
     * @param ed errori del documento corrente
     * @param rc codice di errore
     * @param field campo non valido
     * @param descrizione descrizione errore
     * @param dichiarato valore dichiarato
     */
        private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, String dichiarato) {
            // Used for format and consistency errors, where only the offending text value is
            // reported.
            ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione, dichiarato);
            ed.add(er); 

            
        }
        
         /**
         * Scrive a diagnostica errori relativi
         * al documento corrente.
         * @param ed errori del documento corrente
         * @param rc codice di errore
         * @param field campo non valido
         * @param descrizione descrizione errore
         * @param dichiarato valore dichiarato
         */
        private void scriviDiagn(ErrorDocument ed, int rc, String field, String descrizione, long dichiarato) {
            // Numeric value without a recomputation: the computed slot is filled with 0, as in the
            // supplier type check.
            ErrorLiquidation er = new ErrorLiquidation(rc, field, descrizione, 0, dichiarato);
            ed.add(er); 

        }
}
