package rxhttp.wrapper.entity;

import java.io.File;

/** Stand-in for RxHttp's upload part (rxhttp.wrapper.entity.UpFile): the form field, the file and the name it is sent as. */
public class UpFile {
    private final String key;
    private final File file;
    private final String filename;

    public UpFile(String key, File file) {
        this.key = key;
        this.file = file;
        this.filename = file.getName();
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }
}
