package zallavo.IDTE.utility;

import zallavo.IDTE.generale2009.ControllaMultiFile2009;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Asks for an output file, then for each input file in turn, passing each to
 * ControllaMultiFile2009.scriviMulti until the returned count reaches the total. getAnnullato() is
 * true after a cancel or a fatal error.
 */
public class Multi implements ActionListener
{
	private int disco=0;
	private int tot=0;
	private String messaggio=new String();
	private int rc=0;
	private Button button1 = null;
	private Panel contentsPane = null;
	private Dialog errore = null;
	private FileDialog fileDialog1 = null;
	private Label mes = null;
	private String nomeOut=new String();
	private Boolean annullato=new Boolean(false);
	private FileDialog fileDialog2 = null;
	/**
	 * Static, so it is shared by every Multi in the JVM. Each input accepted with rc 0 is
	 * appended, and nothing here removes entries.
	 */
	public static Vector <String> listaFileDaBollinare= new Vector <String>();
public Multi()
{
	super();
	initialize();
}
/**
 * Called when an action has been performed. The action command indicates the commands which caused the event. For example, pressing the Return
 * key in a text field causes an action command of "Return" to be returned. A button press may return "Pressed".
 */
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == getButton1())
	{
		connEtoM2(e);
	}
}
/**
 * Closes the message dialog.
 */
private void connEtoM2(ActionEvent arg1)
{
	try
	{
		getErrore().dispose();
	} catch (Throwable exc)
	{
		handleException(exc);
	}
}
/**
 * @return java.lang.Boolean
 */
public Boolean getAnnullato()
{
	return annullato;
}
/**
 * Return the Button1 property value.
 * 
 * @return java.awt.Button
 */
private Button getButton1()
{
	if (button1 == null)
	{
		try
		{
			button1 = new Button();
			button1.setName("Button1");
			button1.setBounds(136, 62, 56, 23);
			button1.setLabel("Ok");
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	;
	return button1;
}
/**
 * Return the ContentsPane property value.
 * 
 * @return java.awt.Panel
 */
private Panel getContentsPane()
{
	if (contentsPane == null)
	{
		try
		{
			contentsPane = new Panel();
			contentsPane.setName("ContentsPane");
			// Null layout, so the label and button keep the bounds set in their getters.
			contentsPane.setLayout(null);
			getContentsPane().add(getmes(), getmes().getName());
			getContentsPane().add(getButton1(), getButton1().getName());
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	;
	return contentsPane;
}
/**
 * @return int
 */
public int getDisco()
{
	return disco;
}
/**
 * Return the Errore property value.
 * 
 * @return java.awt.Dialog
 */
private Dialog getErrore()
{
	if (errore == null)
	{
		try
		{
			// Modal, so setVisible(true) returns only after Ok disposes the dialog.
			errore = new Dialog(new java.awt.Frame());
			errore.setName("Errore");
			errore.setLayout(new BorderLayout());
			errore.setBounds(197, 77, 329, 117);
			errore.setModal(true);
			errore.setResizable(false);
			getErrore().add(getContentsPane(), "Center");
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	return errore;
}
/**
 * Return the FileDialog1 property value.
 * 
 * @return java.awt.FileDialog
 */
private FileDialog getFileDialog1()
{
	if (fileDialog1 == null)
	{
		try
		{
			fileDialog1 = new FileDialog(new java.awt.Frame());
			fileDialog1.setName("FileDialog1");
			fileDialog1.setLayout(null);
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	;
	return fileDialog1;
}
/**
 * Return the FileDialog2 property value.
 * 
 * @return java.awt.FileDialog
 */
private FileDialog getFileDialog2()
{
	if (fileDialog2 == null)
	{
		try
		{
			fileDialog2 = new FileDialog(new java.awt.Frame());
			fileDialog2.setName("FileDialog2");
			fileDialog2.setTitle("Nome del file di accorpamento dei singoli invii");
			fileDialog2.setLayout(null);
			fileDialog2.setMode(FileDialog.SAVE);
			fileDialog2.setFile("Multitot.dat");
			fileDialog2.setResizable(false);
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	;
	return fileDialog2;
}
/**
 * Return the mes property value.
 * 
 * @return java.awt.Label
 */
private Label getmes()
{
	if (mes == null)
	{
		try
		{
			mes = new Label();
			mes.setName("mes");
			mes.setAlignment(Label.CENTER);
			mes.setText("");
			mes.setBounds(10, 12, 312, 23);
		} catch (Throwable exc)
		{
			handleException(exc);
		}
	}
	;
	return mes;
}
/**
 * @return java.lang.String
 */
public String getMessaggio()
{
	return messaggio;
}
/**
 * @return java.lang.String
 */
public String getNomeOut()
{
	return nomeOut;
}
/**
 * @return int
 */
public int getRc()
{
	return rc;
}
/**
 * @return int
 */
public int getTot()
{
	return tot;
}
public void go()
{
	// gestione dei file
	setDisco(0);
	setAnnullato(Boolean.valueOf("false"));
	// The save dialog blocks until closed, and getFile() is null when it is cancelled. The message
	// dialog is shown either way before the result is checked.
	getFileDialog2().setVisible(true);
	getErrore().setTitle("Messaggio");
	getmes().setText("Selezionare ora gli invii");
	getErrore().setVisible(true);
	if (getFileDialog2().getFile() != null)
	{
		loopFile();
	} else
	{
		// Dropping the dialog makes the next go() build a new one with Multitot.dat as the default
		// name.
		fileDialog2 = null;
		ControllaMultiFile2009.inizializzaMulti();
		setAnnullato(Boolean.valueOf("true"));
	}
}
/**
 * Exceptions are ignored.
 * 
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception)
{
}
/**
 * Initializes connections
 */
private void initConnections()
{
	getButton1().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize()
{
	setDisco(0);
	initConnections();
}
/**
 * Calls itself once per file, so the call depth grows with the number of inputs and retries.
 * scriviMulti returns rc, files done and total as Integer, then the message as String, at indexes
 * 0 to 3.
 */
private void loopFile()
{
	try
	{
		// nel caso dei file localizza i file
		String title = "";
		if (getDisco() == 0)
		{
			title = "Selezionare il primo invio";
			// inizializza variabili gestione invii
			ControllaMultiFile2009.inizializzaMulti();
		} else
		{
			// For example, disco 1 and tot 3 give "Selezionare invio 2 di 3".
			title = "Selezionare invio " + (getDisco() + 1) + " di " + getTot();
		}
		getFileDialog1().setTitle(title);
		getFileDialog1().setVisible(true);
		if (getFileDialog1().getFile() == null)
		{
			fileDialog1 = null;
			ControllaMultiFile2009.inizializzaMulti();
			setAnnullato(Boolean.valueOf("true"));
			return;
		}
		Vector valori = new Vector();
		if (getDisco() == 0)
		{
			// The output name is fixed from the first file on.
			setNomeOut(getFileDialog2().getDirectory() + getFileDialog2().getFile());
		}
		String nomeIn = getFileDialog1().getDirectory() + getFileDialog1().getFile();
		// applica controlli gestione invii
		valori = ControllaMultiFile2009.scriviMulti(nomeIn, getNomeOut());
		setRc(((Integer) valori.elementAt(0)).intValue());
		setMessaggio((String) valori.elementAt(3));
		// rc 0 means the file is accepted and listed. 1 to 7 shows a warning and counts progress,
		// but the file is not listed. 8 to 15 shows an error and asks for the same position again.
		// 16 and up aborts like a cancel. A negative rc matches no branch and ends the loop with
		// no reset.
		if (getRc() == 0)
		{
			// tutto ok
			// lista invii x bollinatura
			listaFileDaBollinare.addElement(nomeIn);
			setDisco(((Integer) valori.elementAt(1)).intValue());
			setTot(((Integer) valori.elementAt(2)).intValue());
			if (getDisco() == getTot())
			{
				ControllaMultiFile2009.inizializzaMulti();
				return;
			}
		} else
		{
			if (1 <= getRc() && 7 >= getRc())
			{
				setDisco(((Integer) valori.elementAt(1)).intValue());
				setTot(((Integer) valori.elementAt(2)).intValue());
				getErrore().setTitle("Attenzione");
				getmes().setText(getMessaggio());
				getErrore().setVisible(true);
				// Dropped so the next message builds a new dialog; the cached panel and label are
				// reused in it.
				errore = null;
				if (getDisco() == getTot())
				{
					ControllaMultiFile2009.inizializzaMulti();
					return;
				}
			} else if (8 <= getRc() && 15 >= getRc())
			{
				getErrore().setTitle("Errore");
				getmes().setText(getMessaggio());
				getErrore().setVisible(true);
				errore = null;
			} else if (16 <= getRc())
			{
				getErrore().setTitle("Errore Grave - Fine Caricamento");
				getmes().setText(getMessaggio());
				getErrore().setVisible(true);
				errore = null;
				fileDialog1 = null;
				ControllaMultiFile2009.inizializzaMulti();
				setAnnullato(Boolean.valueOf("true"));
				return;
			}
		}
		if (getRc() >= 0 && 15 >= getRc())
		{
			loopFile();
		}
	} catch (Throwable exc)
	{
		// handleException ignores everything, so any failure, including an unexpected type in
		// valori, ends like a cancel.
		handleException(exc);
		// accorpamento interrotto: come l'annullamento
		ControllaMultiFile2009.inizializzaMulti();
		setAnnullato(Boolean.valueOf("true"));
	}
}
/**
 * Starts the application.
 * 
 * @param args java.lang.String[] An array of command-line arguments.
 */

public static void main(java.lang.String[] args)
{
	try
	{
		new Multi().go();
		// Exits explicitly because the AWT windows created keep the JVM running after go()
		// returns.
		System.exit(0);
	} catch (Throwable exception)
	{
		System.err.println("Eccezione occorsa in main() di java.lang.Object");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param newAnnullato java.lang.Boolean
 */
public void setAnnullato(Boolean newAnnullato)
{
	annullato = newAnnullato;
}
/**
 * @param newDisco int
 */
public void setDisco(int newDisco)
{
	disco = newDisco;
}
/**
 * @param newMessaggio java.lang.String
 */
public void setMessaggio(String newMessaggio)
{
	messaggio = newMessaggio;
}
/**
 * @param newNomeOut java.lang.String
 */
public void setNomeOut(String newNomeOut)
{
	nomeOut = newNomeOut;
}
/**
 * @param newRc int
 */
public void setRc(int newRc)
{
	rc = newRc;
}
/**
 * @param newTot int
 */
public void setTot(int newTot)
{
	tot = newTot;
}
}
