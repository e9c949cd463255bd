/*
 * Abstract log file record with a string key and a timestamp that is changed in place; subclasses
 * supply the file, flushing and deletion.
 */
package log;

import java.io.File;
import java.util.Date;

public abstract class LogFileEntry {

    public Date timestamp = new Date();

    public abstract String getKey();


    public void setTimestamp(long time) {
        this.timestamp.setTime(time);
    }

    public abstract File getFile();

    public abstract void flush();

    public abstract boolean deleteFile(File file);
}
