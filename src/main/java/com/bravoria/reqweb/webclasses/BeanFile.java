package com.bravoria.reqweb.webclasses;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/** Opens and closes the text files the beans read (config.txt). */
public class BeanFile
{
	public BufferedReader openFile(String a_sPath) throws IOException
	{
		// The file is read as UTF-8 whatever the platform's default. The caller owns the reader
		// and closes it with closeFile.
		return new BufferedReader(new InputStreamReader(new FileInputStream(a_sPath), "UTF-8"));
	}

	/** Closes the reader; a null reader (the file was never opened) is ignored. */
	public void closeFile(BufferedReader a_oReader) throws IOException
	{
		if (a_oReader != null)
			a_oReader.close();
	}
}
