package com.bravoria.reqweb.rwconfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

//The ConfigFile class opens and closes the configuration file for the config tool.
//The file name is taken in the working folder (user.dir), the folder the tool is run from.
public class ConfigFile
{
	//The reader of the file opened for reading
	private BufferedReader m_oBufferedReader = null;
	//The writer of the file opened for writing
	private BufferedWriter m_oBufferedWriter = null;

	//----------------------------------------------------------------------------------------------------
	//method to open the file for reading
	//----------------------------------------------------------------------------------------------------
	public BufferedReader openFileReader(String sFileName) throws IOException
	{
		// The name is resolved against user.dir, not the classpath, so the tool must be run from
		// the folder holding the file.
		m_oBufferedReader = new BufferedReader(new FileReader(new File(System.getProperty("user.dir"), sFileName)));
		return m_oBufferedReader;
	}

	//----------------------------------------------------------------------------------------------------
	//method to open the file for writing; its former content is replaced
	//----------------------------------------------------------------------------------------------------
	public BufferedWriter openFileWriter(String sFileName) throws IOException
	{
		// FileWriter without append truncates the file as soon as it is opened, before anything is
		// written.
		m_oBufferedWriter = new BufferedWriter(new FileWriter(new File(System.getProperty("user.dir"), sFileName)));
		return m_oBufferedWriter;
	}

	//----------------------------------------------------------------------------------------------------
	//method to close the file opened for reading ("read") or for writing ("write")
	//----------------------------------------------------------------------------------------------------
	public void closeFile(String sMode)
	{
		try
		{
			// sMode must not be null; modes other than "read" and "write" close nothing.
			if (sMode.equals("read") && m_oBufferedReader != null)
			{
				m_oBufferedReader.close();
				// Clearing the field makes a second close of the same mode do nothing.
				m_oBufferedReader = null;
			}
			else if (sMode.equals("write") && m_oBufferedWriter != null)
			{
				// Closing the BufferedWriter flushes its buffer; lines written but never closed
				// may not reach the file.
				m_oBufferedWriter.close();
				m_oBufferedWriter = null;
			}
		}
		catch (IOException excep)
		{
			// A failed close is only printed, and the field then stays set.
			System.out.println(excep.toString());
		}
	}
}
