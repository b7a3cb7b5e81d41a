package com.ibm.unyte.plugin.examples;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.update.core.Feature;
import org.eclipse.update.core.IInstallHandler;
import org.eclipse.update.core.IPluginEntry;
import org.eclipse.update.core.ISite;
import org.eclipse.update.core.PluginEntry;
import org.eclipse.update.core.Site;
import org.w3c.dom.Element;

/**
 * Does the Update Manager's part, and no more, in installing the feature of feature.xml from an
 * update site into an Eclipse folder. Run from the project root:
 * InstallExample <update site folder or URL> <eclipse folder>
 */
public class InstallExample {

    public static void main(String[] args) throws Exception {
        URL site = args[0].matches("\\w+:.*") ? new URL(args[0]) : new File(args[0]).toURI().toURL();
        File html = new File(install(site, new File(args[1])), "html");
        System.out.println(html + ": " + Arrays.toString(html.list()));
    }

    /**
     * Lays the feature and the plug-in's files into the Eclipse folder, then calls the feature's
     * install handler as the Update Manager does. Returns the plug-in's folder.
     */
    public static File install(URL site, File eclipse) throws Exception {
        Element feature = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("feature.xml")).getDocumentElement();
        Element plugin = (Element) feature.getElementsByTagName("plugin").item(0);
        Element handler = (Element) feature.getElementsByTagName("install-handler").item(0);
        String pluginId = plugin.getAttribute("id");
        String pluginVersion = plugin.getAttribute("version");
        File featureDir = new File(eclipse, "features/" + feature.getAttribute("id") + "_" + feature.getAttribute("version"));
        File pluginDir = new File(eclipse, "plugins/" + pluginId + "_" + pluginVersion);
        featureDir.mkdirs();
        new File(pluginDir, "html").mkdirs();
        Files.copy(new File("feature.xml").toPath(), new File(featureDir, "feature.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File("default.zip").toPath(), new File(pluginDir, "default.zip").toPath(), StandardCopyOption.REPLACE_EXISTING);

        Class<?> handlerClass = Class.forName(handler.getAttribute("handler"));

        IInstallHandler offered = (IInstallHandler) handlerClass.getDeclaredConstructor().newInstance();
        offered.initialize(IInstallHandler.HANDLER_ACTION_INSTALL, feature(site, site, pluginId, pluginVersion), null, null);
        offered.installInitiated();
        IInstallHandler installed = (IInstallHandler) handlerClass.getDeclaredConstructor().newInstance();
        installed.initialize(IInstallHandler.HANDLER_ACTION_INSTALL, feature(featureDir.toURI().toURL(), site, pluginId, pluginVersion), null, null);
        installed.configureCompleted(true);
        return pluginDir;
    }

    /**
     * The feature as the Update Manager hands it over. Without an OSGi runtime, Feature can find
     * neither its URL nor its site, nor filter its plug-in entries, so they are given here.
     */
    public static Feature feature(URL url, URL siteUrl, String pluginId, String pluginVersion) {
        PluginEntry entry = new PluginEntry();
        entry.setPluginIdentifier(pluginId);
        entry.setPluginVersion(pluginVersion);
        Site site = new Site() {
            public URL getURL() {
                return siteUrl;
            }
        };
        Feature feature = new Feature() {
            public URL getURL() {
                return url;
            }

            public ISite getSite() {
                return site;
            }

            public IPluginEntry[] getPluginEntries() {
                return getRawPluginEntries();
            }
        };
        feature.addPluginEntryModel(entry);
        return feature;
    }
}
