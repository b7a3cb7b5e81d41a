/*
 * Builds the host meeting URL from the preferences through URLGenerator and opens it with SWT's
 * Program.launch, which reports failure by returning false; a failure is only logged.
 */
package com.ibm.unyte.plugin.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.swt.program.Program;

public class BrowserLauncherUtil {

    protected static Logger logger = Logger.getLogger(BrowserLauncherUtil.class.getName());

    /**
     * Opens the host meeting page in the system's browser.
     */
    public static void launchHostBrowser() {
        String url = URLGenerator.getHostURL();
        if (!Program.launch(url)) {
            logger.log(Level.WARNING, "No browser could be started for " + url);
        }
    }
}
