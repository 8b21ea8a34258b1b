// Stand-in for the requirements server's documents collection (reached through a COM bridge): a project's documents.
package com.bravoria.reqpro.rpx;

import com.bravoria.rjcb.ComException;

public class Documents implements _Documents
{
	private final Project m_oProj;

	Documents(Project oProj) { m_oProj = oProj.self(); }

	/** The collection is the server's own list, always current. */
	public void Refresh() {}

	/** Lookup 1: by key, 3: by name, 4: by file name (with or without its extension); names ignore case. */
	public _Document getItem(Object oIdx, int iLookup)
	{
		String s = String.valueOf(oIdx).trim();
		for (int i = 0; i < m_oProj.docs().size(); i++)
		{
			Document d = (Document) m_oProj.docs().get(i);
			if (iLookup == 1 ? s.equals(String.valueOf(d.getKey())) : iLookup == 3 ? s.equalsIgnoreCase(d.getName())
					: s.equalsIgnoreCase(d.getFilename()) || s.equalsIgnoreCase(d.getFilename() + "." + d.getFileExtension()))
				return d;
		}
		throw new ComException("Cannot find the document: " + s);
	}

	/** A new document of an existing file and a type (looked up as iDocTypeLookup says), with a name no other
	 *  document has; in the project once saved. */
	public _Document Add(String sName, String sFullPath, Object oDocType, int iDocTypeLookup, String sDesc)
	{
		if (sName == null || sName.trim().length() == 0)
			throw new ComException("The document name cannot be empty.");
		for (int i = 0; i < m_oProj.docs().size(); i++)
			if (((Document) m_oProj.docs().get(i)).getName().equalsIgnoreCase(sName.trim()))
				throw new ComException("A document named " + sName.trim() + " already exists.");
		if (!new java.io.File(sFullPath).isFile())
			throw new ComException("The document file does not exist: " + sFullPath);
		return new Document(m_oProj, sName, sFullPath, m_oProj.getDocType(oDocType, iDocTypeLookup), sDesc);
	}
}
