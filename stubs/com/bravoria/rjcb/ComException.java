// Stand-in for the COM bridge's exception: an error raised by the requirements server, carrying its message.
package com.bravoria.rjcb;

public class ComException extends RuntimeException
{
	public ComException(String sMessage)
	{
		super(sMessage);
	}

	/** The component that raised the error: always the requirements server here. */
	public String getSource()
	{
		return "RequisitePro";
	}

	/** The error's HRESULT; the stand-in server raises only its general failure (E_FAIL). */
	public int getCode()
	{
		return 0x80004005;
	}
}
