package com.bravoria.reqweb.webclasses;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encodes text for HTML, URLs, JavaScript strings and CSV files, and builds the HTML of the form
 * controls the pages show. Labels and values given as HTML (the radio labels) are used as they are;
 * plain values put into attributes are HTML-encoded.
 */
public class BeanHTMLUtils extends BeanTrace
{
	//Members
	private boolean m_bInitialized = false;

	/** Text that starts a link: a URL scheme or "www.". */
	private static final Pattern mc_oLinkPattern =
		Pattern.compile("(?i)\\b(?:(?:https?|ftp|file)://|mailto:|www\\.)[^\\s<>\"]+");

	public BeanHTMLUtils()
	{
	}

	public void initialize()
	{
		m_bInitialized = true;
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Encodes &amp;, &lt;, &gt; and " as the entities &AMP; &LT; &GT; &QUOT; (the error page relies on
	 * the upper-case form to restore its line breaks); null gives "".
	 */
	public String getHTMLEncode(String a_sText)
	{
		if (a_sText == null)
			return "";
		StringBuffer a_oHTML = new StringBuffer(a_sText.length() + 16);
		for (int i = 0; i < a_sText.length(); i++)
		{
			char c = a_sText.charAt(i);
			switch (c)
			{
				// The ampersand is one case among the others. Each character is looked at once, so
				// the entities written here are never encoded again.
				case '&': a_oHTML.append("&AMP;"); break;
				case '<': a_oHTML.append("&LT;"); break;
				case '>': a_oHTML.append("&GT;"); break;
				case '"': a_oHTML.append("&QUOT;"); break;
				default: a_oHTML.append(c);
			}
		}
		return a_oHTML.toString();
	}

	/** HTML-encodes the text and, unless spaces are allowed, makes every space a &amp;nbsp;. */
	public String getHTMLEncodeSpaces(String a_sText, boolean a_bAllowSpaces)
	{
		String a_sHTML = getHTMLEncode(a_sText);
		// Spaces are replaced after encoding. The entities hold no spaces, so only the text's own
		// spaces change.
		return a_bAllowSpaces ? a_sHTML : a_sHTML.replaceAll(" ", "&nbsp;");
	}

	/** HTML-encodes the text and turns its line breaks (CRLF, CR or LF) into &lt;br&gt; tags. */
	public String getHTMLEncodeWithBRtags(String a_sText)
	{
		// CRLF is tried before a single CR or LF, so one Windows line break gives one <br>, not
		// two. The tags are added after encoding, so they stay tags.
		return getHTMLEncode(a_sText).replaceAll("\r\n|\r|\n", "<br>");
	}

	/** Encodes the text for a URL query or path in UTF-8; a space becomes %20; null gives "". */
	public String getURLEncode(String a_sText)
	{
		if (a_sText == null)
			return "";
		try
		{
			// URLEncoder uses form encoding, where a space is "+". A literal plus in the text is
			// already %2B, so every "+" left was a space. Example: "a b+c" gives "a%20b%2Bc".
			return URLEncoder.encode(a_sText, "UTF-8").replaceAll("\\+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			// Every Java platform must support UTF-8. If it ever failed, the text would come back
			// unencoded.
			return a_sText;
		}
	}

	/**
	 * Encodes the text for a JavaScript string literal in quotes (backslash, quotes, line breaks);
	 * when the script sits in an HTML attribute, the result is HTML-encoded as well.
	 */
	public String getJavaScriptEncode(String a_sText, boolean a_bInHTMLAttribute)
	{
		if (a_sText == null)
			return "";
		// Backslashes are doubled first; done later, this would also double the ones the other
		// replacements add. In a replacement string a backslash is itself escaped, so "\\\\'"
		// writes \'. Example: a'b\c gives a\'b\\c.
		String a_sJS = a_sText.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'").replaceAll("\"", "\\\\\"")
			.replaceAll("\r", "\\\\r").replaceAll("\n", "\\\\n");
		// HTML encoding comes last because the browser decodes the attribute before the script
		// reads the string.
		return a_bInHTMLAttribute ? getHTMLEncode(a_sJS) : a_sJS;
	}

	/**
	 * One CSV field: quoted when a_bAlwaysQuote is set or the value holds a comma, quote or line
	 * break, quotes doubled inside; followed by "," or, for the last field of a row, by CRLF.
	 */
	public String getCSVFieldEncode(String a_sValue, boolean a_bAlwaysQuote, boolean a_bLastField)
	{
		// Null gives an empty field, unquoted unless a_bAlwaysQuote is set.
		String a_sField = a_sValue == null ? "" : a_sValue;
		if (a_bAlwaysQuote || a_sField.indexOf(',') >= 0 || a_sField.indexOf('"') >= 0
			|| a_sField.indexOf('\r') >= 0 || a_sField.indexOf('\n') >= 0)
			a_sField = "\"" + a_sField.replaceAll("\"", "\"\"") + "\"";
		return a_sField + (a_bLastField ? "\r\n" : ",");
	}

	/** Shortens text longer than a_iMax characters to a_iMax characters ending in "...". */
	public String getEllipsis(String a_sText, int a_iMax)
	{
		// Below 4 there is no room for one character plus "...", so the text comes back whole.
		// Null also comes back as null. Example: 10 characters with a_iMax 8 give the first 5
		// followed by "...".
		if (a_sText == null || a_sText.length() <= a_iMax || a_iMax < 4)
			return a_sText;
		return a_sText.substring(0, a_iMax - 3) + "...";
	}

	/** Makes the links in (already HTML-encoded) text clickable, opening in a new window. */
	public String getHTMLTransformLinks(String a_sText)
	{
		if (a_sText == null)
			return "";
		// A link runs up to the next whitespace, '<', '>' or '"', so a tag right after it ends it.
		Matcher a_oMatcher = mc_oLinkPattern.matcher(a_sText);
		StringBuffer a_oHTML = new StringBuffer(a_sText.length() + 64);
		while (a_oMatcher.find())
		{
			String a_sLink = a_oMatcher.group();
			String a_sHref = a_sLink.toLowerCase().startsWith("www.") ? "http://" + a_sLink : a_sLink;
			// quoteReplacement keeps a '$' or '\' in a link from being read as a group reference.
			a_oMatcher.appendReplacement(a_oHTML, Matcher.quoteReplacement(
				"<a href=\"" + a_sHref + "\" target=\"_blank\">" + a_sLink + "</a>"));
		}
		// This copies the text after the last link; with no links, it copies the whole text.
		a_oMatcher.appendTail(a_oHTML);
		return a_oHTML.toString();
	}

	public String getHTMLImg(String a_sSrc, String a_sAlt)
	{
		return getHTMLImg(a_sSrc, a_sAlt, null, null, null, null, null, null);
	}

	public String getHTMLImg(String a_sSrc, String a_sAlt, String a_sWidth, String a_sHeight)
	{
		return getHTMLImg(a_sSrc, a_sAlt, a_sWidth, a_sHeight, null, null, null, null);
	}

	public String getHTMLImg(String a_sSrc, String a_sAlt, String a_sWidth, String a_sHeight, String a_sBorder, String a_sAlign)
	{
		return getHTMLImg(a_sSrc, a_sAlt, a_sWidth, a_sHeight, a_sBorder, a_sAlign, null, null);
	}

	/** An image with alternative text (also its title); the null parts are left out. */
	public String getHTMLImg(String a_sSrc, String a_sAlt, String a_sWidth, String a_sHeight, String a_sBorder,
		String a_sAlign, String a_sName, String a_sAttributes)
	{
		// The alternative text is encoded once and used for both alt and title. The source and the
		// other values go in as given.
		String a_sAlt2 = getHTMLEncode(a_sAlt);
		// A null border becomes 0, so the tag always has a border attribute. The other null parts
		// are left out.
		return "<img src=\"" + a_sSrc + "\" alt=\"" + a_sAlt2 + "\" title=\"" + a_sAlt2 + "\""
			+ attr("WIDTH", a_sWidth) + attr("height", a_sHeight) + attr("border", a_sBorder == null ? "0" : a_sBorder)
			+ attr("align", a_sAlign) + attr("name", a_sName) + extra(a_sAttributes) + ">";
	}

	/** A label for the control with id a_sFor. */
	public String getHTMLControlLabel(String a_sFor, String a_sText)
	{
		return "<label for=\"" + a_sFor + "\">" + a_sText + "</label>";
	}

	/** A label for the control with id a_sFor that only screen readers see. */
	public String getHTMLControlHiddenLabel(String a_sFor, String a_sText)
	{
		return "<label for=\"" + a_sFor + "\" style=\"display:none\">" + a_sText + "</label>";
	}

	public String getHTMLInputTextbox(String a_sName, String a_sValue, int a_iSize, int a_iMaxLength)
	{
		return getHTMLInputTextbox(a_sName, a_sValue, a_iSize, a_iMaxLength, null);
	}

	public String getHTMLInputTextbox(String a_sName, String a_sValue, int a_iSize, int a_iMaxLength, String a_sAttributes)
	{
		// The id is the name, so a label for this box uses the same string.
		return input("text", a_sName, a_sName, a_sValue) + " size=\"" + a_iSize + "\" maxlength=\"" + a_iMaxLength + "\""
			+ extra(a_sAttributes) + ">";
	}

	/** A password box, disabled unless a_bEnabled. */
	public String getHTMLInputPassword(String a_sName, int a_iSize, int a_iMaxLength, boolean a_bEnabled)
	{
		return input("password", a_sName, a_sName, "") + " size=\"" + a_iSize + "\" maxlength=\"" + a_iMaxLength + "\""
			+ (a_bEnabled ? "" : " disabled") + ">";
	}

	public String getHTMLInputCheckbox(String a_sName, boolean a_bChecked)
	{
		// With no value attribute, a checked box is sent as "on" and an unchecked one is not sent
		// at all.
		return "<input type=\"checkbox\" name=\"" + a_sName + "\" id=\"" + a_sName + "\"" + (a_bChecked ? " checked" : "") + ">";
	}

	public String getHTMLInputHidden(String a_sName, String a_sValue)
	{
		return input("hidden", a_sName, a_sName, a_sValue) + ">";
	}

	/** A radio button followed by its label (HTML). */
	public String getHTMLInputRadio(String a_sName, String a_sValue, String a_sLabel, boolean a_bChecked)
	{
		// The id is the name followed by the value, so the buttons of a group get distinct label
		// targets. Example: name Type and value 2 give id Type2.
		return getHTMLInputRadioGroupWithEnable(a_sName, a_sName + a_sValue, a_sLabel, a_bChecked, a_sValue, true);
	}

	/** A radio button of a group, with id a_sName + a_sIdSuffix, followed by its label. */
	public String getHTMLInputRadioGroup2(String a_sName, String a_sValue, String a_sLabel, boolean a_bChecked, String a_sIdSuffix)
	{
		return getHTMLInputRadioGroupWithEnable(a_sName, a_sName + a_sIdSuffix, a_sLabel, a_bChecked, a_sValue, true);
	}

	/** A radio button with id a_sId, followed by its label; disabled unless a_bEnabled. */
	public String getHTMLInputRadioGroupWithEnable(String a_sName, String a_sId, String a_sLabel, boolean a_bChecked,
		String a_sValue, boolean a_bEnabled)
	{
		// The label comes after the input and points at its id, so clicking the label selects the
		// button.
		return input("radio", a_sName, a_sId, a_sValue) + (a_bChecked ? " checked" : "") + (a_bEnabled ? "" : " disabled")
			+ ">" + getHTMLControlLabel(a_sId, a_sLabel);
	}

	public String getHTMLInputButton(String a_sType, String a_sName, String a_sValue, String a_sAttributes)
	{
		return input(a_sType, a_sName, a_sName, a_sValue) + extra(a_sAttributes) + ">";
	}

	public String getHTMLInputButton(String a_sType, String a_sName, String a_sValue, String a_sTitle, String a_sAttributes)
	{
		// Only the title is HTML-encoded; the extra attributes are put in as given.
		return input(a_sType, a_sName, a_sName, a_sValue) + attr("title", getHTMLEncode(a_sTitle)) + extra(a_sAttributes) + ">";
	}

	public String getHTMLButtonSubmit(String a_sLabel)
	{
		return getHTMLButtonSubmit(a_sLabel, null);
	}

	/** A submit button named SUBMIT: the controller pages tell by its label which one was pressed. */
	public String getHTMLButtonSubmit(String a_sLabel, String a_sAttributes)
	{
		// Every such button has the same name, so the label sent as its value is what tells them
		// apart. It is encoded here.
		return "<input type=\"submit\" name=\"SUBMIT\" value=\"" + getHTMLEncode(a_sLabel) + "\"" + extra(a_sAttributes) + ">";
	}

	/** A submit button whose name tells the page which button was pressed. */
	public String getHTMLInputNamedButtonSubmit(String a_sName, String a_sLabel)
	{
		return input("submit", a_sName, a_sName, a_sLabel) + ">";
	}

	public String getHTMLButtonReset(String a_sLabel)
	{
		return getHTMLButtonReset(a_sLabel, null);
	}

	public String getHTMLButtonReset(String a_sLabel, String a_sAttributes)
	{
		return "<input type=\"reset\" value=\"" + getHTMLEncode(a_sLabel) + "\"" + extra(a_sAttributes) + ">";
	}

	public String getHTMLTextArea(String a_sName, String a_sValue, int a_iCols, int a_iRows, int a_iMaxLength)
	{
		return getHTMLTextArea(a_sName, a_sValue, a_iCols, a_iRows, a_iMaxLength, null);
	}

	/** A text area; a maximum length of 0 or less sets no limit. */
	public String getHTMLTextArea(String a_sName, String a_sValue, int a_iCols, int a_iRows, int a_iMaxLength, String a_sAttributes)
	{
		// Only the body text is encoded; the name goes in as given.
		return "<textarea name=\"" + a_sName + "\" id=\"" + a_sName + "\" cols=\"" + a_iCols + "\" rows=\"" + a_iRows + "\""
			+ (a_iMaxLength > 0 ? " maxlength=\"" + a_iMaxLength + "\"" : "") + extra(a_sAttributes) + ">"
			+ getHTMLEncode(a_sValue) + "</textarea>";
	}

	public String getHTMLHandlerSelectBegin(String a_sName, int a_iSize, boolean a_bMultiSelect, String a_sAttributes)
	{
		return "<select name=\"" + a_sName + "\" id=\"" + a_sName + "\" size=\"" + a_iSize + "\""
			+ (a_bMultiSelect ? " multiple" : "") + extra(a_sAttributes) + ">";
	}

	/** An option of a select list; its text is given as HTML. */
	public String getHTMLSelectOption(String a_sValue, String a_sText, boolean a_bSelected)
	{
		return "<option value=\"" + getHTMLEncode(a_sValue) + "\"" + (a_bSelected ? " selected" : "") + ">" + a_sText + "</option>";
	}

	public String getHTMLSelectEnd()
	{
		return "</select>";
	}

	/** The start of an input tag, left open for more attributes. */
	private String input(String a_sType, String a_sName, String a_sId, String a_sValue)
	{
		// Only the value is encoded; type, name and id are written as given.
		return "<input type=\"" + a_sType + "\" name=\"" + a_sName + "\" id=\"" + a_sId + "\" value=\"" + getHTMLEncode(a_sValue) + "\"";
	}

	private static String attr(String a_sName, String a_sValue)
	{
		// A null value leaves the attribute out. Any other value goes in as given, so callers
		// encode it first.
		return a_sValue == null ? "" : " " + a_sName + "=\"" + a_sValue + "\"";
	}

	private static String extra(String a_sAttributes)
	{
		// Null or empty adds nothing; otherwise one space separates the attributes from the tag.
		return a_sAttributes == null || a_sAttributes.length() == 0 ? "" : " " + a_sAttributes;
	}
}
