// Stand-in for the COM bridge's exception: an error raised by the requirements server, carrying its message.
package com.bravoria.rjcb;

public class ComException extends RuntimeException
{
	public ComException(String sMessage)
	{
		super(sMessage);
	}
}
