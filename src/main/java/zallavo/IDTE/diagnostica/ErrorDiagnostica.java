/*
 * Collects SAX parse errors and fatal errors as messages and line numbers in two parallel lists,
 * so the same index pairs a message with its line; warnings are dropped.
 */
package zallavo.IDTE.diagnostica;

import java.util.Vector;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ErrorDiagnostica implements ErrorHandler
{
	private Vector<String> _diaMessage;
	private Vector<String> _line;
	
	public ErrorDiagnostica()
	{
		_diaMessage=new Vector<String>();
		_line=new Vector<String>();
	}
	
	@Override
	public void warning(SAXParseException e) throws SAXException {}
	
	@Override
	public void error(SAXParseException e) throws SAXException {
		_diaMessage.add(convert(e.getMessage()));
		_line.add(e.getLineNumber()+"");
	}
	
	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		_diaMessage.add(convert(e.getMessage()));
		_line.add(e.getLineNumber()+"");
	}
	
	/**
	 * Swaps square brackets for round ones, e.g. "value [x]" becomes "value (x)".
	 */
	private String convert(String message)
	{
		String out=message.replace('[','(');
		out=out.replace(']',')');
		return out;
	}
	
	/**
	 * Returns the live list, not a copy, so later errors still show up in it.
	 */
	public Vector<String> getDIAMessage()
	{
		return _diaMessage;
	}
	
	public Vector<String> getDIALine()
	{
		return _line;
	}
}
