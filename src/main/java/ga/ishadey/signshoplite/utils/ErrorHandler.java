/*
 * Logs a throwable at SEVERE on the plugin's logger, naming the thread and keeping the stack
 * trace.
 */
package ga.ishadey.signshoplite.utils;

import ga.ishadey.signshoplite.Main;

import java.util.logging.Level;

public class ErrorHandler implements Thread.UncaughtExceptionHandler {

    public void uncaughtException(Thread thread, Throwable error) {
        Main.instance.getLogger().log(Level.SEVERE, "Error in thread " + thread.getName() + ": " + error, error);
    }

}
