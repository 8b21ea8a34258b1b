// Stand-in for the document server (RqWebDoc.Application, reached through a COM bridge) that edits and renders the
// documents: here a document is a plain text file in which each requirement is a block
//   [REQ FEAT4] name            (a new requirement has no tag: "[REQ] name"; "[REQ FEAT4]" alone leaves the name out)
//   text lines
//   [/REQ]
// and an offline copy starts with the line "[OFFLINE KEY key]". It creates, imports, renders and copies documents,
// finds the requirement changes between a document and its returned offline copy and applies them.
package com.bravoria.reqweb.webdoc;

import com.bravoria.reqpro.rpx.DocServer;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqweb.scrrun.IDictionary;
import com.bravoria.reqweb.vba.Collection;
import com.bravoria.reqweb.vba._Collection;
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Application
{
	private static final Set s_oWordLocks = new HashSet();	// the generation folders being rendered into
	private static final String KEY = "[OFFLINE KEY ";

	// the bring online report (see getBringOnlineReport); tag -> text or name, position -> {name, text}
	private IDictionary m_oDel = new IDictionary(), m_oCre = new IDictionary(), m_oMod = new IDictionary(), m_oNameMod = new IDictionary();
	private Collection m_oMissingNames = new Collection();	// tags whose name the returned copy leaves out
	private boolean m_bParentsDeleted;
	private String m_sBringOnlineDesc = "";
	private int m_iChildDelOption;

	/** A path of the document server's (Windows) form on this machine. */
	static File file(String sPath) { return new File(sPath.replace('\\', File.separatorChar)); }

	private static List read(String sPath) throws Exception { return new ArrayList(Files.readAllLines(file(sPath).toPath(), StandardCharsets.UTF_8)); }

	private static void write(String sPath, List aLines) throws Exception
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < aLines.size(); i++)
			s.append(aLines.get(i)).append('\n');
		Files.write(file(sPath).toPath(), s.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A requirement block of a document: tag (null: new), name (null: left out), text, and its first and last line. */
	private static class Block { String sTag, sName, sText = ""; int iFirst, iLast; }

	/** The requirement blocks of a document's lines, by tag (new ones under "#1", "#2"...), in their order. */
	private static Map blocks(List aLines)
	{
		Map m = new LinkedHashMap();
		Block b = null;
		for (int i = 0; i < aLines.size(); i++)
		{
			String s = (String) aLines.get(i);
			if (s.startsWith("[REQ") && s.indexOf(']') > 0 && b == null)
			{
				b = new Block();
				b.iFirst = i;
				String sTag = s.substring(4, s.indexOf(']')).trim(), sName = s.substring(s.indexOf(']') + 1).trim();
				b.sTag = sTag.length() == 0 ? null : sTag;
				b.sName = b.sTag != null && sName.length() == 0 ? null : sName;
			}
			else if (s.trim().equals("[/REQ]") && b != null)
			{
				b.iLast = i;
				m.put(b.sTag == null || m.containsKey(b.sTag) ? "#" + (m.size() + 1) : b.sTag, b);
				b = null;
			}
			else if (b != null)
				b.sText += (b.sText.length() > 0 ? "\n" : "") + s;
		}
		return m;
	}

	private static String html(String s) { return s.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;"); }

	private static Requirement req(Project oProj, String sTag)
	{
		try { return new Requirement(oProj.GetRequirement(sTag, 2, 1, 0)); }
		catch (ComException e) { return null; }
	}

	// --- files -----------------------------------------------------------------------------------------

	/** Makes a new, empty document file for a document type; refused when the file exists. */
	public void CreateNewDocument(String sPath, _DocType oType) throws Exception
	{
		if (file(sPath).exists())
			throw new ComException("The file exists already: " + sPath);
		write(sPath, new ArrayList());
	}

	/** Makes a new document file from a source file (plain text: its text and format are the same). */
	public void ImportDocAndApplyTemplate(String sPath, _DocType oType, String sSourcePath, boolean bTextOnly) throws Exception
	{
		if (file(sPath).exists())
			throw new ComException("The file exists already: " + sPath);
		write(sPath, read(sSourcePath));
	}

	public boolean doesDocHasReqBookMarks(String sPath) throws Exception
	{
		List a = read(sPath);
		for (int i = 0; i < a.size(); i++)
			if (((String) a.get(i)).startsWith("[REQ") || ((String) a.get(i)).trim().equals("[/REQ]"))
				return true;
		return false;
	}

	/** Removes the requirement marks: a block's first line keeps its name, its end line goes. */
	public void deletReqBookMarks(String sPath) throws Exception
	{
		List a = read(sPath), aOut = new ArrayList();
		for (int i = 0; i < a.size(); i++)
		{
			String s = (String) a.get(i);
			if (s.startsWith("[REQ") && s.indexOf(']') > 0)
				aOut.add(s.substring(s.indexOf(']') + 1).trim());
			else if (!s.trim().equals("[/REQ]"))
				aOut.add(s);
		}
		write(sPath, aOut);
	}

	public void CopyFileForOffline(String sFrom, String sTo) throws Exception { write(sTo, read(sFrom)); }

	/** Makes a file read-only (true) or writable (false). */
	public void setDocToReadOrWrite(String sPath, boolean bReadOnly)
	{
		File f = file(sPath);
		if (!f.isFile() || !f.setWritable(!bReadOnly))
			throw new ComException("The access of the file cannot be set: " + sPath);
	}

	/** The file is open elsewhere while a FileLock is held on it (the program's name is not known). */
	public boolean isFileOpenedExternal(String sPath, String[] aProgram) throws Exception
	{
		aProgram[0] = null;
		return FileLock.isLocked(sPath);
	}

	public String getFormDateTime(String sDate, String sTime)
	{
		return ((sDate == null ? "" : sDate) + " " + (sTime == null ? "" : sTime)).trim();
	}

	// --- the HTML copy -----------------------------------------------------------------------------------

	public void createTempPath(String sPath)
	{
		File f = file(sPath);
		if (!f.isDirectory() && !f.mkdirs())
			throw new ComException("The folder cannot be made: " + sPath);
	}

	/** One rendering at a time into a generation folder: false while it is taken. */
	public boolean LockWord(String sPath) { synchronized (s_oWordLocks) { return s_oWordLocks.add(file(sPath).getAbsolutePath()); } }
	public boolean UnlockWord(String sPath) { synchronized (s_oWordLocks) { return s_oWordLocks.remove(file(sPath).getAbsolutePath()); } }

	/** The HTML copy in the folder is missing or older than the document. */
	public boolean IsHTMLDocUpdateRequired(String sPath, Document oDoc)
	{
		File f = new File(file(sPath), oDoc.getFilename() + ".html");
		return !f.isFile() || f.lastModified() < file(oDoc.getFullPath()).lastModified();
	}

	/** Writes into the folder a copy of the document and its HTML copy, each requirement's tag linking to its page. */
	public void GenerateHTMLDoc(Document oDoc, String sDocDir, String sGenPath, String sReqURL) throws Exception
	{
		List a = read(sDocDir + oDoc.getFilename() + "." + oDoc.getFileExtension());
		File oDir = file(sGenPath);
		write(new File(oDir, oDoc.getFilename() + "." + oDoc.getFileExtension()).getPath(), a);
		List aOut = new ArrayList(Arrays.asList(new String[] { "<html><head><title>" + html(oDoc.getName()) + "</title></head><body>" }));
		for (int i = 0; i < a.size(); i++)
		{
			String s = (String) a.get(i);
			if (s.startsWith("[REQ") && s.indexOf(']') > 0)
			{
				Requirement r = req(oDoc.getProject(), s.substring(4, s.indexOf(']')).trim());
				aOut.add("<p>" + (r == null ? "" : "<a href=\"" + html(sReqURL + (sReqURL.indexOf('?') < 0 ? "?" : "&") + "ReqKey=" + r.getKey())
					+ "\">" + html(r.getTag(2)) + "</a> ") + "<b>" + html(s.substring(s.indexOf(']') + 1).trim()) + "</b><br>");
			}
			else
				aOut.add(s.trim().equals("[/REQ]") ? "</p>" : html(s) + "<br>");
		}
		aOut.add("</body></html>");
		write(new File(oDir, oDoc.getFilename() + ".html").getPath(), aOut);
	}

	// --- offline -----------------------------------------------------------------------------------------

	/** The document's requirements whose name or text in the database differ from the document's, or that it lacks. */
	public Requirements GetPendingDBChanges(Document oDoc) throws Exception
	{
		Map m = blocks(read(oDoc.getFullPath()));
		List a = DocServer.reqs(oDoc), aPending = new ArrayList();
		for (int i = 0; i < a.size(); i++)
		{
			Requirement r = new Requirement(a.get(i));
			Block b = (Block) m.get(r.getTag(2));
			if (b == null || !b.sText.equals(r.getText()) || (b.sName != null && !b.sName.equals(r.getName())))
				aPending.add(a.get(i));
		}
		return DocServer.collection(aPending);
	}

	/** Writes the database's pending changes into the document: a block the document has is replaced (from the
	 *  last in the file up, so the lines of those above stay where they are), the others are added at its end. */
	public void SyncDBPending(Document oDoc) throws Exception
	{
		List a = read(oDoc.getFullPath()), aIn = new ArrayList(), aEnd = new ArrayList();
		Map m = blocks(a);
		Requirements oPending = GetPendingDBChanges(oDoc);
		for (int i = 1; i <= oPending.getCount(); i++)
		{
			Requirement r = oPending.getItem(new Integer(i), 2);
			List aBlock = Arrays.asList(("[REQ " + r.getTag(2) + "] " + r.getName() + "\n" + r.getText() + "\n[/REQ]").split("\n", -1));
			Block b = (Block) m.get(r.getTag(2));
			if (b == null)
				aEnd.addAll(aBlock);
			else
				aIn.add(new Object[] { b, aBlock });
		}
		Collections.sort(aIn, new Comparator() { public int compare(Object o1, Object o2) { return ((Block) ((Object[]) o2)[0]).iFirst - ((Block) ((Object[]) o1)[0]).iFirst; } });
		for (int i = 0; i < aIn.size(); i++)
		{
			Block b = (Block) ((Object[]) aIn.get(i))[0];
			a.subList(b.iFirst, b.iLast + 1).clear();
			a.addAll(b.iFirst, (List) ((Object[]) aIn.get(i))[1]);
		}
		a.addAll(aEnd);
		write(oDoc.getFullPath(), a);
	}

	/** Writes the offline copy into a folder, its first line the new key the document keeps. */
	public void prepareOfflineDoc(Document oDoc, String sDir, String sDBDate, String sDBTime) throws Exception
	{
		createTempPath(sDir);
		String sKey = UUID.randomUUID().toString();
		List a = read(oDoc.getFullPath());
		a.add(0, KEY + sKey + "]");
		write(new File(file(sDir), oDoc.getFilename() + "." + oDoc.getFileExtension()).getPath(), a);
		DocServer.setOfflineKey(oDoc, sKey);
	}

	/** The returned copy carries the key of the document's offline copy. */
	public boolean verifyOfflineKey(Document oDoc, String sPath) throws Exception
	{
		List a = read(sPath);
		return DocServer.getOfflineKey(oDoc) != null && a.size() > 0 && a.get(0).equals(KEY + DocServer.getOfflineKey(oDoc) + "]");
	}

	// --- bringing online ---------------------------------------------------------------------------------

	/** The folder of the document outline templates the administrator chose (a[0]). */
	public void SetAltTemplateDir(String[] a) { m_sAltTemplateDir = a[0]; }
	public String GetAltTemplateDir() { return m_sAltTemplateDir; }
	private String m_sAltTemplateDir = "";
	public void setBringOnlineDesc(String s) { m_sBringOnlineDesc = s == null ? "" : s; }
	/** What deleting a requirement does to its children: 0 delete them too, 2 make them roots. */
	public void setChildReqsDelOption(int i) { m_iChildDelOption = i; }

	public IDictionary getReqsDeleted() { return m_oDel; }
	public IDictionary getReqsCreated() { return m_oCre; }
	public IDictionary getReqsModified() { return m_oMod; }
	public IDictionary getReqsNameModified() { return m_oNameMod; }
	public _Collection getReqsMissingNameBMs() { return m_oMissingNames; }

	public void releaseGetBringOnlineReportData()
	{
		m_oDel.RemoveAll(); m_oCre.RemoveAll(); m_oMod.RemoveAll(); m_oNameMod.RemoveAll();
		m_oMissingNames = new Collection();
		m_bParentsDeleted = false;
	}

	/** Compares the document with its returned copy: new requirements (no tag, or one the document does not hold),
	 *  changed text, changed name, name left out, and deleted requirements. */
	public void getBringOnlineReport(Document oDoc, String sPath) throws Exception
	{
		releaseGetBringOnlineReportData();
		Map mOld = blocks(read(oDoc.getFullPath())), mNew = blocks(read(sPath));
		Object[] aKeys = mNew.keySet().toArray();
		for (int i = 0; i < aKeys.length; i++)
		{
			Block b = (Block) mNew.get(aKeys[i]), bOld = (Block) mOld.get(aKeys[i]);
			if (bOld == null || aKeys[i].toString().startsWith("#"))
				m_oCre.Add(new Integer(((Object[]) m_oCre.Keys()).length + 1), new String[] { b.sName == null ? "" : b.sName, b.sText });
			else
			{
				if (!b.sText.equals(bOld.sText))
					m_oMod.Add(b.sTag, b.sText);
				if (b.sName == null)
					m_oMissingNames.Add(b.sTag, null, null, null);
				else if (!b.sName.equals(bOld.sName))
					m_oNameMod.Add(b.sTag, b.sName);
			}
		}
		aKeys = mOld.keySet().toArray();
		for (int i = 0; i < aKeys.length; i++)
			if (!mNew.containsKey(aKeys[i]) && !aKeys[i].toString().startsWith("#"))
			{
				m_oDel.Add(aKeys[i], ((Block) mOld.get(aKeys[i])).sText);
				Requirement r = req(oDoc.getProject(), (String) aKeys[i]);
				m_bParentsDeleted |= r != null && r.isHasChildren(new int[1]);
			}
	}

	public Object[] GetNewReqTexts() { Object[] a = values(m_oCre); for (int i = 0; i < a.length; i++) a[i] = ((String[]) a[i])[1]; return a; }
	public Object[] GetModReqTags() { return (Object[]) m_oMod.Keys(); }
	public Object[] GetModReqTexts() { return values(m_oMod); }
	public Object[] GetNameModReqTags() { return (Object[]) m_oNameMod.Keys(); }
	public Object[] GetNameModReqNames() { return values(m_oNameMod); }
	public Object[] GetDelReqTags() { return (Object[]) m_oDel.Keys(); }
	public boolean IsParentReqsDeleted() { return m_bParentsDeleted; }

	private static Object[] values(IDictionary o)
	{
		Object[] a = (Object[]) o.Keys();
		for (int i = 0; i < a.length; i++)
			a[i] = o.getItem(a[i]);
		return a;
	}

	/** Applies the report to the project (changed names and texts, new requirements of the document type's
	 *  requirement type, deleted requirements with the child option), writes the returned copy as the document
	 *  (without its key, new requirements tagged) and brings the document online with the description given. */
	public void processBringOnline(Document oDoc, String sPath) throws Exception
	{
		Project oProj = oDoc.getProject();
		List a = read(sPath);
		if (a.size() > 0 && ((String) a.get(0)).startsWith(KEY))
			a.remove(0);
		Set oChanged = new HashSet(Arrays.asList((Object[]) m_oMod.Keys()));
		oChanged.addAll(Arrays.asList((Object[]) m_oNameMod.Keys()));
		for (java.util.Iterator it = oChanged.iterator(); it.hasNext();)
		{
			String sTag = (String) it.next();
			Requirement r = req(oProj, sTag);
			if (r == null)
				continue;
			if (m_oMod.getItem(sTag) != null)
				r.setText((String) m_oMod.getItem(sTag));
			if (m_oNameMod.getItem(sTag) != null)
				r.setName((String) m_oNameMod.getItem(sTag));
			r.setVersionReason(m_sBringOnlineDesc);
			r.Save();
		}
		List aTags = new ArrayList(), aReqs = DocServer.reqs(oDoc);
		for (int i = 0; i < aReqs.size(); i++)
			aTags.add(new Requirement(aReqs.get(i)).getTag(2));
		Map m = blocks(a);
		Object[] aKeys = m.keySet().toArray();
		for (int i = 0, iNew = 0; i < aKeys.length; i++)
		{
			String[] aCre = aKeys[i].toString().startsWith("#") || !aTags.contains(aKeys[i]) ? (String[]) m_oCre.getItem(new Integer(++iNew)) : null;
			if (aCre == null)
				continue;
			String sName = aCre[0].length() > 0 ? aCre[0] : aCre[1].split("\n")[0];
			Requirement r = new Requirement(oProj.CreateRequirement(sName, aCre[1], new Integer(oDoc.getDocType().getDefReqTypeKey()), 1, "", "", null, 0));
			DocServer.place(r, oDoc);
			r.setVersionReason(m_sBringOnlineDesc);
			r.Save();
			a.set(((Block) m.get(aKeys[i])).iFirst, "[REQ " + r.getTag(2) + "] " + sName);
		}
		Object[] aDel = (Object[]) m_oDel.Keys();
		for (int i = 0; i < aDel.length; i++)
		{
			Requirement r = req(oProj, (String) aDel[i]);
			if (r != null)
				r.DeleteRequirementHierarchy(m_iChildDelOption, "", 0);
		}
		write(oDoc.getFullPath(), a);
		oDoc.SetOfflineInfo(m_sBringOnlineDesc, new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()));
		oDoc.Save();
		DocServer.setOfflineKey(oDoc, null);
		releaseGetBringOnlineReportData();
	}
}
