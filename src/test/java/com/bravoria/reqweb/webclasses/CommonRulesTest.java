/*
 * Tests the page helpers against a real temporary file and servlet objects built as dynamic
 * proxies. Covered are config lookup by section and key, HTML, URL and CSV encoding, the Location
 * header a redirect sets, and parameter decoding under the request's character encoding. fake
 * answers methods by name from a map, and pageContext chains three such proxies into Jasper's
 * JspFactoryImpl so the classes get a PageContext shaped like a container's. Tests that must watch
 * calls build their own proxies, which record setHeader or setCharacterEncoding in local state.
 */
package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.junit.Test;

/** The rules of the common page objects: config lookup, encodings, redirect paths, parameter decoding. */
public class CommonRulesTest {
    /** A stand-in for the container's objects: answers the calls named in the map, null or 0 to others. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Answers are keyed by method name only, so every overload of a name returns the same
        // object.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            if (answers.containsKey(m.getName()))
                return answers.get(m.getName());
            // A handler that returns null for a primitive return type makes the proxy throw
            // NullPointerException, so boolean and int calls get false and 0 instead.
            return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
        });
    }

    @Test
    public void configValueIsFoundBySectionAndKeyIgnoringCase() throws Exception {
        File f = File.createTempFile("config", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        // Language=wrong sits in another section, so a lookup that crossed section bounds would
        // return it; the padded "  language = de " line shows that spaces around the key or the
        // equals sign stop a match.
        w.write("[Web Server]\nLanguage=wrong\n\n[Locale Parms]\n  language = de \nCountry=CH\n[Login]\nDemoLogin=true\n");
        w.close();
        BeanConfig config = new BeanConfig(f.getPath());
        assertEquals("", config.getConfigValue("Locale Parms", "Language"));   // "language " is not "LANGUAGE="
        assertEquals("CH", config.getConfigValue("LOCALE PARMS", "country"));
        assertEquals("true", config.getConfigValue("Login", "DemoLogin"));
        // Country exists only under Locale Parms, so looking it up under Login gives "", not the
        // neighbouring section's CH.
        assertEquals("", config.getConfigValue("Login", "Country"));
        assertEquals("", config.getConfigValue("No Such", "Country"));
        // An unreadable config file yields "" for every lookup instead of an exception.
        assertEquals("", new BeanConfig(f.getPath() + ".missing").getConfigValue("Login", "DemoLogin"));
    }

    @Test
    public void textIsEncodedForHtmlUrlsAndCsv() {
        BeanHTMLUtils utils = new BeanHTMLUtils();
        // Entity names come out in upper case, and the double quote is encoded as well.
        assertEquals("a &LT;b&GT; &AMP; &QUOT;c&QUOT;", utils.getHTMLEncode("a <b> & \"c\""));
        assertEquals("", utils.getHTMLEncode(null));
        // ü becomes its two UTF-8 bytes %C3%BC, and a space becomes %20 rather than +.
        assertEquals("Z%C3%BCrich%20%26%20Co%3F", utils.getURLEncode("Zürich & Co?"));
        // A comma forces quotes, and a false last flag ends the field with a comma; with true, as
        // in the next line, it ends with CRLF and inner quotes are doubled.
        assertEquals("\"a,b\",", utils.getCSVFieldEncode("a,b", false, false));
        assertEquals("\"say \"\"hi\"\"\"\r\n", utils.getCSVFieldEncode("say \"hi\"", false, true));
        assertEquals("plain,", utils.getCSVFieldEncode("plain", false, false));
        // A true second flag quotes the value even when it holds no comma or quote.
        assertEquals("\"plain\",", utils.getCSVFieldEncode("plain", true, false));
    }

    /** A page context over the given request and response, as the pages get it from the container. */
    private static PageContext pageContext(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> configAnswers = new HashMap<>();
        configAnswers.put("getServletContext", fake(ServletContext.class, new HashMap<>()));
        Map<String, Object> servletAnswers = new HashMap<>();
        servletAnswers.put("getServletConfig", fake(ServletConfig.class, configAnswers));
        // The null, false, 0, false arguments ask for no error page, no session, no buffer and no
        // autoflush.
        return new JspFactoryImpl().getPageContext(fake(Servlet.class, servletAnswers), request, response, null, false, 0, false);
    }

    @Test
    public void redirectTurnsBackslashesIntoSlashesBeforeTheQuery() throws Exception {
        Map<String, String> headers = new HashMap<>();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                    if (m.getName().equals("setHeader"))
                        headers.put((String) a[0], (String) a[1]);
                    // encodeURL hands back its argument unchanged, so the recorded Location shows
                    // the path exactly as the redirect built it.
                    return m.getName().equals("encodeURL") ? a[0] : null;
                });
        ServRedir redir = new ServRedir(pageContext(fake(HttpServletRequest.class, new HashMap<>()), response));
        redir.reqWebReDir("docs\\sub\\Doc_Page.jsp?path=C:\\x");
        // Only the part before '?' is rewritten; the backslash in the query value C:\x survives.
        assertEquals("docs/sub/Doc_Page.jsp?path=C:\\x", headers.get("Location"));
    }

    @Test
    public void parametersAreDecodedAsUtf8UnlessTheRequestSetsAnEncoding() throws Exception {
        // A one-element array lets the proxy's lambda both change and read the current encoding.
        String[] encoding = {null};
        // a request holding "Z\u00fcrich" sent in UTF-8, decoded with the encoding set when it is read
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                    if (m.getName().equals("setCharacterEncoding"))
                        encoding[0] = (String) a[0];
                    if (m.getName().equals("getCharacterEncoding"))
                        return encoding[0];
                    if (m.getName().startsWith("getParameter") && a[0].equals("city")) {
                        // The proxy decodes the UTF-8 bytes with whatever encoding is set when the
                        // parameter is read, falling back to ISO-8859-1 when none is set.
                        String value = URLDecoder.decode("Z%C3%BCrich", encoding[0] == null ? "ISO-8859-1" : encoding[0]);
                        return m.getName().equals("getParameter") ? value : new String[] {value};
                    }
                    return null;
                });
        ServGetParams params = new ServGetParams();
        PageContext pc = pageContext(request, fake(HttpServletResponse.class, new HashMap<>()));
        // A correct ü here shows that ServGetParams sets UTF-8 before reading when the request has
        // no encoding.
        assertEquals("Z\u00fcrich", params.getParameter(pc, "city"));
        assertArrayEquals(new String[] {"Z\u00fcrich"}, params.getParameterValues(pc, "city"));
        assertNull(params.getParameter(pc, "country"));
        // Once the request already carries ISO-8859-1, it is kept, so the bytes C3 BC come back as
        // the two characters Ã¼.
        encoding[0] = "ISO-8859-1";
        assertEquals("Z\u00c3\u00bcrich", params.getParameter(pc, "city"));
    }
}
