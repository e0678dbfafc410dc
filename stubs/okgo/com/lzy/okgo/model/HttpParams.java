package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for OkGo's request parameters (com.lzy.okgo.model.HttpParams): text fields and file parts, in order. */
public class HttpParams {

    /** A file part: the file and the name it is sent under. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;

        FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(Map<String, String> params) {
        if (params == null) return;
        for (Map.Entry<String, String> entry : params.entrySet()) put(entry.getKey(), entry.getValue());
    }

    /** Replaces the field's value unless isReplace says false, in which case the value is added beside it. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file, String fileName) {
        if (key == null || file == null) return;
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) fileParamsMap.put(key, files = new ArrayList<>());
        files.add(new FileWrapper(file, fileName == null ? file.getName() : fileName));
    }

    public void putFileParams(String key, List<File> files) {
        if (files == null) return;
        for (File file : files) put(key, file, file.getName());
    }
}
