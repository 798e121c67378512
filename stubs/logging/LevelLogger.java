// Stand-in for a level logger interface: only the members this project calls.
package logging;

import java.util.logging.Level;

public interface LevelLogger {
    void log(Level level, String message);

    void logError(Level level, String message, Throwable throwable);
}
