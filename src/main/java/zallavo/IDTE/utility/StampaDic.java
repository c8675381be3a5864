/*
 * Prints one declaration out of a file of fixed 1900-byte records into a text listing named after
 * the declarant's tax code. main relies on static fields set beforehand: getDescrizioneArgomenti
 * stores the input path and model code, and validaArgomenti stores the tax code and, for 770
 * models, the quadro and percipient tax code. main loads the file with caricaDichScelta, runs a
 * second pass with caricaDichScelta770 for 770-type model codes, and then writes the listing
 * through stampaDichScelta. Record B goes to recordBmain, record C fields go to the Dichiarazione
 * or the FORDF list, and Q to U records go to descStudi for the sector-studies section.
 */
package zallavo.IDTE.utility;

import zallavo.IDTE.generale2009.Campo;
import zallavo.IDTE.generale2009.Dichiarazione;
import zallavo.IDTE.generale2009.Modello;
import zallavo.IDTE.resources.RecordParser;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class StampaDic {

    private static final String ANNO = "09";
    /**
     * Size of every record in bytes; each read uses one buffer of this size, and the file length
     * check works modulo it.
     */
    private static int recordLength = 1900;
    /**
     * Static, so the path stored by getDescrizioneArgomenti is still there for the new instance
     * that main creates.
     */
    private static String percorsoNomeFile = new String();
    /**
     * Collects the record C fields chosen for printing via addElementSort; stampaDichScelta reads
     * them back through ricavaCampi.
     */
    private Dichiarazione dichiarazione = new Dichiarazione();
    /**
     * Parsed record B of the chosen declarant; stays null until riempiRecordB stores one.
     */
    private RecordParser recordBmain;
    /**
     * One parsed record C for each matching record of a FORDF file, in file order.
     */
    private Vector<RecordParser> listaRecordCFORDF = new Vector<RecordParser>();
    /**
     * Five-character model code taken from offset 15 of a record A; each record A that is read
     * overwrites it.
     */
    private static String modello = new String();
    private static String codFisc = new String();
    private int rc = 0;
    /**
     * Next free slot in the three PERC arrays, which is also the count of percipient rows found by
     * riempiRecordC770.
     */
    private int indicePerc = 0;
    /**
     * Opened lazily by getFileOutput and closed by main.
     */
    private java.io.FileOutputStream fileOutput = null;
    private String nomeStampa = new String();
    private static String quadro = new String();
    private static String cfPerc = new String();
    /**
     * Parallel arrays: slot n holds the quadro, row and module number of the n-th row that names
     * the percipient. riempiRecordC770_2 stops at the first null RIGOPERC slot, so entries must
     * stay contiguous from slot 0. Capacity is 100 entries.
     */
    private String[] QUADROPERC = new String[100];
    private String[] RIGOPERC = new String[100];
    private String[] MODULOPERC = new String[100];
    /**
     * Raw Q to U records, kept whole and in file order for the sector-studies section.
     */
    private Vector<String> descStudi = new Vector<String>();
    protected RecordParser recordCFORDF;

    // Metodo che esegue la lettura del file in ingresso.
    public int caricaDichScelta() {
        // Set once a record B with the chosen tax code is seen; without one the method returns 5
        // even if every read succeeded.
        boolean cfInRecB = false;
        try {
            byte rigabyte[] = new byte[recordLength];
            int i = 0;
            java.io.FileInputStream fileIn = new java.io.FileInputStream(getPercorsoNomeFile());
            File file = new File(getPercorsoNomeFile());
            // controllo lunghezza file
            if ((file.length() % recordLength) != 0 && (file.length() % recordLength) != 1) {
                fileIn.close();
                return 1;
            }
            // The loop runs only while a read fills the whole buffer, so the tolerated trailing
            // byte (1 byte read) or end of file (-1) ends it.
            i = fileIn.read(rigabyte);
            String rigastring = new String(rigabyte);
            while (i == recordLength) {
                switch (rigastring.charAt(0)) {
                    case 'A':
                        // Record A sets the static model code, which decides how the C-type
                        // records that follow are parsed.
                        setModello(rigastring.substring(15, 20));
                        break;
                    case 'B':
                        // Only records whose tax code (16 characters at offset 1, trimmed) equals
                        // the one stored by validaArgomenti are used; records of other declarants
                        // in the same file are skipped.
                        if (rigastring.substring(1, 17).trim().equals(getCodFisc())) {
                            riempiRecordB(rigastring);
                            cfInRecB = true;
                        }
                        break;
                    case 'C':
                    case 'D':
                    case 'I':
                    case 'K':
                    case 'L':
                    case 'M':
                        if (rigastring.substring(1, 17).trim().equals(getCodFisc())) {
                            // IN CASO DI FILE TELEMATICO CONTROLLA LE SEGUENTI ZONE DEL
                            // RECORD C (per individuare i quadri compilati):
                            // -----> Valori -----> Codice fiscale/Partita iva
                            if (getModello().equals("FORDF")) {
                                // FORDF records go whole into listaRecordCFORDF through the model
                                // class; every other model splits the record into 24-character
                                // fields from offset 89 into the Dichiarazione.
                                riempiRecordCFORDF(rigastring);
                            } else {
                                riempiRecordC(rigastring, 89);
                            }
                        }
                        break;
                    case 'E':
                    case 'F':
                    case 'G':
                    case 'H':
                        // For E to H records this pass only notes where the percipient rows are
                        // (see riempiRecordC770); their fields are added later by
                        // caricaDichScelta770.
                        if (rigastring.substring(1, 17).trim().equals(getCodFisc())) {
                            // IN CASO DI FILE TELEMATICO CONTROLLA LE SEGUENTI ZONE DEL
                            // RECORD C (per individuare i quadri compilati):
                            // -----> Valori -----> Codice fiscale/Partita iva
                            riempiRecordC770(rigastring, 89);
                        }
                        break;
                    case 'Q':
                    case 'R':
                    case 'S':
                    case 'T':
                    case 'U':
                        // Sector-studies records are kept without checking the tax code.
                        descStudi.addElement(rigastring);
                        break;
                    default:
                        break;
                }
                i = fileIn.read(rigabyte);
                rigastring = new String(rigabyte);
            }
            fileIn.close();
        } catch (java.io.FileNotFoundException e) {
            return 2;
        } catch (IOException e) {
            return 3;
        }
        // Read errors have already returned 1, 2 or 3 through the checks and catches above; here 0
        // means a record B was found and 5 means none carried the tax code.
        if (cfInRecB) {
            return 0;
        } else {
            return 5;
        }
    }

    /**
     * Second pass over the same file for 770-type models. main runs it after caricaDichScelta so
     * that the PERC arrays are already filled. It uses the same length check and codes 1 to 3 as
     * the first pass, but returns 0 without looking for a record B.
     */
    public int caricaDichScelta770() {
        try {
            byte rigabyte[] = new byte[recordLength];
            int i = 0;
            java.io.FileInputStream fileIn = new java.io.FileInputStream(getPercorsoNomeFile());
            File file = new File(getPercorsoNomeFile());
            // controllo lunghezza file
            if ((file.length() % recordLength) != 0 && (file.length() % recordLength) != 1) {
                fileIn.close();
                return 1;
            }
            i = fileIn.read(rigabyte);
            String rigastring = new String(rigabyte);
            while (i == recordLength) {
                switch (rigastring.charAt(0)) {
                    case 'E':
                    case 'F':
                    case 'G':
                    case 'H':
                        // Adds the chosen fields of each E to H record of the declarant, filtered
                        // by quadro and percipient in riempiRecordC770_2.
                        if (rigastring.substring(1, 17).trim().equals(getCodFisc())) {
                            // IN CASO DI FILE TELEMATICO CONTROLLA LE SEGUENTI ZONE DEL
                            // RECORD C (per individuare i quadri compilati):
                            // -----> Valori -----> Codice fiscale/Partita iva
                            riempiRecordC770_2(rigastring, 89);
                        }
                        break;
                    default:
                        break;
                }
                i = fileIn.read(rigabyte);
                rigastring = new String(rigabyte);
            }
            fileIn.close();
        } catch (java.io.FileNotFoundException e) {
            return 2;
        } catch (IOException e) {
            return 3;
        }
        return 0;
    }

    public static String getCfPerc() {
        return cfPerc;
    }

    public static String getCodFisc() {
        return codFisc;
    }

    // Metodo per estrarre la descrizione della tipologia dei
    // parametri da inserire
    // a seconda del modello.
    public static Vector<String> getDescrizioneArgomenti(String filein) {
        try {
            System.out.println("Nome file:" + filein);
            byte rigabyte[] = new byte[recordLength];
            String mod;
            Vector<String> v = new Vector<String>();
            java.io.FileInputStream fileIn = new java.io.FileInputStream(filein);
            // The count returned by read is ignored, so on a file shorter than 1900 bytes the
            // unread tail of the buffer stays zero.
            fileIn.read(rigabyte);
            fileIn.close();
            String rigastring = new String(rigabyte);
            mod = rigastring.substring(15, 20);
            setModello(mod);
            setPercorsoNomeFile(filein);
            System.out.print(mod);
            if (mod.equals("SCE09") || mod.equals("SCS09")) {
                // SCE09, SCS09 --> Studi di Settore CFDich
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("U5009")) {
                // U5009 --> UNICOSP CFDich
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("U6109")) {
                // U6109 --> UNICO/SE
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("73009")) {
                // 73009 --> Modello730/09
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("UNI09")) {
                // UNI09 --> UNICOPF
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("U6009")) {
                // U6009 --> UNICOSC
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("CNM09")) {
                // CNM09 --> ModelloCNM09
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("IVA09")) {
                // IVA09 --> ModelloIVA09
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("IVT09")) {
                // IVT09 --> ModelloIVT09
                v.addElement("Codice Fiscale Dichiarazione");
            }
            if (mod.equals("77009")) {
                // 77009 --> Modello77009
                v.addElement("Codice Fiscale Dichiarazione");
                // The 770 models also ask for a quadro and a percipient tax code, matching the
                // three-element case in validaArgomenti.
                v.addElement("Quadro");
                v.addElement("Codice Fiscale Percipiente");
            }
            if (mod.equals("77S09")) {
                // 77S09 --> Modello77009
                v.addElement("Codice Fiscale Dichiarazione");
                v.addElement("Quadro");
                v.addElement("Codice Fiscale Percipiente");
            }
            if (mod.equals("FORDF")) {
                // FORDF --> ModelloFOR04
                v.addElement("Codice Fiscale Dichiarazione");
            }
            return v;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Dichiarazione getDichiarazione() {
        return dichiarazione;
    }

    /**
     * Opens the output file on first use at the path in nomeStampa, so setNomeStampa must run
     * before the first write; an existing file at that path is overwritten. A failure is only
     * printed and null is returned, which scrivi turns into an IOException.
     */
    public java.io.FileOutputStream getFileOutput() {
        if (fileOutput == null) {
            try {
                fileOutput = new java.io.FileOutputStream(getNomeStampa());
            } catch (Throwable e) {
                System.err.println("Exception creating fileOutput property.");
            }
        }
        return fileOutput;
    }

    /**
     * Ritorna il codice del Modello letto dal file
     */
    public static String getModello() {
        return modello;
    }

    public String getNomeStampa() {
        return nomeStampa;
    }

    public static String getPercorsoNomeFile() {
        return percorsoNomeFile;
    }

    public static String getQuadro() {
        return quadro;
    }

    public int getRc() {
        return rc;
    }

    public RecordParser getRecordBmain() {
        return recordBmain;
    }

    public Vector getRecordCFORDFmain() {
        return listaRecordCFORDF;
    }

    /**
     * k is zero-based in file order; an index out of range throws ArrayIndexOutOfBoundsException.
     */
    public RecordParser getRecordCFORDFmain(int i) {
        return listaRecordCFORDF.elementAt(i);
    }

    // Metodo principale di gestione della Stampa
    public static int main(String[] args) {
        StampaDic sd = new StampaDic();
        // First pass: fills record B, the record C fields and the percipient arrays; any error
        // stops here, before an output file is named or created.
        sd.setRc(sd.caricaDichScelta());
        if (sd.getRc() != 0) {
            return sd.getRc();
        }
        // Model codes, covering several years, that trigger the second pass over the 770 records.
        String[] dicTipo770 = { "77002", "77S02", "U6002", "U6102", "U5002", "UNI02", "77003", "77S03", "U6003",
                "U6103", "U5003", "UNI03", "77004", "77S04", "U6004", "U6104", "U5004", "UNI04", "77005", "77S05",
                "U6005", "U6105", "U5005", "UNI05", "77006", "77S06", "U6006", "U6106", "U5006", "UNI06", "77007",
                "77S07", "77S08", "77009", "77S09"
        };
        boolean esiste = false;
        for (int i = 0; i < dicTipo770.length; i++) {
            if (modello.equals(dicTipo770[i])) {
                esiste = true;
            }
        }
        if (esiste == true) {
            /* APRO ANCHE IL 770 CON LO STESSO CF */
            sd.setRc(sd.caricaDichScelta770());
        }
        // Elimino nome modello da nome file
        sd.setNomeStampa(new File(new File(getPercorsoNomeFile()).getParentFile(), getCodFisc() + ".wri").getPath());
        // The listing goes beside the input file as the tax code plus .wri: input in/dic.dat with
        // tax code AAA gives in/AAA.wri. A bare file name has no parent, and File with a null
        // parent resolves the name alone in the working directory. The second pass's status is
        // checked only after the name is set.
        if (sd.getRc() != 0) {
            return sd.getRc();
        }
        // The first write opens the output; status 4 means a write failed or the file could not be
        // created.
        sd.setRc(sd.stampaDichScelta());
        if (sd.getRc() != 0) {
            return sd.getRc();
        }
        // Reached only after stampaDichScelta wrote successfully, so the stream is already open; a
        // failed close returns 7.
        try {
            sd.getFileOutput().close();
        } catch (Exception e) {
            return 7;
        }
        return 0;
    }

    /**
     * Builds record B for the current model by loading that model's class by name, handing it the
     * raw record and calling its riempiRecordB; the parsed record it returns becomes recordBmain.
     * A model code with no branch, FORDF among them, leaves recordBmain as it was, and
     * stampaDichScelta then prints an empty fixed part. If several records B match the tax code,
     * the last one read wins.
     */
    public void riempiRecordB(String riga) {
        Class<?> clmod;
        Modello m;
        try {
            // Inizializzo i campi del record B ed estraggo i dati
            // Inizio con il modello 770 09
            if (getModello().equals("77009") || getModello().equals("77S09")) {
                clmod = Class.forName("zallavo.IDTE.mod770.Modello77009");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                // A fill error is only printed; the record is still stored, in whatever state the
                // model left it.
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello IVA 09
            if (getModello().equals("IVA09")) {
                clmod = Class.forName("zallavo.IDTE.modIVA.ModelloIVA09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello IVT 09
            if (getModello().equals("IVT09")) {
                clmod = Class.forName("zallavo.IDTE.modIVA.ModelloIVT09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello UNICOPF 09
            if (getModello().equals("UNI09")) {
                clmod = Class.forName("zallavo.IDTE.modUNICOPF.ModelloUNI09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello CNM 09
            if (getModello().equals("CNM09")) {
                clmod = Class.forName("zallavo.IDTE.modCNM.ModelloCNM09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello 730 09
            if (getModello().equals("73009")) {
                clmod = Class.forName("zallavo.IDTE.mod730.Modello73009");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello U6009 09
            if (getModello().equals("U6009")) {
                clmod = Class.forName("zallavo.IDTE.modUNICOSC.ModelloU6009");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello U6109SE 09
            if (getModello().equals("U6109")) {
                clmod = Class.forName("zallavo.IDTE.modUNICOSE.ModelloU6109");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello U5009SP 09
            if (getModello().equals("U5009")) {
                clmod = Class.forName("zallavo.IDTE.modUNICOSP.ModelloU5009");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello SCE 09
            if (getModello().equals("SCE09") || getModello().equals("SCS09")) {
                clmod = Class.forName("zallavo.IDTE.modSCE.ModelloSCE09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
            // Continuo con il modello IVC 09
            if (getModello().equals("IVC09")) {
                clmod = Class.forName("zallavo.IDTE.modIVC.ModelloIVC09");
                m = (Modello) clmod.newInstance();
                m.setRecordB(new RecordParser(riga));
                try {
                    m.riempiRecordB();
                } catch (IOException e) {
                    System.out.println("Errore nel riempimento Record B");
                }
                setRecordBmain(m.getRecordB());
                m = null;
            }
        } catch (Exception e) {
            // Failures in class loading, instantiation or the cast end up here, and recordBmain
            // keeps its earlier value.
            System.out.println("Exception... in Riempi Record B (StampaDic)" + e.getMessage());
        }
    }

    // Metodo comune ai modelli
    // nel caso si debba stampare l'intera dichiarazione.
    public int riempiRecordC(String recordC, int lfissa) {
        Campo mioCampo = new Campo();
        int rc = 0;
        int j;
        int i = lfissa;
        // parte fissa max 75 elementi
        for (j = 0; i < 1901 && j < 75; j++, i += 24) {
            mioCampo.setNumModello(recordC.substring(17, 25));
            mioCampo.setQuadro(recordC.substring(i, i + 2));
            mioCampo.setRiga(recordC.substring(i + 2, i + 2 + 3));
            mioCampo.setColonna(recordC.substring(i + 2 + 3, i + 2 + 3 + 3));
            mioCampo.setValore(recordC.substring(i + 2 + 3 + 3, i + 2 + 3 + 3 + 16).trim());
            if (mioCampo.getQuadro().trim().length() != 0) {
                getDichiarazione().addElementSort(mioCampo);
                // A fresh Campo is made after each add, so the next field's setters do not write
                // into the object just passed to addElementSort; skipped fields keep reusing the
                // same object.
                mioCampo = new Campo();
            }
        }
        return rc;
    }

    /**
     * Uses the same field layout as riempiRecordC but only searches for percipient rows: a field
     * in column 001 of any row other than 001 whose value equals cfPerc. Each hit appends its
     * quadro, row and module to the PERC arrays; no field is added to the Dichiarazione. Example:
     * with cfPerc AAA, field ST 003 001 AAA in module 00000002 stores ST, 003 and 00000002 at slot
     * indicePerc.
     */
    public int riempiRecordC770(String recordC, int lfissa) {
        Campo mioCampo = new Campo();
        int rc = 0;
        int j;
        int i = lfissa;
        for (j = 0; i <= 1901 && j < 75; j++, i += 24) {
            mioCampo.setNumModello(recordC.substring(17, 25));
            mioCampo.setQuadro(recordC.substring(i, i + 2));
            mioCampo.setRiga(recordC.substring(i + 2, i + 2 + 3));
            mioCampo.setColonna(recordC.substring(i + 2 + 3, i + 2 + 3 + 3));
            mioCampo.setValore(recordC.substring(i + 2 + 3 + 3, i + 2 + 3 + 3 + 16).trim());
            // The non-blank check means an empty cfPerc never matches, so without a percipient
            // argument the arrays stay empty.
            if (!mioCampo.getRiga().equals("001") && mioCampo.getColonna().equals("001")
                    && mioCampo.getValore().equals(getCfPerc()) && (mioCampo.getValore().trim().length() != 0)) {
                QUADROPERC[indicePerc] = mioCampo.getQuadro();
                RIGOPERC[indicePerc] = mioCampo.getRiga();
                MODULOPERC[indicePerc] = mioCampo.getNumModello();
                indicePerc++;
            }
        }
        return rc;
    }

    /**
     * Adds fields of an E to H record to the Dichiarazione, filtered by the arguments from
     * validaArgomenti. comb encodes them: +1 when a quadro was given and +2 when a percipient tax
     * code was given, so 0 means none, 1 quadro only, 2 percipient only and 3 both.
     */
    public int riempiRecordC770_2(String recordC, int lfissa) {
        Campo mioCampo = new Campo();
        int rc = 0;
        int j = 0;
        int j2 = 0;
        int comb = 0;
        if (getQuadro().trim().length() != 0) {
            comb += 1;
        }
        if (getCfPerc().trim().length() != 0) {
            comb += 2;
        }
        boolean flaguscita = true;
        // With no percipient (comb 0 or 1) the record is scanned once. Otherwise it is scanned
        // once for each stored percipient slot j2, adding the fields of that slot's quadro, row
        // and module, until the next RIGOPERC slot is null.
        while (flaguscita) {
            j = 0;
            for (int i = lfissa; i <= 1901 && j < 75; j++, i += 24) {
                mioCampo.setNumModello(recordC.substring(17, 25));
                mioCampo.setQuadro(recordC.substring(i, i + 2));
                mioCampo.setRiga(recordC.substring(i + 2, i + 2 + 3));
                mioCampo.setColonna(recordC.substring(i + 2 + 3, i + 2 + 3 + 3));
                mioCampo.setValore(recordC.substring(i + 2 + 3 + 3, i + 2 + 3 + 3 + 16).trim());
                switch (comb) {
                    // No filter: every field with a non-blank quadro is added, as in
                    // riempiRecordC.
                    case 0:
                        /* CASO IN CUI NEL DEX NON VIENE MESSO ALCUN QUADRO */
                        /*
                         * Description.................: N° parametri = 0
                         */
                        if (mioCampo.getQuadro().trim().length() != 0) {
                            getDichiarazione().addElementSort(mioCampo);
                            mioCampo = new Campo();
                        }
                        break;
                    // Quadro only: for example, quadro ST adds every ST field of the record,
                    // whatever its row.
                    case 1:
                        /* CASO IN CUI NEL DEX SIA STATO INSERITO UN QUADRO */
                        /*
                         * Description.................: N° parametri : 1
                         */
                        if (mioCampo.getQuadro().equals(getQuadro())) {
                            getDichiarazione().addElementSort(mioCampo);
                            mioCampo = new Campo();
                        }
                        break;
                    // Percipient only: adds only fields in the same quadro, row and module as the
                    // hit in slot j2, that is, the whole row that names that percipient.
                    case 2:
                        /* CASO IN CUI NEL DEX SIA STATO INSERITO UN CF PERCIPIENTE */
                        /*
                         * Description.................: N° parametri : 1
                         */
                        if (mioCampo.getRiga().equals(RIGOPERC[j2]) && mioCampo.getNumModello().equals(MODULOPERC[j2])
                                && mioCampo.getQuadro().equals(QUADROPERC[j2])) {
                            getDichiarazione().addElementSort(mioCampo);
                            mioCampo = new Campo();
                        }
                        break;
                    // Both: as in case 2, but the slot's quadro must also equal the chosen quadro,
                    // so rows of that percipient in other quadri are dropped.
                    case 3:
                        /* CASO IN CUI NEL DEX SIA STATO INSERITO UN QUADRO E UN CF PERCIPIENTE */
                        /*
                         * Description.................: N° parametri : 2
                         */
                        if (mioCampo.getRiga().equals(RIGOPERC[j2]) && mioCampo.getNumModello().equals(MODULOPERC[j2])
                                && mioCampo.getQuadro().equals(getQuadro()) && mioCampo.getQuadro().equals(QUADROPERC[j2])) {
                            getDichiarazione().addElementSort(mioCampo);
                            mioCampo = new Campo();
                        }
                        break;
                    default:
                        break;
                }
            }
            // Moves to the next slot. With comb 2 or 3 and no hit at all, slot 0 is null, so a
            // single pass runs whose comparisons with null match nothing.
            j2++;
            if (comb <= 1) {
                flaguscita = false;
            } else {
                if (RIGOPERC[j2] == null) {
                    flaguscita = false;
                }
            }
        }
        return rc;
    }

    /**
     * Builds one parsed record C through the FORDF model class by reflection, calling setRecordC,
     * riempiRecordC and getRecordC in that order, and appends the result to listaRecordCFORDF. On
     * any failure the stack trace is printed and nothing is appended.
     */
    public void riempiRecordCFORDF(String riga) {
        Class<?> clmod;
        Object m;
        java.lang.reflect.Method met;
        RecordParser rec;
        try {
            // Riempio il record C per il modello FORDF 04
            clmod = Class.forName("zallavo.IDTE.modFOR.ModelloFOR04");
            m = clmod.newInstance();
            met = clmod.getMethod("setRecordC", new Class[] { RecordParser.class });
            met.invoke(m, new Object[] { new RecordParser(riga) });
            met = clmod.getMethod("riempiRecordC");
            met.invoke(m);
            met = clmod.getMethod("getRecordC");
            rec = (RecordParser) met.invoke(m);
            setRecordCFORDFmain(rec);
        } catch (Exception e) {
            System.out.println("Errore nel riempimento Record C");
            e.printStackTrace();
        }
    }

    /**
     * Appends a newline and writes the text as bytes in the platform default charset, so a call
     * with two newlines writes three line breaks. An output that could not be opened becomes an
     * IOException.
     */
    public void scrivi(String record) throws IOException {
        // aggiunge fine riga
        record += "\n";
        // e lo scrive sul file FileOutputStream
        if (getFileOutput() == null) {
            throw new IOException("Impossibile creare " + getNomeStampa());
        }
        getFileOutput().write(record.getBytes());
    }

    public static void setCfPerc(String cfPerc) {
        StampaDic.cfPerc = cfPerc;
    }

    public static void setCodFisc(String codFisc) {
        StampaDic.codFisc = codFisc;
    }

    public void setDichiarazione(Dichiarazione dichiarazione) {
        this.dichiarazione = dichiarazione;
    }

    public void setFileOutput(java.io.FileOutputStream fileOutput) {
        this.fileOutput = fileOutput;
    }

    public static void setModello(String modello) {
        StampaDic.modello = modello;
    }

    public void setNomeStampa(String nomeStampa) {
        this.nomeStampa = nomeStampa;
    }

    public static void setPercorsoNomeFile(String percorsoNomeFile) {
        StampaDic.percorsoNomeFile = percorsoNomeFile;
    }

    public static void setQuadro(String quadro) {
        StampaDic.quadro = quadro;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public void setRecordBmain(RecordParser newRecordBmain) {
        this.recordBmain = newRecordBmain;
    }

    /**
     * Despite the setter name this appends, so each call adds another record to the list.
     */
    public void setRecordCFORDFmain(RecordParser newRecordCFORDFmain) {
        listaRecordCFORDF.addElement(newRecordCFORDFmain);
    }

    /**
     * Writes the listing: a header with the tax code, each record B field numbered from 1, then
     * either every FORDF record C or the Dichiarazione fields as a quadro, row, column, module and
     * value table, then the sector-studies text for models beginning with U. Returns 4 on the
     * first write failure and 0 otherwise.
     */
    public int stampaDichScelta() {
        // Metodo per la stampa
        Enumeration<String> listaCampi;
        Enumeration<String> listaCampiDicFORDF;
        String mioCampo;
        // Listato della parte fissa
        try {
            int i = 1;
            // Without a record B an empty enumeration is used, and only the headers print.
            listaCampi = getRecordBmain() == null ? new Vector<String>().elements() : getRecordBmain().elements();
            scrivi("           ELENCO DEI CAMPI RELATIVI ALLA DICHIARAZIONE");
            scrivi("                     " + getCodFisc());
            scrivi("\n\n");
            scrivi("***************************************************");
            scrivi("*    Parte Fissa Relativa ai Campi del Record B   *");
            scrivi("***************************************************");
            scrivi("\n\n");
            while (listaCampi.hasMoreElements()) {
                mioCampo = listaCampi.nextElement();
                // Each line passes through Util.accapo with width 80 before it is written.
                scrivi(zallavo.IDTE.generale2009.Util.accapo(80, "Record B (Campo " + i + ") --> valore: <" + mioCampo + ">"));
                i++;
            }
            // in base al modello richiamo il metodo per l'estrazione dei dati
            if (getModello().equals("FORDF")) {
                scrivi("\n\n");
                scrivi("***************************************************");
                scrivi("*    Parte Fissa Relativa ai Campi del Record C   *");
                scrivi("***************************************************");
                scrivi("\n\n");
                for (int k = 0; k < listaRecordCFORDF.size(); k++) {
                    int numRecord = k + 1;
                    scrivi("          *************** Record " + numRecord + " ***************");
                    scrivi("\n");
                    // Field numbering restarts at 1 for each record C.
                    i = 1;
                    listaCampiDicFORDF = getRecordCFORDFmain(k).elements();
                    while (listaCampiDicFORDF.hasMoreElements()) {
                        mioCampo = listaCampiDicFORDF.nextElement();
                        scrivi(zallavo.IDTE.generale2009.Util.accapo(80, "Record C (Campo " + i + ") --> valore: <" + mioCampo + ">"));
                        i++;
                    }
                    scrivi("\n");
                }
            } else {
                // Listato della parte variabile
                Vector<Campo> listaCampiDic = getDichiarazione().ricavaCampi(null, null, null, null, true);
                scrivi("\n\n");
                scrivi("***************************************************");
                scrivi("*               Parte Variabile                   *");
                scrivi("***************************************************");
                scrivi("\n\n");
                scrivi("Quadro Rigo Colonna  Modulo               Valore\n");
                for (int i2 = 0; i2 < listaCampiDic.size(); i2++) {
                    Campo mioCampo2 = listaCampiDic.elementAt(i2);
                    String codice = "  " + mioCampo2.getQuadro() + "   " + mioCampo2.getRiga() + "    "
                            + mioCampo2.getColonna() + "   " + mioCampo2.getNumModello();
                    scrivi(codice + "   " + "---------> " + "<" + mioCampo2.getValore() + ">");
                }
                scrivi("\n");
            }
            // per i modelli che iniziano con 'U' visualizzo studi settore
            if (getModello().charAt(0) == 'U') {
                scrivi("***************************************************");
                scrivi("*               Studi Settore                     *");
                scrivi("***************************************************");
                scrivi("\n");
                // Blocco stampa Studi di Settore
                try {
                    // EstraiValori is found by name at run time. Any exception in this block,
                    // including a failed write of the result, leads to the fallback line instead,
                    // and a write failure there gives status 4.
                    Class<?> estraiValori = Class.forName("zallavo.IDTE.studi2009.studi.EstraiValori");
                    java.lang.reflect.Method met = estraiValori.getMethod("visualizzaValori",
                            new Class[] { Vector.class });
                    Object e = estraiValori.newInstance();
                    StringBuffer result = (StringBuffer) met.invoke(e, new Object[] { descStudi });
                    scrivi(result.toString());
                    // Fine blocco stampe Studi di Settore
                } catch (Exception e) {
                    scrivi("Impossibile visualizzare i dati relativi a Studi di Settore\n");
                }
            }
        } catch (IOException e) {
            return 4;
        }
        return 0;
    }

    // metodo per la scrittura degli errori all'interno del file di stampa
    public int stampaErrore() {
        try {
            String errore = "";
            if (getRc() == 1) {
                errore = "Lunghezza File Errata";
            }
            if (getRc() == 2) {
                errore = "File non trovato";
            }
            if (getRc() == 3) {
                errore = "File con problemi in lettura";
            }
            if (getRc() == 4) {
                errore = "Problemi di scrittura (controllare se disco pieno o protetto";
            }
            scrivi("           ATTENZIONE SONO STATI RISCONTRATI I SEGUENTI ERRORI");
            scrivi("\n\n");
            scrivi("********************************************************************");
            scrivi("*                    " + errore);
            scrivi("********************************************************************");
            scrivi("\n\n");
            return 0;
        } catch (IOException e) {
            return 4;
        }
    }

    // Metodo che data una stringa esegue un controllo per
    // appurare se e' un Codice Fiscale valido
    public static Boolean validaArgomenti(Vector<String> arg) {
        if (arg.elementAt(0).trim().length() == 0) {
            System.out.println("Codice Fiscale non inserito");
            return new Boolean(false);
        } else {
            if (!zallavo.IDTE.generale2009.Util.controlloCF((arg.elementAt(0)).toUpperCase())) {
                System.out.println("Codice Fiscale Dichiarante errato");
                return new Boolean(false);
            } else {
                // For 770 models the tax code is accepted only together with a quadro and a
                // percipient, so a single argument falls through to false.
                if (getModello().equals("77009") && arg.size() == 3) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    setQuadro((arg.elementAt(1)).toUpperCase());
                    setCfPerc((arg.elementAt(2)).toUpperCase());
                    return new Boolean(true);
                }
                // 77S
                if (getModello().equals("77S09") && arg.size() == 3) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    setQuadro((arg.elementAt(1)).toUpperCase());
                    setCfPerc((arg.elementAt(2)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("UNI09") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("73009") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("U5009") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if ((getModello().equals("SCE09") || getModello().equals("SCS09")) && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("U6009") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("CNM09") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("U6109") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("IVA09") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("IVT09") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("IVC09") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                if (getModello().equals("FORDF") && arg.size() == 1) {
                    setCodFisc((arg.elementAt(0)).toUpperCase());
                    return new Boolean(true);
                }
                return new Boolean(false);
            }
        }
    }
}
