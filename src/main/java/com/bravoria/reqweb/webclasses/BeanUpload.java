package com.bravoria.reqweb.webclasses;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

/** Handles a file upload to the server    */
public class BeanUpload extends BeanTrace 
{
 	/** Stores a ref to the servlet request object */
	private HttpServletRequest  m_oRequest;
	/** Stores the bondary string for a browser upload multipart request */
	private String              m_sBoundary;
	/** Stores a ref to the servlet input stream object */
	private ServletInputStream  m_oServletInputStream;
	/** Stores the hashtable containing form elements.HTML Field names as keys and */
	/** their values as values for keys.                                           */ 
	private Hashtable        m_oFormFields = null;

	/** Constructor                                                       */
	public BeanUpload()
	{
	}
	/** This method returns the value of a form field
	 * @param sFieldName Name of field to get the value of
	 * @return The value of the field   
	 */
	public String getFieldValue(String sFieldName)
	{
		if (m_oFormFields != null && sFieldName != null )
			return (String)m_oFormFields.get(sFieldName);
		else
			return null;
	}

	/** This method uploads the file to the server
	 * @param oRequest  servlet request object
	 * @param sFileName path of the file to write the upload to; if it ends with a separator,
	 *                  the uploaded file name is appended
	 * @throws Exception       */
	public void upload(HttpServletRequest oRequest, String sFileName ) 
		throws Exception
	{	
		
		BufferedOutputStream oOutputStream = null;
		FileWriter oFileWriter = null;
		FileOutputStream oFileOutputStream = null;
        trace("In upload method");
		try
		{
			// Get the request
			m_oRequest = oRequest;
		
			byte abRead1[] = new byte[1024];
			byte abRead2[] = new byte[1024];
			int iReadCount, iSavedBytes;
		
			iSavedBytes = 0;

			trace("Try to get the boundary");
			outputTraces();
            m_sBoundary = getBoundary();
            
          
            m_oServletInputStream = oRequest.getInputStream();
			trace("Try to read the HTML field values and set the cursor at file content");
			outputTraces();		
			
			m_oFormFields = new Hashtable();
			getToTheFileContent();

            //if the provided output path is a directory, append the uploaded
            //file name to it
            if (sFileName.endsWith(File.separator)){
                // The filename field is set by getToTheFileContent from the Content-Disposition
                // line, already stripped of any client path.
                String sUploadName = getFieldValue("filename");
                trace("appending the file name "+sUploadName+" to the path specified");
                File oDir = new File(sFileName);
                File oTarget = new File(oDir, String.valueOf(sUploadName));
                // The canonical target must sit inside the canonical directory, so a name such as
                // "../x" or a missing filename field is refused before anything is written.
                if (sUploadName == null
                    || !oTarget.getCanonicalPath().startsWith(oDir.getCanonicalPath() + File.separator))
                {
                    throw new java.io.FileNotFoundException("Not a valid file");
                }
                sFileName=sFileName+sUploadName;  
            }
                
			// Read first line
			iReadCount = m_oServletInputStream.readLine(abRead1, 0, 1024);

			// A first content line of at most 2 bytes (empty or only CRLF) is taken as no file
			// chosen, and no output file is created.
			if (iReadCount<=2)
			{
			    throw new java.io.FileNotFoundException("Not a valid file");
			}
			// There must have been data
		
			// Create an output file
            oFileWriter = new FileWriter(sFileName);
            oFileOutputStream = new FileOutputStream(sFileName);

			oOutputStream = new BufferedOutputStream(oFileOutputStream, 1024);
			trace("Trying to write the file content to the upload file");
			outputTraces();
			
            while (iReadCount != -1)
			{
				trace("Actual number read "+iReadCount);

				// A boundary line starts with "--" followed by the boundary token; getBoundary
				// already prefixes "--", so startsWith compares the whole marker.
				if (abRead1[0] == '-' && abRead1[1] == '-' && (new String(abRead1, "8859_1").startsWith(m_sBoundary))){
					trace("End of file content");
					iReadCount = -1;
					// The CRLF before the boundary belongs to the boundary, not to the file
					if (((new String(abRead2, "8859_1")).lastIndexOf("\r\n")) >= 0)
					{
						// Example: a last content line "abc\r\n" read as 5 bytes is written as 3
						// bytes, "abc".
						oOutputStream.write(abRead2, 0, (iSavedBytes - 2));
					}
					else
					{
						oOutputStream.write(abRead2, 0, iSavedBytes);
					}
				}
				else
				{
					// Write the previously saved line
					if (iSavedBytes > 0) oOutputStream.write(abRead2, 0, iSavedBytes);
					
					// Swap buffers
					abRead2 = abRead1;
					// iSavedBytes always matches the byte count of abRead2, so only bytes actually
					// read are written, never the zero padding of the buffer.
					iSavedBytes = iReadCount;
					// A fresh buffer is needed because abRead2 now refers to the old one; reusing
					// it would overwrite the held-back line.
					abRead1 = new byte[1024];

					// Read another line of input
					iReadCount = m_oServletInputStream.readLine(abRead1, 0, 1024);
					trace(" No. Read"+iReadCount);
                }
            }
			// The stream ended before the closing boundary: the partial file is discarded
			if (!isThisLineBoundary(abRead1))
			{
				oOutputStream.close();
				oFileWriter.close();
				new File(sFileName).delete();
				throw new java.io.IOException("Request body ended before the closing boundary");
			}
			trace("Done uploading the file");
			trace("Reading any form fields after the file content");
			outputTraces();

			// abRead1 holds the boundary line that ended the file content, so parsing of trailing
			// fields starts from it.
			getTheFormFieldsAfterFileContent(abRead1);
			trace("Done calling the method getToTheFileContent(), we should have all the form fields saved in hashtable");
			outputTraces();
            oOutputStream.flush();	 	
	    }
		catch(java.io.FileNotFoundException oEx)
        {
		    trace("File not found exception, that means user has not enrered the valid file"+oEx);
            outputTraces();
            throw(oEx);
        }
        catch(Exception oEx)
        {
			trace("exception occured in upload"+oEx);
            outputTraces();
            throw oEx;
        }
		finally{
			//Release all the opened resources
			trace("Trying to close output stream");
			try
			{
			    trace("Trying to close buffered output stream");
			    outputTraces();			    
	            if (oOutputStream != null)
				{
					oOutputStream.close();
			    }

			    trace("Trying to close File output stream");
			    outputTraces();			    
			    if (oFileOutputStream!= null)
				{
					oFileOutputStream.close();
			    }
			    
			    trace("Trying to close File Writer");
			    outputTraces();			    
			    if (oFileWriter != null)
				{
			        oFileWriter.close();
                }
				
            }
            catch(Exception oEx)
			{
				trace("Exception occured while closing the output streams "+oEx);
				outputTraces();		
            }
            //Release all the objects used
            oOutputStream = null;
            oFileWriter   = null;
            oFileOutputStream = null;
		    trace("Closed output Streams");
            outputTraces();
            if (m_oServletInputStream != null)
			{
				// The request input stream is closed even when parsing fails, so this bean serves
				// one upload per request.
				m_oServletInputStream.close();
		    }
		}
    }
	
	/** Gets the boundary string from the HTTP header*/
	public String getBoundary()
	{
		String sContentType = null;
		// Get the content type of data
		sContentType = m_oRequest.getContentType();

		trace("Content Type is "+sContentType);
		outputTraces();
		
		String strUploadBound;
		
		// Everything after "boundary=" is taken as the token, including any trailing parameters;
		// without "boundary=" indexOf gives -1 and the whole content type from offset 8 is used.
		strUploadBound = sContentType.substring(sContentType.indexOf("boundary=") + 9);			
		
		return ("--"+strUploadBound);
	}

	/** This method finds the correct line and cursor is positioned at the file content*/
	public void getToTheFileContent() throws Exception
	{
		int iReadCount = 0;
		String sLine = null;
		
		byte abRead[] = new byte[512];
		boolean bEndOfInput = false;
		String sFieldName = null;
	    String sFormData = "form-data";
		trace("In get to the file content method");
    	outputTraces();	
		try
		{
			// Read first line
			iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
		
			// There must have been data
		while ((!bEndOfInput && iReadCount != -1)||iReadCount > 10)
		{
			
				 
						
			if (isThisLineBoundary(abRead))
			{
				abRead = new byte[512];
				//read the next line
				iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
				sLine = new String(abRead,"8859_1");
				// Only a Content-Disposition line with form-data after column 0 counts; its field
				// value is read up to the next boundary. The file's own line is left to the
				// filename check below.
				if(sLine.indexOf(sFormData)>0 && sLine.indexOf("filename=")<0)//form data
				{
					trace(" Form Data line" + sLine);
					sFieldName = "";
					StringBuffer sbValue = new StringBuffer(512);
					sFieldName = getFieldName(sLine);
					//read the next line
					abRead = new byte[512];
					iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);

					while (!isThisLineBoundary(abRead) && iReadCount != -1)
					{
						if(abRead.length > 0)
						{
						sLine = null;
						// Concatenate all the lines of content of same field
						
					sbValue.append(new String(abRead,"UTF8").trim());
					}
					abRead = new byte[512];
					iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
					}
					trace(" Field name is " + sFieldName);
					trace(" And its value is " + sbValue);	
					m_oFormFields.put(sFieldName.trim(),sbValue.toString());
					outputTraces();
					// The boundary that ended the value starts the next part: checked again on
					// the next pass
					continue;
				}
		
			}//end of if				
		
			if (iReadCount >=2)
			{

			// Get the line as an ASCII string
			    sLine = null;
				sLine = new String(abRead,"8859_1");
				int iTemp = sLine.indexOf("filename=");
				if(iTemp>0){
					// The file name starts 10 characters after "filename=" to skip the opening
					// quote and ends at the next quote.
					trace("Upload File Name is " + sLine.substring(iTemp +10,sLine.indexOf("\"",iTemp +10)));
				   
			    if (sLine != null)
				{	   
					    String fileName = sLine.substring(iTemp +10,sLine.indexOf("\"",iTemp +10));  
                        //If file name has a full path, then extract only file name
                        int i=Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
                        if (i>=0) {
                            trace("file name has a full path truncate it");
                            fileName=fileName.substring(i+1,fileName.length());  
                            trace("file name after truncation is"+fileName);
                        }
                        // The header bytes were decoded as ISO-8859-1; re-encoding and decoding as
                        // UTF-8 restores non-ASCII names sent in UTF-8.
                        String fileName2 = new String(fileName.getBytes("ISO-8859-1"), "UTF-8");                    
                        m_oFormFields.put("filename",fileName2);           
			    }			   
				bEndOfInput = true;

				outputTraces();
				}
			}
				// Reinitialize the array
				abRead = new byte[512];

				// Read next line
				iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
			}
		}
		catch(Exception e){
			trace("Exception occured while getting to the file content"+e);
			outputTraces();
			throw e;
		}

		// If never reached file, then we have a problem
		if (!bEndOfInput)
		{
			trace("File not found");
			outputTraces();
			throw new FileNotFoundException("File Name Not Found");
		}
	}
	
	/** This method gets the form fields after the file content which are not currently stored in the form fields hashtable*/
	private void getTheFormFieldsAfterFileContent(byte[] abRead) throws Exception
	{
		int iReadCount = 0;
		String sLine = null;
		
		byte[] abReadTemp = new byte[512];
		boolean bEndOfInput = false;
		String sFieldName = null;
	    String sFormData = "form-data";
		trace("In getTheFormFieldsAfterFileContent() method");
    	outputTraces();	
		try
		{
		
			// There must have been data
			while ((!bEndOfInput && iReadCount != -1)||iReadCount > 10)
			{
					 
						
				if (isThisLineBoundary(abRead))
				{
					abRead = new byte[512];
					//read the next line
					iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
					sLine = new String(abRead,"8859_1");
					if(sLine.indexOf(sFormData)>0)//form data
					{
						trace(" Form Data line" + sLine);
						sFieldName = "";
						StringBuffer sbValue = new StringBuffer(512);
						sFieldName = getFieldName(sLine);
						//read the next line
						abRead = new byte[512];
						iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
	
						while (!isThisLineBoundary(abRead) && iReadCount != -1)
						{
							if(abRead.length > 0)
							{
							sLine = null;
							// Concatenate all the lines of content of same field
							
						sbValue.append(new String(abRead,"UTF8").trim());
						}
						abRead = new byte[512];
						iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
						}
						if (iReadCount == -1)
						{
							throw new java.io.IOException("Request body ended before the boundary");
						}
						trace(" Field name is " + sFieldName);
						trace(" And its value is " + sbValue);	
						m_oFormFields.put(sFieldName.trim(),sbValue.toString());
						outputTraces();
					}
					// The last line read is checked again on the next pass
					continue;
			
				}//end of if				
			
					// Reinitialize the array
					abRead = new byte[512];
	
					// Read next line
					iReadCount = m_oServletInputStream.readLine(abRead, 0, 512);
				}
			}
			catch(Exception e){
				trace("Exception occured while getting to the file content"+e);
				outputTraces();
				throw e;
			}
	
		  }

	/** This method tests the line if boundary on not*/		
	public boolean isThisLineBoundary(byte[] abRead)
	{
		String sLine = null;
		boolean bFileNotFound = false;
	  // Lines shorter than two bytes still index safely because every buffer is a zero-filled 512
	  // or 1024 bytes.
	  if (abRead[0] == '-' && abRead[1] == '-' )
	  {
			try
				{
					sLine = new String(abRead,"8859_1");
				}
					catch(Exception e)
				{
				trace("Un supported encoding exception "+e);
				outputTraces();
				}
				// sLine is null only if ISO-8859-1 is unsupported, which the Java platform always
				// provides.
				if (sLine.startsWith(m_sBoundary))
				{
				bFileNotFound = true;
				}
		}	
	return bFileNotFound;
	
	}		

	/** This method finds the name of a field from its form-data line
	 * @param sFieldLine Complete line containing the field name
	 * @return Name of field
	 */
	
	public String getFieldName(String sFieldLine)
	{
		String sFieldValue = "";
			
		StringTokenizer oStrTokenizer;

		trace("Trying to get the field value");
		outputTraces();
			
		// Map string tokenizer for delimiter '='

		oStrTokenizer = new StringTokenizer(sFieldLine,"=");

		while (oStrTokenizer.hasMoreTokens())
		{
			sFieldValue = oStrTokenizer.nextToken();
    	}
        sFieldValue=sFieldValue.trim();
        // The last "=" token is expected to be a quoted name such as "\"title\"" followed by CRLF;
        // after trim, the quotes are removed, giving "title".
        sFieldValue=sFieldValue.substring(1,sFieldValue.length()-1).trim();
		return sFieldValue;
	}
}
