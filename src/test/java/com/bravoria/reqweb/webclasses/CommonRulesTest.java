package com.bravoria.reqweb.webclasses;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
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

/** The rules of the common page objects: config lookup, encodings, redirect paths. */
public class CommonRulesTest {
    /** A stand-in for the container's objects: answers the calls named in the map, null or 0 to others. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            if (answers.containsKey(m.getName()))
                return answers.get(m.getName());
            return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? Integer.valueOf(0) : null;
        });
    }

    @Test
    public void configValueIsFoundBySectionAndKeyIgnoringCase() throws Exception {
        File f = File.createTempFile("config", ".txt");
        f.deleteOnExit();
        FileWriter w = new FileWriter(f);
        w.write("[Web Server]\nLanguage=wrong\n\n[Locale Parms]\n  language = de \nCountry=CH\n[Login]\nDemoLogin=true\n");
        w.close();
        BeanConfig config = new BeanConfig(f.getPath());
        assertEquals("", config.getConfigValue("Locale Parms", "Language"));   // "language " is not "LANGUAGE="
        assertEquals("CH", config.getConfigValue("LOCALE PARMS", "country"));
        assertEquals("true", config.getConfigValue("Login", "DemoLogin"));
        assertEquals("", config.getConfigValue("Login", "Country"));
        assertEquals("", config.getConfigValue("No Such", "Country"));
        assertEquals("", new BeanConfig(f.getPath() + ".missing").getConfigValue("Login", "DemoLogin"));
    }

    @Test
    public void textIsEncodedForHtmlUrlsAndCsv() {
        BeanHTMLUtils utils = new BeanHTMLUtils();
        assertEquals("a &LT;b&GT; &AMP; &QUOT;c&QUOT;", utils.getHTMLEncode("a <b> & \"c\""));
        assertEquals("", utils.getHTMLEncode(null));
        assertEquals("Z%C3%BCrich%20%26%20Co%3F", utils.getURLEncode("Zürich & Co?"));
        assertEquals("\"a,b\",", utils.getCSVFieldEncode("a,b", false, false));
        assertEquals("\"say \"\"hi\"\"\"\r\n", utils.getCSVFieldEncode("say \"hi\"", false, true));
        assertEquals("plain,", utils.getCSVFieldEncode("plain", false, false));
        assertEquals("\"plain\",", utils.getCSVFieldEncode("plain", true, false));
    }

    @Test
    public void redirectTurnsBackslashesIntoSlashesBeforeTheQuery() throws Exception {
        Map<String, String> headers = new HashMap<>();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                    if (m.getName().equals("setHeader"))
                        headers.put((String) a[0], (String) a[1]);
                    return m.getName().equals("encodeURL") ? a[0] : null;
                });
        Map<String, Object> contextAnswers = new HashMap<>();
        ServletContext context = fake(ServletContext.class, contextAnswers);
        Map<String, Object> configAnswers = new HashMap<>();
        configAnswers.put("getServletContext", context);
        Map<String, Object> servletAnswers = new HashMap<>();
        servletAnswers.put("getServletConfig", fake(ServletConfig.class, configAnswers));
        PageContext pc = new JspFactoryImpl().getPageContext(fake(Servlet.class, servletAnswers),
                fake(HttpServletRequest.class, new HashMap<>()), response, null, false, 0, false);
        ServRedir redir = new ServRedir(pc);
        redir.reqWebReDir("docs\\sub\\Doc_Page.jsp?path=C:\\x");
        assertEquals("docs/sub/Doc_Page.jsp?path=C:\\x", headers.get("Location"));
    }
}
