/*
 * Finds the current process name by reading /proc/<pid>/cmdline. The pid and the name are cached
 * in static fields, so after one successful read later calls return the cached name.
 * openFileReader lets that file open go through while StrictMode's thread policy is relaxed for
 * disk reads.
 */
package app.device;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

// Utility methods for getting the currently running process (or application)
public final class ProcessUtils {
    public static int pid;
    public static String processName;

    public static String getProcessName() {
        if ( processName == null ) {
            if ( pid == 0 ) {
                pid = android.os.Process.myPid();
            }

            // A read is attempted only for a positive pid; otherwise null is returned and the next
            // call tries again.
            if ( pid > 0 ) {
                BufferedReader processCommandReader = null;

                try {
                    final String fileName = "/proc/" + pid + "/cmdline";

                    processCommandReader = openFileReader( fileName );

                    // The process name is read from the first line of `/proc/(pid)/cmdline`
                    processName = processCommandReader.readLine().trim();
                }
                catch ( IOException readerOpeningFailure ) {}
                finally {
                    // Read failures are swallowed and leave processName null, so a later call
                    // retries. The reader is closed whenever it was opened, and close errors are
                    // ignored too.
                    if ( processCommandReader != null ) {
                        try {
                            processCommandReader.close();
                        }
                        catch ( IOException readerClosingFailure ) {}
                    }
                }
            }
        }

        return processName;
    }

    public static BufferedReader openFileReader( String file ) throws IOException {
        // Disk reads are allowed only for the open itself. The saved policy is restored in
        // finally, even when the FileReader constructor throws.
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();

        try {
            return new BufferedReader( new FileReader( file ) );
        }
        finally {
            StrictMode.setThreadPolicy( savedPolicy );
        }
    }
}
