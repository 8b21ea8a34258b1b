package com.bravoria.reqweb.rwconfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

//The config.txt file holds one parameter per line in the form <Parameter>=<Value>.

//The Section class helps in manipulating the parameters passed by command line and displays.
public class Section extends RWConfigResource implements EnumSectionParms
{
	//Private member variables
	//The switch passed from the command line
	private String m_sSwitch;
	//The value of the switch passed by the user
	private String m_sSwitchValue;
	//Index found in enum
	private int m_iSwitchPosInEnum;
	//Declaring the object of ConfigFile
	private ConfigFile m_oConfigFile;
	//Declaring the object of BufferedReader
	private BufferedReader m_oBufferedReader;
	//Declaring the object of BufferedWriter
	private BufferedWriter m_oBufferedWriter;
	//defines an encryption algorithm
	//each decimal digit 0-9 maps to a letter
	//when values are outside the mapped set, the same token is used.
	private static final String[][] m_asAlgorithm  = 
		{{"0","x"},
		{"1","y"} ,
		{"2","z"},
		{"3","X"},
		{"4","Y"},
		{"5","Z"},
		{"6","m"},
		{"7","n"},
		{"8","o"},									
		{"9","P"}};
	
	
	//----------------------------------------------------------------------------------------------------
	//This is the default constructor
	//----------------------------------------------------------------------------------------------------
		
	
	
	public Section()
	{   
		m_oConfigFile = new ConfigFile();
		m_oBufferedReader = null;
		m_oBufferedWriter = null;
	}

	//----------------------------------------------------------------------------------------------------
	//This is a constructor taking specific resource ID argument
	//----------------------------------------------------------------------------------------------------
	public Section(String sSwitchName)
	{   
		super(sSwitchName);
	}

	//----------------------------------------------------------------------------------------------------
	//Starts the tool from the folder holding config.txt: -<switch> <value> sets the parameter of the
	//switch and shows the parameters; no switch or an unknown one lists the switches.
	//----------------------------------------------------------------------------------------------------
	public static void main(String[] args)
	{
		Section oSection = new Section();
		// Only args[0] is checked; a missing value becomes an empty string.
		if (args.length > 0 && oSection.validateSwitch(args[0]))
		{
			oSection.setSwitchAndParam(args[0], args.length > 1 ? args[1] : "");
			oSection.setParamInConfigFile();
			oSection.displayCurrentConfigParams();
		}
		else
			oSection.displaySwitches();
	}
	
	//----------------------------------------------------------------------------------------------------
	//method to validate switch
	//----------------------------------------------------------------------------------------------------
	//Search for switches in the string array and returns false if not found
	//else returns true as a flag to tell that the switch sent from command line
	//matches one of the valid switches in the string array.
	public boolean validateSwitch(String sTemp)
	{
		boolean bValidSwitch = false;
		// The first case-insensitive match wins. On no match m_iSwitchPosInEnum keeps its previous
		// value.
		for(int iCounter = 0; iCounter<enumSwitchToParam.length && !bValidSwitch; iCounter++)
		{
			if(sTemp.equalsIgnoreCase(enumSwitchToParam[iCounter][0]))
			{   
				bValidSwitch = true;
				m_iSwitchPosInEnum=iCounter;
			}
			else
				bValidSwitch = false;
		}
		return bValidSwitch;
	}
	//----------------------------------------------------------------------------------------------------
	//method to set switch and param 
	//----------------------------------------------------------------------------------------------------
	//Sets the switch and values accordingly
	public void setSwitchAndParam(String sSwitchName, String sValue)
	{
		m_sSwitch = new String(sSwitchName);
		m_sSwitchValue = new String(sValue);
	}

	//----------------------------------------------------------------------------------------------------
	// method to set parameters in the configuration file
	//----------------------------------------------------------------------------------------------------
	//This is to set parameter in the configuration file. The following method
	//is responsible for setting the passwod or any other parmenter as passed by user.
	public void setParamInConfigFile()
	{
		String sCurrentLine ="";
		String sToken = "";
		String sValue = "";
		String sTemp = "";
		String[] gotLine = new String[500];
		int iLineCount = 0;
		StringTokenizer oTokenizer = null;
		String sNewLine = "";
		String sSection = enumSwitchToParam[m_iSwitchPosInEnum][1];
			
		try
		{
			m_oBufferedReader = m_oConfigFile.openFileReader("config.txt");
		}
		catch(IOException excep)
		{   	
			System.out.println(resStr(1000) + excep.toString());
		}
		try
		{
			// get a line
			sCurrentLine = m_oBufferedReader.readLine();
		}
		catch(IOException excep)
		{
			System.out.println(resStr(1001) + excep.toString());
		}
		while(sCurrentLine!=null)
		{
			// Lines of zero or one character are copied unchanged.
			if(sCurrentLine.length()>1)
			{
				oTokenizer = new StringTokenizer(sCurrentLine,"=");
				//Parameter name
				sToken = oTokenizer.nextToken();	
				//sSection contains the parameter belonging to the given switch
				//sToken contains the parameter name of the current line of the config.txt file
				if(sToken.equalsIgnoreCase(sSection))
				{   
					// If the parameter is Password, then prompt for the new password and store it encrypted
					if(sToken.equalsIgnoreCase("Password"))
					{   
						// With no stored value sValue stays empty, and processPassWord then skips
						// checking the old password.
						if(oTokenizer.hasMoreTokens())
							sValue = oTokenizer.nextToken();
						sTemp = processPassWord(sValue);
						//Sets the new line in the file with proper values.
						sNewLine = sSection + "=" + sTemp;
					}
					else 
					{
						//Sets the new line in the file with proper values.
						sNewLine = sSection + "=" + m_sSwitchValue+" ";
					}
					// Every line naming the parameter is replaced, not only the first. A
					// non-password value is stored with a trailing space.
					gotLine[iLineCount] = sNewLine;
				}//end of if with parmeter
				else
				{   
					//if it is not password or any other desired parameter then it just saves it
					gotLine[iLineCount] = sCurrentLine;
				}//end of else save password
			}//end of if greater than 1
			else
			{
				gotLine[iLineCount] = sCurrentLine;
			}	

			try
			{
				sCurrentLine = m_oBufferedReader.readLine();
			}
			catch(IOException excep)
			{
				System.out.println(resStr(1002) + excep.toString());
			}
			
			// iLineCount ends as the index of the last stored line, which is why the write loop
			// uses <=.
			if(sCurrentLine!=null)
			{
				iLineCount ++;
				if(sCurrentLine.length()>1)
				{
					oTokenizer = new StringTokenizer(sCurrentLine,"=");
					//Potential parameter name
					sToken = oTokenizer.nextToken();
				}
			}	
		}//end of while LIne is not null
		// The file is fully read and closed before it is reopened for writing, because the same
		// file is rewritten.
		m_oConfigFile.closeFile("read");
		//Writing into file
		try 
		{
			m_oBufferedWriter = m_oConfigFile.openFileWriter("config.txt");
		} 
		catch (IOException excep) 
		{
			System.out.println(resStr(1003)+excep.toString());
			// Failing to open the file for writing ends the process with status 1.
			System.exit(1);
		}
		for(int i=0; i<=iLineCount; i++)
		{
			try 
			{
				m_oBufferedWriter.write(gotLine[i]);
				m_oBufferedWriter.newLine();
			} 
			catch (IOException excep) 
			{
				System.out.println(resStr(1004)+excep.toString());
			}
		}
		m_oConfigFile.closeFile("write");
	}
	//----------------------------------------------------------------------------------------------------
	//method to process password
	//----------------------------------------------------------------------------------------------------

	public String processPassWord(String sPwd)
	{
		// sPwd is the stored encrypted value and m_sSwitchValue the current password from the
		// command line. Checking is skipped when nothing is stored. Up to three more attempts are
		// read from standard input before the process exits with status 0. The new password must
		// be typed twice identically, or the process exits. Returns the encrypted new password.
		BufferedReader oBReader = null;
		String sNewPassword = null;
		boolean bValidPwd = true;
		String sOldPwd = "";
		String sNewPwd = "";
		int iCounter = 0;
		
		try 
		{
			oBReader = new BufferedReader
			(new InputStreamReader(System.in));
		}
		catch(Exception e)
		{
			System.out.println(resStr(1005) + e); 
		}
  		
  		// Verify existing Password
  		if (sPwd != null)
  			sPwd = sPwd.trim();
  		else
  			sPwd = "";
  			
  		this.m_sSwitchValue = this.m_sSwitchValue.trim(); 
  		if (sPwd.length()>0)
  			bValidPwd = verifyPassword(sPwd,    this.m_sSwitchValue);
  		else
  			bValidPwd=true;
  			
    	// iCounter counts retries 0 to 2; after the third wrong retry it is 3 and the check below
    	// exits.
    	while (!bValidPwd && iCounter < 3)
    	{
    		System.out.print(resStr(1006) + iCounter + ")==>");
    		System.out.print(resStr(1007));
			
       		try 
       		{
       			this.m_sSwitchValue = oBReader.readLine();
			} 
			catch (IOException e) 
			{
				System.out.println( resStr(1008));
		  		System.exit(0);
			}
			iCounter++;
			this.m_sSwitchValue = this.m_sSwitchValue.trim(); 
			bValidPwd = verifyPassword(sPwd,  this.m_sSwitchValue);
		}
		
		if (iCounter > 2 && !bValidPwd)
		{
			System.out.println(resStr(1009));
		  	System.exit(0);
		}
		
		if (bValidPwd)
		{
			// Get new Password
			System.out.print(resStr(1010));
       		try 
       		{
       			sNewPwd = oBReader.readLine();
			} 
			catch (IOException e) 
			{
				System.out.println(resStr(1011));
		  		System.exit(0);
			}
			while (!bValidPwd)
			{
				System.out.print(resStr(1012)); 
				System.out.print(resStr(1013)); 
				System.out.print(resStr(1014));
	       		try 
	       		{
	       			sNewPwd = oBReader.readLine();
				} 
				catch (IOException e) 
				{
					System.out.println(resStr(1015));
			  		System.exit(0);
				}			
			}
			// Verify new Password
			sOldPwd = sNewPwd;
			System.out.print(resStr(1016));
       		try 
       		{
       			sNewPwd = oBReader.readLine();
			} 
			catch (IOException e) 
			{
				System.out.println( resStr(1017));
		  		System.exit(0);
			}
			// An exact comparison of the two untrimmed entries, unlike the trimmed old password.
			bValidPwd = sOldPwd.equals(sNewPwd);
			if( !bValidPwd )
			{
			 		System.out.println( resStr(1018));
			  		System.exit(0);
			}
			sNewPassword = encrypt(sNewPwd); 
		}
	 	return sNewPassword;
	}
	

	//----------------------------------------------------------------------------------------------------
	//method to encrypt the next password
	//----------------------------------------------------------------------------------------------------

	private String encrypt(String source) 
	{
		// Each byte's signed decimal value has each digit replaced from the table, keeping any
		// '-'. Every token ends in a space. For example, byte 65 becomes the letter for 6, then
		// the letter for 5, then a space.
		byte newPwd1[] = source.getBytes();
		Byte byt;
		String sEncrypt = "";
		for(int t=0; t<newPwd1.length; t++)
		{
		   	String sHolder = "";
		   	byt = new Byte(newPwd1[t]);
			String sCode = byt.toString();
			for(int i=0; i<sCode.length(); i++)
			{
			 	// retrieve the digit of the byte value
			  	char c = sCode.charAt(i);
				if(c == '-')
				{
					sHolder= sHolder + c;
				}
				else
				{
			 		int value = Character.getNumericValue(c);
					sHolder= sHolder + m_asAlgorithm[value][1];
			   	}
			}
			sEncrypt = sEncrypt + sHolder + " ";
		}
		return sEncrypt;
	}
	
	//----------------------------------------------------------------------------------------------------
	//method to decrypt the password
	//----------------------------------------------------------------------------------------------------
	public String decrypt(String sPwd)
	{
		StringTokenizer oTokenizer = null;
		byte[] sTemp = null;
		String sToken1 = "";
		String tempDec = "";
		int u = 0;
		int y=0;
		
		// Tokens are split on spaces, one per byte, and each letter is mapped back to its digit.
		oTokenizer = new StringTokenizer(sPwd," ");
		sTemp = new byte[oTokenizer.countTokens()];
		while(oTokenizer.hasMoreTokens())
		{
		    	sToken1 = "";
		   	tempDec = oTokenizer.nextToken();

			for(int i=0; i<tempDec.length(); i++)
		 	{
				char cc = tempDec.charAt(i);
				if(cc == '-')
				{
					sToken1= sToken1 + cc;
				}
				else
				{
			    	try
					{
				   		// A character missing from the table runs the search past the end; the
				   		// resulting ArrayIndexOutOfBoundsException keeps that character unchanged.
				   		for(y=0; !m_asAlgorithm[y][1].equals(new Character(cc).toString()); y++)
						{
						}
				   		sToken1= sToken1 + m_asAlgorithm[y][0];
					}
					catch(ArrayIndexOutOfBoundsException se)
					{
				   		sToken1= sToken1 + cc;
					}
				}
			}//end of inner for
    		try
		  	{
				// Byte.decode accepts only -128..127. If a token fails, the result array is
				// replaced by that token's raw bytes.
				sTemp[u] = (Byte.decode(sToken1)).byteValue();
		  	}
		  	catch (Exception e)
		  	{
		   		sTemp = sToken1.getBytes();
		  	}
		  	u++;
		}//end of while
		
		// Uses the default charset, the same one encrypt used in getBytes.
		tempDec = new String(sTemp);
		return tempDec;
	}
	

	//----------------------------------------------------------------------------------------------------
	//method to verify the password
	//----------------------------------------------------------------------------------------------------

	public boolean verifyPassword(String password1, String password2)
	{
		 boolean bMatches = true;
		 String decodePass = null;
		 decodePass = decrypt(password1);
		 // The decrypted stored value must equal the plain text exactly, including case.
		 if(!decodePass.equals(password2))
			bMatches = false;
		 return bMatches;
	}
		
	//----------------------------------------------------------------------------------------------------
	//method to display available parameters and switches
	//----------------------------------------------------------------------------------------------------
	
	/************************************************
	
	Name	:	displaySwitches
	Function:	Display the switches and details
	
	*************************************************/
	public void displaySwitches()
	{
		for(int iLoop=0;iLoop<enumSwitchToParam.length;iLoop++)
		{
			// The third column is a resource id held as a decimal string; parseInt throws on
			// anything else.
			System.out.println( enumSwitchToParam[iLoop][0] + resStr(Integer.parseInt(enumSwitchToParam[iLoop][2])));
		}
	}

	//----------------------------------------------------------------------------------------------------
	//method to display available parameters
	//----------------------------------------------------------------------------------------------------

	public void displayCurrentConfigParams()
	{
		String str = " ";
		try
		{   
			// Shows config.txt as it stands after the rewrite above.
			m_oBufferedReader = m_oConfigFile.openFileReader("config.txt");
		}
		catch(IOException e)
		{   
			System.out.println(resStr(1019) + e.toString());
		}

		try
		{
			str = m_oBufferedReader.readLine();
		}
		catch(IOException e)
		{
			System.out.println(resStr(1020) + e.toString());
		}
		while(str!=null)
		{
			System.out.println(str);
			try
			{
				str = m_oBufferedReader.readLine();
			}
			catch(IOException e)
			{
				System.out.println(resStr(1021) + e.toString());
			}
		}
	}
	}
