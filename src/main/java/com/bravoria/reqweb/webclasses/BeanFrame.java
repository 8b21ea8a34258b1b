package com.bravoria.reqweb.webclasses;

/** The application-wide bean of the framed view pages; they only set its context and traces. */
public class BeanFrame extends BeanTrace
{
}
