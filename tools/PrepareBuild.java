import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
 * 1. target/included-src: links to every file of src/main/java and stubs/ that pending.txt does not list (the compilers read it);
 * 2. the AARs copied to target/aars: classes into target/classes (test AARs into target/test-classes), res for aapt;
 * 3. aapt: R.java of the app and of the packages that share its ids, R.txt and the resource APK Robolectric reads;
 * 4. an R class for each AAR package, with the names of its R.txt and the app's values;
 * 5. com/android/tools/test_config.properties for Robolectric.
 */
public class PrepareBuild {
    static final String APP_PACKAGE = "phone.master.clean.battery.antivirus.ora";
    static final String[] EXTRA_PACKAGES = {"ora.lib", "com.ironsource.sdk.mediation",
            "com.applovin.mediation.adapters.google", "com.bytedance", "com.fyber.inneractive.sdk"};
    static final Pattern VERSIONED_DIR = Pattern.compile(".*-v(\\d+)$");

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /** The macros of the AAR being unpacked: aapt 10 knows no macro, so each use is replaced by its value. */
    static final Map<String, String> macros = new TreeMap<>();
    static Path base;
    static Path target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        String aapt = args[1];
        Path frameworkRes = Paths.get(args[2]);
        target = base.resolve("target");
        linkSources();
        Set<String> frameworkAttrs = frameworkAttrs(aapt, frameworkRes);
        Map<String, Path> libraryRes = new LinkedHashMap<>();
        Map<String, String> libraryPackages = new LinkedHashMap<>();
        unpackAars(target.resolve("aars/main"), target.resolve("classes"), libraryRes, libraryPackages, frameworkAttrs);
        unpackAars(target.resolve("aars/test"), target.resolve("test-classes"), null, null, frameworkAttrs);
        runAapt(aapt, frameworkRes, libraryRes);
        writeLibraryRClasses(libraryPackages);
        writeTestConfig();
    }

    // ---- sources ----

    static void linkSources() throws IOException {
        Path out = target.resolve("included-src");
        Set<String> pending = new HashSet<>();
        for (String line : Files.readAllLines(base.resolve("pending.txt"))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (!Files.exists(base.resolve(line))) System.out.println("pending.txt names a missing file: " + line);
            pending.add(line);
        }
        deleteTree(out);
        int linked = 0;
        for (String root : List.of("src/main/java", "stubs")) {
            Path src = base.resolve(root);
            if (!Files.isDirectory(src)) continue;
            try (Stream<Path> files = Files.walk(src)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    if (!Files.isRegularFile(file) || pending.contains(base.relativize(file).toString())) continue;
                    Path link = out.resolve(src.relativize(file).toString());
                    Files.createDirectories(link.getParent());
                    Files.createSymbolicLink(link, file);
                    linked++;
                }
            }
        }
        System.out.println("Sources in the build: " + linked + " (pending: " + pending.size() + ")");
    }

    // ---- AARs ----

    static void unpackAars(Path dir, Path classes, Map<String, Path> libraryRes, Map<String, String> libraryPackages,
                           Set<String> frameworkAttrs) throws IOException {
        if (!Files.isDirectory(dir)) return;
        List<Path> aars = new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
        }
        Files.createDirectories(classes);
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path unpacked = target.resolve("aar-res").resolve(name);
            Path stamp = unpacked.resolve(".done");
            boolean fresh = !Files.exists(stamp) || !Files.exists(classes.resolve(".aar-" + name));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                if (fresh) {
                    deleteTree(unpacked);
                    Files.createDirectories(unpacked);
                    macros.clear();
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        if (!e.getName().matches("res/values[^/]*/[^/]+\\.xml")) continue;
                        try (InputStream in = zip.getInputStream(e)) {
                            Matcher m = MACRO.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                            while (m.find()) macros.put(m.group(1), m.group(2).trim());
                        }
                    }
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            Path jar = Files.createTempFile("aar", ".jar");
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, jar, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                            }
                            extractClasses(jar, classes);
                            Files.delete(jar);
                        } else if (libraryRes != null && (n.startsWith("res/") || n.equals("R.txt")
                                || n.equals("AndroidManifest.xml"))) {
                            copyResource(zip, e, unpacked, frameworkAttrs);
                        }
                    }
                    Files.writeString(classes.resolve(".aar-" + name), "");
                    Files.writeString(stamp, "");
                }
            }
            if (libraryRes == null) continue;
            if (Files.isDirectory(unpacked.resolve("res"))) libraryRes.put(name, unpacked.resolve("res"));
            Path manifest = unpacked.resolve("AndroidManifest.xml");
            if (Files.exists(manifest) && Files.exists(unpacked.resolve("R.txt"))) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) libraryPackages.put(name, m.group(1));
            }
        }
    }

    static void extractClasses(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory() || !n.endsWith(".class") || n.startsWith("META-INF/") || n.equals("module-info.class")) {
                    continue;
                }
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, out, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies one AAR resource, with the rewrites that let aapt 10 link today's AAR resources. */
    static void copyResource(ZipFile zip, ZipEntry e, Path unpacked, Set<String> frameworkAttrs) throws IOException {
        String n = e.getName();
        String[] parts = n.split("/");
        if (parts.length == 3) {
            Matcher v = VERSIONED_DIR.matcher(parts[1]);
            if (v.matches() && Integer.parseInt(v.group(1)) > 29) return;
        }
        Path out = unpacked.resolve(n);
        Files.createDirectories(out.getParent());
        byte[] bytes;
        try (InputStream in = zip.getInputStream(e)) {
            bytes = in.readAllBytes();
        }
        if (n.startsWith("res/") && n.endsWith(".xml")) {
            String xml = new String(bytes, StandardCharsets.UTF_8);
            boolean values = parts[1].startsWith("values");
            xml = rewriteXml(xml, values, frameworkAttrs);
            bytes = xml.getBytes(StandardCharsets.UTF_8);
        }
        Files.write(out, bytes);
    }

    static String rewriteXml(String xml, boolean values, Set<String> frameworkAttrs) {
        if (values) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        } else {
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        for (Map.Entry<String, String> macro : macros.entrySet()) {
            xml = xml.replace("@macro/" + macro.getKey() + "\"", macro.getValue() + "\"");
            xml = xml.replace("@macro/" + macro.getKey() + "<", macro.getValue() + "<");
        }
        Matcher a = Pattern.compile("(?<=<attr name=\"|<item name=\"|\\s)android:(\\w+)(?=[\"=])").matcher(xml);
        StringBuilder sb = new StringBuilder();
        boolean added = false;
        while (a.find()) {
            String attr = a.group(1);
            if (!frameworkAttrs.contains(attr) && !frameworkAttrs.isEmpty()) {
                a.appendReplacement(sb, "android_" + attr);
                if (values && !added) added = true;
            } else {
                a.appendReplacement(sb, a.group());
            }
        }
        a.appendTail(sb);
        xml = sb.toString();
        if (values && added) {
            Matcher names = Pattern.compile("<attr name=\"android_(\\w+)\"\\s*/>").matcher(xml);
            Set<String> declared = new HashSet<>();
            while (names.find()) declared.add(names.group(1));
            StringBuilder defs = new StringBuilder();
            for (String d : declared) defs.append("<attr name=\"android_").append(d).append("\" format=\"float\"/>");
            xml = xml.replaceFirst("<resources([^>]*)>", "<resources$1>" + defs);
        }
        return xml;
    }

    static Set<String> frameworkAttrs(String aapt, Path frameworkRes) throws Exception {
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes.toString()).redirectErrorStream(true).start();
            Set<String> attrs = new java.util.TreeSet<>();
            Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) attrs.add(m.group(1));
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump failed");
            Files.createDirectories(target);
            Files.write(cache, attrs);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    // ---- aapt ----

    static void runAapt(String aapt, Path frameworkRes, Map<String, Path> libraryRes) throws Exception {
        Path appRes = base.resolve("src/main/res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rDir = target.resolve("generated-sources/r");
        Path apk = target.resolve("app-res.apk");
        StringBuilder key = new StringBuilder();
        for (Path p : List.of(appRes, manifest, base.resolve("src/main/assets"))) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                s.sorted().forEach(f -> key.append(f).append(':').append(f.toFile().lastModified()).append('\n'));
            }
        }
        libraryRes.keySet().forEach(k -> key.append(k).append('\n'));
        Path stamp = target.resolve("aapt.stamp");
        if (Files.exists(apk) && Files.exists(stamp) && Files.readString(stamp).equals(key.toString())) return;
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", rDir.toString(), "-F", apk.toString(),
                "--output-text-symbols", target.toString(), "--extra-packages", String.join(":", EXTRA_PACKAGES),
                "-S", appRes.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        for (Path res : libraryRes.values()) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Files.writeString(stamp, key.toString());
    }

    // ---- library R classes ----

    static void writeLibraryRClasses(Map<String, String> libraryPackages) throws IOException {
        Map<String, String> values = new TreeMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        Set<String> skip = new HashSet<>(List.of(EXTRA_PACKAGES));
        skip.add(APP_PACKAGE);
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        for (Map.Entry<String, String> lib : libraryPackages.entrySet()) {
            String pkg = lib.getValue();
            if (skip.contains(pkg) || Files.exists(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"))) {
                continue;
            }
            Path rTxt = target.resolve("aar-res").resolve(lib.getKey()).resolve("R.txt");
            TreeMap<String, TreeMap<String, String>> classes = byPackage.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                boolean array = f[0].equals("int[]");
                String value = values.get(f[1] + " " + f[2]);
                if (value == null) value = array ? "{ }" : "0";
                classes.computeIfAbsent(f[1], k -> new TreeMap<>())
                        .put(f[2], "public static final " + f[0] + " " + f[2] + " = " + value + ";");
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> c : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(c.getKey()).append(" {\n");
                for (String field : c.getValue().values()) sb.append("    ").append(field).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = target.resolve("generated-sources/r").resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            if (!Files.exists(out) || !Files.readString(out).equals(sb.toString())) Files.writeString(out, sb.toString());
        }
    }

    static void writeTestConfig() throws IOException {
        Path out = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, "android_resource_apk=" + target.resolve("app-res.apk") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, java.nio.file.LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> {
                try {
                    Files.delete(p);
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            });
        }
    }
}
