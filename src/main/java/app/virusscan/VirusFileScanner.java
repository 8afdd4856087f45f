package app.virusscan;

import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import antivirusengine.AntivirusEngine;

import app.scan.ScanEventListener;

import ora.lib.common.avengine.model.ScanResult;

/**
 * The file part of the deep scan: every file under the given roots is matched by the engine.
 * Progress runs from 0 to 100 over the files found.
 */
public final class VirusFileScanner {
    public final AntivirusEngine engine;

    public VirusFileScanner(AntivirusEngine engine) {
        this.engine = engine;
    }

    @WorkerThread
    public void scanFiles(List<String> paths, ScanEventListener listener) {
        engine.session.start();
        List<File> files = new ArrayList<>();
        Deque<File> folders = new ArrayDeque<>();
        for (String path : paths) {
            File root = new File(path);
            if (root.isDirectory()) {
                folders.push(root);
            } else if (root.isFile()) {
                files.add(root);
            }
        }
        while (!folders.isEmpty()) {
            if (listener.isCanceled() || engine.session.isStopped()) {
                return;
            }
            File[] children = folders.pop().listFiles();
            if (children == null) {
                continue;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.push(child);
                } else if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        int total = files.size();
        for (int i = 0; i < total; i++) {
            if (listener.isCanceled() || engine.session.isStopped()) {
                return;
            }
            ScanResult result = engine.scanFile(files.get(i));
            // The last file reports 100, which ends the file scan on the screen.
            listener.onAppScanned(result, (i + 1) * 100 / total);
        }
        if (total == 0) {
            listener.onAppScanned(null, 100);
        }
    }
}
